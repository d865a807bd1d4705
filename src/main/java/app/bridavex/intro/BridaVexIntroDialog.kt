/*
 * Shows a full-screen dialog that pages through an array of intro steps passed under the "data"
 * argument. show creates the dialog with a dismiss callback and the steps, and waits if needed
 * until the host fragment's view lifecycle reaches STARTED. onViewCreated sets the window
 * background and then wires the pager, its indicator and both buttons. DataArgumentDelegate reads
 * the steps lazily by property name, so they are read only once the pager is set up. The next
 * button moves forward one page or closes the dialog on the last page, and each dismissal runs the
 * callback.
 */
package app.bridavex.intro

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.whenStateAtLeast
import androidx.viewpager2.widget.ViewPager2
import app.args.DelegateProvider
import app.args.withArguments
import app.binding.BridaVexIntroBinding
import app.ui.resolveColor
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.intro.BridaVexIntroStep

// The default gives the no-argument constructor that a restore needs; a restored dialog closes at once.
class BridaVexIntroDialog(
    private val onDismissCallback: () -> Unit = {}
) : DialogFragment() {

    // The binding is inflated on first use with no parent. onCreateView and every later handler
    // then share this one binding, and the fragment must be attached when it is first read.
    private val binding by lazy {
        BridaVexIntroBinding.inflate(LayoutInflater.from(requireContext()))
    }

    // The property name "data" is the key that show writes, so renaming either one makes the first
    // read throw IllegalStateException.
    private val data by DataArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun setupPager() {
        val adapter = BridaVexIntroAdapter()
        // ListAdapter takes a List, so the step array is wrapped with asList.
        adapter.submitList(data.asList())
        binding.viewPager.adapter = adapter
        // setupWithViewPager is called last in the chain, after the pager already has its adapter.
        binding.indicator
            .setSliderColor(
                requireContext().resolveColor(R.color.unactive_color),
                requireContext().resolveColor(R.color.white)
            )
            .setSliderWidth(32f)
            .setSliderHeight(32f)
            .setSliderGap(16f)
            .setSlideMode(4)
            .setIndicatorStyle(0)
            .setupWithViewPager(binding.viewPager)
        // The listener swaps the button label between next and lets-go as pages change.
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(adapter))
        binding.letsGoCard.setOnClickListener { onNextClicked(adapter, it) }
        binding.skipIcon.setOnClickListener(::onCloseClicked)
    }

    private fun onNextClicked(adapter: BridaVexIntroAdapter, view: View) {
        // For example, with 3 steps itemCount is 3, so a press on item 2 dismisses the dialog, and
        // a press on item 0 or 1 moves forward one page.
        if (binding.viewPager.currentItem == adapter.itemCount - 1) {
            dismiss()
        } else {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart has shown the dialog by this point, so its window exists and can be
        // stretched to fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                requireContext().resolveColor(
                    R.color.dialog_backgound
                )
            )
        )
        setupPager()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs first. dismissAllowingStateLoss then avoids failing when the
        // host has already saved its state.
        onDismissCallback()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    private inner class PageChangeListener(
        private val adapter: BridaVexIntroAdapter
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // For example, with 4 pages position 3 shows lets_go, and positions 0 to 2 show next.
            val isLastPage = position == adapter.itemCount - 1
            binding.letsGoText.setText(
                if (isLastPage) R.string.lets_go
                else R.string.next
            )
        }

    }

    // Hands out a Lazy for each property it is attached to. This delays the arguments lookup to
    // the first read instead of construction time, when the arguments are not set yet.
    private class DataArgumentDelegate : DelegateProvider<Any?, Array<BridaVexIntroStep>> {

        override fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Array<BridaVexIntroStep>> {
            return lazy(DataArgumentProvider(thisRef, prop))
        }

        // Reads the argument named after the delegated property from the fragment's arguments.
        private class DataArgumentProvider(
            private val thisRef: Any?,
            private val prop: KProperty<*>
        ) : () -> Array<BridaVexIntroStep> {

            @Suppress("UNCHECKED_CAST")
            override fun invoke(): Array<BridaVexIntroStep> {
                // The owner must be a Fragment, because any other owner fails this cast with
                // ClassCastException.
                val fragment = thisRef as Fragment
                val data = fragment.arguments?.get(prop.name)
                // If the arguments bundle or the key is missing, this throws IllegalStateException
                // naming the property.
                return data as? Array<BridaVexIntroStep>
                    ?: throw IllegalStateException(
                        "Missing argument (${prop.name}) in $thisRef"
                    )
            }

        }

    }

    companion object {

        fun show(
            fragment: Fragment,
            data: Array<BridaVexIntroStep>,
            dismissCallback: () -> Unit
        ) {
            // The arguments are attached before show, and the dialog is added to the host's parent
            // fragment manager under the class's simple name as its tag.
            val showDialog: () -> Unit = {
                BridaVexIntroDialog(dismissCallback)
                    .withArguments("data" to data)
                    .show(fragment.parentFragmentManager, BridaVexIntroDialog::class.java.simpleName)
            }
            val state = Lifecycle.State.STARTED
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(state)) {
                showDialog()
            } else {
                // Wait until the view lifecycle has reached the required state.
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // The scope belongs to the view lifecycle. If that view is destroyed before it
                // reaches STARTED, the launch is cancelled and no dialog is shown.
                lifecycle.coroutineScope.launch {
                    lifecycle.whenStateAtLeast(state) { showDialog() }
                }
            }
        }

    }

}
