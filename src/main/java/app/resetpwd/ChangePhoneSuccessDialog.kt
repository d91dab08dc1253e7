/*
 * Shows a modal dialog reporting that the phone number changed from an old number to a new one.
 * The constructor inflates the layout and wires the OK button once; showChangeSuccess formats both
 * numbers, fills the message and shows the same dialog each time it is called.
 */
package app.resetpwd

import android.view.LayoutInflater
import android.widget.TextView

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseDialog

class ChangePhoneSuccessDialog(private val activity: BaseActivity) {
    private lateinit var tvOk: TextView
    private var dialog: BaseDialog? = null
    private lateinit var tvChangeSuccessContent: TextView

    init {
        initDialog()
        bindListeners()
    }

    fun initDialog() {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_change_number_success, null)
        tvOk = contentView.findViewById(R.id.tv_ok)
        tvChangeSuccessContent = contentView.findViewById(R.id.tv_change_number_success_content)
        // Taps outside are ignored, so OK is the dismissal path wired here.
        dialog = BaseDialog(activity, contentView).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    fun bindListeners() {
        tvOk.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Both numbers get their country code before they go into the string, old number first, then
     * new.
     */
    fun showChangeSuccess(oldNumber: String, newNumber: String) {
        val original =
            MessageTextUtils.formatPhoneWithCountryCode(activity, oldNumber)
        val current =
            MessageTextUtils.formatPhoneWithCountryCode(activity, newNumber)
        tvChangeSuccessContent.text = activity.getString(
            R.string.me_setting_change_mobile_success_,
            original,
            current
        )
        dialog?.show()
    }
}
