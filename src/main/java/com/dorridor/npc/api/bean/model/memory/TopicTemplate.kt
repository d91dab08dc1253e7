/*
 * Holds one memory topic template and carries it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, so the two must change together: adding, removing or reordering a field in only
 * one of them shifts every later read. Each nullable Int, Boolean or Long travels as a presence
 * flag followed by the value, while strings and string lists carry their own null markers. CREATOR
 * is the entry point Android uses to rebuild instances from a parcel.
 */
package com.dorridor.npc.api.bean.model.memory

import android.os.Parcel
import android.os.Parcelable
import sidebar.SidebarSource

/**
 * Fields prefixed client, and several defaulted ones, are set locally; only some are parcelled. As
 * a data class, equals compares every field, so a copy read back from a parcel will not equal the
 * original when a skipped summary or social media config field was set.
 */
data class TopicTemplate(var score: Int = 0,
                         var templateCode: Int,
                         var topicId: String?,
                         var topicCode: Int?,
                         var topicName: String?,
                         val templateId: String,
                         val title: String?,
                         val imageUrl: String?,
                         var thumbnail: String?,
                         val prompt: String?,
                         val count: Int,
                         val desc: String?,
                         var status: Int,
                         var readStatus: Int,
                         val topicResultSummary: TopicResult? = null,
                         val topicResultSummaryList: List<TopicResult>? = null,
                         var msgId: String?,
                         var roomId: String?,
                         var roomTitle: String?,
                         val trigger: String? = null,
                         val previewAppImg: String? = null,
                         val previewImg: String? = null,
                         val requirementGuideList: List<String>? = null,
                         val intentGuideList: List<String>? = null,
                         val requirement: String? = null,
                         val guidance: String? = null,
                         val listReadStatus: Int? = null,
                         var clientSlideBarType: Int = SidebarSource.AI_ASSISTANT_OUTPUT.typeCode,
                         var clientIsShowTitle: Boolean = false,
                         var clientTitle: String? = null,
                         val outputDemoResultSummary: OutputDemoResultSummary? = null,
                         val outputDemoUrl: String? = null,
                         val chatEnable: Boolean? = false,
                         var exportPdfCategory: Int? = 0,
                         val socialMediaConfig: SocialMediaConfig? = null,// 社媒模板相关内容
                         val showDemo: Boolean? = false,
                         val category: String? = null,
                         var isOnboarding: Boolean = false,// 是否是新手教学模板
                         var isFromChat: Boolean = false,
                         var projectId: String? = null,
                         var isLegacy: Boolean = false,
                         val updateTime: Long? = 0L,
                         val showDesc: Boolean? = null
                         ) : Parcelable {

    // Summary fields and the social media config are not parcelled and come back as null
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            null,
            null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            null,
            parcel.readString(),
            parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 },
            parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            null,
            parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt().run { if (this == 0) null else parcel.readLong() },
            parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 }
            )

    // The write order must match the constructor's read order item for item, including the extra
    // flag ints written for nullable values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        parcel.writeInt(templateCode)
        parcel.writeString(topicId)
        // Nullable Int encoding: topicCode = 5 writes 1 then 5, and the reader sees the flag 1 and
        // reads 5; null writes only 0, and the reader returns null without consuming a second int.
        topicCode?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(topicName)
        // templateId is non-null here, which keeps the reader's !! from throwing on a parcel
        // written by this method.
        parcel.writeString(templateId)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbnail)
        parcel.writeString(prompt)
        parcel.writeInt(count)
        parcel.writeString(desc)
        parcel.writeInt(status)
        parcel.writeInt(readStatus)
        parcel.writeString(msgId)
        parcel.writeString(roomId)
        parcel.writeString(roomTitle)
        parcel.writeString(trigger)
        parcel.writeString(previewAppImg)
        parcel.writeString(previewImg)
        // A null list is written with a negative length, and createStringArrayList turns that back
        // into null rather than an empty list.
        parcel.writeStringList(requirementGuideList)
        parcel.writeStringList(intentGuideList)
        parcel.writeString(requirement)
        parcel.writeString(guidance)
        listReadStatus?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // Non-null booleans and ints are written without a flag; the reader treats any nonzero int
        // as true.
        parcel.writeInt(clientSlideBarType)
        parcel.writeInt(if (clientIsShowTitle) 1 else 0)
        parcel.writeString(clientTitle)
        parcel.writeString(outputDemoUrl)
        // Nullable Boolean uses two ints: true writes 1, 1; false writes 1, 0; null writes just 0,
        // so false and null stay distinct after the round trip.
        chatEnable?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        exportPdfCategory?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        showDemo?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(category)
        parcel.writeInt(if (isOnboarding) 1 else 0)
        parcel.writeInt(if (isFromChat) 1 else 0)
        parcel.writeString(projectId)
        parcel.writeInt(if (isLegacy) 1 else 0)
        // The flag is an int but the value is a long, so the reader must call readLong after a
        // nonzero flag; an updateTime of 1700 writes int 1 then long 1700.
        updateTime?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        showDesc?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR gives the class the static CREATOR field that Android
    // looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<TopicTemplate> {
        override fun createFromParcel(parcel: Parcel): TopicTemplate {
            return TopicTemplate(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<TopicTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
