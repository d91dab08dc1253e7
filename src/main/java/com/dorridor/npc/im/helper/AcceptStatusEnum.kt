package com.dorridor.npc.im.helper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

enum class AcceptStatusEnum(
    val statusCode: Int,//0/未做处理,1/已接受,2/已拒绝,3/无权限
    @DrawableRes val iconRes: Int,
    @StringRes val statusStr: Int,
    desc: String
) {
    /**
     * A resource of 0 means no resource, so NONE and NO_PERMISSION carry no icon or text.
     */
    NONE(0, 0, 0, "未做处理"),
    ACCEPTED(
        1,
        R.drawable.ic_im_c_toto_accepted,
        R.string.todo_share_accepted,
        "已接受"
    ),
    REJECTED(
        2,
        R.drawable.ic_im_c_todo_rejected,
        R.string.todo_share_rejected,
        "已拒绝"
    ),
    NO_PERMISSION(3, 0, 0, "无权限"),
    ;

    companion object {
        /**
         * A null or unknown code falls back to NONE; findLast returns the last match, which is the
         * only one because the codes are unique.
         */
        fun getAcceptStatusEnum(statusCode: Int?): AcceptStatusEnum {
            statusCode?.let {
                values().findLast { value ->
                    value.statusCode == statusCode
                }?.let {
                    return it
                }
            }
            return NONE
        }
    }
}
