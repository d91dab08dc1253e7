/*
 * Runs a bottom sheet where the user reorders nothing but edits, adds, removes and restores AI
 * prompts, then sends the whole result to the server in one call. Two RecyclerViews share state
 * through three lists: mTopPrompts holds the prompts that will be kept, mDeletedPrompts holds
 * removed default prompts that can be restored, and mPendingDeletes holds the stubs sent as
 * deletions. Child clicks move items between these lists and call enableConfirm(). Tapping done
 * runs saveChanges(), which copies the kept and pending-deleted lists into mPromptsResp and calls
 * promptAlter. On success the sheet closes.
 */
package com.dorridor.npc.ui.sparks.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.PromptsManagementResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBSparkPrompts
import com.dorridor.npc.entity.note.resp.SparkAiSettingBean
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.sparks.constant.SparkPromptTypeEnum
import com.dorridor.npc.util.PromptIconHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

/**
 * The init block runs after the property initializers above it, so the lists already exist when
 * initAdapter() hands them to setList().
 */
class SparkPromptManageDialog(private val mActivity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mView: View
    private lateinit var mTitleTv: TextView
    private lateinit var mBackView: View
    private lateinit var mPartView: View
    private lateinit var mDelContentLayout: LinearLayout
    private lateinit var mConfirmTv: TextView
    private lateinit var mTopPromptsRv: RecyclerView
    private lateinit var mDelPromptsRv: RecyclerView
    private lateinit var mShadeView: View
    private lateinit var mNewPromptLayout: LinearLayout

    private var mTopAdapter: BaseModuleAdapter<DBSparkPrompts>? = null
    private var mDelAdapter: BaseModuleAdapter<DBSparkPrompts>? = null

    /**
     * Both callbacks default to empty lambdas, so they can be invoked without a null check. On a
     * successful save the saved callback runs before the sheet is dismissed, and the dismiss
     * callback runs after it.
     */
    private var mOnSavedCallback: () -> Unit = {}
    private var mOnDismissCallback: () -> Unit = {}

    /**
     * The AddPromptDialog is built only on the first add or edit tap, and that one instance then
     * serves both flows.
     */
    private val mDialogLazy = lazy { createPromptDialog() }
    private val promptDialog: AddPromptDialog get() = mDialogLazy.value


    /**
     * This flag only goes from false to true. After the first change, enableConfirm() returns
     * early.
     */
    private var mHasChanged = false
    private var mTopPrompts: MutableList<DBSparkPrompts> = mutableListOf()
    private var mDeletedPrompts: MutableList<DBSparkPrompts> = mutableListOf()
    private var mPromptsResp: PromptsManagementResp? = PromptsManagementResp()
    // Removed prompts that are sent as deletePrompts on save
    private var mPendingDeletes: MutableList<DBSparkPrompts> = mutableListOf()

    /**
     * This value is never reassigned in this class, and it is copied into every delete entry in
     * saveChanges().
     */
    private var scenario = 0
    init {
        // init() must run first, because it assigns the lateinit views and mBottomSheetDialog that
        // setListener() attaches listeners to. Reversing the two calls would throw when a lateinit
        // property is accessed.
        init()
        setListener()
    }

    private fun onTopPromptChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_edit_view -> {
                if (!ClickGuard.check()) {
                    if (mActivity.isDestroyed) {
                        return
                    }
                    // The item at the clicked position is changed in place and forced to CUSTOM
                    // type. From then on it shows the edit icon, and it is no longer added to the
                    // restorable list when deleted.
                    promptDialog.show11(
                        oldStr = mTopAdapter?.data?.get(position)?.name,
                        titleStr = mActivity.resources.getString(R.string.spark_detail_ai_edit_edit_prompt),
                        editHint = mActivity.resources.getString(R.string.spark_detail_ai_edit_add_prompt_edit_hint),
                        hintStr = mActivity.resources.getString(R.string.spark_detail_ai_edit_add_prompt_hint),
                        maxLength = 100,
                        oldDescribe = mTopAdapter?.data?.get(position)?.description,
                        isRequest = false,
                        block = { sparkAiSettingBean ->
                            mTopAdapter?.data?.get(position)?.apply {
                                name = sparkAiSettingBean?.name
                                description = sparkAiSettingBean?.description
                                type = SparkPromptTypeEnum.CUSTOM.typeCode
                                createTime = sparkAiSettingBean?.createTime ?: 0
                                icon = sparkAiSettingBean?.icon
                            }
                            mTopAdapter?.setList(mTopPrompts)
                            enableConfirm()
                        }
                    )
                }
            }

            // Row taps are registered as child clicks but do nothing.
            R.id.ll_content,

            -> { }

            R.id.fl_del_sel,
            R.id.iv_del,
            R.id.iv_sel,

            -> {
                if (!ClickGuard.check()) {
                    // The pending-delete entry is a fresh stub carrying only id, type and
                    // deleteTime. saveChanges() later copies its other fields from this stub, not
                    // from the original prompt.
                    val tempDeletedItem: DBSparkPrompts = DBSparkPrompts().apply {
                        id = mTopPrompts[position].id
                        type = mTopPrompts[position].type
                        deleteTime = currentTimeAfterAdjust()
                    }
                    mPendingDeletes.add(tempDeletedItem)
                    // Only DEFAULT prompts can be restored. For example, with the top list
                    // [A(default), B(custom)], deleting A queues a stub, moves A to the head of
                    // the deleted list and shows that section, leaving [B]. Deleting B then only
                    // queues a stub.
                    if (tempDeletedItem.type == SparkPromptTypeEnum.DEFAULT.typeCode) {
                        mDeletedPrompts.add(0, mTopPrompts[position])
                        mDelContentLayout.visibility = View.VISIBLE
                        mPartView.visibility = View.VISIBLE
                        mDelAdapter?.setList(mDeletedPrompts)
                    }
                    // The prompt is removed from both the backing list and the adapter so that
                    // they stay in step.
                    mTopPrompts.removeAt(position)
                    mTopAdapter?.removeAt(position)
                    enableConfirm()
                }
            }
        }
    }
    private fun onDelPromptChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.fl_add, R.id.iv_add -> {
                try {
                    if (!ClickGuard.check()) {
                        // Restoring puts the prompt back at the top of the kept list. It also
                        // drops every pending delete with the same id, so the server is not told
                        // to delete it.
                        mTopPrompts.add(0, mDeletedPrompts[position])
                        mTopAdapter?.setList(mTopPrompts)
                        mPendingDeletes.removeAll { it.id == mDeletedPrompts[position].id }
                        mDeletedPrompts.removeAt(position)
                        mDelAdapter?.removeAt(position)
                        // The size is taken after the removal. Once the last restorable prompt is
                        // gone, the deleted section and its divider are hidden.
                        val dataSize = adapter.data.size
                        when {
                            dataSize > 0 -> {
                                mDelContentLayout.visibility = View.VISIBLE
                            }
                            dataSize <= 0 -> {
                                mDelContentLayout.visibility = View.GONE
                                mPartView.visibility = View.GONE
                            }
                        }
                        enableConfirm()
                    }
                } catch (e: Exception) {
                }

            }

            R.id.ll_content -> { }
        }
    }
    private fun createPromptDialog(): AddPromptDialog {
        return AddPromptDialog(mActivity)
    }
    private fun saveChanges() {
        // When the network check fails, nothing is sent and no loading dialog is shown.
        if (!isCheckNetworkToast(true)) {
            return
        }
        if (mActivity.isDestroyed) {
            return
        }
        mActivity.showLoadingDialogDefaults()
        // Both lists are cleared before refilling. Otherwise a second save, for example after a
        // failure, would send duplicate entries.
        mPromptsResp?.prompts?.clear()
        mPromptsResp?.deletePrompts?.clear()
        // Every prompt still in the top list is sent as kept, in its current order, including
        // newly added ones and edited ones.
        mTopPrompts.forEach {
            val keptPrompt: SparkAiSettingBean = SparkAiSettingBean().apply {
                id = it.id
                name = it.name
                icon = it.icon
                description = it.description
                tapCount = it.tapCount
                type = it.type
                updateTime = it.updateTime
                createTime = it.createTime
            }
            mPromptsResp?.prompts?.add(keptPrompt)
        }

        // Each queued stub becomes a delete entry tagged with this dialog's scenario. Unlike kept
        // prompts, no createTime is copied.
        mPendingDeletes.forEach {
            val deletedPrompt: SparkAiSettingBean = SparkAiSettingBean().apply {
                id = it.id
                name = it.name
                icon = it.icon
                description = it.description
                tapCount = it.tapCount
                type = it.type
                scenario = this@SparkPromptManageDialog.scenario
                updateTime = it.updateTime
            }
            mPromptsResp?.deletePrompts?.add(deletedPrompt)
        }
        // The response object is made with the dialog and refilled for each save.
        mPromptsResp?.let {
            ApiManager.INSTANCE.promptAlter(it, object: ApiCallback<BaseBean>() {
                // On failure the sheet stays open and all three lists keep their edits, so the
                // user can tap done again.
                override fun onFailed(e: Throwable) {
                    mActivity.dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(t: BaseBean) {
                    mActivity.dismissLoadingDialog()
                    mOnSavedCallback.invoke()
                    // Dismissing here also fires the dismiss listener set in setListener(), after
                    // the saved callback has already run.
                    mBottomSheetDialog?.dismiss()
                }
            }, mActivity)
        }
    }
    /**
     * The confirm button is only ever enabled here, on the first change, and nothing in this class
     * disables it again.
     */
    private fun enableConfirm() {
        if (mHasChanged) {
            return
        } else {
            mHasChanged = true
            mConfirmTv.isEnabled = mHasChanged
        }
    }

    private fun onNewPromptClick(view: View) {
        promptDialog.show11(
            titleStr = mActivity.resources.getString(R.string.spark_detail_ai_edit_add_prompt),
            editHint = mActivity.resources.getString(R.string.spark_detail_ai_edit_add_prompt_edit_hint),
            hintStr = mActivity.resources.getString(R.string.spark_detail_ai_edit_add_prompt_hint),
            maxLength = 100,
            isRequest = false,
            block = {
                addNewPrompt(it)
            }
        )
    }

    /**
     * A new prompt is always CUSTOM type and is inserted at index 0. A null result from the dialog
     * yields null name, description and icon, and a createTime of 0.
     */
    private fun addNewPrompt(newPrompt: SparkAiSettingBean?) {
        val prompt: DBSparkPrompts = DBSparkPrompts().apply {
            name = newPrompt?.name
            description = newPrompt?.description
            type = SparkPromptTypeEnum.CUSTOM.typeCode
            createTime = newPrompt?.createTime ?: 0
            icon = newPrompt?.icon
        }
        mTopPrompts.add(0, prompt)
        mTopAdapter?.setList(mTopPrompts)
        enableConfirm()
    }

    private fun init() {
        // The view is inflated with a null parent and later handed to BottomSheetDialog2, which is
        // stored in the inherited mBottomSheetDialog used by the listeners and by saveChanges().
        mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_spark_prompt_manage, null)
        mTitleTv = mView.findViewById(R.id.tv_title)
        mBackView = mView.findViewById(R.id.ll_back)
        mPartView = mView.findViewById(R.id.view_part_20)
        mDelContentLayout = mView.findViewById(R.id.ll_del_content)
        mTopPromptsRv = mView.findViewById(R.id.rv_top_prompts)
        mDelPromptsRv = mView.findViewById(R.id.rv_del_prompts)
        mConfirmTv = mView.findViewById(R.id.tv_done)
        mShadeView = mView.findViewById(R.id.view_shade)
        mNewPromptLayout = mView.findViewById(R.id.ll_new_prompt)
        // The confirm view is always shown with the done label. Whether it can be tapped depends
        // on enableConfirm().
        mConfirmTv.visibility = View.VISIBLE
        mConfirmTv.setText(R.string.common_btn_done)
        initAdapter()
        mBottomSheetDialog = BottomSheetDialog2(mActivity, mView)
    }

    private fun initAdapter() {
        mTopAdapter = object : BaseModuleAdapter<DBSparkPrompts>(R.layout.item_ai_prompts_manage) {

            override fun mConvert(holder: BaseViewHolder, item: DBSparkPrompts, position: Int) {
                // Only items that pass isValid() are bound. The edit icon appears only for CUSTOM
                // prompts.
                if (item.isValid()) {
                    val iconIv: ImageView = holder.getView<ImageView>(R.id.iv_label)
                    val nameTv: TextView = holder.getView<TextView>(R.id.tv_name)
                    val editIv: ImageView = holder.getView<ImageView>(R.id.iv_edit_view)
                    PromptIconHelper.loadPromptIcon(mActivity, item, iconIv)
                    nameTv?.text = item.name
                    if (item.type == SparkPromptTypeEnum.CUSTOM.typeCode) {
                        editIv?.visibility = View.VISIBLE
                    } else {
                        editIv?.visibility = View.GONE
                    }
                    // The bottom divider is hidden only on the last row of the top list.
                    if (position == mTopAdapter?.data?.size?.minus(1)) {
                        // 最后一条数据
                        holder.getView<View>(R.id.view_bottom_line).visibility = View.GONE
                    } else {
                        holder.getView<View>(R.id.view_bottom_line).visibility = View.VISIBLE
                    }
                }
            }
        }
        mTopAdapter?.apply {
            // These ids are the ones whose clicks reach onTopPromptChildClick. Any other view in
            // the row does not trigger it.
            addChildClickViewIds(R.id.ll_content, R.id.fl_del_sel, R.id.iv_del, R.id.iv_edit_view)
            setOnItemChildClickListener{ adapter, view, position ->
                onTopPromptChildClick(adapter, view, position)
            }
        }
        mTopPromptsRv.layoutManager = LinearLayoutManager(mActivity)
        mTopPromptsRv.setHasFixedSize(false)
        mTopPromptsRv.adapter = mTopAdapter

        mDelAdapter = object : BaseModuleAdapter<DBSparkPrompts>(R.layout.item_workbench_manage_del) {
            override fun mConvert(holder: BaseViewHolder, item: DBSparkPrompts, position: Int) {
                val iconIv: ImageView = holder.getView<ImageView>(R.id.iv_label)
                val nameTv: TextView = holder.getView<TextView>(R.id.tv_name)
                if (!item.isValid()) {
                    return
                }
                // setGone hides the bottom divider on every row before the last. If the adapter is
                // null, the fallback of 0 makes the condition false, so the line is shown.
                holder.setGone(R.id.view_bottom_line, position < mDelAdapter?.data?.lastIndex ?: 0)
                PromptIconHelper.loadPromptIcon(mActivity, item, iconIv)
                nameTv?.text = item.name
                // The first row of the restorable list hides its top divider, and the other rows
                // show it.
                if (position == 0) {
                    holder.getView<View>(R.id.view_top_line).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.view_top_line).visibility = View.VISIBLE
                }
            }

        }
        // Both the add icon and its frame route to onDelPromptChildClick.
        mDelAdapter?.apply {
            addChildClickViewIds(R.id.iv_add)
            addChildClickViewIds(R.id.fl_add)
            setOnItemChildClickListener{ adapter, view, position ->
                onDelPromptChildClick(adapter, view, position)
            }
        }
        mDelPromptsRv.layoutManager = LinearLayoutManager(mActivity)
        mDelPromptsRv.setHasFixedSize(false)
        mDelPromptsRv.adapter = mDelAdapter
        // Both lists start empty here, so the sheet opens showing no prompts until the lists are
        // filled.
        mTopAdapter?.setList(mTopPrompts)
        mDelAdapter?.setList(mDeletedPrompts)
    }

    private fun setListener() {
        mNewPromptLayout.setOnClickListener {
            onNewPromptClick(it)
        }
        // This fires on every dismissal, whether from back, a successful save or the system.
        mBottomSheetDialog.setOnDismissListener {
            mOnDismissCallback.invoke()
        }
        // Back closes the sheet without calling saveChanges(), so no queued change is sent.
        mBackView.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
        mConfirmTv.setOnClickListener {
            // ClickGuard.check() returning true means the click is dropped. The other handlers in
            // this class use the same rule through the negated check.
            if (ClickGuard.check()) {
                return@setOnClickListener
            }
            saveChanges()
        }

    }

}
