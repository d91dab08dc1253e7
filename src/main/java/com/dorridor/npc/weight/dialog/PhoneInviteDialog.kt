/*
 * A bottom sheet whose role row opens an AboutEditDialog and saves the picked text through
 * AccountManager.setAbout. The constructor inflates the layout and caches its views before it
 * attaches the listeners, so those listeners depend on init having run. The back action cancels
 * the sheet. The dismiss listener, set once, reports each dismissal to EventTracker and then runs
 * onDismiss. The role picker is created on the first tap of the role row and reused after that.
 */
package com.dorridor.npc.weight.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class PhoneInviteDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var rootView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var roleLayout: LinearLayout
    private lateinit var roleText: TextView
    private lateinit var firstNameInput: TextView
    private lateinit var lastNameInput: TextView
    private lateinit var phoneText: TextView
    private lateinit var phoneLine: View
    private lateinit var firstNameLabel: TextView
    private lateinit var lastNameLabel: TextView
    private lateinit var firstNameLine: View
    private lateinit var lastNameLine: View
    private lateinit var titleText: TextView
    private lateinit var titleLayout: LinearLayout

    /**
     * Runs after EventTracker has been told of a dismissal.
     */
    private var onDismiss: () -> Unit = { defaultDismiss() }

    /**
     * The picker is built on the first value access from the role row click, and the same instance
     * serves each later tap.
     */
    private val rolePickerHolder: Lazy<AboutEditDialog> = lazy { createRolePicker() }

    init {
        init()
        setListener()
        initInputStatus()
    }

    private fun init() {
        // Kept as a field, unlike the other dialogs here, and every view lookup below goes through
        // it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_num_invite, null)

        toolBar = rootView.findViewById(R.id.tool_bar)
        roleLayout = rootView.findViewById(R.id.ll_role)
        roleText = rootView.findViewById(R.id.tv_role)
        firstNameInput = rootView.findViewById(R.id.et_first_name)
        lastNameInput = rootView.findViewById(R.id.et_last_name)
        phoneText = rootView.findViewById(R.id.tv_phone)
        phoneLine = rootView.findViewById(R.id.v_phone)
        firstNameLabel = rootView.findViewById(R.id.tv_first_name)
        lastNameLabel = rootView.findViewById(R.id.tv_last_name)
        firstNameLine = rootView.findViewById(R.id.view_line_first_name)
        lastNameLine = rootView.findViewById(R.id.view_line_last_name)
        titleText = rootView.findViewById(R.id.tv_title)
        titleLayout = rootView.findViewById(R.id.ll_title)

        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, PhoneInviteDialog::class.java.toString())
    }

    private fun initInputStatus() {
    }

    private fun getRolePicker(): AboutEditDialog {
        return rolePickerHolder.value
    }

    private fun createRolePicker(): AboutEditDialog {
        return AboutEditDialog(activity)
    }

    private fun setListener() {
        toolBar.setOnClickBack({
            mBottomSheetDialog.cancel()
        })
        roleLayout.setOnClickListener {
            // The block passed to show18 receives the picked string and forwards it to saveRole.
            getRolePicker().show18 {
                saveRole(it)
            }
        }
        // Attached once in the constructor, so every later dismissal of this same sheet passes
        // through it, in this order: tracker first, then onDismiss.
        mBottomSheetDialog.setOnDismissListener { di ->
            EventTracker.onDialogDismiss(this)
            onDismiss()
        }
    }

    private fun saveRole(it: String) {
        // The value goes to AccountManager's shared instance and is not held in this dialog.
        AccountManager.getInstance().setAbout(it)
    }

    private fun defaultDismiss() {

    }
}
