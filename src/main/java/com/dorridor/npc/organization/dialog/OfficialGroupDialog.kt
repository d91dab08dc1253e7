/*
 * Shows a bottom sheet for turning on a team's official group. The user opens a contact picker to
 * choose administrators, and confirming sends the team id, the status value 1 and the chosen
 * contact ids to ApiManager.setOfficialGroup. showWithCallback resets the selection and disables
 * confirm before each display, and the picker's result listener is the only place in this file
 * that re-enables it. On success the returned tag is cached through DBManager and passed to the
 * callback; closing the sheet clears the chosen list.
 */
package com.dorridor.npc.organization.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.weight.dialog.NewChatDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.base.OnSuccessListener
import org.json.JSONObject

class OfficialGroupDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {


    private lateinit var rootView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var selectAdminsLayout: LinearLayout
    private lateinit var selectAdminsText: TextView


    /**
     * Null until a pick is made; it then holds a fresh copy of the picked list, so clearing it on
     * dismiss leaves the picker's list untouched.
     */
    private var administrators: MutableList<DBContact>? = null
    private var parentDBContactTag: DBContactTag? = null
    private var callback: (DBContactTag) -> Unit = {}

    /**
     * Built lazily on the first tap of the admin row; its listener closes the picker and, for a
     * non-empty pick, replaces the selection and shows the names.
     */
    private val selectAdminDialog: NewChatDialog by lazy {
        NewChatDialog(activity).apply {
            setOnSelectUserListener(object : OnSuccessListener<List<DBContact>> {
                override fun onSuccessListener(t: List<DBContact>) {
                    selectAdminDialog.dismissDialog()
                    // An empty pick keeps the earlier selection and confirm state as they were.
                    if (t.isEmpty()) {
                        return
                    }
                    administrators = mutableListOf()
                    administrators?.addAll(t)

                    // Example: contacts named Ann and Bo give "Ann,Bo", which fills the row and
                    // enables confirm.
                    val adminNames = t.map { it.name }.joinToString(",")
                    selectAdminsText.text = adminNames
                    if (adminNames.isNotEmpty()) {
                        toolBar.setRightTextEnabled(true)
                    } else {
                        toolBar.setRightTextEnabled(false)
                    }
                }
            })
        }
    }


    init {
        init()
        setListener()
    }

    private fun init() {
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_enable_official_group, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        selectAdminsLayout = rootView.findViewById(R.id.ll_select_admins)
        selectAdminsText = rootView.findViewById(R.id.tv_select_admins)

        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, keepVisible = true)

    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        selectAdminsLayout.setOnClickListener {
            // Passes the current selection, which is null before any pick in this display,
            // together with SELECT_TEAM_OWNER as the picker mode.
            selectAdminDialog.showSelect(administrators, SelectTypeEnum.SELECT_TEAM_OWNER)
        }

        toolBar.setOnClickRightTxt {
            if (!isCheckNetworkToast(true)) {
                return@setOnClickRightTxt
            }
            showLoadingDialogDefaults()
            val params = TeamOfficialGroupReq()
            params.apply {
                teamId = parentDBContactTag?.tagId
                officialGroupStatus = 1
                managerIds = mutableListOf()
                // A contact with a null id is sent as an empty string, so the id list has one
                // entry per chosen administrator.
                administrators?.forEach { dbContact ->
                    managerIds?.add(dbContact.contactId ?: "")
                }
            }

            ApiManager.INSTANCE.setOfficialGroup(params, object : ApiCallback<BaseDataBean<JsonObject>>() {
                // On failure the sheet and selection stay as they were; only the loading dialog
                // closes.
                override fun onFailed(throwable: Throwable) {
                    dismissLoadingDialog()
                }

                override fun onSuccess(entity: BaseDataBean<JsonObject>) {
                    mBottomSheetDialog.dismiss()
                    dismissLoadingDialog()
                    showToast(activity.getString(R.string.common_tip_success))
                    val dbContactTag = DBContactTag(JSONObject(sGson.toJson(entity.data)))
                    DBManager.addOrUpdateContactTag(dbContactTag)
                    callback(dbContactTag)
                }
            }, activity)
        }

        mBottomSheetDialog.setOnDismissListener {
            // Only the list is emptied here; the names text and confirm state are reset by
            // showWithCallback on the next display.
            administrators?.clear()
        }
    }


    fun showWithCallback(
        curentDBContactTag: DBContactTag? = null,
        block: (DBContactTag) -> Unit = {},
    ) {
        this.callback = block
        // Reset before show so a previous display's admins and names do not carry over.
        administrators = null
        selectAdminsText.text = null
        this.parentDBContactTag = curentDBContactTag
        toolBar.setRightTextEnabled(false)

        mBottomSheetDialog.show()
    }
}
