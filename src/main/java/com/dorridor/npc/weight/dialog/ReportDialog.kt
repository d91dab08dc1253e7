/*
 * Builds and runs a bottom-sheet report form where the user writes a description, attaches up to
 * nine images and picks chat messages, then sends them all as one ReportReq. The constructor
 * inflates the layout, wires the listeners and creates the grid adapter, in that order, because
 * each later step uses views or the sheet that initView creates. showDialog must run for every
 * display: it clears the picture, upload and message lists and seeds pictureList with the add-icon
 * URI, which stays as the last entry until nine images are present. Picked images go through
 * requestStoragePermission, PictureResultListener and uploadSelectedMedia, which uploads each
 * file, stores the returned URL in imagePathList and inserts the local path before the add icon.
 * syncPictureAdapter then copies pictureList into the adapter and the viewer list, and submit is
 * enabled only once at least one message is chosen.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.base.LoadingDialogHost
import app.dialog3.NotifyRequestDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.ReportReq
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.image.extension.ImageViewerHelper
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.backgroundDir
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.io.File
import com.tbruyelle.rxpermissions2.RxPermissions

//举报弹框
class ReportDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**标题栏*/
    private lateinit var toolBar: CommonDialogBar

    /**描述tv*/
    private lateinit var descriptionLabel: TextView

    /**图片  rv*/
    private lateinit var pictureRecycler: RecyclerView

    /**消息tv*/
    private lateinit var messagesText: TextView

    /**整体布局*/
    private lateinit var contentLayout: LinearLayout

    /**键盘控制NestedScrollView*/
    private lateinit var contentScrollView: NestedScrollView

    /**键盘底部View*/
    private lateinit var bottomSoftView: View

    /**输入框*/
    private lateinit var contentEditText: ClearEditText

    /**输入框字数*/
    private lateinit var contentCountText: TextView

    /**图片张数*/
    private lateinit var pictureCountText: TextView

    /**临时id*/
    private var contactId = null as String?

    /**图片显示List*/
    private var pictureList: MutableList<String> = ArrayList()

    /**上传后的图片地址list*/
    private var imagePathList: MutableList<String> = ArrayList()

    /**图片最大上限*/
    private var maxPictureCount = "9"

    /**查看大图列表数据*/
    private var imageInfoList: MutableList<ImageViewerHelper.ImageInfo> = ArrayList()

    /**选中的消息id*/
    private var messageIds: MutableList<String> = ArrayList()

    // 封装的工具对象（懒加载，首次使用时创建）
    val chatSelector by lazy {
        ChatSelector(activity)
    }

    // 封装的权限请求对象（懒加载）
    val permissionRequester by lazy {
        RxPermissions(activity)
    }

    /**
     * Order matters: bindListeners and setAdapter read lateinit views and mBottomSheetDialog, and
     * those exist only after initView has run.
     */
    init {
        initView()      //初始化
        bindListeners() //初始化监听事件
        setAdapter()
    }

    /**
     * 请求存储权限（使用封装的权限工具类）
     */
    private fun requestStoragePermission() {
        // The gallery opens only when every requested permission is granted. A denial with no
        // rationale to show is treated as permanent and offers a jump to system settings. A denial
        // that still allows a rationale does nothing, so the user can tap the add icon again to be
        // asked again.
        PermissionHelper.requestPermission(permissionRequester)
            .doOnNext { allGranted ->
                if (allGranted) {
                    // 权限允许：调用相册选图
                    AvatarPickerHelper.openImageGallery(activity, PictureResultListener(this))
                } else {
                    // 检查权限是否被“永久拒绝”
                    val isPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        PermissionHelper.getStoragePermission()
                    )

                    // shouldShowRequestPermissionRationale returns false after a "don't ask again"
                    // denial, so this branch is the only way left to obtain the permission.
                    if (isPermanentlyDenied) {
                        // 永久拒绝：提示跳转系统设置
                        NotifyRequestDialog(activity).show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_storage)
                            ),
                            activity.getString(R.string.permission_album),
                            block = {
                                activity.goToSetting()  // 引导去设置打开权限
                            }
                        )
                    }
                }
            }
            .subscribe()
    }

    /**
     * 图片选择 callback
     */
    class PictureResultListener(private val dialog: ReportDialog) :
        OnResultCallbackListener<LocalMedia> {
        /**
         * Passes the picked media list straight to uploadSelectedMedia; a cancelled pick leaves
         * the dialog unchanged.
         */
        override fun onResult(result: MutableList<LocalMedia>) {

            dialog.uploadSelectedMedia(result)
        }

        override fun onCancel() {}
    }

    /**
     * Handles taps on a grid cell. The delete icon removes image i, and the image area either
     * opens the picker (add icon) or the full-screen viewer.
     */
    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The delete icon is visible only on real images, so index i always points at an uploaded
        // picture and never at the add icon.
        if (view.id == R.id.iv_delete_selected) { // 图片删除
            // 使用 removeAt 删除指定位置的数据
            pictureList.removeAt(i)
            imagePathList.removeAt(i)
            pictureAdapter.removeAt(i)

            //通知刷新
            pictureAdapter.notifyDataSetChanged()

            pictureRecycler.invalidateItemDecorations()

            // Brings back the add icon once there is room. Example: with 9 images and no icon,
            // deleting one leaves 8 entries; 8 < 9, so the icon is appended, giving 9 entries and
            // the text "8/9".
            if (pictureList.size < maxPictureCount.toInt()) {
                //最大上限不是+号
                if (!pictureList.contains(ImageLoader.getResourceUri(activity, R.mipmap.ico_feed_back_add))) { // 把+号添加到pictureList的最后一个位置
                    pictureList.add(ImageLoader.getResourceUri(activity, R.mipmap.ico_feed_back_add))
                }
            }

            syncPictureAdapter() //同步图片数据

            // The subtraction assumes the add icon is present, which the block above guarantees
            // whenever fewer than nine images remain.
            pictureCountText.text = "${pictureList.size - 1}" + "/" + maxPictureCount
        } else if (view.id == R.id.cil_selected_img) { // 图片
            if (adapter.data[i] == ImageLoader.getResourceUri(
                    activity,
                    R.mipmap.ico_feed_back_add
                )
            ) { // 请求权限后选图
                requestStoragePermission()
            } else { // 打开图片
                // imageInfoList leaves out the add icon, and the icon is always the last entry, so
                // grid index i is also the right index into the viewer list.
                ImageViewerHelper.showImagesWithSingleView(activity, imageInfoList, i)
            }
        }
    }

    /**
     *  同步图片数据
     */
    private fun syncPictureAdapter() {
        // setList replaces the adapter's data with pictureList, so the grid always shows that
        // list, whatever the adapter held before.
        pictureAdapter.setList(pictureList)
        pictureAdapter.notifyDataSetChanged()


        // 查看大图列表数据
        imageInfoList.clear()
        // Rebuilt from scratch on every sync, so the viewer list keeps the same order as the grid
        // minus the trailing add icon.
        for (path in pictureList) {
            if (path != ImageLoader.getResourceUri(
                    activity,
                    R.mipmap.ico_feed_back_add
                )
            ) {
                val imageInfo = ImageViewerHelper.ImageInfo(filePath = path)
                imageInfoList.add(imageInfo)
            }
        }
    }

    /**
     * 初始化监听事件
     */
    private fun bindListeners() {
        //隐藏监听
        mBottomSheetDialog?.setOnDismissListener { onDialogDismiss(it) }

        //输入框文字监听
        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The count uses the trimmed text, so "  ab " shows "2/2000". contentCountText is
            // hidden in initView, so the value is kept current even while the view is not visible.
            override fun afterTextChanged(s: Editable?) {
                contentEditText.setClearIconVisible(false)
                val length = contentEditText.text?.trim()?.length
                contentCountText.text = "$length/2000"
            }

        })
        // Lets the input field scroll its own text inside the NestedScrollView. A down event
        // always claims the gesture, while a move keeps it only when the text is longer than 8
        // lines. Otherwise the parent is allowed to take the gesture and scroll the whole form.
        contentEditText.setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    if (contentEditText.lineCount > 8) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            // Returning false leaves the event to the EditText, so cursor placement and text
            // selection still work.
            false
        })

        //消息点击
        messagesText.setOnClickListener { onMessagesClick(it) }

        //关闭
        toolBar.setOnClickBack { onCloseClick(it) }

        //提交
        toolBar.setOnClickRightTxt { onSubmitClick(it) }
    }

    /**
     * 隐藏监听
     */
    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        // Only the text and keyboard are reset here; pictures, uploaded URLs and message ids are
        // reset by the next showDialog call.
        contentEditText.setText("")
        contentEditText.clearFocus()
        // 隐藏软键盘
        SoftKeyBoardListener.hideSoftKeyboard(activity)
    }


    /**
     * 消息点击
     */
    private fun onMessagesClick(view: View) {
        // Without a contactId nothing happens, because the selector needs a task id. The task type
        // comes from the stored contact and falls back to single chat when that contact is
        // missing.
        val dbContact = DBManager.getDBContactById(contactId)
        val selector = chatSelector
        contactId?.let { id ->
            val taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(
                dbContact?.taskType
                    ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
            )
            // The number of messages already selected is passed as maxCount.
            val selectedMessageIds = messageIds
            // 使用封装的工具类显示选择对话框
            selector.selectChats(
                taskId = id,
                taskName = "",
                taskType = taskTypeEnum,
                maxCount = selectedMessageIds.size,
                isTacticAssistant = true,
                onSelected = { selectedIds ->
                    onChatsSelected(selectedIds)
                }
            )
        }
    }

    /**
     * 消息选择 callback
     */
    private fun onChatsSelected(strings: List<String>) {
        // Replaces the selection rather than merging with it. An empty result disables submit
        // again, since a report needs at least one message id.
        messagesText.text = activity.getString(
            R.string.report_top_chats_messages,
            strings.size.toString()
        )
        messageIds.clear()
        messageIds.addAll(strings)
        toolBar.setRightTextEnabled(messageIds.isNotEmpty())
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * 提交
     */
    private fun onSubmitClick(view: View) {
        // Stops before showing the loading dialog when there is no network, so no dialog is left
        // open with no request to close it.
        if (!isCheckNetworkToast()) {
            return
        }
        LoadingDialogHost.showLoadingDialogDefaults(activity)

        // The list fields use safe calls, so a null images or msgIds list on the request stays
        // null. imagePathList holds server URLs, not the local paths shown in the grid.
        val req = ReportReq()
        req.description = contentEditText.text?.toString()?.trim()
        req.tankaId = AccountManager.getInstance().tankaId
        req.relationId = contactId
        req.images?.clear()
        req.images?.addAll(imagePathList)
        req.msgIds?.clear()
        req.msgIds?.addAll(messageIds)
        ApiManager.INSTANCE.report(req, ReportCallback(this))
    }

    /**
     * Holds the dialog so the result can close both the loading indicator and the sheet.
     */
    class ReportCallback(private val dialog: ReportDialog) : ApiCallback<BaseBean>() {

        override fun onFailed(throwable: Throwable) {
            with(dialog.activity) { dismissLoadingDialog() }
            showToast(R.string.dms_feedback_submit_failed)
        }

        /**
         * Closing the sheet fires onDialogDismiss, which clears the typed description.
         */
        override fun onSuccess(t: BaseBean) {
            showToast(R.string.common_btn_submitted, R.drawable.icon_toast_success)
            with(dialog.activity) { dismissLoadingDialog() }
            dialog.mBottomSheetDialog.dismiss()
        }
    }

    /**
     * 上传图片
     */
    private fun uploadSelectedMedia(result: List<LocalMedia>?) {
        // Nothing is copied or uploaded without a network, or when the activity is finishing or
        // the pick result is null.
        if (!isCheckNetworkToast()) return

        val activity = this.activity
        if (activity.isFinishing || result == null) return

        for ((index, localMedia) in result.withIndex()) {
            // The timestamp plus the loop index keeps names unique when several images are copied
            // within the same millisecond.
            val path = backgroundDir + "chat_" + System.currentTimeMillis() + "_" + index + ".jpg"
            RxFileTool.copy(localMedia.compressPath, path) // 复制到app目录

            val loadingMessage = activity.getString(R.string.toast_upload_img)
            // One loading dialog is shown per file, and each callback dismisses one.
            LoadingDialogHost.showLoadingDialogDefaults(activity, loadingMessage)

            val file = File(path)
            FileApiManager.INSTANCE.uploadFile(file, object :
                ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onFailed(throwable: Throwable) {
                    // Late callbacks after the activity starts finishing are ignored so no UI is
                    // touched on a closing screen.
                    if (activity.isFinishing) return
                    activity.dismissLoadingDialog()
                    showToast(throwable.message)
                }

                override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                    if (activity.isFinishing) return
                    activity.dismissLoadingDialog()

                    // 没有返回地址时使用空字符串
                    val url = t.data.firstOrNull()?.url ?: ""

                    // A missing URL is still stored as an empty string.
                    imagePathList.add(url)

                    // Inserting at size - 1 keeps the add icon last. Example: 8 images plus the
                    // icon is 9 entries; the insert makes 10, the text reads "9/9", and since 10 >
                    // 9 the icon is removed, leaving exactly 9 images.
                    pictureList.add(pictureList.size - 1, path.trim())
                    pictureCountText.text = "${pictureList.size - 1}/9"
                    if (pictureList.size > 9) {
                        pictureList.removeAt(pictureList.size - 1) // 删除最后一个位置的数据
                        pictureAdapter.removeAt(pictureList.size - 1)
                    }
                    // The sync that follows overwrites the adapter with pictureList, so the grid
                    // matches pictureList even after the removeAt calls above.
                    syncPictureAdapter()
                    // Clears the picker library's cache directory after each upload, since the
                    // image was already copied to backgroundDir.
                    PictureCacheManager.deleteAllCacheDirFile(activity)
                }
            }, SaveFileModuleEnum.FEEDBACK.module, SaveFileTypeEnum.IMAGE.type)
        }
    }



    /**
     * 初始化view
     */
    private fun initView() {
        // A null root means the layout's own root params are not applied; the bottom sheet
        // supplies the container instead.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_report, null)
        toolBar = contentView.findViewById(R.id.tool_bar)
        descriptionLabel = contentView.findViewById(R.id.tv_discription_lable_)
        pictureRecycler = contentView.findViewById(R.id.rv_pic_recycle)
        messagesText = contentView.findViewById(R.id.tv_messages)
        contentLayout = contentView.findViewById(R.id.ll_content)
        contentScrollView = contentView.findViewById(R.id.nested_scroll_view)
        bottomSoftView = contentView.findViewById(R.id.report_view_bottom_soft)
        contentEditText = contentView.findViewById(R.id.et_input_content)
        contentCountText = contentView.findViewById(R.id.tv_input_content_count)
        pictureCountText = contentView.findViewById(R.id.tv_input_picture_count)

        // The sheet is created here, so any code that touches mBottomSheetDialog must run after
        // initView.
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView)

        contentCountText.visibility = View.GONE

        // 设置键盘监听
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                // The spacer takes the keyboard's height so the form can scroll above it. The
                // scroll is posted so it runs after requestLayout has grown the content, otherwise
                // scrollTo would be clamped to the old height.
                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    bottomSoftView.visibility = View.VISIBLE
                    bottomSoftView.layoutParams.height = height
                    bottomSoftView.requestLayout()

                    bottomSoftView.post {
                        contentScrollView.scrollTo(0, contentScrollView.scrollY + height)
                    }
                }

                // Hiding with GONE removes the spacer's height, so the form collapses back to its
                // normal size.
                override fun keyBoardHide(height: Int) {
                    bottomSoftView.visibility = View.GONE
                }
            }
        )
    }

    /**
     * 展示弹框
     * @param faceBottomShow 是否底部对齐完全显示
     * @param isShowBack 是否显示返回键
     */
    fun showDialog(
        msgContactId: String? = null,
        faceBottomShow: Boolean = false,
        isShowBack: Boolean = false
    ) {
        // Submit starts disabled on every display and turns on only through onChatsSelected.
        toolBar.setRootOrChildBackStyle(isShowBack)
        toolBar.setRightTextEnabled(false)

        contactId = msgContactId

        // 设置默认值
        messagesText.text = activity.getString(R.string.report_top_chats_messages, "0")
        pictureCountText.text = "0/9"
        // Clearing all three lists together keeps pictureList (minus the icon) and imagePathList
        // at the same length and index order, which deletion by index relies on.
        pictureList.clear()
        imagePathList.clear()
        messageIds.clear()
        // The add icon starts as the only entry, so the picture count begins at 0.
        pictureList.add(ImageLoader.getResourceUri(activity, R.mipmap.ico_feed_back_add))
        pictureAdapter.setList(pictureList)

        if (faceBottomShow) {
            mBottomSheetDialog.showFaceBottom()
        } else {
            mBottomSheetDialog.show()
        }

        // 软键盘弹出时调整窗口大小
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The soft input mode is set after the sheet is shown. The focus helper then links the
        // label and input to the container's enabled state.
        contentLayout.isEnabled = false
        FocusStyleHelper.bindFocusListener(
            activity,
            descriptionLabel,
            contentEditText,
            contentLayout
        )
    }

    /**
     * lateinit with no initializer, so placing it after the init block does not overwrite the
     * adapter that setAdapter assigns during construction.
     */
    private lateinit var pictureAdapter: BaseModuleAdapter<String>

    /**
     * RecyclerView设置
     */
    fun setAdapter() {
        pictureAdapter =
            object : BaseModuleAdapter<String>(R.layout.item_feed_back_picture_selected) {

                // Rows are compared with the add-icon URI: that row hides its delete button, and
                // every other row shows one.
                override fun mConvert(holder: BaseViewHolder, item: String, position: Int) {
                    // 图片
                    ImageLoader.loadImage(
                        activity,
                        item,
                        holder.getView(R.id.cil_selected_img)
                    )

                    // 删除
                    val delIv: ImageView = holder.getView(R.id.iv_delete_selected)
                    if (item == ImageLoader.getResourceUri(
                            activity,
                            R.mipmap.ico_feed_back_add
                        )
                    ) {
                        delIv.visibility = View.GONE
                    } else {
                        delIv.visibility = View.VISIBLE
                    }
                }
            }

        // Both child views must be registered, or onItemChildClick never receives taps on them.
        pictureAdapter.addChildClickViewIds(R.id.iv_delete_selected)
        pictureAdapter.addChildClickViewIds(R.id.cil_selected_img)
        pictureAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onItemChildClick(
                adapter,
                view,
                i
            )
        }

        // Four columns, so nine images fill three rows (4 + 4 + 1).
        pictureRecycler.layoutManager = GridLayoutManager(pictureRecycler.context, 4)

        // Declares that content changes do not alter the RecyclerView's own size, so it can skip
        // relayout of itself on data updates.
        pictureRecycler.setHasFixedSize(true)
        pictureRecycler.adapter = pictureAdapter
    }


}
