/*
 * Represents one topic result as an Android Parcelable: its text content, an optional attachment,
 * display size and template info. writeToParcel and the CREATOR's createFromParcel work as a pair
 * and must write and read the same fields in the same order, because the parcel carries no field
 * names. getMap puts the room, message, attachment and template fields, plus the current account's
 * user id, into a nested map under the key "output". localId defaults to a newly generated id at
 * construction, while unparcelling passes the stored id in, so it survives a round trip.
 */
package com.dorridor.npc.api.bean.model.memory

import android.os.Parcel
import android.os.Parcelable
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * As a data class, equality and copy cover every constructor property, including the mutable
 * isSelected flag and localId, so two otherwise equal results with different local ids compare
 * unequal.
 */
data class TopicResult(
    val dataId: String?,
    val thinkProgress: String?,
    var content: String?,
    val attachmentLink: String?,
    val attachmentId: String?,
    val attachmentFileType: String?,
    var attachmentFileName: String?,
    val attachmentFileSize: Long?,
    val status: Int,
    var msgId:String? = null,
    var roomId:String? = null,
    val updateTime: Long? = 0L,
    val editable: Boolean = false,
    val contentType: String? = null,
    val templateCode: Int = 0,
    val width: Int? = 0,
    val height: Int? = 0,
    val thumbnail: String? = null,
    var isSelected:Boolean = false,
    var icon: String? = null,
    val localId:String? = WebSocketUtil.generateLocalId(),
    var templateName:String? = null,
    var templateImageUrl:String? = null
) : Parcelable {

    /**
     * projectId is always an empty string, and imageUrl prefers thumbnail over templateImageUrl;
     * inner values may be null, for example when msgId or roomId were never set.
     */
    fun getMap(): Map<String, Any>{
        return mapOf(
            "output" to mapOf(
                "projectId" to "",
                "roomId" to roomId,
                "msgId" to msgId,
                "userId" to AccountManager.instance.userId,
                "attachmentId" to attachmentId,
                // Extension after the last dot, or the whole name when there is none
                "attachmentFileName" to (attachmentFileName?.substringAfterLast(".", attachmentFileName ?: "") ?: ""),
                "attachmentFileType" to attachmentFileType,
                "templateCode" to templateCode,
                "topicResultLocalId" to localId,
                "imageUrl" to (thumbnail ?: templateImageUrl),
                "templateName" to templateName,
            )
        )
    }

    /**
     * The field order here is the wire format, so any change must be mirrored at the same position
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(dataId)
            writeString(thinkProgress)
            writeString(content)
            writeString(attachmentLink)
            writeString(attachmentId)
            writeString(attachmentFileType)
            writeString(attachmentFileName)
            // Nullable numbers are written as a 1/0 presence flag, followed by the value only when
            // it is present, so the reader checks the flag before reading a value.
            if (attachmentFileSize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(attachmentFileSize)
            }
            writeInt(status)
            writeString(msgId)
            writeString(roomId)
            if (updateTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(updateTime)
            }
            // Booleans are written as 1 or 0 and read back as true when the int is nonzero.
            writeInt(if (editable) 1 else 0)
            writeString(contentType)
            writeInt(templateCode)
            if (width == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(width)
            }
            if (height == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(height)
            }
            writeString(thumbnail)
            writeInt(if (isSelected) 1 else 0)
            writeString(icon)
            writeString(localId)
            writeString(templateName)
            writeString(templateImageUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicResult> {
        override fun createFromParcel(parcel: Parcel): TopicResult {
            // Arguments are positional in constructor order, which matches the write order in
            // writeToParcel.
            return TopicResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopicResult?> {
            return arrayOfNulls(size)
        }
    }

}
