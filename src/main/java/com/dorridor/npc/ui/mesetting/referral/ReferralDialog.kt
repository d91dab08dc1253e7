/*
 * Shows the user's referral stats, referral link and referral message in a bottom sheet, with
 * buttons that copy the link or message. The constructor inflates the binding, wraps its root in
 * the sheet and wires the click listeners. show(source) logs an event, opens the sheet and starts
 * the fetch in initData. A successful fetch goes to bindData, which stores the response and fills
 * the views. A failed fetch or a null payload closes the sheet. The listeners all read the stored
 * response, so they do nothing until data has arrived.
 */
package com.dorridor.npc.ui.mesetting.referral

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import analytics.AgentTracker
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.entity.referral.ReferralDataResp
import com.dorridor.npc.extension.setForegroundColor
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import app.binding.ReferTeamsDialogBinding
import loading.showLoadingDialogDefaults

class ReferralDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(), IBinding<ReferTeamsDialogBinding> {
    override var binding: ReferTeamsDialogBinding? = null
    /**
     * Stays null until bindData receives a non-null response. Every click handler checks it, so
     * clicks made while loading are ignored.
     */
    private var referralData: ReferralDataResp? = null

    init {
        initBinding()
        // Must follow initBinding: binding is null until then, and the non-null assertion would
        // throw.
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root)
        initListener()
    }

    override fun initBinding() {
        binding = ReferTeamsDialogBinding.inflate(activity.layoutInflater)
    }

    private fun initData() {
        // The loading dialog is dismissed on both outcomes, so it never outlives the request.
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.getMyReferralData(object : ApiCallback<BaseDataBean<ReferralDataResp>>() {
            override fun onSuccess(bean: BaseDataBean<ReferralDataResp>) {
                activity.dismissLoadingDialog()
                bindData(bean.data)
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                // Closes the sheet on failure so an empty sheet is not left open.
                mBottomSheetDialog.dismiss()
            }
        }, activity)
    }

    private fun initListener() {
        binding?.apply {
            toolBar.setOnClickBack {
                mBottomSheetDialog.dismiss()
            }
            llInvitationStatistics.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                // Opens the team list only when at least one team was referred; missing data
                // counts as zero teams.
                if ((referralData?.teamCount ?: 0) > 0) {
                    ReferTeamsDialog(activity).show(referralData)
                }
            }
            llCongrats.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                // Uses the same rule as the statistics row, so both rows open the same dialog.
                if ((referralData?.teamCount ?: 0) > 0) {
                    ReferTeamsDialog(activity).show(referralData)
                }
            }
            ivReferLinkCopy.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                val link = referralData?.referralLink
                // A missing or blank link stops here, so no toast is shown and no event is sent.
                if (link.isNullOrBlank()) return@setOnClickListener
                val ok = MessageTextUtils.copyToClipboard(link, activity)
                if (ok) {
                    showToastSuccess(activity.getString(R.string.toast_copied))
                } else {
                    showToast(R.string.toast_copy_failed)
                }
                // Sent after every copy attempt, whether it succeeded or failed; funcType tells
                // link and text copies apart.
                AgentTracker.Events.sendEvent(
                    "Tanka_Click_SendMsg",
                    mutableMapOf("funcType" to "link")
                )
            }
            ivReferContentCopy.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                val content = referralData?.referralMessage?.content
                // A missing or blank message stops here, the same way as the link.
                if (content.isNullOrBlank()) return@setOnClickListener
                val ok = MessageTextUtils.copyToClipboard(content, activity)
                if (ok) {
                    showToastSuccess(activity.getString(R.string.toast_copied))
                } else {
                    showToast(R.string.toast_copy_failed)
                }
                AgentTracker.Events.sendEvent(
                    "Tanka_Click_SendMsg",
                    mutableMapOf("funcType" to "text")
                )
            }
        }
    }

    fun show(source: String) {
        AgentTracker.Events.sendEvent("Tanka_Referral_Click", mutableMapOf("source" to source))
        // The sheet opens before the fetch starts, and the data is fetched again on every show.
        mBottomSheetDialog.show()
        initData()
    }

    fun bindData(data: ReferralDataResp?) {
        if (data == null) {
            mBottomSheetDialog.dismiss()
            return
        }
        referralData = data
        binding?.apply {
            // The statistics row shows only when teamCount is above zero, which matches the click
            // rule above.
            llInvitationStatistics.visibility = (data.teamCount > 0).setGone()
            // The first $ is a literal, so a creditsEarned of 25 shows as "$25".
            tvCreditsEarnedCount.text = "$${data.creditsEarned}"
            tvTeamsReferredCount.text = data.teamCount.toString()
            val sb = SpannableStringBuilder(data.referralRule?.content.orEmpty())
            // Zero when the rule is missing, so every style range is then skipped.
            val contentLength = data.referralRule?.content?.length ?: 0
            // Apply the color and bold ranges sent with the rule text, skipping ranges outside it
            data.referralRule?.msgFontStyleList?.forEach { style ->
                val start = style.start
                val end = style.end
                // End is exclusive. For text of length 10, a range from 2 to 12 is skipped, 3 to 3
                // is skipped, and 0 to 10 is applied.
                if (start < 0 || start >= end || end > contentLength) return@forEach
                if (style.fontColor.isNotBlank()) {
                    sb.setForegroundColor(start, end, Color.parseColor(style.fontColor))
                }
                if (style.fontBold == 1) {
                    sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            tvReferLinkHint.text = sb

            tvReferLink.text =
                SpanBuilder
                    .create(data.referralLink)
                    .apply { append(" 11").setAlign(0) }
                    .build()

            val messageSpannable = SpanBuilder
                .create(data.referralMessage?.content.orEmpty())
                .apply { append(" 11").setAlign(0) }
                .build()
            val msgContent = data.referralMessage?.content.orEmpty()
            data.referralMessage?.msgFontStyleList?.forEach { style ->
                val start = style.start
                val end = style.end
                // Ranges are checked against the raw message length, not the spannable, so they
                // cannot reach the appended suffix.
                if (start < 0 || start >= end || end > msgContent.length) return@forEach
                // Unlike the rule text, each valid range gets the fixed brand color; the style's
                // own color and bold fields are not read here.
                messageSpannable.setForegroundColor(
                    start,
                    end,
                    ContextCompat.getColor(activity, R.color.token_Text_Brand)
                )
            }
            tvReferContent.text = messageSpannable
        }
    }
}
