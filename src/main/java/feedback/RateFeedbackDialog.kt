/*
 * Bottom-sheet dialog where the user types feedback text and submits it with device details and an
 * account id. The constructor inflates the binding, builds the sheet around its root, wires
 * listeners and, after layout, records where the input sits on screen. While the soft keyboard
 * animates, the inset callback refreshes that position. It then shrinks the input's maximum height
 * and places a hide-keyboard arrow above the keyboard. The fields screenY and maxHeight carry
 * state between these steps. Submitting shows a loading dialog, and the API callback clears it
 * and, on success, closes the sheet.
 */
package feedback

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.DialogRateFeedbackBinding
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import app.log.Logger
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import loading.showLoading
import navbar.NavBarHelper
import kotlin.math.max
import kotlin.math.min

/**
 * @Description 评分反馈弹窗
 */
class RateFeedbackDialog constructor(private val activity: BaseActivity) : BaseBottomSheetDialog(),
    IBinding<DialogRateFeedbackBinding> {
    /**
     * Filled by initBinding in the constructor; every getBinding()!! call below relies on this
     * having happened first.
     */
    override var binding: DialogRateFeedbackBinding? = null

    /**
     * Despite its name, this is the largest keyboard height handled so far, not a view height; it
     * starts at 0.
     */
    private var maxHeight = 0
    /**
     * Top edge of the input on screen, in pixels, used by adjustContentHeight.
     */
    private var screenY = 0

    /**
     * Order matters: the binding must exist before the sheet is built from its root, and the
     * listeners use the sheet, so they come after it.
     */
    init {
        initBinding()
        mBottomSheetDialog =
            BottomSheetDialog2(
                activity,
                getBinding()!!.root,
                canceledOnTouchOutside = true
            )

        mBottomSheetDialog.behavior.apply {
            setSkipCollapsed(true)
        }

        initListener()
        initView()
    }

    /**
     * The JVM name avoids a clash with the setter that the binding property already generates.
     */
    @JvmName("assignBinding")
    fun setBinding(b: DialogRateFeedbackBinding?) {
        binding = b
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        getBinding()!!.apply {
            toolBar.setOnClickBack {
                mBottomSheetDialog.dismiss()
            }
            btnSubmit.setOnClickListener {
                submitFeedback()
            }

            etFeedbackContent.setOnFocusChangeListener { view, hasFocus ->
                //焦点改变时更新背景
                updateInputBackground(view, hasFocus)
            }
            etFeedbackContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // Submit stays disabled while the text is empty or whitespace only.
                override fun afterTextChanged(s: Editable?) {
                    btnSubmit.isEnabled = !etFeedbackContent.text.isNullOrBlank()
                }
            })
            // Tapping the content area or the down arrow only hides the keyboard, leaving the
            // sheet open.
            rlFeedbackContent.setOnClickListener {
                RxKeyboardTool.hideSoftInput(etFeedbackContent)
            }

            ivFeedbackDown.setOnClickListener {
                RxKeyboardTool.hideSoftInput(etFeedbackContent)
            }

            // The sheet is expanded whenever the keyboard appears so the input can move up with
            // it.
            activity.window.setOnKeyboardListener { isShow, _ ->
                if (isShow && !mBottomSheetDialog.isExpanded()) {
                    mBottomSheetDialog.setExpanded(true)
                }
            }

            // This mode still lets child views get the animation callbacks; if the dialog has no
            // window yet, no callback is installed.
            mBottomSheetDialog.window?.decorView?.let { decorView ->
                ViewCompat.setWindowInsetsAnimationCallback(
                    decorView,
                    object : WindowInsetsAnimationCompat.Callback(
                        WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
                    ) {
                        override fun onProgress(
                            insets: WindowInsetsCompat,
                            runningAnimations: List<WindowInsetsAnimationCompat>
                        ): WindowInsetsCompat {
                            // This runs on each animation frame, so the bottom IME inset grows
                            // gradually from 0 to the full keyboard height while it shows.
                            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                            val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

                            // 键盘可见时，重新记录输入框的 Y 坐标
                            if (isVisible) {
                                val location = IntArray(2)
                                getBinding()!!.etFeedbackContent.getLocationOnScreen(location)
                                screenY = location[1]
                            }

                            onKeyboardHeight(imeHeight)

                            Logger.log("RateFeedbackDialog", "Keyboard height: $imeHeight")

                            // For example, with a 900 px keyboard and a 120 px navigation bar, the
                            // margin is 780 px plus the PX_20 offset; the arrow shows only when
                            // that exceeds PX_136.
                            val bottomMargin =
                                imeHeight - NavBarHelper.getNavBarHeight(activity) + activity.resources.getDimensionPixelOffset(
                                    R.dimen.PX_20
                                )
                            val isShowDown =
                                bottomMargin > activity.resources.getDimensionPixelOffset(R.dimen.PX_136)

                            // The margin is never set below PX_136, so the arrow keeps a minimum
                            // distance from the bottom.
                            getBinding()!!.ivFeedbackDown.visibility = isShowDown.setGone()
                            (getBinding()!!.ivFeedbackDown.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                                max(
                                    activity.resources.getDimensionPixelOffset(R.dimen.PX_136),
                                    bottomMargin
                                )
                            // Because the layout params were changed in place, a new layout pass
                            // is needed for the margin to apply.
                            getBinding()!!.ivFeedbackDown.requestLayout()
                            // The insets are passed on unchanged so other views still receive
                            // them.
                            return insets
                        }
                    })
            }
        }
    }

    private fun initView() {
        // Posting defers the reading until after layout, when the view has a real on-screen
        // position.
        getBinding()!!.etFeedbackContent.post {
            recordContentY()
        }
    }

    /**
     * 记录输入框在屏幕中的位置
     */
    private fun recordContentY() {
        val location = IntArray(2)
        getBinding()!!.etFeedbackContent.getLocationOnScreen(location)
        screenY = location[1]
    }

    @SuppressLint("SetTextI18n")
    private fun onKeyboardHeight(height: Int) {
        adjustContentHeight(height)
    }

    /**
     * 根据键盘高度，动态调整输入框的最大高度
     * 具体计算：屏幕高度 - 输入框Y坐标 - 键盘高度 - PX_120，且不超过当前最大高度
     * @param keyboardHeight 键盘高度
     */
    fun adjustContentHeight(keyboardHeight: Int) {
        if (keyboardHeight < maxHeight) return
        maxHeight = keyboardHeight
        val root = getBinding()!!.etFeedbackContent
        root.maxHeight = min(
            getBinding()!!.etFeedbackContent.maxHeight,
            activity.getRealPoint().y - screenY - keyboardHeight - activity.resources.getDimensionPixelOffset(
                R.dimen.PX_120
            )
        )
    }

    /**
     * Blank text after trimming returns silently. Otherwise the request carries the text, account
     * id, brand and model joined by one space, and the OS version.
     */
    fun submitFeedback() {
        val description = getBinding()!!.etFeedbackContent.text?.toString()?.trim()
        if (description.isNullOrBlank()) return

        val req = FeedBackReq()
        req.description = description

        req.tankaId = AccountManager.instance.tankaId
        req.model = DeviceIdProvider.getInstance(App.appContext).getBrand() +
                " " + DeviceIdProvider.getInstance(App.appContext).getModel()

        req.systemVersion = DeviceIdProvider.getInstance(App.appContext).getOsVersion()
        req.tankaId = AccountManager.instance.tankaId

        // Both callbacks dismiss the loading dialog. Only success closes the sheet, so after a
        // failure the typed text stays for another try.
        activity.showLoading()

        ApiManager.INSTANCE.feedBack(req, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                showToast(
                    R.string.common_btn_submitted,
                    R.drawable.icon_toast_success
                )
                activity.dismissLoadingDialog()
                mBottomSheetDialog.dismiss()
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToast(R.string.dms_feedback_submit_failed)
            }
        })
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        // Inflated without a parent; the sheet receives the root directly.
        setBinding(DialogRateFeedbackBinding.inflate(activity.layoutInflater))
    }

    /**
     * The JVM name avoids a clash with the getter generated for the binding property.
     */
    @JvmName("bindingValue")
    fun getBinding(): DialogRateFeedbackBinding? {
        return binding
    }

    fun show() {
        mBottomSheetDialog.show()
    }

    companion object {
        /**
         * This is static, so it changes only the given view, switching its background between the
         * activated and normal shapes as focus changes.
         */
        private fun updateInputBackground(view: View, isActived: Boolean) {
            view.setBackgroundResource(
                if (isActived) {
                    R.drawable.sp_rate_feedback_input_bg_activated
                } else {
                    R.drawable.sp_rate_feedback_input_bg_normal
                }
            )
        }
    }
}
