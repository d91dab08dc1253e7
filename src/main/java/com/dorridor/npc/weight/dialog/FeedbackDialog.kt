/*
 * Shows a bottom-sheet feedback form: the user types a description and an optional contact,
 * attaches up to four pictures, and submits. The init block builds the views, wires the listeners
 * and sets up the picture grid in that order, because each later step uses lateinit views set by
 * the earlier ones. showFeedback must be called after that to reset the state and open the sheet.
 * A picked picture passes the storage permission check, the gallery, a copy into its own file and
 * an upload, and each successful upload updates selectedPaths, uploadedUrls and the grid.
 * Submitting sends the trimmed text, the device info and the uploaded URLs in one request.
 */
package com.dorridor.npc.weight.dialog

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.image.extension.ImageViewerHelper
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.backgroundDir
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter
import app.base.LoadingDialogHost
import app.dialog3.NotifyRequestDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class FeedbackDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Local paths of the uploaded pictures in upload-completion order, followed by the add-button
     * resource URI while fewer than four pictures are attached; the grid is built from this list,
     * so with two pictures it holds three entries.
     */
    private val selectedPaths = mutableListOf<String>()
    /**
     * Server URLs kept at the same index as their local path in selectedPaths, so deleting grid
     * position i removes the matching URL at i.
     */
    private val uploadedUrls = mutableListOf<String>()
    private lateinit var pictureCountView: TextView
    private lateinit var contactEdit: ClearEditText
    private lateinit var contentEdit: ClearEditText
    private lateinit var contentCountView: TextView
    private lateinit var pictureAdapter: BaseModuleAdapter<String>
    private lateinit var picRecycler: RecyclerView
    private lateinit var toolBar: CommonDialogBar
    private lateinit var bottomSoftView: View
    private lateinit var titleLabel: TextView
    private lateinit var contentLayout: LinearLayout
    private lateinit var titleLineView: View
    private lateinit var contentScrollView: NestedScrollView
    /**
     * Viewer entries for the real pictures only; the placeholder is always last, so a grid
     * position also indexes this list.
     */
    private val imageInfos: MutableList<ImageViewerHelper.ImageInfo> = mutableListOf()
    /**
     * Set by showFeedback; when true, a successful submit also runs onFinish.
     */
    private var isReportOrg: Boolean = false
    private var onFinish: () -> Unit = {}

    /**
     * Order matters: initView creates mBottomSheetDialog and the views that initListeners and
     * setAdapter dereference.
     */
    init {
        initView()
        initListeners()
        setAdapter()
        onReady()
    }

    private fun initView() {
        val from = LayoutInflater.from(activity)
        val dialogBinding = from.inflate(R.layout.dialog_feedback, null)
        //获取view
        toolBar = dialogBinding.findViewById(R.id.tool_bar)
        picRecycler = dialogBinding.findViewById(R.id.rv_pic_recycle)
        titleLabel = dialogBinding.findViewById(R.id.tv_feedback_title_lable)
        titleLineView = dialogBinding.findViewById(R.id.view_line_title_bottom_)
        bottomSoftView = dialogBinding.findViewById(R.id.feed_back_view_bottom_soft)
        contentScrollView = dialogBinding.findViewById(R.id.nestedScrollView)
        contentEdit = dialogBinding.findViewById(R.id.et_input_content)
        contactEdit = dialogBinding.findViewById(R.id.et_input_contact_num)
        pictureCountView = dialogBinding.findViewById(R.id.tv_input_picture_count)
        contentCountView = dialogBinding.findViewById(R.id.tv_input_content_count)
        contentLayout = dialogBinding.findViewById(R.id.ll_content)
        mBottomSheetDialog = BottomSheetDialog2(activity, dialogBinding)
        // The character counter starts hidden; the text watcher still keeps its text current.
        contentCountView.visibility = View.GONE
        // While the keyboard is up, a spacer at the bottom of the form is given the keyboard's
        // height, so the scroll view gains room to move the fields above it.
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    bottomSoftView.visibility = View.VISIBLE
                    val params = bottomSoftView.layoutParams
                    params.height = height
                    bottomSoftView.apply {
                        requestLayout()
                        // Posted so the scroll runs after the spacer's new height has been laid
                        // out; the description field is pushed up by the keyboard height, any
                        // other focus resets the scroll view to the top.
                        post {
                            if (contentEdit.isFocused) {
                                contentScrollView.scrollTo(
                                    0, contentScrollView.scrollY + height
                                )
                            } else {
                                contentScrollView.scrollTo(0, 0)
                            }
                        }
                    }
                }

                // Hiding the spacer gives the form back its normal height.
                override fun keyBoardHide(height: Int) {
                    bottomSoftView.visibility = View.GONE
                }
            })

    }

    /*权限*/
    val rxPermissions: RxPermissions by lazy { RxPermissions(activity) }
    private val extensionDialog: ExtensionDialog by lazy { ExtensionDialog(activity) }
    /**
     * The helper emits whether storage access is granted, and the result is handled inside
     * doOnNext.
     */
    private fun requestStoragePermission() {
        PermissionHelper.requestPermission(rxPermissions)
            .doOnNext { hasPermission ->
                onStoragePermissionResult(hasPermission)
            }.subscribe()
    }

    /**
     * Granted opens the gallery and hands its result to uploadImages; cancelling the gallery does
     * nothing.
     */
    private fun onStoragePermissionResult(hasPermission: Boolean) {
        if (hasPermission) {
            AvatarPickerHelper.openImageGallery(activity, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    uploadImages(result)
                }

                override fun onCancel() {
                }
            })
        } else {
            // When the system would no longer show a rationale, asking again cannot prompt the
            // user, so a dialog offers to open the app settings instead; otherwise a denial is
            // silently ignored.
            val isNeverAskAgain =
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.getStoragePermission())
            if (isNeverAskAgain) {
                NotifyRequestDialog(activity).show(
                    activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage)
                    ),
                    activity.getString(R.string.permission_album),
                    block = { activity.goToSetting() })
            }
        }
    }

    /**
     * 控件事件监听
     */
    private fun initListeners() {
        //监听输入,提交按钮可见性
        mBottomSheetDialog?.apply {
            // Only the two text fields are cleared on dismiss; pictures and URLs stay until
            // showFeedback clears them.
            setOnDismissListener {
                contactEdit.setText("")
                contentEdit.setText("")
                contentEdit.clearFocus()
                contactEdit.clearFocus()
            }
        }

        contentEdit.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                //字数
                contentCountView.text = "${contentEdit.text?.trim()?.length}/2000"
                contentEdit.setClearIconVisible(false)
                // Submit turns on at 10 trimmed characters: "123456789" (9) keeps it off, one more
                // character enables it.
                toolBar.setRightTextEnabled((s?.trim()?.length ?: 0) > 9)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        toolBar.setOnClickBack {
            mBottomSheetDialog!!.dismiss()
        }
        // Submit flow: hide the keyboard, stop with a toast if offline, show the loading dialog,
        // then send the request.
        toolBar.setOnClickRightTxt {
            RxKeyboardTool.hideSoftInput(contentEdit)
            if (!isCheckNetworkToast()) {
                return@setOnClickRightTxt
            }
            LoadingDialogHost.showLoadingDialogDefaults(activity)
            val req = FeedBackReq()
            req.description = contentEdit.text?.trim()?.toString()
            req.contactInfo = contactEdit.text?.trim()?.toString()
            req.tankaId =  LoginUserHelper.getInstance().tankaId
            // Device model is brand and model joined by one space, for example "Brand X1".
            req.model = "${DeviceIdProvider.getDeviceInfo(App.appContext).brand} ${DeviceIdProvider.getDeviceInfo(
                App.appContext
            ).model}"
            req.systemVersion = DeviceIdProvider.getDeviceInfo(App.appContext).systemVersion
            req.tankaId = LoginUserHelper.getInstance().tankaId
            // images is nullable; if the request holds no list, no URLs are sent.
            req.images?.clear()
            req.images?.addAll(uploadedUrls)
            // Both callbacks close the loading dialog; only success closes the sheet.
            ApiManager.INSTANCE.feedBack(req, object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    R.string.dms_feedback_submit_failed.showToast()
                }

                override fun onSuccess(t: BaseBean) {
                    R.string.common_btn_submitted.showToast(R.drawable.icon_toast_success)
                    activity.dismissLoadingDialog()
                    mBottomSheetDialog!!.dismiss()
                    // onFinish is ignored in plain feedback mode, even when a block was passed.
                    if (isReportOrg) {
                        onFinish()
                    }
                }
            })
        }
    }


    /**
     * Each picture in the result is uploaded on its own, so several uploads may be in flight, and
     * each success or failure closes the loading dialog.
     */
    private fun uploadImages(result: MutableList<LocalMedia>?) {
        // Nothing happens when offline, when the activity is finishing, or when the picker
        // returned null.
        if (isCheckNetworkToast() && !activity.isFinishing && result != null) {
            for ((index, media) in result.withIndex()) {
                // Each picture is copied to its own file named by the current time and its index,
                // and that copy is what gets uploaded.
                val path = backgroundDir + "chat_" + System.currentTimeMillis() + "_" + index + ".jpg"
                // The copy is made before any upload completes, so clearing the picker cache after
                // a success does not touch the file being uploaded.
                RxFileTool.copy(media.compressPath, path)
                LoadingDialogHost.showLoadingDialogDefaults(activity, activity.getString(R.string.toast_upload_img))
                val file = File(path)
                FileApiManager.INSTANCE.uploadFile(
                    file,
                    object :
                        ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                        override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                            // An empty string is stored when no URL comes back, so uploadedUrls
                            // stays index-aligned with selectedPaths.
                            val url = t.data.firstOrNull()?.url ?: ""
                            uploadedUrls.add(url)
                            // Inserts before the last entry, the placeholder: [a, +] becomes [a,
                            // b, +].
                            selectedPaths.add(selectedPaths.size - 1, path.trim())
                            // Size minus one leaves out the placeholder: [a, b, +] shows "2/4".
                            pictureCountView.text = "${selectedPaths.size - 1}/4"
                            // With four pictures the list is [a, b, c, d, +], size 5, so the
                            // trailing placeholder is dropped and no add button is left.
                            if (selectedPaths.size > 4) {
                                selectedPaths.removeAt(selectedPaths.size - 1)
                                pictureAdapter.removeAt(selectedPaths.size - 1)
                            }
                            updateSelectedPictures()
                            PictureCacheManager.deleteAllCacheDirFile(activity)
                            activity.dismissLoadingDialog()
                        }

                        // Failure shows the error message; nothing is added to either list.
                        override fun onFailed(e: Throwable) {
                            activity.dismissLoadingDialog()
                            e.message.showToast()
                        }
                    },
                    SaveFileModuleEnum.USER.module,
                    SaveFileTypeEnum.IMAGE.type
                )
            }
        }
    }

    fun onReady() {}

    /**
     * A null reportOrg is treated as false, choosing plain feedback mode.
     */
    fun showFeedback(reportOrg: Boolean? = false, block: () -> Unit = {}) {
        isReportOrg = reportOrg ?: false
        onFinish = block
        toolBar.setRightTextEnabled(false)
        pictureCountView.text = "0/4"
        selectedPaths.clear()
        uploadedUrls.clear()
        contactEdit.clearFocus()
        // The placeholder URI doubles as the add button and as the marker that the grid, the
        // delete handler and updateSelectedPictures compare against.
        selectedPaths.add(ImageLoader.getResourceUri(activity, R.mipmap.ico_feed_back_add))
        pictureAdapter.setList(selectedPaths)
        mBottomSheetDialog!!.show()
        // Resize mode lets the window shrink for the keyboard while the sheet is shown.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        contentLayout.isEnabled = false
        contentEdit.setClearIconVisible(false)
        FocusStyleHelper.bindFocusListener(activity, titleLabel, contentEdit, contentLayout)
        if (reportOrg == true) {
            toolBar.setTitleText(activity.getString(R.string.common_btn_jubao))
            contentEdit.hint = activity.getString(R.string.feed_back_description_content_org_hint)
        } else {
            toolBar.setTitleText(activity.getString(R.string.me_support))
            contentEdit.hint = activity.getString(R.string.feed_back_description_content_hint)
        }
    }

    fun setAdapter() {
        // Touch handling lets the description field scroll its own text once it has more than 8
        // lines, instead of the surrounding scroll view taking the drag.
        contentEdit.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (contentEdit.lineCount > 8) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves normal focus, cursor and scrolling behaviour to the field.
            false
        }
        // Grid cells show the picture and a delete icon; the placeholder cell hides the delete
        // icon so the add button cannot be removed.
        pictureAdapter = object : BaseModuleAdapter<String>(R.layout.item_feed_back_picture_selected) {
            override fun mConvert(holder: BaseViewHolder, item: String, position: Int) {
                val imageView = holder.getView<ImageView>(R.id.cil_selected_img)
                ImageLoader.loadImage(activity, item, imageView)
                if (item == ImageLoader.getResourceUri(
                        activity,
                        R.mipmap.ico_feed_back_add
                    )
                ) {
                    holder.getView<ImageView>(R.id.iv_delete_selected)
                        ?.apply {
                            visibility = View.GONE
                        }
                } else {
                    holder.getView<ImageView>(R.id.iv_delete_selected)
                        ?.apply {
                            visibility = View.VISIBLE
                        }
                }
            }
        }.apply {
            addChildClickViewIds(R.id.iv_delete_selected)
            addChildClickViewIds(R.id.cil_selected_img)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_delete_selected -> {
                        // Removes the same index from selectedPaths, uploadedUrls and the adapter,
                        // relying on both lists sharing order.
                        selectedPaths.removeAt(position)
                        uploadedUrls.removeAt(position)
                        pictureAdapter.removeAt(position)
                        pictureAdapter.notifyDataSetChanged()
                        picRecycler.invalidateItemDecorations()
                        val maxCount = 4
                        // Re-adds the add button when a picture is removed at full capacity: [a,
                        // b, c, d] minus b gives [a, c, d, +] and "3/4".
                        if (selectedPaths.size < maxCount) {
                            if (!selectedPaths.contains(
                                    ImageLoader.getResourceUri(
                                        activity,
                                        R.mipmap.ico_feed_back_add
                                    )
                                )
                            ) {
                                selectedPaths.add(
                                    ImageLoader.getResourceUri(
                                        activity,
                                        R.mipmap.ico_feed_back_add
                                    )
                                )
                            }
                        }
                        updateSelectedPictures()
                        pictureCountView.text = "${selectedPaths.size - 1}/$maxCount"
                    }

                    R.id.cil_selected_img -> {
                        // Tapping the placeholder starts the permission and gallery flow; tapping
                        // a picture opens the viewer at that position.
                        if (adapter.data[position] == ImageLoader.getResourceUri(
                                activity,
                                R.mipmap.ico_feed_back_add
                            )
                        ) {
                            requestStoragePermission()
                        } else {
                            ImageViewerHelper.showImagesWithSingleView(activity, imageInfos, position)
                        }
                    }
                }
            }
        }
        // Four columns, so all four pictures fit in one row.
        picRecycler.layoutManager = GridLayoutManager(picRecycler.context, 4)
        picRecycler.setHasFixedSize(true)
        picRecycler.adapter = pictureAdapter
    }

    /**
     * Rebuilds the grid and the viewer list from selectedPaths, skipping the placeholder.
     */
    private fun updateSelectedPictures() {
        pictureAdapter.setList(selectedPaths)
        pictureAdapter.notifyDataSetChanged()
        imageInfos.clear()
        selectedPaths.forEach {
            if (it != ImageLoader.getResourceUri(activity, R.mipmap.ico_feed_back_add)) {
                val file = ImageViewerHelper.ImageInfo(filePath = it)
                imageInfos.add(file)
            }
        }

    }

}
