package com.dorridor.npc.preview.previewlibrary.enitity

import android.os.Parcelable

/** An item of the full-screen image/video preview. */
interface IThumbViewInfo : Parcelable {
    fun getUrl(): String?

    fun getVideoUrl(): String?

    fun getMId(): String?

    fun getMMsgType(): Int

    fun getMMessage(): String?

    fun getMPhotoPosition(): Int

    fun getmMImgTime(): String?

    fun getmMImgFrom(): String?
}
