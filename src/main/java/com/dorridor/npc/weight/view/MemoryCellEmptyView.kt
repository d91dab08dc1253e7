/*
 * Shows the empty, failed, disconnected or connected state of a third-party chat or email channel
 * as a card. Callers push the channel and its status through setChannelStatus, which stores four
 * fields and redraws through refreshView; ChannelStatusHelper supplies the icon and texts for each
 * state. Every constructor inflates the binding, then wires click listeners and starts watching a
 * Realm DBSetting result keyed by channel type, and any change to that result redraws the view.
 * onDetachedFromWindow drops the Realm listener. setupInviteText builds a tip line whose invite
 * phrase either opens the invite screen or shows a not-supported dialog.
 */
package com.dorridor.npc.weight.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.MemoryCellEmptyBinding
import app.dialog2.CommonDialog
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSetting
import com.dorridor.npc.db.organization.isCanInviteMember
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.setPressTouchListener
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.followups.FollowUpsActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.thirdparty.ChannelStatusHelper
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.weight.textView.ClickableColorSpan
import com.dorridor.npc.weight.textView.LinkMovementHelper
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import auth.MemoryAuthType

class MemoryCellEmptyView : FrameLayout, IBinding<MemoryCellEmptyBinding> {

    /**
     * Set by initBinding in every constructor before setup runs, which is why the listener and
     * refresh code can dereference it with !!.
     */
    override var binding: MemoryCellEmptyBinding? = null

    /**
     * Compared only against ChannelTypeEnum.EMAIL.type to pick the email layout; any other value
     * takes the chat layout.
     */
    private var channelType: Int = ChannelTypeEnum.WHATSAPP.type

    /**
     * Matters only in the connected state, where a syncing non-email channel hides the list and
     * the title row.
     */
    private var syncing: Boolean = false

    /**
     * refreshView handles UNCONNECTED, CONNECTED and DISCONNECTED; any other value leaves only the
     * reset buttons hidden and the tips text set.
     */
    private var connectStatus: Int = ConnectStatus.CONNECTED.status

    /**
     * Takes precedence over connectStatus: when true the error layout is shown whatever the status
     * is.
     */
    private var failed: Boolean = false

    /**
     * Kept so its change listener can be removed on detach or before observing again.
     */
    private var dbSettings: RealmResults<DBSetting>? = null

    /**
     * initBinding must run before setup because bindClickListeners and observeSettings use the
     * inflated views.
     */
    constructor(context: Context) : super(context) { initBinding(); setup() }
    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) { initBinding(); setup(); initAttrs(context, attrs) }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) { initBinding(); setup(); initAttrs(context, attrs) }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // 如需自定义属性，可在此解析 attrs
    }

    override fun initBinding() {
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        binding = MemoryCellEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    /**
     * All four fields are replaced before a single redraw, so leaving out isSyncing or isFailed
     * resets them to false; for example, calling setChannelStatus(EMAIL, CONNECTED) after a failed
     * state clears the error.
     */
    fun setChannelStatus(
        channelType: Int,
        connectStatus: Int,
        isSyncing: Boolean = false,
        isFailed: Boolean = false
    ) {
        this.channelType = channelType
        this.syncing = isSyncing
        this.connectStatus = connectStatus
        this.failed = isFailed
        refreshView()
    }

    fun refreshView() {
        // These four are hidden on every pass, and only the branch that needs them shows them
        // again, so a status change cannot leave stale buttons visible.
        binding!!.tvGoToOutlook.visibility = com.dorridor.npc.extension.setGone(false)
        binding!!.tvGoToGmail.visibility = com.dorridor.npc.extension.setGone(false)
        binding!!.tvViewAll.visibility = com.dorridor.npc.extension.setGone(false)
        binding!!.tvFresh.visibility = com.dorridor.npc.extension.setGone(false)
        // getData returns null, so viewAll is null on every pass.
        val viewAll = getData()
        val isEmail = channelType == ChannelTypeEnum.EMAIL.type
        val bindingNonNull = binding!!
        // Set before branching, so every state, including unknown statuses, gets the tip text that
        // matches the channel type.
        bindingNonNull.tvTipsAssistant.text =
            context.getString(if (isEmail) R.string.chat_third_channel_emails_empty_content else R.string.chat_third_channel_chat_empty_content)
        // The error layout shows the network-error text, the failure icon and the refresh button,
        // and hides the title, the connect button and the memory list.
        if (failed) {
            // Email cards get the third_empty_bg colour and chat cards stay transparent; the
            // unconnected and disconnected branches use the same rule.
            bindingNonNull.cvBg.setCardBackgroundColor(
                ContextCompat.getColor(
                    context, if (isEmail) R.color.third_empty_bg else R.color.transparent
                )
            )
            bindingNonNull.llEmptyBottom.visibility = com.dorridor.npc.extension.setGone(true)
            bindingNonNull.tvFresh.visibility = com.dorridor.npc.extension.setGone(true)
            bindingNonNull.tvEmptyContent.setText(R.string.common_network_error_hint)
            bindingNonNull.tvEmptyContent.visibility = com.dorridor.npc.extension.setGone(true)
            bindingNonNull.ivEmpty.setImageResource(R.drawable.ic_server_failed)
            bindingNonNull.tvTitle.visibility = com.dorridor.npc.extension.setGone(false)
            bindingNonNull.tvConnect.visibility = com.dorridor.npc.extension.setGone(false)
            bindingNonNull.llMemoryCell.visibility = com.dorridor.npc.extension.setGone(false)
            bindingNonNull.llEmptyTitle.visibility = com.dorridor.npc.extension.setGone(false)
        } else {
            if (connectStatus == ConnectStatus.UNCONNECTED.status) {
                bindingNonNull.cvBg.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context, if (isEmail) R.color.third_empty_bg else R.color.transparent
                    )
                )
                bindingNonNull.llEmptyBottom.visibility = com.dorridor.npc.extension.setGone(true)
                bindingNonNull.llEmptyTitle.visibility = com.dorridor.npc.extension.setGone(false)
                bindingNonNull.llMemoryCell.visibility = com.dorridor.npc.extension.setGone(false)
                bindingNonNull.ivEmpty.setImageResource(
                    ChannelStatusHelper.getEmptyIconRes(context, channelType, connectStatus, syncing)
                )
                bindingNonNull.tvTitle.visibility = com.dorridor.npc.extension.setGone(true)
                bindingNonNull.tvTitle.text =
                    ChannelStatusHelper.getEmptyContent(context, channelType, connectStatus, syncing)
                bindingNonNull.tvEmptyContent.text =
                    ChannelStatusHelper.getUnconnectedHint(context, channelType, connectStatus, syncing)
                bindingNonNull.tvEmptyContent.visibility = com.dorridor.npc.extension.setGone(true)
                // Email offers two provider buttons instead of the single connect button, and the
                // reset at the top had hidden both of them.
                if (isEmail) {
                    bindingNonNull.tvConnect.visibility = com.dorridor.npc.extension.setGone(false)
                    // 邮件未连接时展示 outlook/gmail 连接按钮
                    bindingNonNull.tvGoToOutlook.visibility = com.dorridor.npc.extension.setGone(true)
                    bindingNonNull.tvGoToGmail.visibility = com.dorridor.npc.extension.setGone(true)
                } else {
                    bindingNonNull.tvConnect.visibility = com.dorridor.npc.extension.setGone(true)
                    // getShowName may give null, and the empty-string fallback keeps the format
                    // argument non-null.
                    val channelName = ChannelTypeEnum.getShowName(context, channelType)
                    bindingNonNull.tvConnect.text = context.getString(
                        R.string.chat_thirdparty_empty_connect_, channelName ?: ""
                    )
                }
            } else if (connectStatus == ConnectStatus.CONNECTED.status) {
                // This colour is provisional: the showList and empty-data steps below can replace
                // it with transparent.
                bindingNonNull.cvBg.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context, if (!isEmail && syncing) R.color.transparent else R.color.third_empty_bg
                    )
                )
                // A null list counts as empty, so with viewAll null, hasListData is false and
                // showList is false.
                val hasListData = !(viewAll?.isEmpty() ?: true)
                // Email ignores syncing, while chat needs both no syncing and data; for example, a
                // syncing chat channel with three items still hides the list.
                val showList = if (isEmail) {
                    hasListData
                } else {
                    (!syncing) && hasListData
                }
                bindingNonNull.tvViewAll.visibility = com.dorridor.npc.extension.setGone(showList)
                if (showList) {
                    bindingNonNull.llMemoryCell.visibility = View.VISIBLE
                    bindingNonNull.cvBg.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                } else {
                    bindingNonNull.llMemoryCell.visibility = View.GONE
                }
                // The empty-state bottom area is shown exactly when the list is hidden.
                bindingNonNull.llEmptyBottom.visibility = com.dorridor.npc.extension.setGone(!showList)
                // The title row and its invite text are rebuilt only when the row is visible,
                // which means every case except a syncing chat channel.
                bindingNonNull.llEmptyTitle.visibility = com.dorridor.npc.extension.setGone(!(syncing && !isEmail))
                if (!(syncing && !isEmail)) {
                    setupInviteText()
                }
                // The hint under the title appears only for a chat channel that is not syncing;
                // email never shows it here.
                val showEmptyContent = !syncing && !isEmail
                bindingNonNull.tvEmptyContent.visibility = com.dorridor.npc.extension.setGone(showEmptyContent)
                if (showEmptyContent) {
                    bindingNonNull.tvEmptyContent.text =
                        ChannelStatusHelper.getUnconnectedHint(context, channelType, connectStatus, syncing)
                }
                bindingNonNull.ivEmpty.setImageResource(
                    ChannelStatusHelper.getEmptyIconRes(context, channelType, connectStatus, syncing)
                )
                bindingNonNull.tvTitle.visibility = com.dorridor.npc.extension.setGone(true)
                bindingNonNull.tvTitle.text =
                    ChannelStatusHelper.getEmptyContent(context, channelType, connectStatus, syncing)
                // Once connected, no connect button is offered.
                bindingNonNull.tvConnect.visibility = com.dorridor.npc.extension.setGone(false)
                // 已连接但无数据
                if (viewAll.isNullOrEmpty()) {
                    bindingNonNull.llEmptyBottom.visibility = View.GONE
                    bindingNonNull.llMemoryCell.visibility = View.VISIBLE
                    bindingNonNull.llEmptyMemoryAList.visibility = View.GONE
                    bindingNonNull.cvBg.setCardBackgroundColor(
                        ContextCompat.getColor(context, R.color.transparent)
                    )
                    bindingNonNull.cvMemoryAList
                        .setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    // COMPLEX_UNIT_PX gives 45 raw pixels, so this size does not scale with screen
                    // density or the user's font setting.
                    bindingNonNull.tvInviteMemberTips
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                    return
                }
            } else if (connectStatus == ConnectStatus.DISCONNECTED.status) {
                // Unlike the unconnected branch, this one shows the single connect button for
                // email too and leaves the Outlook and Gmail buttons hidden.
                bindingNonNull.cvBg.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context, if (isEmail) R.color.third_empty_bg else R.color.transparent
                    )
                )
                bindingNonNull.llEmptyBottom.visibility = com.dorridor.npc.extension.setGone(true)
                bindingNonNull.llEmptyTitle.visibility = com.dorridor.npc.extension.setGone(false)
                bindingNonNull.llMemoryCell.visibility = com.dorridor.npc.extension.setGone(false)
                bindingNonNull.ivEmpty.setImageResource(
                    ChannelStatusHelper.getEmptyIconRes(context, channelType, connectStatus, syncing)
                )
                bindingNonNull.tvTitle.visibility = com.dorridor.npc.extension.setGone(true)
                bindingNonNull.tvTitle.text =
                    ChannelStatusHelper.getEmptyContent(context, channelType, connectStatus, syncing)
                bindingNonNull.tvEmptyContent.text =
                    ChannelStatusHelper.getUnconnectedHint(context, channelType, connectStatus, syncing)
                bindingNonNull.tvEmptyContent.visibility = com.dorridor.npc.extension.setGone(true)
                bindingNonNull.tvConnect.visibility = com.dorridor.npc.extension.setGone(true)
                val channelName = ChannelTypeEnum.getShowName(context, channelType)
                bindingNonNull.tvConnect.text = context.getString(
                    R.string.chat_thirdparty_empty_connect_, channelName ?: ""
                )
            }
        }
    }

    /**
     * Stops Realm from calling refreshView on a view that is no longer attached. Within this class
     * only setup calls observeSettings, so reattaching does not restore the listener by itself.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dbSettings?.removeAllChangeListeners()
        dbSettings = null
    }

    /**
     * Removing the old listener first keeps repeated calls from stacking several refreshView
     * callbacks on one result.
     */
    fun observeSettings() {
        dbSettings?.removeAllChangeListeners()
        dbSettings = null
        // The key follows channelType at call time, so when this runs from the constructor it is
        // the WHATSAPP default key; setChannelStatus does not run this again.
        val key = DBThirdPartChatManager.getThirdPartyMemoryCellKey(channelType)
        dbSettings = DBManager.getDBSetting(key)
        // The changeset is ignored, and every change triggers a full redraw.
        dbSettings?.addChangeListener(OrderedRealmCollectionChangeListener { _, _ ->
            refreshView()
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupInviteText() {
        // Picks the same string that refreshView puts in tvTipsAssistant, and this copy gets the
        // clickable span.
        val isEmail = channelType == ChannelTypeEnum.EMAIL.type
        val fullText = context.getString(
            if (isEmail) R.string.chat_third_channel_emails_empty_content else R.string.chat_third_channel_chat_empty_content
        )

        val spannableString = SpannableStringBuilder(fullText)

        val clickableSpan = ClickableColorSpan(
            ContextCompat.getColor(context, R.color.base_color),
            0,
            ContextCompat.getColor(context, R.color.base_color_dark),
            ContextCompat.getColor(context, R.color.im_a_pressed_color),
            false
        ) {
                // Permission is checked at tap time, so an organization switch after the text was
                // built still decides the outcome.
                if (!OrganizationManager.getInstance().currentOrganization().isCanInviteMember()) {
                    showNotSupportedDialog()
                } else {
                    InviteMembersToOrganizationActivityNew.Launcher.start(context)
                }
        }

        val inviteText = context.getString(R.string.chat_third_channel_invite_members)
        // Gives -1 when the translated sentence does not contain the invite phrase, and the text
        // then stays plain.
        val startIndex = fullText.indexOf(inviteText)

        if (startIndex > -1) {
            val endIndex = startIndex + inviteText.length
            // Keeps the span inside the text; for example, a 14-character phrase found at index 20
            // in a 40-character sentence spans 20 to 34.
            if (spannableString.length > startIndex && spannableString.length >= endIndex) {
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding!!.let { it ->
            it.tvAiContent.text = spannableString
            // A TextView passes taps to a ClickableSpan only when it has a movement method;
            // without one the span would only colour the text.
            it.tvAiContent.movementMethod = LinkMovementHelper.getInstance()
            it.tvAiContent.setPressTouchListener()
            // Here the channel name goes into the format unchanged, with no empty-string fallback
            // like the connect button uses.
            val memoryFromText = context.getString(R.string.chat_third_channel_memory_from_, ChannelTypeEnum.getShowName(context, channelType))
            it.tvMemoryFrom.text = memoryFromText
        }
    }
    /**
     * The dialog variable is declared before it is built so the OK lambda can dismiss it. Because
     * the dialog is not cancelable, OK is the only way to close it.
     */
    fun showNotSupportedDialog() {
        var dialog: CommonDialog? = null
        dialog =
            CommonDialog.Builder(context)
                .setCancelable(false)
                .createView(R.layout.ms_dialog_alert_new_vertical)
                .apply(
                    contentStr = context.getString(R.string.chat_third_channel_invite_members_no_supported_hint),
                    okBtnStr = context.getString(R.string.common_okay),
                    cancelBtnStr = null,
                    okUnit = { dialog?.dismiss() },
                )
                .setResStyle(R.style.AlertDialogStyle)
                .build()
        dialog?.show()
    }
    fun setEmptyContentGravity(gravity: Int) {
        // Uses the inflated binding, so it must not be called before a constructor has finished.
        binding!!.run {
            llEmptyContent.gravity = gravity
        }
    }

    fun setEmptyContentPaddingTop(top: Int) {
        binding!!.run {
            llEmptyContent.setPaddingTop(top)
        }
    }

    /**
     * Replaces any earlier refresh listener. tvFresh is visible only in the failed layout.
     */
    fun setOnRefreshListener(listener: () -> Unit) {
        binding!!.tvFresh.setOnClickListener {
            listener()
        }
    }

    /**
     * Always returns null, which keeps the connected branch on its empty-data path.
     */
    private fun getData(): List<Any>? {

        return null
    }

    private fun setup() {
        // Click listeners are wired before observation starts, so a redraw triggered by Realm
        // finds them already set.
        bindClickListeners()
        observeSettings()
    }

    private fun bindClickListeners() {
        binding!!.run {
            tvConnect.setOnClickListener {
                // A channel type with no auth mapping makes the button do nothing.
                val authType = ChannelStatusHelper.mapChannelType(channelType)
                authType?.let {
                    MemoryConnectActivity.start(context, authType.authType)
                } ?: return@setOnClickListener
            }
            tvGoToOutlook.setOnClickListener {
                if (ClickGuard.isBlocked()) return@setOnClickListener
                MemoryConnectActivity.start(context, MemoryAuthType.OUTLOOK.authType)
            }
            tvGoToGmail.setOnClickListener {
                if (ClickGuard.isBlocked()) return@setOnClickListener
                MemoryConnectActivity.start(context, MemoryAuthType.GMAIL.authType)
            }
            tvViewAll.setOnClickListener {
                if (ClickGuard.isBlocked()) return@setOnClickListener
            }
            // Follow-ups open only while llFollow is visible; otherwise the tap is ignored.
            llMemoryAList.setOnClickListener {
                if (ClickGuard.isBlocked()) return@setOnClickListener
                if (binding?.llFollow?.visibility == View.VISIBLE) FollowUpsActivity.start(context)
            }
            tvInviteMember.setOnClickListener {
                if (ClickGuard.isBlocked()) return@setOnClickListener
                // Shares the invite hint text through ShareMsgUtils.shareTxt.
                ShareMsgUtils.shareTxt(context, resources.getString(R.string.me_setting_invite_to_tanka_hint))
            }
        }
    }
}
