/*
 * Holds an organisation's name, id, icon URL and two integer settings. Android can pass it between
 * components because it flattens itself into a Parcel and rebuilds itself from one.
 */
package com.dorridor.npc.entity.enterprise

import android.os.Parcel
import android.os.Parcelable

data class OrgInfo(
    val iconUrl: String,
    val id: String,
    val membersCanEditTheirNames: Int,
    val name: String,
    val onlyOwnerAndAdminCanInviteMembers: Int
) :Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing either order
     * swaps values. A null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(id)
        parcel.writeInt(membersCanEditTheirNames)
        parcel.writeString(name)
        parcel.writeInt(onlyOwnerAndAdminCanInviteMembers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by name to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrgInfo> {
        override fun createFromParcel(parcel: Parcel): OrgInfo {
            return OrgInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrgInfo?> {
            return arrayOfNulls(size)
        }
    }
}
