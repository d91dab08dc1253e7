/*
 * Shows the detail of one AI-grouped topic. On creation it fetches the topic by the id from the
 * launch intent, fills a header with title, summary and date range, and shows each conversation of
 * the topic as a card in a staggered grid that previews a few messages. The topic fields loaded by
 * initData are kept in member fields so later actions can reuse them. submitRichText sends them
 * with the grid's models to be turned into rich text and passes the result to saveSpark, while
 * addToInterest and dismissTopic post only the topic id. A grid of two or more cards is scaled
 * down after layout, and the scroll view is clamped to the scaled height.
 */
package com.dorridor.npc.ui.ai.detail

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.utils.staggered
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.subListLength
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.weight.dialog.ChatHistoryPreviewDialog
import app.binding.ActivityTopicDetailsBinding
import app.base.ChatCallback
import app.dialog2.CommonDialog
import result.contextOf
import org.json.JSONArray

/**
 * The activity is passed to each card's ChatMessageAdapter and answers the two ChatCallback
 * queries at the end of the class.
 */
class TopicDetailsActivity : BaseActivityBinding<ActivityTopicDetailsBinding>(), ChatCallback {

    /**
     * Null when the activity is started without the extra; initData, addToInterest and
     * dismissTopic then return before sending any request.
     */
    private val topicId by lazy {
        intent.getStringExtra(EXTRA_TOPIC_ID)
    }
    /**
     * Identifies the stored DBMessage whose topicList holds this topic; only dismissTopic reads
     * it.
     */
    private val msgId by lazy {
        intent.getStringExtra(EXTRA_MSG_ID)
    }
    /**
     * Reassigned every time setLayoutColumns runs, so it always refers to the adapter built for
     * the current column count.
     */
    private lateinit var mAdapter: BindingAdapter
    /**
     * Filled from the detail response and reused by submitRichText; null until the first load
     * succeeds.
     */
    private var topicTitle: String? = null
    private var topicSummary: String? = null
    /**
     * Range bounds from the detail response; a missing bound is passed to formatDateRangeAbbreviated as 0.
     */
    private var fromDate: Long? = null
    private var toDate: Long? = null
    /**
     * Largest scrollY the scroll view may reach once the grid is scaled; computed after layout in
     * initData and zero until then.
     */
    private var canScrollY= 0
    /**
     * One instance, reused to fade the loading overlay from opaque to clear over 500 ms.
     */
    private val fadeAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 500
    }
    /**
     * Used only to show a tapped card's history preview; created on the first tap.
     */
    private val historyPreviewDialog by lazy {
        ChatHistoryPreviewDialog(this)
    }

    /**
     * The grid is set up with two columns first so mAdapter exists before initData and the
     * listeners read it; initData rebuilds it once the session count is known.
     */
    override fun afterCreate() {
        setLayoutColumns()
        initData()
        initListener()
    }

    /**
     * start puts both extras under the same keys that the lazy fields read.
     */
    companion object TopicDetailsLauncher {
        fun start(context: Context, topicId: String, msgId: String) {
            context.startActivity(Intent(context, TopicDetailsActivity::class.java).apply {
                putExtra(EXTRA_TOPIC_ID, topicId)
                putExtra(EXTRA_MSG_ID, msgId)
            })
        }

        val EXTRA_TOPIC_ID = "EXTRA_TOPIC_ID"
        val EXTRA_MSG_ID = "EXTRA_MSG_ID"
    }

    override fun initBinding() {
        binding = ActivityTopicDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Builds a new adapter on the same RecyclerView, with one column for a single session or two
     * otherwise. isSingle is captured by onBind, so card width and title size follow the column
     * count. Calling it again replaces the earlier setup, so models must be assigned after it, as
     * initData does.
     */
    private fun setLayoutColumns(isSingle: Boolean = false) {
        val spanCount = if (isSingle) 1 else 2
        mAdapter = binding!!.rvTopicDetails.staggered(
            spanCount
        ).setup {
            addType<SessionDetailInfo>(R.layout.item_topic_details)

            onBind {
                val itemIs = getModelOrNull<SessionDetailInfo>() ?: return@onBind
                val cvRoot: CardView = findView(R.id.cv_session_title)
                // The as? cast gives null when the card's params are not staggered-grid params,
                // and lp?.width then leaves the width unchanged.
                val lp = cvRoot.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                if (isSingle) {
                    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    lp?.width = resources.getDimensionPixelOffset(R.dimen.PX_480)
                }
                cvRoot.layoutParams = lp

                val sessionView: TextView = findView(R.id.tv_session_title_name)

                sessionView.text = orStr(
                    getViewNameBySessionOrContact(itemIs.session), itemIs.name
                )
                sessionView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(
                        if (isSingle) R.dimen.SP_28 else R.dimen.SP_40
                    )
                )
                // A fresh ChatMessageAdapter and LayoutManager are created on every bind, so a
                // recycled card never keeps messages from an earlier session.
                val rv: RecyclerView = findView(R.id.rv_session_title)
                val adapter = ChatMessageAdapter(this@TopicDetailsActivity)
                rv.layoutManager = LinearLayoutManager(rv.context)
                rv.adapter = adapter
                adapter.setList(itemIs.messages.subListLength(3))
            }

            // A card without a bound model ignores the click.
            onFastClick(R.id.fl_session_title) {
                val itemIs = getModelOrNull<SessionDetailInfo>() ?: return@onFastClick
                historyPreviewDialog.showHistoryPreview(itemIs)
            }
        }
    }

    private fun initListener() {
        binding!!.ivBack.setOnClickListener {
            finish()
        }
        binding!!.tvSaveToSpark.setOnClickListener {
            submitRichText()
        }
        binding!!.tvDismissTopic.setOnClickListener {
            // dialog is declared before the builder so the button lambdas can dismiss the dialog
            // they belong to; dismissTopic runs only from the confirm button.
            var dialog: CommonDialog? = null
            dialog = CommonDialog.Builder(this)
                .setCancelable(true)
                .createView(R.layout.ms_dialog_alert_new)
                .apply(
                    contentStr = getString(R.string.ai_assist_topic_dismiss_msg),
                    cancelBtnStr = getString(R.string.common_btn_cancel),
                    okBtnStr = getString(R.string.common_btn_confirm),
                    isShowCancel = true,
                    okUnit = {
                        dialog?.dismiss()
                        dismissTopic()
                    },
                    cancelUnit = {
                        dialog?.dismiss()
                    }
                )
                .setResStyle(R.style.AlertDialogStyle)
                .build()
            dialog.show()
        }
        binding!!.tvAddToInterest.setOnClickListener {
            addToInterest()
        }

        // Retry reruns the whole load, including the network check.
        binding!!.emptyView.setRefreshBtnOnClick {
            initData()
        }
        // Keep the scaled-down grid from scrolling past its visible height
        binding!!.scrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if(mAdapter.modelCount>1){
                    // For example, with canScrollY at 400 a scroll to 520 is pulled back to 400;
                    // with one card the check is skipped and scrolling is not limited.
                    if(scrollY>canScrollY){
                        binding!!.scrollview.scrollY = canScrollY
                    }
                }
        })
    }

    /**
     * Builds the request from state loaded by initData and the current grid models, so it needs a
     * successful load first; before that, title, summary and groups are null or empty. On success
     * the returned text field goes to saveSpark.
     */
    private fun submitRichText() {
        if (!isCheckNetworkToast(true)) {
            return
        }
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["topicTitle"] = topicTitle
        paramsMap["topicSummary"] = topicSummary
        paramsMap["topicDate"] =
            TimeFormatUtil.formatDateRangeAbbreviated(
                fromDate ?: 0, toDate ?: 0,
                contextOf(this)
            )
        paramsMap["message"] = resources.getString(
            R.string.ai_assist_topic_header_messages
        )
        // One entry per session with its display name and msgIds. userMap keeps each sender id
        // once with the first name seen, so two messages from the same sender give one entry.
        val objGroupList = mutableListOf<Any?>()
        val userMap = mutableMapOf<String, String>()
        mAdapter.models?.let {
            it.filterIsInstance<SessionDetailInfo>()
                .forEach { sessionInfo ->
                    val objGroupMap = mutableMapOf<String, Any?>()
                    objGroupMap["groupName"] =
                        orStr(
                            getViewNameBySessionOrContact(
                                sessionInfo.session
                            ), sessionInfo.name
                        ) ?: ""
                    objGroupMap["msgIds"] = sessionInfo.msgIds
                    objGroupList.add(objGroupMap)
                    sessionInfo.messages.forEach { messageInfo ->
                        val senderId = messageInfo.senderId ?: return@forEach
                        if (userMap.containsKey(senderId)) {
                            return@forEach
                        }
                        userMap[senderId] = messageInfo.getViewName() ?: ""
                    }
                }
        }
        paramsMap["userInfo"] = userMap
        paramsMap["groups"] = objGroupList
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.postAiTopicToRichText(paramsMap,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    // When text is absent the loading dialog just closes and nothing is saved.
                    val value = t.data?.checkValue<String>("text")
                    if (value != null) {
                        saveSpark(value)
                    }
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }
            }, this)
    }

    /**
     * Saves the rich text under the topic title after turning each newline into <br/>, so " a\nb "
     * becomes "a<br/>b"; blank text sends no request.
     */
    private fun saveSpark(richText: String) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        // Trimming first drops leading and trailing newlines so they do not turn into stray <br/>
        // tags.
        var replace = richText.trim()
        replace = replace.replace("\n".toRegex(), "<br/>")
        if (replace.isNotBlank()) {
            val sparkReq = SparkSaveReq().apply {
                title = topicTitle
                body = replace
            }
            ApiManager.INSTANCE.saveSparks(sparkReq,
                object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                    override fun onSuccess(t: BaseDataBean<SparkTabBean>) {
                        dismissLoadingDialog()
                        R.string.toast_saved.showToastSuccess()
                    }

                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        e.showToastFailed()
                    }
                }, this
            )
        }
    }

    /**
     * Chooses one of three states from the model count. An empty grid after a failure shows a
     * network error when offline and errorMsg otherwise. An empty grid without a failure shows the
     * no-data message. A filled grid fades out and hides the loading overlay.
     */
    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        val showEmpty = mAdapter.models == null || mAdapter.modelCount == 0
        binding!!.emptyView.visibility = showEmpty.setGone()
        if (showEmpty) {
            binding!!.layoutTimelineLoading.containerLayout.visibility = View.GONE
            if (isFailed) {
                if (!isCheckNetworkToast(false)) {
                    binding!!.emptyView.showNetworkError()
                } else {
                    binding!!.emptyView.showErrorMessage(errorMsg)
                }
            } else {
                binding!!.emptyView.setIsShowRefreshBtn(false)
                binding!!.emptyView.setTitle(R.string.timeline_empty_no_data)
                binding!!.emptyView.setContent(R.string.timeline_empty_tips)
                binding!!.emptyView.setIcon(R.drawable.icon_timeline_empty)
            }
        } else {
            // The overlay is faded only while it is still shown, so a later reload does not replay
            // the fade.
            if (binding!!.layoutTimelineLoading.containerLayout.isShown) {
                binding!!.layoutTimelineLoading.containerLayout.startAnimation(fadeAnimation)
                binding!!.layoutTimelineLoading.containerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Offline, it shows the error state at once. On success it fills the header, turns
     * topicRoomInfos into SessionDetailInfo models, picks the layout from their count and then
     * refreshes the empty view. On failure it passes the exception message to the error state.
     */
    private fun initData() {
        if (!isCheckNetworkToast(true)) {
            freshEmptyView(true)
            return
        }
        val topicId = topicId ?: return
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["topicId"] = topicId
        ApiManager.INSTANCE.getAiTopicDetail(paramsMap,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    // The title falls back to an empty string, while summary and dates stay null
                    // when missing.
                    topicTitle = t.data?.checkValue("topicTitle", String::class.java) ?: ""
                    binding!!.layoutTopicDetailsHeader.tvTopicDetailsTitle.text = topicTitle
                    // A starFlag of 1 shows the star icon; any other or missing value hides it.
                    val starFlag = t.data?.checkValue("starFlag", Int::class.java) ?: 0
                    binding!!.layoutTopicDetailsHeader.ivTopicDetailsLove.visibility = (starFlag == 1).setGone()
                    topicSummary = t.data?.checkValue("topicSummary", String::class.java)
                    binding!!.layoutTopicDetailsHeader.tvTopicDetailsSummary.text = topicSummary
                    fromDate = t.data?.checkValue("fromDate", Long::class.java)
                    toDate = t.data?.checkValue("toDate", Long::class.java)
                    binding!!.layoutTopicDetailsHeader.tvTopicDetailsTime.text = TimeFormatUtil.formatDateRangeAbbreviated(
                        fromDate ?: 0,
                        toDate ?: 0,
                        contextOf(this@TopicDetailsActivity)
                    )
                    val listData = mutableListOf<SessionDetailInfo>()
                    val topicRoomInfos = t.data?.checkValue<JSONArray>("topicRoomInfos")
                    if (topicRoomInfos != null) {
                        // Walks every room; a missing array leaves the list empty, which ends in
                        // the no-data state.
                        for (i in 0..<topicRoomInfos.length()) {
                            val jObj = topicRoomInfos.getJSONObject(i)
                            listData.add(SessionDetailInfo(jObj))
                        }
                    }
                    // A single session gets a full-width, one-column list; otherwise the grid gets
                    // the fixed PX_980 width and two columns.
                    val isSingle=listData.size==1
                    binding!!.rvTopicDetails.layoutParams.width=if(isSingle) ViewGroup.LayoutParams.MATCH_PARENT else resources.getDimensionPixelOffset(R.dimen.PX_980)
                    // The adapter is rebuilt before models are assigned so the new adapter
                    // receives them.
                    setLayoutColumns(isSingle)
                    binding!!.rvTopicDetails.models = listData
                    if(!isSingle){
                        // Shrink the grid and limit scrolling to its scaled height
                        binding!!.rvTopicDetails.post {
                            val realH = binding!!.rvTopicDetails.height
                            Logger.log("真实高度", "realH:$realH")
                            // A top-left pivot keeps the scaled grid anchored under the header
                            // instead of shrinking toward its centre.
                            binding!!.rvTopicDetails.pivotX = 0f
                            binding!!.rvTopicDetails.pivotY = 0f
                            binding!!.rvTopicDetails.scaleX = 0.71f
                            binding!!.rvTopicDetails.scaleY = 0.71f
                            // Scaling changes only drawing, not layout, so the scroll view would
                            // still scroll over the unscaled height. For example, realH 2000 gives
                            // 1420. With a 300 px header, PX_16 as 16 px and a 1200 px scroll
                            // view, canScrollY is 1420+300+16-1200 = 536.
                            val scaleH=(realH*0.71).toInt()
                            val realScaleH =scaleH+ binding!!.layoutTopicDetailsHeader.llTopicDetails.height+ resources.getDimensionPixelOffset(R.dimen.PX_16)
                            canScrollY=realScaleH-binding!!.scrollview.height

                            Logger.log("canScrollY高度", "canScrollY:$canScrollY")
                        }
                    }



                    // Runs last so the model count it checks belongs to the new list.
                    freshEmptyView()
                }

                override fun onFailed(e: Throwable) {
                    freshEmptyView(true, e.message)
                }
            }, this)
    }

    /**
     * One-button notice; its left button is configured but hidden, so only the right button closes
     * it.
     */
    private fun showAddedDialog() {
        var dialog: CommonDialog? = null
        dialog = CommonDialog.Builder(this)
            .setCancelable(true)
            .createView(R.layout.ms_dialog_alert_new)
            .apply(
                titleStr = getString(R.string.common_btn_added),
                titleImgResId = R.drawable.icon_tanchuang_gou,
                contentStr = getString(R.string.ai_assist_topic_add_intereset_msg),
                okBtnStr = getString(R.string.broadcast_got_it),
                cancelBtnStr = getString(R.string.common_btn_cancel),
                isShowCancel = false,
                okUnit = {
                    dialog?.dismiss()
                }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        dialog?.show()

    }

    /**
     * Posts the topic id. The first success, tracked by a stored flag, shows the added dialog, and
     * every later success only shows a toast.
     */
    private fun addToInterest() {
        if (!isCheckNetworkToast(true)) {
            return
        }
        val topicId = topicId ?: return
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["topicId"] = topicId
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.addAiTopicToInterest(paramsMap,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    // The flag reads as 0 when nothing is stored, so the dialog appears once and
                    // the flag is then set to 1.
                    if (SharedPreferUtil
                            .getInt(this@TopicDetailsActivity, "AI_TOPIC_IS_FIRST_ADD_TO_INTEREST", 0) == 0
                    ) {
                        showAddedDialog()
                        SharedPreferUtil
                            .putInt(this@TopicDetailsActivity, "AI_TOPIC_IS_FIRST_ADD_TO_INTEREST", 1)
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.common_btn_added))
                    }
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

            }, this)
    }


    /**
     * Local data changes only after the server accepts the dismissal. The topic is removed from
     * the stored message and the screen closes, while a failure keeps the screen open and shows a
     * toast.
     */
    private fun dismissTopic() {
        if (!isCheckNetworkToast(true)) {
            return
        }
        val topicId = topicId ?: return
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["topicId"] = topicId
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.dismissAiTopic(paramsMap,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    // use closes the Realm instance after the update; if no instance is returned
                    // nothing is removed, but the screen still closes.
                    getRealmInstance().use { realmInstance ->
                        realmInstance?.let {
                            // Matches the message by msgId, then removes only entries with this
                            // topicId, so other topics on the same message stay.
                            val dbTopic = realmInstance.query(DBMessage::class.java, false)
                                .equalTo("msgId", msgId).findFirst()
                            if (dbTopic != null) {
                                realmInstance.performExecuteTransaction { realm ->
                                    dbTopic.topicList.removeIf {
                                        it.topicId == topicId
                                    }
                                    realm.insertOrUpdate(dbTopic)
                                }
                            }
                        }
                    }
                    dismissLoadingDialog()
                    finish()
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }
            }, this)
    }




    /**
     * Reports how many session cards the current adapter holds.
     */
    override fun topicSessionCount() = mAdapter.modelCount

    /**
     * Always true, marking this screen as a topic preview.
     */
    override fun isTopicPreview() = true

}
