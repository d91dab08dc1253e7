/*
 * Shows a forced-offline notice in a dialog that outside touches cannot cancel, with the time
 * formatted into its title. Construction inflates the layout, builds the BaseDialog and wires the
 * OK button, and showOfflineMessage then fills the texts and shows it. Pressing OK dismisses the
 * dialog and calls App.setLoggingOut(null).
 */
package app.dialog3

import android.view.LayoutInflater
import android.widget.TextView
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseDialog

/**
 * 强制下线弹框
 */

class ForceOfflineDialog(
    private val activity: BaseActivity
) {
    private var dialog: BaseDialog? = null
    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var okButton: TextView

    /**
     * initViews must run first, because bindListeners reads the lateinit okButton, which would
     * throw if it were not yet assigned.
     */
    init {
        initViews()
        bindListeners()
    }


    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun initViews() {
        val v = LayoutInflater.from(activity).inflate(
            R.layout.dialog_force_offline,
            null
        )
        titleText = v.findViewById(R.id.tv_title)
        contentText = v.findViewById(R.id.tv_content)
        okButton = v.findViewById(R.id.tv_ok)
        dialog = BaseDialog(activity, v)
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun bindListeners() {
        okButton.setOnClickListener {
            onOkClicked()
        }
    }


    private fun onOkClicked() {
        dismissDialog()
        App.setLoggingOut(null)
    }

    /**
     * Only the title varies with the timestamp; the content is the same fixed string on every
     * call.
     */
    fun showOfflineMessage(timestamp: Long) {
        val date = TimeFormatUtil.formatDateTimeNumeric(timestamp)
        titleText.text = activity.getString(R.string.me_setting_offline_title, date)
        contentText.text = activity.getString(R.string.me_setting_offline_content)
        dialog?.show()
    }
}
