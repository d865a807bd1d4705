/*
 * Lists the three intro steps, each tying together the drawable and string resource ids for a
 * result image, an icon, a title and an explanation, which the getters return. MAGIC and MANUAL
 * share one result image. Parceling writes only the constant's name, and CREATOR rebuilds the step
 * by looking that name up, so the resource ids come from the enum itself.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import telrolia.stickers.creator.telegram.whatsapp.R

enum class GardaNoIntroStep(
    @DrawableRes private val resultImageRes: Int,
    @DrawableRes private val iconRes: Int,
    @StringRes private val titleRes: Int,
    @StringRes private val explanationRes: Int
): Parcelable {
    SHAPE(R.drawable.crop_way_shape_result, R.drawable.ic_shape_circle_white_24dp,
        R.string.shape, R.string.crop_way_shape_explanation),
    MAGIC(R.drawable.crop_way_trace_result, R.drawable.ic_magic_white_24dp,
        R.string.magic, R.string.crop_way_magic_explanation),
    MANUAL(R.drawable.crop_way_trace_result, R.drawable.ic_manual_white_24dp,
        R.string.manual, R.string.crop_way_manual_explanation);

    @DrawableRes
    fun getIconRes(): Int = iconRes

    @StringRes
    fun getTitleRes(): Int = titleRes

    @StringRes
    fun getExplanationRes(): Int = explanationRes

    @DrawableRes
    fun getResultImageRes(): Int = resultImageRes

    override fun describeContents(): Int = 0
    /**
     * Only the name is stored; renaming a constant stops older parcels from being read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(this.name)

    /**
     * Named CREATOR so Android's Parcelable lookup finds the static CREATOR field Kotlin generates
     * for it.
     */
    companion object CREATOR: Parcelable.Creator<GardaNoIntroStep> {
        override fun createFromParcel(parcel: Parcel): GardaNoIntroStep {
            // Throws if the string is null or names no constant.
            return GardaNoIntroStep.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GardaNoIntroStep?> = arrayOfNulls(size)
    }
}
