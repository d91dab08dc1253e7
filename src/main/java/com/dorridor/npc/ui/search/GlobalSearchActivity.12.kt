package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import binding.GlobalSearchBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.Message
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.search.SearchUtil
import dorlador.DorlaDorCache
import recurrence.RelativeTimeText

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding>() {

    /**
     * Searches reminders by the current keyword, 20 per page; [isLoadMore] appends the next page
     * instead of replacing the list.
     */
    fun searchReminders(isLoadMore: Boolean) {
        // When offline, load-more is marked failed so the user can retry, and no request is sent.
        if (!isCheckNetworkToast(true)) {
            mAdapterReminders.loadMoreModule.loadMoreFail()
            return
        }
        val req = PageReq()
        req.keyword = searchContent
        req.pageSize = 20
        // Cursor paging: the next page starts after the createTime of the last loaded reminder. An
        // empty list sends null, which asks for the first page.
        req.nextPageStartTime = if (mAdapterReminders.data.isNotEmpty()) {
            mAdapterReminders.data.last().createTime
        } else {
            null
        }
        // The callback's own toast is turned off below, so failures show only through the search
        // status.
        searchDisposable = ApiManager.INSTANCE.searchReminderByMessage(req, object : ApiCallback<BaseListBean<Message>>() {
            override fun onFailed(e: Throwable) {
                updateSearchStatus(SearchStatusEnum.SEARCH_FAILED, true)
                mAdapterReminders.loadMoreModule.loadMoreFail()
                // The search view is shown only when the search is not limited to contacts and at
                // least one reminder is listed. This is the same rule as after success.
                searchView?.visibility = setGone(!contactSearchOnly && mAdapterReminders.data.isNotEmpty())
            }

            override fun onSuccess(t: BaseListBean<Message>) {
                updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, false)
                val data = t.data
                if (isLoadMore) {
                    // On a load-more, a page shorter than the page size of 20 is taken as the last
                    // page and ends paging. A full page leaves load-more open, even if the next
                    // page turns out empty.
                    if (data.size < 20) {
                        mAdapterReminders.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapterReminders.loadMoreModule.loadMoreComplete()
                    }
                    mAdapterReminders.addData(data)
                } else {
                    // On a fresh search, load-more is enabled only when the first page came back
                    // full (20 items).
                    mAdapterReminders.loadMoreModule.isEnableLoadMore = data.size >= 20
                    binding!!.resultLayout.visibility = View.VISIBLE
                    binding!!.defaultLayout.visibility = View.GONE
                    // The result layout is shown even for zero hits; the empty state comes from
                    // this status.
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, data.isEmpty())
                    mAdapterReminders.setList(data)
                    // The list is replaced, so jump back to the top to show the new results from
                    // the start.
                    binding!!.reminderRecyclerView.scrollToPosition(0)
                }
                searchView?.visibility = setGone(!contactSearchOnly && mAdapterReminders.data.isNotEmpty())
            }
        }.apply { mIsShowToastMsg = false }, this)
    }

    /**
     * Extra keys written in start must match the ones read by the getters below.
     */
    object SearchIntentHelper {

        fun start(
            context: Context,
            searchTypeEnum: GlobalSearchTypeEnum = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL,
            searchContent: String = "",
            taskType: Int? = null,
            dataId: String? = null,
            isShowSenderName: Boolean = true,
            isOperatorContact: Boolean = false,
            isManagerContact: Boolean = false,
            subTaskType: Int? = null,
            tagId: String? = null,
            noteBookType: Int? = null,
            isSelectMode: Boolean = false,
            isResultSpark: Boolean = false,
            isSelectMultiple: Boolean = false,
            replyMsgId: String? = null,
            scene: String? = null,
            searchMsgSendId: List<String>? = null,
            requestCode: Int = -1
        ) {
            val intent = Intent(context, GlobalSearchActivity::class.java)
            intent.putExtra("searchType", searchTypeEnum.typeCode)
            intent.putExtra("searchContent", searchContent)
            intent.putExtra("searchTaskType", taskType)
            intent.putExtra("searchSubTaskType", subTaskType)
            intent.putExtra("searchDataId", dataId)
            intent.putExtra("isShowSenderName", isShowSenderName)
            intent.putExtra("is_operator_contact", isOperatorContact)
            intent.putExtra("is_manager_contact", isManagerContact)
            intent.putExtra("contact_tag_id", tagId)
            intent.putExtra("notebook_type", noteBookType)
            intent.putExtra("IS_SELECT_MODE", isSelectMode)
            intent.putExtra("EXTRAS_IS_RESULT_SPARK", isResultSpark)
            intent.putExtra("EXTRAS_REPLYMSG_ID", replyMsgId)
            intent.putExtra("EXTRAS_SELECT_MULTIPLE", isSelectMultiple)
            intent.putExtra("EXTRAS_SCENCE", scene)
            // Intent has no List<String> extra, so the list travels as a String array and is
            // turned back into a list by getSearchMsgSendIds.
            intent.putExtra("EXTRAS_MSG_SEND_IDS", searchMsgSendId?.toTypedArray())
            // A result is requested only with a real requestCode from an Activity. The default -1,
            // or a non-Activity context, starts it plainly.
            if (context is Activity && requestCode != -1) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        fun getSearchType(intent: Intent?): GlobalSearchTypeEnum {
            // A missing intent or missing type falls back to GLOBAL_SEARCH_ALL.
            return GlobalSearchTypeEnum.getGlobalSearchTypeEnum(
                intent?.getIntExtra(
                    "searchType",
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL.typeCode
                ) ?: GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL.typeCode
            )
        }

        fun getTaskType(intent: Intent?): Int? {
            // Gives -1 when the extra is absent or was put as null. It gives null only when the
            // intent itself is null.
            return intent?.getIntExtra("searchTaskType", -1)
        }

        fun getSubTaskType(intent: Intent?): Int? {
            return intent?.getIntExtra("searchSubTaskType", -1)
        }

        fun getSearchContent(intent: Intent?): String {
            // A missing keyword becomes an empty string, and surrounding whitespace is dropped.
            return (intent?.getStringExtra("searchContent") ?: "").trim()
        }

        fun getDataId(intent: Intent?): String? {
            return intent?.getStringExtra("searchDataId")
        }

        fun isShowSenderName(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("isShowSenderName", true) ?: true
        }

        fun isOperatorContact(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("is_operator_contact", false) ?: false
        }

        fun isManagerContact(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("is_manager_contact", false) ?: false
        }

        fun getTagId(intent: Intent?): String? {
            return intent?.getStringExtra("contact_tag_id")
        }

        fun getNotebookType(intent: Intent?): Int? {
            return intent?.getIntExtra("notebook_type", -1)
        }


        fun isSelectMode(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("IS_SELECT_MODE", false) ?: false
        }

        fun isResultSpark(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("EXTRAS_IS_RESULT_SPARK", false) ?: false
        }

        fun isSelectMultiple(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("EXTRAS_SELECT_MULTIPLE", false) ?: false
        }

        fun getReplyMsgId(intent: Intent?): String? {
            return intent?.getStringExtra("EXTRAS_REPLYMSG_ID")
        }

        fun getScene(intent: Intent?): String? {
            return intent?.getStringExtra("EXTRAS_SCENCE")
        }

        fun getSearchMsgSendIds(intent: Intent?): List<String>? {
            return intent?.getStringArrayExtra("EXTRAS_MSG_SEND_IDS")?.toList()
        }

    }

    inner class PieceSearchAdapter(private val pieceType: PieceTypeEnum) : BaseModuleAdapter<Message>(R.layout.item_global_search_app) {
        override fun mConvert(holder: BaseViewHolder, item: Message, position: Int) {
            when (pieceType) {
                PieceTypeEnum.PIECE_TYPE_REMINDER -> {
                    // For reminders, the date row is hidden and the reminder time text goes into
                    // tv_name instead.
                    holder.setGone(R.id.tv_date, true)
                    val timeReminder = RelativeTimeText.getReminderTimeText(this@GlobalSearchActivity,item.startTime, item.endTime)
                    holder.setText(R.id.tv_name,timeReminder)
                }

                PieceTypeEnum.PIECE_TYPE_NOTE -> {
                    holder.setGone(R.id.tv_date, false)
                    holder.setText(
                        R.id.tv_date,
                        TimeFormatUtil.formatRelativeDateTime(context, item.createTime)
                    )
                    val title = item.title ?: ""
                    val recyclerView = holder.getView<RecyclerView>(R.id.rv_label)
                    val titleKeywords = SearchUtil.splitKeywords(searchContent)
                    holder.setText(R.id.tv_name, highlightContent(title, titleKeywords, false))
                    onMessageItemClick(recyclerView, position, item)
                }

                else -> {
                    holder.setGone(R.id.tv_date, false)
                    holder.setText(
                        R.id.tv_date,
                        TimeFormatUtil.formatDateTimeNumeric(item.createTime)
                    )
                    MessageTextUtils.getMessageTitle(this@GlobalSearchActivity,item)
                }
            }
            // The select icon stays hidden until searchDone is set.
            holder.setGone(R.id.iv_select, searchDone.not())
            // Selected state mirrors whether this message id is in the spark cache.
            holder.getView<ImageView>(R.id.iv_select)?.isSelected  = DorlaDorCache.create().hasSpark(messageId = item.id)
            val hasImg = (item.images?.size ?: 0) > 0
            holder.getViewOrNull<CardView>(R.id.cv_search_app_img)?.visibility = setGone(hasImg)
            if (hasImg){
                holder.getViewOrNull<ImageView>(R.id.iv_search_app_img)?.let {
                    ImageLoader.loadImage(context,item.images?.firstOrNull(),it)
                }
            }
            // Reminders show their raw body; other pieces show the message summary text.
            val msgBody = if (pieceType == PieceTypeEnum.PIECE_TYPE_REMINDER) {
                item.body
            } else {
                MessageTextUtils.getMessageSummaryText(item,this@GlobalSearchActivity)
            }
            val body = formatSearchResultContent(msgBody, searchContent)
            val keywords = SearchUtil.splitKeywords(searchContent)


            // tv_name is made visible for every piece type, after the per-type text was set above.
            holder.setGone(R.id.tv_name, false).setText(
                R.id.tv_msg_content, highlightContent(body, keywords, false)
                )
        }

    }
}
