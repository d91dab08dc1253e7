/*
 * Shows the user's own text questions from one chat as a numbered list in a side panel, where
 * tapping one jumps to it and a long press toggles its highlight. The list comes either from a
 * list passed to setChatData or, if that is empty, from the stored chat file, which parseHistory
 * filters down to user text entries. showMessages fills the adapter, sets the count title, and may
 * scroll to the selected message before revealing the list. The shared chatId and selectedMsgId
 * decide which file loads, which row is marked, where the list scrolls and what the highlight
 * request sends.
 */
package com.dorridor.npc.ui.miro.questions

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.miro.chat.MiroChatActivity
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.file.SparkFileHelper
import app.adapter.BaseModuleAdapter
import app.binding.FragmentMiroQuestionsBinding
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MiroQuestionFragment : BaseFragmentBinding<FragmentMiroQuestionsBinding>() {

    /**
     * Current chat; a different id in setChatData clears the list, and the id is stamped as roomId
     * on parsed messages and sent with highlight requests.
     */
    private var chatId: String? = null

    private lateinit var mAdapter: BaseModuleAdapter<TopicResultMessage>

    /**
     * Message id of the marked row and the scroll target; updated by setChatData and by item taps.
     */
    private var selectedMsgId: String? = null

    override fun afterCreate(savedInstanceState: Bundle?) {
        // Read before initAdapter so the first bind already knows the selected id.
        chatId = arguments?.getString("chatId")
        selectedMsgId = arguments?.getString("selectedMsgId")
        initAdapter()
        setContentViewPadding()
        // Consume clicks on the panel background
        binding!!.contentLayout.setOnClickListener { }
    }

    override fun initBinding() {
        binding = FragmentMiroQuestionsBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        setContentViewPadding()
    }

    fun clearMessages() {
        // Passing null empties the adapter; the title falls back to the string without a count.
        mAdapter.setList(null)
        binding!!.tvTitle.text = getString(R.string.miro_my_questions)
    }

    fun setChatData(chatId: String?, msgId: String?, queryMsgList: List<TopicResultMessage>?) {
        // A null or empty chat id ignores the whole call and leaves all state unchanged.
        if (chatId.isNullOrEmpty()) return
        if (this.chatId != chatId) {
            clearMessages()
            // INVISIBLE hides the list but keeps its layout; showMessages makes it visible again.
            binding!!.rvData.visibility = View.INVISIBLE
        }
        this.chatId = chatId
        // Computed before the overwrite, so only a new message id triggers a scroll; the same chat
        // and id just refresh the rows in place.
        val msgIdChanged = this.selectedMsgId != msgId
        this.selectedMsgId = msgId

        if (queryMsgList.isNullOrEmpty()) {
            loadHistoryFromFile(msgIdChanged)
        } else {
            showMessages(queryMsgList, msgIdChanged)
        }
    }

    private fun loadHistoryFromFile(scrollToSelected: Boolean) {
        chatId?.let { cId ->
            SparkFileHelper.loadChatMessageFile(cId) { resultStr ->
                if (isDestroyed) return@loadChatMessageFile
                // An empty file result shows nothing and leaves the adapter as it was.
                if (resultStr.isNullOrEmpty()) return@loadChatMessageFile
                try {
                    // Any exception while parsing is swallowed, so a bad file leaves the current
                    // list untouched.
                    parseHistory(JSONObject(resultStr), scrollToSelected)
                } catch (e: Exception) {
                    // Malformed history is ignored
                }
            }
        }
    }

    /**
     * Keeps only history entries whose role is user and type is text, in array order; e.g.
     * [user/text, assistant/text, user/image] gives one message. Each message keeps its raw JSON
     * as payload and is credited to the logged-in user.
     */
    fun parseHistory(data: JSONObject?, isTargetMsg: Boolean) {
        val historyList = ArrayList<TopicResultMessage>()
        // With null data nothing is shown and the adapter is not touched.
        if (data != null) {
            val historyArr = data.optJSONArray("history")
            historyArr?.let { arr ->
                for (i in 0 until arr.length()) {
                    val item = arr.optJSONObject(i) ?: continue
                    val role = item.checkValue("role", String::class.java)
                    val type = item.checkValue("type", String::class.java)
                    if (role == "user" && type == "text") {
                        val msg = TopicResultMessage(
                            roomId = chatId,
                            msgId = item.checkValue("id", String::class.java),
                            content = item.checkValue("content", String::class.java),
                            type = MiroChatFragment.MessageType.User_Message.type,
                            createBy = LoginUserHelper.getInstance().getUserId(),
                            isHighlight = item.checkValue("is_highlighted", Boolean::class.java) ?: false,
                            payload = item
                        )
                        historyList.add(msg)
                    }
                }
            }
            showMessages(historyList, isTargetMsg)
        }
    }

    fun showMessages(list: List<TopicResultMessage>, isTargetMsg: Boolean) {
        mAdapter.setList(list)
        // Singular wording only for exactly one item; zero and more use the plural string.
        binding!!.tvTitle.text = if(list.size == 1) getString(R.string.miro_my_question_x, list.size.toString())
            else getString(R.string.miro_my_questions_x, list.size.toString())

        if (isTargetMsg) {
            // The 100 ms delay lets the new rows lay out before scrolling, and the list stays
            // hidden until then so the jump is not seen.
            binding!!.rvData.postDelayed({
                if (isDestroyed) return@postDelayed
                // If an id occurs twice, its last row wins; with no match (-1) the list is shown
                // without scrolling.
                val targetIndex = mAdapter.data.indexOfLast { it.msgId == selectedMsgId }
                if (targetIndex != -1) {
                    scrollToPosition(targetIndex)
                }
                binding!!.rvData.visibility = View.VISIBLE
            }, 100L)
        } else {
            binding!!.rvData.visibility = View.VISIBLE
        }
    }

    /**
     * Offset 0 puts the target row at the top. The scroll runs once now and once more after a
     * post, so it still lands after a layout pass.
     */
    fun scrollToPosition(position: Int) {
        val rvAdapter = binding!!.rvData.adapter
        if (rvAdapter != null) {
            rvAdapter.itemCount
            (binding!!.rvData.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
        // Scroll again once the pending layout pass has run
        view?.post {
            // The posted block can run after the view is gone, so it checks both destroyed and
            // detached.
            if (isDestroyed || !isAdded) return@post
            val postedAdapter = binding!!.rvData.adapter
            if (postedAdapter != null) {
                postedAdapter.itemCount
                (binding!!.rvData.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
    }

    private fun initAdapter() {
        mAdapter = object: BaseModuleAdapter<TopicResultMessage> (R.layout.item_miro_questions) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: TopicResultMessage,
                position: Int
            ) {
                holder.setText(R.id.tv_content, data.content)
                // Labels are 1-based: position 0 shows "1".
                holder.setText(R.id.tv_id, (position + 1).toString())

                holder.getView<LinearLayout>(R.id.item_view).isSelected = (data.msgId == selectedMsgId)
                holder.getView<TextView>(R.id.tv_id).isSelected = (data.msgId == selectedMsgId)

                // A null flag counts as false; highlighted rows show cv_highlight in place of the
                // number badge.
                val isHighlightView = data.isHighlight == true
                holder.setGone(R.id.cv_highlight, !isHighlightView)
                holder.setGone(R.id.cv_id, isHighlightView)
            }
        }
        // Only item_view is registered, so both listeners below fire for that child view.
        mAdapter.addChildClickViewIds(R.id.item_view)
        mAdapter.addChildLongClickViewIds(R.id.item_view)
        mAdapter.setOnItemChildClickListener{ adapter, view, position ->
            if (ClickGuard.AppRouteChecker.isFastClick()) { return@setOnItemChildClickListener }
            val item = adapter.data[position] as TopicResultMessage
            selectedMsgId = item.msgId
            // A ChatListActivity host closes its drawers, a MiroChatActivity host closes its
            // drawer, and any other host closes neither.
            val easyFloatListener = if(activity is ChatListActivity) activity as ChatListActivity else null
            if (easyFloatListener != null) {
                easyFloatListener.closeOpenDrawers()
            } else {
                val miroChatActivity = if(activity is MiroChatActivity) activity as MiroChatActivity else null
                miroChatActivity?.closeDrawerIfOpen()
            }
            // Full rebind so both the old and the new selected rows redraw their selected state.
            adapter.notifyDataSetChanged()

            // The event is posted 300 ms later and skipped if the fragment has been destroyed by
            // then.
            view.postDelayed({
                if (isDestroyed) return@postDelayed
                EventTracker.ErrorCodeLogger.postEvent(ActionEvent.EventCode.CODE_MIRO_CHAT_TARGET_MSG_ID, item)
            }, 300)
        }
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            if (view.id == R.id.item_view) {
                toggleHighlight(adapter.data[position] as TopicResultMessage)
            }
            // Returns true for every long press, including ones not on item_view.
            true
        }

        binding!!.rvData.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        binding!!.rvData.setAdapter(mAdapter)

        // Keep vertical drags inside the list instead of the parent
        val downX = floatArrayOf(0f)
        // One-element arrays let the touch lambda keep the down point between calls.
        val downY = floatArrayOf(0f)
        binding!!.rvData.setOnInterceptTouchListener { ev ->
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX[0] = ev.x
                    downY[0] = ev.y
                    // Each new gesture first lets the parent intercept again.
                    binding!!.rvData.parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = Math.abs(ev.x - downX[0])
                    val dy = Math.abs(ev.y - downY[0])
                    // Compares distance from the down point; dx 5, dy 20 blocks the parent, dx 30,
                    // dy 10 releases it, and a tie goes to the parent.
                    if (dy > dx) {
                        binding!!.rvData.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        binding!!.rvData.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { binding!!.rvData.parent.requestDisallowInterceptTouchEvent(false) }
            }
        }
    }

    fun toggleHighlight(message: TopicResultMessage) {
        // With no network the method returns before any dialog or request.
        if (!isCheckNetworkToast()) { return }
        // A false or null flag is sent as 1 (set); true is sent as 0 (clear).
        val flag = if (message.isHighlight != true) 1 else 0
        val params = linkedMapOf<String, Any?>(
            "msgId" to message.msgId,
            "chatId" to chatId,
            "flag" to flag
        )
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.miroSetHighlight(params, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                // Looks the row up by msgId in the current data, since the list may have been
                // replaced during the request; if it is gone, nothing changes and no event is
                // posted.
                val idx = mAdapter.data.indexOfFirst { it.msgId == message.msgId }
                if (idx != -1) {
                    // The new state comes from the flag that was sent, not from toggling again.
                    mAdapter.data[idx].isHighlight = (flag == 1)
                    mAdapter.notifyItemChanged(idx)
                    EventTracker.ErrorCodeLogger.postEvent(ActionEvent.EventCode.CODE_MIRO_FRESH_HIGHLIGHT, message)
                }
            }
        }, this)
    }

    private fun setContentViewPadding() {
        // Bottom padding equals the navigation bar height, reapplied on create, on resume and on
        // the status event.
        binding!!.contentLayout.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(requireContext()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        // Only CODE_MIRO_HOME_FRESH_STATUS_VIEW is handled; all other event types are ignored.
        when(actionEvent.eventType) {
            ActionEvent.EventCode.CODE_MIRO_HOME_FRESH_STATUS_VIEW -> {
                setContentViewPadding()
            }
            else -> { }
        }
    }

    companion object

}
