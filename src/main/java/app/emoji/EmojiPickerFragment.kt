/*
 * Lets the user choose an emoji for an image passed in as a Uri argument, then adds the image as a
 * new sticker and opens the sticker set screen. onViewCreated registers the image with the
 * activity-shared cleanup view model, loads it into the preview, builds a grid whose first cell is
 * a search field and whose other cells are emoji, and fills that grid with every emoji. Text typed
 * in the search field filters the shortcode map, and the first match becomes the selected emoji.
 * The save click listener is attached only after the preview image has loaded.
 */
package app.emoji

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.args.withArguments
import app.binding.EmojiResultBinding
import logging.Logger
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import scope.resolveScope
import app.sticker.ui2.FileCleanupViewModel
import app.sticker.ui2.StickerSetFragment
import app.sticker.ui2.StickerSetViewModel
import app.ui.hideKeyboard
import app.ui.launchOnViewLifecycle
import app.ui.loadBitmap
import app.ui.loadImageInto
import app.ui.setAdjustPanMode
import app.ui.setAdjustResizeMode
import app.ui.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.navigateTo
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.popBackFragment

class EmojiPickerFragment : Fragment(R.layout.fragment_emoji_picker) {
  companion object {
    fun newInstance(inputImage: Uri) = EmojiPickerFragment().withArguments(
      "inputImage" to inputImage
    )
  }

  // Both view models are shared with the hosting activity
  @OptIn(KoinInternalApi::class)
  private val saveViewModel: StickerSetViewModel by resolveScope().let { scope ->
    createViewModelLazy(
      StickerSetViewModel::class,
      { requireActivity().viewModelStore },
      { getViewModelFactory({ ViewModelOwner.from(requireActivity()) }, StickerSetViewModel::class, null, null, null, scope) }
    )
  }

  @OptIn(KoinInternalApi::class)
  private val fileCleanupViewModel: FileCleanupViewModel by resolveScope().let { scope ->
    createViewModelLazy(
      FileCleanupViewModel::class,
      { requireActivity().viewModelStore },
      { getViewModelFactory({ ViewModelOwner.from(requireActivity()) }, FileCleanupViewModel::class, null, null, null, scope) }
    )
  }

  /**
   * Read from the fragment arguments on first access, not when the fragment is constructed.
   */
  private val inputImage: Uri by InputImageArgumentDelegate()

  private val binding: EmojiResultBinding by viewBinding(EmojiResultBinding::bind)
  /**
   * Holds the selected emoji and is first assigned when showEmojis receives a non-empty list.
   */
  private lateinit var emoji: String

  private fun setSaveEnabled(enabled: Boolean) {
    binding.doneCard.isEnabled = enabled
    // Half alpha gives the disabled look, and full alpha restores it.
    binding.doneCard.alpha = if (enabled) 1f else 0.5f
  }

  /**
   * Relies on the adapter order set in setupEmojiList: index 0 is the search adapter and index 1
   * is the emoji adapter, so reordering them breaks this cast.
   */
  private fun getEmojiAdapter(): EmojiAdapter {
    val adapter = binding.emojiList.adapter as ConcatAdapter
    return adapter.adapters[1] as EmojiAdapter
  }

  private fun hideKeyboard() {
    // The search field lives inside the list's first row, so it is found through the RecyclerView;
    // when that row is not attached the lookup gives null and nothing happens.
    val textView = binding.emojiList.findViewById<EditText>(R.id.etEmojiSearch)
    textView?.hideKeyboard()
  }

  private fun onImageLoaded() {
    // The listener is set here rather than in onViewCreated, so saving can start only after the
    // preview image has loaded.
    binding.doneCard.setOnClickListener { onSaveClicked(it) }
    setSaveEnabled(true)
  }

  private fun onSaveClicked(view: View) {
    launchOnViewLifecycle {
      try {
        // The bitmap is decoded again from the Uri, separately from the preview load.
        val originalBitmap: Bitmap = loadBitmap(requireContext(), inputImage)
        hideKeyboard()

        // A null directory throws here, and like any other exception it is caught below and shown
        // as a toast.
        val path: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        saveViewModel.addNewSticker(originalBitmap, path, emoji)
        // This is reached only if addNewSticker returns normally; otherwise the user stays on this
        // screen.
        navigateTo(StickerSetFragment::class)
      } catch (e: Exception) {
        Logger.error(e, "Unable to load image")
        showToast(e.message ?: getString(R.string.unknown_error))
      }
    }
  }

  private fun onCloseClicked(view: View) {
    popBackFragment()
  }

  private fun searchEmoji(query: String = "") {
    // An empty query keeps the whole map; otherwise keys are matched as case-sensitive substrings,
    // so "cat" keeps every key that contains "cat".
    val list =
      if (query.isEmpty()) EmojiShortcodes.getEmojiByName() else EmojiShortcodes.getEmojiByName().filter {
        it.key.contains(query)
      }
    // Only the emoji values are passed on, in the map's iteration order.
    showEmojis(list.values.toList())
  }

  private fun setEmoji(emoji: String) {
    this.emoji = emoji
    binding.emojiText.text = emoji
  }

  private fun setupEmojiList() {
    binding.emojiList.adapter =
      ConcatAdapter(EmojiSearchAdapter(::searchEmoji), EmojiAdapter(::setEmoji))
    (binding.emojiList.layoutManager as GridLayoutManager).spanSizeLookup = object :
      GridLayoutManager.SpanSizeLookup() {
      // The search field spans the whole row
      override fun getSpanSize(position: Int): Int {
        // Position 0 is the single search row and spans the full width, while each emoji cell
        // takes one span.
        return if (position == 0) {
          (binding.emojiList.layoutManager as GridLayoutManager).spanCount
        } else {
          1
        }
      }
    }

    binding.emojiList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      private val threshold = 2

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll of more than 2 pixels hides the keyboard; upward scrolls and
        // small movements leave it open.
        if (dy > threshold) {
          hideKeyboard()
        }
      }
    })
  }

  private fun showEmojis(list: List<String>) {
    // Stops when the fragment is not attached to a context.
    context ?: return
    getEmojiAdapter().setEmojis(list)
    // The first match is selected automatically, so typing changes the shown emoji; an empty
    // result keeps the previous selection.
    if (list.isNotEmpty()) {
      setEmoji(list[0])
    }
  }

  override fun onPause() {
    super.onPause()
    hideKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Pan mode applies while this screen's view exists, and onDestroyView restores resize mode.
    setAdjustPanMode()
    // This runs on every view creation, so a recreated view adds the same Uri again.
    fileCleanupViewModel.addFile(inputImage)
    binding.resultImage.loadImageInto(uri = inputImage, onLoaded = { onImageLoaded() })
    setupEmojiList()
    // The default empty query fills the grid and selects the first emoji before any typing.
    searchEmoji()
    binding.backIcon.setOnClickListener(::onCloseClicked)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Restores the resize mode that onViewCreated switched away from.
    setAdjustResizeMode()
  }
}
