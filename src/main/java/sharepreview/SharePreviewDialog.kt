/*
 * Shows a read-only bottom-sheet preview of a shared item, filling a title line, an optional time
 * row, a comment line and a rich-text body. Construction inflates the layout and wires the
 * listeners once. After that, callers use showForTask to fetch a server-built preview for a list
 * of message ids, or showForContent to show a given body and then reload details for the message
 * type. Each loader posts a loading dialog, calls ApiManager, and on success rewrites the title
 * view and the editor HTML. The id and messageType set by a show call are read later by the
 * loaders and by acceptApplication.
 */
package sharepreview

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AcceptReq
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.AppPreview
import com.dorridor.npc.api.bean.req.AppPreviewReq
import com.dorridor.npc.api.bean.req.FriendCrmCResp
import com.dorridor.npc.api.bean.resp.CalendarDetail
import com.dorridor.npc.api.bean.resp.DigestDetailResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.view.editor.EditorWebUtil
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import commands.JsCommand
import java.util.LinkedHashMap
import java.util.UUID
import loading.showLoadingDialogDefaults
import recurrence.RelativeTimeText

/**
 * Takes only the host activity, which supplies strings, colours and the loading dialog, and is
 * handed to every ApiCallback as its owner.
 */
class SharePreviewDialog(
    private val activity: BaseActivity,

    ) {
    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var toolbar: CommonDialogBar
    private lateinit var llTime: LinearLayout
    private lateinit var ivTime: ImageView
    private lateinit var tvTime: TextView
    private lateinit var tvContentTitle: TextView
    private lateinit var tvComment: TextView
    private lateinit var editor: RichEditor
    private val tag = "SharePreviewDialog"
    /**
     * Stays CHAT_HISTORY until a show call replaces it. It picks the toolbar title, whether the
     * time row is hidden, the title-trimming rule and which detail loader runs.
     */
    private var messageType: MessageTypeEnum = MessageTypeEnum.CHAT_HISTORY
    /**
     * Set only by showForContent, and read by every detail loader and by acceptApplication.
     * showForTask hides the right toolbar action, which keeps acceptApplication from running
     * before this is assigned.
     */
    private lateinit var id: String

    /**
     * Runs before any show call, so every lateinit view and the dialog exist by the time a public
     * method touches them.
     */
    init {
        initView()
    }

    /**
     * Back cancels the sheet and the right text accepts the item. Dismissal clears EditorWebUtil
     * and removes any loading dialog, so a request still in flight does not leave its spinner on
     * screen after the sheet closes.
     */
    private fun setUpListeners() {
        toolbar.setOnClickBack {
            bottomSheetDialog.cancel()
        }
        toolbar.setOnClickRightTxt {
            acceptApplication()

        }
        bottomSheetDialog.setOnDismissListener {
            EditorWebUtil.clear()
            activity.dismissLoadingDialog()
        }

    }

    /**
     * The title comes from the message type's code, so it must run after messageType has been
     * assigned.
     */
    private fun updateTitle() {
        toolbar.setTitleText(
            MessageTypeEnum.getMessageTypeViewName(
                activity,
                messageType.typeCode
            )
        )


    }

    /**
     * The row is hidden only for NOTE. For other types it stays visible even when startTime is 0,
     * showing the grey "no reminder" text. For example, startTime 0 and endTime 0 give
     * ic_todo_clock with common_content_tip colour.
     */
    private fun updateTimeView(startTime: Long, endTime: Long) {
        llTime.visibility = if (messageType == MessageTypeEnum.NOTE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (startTime == 0L) {
            this.ivTime.setImageResource(R.drawable.ic_todo_clock)
            this.tvTime.text = activity.getString(R.string.reminder_no_reminder_time)
            this.tvTime.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.common_content_tip
                )
            )
        } else {
            // Uses the reminder wording only when the start is later than
            // TimeFormatUtil.getStartOfDayMillis(2) and there is no positive end time. Every other
            // case is formatted as an event range from start to end.
            if (startTime > TimeFormatUtil.getStartOfDayMillis(2) && endTime <= 0) {

                val bean = AlertBean()
                bean.startTime = startTime
                bean.endTime = endTime
                this.tvTime.text = RelativeTimeText.formatReminder(activity, bean)

            } else {
                this.tvTime.text = RelativeTimeText.formatEventRange(this.activity, startTime, endTime)

            }

            // The icon and the text colour each compare the current clock with startTime
            // separately. A start one second in the past gives the red icon and base_red, and a
            // future start gives the pressed icon and base_color.
            this.ivTime.setImageResource(
                if (System.currentTimeMillis() > startTime) {
                    R.drawable.ic_todo_clock_red
                } else {
                    R.drawable.ic_todo_clock_press
                }
            )
            this.tvTime.setTextColor(
                ContextCompat.getColor(
                    activity,
                    if (System.currentTimeMillis() > startTime) R.color.base_red else R.color.base_color
                )
            )
        }
    }


    /**
     * Returns without showing anything when the network check fails. Otherwise it resets the
     * title, time and comment views, and opens the sheet at once while the preview body loads.
     */
    fun showForTask(
        messageType: MessageTypeEnum,
        taskType: Int,
        msgIdList: List<String>,
        title: String?,
        comments: String?,
    ) {
        if (!isCheckNetworkToast()) {
            return
        }
        this.messageType = messageType
        tvContentTitle.text = ""
        llTime.visibility = View.GONE
        tvComment.visibility = View.GONE
        updateTitle()
        // An empty or null title gives "", and a title longer than 64 characters is cut to its
        // first 64. For example, a 100-character title shows characters 0 to 63.
        val taskTitle =
            if (TextUtils.isEmpty(title)) {
                ""
            } else {
                (if ((title?.length?:0) <= 64) {
                    title
                } else
                    title?.substring(0, 64))
            }
        tvContentTitle.text = taskTitle
        tvContentTitle.visibility = if (taskTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Clears the previous body so it is not shown while the new preview is loading.
        if (editor.html?.isNotEmpty() == true) {
            editor.html = ""
        }
        // comments go to the server as part of the request and are never shown in tvComment, which
        // stays hidden here.
        loadAppPreview(comments, taskType, msgIdList)
        toolbar.setShowBack(true)
        // Hiding the right action keeps acceptApplication unreachable on this path, since id is
        // never set here.
        toolbar.setShowRight(false)
        bottomSheetDialog.show()

    }

    /**
     * The network check blocks showing only when no body was given. With a body, the sheet still
     * opens offline, and loadContentByType then skips the remote reload because of its own check.
     */
    fun showForContent(
        messageType: MessageTypeEnum,
        id: String,
        title: String?,
        comments: String?,
        body: String?,
        isShowBack: Boolean = true,
        isShowSave: Boolean = false,
        startTime: Long = 0L,
        endTime: Long = 0L
    ) {
        if (TextUtils.isEmpty(body) && !isCheckNetworkToast()) return
        this.id = id
        this.messageType = messageType
        tvContentTitle.text = ""
        llTime.visibility = View.GONE
        updateTitle()
        // With an empty title, a NOTE falls back to comments and other types show nothing. With a
        // title, a NOTE keeps it whole, a REMINDER shows nothing, and other types keep the first
        // 64 characters.
        val taskTitle =
            if (TextUtils.isEmpty(title)) {
                if (this.messageType == MessageTypeEnum.NOTE) {
                    if (!TextUtils.isEmpty(comments)) comments else ""
                } else {
                    ""
                }
            } else {
                when (this.messageType) {
                    MessageTypeEnum.NOTE -> title
                    MessageTypeEnum.REMINDER -> ""
                    else -> {
                        title?.take(64)

                    }
                }
            }
        tvContentTitle.text = taskTitle
        tvContentTitle.visibility = if (taskTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        //显示时间
        updateTimeView(startTime, endTime)

        // For a NOTE with no title, the same comments text appears both as the title and in this
        // comment line.
        if (comments != null && comments.isNotEmpty()) {
            tvComment.visibility = View.VISIBLE
            tvComment.text = comments
        } else {
            tvComment.visibility = View.GONE
        }
        // The given body shows at once. For NOTE, CONTACT, CALENDAR and DIGEST, the loader started
        // next may replace it when its response arrives.
        editor.html = body ?: ""
        loadContentByType(this.messageType)
        // isShowBack picks the toolbar's back style, and isShowSave exposes the right text that
        // triggers acceptApplication.
        toolbar.setRootOrChildBackStyle(isShowBack)
        toolbar.setShowRight(isShowSave)
        bottomSheetDialog.show()
    }

    /**
     * The request is built from the comments, task type and message ids, with the third argument
     * left null.
     */
    private fun loadAppPreview(comments: String?, taskType: Int, msgIdList: List<String>) {
        val req = AppPreviewReq(comments, taskType, null, msgIdList)
        // Posting to the decor view defers the loading dialog until after the current call
        // returns, so the sheet is shown first.
        activity.window.decorView.post {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.applicationPreview(req, object : ApiCallback<BaseDataBean<AppPreview>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToast(R.string.common_tip_load_failed)
            }

            override fun onSuccess(response: BaseDataBean<AppPreview>) {
                activity.dismissLoadingDialog()
                val data = response.data
                // When data is null the editor keeps the empty HTML set by showForTask. An empty
                // body shows the no-content string instead.
                if (data != null) {
                    if (TextUtils.isEmpty(data.body)) {
                        editor.html = activity.getString(R.string.common_tip_no_content)

                    } else {
                        editor.html = data.body

                    }
                }
            }
        }, activity)

    }

    /**
     * Loads the calendar entry for id and replaces the title with its alert time range, overriding
     * the title chosen in showForContent.
     */
    private fun loadCalendarDetail() {
        activity.window.decorView.post {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.getCalendarDetail(
            this.id,
            object : ApiCallback<BaseDataBean<CalendarDetail>>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                }

                override fun onSuccess(response: BaseDataBean<CalendarDetail>) {
                    activity.dismissLoadingDialog()
                    val startTime = response.data?.alert?.startTime ?: 0L
                    val endTime = response.data?.alert?.endTime ?: 0L
                    // When both times are 0 the title is hidden. When only the end is 0, the
                    // formatted start alone is shown. When the end is positive, the
                    // calendar_from_to string is filled with both formatted times.
                    if (startTime == 0L && endTime == 0L) {
                        this@SharePreviewDialog.tvContentTitle.visibility = View.GONE
                    } else {
                        this@SharePreviewDialog.tvContentTitle.visibility = View.VISIBLE

                        val start = TimeFormatUtil.formatSmartDateTime(this@SharePreviewDialog.activity, startTime)
                        if (endTime > 0L) {
                            val end = TimeFormatUtil.formatSmartDateTime(this@SharePreviewDialog.activity, endTime)
                            this@SharePreviewDialog.tvContentTitle.text =
                                this@SharePreviewDialog.activity.getString(
                                    R.string.calendar_from_to,
                                    start,
                                    end
                                )
                        } else {
                            this@SharePreviewDialog.tvContentTitle.text = start
                        }
                    }
                    if (TextUtils.isEmpty(response.data?.body)) {
                        editor.html =
                            this@SharePreviewDialog.activity.getString(R.string.common_tip_no_content)

                    } else {
                        editor.html = response.data?.body
                    }
                }
            },
            activity
        )
    }

    /**
     * Loads the contact entry for id and uses the joined friend names as the title.
     */
    private fun loadFriendCrm() {
        activity.window.decorView.post {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.getFriendCrm(
            this.id,
            object : ApiCallback<BaseDataBean<FriendCrmCResp>>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                }

                override fun onSuccess(response: BaseDataBean<FriendCrmCResp>) {
                    this@SharePreviewDialog.activity.dismissLoadingDialog()
                    val data = response.data
                    // A null payload leaves the title and body exactly as showForContent set them.
                    if (data != null) {
                        if (!data.friendList.isNullOrEmpty()) {
                            val c = StringBuilder()
                            // A separator goes only between names, so ["A", "B", "C"] becomes "A,
                            // B, C" with no trailing comma.
                            data.friendList.forEachIndexed { index, v ->
                                c.append(v.fullName)
                                if (index < data.friendList.size - 1) {
                                    c.append(", ")
                                }
                            }
                            val title = c.trim()
                            tvContentTitle.text = title
                            // Visibility comes from the setGone extension, fed by whether the
                            // joined text is non-empty.
                            tvContentTitle.visibility = setGone(c.isNotEmpty())
                        } else {
                            tvContentTitle.visibility = View.GONE
                        }
                        if (TextUtils.isEmpty(data.body)) {
                            editor.html =
                                this@SharePreviewDialog.activity.getString(R.string.common_tip_no_content)

                        } else {
                            editor.html = data.body
                        }
                    }
                }
            },
            activity
        )
    }

    /**
     * Loads the digest for id. The title is always made visible and falls back to the
     * digest_untiled string through orStr.
     */
    private fun loadDigestInfo() {

        activity.window.decorView.post {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.getDigestInfo(
            this.id,
            object : ApiCallback<BaseDataBean<DigestDetailResp?>?>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                }

                override fun onSuccess(response: BaseDataBean<DigestDetailResp?>?) {
                    activity.dismissLoadingDialog()
                    val data = response?.data
                    if (data != null) {
                        tvContentTitle.visibility = View.VISIBLE
                        val title = data.title
                        tvContentTitle.text =
                            title.orStr(
                                activity.getString(
                                    R.string.digest_untiled
                                )
                            )
                        if (TextUtils.isEmpty(response?.data?.body)) {
                            editor.html =
                                this@SharePreviewDialog.activity.getString(R.string.common_tip_no_content)

                        } else {
                            editor.html = response?.data?.body
                        }
                    }
                }
            },
            activity
        )
    }

    /**
     * Loads the note for id. Unlike the other loaders, success does not dismiss the loading dialog
     * right away: it is dismissed inside the delayed block, or at once when data is null.
     */
    private fun loadNoteInfo() {

        activity.window.decorView.post {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.getNoteInfo(
            this.id,
            object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                }

                override fun onSuccess(response: BaseDataBean<SparkTabBean>) {
                    val data = response.data
                    if (data != null) {
                        val title = data.title
                        tvContentTitle.text =
                            if (title.isNullOrEmpty()) {
                                activity.getString(
                                    R.string.spark_untiled
                                )
                            } else {
                                title
                            }
                        tvContentTitle.visibility = setGone(true)
                        // The note is handed to the editor page as a JS command after a short delay
                        editor.postDelayed({
                            activity.dismissLoadingDialog()
                            // The envelope carries a fresh random UUID on every call, type 0, the
                            // MEMO_SET_CONTENT command id, and the whole note object under
                            // params.data. sGson serializes it into the JSON string passed to the
                            // editor.
                            val map: MutableMap<String, Any> = LinkedHashMap<String, Any>().apply {
                                put("id", UUID.randomUUID().toString())
                                put("type", 0)
                                put("cmdId", JsCommand.MEMO_SET_CONTENT.cmdId)
                                put("params", LinkedHashMap<String, Any>().apply {
                                    put("data", data)
                                })
                            }
                            editor.androidCallJs(
                                JsCommand.MEMO_SET_CONTENT.cmdId,
                                sGson.toJson(map)
                            )
                        }, 100)
                    } else {
                        activity.dismissLoadingDialog()
                    }
                }
            },
            activity
        )
    }


    /**
     * The layout is inflated without a parent and wrapped directly by BottomSheetDialog2 with a
     * white background.
     */
    private fun initView() {
        val log = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_share_web_preview_blue, null)

        this.toolbar = log.findViewById(R.id.tool_bar)
        llTime = log.findViewById(R.id.ll_todo_time)
        ivTime = log.findViewById(R.id.iv_time)
        tvTime = log.findViewById(R.id.tv_time)
        tvContentTitle = log.findViewById(R.id.tv_content_title)
        tvComment = log.findViewById(R.id.tv_comments)
        editor = log.findViewById(R.id.et_content)
        bottomSheetDialog =
            BottomSheetDialog2(activity, log).apply { setBackgroundColorRes(R.color.white) }
        // Input is disabled so the editor acts only as a read-only HTML viewer.
        editor.setInputEnabled(false)

        // Runs last because the listeners need both toolbar and bottomSheetDialog to be assigned.
        setUpListeners()
    }

    /**
     * Fetches details only for NOTE, CONTACT, CALENDAR and DIGEST. Every other type keeps the body
     * passed to showForContent, and a failed network check also leaves it in place.
     */
    private fun loadContentByType(messageType: MessageTypeEnum) {
        if (!isCheckNetworkToast()) return
        when (messageType) {
            MessageTypeEnum.NOTE -> {
                loadNoteInfo()
            }
            MessageTypeEnum.CONTACT -> {
                loadFriendCrm()
            }
            MessageTypeEnum.CALENDAR -> {
                loadCalendarDetail()
            }

            MessageTypeEnum.DIGEST -> {
                loadDigestInfo()
            }

            else -> {}
        }
    }

    /**
     * Sends an accept request for the shown item, identified by id and by the piece type mapped
     * from the message type code. That type is null when no mapping exists.
     */
    private fun acceptApplication() {
        if (!isCheckNetworkToast()) return
        val req = AcceptReq()
        req.applicationId = this.id
        req.applicationType = PieceTypeEnum.getPieceTypeByMsgType(this.messageType.typeCode)?.typeCode


        // The requester's name, photo URL and smart labels come from the current AccountManager
        // session.
        req.fullName = AccountManager.getInstance().fullName
        req.headImgUrl = AccountManager.getInstance().headPhotoUrl
        req.generateTags = AccountManager.getInstance().smartLabels
        // Unlike the loaders, this shows the loading dialog directly rather than posting it.
        this.activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.toSetAccepted(req, object : ApiCallback<BaseDataBean<AcceptResp>>() {
            // On failure only the spinner is removed. The sheet stays open and no toast is shown.
            override fun onFailed(e: Throwable) {
                this@SharePreviewDialog.activity.dismissLoadingDialog()
            }

            override fun onSuccess(response: BaseDataBean<AcceptResp>) {
                this@SharePreviewDialog.activity.dismissLoadingDialog()
                // Dismissing the sheet also fires the dismiss listener, which clears
                // EditorWebUtil.
                bottomSheetDialog.dismiss()

            }
        }, activity)
    }
}
