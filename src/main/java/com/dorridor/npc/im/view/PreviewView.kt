/*
 * Turns one chat message into a preview card inside a FrameLayout, using views inflated and bound
 * once by init(). showAppView handles the card's chrome: the date, pin and broadcast icons, the
 * read-status icon, the accept, reject, visible-to-all and conflict controls, and the click
 * wiring. It stores the listener that most clicks are forwarded to as AppCardClickTypeEnum values.
 * showContent lays out the title, type icon, image, memo labels and the description, which may be
 * split across two TextViews. Both methods set rv_top_label and tv_title, and share other views
 * too, so whichever runs last decides their state.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.isAuthHeader
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.helper.AcceptStatusEnum
import com.dorridor.npc.im.helper.ChatTodoAcceptStatusHelper
import com.dorridor.npc.im.view.adapter.ChatMemoLabelAdapter
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.file.SparkFileHelper

import app.base.OnSuccessListener

/**
 * Every constructor runs init() first, so all lateinit view fields are bound before any other code
 * in this class can read them.
 */
class PreviewView : FrameLayout {

    private lateinit var clUrlPreview: LinearLayout
    private lateinit var tv_title: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var tvType: TextView
    private lateinit var llTitle: LinearLayout
    private lateinit var llContent1: LinearLayout
    private lateinit var ll_verified_message: LinearLayout
    private lateinit var iv_add_or_remove: ImageView
    private lateinit var tv_add_or_remove_memory: TextView
    private lateinit var ll_memo_addto_or_remove_memory: LinearLayout
    private lateinit var tv_verify_detail_title: TextView
    private lateinit var vVerifiedBottom: View
    private lateinit var tv_msg: TextView
    private lateinit var tv_msg2: TextView
    private lateinit var tvPreviewTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvContent2: TextView
    private lateinit var ivImg: ImageView
    private lateinit var flImg: CustomCardView
    private lateinit var ivPin: ImageView
    private lateinit var ivBroadcast: ImageView
    private lateinit var ivReadStatus: ImageView
    private lateinit var tvDate: TextView
    private lateinit var ivPreviewVideo: ImageView
    /**
     * Accept and reject buttons. They are shown only for incoming schedule cards in chat C whose
     * accept status is still 0.
     */
    private lateinit var llAcceptBtn: LinearLayout
    private lateinit var ll_memo_remove_memory: LinearLayout
    private lateinit var rv_top_label: RecyclerView
    private lateinit var tvSave: TextView
    private lateinit var tvAcceptStatus: TextView
    private lateinit var tvAccept: TextView
    private lateinit var tvReject: TextView
    private lateinit var tvVisibleToAll: TextView
    private lateinit var vAcceptStatusTop: View
    private lateinit var tvConflict: TextView

    /**
     * Shows "+N" over the image when more than one image is attached.
     */
    private lateinit var tvImgCount: TextView

    private var labelLayoutListener: View.OnLayoutChangeListener? = null

    constructor(context: Context) : super(context) {
        init()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
        initialize(context, attrs)
    }


    /**
     * Inflates layout_preview_view with this view as the parent, so the layout's children are
     * attached directly to this FrameLayout. Each field is then bound by id, so every id used here
     * must exist in that layout.
     */
    private fun init() {
        View.inflate(context, R.layout.layout_preview_view, this)
        clUrlPreview = findViewById(R.id.cl_preview)
        tv_title = findViewById(R.id.tv_title)
        ivIcon = findViewById(R.id.iv_preview_icon)
        tvType = findViewById(R.id.tv_preview_type)
        llTitle = findViewById(R.id.ll_preview_title)
        llContent1 = findViewById(R.id.ll_preview_content1)
        ll_verified_message = findViewById(R.id.ll_verified_message)
        iv_add_or_remove = findViewById(R.id.iv_add_or_remove)
        tv_add_or_remove_memory = findViewById(R.id.tv_add_or_remove_memory)
        ll_memo_addto_or_remove_memory = findViewById(R.id.ll_memo_addto_or_remove_memory)
        tv_verify_detail_title = findViewById(R.id.tv_verify_detail_title)
        vVerifiedBottom = findViewById(R.id.v_verified_bottom)
        tv_msg = findViewById(R.id.tv_msg)
        tv_msg2 = findViewById(R.id.tv_msg2)
        tvPreviewTitle = findViewById(R.id.tv_preview_title)
        tvContent = findViewById(R.id.tv_preview_content)
        tvContent2 = findViewById(R.id.tv_preview_content2)
        ivImg = findViewById(R.id.iv_preview_img)
        flImg = findViewById(R.id.fl_preview_img)
        ivPreviewVideo = findViewById(R.id.iv_preview_video)
        llAcceptBtn = findViewById(R.id.ll_im_c_accept_btn)
        ll_memo_remove_memory = findViewById(R.id.ll_memo_remove_memory)
        rv_top_label = findViewById(R.id.rv_top_label)
        tvSave = findViewById(R.id.tv_im_c_save)
        tvAcceptStatus = findViewById(R.id.tv_im_c_accept_status)
        vAcceptStatusTop = findViewById(R.id.v_accept_status_top)
        tvAccept = findViewById(R.id.tv_im_c_accept)
        tvReject = findViewById(R.id.tv_im_c_reject)
        tvVisibleToAll = findViewById(R.id.tv_im_c_visible_to_all)
        tvConflict = findViewById(R.id.tv_preview_conflict)

        ivPin = findViewById(R.id.iv_preview_pin)
        ivBroadcast = findViewById(R.id.iv_preview_broadcast)
        ivReadStatus = findViewById(R.id.iv_preview_read_status)
        tvDate = findViewById(R.id.tv_preview_date)
        tvImgCount = findViewById(R.id.tv_preview_img_count)
    }


    /**
     * Fills rv_label with one ChatMemoLabelAdapter item per tag, laid out by a
     * FlexboxLayoutManager so labels wrap across rows. A null or empty noteLabels list leaves the
     * RecyclerView hidden.
     */
    private fun initLabels(
        rv_label: RecyclerView,
        noteLabels: MutableList<DBMemoTag>?,
        isChatC: Boolean = false
    ) {
        val adp: BaseQuickAdapter<DBMemoTag, BaseViewHolder> = ChatMemoLabelAdapter(isChatC)
        val flexboxLayoutManager = FlexboxLayoutManager(App.getContext())
        // flexbox layout options
        flexboxLayoutManager.flexWrap = 1
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.justifyContent = 0
        flexboxLayoutManager.alignItems = 0


        rv_label.layoutManager = flexboxLayoutManager

        rv_label.adapter = adp
        adp.setList(noteLabels)
        // After each layout pass, the number of visible labels is worked out as last minus first
        // plus one and logged. For example, first 0 and last 3 gives bottomPos 4.
        val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            val pos = flexboxLayoutManager.findFirstVisibleItemPosition()
            val lastPos = flexboxLayoutManager.findLastVisibleItemPosition()

            val visibleCount: Int = lastPos - pos
            var bottomPos = visibleCount + 1

            if (bottomPos < (noteLabels?.size ?: 0)) {
                var tag = noteLabels?.get(bottomPos - 1)?.name
            }
            Logger.log("FirstRowItemCount", "First row item count: $bottomPos")
        }
        labelLayoutListener?.let { rv_label.removeOnLayoutChangeListener(it) }
        labelLayoutListener = layoutListener
        rv_label.addOnLayoutChangeListener(layoutListener)

        // Visibility follows whether the list has at least one item. A null list counts as size 0.
        rv_label.visibility = com.dorridor.npc.extension.setGone((noteLabels?.size ?: 0) > 0)

    }


    /**
     * Obtains the PreviewView styled attributes and recycles the TypedArray straight away, so the
     * array is not held past this call.
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PreviewView)
        ta.recycle()
    }

    /**
     * Configures the card for msg and wires every click handler. The handlers are replaced on each
     * call, and the lambdas capture this msg. mListener is assigned first so the handlers forward
     * to the listener from the latest call.
     */
    fun showAppView(
        msg: DBMessage,
        isChatC: Boolean = false,
        isAssistantRoom: Boolean = false,
        isShowTime: Boolean = true,
        isShowSendStatus: Boolean = true,
        isShowLightIcon: Boolean = false,
        listener: OnSuccessListener<AppCardClickTypeEnum>
    ) {
        mListener = listener
        // The date row is shown only when isShowTime is true and the message is VERIFICATION_TXT
        // or has null or empty content. For example, an app card with empty content and isShowTime
        // true shows the date, while a message with text does not.
        var time =
            if (isShowTime) ((msg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) || msg.content.isNullOrEmpty()) else false
        tvDate.visibility = com.dorridor.npc.extension.setGone(time)

        // NOTE and EMAIL cards use SP_28 and the app content colour for both lines. Other types
        // use a larger SP_34 first line in font_11. Sizes are set with COMPLEX_UNIT_PX because
        // getDimension already returns scaled pixels, so they are not scaled a second time.
        if (msg.type == MessageTypeEnum.NOTE.typeCode || msg.type == MessageTypeEnum.EMAIL.typeCode) {
            tvContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.SP_28)
            )
            tvContent2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.SP_28)
            )
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.im_c_app_content_text_color))
            tvContent2.setTextColor(
                ContextCompat.getColor(context, R.color.im_c_app_content_text_color)
            )
        } else {
            tvContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.SP_34)
            )
            tvContent2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.SP_28)
            )
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.font_11))
            tvContent2.setTextColor(
                ContextCompat.getColor(context, R.color.im_c_app_content_text_color)
            )
        }
        // The pin icon needs both msg.pinned and the PIN module switch. When the date row is
        // hidden, the pin, broadcast and date views are all forced GONE.
        if (time) {
            ivPin.visibility = com.dorridor.npc.extension.setGone(msg.pinned && ModuleSwitchEnum.isShow(ModuleSwitchEnum.PIN))
            ivPin.setImageResource(R.drawable.icon_im_c_pin_receive)
            ivBroadcast.visibility = com.dorridor.npc.extension.setGone(
                msg.isBroadcast
            )
            ivBroadcast.setImageResource(R.drawable.icon_im_c_broadcast_receive)
            tvDate.text = TimeFormatUtil.formatDate(msg.createTime)
        } else {
            ivPin.visibility = GONE
            ivBroadcast.visibility = GONE
            tvDate.visibility = GONE
        }
        // The read-status icon appears only for the sender's own messages that did not FAIL and
        // whose type supports read status. App messages also need their msgHeadType to support it.
        if (isShowSendStatus) {
            var showStatus =
                msg.sendByMe && msg.status != MessageSendStatusEnum.FAIL.statusCode && MessageTypeEnum.isSupportReadStatus(
                    msg.type
                ) && (if (MessageTypeEnum.isAppMsg(msg.type)) PieceStatusEnum.isSupportReadStatus(
                    msg.msgHeadType
                ) else true)
            ivReadStatus.visibility = com.dorridor.npc.extension.setGone(showStatus)
            if (showStatus) {
                // The first matching case wins. Sending beats everything. Next, READ_SUCCESS, or a
                // receiver equal to the logged-in user, gives the read2 icon, so a message sent to
                // oneself shows as read whatever its readStatus is. All other cases give read0.
                ivReadStatus.setImageResource(
                    when {
                        MessageSendStatusEnum.isSending(msg.status) -> R.drawable.icon_im_c_sending
                        msg.readStatus == MessageStateEnum.READ_SUCCESS.stateCode || LoginUserHelper.getInstance()
                            .isCurrentUser(msg.receiverId) -> R.drawable.icon_im_c_read2
                        msg.readStatus == MessageStateEnum.SEND_SUCCESS.stateCode -> R.drawable.icon_im_c_read0
                        else -> R.drawable.icon_im_c_read0
                    }
                )
            }
        } else {
            ivReadStatus.visibility = GONE
        }

        // Both divider lines use the outgoing line colour for the sender's own messages and the
        // primary divider colour for received ones.
        vVerifiedBottom.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (msg.sendByMe) R.color.im_c_chat_out_line_color else R.color.token_Divide_Primary
            )
        )
        vAcceptStatusTop.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (msg.sendByMe) R.color.im_c_chat_out_line_color else R.color.token_Divide_Primary
            )
        )

        //只展示非发送的日程消息和笔记的接收状态
        var isSchedule =
            msg.extend?.applicationType == PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
        // A missing start or end time becomes 0. A start time of 0 keeps showConflictBtn false, so
        // no conflict check runs.
        var startTime = msg.extend?.startTime ?: 0L
        var endTime = msg.extend?.endTime ?: 0L

        if (isChatC && !msg.sendByMe && isSchedule) {
            ChatTodoAcceptStatusHelper.INSTANCE.syncTodoStatus(msg.extend?.id, startTime)
        }
        var acceptStatus = ChatTodoAcceptStatusHelper.INSTANCE.getTodoAcceptStatus(msg.extend?.id)
        if (msg.type == MessageTypeEnum.DIGEST.typeCode) {
            MessageTypeEnum.isFile(msg.extend?.digestType)
        }
        var isNote =
            msg.extend?.applicationType == PieceTypeEnum.PIECE_TYPE_NOTE.typeCode


        ////////是否展示接受按钮//////////////////////
        val showAcceptBtn =
            isChatC && !msg.sendByMe && isSchedule && acceptStatus == 0
        // The top line above the status area is shown for incoming schedules in chat C whose
        // status lies in the inclusive range ACCEPTED to REJECTED. It is also shown for incoming
        // notes that were saved as a copy.
        val showTopLine =
            isChatC && !msg.sendByMe && ((isSchedule && (acceptStatus in AcceptStatusEnum.ACCEPTED.statusCode..AcceptStatusEnum.REJECTED.statusCode)) || (isNote && msg.isSaveACopy))
        val showNoteDeleteAddMemoryStatus =
            isChatC && !msg.sendByMe && isNote && !msg.isSaveACopy && !LoginUserHelper.getInstance()
                .isCurrentUser(
                    msg.extend?.createBy
                )

        var todos =
            ChatTodoAcceptStatusHelper.INSTANCE.getThatDayTodos(startTime)


        //是否展示feature的冲突按钮
        val showConflictBtn = isChatC && !msg.sendByMe && startTime > 0 && !todos.isNullOrEmpty() && acceptStatus != AcceptStatusEnum.NO_PERMISSION.statusCode

        // The visible-to-all action is offered only in chat C for messages whose head type is
        // PIECE_STATUS_INVISIBLE.
        val visibleToAllStatus =
            isChatC && msg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode

        tvVisibleToAll.visibility = com.dorridor.npc.extension.setGone(visibleToAllStatus)
        llAcceptBtn.visibility = com.dorridor.npc.extension.setGone(showAcceptBtn)
        tvAcceptStatus.visibility = com.dorridor.npc.extension.setGone(false)
        vAcceptStatusTop.visibility = com.dorridor.npc.extension.setGone(showTopLine)

        tvSave.visibility = com.dorridor.npc.extension.setGone(false)//默认不显示保存日程按钮


        ////////日程颜色分类标签显示//////////////////////
        if (!(msg.extend?.noteLabels.isNullOrEmpty())) {
            rv_top_label.visibility = View.VISIBLE
            var memoLabels = SparkFileHelper.parseMemoTags(msg.extend?.noteLabels)
            initLabels(rv_top_label, memoLabels?.toMutableList() ?: arrayListOf(), false)
        } else {
            rv_top_label.visibility = View.GONE
        }

        ////////笔记标题显示//////////////////////
        if (isNote) {
            tv_title.visibility = View.VISIBLE
            tv_title.text = if (msg.extend?.title.isNullOrEmpty()) context.getString(R.string.spark_untiled) else msg.extend?.title
        } else {
            tv_title.visibility = View.GONE
        }

        ////////是否处于冲突状态//////////////////////
        var flag = false

        if (showConflictBtn) {
            var list: List<Map<String, Any>> =
                sGson.fromJson(todos, object : TypeToken<List<Map<String, Any>>>() {}.type)

            // whether one of that day's todos was copied from this card
            var isCopied = false
            if (startTime > 0 && !list.isNullOrEmpty()) {
                for (item in list) {
                    if (flag) break
                    if (item["copyFrom"] == msg.extend?.id) {
                        isCopied = true
                    } else {
                        // Gson turns nested JSON objects inside a List<Map<String, Any>> into
                        // maps. The alert entry is therefore written back to JSON and parsed again
                        // as AlertBean to get typed start and end times.
                        val alertJson = sGson.toJson(item["alert"])
                        var alertBean = sGson.fromJson(alertJson, AlertBean::class.java)
                        var newStartTime = alertBean.startTime ?: 0L
                        var newEndTime = alertBean.endTime ?: 0L
                        if (newStartTime > 0) {
                            if (startTime == newStartTime) {//开始时间处于冲突状态
                                flag = true
                            } else if (newStartTime + 1 <= startTime && startTime < newEndTime) {//消息的开始时间也就是卡片的开始时间在冲突的日程范围内
                                flag = true
                            } else if (newStartTime + 1 <= endTime && endTime < newEndTime) {//消息的结束时间也就是卡片的流程结束时间在冲突的日程范围内
                                flag = true
                            } else if (TimeFormatUtil.formatDate(startTime) == TimeFormatUtil.formatDate(newStartTime)) {
                                flag = true
                            }
                        }
                    }
                }
            }
            if (!isCopied && ChatTodoAcceptStatusHelper.INSTANCE.getTodoAcceptStatus(msg.extend?.id) < AcceptStatusEnum.REJECTED.statusCode) {
                ChatTodoAcceptStatusHelper.INSTANCE.syncThatDayTodos(startTime, true)
            }
            tvConflict.visibility = com.dorridor.npc.extension.setGone(flag)
        } else {
            tvConflict.visibility = View.GONE
        }


        // Save, accept, reject and visible-to-all only forward their enum value to mListener. This
        // view changes no state itself on these clicks.
        tvSave.setOnClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.SAVE)
        }


        // Removes the shared note from memory via the API using noteId. The handler returns early
        // when isCheckNetworkToast() is false. A missing extend id is sent as an empty string.
        ll_memo_remove_memory.setOnClickListener {
            if (!isCheckNetworkToast()) return@setOnClickListener
            var params = LinkedHashMap<String, Any?>()
            val id: String = msg.extend?.id ?: ""
            params["noteId"] = id
            ApiManager.INSTANCE.deleteSharedWithMeInChatC(params, object : ApiCallback<BaseBean>() {
                // A failure only shows the error text, and only when the network check passes and
                // the message is non-empty.
                override fun onFailed(e: Throwable) {
                    if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                        showToast(e.message)
                    }
                }

                // On success, only the local database row is updated, keyed by the extend id. This
                // view is not redrawn here.
                override fun onSuccess(t: BaseBean) {
                    msg.extend?.id?.let {
                        DBManager.updateMessageAddOrRemoveFromMemoryBySparkId(it, false)
                    }
                }

            })
        }

        // Every long-click handler forwards LONG_CLICK and returns true, so the press is consumed
        // and no normal click follows it.
        tvSave.setOnLongClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.LONG_CLICK)
            true
        }

        tvAccept.setOnClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.ACCEPT)
        }

        tvAccept.setOnLongClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.LONG_CLICK)
            true
        }

        tvReject.setOnClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.REJECT)
        }

        tvReject.setOnLongClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.LONG_CLICK)
            true
        }

        tvVisibleToAll.setOnClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.VISIBLE_TO_ALL)
        }

        tvVisibleToAll.setOnLongClickListener {
            mListener?.onSuccessListener(AppCardClickTypeEnum.LONG_CLICK)
            true
        }


    }

    /**
     * Set only by showAppView. The click handlers read it with ?. at click time, so they use the
     * most recent listener.
     */
    private var mListener: OnSuccessListener<AppCardClickTypeEnum>? = null


    /**
     * Fills the preview's title, type icon, image, labels and description. If there is no title,
     * no description text and no image to show, the whole view is set GONE and nothing else is
     * updated.
     */
    fun showContent(
        msg: DBMessage? = null,
        title: String? = null, desc: String? = null, domain: String? = null,
        typeIcon: Any? = null,
        imgUrl: Any? = null,
        imgWidth: Int? = null,
        imgHeight: Int? = null,
        imgMaxWidth: Int? = null,
        showComplete: Boolean = false,
        radius: Int = resources.getDimensionPixelOffset(R.dimen.PX_8),
        parentW: Float = resources.getDimension(R.dimen.defaule_max_w),
        isVideo: Boolean = false,
        isShowBottomRadius: Boolean = false,
        bottomRadius: Int = resources.getDimensionPixelOffset(R.dimen.PX_8),
        contentMaxLine: Int = 6,
        showImg: Boolean = true,
        verifiedMessagesList: List<String> = arrayListOf(),
        isShowEllipsizeEnd: Boolean = false,
        typeStr: String? = null,
        imgCount: Int = 0,
        isChatC: Boolean = false,
        isVerifyDetailBaozhongbao: Boolean = false,
    ) {
        // tv_title is shown only for NOTE messages. This overrides whatever showAppView set for
        // it.
        tv_title.visibility = com.dorridor.npc.extension.setGone(msg?.type == MessageTypeEnum.NOTE.typeCode)
        tvType.text = typeStr

        var check = msg?.uiStatusInfo

        var isShowNoAccessNoteApp =
            msg?.type == MessageTypeEnum.NOTE.typeCode && check != null && check.appAuthStatus == 2//Note无访问权限，展示No Access to Note

        // When a note cannot be accessed, the description is replaced by the note_share_not_access
        // string. A null desc becomes "", so isShowDescription is false.
        var text = (if (isShowNoAccessNoteApp && msg != null) "" + context.getString(R.string.note_share_not_access) else desc) ?: ""

        var isShowTitle = !title.isNullOrEmpty()
        var isShowTypeIcon = typeIcon != null
        var isShowDescription = text.isNotEmpty()
        // The image is shown only when imgUrl is non-null, showImg is true and the note is
        // accessible.
        var isShowImage = imgUrl != null && showImg && !isShowNoAccessNoteApp
        var isShowUrlDetail = isShowTitle || isShowDescription || isShowImage
        if (!isShowUrlDetail) {
            //标题、描述和图片都不显示
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Outside the verify detail this restores the default state: the verify title is hidden,
        // tvContent is visible, and the preview title and title row follow their flags. The
        // visibility decisions that come next can still override this.
        verifyDetailBaozhongbao(isVerifyDetailBaozhongbao, isShowTitle, isShowTypeIcon, title)
        // With no verified messages, the block and its bottom line are hidden. With one, only
        // tv_msg is shown. With two or more, the first two entries fill tv_msg and tv_msg2, the
        // detail title is shown, and any further entries are ignored.
        if (verifiedMessagesList.size == 0) {
            ll_verified_message.visibility = View.GONE
            vVerifiedBottom.visibility = View.GONE
        } else if (verifiedMessagesList.size == 1) {
            ll_verified_message.visibility = View.VISIBLE
            vVerifiedBottom.visibility = View.VISIBLE
            tv_msg.text = verifiedMessagesList[0]
            tv_msg.visibility = View.VISIBLE
            tv_msg2.visibility = View.GONE
        } else {
            ll_verified_message.visibility = View.VISIBLE
            vVerifiedBottom.visibility = View.VISIBLE
            tv_msg.text = verifiedMessagesList[0]
            tv_msg2.text = verifiedMessagesList[1]
            tv_verify_detail_title.visibility = View.VISIBLE
            tv_msg.visibility = View.VISIBLE
            tv_msg2.visibility = View.VISIBLE
        }


        // The height is scaled to maxWidth and clamped to the range maxWidth/2 to maxWidth. With
        // parentW 600 and no max width, defH is 300. A 1200x400 image gives 400*(600/1200)=200,
        // which is raised to 300. A 400x1000 image gives 1000*1.5=1500, which is cut to 600.
        // Missing or non-positive sizes fall back to maxWidth and defH.
        val maxWidth: Int = if (imgMaxWidth == null || imgMaxWidth <= 0) {
            parentW.toInt()
        } else {
            imgMaxWidth
        }
        val defH: Int = maxWidth / 2
        val realW: Int = if (imgWidth != null && imgWidth > 0) {
            imgWidth
        } else {
            maxWidth
        }
        val realH: Int = if (imgHeight != null && imgHeight > 0) {
            imgHeight
        } else {
            defH
        }
        val imgSize = IntArray(2)
        imgSize[0] = maxWidth
        imgSize[1] = (realH * (maxWidth * 1.0 / realW)).toInt()
        if (imgSize[1] > maxWidth) {
            imgSize[1] = maxWidth
        }
        if (imgSize[1] < defH) {
            imgSize[1] = defH
        }

        flImg.visibility = com.dorridor.npc.extension.setGone(isShowImage)

        // The type-icon title row is hidden for the Baozhongbao detail and for inaccessible notes.
        // Otherwise it is shown only when a type icon was given.
        if (isVerifyDetailBaozhongbao || isShowNoAccessNoteApp) {
            llTitle.visibility = View.GONE
        } else {
            llTitle.visibility = com.dorridor.npc.extension.setGone(isShowTypeIcon)
        }

        // The Baozhongbao detail also hides the preview title and the verified bottom line, even
        // if the verified block above showed that line.
        if (isVerifyDetailBaozhongbao) {
            tvPreviewTitle.visibility = View.GONE
            vVerifiedBottom.visibility = View.GONE
        } else {
            tvPreviewTitle.visibility = com.dorridor.npc.extension.setGone(isShowTitle)
        }
        ivPreviewVideo.visibility = com.dorridor.npc.extension.setGone(isShowImage && isVideo)
        tvPreviewTitle.text = title
        val noteLabels = msg?.extend?.noteLabels
        // Labels are shown only for accessible notes. isChatC is passed on to the label adapter.
        if (!noteLabels.isNullOrEmpty() && !isShowNoAccessNoteApp) {
            rv_top_label.visibility = View.VISIBLE
            var memoLabels = SparkFileHelper.parseMemoTags(noteLabels)
            initLabels(rv_top_label, memoLabels?.toMutableList() ?: arrayListOf(),isChatC)
        } else {
            rv_top_label.visibility = View.GONE
        }

        // With an image, the extend title (or the spark_untiled string) is measured with
        // tv_title's paint at parentW minus PX_128. That width stands in for the text width, so
        // the line split below is only as accurate as that estimate.
        if (isShowImage) {
            tvImgCount.visibility = com.dorridor.npc.extension.setGone(imgCount > 1)
            if (imgCount > 1) {
                tvImgCount.text = "+${imgCount}"
            }
            val descText = "" + text
            val showWidth:Float = parentW - resources.getDimension(R.dimen.PX_128)
            val imgName = msg?.extend?.title
            val fileName: String = if (imgName.isNullOrEmpty()) {
                context.getString(R.string.spark_untiled)
            } else {
                if(msg?.extend?.title!=null){
                    msg?.extend?.title!!
                }else{
                    ""
                }
            }
            val calculateImgDescLength = fileName.length
            val staticLayout = StaticLayout.Builder.obtain(
                fileName,
                0,
                calculateImgDescLength,
                tv_title.paint, showWidth.toInt()
            ).build()
            // If the title fits on one line, the description is measured with tvContent's paint.
            // Text longer than tvContent.maxLines is split so that its first lines stay in
            // tvContent and the rest flows into tvContent2. The Baozhongbao detail never splits.
            if (staticLayout.lineCount == 1) {
                val newDesc = "" + descText
                val calculateDescLength = newDesc.length
                val descLayout = StaticLayout.Builder.obtain(
                    newDesc,
                    0,
                    calculateDescLength,
                    tvContent.paint,
                    showWidth.toInt()
                ).build()

                val descLines = descLayout.lineCount
                var isDescMoreThanMax = if(!isVerifyDetailBaozhongbao){
                    descLines > tvContent.maxLines
                }else{
                    false
                }

                tvContent2.visibility = com.dorridor.npc.extension.setGone(isDescMoreThanMax)
                if (isDescMoreThanMax) {

                    val endOffset = tvContent.maxLines
                    tvContent2.maxLines = contentMaxLine - tvContent.maxLines
                    val charLen = descLayout.getLineEnd(endOffset - 1)
                    val descHead: String = descText.substring(0, charLen)
                    tvContent.text = (descHead)
                    val descTail: String = descText.substring(descHead.length)
                    tvContent2.text = (descTail)
                } else {
                    tvContent.text = (descText)
                }
            } else {
                // When the title wraps, tvContent is hidden and the whole description goes into
                // tvContent2, capped at contentMaxLine lines. The Baozhongbao detail hides it
                // instead.
                tvContent.visibility = View.GONE

                tvContent2.visibility = com.dorridor.npc.extension.setGone(!isVerifyDetailBaozhongbao)
                tvContent2.maxLines = contentMaxLine
                tvContent2.text = (descText)
            }
        } else {
            // Without an image, no measuring is done. The text goes straight into tvContent2 with
            // the contentMaxLine cap, unless this is the Baozhongbao detail.
            tvContent.visibility = View.GONE

            tvContent2.visibility = com.dorridor.npc.extension.setGone(!isVerifyDetailBaozhongbao)
            tvContent2.maxLines = contentMaxLine
            tvContent2.text = text
        }

        // Images are loaded last, after all visibility is settled. The type icon loads only when
        // one was given. The preview image is requested with a token when isAuthHeader(msg) is
        // true.
        if (isShowTypeIcon) {
            ImageLoader.load(context, typeIcon, ivIcon)
        }
        if (isShowImage) {
            ImageLoader.load(
                context,
                imgUrl,
                ivImg,
                needToken = msg.isAuthHeader()
            )
        }
    }

    /**
     * Switches between the verify-detail title mode and the normal preview mode. The true branch
     * hides every text view except tv_verify_detail_title, which shows title. The false branch
     * resets the views so the normal preview can show again.
     */
    private fun verifyDetailBaozhongbao(
        isVerifyDetailBaozhongbao: Boolean,
        isShowTitle: Boolean,
        isShowTypeIcon: Boolean,
        title: String?
    ) {
        if (isVerifyDetailBaozhongbao) {
            tv_verify_detail_title.visibility = View.VISIBLE
            tv_verify_detail_title.text = title
            tvPreviewTitle.visibility = View.GONE
            tvContent2.visibility = View.GONE
            tvContent.visibility = View.GONE
            llTitle.visibility = View.GONE
        } else {
            tv_verify_detail_title.visibility = View.GONE
            tvPreviewTitle.visibility = com.dorridor.npc.extension.setGone(isShowTitle)
            tvContent.visibility = View.VISIBLE
            llTitle.visibility = com.dorridor.npc.extension.setGone(isShowTypeIcon)
        }
    }


}
