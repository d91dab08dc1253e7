/*
 * Shows a bottom sheet that either creates a sub-team under a given tag or renames an existing
 * tag, sending the trimmed name through ApiManager.toSaveTeam and storing the returned tag with
 * DBManager. Construction inflates the layout and wires the listeners once, and showDialog must
 * then be called for each use to set the tag, the mode, the callbacks and the original name before
 * the sheet appears. The text watcher enables the toolbar's right action only for a changed,
 * non-blank name, and that action runs saveTeam. On success the response becomes a DBContactTag
 * that is saved locally and passed to the created callback, and any dismissal reaches the dismiss
 * callback.
 */
package com.dorridor.npc.organization.dialog

import android.content.DialogInterface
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
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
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

class EditTeamDialog(val activity: BaseActivity) :
    BaseBottomSheetDialog() {

    private lateinit var toolBar: CommonDialogBar
    private lateinit var contentEditText: ClearEditText
    /**
     * Holds the trimmed current name in rename mode and null in create mode, so when creating, any
     * non-blank text enables saving.
     */
    private var originalName: String? = null
    /**
     * In create mode this is the parent of the new team; in rename mode it is the tag being
     * renamed.
     */
    private var parentTag: DBContactTag? = null
    private lateinit var rootView: View

    private var isAlterTeamName: Boolean = false
    private lateinit var bottomLineView: View

    /**
     * Both callbacks are no-ops until showDialog replaces them, and each later call to showDialog
     * replaces them again.
     */
    private var createdCallback: (tag: DBContactTag) -> Unit = {}

    private var dismissCallback: () -> Unit = {}

    /**
     * init must run first, because setListener and initInputStatus use the lateinit views it
     * assigns.
     */
    init {
        init()
        setListener()
        initInputStatus()
    }


    private fun init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_or_edit_team, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        contentEditText = rootView.findViewById(R.id.et_content)
        bottomLineView = rootView.findViewById(R.id.view_line_bottom_add_tag)
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, null, true)
        // Every dismissal goes through this listener to dismissCallback, whether it comes from the
        // back button, a hidden keyboard or a successful save.
        mBottomSheetDialog.setOnDismissListener(::onDialogDismiss)
    }

    private fun onDialogDismiss(di: DialogInterface?) {
        dismissCallback.invoke()
    }


    private fun initInputStatus() {
        contentEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    bottomLineView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.token_Text_Deep
                        )
                    )
                } else {
                    bottomLineView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.token_Divide_Primary
                        )
                    )
                }
            }
    }


    private fun setListener() {
        contentEditText.setHint(R.string.org_add_team_name_hint)

        // Hiding the soft keyboard closes the whole sheet, so the dialog stays open only while
        // input is active.
        SoftKeyBoardListener.setListener(activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
            }

            override fun keyBoardHide(height: Int) {
                dismissDialog()
            }
        })

        toolBar.setOnClickBack {
            dismissDialog()
        }
        toolBar.setOnClickRightTxt {
            saveTeam()
        }
        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // When renaming "Sales", typing "Sales " trims to "Sales", which equals originalName,
            // so the action stays disabled, while "Sales2" enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toolBar.setRightTextEnabled(
                    (s?.trim()?.length ?: 0) > 0 && originalName != s?.trim()?.toString()
                )
            }
        })
    }

    fun dismissDialog() {
        mBottomSheetDialog?.dismiss()
    }

    private fun saveTeam() {
        // The early return leaves no loading dialog shown when the network check fails.
        if (!isCheckNetworkToast(true)) return
        showLoadingDialog()

        val requestMap: MutableMap<String, Any?> = ArrayMap()

        // A rename sends the tag's own id as dataId and keeps its parentId, while a create sends
        // the tag's id as parentId with no dataId.
        if (isAlterTeamName) {
            requestMap["dataId"] = parentTag?.tagId
            requestMap["name"] = contentEditText.text.toString().trim()
            requestMap["parentId"] = parentTag?.parentId
        } else {
            requestMap["name"] = contentEditText.text.toString().trim()
            requestMap["parentId"] = parentTag?.tagId
        }

        ApiManager.INSTANCE.toSaveTeam(
            requestMap,
            object : ApiCallback<BaseDataBean<JsonObject>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                }

                override fun onSuccess(t: BaseDataBean<JsonObject>) {
                    // 关闭弹窗
                    mBottomSheetDialog.dismiss()
                    dismissLoadingDialog()
                    if (!isAlterTeamName) {
                        activity.getString(R.string.common_btn_added).showToast()
                    }
                    // The JSON data is turned into a string and parsed again, because DBContactTag
                    // is built from an org.json JSONObject.
                    val newTag = DBContactTag(JSONObject(t.data.toJson()))
                    DBManager.addOrUpdateContactTag(newTag)
                    createdCallback.invoke(newTag)
                    mBottomSheetDialog.dismiss()
                }
            },
            activity
        )

    }


    fun showDialog(
        parentDBContactTag: DBContactTag? = null, // 上一级标签
        isAlterTeamName: Boolean = false, // 是否是修改标签名称
        createdResult: (tag: DBContactTag) -> Unit = {},
        dismiss: () -> Unit = {}
    ) {
        this.parentTag = parentDBContactTag
        this.createdCallback = createdResult
        this.dismissCallback = dismiss
        this.isAlterTeamName = isAlterTeamName
        // The original name is recorded before setText runs below, so the watcher already compares
        // against it and disables the action for the unchanged name.
        this.originalName = if (isAlterTeamName) parentDBContactTag?.name?.trim() else null


        if (isAlterTeamName) {
            toolBar.setTitleText(R.string.org_team_edit_team)
            contentEditText.setText(parentTag?.name)
            // Places the caret after the existing name.
            contentEditText.setSelection(parentTag?.name?.length ?: 0)
            toolBar.setRightTextEnabled(false)
        } else {
            toolBar.setTitleText(R.string.org_team_add_sub_team)
            // Clearing the text also fires the watcher, which disables the action because the
            // length is zero.
            contentEditText.setText("")
        }

        // Focus and the keyboard are requested 300 ms after the call on the edit text's handler,
        // while show runs at once.
        contentEditText.postDelayed({ requestContentFocus() }, 300)
        mBottomSheetDialog.show()
    }

    private fun requestContentFocus() {
        contentEditText.requestFocus()
        RxKeyboardTool.showSoftInput(activity, contentEditText)
    }


}
