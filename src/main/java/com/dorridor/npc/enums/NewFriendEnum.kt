/*
 * Maps each friend-request status code to the label and colour of its action button, plus a
 * description text.
 */
package com.dorridor.npc.enums

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * Description:添加好友状态码
 */
enum class NewFriendEnum(val statusCode: Int, @StringRes val btnStringResId: Int, @ColorRes val btnColorResId: Int, val desc: String) {
    NORMAL(0, R.string.common_btn_accept, R.color.base_color, "请求中"),
    /**
     * ADDED and EXPIRED share one colour resource, so only the label tells them apart.
     */
    ADDED(1, R.string.common_btn_added, R.color.font_99, "同意"),
    EXPIRED(3, R.string.common_btn_expired, R.color.font_99, "过期")
}
