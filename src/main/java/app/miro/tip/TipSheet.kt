/*
 * Shows a reusable bottom sheet where the user types a credit amount to tip in a chat, then sends
 * it to the server. showTip stores the chat context and callbacks, resets the hint views, prefills
 * the amount and opens the sheet, and must run before a tip is sent because sendTip reads the
 * stored ids. A text watcher keeps the tip button enabled only for a positive whole number.
 * sendTip checks the amount against the credit balance before calling miroTip, and on success
 * reports the result through backSuccess and closes the sheet. The top-up button sends free-plan
 * users to the upgrade screen, and other users to a boost-pack popup loaded from the server.
 */
package app.miro.tip

import com.dorridor.npc.entity.ActionEvent
import plan.PlanType
import android.text.Editable
import android.text.TextWatcher
import brarito.BrariToPopup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.getSGson
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.ui.pay.PayUpgradeToProActivity
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import app.binding.DialogTipInputCreditsBinding
import app.base.BottomDialogBinding
import app.chat.tasks.ToastHelper
import analytics.PayTracker

class TipSheet(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<DialogTipInputCreditsBinding> {
    override var binding: DialogTipInputCreditsBinding? = null
    /**
     * Stays a no-op until showTip replaces it. After the server accepts a tip, it receives the
     * stored msgId and the tipped amount.
     */
    private var backSuccess: (msgId: String?, amount: Int) -> Unit = { _, _ -> }
    private var closePop: () -> Unit = {}
    /** Invoked whenever the sheet is dismissed. */
    private var dismissAction: () -> Unit = {}
    private var chatId: String? = null
    private var msgId: String? = null
    /**
     * turnId is the value sent to the server under the "msgId" key. The stored msgId is only
     * handed back through backSuccess.
     */
    private var turnId: String? = null

    init {
        // This must run before the dialog is built, because BottomSheetDialog2 takes
        // binding!!.root and would throw on a null binding.
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root, isCancelable = true, heightRatio = 0.73f)
        // Fires for each dismissal: the back icon, a successful tip, the boost-pack popup path and
        // a user cancel. So dismissAction runs on all of these paths.
        mBottomSheetDialog.setOnDismissListener { dialog ->
            EventTracker.track(ActionEvent.EventCode.CODE_MIRO_CHAT_INIT_SOFT_LISTENER)
            dismissAction()

        }
        initView()
        initListener()
    }

    /**
     * The same instance is shown again for each tip, so every field and view state from an earlier
     * show is overwritten here.
     */
    fun showTip(chatId: String?, msgId: String?, turnId: String?, amount: Int, backSuccess: (msgId: String?, amount: Int) -> Unit,
                closePop: () -> Unit, dismiss: () -> Unit) {
        this.backSuccess = backSuccess
        this.closePop = closePop
        this.dismissAction = dismiss
        this.chatId = chatId
        this.msgId = msgId
        this.turnId = turnId
        // Clears the top-up button and error hint left over from a previous failed attempt.
        binding!!.tvTopUp.visibility = setGone(false)
        binding!!.llInvalidHint.visibility = setGone(false)
        if (amount > 0) {
            // For amount 50 the field reads "50" and the caret goes to index 2, the end of the
            // text.
            binding!!.etCredits.setText(amount.toString())
            binding!!.etCredits.setSelection(amount.toString().length)
        } else {
            binding!!.etCredits.setText("")
        }
        binding!!.tvTip.isEnabled = amount > 0
        // The 300 ms delay lets the sheet start showing before focus is requested and the keyboard
        // is raised.
        binding!!.etCredits.postDelayed({
            focusCredits()
        }, 300)
        mBottomSheetDialog.showSheet()
    }

    private fun focusCredits() {
        binding!!.etCredits.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCredits)
    }

    override fun initBinding() {
        binding = DialogTipInputCreditsBinding.inflate(activity.layoutInflater)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    private fun initListener() {
        binding!!.ivTipBack.setOnClickListener { view ->
            sendTipEvent()
            mBottomSheetDialog.dismiss()
        }
        binding!!.etCredits.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text counts as 0, which disables the button. "-5" parses but fails the > 0
                // check. Non-digits, or a value past Int range such as "99999999999", throw and
                // are caught, which also disables the button.
                val text = s.toString().trim()
                try {
                    val i = if (text.isEmpty()) 0 else text.toInt()
                    binding!!.tvTip.isEnabled = i > 0
                } catch (e: Exception) {
                    binding!!.tvTip.isEnabled = false
                }
            }
        })

        binding!!.tvTip.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            sendTip()
        }
        binding!!.tvTopUp.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            // Free-plan users go straight to the upgrade screen. The hint visibility is reset
            // after 300 ms, so the hint does not show when they come back.
            if (GlobalPayManager.instance.getPlanType() == PlanType.FREE) {
                //free用户, 直接跳到pro订阅页面
                binding!!.llInvalidHint.postDelayed({ showPanel() }, 300)
                PayUpgradeToProActivity.start(activity)
            } else {
                loadPayPlans()
            }
        }
    }

    private fun showPanel() {
        // The delayed post can run after the binding is gone, so this returns early instead of
        // dereferencing null.
        if (binding == null) {
            return
        }
        binding!!.llInvalidHint?.visibility = setGone(false)
    }

    private fun loadPayPlans() {
        if (!isCheckNetworkToast(false)) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.miroPlans(object : ApiCallback<BaseDataBean<PayPlansResp>>() {
            override fun onSuccess(t: BaseDataBean<PayPlansResp>) {
                dismissLoadingDialog()
                val data = t.data
                val packs = data?.boost_packs
                // With no boost packs, the loading dialog is already gone and the sheet stays open
                // with nothing else shown.
                if (packs.isNullOrEmpty()) {
                    return
                }
                // The packs are cached as JSON under a settings key before the popup uses them.
                val jsonStr = getSGson().toJson(packs)
                DBManager.addOrUpdateSetting("MIRO_PLAN_PACK_INFO", jsonStr)
                //弹出订阅弹窗
                val popup = BrariToPopup(activity)
                popup.show(activity.window.decorView, packs) {
                    if (it) {
                        //购买成功
                        ToastHelper.show()
                    }
                }

                // The sheet closes as soon as the popup is shown, whether or not a purchase
                // follows.
                mBottomSheetDialog.dismiss()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }
        }.apply { mIsShowToastMsg = false }, activity)
    }

    private fun sendTip() {
        if (!isCheckNetworkToast()) {
            return
        }
        val text = try {
            // Any value that fails to parse becomes 0, so it takes the zero branch below.
            binding!!.etCredits.text.toString().toInt()
        } catch (e: Exception) {
            0
        }
        if (text == 0) {
            // A zero amount shows the send-failed hint and hides the top-up button, because
            // topping up would not help here.
            binding!!.llInvalidHint.visibility = setGone(true)
            binding!!.tvErrorHint.setText(R.string.toast_send_failed_to)
            binding!!.tvTopUp.visibility = setGone(false)
            return
        }
        // Example: with a balance of 30 and 50 entered, this shows the not-enough hint together
        // with the top-up button.
        if (text > GlobalPayManager.instance.getCreditBalance()) {
            binding!!.llInvalidHint.visibility = setGone(true)
            binding!!.tvErrorHint.setText(R.string.tip_no_enough)
            binding!!.tvTopUp.visibility = setGone(true)
            return
        }
        binding!!.llInvalidHint.visibility = setGone(false)
        val map = mutableMapOf<String, Any?>()
        map["chatId"] = chatId
        map["msgId"] = turnId
        map["amount"] = text
        activity.showLoadingDialog()
        // The amount is captured here so the success callback reports the same value that was
        // sent.
        val tipSum: Int = text
        ApiManager.INSTANCE.miroTip(map, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                activity.dismissLoadingDialog()
                PayTracker.trackPayTip(tipSum)
                val string = activity.getString(R.string.tip_tipped_success, tipSum.toString())
                string.showToastSuccess()

                backSuccess(this@TipSheet.msgId, tipSum)

                mBottomSheetDialog.dismiss()
            }

            override fun onFailed(e: Throwable) {
                // A server failure shows its message in the hint and offers top-up, then removes
                // the loading dialog.
                binding!!.llInvalidHint.visibility = setGone(true)
                binding!!.tvErrorHint.setText(e.getFailedMsg())
                binding!!.tvTopUp.visibility = setGone(true)
                activity.dismissLoadingDialog()
            }
        }, activity)
    }

    /** Callback that ignores the result of the tip event report. */
    private class EmptyTipCallback : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) { }
        override fun onFailed(e: Throwable) { }
    }

    /**
     * Reports the chat id with the back-icon close. The result is ignored, and nothing is sent
     * when the network check fails.
     */
    fun sendTipEvent() {
        if (!isCheckNetworkToast(false)) {
            return
        }
        val map = mutableMapOf<String, Any?>()
        map["chatId"] = chatId
        ApiManager.INSTANCE.miroTipEvent(map, EmptyTipCallback().apply { mIsShowToastMsg = false }, activity)
    }

    private fun initView() {
        // The back icon reports the tip event before closing the sheet, which in turn triggers
        // dismissAction through the dismiss listener.
        binding!!.ivTipBack.setOnClickListener { view ->
            sendTipEvent()
            mBottomSheetDialog.dismiss()
        }
    }

}
