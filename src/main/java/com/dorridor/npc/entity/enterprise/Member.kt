/*
 * Represents an organization member that can be passed between Android components in a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package com.dorridor.npc.entity.enterprise

import android.os.Parcel
import android.os.Parcelable

data class Member(
        var fullName : String?= null,
        var headImgUrl : String? = null,
        var id : String? =  null,
        var jobTitle : String? = null,
        var joinTime: String? = null,
        var orgInfo: OrgInfo? = null,
        var role: Int? = null,
        var userType : Int? = null
): Parcelable {
    /**
     * Reads values in the order writeToParcel wrote them. A null string comes back as an empty
     * string, and a missing orgInfo comes back as an OrgInfo built from empty and zero values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(OrgInfo::class.java.classLoader) ?: OrgInfo("", "", 0, "", 0
        ),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(headImgUrl)
        parcel.writeString(id)
        parcel.writeString(jobTitle)
        parcel.writeString(joinTime)
        parcel.writeParcelable(orgInfo, flags)
        // The role is written even when null, and userType is never written.
        parcel.writeValue(role)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR :Parcelable.Creator<Member>{
        override fun createFromParcel(parcel: Parcel): Member {
            return Member(parcel)
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }
}
