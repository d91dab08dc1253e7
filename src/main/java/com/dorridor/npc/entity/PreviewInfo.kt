/*
 * Carries one previewable message item (image or video URL, message id and type, time, sender,
 * text, file name and type, size, expiry, position, delete and lock flags) to the preview viewer
 * through the IThumbViewInfo getters. It is Parcelable: CREATOR calls the Parcel constructor,
 * which must read fields in the same order writeToParcel writes them. The other three constructors
 * build it directly and store the delete and lock booleans as 0 or 1.
 */
package com.dorridor.npc.entity

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.preview.previewlibrary.enitity.IThumbViewInfo

class PreviewInfo : IThumbViewInfo {
    private var url: String? = null
    private var videoUrl: String? = null
    private var mId: String? = null
    private var mMsgType: Int = 0
    var user: String? = "用户字段"
    /**
     * Defaults to 0, and only the position constructor changes it.
     */
    private var photoPosition: Int? = 0 // 预览图的位置
    private var mMessage: String? = null
    var mImgTime: String? = ""
    private var mImgFrom: String? = ""
    /**
     * Only 1 makes isShowDel return true, and any other value counts as false.
     */
    private var showDelFlag: Int = 0

    /**
     *  锁定参数为  1 锁定 其余均为unlock
     */
    private var lockFlag: Int = 0

    override fun getUrl(): String? {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    override fun getVideoUrl(): String? {
        return videoUrl
    }

    /**
     * The id is replaced together with the video URL, even when it is null.
     */
    fun setVideoUrl(videoUrl: String, id: String?) {
        this.videoUrl = videoUrl
        mId = id
    }

    override fun getMId(): String? {
        return mId
    }

    override fun getMMsgType(): Int {
        return mMsgType
    }

    override fun getMMessage(): String? {
        return mMessage
    }

    /**
     * The !! assertion throws NullPointerException if the position constructor stored null.
     */
    override fun getMPhotoPosition(): Int {
        return photoPosition!!
    }

    override fun getmMImgTime(): String? {
        return mImgTime
    }

    override fun getmMImgFrom(): String? {
        return mImgFrom
    }

    fun isShowDel(): Boolean {
        return showDelFlag == 1
    }

    // 表示 是否已经锁定
    fun getIsLock(): Boolean {
        return lockFlag == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write must match the read at the same place in the Parcel constructor, since reordering
     * one field shifts every later read. dbMessage is not written, so it is null after
     * unparcelling.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(user)
        dest.writeString(videoUrl)
        dest.writeString(mId)
        dest.writeInt(mMsgType)
        dest.writeString(mImgTime)
        dest.writeString(mImgFrom)
        dest.writeString(mMessage)
        dest.writeInt(photoPosition!!)
        dest.writeInt(showDelFlag)
        dest.writeInt(lockFlag)
        dest.writeLong(expireTime)
        dest.writeLong(size)
        dest.writeString(fileName)
        dest.writeString(fileType)
    }

    /**
     * expireTime, size, fileName and fileType can be assigned here though declared below, because
     * property initializers run before this body.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    constructor(parcel: Parcel) {
        url = parcel.readString()
        user = parcel.readString()
        videoUrl = parcel.readString()
        mId = parcel.readString()
        mMsgType = parcel.readInt()
        mImgTime = parcel.readString()
        mImgFrom = parcel.readString()
        mMessage = parcel.readString()
        photoPosition = parcel.readInt()
        showDelFlag = parcel.readInt()
        lockFlag = parcel.readInt()
        expireTime = parcel.readLong()
        size = parcel.readLong()
        fileName = parcel.readString()
        fileType = parcel.readString()
    }

    /**
     * It is neither parcelled nor taken by any constructor, so it is set only from outside.
     */
    var dbMessage: DBMessage? = null
    /**
     * With private setters, these four keep whatever value the building constructor gave them.
     */
    var fileName: String? = null
        private set
    var fileType: String? = null
        private set
    var expireTime: Long = 0
        private set
    var size: Long = 0
        private set

    /**
     * Android's Parcelable machinery finds this CREATOR object, and createFromParcel delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PreviewInfo> {
        @RequiresApi(Build.VERSION_CODES.Q)
        override fun createFromParcel(parcel: Parcel): PreviewInfo {
            return PreviewInfo(parcel)
        }

        override fun newArray(size: Int): Array<PreviewInfo?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Sets both url and videoUrl, and photoPosition stays 0. A null isLock counts as unlocked.
     */
    constructor(
        url: String?,
        videoUrl: String?,
        id: String?,
        msgType: Int,
        imgTime: String,
        imgFrom: String,
        message: String?,
        fileName: String?,
        fileType: String?,
        isShowDel: Boolean = false,
        isLock: Boolean? = false,
        expireTime: Long = 0L,
        size: Long = 0L
    ) {
        this.url = url
        this.videoUrl = videoUrl
        this.mId = id
        this.mMsgType = msgType
        this.mImgTime = imgTime
        this.mImgFrom = imgFrom
        mMessage = message
        this.fileName = fileName
        this.fileType = fileType
        this.showDelFlag = if (isShowDel) 1 else 0
        this.lockFlag = if (isLock == true) 1 else 0
        this.expireTime = expireTime
        this.size = size
    }

    /**
     * videoUrl stays null here, and since isShowDel is nullable only true sets the flag.
     */
    constructor(
        url: String?,
        id: String?,
        msgType: Int,
        imgTime: String,
        imgFrom: String,
        message: String?,
        fileName: String?,
        fileType: String?,
        isShowDel: Boolean?,
        isLock: Boolean? = false,
        expireTime: Long = 0L,
        size: Long = 0L
    ) {
        this.url = url
        this.mId = id
        this.mMsgType = msgType
        this.mImgTime = imgTime
        this.mImgFrom = imgFrom
        mMessage = message
        this.fileName = fileName
        this.fileType = fileType
        this.showDelFlag = if (isShowDel == true) 1 else 0
        this.lockFlag = if (isLock == true) 1 else 0
        this.expireTime = expireTime
        this.size = size
    }



    /**
     * No videoUrl is taken, and the position is stored as given, null included.
     */
    constructor(
        url: String?,
        id: String?,
        msgType: Int,
        imgTime: String,
        imgFrom: String,
        message: String?,
        position: Int?,
        fileName: String?,
        fileType: String?,
        isShowDel: Boolean = false,
        isLock: Boolean? = false,
        expireTime: Long = 0L,
        size: Long = 0L
    ) {
        this.url = url
        this.mId = id
        this.mMsgType = msgType
        this.mImgTime = imgTime
        this.mImgFrom = imgFrom
        mMessage = message
        photoPosition = position
        this.fileName = fileName
        this.fileType = fileType
        this.showDelFlag = if (isShowDel) 1 else 0
        this.lockFlag = if (isLock == true) 1 else 0
        this.expireTime = expireTime
        this.size = size
    }

}
