package com.dorridor.npc.im.timeline

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ChatCallback
import app.binding.TimelineNewBinding
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.LoadDataTypeEnum
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.util.UUID

/**
 * The timeline of a chat: its topic titles grouped by day, each opening onto its messages; pages
 * of older titles load at the top, newer ones at the bottom.
 */
class TimelineActivity : BaseActivityBinding<TimelineNewBinding>(), ChatCallback {

    var mLoadUUID: String = ""
    var mLoadUpDataUUID: String = ""
    var mLoadDownDataUUID: String = ""
    var mUpLoading = false
    var mDownLoading = false
    var mUpLoadMoreEnd = false
    var mDownLoadMoreEnd = false
    val mPageSize = 20
    var mFirstPos = 0
    var mTargetTitleId: String? = null

    lateinit var mAdapter: BindingAdapter

    var mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
    val mSelectedMessages = mutableListOf<DBMessage>()
    var mSelectContentCount = 0

    val mSelectParticipantsDialog by lazy { SelectParticipantsDialog(this) }

    private var mRelatedId: String? = null
    private var mTaskType: Int = 0

    override fun initBinding() {
        binding = TimelineNewBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        mRelatedId = intent.getStringExtra(APIs.EXTRA_RELATED_ID)
        mTaskType = intent.getIntExtra(APIs.EXTRA_TASK_TYPE, 0)
        mTargetTitleId = intent.getStringExtra(APIs.EXTRA_TARGET_TITLE_ID)
        val binding = binding!!
        binding.backBottomImage.setOnClickListener { scrollToEnd() }
        mAdapter = binding.timelineList.linear().setup {
            TimelineUtil.addTimelineType(this)
            onBind { TimelineUtil.onBindAdapter(this, this@TimelineActivity, this@TimelineActivity) }
        }
        binding.timelineList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                mFirstPos = lm.findFirstVisibleItemPosition().coerceAtLeast(0)
                if (dy < 0 && mFirstPos == 0) loadUpData()
                if (dy > 0 && lm.findLastVisibleItemPosition() >= mAdapter.itemCount - 1) loadDownData()
            }
        })
        loadData(if (mTargetTitleId.isNullOrEmpty()) LoadDataTypeEnum.LOAD_BOTTOM else LoadDataTypeEnum.LOAD_TARGET_BOTTOM)
    }

    private fun pageMap(sort: Int, titleId: String?): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "relatedId" to (mRelatedId ?: ""), "taskType" to mTaskType, "sort" to sort, "pageSize" to mPageSize
        )
        titleId?.let { map["titleId"] = it }
        return map
    }

    /** The first page: the newest titles, or those up to the target title. */
    fun loadData(type: LoadDataTypeEnum) {
        mLoadUUID = UUID.randomUUID().toString()
        mUpLoadMoreEnd = false
        mDownLoadMoreEnd = type != LoadDataTypeEnum.LOAD_TARGET_BOTTOM
        binding!!.timelineLoading.root.visibility = View.VISIBLE
        ApiManager.INSTANCE.timelinePageTitle(
            pageMap(type.sort, mTargetTitleId), TimelineLoadDataCallback(mLoadUUID, this, type), this
        )
    }

    /** Older titles, above the first shown. */
    fun loadUpData() {
        if (mUpLoading || mUpLoadMoreEnd) return
        val first = (binding!!.timelineList.models?.firstOrNull { it is GroupModel } as? GroupModel)
            ?.titleList?.firstOrNull()?.titleId ?: return
        mUpLoading = true
        mLoadUpDataUUID = UUID.randomUUID().toString()
        ApiManager.INSTANCE.timelinePageTitle(
            pageMap(LoadDataTypeEnum.LOAD_UP.sort, first), TimelineLoadUpDataCallback(mLoadUpDataUUID, this), this
        )
    }

    /** Newer titles, below the last shown (or below the target title). */
    fun loadDownData() {
        if (mDownLoading || mDownLoadMoreEnd) return
        val last = (binding!!.timelineList.models?.lastOrNull { it is GroupModel } as? GroupModel)
            ?.titleList?.lastOrNull()?.titleId ?: mTargetTitleId ?: return
        mDownLoading = true
        mLoadDownDataUUID = UUID.randomUUID().toString()
        ApiManager.INSTANCE.timelinePageTitle(
            pageMap(LoadDataTypeEnum.LOAD_MORE.sort, last), TimelineLoadDownDataCallback(mLoadDownDataUUID, this), this
        )
    }

    /** The empty view when nothing is shown (with the error when loading failed). */
    fun freshEmptyView(isError: Boolean = false, msg: String? = null) {
        val binding = binding ?: return
        binding.timelineLoading.root.visibility = View.GONE
        val isEmpty = (binding.timelineList.models?.size ?: 0) == 0
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    fun scrollToEnd() {
        val count = mAdapter.itemCount
        if (count > 0) binding!!.timelineList.scrollToPosition(count - 1)
    }

    override fun isInSelectMode(): Boolean = mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    override fun isMessageSelected(msg: DBMessage): Boolean = mSelectedMessages.any { it.msgId == msg.msgId }

    override fun targetTitleId(): String? = mTargetTitleId

    override fun isToolBar(): Boolean = false

    override fun onBackPressed() {
        if (isInSelectMode()) {
            mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
            mSelectedMessages.clear()
            mSelectContentCount = 0
            mAdapter.notifyDataSetChanged()
            return
        }
        super.onBackPressed()
    }

    object APIs {
        const val EXTRA_RELATED_ID = "relatedId"
        const val EXTRA_TASK_TYPE = "taskType"
        const val EXTRA_TARGET_TITLE_ID = "targetTitleId"

        /** The media of the timeline handed to the full-screen preview (ChatBrowserImagesActivity, source 1). */
        var timeLineMedia: MutableList<PreviewInfo>? = null

        fun actionStart(context: Context, chatInfoData: ChatInfoData?, targetTitleId: String? = null) {
            chatInfoData ?: return
            context.startActivity(Intent(context, TimelineActivity::class.java).apply {
                putExtra(EXTRA_RELATED_ID, chatInfoData.relatedId)
                putExtra(EXTRA_TASK_TYPE, chatInfoData.taskTypeEnum.taskTypeCode)
                putExtra(EXTRA_TARGET_TITLE_ID, targetTitleId)
            })
        }
    }
}
