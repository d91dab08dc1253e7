/*
 * Shows the results of AI sticker generation in a bottom sheet and lets the user rename, select,
 * save or regenerate them. show() stores the request data, starts a status timer when a request id
 * is given, and registers a progress observer. It then renders and sends one status query right
 * away. When a status reply arrives, the generated sticker is added to StickerGenerateHelper,
 * polling stops and the view is redrawn. Rendering always reads the display list, the selection
 * and the progress from the StickerGenerateHelper singleton. It shows one sticker in a single
 * view, or several in a two-column grid. The dialog itself holds only the request inputs, the
 * polling job and the confirm dialog, and dismissing the sheet removes the observer and stops
 * polling.
 */
package com.dorridor.npc.im.sticker.dialog

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.sticker.IDBEmojiPack
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setVisible
import com.dorridor.npc.im.dialog.CommonInputDialog
import com.dorridor.npc.im.onboard.CommonConfirmDialog
import com.dorridor.npc.im.sticker.StickerGenerateHelper
import com.dorridor.npc.im.sticker.StickerUtils
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import app.base.BottomDialogBinding
import app.binding.DialogGenerateStickerRespBinding
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GenerateStickerRespDialog(val activity: BaseActivity): BaseBottomSheetDialog()
    , BottomDialogBinding<DialogGenerateStickerRespBinding> {
    private val TAG = "AiGenerateStickerDialog"
    /**
     * Key under which the polling timer is registered with TimerManager; start and cancel must use
     * the same key or cancel would leave the poll running.
     */
    private final val GENERATE_STICKER_STATUS_TIMER = "generate_sticker_status_timer"

    override var binding: DialogGenerateStickerRespBinding? = null

    /**
     * initAdapter and initListener dereference binding with !!, so they run only after
     * initBottomDialog; dragging is turned off for the sheet.
     */
    init {
        mBottomSheetDialog = initBottomDialog(activity)
        mBottomSheetDialog.setDraggable(false)

        initAdapter()
        initListener()
    }

    override fun initBinding() {
        binding = DialogGenerateStickerRespBinding.inflate(activity.layoutInflater)
    }

    /**
     * These inputs are set by show() and again by the regenerate callback, and are passed back
     * into AiGenerateStickerDialog to prefill it; mContent is also the quoted prompt in single
     * mode.
     */
    private var mGenerateType: AiGenerateType? = null
    private var mContent: String? = null
    private var mImgUrl: String? = null
    private var mRequestId: String? = null

    /**
     * Kept so that a second close attempt while a confirm dialog is showing returns instead of
     * stacking another one.
     */
    private var mConfirmDialog: CommonConfirmDialog? = null

    /**
     * Updates only when the first shown item is still generating. In grid mode it writes straight
     * into the view holder at position 0 instead of rebinding; if that row is not laid out, the
     * holder is null and the update is skipped. A value of 42 shows as "42%".
     */
    private var progressObserver = Observer<Int> { progress ->
        val showGenerateList = StickerGenerateHelper.INSTANCE.getShowGenerateList()
        if (showGenerateList.isNotEmpty() && showGenerateList.first().isGenerating) {
            if (showGenerateList.size > 1) {
                val holder = this@GenerateStickerRespDialog.binding!!.multipleGenerate.findViewHolderForLayoutPosition(0) as? BindingAdapter.BindingViewHolder
                holder?.findView<TextView>(R.id.tv_progress)?.let {textView ->
                    textView.text = "$progress%"
                }
            } else {
                binding!!.generateProgress.text = "$progress%"
            }
        }
    }

    /**
     * Stops both the recurring timer and any request still in flight.
     */
    private fun cancelGetStatusTimer() {
        TimerManager.cancel(GENERATE_STICKER_STATUS_TIMER)
        clearJob()
    }

    /**
     * Resetting the start time to 0 lets the next getGenerateStatus call send a new request at
     * once.
     */
    private fun clearJob() {
        getGenerateStatusJob?.dispose()
        getGenerateStatusJob = null
        getGenerateStatusStartTime = 0L
    }

    private var getGenerateStatusJob: Disposable? = null
    private var getGenerateStatusStartTime: Long = 0L

    /**
     * Called on every timer tick and once from show(). If a request started at t=0 is still
     * pending, ticks at 3000 and 9000 ms return early (9000 <= 10000), while a tick at 12000 ms
     * disposes it and sends a new one.
     */
    private fun getGenerateStatus() {
        if (mRequestId.isNullOrEmpty()) return

        val ts = System.currentTimeMillis()
        // A running request is only replaced once it is older than 10 seconds
        if (getGenerateStatusJob != null) {
            if (ts - getGenerateStatusStartTime <= TimeUnit.SECONDS.toMillis(10)) {
                return
            } else {
                getGenerateStatusJob?.dispose()
                getGenerateStatusJob = null
            }
        }
        // The start time is taken before the request is sent, so the 10-second age check measures
        // from dispatch.
        getGenerateStatusStartTime = System.currentTimeMillis()
        val param = mutableMapOf<String, Any?>()
        param["requestId"] = mRequestId

        getGenerateStatusJob = ApiManager.INSTANCE.createStickerStatus(param, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                clearJob()
            }

            // org.json optInt returns 0 for a missing key, and a null data gives a null status;
            // both fall into the else branch, which ends polling. A status of 1 or 2 without
            // stickerInfo only clears the job, so the next tick asks again.
            override fun onSuccess(bean: JSONObjectRespBean) {
                val status: Int? = bean.data?.optInt("status")
                if (status == 1 || status == 2) {
                    val stickerInfo = bean.data?.optJSONObject("stickerInfo")
                    if (stickerInfo == null) {
                        clearJob()
                    } else {
                        // The sticker is added to the helper before polling stops and the
                        // generating flag is released, so the redraw in showGenerateResult already
                        // lists it.
                        val sticker = DBEmojiPack(bean.data?.optJSONObject("stickerInfo"))
                        StickerGenerateHelper.INSTANCE.addGeneratedSticker(sticker)
                        cancelGetStatusTimer()
                        StickerGenerateHelper.INSTANCE.releaseGenerating()
                        showGenerateResult()
                    }
                } else {
                    showGenerateResult()
                    cancelGetStatusTimer()
                    StickerGenerateHelper.INSTANCE.releaseGenerating()
                }
            }
        }, activity)
    }
    
    @SuppressLint("SetTextI18n")
    private fun initResp() {
        val showGenerateList = StickerGenerateHelper.INSTANCE.getShowGenerateList()
        if (showGenerateList.isEmpty()) {
            return
        }
        val isMultiple = showGenerateList.size > 1
        binding!!.singleGenerate.visibility = (!isMultiple).setGone()
        binding!!.multipleGenerate.visibility = isMultiple.setGone()
        binding!!.selectCount.visibility = isMultiple.setGone()

        binding!!.generateNew.isEnabled = StickerGenerateHelper.INSTANCE.isCanGenerate()

        var title = activity.getString(R.string.emoji_generate_stickers)
        if (isMultiple) {
            title += " (${showGenerateList.size}/4)"
        }

        binding!!.toolBar.apply {
            setTitleText(title)
        }

        // In grid mode it returns here, so the single-view prompt, the failed label and the
        // progress text are left as they were.
        if (isMultiple) {
            mAdapter.models = showGenerateList
            return
        }

        val pack = showGenerateList.first()
        binding!!.respTime.setVisible(pack.isGenerating)
        // While generating, the prompt is shown in quotes without the edit icon, and "10" is
        // passed into the estimated-time string.
        if (pack.isGenerating) {
            binding!!.respPrompt.text = "\" $mContent \""
            binding!!.respPrompt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding!!.respTime.text =
                activity.getString(R.string.emoji_task_estimated_time, "10")
            binding!!.respSticker.setImageResource(R.drawable.sp_sticker_generating)
        } else {
            ImageLoader.loadImage(activity, pack.getStickerUrl(true), binding!!.respSticker)
            binding!!.respPrompt.text = pack.name
            val drawable = ContextCompat.getDrawable(activity, R.drawable.icon_sticker_generate_edit_name)
            binding!!.respPrompt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
        binding!!.generateFailed.visibility = StickerGenerateHelper.INSTANCE.isGenerateFailed().setGone()

        // This uses the helper's overall generating flag, not pack.isGenerating; when that flag is
        // true, the placeholder replaces any image loaded above.
        setTvProgress(StickerGenerateHelper.INSTANCE.isGenerating())
    }

    private fun setTvProgress(isVisibility: Boolean) {
        binding!!.generateProgress.visibility = isVisibility.setGone()
        if (isVisibility) {
            binding!!.respSticker.setImageResource(R.drawable.sp_sticker_generating)
        }
    }

    private lateinit var mAdapter: BindingAdapter

    private fun initAdapter() {
        // Two columns; models are set only from initResp in grid mode.
        mAdapter = binding!!.multipleGenerate.grid(2)
            .setup {
                addType<IDBEmojiPack>(R.layout.item_generate_sticker_resp)
                // Handles selection toggles as a partial update, so the sticker image is not
                // reloaded.
                onPayload { payloads ->
                    if (PAYLOAD_SELECT_STATUS in payloads) {
                        getModelOrNull<DBEmojiPack>()?.let { pack ->
                            val ivSelect = findView<ImageView>(R.id.iv_select)
                            ivSelect.visibility = (!pack.isGenerating).setGone()

                            if (!pack.isGenerating) {
                                ivSelect.setImageResource(
                                    if (pack.isSelected) R.drawable.icon_sticker_setting_selected else R.drawable.icon_sticker_setting_unselected
                                )
                            }
                        }
                    }
                }
                onBind {
                    getModelOrNull<DBEmojiPack>()?.let { pack ->
                        val ivSticker = findView<ImageFilterView>(R.id.iv_sticker)

                        if (pack.isGenerating) {
                            ivSticker.setImageResource(R.drawable.sp_sticker_generating)
                        } else {
                            ImageLoader.loadImage(activity, pack.getStickerUrl(true), ivSticker)
                        }
                        val tvProgress = findView<TextView>(R.id.tv_progress)
                        // The progress text shows only on the generating item while the helper
                        // still reports generation.
                        val needVisibility = pack.isGenerating && StickerGenerateHelper.INSTANCE.isGenerating()
                        tvProgress.visibility = needVisibility.setGone()
                        if (needVisibility) {
                            tvProgress.text = "${StickerGenerateHelper.INSTANCE.getGenerateProgress()}%"
                        }

                        val tvName = findView<TextView>(R.id.tv_name)
                        if (pack.isGenerating) {
                            tvName.text = "\" ${StickerGenerateHelper.INSTANCE.content} \""
                            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        } else {
                            tvName.text = pack.name ?: ""
                            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null, null, ContextCompat.getDrawable(context, R.drawable.icon_sticker_generate_edit_name), null
                            )
                        }

                        val tvFailed = findView<TextView>(R.id.tv_failed)
                        // The failed label appears only on the generating placeholder item when
                        // the helper reports a failure.
                        tvFailed.visibility = (pack.isGenerating && StickerGenerateHelper.INSTANCE.isGenerateFailed()).setGone()

                        val ivSelect = findView<ImageView>(R.id.iv_select)
                        ivSelect.visibility = (!pack.isGenerating).setGone()
                        if (!pack.isGenerating) {
                            ivSelect.setImageResource(
                                if (pack.isSelected) R.drawable.icon_sticker_setting_selected else R.drawable.icon_sticker_setting_unselected
                            )
                        }
                    }
                }
                onClick(R.id.tv_name) {
                    getModelOrNull<DBEmojiPack>()?.let { pack ->
                        showEditNameDialog(pack)
                    }
                }
                // Items still generating cannot be selected. A toggle flips isSelected in place
                // and notifies with PAYLOAD_SELECT_STATUS, so only the onPayload block runs; then
                // the count and the done button are refreshed.
                onFastClick(R.id.iv_sticker) {
                    getModelOrNull<DBEmojiPack>()?.let { pack ->
                        if (pack.isGenerating) return@onFastClick

                        pack.isSelected = !pack.isSelected
                        notifyItemChanged(bindingAdapterPosition, PAYLOAD_SELECT_STATUS)
                        refreshSelectCount()
                    }
                }
            }
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            if (ClickGuard.isFastClick()) return@setOnClickBack
            performClose()
        }

        // Renaming from the single-view prompt edits the first listed item and is blocked while
        // generation runs.
        binding!!.respPrompt.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (StickerGenerateHelper.INSTANCE.isGenerating()) {
                return@setOnClickListener
            }
            StickerGenerateHelper.INSTANCE.getShowGenerateList().firstOrNull()
                ?.let {
                    showEditNameDialog(it)
                }
        }
        // Builds one map per selected sticker, sent as stickerId and name. Two selected stickers
        // give a stickerInfos list of two maps; an empty selection sends nothing.
        binding!!.generateDone.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val selectedList = StickerGenerateHelper.INSTANCE.getSelectedList()
            if (selectedList.isEmpty()) return@setOnClickListener

            val param = mutableMapOf<String, Any?>()
            val stickerInfos = mutableListOf<MutableMap<String, Any?>>()
            selectedList.forEach {
                val sticker = mutableMapOf<String, Any?>()
                sticker["stickerId"] = it.realStickerId
                sticker["name"] = it.name
                stickerInfos.add(sticker)
            }
            param["stickerInfos"] = stickerInfos
            StickerUtils.saveAiStickers(activity, param)
        }
        // The current polling and the generating flag are released before the new dialog opens.
        // Its callback stores the new inputs, restarts polling through setMRequestId and redraws.
        binding!!.generateNew.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            releaseCurrentSticker()
            AiGenerateStickerDialog(activity).show(mGenerateType, mContent, mImgUrl) {generateType, content, imgUrl, requestId ->
                mGenerateType = generateType
                mContent = content
                mImgUrl = imgUrl
                setMRequestId(requestId)
                showGenerateResult()
            }
        }

        // Returning true consumes the back key, so the sheet is not dismissed directly and
        // performClose decides. Back arrives for both key down and key up, and the isShowing check
        // stops a second confirm dialog.
        mBottomSheetDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                performClose()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Dismissal removes the observer and stops polling, so no progress or status callback
        // touches the binding afterwards.
        mBottomSheetDialog.setOnDismissListener {
            removeObserver()
            cancelGetStatusTimer()
        }
    }

    private fun releaseCurrentSticker() {
        cancelGetStatusTimer()
        StickerGenerateHelper.INSTANCE.releaseGenerating()
    }

    /**
     * The new name is written onto the pack object itself; empty input is ignored and input is
     * limited to 50 characters.
     */
    private fun showEditNameDialog(sticker: DBEmojiPack) {
        CommonInputDialog(activity).apply {
            initData(activity.getString(R.string.emoji_edit_sticker_name), sticker.name)
            setMaxLength(50)
            setOkBtn(activity.getString(R.string.common_btn_done)) { text ->
                if (!text.isNullOrEmpty()) {
                    sticker.name = text
                    showGenerateResult()
                }
            }
            show()
        }
    }

    /**
     * While generating, confirming only closes all dialogs. If generated results exist, confirming
     * first discards them with release(). With neither, it closes at once.
     */
    private fun performClose() {
        if (StickerGenerateHelper.INSTANCE.isGenerating()) {
            if (mConfirmDialog != null && mConfirmDialog!!.isShowing()) {
                return
            }
            mConfirmDialog = CommonConfirmDialog(activity).apply {
                initData(null, activity.getString(R.string.emoji_configm_close_generate))
                setCancelBtn(activity.getString(R.string.common_btn_cancel))
                setOkBtn(activity.getString(R.string.emoji_close_now)) {
                    activity.cancelAllDialog()
                }
            }
            mConfirmDialog!!.show()
        } else if (StickerGenerateHelper.INSTANCE.generatedList.isNotEmpty()) {
            if (mConfirmDialog != null && mConfirmDialog!!.isShowing()) {
                return
            }
            mConfirmDialog = CommonConfirmDialog(activity).apply {
                initData(null, activity.getString(R.string.emoji_toast_leave))
                setCancelBtn(activity.getString(R.string.common_btn_cancel))
                setOkBtn(activity.getString(R.string.emoji_leave_now)) {
                    StickerGenerateHelper.INSTANCE.release()
                    activity.cancelAllDialog()
                }
            }
            mConfirmDialog!!.show()
        } else {
            activity.cancelAllDialog()
        }
    }

    /**
     * The observer is registered before the first render, so progress emitted from then on reaches
     * the view.
     */
    private fun initView() {
        initObserver()
        showGenerateResult()
    }

    /**
     * Observing with the activity as lifecycle owner ties delivery to the activity, not to this
     * sheet; removeObserver on dismiss covers the sheet.
     */
    override fun initObserver() {
        StickerGenerateHelper.INSTANCE.generateProgressLiveData.observe(activity, progressObserver)
    }

    override fun removeObserver() {
        StickerGenerateHelper.INSTANCE.generateProgressLiveData.removeObserver(progressObserver)
    }

    private fun showGenerateResult() {
        initResp()
        refreshSelectCount()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSelectCount() {
        val selectCount = StickerGenerateHelper.INSTANCE.getSelectedList().size
        var title = activity.getString(R.string.chat_select_multiple_title)
        if (selectCount > 0) {
            title += " $selectCount"
        }
        binding!!.selectCount.text = title
        binding!!.generateDone.isEnabled = selectCount > 0
    }

    /**
     * A null or empty id starts no timer but also does not stop one already running.
     */
    private fun setMRequestId(requestId: String?) {
        mRequestId = requestId
        if (!mRequestId.isNullOrEmpty()) {
            startGetStatusTimer()
        }
    }

    /**
     * Registers getGenerateStatus under the timer key with 3000 ms; the 10-second guard in
     * getGenerateStatus keeps overlapping ticks from stacking requests.
     */
    private fun startGetStatusTimer() {
        TimerManager.start(GENERATE_STICKER_STATUS_TIMER, 3000L, {
            getGenerateStatus()
        })
    }

    /**
     * The order matters: inputs and the timer are set first, then the observer and the render,
     * then one immediate status query so the first result does not wait for a tick, and finally
     * the sheet is shown.
     */
    fun show(generateType: AiGenerateType?, content: String?, imgUrl: String? = null
             , requestId: String? = null) {
        mGenerateType = generateType
        mContent = content
        mImgUrl = imgUrl
        setMRequestId(requestId)
        initView()
        getGenerateStatus()
        mBottomSheetDialog.show()
    }

    companion object {
        /**
         * Payload passed with notifyItemChanged so that only the selection icon is rebound.
         */
        const val PAYLOAD_SELECT_STATUS = "select_status"
    }
}
