/*
 * Pairs each thumb state (normal, loading or playing) with its drawable resource.
 */
package com.dorridor.npc.im.view

import androidx.annotation.DrawableRes
import com.dorridor.npc.R

enum class ThumbStateEnum(@DrawableRes val thumb: Int) {
    NORMAL(R.drawable.chat_out_thumb),
    LOADING(R.drawable.chat_thumb_loading),
    PLAYING(R.drawable.chat_receive_thumb_green);

}
