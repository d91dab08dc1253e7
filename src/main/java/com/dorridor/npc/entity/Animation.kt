/*
 * Holds one animation entry with a URL, detail text, sort number and title, and lets it pass
 * through Android Parcels via the `CREATOR` companion.
 */
package com.dorridor.npc.entity

import android.os.Parcel
import android.os.Parcelable

data class Animation(
    var mobileAnimationUrl: String,
    var detail: String,
    var sortNum: Int,
    var title: String
) : Parcelable {
    /**
     * Reads fields in exactly the order `writeToParcel` writes them, so both must change together;
     * a null string comes back as the text "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileAnimationUrl)
        parcel.writeString(detail)
        parcel.writeInt(sortNum)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Animation> {
        override fun createFromParcel(parcel: Parcel): Animation {
            return Animation(parcel)
        }

        override fun newArray(size: Int): Array<Animation?> {
            return arrayOfNulls(size)
        }
    }

}
