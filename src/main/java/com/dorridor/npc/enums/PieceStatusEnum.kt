/*
 * Describes each piece visibility status by numeric code, display string resource, background
 * drawable and note. The companion resolves a raw, possibly null code to a constant and answers
 * read-status and visibility checks.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 状态码0：不可见 1：仅自己可见（不可分享，不可分发）2：分享可见至All 3：分享可见至Selected Members（可分发）
 */
enum class PieceStatusEnum(
    val statusCode: Int,
    val viewStr: Int,
    val bgRes: Int,
    val desc: String
) {
    PIECE_STATUS_GONE(
        0,
        R.string.chat_visible_piece,
        R.drawable.slt_chat_receive_msg_bg,
        "无头"
    ),
    PIECE_STATUS_INVISIBLE(
        1,
        R.string.chat_visible_piece,
        R.drawable.slt_chat_out_lock_msg_bg,
        "黄头，仅自己可见"
    ),
    PIECE_STATUS_VISIBLE(
        2,
        R.string.chat_visible_piece_to_all,
        R.drawable.slt_chat_out_msg_bg,
        "绿头,已分享至聊天"
    ),
    PIECE_STATUS_SELECTED_MEMBERS_VISIBLE(
        3,
        R.string.todo_share_visible_selected_members,
        R.drawable.slt_chat_out_msg_bg,
        "绿头,分享给部分成员"
    );

    @JvmName("bgResOf")
    fun getBgRes(): Int {
        return bgRes
    }

    @JvmName("descOf")
    fun getDesc(): String {
        return desc
    }

    @JvmName("statusCodeOf")
    fun getStatusCode(): Int {
        return statusCode
    }

    @JvmName("viewStrOf")
    fun getViewStr(): Int {
        return viewStr
    }

    companion object {
        /**
         * Scans constants in declaration order and returns the first whose code equals statusCode.
         * Null never matches, so null and an unknown code such as 9 both fall back to
         * PIECE_STATUS_GONE.
         */
        fun getPieceStatusEnum(statusCode: Int?): PieceStatusEnum {
            for (pse in PieceStatusEnum.values()) {
                if (statusCode != null && pse.getStatusCode() == statusCode) {
                    return pse
                }
            }
            return PIECE_STATUS_GONE
        }

        fun isSupportReadStatus(statusCode: Int?): Boolean {
            val status = getPieceStatusEnum(statusCode)
            // Through the fallback, null and unknown codes count as GONE and give true; only code
            // 1 gives false.
            return status == PIECE_STATUS_VISIBLE || status == PIECE_STATUS_SELECTED_MEMBERS_VISIBLE
                    || status == PIECE_STATUS_GONE
        }

        fun isVisiblePiece(statusCode: Int?): Boolean {
            // Compares the raw code without the fallback, so only 2 and 3 give true; null, 0 and
            // unknown codes give false.
            return statusCode == PIECE_STATUS_VISIBLE.getStatusCode() || statusCode == PIECE_STATUS_SELECTED_MEMBERS_VISIBLE.getStatusCode()
        }
    }
}
