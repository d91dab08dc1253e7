/*
 * Workspace card status, mapping a lowercase status string to its label, icon and color resources;
 * in getEnum, null, blank or unknown strings fall back to PENDING.
 */
package com.dorridor.npc.im.ai_flow.emums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.dorridor.npc.R

enum class AiReplyWorkspaceStatusEnum(
    val typeStr: String,
    @StringRes val statusStr: Int,
    @DrawableRes val icon: Int,
    @ColorRes val color: Int,
    desc: String,
) {
    PENDING("pending", R.string.work_pending_accept, R.drawable.icon_workspace_pending, R.color.workspace_pending_color,  "等待接受"),
    ACCEPTED("accepted", R.string.todo_share_accepted, R.drawable.icon_workspace_accepted, R.color.workspace_accepted_color, "已接受"),
    /**
     * DISMISS has no icon or color and passes 0 for both.
     */
    DISMISS("dismiss", R.string.dismiss,0,0,  "已删除"),
    ;

    companion object {
        fun getEnum(typeStr: String?): AiReplyWorkspaceStatusEnum {
            if (typeStr.isNullOrBlank()) {
                return PENDING
            }
            val type = entries.firstOrNull { it.typeStr.equals(typeStr, true) } ?: return PENDING
            return type
        }
        fun isAccepted(
            typeStr: String?
        ): Boolean {
            // Null or blank input means not accepted, while isPending treats the same input as
            // pending.
            if (typeStr.isNullOrBlank()) {
                return false
            }
            val enum = getEnum(typeStr)
            return enum.isAccepted()
        }

        fun isPending(
            typeStr: String?
        ): Boolean {
            // Unlike getEnum, this compares the string directly. An unknown value such as
            // "rejected" therefore gives false here, even though getEnum maps it to PENDING.
            if (typeStr.isNullOrBlank()) {
                return true
            }
            return typeStr.equals(PENDING.typeStr, true)
        }
    }


    fun isAccepted(): Boolean {
        return this == ACCEPTED
    }
    fun isPending(): Boolean {
        return this == PENDING
    }
}
