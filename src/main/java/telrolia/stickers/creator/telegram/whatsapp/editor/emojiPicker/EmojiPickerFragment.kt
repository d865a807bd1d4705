/*
 * Lets the user choose an emoji for a newly made sticker image and save the pair into the current
 * sticker set. On view creation, the image at the argument URI is registered with the shared
 * cleanup view model and loaded, and the save button is wired only after that load finishes. The
 * grid is a ConcatAdapter of a search field followed by the emoji list. Each search filters the
 * shortcode map, refills the list and preselects its first entry. Saving decodes the bitmap,
 * passes it and the selected emoji to the shared sticker set view model, then pops back to the
 * sticker set screen.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.emojiPicker

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import app.emoji.EmojiAdapter
import app.emoji.EmojiSearchAdapter
import app.emoji.EmojiShortcodes
import app.sticker.ui2.FileCleanupViewModel
import app.sticker.ui2.StickerSetViewModel
import app.ui.hideKeyboard
import app.ui.launchOnViewLifecycle
import app.ui.loadBitmap
import app.ui.loadImageInto
import app.ui.setAdjustPanMode
import app.ui.setAdjustResizeMode
import app.ui.showToast
import timber.log.Timber

class EmojiPickerFragment : Fragment() {

    private val stickerSetViewModel by sharedViewModel<StickerSetViewModel>()
    private val fileCleanupViewModel by sharedViewModel<FileCleanupViewModel>()

    /**
     * Lazy, so the arguments bundle is first read in onViewCreated, after the fragment is
     * attached.
     */
    private val args by lazy { EmojiPickerFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_emoji_picker, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the pan mode set in onViewCreated, so screens shown after this one get resize
        // behaviour back.
        setAdjustResizeMode()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdjustPanMode()

        fileCleanupViewModel.addFile(args.uri)

        // load image
        val ivResult = requireView().findViewById<ImageView>(R.id.ivResult)!!
        // Until this callback runs, cvDone has no click listener, so saving cannot start before
        // the image has loaded.
        ivResult.loadImageInto(uri = args.uri, onLoaded = {
            setupSaveButton()
        })

        // set up emoji search and list
        setupEmojiList()

        // run first time, just to load all the emojis into the view
        searchEmoji("")

        // ask before discarding the sticker
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
            showDiscardDialog()
        }
    }

    private fun showDiscardDialog() {

        AlertDialog.Builder(requireContext())
                .setTitle(R.string.discard_changes_ask)
                .setMessage(R.string.sticker_that_you_made_not_saved)
                .setPositiveButton(R.string.delete) { _, _ ->
                    findNavController().popBackStack(R.id.stickerSetFragment, false)
                }
                .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                .create()
                .show()
    }

    /**
     * Assigned by setEmoji, either when showEmojis preselects an entry or when the user taps an
     * emoji.
     */
    private lateinit var emoji: String

    private fun showEmojis(list: List<String>) {
        // Returns early when there is no view, because emojiAdapter and setEmoji both call
        // requireView.
        if (view == null) {
            return
        }
        emojiAdapter().setEmojis(list)

        // When a search matches nothing, the grid is emptied but the earlier selection stays as it
        // was.
        if (list.isNotEmpty()) {
            setEmoji(list[0])
        }
    }

    /**
     * Index 1 is the EmojiAdapter only because setupEmojiList passes the search adapter
     * first to the ConcatAdapter; reordering those adapters breaks this cast.
     */
    private fun emojiAdapter() =
            (requireView().findViewById<RecyclerView>(R.id.rvEmojis)!!.adapter as ConcatAdapter).adapters[1] as EmojiAdapter

    private fun setSaveEnabled(enabled: Boolean) {
        // A disabled button is dimmed to half opacity as well as made unclickable.
        requireView().findViewById<CardView>(R.id.cvDone)!!.isEnabled = enabled
        requireView().findViewById<CardView>(R.id.cvDone)!!.alpha = if (enabled) 1F else 0.5F
    }

    private fun hideKeyboard() {
        // The search field is a row inside the RecyclerView, so it is looked up there. If that row
        // is not currently attached, the lookup gives null and nothing happens.
        requireView().findViewById<RecyclerView>(R.id.rvEmojis)!!
                .findViewById<EditText>(R.id.etEmojiSearch)?.let {
                    it.hideKeyboard()
                }
    }

    private fun setupSaveButton() {
        requireView().findViewById<CardView>(R.id.cvDone)!!.setOnClickListener {
            saveSticker()
        }
        setSaveEnabled(true)
    }

    private fun saveSticker() {
        // Runs on the view lifecycle. Any exception from decoding, the null-asserted external
        // files directory or the view model call ends in the catch block.
        launchOnViewLifecycle {
            try {
                val bitmap = loadBitmap(requireContext(), args.uri)
                hideKeyboard()
                stickerSetViewModel.addNewSticker(bitmap, requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!, emoji)
                findNavController().popBackStack(R.id.stickerSetFragment, false)
            } catch (e: Exception) {
                Timber.e(e, "Unable to load image")
                // Falls back to a generic string when the exception carries no message.
                val message = e.message ?: getString(R.string.unknown_error)
                showToast(message)
            }
        }
    }

    private fun searchEmoji(query: String) {
        val emojis = EmojiShortcodes.getEmojiByName()
        // An empty query, as sent once from onViewCreated, shows every emoji unfiltered.
        val filter = if (query.isEmpty()) {
            emojis
        } else {
            // Case-sensitive substring match on shortcode names. For example, "ca" keeps every
            // name that contains those two letters anywhere.
            emojis.filterKeys { it.contains(query) }
        }

        // Values keep the map's iteration order, so the first emoji preselected depends on that
        // order.
        showEmojis(filter.values.toList())
    }

    private fun setEmoji(value: String) {
        emoji = value
        requireView().findViewById<TextView>(R.id.tvEmoji)!!.text = value
    }

    private fun setupEmojiList() {
        requireView().findViewById<RecyclerView>(R.id.rvEmojis)!!.apply {
            adapter = ConcatAdapter(
                    EmojiSearchAdapter(::searchEmoji),
                    EmojiAdapter(::setEmoji)
            )

            val layoutManager = layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // the search field at position 0 takes the whole row
                    return if (position == 0) {
                        // Position 0 of the concatenated list belongs to the search adapter. For
                        // example, with spanCount 6 the search row takes all 6 columns and each
                        // emoji takes 1.
                        val spanLayoutManager = requireView().findViewById<RecyclerView>(R.id.rvEmojis)!!.layoutManager as GridLayoutManager
                        spanLayoutManager.spanCount
                    } else {
                        1
                    }
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private val threshold = 2

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // Only downward scrolls of more than 2 pixels hide the keyboard. Upward
                    // scrolls give a negative dy and leave it open.
                    if (dy > threshold) {
                        hideKeyboard()
                    }
                }
            })
        }
    }
}
