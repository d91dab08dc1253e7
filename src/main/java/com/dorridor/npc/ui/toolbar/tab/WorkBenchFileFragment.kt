/*
 * Shows a paged list of files, links, pictures and videos belonging to the current chat, filtered
 * by a type taken from the fragment arguments. After creation it sets up the view and adapter. It
 * then fills the list from a cache kept by a sibling FileAllTabFragment, restores the saved scroll
 * position and requests a fresh first page. Requests use the chat held by App.getChatInfoData()
 * and page by the createTime of the last loaded item; each success writes the whole list back to
 * the sibling cache, and onPause stores the first visible position there. Row taps open or
 * download a file, open a link in the browser, open the forward dialog, or log a jump-to-message
 * event and finish the activity.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.BasePageReq
import com.dorridor.npc.api.bean.req.RoomIdInfo
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.FileInfo
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.dashboard.DocumentFiles
import com.dorridor.npc.enums.FileFilterTypeEnum
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toDbMessageModel
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import app.adapter.BaseModuleAdapter
import ui.fragment.BaseToolbarFragment
import app.binding.FragmentToolbarTabCommonBinding
import listener.OnForwardSuccessListener
import loading.showLoadingDialogDefaults
import com.liulishuo.okdownload.core.cause.EndCause
import chat.media.MsgMediaHelper
import time.ChatTimeFormatter
import java.io.File

/**
 * 文档 文件界面
 */
class WorkBenchFileFragment : BaseToolbarFragment<FragmentToolbarTabCommonBinding>(){

    companion object {
        /**
         * Packs the chat context into the argument bundle under fixed keys. In this class,
         * afterCreate reads back only EXTRAS_TYPE.
         */
        fun newInstance(
            extrasType: Int,
            extraSessionId: String?,
            extraSessionType: Int,
            extraSubType: Int,
            extraChannelType: Int,
        ): WorkBenchFileFragment {
            val fragment = WorkBenchFileFragment()
            val bundle = Bundle()
            bundle.putInt("EXTRAS_TYPE", extrasType)
            bundle.putString("extra_session_id", extraSessionId)
            bundle.putInt("extra_session_type", extraSessionType)
            bundle.putInt("extra_sub_type", extraSubType)
            bundle.putInt("extra_channel_type", extraChannelType)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 日志 TAG
     */
    private val logTag = "WorkBenchTabFileFragment"

    /**
     * 是否已经加载过数据。
     */
    private var dataLoaded : Boolean = false

    /**
     * 筛选类型
     */
    private var filterType: FileFilterTypeEnum = FileFilterTypeEnum.DOCS

    /**
     * 列表适配器
     */
    private lateinit var mAdapter : BaseModuleAdapter<FileInfo>

    /**
     * 页面初始化
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.d(logTag,"afterCreate")
        // A missing bundle or key falls back to 0, which getVerifyTypeEnum then turns into the
        // filter used for the request type, the cache key and the empty-state texts.
        val extrasType = arguments?.getInt("EXTRAS_TYPE")?:0
        filterType = FileFilterTypeEnum.getVerifyTypeEnum(extrasType)
        // The order matters: initAdapter must run before initData, because initData calls
        // mAdapter.setList and mAdapter is lateinit. Running initData first would throw an
        // UninitializedPropertyAccessException.
        initView()
        setListener()
        initAdapter()
        initData()


    }



    private fun setListener(){
    }

    /**
     * 获取文档 tab 的所有文件列表fragment
     */
    fun getFileAllFragment(): FileAllTabFragment? {
        // Looks up the sibling fragment by tag in the parent manager. The safe cast yields null
        // when it is absent or of another type, and callers then skip caching and scroll restore.
        return parentFragmentManager.findFragmentByTag("WorkBenchTabFileAllFragment") as? FileAllTabFragment
    }

    /**
     * 设置数据是否已经加载
     */
    fun setDataLoaded(dataLoaded: Boolean){
        // Set to true by every successful request in requestFileList.
        this.dataLoaded = dataLoaded
    }

    /**
     * 初始化数据
     */
    private fun initData() {

        // The loading state is shown first so that the empty view shows a spinner rather than an
        // empty message while the first request is pending.
        Logger.d(logTag,"initData")
        // 无数据的时候默认显示加载中
        binding!!.commonShowData.emptyView.showLoading()

        //先显示缓存的列表并恢复滚动位置
        val fileAllFragment = getFileAllFragment()
        // filterType.remark is the key shared with the sibling cache. On a null or empty result
        // the list stays empty until the network answers.
        val currentTypeList: List<FileInfo>? = fileAllFragment?.getFileList(filterType.remark)
        if (!currentTypeList.isNullOrEmpty()) {
            val position = getFileAllFragment()?.getTabPosition(filterType.remark) ?: 0
            mAdapter.setList(currentTypeList)
            // Scrolling is posted so that it runs after the RecyclerView has laid out the list
            // just set. Scrolling right away could happen before there are rows to scroll to.
            binding!!.commonShowData.recyclerView.post { binding!!.commonShowData.recyclerView.scrollToPosition(position) }
        }

        /**
         * 获取当前文件列表
         */
        loadData()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Guards against requests after the fragment is destroyed, since the request touches
        // binding.
        if (isDestroy()) {
            return
        }
        Logger.d(logTag,"loadData")
        // loadData always asks for the first page, with the cursor reset to 0, and replaces the
        // list.
        requestFileList(true)
    }

    /**
     * 页面加载
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        adjustEmptyPadding = false
        super.onCreate(savedInstanceState)
    }

    /**
     * 页面暂停
     */
    override fun onPause() {
        super.onPause()
        // Saves the scroll position only when there are rows, under the same remark key that
        // initData reads. With an empty list, any earlier stored position is kept.
        if (mAdapter.itemCount>0){
            val manager = binding!!.commonShowData.recyclerView.layoutManager as LinearLayoutManager
            getFileAllFragment()?.putTabPosition(filterType.remark, manager.findFirstVisibleItemPosition())
        }

    }


    /**
     * 页面恢复
     */
    override fun onResume() {
        Logger.d(logTag,"onResume")
        super.onResume()

    }

    /**
     * 初始化页面布局
     */
    private fun initView() {
        // Applies padding_Normal2 equally to all four sides of the content container.
        binding!!.commonShowData.flCommonShowData.setPadding(
            resources.getDimensionPixelSize(R.dimen.padding_Normal2),
            resources.getDimensionPixelSize(R.dimen.padding_Normal2),
            resources.getDimensionPixelSize(R.dimen.padding_Normal2),
            resources.getDimensionPixelSize(R.dimen.padding_Normal2)
        )
        binding!!.commonShowData.flCommonShowData.setBackgroundResource(R.color.token_Text_Deep_3)
        // Pull-to-refresh is off. New requests come only from load-more, from the empty view's
        // retry button and from loadData.
        binding!!.commonShowData.refreshLayout.setEnableRefresh(false)
        // 上拉加载更多
        binding!!.commonShowData.refreshLayout.setOnLoadMoreListener {
            // Load-more needs the last item's createTime as its cursor, so with no items it only
            // stops the load-more animation.
            if (mAdapter.itemCount > 0) {
                requestFileList(false)
            } else {
                binding!!.commonShowData.refreshLayout.finishLoadMore()
            }
        }
        // 刷新数据
        binding!!.commonShowData.emptyView.setRefreshBtnOnClick {
            // The retry button does nothing without a network; isCheckNetworkToast(true) handles
            // that case.
            if (isCheckNetworkToast(true)) {
                binding!!.commonShowData.emptyView.showLoading()
                requestFileList(true)
            }
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter(){
        // Binds one row per FileInfo. Views are recycled, so each bind first resets the video
        // overlay and content visibility before the branch for the message type sets them again.
        mAdapter = object :
            BaseModuleAdapter<FileInfo>(R.layout.item_toolbar_file) {
            @SuppressLint("SetTextI18n")
            override fun mConvert(holder: BaseViewHolder, itemData: FileInfo, position: Int) {
                val rl_file_b_image = holder.getView<RelativeLayout>(R.id.rl_file_b_image)
                val iv_file_detail_b_image = holder.getView<ImageView>(R.id.iv_file_detail_b_image)
                val tv_title = holder.getView<TextView>(R.id.tv_title)
                val tv_content= holder.getView<TextView>(R.id.tv_content)
                val tv_time= holder.getView<TextView>(R.id.tv_time)
                val tvTitleOrSize= holder.getView<TextView>(R.id.tv_title_or_size)
                val btn_video_play_preview= holder.getView<ImageView>(R.id.btn_video_play_preview)
                val view_video_shade= holder.getView<View>(R.id.view_video_shade)
                //重置数据
                btn_video_play_preview.visibility = View.GONE
                view_video_shade.visibility = View.GONE
                tv_content.visibility = View.VISIBLE

                // Rows with an empty createBy hide the time, the preview and the content line. The
                // type branches below can still make the preview visible again, for example for an
                // ATTACHMENT row.
                if(TextUtils.isEmpty(itemData.createBy)){
                    tv_content.text = itemData.describe
                    tv_time.visibility = View.GONE
                    rl_file_b_image.visibility = View.GONE
                    tv_content.visibility = View.GONE
                    rl_file_b_image.visibility = View.GONE
                }else{
                    tv_time.visibility = View.VISIBLE
                    rl_file_b_image.visibility = View.VISIBLE
                    tv_content.visibility = View.VISIBLE
                }

                // Message types not listed keep the reset state: no video overlay, and title or
                // size text left as before.
                when(itemData.msgType){
                    //链接内容
                    MessageTypeEnum.TXT.typeCode -> {
                        // Loads the link's preview image, or ic_link_default when imageUrl is null
                        // or empty, with PX_12 rounded corners.
                        if (itemData.urlPreview != null) {
                            rl_file_b_image.visibility = View.VISIBLE
                            val cornersDp = context.resources.getDimensionPixelSize(R.dimen.PX_12)
                            iv_file_detail_b_image.scaleType = ImageView.ScaleType.FIT_XY

                            ImageLoader.loadImage(context, if(itemData.urlPreview?.imageUrl.isNullOrEmpty()) R.drawable.ic_link_default else itemData.urlPreview?.imageUrl, iv_file_detail_b_image,
                                roundRadiusDp = cornersDp, placeHolderRes = R.drawable.ic_link_default)
                        }
                        //网页标题
                        if (itemData.urlPreview != null) {
                            if(itemData.urlPreview?.title.isNullOrEmpty()){
                                tv_content.setText(R.string.link_untiled)
                            }else{
                                tv_content.text = itemData.urlPreview?.title
                            }
                        } else {
                            tv_content.setText(R.string.link_untiled)
                        }
                        //网页链接和摘要
                        if(itemData.urlPreview?.previewUrl.isNullOrEmpty()){
                            tvTitleOrSize.text = itemData.urlPreview?.description
                        }else{
                            tvTitleOrSize.text = itemData.urlPreview?.previewUrl
                        }
                    }
                    //文档
                    MessageTypeEnum.ATTACHMENT.typeCode -> {
                        rl_file_b_image.visibility = View.VISIBLE
                        val cornersDp = context.resources.getDimensionPixelSize(R.dimen.PX_12)
                        iv_file_detail_b_image.scaleType = ImageView.ScaleType.FIT_XY

                        // The preview for a document is a background image chosen from the file's
                        // type, not the file content.
                        val drawableType =
                            FileNameTypeEnum.getFileTypeBgImageView(itemData.file?.type)

                        ImageLoader.loadImage(context, drawableType, iv_file_detail_b_image,
                            roundRadiusDp = cornersDp, placeHolderRes = R.drawable.img_defult_img)
                        //文档名称
                        tv_content.text = itemData.file?.name?.trim()
                        //文档大小和过期时间
                        if (isLargeFile(itemData.file?.size)){
                            tvTitleOrSize.text = TimeFormatUtil.getExpiryText(requireContext(), itemData.file?.expireTime)
                        }else{
                            tvTitleOrSize.text = MessageTextUtils.formatFileSize(itemData.file?.size)
                        }
                    }
                    //图片、视频
                    MessageTypeEnum.PICTURE.typeCode,MessageTypeEnum.VIDEO.typeCode -> {

                        // Only VIDEO rows get the play button and the shade.
                        if (itemData.msgType != MessageTypeEnum.PICTURE.typeCode){
                            btn_video_play_preview.visibility = View.VISIBLE
                            view_video_shade.visibility = View.VISIBLE
                        }else{
                            btn_video_play_preview.visibility = View.GONE
                            view_video_shade.visibility = View.GONE
                        }
                        // Prefers the thumbnail and falls back to source only when the thumbnail
                        // is null. An empty-string thumbnail is kept, so the isEmpty check below
                        // hides the preview.
                        var pic = itemData.file?.thumbnail
                        if (itemData.file == null || pic == null) {
                            pic = itemData.file?.source
                        }
                        if (!TextUtils.isEmpty(pic)) {
                            rl_file_b_image.visibility = View.VISIBLE
                            val cornersDp = context.resources.getDimensionPixelSize(R.dimen.PX_12)
                            iv_file_detail_b_image.scaleType = ImageView.ScaleType.FIT_XY
                            var avatar = itemData.file?.thumbnail
                            if (itemData.file == null || avatar == null) {
                                avatar = itemData.file?.source
                            }
                            ImageLoader.loadImage(context, avatar, iv_file_detail_b_image,
                                roundRadiusDp = cornersDp, placeHolderRes = R.drawable.img_defult_img)
                        } else {
                            rl_file_b_image.visibility = View.GONE
                        }
                        // orStr falls back to localId when the file name is missing.
                        tv_content.text = itemData.file?.name.orStr(itemData.localId)
                        if (isLargeFile(itemData.file?.size)){
                            tvTitleOrSize.text = TimeFormatUtil.getExpiryText(requireContext(), itemData.file?.expireTime)
                        }else{
                            tvTitleOrSize.text = MessageTextUtils.formatFileSize(itemData.file?.size)
                        }

                    }

                }



                // The sender name depends on the chat currently held by App, not on the item's own
                // taskType.
                val chatInfoData = App.getChatInfoData()


                //设置成员名称
                val from = if (chatInfoData?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                    itemData.fullName.getViewName(App.getChatInfoData()?.relatedId, itemData.createBy)
                } else {
                    val account = itemData.createBy
                    if (AccountManager.getInstance().isCurrentAccount(account)) {
                        AccountManager.getInstance().userName
                    } else {
                        val remarkName = DBContactsManage.getDBContactByShowName(account)
                        remarkName.orStr(itemData.fullName)
                    }

                }

                //设置头像
                val contact: DBContact? = DBManager.getDBContactById(itemData.createBy,
                    needRequest = false
                )
                val ivHeader= holder.getView<CombineImageLayout>(R.id.iv_header)
                // The avatar falls back from the contact's avatar to headImgUrl to an empty
                // string. The name falls back from alias to name to fullName.
                ivHeader.setUrls(UrlBean(contact?.avatar ?: itemData.headImgUrl ?: "",  contact?.alias.orStr(contact?.name, itemData.fullName ?: "")))

                //设置来源
                tv_title.text = when (itemData.taskType) {
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> {
                        if(itemData.createBy == AccountManager.getInstance().userId) " ${getString(R.string.voip_you)}" else getString(R.string.fun_from_label) +" ${from}"
                    }
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                        if(itemData.createBy == AccountManager.getInstance().userId) " ${getString(R.string.voip_you)}" else from ?: ""
                    }

                    TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode ,TaskTypeEnum.TASK_PLATFORM.taskTypeCode ->{
                        //判断是否是批量群发消息和系统消息，是的话显示（企业/群组）信息
                        val ivHeader= holder.getView<CombineImageLayout>(R.id.iv_header)
                        // Organization and platform items replace the header set above with the
                        // item's own headImgUrl and fullName, and the label names the team.
                        ivHeader.setUrls(UrlBean(itemData.headImgUrl, itemData.fullName))

                         getString(R.string.fun_from_label) +" ${resources.getString(R.string.tanka_team)}"
                    }
                    else -> ""
                }

                //设置时间
                tv_time.text = ChatTimeFormatter.formatTime(
                    requireContext(),
                    itemData.createTime ?: 0L,
                )


            }
        }
        // Registers the row body and the two swipe-menu actions as click targets; the listener
        // below switches on these ids.
        mAdapter.addChildClickViewIds(R.id.rl_item,R.id.ll_item_swip_share,R.id.ll_item_swip_go_source)
        mAdapter.setOnItemChildClickListener{   adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            //再次点击无效
            if (ClickGuard.isFastClick()) {
                return@setOnItemChildClickListener
            }

            val fileInfo = mAdapter.getItem(position)
            // clickedPosition records the row that was clicked.
            clickedPosition = position

            when (view.id) {
                R.id.ll_item_swip_go_source ->{

                    // 三方AI会话需校验会话是否已删除
                    val chatInfoData = App.getChatInfoData()
                    // For third-party AI chats, the item's receiverId must still exist as a
                    // session in the local database. If it does not, the user gets a toast and
                    // nothing else happens.
                    val isThirdAi = ChannelTypeEnum.isThirdAi(chatInfoData?.channelType)
                    val thirdSession = if (isThirdAi) {
                        DBThirdPartChatManager.getThirdSessionBtId(fileInfo.receiverId)
                    } else {
                        null
                    }
                    if (isThirdAi && thirdSession == null){
                        showToast(R.string.toast_jump_failure_by_deleted)
                    }else{

                        // The jump is immediate when the chat in view is already the item's
                        // receiver. Switching to another third-party AI session first logs a
                        // switch event and waits 300 ms.
                        val delayTime: Long = if (isThirdAi) { // 三方智能助理
                            if (chatInfoData?.relatedId == fileInfo.receiverId) {
                                0L
                            } else {
                                ErrorCodeLogger.log(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, fileInfo.receiverId)
                                300L
                            }
                        } else {
                            0L
                        }
                        if (delayTime > 0) {
                            // Both branches do the same thing: log CODE_CHAT_SKIP_TARGET_MSG with
                            // a DBMessage carrying only the message id and createTime, then finish
                            // the activity.
                            view.postDelayed({
                                val dbMessage = DBMessage()
                                dbMessage.msgId = fileInfo.id
                                dbMessage.createTime = fileInfo.createTime ?: 0
                                ErrorCodeLogger.log(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
                                this.activity?.finish()
                            }, delayTime)
                        } else {
                            val dbMessage = DBMessage()
                            dbMessage.msgId = fileInfo.id
                            dbMessage.createTime = fileInfo.createTime?:0
                            ErrorCodeLogger.log(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, dbMessage)
                            this.activity?.finish()
                        }
                    }


                }
                R.id.rl_item->{
                    val dbMessage =  fileInfo.toDbMessageModel()
                    // Items without a previewUrl are treated as files. The local path is checked,
                    // and the file is opened when present or downloaded otherwise. Items with a
                    // previewUrl open in the browser.
                    if (fileInfo.urlPreview?.previewUrl.isNullOrEmpty()) {
                        val filePath = mAdapter.getLocalFilePathForMessage(dbMessage)
                        val file = File(filePath)
                        if (!file.exists()) {
                            downloadFile(dbMessage)
                        } else {
                            (this.activity as BaseActivity).openFile(file)
                        }
                    } else {
                        this.activity?.openBrowser(fileInfo.urlPreview?.previewUrl)
                    }
                }
                R.id.ll_item_swip_share->{

                    // 文件过期，不可转发
                    if (fileInfo.file?.expireTime.isExpired()) {
                        SwipeMenuView.getViewCache()?.smoothClose()
                        showToast(R.string.toast_forward_expired_file)
                        return@setOnItemChildClickListener
                    }
                    if (!isCheckNetworkToast(true)) {
                        return@setOnItemChildClickListener
                    }
                    // Forwards the single tapped message as a one-item list in ONE_BY_ONE mode.
                    val forwardBean =  ForwardBean()
                    val mMsg =  fileInfo.toDbMessageModel()
                    mMsg.let {
                        val selectMsgList= ArrayList<DBMessage>()
                        selectMsgList.add(it)
                        forwardBean.selectMsgList=selectMsgList
                        forwardBean.forwardTypeEnum=ForwardTypeEnum.ONE_BY_ONE
                    }
                    // The listener passed here closes the cached swipe menu when the dialog
                    // finishes.
                    mSelectChatsDialog.showShareDialog(
                        forwardBean,
                        needEditLeaveMsg = false,
                        nextBtnText = resources.getString(R.string.common_btn_next),
                        forwardChatsDialogListener = {
                            val itemViewTemp = SwipeMenuView.getViewCache()
                            itemViewTemp?.smoothClose()
                        },
                    )
                }
            }
        }
        // onPause casts this layout manager to LinearLayoutManager, so it must stay of that type.
        binding!!.commonShowData.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding!!.commonShowData.recyclerView.adapter = mAdapter
    }

    /**
     * Holds the adapter position of the last clicked row.
     */
    var clickedPosition = 0

    override fun initBinding() {
        setBinding(FragmentToolbarTabCommonBinding.inflate(layoutInflater))
    }


    /**
     * 请求文件列表
     */
    fun requestFileList(isRefresh: Boolean) {

        // 如果无网络数据显示空白页面
        if (!isCheckNetworkToast(true)) {
            // Without a network the list is left as it is, and freshEmptyView shows the network
            // error only if the list is empty.
            freshEmptyView(true)
            return
        }


        //显示加载中
        binding!!.commonShowData.loadingView.visibility = setGone(mAdapter.itemCount == 0)
        binding!!.commonShowData.emptyView.showLoading()



        val requestBean = WorkBenchReq()
        requestBean.page = BasePageReq()
        requestBean.type = filterType.typeCode
        val chatInfoData = App.getChatInfoData()
        // For third-party AI chats, the room is identified by thirdAiUserId instead of relatedId.
        // requestBean.relatedId below always takes thirdAiUserId, whatever the chat type.
        val relatedId = if (chatInfoData!=null && chatInfoData.isThirdAi) chatInfoData.thirdAiUserId else chatInfoData?.relatedId
        requestBean.channelType = App.getChatInfoData()?.channelType
        requestBean.roomIdInfo = RoomIdInfo(
            relatedId,
            App.getChatInfoData()?.taskTypeEnum?.taskTypeCode ?: 0,
            channelType = App.getChatInfoData()?.channelType
        )
        requestBean.taskType = App.getChatInfoData()?.taskTypeEnum?.taskTypeCode ?: 0
        requestBean.relatedId = App.getChatInfoData()?.thirdAiUserId


        // The cursor for a refresh is 0. For load-more it is the last item's createTime; for
        // example, a last item with createTime 5000 sends dateTime 5000, and a null createTime
        // sends null.
        val dateTime = if (isRefresh) {
            0L
        } else {
            if (mAdapter.itemCount > 0)  mAdapter.data[mAdapter.data.size - 1].createTime else 0L
        }

        requestBean.dateTime = dateTime
        // The same cursor is copied into the page object, so both fields carry it.
        requestBean.page?.dateTime = requestBean.dateTime

        ApiManager.INSTANCE.getWorkBenchFileCurrentChatList(requestBean, object :
            ApiCallback<BaseDataBean<DocumentFiles>>() {
            // On failure the list is kept as it is. The error state shows only if the list is
            // empty, with e.message as its text.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                binding!!.commonShowData.refreshLayout.finishLoadMore()
                showToastFailed(e)
                freshEmptyView(true,e.message)
            }

            override fun onSuccess(bean: BaseDataBean<DocumentFiles>) {
                //标记数据已加载
                setDataLoaded(true)

                dismissLoadingDialog()
                val data = bean.data
                data?.let {

                    // Load-more appends and a refresh replaces. Load-more is enabled only when
                    // hasMore equals 1, and any other value turns it off.
                    if (!isRefresh) {
                        mAdapter.addData(it.content)
                    } else {
                        mAdapter.setList(it.content)
                    }
                    binding!!.commonShowData.refreshLayout.setEnableLoadMore(it.hasMore == 1)
                    // Caches the adapter's full current list, not just this page, so initData can
                    // restore all of it next time.
                    getFileAllFragment()?.putFileList(filterType.remark, mAdapter.data)
                }

                // Runs even when bean.data is null, which leaves the list unchanged but stops the
                // load-more state and refreshes the empty view.
                binding!!.commonShowData.refreshLayout.finishLoadMore()
                freshEmptyView()
            }
        }, this)
    }

    /**
     * 刷新数据为空时显示界面
     * @param isFailed 是否失败
     * @param errorMsg 失败文案
     */
    private fun freshEmptyView(isFailed :Boolean = false, errorMsg: String? = null) {
        // Always hides the loading view. The background and the empty view follow whether the list
        // is empty, and with any rows the method returns here.
        binding!!.commonShowData.loadingView.visibility = setGone(false)
        val empty = mAdapter.itemCount == 0
        binding!!.commonShowData.flCommonShowData.setBackgroundResource(if (empty) R.color.colorPrimary else R.color.token_Text_Deep_3)
        binding!!.commonShowData.emptyView.visibility =  setGone(empty)
        if (!empty) return
        binding!!.commonShowData.emptyView.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_120))
        // A failure with a working network shows errorMsg. Without a network it shows the network
        // error. A plain empty result shows the filter's own title, text and icon, falling back to
        // file_tips_empty.
        if (isFailed) {
            if (isCheckNetworkToast(false)) {
                binding!!.commonShowData.emptyView.showError(errorMsg)
            }else{
                binding!!.commonShowData.emptyView.showNetworkError()
            }
        } else {
            binding!!.commonShowData.emptyView.setIsShowRefreshBtn(false)
            binding!!.commonShowData.emptyView.setTitle(filterType.noDataName ?: R.string.file_tips_empty)
            binding!!.commonShowData.emptyView.setContent(filterType.noDataContentDiscribe ?: R.string.file_tips_empty)
            binding!!.commonShowData.emptyView.setIcon(filterType.emptyIconRes)
        }
    }

    /**
     * 转发弹窗
     */
    private val mSelectChatsDialog: SelectChatsDialog by lazy {
        // Created lazily on the first share, which casts the host activity to BaseActivity.
        val dialog = SelectChatsDialog(activity as BaseActivity)
        dialog.setOnForwardSuccessListener(ForwardCallback())
        dialog
    }

     /**
      * Declared as a nested class rather than an inner one, so it holds no reference to the
      * fragment. It only closes the cached swipe menu after a successful forward.
      */
     class ForwardCallback : OnForwardSuccessListener {
        override fun onForwardSuccess(channelIds: List<String?>?, messageId: String?) {
            val v = SwipeMenuView.getViewCache()
            v?.smoothClose()
        }
    }

    /**
     * 开始下载文件
     * @param message 文件信息
     */
    fun downloadFile(message: DBMessage) {
        // Downloads without a network check are not started. The callback ignores results that
        // arrive after the fragment is destroyed.
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialogDefaults()
        MsgMediaHelper.downloadMsgOnClick(message
        ) { dir: Boolean, cause: EndCause, loadingKey: String, file: File? ->
            if (isDestroy()) {
                return@downloadMsgOnClick
            }
            dismissLoadingDialog()
            // The file is opened only when dir is true and the file exists. Any other end shows
            // the file error toast, except when the download was cancelled.
            if (dir && file != null&& file.exists()) {
                (activity as BaseActivity).openFile(file)
            } else {
                // 文件不是取消下载导致
                if (cause !== EndCause.CANCELED) {
                    //显示下载失败时文件的状态
                    ToastUtils.handleFileError(message)
                }
            }
        }
    }
}
