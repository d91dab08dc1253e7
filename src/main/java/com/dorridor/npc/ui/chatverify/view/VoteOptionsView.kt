package com.dorridor.npc.ui.chatverify.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorridor.npc.db.entity.DBVote

/**
 * A vote card's options, one VoteOptionItemView each. Choosing an option clears the others' checks
 * (one choice a vote); new options from the server redraw the rows.
 */
class VoteOptionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var msgId: String? = null
    private var vote: DBVote? = null
    private var isHidePermission = false
    private var clickListener: VoteView.VoteClickListener? = null
    private var textColorResId: Int? = null

    init {
        orientation = VERTICAL
    }

    fun bindOptions(
        msgId: String?,
        vote: DBVote?,
        sendByMe: Boolean,
        isHidePermission: Boolean,
        clickListener: VoteView.VoteClickListener?,
        voteView: VoteView,
        textColorResId: Int?,
    ) {
        this.msgId = msgId
        this.vote = vote
        this.isHidePermission = isHidePermission
        this.clickListener = clickListener
        this.textColorResId = textColorResId
        refreshOptions(isHidePermission, textColorResId)
    }

    /** Draws the rows again from the vote's current options. */
    fun refreshOptions(isHidePermission: Boolean, textColorResId: Int?) {
        this.isHidePermission = isHidePermission
        this.textColorResId = textColorResId
        val options = vote?.optionInfo?.toList().orEmpty()
        while (childCount > options.size) removeViewAt(childCount - 1)
        options.forEachIndexed { index, option ->
            val row = getChildAt(index) as? VoteOptionItemView
                ?: VoteOptionItemView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
            row.bindVote(
                msgId, vote, option, isHidePermission, clickListener, textColorResId,
                freshAdapterBack = { refreshOptions(this.isHidePermission, this.textColorResId) },
                changePermission = { refreshOptions(this.isHidePermission, this.textColorResId) },
                freshOtherBack = { optionId, selected ->
                    for (i in 0 until childCount) {
                        val other = getChildAt(i) as? VoteOptionItemView ?: continue
                        if (options.getOrNull(i)?.optionId != optionId) other.setVoteSelect(selected)
                    }
                },
            )
        }
    }
}
