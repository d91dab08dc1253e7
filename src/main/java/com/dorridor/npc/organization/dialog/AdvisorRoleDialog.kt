/*
 * Bottom-sheet editor for an advisor role name. Construction inflates the layout and wires the
 * listeners; showWithRole then stores a callback, opens the sheet and fills the field. Saving
 * sends the text with the organization to InviteInfoRepository and, only on success, hands the
 * text to the stored callback and closes the sheet.
 */
package com.dorridor.npc.organization.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class AdvisorRoleDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Runs before the roleCallback initializer further down, which is fine because the listeners
     * read roleCallback only when clicked.
     */
    init {
        init()
        setListener()
    }

    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mEtAdvisorRole: ClearEditText

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_advisor_role_edit, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        mEtAdvisorRole = view.findViewById(R.id.et_advisor_role)
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    private var roleCallback: (String) -> Unit = {}

    fun showWithRole(strAdvisorRole: String, block: (String) -> Unit) {
        roleCallback = block
        mBottomSheetDialog.show()
        mEtAdvisorRole.setText(strAdvisorRole)
        // setText above fires afterTextChanged, which may enable the save button, so disabling it
        // afterwards keeps save off until the user edits; reopening with "Mentor" starts disabled.
        mToolBar.setRightTextEnabled(false)
    }

    private fun setListener() {

        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        mEtAdvisorRole.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only text disables saving.
                mToolBar.setRightTextEnabled(s.toString().isNotBlank())
            }

        })
        mToolBar.setOnClickRightTxt {
            val strAdvisorRole = mEtAdvisorRole.text.toString()
            val hashMap = linkedMapOf<String, String?>()
            hashMap["orgId"] = AccountManager.getInstance().organizationName
            hashMap["roleName"] = strAdvisorRole
            // On failure the sheet stays open with the typed text intact and the callback is not
            // called.
            InviteInfoRepository.saveAdvisorRole(hashMap, activity) { isSuccess ->
                if (isSuccess) {
                    roleCallback.invoke(strAdvisorRole)
                    mBottomSheetDialog.dismiss()
                }
            }
        }
    }

}
