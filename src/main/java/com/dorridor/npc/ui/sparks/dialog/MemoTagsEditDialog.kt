/*
 * A bottom sheet for managing memo tags: the user deletes tags here and adds or renames them
 * through a separate editor, and all pending changes are uploaded together in one request. show()
 * resets the working tag list, the added-tag and deleted-id lists and the changed flag, then
 * appends a type-4 "new tag" entry. Row clicks either remove a tag or open the editor, whose
 * callback rebuilds the displayed list sorted by createTime with one type-4 entry at the end.
 * save() uploads the changes, syncs the returned labels into the local database, calls the back
 * callback and closes the sheet.
 */
package com.dorridor.npc.ui.sparks.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.layout.ClickLinearLayoutLong
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 碎念标签维护弹窗
 **/
class MemoTagsEditDialog(activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Host activity, used to inflate the layout, read string resources, show the loading dialog
     * and construct the tag editor.
     */
    private val activity: BaseActivity

    private lateinit var mView: View
    private lateinit var mTagsRv: RecyclerView
    private lateinit var mAdapterDefault: BaseModuleAdapter<DBMemoTag>
    private lateinit var mToolBar: CommonDialogBar

    //标签列表
    private val tags: MutableList<DBMemoTag> = mutableListOf()

    //要上传的新增标签
    private val addedTags: MutableList<DBMemoTag> = mutableListOf()

    //要上传的删除的标签id
    private var deletedTagIds: MutableList<String> = mutableListOf()

    //是否有变化需要外层刷新
    private var changed = false

    //弹窗消失回调
    private var onDismiss: () -> Unit = { }

    //返回外层回调
    private var onBack: () -> Unit = { }

    /**
     * Builds the view tree and the bottom sheet; it must run before setListener, which attaches
     * handlers to mToolBar and mBottomSheetDialog.
     */
    private fun init() {
        mView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_memoc_manage_edit_tags, null
        )
        //顶部栏
        mToolBar = mView.findViewById<CommonDialogBar>(R.id.tool_bar).apply {
            setShowRight(true)
        }
        //标签列表
        mTagsRv = mView.findViewById(R.id.rv_tags)
        // Taps on either registered child view are routed to onItemChildClick, which tells them
        // apart by view id.
        mAdapterDefault = TagEditAdapter(R.layout.item_memo_labels_item_edit)
        mAdapterDefault.addChildClickViewIds(
            R.id.ll_tag, R.id.iv_delete
        )
        mAdapterDefault.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // Wrapping row layout, so tags flow left to right and start a new line when a row is full.
        val layoutManager = FlexboxLayoutManager(activity).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            //标签居左
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        mTagsRv.layoutManager = layoutManager
        mTagsRv.adapter = mAdapterDefault
        // Assigns the sheet that show(), save() and the toolbar back button open and dismiss.
        mBottomSheetDialog = BottomSheetDialog2(
            activity, mView, cancelAble2 = true
        )
    }


    private class TagEditAdapter(layoutResId: Int) :
        BaseModuleAdapter<DBMemoTag>(layoutResId) {
        /**
         * Every binding resets colour, drawables and background, because a recycled holder may
         * have shown the other kind of item.
         */
        override fun mConvert(holder: BaseViewHolder, data: DBMemoTag, position: Int) {
            val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
            val tvIcon = holder.getView<TextView>(R.id.tv_icon)
            val tvTagName = holder.getView<TextView>(R.id.tv_tag_name)
            val llTag = holder.getView<ClickLinearLayoutLong>(R.id.ll_tag)
            ivDelete.visibility = View.VISIBLE
            tvTagName.text = data.name
            tvTagName.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
            tvTagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            llTag.setBackgroundResource(R.drawable.common_bg_tag_unselect_radius_gray_12)
            //类型4为“新建标签”项，不可删除
            if (data.type == 4) {
                tvIcon.visibility = View.VISIBLE
                tvIcon.text = "+"
                tvIcon.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
                ivDelete.visibility = View.GONE
            } else {
                tvIcon.visibility = View.GONE
                ivDelete.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Builds the views first, because setListener relies on the toolbar and sheet created by
     * init().
     */
    init {
        this.activity = activity
        init()
        setListener()
    }

    /**
     * 编辑/新增标签弹窗，首次使用时创建
     */
    private val picker by lazy {
        TagEditDialog(activity)
    }


    //添加“新建标签”项到标签列表中
    private fun addNewTagItem() {
        // Appends the placeholder to tags itself, so tags can hold type-4 entries; every rebuild
        // filters them out before sorting.
        val newTag = DBMemoTag()
        newTag.type = 4
        newTag.name = activity.resources.getString(R.string.memos_new_label)
        tags.add(newTag)
        mAdapterDefault.setList(tags)
    }


    //事件监听
    private fun setListener() {
        // Back closes the sheet without uploading anything; the dismiss listener then decides
        // whether to notify the caller.
        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        mToolBar.setOnClickRightTxt {
            save()
        }
        //界面被关闭
        mBottomSheetDialog.setOnDismissListener {
            // changed is cleared before onBack so the caller is notified at most once for the
            // edits made during this show.
            if (changed) {
                changed = false
                onBack()
            }
            onDismiss()
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as DBMemoTag
        when (view.id) {
            R.id.iv_delete -> {
                //删除标签
                val deletedTag = mAdapterDefault.data[position]
                // A tag without an id is queued for deletion under an empty string.
                var deleteTagId = deletedTag.id ?: ""
                // remove() returns true when the tag was created in this session and never
                // uploaded, so no deletion id is needed; otherwise its id is queued for the
                // server.
                if (!addedTags.remove(deletedTag)) {
                    deletedTagIds.add(deleteTagId)
                }
                // The row is removed from the adapter by position and from tags by equality, so
                // both lists drop the same tag.
                mAdapterDefault.data.removeAt(position)
                mAdapterDefault.notifyDataSetChanged()
                tags.remove(deletedTag)
                changed = true
                mToolBar.setRightTextEnabled(true)
            }

            else -> {
                // Create mode receives the currently displayed list, including the placeholder.
                if (item.type == 4) {
                    //显示新增弹窗
                    picker.show(
                        false,
                        mAdapterDefault.data,
                    ) {
                        //新创建了标签
                        //添加“新建标签”项到列表中
                        addNewTagItem()
                        //记录到上传列表中
                        addedTags.add(it)
                        //添加到标签列表中
                        tags.add(it)
                        //重新设置列表
                        val sortedTags =
                            tags.filter { tag -> tag.type != 4 }
                                .sortedWith(TagCreateTimeComparator()).toMutableList()
                        // Example: tags [A(t=1), B(t=3), +] become [A, B, +, +, C(t=2)] after
                        // addNewTagItem and add; filtering and sorting gives [A, C, B], and one
                        // placeholder is appended, so [A, C, B, +] replaces the list addNewTagItem
                        // had just set.
                        val newTagItem = DBMemoTag()
                        newTagItem.type = 4
                        newTagItem.name = activity.resources.getString(
                            R.string.memos_new_label
                        )
                        sortedTags.add(newTagItem)
                        mAdapterDefault.setList(sortedTags)
                        changed = true
                        mToolBar.setRightTextEnabled(true)
                    }
                } else {
                    //显示编辑弹窗
                    picker.show(
                        true,
                        mAdapterDefault.data,
                        mAdapterDefault.data[position]
                    ) {
                        //更新标签成功了
                        for (t in tags) {
                            // Copies only the new name onto the matching entry in tags; rebuilding
                            // the list below shows the change.
                            if (it.id == t.id) {
                                t.name = it.name
                            }
                        }
                        val sortedTags =
                            tags.filter { tag -> tag.type != 4 }
                                .sortedWith(TagCreateTimeComparatorAlt()).toMutableList()
                        val newTagItem = DBMemoTag()
                        newTagItem.type = 4
                        newTagItem.name = activity.resources.getString(
                            R.string.memos_new_label
                        )
                        sortedTags.add(newTagItem)
                        changed = true
                        mToolBar.setRightTextEnabled(true)
                        mAdapterDefault.setList(sortedTags)

                    }
                }
            }
        }
    }

    /**
     * 标签列表排序，根据创建时间从小到大排序
     */
    private class TagCreateTimeComparator : Comparator<DBMemoTag> {
        /**
         * compareValues orders a null createTime before any non-null one, and the sort is stable,
         * so tags with equal times keep their previous order.
         */
        override fun compare(o1: DBMemoTag, o2: DBMemoTag): Int {
            return compareValues(o1.createTime, o2.createTime)
        }
    }

    /**
     * 标签列表排序，根据创建时间从小到大排序
     */

    private class TagCreateTimeComparatorAlt : Comparator<DBMemoTag> {
        override fun compare(o1: DBMemoTag, o2: DBMemoTag): Int {
            return compareValues(o1.createTime, o2.createTime)
        }
    }

    /**
     * @param back 是否改变，需要刷新上一级页面时调用
     * @param customTagsList 自定义标签列表
     * @param dismiss 弹窗消失
     */
    fun show(
        customTagsList: List<DBMemoTag>,
        isShowBack: Boolean = false,
        dataId: String? = null,
        back: (() -> Unit) = {},
        dismiss: (() -> Unit) = {}
    ) {
        // Any type-4 entry passed in is dropped, so the list starts with exactly one placeholder
        // after addNewTagItem.
        tags.clear()
        tags.addAll(customTagsList.filter { it.type != 4 })
        this.onBack = back
        this.onDismiss = dismiss
        deletedTagIds.clear()
        addedTags.clear()
        addNewTagItem()
        this.changed = false
        // Save stays disabled until a delete, create or edit enables it.
        mToolBar.setRightTextEnabled(false)
        mBottomSheetDialog.show()
    }

    //保存更新
    private fun save() {
        // When the network check fails, nothing is sent and the pending lists are kept.
        if (!isCheckNetworkToast()) {
            return
        }
        activity.showLoadingDialogDefaults()
        //需要保存：添加的item和删除的item
        var reqList = MemoTagReqList().apply {
            labels.clear()
            labels.addAll(addedTags)
            deleteLabelIds.clear()
            deleteLabelIds.addAll(deletedTagIds)
        }
        //网络请求数据
        ApiManager.INSTANCE.saveMemoTags(reqList, object : ApiCallback<JSONObjectRespBean>() {
            // On failure the sheet stays open with its pending lists untouched, so save can be
            // tried again.
            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                activity.dismissLoadingDialog()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                CoroutineScope(Dispatchers.IO).launch {
                    activity.dismissLoadingDialog()
                    // A missing or empty labels array ends the coroutine here: the loading dialog
                    // is hidden, but onBack is not called and the sheet stays open.
                    val labels = t?.data?.optJSONArray("labels") ?: return@launch
                    val ss = ArrayList<JSONObject>()
                    for (i in 0 until labels.length()) {
                        ss.add(labels.getJSONObject(i))
                    }
                    if (ss.isEmpty()) {
                        return@launch
                    }
                    if (ss.isNotEmpty()) {
                        // Writes the returned label objects to the local database; the completion
                        // callback is empty.
                        DBManager.syncMemoTags(ss) {
                        }
                    }
                    // changed is cleared before the sheet is dismissed, so the dismiss listener
                    // does not call onBack a second time and only runs onDismiss.
                    withContext(Dispatchers.Main) {
                        changed = false
                        onBack()
                    }
                    mBottomSheetDialog.dismiss()
                }


            }

        })
    }
}
