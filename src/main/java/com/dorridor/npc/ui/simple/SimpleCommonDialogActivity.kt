/*
 * Demo screen that opens sample dialogs from view click handlers. Each dialog is created lazily on
 * its first click and reused after that. The list dialog receives `header` on every show and
 * writes the picked item back into it, so the next opening gets the last selection. The two
 * settings dialogs are built from `CommonContentBean` rows, and each row carries its own click
 * lambda.
 */
package com.dorridor.npc.ui.simple

import android.view.View
import app.binding.SimpleCommonDialogBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.extension.showToast
import app.dialog.CommonContentBean
import app.dialog.CommonListDialog
import app.dialog.ListDialog

class SimpleCommonDialogActivity : BaseActivityBinding<SimpleCommonDialogBinding>() {

    /**
     * Passed as the third argument of every list dialog show call, and replaced by the item picked
     * there.
     */
    var header = "头部"

    /**
     * The lazy delegate builds the dialog only on first use, after the activity exists as its
     * context, and returns the same instance on later clicks.
     */
    private val listDialog by lazy { CommonListDialog(this) }
    val settingDialog by lazy { ListDialog(this) }
    /**
     * A separate instance from `settingDialog`, even though both are shown with the same three
     * rows.
     */
    val settingNoneDialog by lazy { ListDialog(this) }
    val editorDialog by lazy { EditorDialog(this) }

    override fun initBinding() {
        binding = SimpleCommonDialogBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
    }

    /**
     * 点击列表弹窗
     */
    fun clickListDialog(view: View) {
        val list: ArrayList<String> = arrayListOf("列表1", "列表2", "列表3", "列表4", "列表5", "列表6")
        // A null selection leaves `header` unchanged, but the toast and dismiss still run.
        listDialog.show(
            "标题",
            "头部",
            header,
            list,
            false,
            onSelected = { item ->
                item?.let { header = item }
                showToast(item)
                listDialog.dismiss()
            }
        )
    }

    /**
     * 点击设置-弹窗
     */
    fun clickSettingDialog(view: View) {
        // The list is rebuilt on every click. Only the second row sets `right`, and each row's
        // lambda decides what a click on it does.
        val list: ArrayList<CommonContentBean> = arrayListOf(
            CommonContentBean(
                title = "选项1",
                callClickUnit = {
                    showToast("点击了选项1")
                }
            ),
            CommonContentBean(
                title = "选项2",
                right = "右边内容",
                callClickUnit = {
                    showToast("点击了选项2")
                }
            ),
            CommonContentBean(
                title = "选项3",
                callClickUnit = {
                    showToast("点击了选项3")
                }
            )
        )
        settingDialog.show(
            "这是标题",
            list
        )
    }

    /**
     * 点击设置-弹窗
     */
    fun clickSettingNoneDialog(view: View) {
        val list: ArrayList<CommonContentBean> = arrayListOf(
            CommonContentBean(
                title = "选项1",
                callClickUnit = {
                    showToast("点击了选项1")
                }
            ),
            CommonContentBean(
                title = "选项2",
                right = "右边内容",
                callClickUnit = {
                    showToast("点击了选项2")
                }
            ),
            CommonContentBean(
                title = "选项3",
                callClickUnit = {
                    showToast("点击了选项3")
                }
            )
        )
        settingNoneDialog.show(
            "这是标题",
            list
        )
    }

    /**
     * 点击编辑弹窗
     */
    fun clickEditorDialog(view: View) {
        // Uses `showDialog()`, not the `show(...)` call taken by the list dialogs.
        editorDialog.showDialog()
    }

    fun clickFinish(view: View) {
        finish()
    }
}
