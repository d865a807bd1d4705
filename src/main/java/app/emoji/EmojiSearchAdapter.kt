/*
 * Supplies a single search-field row placed at the head of the emoji grid and reports each change
 * to its text through onTyped. Each holder owns one TextWatcher that passes the field's full text
 * after every edit, and bind re-registers that watcher on each bind. Only afterTextChanged does
 * any work.
 */
package app.emoji

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiSearchBinding

class EmojiSearchAdapter(
  private val onTyped: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private class SearchViewHolder(
    private val binding: EmojiSearchBinding,
    private val onTyped: (String) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
      // The one listener is removed before it is added, so a rebound holder calls onTyped once per
      // edit.
      binding.searchEditText.removeTextChangedListener(watcher)
      binding.searchEditText.addTextChangedListener(watcher)
    }

    /**
     * Created once per holder, so the instance removed in bind is the same one that was added
     * earlier.
     */
    private val watcher = object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        onTyped(editable.toString())
      }

      override fun beforeTextChanged(
        sequence: CharSequence?, start: Int, count: Int, after: Int
      ) {
        // no-op, not used
      }

      override fun onTextChanged(
        sequence: CharSequence?, start: Int, before: Int, count: Int
      ) {
        // no-op, not used
      }
    }
  }

  /**
   * There is always exactly one row, which is why the fragment's span lookup treats position 0 as
   * the search field.
   */
  override fun getItemCount() = 1

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SearchViewHolder).bind()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = EmojiSearchBinding.inflate(inflater, parent, false)
    return SearchViewHolder(binding, onTyped)
  }
}
