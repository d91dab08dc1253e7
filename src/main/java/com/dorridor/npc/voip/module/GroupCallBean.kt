/*
 * Mutable per-participant group call state: SDK uid, media flags, an attached SurfaceView and
 * profile fields; joinedTime defaults to the instance's creation time.
 */
package com.dorridor.npc.voip.module

import android.view.SurfaceView
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.extension.orStr

data class GroupCallBean(
    var relatedId: String? = null,

    var sdkUid: Int = 0,
    var userId: String? = null,
    var isLoading: Boolean = false,
    var isVideoEnable: Boolean = false,
    var isMute: Boolean = false,
    var isSpeak: Boolean = false,
    var remoteView: SurfaceView? = null,

    //加入房间的时间
    var joinedTime: Long = RxTimeTool.getCurTimeMills(),

    var fullName: String? = null,
    var headImgUrl: String? = null,
    var headBigImgUrl: String? = null,

    //是否弱网
    var isNetBad: Boolean = false,

    var showNetBadTime: Long = 0,
) {
    val headUrl: String? get() {
        // If headBigImgUrl is null, fall back to headImgUrl.
        return headBigImgUrl?.orStr(headImgUrl) ?: headImgUrl
    }
}
