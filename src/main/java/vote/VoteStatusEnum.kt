package vote

import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBVote

/**
 * A vote's status (DBVote.status) and the icon its cards show for it.
 */
enum class VoteStatusEnum(val typeCode: Int, @DrawableRes val iconRes: Int, val desc: String) {
    VOTING(0, R.drawable.ic_vote_green, "投票中"),
    VERIFIED(1, R.drawable.ic_vote_verification_right, "已认证"),
    EXPIRED(2, R.drawable.ic_vote_detail_expired, "已过期"),
    ;

    companion object {
        /** An unknown status or no vote shows as voting. */
        fun getIconRes(vote: DBVote?): Int = (values().firstOrNull { it.typeCode == vote?.status } ?: VOTING).iconRes

        fun getIconResId(vote: DBVote?): Int = getIconRes(vote)
    }
}
