package com.dorridor.npc.ui.emailchannel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import binding.EmailChannelBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.EmailMessagesResp
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.emails.EmailReplyReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.view.SwipeBackLayout
import app.log.Logger
import replytype.MarkStatus

/**
 * The unread-emails channel: the inbox as a stack of cards, the current email on top (fl_current)
 * and the next one behind it (fl_background). Swiping the current card away marks its email and
 * brings the next one up; with no email left the empty view shows.
 */
class EmailChannelFragment : BaseChatFragment<EmailChannelBinding>() {
    val TAG = "EmailChannelFragment"

    /** The loaded emails not yet swiped away, the current one first. */
    private val mEmails = mutableListOf<EmailModel>()
    private var mPageCursor: String? = null
    private var mHasNext = false
    private var mIsLoading = false
    private var mTotalCount = 0

    private var mCurrentCard: EmailChannelCardFragment? = null
    private var mBackgroundCard: EmailChannelCardFragment? = null

    /** Null shows the mail of every account; otherwise only this address. */
    var mCurrentEmailAddress: String? = null

    /** True until the first email content is shown: the card masks its web view meanwhile. */
    var mIsInitShowWebView = true

    var mChatMsgSendModeEnum = ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL

    // the channel takes no events (BaseChatFragment registers its pages with the event bus)
    override var mIsRegisterEventBus: Boolean
        get() = false
        set(_) {}

    override fun initBinding() {
        binding = EmailChannelBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.llBack.setOnClickListener { activity?.onBackPressed() }
        binding.llNext.setOnClickListener { nextEmail() }
        binding.llBackBottom.setOnClickListener { mCurrentCard?.scrollToEnd() }
        binding.bottomEdit.ivSend.setOnClickListener { if (!ClickGuard.isFastClick()) sendReply() }
        binding.llBackBottom.visibility = View.GONE
        binding.flBackground.visibility = View.GONE
        binding.rootLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding.rootLayout.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                (activity as? ChatDetailActivity)?.removeFragment(this@EmailChannelFragment, true)
            }

            override fun onRestore() {
                if (!isDestroy()) (activity as? ChatDetailActivity)?.restoreBackGroundFragment()
            }
        })
        freshBottomView(false, null)
        if (mChatInfoData != null) enterRoomByExt()
        if (arguments?.getBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT) == true) {
            (activity as? ChatDetailActivity)?.initBackGroundFragment()
        }
    }

    /** The reply box: its text goes to the current email's sender, in the email's thread. */
    private fun sendReply() {
        val email = mCurrentCard?.requireEmail() ?: return
        val text = binding?.bottomEdit?.etReply?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        showLoadingDialog()
        val reply = EmailReplyReq().apply {
            id = email.id; body = text; subject = "Re: ${email.subject ?: ""}"; to = listOfNotNull(email.from)
        }
        ApiManager.INSTANCE.replyEmail(null, reply, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                binding?.bottomEdit?.etReply?.setText("")
                showToastSuccess(R.string.toast_sent)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(R.string.common_send_failed)
            }
        }, this)
    }

    /** Loads the next page of the inbox; the first page replaces what is shown. */
    private fun loadEmails(isFirst: Boolean) {
        if (mIsLoading || isDestroy()) return
        mIsLoading = true
        if (isFirst) {
            mPageCursor = null
            showLoadingDialog()
        }
        ApiManager.INSTANCE.getEmailMessages(mCurrentEmailAddress, mPageCursor, PAGE_SIZE,
            object : ApiCallback<BaseDataBean<EmailMessagesResp>>() {
                override fun onSuccess(t: BaseDataBean<EmailMessagesResp>) {
                    mIsLoading = false
                    dismissLoadingDialog()
                    if (isDestroy()) return
                    val resp = t.data
                    mHasNext = resp?.hasNext == true
                    mPageCursor = resp?.pageCursor
                    mTotalCount = resp?.totalCount ?: 0
                    if (isFirst) mEmails.clear()
                    // An email already in the stack is not added twice.
                    resp?.content?.forEach { email -> if (mEmails.none { it.id == email.id }) mEmails.add(email) }
                    if (isFirst || mCurrentCard == null) showCurrentEmail() else if (mBackgroundCard == null) initBackgroundFragment()
                    refreshUnreadCount()
                }

                override fun onFailed(e: Throwable) {
                    mIsLoading = false
                    dismissLoadingDialog()
                    Logger.debug("loadEmails failed: ${e.message}", TAG)
                    // with no email left the paging stops, so the empty view does not ask for the failed page again at once
                    if (!isDestroy() && mEmails.isEmpty()) { mHasNext = false; showCurrentEmail() }
                }
            }, this)
    }

    /** Puts the first email of the stack on top, or the empty view when there is none. */
    private fun showCurrentEmail() {
        val binding = binding ?: return
        mCurrentCard?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        mCurrentCard = null
        clearBackgroundCard()
        val email = mEmails.firstOrNull()
        binding.layoutEmailChannelEmpty.root.visibility = if (email == null) View.VISIBLE else View.GONE
        if (email == null) {
            // the empty view draws the state it is given: a connected mailbox with nothing left
            binding.layoutEmailChannelEmpty.memoryCellEmptyView.setChannelStatus(ChannelTypeEnum.EMAIL.type, ConnectStatus.CONNECTED.status)
            freshBottomView(false, null)
            showHideTopOperator(false)
            refreshBackBottom(true)
            if (mHasNext) loadEmails(false)
            return
        }
        val card = EmailChannelCardFragment.newInstance(email, isInitBackgroundFragment = true, position = 0)
        mCurrentCard = card
        childFragmentManager.beginTransaction().replace(R.id.fl_current, card).commitAllowingStateLoss()
        // The stack is topped up before it runs dry.
        if (mEmails.size <= 2 && mHasNext) loadEmails(false)
    }

    private fun clearBackgroundCard() {
        mBackgroundCard?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        mBackgroundCard = null
        binding?.flBackground?.visibility = View.GONE
    }

    private fun refreshUnreadCount() {
        val binding = binding ?: return
        val count = maxOf(mTotalCount, mEmails.size)
        binding.tvUnreadCount.text = count.toString()
        binding.tvUnreadCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** Called by the current card once it is laid out: the next email waits behind it. */
    fun initBackgroundFragment() {
        if (isDestroy() || mBackgroundCard != null) return
        val next = mEmails.getOrNull(1) ?: return
        val card = EmailChannelCardFragment.newInstance(next, isInitWebView = false, position = 1)
        mBackgroundCard = card
        childFragmentManager.beginTransaction().replace(R.id.fl_background, card).commitAllowingStateLoss()
    }

    /** The current card started a swipe: the next email shows behind it. */
    fun startShowBackGroundFragment(dragRange: SwipeBackLayout.DragRange) {
        Logger.debug("startShowBackGroundFragment $dragRange", TAG)
        showHideBackGroundFragment(true)
    }

    /** The swipe moves on: the card behind follows it (moveWidth already scaled by the card). */
    fun onDragToLeftOrRight(dragRange: SwipeBackLayout.DragRange, moveWidth: Int, rangePercent: Int, isTouchUp: Boolean) {
        mBackgroundCard?.onBackgroundDragToLeftOrRight(dragRange, moveWidth, rangePercent, isTouchUp)
    }

    fun showHideBackGroundFragment(isShow: Boolean) {
        binding?.flBackground?.visibility = if (isShow && mBackgroundCard != null) View.VISIBLE else View.GONE
    }

    fun hideBackGroundFragment() {
        showHideBackGroundFragment(false)
    }

    /** The swipe was let go before it finished: the card behind goes back to rest. */
    override fun restoreBackGroundFragment() {
        mBackgroundCard?.restoreBackGroundFragment()
        hideBackGroundFragment()
    }

    /** A card was swiped away: its email is marked and the next one comes up. */
    fun removeFragment(fragment: EmailChannelCardFragment, markStatus: MarkStatus) {
        val email = fragment.requireEmail()
        email?.id?.let { ApiRequestUtil.emailMarkRead(it, markStatus.ordinal, true) }
        mEmails.removeAll { it.id == email?.id }
        if (mTotalCount > 0) mTotalCount--
        refreshUnreadCount()
        showCurrentEmail()
    }

    /** Skips the current email (e.g. deleted on the server) without marking it. */
    fun nextEmail() {
        if (mEmails.isEmpty()) return
        mEmails.removeAt(0)
        if (mTotalCount > 0) mTotalCount--
        refreshUnreadCount()
        showCurrentEmail()
    }

    /** Renders the current card's email in its web view container. */
    fun setEmailContent(webViewParent: ViewGroup, email: EmailModel, isInitBackgroundFragment: Boolean) {
        if (isDestroy()) return
        // Content of an email other than the current one is dropped, so a late load cannot
        // replace the page shown.
        if (email.id != mCurrentCard?.getEmailId()) return
        dismissLoadingDialog()
        EmailCacheHelper.webViewVisibility(webViewParent, true)
        if (email.body.isNullOrEmpty()) {
            email.body = getString(R.string.email_channel_no_preview)
        }
        EmailCacheHelper.propertyBody(email, "channel")
        mIsInitShowWebView = false
        if (isInitBackgroundFragment) initBackgroundFragment()
    }

    /** Shows the jump-to-bottom button while the card is not scrolled to its end. */
    fun refreshBackBottom(isBottom: Boolean) {
        binding?.llBackBottom?.visibility = if (isBottom) View.GONE else View.VISIBLE
    }

    /** The email content changed size: re-checks whether the card is at its end. */
    fun checkBottom() {
        val scrollView = mCurrentCard?.binding?.nsvContent ?: return
        refreshBackBottom(!scrollView.canScrollVertically(1))
    }

    fun freshBottomView(isShowBottom: Boolean, email: EmailModel?) {
        val binding = binding ?: return
        binding.llBottom.visibility = if (isShowBottom) View.VISIBLE else View.GONE
        if (email != null) {
            binding.ivEmailFlag.setImageResource(FlagStyleTypeEnum.getIconResId(email.flagStatus))
        }
    }

    /** The forward, flag and block buttons of the top bar; all hidden when isShow is false. */
    fun showHideTopOperator(
        isShow: Boolean,
        isShowForward: Boolean = true,
        isShowFlag: Boolean = true,
        isShowBlack: Boolean = true
    ) {
        val binding = binding ?: return
        binding.llRightOperator.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.ivForward.visibility = if (isShowForward) View.VISIBLE else View.GONE
        binding.ivEmailFlag.visibility = if (isShowFlag) View.VISIBLE else View.GONE
        binding.ivEmailBlack.visibility = if (isShowBlack) View.VISIBLE else View.GONE
    }

    /** Whether a touch at y (window coordinates) went down on the email content. */
    fun isDraggingContentLayout(y: Float): Boolean {
        val content = binding?.rlContent ?: return false
        val location = IntArray(2)
        content.getLocationInWindow(location)
        return y >= location[1] && y <= location[1] + content.height
    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        if (mChatInfoData == null || isNewIntent || mChatInfoData?.relatedId != chatInfoData.relatedId) {
            mChatInfoData = chatInfoData
            if (viewCreated && !isDestroy()) enterRoomByExt()
        }
    }

    override fun enterRoomByExt() {
        Logger.log(TAG, "enterRoom ${mChatInfoData?.title}")
        binding?.tvChannelTitle?.text = mChatInfoData?.title
        loadEmails(true)
    }

    override fun restoreBackLayout() {
        binding?.rootLayout?.restoreLayout()
    }

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        binding?.rootLayout?.setEnabledDragging(isEnabled)
        if (isChangeValue) mIsEnabledDragging = isEnabled
    }

    override fun onClickTimeline() {}

    override fun isStartDragging(): Boolean = binding?.rootLayout?.isDragging() == true

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {
        binding?.rootLayout?.setEnabledDragging(isEnabled)
    }

    override fun openedWorkBenchMenu() {}

    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {}

    override fun setPaddingTop() {}

    override fun onNewIntent(intent: Intent?) {
        if (mChatInfoData != null && !isDestroy()) enterRoomByExt()
    }

    override fun isNormalChatMsgSendMode(): Boolean =
        mChatMsgSendModeEnum == ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL

    override fun setEnabledRightSideBar(isEnabled: Boolean) {}

    override fun isBackPressed(): Boolean = true

    companion object {
        private const val PAGE_SIZE = 20

        fun newInstance(chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false): EmailChannelFragment {
            val fragment = EmailChannelFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment)
            }
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
