/*
 * Runs a bottom-sheet form that sends a text prompt, an optional style and an optional reference
 * image to the server to create a sticker. Construction inflates the layout, builds the sheet and
 * then wires the style list, the listeners and the initial input position. The show overload with
 * arguments preloads that state before the sheet opens. A generate click checks payment access,
 * releases the helper's generating flag and calls generateSticker. On success that call registers
 * the request with StickerGenerateHelper and either opens a result dialog or passes the result to
 * the caller's block. Keyboard callbacks expand the sheet and lift the generate button above the
 * keyboard.
 */
package com.dorridor.npc.im.sticker.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardAnimationListener
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.sticker.StickerGenerateHelper
import com.dorridor.npc.im.sticker.StickerUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import app.binding.AiGenerateStickerDialogBinding
import feature.AiAssistantQueryType
import kotlin.math.max
import pay.PayStatusManager
import recycler.bindAdapter
import recycler.setupRvConfig
import app.base.BottomDialogBinding
import loading.showLoadingDialog

class AiGenerateStickerDialog(val activity: BaseActivity) : BaseBottomSheetDialog(),
    BottomDialogBinding<AiGenerateStickerDialogBinding> {
    private val TAG: String = "AiGenerateStickerDialog"

    //当前页面的选中类型
    private var mSelectedGenerateType: AiGenerateType? = null

    //参考图片的网络地址
    private var mImgUrl: String? = null

    //生成sticker时的回调
    private var mGenerateBlock: ((type: AiGenerateType?, stCode: String?, imgUrl: String?, requestId: String?) -> Unit)? =
        null

    //输入框距离顶部的距离
    private var mEtTop = 0

    override fun initBinding() {
        binding = AiGenerateStickerDialogBinding.inflate(activity.layoutInflater)
    }

    /**
     * Every method here dereferences binding with !!, so it must already hold the inflated layout
     * when the init block's setup calls run.
     */
    override var binding: AiGenerateStickerDialogBinding? = null

    /**
     * The sheet is created first because the listeners and the callbacks refer to
     * mBottomSheetDialog.
     */
    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initAdapter()
        initListener()
        initView()
    }

    /**
     * 向上偏移界面
     */
    private fun checkBottom(isShowKeyboard: Boolean, keyboardHeight: Int) {
        if (isShowKeyboard) {
            val location = IntArray(2)
            binding!!.etGenerateContent.getLocationOnScreen(location)
            this.mEtTop = location[1]
        }

        Logger.d(TAG, "activity.window Keyboard height: $keyboardHeight")

        val space =
            keyboardHeight - GlobalStatusHelper.INSTANCE.getNavBarH(activity) + activity.resources
                .getDimensionPixelOffset(R.dimen.padding_Large)

        val btnGenerateParams = binding!!.btnGenerate.layoutParams
        (btnGenerateParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = max(
                activity.resources.getDimensionPixelOffset(R.dimen.padding_Large),
                space
            )
        }
        // The changed margin only takes effect after a new layout pass.
        binding!!.btnGenerate.requestLayout()
    }

    /**
     * 清空图片
     */
    private fun clearImg() {
        // Clearing the URL also stops later requests from sending editFileUrl.
        mImgUrl = null
        binding!!.ivImg.setImageResource(R.drawable.icon_ai_generate_sticker_img)
        binding!!.ivImgClear.visibility = false.setGone()
    }

    /**
     * 生成Sticker
     */
    private fun generateSticker(generateType: AiGenerateType?, content: String) {
        // Returns silently while the helper reports an active generation. The generate button
        // releases that flag just before it calls here.
        if (StickerGenerateHelper.INSTANCE.isGenerating()) {
            return
        }

        val callback = object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                // The loading dialog opened before the request is closed on both the failure path
                // and the success path.
                activity.dismissLoadingDialog()

                var details = t.data

                // requestId stays null when the response carries no data object.
                var requestId = details?.optString("requestId")


                // mImgUrl is read when the response arrives, not when the request was sent.
                StickerGenerateHelper.INSTANCE.startGenerate(requestId, generateType, content, mImgUrl)

                // Without a caller block, a result dialog opens on top and this sheet stays open.
                // With a block, the result goes to the caller and the sheet closes.
                if (mGenerateBlock == null) {
                    GenerateStickerRespDialog(activity).show(
                        generateType, content, mImgUrl, requestId
                    )
                } else {
                    mGenerateBlock?.invoke(
                        generateType, content, mImgUrl, requestId
                    )

                    mBottomSheetDialog.dismiss()
                }
            }
        }

        var params = mutableMapOf<String, Any>()
        params["prompt"] = content
        // style is sent only when the user has selected a type.
        generateType?.run {
            params["style"] = type
        }

        // The reference image is attached only when a non-empty URL is set.
        if (!mImgUrl.isNullOrEmpty()) {

            params["editFileUrl"] = mImgUrl!!
        }


        activity.showLoadingDialog()
        ApiManager.INSTANCE.createSticker(params, callback, activity)
    }

    private fun initAdapter() {
        // Each item shows its icon and name, and shows a check mark only when it equals
        // mSelectedGenerateType. A click replaces the selection and redraws every item, so at most
        // one mark is visible. The models are all enum entries in declaration order.
        binding!!.rvGenerateType.setupRvConfig(RecyclerView.HORIZONTAL).bindAdapter {

            addType<AiGenerateType>(R.layout.item_generate_type)

            onBind {
                var currentType = getModel<AiGenerateType>()
                findView<ImageFilterView>(R.id.iv_generate_type).setImageResource(currentType.typeIcon)
                findView<ImageView>(R.id.iv_selected).visibility = (currentType == mSelectedGenerateType).setGone()
                findView<TextView>(R.id.tv_generate_type).text = currentType.typeStr
            }

            onFastClick(R.id.fl_generate_type) {
                // A click on an item without a model is ignored.
                var currentType =
                    this.getModelOrNull<AiGenerateType>() ?: return@onFastClick
                mSelectedGenerateType = currentType
                notifyDataSetChanged()
            }
        }.models = AiGenerateType.entries
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        binding!!.ivImg.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // A null or empty picker result keeps the image that was already shown.
            StickerUtils.openSelectImg(activity) {
                if (!it.isNullOrEmpty()) {
                    mImgUrl = it
                    showImg()
                }
            }
        }

        binding!!.ivImgClear.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            clearImg()
        }


        binding!!.btnGenerate.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // When generation is not allowed, canUseEmojiGeneration is asked to show its own
            // dialog, and this click does nothing further.
            if (PayStatusManager.getInstance().canUseEmojiGeneration(activity, isShowDialog = true, type = AiAssistantQueryType.AI_STICKER.typeCode)){
                RxKeyboardTool.hideSoftInput(binding!!.etGenerateContent)

                //释放当前的生成状态
                StickerGenerateHelper.INSTANCE.releaseGenerating()

                // The prompt is trimmed before it is sent. The button's enabled state depends on
                // the untrimmed text being non-blank.
                generateSticker(
                    mSelectedGenerateType, binding!!.etGenerateContent.text.toString().trim()
                )

            }


        }




        binding!!.etGenerateContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The button is enabled only while the input has non-blank text. Because setText
                // in show(...) also triggers this watcher, the button follows preloaded content.
                binding!!.btnGenerate.isEnabled = !binding!!.etGenerateContent.text.isNullOrBlank()
            }

        })

        binding!!.rlGenerateContent.setOnClickListener {
            RxKeyboardTool.hideSoftInput(binding!!.etGenerateContent)
        }





        // When the keyboard appears while the sheet is collapsed, the sheet expands so the input
        // stays visible.
        activity.window.setOnKeyboardListener { isShowKeyboard, keyboardHeight ->
            if (isShowKeyboard && !mBottomSheetDialog.isExpanded()) {
                //自动展开
                mBottomSheetDialog.setExpanded(true)
            }
        }

        // Keyboard animations from both the dialog window and the activity window feed the same
        // margin adjustment.
        mBottomSheetDialog.window.setOnKeyboardAnimationListener { isShowKeyboard, keyboardHeight ->
            checkBottom(isShowKeyboard, keyboardHeight)
        }

        activity.window.setOnKeyboardAnimationListener { isShowKeyboard, keyboardHeight ->
            checkBottom(isShowKeyboard, keyboardHeight)
        }
    }

    private fun initView() {
        //拿到输入框的位置
        binding!!.etGenerateContent.post {
            val location = IntArray(2)
            binding!!.etGenerateContent.getLocationOnScreen(location)
            this.mEtTop = location[1]
        }
    }

    private fun showImg() {
        // The default picker icon serves as both placeholder and error image, so a failed load
        // looks like no image.
        ImageLoader.load(
            activity,
            mImgUrl,
            binding!!.ivImg,
            placeholderImgRes = R.drawable.icon_ai_generate_sticker_img,
            errorImgRes = R.drawable.icon_ai_generate_sticker_img
        )

        binding!!.ivImgClear.visibility = true.setGone()
    }

    fun show() {
        mBottomSheetDialog.show()
    }

    /**
     * Sets the callback, selection, prompt and image before it opens the sheet. A null block means
     * the success path opens a result dialog.
     */
    fun show(
        generateType: AiGenerateType?,
        content: String?,
        imgUrl: String? = null,
        block: ((type: AiGenerateType?, stCode: String?, imgUrl: String?, requestId: String?) -> Unit)? = null
    ) {
        this.mGenerateBlock = block
        this.mSelectedGenerateType = generateType
        binding!!.etGenerateContent.setText(content)
        if (!content.isNullOrBlank()) {
            binding!!.etGenerateContent.setSelection(content.length)
        }
        // A blank imgUrl leaves any previously chosen image in place.
        if (!imgUrl.isNullOrBlank()) {
            mImgUrl = imgUrl
            showImg()
        }
        val generatedList = StickerGenerateHelper.INSTANCE.generatedList
        // The title counts the next sticker out of 4. For example, with 2 already generated it
        // reads "(3/4)".
        binding!!.toolBar.setTitleText(
            if (generatedList.isNotEmpty()) "${activity.getString(R.string.emoji_generate_stickers)} (${generatedList.size + 1}/4)"
            else activity.getString(R.string.emoji_generate_stickers)
        )
        show()
    }
}
