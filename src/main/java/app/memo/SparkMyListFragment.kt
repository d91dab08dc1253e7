/*
 * Shows one tab of notes, the user's own or those shared with them, filled first from a local JSON
 * cache and then from the server, and lets the user open, share, copy, delete, merge or pick
 * notes. loadLocalData reads the cache and calls loadData, which goes through loadPage and
 * requestSparkPage. Each response passes through handleHomeData and mergeLocalWithRemote, where
 * unsynced local copies replace or join remote rows, and onPageLoaded fills the adapter, sets
 * paging and rewrites the cache. isLoading and lastLoadTime are shared to hold back repeated
 * requests. actionEvent patches rows or reloads on EventBus events, and SparkSelectManager holds
 * the multi-selection.
 */
package app.memo

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.model.spark.SparkHomeBean
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.ui.sparks.constant.SparkGroupTypeEnumNew
import com.dorridor.npc.ui.sparks.constant.SparkProgressStateEnum
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.util.FileSizeUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.file.SparkFileHelper
import kotlin.jvm.internal.Ref
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.dialog.ForwardPreviewDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import app.adapter.BaseModuleAdapter
import app.binding.SparkMyBinding
import loading.showLoadingDialog
import app.select.SparkSelectManager
import app.share.ShareController
import app.sparkhome.NoteDetailDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * Most view access goes through binding?. and does nothing when the binding is null, while the
 * lines that use binding!! expect it to be set.
 */
class SparkMyListFragment :
    BaseFragmentBinding<SparkMyBinding>() {
    /**
     * Index of the SparkTabTypeEnum tab shown. It picks the cache read and written, the request
     * scope and whether the blocking loading dialog is used. setTab can change it after creation.
     */
    private var tab: Int = SparkTabTypeEnum.MY.index
    /**
     * Cursor from the latest server response, empty when there is none. loadPage sends it only for
     * load-more, and only when rows already exist.
     */
    private var pageCursor = ""
    /**
     * True when the last page came back full, meaning its size was at least pageSize. The value is
     * copied into isLoadMoreEnabled.
     */
    private var hasMore = false
    /**
     * Total count reported by the server for the last page request. removeNoteById lowers it by
     * one for each removed row.
     */
    private var allCount = 0
    /**
     * Holds the rows read from the local cache before they are deduplicated and handed to the
     * adapter. It is cleared on every cache read.
     */
    private var sparkTabs: MutableList<SparkTabBean>? = ArrayList()
    lateinit var sparkAdapter: BaseModuleAdapter<SparkTabBean>
    private lateinit var memoTagAdapter: BaseModuleAdapter<DBMemoTag>
    /**
     * Tags picked for filtering and shown in the top tag row. labelIds is rebuilt from this list
     * whenever it changes.
     */
    private val memoTags = mutableListOf<DBMemoTag>()
    private var isSelectMode = false
    private var screenWidth = 0
    /**
     * Gate for loadMoreIfNeeded; it mirrors hasMore after each page.
     */
    private var isLoadMoreEnabled = true
    private var clickedPosition = 0
    /**
     * Together with lastLoadTime, this lets loadData drop a repeat call while a request is marked
     * running, for up to 30 seconds. resetLoadState clears both.
     */
    private var isLoading = false
    private var lastLoadTime = 0L
    /**
     * Set when the list is used to pick an existing note for content shared into the app from
     * outside.
     */
    private var isFromOutShareToMemo = false
    /**
     * Ids of the filter tags, sent as one comma-joined labelIds parameter; for example, tags a and
     * b give "a,b".
     */
    private var labelIds = mutableListOf<String>()
    /**
     * Ids of notes just offered for sharing. After a successful send in shareToChat, each matching
     * row gets sharedFlag 1.
     */
    var selectedIds = mutableListOf<String>()
    /**
     * True when several notes can be picked at once. Together with isSelectMode, it also turns off
     * swipe actions on rows.
     */
    private var isSelectMultiple: Boolean = false
    /**
     * The reply message id and reply info are copied into every note sent to a chat from this
     * list.
     */
    private var replyMsgId: String? = null
    private var appReplyInfo: MsgAppReplyInfo? = null
    /**
     * Text and byte size of content shared in from outside. insertToNote adds the text to the
     * tapped note and refuses it when the size is larger than the note's available file space.
     */
    private var outShareContent: String? = null
    private var outShareFileSize: Long = 0
    /**
     * In picking mode, true means a pick is returned as a result, while false sends the picked
     * note straight to the current chat.
     */
    private var isResultSpark = false
    /**
     * Organization scope for cache reads, requests and dialogs. When it is set, requests carry
     * torgId and the matching tuserId.
     */
    private var orgId: String? = null
    private var isFromImClickUtil = false
    /**
     * Content saved into the tapped note when the list is opened with isFromImClickUtil.
     */
    private var forwardBean: ForwardBean? = null
    /**
     * The current list request. It is disposed before a new one starts, so only the latest
     * response is handled.
     */
    private var requestDisposable: Disposable? = null

    companion object {
        /**
         * Builds the fragment with its launch options in a Bundle, and the keys must match those
         * read back in afterCreate. forwardBean is stored only when it is non-null; the other
         * values are always put, nulls included.
         */
        fun actionStart(
            tab: Int,
            isSelectMode: Boolean = false,
            isSelectMultiple: Boolean = false,
            isResultSpark: Boolean = false,
            replyMsgId: String? = null,
            isFromOutShareToMemoChouti: Boolean = false,
            outShareContent: String? = null,
            outShareFileSize: Long = 0,
            orgId: String? = null,
            appReplyInfo: MsgAppReplyInfo? = null,
            isFromImClickUtil: Boolean = false,
            forwardBean: ForwardBean? = null,
        ): SparkMyListFragment {
            val sparkMyListFragment = SparkMyListFragment()
            val bundle = Bundle()
            bundle.putInt("EXTRAS_TAB", tab)
            bundle.putBoolean("EXTRAS_IS_SELECT_MODE", isSelectMode)
            bundle.putBoolean("EXTRAS_IS_RESULT_SPARK", isResultSpark)
            bundle.putBoolean("EXTRAS_SELECT_MULTIPLE", isSelectMultiple)
            bundle.putString("EXTRAS_REPLYMSG_ID", replyMsgId)
            bundle.putString("EXTRAS_ORG_ID", orgId)
            bundle.putBoolean("EXTRAS_IS_FROM_OUT_SHARE_CHOUTI", isFromOutShareToMemoChouti)
            bundle.putString("EXTRAS_FROM_OUT_SHARE_CONTENT", outShareContent)
            bundle.putLong("EXTRAS_FROM_OUT_SHARE_FILE_SIZE", outShareFileSize)
            bundle.putSerializable("EXTRAS_APP_REPLY_INFO", appReplyInfo)
            bundle.putBoolean("EXTRAS_IS_FROM_IM_CLICK_UTIL", isFromImClickUtil)
            if (forwardBean != null) {
                bundle.putSerializable("EXTRAS_FORWARD_BEAN", forwardBean)
            }
            sparkMyListFragment.arguments = bundle
            return sparkMyListFragment
        }
    }

    override fun initBinding() {
        binding = SparkMyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Each resume pushes locally edited notes to sync and redraws the empty state from the current
     * adapter rows.
     */
    override fun onResume() {
        super.onResume()
        SyncDataManager.INSTANCE.mSyncUploadMemos.syncLocalEditedMemos()
        updateEmptyState()
    }

    /**
     * Reads all launch arguments and then sets up the screen in a fixed order. initAdapter must
     * run before loadLocalData and updateEmptyState, which use the lateinit sparkAdapter.
     * initTopTagList must run before filterByTags, which uses memoTagAdapter. Tag filters start
     * empty on every creation.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        tab = arguments?.getInt(
            "EXTRAS_TAB",
            SparkTabTypeEnum.MY.index
        ) ?: SparkTabTypeEnum.MY.index
        isSelectMode = arguments?.getBoolean(
            "EXTRAS_IS_SELECT_MODE",
            false
        ) ?: false
        isFromOutShareToMemo = arguments?.getBoolean(
            "EXTRAS_IS_FROM_OUT_SHARE_CHOUTI",
            false
        ) ?: false
        isResultSpark = arguments?.getBoolean(
            "EXTRAS_IS_RESULT_SPARK",
            false
        ) ?: false
        isSelectMultiple = arguments?.getBoolean("EXTRAS_SELECT_MULTIPLE", false) ?: false
        replyMsgId = arguments?.getString("EXTRAS_REPLYMSG_ID")
        appReplyInfo = arguments?.let {
            // From API 33 the class-checked getSerializable is used. Older versions cast the
            // untyped result, which gives null on a type mismatch.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("EXTRAS_APP_REPLY_INFO", MsgAppReplyInfo::class.java)
            } else {
                it.getSerializable("EXTRAS_APP_REPLY_INFO") as? MsgAppReplyInfo
            }
        }
        outShareContent = arguments?.getString("EXTRAS_FROM_OUT_SHARE_CONTENT")
        outShareFileSize = arguments?.getLong("EXTRAS_FROM_OUT_SHARE_FILE_SIZE") ?: 0
        orgId = arguments?.getString("EXTRAS_ORG_ID")
        isFromImClickUtil = arguments?.getBoolean("EXTRAS_IS_FROM_IM_CLICK_UTIL", false) ?: false
        // Read with the untyped getSerializable on every API level, so a value of another type
        // becomes null.
        forwardBean = arguments?.getSerializable("EXTRAS_FORWARD_BEAN") as? ForwardBean
        screenWidth = DisplayUtils.getScreenWidth(context)
        memoTags.clear()
        labelIds.clear()
        SyncDataManager.INSTANCE.syncMemoTags()
        initView()
        initAdapter()
        initTopTagList()
        // Fills the list from the cache first; the cache callback then starts the network load.
        loadLocalData()
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_EVENT_FRESH_MEMO_LABEL_FILTER)
    }

    /**
     * Creates the row adapter, its child-click routing and the list layout, then seeds the adapter
     * with sparkTabs deduplicated by localId.
     */
    private fun initAdapter() {
        sparkAdapter =
            object : BaseModuleAdapter<SparkTabBean>(R.layout.item_fragment_spark_a_new) {
                override fun mConvert(
                    holder: BaseViewHolder,
                    item: SparkTabBean,
                    position: Int
                ) {
                    // Swipe actions are turned off whenever the list is used for picking.
                    if (isSelectMode || isSelectMultiple) {
                        val swipMenu: SwipeMenuView? = holder.getView<SwipeMenuView>(R.id.swipe_menu_view)
                        swipMenu?.setSwipeEnable(false)
                    }
                    val rlImage = holder.getView<RelativeLayout>(R.id.rl_note_b_image)
                    val imgView = holder.getView<ImageView>(R.id.iv_note_detail_b_image)
                    val lock = holder.getView<ImageView>(R.id.iv_note_image_lock)
                    val tvFromInternet = holder.getView<TextView>(R.id.tv_from_internet)
                    val emailEditTitle =
                        holder.getView<TextView>(R.id.tv_note_detail_title_email)
                    val emailEditContent =
                        holder.getView<TextView>(R.id.tv_note_detail_content_email)
                    val imgText = holder.getView<TextView>(R.id.tv_spark_memo_item_loading)
                    val llConvertMemoToSpark =
                        holder.getView<LinearLayout>(R.id.ll_item_swip_convert_to_todo)
                    val llCopy = holder.getView<LinearLayout>(R.id.ll_item_swip_copy)
                    val llShare: View? = holder.getView<View>(R.id.ll_item_swip_share)
                    val llDelete: View = holder.getView(R.id.ll_item_swip_delete)

                    // 隐藏转待办入口
                    llConvertMemoToSpark.visibility = View.GONE

                    llShare?.visibility = (!isSelectMode).setGone()

                    llDelete.visibility = (!isSelectMode).setGone()

                    // 未同步的数据显示加载提示
                    if (item.isSyncData == false) {
                        imgText.visibility = View.VISIBLE
                    } else {
                        imgText.visibility = View.GONE
                    }
                    // 显示标签
                    val rvLabel = holder.getView<RecyclerView>(R.id.rv_label)
                    bindLabelList(rvLabel, position, item)
                    if (item.sourceType == SparkGroupTypeEnumNew.FROM_INTERNET.typeCode) {
                        tvFromInternet.visibility = View.VISIBLE
                    } else {
                        tvFromInternet.visibility = View.GONE
                    }
                    // Notes without a title show the untitled placeholder string.
                    var title = ""
                    if (!TextUtils.isEmpty(item.title)) {
                        title = item.title.toString()
                    } else {
                        title = context.getString(R.string.spark_untiled)
                    }
                    // A shared note's title gets two leading spaces, and a centered icon span
                    // replaces the first of them (index 0 to 1). The icon therefore sits before
                    // one space and the title.
                    if (item.sharedFlag == 1) {
                        val drawable =
                            ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_shared_show_green)
                        val width =
                            context.resources.getDimensionPixelSize(R.dimen.PX_30)
                        drawable?.setBounds(0, 0, width, width)
                        //创建一个SpannableString对象
                        val styledText = SpannableString("  $title")
                        if (drawable == null) {
                            return
                        }
                        //设置Span
                        styledText.setSpan(
                            SpanBuilder.CenterImageSpan(drawable),
                            0,
                            1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        emailEditTitle.text = styledText
                    } else {
                        emailEditTitle.text = title
                    }
                    //设置图片显示
                    val imgs = item.images
                    // Only the first image is shown, with rounded corners of PX_12. A null or
                    // empty image list hides the whole image block.
                    if (imgs == null || imgs.isEmpty()){
                        rlImage.visibility = View.GONE
                    }else{
                        rlImage.visibility = View.VISIBLE
                        val radius = context.resources.getDimensionPixelSize(R.dimen.PX_12)
                        imgView.scaleType= ImageView.ScaleType.FIT_XY
                        ImageLoader.bindRoundedImage(context, imgs[0], imgView, radius, defDrawable = R.drawable.chat_phote_kong)
                    }
                    emailEditContent.visibility = View.VISIBLE
                    lock.visibility = View.GONE
                    // The row shows updateTime when it is above zero, else createTime, else 0. For
                    // example, updateTime 0 and createTime 1700 give 1700.
                    val updateTimeLong = if ((item.updateTime ?: 0) > 0) {
                        item.updateTime
                    } else {
                        item.createTime
                    }
                    holder.setText(
                        R.id.tv_note_detail_time_email, TimeFormatUtil.getMemoTimeStr(
                            context,
                            updateTimeLong ?: 0L, true)
                    )
                    // A blank or whitespace-only summary shows the no-content text; other
                    // summaries are shown trimmed.
                    if (item.summary?.trim()?.isNotEmpty() == true) {
                        emailEditContent.text = item.summary?.trim()
                    } else {
                        emailEditContent.text = context.getString(R.string.common_tip_no_content)
                    }

                    //选中
                    var showCheckBox = true
                    // BaseViewHolder.setGone hides the view when its flag is true. So the checkbox
                    // shows only while SparkSelectManager is selecting and the row has a server
                    // id, and rows without an id cannot be ticked.
                    if (SparkSelectManager.getInstance().isSelecting() && !item.id.isNullOrEmpty()
                    ) {
                        showCheckBox = false
                    }
                    holder.setGone(R.id.iv_select, showCheckBox)
                    val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                    // The checked state comes from the manager for this tab and the row's id.
                    ivSelect.setSelected(
                        SparkSelectManager.getInstance().isSelected(SparkTabTypeEnum.getSparkTabTypeEnum(tab), item.id)
                    )
                    //来源
                    val shareFrom = holder.getView<View>(R.id.iv_head_from_where)
                    val shareFromName = holder.getView<View>(R.id.tv_shared_from_name)
                    val shareFromLine = holder.getView<View>(R.id.view_line_dd)
                    // The source header starts hidden and is shown only when the note carries a
                    // sharedByMessage.
                    val imageLayout = shareFrom as CombineImageLayout
                    imageLayout.setVisibility(View.GONE)
                    val textView = shareFromName as TextView
                    textView.setVisibility(View.GONE)
                    shareFromLine.visibility = View.GONE
                    val sharedBy = item.sharedByMessage
                    if (sharedBy != null) {
                        imageLayout.setVisibility(View.VISIBLE)
                        textView.setVisibility(View.VISIBLE)
                        shareFromLine.visibility = View.VISIBLE
                        val groupTaskTypeCode =
                            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                        // Group chats use the group from the local database if found, else the
                        // message's fullName, and an empty name falls back to titleName. Names are
                        // cut with substringMaxLength(15).
                        if (sharedBy.taskType != null && sharedBy.taskType == groupTaskTypeCode) {
                            val group = DBManager.getDBGroupById(sharedBy.receiverId)
                            val name = if (group != null) group.getShowGroupName() else sharedBy.fullName
                            if (name.isNullOrEmpty()) {
                                textView.text =
                                    sharedBy.titleName?.substringMaxLength(15)?.toString() ?: ""
                            } else {
                                textView.text = name.substringMaxLength(15).toString()
                            }
                            // Avatars come from the group's image list or the message's list. When
                            // neither has entries, a single UrlBean of the header thumbnail and
                            // name is used.
                            val listHead = group?.groupImgList ?: sharedBy.getGroupImageList()
                            imageLayout.setUrls(listHead)
                            if (listHead != null && listHead.isNotEmpty() == true) {
                                imageLayout.setUrls(listHead)
                            } else {
                                imageLayout.setUrls(
                                    UrlBean(sharedBy.headImgThumbnailUrl, name)
                                )
                            }
                        } else {
                            val singleTaskTypeCode =
                                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
                            // One-to-one chats pass the avatar candidates to orStr: the contact
                            // thumbnail, avatar and share name when a contact exists, else the
                            // message thumbnail and share name. The label prefers shareShowName
                            // over fullName.
                            if (sharedBy.taskType != null && sharedBy.taskType == singleTaskTypeCode) {
                                val contact = sharedBy.getReceiverContact()
                                val nickName = item.shareShowName

                                val headImgOfSender = if (contact != null) {
                                    contact.avatarThumbnail.orStr(contact.avatar, nickName)
                                } else {
                                    sharedBy.headImgThumbnailUrl.orStr(nickName)
                                }
                                if (nickName.isNullOrEmpty()) {
                                    textView.text =
                                        sharedBy.fullName?.substringMaxLength(15)?.toString() ?: ""
                                } else {
                                    textView.text = nickName.substringMaxLength(15).toString()
                                }
                                imageLayout.setUrls(UrlBean(headImgOfSender,nickName))
                            }
                        }
                    }
                }

            }
        // Only these child views reach the click handler below. Taps on the row body arrive as
        // cl_note_time_item.
        sparkAdapter.addChildClickViewIds(
            R.id.ll_item_swip_share,
            R.id.iv_item_note_a_swipe_share,
            R.id.cl_note_time_item,
            R.id.ll_item_swip_convert_to_todo,
            R.id.ll_item_swip_copy,
            R.id.iv_spark_copy,
            R.id.iv_spark_todo,
            R.id.ll_item_swip_delete,
            R.id.iv_swip_delete,
            R.id.iv_select,
        )
        // Routes every row action. For body or checkbox taps, the mode decides what happens:
        // picking mode returns or sends the note, the out-share flow inserts into the tapped note,
        // the IM flow saves forwardBean into it, an active multi-selection toggles the row, and
        // otherwise the detail screen opens.
        sparkAdapter.setOnItemChildClickListener { adapter, view, position ->
            // 选择模式下不做防重复点击拦截
            if (ClickGuard.isFastClick() && !isSelectMode) {
                return@setOnItemChildClickListener
            }
            clickedPosition = position
            val item = sparkAdapter.data[clickedPosition]
            when (view.id) {
                R.id.cl_note_time_item, R.id.iv_select -> {
                    if (isSelectMode) {
                        // Rows that are not synced are ignored in picking mode.
                        if (item.isSyncData) {
                            if (!isResultSpark) {
                                sendNoteToChat(item)
                                return@setOnItemChildClickListener
                            }
                            if (isSelectMultiple) {
                                if (SparkSelectManager.getInstance().isSelected(id = item.id)) {
                                    SparkSelectManager.getInstance().unselect(item.id)
                                } else {
                                    SparkSelectManager.getInstance().select(
                                        SparkTabTypeEnum.getSparkTabTypeEnum(tab),
                                        item
                                    )
                                }
                                // Adapter positions count header views, so the header count is
                                // added to the data position. For example, one header and row 3
                                // refresh position 4.
                                sparkAdapter.notifyItemChanged(sparkAdapter.headerLayoutCount + position)
                                // After each toggle the parent is told to show its selection UI.
                                if (parentFragment is SparkHomeFragment) {
                                    (parentFragment as SparkHomeFragment).enterSelectMode()
                                }
                            } else {
                                // For a single pick, the item goes out as an event and the host
                                // activity closes.
                                EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_A_TO_HOME, item)
                                activity?.finish()
                            }
                        }
                    } else if (isFromOutShareToMemo) {
                        val id = item.id
                        if (id != null) {
                            insertToNote(id)
                        }
                    } else if (isFromImClickUtil && forwardBean != null) {
                        val id = item.id
                        if (id != null) {
                            // After saving, the host is cast to SparksActivity and closed, and
                            // then the tapped note opens in detail.
                            ImHttpUtil.saveMemo(forwardBean!!, activity as? BaseActivity, id) { _ ->
                                (requireActivity() as SparksActivity).finish()
                                SparkDetailActivity2.start(requireActivity(), id, isFromImClick = true)
                            }
                        }
                    } else {
                        // While multi-selecting, a body tap toggles the row instead of opening it,
                        // and the selection change is then broadcast.
                        if (SparkSelectManager.getInstance().isSelecting()) {
                            view.setBackgroundResource(R.color.white)
                            val id = item.id
                            if (id != null) {
                                val tabType = SparkTabTypeEnum.getSparkTabTypeEnum(tab)
                                if (SparkSelectManager.getInstance().isSelected(tabType, id)) {
                                    SparkSelectManager.getInstance().unselect(id)
                                } else {
                                    SparkSelectManager.getInstance().select(tabType, item)
                                }
                                sparkAdapter.notifyItemChanged(sparkAdapter.headerLayoutCount + position)
                            }
                            sendSelectChangedEvent()
                            return@setOnItemChildClickListener
                        }
                        view.setBackgroundResource(R.drawable.bg_bottom_white_selector)
                        activity?.let {
                            // Both ids are passed, because a row that is not synced has only a
                            // localId.
                            SparkDetailActivity2.start(it, item.id, item.localId, isClickWholeItemOpen = true)
                        }
                    }
                }

                R.id.ll_item_swip_share, R.id.iv_item_note_a_swipe_share -> {
                    shareNote(item)
                }

                R.id.ll_item_swip_convert_to_todo, R.id.iv_spark_todo -> {
                    // 转待办入口已隐藏，不处理
                }

                R.id.ll_item_swip_copy, R.id.iv_spark_copy -> {
                    // Any open swipe menu is closed first. Rows without a server id are not
                    // copied.
                    SwipeMenuView.getViewCache()?.smoothClose()
                    val baseActivity = requireActivity() as BaseActivity
                    val id = item.id
                    if (id != null) {
                        SparkFileHelper.copyNote(baseActivity, id)
                    }
                }

                R.id.ll_item_swip_delete, R.id.iv_swip_delete -> {
                    // Deletion waits for confirmation in a bottom menu.
                    val activity = activity ?: return@setOnItemChildClickListener
                    BaseBottomMenuDialog.Builder(activity)
                        .setTitle(getString(R.string.spark_delete_tips_sure))
                        .setMenu1(getString(R.string.common_btn_delete))
                        .setMenu1TextColor(R.color.next_count_bg_color)
                        .setMenu1Unit {
                            //删除
                            deleteNote(item)
                        }.create().show()
                }
            }
        }

        // Without an attached activity, this returns early and leaves the list without a layout
        // manager or adapter.
        binding?.rvMySpark?.layoutManager =
            LinearLayoutManagerWrapper(activity ?: return, RecyclerView.VERTICAL, false)
        binding?.rvMySpark?.adapter = sparkAdapter
        // Rows missing a localId share one key here, so only the first of them is kept.
        val noDuplicates = sparkTabs?.distinctBy { it.localId ?: "" }
        noDuplicates?.sortedBy { it.updateTime }
        sparkAdapter.setList(noDuplicates)
    }

    /**
     * Reads the tab's cache on a callback. When the cache has entries, it replaces sparkTabs and
     * the adapter rows, and for the MY tab it also makes the list visible. It then calls loadData
     * so the server list follows. Tab values other than MY and SHARED_WITH_ME do nothing, and an
     * empty cache leaves the rows as they were.
     */
    fun loadLocalData() {
        when (tab) {
            SparkTabTypeEnum.MY.index -> {
                SparkFileHelper.readMyNotesCache(orgId) { list ->
                    if (isDestroyed) return@readMyNotesCache
                    sparkTabs?.clear()
                    if (!list.isNullOrEmpty()) {
                        sparkTabs?.addAll(list)
                        val noDuplicates = sparkTabs?.distinctBy { it.localId ?: "" }
                        noDuplicates?.sortedByDescending { it.updateTime }
                        if ((noDuplicates?.size ?: 0) > 0) {
                            binding?.rvMySpark?.visibility = View.VISIBLE
                        }
                        sparkAdapter.setList(noDuplicates)
                    }
                    loadData()
                }
            }

            SparkTabTypeEnum.SHARED_WITH_ME.index -> {
                SparkFileHelper.readSharedNotesCache(orgId) { list ->
                    if (isDestroyed) return@readSharedNotesCache
                    sparkTabs?.clear()
                    if (!list.isNullOrEmpty()) {
                        sparkTabs?.addAll(list)
                        val noDuplicates = sparkTabs?.distinctBy { it.localId ?: "" }
                        noDuplicates?.sortedByDescending { it.updateTime }
                        sparkAdapter.setList(noDuplicates)
                    }
                    loadData()
                }
            }
        }
    }

    /**
     * Lets a parent ask whether this tab has rows or active tag filters. It returns false once the
     * fragment is destroyed.
     */
    fun hasAnyData(): Boolean {
        if (isDestroyed) return false
        return sparkAdapter.data.isNotEmpty() || memoTags.isNotEmpty()
    }

    /**
     * A call is dropped only when it is not forced, a load is marked running and the last start
     * was under 30 s ago. For example, after a start at 0 s, a call at 10 s while still running is
     * dropped, but one at 31 s is sent even if the first has not ended.
     */
    fun loadData(isForce: Boolean = false) {
        if (!isForce && isLoading && System.currentTimeMillis() - lastLoadTime < 30_000L) {
            Logger.d("SparkMyListFragmentNew", "loadData 拦截短时间内的重复请求")
            return
        }
        isLoading = true
        lastLoadTime = System.currentTimeMillis()
        loadPage(false)
    }

    /**
     * Builds the request parameters and sends one page. Offline, a load-more with rows on screen
     * just ends the footer spinner; every other offline case goes to handleRequestFailure, which
     * shows the empty or error state.
     */
    fun loadPage(isLoadMore: Boolean = false) {
        if (!isCheckNetworkToast(false)) {
            if (isLoadMore && sparkAdapter.data.isNotEmpty()) {
                binding?.refreshLayout?.finishLoadMore()
                return
            }
            handleRequestFailure(null)
            return
        }
        binding?.emptyView?.hide()
        binding!!.searchLoading.rlAlias.visibility = sparkAdapter.data.isEmpty().setGone()
        val map = LinkedHashMap<String, Any>()
        // Pages are 50 rows. A refresh with 50 or more rows on screen asks for all of them
        // instead, so 120 loaded rows give pageSize 120.
        var pageSize = 50
        if (!isLoadMore && sparkAdapter.data.size >= 50) {
            pageSize = sparkAdapter.data.size
        }
        map["pageSize"] = pageSize
        if (labelIds.isNotEmpty()) {
            map["labelIds"] = labelIds.joinToString(",")
        }
        map["scope"] = SparkTabTypeEnum.getSparkTabScope(tab)
        // With an organization, requests carry its id and the current user's id there, or an empty
        // string when no user id is found.
        if (!orgId.isNullOrEmpty()) {
            map["torgId"] = orgId!!
            map["tuserId"] = DBOrganizationManager.getUserIdByOrgId(orgId) ?: ""
        }
        if (sparkAdapter.data.isNotEmpty() && isLoadMore && pageCursor.isNotEmpty()) {
            map["pageCursor"] = pageCursor
        }
        // The blocking loading dialog is shown only for the MY tab with an empty list.
        // requestSparkPage also dismisses it only for the MY tab.
        if (sparkAdapter.data.isNullOrEmpty() && tab == SparkTabTypeEnum.MY.index) {
            showLoadingDialog()
        }
        // This list always asks for the DRAFT progress state.
        requestSparkPage(SparkProgressStateEnum.DRAFT, map, isLoadMore, pageSize)
    }

    /**
     * Called after a row is removed. It fetches the next page when no load is running, more pages
     * exist and 25 or fewer rows remain.
     */
    fun loadMoreIfNeeded() {
        if (!isLoading && isLoadMoreEnabled && sparkAdapter.data.size <= 25) {
            loadPage(true)
        }
    }

    /**
     * Only changes the field; nothing reloads until a load is triggered.
     */
    fun setTab(type: Int) {
        tab = type
    }

    fun sendSelectChangedEvent() {
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_FRESH_SELECT_MULTIPLE)
    }

    /**
     * Returns the live memoTags list, so callers see later filter changes.
     */
    fun getSelectedTags(): List<DBMemoTag> {
        return memoTags
    }

    /**
     * Applies a tag filter and reloads from the first page. Null or empty input clears the filter
     * and hides the tag row. Otherwise the tag row shows the picks and labelIds is rebuilt, where
     * a tag with no id adds an empty entry.
     */
    fun filterByTags(memoTagList: List<DBMemoTag>?) {
        if (isDestroyed) return
        if (memoTagList.isNullOrEmpty()) {
            binding?.rvTagsFilter?.visibility = View.GONE
            memoTags.clear()
            labelIds.clear()
            loadPage()
            return
        }
        memoTags.clear()
        memoTags.addAll(memoTagList)
        memoTagAdapter.setList(memoTags)
        labelIds.clear()
        memoTags.forEach {
            labelIds.add(it.id ?: "")
        }
        loadPage()
        binding?.rvTagsFilter?.visibility = View.VISIBLE
    }

    /**
     * Sets up the horizontal row of active filter tags. Tapping a tag drops it from memoTags and
     * from the adapter, rebuilds labelIds from what remains and reloads. The row hides once no tag
     * is left.
     */
    private fun initTopTagList() {
        val tagAdapter = MemoTagNameAdapter(R.layout.item_memoa_top_tag_filter)
        tagAdapter.addChildClickViewIds(R.id.fl_content, R.id.ll_tag)
        tagAdapter.setOnItemChildClickListener { adapter, view, position ->
            memoTags.remove(memoTagAdapter.data[position])
            memoTagAdapter.data.removeAt(position)
            memoTagAdapter.notifyDataSetChanged()
            // 重新查询列表
            labelIds.clear()
            memoTagAdapter.data.forEach {
                labelIds.add(it.id ?: "")
            }
            //发请求
            if (labelIds.isNotEmpty()) {
                loadPage()
                binding?.rvTagsFilter?.visibility = View.VISIBLE
            } else {
                loadPage()
                binding?.rvTagsFilter?.visibility = View.GONE
            }
        }
        memoTagAdapter = tagAdapter
        // Without an activity this returns early, leaving the tag row unattached.
        binding?.rvTagsFilter?.layoutManager =
            LinearLayoutManagerWrapper(activity ?: return, RecyclerView.HORIZONTAL, false)
        binding?.rvTagsFilter?.adapter = memoTagAdapter
        binding!!.rvTagsFilter?.visibility = View.GONE
    }

    /**
     * Called for every bound row. It builds a new label adapter from the color string array and a
     * new flex layout manager, then adds a MemoTagWidthTrimmer layout listener that gets the list,
     * the manager, the adapter and this fragment. The label list is hidden when the note has no
     * labels.
     */
    fun bindLabelList(rvLabel: RecyclerView, position: Int, item: SparkTabBean) {
        val labelList = item.labels
        val colors =
            resources.getStringArray(R.array.memo_label_color_string_array)

        val mLabelAdapter = MemoTagLabelAdapter(Ref.ObjectRef<Array<String>?>().also { it.element = colors },this,R.layout.item_memo_label)
        val fbl = FlexboxLayoutManager(requireContext())
        fbl.setFlexDirection(0)
        fbl.setJustifyContent(0)
        fbl.setAlignItems(0)
        rvLabel.layoutManager = fbl
        rvLabel.adapter = mLabelAdapter
        mLabelAdapter.setList(labelList)

        rvLabel.viewTreeObserver.addOnGlobalLayoutListener(MemoTagWidthTrimmer(rvLabel, fbl, Ref.ObjectRef<MemoTagLabelAdapter>().also { it.element = mLabelAdapter }, this))

        rvLabel.visibility = ((labelList?.size ?: 0) > 0).setGone()
    }

    /**
     * Load-more marks loading before requesting the next page. The empty view's button does two
     * jobs, told apart by its text: showing the add-note label, it opens a blank note with a new
     * localId; otherwise it hides the empty view and reloads.
     */
    private fun initView() {
        binding?.refreshLayout?.setOnLoadMoreListener {
            isLoading = true
            loadPage(true)
        }

        binding?.emptyView?.setRefreshBtnOnClick {
            if (!ClickGuard.isFastClick() && isCheckNetworkToast(true)) {
                if (binding?.emptyView?.getRefreshBtnText() == getString(R.string.note_empty_add)) {
                    val activity = activity ?: return@setRefreshBtnOnClick
                    SparkDetailActivity2.start(activity, localId = WebSocketUtil.generateLocalId())
                } else {
                    binding?.emptyView?.hide()
                    loadData()
                }
            }
        }
    }

    /**
     * Redraws the empty and error states from the adapter row count and broadcasts emptiness,
     * always as true in picking mode. When there are no rows, an error shows its message, and a
     * failed network check shows the server-failure view. With tag filters, the plain no-match
     * text shows with no button. Otherwise the tab's icon and text show, with the add button only
     * on the MY tab and outside multi-selection.
     */
    private fun updateEmptyState(e: Throwable? = null) {
        val isSparkEmpty = sparkAdapter.data.size == 0

        EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_EVENT_FRESH_MEMO_LABEL_FILTER)
        binding?.searchLoading?.rlAlias?.visibility = View.GONE
        binding?.emptyView?.visibility = isSparkEmpty.setGone()
        if (isSelectMode) {
            EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_EMPTY_DATA, true)
        } else {
            EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_EMPTY_DATA, isSparkEmpty)
        }
        if (isSparkEmpty) {
            binding?.emptyView?.setTitleVisibility(false)
            if (e != null) {
                binding?.emptyView?.showError(e.message, R.drawable.ic_spark_empty_all)
            } else {
                if (isCheckNetworkToast(false)) {
                    binding?.emptyView?.setContentTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.main_tab_unselect_color
                        )
                    )
                    binding?.emptyView?.setIcon(SparkTabTypeEnum.getSparkTabTypeEnum(tab).emptyIconResId)
                    if (memoTags.isNotEmpty()) {
                        //有标签
                        binding?.emptyView?.setIsShowRefreshBtn(false)
                        binding?.emptyView?.setContent(getString(R.string.note_tips_empty))
                    } else {
                        binding?.emptyView?.setRefreshBtnText(getString(R.string.note_empty_add))
                        if (SparkSelectManager.getInstance()
                                .isSelecting() || tab != SparkTabTypeEnum.MY.index
                        ) {
                            binding?.emptyView?.setIsShowRefreshBtn(false)
                        } else {
                            binding?.emptyView?.setIsShowRefreshBtn(true)
                        }
                        binding?.emptyView?.setContent(
                            SparkTabTypeEnum.getSparkTabTypeEnum(tab).emptyContentResId
                        )

                    }
                } else {
                    binding?.emptyView?.showServerError(R.drawable.ic_server_failed)
                }
            }

            if (isSelectMode) {
                binding?.emptyView?.adjustForSelectMode()
            }
        }
    }

    /**
     * Merging is capped at 20 selected notes, so 21 or more shows a toast. Otherwise a bottom menu
     * offers to keep or delete the originals, and both choices pass the tab's selected ids to
     * mergeNotes.
     */
    fun showMergeConfirm() {
        if (SparkSelectManager.getInstance()
                .getSelectedIds(SparkTabTypeEnum.getSparkTabTypeEnum(tab)).size > 20
        ) {
            showToast(R.string.spark_toast_merge_max)
            return
        }
        val mergeTipsDialog = BaseBottomMenuDialog.Builder(getContext() as BaseActivity)
            .setTitle(getString(R.string.spark_merge_tips))
            .setMenu1(getString(R.string.spark_keep_and_merge))
            .setMenu2(getString(R.string.spark_delete_and_merge))
            .setMenu2TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                //保留并合并
                mergeNotes(
                    SparkSelectManager.getInstance().getSelectedIds(SparkTabTypeEnum.getSparkTabTypeEnum(tab)),
                    false
                )
            }.setMenu2Unit {
                //删除并合并
                mergeNotes(
                    SparkSelectManager.getInstance().getSelectedIds(SparkTabTypeEnum.getSparkTabTypeEnum(tab)),
                    true
                )
            }
            .create()
        mergeTipsDialog.show()
    }

    /**
     * Does nothing when the view is gone or the list is empty.
     */
    fun scrollToTop() {
        if (view == null) {
            return
        }
        if (sparkAdapter.data.isNotEmpty()) {
            binding?.rvMySpark?.scrollToPosition(0)
        }
    }

    /**
     * Uses plural wording when more than one note is selected. On confirm, it deletes this tab's
     * selected server ids and localIds.
     */
    fun showDeleteConfirm() {
        val selectedNum =
            SparkSelectManager.getInstance()
                .getSelectedList(
                    SparkTabTypeEnum.getSparkTabTypeEnum(tab)
                )?.size
        val content = if ((selectedNum ?: 0) > 1) R.string.note_share_delete_confirm_s
        else R.string.note_delete_confirm
        val dialog = BaseBottomMenuDialog.Builder(getContext() as BaseActivity)
            .setTitle(getString(content))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                //删除
                val tabType = SparkTabTypeEnum.getSparkTabTypeEnum(tab)
                deleteNotes(
                    SparkSelectManager.getInstance().getSelectedIds(tabType),
                    SparkSelectManager.getInstance().getSelectedLocalIds(tabType)
                )
            }.create()
        dialog.show()
    }

    /**
     * Forwards the current selection through the chat picker, and does nothing when the selection
     * is empty. selectedIds is refilled with the selection's server ids, which shareToChat reads
     * after a successful send.
     */
    fun forwardSelectedNotes() {
        val list = SparkSelectManager.getInstance()
            .getSelectedList(SparkTabTypeEnum.getSparkTabTypeEnum(tab))
        if (list.isEmpty()) {
            return
        }
        selectedIds.clear()
        val ids = list.mapNotNull { it.id }
        selectedIds.addAll(ids)
        val forwardBean = ForwardBean()
        forwardBean.fullName = LoginUserHelper.getInstance().getFullName()
        forwardBean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
        forwardBean.sparkInfoList = list.toMutableList()//选择笔记
        forwardBean.ids = list.mapNotNull { it.id }.toMutableList()
        getMSelectChatsDialog().showDialog(
            bean = forwardBean,
            btnNameS = getString(R.string.common_btn_next),
            sendReceiverLimiter = { })
    }

    /**
     * Offers one note for forwarding through the chat picker and makes it the only entry in
     * selectedIds, using an empty string when it has no id.
     */
    fun shareNote(spark: SparkTabBean) {
        val bean = ForwardBean()
        bean.fullName = LoginUserHelper.getInstance().getFullName()
        bean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
        bean.id = spark.id
        bean.title = spark.title
        bean.labels = spark.labels
        selectedIds.clear()
        selectedIds.add(spark.id ?: "")
        getMSelectChatsDialog().showDialog(
            bean = bean,
            btnNameS = getString(R.string.common_btn_next),
            sendReceiverLimiter = { })
    }

    /**
     * Sends a note to the chat held in GlobalSendHelper, and does nothing when there is none.
     * Group chats share right away through ShareController. Other chats first show a preview, and
     * its result is passed to shareToChat.
     */
    fun sendNoteToChat(spark: SparkTabBean) {
        val chatInfoData = GlobalSendHelper.INSTANCE.chatInfoData ?: return
        val groupType = TaskTypeEnum.TASK_CHAT_GROUP
        if (chatInfoData.taskTypeEnum == groupType) {
            getSendHelper().startShare(
                spark.id ?: "",
                MessageTypeEnum.NOTE.typeCode,
                chatInfoData.relatedId,
                groupType.taskTypeCode,
                2,
                replyMsgId,
                appReplyInfo = appReplyInfo
            )
            return
        }
        val bean = ForwardBean()
        bean.fullName = LoginUserHelper.getInstance().getFullName()
        bean.applicationType = PieceTypeEnum.PIECE_TYPE_NOTE.typeCode
        bean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
        bean.id = spark.id
        bean.title = spark.title
        bean.replyId = replyMsgId
        bean.replyInfo = appReplyInfo
        bean.channelType = chatInfoData.channelType
        getMForwardPreviewDialog().showForward(bean, block = { resultMap ->
            if (ChannelTypeEnum.isThirdAi(chatInfoData.channelType)) {
                val relatedId = GlobalSendHelper.INSTANCE.chatInfoData?.relatedId
                if (!relatedId.isNullOrEmpty()) {
                    shareToChat(bean, resultMap)
                } else {
                    // 第三方AI会话尚未创建时，先创建会话再发送
                    ChannelAuthManager.createChat(
                        chatInfoData.channelType,
                        getString(R.string.chat_create_chat),
                        this
                    ) { newRelatedId ->
                        val currentChat = GlobalSendHelper.INSTANCE.chatInfoData
                        if (currentChat != null) {
                            if (newRelatedId == null) {
                                return@createChat
                            }
                            currentChat.relatedId = newRelatedId
                        }
                        shareToChat(bean, resultMap)
                        EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, newRelatedId)
                    }
                }
            } else {
                shareToChat(bean, resultMap)
            }
        })
    }

    /**
     * Builds the outgoing message from the preview result (inputContent, msgFilterText and
     * concatFlag) and from the source bean, addresses it to the current chat and sends it. It
     * stops when the network check fails or there is no current chat.
     */
    private fun shareToChat(user: ForwardBean, resultMap: Map<String, Any?>?) {
        var receiverTaskType: Int? = null
        if (!isCheckNetworkToast()) {
            return
        }
        val chatInfoData = GlobalSendHelper.INSTANCE.chatInfoData ?: return
        val inputContent = resultMap?.get("inputContent") as? String
        val msgFilterText = resultMap?.get("msgFilterText") as? Int
        val concatFlag = resultMap?.get("concatFlag") as? Int
        val bean = ForwardBean()
        bean.msgFilterText = msgFilterText
        bean.concatFlag = concatFlag
        bean.fullName = LoginUserHelper.getInstance().getFullName()
        bean.content = inputContent
        bean.applicationType = user.applicationType
        bean.forwardContentTypeEnum = user.forwardContentTypeEnum
        bean.id = user.id
        bean.ids = user.ids
        val relatedId = chatInfoData.relatedId
        // Third-party AI chats are addressed as single chats. The receiver's task type is set only
        // when a related id exists and stays null otherwise.
        if (chatInfoData.isThirdAi()) {
            val singleType = TaskTypeEnum.TASK_CHAT_SINGLE
            bean.taskType = singleType.taskTypeCode
            if (!relatedId.isNullOrEmpty()) {
                receiverTaskType = singleType.taskTypeCode
            }
        } else {
            bean.taskType = chatInfoData.taskTypeEnum.taskTypeCode
            bean.currType = chatInfoData.taskTypeEnum.taskTypeCode
            receiverTaskType = chatInfoData.taskTypeEnum.taskTypeCode
        }
        bean.currId = chatInfoData.relatedId
        bean.headImgUrl = LoginUserHelper.getInstance().getHeadImgUrl()
        bean.deviceId = DeviceIdProvider.getDeviceId(context as BaseActivity)
        bean.receiverList.add(
            Receiver(relatedId, receiverTaskType, channelType = chatInfoData.channelType)
        )
        bean.replyId = replyMsgId
        bean.replyInfo = appReplyInfo
        bean.concatFlag = 1
        showLoadingDialog()
        ApiManager.INSTANCE.shareApplication("", bean, object : ApiCallback<BaseListBean<Message>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            // Rows whose ids are in selectedIds get sharedFlag 1, so their titles gain the shared
            // icon on redraw. In multi-selection, the selection is closed and the screen stays.
            // Otherwise the host activity finishes, and for a reply, a success event carries the
            // reply id passed through orStr with the app id.
            override fun onSuccess(baseBean: BaseListBean<Message>) {
                dismissLoadingDialog()
                showToast(getString(R.string.toast_sent), R.drawable.icon_toast_success)
                getMForwardPreviewDialog().dismissDialog()
                for (sharedId in selectedIds) {
                    val sparkTabBean = sparkAdapter.data.firstOrNull { sharedId == it.id }
                    sparkTabBean?.sharedFlag = 1
                }
                sparkAdapter.notifyDataSetChanged()
                if (SparkSelectManager.getInstance().isSelecting()) {
                    EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_CLOSE_SELECT_MULTIPLE)
                    return
                }
                (context as BaseActivity).finish()
                if (!bean.replyId.isNullOrEmpty()) {
                    EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_REPLY_MSG_SEND_SUCCESS, bean.replyId.orStr(appReplyInfo?.appId))
                }
            }
        }, this)
    }

    /**
     * Inserts content shared from outside into an existing note. It loads the note's detail,
     * checks the size limit and opens the entry dialog. Version-1 notes receive their body with
     * the shared text appended as plain content; other versions receive the note bean and only the
     * shared text.
     */
    fun insertToNote(id: String) {
        val callback = object : ApiCallback<BaseDataBean<SparkTabBean>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(baseBean: BaseDataBean<SparkTabBean>) {
                dismissLoadingDialog()
                val available = baseBean.data?.orgFile?.available ?: 0L
                // A missing limit counts as 0 available, so any positive size is refused. For
                // example, 12 MB shared against 10 MB available shows the toast with the maximum
                // size.
                if (outShareFileSize > available) {
                    showToast(
                        getString(
                            R.string.insert_memo_max_file,
                            FileSizeUtil.formatSize(baseBean.data?.orgFile?.max)
                        )
                    )
                    return
                }
                val content: String
                val spark: SparkTabBean?
                if (baseBean.data?.version == MemoTypeEnum.MEMO_V1.typeCode) {
                    content = "${baseBean.data?.body ?: ""}${outShareContent ?: ""}"
                    spark = null
                } else {
                    spark = baseBean.data ?: return
                    content = outShareContent ?: ""
                }
                getEntryShareDialog().show(
                    title = baseBean.data?.title,
                    content = content,
                    sparkTabBean = spark,
                    isOutShareInsertExistMemo = true,
                    version = baseBean.data?.version,
                    memoId = baseBean.data?.id,
                    orgId = orgId,
                    saveSuccess = {
                        EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_ADD_OR_DELETE)
                        EventTracker.sendEvent(ActionEvent.EventCode.CODE_OUT_SHARE_INSERT_MEMO_SUCCESS)
                    }
                )
            }
        }
        ApiManager.INSTANCE.getSparkDetail(id, 0, 0, callback, context as BaseActivity, orgId)
    }

    /**
     * Returns a tenth of the width using integer division; for example, 1080 gives 108 and 9 gives
     * 0.
     */
    fun toItemWidth(w: Int): Int {
        return w / 10
    }

    private fun createShareDialog(): NoteDetailDialog {
        return NoteDetailDialog(activity as BaseActivity, true)
    }

    /**
     * The dialogs and helpers are made once, on first use, from the activity present at that
     * moment.
     */
    private val shareDialogLazy by lazy { createShareDialog() }

    fun getEntryShareDialog(): NoteDetailDialog {
        return shareDialogLazy
    }

    private fun createSelectChatsDialog(): SelectChatsDialog {
        val dialog = SelectChatsDialog(activity as BaseActivity)

        // Forward choices made in the picker go to SparkForwardCallback with this fragment.
        dialog.setForwardCallback(SparkForwardCallback(this))

        return dialog
    }

    private fun createSendHelper(): ShareController {
        return ShareController(activity as BaseActivity)
    }

    private fun createForwardPreviewDialog(): ForwardPreviewDialog {
        return ForwardPreviewDialog(activity as BaseActivity)
    }

    private val selectChatsDialogLazy by lazy { createSelectChatsDialog() }
    private val sendHelperLazy by lazy { createSendHelper() }
    private val forwardPreviewDialogLazy by lazy { createForwardPreviewDialog() }
    private fun getMSelectChatsDialog(): SelectChatsDialog  = selectChatsDialogLazy
    private fun getSendHelper(): ShareController = sendHelperLazy
    private fun getMForwardPreviewDialog(): ForwardPreviewDialog = forwardPreviewDialogLazy

    /**
     * EventBus handler on the main thread, skipped once the view is gone. Row updates are posted
     * after 50 or 60 ms and use the adapter list captured when the event arrived. A refresh event
     * reloads after 100 ms through reloadIfAlive, which checks for destruction again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(info: ActionEvent) {
        if (view == null) return
        when (info.eventType) {
            ActionEvent.EventCode.CODE_SPARK_EVENT_MEMO_NOTIFY -> {
                val newSelf = info.info as? SparkTabBean ?: return
                val data = sparkAdapter.data
                binding?.rvMySpark?.postDelayed({
                    updateMemoItem(data, newSelf)
                }, 50L)
            }

            ActionEvent.EventCode.CODE_SPARK_EVENT_MEMO_NOTIFY_SUMMARY -> {
                val memoA = info.info as? SparkTabBean ?: return
                val data = sparkAdapter.data
                binding?.rvMySpark?.postDelayed({
                    refreshItemSummary(data, memoA)
                }, 50L)
            }

            ActionEvent.EventCode.CODE_SPARK_EVENT_MEMO_NOTIFY_TITLE -> {
                val memoA = info.info as? SparkTabBean ?: return
                val data = sparkAdapter.data
                binding?.rvMySpark?.postDelayed({
                    refreshItemTitle(data, memoA)
                }, 60L)
            }

            ActionEvent.EventCode.CODE_SPARK_FRESH_SELECT_MULTIPLE -> {
                // Redraws all rows only when the event payload is exactly true.
                if (info.info == true) {
                    sparkAdapter.notifyDataSetChanged()
                }
            }

            ActionEvent.EventCode.CODE_SPARKA_FRESH -> {
                binding!!.contentLayout.postDelayed({
                    reloadIfAlive()
                }, 100L)
            }
        }
    }

    private fun reloadIfAlive() {
        if (isDestroyed) return
        loadData()
    }

    /**
     * Applies a merged page to the adapter. A first page or refresh replaces the rows, while
     * load-more appends them and ends the footer spinner. Rows are deduplicated by localId only
     * within this page. Load-more stays on while the page is full: with pageSize 50, 50 rows keep
     * it on and 49 turn it off. Then the empty state, the cache and the data-or-empty event are
     * updated, and the list is shown.
     */
    fun onPageLoaded(
        state: SparkProgressStateEnum?,
        isLoadMore: Boolean,
        pageSize: Int,
        list: MutableList<SparkTabBean>,
        allCount: Int,
    ) {
        // 排序数据
        list.sortByDescending { it.updateTime }

        Logger.d("SparkMyListFragmentNew", "responseSuccess-${state} isLoadMore:$isLoadMore pageSize:$pageSize ${list.size}")
        this.allCount = allCount
        if (!isLoadMore) {
            // 初始加载或刷新
            val dedupList = list.distinctBy { it.localId ?: "" }
            dedupList.sortedByDescending { it.createTime }
            sparkAdapter.setList(dedupList)
            sparkAdapter.notifyDataSetChanged()
        } else {
            // 加载更多 - 去重合并
            if (list.isNotEmpty()) {
                val dedupList = list.distinctBy { it.localId ?: "" }
                dedupList.sortedByDescending { it.createTime }
                sparkAdapter.data.addAll(dedupList)
                sparkAdapter.notifyDataSetChanged()
            }
            binding?.refreshLayout?.finishLoadMore()
        }
        if (list.size >= pageSize) {
            // 还有更多数据
            binding?.refreshLayout?.setEnableLoadMore(true)
        } else {
            binding?.refreshLayout?.setEnableLoadMore(false)
        }
        hasMore = list.size >= pageSize
        isLoadMoreEnabled = hasMore
        if (!isLoadMore && SparkSelectManager.getInstance().isSelecting()) {
            val selectedList = mutableListOf<SparkTabBean>()
            if (sparkAdapter.data.isNotEmpty()) {
                selectedList.addAll(sparkAdapter.data)
            }
        }
        // Only load-more resets the throttle here; handleHomeData has already reset it for every
        // response.
        if (isLoadMore) {
            resetLoadState()
        }
        updateEmptyState()
        cacheCurrentList()
        if (sparkAdapter.data.size == 0) {
            EventTracker.sendEvent(ActionEvent.EventCode.CODE_MEMO_EMPTY)
        } else {
            EventTracker.sendEvent(ActionEvent.EventCode.CODE_MEMO_DATA)
        }
        binding!!.rvMySpark.visibility = View.VISIBLE
    }

    /**
     * Serializes the adapter rows and writes them to the current tab's cache, which loadLocalData
     * reads on the next start. When serialization gives null or empty, a cache file is deleted
     * instead.
     */
    fun cacheCurrentList() {
        val json = SparkFileHelper.toJsonString(sparkAdapter.data)
        when (tab) {
            SparkTabTypeEnum.MY.index -> {
                if (!json.isNullOrEmpty()) {
                    SparkFileHelper.saveMyNotesCache(JSONArray(json)) { list ->
                        if (list.isNullOrEmpty()) {
                            Logger.d("memoA列表写入缓存失败------>", "")
                        }
                    }
                    return
                }
                SparkFileHelper.deleteCacheFile("tanka_memos_a_shared_cached_data.json")
            }

            SparkTabTypeEnum.SHARED_WITH_ME.index -> {
                if (!json.isNullOrEmpty()) {
                    SparkFileHelper.saveSharedNotesCache(JSONArray(json)) { list ->
                        if (!list.isNullOrEmpty()) {
                            Logger.d("memoA shared列表写入缓存成功------>", "")
                        } else {
                            Logger.d("memoA shared列表写入缓存失败------>", "")
                        }
                    }
                    return
                }
                SparkFileHelper.deleteCacheFile("tanka_memos_a_shared_cached_data.json")
            }
        }
    }

    /**
     * Ends the throttle window so the next loadData goes through.
     */
    private fun resetLoadState() {
        lastLoadTime = 0
        isLoading = false
    }

    /**
     * Sends the list request for one page. Any earlier request is disposed first, so a response to
     * an older filter or page is not handled. On success the new cursor is stored before the data
     * is handled, and a missing cursor becomes an empty string.
     */
    fun requestSparkPage(
        state: SparkProgressStateEnum?,
        map: Map<String, Any>,
        isLoadMore: Boolean,
        pageSize: Int
    ) {
        Logger.d("SparkMyListFragmentNew", "requestData-$state $map")

        requestDisposable?.dispose()
        requestDisposable = null
        requestDisposable =
            ApiManager.INSTANCE
                .getSparkProgressState(map.toMutableMap(), object :
                    ApiCallback<BaseDataBean<SparkHomeBean>>() {
                    override fun onFailed(e: Throwable) {
                        if (tab == SparkTabTypeEnum.MY.index) {
                            dismissLoadingDialog()
                        }
                        handleRequestFailure(e)
                    }

                    override fun onSuccess(baseDataBean: BaseDataBean<SparkHomeBean>) {
                        if (tab == SparkTabTypeEnum.MY.index) {
                            dismissLoadingDialog()
                        }
                        this@SparkMyListFragment.pageCursor = baseDataBean.data?.pageCursor ?: ""
                        Logger.d("SparkMyListFragmentNew", "mPageCursor:" + pageCursor)
                        handleHomeData(state, isLoadMore, pageSize, baseDataBean)
                    }
                }, this)
    }

    /**
     * Failure path for offline and error cases. It ends the footer spinner, clears the throttle
     * and shows the error or empty state, and rows already shown stay.
     */
    private fun handleRequestFailure(e: Throwable?) {
        Logger.d("SparkMyListFragmentNew", "responseFailed")
        binding?.refreshLayout?.finishLoadMore()
        resetLoadState()
        updateEmptyState(e)
    }

    /**
     * Clears the throttle and takes the count and rows from the response, using an empty list when
     * rows are absent. It then reads all local notes before merging.
     */
    fun handleHomeData(
        state: SparkProgressStateEnum?,
        isLoadMore: Boolean,
        pageSize: Int,
        baseDataBean: BaseDataBean<SparkHomeBean>
    ) {
        resetLoadState()
        val count = baseDataBean.data?.count ?: 0
        val remoteList: MutableList<SparkTabBean> =
            baseDataBean.data?.content?.toMutableList() ?: ArrayList()
        SparkFileHelper.fetchSparkList { localList ->
            mergeLocalWithRemote(state, isLoadMore, pageSize, remoteList, count, localList)
        }
    }

    /**
     * Local copies win for notes that are not yet synced. On the first page, local notes without a
     * server id are added too, and they can duplicate rows that onPageLoaded then drops by
     * localId.
     */
    private fun mergeLocalWithRemote(
        state: SparkProgressStateEnum?,
        isLoadMore: Boolean,
        pageSize: Int,
        list: MutableList<SparkTabBean>,
        allCount: Int,
        localSource: List<SparkTabBean>? = null
    ) {
        if (!localSource.isNullOrEmpty()) {
            // 本地尚未同步的数据优先于远端数据
            val localMap = localSource.associateBy { it.localId ?: "" }

            // For example, remote rows A (localId 1) and B (localId 2) with an unsynced local A'
            // (localId 1) give A' and B. A synced local copy leaves the remote row, and a remote
            // row without a localId is never replaced.
            list.replaceAll { remoteNote ->
                localMap[remoteNote.localId]?.takeIf { !it.isSyncData }
                    ?: remoteNote
            }

            // 补充还没有服务端id的本地数据
            localSource.forEach { it ->
                if (!isLoadMore && it.id.isNullOrEmpty()) {
                    // Local notes without a server id are appended to the first page only, so they
                    // also count toward list.size in onPageLoaded.
                    list.add(it)
                }
            }

            onPageLoaded(state, isLoadMore, pageSize, list,allCount)
        } else {
            Logger.d("SparkMyListFragmentNew", "本地数据为空")
            onPageLoaded(state, isLoadMore, pageSize, list,allCount)
        }
    }

    /** A memo was saved elsewhere: its row takes the cached copy kept under its localId. */
    fun updateMemo(localId: String) {
        // The cache lookup answers on a callback, so the row update is posted to the list. When
        // the cache has no entry, nothing changes.
        SparkFileHelper.queryMemoCacheByLocalId(localId) { bean ->
            if (bean != null) binding?.rvMySpark?.post { updateMemoItem(sparkAdapter.data, bean) }
        }
    }

    /**
     * Puts a saved note into the list by localId. A match whose title and summary are both empty
     * is removed, and any other match is replaced in place. With no match, the note goes to the
     * top and the adapter is reset with the list deduplicated by localId. The cache is rewritten
     * in each case.
     */
    private fun updateMemoItem(list: MutableList<SparkTabBean>, newSelf: SparkTabBean) {
        if (isDestroyed) return
        val index = list.indexOfFirst { it.localId == newSelf.localId }
        if (index != -1) {
            // 标题和摘要都为空时移除项目，否则更新
            if (newSelf.summary.isNullOrEmpty() && newSelf.title.isNullOrEmpty()) {
                list.removeAt(index)
                sparkAdapter.notifyItemRemoved(index)
                cacheCurrentList()
                return
            }

            // 直接更新现有对象
            list[index] = newSelf
            Logger.d("SparkMyListFragmentNew", "刷新当前的memo=$newSelf")

            Logger.d("SparkMyListFragmentNew", "刷新当前的memo=${newSelf.summary}")
            sparkAdapter.notifyItemChanged(index)
        } else {
            // 新项目，插入到列表开头
            Logger.d(
                "SparkMyListFragmentNew",
                "alreadyExists=${list.any { it.localId == newSelf.localId }}"
            )
            Logger.d("SparkMyListFragmentNew", "添加新的memo=$newSelf")
            Logger.d("SparkMyListFragmentNew", "添加新的memolocalId=${newSelf.localId}")
            Logger.d("SparkMyListFragmentNew", "添加新的memo summary=${newSelf.summary}")
            list.add(0, newSelf)
            val noDuplicates = list.distinctBy { it.localId ?: "" }
            noDuplicates.sortedByDescending { it.updateTime }
            sparkAdapter.setList(noDuplicates)
        }
        cacheCurrentList()
    }

    /**
     * Cuts s to maxLen characters, including a three-dot tail; for example, "abcdefgh" with 6
     * gives "abc...". Strings within maxLen come back unchanged. When s is longer, maxLen must be
     * at least 3.
     */
    fun ellipsize(s: String, maxLen: Int): String {
        return if (s.length <= maxLen) s else s.substring(0, maxLen - 3) + "..."
    }

    /**
     * Matches by server id, not localId, and changes only the title of the existing row. A note
     * with no title and no summary is removed instead, and notes without a matching row are
     * ignored.
     */
    private fun refreshItemTitle(data: MutableList<SparkTabBean>, newSelf: SparkTabBean) {
        if (isDestroyed) return
        val index = data.indexOfFirst { it.id == newSelf.id }
        if (index != -1) {
            if (newSelf.summary.isNullOrEmpty() && newSelf.title.isNullOrEmpty()) {
                // 先更新数据，然后刷新UI
                data.removeAt(index)
                sparkAdapter.notifyItemRemoved(index)
                return
            }

            data[index].title = newSelf.title

            Logger.d(
                "SparkMyListFragmentNew",
                "刷新当前的memo title=${newSelf.title}"
            )

            sparkAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Works like refreshItemTitle but copies only the summary.
     */
    private fun refreshItemSummary(data: MutableList<SparkTabBean>, newSelf: SparkTabBean) {
        if (isDestroyed) return
        val index = data.indexOfFirst { it.id == newSelf.id }
        if (index != -1) {
            if (newSelf.summary.isNullOrEmpty() && newSelf.title.isNullOrEmpty()) {
                // 先更新数据，然后刷新UI
                data.removeAt(index)
                sparkAdapter.notifyItemRemoved(index)
                return
            }

            data[index].summary = newSelf.summary

            Logger.d(
                "SparkMyListFragmentNew",
                "刷新当前的memo summary=${newSelf.summary}"
            )

            sparkAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Removes the first row with this server id and stops, while a null or empty id does nothing.
     * loadMoreIfNeeded runs before allCount drops and may fetch more when the list has become
     * short.
     */
    fun removeNoteById(id: String?) {
        if (id.isNullOrEmpty()) return
        sparkAdapter.data.forEachIndexed { _, bean ->
            if (id == bean.id) {
                sparkAdapter.remove(bean)
                loadMoreIfNeeded()
                allCount--
                return
            }
        }
    }

    /**
     * A note with a server id is deleted on the server first, and on success its local file (when
     * it has a localId) and its row are removed. Nothing is sent when isCheckNetworkToast fails. A
     * note without a server id is only removed locally, and the cache is rewritten.
     */
    fun deleteNote(self: SparkTabBean) {
        if (!self.id.isNullOrEmpty()) {
            if (isCheckNetworkToast()) {
                val data = AppHtmlReq()
                data.ids = mutableListOf(self.id ?: "")
                showLoadingDialog()
                ApiManager.INSTANCE.deleteNote(data, object : ApiCallback<BaseDataBean<SaveNoteResp>>() {
                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        showToastFailed(e)
                    }

                    override fun onSuccess(baseBean: BaseDataBean<SaveNoteResp>) {
                        dismissLoadingDialog()
                        // Without a localId, only the row is removed.
                        val localId = self.localId
                        if (localId != null) SparkFileHelper.deleteLocalNote(localId)
                        removeNoteById(self.id)
                    }
                }, this)
            }
        } else {
            // 未同步到服务端的笔记只删除本地数据
            val localId = self.localId ?: return
            SparkFileHelper.deleteLocalNote(localId)
            sparkAdapter.remove(self)
            sparkAdapter.notifyDataSetChanged()
            cacheCurrentList()
        }
    }

    /**
     * Deletes the selected notes in one request when the network check passes and there is at
     * least one server id. The result goes to SaveNoteCallback along with the localIds.
     */
    fun deleteNotes(ids: List<String>, localIds: List<String>) {
        if (isCheckNetworkToast() && ids.isNotEmpty()) {
            showLoadingDialog()
            val data = AppHtmlReq()
            data.ids = ids
            showLoadingDialog()
            ApiManager.INSTANCE.deleteNote(
                data,
                SaveNoteCallback(localIds, this),
                this
            )
        }
    }

    /**
     * Asks the server to merge the notes, optionally deleting the originals, with generateTags
     * taken from the user's setting. Success closes multi-selection and sends CODE_SPARKA_FRESH,
     * which actionEvent turns into a reload.
     */
    fun mergeNotes(ids: List<String>, deleteNotes: Boolean) {
        if (isCheckNetworkToast() && ids.isNotEmpty()) {

            showLoadingDialog()
            val body = HashMap<String,Any>()
            body["noteIds"] = ids
            body["deleteNotes"] = deleteNotes
            body["generateTags"] = LoginUserHelper.getInstance().isGenerateTags()
            ApiManager.INSTANCE.sparkMerge(
                body,
                object : ApiCallback<BaseBean>() {
                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        showToastFailed(e)
                    }

                    override fun onSuccess(baseBean: BaseBean) {
                        dismissLoadingDialog()
                        EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_CLOSE_SELECT_MULTIPLE)
                        EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARKA_FRESH)
                        showToastSuccess(R.string.spark_merged)
                    }
                }, this
            )
        }
    }
}
