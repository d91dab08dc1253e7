/*
 * Runs a bottom-sheet dialog for replying to one email: the To, CC and subject fields, a list of
 * up to 5 attachments, and an EmailAgentWebHelper that shows and edits the reply body in a
 * WebView. showReply fills the fields from an EmailModel, loads the body through loadWebView, and
 * then applies the ReplyType after a delay. The send button asks the helper for the body, and its
 * onSendReply callback calls sendReply. sendReply checks the recipients, uploads the attachments
 * through ApiManager and runs a 20-second timeout. Dismissing the dialog releases the helper,
 * cancels the request and the timer, and clears every field so the instance can be reused.
 */
package com.dorridor.npc.ui.emailchannel.dialog

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.EmailFile
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.emails.EmailReplyReq
import com.dorridor.npc.api.bean.model.emails.EmailUser
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.dialog.BaseBottomDialog
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.emailchannel.view.EmailsEditText
import com.dorridor.npc.ui.emailchannel.webview.EmailAgentWebHelper
import com.dorridor.npc.ui.emailchannel.webview.EmailWebView
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.websocket.WebSocketUtil
import density.dp2px
import app.dialog3.NotifyRequestDialog
import app.dialog3.RejectDialog
import filepicker.FilePicker
import io.reactivex.disposables.Disposable
import java.io.File
import app.language.LanguageUtils
import loading.showLoadingDialogDefaults
import replytype.ReplyType

/**
 * 邮件回复弹窗
 */
class EmailReplyDialog(private val activity: BaseActivity, private val fragment: Fragment) : BaseBottomSheetDialog() {

    /**
     * Log tag used by scrollForKeyboard and scrollToPosition.
     */
    private val tag = "EmailReplyDialog"
    /**
     * TimerManager key shared by startSendTimeout, the success and failure callbacks and the
     * dismiss listener, so each of them starts or cancels the same timer.
     */
    private val timeoutKey = "TIME_OUT_DETAIL_SEND_REPLY"

    /**
     * All lateinit views are bound in init(), which the init block runs before any other method,
     * so none of them can be read earlier.
     */
    private lateinit var rootView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var contentScrollView: NestedScrollView
    private lateinit var topLayout: LinearLayout
    private lateinit var titleEditText: EditText
    private lateinit var toEditText: EmailsEditText
    private lateinit var ccEditText: EmailsEditText
    private lateinit var toAddFrame: FrameLayout
    private lateinit var toAddIcon: ImageView
    private lateinit var ccAddFrame: FrameLayout
    private lateinit var ccAddIcon: ImageView
    private lateinit var fileLayout: LinearLayout
    private lateinit var fileAddIcon: ImageView
    private lateinit var fileRecyclerView: RecyclerView
    private lateinit var bottomView: View
    private lateinit var webViewLayout: LinearLayout

    /**
     * Created on the first loadWebView call and set back to null by releaseWebHelper, so a dialog
     * that was dismissed builds a new helper the next time it opens.
     */
    private var webHelper: EmailAgentWebHelper? = null

    /** 键盘状态 */
    private var keyboardShown = false
    /**
     * keyboardHeight and visibleHeight are written by the keyboard listener 300 ms after the
     * keyboard shows; while visibleHeight is 0, scrollForKeyboard does nothing.
     */
    private var keyboardHeight = 0
    /**
     * Half the screen height in pixels, computed once in init().
     */
    private var halfScreenHeight = 0
    private var visibleHeight = 0

    /**
     * Set true in onEmailLoaded and false in releaseWebHelper. It decides whether applyReplyType
     * shows a loading dialog and whether loadWebView reloads the reply right away.
     */
    private var bodyLoaded = false

    private var emailModel: EmailModel? = null
    /**
     * Never empty while the dialog is open, because showReply turns null or "" into a single
     * space. The dismiss listener sets it back to null.
     */
    private var replyContent: String? = null
    /**
     * Subscription of the reply upload; it is disposed by onSendTimeout and when the dialog is
     * dismissed.
     */
    private var sendDisposable: Disposable? = null

    /**
     * Built the first time showLeaveDialog runs and reused afterwards.
     */
    private var menuDialog: BaseBottomDialog? = null
    private lateinit var fileAdapter: BaseModuleAdapter<EmailFile>

    /** 回复类型 */
    private var replyType: ReplyType = ReplyType.REPLY
    /**
     * Both callbacks are no-ops until showReply replaces them. backReply receives the email id, or
     * "" when the model has no id.
     */
    private var backReply: (String) -> Unit = {}
    private var backLeave: () -> Unit = {}

    /**
     * 展示邮件回复
     */
    @SuppressLint("SetTextI18n")
    fun showReply(
        emailModel: EmailModel,
        replyTypeEnum: ReplyType,
        replyContent: String?,
        backReply: (String) -> Unit,
        backLeave: () -> Unit,
    ) {
        this.backLeave = backLeave //离开回调
        this.backReply = backReply //回复成功回调
        this.emailModel = emailModel //邮件详情
        this.replyType = replyTypeEnum //回复类型
        // For example, a null or "" replyContent is stored as " ", while "Thanks" is stored
        // unchanged.
        this.replyContent = if (replyContent.isNullOrEmpty()) " " else replyContent //回复内容
        //重置Title
        titleEditText.setText("Re: ${emailModel.subject?.trim() ?: ""}")
        //加载邮件内容
        loadWebView(emailModel)
        // 恢复 WebView
        if (bodyLoaded) resumeWebHelper()
        //重置To/CC
        toEditText.setText("")
        ccEditText.setText(" ")
        // 设置焦点和显示键盘
        rootView.postDelayed({ applyReplyType(replyTypeEnum, emailModel) }, 300)
        //显示弹窗
        mBottomSheetDialog.show()
    }

    /**
     * 添加附件
     */
    fun addAttachment(uri: Uri) {
        // Every exit path below calls dismissLoadingDialog, including the path where the URI could
        // not be saved and path is null.
        showLoadingDialogDefaults()
        val localId = WebSocketUtil.generateLocalId()
        val messageTypeEnum = MessageTypeEnum.ATTACHMENT
        // Copies the URI content into a local file named from a fresh localId. A null result means
        // nothing was saved, and the else branch only hides the loading dialog.
        val path = ImageSaver.saveUriToFile(activity, uri, generateLocalFilePath(messageTypeEnum.typeCode, localId))
        if (path != null) {
            val uploadFile = File(path)
            val suffix = getSuffix(path)
            // The upload path also encodes the suffix and the file name, so it can differ from
            // path. In that case the file is copied there below.
            val uploadPath = generateLocalFilePath(messageTypeEnum.typeCode, localId, suffix, uploadFile.name, null)
            val uploadFileNew = File(uploadPath)
            //判断文件大小
            val fileSize = uploadFile.length()
            //文件大于 10MB
            if (fileSize > 10485760L) {
                if (uploadFile.parent == uploadFileNew.parent) {
                    RxFileTool.deleteDir(uploadFile.parent)
                }
                mRejectDialog.showContent(null, activity.getString(R.string.email_channel_upload_maximum, "5", "10MB"))
                dismissLoadingDialog()
                return
            }
            //空文件
            if (fileSize <= 0) {
                showToast(activity.getString(R.string.toast_empty_file, if (LanguageUtils.isRtl()) "" else uploadFileNew.name))
                if (uploadFile.parent == uploadFileNew.parent) {
                    RxFileTool.deleteDir(uploadFile.parent)
                }
                dismissLoadingDialog()
                return
            }
            //不等时 复制文件到新路径
            if (path != uploadPath) {
                if (!RxFileTool.copy(path, uploadPath)) {
                    if (uploadFile.parent == uploadFileNew.parent) {
                        RxFileTool.deleteFile(uploadFile)
                    }
                    dismissLoadingDialog()
                    return
                }
                if (uploadFile.parent == uploadFileNew.parent) {
                    RxFileTool.deleteFile(uploadFile)
                }
            }
            //本地文件
            val file = EmailFile().apply {
                this.mimeType = suffix
                this.name = uploadFileNew.name
                this.size = fileSize
                this.url = uploadPath
            }
            // The 5-file limit is checked in pickAttachment before the picker opens, not here.
            fileAdapter.data.add(file)
            fileAdapter.notifyDataSetChanged()
            //显示文件布局
            fileRecyclerView.visibility = View.VISIBLE
            dismissLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * 释放 WebHelper 资源
     */
    fun releaseWebHelper() {
        // Resetting bodyLoaded makes the next loadWebView wait for onEmailLoaded instead of
        // reloading the reply directly.
        bodyLoaded = false
        webHelper?.release()
        webHelper = null
    }

    /**
     * 暂停 WebHelper 页面
     */
    fun pauseWebHelper() {
        webHelper?.pause()
    }

    /**
     * 恢复 WebHelper 页面
     */
    fun resumeWebHelper() {
        webHelper?.resume()
    }

    /**
     * 选择附件
     */
    private fun pickAttachment() {
        // With 5 files already listed, the reject dialog shows the limits instead of the picker.
        if (fileAdapter.itemCount >= 5) {
            mRejectDialog.showContent(null, activity.getString(R.string.email_channel_upload_maximum, "5", "10MB"))
            return
        }
        // If permission is denied and the system would not show a rationale, a dialog offers to
        // open the app settings. A denial where a rationale would be shown does nothing.
        PermissionHelper.requestStorage(activity.mRxPermissions).doOnNext {
            if (!it) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.storagePermission())) {
                    val notNoRemindAskTitle = activity.getString(R.string.permission_allowed_title, activity.getString(R.string.permission_name_storage))
                    val notNoRemindAskText = activity.getString(R.string.permission_allowed_content, activity.getString(R.string.permission_name_storage))
                    mRequestPermissionDialog.show(notNoRemindAskTitle, notNoRemindAskText) { goToSetting(activity) }
                }
            } else {
                // Marks the app as launching an external screen, then starts the file picker from
                // the fragment with request code 17, so the result arrives at the fragment.
                App.setLaunchingExternal(true)
                val mineType = FilePicker.createIntent(null, null, false)
                fragment.startActivityForResult(mineType, 17)
            }
        }.subscribe()
    }

    /**
     * 发送回复邮件
     */
    fun sendReply(content: String) {
        // With no network, the send button state is recomputed and the loading dialog that the
        // send click opened is hidden.
        if (!isCheckNetworkToast()) {
            dismissLoadingDialog()
            updateSendEnabled()
            return
        }
        // Both fields are converted before validateRecipients reads their addresses through
        // getEmails.
        toEditText.convertLastInput()
        ccEditText.convertLastInput()
        val emailReply = EmailReplyReq()
        emailReply.id = emailModel?.id
        emailReply.body = content
        emailReply.subject = titleEditText.text.toString().trim()
        // validateRecipients also fills emailReply.to and emailReply.cc, so it must run before the
        // request is built.
        if (!validateRecipients(emailReply)) {
            showToast(R.string.email_channel_all_email_valid)
            dismissLoadingDialog()
            updateSendEnabled()
            return
        }
        val attachments = ArrayList<File>()
        // Attachments with a null or empty url are skipped.
        fileAdapter.data.forEach { if (!it.url.isNullOrEmpty()) attachments.add(File(it.url!!)) }
        // The timer starts before the request. Success and failure cancel it, and if it fires
        // first, onSendTimeout disposes the request.
        startSendTimeout()
        SoftKeyBoardListener.hideSoftKeyboard(activity, toEditText)
        sendDisposable = ApiManager.INSTANCE.replyEmail(attachments, emailReply, object : ApiCallback<BaseBean>() {
            // Dismissing the dialog here triggers the dismiss listener, which clears the fields
            // and the attachments.
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                TimerManager.cancel(timeoutKey)
                backReply.invoke(emailModel?.id ?: "")
                mBottomSheetDialog.dismiss()
            }

            // The dialog stays open with its content, and the send button is re-enabled as long as
            // the To addresses are valid.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                updateSendEnabled()
                TimerManager.cancel(timeoutKey)
                showToast(R.string.common_send_failed)
            }
        }, activity)
    }

    /**
     * 解析邮件回复类型并设置焦点
     */
    private fun applyReplyType(replyTypeEnum: ReplyType, model: EmailModel) {
        // This loading dialog is hidden by refocusEditor, which runs after the body loads.
        if (!bodyLoaded) showLoadingDialogDefaults()
        when (replyTypeEnum) {
            // Clears the sender chip that showReply or a previous fill may have put there, and
            // opens the keyboard on the To field.
            ReplyType.EDIT_RECIPIENTS -> { //编辑收件人
                toEditText.setText("") //清空邮件
                toEditText.requestFocus() //聚焦输入
                toEditText.setSelection(toEditText.text?.length ?: 0) //移动到输入框最后
                SoftKeyBoardListener.showSoftKeyBoard(toEditText) //展示系统键盘
            }

            ReplyType.EDIT_CONTENT -> {//编辑邮件内容
                SoftKeyBoardListener.showSoftKeyBoard(webViewLayout) //展示系统键盘
            }

            // Only the original sender goes into To; CC stays as showReply left it.
            ReplyType.REPLY -> { //回复
                toEditText.setText(toEditText.createEmailSpan(model.from?.address, model.from?.name))
            }

            // Puts the sender in To, then adds the original To and CC recipients minus the user's
            // own addresses. For example, with meList [a@x] and to [a@x, b@y], only b@y is
            // appended. meList comes from model.meList when it is not empty, otherwise from
            // model.me, and a null address becomes "".
            ReplyType.REPLY_ALL -> { //回复全部
                toEditText.setText(toEditText.createEmailSpan(model.from?.address, model.from?.name))
                val meList = mutableListOf<String>()
                //当前批量邮箱地址
                if (!model.meList.isNullOrEmpty()) {
                    meList.addAll(model.meList!!.map { it.address ?: "" })
                } else if (model.me != null) {
                    meList.add(model.me?.address ?: "")
                }
                //过滤TO
                model.to?.filter { it -> // 遍历当前TO
                    !meList.any { me -> me == it.address } //不存在于我的邮箱列表中
                }?.forEach {
                    toEditText.append(toEditText.createEmailSpan(it.address, it.name))
                }
                //过滤CC
                model.cc?.filter { it ->
                    !meList.any { me -> me == it.address } //不存在于我的邮箱列表中
                }?.forEach {
                    ccEditText.append(ccEditText.createEmailSpan(it.address, it.name))
                }
            }
        }
    }

    /**
     * 发送邮件超时计时器
     */
    private fun startSendTimeout() {
        // 20,000 ms. When the timer fires, onSendTimeout runs; the second callback is empty.
        TimerManager.startDelayed(timeoutKey, 20_000L, { onSendTimeout() }, {})
    }

    /**
     * 邮件发送超时处理
     */
    private fun onSendTimeout() {
        // Drops the pending upload's subscription, then lets the user try sending again.
        sendDisposable?.dispose()
        updateSendEnabled()
        dismissLoadingDialog()
        showToast(R.string.email_channel_send_timeout)
    }

    /**
     * 离开草稿确认弹窗
     */
    fun showLeaveDialog() {
        // Returns when the menu is already visible, so repeated back presses do not stack dialogs.
        if (menuDialog != null && menuDialog!!.isShow()) return
        if (menuDialog == null) {
            val builder = BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.getString(R.string.email_channel_confirm_leave_draft))
                .setMenu1(activity.getString(R.string.email_channel_leave_and_discard))
                .setMenu1TextColor(R.color.base_red)
                .setMenu1Unit {
                    // Calls backLeave and then dismisses the dialog; the dismiss listener then
                    // discards the draft state.
                    backLeave.invoke()
                    mBottomSheetDialog.dismiss()
                }
            menuDialog = builder.create()
        }
        menuDialog?.show()
    }

    /**
     * 根据收件人地址格式更新发送按钮
     */
    fun updateSendEnabled() {
        var allValid = if (toEditText.getEmails().isNotEmpty()) toEditText.getEmails().filter { it -> LinkUtils.isEmail(it) }.size == toEditText.getEmails().size else true
        toolBar.setRightImgEnabled(allValid)
    }

    /**
     * 重新聚焦到输入框
     */
    fun refocusEditor() {
        // Reached through refocusIfShowing after the body loads. It also hides the loading dialog
        // that applyReplyType showed.
        dismissLoadingDialog()
        when (replyType) {
            ReplyType.EDIT_RECIPIENTS -> { //编辑收件人时重新聚焦收件人输入框
                dismissLoadingDialog()
                toEditText.requestFocus() //聚焦收件人
            }

            else -> { //否则聚焦到 WebView 编辑区
                // The text fields lose focus so the WebView editor can take it. The keyboard is
                // shown 300 ms after the click, and only if the dialog is still open.
                toEditText.clearFocus()
                ccEditText.clearFocus()
                webHelper?.focusEditor()
                //焦点放置webview
                webHelper?.findWebView()?.let {
                    it.performClick()
                    it.postDelayed({ showKeyboardForWebView(it) }, 300)
                }
            }
        }
        //回到顶部
        contentScrollView.scrollTo(0, 0)
        contentScrollView.postDelayed({ scrollToTop() }, 200)
    }

    /**
     * 邮件内容加载成功回调
     */
    private fun onEmailLoaded(model: EmailModel) {
        // Set before loadReply, so a later showReply on the same helper reloads the reply directly
        // in loadWebView.
        bodyLoaded = true
        webHelper?.loadReply( //加载回复内容
            model.body,
            model.from?.name,
            model.from?.address,
            model.receivedTime,
            replyContent ?: ""
        )
        //回到顶部
        contentScrollView.scrollTo(0, 0)
        //重新刷新焦点
        rootView.postDelayed({ refocusIfShowing() }, 300L)
    }

    /**
     * 加载回复邮件界面
     */
    fun loadWebView(emailModel: EmailModel) {
        //初始化邮件WebView
        if (webHelper == null) {
            // Built only while webHelper is null. The onEmailLoaded lambda keeps the emailModel
            // from the call that created the helper.
            webHelper = EmailAgentWebHelper(
                fragment = fragment,
                explorerView = webViewLayout,
                webView = EmailWebView(activity),
                isUpdateWebViewUI = false,
                isEditTo = true,
                onEmailLoaded = { onEmailLoaded(emailModel) },
                onSendReply = { body -> sendReply(body) },
                onUpdateParent = { height: Double -> scrollForKeyboard(height) }
            )
        }
        //回复邮件
        if (bodyLoaded) {
            webHelper?.loadReply( //加载回复内容
                emailModel.body,
                emailModel.from?.name,
                emailModel.from?.address,
                emailModel.receivedTime,
                replyContent ?: ""
            )
            //回到顶部
            contentScrollView.scrollTo(0, 0)
            //重新刷新焦点
            rootView.postDelayed({ refocusIfShowingDelayed() }, 300L)
        }
    }

    /**
     * 校验并构建收件人和抄送人
     */
    fun validateRecipients(emailReply: EmailReplyReq): Boolean {
        emailReply.to = mutableListOf<EmailUser>().apply {
            toEditText.getEmails().forEach {
                add(EmailUser().apply {
                    address = it
                    name = it.substringBefore("@")
                })
            }
        }
        emailReply.cc = mutableListOf<EmailUser>().apply {
            ccEditText.getEmails().forEach {
                add(EmailUser().apply {
                    address = it
                    name = it.substringBefore("@")
                })
            }
        }
        // An empty To or CC list passes. Otherwise any address failing isEmail makes the whole
        // check return false.
        if (emailReply.to?.isNotEmpty() == true) {
            if (emailReply.to?.all { LinkUtils.isEmail(it.address) } == false) {
                return false
            }
        }
        if (emailReply.cc?.isNotEmpty() == true) {
            return emailReply.cc?.all { LinkUtils.isEmail(it.address) } ?: true
        }
        return true
    }

    /**
     * 尝试显示 WebView 键盘
     */
    private fun showKeyboardForWebView(view: EmailWebView) {
        // Skips the call when the dialog was dismissed during the 300 ms delay.
        if (!mBottomSheetDialog.isShowing) return
        SoftKeyBoardListener.showSoftKeyBoard(view)
    }

    /**
     * 对话框是否正在显示
     */
    fun isDialogShowing(): Boolean = mBottomSheetDialog.isShowing

    /**
     * 键盘展开后调整滚动位置
     */
    fun scrollForKeyboard(top: Double) {
        // top is in dp from the helper's onUpdateParent callback. For example, top 300 at density
        // 2 gives 600 px; with topLayout 400 and toolBar 100, clickTopHeight is 1100. With
        // visibleHeight 900, scrollToPosition(1100) runs after 100 ms.
        if (visibleHeight != 0) {
            val focusTop = dp2px(top.toFloat(), activity.resources)
            val clickTopHeight = topLayout.measuredHeight + focusTop + toolBar.measuredHeight
            Logger.log(tag, "keyBoardShow visibleHeight:$visibleHeight top:$top focusTop:$focusTop clickTopHeight:$clickTopHeight mToolBar:${toolBar.measuredHeight}")
            if (clickTopHeight > visibleHeight) {
                contentScrollView.postDelayed({ scrollToPosition(clickTopHeight) }, 100)
            }
        }
    }

    /**
     * 如果仍在显示则重新聚焦
     */
    private fun refocusIfShowing() {
        if (!isDialogShowing()) return
        refocusEditor()
    }

    /**
     * 如果仍在显示则重新聚焦
     */
    private fun refocusIfShowingDelayed() {
        if (!isDialogShowing()) return
        refocusEditor()
    }

    /**
     * 如果仍在显示则滚动到顶部
     */
    private fun scrollToTop() {
        if (!isDialogShowing()) return
        contentScrollView.scrollTo(0, 0)
    }

    /**
     * 滚动到指定位置
     */
    private fun scrollToPosition(position: Int) {
        // Continuing the example above, 1100 − 900 gives a scroll of 200 px, which brings the
        // focused point to the bottom of the visible area.
        val scrollY = position - visibleHeight
        Logger.log(tag, "scrollTo :$scrollY")
        contentScrollView.scrollTo(0, scrollY)
    }

    @SuppressLint("MissingInflatedId")
    private fun init() {
        // Inflated without a parent; the view is handed to BottomSheetDialog2 below.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_email_reply, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        contentScrollView = rootView.findViewById(R.id.nsv_content)
        topLayout = rootView.findViewById(R.id.ll_top)
        titleEditText = rootView.findViewById(R.id.et_title)
        toEditText = rootView.findViewById(R.id.et_to)
        ccEditText = rootView.findViewById(R.id.et_cc)
        fileLayout = rootView.findViewById(R.id.ll_file_add)
        fileAddIcon = rootView.findViewById(R.id.iv_add_file)
        fileRecyclerView = rootView.findViewById(R.id.rv_file)
        webViewLayout = rootView.findViewById(R.id.ll_webview)
        toAddFrame = rootView.findViewById(R.id.fl_to_add)
        toAddIcon = rootView.findViewById(R.id.iv_to_add)
        ccAddFrame = rootView.findViewById(R.id.fl_cc_add)
        ccAddIcon = rootView.findViewById(R.id.iv_cc_add)
        bottomView = rootView.findViewById(R.id.view_bottom)
        //初始化BottomDialog
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView)
        halfScreenHeight = (DisplayUtils.getScreenHeight(activity) * 0.5f).toInt()
        //禁用发送
        toolBar.setRightImgEnabled(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initFileAdapter() {
        fileAdapter = object : BaseModuleAdapter<EmailFile>(R.layout.item_email_channel_upload_file) {
            /** item 间距 */
            private val itemSpacing: Int = activity.resources.getDimensionPixelSize(R.dimen.PX_16)

            override fun mConvert(holder: BaseViewHolder, data: EmailFile, position: Int) {
                val rlItem = holder.getView<RelativeLayout>(R.id.item_view)
                //设置文件类型图标
                holder.setImageResource(R.id.iv_file, FileNameTypeEnum.getFileTypeBgImageView(data.mimeType))
                //设置文件名
                holder.setText(R.id.tv_name, data.name)
                //设置文件大小
                holder.setText(R.id.tv_size, MessageTextUtils.formatFileSize(data.size))
                //间距
                val layoutParams = rlItem.layoutParams as RecyclerView.LayoutParams
                layoutParams.apply {
                    // In the 2-column grid, positions 0 and 1 form the first row and get no top
                    // margin; every later row gets PX_16.
                    topMargin = if (position <= 1) 0 else itemSpacing
                }
                rlItem.layoutParams = layoutParams
            }
        }.apply {
            //注册点击子View
            addChildClickViewIds(R.id.iv_close)
            //点击子View事件
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_close -> {
                        // The list is hidden again when the last file is removed.
                        fileAdapter.removeAt(position)
                        fileRecyclerView.visibility = (fileAdapter.itemCount > 0).setGone()
                    }
                }
            }
        }
        // Fixed size and no item animator; items are laid out in 2 columns.
        with(fileRecyclerView) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity, 2)
            itemAnimator = null
            adapter = fileAdapter
        }
    }

    /**
     * 监听键盘显示并调整布局
     */
    private fun setupKeyboardListener() {
        // Registered once for the activity. Each event is ignored while the dialog is hidden.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // After 300 ms the keyboard sizes are stored, and bottomView grows to the keyboard
            // height so content can scroll above it. The WebView helper is told only when none of
            // the three text fields has focus.
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                if (!isDialogShowing()) return
                keyboardShown = true
                rootView.postDelayed({
                    keyboardHeight = height
                    this@EmailReplyDialog.visibleHeight = visibleHeight
                    bottomView.layoutParams = (bottomView.layoutParams as LinearLayout.LayoutParams).apply {
                        this.height = height
                    }
                    if (!toEditText.isFocused && !ccEditText.isFocused && !titleEditText.isFocused) {
                        webHelper?.onKeyboardShown()
                    }
                }, 300)
            }

            override fun keyBoardHide(height: Int) {
                if (!isDialogShowing()) return
                // Shrinks bottomView to 0 at once, with no delay.
                keyboardShown = false
                bottomView.layoutParams = (bottomView.layoutParams as LinearLayout.LayoutParams).apply {
                    this.height = 0
                }
            }
        })
    }

    private fun setListener() {
        setupKeyboardListener()
        //退出回复弹窗。
        toolBar.setOnClickBack { showLeaveDialog() }
        //回复邮件
        toolBar.setOnClickRightImg {
            // Sends only on a non-repeated click with network. The button is disabled first, so
            // sendReply or the timeout must re-enable it through updateSendEnabled.
            if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {
                //禁用发送
                toolBar.setRightImgEnabled(false)
                //显示Dialog
                showLoadingDialogDefaults()
                // 隐藏键盘
                SoftKeyBoardListener.hideSoftKeyboard(activity)
                // 获取回复内容
                webHelper?.fetchReplyContent()
            }
        }
        //添加收件人
        toAddFrame.setOnClickListener { toAddIcon.performClick() }
        // Opens the contact picker with the email's mailType (0 when there is no model) and the
        // user's own address. Each picked contact is appended to To as a chip.
        toAddIcon.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            contactDialog.showContactPicker(
                emailModel?.mailType ?: 0,
                emailModel?.me?.address,
                emailModel?.me?.address ?: ""
            ) {
                it.forEach { contact -> toEditText.append(toEditText.createEmailSpan(contact.address, contact.name)) }
            }
        }
        //添加抄送人
        ccAddFrame.setOnClickListener { ccAddIcon.performClick() }
        ccAddIcon.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            contactDialog.showContactPicker(
                emailModel?.mailType ?: 0,
                emailModel?.me?.address,
                emailModel?.me?.address ?: ""
            ) {
                it.forEach { contact -> ccEditText.append(ccEditText.createEmailSpan(contact.address, contact.name)) }
            }
        }
        //To
        toEditText.setOnEmailsChangeListener(object : EmailsEditText.EmailsChangeListener {
            // Only To changes update the send button; CC changes do not.
            override fun onContentChanged() {
                updateSendEnabled()
            }

            override fun onFocusChange(hasFocus: Boolean) {
                //设置添加按钮
                toAddFrame.visibility = hasFocus.setGone()
            }
        })
        //CC
        ccEditText.setOnEmailsChangeListener(object : EmailsEditText.EmailsChangeListener {
            override fun onContentChanged() {
            }

            override fun onFocusChange(hasFocus: Boolean) {
                //设置添加按钮
                ccAddFrame.visibility = hasFocus.setGone()
            }
        })
        //添加附件
        fileAddIcon.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                pickAttachment()
            }
        }
        //添加附件
        fileLayout.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                pickAttachment()
            }
        }
        //设置弹窗样式
        mBottomSheetDialog.behavior.isDraggable = false
        //屏蔽键盘返回事件
        mBottomSheetDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!keyboardShown) showLeaveDialog()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Pauses, then releases the helper, which resets bodyLoaded. It then disposes the upload,
        // hides the keyboard, clears the recipients and focus, empties replyContent and the
        // attachment list, and cancels the timeout.
        mBottomSheetDialog.setOnDismissListener {
            //退出弹窗资源释放
            pauseWebHelper()
            releaseWebHelper()
            sendDisposable?.dispose()
            RxKeyboardTool.hideSoftInput(activity)
            toEditText.setText("")
            ccEditText.setText("")
            toEditText.clearFocus()
            ccEditText.clearFocus()
            titleEditText.clearFocus()
            replyContent = null
            fileAdapter.setList(null)
            //清除定时器
            TimerManager.cancel(timeoutKey)
        }
    }

    /** 权限请求弹窗 */
    private val mRequestPermissionDialog by lazy { NotifyRequestDialog(activity) }

    /** 提示弹窗 */
    private val mRejectDialog by lazy { RejectDialog(activity) }

    /** 联系人 */
    val contactDialog by lazy { ContactPickDialog(activity) }

    /**
     * Placed after every property declaration, so the lazy dialogs and default values exist before
     * init(), initFileAdapter() and setListener() run in this order, which binds the views before
     * the adapter and the listeners use them.
     */
    init {
        //初始化数据
        init()
        //初始化附件
        initFileAdapter()
        //监听事件
        setListener()
    }
}
