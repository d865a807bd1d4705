/*
 * A full-screen dialog edits one TextElement held in a shared view model. It fetches or creates
 * the element in onViewCreated, applies it to the EditText with bindTo after each change, and
 * hands it back to the view model in onPause. onAttach must resolve the colors first, because
 * onViewCreated takes the first one as the default. The picker tabs swap the adapter of a single
 * RecyclerView. Every picker and seek bar callback changes the element and then calls applyState,
 * while typed text flows back into the element through a TextWatcher.
 */
package app.textedit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.EditText
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.RecyclerView
import app.additional.TextElement
import app.additional.TextStickerViewModel
import app.binding.AddTextBinding
import app.ui.resolveColor
import app.ui.showKeyboard
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import ui.picker.ColorPickerAdapter
import ui.picker.ColorSwatchAdapter
import ui.picker.FontPickerAdapter

class AddTextFragment : DialogFragment() {

    /**
     * Koin scopes this to the host activity, so the element passed to addTextElement is visible to
     * other screens that share the same view model.
     */
    private val viewModel by sharedViewModel<TextStickerViewModel>()

    /**
     * The same inflated binding is returned from onCreateView; requireContext means the first
     * access must happen while the fragment is attached.
     */
    private val binding by lazy { AddTextBinding.inflate(LayoutInflater.from(requireContext())) }

    /**
     * Assigned in onAttach; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var colors: List<Int>

    private lateinit var textElement: TextElement

    /**
     * A missing argument or a non-String value gives null, which getOrCreateTextElement receives
     * as is.
     */
    private val textId by lazy { arguments?.get("textId") as? String }

    companion object {

        private val colorResIds = listOf(
            R.color.text_white,
            R.color.text_black,
            R.color.text_unites_nations_blue,
            R.color.text_pastel_green,
            R.color.text_mustard,
            R.color.text_carrot,
            R.color.text_amaranth,
            R.color.text_cerise,
            R.color.text_blue_violet,
            R.color.text_red,
            R.color.text_pale_red,
            R.color.text_pastel_pink,
            R.color.text_peach,
            R.color.text_peach_orange,
            R.color.text_ligth_brown,
            R.color.text_pale_brown,
            R.color.text_bistre,
            R.color.text_dark_green,
            R.color.text_grey_1,
            R.color.text_grey_2,
            R.color.text_grey_3,
            R.color.text_grey_4,
            R.color.text_grey_5,
            R.color.text_grey_6,
            R.color.text_grey_7,
            R.color.text_grey_8,
            R.color.text_grey_9
        )

        /**
         * linkedMapOf keeps insertion order, so "Russo" is the default font and the picker lists
         * fonts in this order.
         */
        private val fonts = linkedMapOf(
            "Russo" to R.font.russo_one,
            "Neucha" to R.font.neucha,
            "Gabriela" to R.font.gabriela,
            "Underdog" to R.font.underdog,
            "Start" to R.font.press_start_2p,
            "Kelly" to R.font.kelly_slab,
            "Lobster" to R.font.lobster,
            "Play" to R.font.play_bold,
            "Ruslan" to R.font.ruslan_display,
            "Prosto" to R.font.prosto_one,
            "Seymour" to R.font.seymour_one,
            "Stalinist" to R.font.stalinist_one,
            "Questrial" to R.font.questrial
        )

        /**
         * Shows the dialog at once if the host's view is at least STARTED; otherwise it waits
         * until that state is reached.
         */
        fun show(fragment: Fragment, textId: String?) {
            val owner = fragment.viewLifecycleOwner
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                AddTextFragment().apply {
                    arguments = bundleOf("textId" to textId)
                }.show(fragment.childFragmentManager, AddTextFragment::class.java.simpleName)
            } else {
                // This coroutine is cancelled when the view lifecycle is destroyed, so a host that
                // never reaches STARTED shows nothing.
                owner.lifecycle.coroutineScope.launch {
                    owner.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                        AddTextFragment().apply {
                            arguments = bundleOf("textId" to textId)
                        }.show(
                            fragment.childFragmentManager,
                            AddTextFragment::class.java.simpleName
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so the binding's layout
        // supplies all visible content, and the keyboard is forced open.
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The defaults are the first entry of colorResIds, the first font and 24sp; they matter
        // only when a new element is created.
        textElement = viewModel.getOrCreateTextElement(
            textId = textId,
            textColor = colors.first(),
            fontRes = fonts.values.first(),
            textSize = 24f
        )

        // The state is applied before setupListeners, so filling the EditText does not pass
        // through the TextWatcher.
        applyState()
        setupListeners()

        binding.btnDone.setOnClickListener(::dismissOnClick)
        // The color picker shows first; this adapter is a separate instance from the one bound to
        // flColor.
        binding.rvPicker.adapter = createColorAdapter()

        // The progress is set inside setupSizeSeekBar before its listener is attached, so
        // restoring the size does not call applyState again.
        setupSizeSeekBar(textElement.textSize)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        colors = colorResIds.map { context.resolveColor(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = binding.root
        val editText = view.findViewById<EditText>(R.id.etText)!!
        editText.focusEditText()
        return view
    }

    override fun onPause() {
        super.onPause()
        // The element is handed back on every pause, including a dismiss through the Done button,
        // and the keyboard is hidden so it does not stay over the host.
        viewModel.addTextElement(textElement)
        dialog?.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun applyState() {
        binding.etText.let {
            it.bindTo(textElement)
            // Places the caret after the last character.
            it.setSelection(textElement.text.length)
        }
    }

    private fun createColorAdapter() = ColorSwatchAdapter(colors) {
        textElement.textColor = it
        applyState()
    }

    private fun EditText.focusEditText() {
        requestFocus()
        showKeyboard()
    }

    private fun dismissOnClick(v: View) = dismiss()

    /**
     * Clears all four tab backgrounds, including flBorder, which has no adapter here, before
     * marking the clicked tab.
     */
    private fun highlightSelected(view: View) {
        binding.run {
            flColor.background = null
            flFont.background = null
            flBorder.background = null
            flBackground.background = null
        }
        view.setBackgroundResource(R.drawable.bg_rounded_rectangle_dark_gray_fill)
    }

    private fun bindAdapterOnClick(view: View, adapter: RecyclerView.Adapter<*>) {
        view.setOnClickListener { onSelectorClick(adapter, it) }
    }

    private fun onSelectorClick(adapter: RecyclerView.Adapter<*>, view: View) {
        highlightSelected(view)
        binding.rvPicker.adapter = adapter
    }

    private fun setupListeners() {
        bindAdapterOnClick(binding.flColor, createColorAdapter())
        bindAdapterOnClick(binding.flFont, FontPickerAdapter(fonts.entries.toList()) {
            textElement.fontRes = it.value
            applyState()
        })
        // A leading null means "no background", which bindTo turns into a cleared background. With
        // 27 colors this list holds 28 entries.
        val bgColors = mutableListOf<Int?>(null).apply { addAll(colors) }
        bindAdapterOnClick(binding.flBackground, ColorPickerAdapter(bgColors) {
            textElement.backgroundColor = it
            applyState()
        })
        binding.etText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NoOp
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // NoOp
            }

            override fun afterTextChanged(s: Editable?) {
                textElement.text = s.toString()
            }
        })
    }

    private fun setupSizeSeekBar(size: Float) {
        // The seek bar starts at a text size of 12
        binding.sbTextSize.progress = size.toInt() - 12
        binding.sbTextSize.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {

            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: a progress of 0 gives 12sp and a progress of 12 gives 24sp.
                textElement.textSize = progress + 12f
                applyState()
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                // NoOp
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                // NoOp
            }
        })
    }
}
