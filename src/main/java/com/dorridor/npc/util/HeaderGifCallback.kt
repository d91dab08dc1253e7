/*
 * Picks a default avatar GIF at random from the server list. It falls back to an empty GifBean
 * when the request fails, the data is missing or the list is empty, and a failure also shows a
 * toast.
 */
package com.dorridor.npc.util

import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.entity.user.GifBean
import com.dorridor.npc.entity.user.HeaderGif
import com.dorridor.npc.extension.showToastFailed

class HeaderGifCallback(
    private val block: (GifBean) -> Unit
) : ApiCallback<BaseDataBean<HeaderGif>>() {

    override fun onFailed(error: Throwable) {
        error.showToastFailed()
        block(GifBean())
    }

    override fun onSuccess(bean: BaseDataBean<HeaderGif>) {
        val result = bean.data?.gifs
            ?.takeIf { it.isNotEmpty() }
            ?.random()
        Logger.log("loadImgGif", "获取默认用户头像成功: ${result?.gifUrl}")
        block(result ?: GifBean())
    }
}
