/*
 * A chat card view for a shared contact: it inflates the card layout, fills in the name and avatar
 * from a DBMessage, and wires the info, call and chat icons to chat actions. Every constructor
 * runs init, then setListener, then initialize, which is empty. showContactCard stores the user
 * id, message id, name and head in fields. The click handlers read those fields when tapped, so
 * they see the values from the last call, or null before any call. A footer with date, pin,
 * broadcast and read-status icons is shown only for some messages; otherwise all four are hidden.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.util.ImClickUtil
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import app.base.OnSuccessListener

class ContactCardView : FrameLayout {
    private var mUserId: String? = null
    private var mMsgId: String? = null
    private var mName: String? = null
    /**
     * Kept as Any; the call button passes it on only when it is a String, and passes null for any
     * other type.
     */
    private var mHead: Any? = null
    private var mListener: OnSuccessListener<AppCardClickTypeEnum>? = null

    private lateinit var mIvContactCardHead: CombineImageLayout
    private lateinit var mTvContactCardName: TextView
    private lateinit var mTvContactCardRole: TextView
    private lateinit var ivContactCardInfo: ImageView
    private lateinit var ivContactCardCall: ImageView
    private lateinit var ivContactCardChat: ImageView
    private lateinit var ivPin: ImageView
    private lateinit var ivBroadcast: ImageView
    private lateinit var ivReadStatus: ImageView
    private lateinit var tvDate: TextView

    /**
     * init must come before setListener, because setListener reads the lateinit icon fields that
     * init assigns; reversing them throws UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context) {
        init()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setListener()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        setListener()
        initialize(context, attrs)
    }

    /**
     * Inflates layout_contact_card into this view itself, so the IDs below are found among this
     * view's own children.
     */
    private fun init() {
        View.inflate(context, R.layout.layout_contact_card, this)
        mIvContactCardHead = findViewById(R.id.iv_contact_card_head)
        mTvContactCardName = findViewById(R.id.tv_contact_card_name)
        mTvContactCardRole = findViewById(R.id.tv_contact_card_role)
        ivContactCardInfo = findViewById(R.id.iv_contact_card_info)
        ivContactCardCall = findViewById(R.id.iv_contact_card_call)
        ivContactCardChat = findViewById(R.id.iv_contact_card_chat)
        ivPin = findViewById(R.id.iv_preview_pin)
        ivBroadcast = findViewById(R.id.iv_preview_broadcast)
        ivReadStatus = findViewById(R.id.iv_preview_read_status)
        tvDate = findViewById(R.id.tv_preview_date)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {

    }

    private fun setListener() {
        ivContactCardInfo.setOnClickListener {
            ImClickUtil.openContactCard(context, mUserId, mMsgId)
        }
        ivContactCardCall.setOnClickListener {
            // The call button only works when the view's context is a BaseActivity. If the view
            // was created with any other context, the click does nothing.
            val baseActivity = if (context is BaseActivity) context as BaseActivity else null
            if (baseActivity == null) return@setOnClickListener
            ImClickUtil.checkCallPermission(baseActivity, mUserId, mName, mHead?.let { it as? String })
        }
        ivContactCardChat.setOnClickListener {
            // Without a stored user id the chat button is a no-op, and this check lets the next
            // line use mUserId!!.
            if (mUserId == null) return@setOnClickListener
            context.chatToInfo(relatedId = mUserId!!, taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
        }
    }

    /**
     * Call this each time the card is bound to a message; it overwrites every stored field and
     * resets the visibility of every footer icon.
     */
    fun showContactCard(head: Any?, name: String?, isRegistered: Boolean, msg: DBMessage,
                        isChatC: Boolean = false, isLightIcon: Boolean = false, listener: OnSuccessListener<AppCardClickTypeEnum>? = null) {
        mListener = listener
        mMsgId = msg.msgId
        val card = msg.card
        mUserId = card?.userId
        mName = name
        mHead = head

        mTvContactCardName.text = name
        mIvContactCardHead.setGroup(false).setRegistered(isRegistered).setUrls(UrlBean(head, name))

        // The footer shows for a verification-text message whatever its content, or for any
        // message with null or empty content. For example, a normal message with content "hi"
        // gives false, and the else branch hides all four footer views.
        val showDate = msg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode || msg.content.isNullOrEmpty()
        tvDate.visibility = showDate.setGone()
        if (showDate) {
            val showPin = msg.pinned && ModuleSwitchEnum.isShow(ModuleSwitchEnum.PIN)
            ivPin.visibility = showPin.setGone()
            // The receive variants of the pin and broadcast icons are set whether or not the
            // message was sent by me.
            ivPin.setImageResource(R.drawable.icon_im_c_pin_receive)

            val showBroadcast = msg.isBroadcast
            ivBroadcast.visibility = showBroadcast.setGone()
            ivBroadcast.setImageResource(R.drawable.icon_im_c_broadcast_receive)

            tvDate.text = TimeFormatUtil.formatDate(msg.createTime)
            //已读状态
            var showReadStatus = false
            // Read status is only for my own messages that did not fail and whose type supports
            // it. App messages also need their msgHeadType to support it.
            if (msg.sendByMe && msg.status != MessageSendStatusEnum.FAIL.statusCode && MessageTypeEnum.isSupportReadStatus(msg.type)) {
                showReadStatus = if (MessageTypeEnum.isAppMsg(msg.type)) {
                    PieceStatusEnum.isSupportReadStatus(msg.msgHeadType)
                } else {
                    true
                }
            }
            ivReadStatus.visibility = showReadStatus.setGone()

            if (showReadStatus) {
                // Checks run in order, so sending wins. A message that is still sending shows the
                // sending icon even if its readStatus is READ_SUCCESS. Otherwise read2 is shown
                // when the message was read or the receiver is the current account, and read0 in
                // every other case.
                val img = if (MessageSendStatusEnum.isSending(msg.status)) {
                    R.drawable.icon_im_c_sending
                } else if (msg.readStatus == MessageStateEnum.READ_SUCCESS.stateCode
                        || AccountManager.Instance.isCurrentUser(msg.receiverId)) {
                    R.drawable.icon_im_c_read2
                } else if (msg.readStatus == MessageStateEnum.SEND_SUCCESS.stateCode) {
                    R.drawable.icon_im_c_read0
                } else {
                    R.drawable.icon_im_c_read0
                }
                ivReadStatus.setImageResource(img)
            }
        } else {
            ivPin.visibility = View.GONE
            ivBroadcast.visibility = View.GONE
            ivReadStatus.visibility = View.GONE
            tvDate.visibility = View.GONE
        }
    }
}
