/*
 * Shows a full-screen bottom sheet that lists blocked email contacts and lets the user unblock
 * one. Construction runs initView, setListener and initAdapter in that order. Tapping a row's
 * unblock area opens a confirm menu, and confirming calls unblockContact. When the API call
 * succeeds, the contact is dropped from mContacts after a 300 ms delay, the adapter is reset from
 * that list, and updateView switches between the list and the empty view. Dismissing the sheet
 * clears both the list and the adapter.
 */
package com.dorridor.npc.ui.emailchannel.dialog

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.EmailContact
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView

/**
 * 邮件黑名单
 */
class EmailBlockDialog(activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Used to inflate the layout, build the layout manager and menu, and read strings, and it is
     * passed to the API call.
     */
    val mActivity: BaseActivity = activity
    private lateinit var mView: View
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var rv_contacts: RecyclerView
    private lateinit var mEmptyView: CommonEmptyView
    private lateinit var mContactsAdapter: EmailContactAdapter
    /**
     * Backing list that is mirrored into the adapter. Its order must match the adapter's
     * positions, because clicks index into it by position.
     */
    private var mContacts = mutableListOf<EmailContact>()

    /**
     * Binds each row's name and address text and passes the avatar and name to the head image
     * layout.
     */
    class EmailContactAdapter(layoutId: Int) : BaseModuleAdapter<EmailContact>(layoutId) {
        override fun mConvert(holder: BaseViewHolder, item: EmailContact, position: Int) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvEmail = holder.getView<TextView>(R.id.tv_email)
            val ivHead = holder.getView<CombineImageLayout>(R.id.iv_head)
            ivHead.setGroup(false)
            ivHead.setUrls(UrlBean(item.avatar, item.name))
            tvName.text = item.name
            tvEmail.text = item.address
        }
    }

    /**
     * Order matters here. initAdapter needs rv_contacts from initView, and the dismiss listener
     * set in initView uses mContactsAdapter, which initAdapter sets.
     */
    init {
        initView()
        setListener()
        initAdapter()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        rv_contacts.addTouchIntercept()
        mContactsAdapter = EmailContactAdapter(R.layout.item_email_block)
        mContactsAdapter.addChildClickViewIds(R.id.ll_item_unblock)
        mContactsAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        rv_contacts.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_contacts.adapter = mContactsAdapter
    }

    private fun initView() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_email_block_list, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        rv_contacts = mView.findViewById(R.id.rv_contacts)
        mEmptyView = mView.findViewById(R.id.empty_view)
        mBottomSheetDialog = BottomSheetDialog2(mActivity, mView, isFullScreen = true)
        mEmptyView.showLoading()

        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        // Empties the data and the adapter so a later show does not display stale rows.
        mBottomSheetDialog.setOnDismissListener {
            mContacts.clear()
            mContactsAdapter.setList(null)
        }
    }

    private fun setListener() {

    }

    /**
     * Also closes the loading dialog that unblockContact opened. The empty view and the list
     * always take opposite visibility, since both come from whether mContacts is empty.
     */
    private fun updateView(error: Boolean, errorMsg: String?) {
        dismissLoadingDialog()
        mEmptyView.visibility = mContacts.isEmpty().setGone()
        rv_contacts.visibility = mContacts.isNotEmpty().setGone()

        // On error the empty view shows errorMsg, with the load-failed text as the orStr fallback.
        // Otherwise it shows the empty-blocklist icon, title and tip.
        if (error) {
            mEmptyView.showMessage(errorMsg.orStr(mActivity.getString(R.string.toast_load_failed)))
        } else {
            mEmptyView.setIcon(R.drawable.ic_empty_email_block)
            mEmptyView.setTitle(R.string.email_channel_block_empty)
            mEmptyView.setContent(R.string.email_channel_block_empty_tip)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ll_item_unblock -> {
                BaseBottomMenuDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.email_channel_confirm_unblocked))
                    .setMenu1(mActivity.getString(R.string.common_btn_unblock))
                    .setMenu1Unit {
                        // mContacts is read by the clicked position at the moment the user
                        // confirms.
                        unblockContact(mContacts[position].id)
                    }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Returns without feedback when the network check fails or the id is null or empty. Otherwise
     * it shows loading and asks the API to remove the id from the blocklist.
     */
    fun unblockContact(id: String?) {
        if (!isCheckNetworkToast()) return
        if (id.isNullOrEmpty()) {
            return
        }

        showLoadingDialogDefaults()

        ApiManager.INSTANCE.emailBlackRemove(id, object : ApiCallback<BaseBean>() {
            override fun onSuccess(data: BaseBean) {
                // Closes any swipe menu held in the shared SwipeMenuView cache.
                SwipeMenuView.getViewCache()?.closeMenu()
                mActivity.getString(R.string.email_channel_unblocked)
                    .showToastSuccess()

                // 延迟刷新列表
                mView.postDelayed({
                    // 移除数据
                    mContacts.find { it.id == id }?.let {
                        // Only the first contact with a matching id is removed. If none matches,
                        // the list stays as it is, but updateView still runs.
                        mContacts.remove(it)
                        mContactsAdapter.setList(mContacts)
                    }
                    updateView(false, null)
                    EventTracker.ErrorCodeLogger.log(ActionEvent.EventCode.CODE_SCHEMA_EXT_URI)
                }, 300)
            }

            // On failure the loading dialog closes and the list is left unchanged.
            override fun onFailed(error: Throwable) {
                dismissLoadingDialog()
                error.showToastFailed()
            }
        }, mActivity)

    }
}
