package com.dorridor.npc.ui.chatverify.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessageInner
import vote.VerifyCode

/**
 * One verification on a vote card: the verifier's answer as a tag, then what they wrote, with the
 * searched words marked.
 */
class VoteVerificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bindData(message: DBMessageInner?, verifyCode: Int, searchKeyword: String?) {
        val status = when (verifyCode) {
            VerifyCode.AGREE.code -> context.getString(R.string.terms_updated_confirm_btn_agree)
            VerifyCode.DISAGREE.code -> context.getString(R.string.terms_updated_btn_disagree)
            else -> ""
        }
        val content = message?.content.orEmpty()
        val text = SpannableString(if (status.isEmpty()) content else "$status $content")
        if (status.isNotEmpty()) {
            val agree = verifyCode == VerifyCode.AGREE.code
            text.setSpan(
                VerifyTextSpan(
                    context = context,
                    titleSizeRes = R.dimen.FontSize_Detail,
                    titleColorRes = if (agree) R.color.vote_agree_text else R.color.vote_disagree_text,
                    tagBgColorRes = if (agree) R.color.vote_agree_background else R.color.vote_disagree_background,
                    radiusGroupRadiusRes = R.dimen.PX_1
                ),
                0, status.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!searchKeyword.isNullOrEmpty()) {
            var from = text.indexOf(searchKeyword, status.length, ignoreCase = true)
            while (from >= 0) {
                text.setSpan(ForegroundColorSpan(Color.parseColor("#1E6FFF")), from, from + searchKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = text.indexOf(searchKeyword, from + searchKeyword.length, ignoreCase = true)
            }
        }
        setText(text)
    }

    /** The card's text colour; null keeps the default. */
    fun setTextColor(colorResId: Int?) {
        colorResId ?: return
        setTextColor(ContextCompat.getColor(context, colorResId))
    }
}
