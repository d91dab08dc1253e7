package com.dorridor.npc.common.view.image.listener

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorridor.npc.common.view.image.extension.entities.DraggableImageInfo

/** What the screen hosting the image gallery does for it: downloads, saving, menus, video. */
interface OnDraggableImageOperatorListener {
    fun onDownImage(imgInfo: DraggableImageInfo) {}
    fun onPlayVideo(imgInfo: DraggableImageInfo) {}
    fun onShowHideTopBottom(currentPosition: Int, isShowTopBottom: Boolean) {}
    fun onSaveMedia(id: String, mediaType: Int, url: String) {}
    fun onDeleteNote(dataPos: Int) {}
    fun isAutoDownload(imgInfo: DraggableImageInfo): Boolean = true
    fun isExistCalling(): Boolean = false
    fun isExistDownFailed(imgInfo: DraggableImageInfo): Boolean = false
    fun isCurrentIndex(id: String?): Boolean = false
    fun isShowHideTopBottom(): Boolean = true
    fun onLongClick(drawable: Drawable?) {}
    fun onClickMoreMenu(imgInfo: DraggableImageInfo?) {}
    /** The lock over a locked image was tapped; true when it was opened. */
    fun openLockButtonClick(mLock: LinearLayout, ivSave: ImageView): Boolean = false
    fun onEditImage(imgInfo: DraggableImageInfo) {}
    fun onPreviewMore() {}
}
