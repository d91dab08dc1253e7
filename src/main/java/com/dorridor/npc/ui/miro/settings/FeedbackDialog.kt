/*
 * Runs a bottom-sheet feedback form in two modes: a general form that can attach up to three
 * images, and an AI-reply report that hides the image list and posts a dislike for one chat turn.
 * Each entry method first sets the mode fields (isReport, currentIssues, chatId, turnId), then
 * resetForm clears the inputs and upload state and shows the sheet. Picked images are appended to
 * images and pushed onto uploadQueue, which uploadNext drains one at a time; uploadingImage blocks
 * parallel uploads, and finishUpload releases the queue. Each upload has a 60-second timeout and
 * up to three delayed retries. The host must register imagePickerLauncher and pass its result
 * Intent to onImagePicked.
 */
package com.dorridor.npc.ui.miro.settings

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.FeedbackUploadResp
import com.dorridor.npc.api.bean.req.GeneralFeedbackReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import app.base.BottomDialogBinding
import app.binding.MiroFeedbackBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID

/**
 * Miro 反馈弹窗。
 *
 *  - 默认（[show]）/ [showIssueForm] 使用通用反馈接口，body 含 feedback type、summary、
 *    description 及图片 URL 列表。issue 选项 4 个：feature_request / bug_report /
 *    experience / other。
 *  - Report AI（[showAiReport]）使用 AI 反馈接口，
 *    body: { chatId, turnId, feedbackType, source, tags, comment }。issue 选项
 *    5 个：inaccurate / incomplete / irrelevant / too_verbose / other；
 *    不上传图片。
 */
class FeedbackDialog(
    private val activity: BaseActivity,
    private val imagePickerLauncher: ActivityResultLauncher<Intent>,
) : BaseBottomSheetDialog(), BottomDialogBinding<MiroFeedbackBinding> {

    /**
     * Assigned by initBinding inside init before anything else reads it; every later access
     * dereferences it with !!.
     */
    override var binding: MiroFeedbackBinding? = null
    /**
     * Timeouts and retry delays post to the main looper, so they change images, uploadQueue and
     * uploadingImage on the same thread as the UI callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the 60-second timeout Runnable of an upload, keyed by FeedbackImage.localId. It is
     * removed on success or failure, when the image is deleted, and in bulk by resetUploads.
     */
    private val pendingTimeouts = mutableMapOf<String, Runnable>()
    private var popupWindow: PopupWindow? = null
    private var imageAdapter: ImageAdapter? = null
    /**
     * The images shown in the list, in pick order. launchPicker and handlePickedUris cap it at
     * three, and submitGeneralFeedback reads the uploaded URLs from it.
     */
    private val images = mutableListOf<FeedbackImage>()
    /**
     * FIFO of images waiting to upload. The head stays in the list while it uploads and is removed
     * only in finishUpload.
     */
    private val uploadQueue = mutableListOf<FeedbackImage>()
    /**
     * While this is non-null, uploadNext returns at once, so no more than one upload request is in
     * flight.
     */
    private var uploadingImage: FeedbackImage? = null
    private val isUploading get() = uploadingImage != null

    /**
     * Maps the localized label shown in the popup to the value sent to the server. The label is
     * what selectedIssue stores, and linkedMapOf keeps the popup in this order.
     */
    private val issueTypes = linkedMapOf(
        activity.getString(R.string.miro_feedback_issue_feature_request) to "feature_request",
        activity.getString(R.string.miro_feedback_issue_bug_report) to "bug_report",
        activity.getString(R.string.miro_feedback_issue_experience) to "experience",
        activity.getString(R.string.miro_feedback_issue_other) to "other"
    )

    /**
     * Report-mode options; the last label comes from a different string resource but still maps to
     * "other".
     */
    private val chatIssueTypes = linkedMapOf(
        activity.getString(R.string.miro_feedback_issue_inaccurate) to "inaccurate",
        activity.getString(R.string.miro_feedback_issue_incomplete) to "incomplete",
        activity.getString(R.string.miro_feedback_issue_irrelevant) to "irrelevant",
        activity.getString(R.string.miro_feedback_issue_too_verbose) to "too_verbose",
        activity.getString(R.string.miro_feedback_issue_too_other) to "other"
    )

    /**
     * Switched by the entry methods. updateSubmitButton requires selectedIssue to be a key of this
     * map, so a label picked under the other mode cannot enable Send.
     */
    private var currentIssues: LinkedHashMap<String, String> = issueTypes
    /**
     * Reset to 500 in resetForm, where it is also applied as the EditText LengthFilter and shown
     * in the "len/max" counter.
     */
    private var maxLength = 500
    private var selectedIssue: String = ""
    /**
     * Chosen by the entry method; onSubmitClick uses it to pick submitChatFeedback or
     * submitGeneralFeedback.
     */
    private var isReport = false
    private var chatId: String? = null
    private var turnId: String? = null

    /**
     * The binding must be inflated before BottomSheetDialog2 wraps its root view, and initView
     * needs both the binding and the sheet's window.
     */
    init {
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root)
        initView()
    }

    private fun initView() {
        binding!!.tvCharCount.text = "0/$maxLength"
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()
        }
        binding!!.llIssueType.setOnClickListener {
            showIssuePopup()
        }
        // Runs on every edit, including the setText("") in resetForm, so the counter and the Send
        // state follow the text.
        binding!!.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                binding!!.tvCharCount.text = "$len/$maxLength"
                updateSubmitButton()
            }
        })
        // ClickGuard drops rapid repeat taps so a double tap cannot post the feedback twice.
        binding!!.tvSend.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onSubmitClick()
        }
        setupImageList()
        setupKeyboardListener()
    }

    private fun setupKeyboardListener() {
        // If the sheet has no window yet, no keyboard listener is installed and the Send margin
        // keeps its layout value.
        val window = mBottomSheetDialog.window ?: return
        window.setOnKeyboardListener { isShowing, keyboardHeight ->
            adjustSendMargin(isShowing, keyboardHeight)
        }
    }

    /**
     * Lifts the Send button above the keyboard. With an 800 px keyboard the bottom margin becomes
     * 800 plus the PX_16 size; when the keyboard hides, it falls back to PX_24. Reassigning
     * layoutParams makes the view lay out again.
     */
    private fun adjustSendMargin(isShowing: Boolean, keyboardHeight: Int) {
        val params = binding!!.tvSend.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (isShowing) {
            params.bottomMargin = keyboardHeight + activity.resources.getDimensionPixelSize(R.dimen.PX_16)
        } else {
            params.bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.PX_24)
        }
        binding!!.tvSend.layoutParams = params
    }

    private fun setupImageList() {
        imageAdapter = ImageAdapter()
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding!!.rvImages.layoutManager = layoutManager
        binding!!.rvImages.adapter = imageAdapter
        // The image list is still empty here, so refresh leaves only the add tile.
        imageAdapter?.refresh()
    }

    /**
     * 通用反馈弹窗入口。
     */
    fun show() {
        showIssueForm(R.string.miro_feedback, hideImages = false)
    }

    /**
     * 通用反馈弹窗入口。[titleRes] 标题资源。[hideImages] 为 true 时隐藏图片上传区。
     */
    fun showIssueForm(titleRes: Int, hideImages: Boolean) {
        // Clearing the report ids and restoring the general options keeps a previous AI report
        // from leaking into this form.
        isReport = false
        chatId = null
        turnId = null
        currentIssues = issueTypes
        resetForm(titleRes, hideImages)
    }

    /**
     * AI 报告入口。[chatId] / [turnId] 标识需要 dislike 的 AI 消息。
     */
    fun showAiReport(chatId: String, turnId: String) {
        isReport = true
        this.chatId = chatId
        this.turnId = turnId
        currentIssues = chatIssueTypes
        resetForm(R.string.miro_report_ai_title, hideImages = true)
    }

    /**
     * resetUploads runs before images is cleared, so pending timeouts are cancelled first. An
     * upload already in flight then lands in finishUpload, which ignores it because uploadingImage
     * is null.
     */
    private fun resetForm(titleRes: Int, hideImages: Boolean) {
        resetUploads()
        maxLength = 500
        selectedIssue = ""
        binding!!.tvIssueValue.text = activity.getString(R.string.miro_select_a_type)
        binding!!.tvIssueValue.setTextColor(ContextCompat.getColor(activity, R.color.token_Gray1))
        // Triggers the TextWatcher, which sets the counter and re-runs updateSubmitButton; Send is
        // then disabled explicitly below.
        binding!!.etContent.setText("")
        binding!!.etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding!!.tvCharCount.text = "0/$maxLength"
        images.clear()
        imageAdapter?.refresh()
        binding!!.tvSend.isEnabled = false
        binding!!.toolBar.setTitleText(titleRes)
        // Hiding only affects visibility. images was already cleared above, so no attachments
        // carry into report mode.
        binding!!.rvImages.isVisible = !hideImages
        mBottomSheetDialog.showSheet()
    }

    /**
     * Only the tracked timeouts are cancelled. Clearing uploadingImage lets the next enqueueUpload
     * start at once instead of waiting for an older request.
     */
    private fun resetUploads() {
        pendingTimeouts.values.forEach { handler.removeCallbacks(it) }
        pendingTimeouts.clear()
        uploadQueue.clear()
        uploadingImage = null
    }

    private fun cancelTimeout(localId: String) {
        pendingTimeouts.remove(localId)?.let { handler.removeCallbacks(it) }
    }

    /**
     * Removing the image that is currently uploading does not stop its request. Its callback later
     * finds the image missing from images or reaches finishUpload directly, and that call releases
     * the queue.
     */
    private fun removeImage(position: Int) {
        if (position !in images.indices) return
        val image = images.removeAt(position)
        cancelTimeout(image.localId)
        uploadQueue.remove(image)
        imageAdapter?.refresh()
        updateSubmitButton()
    }

    /**
     * Setting status 0 shows the loading overlay again and blocks submission until this attempt
     * settles.
     */
    private fun retryImage(position: Int) {
        if (position !in images.indices) return
        val image = images[position]
        image.uploadStatus = 0
        imageAdapter?.refresh()
        enqueueUpload(image)
    }

    /**
     * The host forwards the result of imagePickerLauncher here.
     */
    fun onImagePicked(data: Intent) {
        handlePickedUris(data)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        this.binding = MiroFeedbackBinding.inflate(this.activity.layoutInflater)
    }

    override fun initBottomDialog(activity: BaseActivity, enabled: Boolean): BottomSheetDialog2 {
        return super.initBottomDialog(activity, enabled)
    }

    /**
     * localId is a fresh UUID for each instance. Because it takes part in data-class equality,
     * images.contains and uploadQueue.remove treat two picks of the same file as different
     * entries. uploadStatus drives both the overlays and the submit gate.
     */
    data class FeedbackImage(
        val localId: String = UUID.randomUUID().toString(),
        val filePath: String,
        var imageUrl: String? = null,
        var uploadStatus: Int = 0, // 0=uploading, 1=success, 2=failed
        var retryCount: Int = 0
    )

    /**
     * items mirrors images and adds a trailing null as the add tile while fewer than three images
     * exist. With two images, positions 0–1 are images and 2 is the add tile; with three images
     * there is no add tile.
     */
    inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_IMAGE = 0
        private val TYPE_ADD = 1
        private val items = mutableListOf<FeedbackImage?>()

        fun refresh() {
            items.clear()
            items.addAll(images)
            if (images.size < 3) {
                items.add(null)
            }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return if (items[position] == null) TYPE_ADD else TYPE_IMAGE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_ADD) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_image_add, parent, false)
                return AddViewHolder(view)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_image, parent, false)
            return ImageViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ImageViewHolder) {
                // A null item only occurs at the add position, which the view type routes to
                // AddViewHolder, so this return is only a guard.
                val item = items[position] ?: return
                Glide.with(activity)
                    .load(File(item.filePath))
                    .centerCrop()
                    .into(holder.imageView)
                // Status 0 drives the loading overlay and status 2 drives the failed overlay;
                // success (1) leaves only the image and the delete icon.
                holder.loadingView.visibility = setGone(item.uploadStatus == 0)
                holder.failedView.visibility = setGone(item.uploadStatus == 2)
                holder.deleteView.isVisible = true
                holder.deleteView.setOnClickListener {
                    // adapterPosition is read at click time, so the index still matches images
                    // after earlier removals, because image rows come before the add tile.
                    removeImage(holder.adapterPosition)
                }
                holder.failedView.setOnClickListener {
                    retryImage(holder.adapterPosition)
                }
            } else if (holder is AddViewHolder) {
                holder.countText.text = "${images.size}/3"
                holder.itemView.setOnClickListener {
                    if (ClickGuard.isFastClick()) return@setOnClickListener
                    launchPicker()
                }
            }
        }

        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.iv_image)
            val loadingView: View = itemView.findViewById(R.id.fl_loading)
            val failedView: View = itemView.findViewById(R.id.ll_failed)
            val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)
        }

        inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val countText: TextView = itemView.findViewById(R.id.tv_add_count)
        }
    }

    /**
     * With two images attached, limit is 1 and the picker allows only a single selection; with
     * three, the picker is not launched at all.
     */
    private fun launchPicker() {
        val limit = 3 - images.size
        if (limit <= 0) return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1)
        imagePickerLauncher.launch(intent)
    }

    /**
     * A single pick arrives in data and a multi-pick in clipData; URIs are de-duplicated across
     * both. With one image attached and three URIs picked, maxAllowed is 2: the toast shows and
     * only the first two are taken.
     */
    private fun handlePickedUris(data: Intent) {
        val uris = mutableListOf<Uri>()
        data.data?.let { uris.add(it) }
        data.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { if (it !in uris) uris.add(it) }
            }
        }
        val maxAllowed = (3 - images.size).coerceAtLeast(0)
        if (uris.size > maxAllowed) {
            showToast(activity.getString(R.string.miro_feedback_max_image_tip, "3"))
        }
        uris.take(maxAllowed).forEach { uri ->
            val realPath = ImageSaver.getPathFromUri(activity, uri) ?: return@forEach
            val file = File(realPath)
            // The 5 MB limit (5 × 1024 × 1024 = 5,242,880 bytes) applies to the original file,
            // before compression.
            if (file.length() > 5 * 1024 * 1024) {
                showToast(activity.getString(R.string.splash_page_upload_failed))
                return@forEach
            }
            val image = com.dorridor.npc.ui.miro.settings.FeedbackDialog.FeedbackImage(filePath = realPath)
            images.add(image)
            enqueueUpload(image)
        }
        imageAdapter?.refresh()
        updateSubmitButton()
    }

    /**
     * Adding to a busy queue only appends; uploadNext returns until the current upload finishes.
     */
    private fun enqueueUpload(image: com.dorridor.npc.ui.miro.settings.FeedbackDialog.FeedbackImage) {
        uploadQueue.add(image)
        uploadNext()
    }

    /**
     * Takes the head without removing it. A file that no longer exists is marked failed and handed
     * to finishUpload so the queue moves on. Compression runs on an IO thread, and the request and
     * all state changes go back to the UI thread.
     */
    private fun uploadNext() {
        if (isUploading) return
        val next = uploadQueue.firstOrNull() ?: return
        uploadingImage = next
        val originalFile = File(next.filePath)
        if (!originalFile.exists()) {
            next.uploadStatus = 2
            imageAdapter?.refresh()
            finishUpload(next)
            return
        }
        runIOThread {
            val file = compressImage(originalFile)
            runUIThread {
                uploadImage(next, file)
            }
        }
    }

    /**
     * Decodes the file scaled to fit 800×800, writes it as JPEG at quality 80 to a uniquely named
     * cache file, and recycles the bitmap. It returns the original file when decoding yields null,
     * the output is empty, or any exception is thrown.
     */
    private fun compressImage(file: File): File = try {
        val bitmap = ImageLoader.decodeScaledBitmap(activity, file, 800, 800)
        if (bitmap != null) {
            val compressed = File(activity.cacheDir, "feedback_${UUID.randomUUID()}.jpg")
            compressed.outputStream().use { out ->
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
            }
            bitmap.recycle()
            if (compressed.exists() && compressed.length() > 0) compressed else file
        } else {
            file
        }
    } catch (_: Exception) {
        file
    }

    /**
     * After release, the Send state is re-checked and the next queued image starts.
     */
    private fun finishUpload(image: com.dorridor.npc.ui.miro.settings.FeedbackDialog.FeedbackImage) {
        // Only the image currently uploading may release the queue.
        if (image !== uploadingImage) return
        uploadingImage = null
        uploadQueue.remove(image)
        updateSubmitButton()
        uploadNext()
    }

    /**
     * settled is shared by the timeout and both callbacks, so only the first outcome acts: a
     * response after the 60-second timeout is ignored, and a timeout after a response finds
     * settled set. Both paths lead to retryUpload or finishUpload.
     */
    private fun uploadImage(
        image: com.dorridor.npc.ui.miro.settings.FeedbackDialog.FeedbackImage,
        file: File
    ) {
        if (!images.contains(image)) {
            finishUpload(image)
            return
        }
        // The MIME type follows the extension of the file actually sent, so a compressed file goes
        // out as JPEG and an uncompressed PNG keeps image/png.
        val mediaType = when (file.extension.lowercase()) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            else -> "image/jpeg"
        }.toMediaTypeOrNull()
        val requestBody = file.asRequestBody(mediaType)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        var settled = false
        val timeout = Runnable {
            if (!settled && image.uploadStatus == 0) {
                settled = true
                retryUpload(image, file)
            }
        }
        // Each attempt overwrites the entry for this localId, so cancelTimeout always removes the
        // latest timeout.
        pendingTimeouts[image.localId] = timeout
        handler.postDelayed(timeout, 60000)
        FileApiManager.INSTANCE.feedbackUploadImage(part, object : ApiCallback<BaseDataBean<FeedbackUploadResp>>() {
            override fun onFailed(e: Throwable) {
                if (settled) return
                settled = true
                cancelTimeout(image.localId)
                retryUpload(image, file)
            }

            override fun onSuccess(t: BaseDataBean<FeedbackUploadResp>) {
                if (settled) return
                settled = true
                cancelTimeout(image.localId)
                // A success response without a URL is handled like a failure.
                val url = t.data?.url
                if (!url.isNullOrEmpty()) {
                    image.retryCount = 0
                    image.imageUrl = url
                    image.uploadStatus = 1
                    imageAdapter?.refresh()
                    finishUpload(image)
                } else {
                    retryUpload(image, file)
                }
            }
        })
    }

    /**
     * Retries only while the network check passes, fewer than three retries have run, and the
     * image is still attached. Each retry waits 2 seconds, so the first failure moves retryCount
     * from 0 to 1, and a failure with retryCount at 3 marks the image failed: at most four
     * attempts. uploadingImage stays set during the delay, which holds back the rest of the queue.
     */
    private fun retryUpload(
        image: com.dorridor.npc.ui.miro.settings.FeedbackDialog.FeedbackImage,
        file: File
    ) {
        if (isCheckNetworkToast(false) && image.retryCount < 3 && images.contains(image)) {
            // retryCount returns to 0 only after a successful upload.
            image.retryCount++
            handler.postDelayed({
                if (images.contains(image)) {
                    uploadImage(image, file)
                } else {
                    finishUpload(image)
                }
            }, 2000)
            return
        }
        image.uploadStatus = 2
        imageAdapter?.refresh()
        finishUpload(image)
    }

    /**
     * The popup is rebuilt on every open from currentIssues, and the stored label is highlighted.
     * Choosing a row stores that label, restyles the field, closes the popup and re-checks Send.
     */
    private fun showIssuePopup() {
        popupWindow?.dismiss()
        val container = LinearLayout(activity)
        container.orientation = LinearLayout.VERTICAL
        container.setBackgroundResource(R.drawable.sp_feedback_popup_bg)
        val padding = activity.resources.getDimensionPixelSize(R.dimen.PX_16)
        container.setPadding(padding, padding, padding, padding)

        currentIssues.keys.forEach { issue ->
            val inflater = LayoutInflater.from(activity)
            val itemView = inflater.inflate(R.layout.item_feedback_issue_type, container, false)
            itemView.findViewById<TextView>(R.id.tv_issue_name).text = issue
            if (issue == selectedIssue) {
                itemView.setBackgroundResource(R.drawable.sp_feedback_popup_item_selected)
            }
            itemView.setOnClickListener {
                selectedIssue = issue
                binding!!.tvIssueValue.text = selectedIssue
                binding!!.tvIssueValue.setTextColor(
                    ContextCompat.getColor(activity, R.color.token_Black1)
                )
                popupWindow?.dismiss()
                updateSubmitButton()
            }
            container.addView(itemView)
        }

        // The negative x offset at showAsDropDown equals anchor width minus this width; a 600 px
        // anchor with a wider popup shifts it left by the difference.
        val width = activity.resources.getDimensionPixelSize(R.dimen.PX_476)
        popupWindow = PopupWindow(container, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            elevation = 10f
        }
        // Align the popup's right edge with the right edge of llIssueType.
        val anchor = binding!!.llIssueType
        popupWindow?.showAsDropDown(anchor, anchor.width - width, 0)
    }

    /**
     * Attachments do not affect this state; Send needs non-empty text and a label that belongs to
     * the current mode.
     */
    private fun updateSubmitButton() {
        val hasText = (binding!!.etContent.text?.length ?: 0) > 0
        val hasIssue = selectedIssue.isNotEmpty() && currentIssues.contains(selectedIssue)
        binding!!.tvSend.isEnabled = hasText && hasIssue
    }

    /**
     * Images still at status 0, including ones waiting for a retry, block submission. Text that is
     * only whitespace enables Send but stops here after trimming. Both submit paths dismiss the
     * loading dialog in either callback.
     */
    private fun onSubmitClick() {
        if (!isCheckNetworkToast()) return
        if (images.any { it.uploadStatus == 0 }) {
            showToast(activity.getString(R.string.memories_wait_files_uploaded))
            return
        }
        val content = binding!!.etContent.text.toString().trim()
        if (content.isEmpty()) return

        showLoadingDialog()
        if (isReport) {
            submitChatFeedback(content)
        } else {
            submitGeneralFeedback(content)
        }
    }

    /**
     * Only images with status 1 and a URL are sent, so failed uploads are dropped without notice.
     * A 250-character description is sent in full, with its first 100 characters as summary.
     */
    private fun submitGeneralFeedback(description: String) {
        val attachmentUrls = images
            .filter { it.uploadStatus == 1 && !it.imageUrl.isNullOrEmpty() }
            .map { it.imageUrl!! }
        val feedbackType = currentIssues[selectedIssue] ?: "other"
        val summary = description.take(100)
        val req = GeneralFeedbackReq(
            feedbackType,
            summary,
            description,
            attachmentUrls.toMutableList()
        )
        // On failure only the loading dialog closes; the sheet and its inputs stay, so the user
        // can send again.
        ApiManager.INSTANCE.submitGeneralFeedback(req, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                showToastSuccess(activity.getString(R.string.miro_feedback_send_success))
                mBottomSheetDialog.dismiss()
            }
        })
    }

    /**
     * The selected issue is sent as the single tag, while feedbackType is fixed to "dislike" and
     * source to "chat"; chatId and turnId come from showAiReport.
     */
    private fun submitChatFeedback(comment: String) {
        val feedbackType = currentIssues[selectedIssue] ?: "other"
        val params = linkedMapOf<String, Any?>(
            "chatId" to chatId,
            "turnId" to turnId,
            "feedbackType" to "dislike",
            "source" to "chat",
            "tags" to listOf(feedbackType),
            "comment" to comment
        )
        ApiManager.INSTANCE.miroAiChatFeedback(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()
                showToastSuccess(activity.getString(R.string.miro_feedback_send_success))
                mBottomSheetDialog.dismiss()
            }
        })
    }
}
