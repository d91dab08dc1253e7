/*
 * Shows one email's detail view as a child card fragment in fl_current, with a reply bar, a flag
 * button and a menu, and handles both typed replies and AI-generated smart replies for that email.
 * A typed reply goes from sendReply to EmailCacheHelper.requestEditorContent and then to
 * requestSendReply, which builds an EmailReplyReq and posts it through ApiManager while a timeout
 * timer runs. A smart reply starts from the pull-up gesture or a voice recording and first writes
 * a smart-reply DBDraft. A Realm change listener on the drafts then feeds refreshSmartReply, which
 * types the text into the input and updates the thinking state. The send-mode field and the
 * thinking flag have setters that rebuild the bottom bar, so most state changes go through them.
 * Nearly every UI path checks isDestroy first, because posted callbacks and network replies can
 * arrive after the view is gone.
 */
package com.dorridor.npc.ui.emailchannel

import com.dorridor.npc.extension.addAgentBySensors
import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.emails.EmailReplyReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.DBThirdPartyEmail
import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.entity.chat.DBDraft
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setKeepScreenOn
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.TypeWriterHelper
import com.dorridor.npc.im.smart_reply.SmartReplyDelegate
import com.dorridor.npc.im.smart_reply.SmartReplyFlowHelper
import com.dorridor.npc.im.smart_reply.SmartReplyHttpUtil
import com.dorridor.npc.im.smart_reply.SmartReplyUtil
import com.dorridor.npc.im.smart_reply.SmartScenarioCodeEnum
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.im.view.VoiceRecordListener
import com.dorridor.npc.im.view.VoiceRecordModeEnum
import com.dorridor.npc.im.view.VoiceRecordView
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.emailchannel.dialog.EmailReplyDialog
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.ui.thirdparty.ChannelStatusHelper
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.NPCEditText
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.pop.FlagFilterPopup
import com.dorridor.npc.weight.pop.SmartReplyNoneLimitPop
import app.binding.FragmentEmailDetailBinding
import app.binding.SmartReplyBinding
import flag.FlagChannelTypeEnum
import io.reactivex.disposables.Disposable
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import java.io.File
import loading.showLoadingDialog
import mail.MailTypeEnum
import replytype.ReplyType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PayStatusManager
import permission.PermissionDialog
import rights.RightsTypeEnum
import screen.ScreenUtil
import analytics.AgentTracker

/**
 * Passed as the delegate to ChatRoomViewUtil.checkSmartReplyPull, which lets the shared pull
 * helper ask about smart-reply mode and report dragging and footer events back here.
 */
class EmailChatFragment : BaseFragmentBinding<FragmentEmailDetailBinding>(), SmartReplyDelegate {
    /**
     * True once the view is gone or onDestroyView has run; posted and async callbacks test it
     * before using binding, which is always dereferenced with !!.
     */
    private val isDestroy: Boolean
        get() = view == null || isViewDestroyed

    // 是否处于智能回复模式
    private val isSmartReplying: Boolean
        get() = mChatMsgSendModeEnum == ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY

    /**
     * Set true in onDestroyView and feeds isDestroy.
     */
    private var isViewDestroyed = false
    /**
     * Id of the unread-emails system session found in afterCreate; it scopes every draft lookup,
     * typewriter call and smart-reply request here.
     */
    private var sessionId: String? = null
    /**
     * The child card fragment that shows the email; nearly every read of the current email
     * (requireEmail, getEmailId) goes through it, so the null-safe calls yield null before
     * initCurrentFragment runs.
     */
    private var detailFragment: EmailChannelCardFragment? = null

    /**
     * Captured when a send starts; requestSendReply and onSuccess compare it with the displayed
     * email to drop results for an email that is no longer shown.
     */
    private var sendingEmailId: String? = null // 正在发送回复的邮件id
    /**
     * Handle to the reply request in flight, disposed when the send timeout fires.
     */
    private var sendDisposable: Disposable? = null
    private var isHideReply = false // 是否隐藏底部回复框
    /**
     * Passed to the card fragment as isChatDetail.
     */
    private var isChatEmail = false
    private var isHideBar = false // 是否隐藏标题栏
    /**
     * Passed through to the card fragment only.
     */
    private var isFromAiSource = false
    /**
     * Created on the first openReplyDialog call and reused after that.
     */
    private var replyDialog: EmailReplyDialog? = null

    /** The pull-up smart-reply hint inside the smart-reply panel. */
    private val smartReplyPull: SmartReplyBinding
        get() = SmartReplyBinding.bind(binding!!.smartReplyLayout.root)
    private var isRefreshEnabled = true
    /**
     * Created by initVoiceRecordView on the first granted recording and then kept; while it is
     * visible, checkLoadMore turns the pull-up gesture off.
     */
    private var voiceRecordView: VoiceRecordView? = null
    /**
     * While true, the draft change listener skips refreshSmartReply and stop presses are ignored;
     * onSmartReplyAnimEnd clears it.
     */
    private var isSmartReplyLoading = false // 是否正在执行智能回复启动动画，动画结束后再刷新refreshSmartReply和refreshSmartReplyThinking
    /**
     * Marks the pending reply as a smart reply; it is copied into EmailReplyReq.isSmartReply and
     * cleared on clear, stop and successful send.
     */
    private var isSmartReply = false // 是否是智能回复
    /**
     * Generated for each smart-reply request before the server call; it is sent back as
     * EmailReplyReq.localId so the final reply is tied to that generation.
     */
    private var smartReplyLocalId: String? = null
    /**
     * Kept so a repeated no-rights check does not stack another popup, and so checkSmartReply can
     * dismiss it once rights exist.
     */
    private var smartReplyGuidePopup: SmartReplyNoneLimitPop? = null
    /**
     * Starts as REPLY_ALL and is changed by the reply menu; both the smart-reply payload and
     * requestSendReply read it to decide whether to add the other recipients.
     */
    private var replyType = ReplyType.REPLY_ALL
    /**
     * Restored as the hint whenever the input becomes empty; it is null in smart-reply mode or
     * when the user's own address is unknown.
     */
    private var replyHint: String? = null
    /**
     * Live Realm query of this session's drafts for the current email; its change listener pushes
     * smart-reply progress into the input.
     */
    private var draftResults: RealmResults<DBDraft>? = null
    private var mChatMsgSendModeEnum = ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
        set(value) {
            // On a dead view the setter returns before assigning, so the field keeps its old
            // value.
            if (isDestroy) {
                return
            }
            val afterInSmartReply = value == ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY
            if (afterInSmartReply) {
                // Entering smart mode wipes the typed text and the hint; startSmartReply captures
                // the text before this switch happens.
                binding!!.bottomEdit.clChatInfoBottomDefaultInput.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding!!.bottomEdit.flChatInfoBottomSmartReply?.isVisible = true
                RxKeyboardTool.hideSoftInput(binding!!.bottomEdit.etReply) //隐藏键盘
                binding!!.bottomEdit.etReply.setText(null)
                replyHint = null
                binding!!.bottomEdit.etReply.hint = null
            } else {
                // Leaving smart mode clears the thinking flag, whose setter stops the thinking
                // animation and guide. It then restores only the reply hint, not the draft text.
                binding!!.bottomEdit.clChatInfoBottomDefaultInput.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding!!.bottomEdit.flChatInfoBottomSmartReply?.isVisible = false
                this.mSmartReplyThinking = false
                Logger.d("测试加载中", "mChatMsgSendModeEnum:${this.mSmartReplyThinking}")
                freshInputContent(
                    detailFragment?.requireEmail(),
                    isFreshText = false
                )
            }
            // The reply-type and minimize buttons are hidden while a smart reply fills the bar.
            binding!!.bottomEdit.ivReply.isVisible = !afterInSmartReply
            binding!!.bottomEdit.ivMinimize.isVisible = !afterInSmartReply
            this.isRefreshEnabled = true
            // Assigned after the view changes but before refreshBtn, because refreshBtn reads
            // isSmartReplying, which reads this field.
            field = value
            refreshBtn()
        }

    /**
     * True while a smart reply is being generated or typed out; every assignment updates
     * animations and buttons through binding.
     */
    var mSmartReplyThinking = false
        set(value) {
            field = value
            if (!value) {
                // Dropping out of thinking also removes the guide line animation that
                // showGuideDelayed started.
                SmartReplyUtil.hideSmartReplyLaunchLineGuideAnim(binding!!.vSmartReplyGuide)
            }
            refreshSmartReplyThinking()
            // In smart mode exactly one of these shows: the voice button when idle, the shimmer
            // while thinking. In normal mode neither shows.
            binding!!.bottomEdit.ivSmartReplyVoice.isVisible = !value && isSmartReplying
            binding!!.bottomEdit.shimmerLayout.isVisible = value && isSmartReplying //value 表示正在思考
        }

    /**
     * Also used by saveDraft and freshInputContent so they do not overwrite a smart reply with
     * typed-draft data.
     */
    override fun isInSmartReply(): Boolean {
        return isSmartReplying
    }

    /**
     * Either adds the R.string.email_reply_add_signature text to the input, or fixes the spacing
     * before the signature in the saved draft text; the draft is looked up by session, email id
     * and thread id.
     */
    fun appendSignature(etMain: NPCEditText) {
        val signatureStr = getString(R.string.email_reply_add_signature)
        val mainText = etMain.text?.toString() ?: ""

        val replyEmailDraft = DBDraftManager.getDBDraft(
            sessionId = sessionId,
            localId = detailFragment?.getEmailId(),
            threadId = detailFragment?.requireEmail()?.threadId
        )
        val replyDraftContent = replyEmailDraft?.content
        // Trimmed so the contains checks ignore whitespace around the resource text.
        val signature = signatureStr.trim()
        // 输入框和草稿都不包含签名时插入签名
        if (!mainText.contains(signature) && replyDraftContent != null && !replyDraftContent.contains(signature)) {
            // A draft row with content must exist; when getDBDraft returns null or its content is
            // null, nothing is inserted and the second branch is skipped as well. Example: input
            // "Hi" becomes "Hi", two newlines, then the signature.
            etMain.setText(
                if (mainText.isNotEmpty()) {
                    "$mainText${"\n\n".plus(signature)}"
                } else {
                    "\n\n".plus(signature)
                }
            )
            // The cursor goes to the end of the old text, before the blank lines: "Hi" leaves it
            // at 2, and an empty input leaves it at 0, so typing continues above the signature.
            etMain.setSelection(mainText.length)
            return
        }
        // Reached when the signature already appears somewhere. The draft JSON written by
        // saveDraft (key text) is checked for the fixed marker phrase with no newline directly
        // before it; only then is the input replaced by the draft text with two newlines put
        // before the marker.
        val draftContent = replyEmailDraft?.content
        if (!draftContent.isNullOrEmpty()) {
            val mapType = object : TypeToken<Map<String?, Any?>?>() {}.type
            val map: Map<String?, Any?> = sGson.fromJson(draftContent, mapType)
            val text = map["text"] as? String
            // 签名前补上空行
            if (text != null && text.contains("Sent from Acme") && !"\\nSent from Acme".toRegex()
                    .containsMatchIn(text)
            ) {
                etMain.setText(
                    text.replace(
                        "Sent from Acme",
                        "\n\nSent from Acme"
                    )
                )
            }
        }
    }

    /**
     * EventBus subscriber on the main thread; it is registered because mIsRegisterEventBus is set
     * in onCreate, and it returns early once the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (view == null) return
        when (event.eventType) {
            ActionEvent.EventCode.CODE_UNREAD_EMAIL_DETAIL_FRESH -> {
                // Reloads the card with its current email; the arguments 0 and true are passed to
                // setData as they are.
                detailFragment?.setData(0, detailFragment?.requireEmail(), true)
            }

            ActionEvent.EventCode.CODE_UNREAD_EMAIL_INIT_WEB_VIEW -> {
                // With the title bar hidden, this event does not reload the email content.
                if (!isHideBar) {
                    detailFragment?.loadEmailContent()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate so it is already true while the base onCreate runs.
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    override fun initBinding() {
        binding = FragmentEmailDetailBinding.inflate(layoutInflater)
    }

    /**
     * Reads the arguments written by newInstance, then initializes in a fixed order. The card
     * fragment comes before the listeners and smart-reply setup, since those read detailFragment,
     * and the draft query comes last.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        // The unread-emails system session under the organization-chat task type; its id scopes
        // every draft here.
        val dbSession: DBSession? =
            DBManager.getDBSessionBySystem(
                TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
                SystemTypeEnum.UNREAD_EMAILS.typeCode
            )
        val emailId = arguments?.getString("extras_email_id")
        isHideReply =
            arguments?.getBoolean("EXTRAS_ID_HIDE_REPLY") ?: false
        isChatEmail =
            arguments?.getBoolean("EXTRAS_IS_CHAT_EMAIL") ?: false
        isHideBar =
            arguments?.getBoolean("EXTRAS_IS_HIDE_BAR") ?: false
        isFromAiSource =
            arguments?.getBoolean("EXTRAS_IS_FROM_AI_SOURCE") ?: false
        // Without a session or an email id, the host activity is finished and no views or
        // listeners are set up.
        if (dbSession == null || emailId.isNullOrEmpty()) {
            //无会话或邮件id，返回
            activity?.finish()
            return
        }
        sessionId = dbSession.sessionId
        initView()
        // Only the id and mail type are known here; everything else about the email is read later
        // through the card fragment.
        initCurrentFragment(EmailModel().apply {
            id = emailId
            mailType = arguments?.getInt("extras_email_type") ?: 0
        })
        setListener()
        initSmartReply()
        initDBSmartReply()
    }

    /**
     * 设置监听
     */
    private fun setListener() {
        binding!!.llBack.setOnClickListener {
            activity?.finish()
        }
        // The flag button and reply bar follow isHideReply; the title bar follows isHideBar.
        binding!!.ivEmailFlag.isVisible = !isHideReply
        binding!!.llBottom.isVisible = !isHideReply
        binding!!.llBar.isVisible = !isHideBar

        binding!!.bottomEdit.ivReply.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            openReplyMenu()
        }
        binding!!.bottomEdit.ivMinimize.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            binding!!.bottomEdit.etReply.clearFocus()
            openReplyDialog(replyType)
        }
        // Returning mSmartReplyThinking consumes touches on the input while a smart reply is
        // generating, so the user cannot focus or edit it mid-stream.
        binding!!.bottomEdit.etReply.setOnTouchListener { _, _ ->
            mSmartReplyThinking
        }
        binding!!.bottomEdit.etReply.setOnCommandChangeListener(object :
            NPCEditText.CommandChangeListener {
            override fun onFocusChange(hasFocus: Boolean) {
                if (hasFocus) {
                    //聚焦后延迟处理，防止原有内容丢失
                    val etMain: NPCEditText = binding!!.bottomEdit.etReply
                    // After 300 ms the signature is added. If a smart reply was showing, taking
                    // focus turns it into an ordinary reply: normal mode is set and the
                    // smart-reply draft deleted, while the text stays in the input because that
                    // mode switch refreshes only the hint.
                    etMain.postDelayed({
                        if (!isDestroy) {
                            appendSignature(etMain)
                            if (mChatMsgSendModeEnum == ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY) {
                                isRefreshEnabled = false
                                mChatMsgSendModeEnum =
                                    ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
                                deleteDraft() //删除草稿
                            }
                        }
                    }, 300)
                }
            }

            override fun onTextChanged(s: Editable) {
                // An empty input collapses to one line and shows replyHint; any text allows up to
                // 10 lines and hides the hint.
                if (s.toString()
                        .isEmpty()
                ) {
                    binding!!.bottomEdit.etReply.maxLines =
                        1
                    binding!!.bottomEdit.etReply.hint = replyHint
                } else {
                    binding!!.bottomEdit.etReply.maxLines = 10
                    binding!!.bottomEdit.etReply.hint = ""
                }

                val content: String = s.toString().trim()
                // Send is enabled only with non-blank text and after the card has loaded the email
                // detail.
                binding!!.bottomEdit.ivSend.isEnabled =
                    content.isNotEmpty() && detailFragment?.requireEmail()?.isLoadDetail == true
            }
        })
        binding!!.bottomEdit.ivSend.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            sendReply()
        }
        binding!!.ivEmailFlag.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            //标记邮件
            val flagStatus = detailFragment?.requireEmail()?.flagStatus ?: 0
            // A flagStatus of 0, or a missing email, counts as unflagged; any positive value is a
            // flag style.
            val isFlagged = flagStatus > 0
            if (isFlagged) {
                // Flagged: the style popup opens below the title bar, offset by the status bar
                // height, the bar height and PX_12, with the current style preselected and an
                // unflag option. The chosen style goes to requestFlag with currentIsFlag true.
                mFlagStylePop.showPopup(
                    GlobalStatusHelper.INSTANCE.getStatusBarH(requireActivity()) + binding!!.llBar.height + resources.getDimensionPixelOffset(
                        R.dimen.PX_12
                    ), //初始Y值
                    resources.getDimensionPixelOffset(R.dimen.PX_20),//初始X
                    false,
                    selectedItem = detailFragment?.requireEmail()?.flagStatus,
                    isShowUnFlag = isFlagged
                ) { s -> //结果回调
                    requestFlag(detailFragment?.getEmailId(), s, true)
                }
            } else {
                // Unflagged: a single tap flags the email with the blue style.
                requestFlag(
                    detailFragment?.getEmailId(),
                    FlagStyleTypeEnum.BLUE_FLAG.typeCode,
                    false
                )
            }
        }
        binding!!.ivBarMore.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            openBarMore()
        }
    }

    //标记popup
    val mFlagStylePop: FlagFilterPopup by lazy {
        // Built on the first flag tap; it needs the activity and the binding root, so it must not
        // be touched before the view exists.
        FlagFilterPopup(
            requireActivity(),
            binding!!.root
        )
    }

    // 选择聊天框
    val mSelectChatDialog: SelectChatsDialog by lazy {
        // Built on first use and casts the activity to BaseActivity at that point.
        SelectChatsDialog(activity as BaseActivity)
    }

    private fun initView() {
        ChatRoomViewUtil.setChatRoomBackground(
            requireContext(),
            binding!!.ivTankaChannelBg
        )
    }

    /**
     * Wires the pull-up-to-generate gesture and the smart-reply buttons. With the reply bar
     * hidden, load-more is only turned off and nothing else is wired.
     */
    private fun initSmartReply() {
        if (isHideReply) {
            binding!!.smartRefreshLayout.setEnableLoadMore(false)
            return
        }
        // Sets load-more from the current email state before the pull helper is attached.
        checkLoadMore()
        ChatRoomViewUtil.checkSmartReplyPull(
            binding!!.smartRefreshLayout,
            smartReplyPull.tvSmartReplyHint,
            smartReplyPull.tvSmartReplyGuide,
            smartReplyPull.llBottomPull,
            smartReplyPull.tvSmartReplyGuide,
            smartReplyPull.ivSmartReplyLaunchAnim,
            binding!!.ivSmartReplyAnim,
            this@EmailChatFragment
        )

        // The AI assistant contact may be null; the assistant badge and the voice button both show
        // its head image, with the boolean passed straight to getHeadImgUrl.
        val aiAssistant = DBContactsManage.getDBAiAssistant()
        binding!!.bottomEdit.ivChatInfoBottomSmartReplyAssistant.showHead(
            TaskTypeEnum.TASK_BOT.taskTypeCode,
            aiAssistant?.getHeadImgUrl(true)
        )

        binding!!.bottomEdit.ivSmartReplyVoice.showHead(
            TaskTypeEnum.TASK_BOT.taskTypeCode,
            aiAssistant?.getHeadImgUrl(false)
        )
        binding!!.bottomEdit.ivSmartReplyClear.setOnClickListener {
            onClearSmartReplyClick(
                it
            )
        }

        // Load-more is used as the smart-reply trigger: pulling up past the footer starts a
        // generation.
        binding!!.smartRefreshLayout.setOnLoadMoreListener {
            startOnLoadMore()
        }

        //发起智能回复
        binding!!.bottomEdit.ivSmartReplyVoice.setOnClickListener {
            onSmartReplyClick(it)
        }

        //停止智能回复
        binding!!.bottomEdit.ivStop.setOnClickListener {
            onBottomInputClick(it)
        }
    }

    /**
     * Stop presses are ignored during the launch animation; otherwise the smart reply is stopped
     * with the default isClearDraft.
     */
    private fun onBottomInputClick(it: View?) {
        if (isSmartReplyLoading) {
            return
        }
        stopSmartReply()
    }

    /**
     * Voice regeneration is allowed only in smart mode while idle, outside fast repeat clicks, and
     * with smart-reply rights.
     */
    private fun onSmartReplyClick(it: View) {
        //非思考中状态
        if (!isSmartReplying || mSmartReplyThinking) return
        if (ClickGuard.isFastClick()) return
        if (!isCanSmartReply()) return
        startAudioRecord(isSmartReply = true)
    }

    /**
     * Discards the smart reply: the draft is deleted, the mode goes back to normal (which also
     * ends thinking) and the input is emptied.
     */
    private fun onClearSmartReplyClick(it: View) {
        deleteDraft()
        isSmartReply = false
        isRefreshEnabled = true
        mChatMsgSendModeEnum = ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
        binding!!.bottomEdit.etReply.setText("")
    }

    /**
     * Runs when the pull-up gesture completes.
     */
    fun startOnLoadMore() {
        // Stored as a string setting with default "0" and parsed with toInt; values below 2 are
        // raised to "2" so the swipe-up guide counts as done.
        val guideSmartReplySwipeUpGenerate = DBManager.getSetting(
            "GUIDE_SMART_REPLY_SWIPE_UP_GENERATE_EMAIL", "0"
        ).toInt()
        if (guideSmartReplySwipeUpGenerate < 2) { //0,1,直接给2
            DBManager.addOrUpdateSetting(
                "GUIDE_SMART_REPLY_SWIPE_UP_GENERATE_EMAIL",
                "2"
            )
        }
        smartReplyPull.ivSmartReplyLaunchAnim.tag =
            "tag_smart_reply_launch_success_in_animation"
        // Closes the load-more state with no delay while the launch background animation starts.
        binding!!.smartRefreshLayout.finishLoadMore(0)
        SmartReplyUtil.showSmartReplyLaunchBgAnim(lifecycle, binding!!.ivSmartReplyLaunchBg)
        // No file is passed, so the typed input becomes the smart-reply prompt.
        checkSmartReply()
    }

    //录制智能回复语音
    @SuppressLint("CheckResult", "AutoDispose")
    fun startAudioRecord(isSmartReply: Boolean) {
        // Recording is skipped entirely while a call is active.
        if (VoipModule.INSTANCE.isCalling()) {
            //正在语音通话
            return
        }
        binding!!.vSmartReplyGuide.isVisible = false
        (activity as BaseActivity).mRxPermissions.request(Manifest.permission.RECORD_AUDIO).doOnNext { granted ->
            onRecordPermissionResult(isSmartReply, granted)
        }.subscribe()
    }

    /**
     * granted is assumed non-null. On denial, the settings dialog is offered only when the
     * permission is still not granted and no rationale should be shown; in every other denied case
     * nothing happens.
     */
    private fun onRecordPermissionResult(isSmartReply: Boolean, granted: Boolean?) {
        if (!granted!!) {
            if (ContextCompat.checkSelfPermission(
                    (activity as BaseActivity),
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // After a denial, shouldShowRequestPermissionRationale returns false when the user
                // has chosen not to be asked again, so the settings screen is the remaining way to
                // grant it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        (activity as BaseActivity),
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    PermissionDialog(activity as BaseActivity).show(
                        getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_microphone)
                        ),
                        getString(R.string.permission_audio_to_video),
                        onConfirmClick = { goToAppSettings() })
                    return
                }
            }
            return
        }
        // On grant the recording view is created if needed and the reply bar is hidden; both modes
        // get the same session, thread, email and channel identifiers.
        initVoiceRecordView()
        if (isSmartReply) {
            voiceRecordView?.startSmartReply(
                sessionId,
                threadId = detailFragment?.requireEmail()?.threadId,
                emailId = detailFragment?.getEmailId(),
                sessionType = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
                subTaskType = SystemTypeEnum.UNREAD_EMAILS.typeCode,
                channelType = ChannelTypeEnum.EMAIL.type
            )
        } else {
            voiceRecordView?.startVoiceRecord(
                sessionId,
                threadId = detailFragment?.requireEmail()?.threadId,
                emailId = detailFragment?.getEmailId(),
                sessionType = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
                subTaskType = SystemTypeEnum.UNREAD_EMAILS.typeCode,
                channelType = ChannelTypeEnum.EMAIL.type
            )
        }
    }

    private fun goToAppSettings() {
        (activity as BaseActivity).goToSetting()
    }

    /**
     * Creates the card fragment with the current flags and adds it to fl_current; commit is
     * asynchronous, so the fragment attaches after this returns.
     */
    fun initCurrentFragment(newEmail: EmailModel) {
        val fragment =
            EmailChannelCardFragment.newInstance(
                emailModel = newEmail,
                isSourceDetail = true,
                isHideReply = isHideReply,
                isChatDetail = isChatEmail,
                isFromAiSource = isFromAiSource
            )
        detailFragment = fragment
        childFragmentManager.beginTransaction().run {
            add(R.id.fl_current, fragment)
            commit()
        }
    }

    //回复菜单
    fun openReplyMenu() {
        // Builds a three-item bottom menu; nothing is shown while the card has no email.
        val recipients = detailFragment?.requireEmail() ?: return
        val meAddress = recipients.me?.address
        // Collects to and cc addresses other than the user's own; a null address becomes an empty
        // string.
        val recipientsStr = mutableListOf<String>()
        val toStr = recipients.to?.filter {
            it.address != meAddress
        }?.map {
            it.address ?: ""
        }
        val ccStr = recipients.cc?.filter {
            it.address != meAddress
        }?.map {
            it.address ?: ""
        }
        if (toStr != null && toStr.isNotEmpty()) {
            recipientsStr.addAll(toStr)
        }
        if (ccStr != null && ccStr.isNotEmpty()) {
            recipientsStr.addAll(ccStr)
        }

        // Reply-all and its name summary appear only when the to or cc lists hold any address
        // besides the user's; otherwise the first item gets null text.
        val replyAllDescription = if (recipientsStr.isNotEmpty()) {
            getString(ReplyType.REPLY_ALL.typeResId)
        } else {
            null
        }
        val replyDescription = if (recipientsStr.isNotEmpty()) {
            getReplyUserContent()
        } else {
            null
        }
        BaseBottomMenuDialog.Builder(requireContext())
            .setMenu1(replyAllDescription, replyDescription)
            .setMenu2(
                getString(ReplyType.REPLY.typeResId),
                detailFragment?.requireEmail()?.from?.name ?: ""
            )
            .setMenu3(getString(ReplyType.EDIT_RECIPIENTS.typeResId))
            .setMenu1Unit {
                // 全部回复
                replyHint = getString(R.string.email_channel_reply_to_all)
                binding!!.bottomEdit.etReply.hint = replyHint
                binding!!.bottomEdit.etReply.requestFocus()
                binding!!.bottomEdit.etReply.setSelection(binding!!.bottomEdit.etReply.text?.length ?: 0)
                replyType = ReplyType.REPLY_ALL
                // The keyboard is shown 300 ms later; the isDestroy check covers the view being
                // torn down in the meantime.
                binding!!.root.postDelayed({
                    if (isDestroy) return@postDelayed
                    SoftKeyBoardListener.showSoftKeyBoard(binding!!.bottomEdit.etReply)
                }, 300)
            }
            .setMenu2Unit {
                //回复
                replyHint =
                    getString(
                        R.string.email_channel_,
                        detailFragment?.requireEmail()?.from?.name ?: ""
                    )
                binding!!.bottomEdit.etReply.hint = replyHint
                binding!!.bottomEdit.etReply.requestFocus()
                binding!!.bottomEdit.etReply.setSelection(binding!!.bottomEdit.etReply.text?.length ?: 0)
                replyType = ReplyType.REPLY
                binding!!.root.postDelayed({
                    if (isDestroy) return@postDelayed
                    SoftKeyBoardListener.showSoftKeyBoard(binding!!.bottomEdit.etReply)
                }, 300)
            }
            .setMenu3Unit {
                // 编辑收件人
                openReplyDialog(ReplyType.EDIT_RECIPIENTS)
            }.create().show()
    }

    /**
     * Only Gmail and Outlook emails get a menu; for any other mailType nothing is shown. A deleted
     * email offers only opening the mail app, without forwarding.
     */
    fun openBarMore() {
        val deleted = detailFragment?.requireEmail()?.mIsDeleted ?: false
        val builder = BaseBottomMenuDialog.Builder(requireContext())
        if (detailFragment?.requireEmail()?.mailType == MailTypeEnum.GMAIL.typeCode) {
            //gmail
            if (deleted) {
                // 如果已删除，只显示打开源应用
                builder.setMenu1(getString(R.string.email_channel_go_to_gmail))
                builder.setMenu1Unit {
                    gotoGmail()
                }
            } else {
                //如果没删除，开放转发跟打开源应用
                builder.setMenu1(getString(R.string.menu_chat_forward))
                builder.setMenu2(getString(R.string.email_channel_go_to_gmail))
                builder.setMenu1Unit {
                    forwardEmail()
                }
                builder.setMenu2Unit {
                    gotoGmail()
                }
            }
            builder.create().show()
            return
        }
        if (detailFragment?.requireEmail()?.mailType == MailTypeEnum.OUTLOOK.typeCode) {
            //Outlook
            if (deleted) {
                builder.setMenu1(getString(R.string.email_channel_go_to_outlook))
                builder.setMenu1Unit {
                    gotoOutlook()
                }
            } else {
                builder.setMenu1(getString(R.string.menu_chat_forward))
                builder.setMenu2(getString(R.string.email_channel_go_to_outlook))
                builder.setMenu1Unit {
                    forwardEmail()
                }
                builder.setMenu2Unit {
                    gotoOutlook()
                }
            }
            builder.create().show()
            return
        }
    }

    /**
     * Builds the short name list shown under reply-all. Names are appended while the text is under
     * 35 characters, and each is passed through substringMaxLength with the remaining budget.
     */
    fun getReplyUserContent(): String {
        // 拼接收件人名称
        val allUserStr = detailFragment?.getRecipients() ?: mutableListOf()
        val sb = StringBuilder()
        if (allUserStr.size > 1) {
            var addCount = 0
            allUserStr.forEach { user ->
                if (sb.length < 35) {
                    val currentUserString =
                        user.name.substringMaxLength(35 - sb.length)
                    sb.append(currentUserString)
                    sb.append(", ")
                    addCount++
                }
            }
            // Example: three names of 16 characters. The first makes the text 18 long and the
            // second 36, so the third is skipped and "+1" is added, giving "first, second, +1".
            // When every name fits, the comma of the last separator is removed and its trailing
            // space stays.
            if (addCount < allUserStr.size) {
                sb.append("+${allUserStr.size - addCount}")
            } else {
                sb.deleteCharAt(sb.length - 2)
            }
        } else {
            sb.append(allUserStr.firstOrNull()?.name ?: "")
        }
        return sb.toString()
    }

    //转发
    fun forwardEmail() {
        // Forwards the email as a single message-shaped item through the chat picker; nothing
        // happens without network.
        if (!isCheckNetworkToast()) return
        val paramMap = mutableMapOf(
            "btn_from" to "detail",
            "chatCID" to sessionId
        )
        // Analytics event carrying the entry point and the session id.
        addAgentBySensors("Tanka_Email_Forward", paramMap)
        val emailModel = detailFragment?.requireEmail()
        val emailId = emailModel?.id ?: ""
        ForwardBean().also { bean ->
            bean.taskType = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
            bean.currType = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
            bean.fullName = LoginUserHelper.getInstance().getFullName()
            bean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_EMAIL
            bean.title = emailModel?.subject
            bean.channelType = ChannelTypeEnum.EMAIL.type
            // The email travels as a DBMessage of type EMAIL whose msgId, thirdPartyEmail id and
            // mailId are all the email id; a missing email yields an empty id.
            bean.selectMsgList += DBMessage().also {
                it.msgId = emailId
                it.type = MessageTypeEnum.EMAIL.typeCode
                it.thirdPartyEmail = DBThirdPartyEmail()
                it.thirdPartyEmail?.id = emailId
                it.thirdPartyEmail?.title = emailModel?.subject
                it.thirdPartyEmail?.thirdAppType = emailModel?.mailType ?: 0
                it.thirdPartyEmail?.mailId = emailId
            }
            mSelectChatDialog.showForwardDialog(
                bean,
                title = getString(R.string.common_btn_next)
            ) {
            }
        }
    }

    /**
     * Applies the card's display state. The reply bar shows only when isShowBottom is true, the
     * email is not deleted and replies are not hidden by arguments; the remaining updates run only
     * when an email is given.
     */
    fun refreshBottomView(isShowBottom: Boolean, email: EmailModel?, isDeleted: Boolean = false) {
        binding!!.llBottom?.isVisible = isShowBottom && !isDeleted && !isHideReply
        if (email != null) {
            checkLoadMore()
            freshInputContent(email)
            // viewGrade is INVISIBLE, keeping its space, only when the bottom is off for an email
            // that is not deleted.
            binding!!.viewGrade.visibility =
                if (!isShowBottom && !isDeleted) View.INVISIBLE else View.VISIBLE
            if (!isHideReply) {
                // The flag icon stays visible for a deleted email even though the reply bar is
                // gone; with replies hidden it is removed from the layout.
                binding!!.ivEmailFlag.visibility =
                    if (isShowBottom || isDeleted) View.VISIBLE else View.INVISIBLE
                binding!!.ivEmailFlag.setImageResource(FlagStyleTypeEnum.getIconResId(email.flagStatus))
            } else {
                binding!!.ivEmailFlag.visibility = View.GONE
            }
            detailFragment?.setLoading(false)
        }
    }

    /**
     * Receives the container for a rendered email body; calls for an email other than the one
     * shown are dropped.
     */
    fun showEmailWebView(
        webViewParent: ViewGroup,
        email: EmailModel
    ) {
        if (isDestroy) return
        if (email.id != detailFragment?.getEmailId()) {
            //不是当前邮件
            return
        }
        //关闭加载动画
        dismissLoadingDialog()
        EmailCacheHelper.webViewVisibility(webViewParent, true)
        // An empty body is replaced with a placeholder string in the model itself before it is
        // handed on.
        if (email.body.isNullOrEmpty()) {
            email.body = getString(R.string.email_channel_no_preview)
        }
        EmailCacheHelper.propertyBody(email, "detail")
    }

    /**
     * Returns whether the user holds smart-reply rights. When not, it shows the no-rights popup
     * anchored at anchor (the reply bar by default), unless one is already showing.
     */
    fun isCanSmartReply(anchor: View = binding!!.llBottom): Boolean {
        if (!PayStatusManager.getInstance().isHasRights(rightsType = RightsTypeEnum.SMART_REPLIES.typeCode)) {
            //没有智能回复权益，弹出提示
            if (smartReplyGuidePopup?.isShowing() == true) {
                return false
            }
            smartReplyGuidePopup = SmartReplyNoneLimitPop(requireActivity())
            smartReplyGuidePopup?.show(anchor)
            return false
        }
        return true
    }

    /**
     * Both this and gotoOutlook do nothing when the activity is not a BaseActivity.
     */
    fun gotoGmail() {
        ChannelStatusHelper.openGmail(activity as? BaseActivity ?: return)
    }

    fun gotoOutlook() {
        ChannelStatusHelper.openOutlook(activity as? BaseActivity ?: return)
    }

    //---------------------------------DBSmartReply----------------------------------------
    //查询当前邮件的草稿并监听变化
    fun initDBSmartReply() {
        // Restarts the draft query for the current email; posting to the root view runs it on a
        // later main-thread pass.
        binding!!.root.post {
            // Any earlier listener is removed first, so repeated calls do not stack listeners.
            draftResults?.removeAllChangeListeners()
            draftResults = null
            draftResults = getRealmInstance()?.use { realm ->
                realm.query(DBDraft::class.java)
                    .equalTo("sessionId", sessionId)
                    .equalTo("emailId", detailFragment?.getEmailId())
                    .findAll()
            }
            // Each change to the matching drafts refreshes the input from the smart-reply draft,
            // except during the launch animation; onSmartReplyAnimEnd then refreshes once.
            draftResults?.addChangeListener(OrderedRealmCollectionChangeListener { _, _ ->
                if (isSmartReplyLoading) {
                    return@OrderedRealmCollectionChangeListener
                }
                refreshSmartReply()
            })
            // The initial pass uses isFirst, so existing text goes straight into the input without
            // the typewriter.
            refreshSmartReply(true)
        }
    }

    //------------------------回复弹窗----------------------
    fun openReplyDialog(replyTypeEnum: ReplyType) {
        // Opens the full reply dialog seeded with the trimmed input; it needs network and a loaded
        // email model.
        if (isDestroy) return
        if (!isCheckNetworkToast()) {
            return
        }
        if (replyDialog == null) {
            replyDialog = EmailReplyDialog(activity as BaseActivity, this)
        }
        val detail = detailFragment?.requireEmail() ?: return
        replyDialog?.showReply(
            emailModel = detail,
            replyTypeEnum = replyTypeEnum,
            replyContent = binding!!.bottomEdit.etReply.text.toString().trim(),
            backReply = {
                //回复成功后清空
                onReplyDialogResult(it)
            },
            backLeave = {
                clearReplyInput()
            }
        )
    }

    // 回复成功后，仅当前邮件才清空
    private fun onReplyDialogResult(it: String) {
        // The dialog reports the id of the email it replied to; the input is cleared only when
        // that id matches the email still shown.
        if (it == detailFragment?.getEmailId()) {
            clearReplyContent()
        }
    }

    // 清空输入框内容
    private fun clearReplyInput() {
        binding!!.bottomEdit.etReply.setText("")
    }

    fun getEditorContentByReply(
        emailModel: EmailModel,
        replyContent: String
    ) {
        EmailCacheHelper.requestEditorContent(emailModel, replyContent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the init-web-view event after this fragment is gone. This instance ignores it
        // because its view is null, while other subscribers, such as another instance of this
        // fragment with its bar shown, reload their email content.
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_UNREAD_EMAIL_INIT_WEB_VIEW)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Marked first so later callbacks see isDestroy; the email's final flag status is then
        // broadcast together with its id.
        isViewDestroyed = true
        val model = EmailModel()
        model.id = detailFragment?.requireEmail()?.id
        model.flagStatus = detailFragment?.requireEmail()?.flagStatus ?: 0
        EventTracker.sendEventWithData(ActionEvent.EventCode.CODE_EMAIL_FLAG_CHANGE, model)
        EmailCacheHelper.destroy()
    }

    override fun onFooterHided() {
    }

    /**
     * The draft is saved on every pause; saveDraft itself skips smart-reply mode.
     */
    override fun onPause() {
        super.onPause()
        EmailCacheHelper.onPause()
        saveDraft()
    }

    override fun onResume() {
        super.onResume()
        EmailCacheHelper.onResume()
    }

    /**
     * Hides the guide line as soon as the user drags the pull-up.
     */
    override fun onSmartReplyDragging() {
        binding!!.vSmartReplyGuide.isVisible = false
    }

    /**
     * Entry point for both typed and voice smart replies. isReSmartReply and the trimmed text are
     * captured first, because switching to smart mode later clears the input; the request runs 200
     * ms after the keyboard is asked to hide.
     */
    fun startSmartReply(file: File?) {
        AgentTracker.sendEvent(
            "Tanka_Apps_EmailSmartReply",
            mutableMapOf("is_guide" to "N")
        )
        val isReSmartReply = mChatMsgSendModeEnum == ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY
        val content = binding!!.bottomEdit.etReply.text?.trim()?.toString()
        RxKeyboardTool.hideSoftInput(binding!!.bottomEdit.etReply)
        binding!!.smartRefreshLayout.postDelayed({
            startSmartReplyRequest(file, content, isReSmartReply)
        }, 200)
    }

    private fun startSmartReplyRequest(
        file: File?,
        content: String?,
        isReSmartReply: Boolean
    ) {
        if (isDestroy) return
        // Read before the mode is set on the next line. It is true only for the first generation
        // from normal mode, which plays the full launch animation.
        val showDefaultLoadAnim = mChatMsgSendModeEnum != ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY
        mChatMsgSendModeEnum = ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY
        isSmartReply = true
        smartReplyLocalId =
            WebSocketUtil.generateLocalId() //调用智能回复接口会触发一条流程消息通知，所以提前生成localId
        val isVoiceMessage = file != null
        // The smart-reply draft is created locally before the request goes out, tagged with the
        // new localId and with whether a voice file is attached.
        DBDraftManager.createSmartReply(
            context = requireContext(),
            sessionId = sessionId,
            localId = smartReplyLocalId,
            isEmailChannel = true,
            emailId = detailFragment?.getEmailId(),
            scenarioCode = SmartScenarioCodeEnum.SMART_MAIL.typeCode,
            threadId = detailFragment?.requireEmail()?.threadId,
            isExistVoice = isVoiceMessage
        )

        // Payload keys: content and subject when present, to, originalMail (the sender), from (the
        // user) and cc.
        val part = mutableMapOf<String, Any?>()
        if (!content.isNullOrEmpty()) {
            part["content"] = content
        }

        if (detailFragment?.requireEmail()?.subject?.isNotEmpty() == true) {
            part["subject"] =
                detailFragment?.requireEmail()?.subject
        }

        // Example: with reply-all on an email from A to the user and B, cc C, to becomes [A, B]
        // and cc becomes [C].
        val toList = mutableListOf<Any>()

        // 向原邮件的发件人回复
        detailFragment?.requireEmail()?.from?.let {
            toList.add(it)
        }

        // 回复全部时加上原邮件其他收件人（不含当前登录邮箱）
        if (replyType == ReplyType.REPLY_ALL) {
            toList.addAll(
                detailFragment?.requireEmail()?.to?.filter {
                    it.address != detailFragment?.requireEmail()?.me?.address
                } ?: listOf()
            )
        }

        part["to"] = toList
        part["originalMail"] = detailFragment?.requireEmail()?.from
        part["from"] = detailFragment?.requireEmail()?.me

        //抄送不为空时加入（不含当前登录邮箱）
        if (detailFragment?.requireEmail()?.cc?.isNotEmpty() == true) {
            // cc is sent only when the email has any cc; it may still be an empty list if the only
            // cc was the user.
            part["cc"] =
                detailFragment?.requireEmail()?.cc?.filter {
                    it.address != detailFragment?.requireEmail()?.me?.address
                }
        }

        // Voice input uploads the file with the payload. Text input calls the smart-reply endpoint
        // through the activity and returns silently if the activity is not a BaseActivity. The re
        // flag is 1 when a smart reply was already showing.
        if (isVoiceMessage) {
            ImHttpUtil.sendSmartReplyVoiceFile(
                voiceFile = file,
                sessionId = sessionId,
                replyId = null,
                localId = smartReplyLocalId,
                reSmartReply = if (isReSmartReply) 1 else 0,
                part = part,
                emailId = detailFragment?.getEmailId(),
                threadId = detailFragment?.requireEmail()?.threadId
            )
        } else {
            val baseActivity = activity as? BaseActivity ?: return
            SmartReplyHttpUtil.startSmartReply(
                activity = baseActivity,
                sessionId = sessionId,
                replyId = null,
                localId = smartReplyLocalId,
                isRe = if (isReSmartReply) 1 else 0,
                part = part,
                emailId = detailFragment?.getEmailId(),
                threadId = detailFragment?.requireEmail()?.threadId
            )
        }
        // First generation: thinking shows at once, while isSmartReplyLoading blocks draft
        // refreshes and stop presses until the launch animation ends.
        if (showDefaultLoadAnim) {
            // 首次生成智能回复
            isSmartReplyLoading = true
            mSmartReplyThinking = true
            refreshSmartReply()
        }
        if (showDefaultLoadAnim) {
            SmartReplyUtil.showSmartReplyLaunchBottomSwitchAnim(
                lifecycle,
                binding!!.bottomEdit.flChatInfoBottomSmartReply,
                binding!!.bottomEdit.clChatInfoBottomDefaultInput,
                binding!!.llBottom,
                binding!!.bottomEdit.ivChatInfoBottomSmartReplyAssistant,
                binding!!.bottomEdit.animationViewSmartReplyInput,
                binding!!.bottomEdit.shimmerLayout,
                binding!!.vSmartReplyGuide
            ) {
                onSmartReplyAnimEnd()
            }
        } else {
            // Regeneration skips the bar animation: the guide fades in over 600 ms, then
            // showGuideDelayed runs.
            binding!!.vSmartReplyGuide.animVisibilityAlpha(true, 600L)
            binding!!.vSmartReplyGuide.alpha = 1f
            binding!!.vSmartReplyGuide.postDelayed({
                showGuideDelayed()
            }, 600)
        }
    }

    /**
     * Ends the launch blocking and applies whatever draft state arrived during the animation.
     */
    private fun onSmartReplyAnimEnd() {
        isSmartReplyLoading = false
        refreshSmartReply()
        refreshSmartReplyThinking()
    }

    /**
     * Plays the line guide only while still generating in smart mode; otherwise the guide is
     * hidden.
     */
    private fun showGuideDelayed() {
        if (isDestroy) {
            return
        }
        if (isSmartReplying && mSmartReplyThinking) {
            SmartReplyUtil.showSmartReplyLaunchLineGuideAnim(lifecycle, binding!!.vSmartReplyGuide)
        } else {
            binding!!.vSmartReplyGuide.isVisible = false
        }
    }

    /**
     * Completion callback of the typewriter. draft and map are the values read when typing began,
     * so thinking follows the finished flag as it was then.
     */
    private fun onSmartReplyTextFinished(
        draft: DBDraft,
        map: Map<String?, Any?>,
        id: String
    ) {
        if (isDestroy) {
            return
        }
        mSmartReplyThinking = !draft.finished
        if (draft.finished) {
            // mentionListJSON holds a JSON list of EditRangeBean ranges that is handed to the
            // input.
            map["mentionListJSON"]?.let { json ->
                val list: List<EditRangeBean> =
                    sGson.fromJson(json as String, object : TypeToken<List<EditRangeBean>>() {}.type)
                if (list.isNotEmpty()) {
                    binding!!.bottomEdit.etReply.setMentionList(list)
                }
            }
        }
        val editText = binding!!.bottomEdit.etReply
        // After 200 ms the signature is added and the cursor moved to the end of the typed reply.
        editText.postDelayed({
            if (isDestroy) {
                return@postDelayed
            }
            appendSignature(editText)
            editText.setSelection(editText.text?.length ?: 0)
        }, 200)
    }

    //显示流程消息
    fun showSmartReplyStatus() {
        // Shows the status row for the current generation step; the animation is started only when
        // it is not already running, so repeated calls do not restart it.
        binding!!.bottomEdit.flSmartReplyStatus?.isVisible = true
        if (!binding!!.bottomEdit.ivSmartReplyThinking.isAnimating) {
            binding!!.bottomEdit.ivSmartReplyThinking.playAnimation()
        }
    }

    //隐藏流程消息
    fun hideSmartReplyStatus() {
        binding!!.bottomEdit.flSmartReplyStatus?.visibility = View.GONE
        if (binding!!.bottomEdit.ivSmartReplyThinking.isAnimating) {
            binding!!.bottomEdit.ivSmartReplyThinking.cancelAnimation()
        }
    }

    /**
     * Syncs the thinking animation and the buttons with mSmartReplyThinking; it is called from the
     * thinking setter and after the launch animation.
     */
    fun refreshSmartReplyThinking() {
        binding!!.bottomEdit.animationViewSmartReplyInput.isVisible = mSmartReplyThinking
        //思考中动画
        if (mSmartReplyThinking) {
            SmartReplyUtil.refreshLottieAnimViewWH(binding!!.bottomEdit.animationViewSmartReplyInput, false)
            val replyEmailDraft = DBDraftManager.getDBDraft(
                sessionId = sessionId,
                localId = detailFragment?.getEmailId(),
                threadId = detailFragment?.requireEmail()?.threadId
            )
            replyEmailDraft?.content?.let { content ->
                val mapType = object : TypeToken<Map<String?, Any?>?>() {}.type
                val map: Map<String?, Any?> = sGson.fromJson(content, mapType)
            }

            // Started once and looped forever; the isAnimating check keeps repeated refreshes from
            // restarting it.
            if (!binding!!.bottomEdit.animationViewSmartReplyInput.isAnimating) {
                binding!!.bottomEdit.animationViewSmartReplyInput.visibility = View.VISIBLE
                binding!!.bottomEdit.animationViewSmartReplyInput.repeatCount = ValueAnimator.INFINITE
                binding!!.bottomEdit.animationViewSmartReplyInput.playAnimation()
            }
        } else {
            // Hidden only when it was running; a stopped view is already covered by the isVisible
            // assignment above.
            if (binding!!.bottomEdit.animationViewSmartReplyInput.isAnimating) {
                binding!!.bottomEdit.animationViewSmartReplyInput.cancelAnimation()
                binding!!.bottomEdit.animationViewSmartReplyInput.visibility = View.GONE
                binding!!.bottomEdit.animationViewSmartReplyInput.tag = null
            }
        }
        // After the buttons are refreshed, send stays hidden while thinking in smart mode, and
        // load-more is re-evaluated.
        refreshBtn()
        if (isSmartReplying) {
            binding!!.bottomEdit.ivSend.isVisible = !mSmartReplyThinking  //思考中隐藏发送按钮
        }
        checkLoadMore()
    }

    /**
     * Derives the bottom-bar buttons from mode and thinking. Normal mode shows send, shows stop
     * only while thinking and hides clear. Smart mode while thinking hides send and shows stop;
     * smart mode while idle shows send and clear. Send is enabled only when the input is not
     * blank.
     */
    fun refreshBtn() {
        binding!!.bottomEdit.ivSend.isVisible = !isSmartReplying || (isSmartReplying && !mSmartReplyThinking)
        binding!!.bottomEdit.ivSend.isEnabled = !binding!!.bottomEdit.etReply.text.isNullOrBlank()
        binding!!.bottomEdit.ivStop.isVisible = mSmartReplyThinking  //思考中显示停止
        binding!!.bottomEdit.ivSmartReplyClear.isVisible = isSmartReplying && !mSmartReplyThinking  //思考中不显示取消
        binding!!.bottomEdit.etReply.setPaddingEnd(
            resources.getDimensionPixelSize(
                if (isSmartReplying) {
                    R.dimen.PX_60
                } else {
                    R.dimen.PX_62
                }
            )
        )
        binding!!.bottomEdit.flChatInfoBottomSmartReply?.isVisible = isSmartReplying
        binding!!.bottomEdit.ivReply.isVisible = !isSmartReplying
    }

    //停止思考
    fun stopSmartReply(isClearDraft: Boolean = true) {
        // Does nothing in normal mode. Local typing is stopped and normal mode set before the
        // draft is checked, so the UI is reset even when the server side has already finished.
        if (mChatMsgSendModeEnum != ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL) {
            TypeWriterHelper.INSTANCE.stopWrite(sessionId)
            isSmartReply = false
            isRefreshEnabled = false
            mChatMsgSendModeEnum = ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
            hideSmartReplyStatus()
            val replyEmailDraft = DBDraftManager.getDBDraft(
                sessionId = sessionId,
                localId = detailFragment?.getEmailId(),
                threadId = detailFragment?.requireEmail()?.threadId
            )
            if (replyEmailDraft != null && replyEmailDraft.chatSendType == ChatSendTypeEnum.SMART_REPLY.type) {
                // A finished draft keeps its text and flow message; only an unfinished one is
                // cancelled on the server and, if isClearDraft, deleted.
                if (replyEmailDraft.finished) {
                    //已经结束
                    return
                }
                SmartReplyHttpUtil.stopSmartReply(
                    sessionId,
                    replyEmailDraft.localId,
                    detailFragment?.getEmailId(),
                    SmartScenarioCodeEnum.SMART_MAIL.typeCode
                )
                if (isClearDraft) {
                    deleteDraft()
                }
                // The flow message for this generation is found by the draft's localId.
                SmartReplyFlowHelper.INSTANCE.removeSmartReplyFlowMessage(replyEmailDraft.localId)
            }
        }
    }

    //保存草稿
    fun saveDraft() {
        // Stores the input as JSON under the INPUT send type. For example, "Thanks" becomes
        // {"text":"Thanks"}, and an empty input is still saved with empty text.
        if (isInSmartReply()) {
            //智能回复中不保存输入草稿
            return
        }
        val content = binding!!.bottomEdit.etReply.text.toString().trim()
        val mapEmail = mutableMapOf("text" to content)
        val json = sGson.toJson(mapEmail)
        DBDraftManager.saveChatSendType(
            sessionId = sessionId,
            sendType = ChatSendTypeEnum.INPUT,
            content = json,
            emailId = detailFragment?.getEmailId()
        )
    }

    //删除草稿
    fun deleteDraft() {
        // Removes the draft for this email and any draft in the session that has no email id.
        DBDraftManager.deleteDraft(sessionId, detailFragment?.getEmailId())
        DBDraftManager.deleteDraftByEmailIsNull(sessionId)
    }

    /**
     * Applies the current email's draft to the input. No smart-reply draft means normal mode. A
     * smart-reply draft forces smart mode, and its JSON then sets the text, the thinking state,
     * the status row and the mentions.
     */
    fun refreshSmartReply(isFirst: Boolean = false) {
        if (isDestroy) return
        val replyEmailDraft = DBDraftManager.getDBDraft(
            sessionId = sessionId,
            localId = detailFragment?.getEmailId(),
            threadId = detailFragment?.requireEmail()?.threadId
        )
        if (replyEmailDraft == null || replyEmailDraft.chatSendType != ChatSendTypeEnum.SMART_REPLY.type) {
            if (mChatMsgSendModeEnum == ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY) {
                //没有智能回复草稿，恢复普通状态
                mChatMsgSendModeEnum =
                    ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
            }
            hideSmartReplyStatus()
            return
        }
        if (mChatMsgSendModeEnum != ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY) {
            mChatMsgSendModeEnum = ChatMsgSendModeEnum.CHAT_MSG_SMART_REPLY
        }
        // 草稿内容为json，text为回复文案，step为当前步骤，finished表示是否结束
        val draftContent = replyEmailDraft.content
        if (draftContent.isNullOrEmpty()) return
        val mapType = object : TypeToken<Map<String?, Any?>?>() {}.type
        val map: Map<String?, Any?> = sGson.fromJson(draftContent, mapType)
        // A missing or non-string text counts as no text yet. With text, the first load sets it
        // directly; later updates go through the typewriter, whose completion runs
        // onSmartReplyTextFinished.
        val text: String? = map["text"] as? String
        if (!text.isNullOrEmpty()) {
            //第一次加载直接展示
            if (isFirst) {
                if (text.isNotEmpty()) {
                    binding!!.bottomEdit.etReply.setText(text)
                }
            } else {
                //打字机
                TypeWriterHelper.INSTANCE.writeText(
                    lifecycle,
                    this.lifecycleScope,
                    sessionId,
                    binding!!.bottomEdit.etReply,
                    text
                ) {
                    onSmartReplyTextFinished(replyEmailDraft, map, it)
                }
            }
        }
        // Example: finished true while the typewriter is still writing means still thinking;
        // finished false means thinking no matter what.
        mSmartReplyThinking =
            !replyEmailDraft.finished || TypeWriterHelper.INSTANCE.isWriting(sessionId)  //未结束或仍在打字：思考中
        Logger.d(
            "测试加载中",
            "refreshSmartReply:${this.mSmartReplyThinking}"
        )
        if (!replyEmailDraft.finished && text.isNullOrEmpty()) {
            binding!!.bottomEdit.tvSmartReplyStatus?.text =
                SmartReplyUtil.getSmartReplyLoadingStr(requireContext(), map["step"] as? String, true)
            //显示
            showSmartReplyStatus()
        } else {
            hideSmartReplyStatus()
        }
        // @列表
        if (replyEmailDraft.finished && !TypeWriterHelper.INSTANCE.isWriting(sessionId)) {
            // Mentions are applied here only when nothing is left to type; otherwise
            // onSmartReplyTextFinished applies them.
            map["mentionListJSON"]?.let { json ->
                val list: List<EditRangeBean> =
                    sGson.fromJson(json as String, object : TypeToken<List<EditRangeBean>>() {}.type)
                if (list.isNotEmpty()) {
                    binding!!.bottomEdit.etReply.setMentionList(list)
                }
            }
        }
    }

    /**
     * Sets the reply hint from the recipients. When isFreshText is true and the fragment is not in
     * smart mode, it also loads the saved draft text for this email.
     */
    fun freshInputContent(emailModel: EmailModel?, isFreshText: Boolean = true) {
        if (emailModel == null) return
        val myAddress = emailModel.me?.address
        // Without the user's own address the recipients cannot be filtered, so the hint is cleared
        // and the draft is not loaded.
        if (myAddress.isNullOrEmpty()) {
            replyHint = null
            binding!!.bottomEdit.etReply.hint = ""
            return
        }

        val recipients = mutableListOf<Any>()
        val toList = emailModel.to?.filter {
            it.address != myAddress
        }?.map {
            it.address ?: ""
        }
        val ccList = emailModel.cc?.filter {
            it.address != myAddress
        }?.map {
            it.address ?: ""
        }

        if (!toList.isNullOrEmpty()) recipients.addAll(toList)
        if (!ccList.isNullOrEmpty()) recipients.addAll(ccList)

        // Any other to or cc recipient gives the reply-all hint. Otherwise the reply-to-sender
        // hint is used, with newlines in the name turned into spaces, so "Ann\nLee" shows as "Ann
        // Lee".
        replyHint = if (recipients.isNotEmpty()) {
            getString(R.string.email_channel_reply_to_all)
        } else {
            getString(
                R.string.email_channel_,
                (emailModel.from?.name ?: "").replace("\n", " ")
            )
        }
        binding!!.bottomEdit.etReply.hint = replyHint
        if (isFreshText && !isInSmartReply()) {
            binding!!.bottomEdit.etReply.setText(
                DBDraftManager.getDBDraftByContentByEmail(
                    sessionId,
                    detailFragment?.getEmailId()
                )
            )
        }
    }

    /**
     * 标记邮件
     */
    fun requestFlag(emailId: String?, flagStyle: Int, currentIsFlag: Boolean) {
        // Adds or removes a flag remotely; flagStyle 0 means remove. It needs network and an email
        // id, and local state changes only in the callbacks.
        if (!isCheckNetworkToast()) {
            return
        }
        if (emailId.isNullOrEmpty()) {
            return
        }
        if (flagStyle == 0) {
            //取消标记
            ImHttpUtil.removeFlag(
                activity as BaseActivity,
                mutableListOf(emailId),
                FlagChannelTypeEnum.EMAIL
            ) { isSuccess ->
                onRequestFlagRemoved(flagStyle, isSuccess)
            }
        } else {
            //添加标记
            ImHttpUtil.addFollowUps(
                activity = activity as BaseActivity,
                emailId = emailId,
                channelType = FlagChannelTypeEnum.EMAIL,
                flagStyle = flagStyle,
                needAdd = currentIsFlag
            ) { isSuccess ->
                onRequestFlagAdded(flagStyle, isSuccess)
            }
        }
    }

    /**
     * The local flag state and icon change only after a successful add.
     */
    private fun onRequestFlagAdded(flagStyle: Int, isSuccess: Boolean) {
        if (!isSuccess) return
        detailFragment?.requireEmail()?.flagStatus = flagStyle
        //刷新按钮
        binding!!.ivEmailFlag?.setImageResource(
            FlagStyleTypeEnum.getIconResId(flagStyle))
    }

    private fun onRequestFlagRemoved(flagStyle: Int, isSuccess: Boolean) {
        //取消标记不论结果都刷新
        detailFragment?.requireEmail()?.flagStatus = flagStyle
        //刷新按钮
        binding!!.ivEmailFlag?.setImageResource(
            FlagStyleTypeEnum.getIconResId(flagStyle))
    }

    //回复
    fun sendReply() {
        // Starts sending the typed reply. Trimmed text over 5000 characters shows the too-long
        // dialog instead. Otherwise the send button is disabled, the target email id recorded, the
        // timeout armed and the editor content requested; the request itself is made in
        // requestSendReply.
        if (!isCheckNetworkToast()) {
            return
        }
        val text = binding!!.bottomEdit.etReply.text.toString().trim()
        if (text.length > 5000) {
            ChatVerifyUtils.showTextTooLongDialog(requireContext())
            return
        }
        SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), binding!!.bottomEdit.etReply)  //隐藏键盘
        showLoadingDialog()
        binding!!.bottomEdit.ivSend.isEnabled = false
        sendingEmailId = detailFragment?.getEmailId()
        // 发送超时处理
        checkSendReplyTimeOut()
        val emailModel: EmailModel? = detailFragment?.requireEmail()
        getEditorContentByReply(emailModel ?: return, text)
    }

    /**
     * Timer keyed TIME_OUT_DETAIL_SEND_REPLY with duration 20; the success and failure callbacks
     * cancel it by the same key. If it fires first, the pending request is disposed, send is
     * re-enabled when allowed and a timeout toast is shown.
     */
    fun checkSendReplyTimeOut() {
        //超时回调
        TimerManager.startTimer(
            "TIME_OUT_DETAIL_SEND_REPLY",
            20L, {
                //超时，取消发送
                sendDisposable?.dispose()
                binding!!.bottomEdit.ivSend.isEnabled =
                    binding!!.bottomEdit.etReply.text.toString()
                        .isNotEmpty() && detailFragment?.requireEmail()?.isLoadDetail == true
                dismissLoadingDialog()
                showToast(R.string.email_channel_send_timeout)
            }, {
            }
        )
    }

    /**
     * Builds and sends the reply with the final body content; ignored when the displayed email
     * changed since sendReply.
     */
    fun requestSendReply(content: String) {
        if (sendingEmailId != detailFragment?.getEmailId()) {
            return
        }

        if (!isCheckNetworkToast()) {
            return
        }
        val emailModel = detailFragment?.requireEmail()

        //当前用户的邮箱地址列表，用于过滤收件人
        val myself = mutableListOf<String>()
        // All of the user's addresses come from meList when it has entries, otherwise from the
        // single me address.
        val meList = emailModel?.meList
        if (emailModel == null || meList.isNullOrEmpty()) {
            if (emailModel?.me != null) {
                myself.add(emailModel.me?.address ?: "")
            }
        } else {
            meList.forEach {
                myself.add(it.address ?: "")
            }
        }

        val replyEmail = EmailReplyReq()
        replyEmail.id = emailModel?.id ?: ""
        replyEmail.body = content
        // The prefix is always added: "Lunch" becomes "Re: Lunch", and a missing subject gives
        // "Re: ".
        replyEmail.subject = "Re: ${emailModel?.subject ?: ""}"
        replyEmail.isSmartReply = isSmartReply
        if (isSmartReply) {
            replyEmail.localId = smartReplyLocalId
        }

        // 回复原邮件的发件人
        emailModel?.from?.let { from ->
            replyEmail.to = mutableListOf(from)
        }
        // 回复全部，加上原邮件的收件人和抄送
        if (replyType == ReplyType.REPLY_ALL) {
            // Reply-all appends the to recipients that are not among the user's addresses, unless
            // their address is already in to. Example: from A, to [me, A, B] gives to [A, B].
            emailModel?.to?.let { list ->
                val filterTo = list.filter {
                    if (myself.any { item -> item == it.address }) {
                        //过滤自己
                        false
                    } else {
                        true
                    }
                }
                filterTo.forEach { user ->
                    val indexOfFirst = replyEmail.to?.indexOfFirst {
                        it.address == user.address
                    }
                    if (indexOfFirst != null && indexOfFirst > -1) {
                        //相同地址已存在
                    } else {
                        //不同地址，添加
                        replyEmail.to = replyEmail.to?.plus(user)
                    }
                }
            }

            // cc is set only for reply-all; a plain reply goes to the sender alone.
            emailModel?.cc?.let { list ->
                replyEmail.cc = list.filter {
                    if (myself.any { item -> item == it.address }) {
                        //过滤自己
                        false
                    } else {
                        true
                    }
                }.toMutableList()
            }
        }

        // The returned disposable is kept so the timeout can cancel the request.
        sendDisposable = ApiManager.INSTANCE
            .replyEmail(null, replyEmail, object : ApiCallback<BaseBean>() {
                override fun onSuccess(t: BaseBean) {
                    dismissLoadingDialog()
                    TimerManager.cancelTimer("TIME_OUT_DETAIL_SEND_REPLY")
                    if (sendingEmailId == detailFragment?.getEmailId()) {
                        //当前页面仍是回复的邮件才清空
                        clearReplyContent()
                    }
                }

                // On failure the send button is re-enabled when text remains, the timer cancelled
                // and a failure toast shown; the input text is kept.
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    binding!!.bottomEdit.ivSend.isEnabled =
                        binding!!.bottomEdit.etReply.text.toString().trim().isNotEmpty()
                    TimerManager.cancelTimer("TIME_OUT_DETAIL_SEND_REPLY")
                    showToast(R.string.common_send_failed)
                }
            }, this)
    }

    /**
     * Resets after a successful send: clears the card's search state, the smart flag, the input,
     * its focus and the drafts, then shows the sent toast.
     */
    fun clearReplyContent() {
        detailFragment?.clearSearchState(true)
        isSmartReply = false
        binding!!.bottomEdit.etReply.setText("")
        binding!!.bottomEdit.etReply.clearFocus()
        deleteDraft()  //删除草稿
        showToastSuccess(R.string.toast_sent)
    }

    private fun checkLoadMore() {
        if (isDestroy) return
        //已删除、未加载详情、隐藏回复或正在录音时禁用手势
        val openReplyFromSys = detailFragment?.requireEmail()?.mIsDeleted != true &&
            detailFragment?.requireEmail()?.isLoadDetail == true &&
            !isHideReply &&
            voiceRecordView?.visibility != View.VISIBLE

        // Load-more is the pull-up smart-reply gesture, so this turns that gesture on or off.
        binding!!.smartRefreshLayout.setEnableLoadMore(openReplyFromSys)
    }

    /**
     * Creates the voice record overlay on first use, added as the last child of the root so it
     * draws above the rest. Every call hides the reply bar, and onViewHid shows it again.
     */
    fun initVoiceRecordView() {
        if (voiceRecordView == null) {
            voiceRecordView = ChatRoomViewUtil.initVoiceRecordView(
                requireContext(),
                binding!!.root,
                binding!!.root.childCount
            )
            voiceRecordView?.setOnVoiceRecordListener(object :
                VoiceRecordListener {
                override fun checkIsCanSmartReply(
                    anchor: View
                ): Boolean {
                    return isCanSmartReply(anchor)
                }

                override fun onViewHid() {
                    if (isDestroy) {
                        return
                    }
                    binding!!.llBottom.isVisible = true
                    binding!!.llBottom.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    checkLoadMore()
                }

                override fun onStartRecord() {
                    if (isDestroy) return

                    requireActivity().window.setKeepScreenOn(true)
                }

                override fun onStopRecord() {
                    if (isDestroy) return

                    requireActivity().window.setKeepScreenOn(false)
                }

                override fun onResult(
                    resultFile: File?,
                    duration: Long,
                    replyId: String?,
                    recordModeEnum: VoiceRecordModeEnum
                ) {
                    if (isDestroy) {
                        return
                    }
                    if (resultFile == null) {
                        return
                    }
                    // Only smart-reply recordings are used here; results from other modes are
                    // ignored.
                    if (recordModeEnum == VoiceRecordModeEnum.SMART_REPLY) {
                        checkSmartReply(resultFile)
                    }
                }
            })
            // The bottom padding is the navigation bar height when that bar is shown, otherwise
            // PX_24.
            val paddingBottom = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
                ScreenUtil.getNavigationBarHeight(activity as BaseActivity)
            } else {
                resources.getDimensionPixelOffset(R.dimen.PX_24)
            }
            voiceRecordView?.setPaddingBottom(paddingBottom)
        }
        binding!!.llBottom.isVisible = false
    }

    /**
     * Gate before starting a smart reply. The checks run in order: assistant set up, no generation
     * already running, rights. file is the voice prompt, or null for a text prompt.
     */
    fun checkSmartReply(file: File? = null) {
        if (!DBContactsManage.isInitedAiAssistant()) {
            SmartReplyUtil.showSetAssistantDialog(activity as BaseActivity)
            return
        }
        if (checkoutSmartReplyDrafting()) {
            //回复中
            return
        }
        if (!isCanSmartReply()) {
            //没有权益
            if (file != null) {
                // The recorded file is deleted when rights are missing, since no request will use
                // it.
                RxFileTool.deleteFile(file)
            }
            return
        }
        if (smartReplyGuidePopup?.isShowing() == true) {
            smartReplyGuidePopup?.dismiss()
            smartReplyGuidePopup = null
        }
        startSmartReply(file)
    }

    /**
     * true-正在生成智能回复
     */
    fun checkoutSmartReplyDrafting(): Boolean {
        // Also true while the voice view reports it is modifying a smart reply; a toast explains
        // the refusal.
        if (mSmartReplyThinking || voiceRecordView?.isModifySmartReply() == true) {
            showToast(
                getString(
                    R.string.toast_smart_reply_drafting
                )
            )
            return true
        }
        return false
    }

    companion object {
        /**
         * Packs the arguments that afterCreate reads; the keys must match those reads exactly.
         */
        fun newInstance(
            emailId: String?,
            emailType: Int,
            isChatDetail: Boolean = false,
            isHideReply: Boolean = false,
            isHideBar: Boolean = false,
            isFromAiSource: Boolean = false
        ): EmailChatFragment {
            val fragment = EmailChatFragment()
            val bundle = Bundle()
            bundle.putString("extras_email_id", emailId)
            bundle.putInt("extras_email_type", emailType)
            bundle.putBoolean("EXTRAS_IS_CHAT_EMAIL", isChatDetail)
            bundle.putBoolean("EXTRAS_ID_HIDE_REPLY", isHideReply)
            bundle.putBoolean("EXTRAS_IS_HIDE_BAR", isHideBar)
            bundle.putBoolean("EXTRAS_IS_FROM_AI_SOURCE", isFromAiSource)
            fragment.arguments = bundle
            return fragment
        }
    }
}
