/*
 * Lists every SystemContactPieceAttrEnum value sorted by id in a bottom sheet and preselects the
 * one whose description matches the text passed to show(). Picking a row marks it selected, closes
 * the sheet and hands the value to the caller's block. The custom button opens a CustomAttrDialog
 * and sends the entered name to the save API. The swipe buttons send the delete API and drop the
 * row locally. Construction must run init() before setListener(), and show() must store its
 * arguments before refreshList() reads them.
 */
package com.dorridor.npc.weight.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.SystemContactPieceAttrEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.contact.ContactAttrAdapter
import com.tbruyelle.rxpermissions2.RxPermissions

class ContactAttrDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var rv_contactsc_piece_attr: RecyclerView
    private lateinit var ll_custom: LinearLayout
    private var adapter: ContactAttrAdapter? = null

    private var userId: String? = null
    private var mListener: OnDeletePieceAttrItemListener? = null
    private val attrList: MutableList<SystemContactPieceAttrEnum> = mutableListOf()
    /**
     * This is a no-op until show() supplies the selection callback.
     */
    private var block: (SystemContactPieceAttrEnum) -> Unit = {}
    private var itemContent: String = ""

    /**
     * It is created on the first custom tap and reused after that.
     */
    private val presenter: CustomAttrDialog by lazy { createPresenter() }
    private fun createPresenter(): CustomAttrDialog {
        return CustomAttrDialog(activity)
    }

    private val helper: RxPermissions by lazy { createHelper() }
    private fun createHelper(): RxPermissions {
        return RxPermissions(activity)
    }

    init {
        // setListener() reads views that are lateinit and assigned only in init(), so swapping
        // these calls would throw UninitializedPropertyAccessException.
        init()
        setListener()
    }

    private fun onCloseClick() {
        mBottomSheetDialog.dismiss()
    }

    private fun onCustomClick() {
        // The lambda receives the entered name as it, and userId goes out as dataId. On success
        // the adapter is redrawn and the custom dialog closes, but attrList is not changed here.
        // On failure the loading indicators are dismissed and the custom dialog stays open.
        presenter.show {
            val req = PageReq()
            req.name = it
            req.dataId = userId
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.getContactsPieceAttrSave(req, object : ApiCallback<BaseDataBean<FriendsResp?>?>() {
                override fun onSuccess(t: BaseDataBean<FriendsResp?>?) {
                    dismissLoadingDialog()
                    val resData = t?.data
                    adapter?.notifyDataSetChanged()
                    presenter.dismiss()
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    activity.dismissLoadingDialog()
                }
            }, activity)
        }
    }

    private fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ll_item_swip_delete, R.id.iv_item_note_a_swipe_delete -> {
                val req = PageReq()
                req.id = attrList[position].id.toString()
                req.dataId = userId
                ApiManager.INSTANCE.getContactsPieceAttrDelete(req, object : ApiCallback<BaseDataBean<FriendsResp?>?>() {
                    override fun onSuccess(t: BaseDataBean<FriendsResp?>?) {
                        showToast(R.string.toast_delete_success)
                        // The selected flag is read before removeAt, because afterwards
                        // attrList[position] names the next row. For example, deleting row 2 of 5
                        // leaves 4 rows, and notifyItemRemoved animates only that slot.
                        mListener?.onDeleted(attrList[position].isSelected)
                        attrList.removeAt(position)
                        adapter?.notifyItemRemoved(position)
                    }

                    override fun onFailed(e: Throwable) {
                        activity.dismissLoadingDialog()
                    }
                }, activity)
            }
            R.id.rl_item_content -> {
                // Clearing every flag first leaves exactly one row selected. The sheet closes
                // before block runs. Any exception, such as a bad index, silently skips the
                // remaining steps.
                try {
                    adapter?.data?.forEach { it.isSelected = false }
                    adapter?.data?.get(position)?.isSelected = true
                    mBottomSheetDialog.dismiss()
                    adapter?.notifyDataSetChanged()
                    adapter?.data?.get(position)?.let { block(it) }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The fields are stored before refreshList because its preselection compares against
     * itemContent.
     */
    fun show(itemContent: String, userId: String?, block: (SystemContactPieceAttrEnum) -> Unit) {
        this.userId = userId
        this.itemContent = itemContent
        this.block = block
        mBottomSheetDialog.show()
        refreshList()
    }

    fun setOnDeletePieceAttrItemListener(onDeletePieceAttrItemListener: OnDeletePieceAttrItemListener) {
        mListener = onDeletePieceAttrItemListener
    }

    interface OnDeletePieceAttrItemListener {
        fun onDeleted(isSelected: Boolean)
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_c_detail_piece_attr, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        rv_contactsc_piece_attr = view.findViewById(R.id.rv_attr)
        ll_custom = view.findViewById(R.id.ll_custom)
        mBottomSheetDialog = BottomSheetDialog2(activity, view, canTouchOutside = true)
    }

    private fun setListener() {
        mToolBar.setOnClickBack { onCloseClick() }
        ll_custom.setOnClickListener { onCustomClick() }
    }

    private fun refreshList() {
        attrList.clear()
        // Enum constants are shared instances, so their isSelected flags survive between shows.
        // That is why they are cleared below. Rebuilding from the enum also restores rows deleted
        // in an earlier session.
        attrList.addAll(SystemContactPieceAttrEnum.values().sortedBy { it.id })

        // The adapter and its three child click ids are set up only on the first show. Later shows
        // just notify.
        if (adapter == null) {
            adapter = ContactAttrAdapter(R.layout.item_contacts_attr_select_pop, attrList, activity)
            adapter!!.addChildClickViewIds(R.id.ll_item_swip_delete)
            adapter!!.addChildClickViewIds(R.id.iv_item_note_a_swipe_delete)
            adapter!!.addChildClickViewIds(R.id.rl_item_content)
            rv_contactsc_piece_attr.adapter = adapter
            rv_contactsc_piece_attr.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        } else {
            adapter!!.notifyDataSetChanged()
        }
        adapter!!.setList(attrList)
        attrList.forEach { it.isSelected = false }

        // 倒序
        for (i in attrList.size - 1 downTo 0) {
            // A match stops the loop, so when several entries share a description the highest
            // index wins. With 5 entries matching at 1 and 3, i runs 4 and then 3, and 3 is
            // selected.
            val selectedItem = attrList[i]
            val attrDesc = SystemContactPieceAttrEnum.getAttrDesc(selectedItem.id.toString(), activity)
            if (itemContent == attrDesc) {
                selectedItem.isSelected = true
                break
            }
        }

        // Setting the listener on each refresh replaces the earlier one, so only one handler stays
        // attached.
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position -> onItemChildClick(baseQuickAdapter, view, position) }
    }
}
