package com.dorridor.npc.extension

import android.content.Context
import android.widget.ImageView
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.preview.ChatBrowserImagesActivity

/** Opens one image (or, for another msgType, video) url full screen, from imageView when given. */
fun Any?.showSingleBigImagePreview(context: Context, url: String?, imageView: ImageView?,
                                   msgType: Int = MessageTypeEnum.PICTURE.typeCode) {
    ChatBrowserImagesActivity.openUrlPreview(context, url, imageView, msgType)
}
