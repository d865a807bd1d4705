/*
 * Holds one intro step, a gif string and an int, and makes it Parcelable so it can travel in a
 * Bundle or Intent.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.intro

import android.os.Parcel
import android.os.Parcelable

data class BridaVexIntroStep(
  val gif: String,
  val text: Int,
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<BridaVexIntroStep> {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null gif string throws here.
     */
    override fun createFromParcel(parcel: Parcel): BridaVexIntroStep =
      BridaVexIntroStep(parcel.readString()!!, parcel.readInt())

    override fun newArray(size: Int): Array<BridaVexIntroStep?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(gif)
    out.writeInt(text)
  }
}
