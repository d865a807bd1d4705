/*
 * Shows a form for naming a new sticker set and hands the name to the view model for creation. The
 * create button is usable only while the name field has text, and a tap sends the name and locks
 * the form. The view model answers through two live data streams: a created set replaces this
 * screen with the set screen, while an error resource id is shown as a toast and unlocks the form.
 */
package teltatix

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import app.binding.FragmentCreateNewStickerSetBinding
import app.sticker.ui2.StickerSetFragment
import app.ui.setAdjustPanMode
import app.ui.setAdjustResizeMode
import app.ui.showKeyboard
import app.ui.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.replace

class TeltaTixFragment : Fragment(R.layout.fragment_create_new_sticker_set) {

    private val viewModel: TeltaTixViewModel by viewModel()

    private val binding by viewBinding(FragmentCreateNewStickerSetBinding::bind)

    private fun updateButtonState() {
        // Only the name field decides, so an edit in the author field also runs this check but
        // cannot enable the button by itself.
        setCreateButtonEnabled(binding.stickerSetNameTiet.text?.isNotEmpty() == true)
    }

    private fun focusNameField() {
        binding.stickerSetNameTiet.requestFocus()
        binding.stickerSetNameTiet.showKeyboard()
    }

    private fun onCreateClicked(view: View) {
        viewModel.createStickerPack(binding.stickerSetNameTiet.text.toString())
        // Locking right after the call keeps a second tap from starting another creation while the
        // first runs; the error observer turns the form back on.
        disableForm()
    }

    private fun setCreateButtonEnabled(isEnabled: Boolean) {
        binding.createButton.isEnabled = isEnabled
        binding.createButton.alpha = if (isEnabled) 1.0f else 0.5f
    }

    private fun showTitle() {
        binding.titleTextView.text = getString(R.string.new_nsticker_npack)
    }

    private fun enableForm() {
        setCreateButtonEnabled(true)
        binding.stickerSetNameTiet.isEnabled = true
        binding.stickerSetAuthorTiet.isEnabled = true
    }

    private fun disableForm() {
        setCreateButtonEnabled(false)
        binding.stickerSetNameTiet.isEnabled = false
        binding.stickerSetAuthorTiet.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode is set here and replaced by resize mode in onDestroyView, so the changed
        // keyboard behaviour lasts only as long as this view.
        setAdjustPanMode()
        showTitle()
        focusNameField()
        binding.stickerSetNameTiet.addTextChangedListener(onTextChanged = { _, _, _, _ -> }, afterTextChanged = { updateButtonState() })
        binding.stickerSetAuthorTiet.addTextChangedListener(onTextChanged = { _, _, _, _ -> }, afterTextChanged = { updateButtonState() })
        // Tied to viewLifecycleOwner, so neither observer runs once the view is destroyed.
        viewModel.stickerSet.observe(viewLifecycleOwner) { stickerSet ->
            replace(StickerSetFragment.newInstance(stickerSet.name))
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            showToast(
                getString(
                    errorMessage
                )
            )
            // The error means no set was made, so the form is unlocked for another try.
            enableForm()
        }
        binding.createButton.setOnClickListener(::onCreateClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setAdjustResizeMode()
    }

    companion object {
        fun newInstance(): TeltaTixFragment {
            return TeltaTixFragment()
        }
    }
}
