/*
 * Shows a bottom sheet listing who reacted to a message with which emoji: a horizontal row of
 * emoji counts headed by an "all" summary, and a vertical list of reacting users filtered by the
 * selected emoji. show() either takes a ready DBMsgCommentInfo or sets mMsgId, whose setter starts
 * a Realm change flow plus an API request; every change reloads the info and calls initView().
 * Selection lives in mSelectEmoji, whose setter redraws the old emoji cell, rebuilds the user list
 * and updates the header. Dismissal cancels the flow and clears all per-show state so the dialog
 * can be shown again.
 */
package com.dorridor.npc.im.dialog

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.CommentInfo
import com.dorridor.npc.db.entity.DBMsgCommentInfo
import com.dorridor.npc.db.entity.EmojiCount
import com.dorridor.npc.db.entity.ICommentInfo
import com.dorridor.npc.db.entity.IEmojiCount
import com.dorridor.npc.db.util.DBEmojiManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkEmojiComment
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.realm.RealmResults
import io.realm.kotlin.toChangesetFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.showLoadingDialog
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 查看回复表情弹窗
 */
class ReplyEmojiDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Localized label used both as display text and as the selection key meaning "no emoji
     * filter"; getEmojiList, getUserList and the bind code all compare against it.
     */
    private val ALL_REPLY = activity.getString(R.string.common_btn_all)
    /**
     * True when show() received no DBMsgCommentInfo; passed to getEmojiCommentList and gates
     * listener removal on dismiss.
     */
    private var mIsCacheData = true
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mAdapterEmoji: BindingAdapter
    private lateinit var mAdapterUser: BindingAdapter
    private lateinit var mRvReplyEmojiList: RecyclerView
    private lateinit var mRvReplyUserList: RecyclerView
    private lateinit var mTvReplyEmojiAllCount: TextView
    private val mFriendCardDialog by lazy { FriendCardDialog(activity) }
    /**
     * Realm results watched by mCollectJob; getCommentInfo shows the loading dialog only while
     * these are null or empty.
     */
    private var results: RealmResults<DBMsgCommentInfo>? = null
    private var mCollectJob: Job? = null

    init {
        init()
        setAdapter()
        setListener()
    }

    /**
     * The equality guard skips refetching for the same id, so dismiss resets it to null to let the
     * next show() with that id load again; null or empty ids never fetch.
     */
    internal var mMsgId: String? = null
        set(value) {
            if (field == value) return
            field = value

            if (!field.isNullOrEmpty()) getCommentInfo()
        }

    internal var mDBMsgCommentInfo: DBMsgCommentInfo? = null
    private var mSelectEmoji: String? = null
        set(value) {
            if (field == value) return
            val index = mAdapterEmoji.models?.indexOfFirst {
                it is EmojiCount && it.isValid && it.emoji == mSelectEmoji
            } ?: -1

            if (index >= 0) if (mAdapterEmoji.modelCount > index) mAdapterEmoji.notifyItemChanged(index)

            field = value
            // Rebuilt after the field is assigned because getUserList filters by the new
            // selection.
            mAdapterUser.models = getUserList()
            mRvReplyUserList.scrollToPosition(0)
            // Activation drives the header's color state list set in init(): base_color when "all"
            // is selected, black otherwise.
            mTvReplyEmojiAllCount.isActivated = field == ALL_REPLY

            mTvReplyEmojiAllCount.paint.isFakeBoldText = mTvReplyEmojiAllCount.isActivated
        }
    private var mGroupId: String? = null
    private var mIsThirdApp = false
    private var mIsWelcome = false


    /**
     * 不允许取消表情回复
     */
    private var mIsDisabledCancelEmojiComment = false

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_reply_emoji, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        mRvReplyEmojiList = view.findViewById(R.id.rv_reply_emoji_list)
        mRvReplyUserList = view.findViewById(R.id.rv_reply_user_list)

        mTvReplyEmojiAllCount = view.findViewById(R.id.tv_reply_emoji_all_count)
        // Two-state list: the activated state is matched first, the empty state set is the
        // fallback for everything else.
        mTvReplyEmojiAllCount.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf()
                ), intArrayOf(
                    ContextCompat.getColor(activity, R.color.base_color),
                    ContextCompat.getColor(activity, R.color.black)
                )
            )
        )

        mBottomSheetDialog = BottomSheetDialog2(activity, view, isExpanded = true)
    }

    /**
     * 查询评论合计
     */
    private fun getCommentInfo() {
        // Collection is started before the request so that the response, written to Realm, reaches
        // the dialog through the change flow.
        initDBMsgCommentInfo()
        if (results.isNullOrEmpty())
            activity.showLoadingDialog()
        // The loading dialog is dismissed in the callback whatever the outcome.
        ApiRequestUtil.getEmojiCommentList(mMsgId, mIsCacheData) { _, _ -> activity.dismissLoadingDialog() }
    }

    private fun initDBMsgCommentInfo() {
        // Cancelling first keeps only one flow alive when the message id changes.
        mCollectJob?.cancel()
        mCollectJob = activity.lifecycleScope.launch {
            results = DBEmojiManager.getDBMsgCommentInfoResults(mMsgId)

            results?.toChangesetFlow()?.collect { change ->
                if (change.changeset != null && (change.collection.isNullOrEmpty())) {
                    mBottomSheetDialog.dismiss()
                } else {
                    // Re-read on every change so counts and user lists reflect the latest stored
                    // state.
                    mDBMsgCommentInfo = DBEmojiManager.getDBMsgCommentInfo(mMsgId)
                    initView()
                }
            }
        }
    }

    /**
     *  取消表情回复
     */
    private fun cancelMyEmojiComment() {
        val msgId = mMsgId.orStr(mDBMsgCommentInfo?.msgId)
        // Requires the user-info check, a network check that may toast, and a non-empty id; if any
        // fails nothing is sent and the sheet stays open.
        if (App.getStartTime()?.userInfo.checkEmojiComment() && isCheckNetworkToast() && !msgId.isNullOrEmpty()) {
            ApiRequestUtil.cancelEmojiComment(msgId)
            mBottomSheetDialog.dismiss()
        }
    }

    /**
     * Builds the row with a synthetic "all" entry first, e.g. sum 5 with summary [👍 3, ❤ 2] gives
     * [all 5, 👍 3, ❤ 2]; a missing info gives a count of 0. It also writes that total into the
     * header text.
     */
    private fun getEmojiList(): MutableList<Any> {
        return mutableListOf<Any>().apply {
            val summary = EmojiCount().apply {
                emoji= ALL_REPLY
                count = mDBMsgCommentInfo?.sum ?: 0
            }
            add(summary)
            mTvReplyEmojiAllCount.text = "${summary.count}"
            mDBMsgCommentInfo?.summary?.let { addAll(it) }
        }
    }

    /**
     * "all" returns every comment; otherwise only valid comments whose emoji equals the selection,
     * e.g. selecting ❤ from [A 👍, B ❤, C ❤] gives [B, C]. A null selection matches only comments
     * whose emoji is also null.
     */
    private fun getUserList(): MutableList<Any> {
        return mutableListOf<Any>().apply {
            if (mSelectEmoji == ALL_REPLY) {
                mDBMsgCommentInfo?.commentInfos?.let { addAll(it) }
            } else {
                mDBMsgCommentInfo?.commentInfos?.filter { it.isValid && it.emoji == mSelectEmoji }?.let { addAll(it) }
            }
        }
    }

    internal fun initView() {
        mAdapterEmoji.models = getEmojiList()
        val userList = getUserList()
        // When the current filter yields nobody, such as on first load with no selection or after
        // the selected emoji's last reaction is removed, selection falls back to "all", and the
        // setter refills the user list.
        if (userList.isNotEmpty()) mAdapterUser.models = userList else mSelectEmoji = ALL_REPLY
    }

    private fun setAdapter() {
        mAdapterEmoji = mRvReplyEmojiList.linear(RecyclerView.HORIZONTAL).setup {
            addType<IEmojiCount>(R.layout.item_reply_emoji)
            onBind {
                when (val bean = getModel<Any>()) {
                    is IEmojiCount -> {
                        val tvReplyEmoji = findView<TextView>(R.id.tv_reply_emoji)
                        val tvReplyEmojiCount = findView<TextView>(R.id.tv_reply_emoji_count)
                        tvReplyEmoji.setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (bean.emoji == ALL_REPLY) {
                                    // The "all" cell's text turns white when selected; other emoji
                                    // keep one color and show selection only through isActivated.
                                    if (mSelectEmoji == ALL_REPLY) R.color.white else R.color.reply_emoji_color_activated
                                } else R.color.emoji_color
                            )
                        )
                        tvReplyEmoji.isActivated = bean.emoji == mSelectEmoji
                        tvReplyEmoji.text = bean.emoji
                        tvReplyEmojiCount.text = "${bean.count}"
                        itemView.layoutParams?.apply {
                            if (bean.emoji == ALL_REPLY) {
                                // The "all" cell gets zero width, so the row shows only real emoji
                                // while the total appears in the separate header view.
                                width = 0
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                    }
                }
            }
            onFastClick(R.id.tv_reply_emoji) {
                val bean = getModel<Any>() as IEmojiCount
                // Only valid EmojiCount entries react; other IEmojiCount models and deleted Realm
                // objects are ignored.
                if (bean is EmojiCount && bean.isValid) {
                    if (mSelectEmoji == bean.emoji) return@onFastClick
                    mSelectEmoji = bean.emoji
                    // The setter already redrew the old cell; this redraws the clicked one as
                    // selected.
                    mAdapterEmoji.notifyItemChanged(layoutPosition)
                }
            }
        }
        mAdapterUser = mRvReplyUserList.linear().setup {
            addType<ICommentInfo>(R.layout.item_reply_user)
            onBind {
                when (val bean = getModel<Any>()) {
                    is ICommentInfo -> {
                        // The "my reply" marker appears only on the user's own reaction outside
                        // welcome mode, while not having left the group and when cancelling is
                        // allowed, the same conditions under which a tap cancels.
                        findView<TextView>(R.id.tv_my_reply).visibility = (
                            !mIsWelcome
                                    && LoginUserHelper.instance.isMe(bean.userId)
                                    && App.getStartTime()?.isLeaveGroup != true
                                    && !mIsDisabledCancelEmojiComment
                            ).setGone()

                        val tvEmoji = findView<TextView>(R.id.tv_emoji)
                        tvEmoji.text = bean.emoji
                        // Third-app entries use stored name and avatar as-is; others are resolved
                        // through the group id and user id.
                        val name = if (mIsThirdApp) {
                            bean.name
                        } else {
                            bean.name.getViewName(mGroupId, bean.userId)
                        }
                        val head = if (mIsThirdApp) {
                            bean.head
                        } else {
                            bean.head.getViewHead(mGroupId, bean.userId)
                        }
                        findView<TextView>(R.id.tv_name).text = name
                        findView<CombineImageLayout>(R.id.iv_head).run {
                            setAuth(mIsThirdApp)
                            setUrls(UrlBean(head, name))
                        }
                    }
                }
            }
            onFastClick(R.id.cl_reply_user) {
                val bean = getModel<Any>() as ICommentInfo
                // Deleted Realm comments are skipped before any field is read.
                if ((bean is CommentInfo) && !bean.isValid) return@onFastClick
                val message = DBManager.getMessageByMsgId(mMsgId.orStr(mDBMsgCommentInfo?.msgId), false)
                    ?: return@onFastClick
                // On third-party channels a tap only ever cancels the user's own reaction; no
                // friend card is opened.
                if (message.isValid && ChannelTypeEnum.isThirdChannel(message.channelType)) {
                    if (LoginUserHelper.instance.isMe(bean.userId) && !mIsDisabledCancelEmojiComment) {
                        cancelMyEmojiComment()
                    }
                    return@onFastClick
                }
                // Outside third channels, a tap on one's own reaction cancels it unless the user
                // has left the group, in which case nothing happens; any other case, including
                // one's own reaction in welcome mode, opens that user's friend card.
                if (!mIsWelcome && LoginUserHelper.instance.isMe(bean.userId) && !mIsDisabledCancelEmojiComment) {
                    if (App.getStartTime()?.isLeaveGroup == true) return@onFastClick
                    cancelMyEmojiComment()
                } else
                    mFriendCardDialog.showCard(bean.userId)
            }
        }
    }

    private fun setListener() {
        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mTvReplyEmojiAllCount.setOnClickListener {
            // The first model is the synthetic "all" entry from getEmojiList, so tapping the
            // header selects "all".
            val bean = mAdapterEmoji.models?.firstOrNull()
            if ((bean is EmojiCount && bean.isValid)) {
                if (mSelectEmoji == bean.emoji) {
                    // The click is tracked on every path, including the early return and the
                    // invalid-entry case.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                mSelectEmoji = bean.emoji
                mAdapterEmoji.notifyItemChanged(0)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBottomSheetDialog.setOnDismissListener {
            activity.dismissLoadingDialog()
            mCollectJob?.cancel()
            mCollectJob = null
            // Resetting the selection lets the next show() assign "all" without the setter's
            // equality guard skipping the refresh.
            mSelectEmoji = null
            mGroupId = null
            mMsgId = null
            // Listeners are removed only in cache mode and only from a managed object.
            if (mIsCacheData && mDBMsgCommentInfo?.isManaged == true) mDBMsgCommentInfo?.removeAllChangeListeners()
            mDBMsgCommentInfo = null
            mAdapterEmoji.models = null
        }
    }

    /**
     *
     * @param isDisabledCancelEmojiComment 是否禁止取消表情回复
     * @param isThirdApp 是否是三方app
     */
    fun show(
        msgId: String?,
        groupId:  String? = null,
        isShowBack: Boolean = false,
        msgCommentInfo: DBMsgCommentInfo? = null,
        isDisabledCancelEmojiComment: Boolean = false,
        isThirdApp: Boolean = false,
        isWelcome: Boolean = false
    ) {
        mToolBar.setRootOrChildBackStyle(isShowBack)
        // A caller-supplied info means no fetch: initView() runs directly and the change flow is
        // never started.
        mIsCacheData = msgCommentInfo == null
        mGroupId = groupId
        mIsThirdApp = isThirdApp
        mIsWelcome = isWelcome
        mIsDisabledCancelEmojiComment = isDisabledCancelEmojiComment
        mDBMsgCommentInfo = msgCommentInfo
        // The sheet is shown before the data is loaded, so the first refresh happens with the
        // dialog already visible.
        mBottomSheetDialog.show()

        if (mDBMsgCommentInfo == null) mMsgId = msgId else initView()
        // After initView() this is often already "all" and so does nothing; otherwise it applies
        // the default filter.
        mSelectEmoji = ALL_REPLY
        mTvReplyEmojiAllCount.visibility = true.setGone()
    }
}
