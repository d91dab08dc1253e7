/*
 * Links each audio playback state to a status code, the drawable shown for it, and a label.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * statusIconId and desc are var, so any change alters the one shared entry everywhere; STOP and
 * PAUSE share an icon.
 */
enum class AudioPlayStatusEnum(val statusCode:Int,var statusIconId:Int, var desc:String) {
    STOP(0,R.drawable.icon_audio_play,"结束"),
    PLAYING(1, R.drawable.icon_audio_pause, "正在播放"),
    PAUSE(2, R.drawable.icon_audio_play, "暂停"),
    UNKNOWN(3, R.drawable.chat_voice_wait, "未下载"),
    LOADING(4, R.drawable.chat_voice_cease, "上传、下载中");

}
