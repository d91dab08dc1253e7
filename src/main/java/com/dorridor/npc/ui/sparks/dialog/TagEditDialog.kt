/*
 * Shows a bottom-sheet dialog for adding a memo tag or renaming an existing one. Construction
 * inflates the layout once and wires the listeners, and each showEditor call then loads that
 * session's state: the tag being edited, the existing tags, the callbacks and whether to save
 * through the server. Pressing the right toolbar text runs saveTag, which rejects blank or
 * duplicate names and builds a DBMemoTag. It then either hands that tag straight to the created
 * callback, or posts it to the server, syncs the returned labels into the local database and calls
 * back with the stored tag found by name. Hiding the keyboard, pressing back or finishing a save
 * closes the sheet, and every close fires the dismiss callback.
 */
package com.dorridor.npc.ui.sparks.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.util.Random
import org.json.JSONObject

/*
 * desc : memo 标签管理
 */
class TagEditDialog(activity: BaseActivity) : BaseBottomSheetDialog() {

    lateinit var contentEt: ClearEditText
    lateinit var toolBar: CommonDialogBar
    lateinit var colorsRv: RecyclerView
    lateinit var bottomAddTagLine: View
    lateinit var rootView: View
    /**
     * Null means the dialog is adding a tag. Otherwise this tag supplies the starting text, the
     * id, the createTime and the colorIndex that are kept on save.
     */
    private var memoTag: DBMemoTag? = null
    private var createdCallback: (DBMemoTag) -> Unit = { }
    private var dismissCallback: () -> Unit = {}
    private var requestServer: Boolean = false
    /**
     * Holds the existing tags, used only by saveTag to reject a name that is already taken. It is
     * replaced on every showEditor call.
     */
    private var tagList: MutableList<DBMemoTag> = mutableListOf()

    val activity: BaseActivity = activity

    /**
     * init must run first because setListener and initInputStatus touch the lateinit views it
     * assigns. Any other order would throw an uninitialized property access.
     */
    init {
        init()
        setListener()
        initInputStatus()
    }

    /**
     * 底部线条状态
     */
    private fun updateBottomLineColor(view: View, hasFocus: Boolean) {
        // The underline uses the deep text colour while the input has focus and the divider colour
        // otherwise.
        bottomAddTagLine.apply {
            if (hasFocus) {
                setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Text_Deep))
            } else {
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity, R.color.token_Divide_Primary
                    )
                )
            }
        }
    }

    /**
     * show
     */
    /** showEditor with the created tag's callback last, as callers pass it after the parentheses. */
    fun show(isRequestServer: Boolean, tagList: List<DBMemoTag>?, memoTag: DBMemoTag? = null, createdResult: (DBMemoTag) -> Unit) =
        showEditor(isRequestServer, tagList, memoTag, createdResult)

    /**
     * Every call overwrites all per-session state, so a previous session's tag, list or callbacks
     * never carry over. The dismiss callback can only be set here.
     */
    fun showEditor(
        isRequestServer: Boolean = true,
        tagList: List<DBMemoTag>? = null,
        memoTag: DBMemoTag? = null,
        createdResult: (DBMemoTag) -> Unit = { },
        dismiss: () -> Unit = {}
    ) {
        this.memoTag = memoTag
        this.createdCallback = createdResult
        this.requestServer = isRequestServer
        this.dismissCallback = dismiss
        this.tagList.clear()
        // A null list becomes empty, so no name counts as a duplicate.
        this.tagList.addAll(tagList ?: mutableListOf())
        // 更新UI
        if (memoTag == null) {
            toolBar.setTitleText(R.string.memos_c_add_label)
            contentEt.setText("")
        } else {
            toolBar.setTitleText(R.string.memoc_edit_memo_tag)
            contentEt.setText(this.memoTag?.name)
            contentEt.setSelection(this.memoTag?.name?.length ?: 0)
            // The text is still the unchanged name, so saving starts disabled until the user edits
            // it.
            toolBar.setRightTextEnabled(false)
        }

        // The keyboard is requested 300 ms later, after the sheet below has been shown.
        contentEt.postDelayed({
            showKeyboard()
        }, 300)

        mBottomSheetDialog.show()
    }


    private fun showKeyboard() {
        contentEt.requestFocus()
        RxKeyboardTool.showSoftInput(activity, contentEt)
    }

    // Preload
    private fun init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_contacts_tag_edit, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        contentEt = rootView.findViewById(R.id.et_content)
        bottomAddTagLine = rootView.findViewById(R.id.view_line_bottom_add_tag)

        colorsRv = rootView.findViewById(R.id.rv_colors)
        // The colour list stays hidden, and saveTag picks the colour index instead.
        colorsRv.visibility = View.GONE

        // isAdjustResize is passed so the sheet can resize above the soft keyboard rather than
        // being covered by it.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, isAdjustResize = true)
        mBottomSheetDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            onDialogDismiss(it)
        })
    }

    private fun initInputStatus() {
        contentEt.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> updateBottomLineColor(view, hasFocus) }

    }

    // 监听
    private fun setListener() {
        contentEt.setHint(R.string.memoc_add_label_input_name)
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                }

                // Any keyboard hide closes the dialog, including the user dismissing only the
                // keyboard.
                override fun keyBoardHide(height: Int) {
                    dismiss()
                }
            })

        toolBar.setOnClickBack { dismiss() }

        toolBar.setOnClickRightTxt {
            saveTag()
        }

        contentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Saving is enabled only for non-blank text that differs from the edited tag's
                // name after trimming. For example, with tag "Work", typing " Work " is disabled,
                // "Work2" is enabled and "   " is disabled.
                val isSaveEnabled = s?.trim()?.isNotEmpty() == true
                        && memoTag?.name != s?.trim()?.toString()
                toolBar.setRightTextEnabled(isSaveEnabled)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }


    /**
     * Runs on every close, whatever caused it.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        dismissCallback.invoke()
    }

    private fun saveTag() {
        val tagName = contentEt.text.toString().trim()
        if (TextUtils.isEmpty(tagName)) {
            // Writing back the trimmed empty text clears input that was only whitespace.
            contentEt.setText(tagName)
            showToast(R.string.tag_please_input_name)
            return
        }
        // 检查是否有相同label
        tagList.forEach {
            // The match is exact and case-sensitive on the trimmed text. The return leaves saveTag
            // itself, because forEach is inline.
            if (it.name == contentEt.text.toString().trim()) {
                showToast(R.string.contacts_tag_exist_tip)
                return
            }
        }

        val reqLabels = DBMemoTag()
        reqLabels.name = tagName
        // An edit keeps the original createTime, and updateTime is always the current time.
        reqLabels.createTime = memoTag?.createTime ?: System.currentTimeMillis()
        reqLabels.updateTime = System.currentTimeMillis()
        if (memoTag != null) {
            reqLabels.id = memoTag?.id
        }
        // A new tag gets a random colour index in 0..4.
        reqLabels.colorIndex = memoTag?.colorIndex ?: Random().nextInt(5)

        // Without the server, the caller receives the unsaved object and the sheet closes right
        // away.
        if (!requestServer) {
            createdCallback.invoke(reqLabels)
            mBottomSheetDialog.dismiss()
            return
        } else {
            // If the network check fails, saving stops before the loading dialog appears.
            isCheckNetworkToast(true) || return
            activity.showLoadingDialog()

            val reqList = MemoTagReqList()
            reqList.labels.clear()
            reqList.labels.add(reqLabels)
            ApiManager.INSTANCE.saveMemoTags(reqList, object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    activity.dismissLoadingDialog()
                    val data: JSONObject? = t.data
                    // When the response has no data or no labels array, the loading dialog is
                    // hidden but the sheet stays open and no callback fires.
                    data ?: return
                    val labels = data.optJSONArray("labels") ?: return
                    val labelList = mutableListOf<JSONObject>()
                    for (i in 0 until labels.length()) {
                        labelList.add(labels.getJSONObject(i))
                    }
                    if (labelList.isNotEmpty()) {

                        fun findLocalTag(contentText: String) {
                            // After the sync, the tag is looked up locally by the entered name, so
                            // the callback receives the stored copy with its server-assigned
                            // fields. A null query result yields a blank DBMemoTag.
                            val tag = DBManager.getMemosCustomTags()?.filter {
                                it.name == contentText
                            }?.let {
                                it[0]
                            }
                            createdCallback.invoke(tag ?: DBMemoTag())
                        }
                        if (labelList.isNotEmpty()) {
                            // The callback fires from the sync completion, while the dismiss below
                            // does not wait for it.
                            DBManager.syncMemoTags(labelList) {
                                findLocalTag(tagName)
                            }
                        }
                        mBottomSheetDialog.dismiss()
                    }
                }

                // On failure the sheet stays open, so the user can retry.
                override fun onFailed(e: Throwable) {
                    showToastFailed(e)
                    activity.dismissLoadingDialog()
                }
            })
        }

    }

    fun dismiss() {
        mBottomSheetDialog?.dismiss()
    }

}
