/*
 * Shows an AI message's topics as a summary bubble, a RecyclerView of topic cards limited to a
 * per-message show count, and a show-more button. Each constructor inflates the layout and looks
 * up the child views first, then builds the adapter and attaches the show-more listener;
 * setAdapter and setListener use views that init looks up. showTopic stores the message and click
 * flag, then refreshTopicList fills the list, summary and dates. Show-more asks
 * DBAiAssistantManager to update the count and refreshes again.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.AiTopic
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.subListLength
import com.dorridor.npc.ui.ai.detail.TopicDetailsActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.textView.NPChatTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class TopicView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
        setAdapter()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    /**
     * Assigned in init(); reading any of these before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTvTopicSummary: NPChatTextView
    private lateinit var mTvTopicSummaryDate: TextView
    private lateinit var mRvTopic: RecyclerView
    private lateinit var mTvTopicShowMore: TextView
    private lateinit var mTvTopicDate: TextView

    private fun init() {
        inflate(context, R.layout.layout_topic_view, this)
        mTvTopicSummary = findViewById(R.id.tv_topic_summary)
        mTvTopicSummaryDate = findViewById(R.id.tv_topic_summary_date)
        mRvTopic = findViewById(R.id.rv_topic)
        mTvTopicShowMore = findViewById(R.id.tv_topic_show_more)
        mTvTopicDate = findViewById(R.id.tv_topic_date)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {

    }

    private lateinit var mAdapter: BindingAdapter

    /**
     * Set by showTopic and read by the refresh, show-more and card-click paths.
     */
    private var mMsg: DBMessage? = null

    /**
     * When false, card taps are ignored, but show-more still works.
     */
    private var mEnableClick = true

    private fun refreshTopicList(isShowTime: Boolean = true) {

        // The limit comes from DBAiAssistantManager keyed by message id, so each message has its
        // own count.
        val topicShowCount = DBAiAssistantManager.getTopicShowCount(mMsg?.msgId)
        val topicList = mMsg?.topicList.subListLength(topicShowCount)
        mAdapter.models = topicList
        // The flag is true only while the message has more topics than the limit: 5 topics with a
        // limit of 3 gives true, and 3 with 3 gives false. A null message counts as 0 topics.
        mTvTopicShowMore.visibility = com.dorridor.npc.extension.setGone((mMsg?.topicList?.size ?: 0) > topicShowCount)
        val topicSummary = DBAiAssistantManager.getTopicSummary(context, mMsg)
        mTvTopicSummary.bindMessage(
            content = topicSummary,
            dateStr = mMsg?.createTime,
            isAppendTime = isShowTime
        )
        // Both date labels get the same flag, and their text is set only when it is true, so
        // hidden labels keep their earlier text.
        mTvTopicDate.visibility = com.dorridor.npc.extension.setGone(isShowTime)
        mTvTopicSummaryDate.visibility = com.dorridor.npc.extension.setGone(isShowTime)

        if (isShowTime) {
            val date = TimeFormatUtil.formatDate(timeStamp = mMsg?.createTime)
            mTvTopicSummaryDate.text = date
            mTvTopicDate.text = date
        }

    }

    private fun setAdapter() {
        mAdapter = mRvTopic.linear().setup {
            addType<AiTopic>(R.layout.item_topic_view)
            onBind {

                // Rows whose model is not an AiTopic are left unbound.
                val data = getModelOrNull<AiTopic>() ?: return@onBind
                findView<TextView>(R.id.tv_topic_view_date).apply {
                    text = TimeFormatUtil.formatDateRangeAbbreviated(
                        from = data.fromDate,
                        to = data.toDate,
                        context = context
                    )
                }
                findView<TextView>(R.id.tv_topic_view_travel).apply {
                    text = data.topicTitle
                }

                findView<TextView>(R.id.tv_topic_view_content).apply {
                    text = data.topicSummary
                }

                findView<ImageView>(R.id.iv_topic_view_travel_interest).apply {
                    visibility = com.dorridor.npc.extension.setGone(data.starFlag)
                }
            }
            // The interaction time is updated before the topic and message ids are checked, so a
            // tap with a missing id still updates it but opens nothing.
            onFastClick(R.id.ll_topic_view_item) {
                if (!mEnableClick) return@onFastClick

                val aiTopic = getModelOrNull<AiTopic>() ?: return@onFastClick

                DBAiAssistantManager.updateAiAssistantInteractiveTime()

                TopicDetailsActivity.start(
                    this@TopicView.context,
                    aiTopic.topicId ?: return@onFastClick,
                    mMsg?.msgId ?: return@onFastClick,
                )
            }
        }
    }

    private fun setListener() {
        mTvTopicShowMore.setOnClickListener {
            DBAiAssistantManager.updateAiAssistantInteractiveTime()
            // The count is updated before refreshTopicList so the list reads the new value.
            DBAiAssistantManager.updateTopicShowCount(mMsg?.msgId)
            refreshTopicList()
        }
    }

    /**
     * @param isShowJiaoBiao 是否显示气泡角标
     */
    fun showTopic(
        msg: DBMessage?,
        enableClick: Boolean = true,
        isShowJiaoBiao: Boolean = true,
        isShowTime: Boolean = true
    ) {
        // Both fields must be set before refreshTopicList, which reads mMsg; later card taps read
        // mEnableClick.
        mMsg = msg
        mEnableClick = enableClick
        // The first-message background is used when isShowJiaoBiao is true, otherwise the plain
        // receive background.
        mTvTopicSummary.setBackgroundResource(
            if (isShowJiaoBiao) {
                R.drawable.slt_chat_receive_first_msg_bg
            } else {
                R.drawable.slt_chat_receive_msg_bg
            }
        )
        refreshTopicList(isShowTime)
    }
}
