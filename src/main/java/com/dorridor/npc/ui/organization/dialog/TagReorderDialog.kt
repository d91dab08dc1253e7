/*
 * Shows the child tags of one tag as cards in a two-column bottom sheet, lets the user reorder
 * them by dragging, and sends the new order to the server. show stores the tag id, loads the
 * children from the local database into the adapter at once, then counts members on the IO
 * dispatcher and hands the result to TagListCollector on the main thread. A drag that ends on a
 * new position enables the toolbar's confirm text, confirming calls submitReorder, and dismissal
 * resets the drag state. confirmEnabled and dragging are read by the collector, so counts arriving
 * late do not replace an order the user has changed.
 */
package com.dorridor.npc.ui.organization.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TagReorderDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mView: View
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mRvTags: RecyclerView
    private lateinit var mAdapter: BaseModuleAdapter<DBContactTag>

    private val reorderedTagIds = mutableListOf<String>()

    /**
     * 移动前位置
     */
    private var fromPosition = 0

    /**
     * 进入时为false，拖动改变位置后置为true并亮起确认按钮，关闭时重置为false
     */
    private var confirmEnabled = false

    /**
     * 父部门id
     */
    private var tagId: String? = null

    /**
     * Holds the RecyclerView's animator, captured on the first scroll-state change before a later
     * change removes it.
     */
    private var itemAnimator: RecyclerView.ItemAnimator? = null

    /**
     * 部门数据列表
     */
    private var tags: MutableList<DBContactTag>? = null

    init {
        // Runs in the constructor, so the views, adapter and sheet exist before show is called.
        init()
    }

    /**
     * 统计每个部门（含子部门）的成员数
     */
    private fun calculateTagContactCount() {
        // The flow body runs on IO through flowOn while collection runs on Main, inside the
        // activity's lifecycle scope rather than the dialog's.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            flow {
                val contacts = DBContactsManage.getContacts(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    isFilterMySelf = false,
                    isFilterGroup = true,
                    sortType = ContactSortTypeEnum.RECENTLY_USED,
                    isFilterMoman = true,
                    isFilterSystemType = true,
                    isCopyFrom = true
                )
                // Reads the children again instead of reusing tags; TagListCollector matches the
                // results to the adapter's items by tagId.
                val contactTags = DBContactsManage.getContactTags(tagId)
                contactTags.forEach {
                    it.tempAllContactList = mutableListOf()
                    it.subTagList = DBContactsManage.getContactTagAllSub(it.tagId)
                }

                // A contact listed directly under a child is counted once there; a contact in a
                // deeper tag is counted once in each child whose subTagList holds that id.
                // Example: with children A and B and departmentIds [A, b1], where b1 is in B's
                // subTagList, both A and B gain the contact.
                contacts?.forEach { contact ->
                    val departmentIds = contact.departmentIds
                    departmentIds?.forEach tagIdLabel@{ tagId ->
                        val findTag = contactTags.firstOrNull {
                            it.tagId == tagId
                        }
                        if (findTag != null) {
                            // The contactId check stops a contact listed under several tags of one
                            // child from being counted twice.
                            if (findTag.tempAllContactList?.any {
                                    it.contactId == contact.contactId
                                } == true) {
                                // Skips only this department id; the contact's other ids are still
                                // processed.
                                return@tagIdLabel
                            }
                            findTag.tempAllContactList?.add(contact)
                        } else {
                            contactTags.forEach tag@{ tag ->
                                if (tag.subTagList?.firstOrNull {
                                        it == tagId
                                    } != null) {
                                    if (tag.tempAllContactList?.any {
                                            it.contactId == contact.contactId
                                        } == true) {
                                        // Skips only this child; the remaining children are still
                                        // checked.
                                        return@tag
                                    }
                                    tag.tempAllContactList?.add(contact)
                                }
                            }
                        }
                    }
                }

                // Every child was given an empty list above, so a child with no members shows 0
                // rather than a blank count.
                emit(contactTags.toMutableList())
            }.flowOn(Dispatchers.IO).collect(TagListCollector(this@TagReorderDialog))
        }
    }

    private fun onSaveClick(view: View) {
        if (ClickGuard.AppRouteChecker.isRouteBlocked()) {
            return
        }
        submitReorder()
    }

    private fun onCancelClick(view: View) {
        // Dismissing fires onDismiss, which resets the drag and confirm state.
        mBottomSheetDialog.dismiss()
    }

    /**
     * Resets everything a drag changed, so the next show starts with confirm disabled.
     */
    private fun onDismiss(di: DialogInterface) {
        confirmEnabled = false
        fromPosition = 0
        tags?.clear()
        reorderedTagIds.clear()
        mToolBar.setRightTextEnabled(false)
    }

    private fun loadTags() {
        // The list appears without counts; they are filled in once calculateTagContactCount emits.
        tags = DBContactsManage.getContactTags(tagId).toMutableList()
        mAdapter.setList(tags)
        calculateTagContactCount()
    }

    private fun init() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_team_reorder, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        mRvTags = mView.findViewById(R.id.rv_tags)
        mToolBar.apply {
            setShowBackText(activity.getString(R.string.common_btn_cancel))
            setRightTextEnabled(false)
            setOnClickRightTxt {
                onSaveClick(it)
            }
            setOnClickBack {
                onCancelClick(it)
            }
        }
        // Must follow the findViewById calls, because initAdapter attaches drag support to
        // mRvTags.
        initAdapter()
        mBottomSheetDialog =
            BottomSheetDialog2(activity, mView, dimmed = true).apply {
                setOnDismissListener {
                    onDismiss(it)
                }
            }
    }

    /**
     * True between drag start and drag end; read by the scroll listener and by TagListCollector.
     */
    private var dragging = false

    private fun initAdapter() {
        mAdapter = TagAdapter(R.layout.item_tag_home).apply {
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(
                    viewHolder: RecyclerView.ViewHolder?,
                    position: Int
                ) {
                    dragging = true
                    fromPosition = position
                    (viewHolder as BaseViewHolder).itemView.apply {
                        // Lifts and enlarges the dragged card by 10dp of elevation and 10 percent;
                        // onItemDragEnd restores both.
                        elevation = DisplayUtils.dp2px(activity, 10f).toFloat()
                        scaleX = 1.1f
                        scaleY = 1.1f
                    }
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                    dragging = false
                    (viewHolder as BaseViewHolder).itemView.apply {
                        elevation = 0f
                        scaleX = 1f
                        scaleY = 1f
                    }
                    // Dropping back on the starting slot leaves confirm off.
                    if (fromPosition != position) {
                        enableConfirm()
                        // A full rebind is needed because TagAdapter picks background and icon by
                        // position % 6; an item moved from position 7 to 2 changes from the set at
                        // index 1 to the one at index 2.
                        mAdapter.notifyDataSetChanged()
                    }
                }

            })
            this.draggableModule.isDragEnabled = true
            this.draggableModule.attachToRecyclerView(mRvTags)
        }
        mRvTags.layoutManager = GridLayoutManager(activity, 2)
        mRvTags.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.log("MyTagHomeActivity", "onScrollStateChanged newState:$newState")
                // Captures the animator only once, so the null assigned below is never saved over
                // it.
                if (itemAnimator == null) {
                    itemAnimator = mRvTags.itemAnimator
                }
                // Outside a drag, any scroll-state change removes item animations from the list.
                if (!dragging) {
                    mRvTags.itemAnimator = null
                }
            }
        })
        mRvTags.adapter = mAdapter
    }

    /**
     * 提交排序
     */
    fun submitReorder() {
        if (!isCheckNetworkToast(true)) return
        // The request uses the tag whose children are shown: its parentId and tagId plus the
        // children's ids in current adapter order. When the tag, its parentId or its tagId is
        // null, the method returns without a request or message.
        val team = DBContactsManage.getContactTagById(tagId)
        if (team != null) {
            // A child without a tagId is sent as an empty string, so the list keeps one entry per
            // position.
            val data = mAdapter.data.map {
                it.tagId ?: ""
            }.toMutableList()
            val parentId = team.parentId
            if (parentId != null) {
                val teamTagId = team.tagId
                if (teamTagId != null) {
                    showLoadingDialog()
                    ApiManager.INSTANCE
                        .reorderTeams(parentId, teamTagId, data, object : ApiCallback<BaseBean>() {
                            // On failure the sheet stays open with confirm still enabled, so the
                            // user can submit again.
                            override fun onFailed(e: Throwable) {
                                dismissLoadingDialog()
                                e.showToastFailed()
                            }

                            override fun onSuccess(t: BaseBean) {
                                // Waits 300 ms before closing the loading dialog and the sheet;
                                // the sheet's dismissal then runs onDismiss.
                                mView.postDelayed({
                                    dismissLoadingDialog()
                                    mBottomSheetDialog.dismiss()
                                }, 300)
                            }
                        }, activity)
                }
            }
        }
    }

    /**
     * 亮起确认按钮
     */
    fun enableConfirm() {
        if (confirmEnabled) return
        confirmEnabled = true
        mToolBar.setRightTextEnabled(true)
    }

    fun show(tagId: String?) {
        // Must be set before loadTags, which queries the children of this id.
        this.tagId = tagId
        loadTags()
        mBottomSheetDialog.showDialog()
    }

    /**
     * Replaces the adapter list, or copies counts into the current order once the user has dragged.
     * The dialog's tags field keeps the list loaded in loadTags.
     */
    class TagListCollector(private val dialog: TagReorderDialog) : FlowCollector<MutableList<DBContactTag>?> {

        override suspend fun emit(value: MutableList<DBContactTag>?) {
            // Once the user has moved an item or is still dragging, replacing the list would undo
            // that order, so counts are copied onto the matching items by tagId instead.
            if (dialog.confirmEnabled || dialog.dragging) {
                value?.forEach { counted ->
                    dialog.mAdapter.data.firstOrNull { it.tagId == counted.tagId }
                        ?.tempAllContactList = counted.tempAllContactList
                }
                // No refresh while a drag is in progress; the copied counts appear the next time
                // the items are bound.
                if (!dialog.dragging) {
                    dialog.mAdapter.notifyDataSetChanged()
                }
                return
            }
            // Before any reorder, the counted list simply replaces the adapter's data.
            dialog.mAdapter.setList(value)
        }
    }

    class TagAdapter(layoutResId: Int) : BaseModuleAdapter<DBContactTag>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: DBContactTag, position: Int) {
            // Styles repeat every six items, so positions 0 and 6 share a background and an icon.
            holder.getView<ViewGroup>(R.id.item_view)
                .setBackgroundResource(ContactsModule.tagIcons[position % 6])
            holder.setImageResource(
                R.id.iv_dept,
                ContactsModule.departmentIcons[position % 6]
            )
            holder.setText(R.id.tv_name, data.name)
            // Blank until the counts arrive, then the number of members.
            holder.setText(R.id.tv_count, data.tempAllContactList?.size?.toString() ?: "")
            holder.getView<TextView>(R.id.tv_count).append(" ")
        }
    }

}
