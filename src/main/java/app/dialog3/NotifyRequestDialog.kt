/*
 * Builds one dialog from the pop_request_notify layout and reuses it for each prompt. show writes
 * the title and body and stores two callbacks. Either button runs its callback, dismisses the
 * dialog, then reports the click to the analytics helper.
 */
package app.dialog3

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.weight.dialog.base.BaseDialog

class NotifyRequestDialog(private val context: Activity) {

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    private lateinit var setupView: TextView
    private lateinit var ignoreView: TextView

    /**
     * Both actions are replaced on every show call. The empty defaults mean a button only
     * dismisses when no callback was passed.
     */
    private var setupAction: () -> Unit = {}
    private var ignoreAction: () -> Unit = {}

    private lateinit var dialog: BaseDialog

    /**
     * createDialog must run first, because bindClickListeners reads the lateinit button views that
     * it assigns.
     */
    init {
        createDialog()
        bindClickListeners()
    }

    private fun createDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.pop_request_notify, null)
        setupView = view.findViewById(R.id.tv_setup)
        ignoreView = view.findViewById(R.id.tv_ignore)
        contentView = view.findViewById(R.id.tv_content)
        titleView = view.findViewById(R.id.tv_title)
        dialog = BaseDialog(context, view)
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun bindClickListeners() {
        // The callback runs before dismiss, so it sees the dialog still showing.
        ignoreView.setOnClickListener { view ->
            ignoreAction()
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        setupView.setOnClickListener { view ->
            setupAction()
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun show(
        title: String,
        content: String,
        ignoreBlock: () -> Unit = {},
        block: () -> Unit = {}
    ) {
        ignoreAction = ignoreBlock
        setupAction = block
        titleView.text = title
        contentView.text = content
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

}
