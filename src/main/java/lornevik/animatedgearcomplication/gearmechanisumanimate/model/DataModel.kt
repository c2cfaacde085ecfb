/*
 * Holds two optional lists, one of image entries and one of text entries, as Parcelable values so
 * they can be passed between Android components. Each nested entry writes its string fields to a
 * Parcel in a fixed order, and its Parcel constructor reads them back in that same order. The
 * outer model writes the image list and then the text list, and it reads them back in that order.
 * All positions, sizes and styles are kept as plain strings.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DataModel(
    val imgData: List<ImageData>?,
    val txtData: List<TextData>?
) : Parcelable {
    @Keep
    data class ImageData(
        val name: String,
        val x: String,
        val y: String,
        val w: String,
        val h: String,
        val image: String
    ) : Parcelable {
        /**
         * The write order here must match the read order in the Parcel constructor below.
         * Reordering only one of them shifts every field, so for example x would come back in
         * name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(x)
            parcel.writeString(y)
            parcel.writeString(w)
            parcel.writeString(h)
            parcel.writeString(image)
        }

        override fun describeContents(): Int = 0

        /**
         * Android looks up this companion as the class's CREATOR to rebuild entries from a Parcel.
         * newArray returns an array of the requested size filled with nulls.
         */
        companion object CREATOR : Parcelable.Creator<ImageData> {
            override fun createFromParcel(parcel: Parcel): ImageData = ImageData(parcel)
            override fun newArray(size: Int): Array<ImageData?> = arrayOfNulls(size)
        }

        /**
         * readString gives a nullable String, and calling toString on a null turns it into the
         * text "null" instead of throwing.
         */
        constructor(parcel: Parcel) : this(
            name = parcel.readString().toString(),
            x = parcel.readString().toString(),
            y = parcel.readString().toString(),
            w = parcel.readString().toString(),
            h = parcel.readString().toString(),
            image = parcel.readString().toString()
        )
    }
    @Keep
    data class TextData(
        val text: String,
        val font: String,
        val color: String,
        val size: String,
        val x: String,
        val y: String,
        val w: String,
        val h: String
    ) : Parcelable {
        /**
         * These eight writes must stay in the same order as the eight reads in the Parcel
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(font)
            parcel.writeString(color)
            parcel.writeString(size)
            parcel.writeString(x)
            parcel.writeString(y)
            parcel.writeString(w)
            parcel.writeString(h)


        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TextData> {
            override fun createFromParcel(parcel: Parcel): TextData = TextData(parcel)
            override fun newArray(size: Int): Array<TextData?> = arrayOfNulls(size)
        }

        constructor(parcel: Parcel) : this(
            text = parcel.readString().toString(),
            font = parcel.readString().toString(),
            color = parcel.readString().toString(),
            size = parcel.readString().toString(),
            x = parcel.readString().toString(),
            y = parcel.readString().toString(),
            w = parcel.readString().toString(),
            h = parcel.readString().toString()
        )
    }

    /**
     * If a list is null, writeTypedList records a null marker. createTypedArrayList then reads
     * that back as null, so an absent list stays absent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList<ImageData>(imgData)
        parcel.writeTypedList<TextData>(txtData)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<DataModel> {
        override fun createFromParcel(parcel: Parcel): DataModel = DataModel(parcel)
        override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
    }

    /**
     * The image list is read before the text list to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        imgData = parcel.createTypedArrayList(ImageData.CREATOR),
        txtData = parcel.createTypedArrayList(TextData.CREATOR),
    )
}
