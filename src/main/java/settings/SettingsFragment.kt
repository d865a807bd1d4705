/*
 * Drives the settings screen by observing three LiveData streams from the Koin-provided
 * SettingsViewModel and mapping them onto views. A tap on the restore row calls the view model.
 * The resulting restoreState toggles the spinner, then either opens a Telegram restore link or
 * shows an error toast. Each pro status value sets the status text and colour and reveals the help
 * row, whose link depends on that status. All observers use viewLifecycleOwner and are registered
 * before the click listener.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.binding.RestorePurchasesBinding
import app.ui.openTelegram
import app.ui.resolveColor
import app.ui.restoreLink
import app.ui.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.ProFragment
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val viewModel: SettingsViewModel by viewModel()
    /**
     * The binding is built lazily from requireView(), so it can only be touched while the
     * fragment's view exists.
     */
    private val binding by viewBinding { RestorePurchasesBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.restoreLayout.setOnClickListener { viewModel.restoreMyStickers() }
    }

    private fun showHelpSection(isPro: Boolean) {
        binding.helpLayout.isVisible = true
        // The lambda captures isPro from this emission, and each new proStatusState value replaces
        // the listener.
        binding.helpLayout.setOnClickListener { onHelpClicked(isPro) }
    }

    private fun updateSubscriptionStatus(isActive: Boolean) {
        // Only an inactive subscription gets a tap handler, which pushes ProFragment through the
        // navigation add helper.
        if (isActive.not()) {
            binding.proStatusLayout.setOnClickListener {
                add(ProFragment.newInstance())
            }
        }
        binding.proStatusText.setText(if (isActive) R.string.active else R.string.unactive)
        binding.proStatusText.setTextColor(
            requireContext().resolveColor(
                if (isActive) R.color.subscription_active else R.color.subscription_unactive
            )
        )
        binding.proStatusText.isVisible = true
    }

    private fun observeViewModel() {
        viewModel.restoreState.observe(viewLifecycleOwner) { state ->
            binding.restoreProgress.isVisible = state.isLoading
            // The spinner and the arrow are mutually exclusive: while loading, the progress shows
            // and the arrow hides.
            binding.arrowIcon.isVisible = state.isLoading.not()
            // The first matching branch wins, so a non-null restoredAt beats errorMessage; if both
            // are null only visibility changes.
            when {
                state.restoredAt != null -> requireContext().openTelegram(restoreLink(state.restoredAt))
                state.errorMessage != null -> showToast(state.errorMessage)
            }
        }

        viewModel.proStatusState.observe(viewLifecycleOwner) { isPremium ->
            updateSubscriptionStatus(isPremium)
            showHelpSection(isPremium)
        }

        // This is a separate error stream from restoreState.errorMessage, and each value becomes a
        // toast.
        viewModel.errorEvent.observe(viewLifecycleOwner) { showToast(it) }
    }

    private fun onHelpClicked(isPro: Boolean) {
        val link = if (isPro) "https://t.me/example_pro_channel" else "https://t.me/example_channel"
        requireContext().openTelegram(link)
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
