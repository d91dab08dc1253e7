/*
 * Shows a bottom sheet for naming a project: it creates a project when no id is set and renames
 * the given one otherwise. The constructor inflates the binding, builds the sheet at a 0.68 height
 * ratio and wires listeners. After that, setupProject must be called to set the mode, title,
 * button text and name, and to show the sheet. A confirm click passes a click guard and a network
 * check, then sends a create or update request while a loading indicator shows. On success it
 * posts a tracking event, calls the stored callback and dismisses the sheet. On failure it shows a
 * toast and leaves the sheet open.
 */
package com.dorridor.npc.ui.miro.project

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

import app.binding.DialogProjectNewBinding

import app.base.BottomDialogBinding
import loading.showLoading

class ProjectEditDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(),
  BottomDialogBinding<DialogProjectNewBinding>
{
  override var binding: DialogProjectNewBinding? = null

  /**
   * 保存成功回调
   */
  private var successCallback: (MiroProject) -> Unit = { _ -> }

  /**
   * A null or empty value means create mode. setupProject sets it, and submitProject reads it both
   * to choose the request and to decide whether to send "id".
   */
  private var projectId: String? = null

  init {
    // This must run before the sheet is built, because BottomSheetDialog2 takes binding!!.root,
    // which would throw while binding is still null.
    initBinding()
    mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root, cancelable = true, heightRatio = 0.68f)
    mBottomSheetDialog.setOnDismissListener { dialog ->
      onDismiss(dialog)
    }
    initView()
    initListener()
  }

  override fun initBinding() {
    binding = DialogProjectNewBinding.inflate(activity.layoutInflater)
  }

  /**
   * 显示项目编辑弹窗，projectId 为空时为新建项目
   *
   * @param projectId 项目 id
   * @param projectName 项目名
   * @param backSuccess 保存成功回调
   */
  fun setupProject(
    projectId: String? = null, projectName: String? = null, backSuccess: (MiroProject) -> Unit = { _ -> })
  {
    // Each call replaces the previous callback and id, so a reused dialog always acts on the
    // latest call.
    successCallback = backSuccess
    this.projectId = projectId

    binding!!.tvTitle.setText(if (projectId.isNullOrEmpty()) R.string.project_new_project else R.string.project_edit)
    binding!!.tvCreate.setText(if (projectId.isNullOrEmpty()) R.string.common_btn_create else R.string.common_btn_save)
    // Setting the text fires afterTextChanged, so the create/save button's enabled state starts
    // out matching the name passed in.
    binding!!.etName.setText(projectName ?: "")
    // Focus and the keyboard are requested 300 ms later, after showDialog below has already been
    // called.
    binding!!.etName.postDelayed({
      showNameInput()
    }, 300)
    mBottomSheetDialog.showDialog()
  }

  private fun initListener() {
    binding!!.toolBar.showRightCloseImg { onCloseClick(it) }
    // 输入监听
    binding!!.etName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      // The button is enabled only when the trimmed text is non-empty, so "  " disables it and " a
      // " enables it.
      override fun afterTextChanged(s: Editable?) = s.toString().trim()
        .let { binding!!.tvCreate.setEnabled(it.isNotEmpty()) }
    })

    activity.window.setOnKeyboardListener { _, _ -> }

    binding!!.tvCreate.setOnClickListener { onConfirmClick(it) }
  }

  private fun initView() {
  }

  private fun onDismiss(dialog: DialogInterface) {
  }

  private fun onCloseClick(v: View) {
    mBottomSheetDialog.dismiss()
  }

  /**
   * 项目名输入并聚焦
   */
  private fun showNameInput() {
    binding!!.etName.requestFocus()
    // This puts the cursor at the end of any prefilled name instead of at the start.
    binding!!.etName.setSelection(binding!!.etName.length())
    SoftKeyBoardListener.showSoftKeyBoard(binding!!.etName)
  }


  private fun onConfirmClick(v: View) {
    if (ClickGuard.isBlocked()) return
    submitProject()
  }

  /**
   * 存储项目
   */
  fun submitProject() {
    if (!isCheckNetworkToast()) return
    // The trimmed name is what gets saved, so " Plan " is sent as "Plan".
    val projectName: String = binding!!.etName.text.toString().trim()
    val param = mutableMapOf<String, Any?>()
    // "id" is added only in edit mode; a create request carries just "name".
    if (!projectId.isNullOrEmpty()) {
      param["id"] = projectId
    }
    param["name"] = projectName
    showLoading(activity)
    if (projectId.isNullOrEmpty()) {
      ApiManager.INSTANCE.miroProjectCreate(param, object : ApiCallback<BaseDataBean<MiroProject>>() {
        override fun onSuccess(t: BaseDataBean<MiroProject>) {
          activity.dismissLoadingDialog()
          // If the response has no data, loading is dismissed but the callback is not called and
          // the sheet stays open.
          t.data?.let {
            EventTracker.post(ActionEvent.EventCode.CODE_MIRO_PROJECT_ADD, it)
            successCallback.invoke(it)
            mBottomSheetDialog.dismiss()
          }
        }

        override fun onFailed(e: Throwable) {
          // The sheet stays open with the typed name, so the user can tap again.
          e.showToastFailed()
          activity.dismissLoadingDialog()
        }
      }, activity)

    } else {
      ApiManager.INSTANCE.miroProjectUpdate(projectId!!, param, object : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
          activity.dismissLoadingDialog()
          // The update response carries no project, so one is built locally from the id and the
          // trimmed name that were sent.
          val project = MiroProject(projectId, projectName)
          EventTracker.post(ActionEvent.EventCode.CODE_MIRO_PROJECT_UPDATE_NAME, project)
          successCallback.invoke(project)
          mBottomSheetDialog.dismiss()
        }

        override fun onFailed(e: Throwable) {
          e.showToastFailed()
          activity.dismissLoadingDialog()
        }
      }, activity)

    }
  }
}
