/*
 * Sheet for choosing chats to forward or share to: the recent chats (not hidden, not archived, sticky ones
 * first, newest first), a tap marks or unmarks one (or picks the only one in single mode), an optional
 * message line, and the right button. With a block from the caller the choice goes to that block; otherwise
 * the forward goes on to ForwardPreviewDialog with the chosen chats, and the forward listeners hear of it.
 * Its callers name the same call showDialog, showForward, showForwardDialog, showShareDialog, showSelectDialog
 * and show, each with its own parameter names.
 */
package com.dorridor.npc.weight.dialog.chats

import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.base.ForwardCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.weight.dialog.ForwardPreviewDialog
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.getMapReq
import com.dorridor.npc.extension.showToastFailed
import com.google.gson.JsonObject
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.realm.Sort
import listener.OnForwardSuccessListener

class SelectChatsDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val toolBar = CommonDialogBar(activity)
    private val leaveWordEt = EditText(activity)
    private val recycler = RecyclerView(activity)
    private val selected = mutableListOf<DBSession>()
    private var multiple = true
    private var maxCount = Int.MAX_VALUE
    private var forwardBean: ForwardBean? = null
    private var onChosen: ((List<DBSession>, String) -> Unit)? = null
    private var forwardCallback: ForwardCallback? = null
    private var onForward: (() -> Unit)? = null
    private var forwardSuccessListener: OnForwardSuccessListener? = null

    private val adapter = object : BaseModuleAdapter<DBSession>(R.layout.item_forwar_preview_chat) {
        override fun mConvert(holder: BaseViewHolder, data: DBSession, position: Int) {
            holder.getView<CombineImageLayout>(R.id.cil_chat_img).showHead(data)
            holder.setText(R.id.tv_name, data.getShowName(context = context) ?: "")
            val isSelected = selected.any { it.sessionId == data.sessionId }
            holder.itemView.isSelected = isSelected
            holder.itemView.setBackgroundColor(
                if (isSelected) ContextCompat.getColor(context, R.color.im_a_pressed_color) else 0
            )
        }
    }

    init {
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }
        toolBar.initDialogStyle()
        toolBar.setTitleText(R.string.forward_send_to)
        toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        toolBar.setOnClickRightTxt { confirm() }
        root.addView(toolBar)
        leaveWordEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        leaveWordEt.maxLines = 3
        root.addView(leaveWordEt, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        root.addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        adapter.setOnItemClickListener { _, _, position -> toggle(adapter.getItem(position)) }
        mBottomSheetDialog = BottomSheetDialog2(activity, root, isFullHeight = true)
    }

    private fun toggle(session: DBSession) {
        val index = selected.indexOfFirst { it.sessionId == session.sessionId }
        when {
            index >= 0 -> selected.removeAt(index)
            !multiple -> {
                selected.clear()
                selected.add(session)
            }
            selected.size < maxCount -> selected.add(session)
        }
        adapter.notifyDataSetChanged()
        toolBar.setRightTextEnabled(selected.isNotEmpty())
    }

    /** The chats to choose from, as the chat list shows them. */
    private fun loadSessions(hideMySelf: Boolean, showGroups: Boolean): List<DBSession> {
        val sessions = getRealmInstance()?.use { realm ->
            realm.copyFromRealm(
                realm.query(DBSession::class.java)
                    .notEqualTo("clientHideFlag", true)
                    .notEqualTo("isArchived", true)
                    .notEqualTo("sessionType", TaskTypeEnum.TASK_NPC.taskTypeCode)
                    .notEqualTo("sessionType", TaskTypeEnum.TASK_TASK_TITLE.taskTypeCode)
                    .sort("sticky", Sort.DESCENDING, "msgSortTime", Sort.DESCENDING)
                    .findAll()
            )
        } ?: emptyList()
        return sessions.filter { session ->
            (showGroups || session.sessionType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) &&
                !(hideMySelf && session.sessionId == activity.currentUserId())
        }
    }

    private fun BaseActivity.currentUserId(): String? =
        com.dorridor.npc.util.AccountManager.getInstance().userId

    private fun open(
        bean: ForwardBean?, btnText: String?, isMultiple: Boolean = true, showLeaveWord: Boolean = false,
        hideMySelf: Boolean = false, showGroups: Boolean = true, preSelected: List<DBSession>? = null,
        max: Int = Int.MAX_VALUE, chosen: ((List<DBSession>, String) -> Unit)? = null
    ) {
        forwardBean = bean
        multiple = isMultiple
        maxCount = max
        onChosen = chosen
        selected.clear()
        preSelected?.let { selected.addAll(it) }
        toolBar.setRightText(btnText ?: activity.getString(R.string.common_btn_next))
        toolBar.setRightTextEnabled(selected.isNotEmpty())
        leaveWordEt.setText("")
        leaveWordEt.visibility = if (showLeaveWord) android.view.View.VISIBLE else android.view.View.GONE
        adapter.setList(loadSessions(hideMySelf, showGroups))
        mBottomSheetDialog.show()
    }

    private fun confirm() {
        if (selected.isEmpty()) return
        val chats = selected.toList()
        val leaveWord = leaveWordEt.text?.toString()?.trim() ?: ""
        mBottomSheetDialog.dismiss()
        val block = onChosen
        if (block != null) {
            block(chats, leaveWord)
            return
        }
        forward(chats, leaveWord)
    }

    /** The preview of the forward to [chats]; its send forwards the chosen messages there and tells the listeners. */
    private fun forward(chats: List<DBSession>, word: String = "", after: (() -> Unit)? = null) {
        val preview = ForwardPreviewDialog(activity)
        preview.showForward(forwardBean, chats) { params ->
            fun done() {
                forwardCallback?.onForwardSuccess(chats.mapNotNull { it.sessionId }, forwardBean?.id)
                forwardSuccessListener?.onForwardSuccess(chats.mapNotNull { it.sessionId }, forwardBean?.id ?: "")
                onForward?.invoke()
                after?.invoke()
            }
            val bean = forwardBean
            if (bean == null || bean.selectMsgList.isEmpty()) return@showForward done()
            // chat messages go to each chosen chat through the forward API, with the typed note
            bean.receiverList = chats.map { ForwardReq.Receiver(it.sessionId, it.sessionType) }.toMutableList()
            bean.content = (params["inputContent"] as? String)?.takeIf { it.isNotEmpty() } ?: word.takeIf { it.isNotEmpty() }
            ApiManager.INSTANCE.forward(bean.getMapReq()!!, object : ApiCallback<BaseListBean<JsonObject>>() {
                override fun onSuccess(t: BaseListBean<JsonObject>) {
                    preview.dismissDialog()
                    done()
                }

                override fun onFailed(e: Throwable) = showToastFailed(e)
            }, activity)
        }
    }

    fun setForwardCallback(callback: ForwardCallback?) {
        forwardCallback = callback
    }

    fun setOnForwardSuccessListener(callback: ForwardCallback?) = setForwardCallback(callback)

    fun setOnForwardSuccessListener(successListener: OnForwardSuccessListener?) {
        forwardSuccessListener = successListener
    }

    fun setOnForwardListener(callback: ForwardCallback?) = setForwardCallback(callback)

    fun setOnForwardListener(block: () -> Unit) {
        onForward = block
    }

    fun showDialog(
        bean: ForwardBean?,
        hideMySelf: Boolean = false,
        btnText: String? = null,
        isShowLeaveWord: Boolean = false,
        btnNameS: String? = null,
        selectionType: SelectTypeEnum? = null,
        selectTypeEnum: SelectTypeEnum? = null,
        selectedList: List<DBSession>? = null,
        sendReceiverLimiter: (() -> Unit)? = null,
        onSelected: (() -> Unit)? = null,
        onSessionsSelected: ((List<DBSession>) -> Unit)? = null
    ) = open(bean, btnText ?: btnNameS, showLeaveWord = isShowLeaveWord, hideMySelf = hideMySelf,
        preSelected = selectedList,
        chosen = onSessionsSelected?.let { b -> { chats, _ -> b(chats) } }
            ?: (onSelected ?: sendReceiverLimiter)?.let { after -> { chats, word -> forwardThen(chats, word, after) } })

    /** Forwards to chats through the preview and then runs after. */
    private fun forwardThen(chats: List<DBSession>, leaveWord: String, after: () -> Unit) {
        forward(chats, leaveWord, after)
    }

    fun showForward(
        forwardBean: ForwardBean?,
        confirmText: String? = null,
        btnText: String? = null,
        completeText: String? = null,
        btnRightText: String? = null,
        hideMySelf: Boolean = false,
        intentToChatList: Boolean = false,
        isAdded: Boolean = false,
        isForwardExceptionEnable: Boolean = false,
        onSelected: (() -> Unit)? = null,
        sureCallback: ((List<String>) -> Unit)? = null,
        callback: (() -> Unit)? = null,
        onDone: (() -> Unit)? = null
    ) {
        val after: (() -> Unit)? = onSelected ?: callback ?: onDone
        open(forwardBean, confirmText ?: btnText ?: completeText ?: btnRightText, hideMySelf = hideMySelf,
            chosen = if (after == null && sureCallback == null) null else { chats, word ->
                forwardThen(chats, word) {
                    sureCallback?.invoke(chats.mapNotNull { it.sessionId })
                    after?.invoke()
                }
            })
    }

    fun showSelectDialog(data: ForwardBean?, btnText: String? = null, clickCallback: (() -> Unit)? = null) =
        showForward(data, btnText = btnText, callback = clickCallback)

    fun showForwardDialog(
        forwardBean: ForwardBean?,
        hideMySelf: Boolean = false,
        btnText: String? = null,
        showInputBox: Boolean = true,
        forwardAction: String? = null,
        title: String? = null,
        actionListener: ((List<DBSession>) -> Unit)? = null,
        onDone: (() -> Unit)? = null
    ) = open(forwardBean, btnText ?: forwardAction ?: title, showLeaveWord = showInputBox, hideMySelf = hideMySelf,
        chosen = actionListener?.let { b -> { chats, _ -> b(chats) } }
            ?: onDone?.let { after -> { chats, word -> forwardThen(chats, word, after) } })

    fun showShareDialog(
        forwardBean: ForwardBean?,
        needEditLeaveMsg: Boolean = true,
        nextBtnText: String? = null,
        forwardChatsDialogListener: (() -> Unit)? = null
    ) = open(forwardBean, nextBtnText, showLeaveWord = needEditLeaveMsg,
        chosen = forwardChatsDialogListener?.let { after -> { chats, word -> forwardThen(chats, word, after) } })

    /** Shares a file (for instance a QR code picture): the block gets the message line and the chosen chats. */
    fun showShareDialog(filePath: String, contentType: ForwardContentTypeEnum, block: (String, List<DBSession>) -> Unit) =
        open(ForwardBean(content = filePath).apply { forwardContentTypeEnum = contentType }, null, showLeaveWord = true,
            chosen = { chats, word -> block(word, chats) })

    fun show(
        forwardBean: ForwardBean?,
        hideMySelf: Boolean = false,
        btnText: String? = null,
        isShowLeaveWord: Boolean = false,
        isMultiple: Boolean = true,
        isShowGroup: Boolean = true,
        isShowAi: Boolean = true,
        maxSelectCount: Int = Int.MAX_VALUE,
        onSelected: ((List<DBSession>) -> Unit)? = null
    ) = open(forwardBean, btnText, isMultiple, isShowLeaveWord, hideMySelf, isShowGroup, null, maxSelectCount,
        onSelected?.let { b -> { chats, _ -> b(chats) } })

    fun showForwardBean(forwardBean: ForwardBean?) = showForward(forwardBean)

    /** Like show: hideMySelf, the button's text, the message line; the block hears when the forward is done. */
    fun showSelectChats(
        forwardBean: ForwardBean?, hideMySelf: Boolean = false, btnText: String? = null,
        isShowLeaveWord: Boolean = false, onDone: () -> Unit = {}
    ) = open(forwardBean, btnText, showLeaveWord = isShowLeaveWord, hideMySelf = hideMySelf,
        chosen = { chats, word -> forwardThen(chats, word, onDone) })

    fun isShowing(): Boolean = mBottomSheetDialog.isShowing

    fun closeDialog() = mBottomSheetDialog.dismiss()

    fun dismissDialog() = mBottomSheetDialog.dismiss()

    fun dismissBottomSheet() = mBottomSheetDialog.dismiss()

    /** Told when the picker closes, however it was closed. */
    interface OnDialogListener {
        fun onDismiss()
    }

    fun setOnDialogListener(listener: OnDialogListener) = mBottomSheetDialog.setOnDismissListener { listener.onDismiss() }
}
