/*
 * Shows one broadcast message, fetched by id, as a content card with a two-page pager under it:
 * replies on page 0, read and unread receivers on page 1. afterCreate builds the helper and views,
 * reads the id and registers the audio and download listeners, and onAttachedToWindow then shows a
 * loading dialog and requests the info. The helper's callback stores mBroadcastMsgInfo and calls
 * showDataView, which fills the replies, the card and the read list. Audio and download callbacks
 * re-render through performDetailView, which rebuilds the whole card from mBroadcastMsgInfo each
 * time. Page fields are assigned only when the pager instantiates a page, so they are reached
 * through safe calls.
 */
package com.dorridor.npc.im.broadcast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.broadcast.BroadcastMessage
import com.dorridor.npc.db.entity.broadcast.ReceiverUser
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.enums.BaseFlagEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.showIMImg
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.notifyAllNoAnim
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.getAudioDurationForMessage
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.showSingleBigImagePreview
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.broadcast.adapter.BroadcastRepliesAdapter
import com.dorridor.npc.im.broadcast.helper.BroadcastHelper
import com.dorridor.npc.im.broadcast.helper.BroadcastHelperSimpleView
import com.dorridor.npc.im.util.BroadcastMsgDetailAdapterUtil
import com.dorridor.npc.im.util.ImAdapterUtil
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.MsgFileHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.textView.LinkMovementHelper
import com.dorridor.npc.weight.view.CommonEmptyView
import app.binding.BroadcastMsgDetailsBinding
import com.liulishuo.okdownload.core.cause.EndCause
import chat.media.MsgMediaHelper
import navbar.NavBarHelper
import tanka.DownloadListener
import app.base.FullScreenBar
import loading.showLoadingDialog
import java.io.File
import java.util.regex.Pattern

/**
 * @Description: 广播消息详情页面
 */
class BroadcastMessageDetailsActivity : BaseActivityBinding<BroadcastMsgDetailsBinding>(), FullScreenBar {

    /**
     * Entry point for opening the screen. The id travels as a string extra under BROADCAST_ID and
     * is read back by getBroadcastId.
     */
    object APIs {
        const val BROADCAST_ID = "broadcastId"

        /**
         * Opens the screen only when broadcastId is non-empty and isCheckNetworkToast(true)
         * returns true. In every other case it returns without starting anything and gives the
         * caller no result.
         */
        fun actionStart(context: Context, broadcastId: String?) {
            if (broadcastId.isNullOrEmpty()) return
            if (!isCheckNetworkToast(true)) return

            Intent(context, BroadcastMessageDetailsActivity::class.java).apply {
                putExtra(BROADCAST_ID, broadcastId)
            }.also { context.startActivity(it) }
        }

        /**
         * Returns null for a null intent or a missing extra, and that null later reaches the
         * helper unchanged.
         */
        fun getBroadcastId(intent: Intent?) = intent?.getStringExtra(BROADCAST_ID)
    }

    /**
     * 变量区
     */
    private lateinit var mHelper: BroadcastHelper
    /**
     * Set in showDataView from isBroadcast == BaseFlagEnum.YES.typeCode. It picks the empty view's
     * title (on) or content line (off), the hidden switch state and the on/off status text.
     */
    private var mIsBroadcast = false
    private var mBroadcastId: String? = null //广播消息ID
    private var mBroadcastMsgInfo: BroadcastMessage? = null //广播消息对象
    /**
     * Holds the localId of the latest user-started download. Completion callbacks whose localId
     * differs from it return early, so only the last click opens or plays its file.
     */
    private var mCurrentClickMsgLocalId: String? = null //当前点击下载的消息localId
    private var mVInviteToTanka: View? = null
    private var mTvInviteToTanka: TextView? = null    //短信邀请
    /**
     * The read-page views are assigned in initReadView when the pager creates page 1, and stay
     * null before that.
     */
    private var mReadRefreshLayout : SmartRefreshLayout? = null
    private var mReadRv: RecyclerView? = null
    private var mReadAdapter: BindingAdapter?= null

    /**
     * The replies-page views are assigned in initRepliesView for page 0, so every use of them is a
     * safe call.
     */
    private var mRepliesRefreshLayout: SmartRefreshLayout? = null
    private var mRepliesEmptyView: CommonEmptyView? = null
    private var mRepliesRv: RecyclerView? = null
    private var mRepliesAdapter: BroadcastRepliesAdapter? = null

    /**
     * performReadStatus rebuilds this list on every call. Each entry is the receiver object
     * itself, enriched with local contact data when a contact exists.
     */
    private var mCommonList: MutableList<ReceiverUser> = mutableListOf() //接收人（包括联系人信息&ReceiverUser数据）
    /**
     * Titles are indexed by page position. The order must match instantiateItem, where 0 is
     * replies and 1 is read.
     */
    private val mTitles = intArrayOf(
        R.string.broadcast_msg_replies,
        R.string.broadcast_msg_read
    )
    /**
     * The two page views are inflated once in initView. MyPagerAdapter adds and removes these same
     * instances instead of inflating new ones.
     */
    private val mViewList = arrayListOf<View>() //视图集合
    /**
     * This list is handed to BroadcastRepliesAdapter. Replies are appended here, and
     * performReplies then notifies the adapter.
     */
    private val mRepliesList: MutableList<DBMessage> = mutableListOf()
    /**
     * The dialog is lazy, so it is created on the first avatar or receiver tap and then reused for
     * every card.
     */
    private val mFriendCardDialog: FriendCardDialog by lazy { FriendCardDialog(this) }

    /**
     * listener 接收广播数据的回调接口
     */
    private val mBroadcastHelperView = object : BroadcastHelperSimpleView() {
        // A null info closes the screen whatever isSuccess says. Otherwise the field is set before
        // showDataView, because every render method reads it.
        override fun onBroadcastMsgInfo(isSuccess: Boolean, broadcastInfo: BroadcastMessage?) {
            if (broadcastInfo == null) {
                finish()
                return
            }
            mBroadcastMsgInfo = broadcastInfo
            showDataView()
        }

        // Successful pages are appended after the existing replies, and isEnableMore decides
        // whether another pull is allowed. A failure switches load-more off. performReplies runs
        // in both cases to end the loading indicator.
        override fun onBroadcastMsgReplies(isSuccess: Boolean, list: List<DBMessage>?, isEnableMore: Boolean) {
            if (isSuccess) {
                if (!list.isNullOrEmpty()) {
                    mRepliesList.addAll(list)
                }
                mRepliesRefreshLayout?.setEnableLoadMore(isEnableMore)
            } else {
                mRepliesRefreshLayout?.setEnableLoadMore(false)
            }
            performReplies()
        }
    }

    //播放监听（更新播放状态页面）
    private var mAudioPlayerListener: AppSettingsHolder.PlayerListener = object : AppSettingsHolder.PlayerListener {
        // Start, pause, resume, completion and failure all re-render the whole card. That
        // refreshes the status icon, thumb, speed label and duration label.
        override fun onPlayStart(key: String?) {
            performDetailView()
        }

        override fun onPlayPause(key: String?) {
            performDetailView()
        }

        override fun onPlayResume(key: String?) {
            performDetailView()
        }

        override fun onPlaySpeedChanged(speed: String?) {
            super.onPlaySpeedChanged(speed)
        }

        // A null key is ignored. While the user drags, ChatAudioPlayer's tag holds the key being
        // dragged, so updates for that key are dropped until onStopTrackingTouch clears the tag.
        override fun onProgress(progress: Int, position: Int, duration: Int, key: String?) {
            key ?: return
            // 拖动进度条时不跟随播放进度刷新
            if (key != ChatAudioPlayer.getInstance().tag) {
                // The UI update is posted with runOnUiThread. The label shows the current
                // position, not the total length.
                runOnUiThread {
                    binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.sbBroadcastAudio.progress = progress
                    binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.tvBroadcastAudioLength.text = TimeFormatUtil.formatDuration(position.toLong())
                }
            }
        }

        override fun onPlayCompletion(key: String?) {
            performDetailView()
        }

        override fun onPlayFail(key: String?) {
            performDetailView()
        }
    }

    /**
     * These download callbacks ignore keys other than the card's message localId. They choose the widget
     * only by the card's message type: AUDIO moves the seek bar, ATTACHMENT refreshes the file
     * view, and other types are ignored.
     */
    private val mDownloadTaskListener = object : DownloadListener {
        override fun onStart(key: String) {
            if (key != mBroadcastMsgInfo?.id) return
            // onStart carries no progress value, so it reads the stored progress for the key from
            // DownloadTaskManager.
            val progress = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
            when (mBroadcastMsgInfo?.msgInfo?.type) {
                MessageTypeEnum.AUDIO.typeCode -> binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.sbBroadcastAudio.progress = progress
                MessageTypeEnum.ATTACHMENT.typeCode -> binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.fileView.refreshProgress(false, true, progress.toFloat())
            }
        }

        override fun onProgress(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            if (key != mBroadcastMsgInfo?.id) return
            when (mBroadcastMsgInfo?.msgInfo?.type) {
                MessageTypeEnum.AUDIO.typeCode -> binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.sbBroadcastAudio.progress = progress
                MessageTypeEnum.ATTACHMENT.typeCode -> binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.fileView.refreshProgress(false, true, progress.toFloat())
            }
        }

        // On ready, the widget gets a fixed progress of 1, whatever the progress argument says.
        override fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            if (key != mBroadcastMsgInfo?.id) return
            when (mBroadcastMsgInfo?.msgInfo?.type) {
                MessageTypeEnum.AUDIO.typeCode -> binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.sbBroadcastAudio.progress = 1
                MessageTypeEnum.ATTACHMENT.typeCode -> binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.fileView.refreshProgress(false, true, 1f)
            }
        }

        // Any completion, success or not, triggers a full re-render. That re-checks file
        // existence, the recorded failure and download state.
        override fun onComplete(key: String, isSuccess: Boolean, cause: EndCause, exception: java.lang.Exception?, file: File?) {
            performDetailView()
        }
    }


    /**
     * Activity 区
     */
    override fun initBinding() {
        binding = BroadcastMsgDetailsBinding.inflate(layoutInflater)
    }

    /**
     * The helper must exist before onAttachedToWindow uses it, and handleIntent sets mBroadcastId
     * for that same request. Both listeners added here are removed in onDestroy.
     */
    override fun afterCreate() {
        mHelper = BroadcastHelper(mBroadcastHelperView)
        initView()
        setListener()
        handleIntent()
        AudioPlayerManager.getInstance().addListener(mAudioPlayerListener)
        DownloadTaskManager.INSTANCE.addListener(mDownloadTaskListener)
    }

    /**
     * The info request starts when the window attaches, after afterCreate has run. It uses
     * whatever mBroadcastId holds, null included.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showLoadingDialog()
        mHelper.getBroadcastMsgInfo(this, mBroadcastId)
    }

    override fun onResume() {
        super.onResume()
        setContentViewPadding()
    }

    /**
     * Both managers are singletons. Removing the listeners stops them from calling
     * performDetailView on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.getInstance().removeListener(mAudioPlayerListener)
        DownloadTaskManager.INSTANCE.removeListener(mDownloadTaskListener)
    }

    /**
     * Top padding is 0 when isShowTouchBar() is true, and otherwise the status bar height. Bottom
     * padding is the nav bar height only while GlobalStatusHelper reports the nav bar as shown.
     * onResume reapplies both on every return to the screen.
     */
    override fun setContentViewPadding() {
        if (isShowTouchBar()) {
            binding!!.rootContent?.setPaddingTop(0)
        } else {
            binding!!.rootContent?.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        }

        val navBarH = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
            NavBarHelper.getNavBarHeight(this)
        } else {
            0
        }
        binding!!.rootContent?.setPaddingBottom(navBarH)
    }

    /**
     * 处理方法
     */
    private fun handleIntent() {
        mBroadcastId = APIs.getBroadcastId(intent)
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // vContent stays GONE until showDataView runs. The white background and nav bar colour
        // match page 0, the default page.
        binding!!.apply {
            llContent.visibility = View.GONE
            llContent.setBackgroundResource(R.color.white)
            setNavBarColor(this@BroadcastMessageDetailsActivity, R.color.white)
            headerBroadcastDetail.tvSwitchMarkAs.visibility = View.VISIBLE
            headerBroadcastDetail.switchMarkAsBroadcast.visibility = View.GONE //隐藏开关

            // Both pages inflate the same layout with no parent. Their ids (refresh_layout_data,
            // rv_data, empty_view) are therefore looked up inside each page view, not through the
            // activity.
            val replyDataView = LayoutInflater.from(this@BroadcastMessageDetailsActivity).inflate(R.layout.layout_common_show_data, null)
            val readDataView =  LayoutInflater.from(this@BroadcastMessageDetailsActivity).inflate(R.layout.layout_common_show_data, null)
            mViewList.add(replyDataView)
            mViewList.add(readDataView)

            //适配器
            viewPager.adapter = MyPagerAdapter()
            tabTitle.setupWithViewPager(viewPager)
            // Selecting page 0 makes the content background and nav bar white. Any other page
            // makes them colorPrimary.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        llContent.setBackgroundResource(R.color.white)
                        setNavBarColor(this@BroadcastMessageDetailsActivity, R.color.white)
                    } else {
                        llContent.setBackgroundResource(R.color.colorPrimary)
                        setNavBarColor(this@BroadcastMessageDetailsActivity, R.color.colorPrimary)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    /**
     * 初始化回复列表View
     */
    private fun initRepliesView(view: View) {
        // Called from instantiateItem for page 0. It sets up the empty view's texts, the list and
        // its click handling, and cursor-based load-more.
        mRepliesRefreshLayout = view.findViewById(R.id.refresh_layout_data)
        mRepliesRefreshLayout?.setBackgroundResource(R.color.white)
        mRepliesEmptyView = view.findViewById(R.id.empty_view)
        mRepliesEmptyView?.setTitle(R.string.broadcast_msg_no_replies)
        mRepliesEmptyView?.setContent(R.string.broadcast_msg_no_replies_off_broadcast)

        mRepliesRv = view.findViewById(R.id.rv_data)
        mRepliesAdapter = BroadcastRepliesAdapter(R.layout.item_broadcast_msg_details_replies, mRepliesList)
        mRepliesRv?.layoutManager = LinearLayoutManager(this@BroadcastMessageDetailsActivity, RecyclerView.VERTICAL, false)
        mRepliesRv?.adapter = mRepliesAdapter
        // Only the ids registered here raise child clicks. iv_head opens the sender's friend card,
        // and ll_item_view opens the reply inside its own chat.
        mRepliesAdapter?.addChildClickViewIds(R.id.ll_item_view, R.id.iv_head)
        mRepliesAdapter?.setOnItemChildClickListener { _, view, position ->
            val msg: DBMessage? = mRepliesAdapter?.data?.get(position) as DBMessage?
            when (view.id) {

                R.id.iv_head -> {
                    mFriendCardDialog.showCard(msg?.senderId, isFromGroup = false, isHideChat = false)
                }

                R.id.ll_item_view -> {
                    // The session is read only for its title: titleAlias, falling back to
                    // titleName through orStr. A null sessionId or msgId aborts the click from
                    // inside the argument list.
                    val session = DBManager.getDBSession(msg?.sessionId)
                    val chatInfoData = ChatInfoData(
                        sessionId = msg?.sessionId ?: return@setOnItemChildClickListener,
                        sessionType = TaskTypeEnum.getTaskTypeEnum(msg.sessionType),
                        timelineStatus = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        sessionTitle = session?.titleAlias.orStr(
                            session?.titleName
                        ),
                        createTime = msg.createTime,
                        msgId_InfoPosition = msg.msgId ?: return@setOnItemChildClickListener,
                        forWardSession = true
                    )
                    chatToInfo(chatInfoData)
                }
            }
        }
        // The createTime of the last loaded reply is the paging cursor. When the list is empty, a
        // pull requests nothing.
        mRepliesRefreshLayout?.setOnLoadMoreListener {
            if (mRepliesList.isNotEmpty()) {
                val lastData = mRepliesList.last()
                mHelper.getBroadcastMsgReplies(this, mBroadcastId, lastData.createTime, false)
            }
        }
    }

    /**
     * 初始化已读列表View
     */
    private fun initReadView(view: View) {
        // Called from instantiateItem for page 1. The background colour differs from the replies
        // page.
        mReadRefreshLayout = view.findViewById(R.id.refresh_layout_data)
        mReadRefreshLayout?.setBackgroundResource(R.color.dialog_bg_color)
        mReadRv = view.findViewById(R.id.rv_data)
        mTvInviteToTanka = view.findViewById(R.id.tv_invite_to_tanka)
        mVInviteToTanka = view.findViewById(R.id.v_invite_to_tanka)

        // Builds a BRV linear list. Item types come from BroadcastMsgDetailAdapterUtil, and
        // binding is delegated to it along with the current broadcast info.
        mReadAdapter = mReadRv?.linear()!!.setup {
            //消息已读未读类型
            BroadcastMsgDetailAdapterUtil.addBroadcastMsgDetailReadType(
                this
            )

            // mBroadcastMsgInfo is read at bind time, so rows bound after the info loads see the
            // loaded value.
            onBind {
                BroadcastMsgDetailAdapterUtil.onBindReadAdapter(this, mBroadcastMsgInfo, context)
            }
            // Opens a friend card only when the row's model is a ReceiverUser with a friendInfo
            // contactId. Any other row returns early.
            onFastClick(R.id.cl_receiver_user) {
                val user = getModelOrNull<ReceiverUser>()
                val dialog = mFriendCardDialog
                val contactId = user?.friendInfo?.contactId ?: return@onFastClick
                dialog.showCard(contactId, isFromGroup = false)
            }

            // Opens a single chat keyed by the contact id, titled through getShowGroupName and
            // positioned by the receiver's timestamp and msgId. A null msgId is passed as an empty
            // string.
            onFastClick(R.id.iv_skip) {
                val user = getModelOrNull<ReceiverUser>() ?: return@onFastClick
                val contactId = user.friendInfo?.contactId ?: return@onFastClick
                // 开启单聊
                this@BroadcastMessageDetailsActivity.chatToInfo(
                    ChatInfoData(
                        sessionId = contactId,
                        sessionType = TaskTypeEnum.TASK_CHAT_SINGLE,
                        timelineStatus = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        sessionTitle = user.friendInfo.getShowGroupName(context = context),
                        createTime = user.timestamp,
                        msgId_InfoPosition = user.msgId ?: ""
                    )
                )
            }
        }
        // Gathers every phone of every unregistered receiver, whatever their read state, into
        // one flat list for sendSMS. Duplicate numbers are not removed, and with no phones an
        // empty array is passed.
        mTvInviteToTanka?.setOnClickListener {
            val mobileNos = mutableListOf<String>()
            mBroadcastMsgInfo?.receivers?.filter {
                it.isUnRegistered != 0 && it.phones.isNotEmpty()
            }?.forEach {
                mobileNos.addAll(it.phones)
            }

            sendSMS(*mobileNos.toTypedArray())
        }
    }

    /** Opens the SMS app addressed to the given numbers (the unregistered receivers to invite). */
    private fun sendSMS(vararg mobileNos: String) {
        val intent = Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:" + mobileNos.joinToString(";")))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * 展示详情数据
     */
    private fun showDataView() {
        // The content area appears only once info exists.
        binding!!.llContent.visibility = View.VISIBLE
        mIsBroadcast = mBroadcastMsgInfo?.isBroadcast == BaseFlagEnum.YES.typeCode
        if (mIsBroadcast) {
            // Replies embedded in the info fill page 0 first. If replyCount exceeds the embedded
            // count, the rest is requested after the last embedded reply's createTime. For
            // example, replyCount 25 with 20 embedded requests more after the 20th reply.
            if (!mBroadcastMsgInfo?.replies.isNullOrEmpty()) {
                mRepliesList.addAll(mBroadcastMsgInfo?.replies!!)
                performReplies()
                val replyCount = mBroadcastMsgInfo?.replyCount ?: 0
                val loadedCount = mBroadcastMsgInfo?.replies?.size ?: 0
                // 回复未全部返回时，从最后一条继续加载
                if (replyCount > loadedCount) {
                    val lastTime: Long = mBroadcastMsgInfo?.replies?.last()?.createTime!!
                    mHelper.getBroadcastMsgReplies(this, mBroadcastId, lastTime, false)
                }
            } else {
                // With broadcasting on but no replies, the empty view is shown. setGone(condition)
                // is used throughout this file to show a view when the condition holds.
                mRepliesEmptyView?.visibility = setGone(true)
            }
        } else {
            // With broadcasting off, the empty view shows only its content line, the "replies off"
            // text set in initRepliesView.
            mRepliesEmptyView?.visibility = setGone(true)
            mRepliesEmptyView?.setTitleVisibility(false)
            mRepliesEmptyView?.setContentVisibility(true)
        }
        // The replies are handled first, then the card and the read list are rendered from the
        // same info.
        performDetailView()
        performReadStatus()
    }

    /**
     * 显示消息详情
     */
    private fun performDetailView() {
        // The field is shadowed by a non-null local, and rendering stops when the info or its
        // msgInfo is null. msgId and localId of the embedded message are overwritten with the
        // broadcast id, so file, download, player and played-state lookups all key on it.
        val mBroadcastMsgInfo = mBroadcastMsgInfo ?: return
        val msgInfoBean = mBroadcastMsgInfo.msgInfo ?: return
        msgInfoBean.msgId = mBroadcastMsgInfo.id
        msgInfoBean.localId = mBroadcastMsgInfo.id

        val detail = binding!!.headerBroadcastDetail
        val cDetailMsgCard = detail.layoutBroadcastMsgContent
        // The switch is hidden in initView, but its checked state is still kept in sync with
        // mIsBroadcast.
        detail.switchMarkAsBroadcast.isChecked = mIsBroadcast
        detail.tvSwitchMarkAs.text = getString(if (mIsBroadcast) R.string.common_on else R.string.common_off)
        // The line reads as the chat-style time, one space, then the date, both from createTime.
        detail.tvBroadcastDate.text = TimeFormatUtil.formatChatTime(this, mBroadcastMsgInfo.createTime) + " " + TimeFormatUtil.formatDate(mBroadcastMsgInfo.createTime)

        // 1.消息卡片
        val content = mBroadcastMsgInfo.msgInfo?.content ?: ""
        // The text block appears for TXT messages and for any type with non-empty content, such as
        // a picture with a caption.
        val isHasText = msgInfoBean.type == MessageTypeEnum.TXT.typeCode || content.length > 0

        cDetailMsgCard.llBroadcastTxt.visibility = setGone(isHasText)
        binding!!.vAppPreviewSpace.visibility = View.GONE
        if (isHasText) {
            // A StaticLayout at PX_686 width, using the text view's paint, is built only to count
            // lines. More than 5 lines shows "show more", so a 7-line text gets the button and a
            // 5-line one does not.
            val layout = StaticLayout.Builder.obtain(content, 0, content.length, cDetailMsgCard.tvBroadcastTxt.paint, resources.getDimensionPixelOffset(R.dimen.PX_686)).build()
            detail.tvBroadcastShowMore.visibility = setGone(layout.lineCount > 5)

            // 高亮处理
            val list = mBroadcastMsgInfo.textReplaces
            val spannable = SpanBuilder.create(content).build()
            if (list.isNotEmpty()) {
                list.forEach {
                    // Each textReplaces range [from, from+length) is coloured base_color only if
                    // it lies inside the text. For example, from 3 with length 4 on a 6-character
                    // text is skipped.
                    if (it.from >= 0 && (it.from + it.length) <= spannable.length) {
                        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@BroadcastMessageDetailsActivity, R.color.base_color)), it.from, it.from + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            // 链接点击处理
            val linkSpannable = SpanBuilder.create(content).build()
            Linkify.addLinks(linkSpannable, Pattern.compile("([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]", Pattern.CASE_INSENSITIVE), "")
            // Each detected URL range is copied onto the displayed spannable as a ClickableSpan
            // with the same bounds and flags.
            val spans = linkSpannable.getSpans(0, linkSpannable.length, URLSpan::class.java)
            if (spans.isNotEmpty()) {
                spans.forEach { span ->
                    val start = linkSpannable.getSpanStart(span)
                    val end = linkSpannable.getSpanEnd(span)
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Only URLs that SchemaRouter recognises open anything. Other detected
                            // links are coloured, but tapping them does nothing.
                            if (SchemaRouter.isSchemaUrl(span.url)) {
                                SchemaRouter.open(span.url)
                            }
                        }

                        // Links are drawn in base_color without an underline, the same colour as
                        // the highlights.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(this@BroadcastMessageDetailsActivity, R.color.base_color)
                            ds.isUnderlineText = false
                        }
                    }, start, end, linkSpannable.getSpanFlags(span))
                }
                // The movement method is set only when links exist. TextView delivers taps to
                // ClickableSpans only when a movement method handles touches.
                cDetailMsgCard.tvBroadcastTxt.movementMethod = LinkMovementHelper.getInstance()
            }
            cDetailMsgCard.tvBroadcastTxt.text = spannable
        }

        // 2.高级预览卡片
        val url = msgInfoBean.urlPreviewJSON
        // The link preview needs a TXT message with stored preview JSON, and the app preview
        // depends on isBroadcastAppMsg. Both visibilities are set first, then the else-if
        // configures only one, with the link preview winning.
        val hasUrl = msgInfoBean.type == MessageTypeEnum.TXT.typeCode && !url.isNullOrEmpty()
        val isAppPreview = MessageTypeEnum.isBroadcastAppMsg(msgInfoBean.type)
        cDetailMsgCard.apply {
            broadcastAppPreviewView.visibility = setGone(isAppPreview)
            broadcastLinkPreviewView.visibility = setGone(hasUrl)
        }

        if (hasUrl) {
            val maxW = resources.getDimension(R.dimen.PX_686)
            cDetailMsgCard.broadcastLinkPreviewView.setBackgroundResource(R.drawable.slt_quote_bg)
            cDetailMsgCard.broadcastLinkPreviewView.setPaddingBottom(resources.getDimensionPixelOffset(R.dimen.PX_16))
            ImAdapterUtil.showLinkPreviewView(msgInfoBean, cDetailMsgCard.broadcastLinkPreviewView, maxW.toFloat())
        } else if (isAppPreview) {
            // vAppPreviewSpace is reset to GONE near the top of each render and shown again only
            // for an app preview.
            binding!!.vAppPreviewSpace.visibility = View.VISIBLE
            val maxW = resources.getDimension(R.dimen.PX_686)
            ImAdapterUtil.showAppPreview(
                this@BroadcastMessageDetailsActivity,
                msgInfoBean,
                cDetailMsgCard.broadcastAppPreviewView,
                maxW.toFloat(),
                4,
                false
            )
            cDetailMsgCard.broadcastAppPreviewView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.PX_24),
                resources.getDimensionPixelOffset(R.dimen.PX_16),
                resources.getDimensionPixelOffset(R.dimen.PX_24),
                resources.getDimensionPixelOffset(R.dimen.PX_4)
            )
            cDetailMsgCard.broadcastAppPreviewView.setBackgroundResource(R.drawable.slt_quote_bg)
        }
        // 3.图片
        val typePic = msgInfoBean.type == MessageTypeEnum.VIDEO.typeCode || msgInfoBean.type == MessageTypeEnum.PICTURE.typeCode
        // The image frame shows for VIDEO and PICTURE, and the play icon only for VIDEO. showIMImg
        // is told whether the file is already local.
        cDetailMsgCard.rlBroadcastImg.visibility = setGone(typePic)
        cDetailMsgCard.ivBroadcastVideo.visibility = setGone(msgInfoBean.type == MessageTypeEnum.VIDEO.typeCode)
        if (typePic) {
            val isFileExist = isFileExistForMessage(msgInfoBean)
            showIMImg(isFileExist, msgInfoBean, cDetailMsgCard.ivBroadcastImg)
        }
        //4、语音
        val isAudio = msgInfoBean.type == MessageTypeEnum.AUDIO.typeCode
        cDetailMsgCard.llBroadcastAudio.visibility = setGone(isAudio)
        if (isAudio) {
            // The audio avatar always shows the logged-in user's avatar and nickname.
            cDetailMsgCard.ivBroadcastAudioHead.setUrls(UrlBean(LoginUserHelper.getInstance().getAvatarUrl(), LoginUserHelper.getInstance().getNickName()))

            // 显示语音
            val audioDuration = getAudioDurationForMessage(msgInfoBean)
            val isFileExist = isFileExistForMessage(msgInfoBean)
            // Auto-download starts only when the file is missing and no earlier failure is
            // recorded. Because every player or download callback re-renders, this check runs
            // again on each of them.
            val fileDownloadFailed = DBManager.isExistMsgDownFailed(msgInfoBean)
            if (!fileDownloadFailed && !isFileExist) {
                MsgMediaHelper.startDownloadMsg(msgInfoBean)
            }

            var loading = false
            var progress = 0
            // The status is LOADING while a download task for localId runs, the player's status
            // once the file exists, and UNKNOWN otherwise.
            if (DownloadTaskManager.INSTANCE.isDownloading(msgInfoBean.localId)) {
                progress = DownloadTaskManager.INSTANCE.getDownloadProgress(msgInfoBean.localId)
                loading = true
            }

            val audioPlayStatusEnum = if (loading) {
                AudioPlayStatusEnum.LOADING
            } else if (isFileExist) {
                AudioPlayerManager.getInstance()
                    .getPlayStatus(msgInfoBean.localId)
            } else {
                AudioPlayStatusEnum.UNKNOWN
            }

            //进度条监听
            if (isFileExist) {
                // The seek listener is attached only when the file exists. The dragged percentage
                // scales the duration, so audioDuration 60000 at progress 25 labels 15000.
                // onStartTrackingTouch sets the tag that both enables this label and mutes player
                // progress updates.
                cDetailMsgCard.sbBroadcastAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (msgInfoBean.localId == ChatAudioPlayer.getInstance().tag) {
                            val time = (audioDuration * (progress / 100f)).toLong()
                            binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.tvBroadcastAudioLength.text = TimeFormatUtil.formatDuration(time)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        ChatAudioPlayer.getInstance().tag = msgInfoBean.localId
                    }

                    // On release, the chosen position is stored with putProgress. Playback
                    // restarts from it only if this message is the current key and is playing. The
                    // tag is then cleared so player progress updates resume.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        val duration = (audioDuration * ((seekBar?.progress ?: 0) / 100f)).toLong()
                        ChatAudioPlayer.getInstance().putProgress(msgInfoBean.localId ?: "", duration)
                        if (AudioPlayerManager.getInstance()
                                .getPlayingLocalId() == msgInfoBean.localId
                            && AudioPlayerManager.getInstance()
                                .isPlaying()
                        ) {
                            ChatAudioPlayer.getInstance().playMessage(msgInfoBean, true)
                        }
                        ChatAudioPlayer.getInstance().tag = null
                    }
                })
            }

            // During a download, the loading thumb replaces the normal one and the bar shows the
            // download percentage on a 0–100 scale.
            if (loading) {
                cDetailMsgCard.sbBroadcastAudio.run {
                    thumb = ContextCompat.getDrawable(this@BroadcastMessageDetailsActivity, R.drawable.chat_thumb_loading)
                    max = 100
                    setProgress(progress)
                }
            } else {
                // Otherwise the bar shows the stored position as a percentage of the total, so
                // 30000 of 120000 gives 25, and no stored position gives 0. The thumb is the
                // outgoing one for your own messages, blue for received ones already played and
                // green for unplayed.
                var currentProgress = ChatAudioPlayer.getInstance().getProgressFor(msgInfoBean.localId) ?: 0L
                val totalDuration = getAudioDurationForMessage(msgInfoBean)
                var seekProgress = if (currentProgress <= 0L) 0 else (currentProgress * 100 / totalDuration).toInt()
                cDetailMsgCard.sbBroadcastAudio.progress = seekProgress
                val played = DBMsgManage.getDBMessageByPlayed(msgInfoBean.msgId)
                cDetailMsgCard.sbBroadcastAudio.setThumb(ContextCompat.getDrawable(this@BroadcastMessageDetailsActivity,
                    if (msgInfoBean.sendByMe) R.drawable.chat_out_thumb else if (played) R.drawable.chat_receive_thumb_blue else R.drawable.chat_receive_thumb_green
                ))
            }
            // 加载时长
            val currentProgress = ChatAudioPlayer.getInstance().getProgressFor(msgInfoBean.localId) ?: getAudioDurationForMessage(msgInfoBean)
            // The label shows the stored position if one exists, otherwise the full duration. A
            // recorded download failure replaces it with an error string.
            cDetailMsgCard.tvBroadcastAudioLength.text = if (fileDownloadFailed) getString(R.string.error_tip_audio_down_missing) else currentProgress.run {
                TimeFormatUtil.formatDuration(this)
            }
            cDetailMsgCard.ivBroadcastAudioPlay.setImageResource(audioPlayStatusEnum.statusIconId)

            // 语音播放速度
            val visible = AudioPlayerManager.getInstance().isCurrentPlaying(msgInfoBean.localId)
            cDetailMsgCard.tvAudioPlaySpeed.visibility = setGone(visible)
            cDetailMsgCard.tvAudioPlaySpeed.text = AudioPlayerManager.getInstance().getSpeed().speedStr + "x"
            cDetailMsgCard.tvAudioPlaySpeed.setOnClickListener {
                //变速
                setGone(AudioPlayerManager.getInstance().isCurrentPlaying(msgInfoBean.localId))
                AudioPlayerManager.getInstance().changeSpeed()
                binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.tvAudioPlaySpeed.text = AudioPlayerManager.getInstance().getSpeed().speedStr + "x"
            }
        }

        //5、文件
        val isFile = msgInfoBean.type == MessageTypeEnum.ATTACHMENT.typeCode
        // Padding and background are applied on every render. showFile gets type, name, size,
        // expiry, the recorded failure and local existence, and the info width is capped at
        // PX_614.
        cDetailMsgCard.fileView.visibility = setGone(isFile)
        if (isFile) {
            cDetailMsgCard.fileView.apply {
                setPadding(
                    resources.getDimensionPixelOffset(R.dimen.PX_24),
                    resources.getDimensionPixelOffset(R.dimen.PX_16),
                    resources.getDimensionPixelOffset(R.dimen.PX_24),
                    resources.getDimensionPixelOffset(R.dimen.PX_16)
                )
            }
            cDetailMsgCard.fileView.setBackgroundResource(R.drawable.slt_quote_bg)
            val isFileLoadFail = DBManager.isExistMsgDownFailed(msgInfoBean)
            val isFileExist = isFileExistForMessage(msgInfoBean)
            cDetailMsgCard.fileView.showFile(msgInfoBean.file?.type, msgInfoBean.file?.name,
                msgInfoBean.file?.size, msgInfoBean.file?.expireTime, isFileLoadFail, isFileExist)
            cDetailMsgCard.fileView.setFileInfoMaxWidth(resources.getDimensionPixelOffset(R.dimen.PX_614))
        }
    }

    /**
     * Merges each receiver with its local contact, keeps only isUnRegistered == 0, and splits by
     * readStatus: 1 is read, any other value unread. Non-empty groups become titled GroupIndex
     * entries. For example, 5 receivers with one unregistered and 3 read give "3 read" and "1
     * unread".
     */
    private fun performReadStatus() {
        if (mCommonList.isNotEmpty()) {
            mCommonList.clear()
        }

        // Receivers are changed in place, so mBroadcastMsgInfo.receivers also carries the
        // contact's friendInfo and isUnRegistered afterwards. Without a contact the receiver is
        // kept as received.
        mBroadcastMsgInfo?.receivers?.forEach { receiver ->
            val contact = DBManager.getDBContactById(receiver.friendInfo?.contactId)
            if (contact == null) {
                mCommonList.add(receiver)
            } else {
                receiver.isUnRegistered = contact.isUnRegistered
                receiver.friendInfo = contact
                mCommonList.add(receiver)
            }
        }

        val mCommonListIndex = mutableListOf<Any>()   //分组数据
        val mlDataReadList: MutableList<ReceiverUser> = mutableListOf() //当前所有已读用户
        val mlDataUnReadList: MutableList<ReceiverUser> = mutableListOf() //当前所有未读用户
        val mlDataRegisterList: MutableList<ReceiverUser> = mutableListOf() //当前所有已注册用户

        mCommonList.forEach {
            if (it.isUnRegistered == 0) {
                mlDataRegisterList.add(it)
            }
        }

        mlDataRegisterList.forEach {
            if (it.readStatus == 1) {
                mlDataReadList.add(it)
            } else {
                mlDataUnReadList.add(it)
            }
        }

        //数据组装
        if (mlDataReadList.isNotEmpty()) {
            GroupIndex().run {
                title = getString(R.string.broadcast_x_read_, mlDataReadList.size.toString())
                indexList.addAll(mlDataReadList)
                mCommonListIndex.add(this)
            }
        }

        if (mlDataUnReadList.isNotEmpty()) {
            GroupIndex().run {
                title = getString(R.string.broadcast_x_unread_, mlDataUnReadList.size.toString())
                indexList.addAll(mlDataUnReadList)
                mCommonListIndex.add(this)
            }
        }
        // Assigning models replaces the whole list. With no groups, the list ends up empty.
        mReadAdapter?.models = mCommonListIndex
    }

    /**
     * 刷新回复列表数据
     */
    private fun performReplies() {
        // The load-more indicator always finishes first. Notifying happens only with data, while
        // the empty view's visibility and its title/content lines follow the list's emptiness and
        // mIsBroadcast.
        mRepliesRefreshLayout?.finishLoadMore()
        if (mRepliesList.isNotEmpty()) {
            mRepliesAdapter?.notifyAllNoAnim()
        }
        mRepliesEmptyView?.visibility = setGone(mRepliesList.isEmpty())
        mRepliesEmptyView?.setTitleVisibility(mIsBroadcast)
        mRepliesEmptyView?.setContentVisibility(!mIsBroadcast)
    }

    /**
     * setListener 监听设置
     */
    private fun setListener() {
        binding!!.ivBack.setOnClickListener {
            finish()
        }

        // An existing local file opens at once. Otherwise the click records the localId and needs
        // network plus no existing task for that id. Only the latest clicked download opens its
        // file, and a failure other than CANCELED goes to checkFileExpired.
        binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.fileView.setOnClickListener {
            val msg = mBroadcastMsgInfo?.msgInfo ?: return@setOnClickListener
            val localFilePath = getLocalFilePathForMessage(msg)
            val localFile = File(localFilePath)
            if (!localFile.exists()) {
                mCurrentClickMsgLocalId = msg.localId
                if (!isCheckNetworkToast(true) || DownloadTaskManager.INSTANCE.isExistTask(mCurrentClickMsgLocalId)) {
                    return@setOnClickListener
                }
                MsgMediaHelper.downloadMsgOnClick(msg) { isSuccess: Boolean, cause: EndCause, localId: String, file: File? ->
                    if (localId != mCurrentClickMsgLocalId) return@downloadMsgOnClick
                    if (isSuccess) {
                        file?.run {
                            openFile(this)
                        }
                    } else { //失败
                        if (cause != EndCause.CANCELED) MsgFileHelper.checkFileExpired(msg)
                    }
                }
            } else {
                openFile(localFile)
            }
        }

        // Only REMINDER and NOTE messages open the spark detail, read-only and by extend id. Other
        // preview types ignore the click.
        binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.broadcastAppPreviewView.setOnClickListener {
            val msg = mBroadcastMsgInfo?.msgInfo ?: return@setOnClickListener
            if (msg.type == MessageTypeEnum.REMINDER.typeCode || msg.type == MessageTypeEnum.NOTE.typeCode) {
                SparkDetailActivity2.actionStart(
                    this@BroadcastMessageDetailsActivity,
                    sparkId = msg.extend?.id,
                    fromSparkList = true,
                    isEditMode = false,
                    isReadOnly = true
                )
            }
        }

        //语音点击监听
        binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.llBroadcastAudio.setOnClickListener {
            // Uses the same id rewrite as performDetailView, so the player and downloads are keyed
            // as the rendered card is.
            val msg = mBroadcastMsgInfo?.msgInfo ?: return@setOnClickListener
            msg.msgId = mBroadcastMsgInfo?.id
            msg.localId = mBroadcastMsgInfo?.id

            if (isFileExistForMessage(msg)) {
                ChatAudioPlayer.getInstance()
                    .playMessage(msg)
            } else {
                checkMsgAfterClick(msg)
            }
        }

        // The preview uses the file source and the message type, falling back to PICTURE when the
        // type is null.
        binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.rlBroadcastImg.setOnClickListener {
            val source = mBroadcastMsgInfo?.msgInfo?.file?.source
            showSingleBigImagePreview(
                this@BroadcastMessageDetailsActivity,
                source,
                binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.ivBroadcastImg,
                mBroadcastMsgInfo?.msgInfo?.type ?: MessageTypeEnum.PICTURE.typeCode
            )
        }

        // Lifts the line limit to show the full text and hides the button.
        binding!!.headerBroadcastDetail.tvBroadcastShowMore.setOnClickListener {
            binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.tvBroadcastTxt.apply {
                this.maxLines = Int.MAX_VALUE
            }
            binding!!.headerBroadcastDetail.tvBroadcastShowMore.visibility = View.GONE
        }

        // The tab shadow appears once the app bar has scrolled, that is, when the offset turns
        // negative.
        binding!!.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                binding!!.vTabShadow.visibility = setGone(verticalOffset < 0)
            }
        })
    }

    /**
     * 消息点击事件回调
     */
    private fun checkMsgAfterClick(msg: DBMessage) {
        // When the message is neither uploading nor waiting to upload, an expired file re-renders
        // and stops, and missing network stops. Otherwise the file is downloaded for the latest
        // clicked localId. A click during upload cancels it by localId and re-renders.
        if (msg.status != MessageSendStatusEnum.UPLOADING.statusCode && msg.status != MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode) {
            if (MsgFileHelper.checkFileExpired(msg)) {
                performDetailView()
                return
            }
            if (!isCheckNetworkToast()) return

            mCurrentClickMsgLocalId = msg.localId
            MsgMediaHelper.downloadMsgOnClick(msg) { isSuccess: Boolean, cause: EndCause, localId: String, file: File? ->
                if (localId != mCurrentClickMsgLocalId) return@downloadMsgOnClick
                if (isSuccess) {
                    // The stored message is re-read by localId, so its type and played flag come
                    // from the database. Audio plays from the downloaded path and is marked played
                    // only once.
                    val playMsg: DBMessage? = DBManager.getMessageByLocalId(localId)
                    if (playMsg != null && playMsg.type == MessageTypeEnum.AUDIO.typeCode) {
                        val player = AudioPlayerManager.getInstance()
                        val path = file?.path ?: return@downloadMsgOnClick
                        player.play(path, playMsg.localId)
                        if (!playMsg.played) {
                            DBManager.playMessage(playMsg)
                        }
                    }
                } else { //失败
                    if (cause != EndCause.CANCELED) MsgFileHelper.checkFileExpired(msg)
                }
            }
        } else {
            val localId = msg.localId ?: return
            WebSocketUtil.cancelUpload(localId)
            performDetailView()
        }
    }

    /**
     * These overrides use FullScreenBar's implementations instead of the ones inherited from the
     * base activity.
     */
    override fun getNavBarColorRes(): Int {
        return super<FullScreenBar>.getNavBarColorRes()
    }

    override fun hideNavigationBar(activity: Activity) {
        super<FullScreenBar>.hideNavigationBar(activity)
    }

    override fun setNavBarColorRes(navBarColorRes: Int) {
        super<FullScreenBar>.setNavBarColorRes(navBarColorRes)
    }

    override fun getStatusBarColor(): Int {
        return super<FullScreenBar>.getStatusBarColor()
    }

    override fun setStatusBarColor(colorResId: Int) {
        super<FullScreenBar>.setStatusBarColor(colorResId)
    }

    override fun getFullScreenTopBarView(): View? {
        return super<FullScreenBar>.getFullScreenTopBarView()
    }

    /**
     * 回复/已读页面适配器
     */
    inner class MyPagerAdapter : PagerAdapter() {
        /**
         * The count follows mViewList, which initView fills with exactly two pages.
         */
        override fun getCount(): Int {
            return mViewList.size
        }

        /**
         * The page View itself is the key object, so comparing by identity is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(mTitles[position])
        }

        /**
         * The view is only detached. It stays in mViewList, and the same instance is added back
         * later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList[position])
        }

        /**
         * Every instantiation reruns that page's init on the same view, which builds a fresh
         * adapter and fresh listeners on it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = mViewList[position]
            //第一页为回复列表，第二页为已读列表
            when (position) {
                0 -> initRepliesView(view)
                1 -> initReadView(view)
            }
            container.addView(view)
            return view
        }
    }
}
