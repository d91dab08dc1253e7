/*
 * Shows a bottom sheet that lists the quick prompts stored in Realm for one column, newest sortNum
 * first, and keeps the list live through a Realm change listener. openDialog stores the column and
 * the selection callback, runs the query, registers the listener on a later main-thread post, and
 * shows the sheet; the dismiss handler removes that listener again through the shared results and
 * changeListener fields. Tapping a row hands its text to the callback and closes the sheet, while
 * the swipe menu opens the editor or a delete confirmation. A long-press drag reorders the
 * adapter's own list, and when the row ends in a new position that order is sent to the server,
 * with local sortNum values written only after the server accepts it.
 */
package com.dorridor.npc.ui.memory.chat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.QuickPromptSort
import com.dorridor.npc.api.bean.model.memory.QuickPromptSortRequest
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.chat.DBChatAiPrompt
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBChatAiPromptManage
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.memory.util.MemoryRefresher
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView

import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

import recurrence.RelativeTimeText

/**
 * 快捷提示词列表弹窗
 */
class QuickPromptsDialog(private val activity: BaseActivity) :
    BaseBottomSheetDialog() {
    private val logTag = "ChatQuickPromptsDialog"

    // 引用与状态
    private var replyMsg: DBMessage? = null
    private var sourceRelatedId: String? = null
    private var sessionId: String? = null
    /**
     * Assigned only by openDialog, which returns early on null; read when building sort requests,
     * opening editors and refreshing memory.
     */
    private var columnId: String? = null
    /**
     * Holds the editor that is currently open; both editor dismiss callbacks set it back to null.
     */
    private var promptEditor: CreateAiPromptDialog? = null

    // 视图
    private lateinit var toolbar: CommonDialogBar
    private lateinit var dataRv: RecyclerView
    private lateinit var emptyView: CommonEmptyView
    private lateinit var newPromptTv: TextView

    private lateinit var adapter: BaseModuleAdapter<DBChatAiPrompt>

    // Realm 查询结果与监听
    private var results: RealmResults<DBChatAiPrompt>? = null
    /**
     * Kept in a field so the dismiss handler can remove exactly the listener that was added to
     * results.
     */
    private var changeListener: RealmChangeListener<RealmResults<DBChatAiPrompt>>? = null

    // 选中条目回调(参数: content)
    private var itemSelectCallback: (String) -> Unit = {}

    // 拖拽排序：标记排序是否发生变化
    private var sortChanged: Boolean = false

    // 查询状态标记，关闭弹窗时复位
    private var queryActive: Boolean = false

    /**
     * Builds the views and the sheet at construction time, so every public method can rely on the
     * lateinit views being set.
     */
    init {
        init()
    }

    @SuppressLint("MissingInflatedId")
    private fun init() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_quick_prompts, null)
        toolbar = contentView.findViewById(R.id.tool_bar)
        dataRv = contentView.findViewById(R.id.rv_data)
        emptyView = contentView.findViewById(R.id.empty_view)
        newPromptTv = contentView.findViewById(R.id.tv_new_prompt)
        newPromptTv.text = "+ " + activity.getString(R.string.memory_co_new_prompt)

        emptyView.reset()
        // 基础交互：返回与新增
        toolbar.setOnClickBack { view ->
            mBottomSheetDialog?.dismiss()
        }
        newPromptTv.setOnClickListener {
            openNewPromptEditor()
        }

        // 列表适配器
        initAdapter()
        // BottomSheetDialog（初始隐藏，由 init 中构建）
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView, cancelable = true)
        // Detaches the listener and drops the query result, so a hidden sheet stops rebinding;
        // changeListener keeps its old object until the next registerChangeListener replaces it.
        mBottomSheetDialog?.setOnDismissListener {
            // 停止 Realm 查询监听，避免页面不可见时持续刷新
            val listener = changeListener
            val resultsCopy = results
            if (listener != null && resultsCopy != null) {
                resultsCopy.removeChangeListener(listener)
            }
            queryActive = false
            results = null
        }
    }

    /**
     * 初始化快捷提示词列表适配器
     */
    private fun initAdapter() {
        // Each bind sets the content text and shows the remark row only when nextExecuteTime is
        // positive, formatted relative to now; a value of 0 hides the row. It also attaches a
        // fresh ExpandCallback holding this bind's position.
        adapter = object : BaseModuleAdapter<DBChatAiPrompt>(R.layout.item_chat_dialog_prompts) {
            override fun mConvert(holder: BaseViewHolder, item: DBChatAiPrompt, position: Int) {
                holder.setText(R.id.tv_content, item.taskPrompt)
                if (item.nextExecuteTime > 0) {
                    holder.setGone(R.id.tv_remark, false)
                    holder.setText(
                        R.id.tv_remark, activity.getString(
                            R.string.memory_co_next_send_time_,
                            RelativeTimeText.formatTimestamp(activity, item.nextExecuteTime)
                        )
                    )
                } else {
                    holder.setGone(R.id.tv_remark, true)
                }
                holder.setGone(R.id.iv_drag, false)
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setOnExpandListener(
                    ExpandCallback(
                        position
                    )
                )
            }
        }

        adapter.draggableModule.let {
            it.setOnItemDragListener(object : OnItemDragListener {
                // Adapter position where the current drag began; it stays -1 until the first drag
                // starts.
                private var startPos = -1

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    val holder = viewHolder as BaseViewHolder
                    startPos = pos
                    Logger.log(logTag, "onItemDragStart pos:$pos")
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                // Flashes the dropped row from light grey to white over 300 ms, then records
                // whether the row moved. For example, a drag that starts at 2 and ends at 2 leaves
                // sortChanged false, so syncSortOrder sends nothing.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    val holder = viewHolder as BaseViewHolder
                    val start = Color.rgb(245, 245, 245)
                    val end = Color.WHITE
                    val colorAnim = ValueAnimator.ofArgb(start, end)
                    colorAnim.addUpdateListener { animation: ValueAnimator ->
                        val value = animation.animatedValue as Int
                        holder.itemView.setBackgroundColor(value)
                    }
                    colorAnim.setDuration(300)
                    colorAnim.start()
                    Logger.log(logTag, "onItemDragEnd pos:$pos")
                    // 排序变化检测
                    sortChanged = startPos != pos
                    syncSortOrder()
                }
            })
            // 拖拽排序
            it.isDragEnabled = true
            it.isDragOnLongPressEnabled = true
            // 关联 ItemTouchHelper
            it.attachToRecyclerView(dataRv)
            // 设置支持拖拽的方向（上下）
            it.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        }
        // 子项点击：内容回调 / 编辑 / 删除
        adapter.addChildClickViewIds(
            R.id.ll_content,
            R.id.ll_item_swipe_edit,
            R.id.ll_item_swipe_del
        )
        adapter.addChildLongClickViewIds(R.id.item_view)
        // The fast-click guard and the network check apply to all three child views, so even plain
        // selection is ignored while offline.
        adapter.setOnItemChildClickListener { ada, view, i ->
            if (ClickGuard.isFastClick()) return@setOnItemChildClickListener
            if (!isCheckNetworkToast()) return@setOnItemChildClickListener
            val item = adapter.getItem(i)
            when (view.id) {
                R.id.ll_content -> {
                    // A null taskPrompt is delivered as an empty string, and the sheet closes
                    // after the callback.
                    itemSelectCallback.invoke(item.taskPrompt ?: "")
                    dismissDialog()
                }
                R.id.ll_item_swipe_edit -> {
                    // Closes any open swipe menu before the editor covers the list.
                    SwipeMenuView.viewCache?.close()
                    promptEditor = CreateAiPromptDialog(activity)
                    promptEditor?.populate(
                        DBChatAiPromptManage.getDBChatAiPrompt(item.id), columnId = columnId,
                    ) {
                        onEditTaskDismissed()
                    }
                }
                R.id.ll_item_swipe_del -> {
                    SwipeMenuView.viewCache?.close()
                    val dialog =
                        BaseBottomMenuDialog.Builder(ada.context as BaseActivity)
                            .setTitle(activity.getString(R.string.memory_co_delete_confirm))
                            .setMenu1(activity.getString(R.string.common_btn_delete))
                            .setMenu1TextColor(R.color.next_count_bg_color)
                            .setMenu1Unit {
                                // The prompt is removed only after the user confirms the delete
                                // menu item.
                                deletePrompt(item.id)
                            }
                            .setShowCancel(true)
                            .create()
                    dialog.show()
                }
            }
        }
        dataRv.layoutManager = LinearLayoutManager(activity)
        dataRv.setHasFixedSize(true)
        dataRv.adapter = adapter
    }

    fun dismissDialog() {
        mBottomSheetDialog?.dismiss()
    }

    /**
     * 打开弹窗时调用：开始查询并展示
     */
    fun openDialog(
        sourceRelatedId: String?,
        sessionId: String?,
        columnId: String?,
        replyMsg: DBMessage?,
        itemSelectContent: (String) -> Unit
    ) {
        // Without a column there is nothing to query, so the sheet is not shown at all.
        if (columnId == null) return
        this.replyMsg = replyMsg
        this.itemSelectCallback = itemSelectContent
        this.sourceRelatedId = sourceRelatedId
        this.sessionId = sessionId
        this.columnId = columnId
        // Hidden up front; refreshEmptyState decides visibility once the adapter has data.
        emptyView.visibility = View.GONE
        loadPrompts(columnId)
        // MemoryRefresher runs 100 ms after the sheet is asked to show, through the toolbar's
        // message queue.
        toolbar.postDelayed({
            notifyMemoryChanged()
        }, 100)
        mBottomSheetDialog?.show()
    }

    /**
     * Queries the prompts whose columnId matches, sorted by sortNum descending; when no Realm
     * instance is available, results becomes null.
     */
    fun loadPrompts(columnId: String?) {
        // 开始查询：在主线程注册监听，绑定数据
        results = getRealmInstance()?.let { realm ->
            realm.query(DBChatAiPrompt::class.java).equalTo("columnId", columnId)
                .sort("sortNum", Sort.DESCENDING).findAll()
        }
        // Posted so the listener is added on the main thread after this method has filled the
        // adapter.
        toolbar.post {
            registerChangeListener()
        }
        // the adapter keeps its own list (a drag moves rows in it), filled from the query
        adapter.setList(results)
        // Checks emptiness against the adapter, not against results.
        refreshEmptyState()
    }

    /**
     * Builds a new listener on each call; Realm invokes it whenever the result set changes,
     * refilling the adapter and the empty state.
     */
    private fun registerChangeListener() {
        changeListener =
            RealmChangeListener<RealmResults<DBChatAiPrompt>> { promptResults: RealmResults<DBChatAiPrompt> ->
                adapter.setList(promptResults)
                refreshEmptyState()
            }
        changeListener?.let { results?.addChangeListener(it) }
    }

    /**
     * 请求排序接口并在回调中更新本地排序。
     */
    fun syncSortOrder() {
        // Skips the request when offline or when the last drag left the row in place.
        if (!isCheckNetworkToast() || !this.sortChanged) {
            return
        }
        val sort = QuickPromptSortRequest()
        sort.columnId = columnId
        sort.sortList = ArrayList()
        // Numbers rows from the adapter's current order so the top row gets the largest value,
        // matching the descending query. With rows A, B and C, they get 3, 2 and 1.
        var size = adapter.data.size
        for (prompt in adapter.data) {
            sort.sortList?.add(QuickPromptSort().apply {
                id = prompt.id
                sortNum = size
                size--
            })
        }
        Logger.log(logTag, "requestSortQuickPrompt")
        ApiManager.INSTANCE.sortQuickPrompt(sort, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                e.showToastFailed()
            }

            override fun onSuccess(data: BaseBean) {
                // Local sortNum values change only after the server accepts the order; on failure
                // a toast is shown and Realm keeps the old numbers.
                DBChatAiPromptManage.updateSortNum(columnId, sort.sortList)
            }
        }, activity)
    }

    /**
     * 侧滑菜单收起后刷新对应条目。
     */
    private inner class ExpandCallback(private val position: Int) :
        SwipeMenuView.ExpandListener {
        /**
         * When the swipe menu collapses, the bound position is rebound after a 310 ms delay.
         */
        override fun onExpand(isExpand: Boolean, isAnimationEnd: Boolean) {
            if (!isExpand) {
                toolbar.postDelayed({ refreshItemAt(this.position) }, 310)
            }
        }

        override fun onAction(action: Int) {
            // no-op
        }

        private fun refreshItemAt(position: Int) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Refreshes memory for whichever column the sheet was last opened with.
     */
    private fun notifyMemoryChanged() {
        MemoryRefresher.refresh(columnId)
    }

    /**
     * Runs when an edit started from the swipe menu closes.
     */
    private fun onEditTaskDismissed() {
        notifyMemoryChanged()
        promptEditor = null
    }

    /**
     * Same steps as for edits, used when the editor for a new prompt closes.
     */
    private fun onNewTaskDismissed() {
        notifyMemoryChanged()
        promptEditor = null
    }

    /**
     * When the list is empty, the empty view is configured with its icon and hint text and the
     * title is hidden.
     */
    private fun refreshEmptyState() {
        if (adapter.itemCount > 0) {
            emptyView.setVisibility(View.GONE)
        } else {
            emptyView.setVisibility(View.VISIBLE)
            emptyView.setIcon(R.drawable.ic_quick_prompt_empty)
            emptyView.setTitleVisibility(false)
            emptyView.setContent(activity.getString(R.string.memory_co_quick_prompt_empty_tips))
        }
    }

    /**
     * 打开新增提示词编辑器。
     */
    fun openNewPromptEditor() {
        // Opens the editor without an existing prompt, tied only to the current column.
        this.promptEditor = CreateAiPromptDialog(activity)
        this.promptEditor?.populate(
            columnId = columnId
        ) {
            onNewTaskDismissed()
        }
    }

    /**
     * 删除选中的提示词。
     */
    fun deletePrompt(promptId: String?) {
        // Null or empty ids and offline state end the call before the loading dialog appears.
        if (promptId.isNullOrEmpty()) return
        if (!isCheckNetworkToast()) return
        activity.showLoadingDialogDefaults()
        // The callback carries the id so the local row can be removed once the server confirms.
        ApiManager.INSTANCE.deleteQuickPrompt(promptId, DeletePromptCallback(promptId), activity)
    }

    /**
     * 删除快捷提示词回调。
     */
    private inner class DeletePromptCallback(private val promptId: String) :
        ApiCallback<BaseBean>() {
        /**
         * The loading dialog is closed on failure as well as on success, so it never stays up
         * after a request ends.
         */
        override fun onFailed(e: Throwable) {
            e.showToastFailed()
            activity.dismissLoadingDialog()
        }

        override fun onSuccess(data: BaseBean) {
            // The local Realm record is deleted only after the server confirms the delete.
            DBChatAiPromptManage.deleteDBChatAiPrompt(promptId)
            activity.dismissLoadingDialog()
        }
    }

}
