/*
 * Shows one email as a swipeable card inside EmailChannelFragment, EmailChatFragment or another
 * host, and loads its header, recipient list, attachment grid and body. afterCreate reads the
 * flags from arguments, builds the views and adapters, renders any model that is already loaded
 * and calls refreshDetail. That request's callback replaces mEmailModel and runs initData again.
 * The body is drawn either by a cached WebView handed to the parent fragment or, for other hosts,
 * by EmailAgentWebHelper. Swipe and long-press gestures share isDragLocked and
 * isNestedScrollEnabled to switch between dragging the card and scrolling its content, and drag
 * progress is forwarded to the parent. Attachment downloads report back through downloadListener,
 * which is registered in afterCreate and removed in onDestroyView.
 */
package com.dorridor.npc.ui.emailchannel

import app.adapter.BaseModuleAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import auth.MemoryAuthType
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxKeyboardTool
import com.tamsiree.rxkit.RxTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.EmailFile
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.emails.EmailUser
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.image.progress.UploadProgressView
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setVisible
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.ui.emailchannel.webview.EmailAgentWebHelper
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.ui.emailchannel.webview.EmailWebView
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.util.AnimationUtil
import com.dorridor.npc.util.VibratorUtils
import com.dorridor.npc.view.SwipeBackLayout
import app.binding.EmailChannelCardBinding
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import chat.media.MsgMediaHelper
import recurrence.RelativeTimeText
import replytype.AccountSourceType
import replytype.MarkStatus
import tanka.DownloadListener

/**
 * The model and list position come in through the constructor, while every other flag is read from
 * arguments in afterCreate. mPosition 0 marks the card whose loading dialog and parent bottom and
 * top bars this fragment controls.
 */
class EmailChannelCardFragment(
    private var mEmailModel: EmailModel? = null,
    private var mPosition: Int = 0,
) : BaseFragmentBinding<EmailChannelCardBinding>() {
    /**
     * webView 状态，加载完成后为 1
     */
    private var webViewState = 0
    /**
     * When true, the empty view hides its refresh button and the 'next' text is not set; see
     * initEmptyView and showLoadResult.
     */
    private var isSourceDetail: Boolean = false
    /**
     * When true, setFocusMode does nothing, so such cards never enter the long-press lock.
     */
    private var isHideReply: Boolean = false
    /**
     * Passed unchanged to ApiManager.getEmailDetail with every detail request.
     */
    private var isChatDetail = false
    private var isFromAiSource: Boolean = false
    private var isSourceSimple = false

    /**
     * Both adapters are lateinit and are built in initView, which afterCreate runs before any
     * initData call. setData and initData return early while view is null, so they never touch the
     * adapters before that.
     */
    private lateinit var mToUserAdapter: BaseModuleAdapter<EmailUser>
    private lateinit var mFileAdapter: BaseModuleAdapter<EmailFile>
    /**
     * Taken in afterCreate. onBackgroundDragToLeftOrRight stops moving the tip once a drag passes
     * 90% of this width.
     */
    private var mScreenWidth: Int = 0
    /**
     * Card scale while the background is dragged or before this card is on top; computeScale grows
     * the card from here to 1.
     */
    private val minScale = 0.8f
    /**
     * Card scale in long-press focus mode. It goes back to 1.0 when focus mode ends.
     */
    private val normalScale = 0.9f
    /** 长按聚焦后锁定右滑返回拖动 */
    private var isDragLocked = false

    /**
     * 加载邮件详情失败
     */
    private var loadFailed = false

    /**
     * Set in onDestroyView. isDestroy and setSwipeBackEnabled read it, so delayed posts and
     * callbacks stop touching the binding afterwards.
     */
    private var isViewDestroyed = false
    /** 是否加载后台fragment */
    private var isInitBackgroundFragment = false

    /**
     * Read from arguments with a default of true. While false, initData skips loadEmailContent;
     * setData with isInitData sets it back to true.
     */
    private var isInitWebView = true

    /**
     * Created lazily in initWebView and reused afterwards. Only hosts other than
     * EmailChannelFragment and EmailChatFragment reach it.
     */
    private var webHelper: EmailAgentWebHelper? = null

    /**
     * Mirrors nsvContent.isNestedScrollingEnabled, so applyNestedScroll touches the view only when
     * the value really changes.
     */
    private var isNestedScrollEnabled = true

    /** 状态变化时同步滚动容器的嵌套滚动 */
    private fun applyNestedScroll(isEnabled: Boolean) {
        // A repeated call with the same value does nothing, so performClick below runs only on a
        // switch from false to true.
        if (isNestedScrollEnabled != isEnabled) {
            isNestedScrollEnabled = isEnabled
            binding!!.nsvContent.isNestedScrollingEnabled = isEnabled
            if (isEnabled) {
                binding!!.nsvContent.performClick()
            }
        }
    }

    /**
     * Registered with the shared DownloadTaskManager. Each callback finds attachment rows by
     * comparing the download key with EmailFile.id, which downloadFile passes as the task key.
     */
    private val downloadListener = object : DownloadListener {
        override fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            mFileAdapter.data.forEachIndexed { index, emailFile ->
                if (emailFile.id == key) {
                    mFileAdapter.notifyItemChanged(index)
                }
            }
        }

        override fun onStart(key: String) {
            mFileAdapter.data.forEachIndexed { index, emailFile ->
                if (emailFile.id == key) {
                    mFileAdapter.notifyItemChanged(index)
                }
            }
        }

        override fun onProgress(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            mFileAdapter.data.forEachIndexed { index, emailFile ->
                if (emailFile.id == key) {
                    mFileAdapter.notifyItemChanged(index)
                }
            }
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?,
        ) {
            // Only the completion path checks for a destroyed view, because only it posts a retry
            // or shows a toast.
            if (isDestroy()) return
            mFileAdapter.data.forEachIndexed { index, emailFile ->
                if (emailFile.id == key) {
                    if (isSuccess) {
                        mFileAdapter.notifyItemChanged(index)
                    } else {
                        // A failed download is retried once. The click handler sets isAuthHeader
                        // before every fresh download and the retry clears it, so a second failure
                        // falls through to the toast. Example: click, fails with the header,
                        // retried 300 ms later without it, fails again, then the row is refreshed
                        // and the toast shown.
                        if (emailFile.isAuthHeader) {
                            // 带授权头下载失败时，去掉授权头重新下载
                            binding!!.swipeBack.postDelayed({
                                if (isDestroy()) return@postDelayed
                                emailFile.isAuthHeader = false
                                downloadFile(emailFile, index)
                            }, 300)
                        } else {
                            mFileAdapter.notifyItemChanged(index)
                            showToast(R.string.toast_save_failed)
                        }
                    }
                    // Stops at the first matching row, so one completion triggers at most one
                    // retry or toast.
                    return
                }
            }
        }
    }

    private fun initFileAdapter() {
        // Two-column attachment grid. Each row shows the name, the size, a background for the file
        // type and either a download icon or a progress view.
        mFileAdapter = object : BaseModuleAdapter<EmailFile>(R.layout.item_email_channel_file) {
            private val mRightSpace = resources.getDimensionPixelOffset(R.dimen.PX_5)
            override fun mConvert(helper: BaseViewHolder, item: EmailFile, position: Int) {
                val viewContainer = helper.getView<ConstraintLayout>(R.id.item_view)
                val iv = helper.getView<ImageView>(R.id.iv_doc_bg)
                val tvName = helper.getView<TextView>(R.id.tv_file_view_name)
                val tvSize = helper.getView<TextView>(R.id.tv_file_view_size)
                val ivDownload = helper.getView<ImageView>(R.id.iv_file_view_download)
                val pb = helper.getView<UploadProgressView>(R.id.file_view_progress_view)

                // Even positions form the left column and get end padding; odd positions form the
                // right column and get start padding. Example: position 0 gets end PX_5 and
                // position 1 gets start PX_5, which leaves a gap between the columns.
                val r = position % 2
                viewContainer.setPaddingStart(if (r == 0) 0 else mRightSpace)
                viewContainer.setPaddingEnd(if (r == 0) mRightSpace else 0)

                val filePath = this.getLocalFilePathForMessage(
                    item.id,
                    MessageTypeEnum.ATTACHMENT.typeCode,
                    item.mimeType,
                    item.name
                )
                // A row counts as downloaded only when a file exists at the path built from the
                // id, the attachment type, the MIME type and the name, which is the same path
                // downloadFile writes to.
                val isExists = File(filePath).exists()
                tvName.text = item.name
                tvSize.text =
                    MsgMediaHelper.getFileSizeText(context, false, 0L, isExists, item.size, item.name)

                val fileTypeEnum = ImageSaver.getExtensionFromMimeType(item.mimeType)
                iv.setImageResource(FileNameTypeEnum.getFileTypeBgImageView(fileTypeEnum))

                // When the file is on disk, both views are passed false. When a task is running,
                // the progress view is passed true and gets its percentage from
                // DownloadTaskManager. Otherwise only the download icon is passed true.
                if (isExists) {
                    pb.visibility = setGone(false)
                    ivDownload.visibility = setGone(false)
                } else {
                    val isDownloading = DownloadTaskManager.INSTANCE.isDownloading(item.id)
                    if (isDownloading) {
                        pb.visibility = setGone(true)
                        ivDownload.visibility = setGone(false)
                        pb.setMProgress(DownloadTaskManager.INSTANCE.getDownloadProgress(item.id))
                    } else {
                        pb.visibility = setGone(false)
                        ivDownload.visibility = setGone(true)
                    }
                }
            }
        }.apply {
            // Clicks and long-clicks on item_view go through the child listeners below.
            addChildClickViewIds(R.id.item_view)
            addChildLongClickViewIds(R.id.item_view)
            setOnItemChildClickListener { _, _, position ->
                val file = mFileAdapter.data[position]
                val filePath = this.getLocalFilePathForMessage(
                    file.id,
                    MessageTypeEnum.ATTACHMENT.typeCode,
                    file.mimeType,
                    file.name
                )
                val localFile = File(filePath)
                // A file that exists is opened in place. A missing file starts a download with the
                // authorization header on, which downloadListener may drop for one retry.
                if (localFile.exists()) {
                    (activity as BaseActivity).openFile(localFile)
                } else {
                    file.isAuthHeader = true
                    downloadFile(file, position)
                }
            }

            // A long-press enters focus mode. Returning false leaves the event unconsumed.
            setOnItemChildLongClickListener { _, view, _ ->
                if (view.id == R.id.item_view) {
                    setFocusMode(false)
                }
                false
            }
        }
        binding!!.rvFiles.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 2)
            // itemAnimator is null, so the frequent notifyItemChanged calls from downloadListener
            // redraw rows without change animations.
            itemAnimator = null
            adapter = mFileAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Expanding works only when there is at least one recipient and the list is not already
        // shown. elTo is made INVISIBLE so it keeps its space, and tvHide below reverses all four
        // changes.
        binding!!.elTo.setOnClickListener {
            if (!binding!!.rvToCc.isShown) {
                if (mToUserAdapter.itemCount > 0) {
                    binding!!.elTo.visibility = View.INVISIBLE
                    binding!!.rvToCc.visibility = setGone(true)
                    binding!!.tvHide.visibility = setGone(true)
                    binding!!.tvSenderEmail.visibility = setGone(true)
                }
            }
        }
        binding!!.tvHide.setOnClickListener {
            binding!!.rvToCc.visibility = setGone(false)
            binding!!.tvHide.visibility = setGone(false)
            binding!!.tvSenderEmail.visibility = setGone(false)
            binding!!.elTo.visibility = View.VISIBLE
        }
        // Every scroll change hides the soft keyboard and tells the parent whether the last child
        // of the content is fully in view.
        binding!!.nsvContent.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (isDestroy()) return@OnScrollChangeListener
            SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
            if (v is ViewGroup) {
                val childUnits = v.childCount
                val targetView = v.getChildAt(childUnits - 1)
                targetView?.let {
                    val targetViewRealHeight = it.bottom
                    // diff is how far the last child's bottom lies below the visible area.
                    // Example: bottom 2000, height 800 and scrollY 1200 give 0, so the parent is
                    // told the content is at the bottom.
                    val diff = targetViewRealHeight - (v.height + scrollY)
                    Logger.debug("MyEmailChannelCardFragment", "setOnScrollChangeListener diff: $diff")
                    // 是否已滑动到底部
                    (parentFragment as? EmailChannelFragment)?.refreshBackBottom(diff <= 0)
                }
            }
        })
        // A long-press on the title or on the card enters focus mode, but returns false so the
        // press is not consumed.
        binding!!.tvEmailTitle.setOnLongClickListener {
            setFocusMode(false)
            false
        }
        binding!!.cvContent.setOnLongClickListener {
            setFocusMode(false)
            false
        }
        // 仅消费点击事件
        binding!!.layoutEmailBlur.layoutHint.setOnClickListener { }
        (parentFragment as? EmailChannelFragment)?.let {
            // Registered only when the parent is EmailChannelFragment. Unlike the other long-press
            // listeners, this one returns true and consumes the press.
            binding!!.flWebView.setOnLongClickListener {
                setFocusMode(false)
                true
            }
        }
    }

    /**
     * 初始化侧滑布局
     */
    private fun initSwipeBackLayout() {
        // Demo emails can never be dragged, and setSwipeBackEnabled also returns early for them,
        // so dragging stays off.
        binding!!.swipeBack.setEnabledDragging(!(mEmailModel?.isDemo ?: false))
        // Only drags from the right edge are accepted.
        binding!!.swipeBack.setDragEdge(SwipeBackLayout.DragEdge.RIGHT)
        binding!!.swipeBack.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            // A completed swipe hides the parent's background fragment and removes this card with
            // MarkStatus.READ.
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                Logger.debug(
                    "MyEmailChannelCardFragment",
                    "SwipeBack dragRange:$dragRange finish()"
                )
                activity ?: return
                (parentFragment as? EmailChannelFragment)?.let {
                    it.hideBackGroundFragment()
                    it.removeFragment(
                        this@EmailChannelCardFragment,
                        MarkStatus.READ
                    )
                }
            }

            // A drag released before finishing asks the parent to put its background fragment
            // back.
            override fun onRestore() {
                activity ?: return
                if (activity?.isFinishing == true) return
                Logger.debug("MyEmailChannelCardFragment", "SwipeBack onRestore()")
                (parentFragment as? EmailChannelFragment)?.restoreBackGroundFragment()
            }
        })
        binding!!.swipeBack.setOnSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float) {
            }

            override fun onDragToLeftOrRight(
                dragRange: SwipeBackLayout.DragRange,
                moveWidth: Int,
                rangePercent: Int,
                isTouchUp: Boolean
            ) {
                activity ?: return
                Logger.debug(
                    "MyEmailChannelCardFragment",
                    "onDragToLeftOrRight dragRange:$dragRange moveWidth:$moveWidth screen:$mScreenWidth  rangePercent:$rangePercent"
                )
                // 拖动时恢复嵌套滚动
                applyNestedScroll(true)
                // Progress is forwarded only after the drag has moved, with the width scaled to
                // 85%. Example: moveWidth 400 becomes 340.
                if (rangePercent > 0) {
                    (parentFragment as? EmailChannelFragment)?.onDragToLeftOrRight(
                        dragRange,
                        (moveWidth * 0.85f).toInt(),
                        rangePercent,
                        isTouchUp
                    )
                }
            }

            // When a drag starts, the keyboard is hidden and the parent starts showing its
            // background fragment for this drag direction.
            override fun onStartDragging(dragRange: SwipeBackLayout.DragRange) {
                Logger.debug("MyEmailChannelCardFragment", "SwipeBack onStartDragging() dragRange:$dragRange")
                activity ?: return
                RxKeyboardTool.hideSoftInput(activity as BaseActivity)
                (parentFragment as? EmailChannelFragment)?.startShowBackGroundFragment(dragRange)
            }
        })
    }

    /**
     * The adapters must exist before any initData call, and the swipe layout is configured after
     * them.
     */
    private fun initView() {
        initEmptyView()
        // The blur layer draws from swipeBack with a radius of 25.
        binding!!.layoutEmailBlur.blurView
            .setupWith(binding!!.swipeBack)?.setBlurRadius(25f)
        binding!!.nsvContent.isSmoothScrollingEnabled = false

        initToUserAdapter()
        initFileAdapter()
        initSwipeBackLayout()
    }

    /**
     * Path for hosts other than EmailChannelFragment and EmailChatFragment. It shows nsvContent,
     * builds the helper once around a new EmailWebView inside flWebView, and passes it the sender
     * name, subject, sender address, received time and body.
     */
    private fun initWebView() {
        if (isDestroy()) return
        binding!!.nsvContent.visibility = setGone(true)
        if (webHelper == null) {
            webHelper = EmailAgentWebHelper(
                routerFragment = this,
                editorContainerView = binding!!.flWebView,
                editorView = EmailWebView(requireContext()),
                isLoadingEnabled = true,
                onEditorLoaded = {
                    Logger.debug("MyEmailChannelCardFragment", "onBackWebViewLoaded")
                    webViewState = 1
                    mEmailModel?.let {
                        // The email is sent again when the editor reports that it has loaded;
                        // webViewState is set to 1 only here.
                        webHelper?.loadEmail(
                            it.from?.name,
                            it.subject,
                            it.from?.address,
                            it.receivedTime,
                            it.body
                        )
                    }
                },
            )
        }
        // The email is also sent right away, so both a newly built helper and a reused one get the
        // current mEmailModel.
        mEmailModel?.let {
            webHelper?.loadEmail(
                it.from?.name,
                it.subject,
                it.from?.address,
                it.receivedTime,
                it.body
            )
        }
    }

    /**
     * True once onDestroyView has run, or while there is no view, no activity, or the activity is
     * finishing. Delayed posts and public entry points check it first.
     */
    private fun isDestroy() =
        isViewDestroyed || view == null || activity == null || activity?.isFinishing == true

    /**
     * Clears the in-page find highlights of the email's web view (after a reply is sent). Those
     * highlights are the whole search state, so clearAll changes nothing.
     */
    fun clearSearchState(clearAll: Boolean) {
        if (isDestroy()) return
        // The first child of flWebView must be a WebView; if it is anything else, or there is no
        // child, the call ends.
        val webView = binding!!.flWebView.getChildAt(0) as? android.webkit.WebView ?: return
        webView.clearMatches()
    }

    /**
     * Renders the current mEmailModel into the header, recipients, attachments and title, then
     * loads the body unless isInitWebView is false. It is called from afterCreate, setData and the
     * detail success callback.
     */
    private fun initData() {
        if (view == null || activity == null) return
        bindEmailHeader()
        updateRecipients()
        updateAttachments()
        binding!!.tvEmailTitle.text = mEmailModel?.subject

        if (isInitWebView) {
            loadEmailContent()
        }
    }

    /**
     * Starting state of the empty view: hidden, preset to the deleted-email icon and title, with a
     * 'next' refresh button unless isSourceDetail is set.
     */
    private fun initEmptyView() {
        binding!!.emptyView.visibility = setGone(false)
        binding!!.emptyView.setIcon(R.drawable.ic_email_deleted)
        binding!!.emptyView.setTitle(getString(R.string.email_channel_this_email_deleted))
        binding!!.emptyView.setIsShowRefreshBtn(!isSourceDetail)
        if (!isSourceDetail) {
            binding!!.emptyView.setRefreshBtnText(getString(R.string.common_btn_next))
        }
    }

    /**
     * Same test as the scroll listener: true when the last child's bottom lies within scrollY plus
     * the viewport height.
     */
    private fun isScrolledToBottom(): Boolean {
        val bottom: Int = binding!!.nsvContent.getChildAt(binding!!.nsvContent.childCount - 1).bottom
        val scrollViewHeight: Int = binding!!.nsvContent.height
        val scrollY: Int = binding!!.nsvContent.scrollY
        return bottom <= scrollViewHeight + scrollY
    }

    /**
     * 加载是否失败
     */
    fun isLoadFailed() = loadFailed

    /**
     * Single column of recipients, the to users first and then the cc users, in the order
     * updateRecipients builds them.
     */
    private fun initToUserAdapter() {
        mToUserAdapter = object : BaseModuleAdapter<EmailUser>(R.layout.item_email_channel_to) {
            override fun mConvert(helper: BaseViewHolder, item: EmailUser, position: Int) {
                val viewContainer = helper.getView<View>(R.id.item_view)
                helper.setText(R.id.tv_to_name, item.name.toString())
                helper.setText(R.id.tv_to_email, item.address.toString())

                val tvTo = helper.getView<TextView>(R.id.tv_to)
                val tvToHide = helper.getView<TextView>(R.id.tv_to_hide)
                // The 'to' or 'cc' label is visible only on the first row of its group and
                // INVISIBLE on the others, so the names stay aligned. To rows use position 0; cc
                // rows use the isClientCcFirst flag set in updateRecipients.
                if (item.isClientCcUser == true) {
                    tvTo.visibility =
                        if (item.isClientCcFirst == true) View.VISIBLE else View.INVISIBLE
                    tvTo.setText(R.string.email_channel_cc_)
                    tvToHide.setText(R.string.email_channel_cc_)
                } else {
                    tvTo.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                    tvTo.setText(R.string.email_channel_to_)
                    tvToHide.setText(R.string.email_channel_to_)
                }

                // Every row except the last gets PX_10 of bottom spacing.
                viewContainer.setPaddingBottom(if (position != mToUserAdapter.itemCount - 1) resources.getDimensionPixelOffset(R.dimen.PX_10) else 0)
            }
        }
        binding!!.rvToCc.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = mToUserAdapter
        }
    }

    /**
     * Under EmailChannelFragment and EmailChatFragment, the body is rendered into flWebView with
     * the shared web view from EmailCacheHelper. Other hosts fall back to initWebView.
     */
    fun loadEmailContent() {
        if (isDestroy()) return

        val shouldDirectRender = (parentFragment is EmailChannelFragment || parentFragment is EmailChatFragment)
        if (!shouldDirectRender) {
            initWebView()
            return
        }

        val cachedWebView = EmailCacheHelper.getWebView(true)
        // flWebView is emptied before the cached view is added, because an Android view can have
        // only one parent; onDestroyView empties it again.
        binding!!.flWebView.removeAllViews()

        if (cachedWebView != null) {
            binding!!.flWebView.addView(cachedWebView)
        } else {
            // When no cached view is ready and the host is EmailChatFragment, a web view is
            // started inside flWebView and the cache listener is pointed at this card.
            if (parentFragment is EmailChatFragment) {
                binding!!.flWebView.let {
                    EmailCacheHelper.initWebViewIfNeeded(it, parentFragment ?: this)
                    EmailCacheHelper.setOnEmailCacheListener(object : EmailCacheHelper.EmailCacheListener {
                        override fun onEditorLoaded() {
                            Logger.debug(
                                "MyEmailChannelCardFragment",
                                "onBackWebViewLoaded"
                            )
                        }

                        override fun onContentReceived(content: String) {
                            Logger.debug(
                                "MyEmailChannelCardFragment",
                                "onBackWebViewContent:$parentFragment"
                            )
                            // Received content goes to EmailChatFragment.requestSendReply after
                            // 300 ms, and only if this card is still alive and still under that
                            // parent.
                            binding!!.swipeBack.postDelayed({
                                if (!isDestroy() && parentFragment is EmailChatFragment) {
                                    (parentFragment as EmailChatFragment).requestSendReply(content)
                                }
                            }, 300)
                        }

                        override fun onEnabledChanged(isEnabled: Boolean) {}
                        override fun onEditorResized() {
                            if (parentFragment !is EmailChatFragment) {
                                (parentFragment as? EmailChannelFragment)?.checkBottom()
                            }
                        }
                    })
                }
            }
        }

        // The shade is shown only when the parent reports mIsInitShowWebView. It covers the web
        // view until applyEmailContent hides it.
        if (parentFragment is EmailChannelFragment) {
            if ((parentFragment as EmailChannelFragment).mIsInitShowWebView) {
                binding!!.viewWebviewShade.visibility = View.VISIBLE
            }
        }

        // Rendering waits for the delay that EmailCacheHelper reports, with the loading dialog
        // shown in the meantime.
        val delayTime = EmailCacheHelper.getRemainingDelayMillis()
        Logger.debug(
            "MyEmailChannelCardFragment",
            "loadEmailContent delayTime:$delayTime ${mEmailModel?.subject} "
        )
        showLoadingDialog()
        binding!!.swipeBack.postDelayed({
            applyEmailContent()
        }, delayTime)
    }

    /**
     * Hands flWebView, the model and, under EmailChannelFragment, isInitBackgroundFragment to the
     * parent for rendering. 300 ms later it closes the loading dialog and hides the shade. With no
     * model it returns before scheduling that step.
     */
    private fun applyEmailContent() {
        if (isDestroy()) return

        if (parentFragment is EmailChannelFragment) {
            (parentFragment as EmailChannelFragment).setEmailContent(
                binding!!.flWebView,
                mEmailModel ?: return,
                isInitBackgroundFragment
            )
        } else if (parentFragment is EmailChatFragment) {
            (parentFragment as EmailChatFragment).showEmailWebView(
                binding!!.flWebView,
                mEmailModel ?: return
            )
        }

        binding!!.flWebView.postDelayed({
            if (isDestroy()) return@postDelayed
            dismissLoadingDialog()
            binding!!.viewWebviewShade.visibility = View.GONE
        }, 300L)
    }

    /**
     * Inline attachments are dropped. A null attachment list is passed on to setList and the grid
     * is hidden; a list that contained only inline files hides it too.
     */
    private fun updateAttachments() {
        val attachments = mEmailModel?.attachments?.let { atts ->
            ArrayList<EmailFile>().also { list ->
                atts.filter { att -> !att.isInline }.forEach { list.add(it) }
            }
        }
        mFileAdapter.setList(attachments)
        binding!!.rvFiles.visibility = setGone(attachments != null && attachments.isNotEmpty())
    }

    /**
     * Builds the list of to users followed by cc users for the expandable view, plus a compact
     * summary line.
     */
    private fun updateRecipients() {
        val allRecipients = ArrayList<EmailUser>()

        if (mEmailModel?.to != null && mEmailModel!!.to!!.isNotEmpty()) {
            allRecipients.addAll(mEmailModel!!.to!!)
        }

        if (mEmailModel?.cc != null && mEmailModel!!.cc!!.isNotEmpty()) {
            // These flags are written onto the model's own cc users. The row binder reads them to
            // label the cc group.
            mEmailModel?.cc?.forEachIndexed { index, user ->
                user.isClientCcUser = true
                user.isClientCcFirst = index == 0
            }
            allRecipients.addAll(mEmailModel!!.cc!!)
        }

        mToUserAdapter.setList(allRecipients)
        binding!!.elTo.visibility = if (allRecipients.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        // With more than one recipient, the summary lists to names up to about 20 characters and
        // counts everyone left out. Example: two to users, both appended, plus one cc user give i
        // = 2 of 3, so the count reads +1. cc names never appear in the summary.
        if (allRecipients.size > 1) {
            val megTo = StringBuilder()
            var i = 0
            mEmailModel?.to?.forEach { user ->
                val maxLength = 20 - megTo.length
                if (megTo.length < 20) {
                    megTo.append(user.name.substringMaxLength(maxLength))
                    megTo.append(",")
                    i++
                }
            }

            binding!!.tvTo.text = megTo.toString()
            binding!!.tvSenderCount.text = if (i < allRecipients.size)  "+${allRecipients.size - i}" else ""
            binding!!.ivSenderArrow.visibility = setGone(true)
        } else {
            binding!!.ivSenderArrow.visibility = setGone(allRecipients.getOrNull(0)?.address?.isNotEmpty() == true)
            binding!!.tvTo.text = allRecipients.getOrNull(0)?.name ?: ""
            binding!!.tvSenderCount.text = ""
        }
    }

    /**
     * Fills the avatar, sender name and address, type icon and relative time from mEmailModel.
     * Each sender value tries the from user first, then the flat sender field through orStr; the
     * name's last default is the resolved address.
     */
    private fun bindEmailHeader() {
        if (view == null) return
        val email = mEmailModel ?: return
        binding!!.ivReply?.visibility = if (email.isReply) View.VISIBLE else View.INVISIBLE

        val senderEmail =
            email.from?.address.orStr(email.sender, "")
        val senderName = email.from?.name.orStr(email.senderName, senderEmail)
        val senderAvatar = email.from?.avatar.orStr(email.senderAvatar, "")
        binding!!.ivSenderHead?.setUrls(UrlBean(senderAvatar, senderName))
        // The avatar flag follows isLoadDetail, so the avatar changes once the detail request
        // succeeds.
        binding!!.ivSenderHead?.visibility = setGone(email.isLoadDetail)
        binding!!.tvSenderName?.text = senderName
        binding!!.tvSenderEmail?.text = senderEmail

        // Type icon: under EmailChannelFragment it follows whether mCurrentEmailAddress is null,
        // under EmailChatFragment it is passed true, and under other hosts it is passed false.
        if (parentFragment is EmailChannelFragment) {
            binding!!.ivEmailType?.setVisible((parentFragment as EmailChannelFragment).mCurrentEmailAddress == null)
        } else if (parentFragment is EmailChatFragment) {
            binding!!.ivEmailType?.visibility = setGone(true)
        } else {
            binding!!.ivEmailType?.visibility = setGone(false)
        }
        binding!!.ivEmailType?.setImageResource(AccountSourceType.getIconRes(email.mailType))
        binding!!.tvTime?.text = RelativeTimeText.formatTimestamp(requireContext(), email.receivedTime)
        binding!!.tvTime?.visibility = setGone(!email.isDemo)
    }

    fun onDraggingChanged(isEnabled: Boolean) {

    }

    /**
     * Called from outside to return the card to swipe mode. The lock is cleared first, through
     * setFocusMode(true), so that setSwipeBackEnabled inside that call can turn dragging back on.
     */
    fun enableSwipeBack() {
        if (isDestroy()) return
        // 解除长按锁定，恢复嵌套滚动和 WebView 事件拦截
        if (isDragLocked) {
            setFocusMode(true)
        }
        applyNestedScroll(true)
        binding!!.flWebView?.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * False enters focus mode: it locks dragging, turns off nested scrolling, shrinks the card to
     * normalScale and hides the parent's background. True reverses this, scaling the card to 1.0
     * and showing the background after the 200 ms animation. It does nothing unless the detail is
     * loaded, the email is not deleted and reply is not hidden.
     */
    fun setFocusMode(isScrollEnabled: Boolean) {
        if (mEmailModel?.isLoadDetail == true && mEmailModel?.mIsDeleted != true && !isHideReply) {
            // The lock is set before setSwipeBackEnabled, which reads it. With false, dragging
            // stays off; true takes effect only because the lock has just been cleared.
            isDragLocked = !isScrollEnabled
            applyNestedScroll(isScrollEnabled)
            setSwipeBackEnabled(isScrollEnabled)
            Logger.debug(
                "MyEmailChannelCardFragment",
                "onLongClickWebView:$isScrollEnabled"
            )
            if (isScrollEnabled) {
                binding!!.cvContent.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
                binding!!.swipeBack.postDelayed({
                    if (isDestroy()) return@postDelayed
                    (parentFragment as? EmailChannelFragment)?.showHideBackGroundFragment(true)
                }, 200)
            } else {
                (parentFragment as? EmailChannelFragment)?.showHideBackGroundFragment(false)
                binding!!.cvContent.animate().scaleX(normalScale).scaleY(normalScale).setDuration(200).start()
            }
        }
    }

    /**
     * Requests the email detail when it is not loaded yet or when isFaceFresh forces it. Otherwise
     * it only closes the loading dialog for position 0.
     */
    fun refreshDetail(isFaceFresh: Boolean = false) {
        if (view == null) return
        binding!!.emptyView?.reset()
        if (mEmailModel?.isLoadDetail != true || isFaceFresh) {
            // Without network the request is skipped, and the failure view, or the deleted view if
            // the email was marked deleted, is shown at once.
            if (!isCheckNetworkToast(false)) {
                if (mPosition == 0) {
                    dismissLoadingDialog()
                }
                showLoadResult(false, mEmailModel?.mIsDeleted == true)
                return
            }
            // Only position 0 shows a loading dialog. Under EmailChannelFragment it does so only
            // when that chat is current and no dialog is already showing.
            if (mPosition == 0) {
                if (parentFragment is EmailChannelFragment) {
                    if ((parentFragment as EmailChannelFragment).isCurrentChat() && !isShowLoading) {
                        showLoadingDialog()
                    }
                } else {
                    showLoadingDialog()
                }
            }
            // A missing id is requested as an empty string, and the same value is written back
            // onto the returned model.
            val requestId = mEmailModel?.id ?: ""
            Logger.debug("MyEmailChannelCardFragment", "requestDetail")
            ApiManager.INSTANCE.getEmailDetail(requestId, isChatDetail, object :
                ApiCallback<BaseDataBean<EmailModel>>() {
                override fun onFailed(e: Throwable) {
                    Logger.debug("MyEmailChannelCardFragment", "onFailed:${e.message}")
                    val errorCode = e.getFailedCode()
                    // A GONE error code marks the email as deleted. That flag decides the deleted
                    // view and the parent's top operators.
                    mEmailModel?.mIsDeleted = errorCode == WSRespTypeEnum.GONE.typeCode

                    if (mPosition == 0) {
                        if (parentFragment is EmailChannelFragment) {
                            (parentFragment as EmailChannelFragment).freshBottomView(false, mEmailModel)
                            (parentFragment as EmailChannelFragment).showHideTopOperator(
                                true,
                                mEmailModel?.mIsDeleted != true,
                                mEmailModel?.mIsDeleted != true,
                                mEmailModel?.mIsDeleted != true
                            )
                        } else if (parentFragment is EmailChatFragment) {
                            // Under EmailChatFragment, a failed load also sets flagStatus to 1
                            // before the bottom view is refreshed.
                            mEmailModel?.flagStatus = 1
                            (parentFragment as EmailChatFragment).refreshBottomView(
                                false,
                                mEmailModel,
                                mEmailModel?.mIsDeleted == true
                            )
                        }
                        dismissLoadingDialog()
                    }
                    // MAIL_DETAIL_DISCONNECT shows the account reconnect prompt instead of the
                    // normal error view.
                    if (errorCode == WSRespTypeEnum.MAIL_DETAIL_DISCONNECT.typeCode) {
                        showDisconnectState(mEmailModel?.mailType ?: 0)
                    } else {
                        showLoadResult(false, mEmailModel?.mIsDeleted == true)
                    }

                }

                override fun onSuccess(data: BaseDataBean<EmailModel>) {
                    data.data?.let {
                        it.id = requestId
                        // 标记已加载详情
                        it.isLoadDetail = true
                        // 名字为空，使用邮箱地址替换
                        it.from?.let { user ->
                            if (user.name.isNullOrEmpty()) {
                                user.name = user.address?.substringBefore("@")
                            }
                        }
                        // 名字为空，使用邮箱地址填充
                        if (!it.to.isNullOrEmpty()) {
                            it.to?.forEach { user ->
                                if (user.name.isNullOrEmpty()) {
                                    user.name = user.address?.substringBefore("@")
                                }
                            }
                        }
                        if (!it.cc.isNullOrEmpty()) {
                            it.cc?.forEach { user ->
                                if (user.name.isNullOrEmpty()) {
                                    user.name = user.address?.substringBefore("@")
                                }
                            }
                        }
                        // 文件 id 取 MD5
                        it.attachments?.forEach { file ->
                            file.id = RxTool.Md5(file.id ?: "")
                        }

                        mEmailModel = it
                    }
                    // initData runs after the swap, so the header, lists and body use the new
                    // model.
                    initData()

                    showLoadResult(true, false)
                    if (mPosition == 0) {
                        dismissLoadingDialog()
                        if (parentFragment is EmailChannelFragment) {
                            (parentFragment as EmailChannelFragment).freshBottomView(true, mEmailModel)
                            (parentFragment as EmailChannelFragment).showHideTopOperator(true)
                        } else if (parentFragment is EmailChatFragment) {
                            (parentFragment as EmailChatFragment).refreshBottomView(true, mEmailModel)
                        }
                    }
                    // 加载成功显示内容
                    binding!!.nsvContent.visibility = setGone(true)
                }
            }.apply { mIsShowToastMsg = false }, this)
        } else {
            if (mPosition == 0) {
                dismissLoadingDialog()
            }
        }
    }

    /** 设置数据
     * isInitData 为 true 且详情已加载时直接刷新显示，不再请求详情
     * */
    fun setData(position: Int, emailModel: EmailModel?, isInitData: Boolean = false) {
        // A null model keeps the current one. The position is always stored, even when the view
        // does not exist yet and the method returns early.
        if (emailModel != null) {
            mEmailModel = emailModel
        }
        mPosition = position
        if (view == null || activity == null) return
        val isLoadDetail = mEmailModel?.isLoadDetail
        Logger.debug(
            "MyEmailChannelCardFragment",
            "setData isInitData:$isInitData isLoadDetail:$isLoadDetail mExtInitWebView:${isInitWebView} "
        )
        if (isInitData) {
            // 加载成功后强制设置为true
            if (!isInitWebView) {
                isInitWebView = true
            }
            // With the detail already loaded, the card is rendered from memory. For position 0 the
            // parent's send mode and bars are reset, and the method returns without any request.
            if (mEmailModel?.isLoadDetail == true) {
                initData()
                if (mPosition == 0) {
                    if (parentFragment is EmailChannelFragment) {
                        (parentFragment as EmailChannelFragment).mChatMsgSendModeEnum =
                            ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
                        (parentFragment as EmailChannelFragment).freshBottomView(true, mEmailModel)
                        (parentFragment as EmailChannelFragment).showHideTopOperator(true)
                    }
                    if (mEmailModel?.isLoadDetail == true) {
                        showSwipeHint(false)
                        setCardScale(1f)
                        return
                    }
                }
            }
        }
        // Otherwise refreshDetail runs without force, so it sends a request only when the detail
        // is missing.
        if (mPosition == 0) {
            showLoadingDialog()
        }

        refreshDetail()

        if (mPosition == 0) {
            showSwipeHint(false)
            setCardScale(1f)
        }
    }

    /**
     * Runs in this order: flags, background setup, views and listeners, then rendering and the
     * detail request, and the download listener last. onDestroyView removes that listener.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        isInitBackgroundFragment = arguments?.getBoolean(EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, false)
            ?: false
        isInitWebView = arguments?.getBoolean(EXTRAS_IS_INIT_WEB_VIEW, true) ?: true
        isSourceSimple = arguments?.getBoolean(EXTRAS_IS_SOURCE_SIMPLE, false) ?: false
        isSourceDetail = arguments?.getBoolean(EXTRAS_IS_SOURCE_DETAIL, false) ?: false
        isHideReply = arguments?.getBoolean(EXTRAS_IS_HIDE_REPLY, false) ?: false
        isChatDetail = arguments?.getBoolean(EXTRAS_IS_CHAT_DETAIL, false) ?: false
        isFromAiSource = arguments?.getBoolean(EXTRAS_IS_FROM_AI_SOURCE) ?: false

        mScreenWidth = DisplayUtils.getScreenWidth(requireContext())

        initBackgroundFragmentIfNeeded()

        initView()
        initListener()

        // A model that is already loaded is shown at once, and refreshDetail below then sends no
        // request for it.
        if (mEmailModel?.isLoadDetail == true) {
            initData()
            if (mPosition == 0) {
                dismissLoadingDialog()
                if (parentFragment is EmailChannelFragment) {
                    (parentFragment as EmailChannelFragment).freshBottomView(true, mEmailModel)
                    (parentFragment as EmailChannelFragment).showHideTopOperator(true)
                }
            }
            binding!!.nsvContent.visibility = setGone(true)
        }

        refreshDetail()

        // The top card is brought back to full scale if the background setup shrank it to
        // minScale.
        if (mPosition == 0) {
            if (binding!!.cvContent.scaleX < 1) {
                setCardScale(1f)
            }
        }

        DownloadTaskManager.INSTANCE.addListener(downloadListener)
    }

    /**
     * Demo emails are never changed. While isDragLocked is set, dragging stays off whatever value
     * is passed.
     */
    fun setSwipeBackEnabled(isEnabled: Boolean) {
        if (view == null || isViewDestroyed == true) return
        if (mEmailModel?.isDemo == true) {
            return
        } else {
            if (isDragLocked) {
                binding!!.swipeBack?.setEnabledDragging(false)
            } else {
                binding!!.swipeBack?.setEnabledDragging(isEnabled)
            }
        }
    }

    /**
     * Sets both axes. onBackgroundDragToLeftOrRight calls this on every drag step.
     */
    fun setCardScale(scale: Float) {
        if (isDestroy()) return
        binding!!.cvContent?.scaleX = scale
        binding!!.cvContent?.scaleY = scale
    }

    /**
     * The hint layer follows isShow, while the mark tip is always passed true and its tag is
     * cleared, which re-arms the vibration in onBackgroundDragToLeftOrRight. Null or empty text
     * falls back to the 'mark as read' string.
     */
    fun showSwipeHint(isShow: Boolean, text: String? = null) {
        if (isDestroy()) return
        binding!!.layoutEmailBlur.layoutHint?.visibility = setGone(isShow)
        binding!!.layoutEmailBlur.layoutMarkTip?.tag = null
        binding!!.layoutEmailBlur.layoutMarkTip?.visibility = setGone(true)
        binding!!.layoutEmailBlur.tvMarkTip.text =
            if (text.isNullOrEmpty()) getString(R.string.email_channel_mark_as_read) else text
    }

    /**
     * The flag is also written into the model, so a later bindEmailHeader keeps it.
     */
    fun setReplyVisible(isShow: Boolean) {
        mEmailModel?.isReply = isShow
        binding!!.ivReply?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    override fun initBinding() {
        binding = EmailChannelCardBinding.inflate(layoutInflater)
    }

    fun setContentVisible(isShow: Boolean) {
        if (isDestroy()) return
        binding?.swipeBack?.visibility = setGone(isShow)
    }

    /**
     * Marks the load as failed and turns the empty view into a reconnect prompt. Outlook mail gets
     * the Outlook text and auth type; every other mail type gets the Gmail ones.
     */
    private fun showDisconnectState(mailType: Int) {
        loadFailed = true
        binding!!.nsvContent?.visibility = setGone(false)
        binding!!.emptyView.visibility = setGone(true)
        binding!!.emptyView.setTitle(getString(R.string.email_channel_detail_disconnect))
        val tipBtnText = if (AccountSourceType.OUTLOOK.typeCode == mailType) {
            R.string.assistant_call_for_connect_look
        } else {
            R.string.assistant_call_for_connect_gmail
        }
        binding!!.emptyView.setRefreshBtnText(getString(tipBtnText))
        binding!!.emptyView.setRefreshBtnOnClick {
            if (AccountSourceType.OUTLOOK.typeCode == mailType) {
                MemoryConnectActivity.start(requireActivity(), MemoryAuthType.OUTLOOK.authType)
            } else {
                MemoryConnectActivity.start(requireActivity(), MemoryAuthType.GMAIL.authType)
            }
        }
    }

    /**
     * 播放滑动引导动画
     */
    fun playSwipeGuideAnimation() {
        if (isDestroy()) return
        showSwipeHint(true, getString(R.string.email_channel_guide_swipe_left))

        // width is negative, so the tip slides from PX_300 to the right back to 0 while ivMark
        // grows from 0.2 to full size, all over 500 ms.
        val width = -resources.getDimension(R.dimen.PX_300)

        binding!!.layoutEmailBlur.ivMark?.scaleX = 0.2f
        binding!!.layoutEmailBlur.ivMark?.scaleY = 0.2f

        val translationX = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.layoutMarkTip, "translationX", -width, 0f).apply {
            duration = 500
        }
        val scaleX = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.ivMark, "scaleX", 1f).apply {
            duration = 500
        }
        val scaleY = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.ivMark, "scaleY", 1f).apply {
            duration = 500
        }

        AnimatorSet().apply {
            playTogether(translationX, scaleX, scaleY)
            start()
        }
    }

    /**
     * Slides the card off to the left by one screen width in 400 ms and slides and fades the tip
     * the same way. When the 400 ms are up it posts the remove-fragment event with markStatusEnum,
     * unless the view is gone.
     */
    fun animateMarkStatus(markStatusEnum: MarkStatus) {
        if (isDestroy()) return

        // 内容卡片动画
        val contentSlide = ObjectAnimator.ofFloat(
            binding!!.cvContent,
            "translationX",
            0f,
            -DisplayUtils.getScreenWidth(requireContext()).toFloat()
        )
        ObjectAnimator.ofFloat(binding!!.cvContent, "alpha", 1f, 0f)

        val contentAnimatorSet = AnimatorSet().apply {
            playTogether(contentSlide)
            duration = 400
        }
        contentAnimatorSet.start()

        // 提示文案层动画
        showSwipeHint(true)
        val tipSlide = ObjectAnimator.ofFloat(
            binding!!.layoutEmailBlur.layoutMarkTip,
            "translationX",
            0f,
            -DisplayUtils.getScreenWidth(requireContext()).toFloat()
        )
        val alpha = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.layoutMarkTip, "alpha", 1f, 0f)
        val tipAnimatorSet = AnimatorSet().apply {
            playTogether(tipSlide, alpha)
            duration = 400
        }
        tipAnimatorSet.start()

        binding!!.cvContent.postDelayed({
            if (isDestroy()) return@postDelayed
            EventTracker.post(ActionEvent.EventCode.CODE_UNREAD_EMAIL_POST_TIME_REMOVE_FRAGMENT, markStatusEnum)
        }, 400)

    }

    /**
     * 重置滑动引导动画位置
     */
    fun resetSwipeGuideAnimation() {
        if (isDestroy()) return
        // Reverse of playSwipeGuideAnimation: the tip moves from 0 out to PX_300 and ivMark
        // shrinks from 1 to 0.2.
        val width = -resources.getDimension(R.dimen.PX_300)
        val endX1 = -width
        val translationXEnd = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.layoutMarkTip, "translationX", 0f, endX1).apply {
            duration = 500
        }
        // 重置缩放点
        binding!!.layoutEmailBlur.ivMark.scaleX = 1f
        binding!!.layoutEmailBlur.ivMark.scaleY = 1f
        val scaleXEnd = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.ivMark, "scaleX", 0.2f).apply {
            duration = 500
        }
        val scaleYEnd = ObjectAnimator.ofFloat(binding!!.layoutEmailBlur.ivMark, "scaleY", 0.2f).apply {
            duration = 500
        }

        AnimatorSet().apply {
            playTogether(translationXEnd, scaleXEnd, scaleYEnd)
            start()
        }
    }

    /**
     * 背景右滑状态变化
     */
    fun onBackgroundDragToLeftOrRight(
        dragRange: SwipeBackLayout.DragRange,
        moveWidth: Int,
        rangePercent: Int,
        isTouchUp: Boolean,
    ) {
        if (view == null) return
        // Releasing the touch hides the tip and clears its tag, so the next drag can vibrate
        // again.
        if (isTouchUp) {
            binding!!.layoutEmailBlur.layoutMarkTip?.visibility = setGone(false)
            binding!!.layoutEmailBlur.layoutMarkTip?.tag = null
        } else {
            val width = binding!!.layoutEmailBlur.layoutMarkTip.measuredWidth
            binding!!.layoutEmailBlur.layoutMarkTip?.visibility = setGone(true)
            // With no progress yet, the card stays at minScale.
            if (rangePercent <= 0) {
                setCardScale(minScale)
                return
            }
            binding!!.layoutEmailBlur.tvMarkTip.text = getString(R.string.email_channel_mark_as_read)
            // percent is negative while progress is below 50. Example: rangePercent 80 gives
            // percent 30, a card scale of 0.9 through computeScale, and a blur and tip alpha of
            // 0.7.
            val percent = rangePercent - 50
            setCardScale(computeScale(percent))
            val blurAlpha = if (percent > 100) 0 else (100 - percent)
            binding!!.layoutEmailBlur.blurView?.alpha = if (blurAlpha < 0) 0f else blurAlpha / 100f
            val showAlpha = if (percent > 100) 0 else (100 - percent)
            Logger.debug(
                "MyEmailChannelCardFragment",
                "onBackgroundDragToLeftOrRight dragRange:${dragRange} moveWidth:${moveWidth} mScreenWidth:${mScreenWidth} blurAlpha:$blurAlpha showAlpha:$showAlpha"
            )
            // Past 90% of the screen width the tip stops following the finger and its tag is
            // cleared; on a 1080 px screen that means beyond 972 px.
            if (moveWidth > mScreenWidth * 0.9f) {
                binding!!.layoutEmailBlur.layoutMarkTip.tag = null
                return
            }
            binding!!.layoutEmailBlur.layoutMarkTip?.alpha = if (showAlpha < 0) 0f else showAlpha / 100f
            // The tip sits its own width to the right of the finger offset. With width 200,
            // moveWidth 50 gives 150 and moveWidth 200 gives 0.
            binding!!.layoutEmailBlur.layoutMarkTip?.translationX = -(moveWidth) * 1.0f + width
            // ivMark grows with the drag relative to the tip width, capped at 1, and reaching 1
            // switches it to the read icon. A width of zero gives a scale of 0.1.
            val scale = if (width == 0) 0.1f else (moveWidth * 1.0f) / (width * 1.0f)
            binding!!.layoutEmailBlur.ivMark?.scaleX = if (scale > 1) 1f else scale
            binding!!.layoutEmailBlur.ivMark?.scaleY = if (scale > 1) 1f else scale
            binding!!.layoutEmailBlur.ivMark.setImageResource(if (scale >= 1) R.drawable.ic_email_mark_read else R.drawable.ic_email_mark_unread)
            if (scale < 1) {
                binding!!.layoutEmailBlur.layoutMarkTip.tag = null
            }
            // The tag makes the 20 ms vibration fire once per crossing. It is set to '1' when the
            // scale reaches 1 and cleared when the scale drops back or the touch ends.
            if (scale >= 1) {
                if (binding!!.layoutEmailBlur.layoutMarkTip.tag == null) {
                    VibratorUtils.vibrate(requireContext(), 20)
                    binding!!.layoutEmailBlur.layoutMarkTip.tag = "1"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Marks the card destroyed before cleaning up, so pending posts return early. It then detaches
     * the web view from flWebView and unregisters downloadListener, matching the registration in
     * afterCreate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
        dismissLoadingDialog()
        Logger.debug("MyEmailChannelCardFragment", "onDestroy ${mEmailModel?.id}")
        binding?.flWebView?.removeAllViews()
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
    }

    override fun onPause() {
        Logger.debug("MyEmailChannelCardFragment", "onPause ${mEmailModel?.id}")
        super.onPause()
    }

    override fun onResume() {
        Logger.debug("MyEmailChannelCardFragment", "onResume ${mEmailModel?.id}")
        super.onResume()
    }

    /**
     * Animates the card to minScale over 100 ms through AnimationUtil.
     */
    fun animateCardScale() {
        if (isDestroy()) return
        AnimationUtil.animateScale(binding!!.cvContent, minScale, 100L)
    }

    /**
     * Maps drag percent to card scale: below 10 gives 0.8, above 50 gives 1, and the values in
     * between are linear. Example: 30 gives 0.8 + 0.005 × 20 = 0.9, and 50 gives exactly 1.
     */
    private fun computeScale(rangePercent: Int): Float {
        val minScale = 0.80f
        if (rangePercent < 10) return minScale
        if (rangePercent > 50) return 1f

        val scaleRate = 0.005f
        val scale = minScale + scaleRate * (rangePercent - 10)
        if (scale > 1) return 1f
        return scale
    }

    /** 初始化背景Fragment */
    private fun initBackgroundFragmentIfNeeded() {
        // 仅在 EmailChannelFragment 中初始化背景
        if (isInitBackgroundFragment && parentFragment is EmailChannelFragment) {
            // Posted to the view's queue, so the parent builds the background after afterCreate
            // returns. Without a background flag, or under another host, the card starts at
            // minScale.
            binding!!.swipeBack.post {
                if (isDestroy()) return@post
                (parentFragment as EmailChannelFragment).initBackgroundFragment()
            }
        } else {
            setCardScale(minScale)
        }
    }

    /** Shows or clears the card's loading state: the loading dialog and the shade over the content. */
    fun setLoading(isLoading: Boolean) {
        if (isDestroy()) return
        if (isLoading) showLoadingDialog() else dismissLoadingDialog()
        // The shade follows the same flag as the dialog, so the content stays covered exactly
        // while loading is shown.
        binding!!.viewWebviewShade.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun restoreBackGroundFragment() {

    }

    fun scrollToEnd() {
        // Smooth scrolling was turned off in initView, so this jumps straight to the bottom.
        binding!!.nsvContent.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * When the status is uploading or waiting, the task is cancelled and the row refreshed. A FAIL
     * status with no local file does nothing. Otherwise a task starts with the id as its key, once
     * the network check passes.
     */
    fun downloadFile(emailFile: EmailFile, position: Int) {
        if (emailFile.status == MessageSendStatusEnum.UPLOADING.statusCode || emailFile.status == MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode) {
            //正在上传或者待上传
            DownloadTaskManager.INSTANCE.cancelTask(emailFile.id)
            mFileAdapter.notifyItemChanged(position)
        } else {
            // The path here is built with the same arguments, file name included, that the adapter
            // and the click handler pass.
            val path =
                this.getLocalFilePathForMessage(emailFile.id, MessageTypeEnum.ATTACHMENT.typeCode, emailFile.mimeType, emailFile.name)
            if (emailFile.status == MessageSendStatusEnum.FAIL.statusCode && !File(path).exists()) {
                return
            }
            if (isCheckNetworkToast()) {
                DownloadTaskManager.INSTANCE.startTask(emailFile.url, emailFile.id, path, emailFile.name, isAddAuthHead = emailFile.isAuthHeader)
            }
        }
    }

    /**
     * 重新加载 WebView
     */
    fun reloadWebView() {
        loadEmailContent()
    }

    /**
     * 显示加载结果
     *
     * @param result 是否加载成功
     * @param isEmailDeleted 是否是邮件被删除导致的加载失败
     */
    private fun showLoadResult(result: Boolean, isEmailDeleted: Boolean) {
        // loadFailed mirrors the last result and is what isLoadFailed returns.
        loadFailed = !result

        // A deleted email shows the deleted view, with a 'next' button unless isSourceDetail is
        // set.
        if (isEmailDeleted) {
            binding!!.nsvContent?.visibility = setGone(false)
            binding!!.emptyView?.visibility = setGone(true)
            binding!!.emptyView.setTitle(getString(R.string.email_channel_this_email_deleted))
            if (!isSourceDetail) {
                binding!!.emptyView.setRefreshBtnText(getString(R.string.common_btn_next))
            }
        } else {
            binding!!.nsvContent?.visibility = setGone(result)
            binding!!.emptyView?.visibility = setGone(!result)
            if (!result) {
                // The error title depends on a fresh network check: with network it is the generic
                // error hint, without network the check-network text.
                binding!!.emptyView.setTitle(
                    if (isCheckNetworkToast(false)) {
                        getString(R.string.common_network_error_hint)
                    } else {
                        getString(R.string.common_net_work_error_check)
                    }
                )
                binding!!.emptyView.setRefreshBtnText(getString(R.string.common_refresh))
            }
        }
        // The refresh button is bound again on every call. It needs network; then a deleted email
        // moves the channel on with nextEmail, and any other failure forces refreshDetail(true).
        binding!!.emptyView.setRefreshBtnOnClick {
            if (!isCheckNetworkToast()) return@setRefreshBtnOnClick
            if (mEmailModel?.mIsDeleted == true) {
                if (parentFragment is EmailChannelFragment) {
                    (parentFragment as EmailChannelFragment).nextEmail()
                }
            } else {
                refreshDetail(true)
            }
        }
    }

    /**
     * 获取收件人列表，包含发件人，不含自己，按地址去重
     */
    fun getRecipients(): List<EmailUser> {
        val allRecipients = ArrayList<EmailUser>()
        val me = mEmailModel?.me?.address

        // The sender comes first unless it has the user's own address. The to users and then the
        // cc users follow, skipping the user's own address and any address already in the list.
        // Example: from A, to [me, A, B] and cc [B, C] give [A, B, C].
        if (mEmailModel?.from != null && mEmailModel?.from?.address != me) {
            allRecipients.add(mEmailModel?.from!!)
        }

        mEmailModel?.to?.let { toList ->
            val filteredList = ArrayList<EmailUser>()
            toList.forEach { user ->
                if (user.address != me) {
                    filteredList.add(user)
                }
            }

            filteredList.forEach { filtered ->
                var found = false
                if (allRecipients.isEmpty().not()) {
                    for (e in allRecipients) {
                        if (e.address == filtered.address) {
                            found = true
                            break
                        }
                    }
                }
                if (!found) {
                    allRecipients.add(filtered)
                }
            }
        }

        mEmailModel?.cc?.let { ccList ->
            val filteredList = ArrayList<EmailUser>()
            ccList.forEach { user ->
                if (user.address != me) {
                    filteredList.add(user)
                }
            }

            filteredList.forEach { filtered ->
                var found = false
                if (allRecipients.isEmpty().not()) {
                    for (e in allRecipients) {
                        if (e.address == filtered.address) {
                            found = true
                            break
                        }
                    }
                }
                if (!found) {
                    allRecipients.add(filtered)
                }
            }
        }

        return allRecipients
    }

    fun getEmailId(): String? {
        return mEmailModel?.id
    }

    fun requireEmail(): EmailModel? = mEmailModel

    /**
     * Non-null view of the model. It throws NullPointerException when mEmailModel is null, whereas
     * requireEmail returns null.
     */
    val emailModel: EmailModel
        get() {
            return mEmailModel!!
        }

    /**
     * Argument keys, read back in afterCreate.
     */
    companion object {
        const val EXTRAS_IS_INIT_WEB_VIEW = "EXTRAS_IS_INIT_WEB_VIEW"
        const val EXTRAS_IS_INIT_BACKGROUND_FRAGMENT = "EXTRAS_IS_INIT_BACKGROUND_FRAGMENT"
        const val EXTRAS_IS_SOURCE_SIMPLE = "EXTRAS_IS_SOURCE_SIMPLE"
        const val EXTRAS_IS_SOURCE_DETAIL = "EXTRAS_IS_SOURCE_DETAIL"
        const val EXTRAS_IS_HIDE_REPLY = "EXTRAS_IS_HIDE_REPLY"
        const val EXTRAS_IS_CHAT_DETAIL = "EXTRAS_IS_CHAT_DETAIL"
        const val EXTRAS_IS_FROM_AI_SOURCE = "EXTRAS_IS_FROM_AI_SOURCE"

        /**
         * @param emailModel 邮件数据
         * @param isInitBackgroundFragment 是否在当前立即初始化背景Fragment
         * @param isInitWebView 是否在当前立即初始化WebView
         * @param position 当前位置
         * @param isSourceSimple 是否是精简的源数据
         * @param isSourceDetail 是否来自详情源页面
         * @param isHideReply 是否隐藏回复
         * @param isChatDetail 是否是聊天详情
         * @param isFromAiSource 是否来源于AI
         */
        fun newInstance(
            emailModel: EmailModel,
            isInitBackgroundFragment: Boolean = false,
            isInitWebView: Boolean = true,
            position: Int = 0,
            isSourceSimple: Boolean = false,
            isSourceDetail: Boolean = false,
            isHideReply: Boolean = false,
            isChatDetail: Boolean = false,
            isFromAiSource: Boolean = false,
        ): EmailChannelCardFragment {
            // The model and position go through the constructor and the flags through arguments;
            // afterCreate reads each flag back with the same default as here.
            return EmailChannelCardFragment(emailModel, position).apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackgroundFragment)
                    putBoolean(EXTRAS_IS_INIT_WEB_VIEW, isInitWebView)
                    putBoolean(EXTRAS_IS_SOURCE_SIMPLE, isSourceSimple)
                    putBoolean(EXTRAS_IS_SOURCE_DETAIL, isSourceDetail)
                    putBoolean(EXTRAS_IS_HIDE_REPLY, isHideReply)
                    putBoolean(EXTRAS_IS_CHAT_DETAIL, isChatDetail)
                    putBoolean(EXTRAS_IS_FROM_AI_SOURCE, isFromAiSource)
                }
            }
        }
    }
}
