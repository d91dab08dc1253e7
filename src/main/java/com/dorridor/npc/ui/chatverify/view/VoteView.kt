/*
 * Renders one vote card in a chat from a DBVote: the quoted source messages, the options block,
 * the voters still to vote, the verification section and the execution section, all inside one
 * inflated VoteItemBinding. Each constructor inflates the binding first and then wires the click
 * handlers and builds three list adapters, so every adapter exists before any bind. Callers go
 * through bindVote, or through setVoteData, which wraps a simpler listener. bindVote stores the
 * vote and its flags in fields and then runs the section updaters in a fixed order, because later
 * steps read those fields and the visibility an earlier step leaves behind. Taps inside the card
 * go to the stored VoteClickListener, but the verify and execution-mark buttons open
 * LannoRixActivity directly.
 */
package com.dorridor.npc.ui.chatverify.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import vote.VoteAuthUtil
import app.binding.VoteItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.isExecuted
import com.dorridor.npc.extension.isExistNoAgree
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isHideLannoRix
import com.dorridor.npc.extension.isNonUserExecution
import com.dorridor.npc.extension.isVerified
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.view.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.substringNameMaxLen
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.weight.image.CombineImageLayout
import com.drake.brv.utils.setup

/**
 * 单个投票卡片视图
 */
class VoteView : FrameLayout, IBinding<VoteItemBinding> {
    /**
     * Set by initBinding in every constructor and read with `!!` throughout, so every method here
     * expects it to be non-null.
     */
    override var binding: VoteItemBinding? = null
    /**
     * Id of the chat message that carries this vote. The verify and execution-mark buttons use it
     * to look up the session id, session type and time they pass to LannoRixActivity.
     */
    private var msgId: String? = null
    /**
     * The vote currently shown. The click wrappers, updateWaitUsers, updateOptions and
     * setVerification read this field rather than a parameter, so bindVote must assign it before
     * calling them.
     */
    private var vote: DBVote? = null
    /**
     * Passed on to the options view and used to pick the background colour of the "executed"
     * label.
     */
    private var sendByMe = false
    /**
     * When true, the permission-based verify entry is hidden and the waiting state is shown
     * instead; the flag is also passed on to the options view.
     */
    private var isHidePermission = false
    /**
     * Receives all tap and long-press events from the card and its lists. It is replaced on each
     * non-null bind.
     */
    private var clickListener: VoteClickListener? = null
    /**
     * Adapter for the quoted source messages. Being lateinit, it has to be created by
     * initSourceList, which each constructor reaches through bindListeners, before setSourceMsg
     * runs.
     */
    private lateinit var mAdapter : BaseModuleAdapter<DBMessageInner>
    /**
     * Copy of the vote's quoted messages from the latest bind. Only its first three entries reach
     * the adapter.
     */
    private val sourceMsgList = mutableListOf<DBMessageInner>()
    private lateinit var mWaitVoteUsersAdapter : BaseModuleAdapter<DBContact>
    private lateinit var mVerificationAdapter : BaseModuleAdapter<DBMessageInner>
    /**
     * Highlighted in the source-message text and passed to each verification row. Null or empty
     * turns highlighting off.
     */
    private var searchKeyword: String? = null
    /**
     * Optional colour resource id passed to the options view and to the verification rows; null is
     * passed through unchanged.
     */
    private var textColorResId: Int? = null
    /**
     * All three constructors run the same two steps in the same order. bindListeners dereferences
     * binding, so initBinding has to come first.
     */
    constructor(context: Context): super(context){
        initBinding()
        bindListeners()
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initBinding()
        bindListeners()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        initBinding()
        bindListeners()
    }

    /**
     * Builds the adapter for quoted messages. Each row shows the sender name and a colon, unless
     * the sender is the user's own contact, followed by text from ChatVerifyUtils.getMsgIdText,
     * with the search keyword highlighted.
     */
    private fun initSourceList(){
        mAdapter = object : BaseModuleAdapter<DBMessageInner>(R.layout.layout_item_vote_source_msg){
            override fun mConvert(holder: BaseViewHolder, data: DBMessageInner, position: Int) {
                val tvMsg = holder.getView<TextView>(R.id.tv_source_msg)
                var msgText = when {
                    ChatVerifyUtils.isSelfContact(data) -> ""
                    else -> "${data.senderName.orEmpty().substringNameMaxLen()}: "
                }
                // The line limit depends on how many rows are shown. With 1 row that row gets 3
                // lines. With 2 rows, a self-sent row gets 2 lines and the other row gets 1. With
                // 3 rows each row gets 1.
                val maxLine = if(mAdapter.itemCount == 1) 3 else if(mAdapter.itemCount == 2 && ChatVerifyUtils.isSelfContact(data)) 2 else 1
                tvMsg.maxLines = maxLine
                msgText += ChatVerifyUtils.getMsgIdText(context, data)
                tvMsg.text = msgText.highlightText()
            }
        }
        mAdapter.addChildClickViewIds(R.id.tv_source_msg)
        mAdapter.addChildClickViewIds(R.id.tv_verify)
        mAdapter.addChildLongClickViewIds(R.id.tv_source_msg)
        // A tap on tv_verify inside a row calls onVerify; a tap on the message text calls onClick.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.tv_verify -> clickListener?.onVerify()
                    else -> clickListener?.onClick()
                }
        }
        // Returning true consumes the long press, so no normal click fires after it.
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            clickListener?.onLongClick()
            true
        }
        binding!!.rvSourceMsg.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.rvSourceMsg.adapter = mAdapter
    }

    /**
     * Wires the card-level handlers and then creates the three adapters. After this runs, the
     * lateinit adapters are safe to use in bindVote.
     */
    private fun bindListeners() {
        setOnClickListener {
            clickListener?.onClick()
        }
        setOnLongClickListener {
            clickListener?.onLongClick()
            true
        }
        this.binding!!.tvVerify.setOnClickListener {
            // The fast-click guard drops repeated taps, so one burst of taps opens the screen only
            // once.
            if(ClickGuard.AppRouteChecker.isFastClick()){
                return@setOnClickListener
            }
            // If the message lookup finds nothing, the session id, session type and time are all
            // passed as null, while the vote id and msgId are still passed.
            val message = DBManager.getMessageByMsgId(msgId)
            LannoRixActivity.LannoRixLauncher.launch(
                context,
                vote?.dataId, sourceMsgId = msgId, sourceSession = message?.sessionId,
                sourceSessionType = message?.sessionType,
                sourceTime = message?.createTime
            )
        }
        this.binding!!.tvExecutionMark.setOnClickListener {
            if(ClickGuard.AppRouteChecker.isFastClick()){
                return@setOnClickListener
            }
            val message = DBManager.getMessageByMsgId(msgId)
            // Same launch as the verify button, plus isGoExecution = true.
            LannoRixActivity.LannoRixLauncher.launch(
                context,
                vote?.dataId, sourceMsgId = msgId, sourceSession = message?.sessionId,
                sourceSessionType = message?.sessionType,
                sourceTime = message?.createTime,
                isGoExecution = true
            )
        }
        binding!!.llVerification.setOnLongClickListener {
            clickListener?.onLongClick()
            true
        }
        binding!!.groupVerificationEnd.setOnLongClickListener {
            clickListener?.onLongClick()
            true
        }
        binding!!.llVerification.setOnClickListener {
            if(ClickGuard.AppRouteChecker.isFastClick()){
                return@setOnClickListener
            }
            clickListener?.onClick()
        }
        binding!!.groupVerificationEnd.setOnClickListener {
            if(ClickGuard.AppRouteChecker.isFastClick()){
                return@setOnClickListener
            }
            clickListener?.onClick()
        }
        initSourceList()
        initWaitUserList()
        initVerificationList()
    }
    /**
     * Builds the verification list. setVerification fills it with the main verify message first
     * and any extra verify messages after it.
     */
    fun initVerificationList(){
        mVerificationAdapter = object : BaseModuleAdapter<DBMessageInner>(R.layout.item_vote_card_verification){
            override fun mConvert(holder: BaseViewHolder, data: DBMessageInner, position: Int) {
                val verifyView = holder.getView<VoteVerificationView>(R.id.vote_verification_view)
                // Row 0 is the main verify message, so it shows the vote-level verifyCode (0 when
                // there is no vote). Every later row shows that message's own verifyCode.
                if (position == 0) {
                    verifyView.bindData(data, vote?.verifyCode ?: 0, searchKeyword)
                } else {
                    verifyView.bindData(data, data.verifyCode, searchKeyword)
                }
                verifyView.setTextColor(textColorResId)
            }
        }
        mVerificationAdapter.setOnItemClickListener { adapter, view, position ->
            clickListener?.onClick()
        }
        mVerificationAdapter.setOnItemLongClickListener { adapter, view, position ->
            clickListener?.onLongClick()
            true
        }
        binding!!.rvVerified.setup(isNested = false).adapter = mVerificationAdapter
    }
    /**
     * Builds the horizontal row of avatars for people who still have to vote. Avatars overlap, and
     * a "More" placeholder can be added at the end.
     */
    fun initWaitUserList(){
        mWaitVoteUsersAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_poll_view_option_voted_head){
            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                val ivHead = holder.getView<CombineImageLayout>(R.id.iv_option_head)
                val vShaDowBg: View = holder.getView(R.id.view_share_head)
                vShaDowBg.visibility = true.setGone()
                // The "More" placeholder created in updateWaitUsers has no real contact. It shows
                // its drawable in the separate more-icon view and hides the avatar.
                // BaseViewHolder.setGone(id, true) hides a view.
                if ("More" == data.contactId) {
                    holder.setGone(R.id.iv_option_head_more, false)
                    holder.setGone(R.id.iv_option_head, true)
                    val ivHeadMore = holder.getView<ImageView>(R.id.iv_option_head_more)
                    ivHeadMore.setImageResource(data.tempAvatarResId)
                } else {
                    holder.setGone(R.id.iv_option_head_more, true)
                    holder.setGone(R.id.iv_option_head, false)
                    ivHead.showHead(data)
                }
                val clL = holder.getView<CustomCardView>(R.id.fl_option_head)
                val params = clL.layoutParams as RecyclerView.LayoutParams
                // Every avatar after the first is pulled left by PX_10, so the avatars overlap.
                params.marginStart =
                    if (position == 0) 0 else -context.resources.getDimensionPixelOffset(R.dimen.PX_10)
                clL.layoutParams = params
                // Earlier avatars get a higher Z, so they draw on top. With 6 items, position 0
                // gets Z 6 and position 5 gets Z 1.
                clL.translationZ = (mWaitVoteUsersAdapter.data.size - position).toFloat()
            }
        }
        mWaitVoteUsersAdapter.setOnItemClickListener { _, _, _ ->
            clickListener?.onClick()
        }
        mWaitVoteUsersAdapter.setOnItemLongClickListener { _, _, _ ->
            clickListener?.onLongClick()
            true
        }
        binding!!.rvWaitVoteUsers.setup(LinearLayoutManager.HORIZONTAL, isNested = false).adapter = mWaitVoteUsersAdapter
    }

    /**
     * onVerify is fired only by the tv_verify view inside a source-message row. The card's own
     * tvVerify button launches LannoRixActivity itself and does not call the listener.
     */
    interface VoteClickListener{
        fun onClick()
        fun onLongClick()
        fun onVerify()
    }

    /** Hears a tap on the card (or its verify button) with the vote the card shows. */
    interface OnVoteViewClickListener {
        fun onVoteViewClick(vote: DBVote?)
    }

    /** Shows the vote; a tap on the card or its verify button hands the vote to [listener]. */
    fun setVoteData(msgId: String?, vote: DBVote?, showResult: Boolean = false, listener: OnVoteViewClickListener? = null) =
        bindVote(msgId, vote, clickListener = listener?.let { l ->
            object : VoteClickListener {
                // Reads the vote field at tap time, so the listener gets the vote bound most
                // recently. Long presses are ignored.
                override fun onClick() = l.onVoteViewClick(this@VoteView.vote)
                override fun onLongClick() {}
                override fun onVerify() = l.onVoteViewClick(this@VoteView.vote)
            }
        })

    /**
     * Main entry point for showing a vote. A null vote hides the card. Otherwise every field is
     * overwritten and each section is refreshed.
     */
    fun bindVote(
        msgId: String?,
        vote: DBVote?,
        sendByMe: Boolean = false,
        isHidePermission: Boolean = false,
        clickListener: VoteClickListener? = null,
        searchKeyword: String? = null,
        extTextColorResId: Int? = null
    ) {
        // A null vote returns before any field is written, so the previous vote, msgId and
        // listener stay stored while the card is hidden.
        if (vote == null) {
            visibility = GONE
            return
        }
        textColorResId = extTextColorResId
        this.isHidePermission = isHidePermission
        this.msgId = msgId
        this.vote = vote
        this.sendByMe = sendByMe
        this.clickListener = clickListener
        this.searchKeyword = searchKeyword
        visibility = VISIBLE
        // The order matters here. setDashLine reads groupOptions visibility, so it must run after
        // updateOptions. updateWaitUsers and setVerification read the vote field, so they must run
        // after the assignments above.
        updateWaitUsers()
        setSourceMsg(vote.quotedMessages)
        updateOptions(vote, isHidePermission)
        setVerification(vote)
        setExecution(vote)
        setDashLine(vote)
    }

    private fun setDashLine(voteData: DBVote){
        if(voteData.isVerified){
            binding!!.dashLine0.setDashed(false)
            binding!!.dashLine1.setDashed(false)
            binding!!.dashLine2.setDashed(false)
            binding!!.dashLine3.setDashed(false)
            binding!!.dashLine4.setDashed(false)
            binding!!.dashLine5.setDashed(false)
            binding!!.dashLine6.setDashed(false)
            binding!!.dashLine7.setDashed(false)
            binding!!.dashLine8.setDashed(false)
            binding!!.dashLine9.setDashed(false)
            binding!!.dashLine10.setDashed(false)
            binding!!.dashLine11.setDashed(false)
        }
        else{
            if(voteData.optionInfo.none { it.selfSelected } && binding!!.groupOptions.visibility == View.VISIBLE){
                binding!!.dashLine0.setDashed(true)
                binding!!.dashLine1.setDashed(true)
                binding!!.dashLine2.setDashed(true)
                binding!!.dashLine3.setDashed(true)
                binding!!.dashLine4.setDashed(true)
                binding!!.dashLine5.setDashed(true)
                binding!!.dashLine6.setDashed(true)
                binding!!.dashLine7.setDashed(true)
                binding!!.dashLine8.setDashed(true)
                binding!!.dashLine9.setDashed(true)
                binding!!.dashLine10.setDashed(true)
                binding!!.dashLine11.setDashed(true)
            }
            else{
                binding!!.dashLine0.setDashed(false)
                binding!!.dashLine1.setDashed(false)
                binding!!.dashLine2.setDashed(false)
                binding!!.dashLine3.setDashed(false)
                binding!!.dashLine4.setDashed(true)
                binding!!.dashLine5.setDashed(false)
                binding!!.dashLine6.setDashed(false)
                binding!!.dashLine7.setDashed(true)
                binding!!.dashLine8.setDashed(false)
                binding!!.dashLine9.setDashed(false)
                binding!!.dashLine10.setDashed(false)
                binding!!.dashLine11.setDashed(false)
            }
        }
        val needVerification = voteData.isVerified
        // These early returns use the same condition as setExecution's shouldShow, so the
        // execution connector lines are styled only when the execution section is visible.
        if(voteData.isNonUserExecution || voteData.isExpired){
            return
        }
        if(!needVerification && !LoginUserHelper.getInstance().isCurrentUser(voteData.executor?.userId)){
            return
        }
        val voteExecuted = voteData.isExecuted
        // The start and centre execution lines stay dashed until the vote is verified. The end
        // line stays dashed until it is executed. The point switches from the ring icon to a plain
        // colour once executed.
        binding!!.dashLineExecutionStart.setDashed(!needVerification)
        binding!!.dashLineExecutionCenter.setDashed(!needVerification)
        binding!!.dashPointExecution.setBackgroundResource(if (voteExecuted) R.color.token_Text_Secondary else R.drawable.icon_verify_ring)
        binding!!.dashLineExecutionEnd.setDashed(!voteExecuted)
    }

    /**
     * 更新投票选项
     */
    fun updateOptions(vote: DBVote, mIsHidePermission: Boolean) {
        if (vote.optionInfo.isEmpty() || vote.totalCount == 0) {
            if (binding!!.groupOptionsContent.childCount > 0) {
                (binding!!.groupOptionsContent.getChildAt(0) as VoteOptionsView).refreshOptions(
                    false,textColorResId
                )
            }
            binding!!.groupOptions.visibility = false.setGone()
            return
        }
        binding!!.groupOptions.visibility = true.setGone()
        val optionsView = if (binding!!.groupOptionsContent.childCount > 0) {
            binding!!.groupOptionsContent.getChildAt(0) as VoteOptionsView
        } else {
            val newOptionsView = VoteOptionsView(context)
            binding!!.groupOptionsContent.addView(newOptionsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            newOptionsView
        }
        optionsView.bindOptions(
            msgId,
            this.vote,
            sendByMe,
            mIsHidePermission,
            clickListener,
            this,
            textColorResId
        )
    }

    /**
     * Replaces the stored list, then shows at most the first three quoted messages. With 5 quoted
     * messages, only the first 3 get rows.
     */
    private fun setSourceMsg(msgList: List<DBMessageInner>) {
        // 更新消息数据源
        sourceMsgList.clear()
        sourceMsgList.addAll(msgList)
        if(sourceMsgList.isEmpty()){
            binding!!.rvSourceMsg.visibility = false.setGone()
            // setList(null) runs only when the adapter still holds rows from an earlier bind,
            // which avoids an extra refresh when it is already empty.
            if(mAdapter.data.isNotEmpty()){
                mAdapter.setList(null)
            }
            return
        }
        binding!!.rvSourceMsg.visibility = true.setGone()
        mAdapter.setList(sourceMsgList.take(3))
    }

    /**
     * Shows either the pending state or the completed list. Both permission groups are hidden
     * first, so a previous bind's state cannot persist.
     */
    private fun setVerification(voteData: DBVote) {
        binding!!.groupVerificationWaiting.visibility = false.setGone()
        binding!!.groupVerificationGoVerify.visibility = false.setGone()
        if (voteData.verifyMessage == null) {
            // The pending verifier's avatar is looked up as a contact first, then as a session. If
            // neither is found, the avatar is hidden.
            binding!!.flWaitVerifyUserHead.visibility = (!voteData.latestVerifyCandidate.isNullOrEmpty()).setGone()
            binding!!.rvVerified.visibility = false.setGone()
            binding!!.groupVerificationEnd.visibility = false.setGone()
            if (!voteData.latestVerifyCandidate.isNullOrEmpty()) {
                val contact = DBManager.getDBContactById(voteData.latestVerifyCandidate)
                if (contact != null) {
                    binding!!.ivWaitVerifyUser.showHead(contact)
                } else {
                    val session = DBManager.getDBSession(voteData.latestVerifyCandidate)
                    if (session != null) {
                        binding!!.ivWaitVerifyUser.showHead(session)
                    } else {
                        binding!!.flWaitVerifyUserHead.visibility = false.setGone()
                    }
                }
            }
            // Example: not expired, with verify permission and not hidden, gives
            // groupVerificationGoVerify shown and groupVerificationWaiting hidden. If expired,
            // waiting is shown and go-verify stays hidden from the reset above.
            binding!!.groupVerificationWaiting.visibility = (
                voteData.isExpired ||
                        !VoteAuthUtil.hasVerifyPermission(vote?.auths)
            ||isHidePermission).setGone()
            if(!voteData.isExpired){
                binding!!.groupVerificationGoVerify.visibility = (VoteAuthUtil.hasVerifyPermission(vote?.auths)&&!isHidePermission).setGone()
            }
            return
        }
        // Once a verify message exists, the pending avatar is hidden and the completed group and
        // list are shown.
        binding!!.flWaitVerifyUserHead.visibility = false.setGone()
        binding!!.groupVerificationEnd.visibility = true.setGone()
        binding!!.rvVerified.visibility = true.setGone()
        val verifyMessageList = mutableListOf<DBMessageInner>()
        verifyMessageList.add(voteData.verifyMessage!!)
        if(!voteData.verifyMstList.isNullOrEmpty()) verifyMessageList.addAll(voteData.verifyMstList!!)
        mVerificationAdapter.setList(verifyMessageList)
    }


    /**
     * An empty string gives an empty span. Without a keyword the text stays plain. Otherwise every
     * occurrence of the keyword is highlighted with base_color, not bold.
     */
    private fun String.highlightText(): SpannableString {
        if (TextUtils.isEmpty(this)) return SpannableString("")
        return if (searchKeyword.isNullOrEmpty()) {
            SpannableString(this)
        } else {
            val keywords = arrayOf(searchKeyword ?: "").asList()
            KeywordHighlighter.highlightAll(ContextCompat.getColor(context, R.color.base_color), this, keywords, isBold = false)
        }
    }

    /**
     * The execution section shows only for votes that are not expired and not marked
     * isNonUserExecution, and only when the current user is the executor or the vote is verified.
     */
    private fun setExecution(voteData: DBVote) {
        val showExecutionWidget = !voteData.isNonUserExecution && !voteData.isExpired
        val needVerification = voteData.isVerified
        val isExecutor = LoginUserHelper.getInstance().isCurrentUser(voteData.executor?.userId)
        val shouldShow = showExecutionWidget && (isExecutor || needVerification)
        binding!!.llExecution.visibility = shouldShow.setGone()
        if (!shouldShow) {
            return
        }
        val voteExecuted = voteData.isExecuted
        // The "mark as executed" entry appears only for the executor of a verified, not yet
        // executed vote where isExistNoAgree is false. In all other visible cases the title is
        // shown instead.
        val showExecutionEntry = isExecutor &&
                needVerification &&
                !voteData.isExistNoAgree &&
                voteExecuted.not()
        binding!!.tvExecutionMark.visibility = showExecutionEntry.setGone()
        binding!!.llExecutionTitle.visibility = (!showExecutionEntry).setGone()
        // Since the entry is never shown for an executed vote, this is effectively true only once
        // the vote is executed.
        val showExecutionHead = voteExecuted && showExecutionEntry.not()
        binding!!.llExecutionEdHead.visibility = showExecutionHead.setGone()
        // Avatar and name come from the local contact first, then fall back to the executor's own
        // headImgUrl and fullName.
        val executorHead = DBContactsManage.getDBContactByShowAvatar(voteData.executor?.userId).orStr(voteData.executor?.headImgUrl)
        val executorName = DBContactsManage.getDBContactByShowName(voteData.executor?.userId).orStr(voteData.executor?.fullName)
        binding!!.ivExecutionUser.setUrls(
            UrlBean(executorHead, executorName)
        )
        // Example: a verified vote not yet executed, viewed by someone other than the executor,
        // shows the title and this waiting avatar but no mark entry.
        binding!!.flWaitExecution.visibility = (showExecutionEntry.not() && !voteExecuted).setGone()
        if (!voteExecuted) {
            binding!!.ivWaitExecutionUser.setUrls(
                UrlBean(executorHead, executorName)
            )
        }
        binding!!.tvExecutionDone.visibility = voteExecuted.setGone()
        binding!!.tvExecutionDone.setBackgroundResource(
            if (sendByMe) R.color.token_Surface_Brand_30 else R.color.token_Surface_Active_Primary
        )
    }

    /**
     * Shows up to 5 avatars of voters still to vote, plus a "More" item when there are more ids
     * than contacts found. For example, 8 ids with 5 contacts found gives 6 items. Reads the vote
     * field, so it depends on bindVote having set it.
     */
    fun updateWaitUsers() {
        val needVote = vote?.votersToVote
        if (isHideLannoRix(vote) || needVote.isNullOrEmpty()){
            mWaitVoteUsersAdapter.setList(null)
            binding!!.rvWaitVoteUsers.visibility = false.setGone()
        }
        else{
            val list = mutableListOf<DBContact>()
            list.addAll(DBManager.getDBContactListByIdList(needVote, needCombineData = true, maxCount = 5).orEmpty())
            // If no contacts are found for a non-empty id list, the row stays visible but empty,
            // and no "More" item is added.
            if (list.isNotEmpty() && needVote.size > list.size) {
                val moreContact = DBContact()
                moreContact.tempAvatarResId = R.drawable.icon_poll_option_head_more
                moreContact.contactId = "More"
                list.add(moreContact)
            }
            binding!!.rvWaitVoteUsers.visibility = true.setGone()
            mWaitVoteUsersAdapter.setList(list)
        }
    }
    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        binding = VoteItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The property's own JVM getter already uses the name getBinding, so this function is renamed
     * for Java callers to avoid a clash.
     */
    @JvmName("getBindingValue")
    fun getBinding(): VoteItemBinding? {
        return binding
    }

    @JvmName("setBindingValue")
    fun setBinding(value: VoteItemBinding?) {
        binding = value
    }
}
