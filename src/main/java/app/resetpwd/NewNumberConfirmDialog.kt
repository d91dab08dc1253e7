/*
 * Shows a non-cancellable confirm dialog for a new phone number. show stores the mode, the
 * callback and the number with blanks removed, and displays the number formatted with its country
 * code. "Edit" reports false and closes the dialog. In enter-code mode "yes" hands the number to
 * ChangePhoneCodeDialog and sends a bind request with the token that comes back. A successful bind
 * updates AccountManager and closes the code sheet, and a failed bind reports nothing.
 */
package app.resetpwd

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.getNoBlankStr
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseDialog

/**
 * Confirms a new phone number. In enter-code mode "yes" opens the code sheet and binds the number
 * once a token arrives, and the caller's callback gets true once it is bound; otherwise at once.
 */
class NewNumberConfirmDialog(private val activity: BaseActivity) {
    /**
     * Built only on the first "yes" in enter-code mode. The same instance is reused and is closed
     * through dismissSheet after a bind.
     */
    private val presenterLazy = lazy { ChangePhoneCodeDialog(activity)  }
    private val presenter get() = presenterLazy.value

    private lateinit var editView: TextView
    private lateinit var yesView: TextView
    private lateinit var contentView: TextView
    private lateinit var newNumberView: TextView

    /**
     * Assigned in initViews during construction, so it is non-null from then on.
     */
    private var dialog: BaseDialog? = null
    private var callback: (isConfirm: Boolean) -> Unit = {}

    private var enterCodeMode: Boolean = false
    private var newPhoneNumber: String? = null

    init {
        this.initViews()
        this.initListeners()
    }

    private fun initViews() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_number_confirm, null)
        editView = view.findViewById(R.id.tv_edit)
        yesView = view.findViewById(R.id.tv_yes)
        contentView = view.findViewById(R.id.tv_content)
        newNumberView = view.findViewById(R.id.tv_new_number)

        dialog = BaseDialog(activity, view).apply {
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
        }
    }

    private fun initListeners() {
        editView.setOnClickListener(::onEditClick)
        yesView.setOnClickListener(::onYesClick)
        dialog?.setOnDismissListener(::onDialogDismiss)
    }

    @SensorsDataInstrumented
    private fun onEditClick(view: View) {
        callback.invoke(false)
        dialog?.dismiss()
    }

    @SensorsDataInstrumented
    private fun onYesClick(view: View) {
        // Without enter-code mode the callback gets true before the dialog is dismissed.
        if (!enterCodeMode) {
            callback.invoke(true)
        } else {
            // If no number is held, this returns before the dismiss below, so the dialog stays
            // open. The number is kept for the bind: the dismiss below clears the field.
            val number = newPhoneNumber ?: return
            presenter.show(
                number,
                CaptchaAuthTypeEnum.AUTH_CHANGE_NUMBER
            ) { token ->
                onTokenReceived(token, number)
            }
        }
        dialog?.dismiss()
    }

    /**
     * A null or empty token does nothing: no bind request is sent and the callback is not invoked.
     */
    private fun onTokenReceived(token: String?, number: String) {
        if (!token.isNullOrEmpty()) {
            bindPhone(token, number)
        }
    }

    /**
     * Because the number is dropped here, show must run again before a later "yes" can proceed.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        newPhoneNumber = null
    }

    /**
     * On failure only the loading dialog is hidden. The toast is turned off and the callback is
     * not called, so the caller hears nothing.
     */
    private fun bindPhone(token: String, number: String) {
        val req = BindReq(
            cellphone = number,
            ticket = token
        )
        ApiManager.INSTANCE.bind(req, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                activity.dismissLoadingDialog()
                // The stored phone number becomes the bound number, and cellphoneBindFlag is set
                // to false.
                req.cellphone?.let { newNumber ->
                    AccountManager.instance.run {
                        this.cellphone = newNumber
                        this.cellphoneBindFlag = false
                    }
                }
                presenter.dismissSheet()
                callback.invoke(true)
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
            }
        }.apply {
            setMIsShowToastMsg(false)
        }, activity)
    }

    /**
     * Each call replaces the mode and the callback. The displayed text is formatted from the raw
     * argument, while the stored number is the getNoBlankStr result.
     */
    fun show(newNumber: String, isEnterCodeDialog: Boolean, block: (isConfirm: Boolean) -> Unit) {
        enterCodeMode = isEnterCodeDialog
        callback = block
        newPhoneNumber = newNumber.getNoBlankStr()

        newNumberView.text = MessageTextUtils.formatPhoneWithCountryCode(activity, newNumber)

        dialog?.show()
    }
}
