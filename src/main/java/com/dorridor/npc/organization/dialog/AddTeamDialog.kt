/*
 * Shows a bottom sheet where the user types a new team name and, on confirm, sends it with an
 * optional parent tag id to ApiManager.toSaveTeam. Views are inflated and wired once in the
 * constructor. showWithCallbacks must then be called for each display: it sets the parent tag and
 * the two callbacks, clears the field and opens the sheet. A successful reply becomes a
 * DBContactTag, which is stored through DBManager and handed to the created-result callback; any
 * dismissal of the sheet runs the dismiss callback.
 */
package com.dorridor.npc.organization.dialog

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import org.json.JSONObject

class AddTeamDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var rootView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var contentEditText: ClearEditText
    private lateinit var bottomLineView: View

    private var originalName: String? = null
    private var parentDBContactTag: DBContactTag? = null
    private var callback: (DBContactTag) -> Unit = {}
    private var dismissCallback: () -> Unit = {}

    /**
     * init() has to run first because setListener and initInputStatus touch the lateinit views it
     * assigns, and would throw UninitializedPropertyAccessException otherwise.
     */
    init {
        init()
        setListener()
        initInputStatus()
    }

    private fun init() {
        rootView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_add_or_edit_team, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        contentEditText = rootView.findViewById(R.id.et_content)
        bottomLineView = rootView.findViewById(R.id.view_line_bottom_add_tag)
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, keepVisible = true)
        // Forwards each dismissal, such as the back button or a successful save, to the
        // dismissCallback last stored by showWithCallbacks; until then it is a no-op.
        mBottomSheetDialog.setOnDismissListener {
            dismissCallback()
        }

    }


    private fun initInputStatus() {
        // Highlights the underline while the field has focus and returns it to the divider colour
        // when focus leaves.
        contentEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bottomLineView.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.token_Text_Deep)
                )
            } else {
                bottomLineView.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.token_Divide_Primary)
                )
            }
        }
    }


    private fun setListener() {
        contentEditText.setHint(R.string.org_add_team_name_hint)
        toolBar.setOnClickBack {
            dismissDialog()
        }
        toolBar.setOnClickRightTxt {
            toSaveTeam()
        }

        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirm is enabled only for a non-blank name that differs from the original one
                val length = s?.trim()?.length ?: 0
                // Example: input "  " trims to length 0, so confirm stays disabled; "Sales " trims
                // to "Sales" and enables it.
                toolBar.setRightTextEnabled(
                    length > 0 && originalName != s?.trim()
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }


    fun toSaveTeam() {
        // Stops here when the network check fails, before the loading dialog is shown.
        if (!isCheckNetworkToast(true)) {
            return
        }
        showLoadingDialogDefaults()
        val params = ArrayMap<String, Any?>()
        // Trimmed so the server gets the same text the enabled-state check looked at.
        params["name"] = contentEditText.text.toString().trim()

        // Null when the sheet was opened without a parent tag.
        params["parentId"] = parentDBContactTag?.tagId

        ApiManager.INSTANCE.toSaveTeam(params, object : ApiCallback<BaseDataBean<JsonObject>>() {
            // On failure only the loading dialog closes; the sheet stays open with the typed name,
            // and confirm can be pressed again.
            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(entity: BaseDataBean<JsonObject>) {
                mBottomSheetDialog.dismiss()
                dismissLoadingDialog()
                showToast(activity.getString(R.string.common_btn_added))
                // The response data is serialised back to a JSON string and parsed into an
                // org.json JSONObject, the form DBContactTag's constructor takes here, before it
                // is cached locally.
                val dbContactTag = DBContactTag(JSONObject(entity.data.toJson()))
                DBManager.addOrUpdateContactTag(dbContactTag)
                callback(dbContactTag)
            }
        }, activity)
    }


    fun showWithCallbacks(
        parentDBContactTag: DBContactTag? = null,
        createdResult: (DBContactTag) -> Unit = {},
        dismiss: () -> Unit = {}
    ) {
        this.parentDBContactTag = parentDBContactTag
        this.callback = createdResult
        this.dismissCallback = dismiss
        toolBar.setTitleText(R.string.org_team_add_team)
        contentEditText.setText("")
        // Focus and the soft keyboard are requested 300 ms later, after show() below has run,
        // rather than immediately.
        contentEditText.postDelayed({
            contentEditText.requestFocus()
            RxKeyboardTool.showSoftInput(activity, contentEditText)
        }, 300)
        mBottomSheetDialog.show()
    }

    fun dismissDialog(){
        mBottomSheetDialog?.dismiss()
    }
}
