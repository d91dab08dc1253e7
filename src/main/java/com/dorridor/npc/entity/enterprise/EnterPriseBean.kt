/*
 * Carries an enterprise's invite and organization details, with its members, between Android
 * components by flattening them into a Parcel and rebuilding them. The parcel constructor reads
 * six strings, an int and a Member list in the exact order writeToParcel writes them, so both must
 * change together. After a round trip, null strings come back as empty strings and a null
 * memberCount comes back as 0.
 */
package com.dorridor.npc.entity.enterprise

import android.os.Parcel
import android.os.Parcelable

data class EnterPriseBean(
    var inviteCode: String?=null,var inviteId: String?=null,var orgId: String?=null,
    var name: String?=null,var iconUrl: String?=null,var iconDominantColor: String?=null,
    var memberCount: Int?=null,var members: List<Member>?=null

): Parcelable {
    /**
     * Each read consumes the next value written by writeToParcel, so reordering either side shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() ?: 0,
        parcel.createTypedArrayList(Member.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteCode)
        parcel.writeString(inviteId)
        parcel.writeString(orgId)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        parcel.writeString(iconDominantColor)
        // The parcel constructor always reads an int here, so one is always written
        parcel.writeInt(memberCount ?: 0)

        // A null list is written as a -1 length, which createTypedArrayList reads back as null.
        parcel.writeTypedList(members)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnterPriseBean> {
        override fun createFromParcel(parcel: Parcel): EnterPriseBean {
            return EnterPriseBean(parcel)
        }

        override fun newArray(size: Int): Array<EnterPriseBean?> {
            return arrayOfNulls(size)
        }
    }


}
