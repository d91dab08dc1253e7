/*
 * Builds the screen for creating a vote from quoted chat messages, then submits it and handles
 * errors where selected members are not in the group. Arguments are read in afterCreate, and the
 * views are built. After the root view is laid out, the list adapter is set up and filled from one
 * of two sources: a vote JSON string or quoted message ids loaded from the database. Invite
 * selections are stored on the InviteType enum entries, which the adapter, submitVote and the
 * error retry all read and write. That shared state stays in place until onDestroy clears it.
 */
package com.dorridor.npc.ui.chatverify.create

import app.adapter.BaseModuleAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.chatverify.vote.BaseVerifyQuoteFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.FragmentVoteCreateBinding
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loading.showLoadingDialog
import org.json.JSONObject
import verify.VerifyTypeEnum

class VoteCreateFragment: BaseVerifyQuoteFragment<FragmentVoteCreateBinding>() {

    /**
     * Passed to the request only when non-null.
     */
    private var uniqueId: String? = null
    /**
     * When non-empty, the request is sent as a smart group vote launch (智能群投票).
     */
    private var smartVoteMsgId: String? = null

    /**
     * Lateinit field, assigned in initAdapter. Any call to updateInviteAdapter before that throws.
     */
    private lateinit var mAdapter: BaseModuleAdapter<InviteType>
    private var groupId: String? = null
    /**
     * When the vote comes from JSON, loadVoteJson replaces this list with the ids of the JSON's
     * quoted messages.
     */
    private var quotedMsgIds: MutableList<String>? = null
    private var voteJson: String? = null

    /**
     * Live results that belong to groupUsersRealm. They can only be read while that Realm is open,
     * so both are released together in onDestroy.
     */
    private var groupUsers: RealmResults<DBGroupUser>? = null
    private var groupUsersRealm: Realm? = null

    private var headView: View? = null
    private var editLayout: LinearLayout? = null
    private var contentEdit: EditText? = null
    private var clearIcon: ImageView? = null

    companion object {
        /**
         * Packs the arguments into a Bundle under the keys that afterCreate reads back. The
         * message id list is stored only when non-empty, so the fragment sees null for both an
         * empty and a missing list.
         */
        fun newInstance(
        groupId: String?,
        msgIdList: List<String>?,
        voteJsonStr: String?,
        uniqueId: String?,
        smartVoteMsgId: String?
        ): VoteCreateFragment {
            return VoteCreateFragment().apply {
                arguments = Bundle().also {
                    it.putString("ext_group_id", groupId)
                    if (!msgIdList.isNullOrEmpty()) {
                        it.putStringArrayList("ext_msg_id_list", ArrayList(msgIdList))
                    }
                    it.putString("ext_vote_json", voteJsonStr)
                    it.putString("ext_unique_id", uniqueId)
                    it.putString("ext_smart_vote_msg_id", smartVoteMsgId)
                }
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {

        groupId = arguments?.getString("ext_group_id")
        quotedMsgIds = arguments?.getStringArrayList("ext_msg_id_list")?.toMutableList()
        voteJson = arguments?.getString("ext_vote_json")
        uniqueId = arguments?.getString("ext_unique_id")
        smartVoteMsgId = arguments?.getString("ext_smart_vote_msg_id")

        initView()

        // Runs after the root view has been laid out. By then the header views and the
        // RecyclerView are ready for the adapter and for scrolling.
        binding!!.root.post {
            onAttachedInit()
        }

    }

    private fun onAttachedInit() {
        // The posted runnable can run after the fragment is destroyed. In that case nothing is
        // built.
        if (isDestroyed) return

        initAdapter()

        queryGroupUsers()
        // JSON takes priority. The quoted-message database load runs only when there is no vote
        // JSON.
        if (!voteJson.isNullOrEmpty()) {
            loadVoteJson()//json
        } else {
            initMessages()//消息
        }
    }

    /**
     * Shows the action bar's bottom divider once the edit header has scrolled under the bar. Both
     * values are screen Y positions. For example, a bar at y=80 with height 56 has its bottom at
     * 136, so a header top of 120 counts as covered and the line is shown.
     */
    private fun checkHeadViewVisibility() {
        // Returns early until createHeadView has run.
        headView ?: return
        val actBarBottom = IntArray(2).apply {
            binding!!.actBar.getLocationOnScreen(this)
        }.let {
            it[1] + binding!!.actBar.height
        }
        val headViewTop = IntArray(2).apply {
            headView!!.getLocationOnScreen(this)
        }.let {
            it[1]
        }

        //headViewTop < actBarBottom 说明 headView已经被标题栏挡住了,那么就要显示实体栏底部线
        val isHeadViewCovered = headViewTop < actBarBottom
        binding!!.actBar.setShowBottomLine(isHeadViewCovered)
        Logger.log("MyVoteCreateChannelActivity", "checkHeadViewVisibility actBarBottom:${actBarBottom} headViewTop:${headViewTop} isHeadViewCovered:${isHeadViewCovered}")
    }

    /**
     * Clears the title and focuses the field again. The keyboard is opened 300 ms later so the
     * focus change can take effect first.
     */
    private fun onClearClick(view: View) {
        clearIcon?.visibility = View.GONE
        contentEdit?.setText("")
        contentEdit?.setSelection(0)
        contentEdit?.requestFocus()
        contentEdit?.postDelayed({
            showSoftKeyboard()
        }, 300)
    }

    private fun showSoftKeyboard() {
        if (!isDestroyed) {
            contentEdit?.let { SoftKeyBoardListener.showSoftKeyBoard(it) }
        }
    }

    //当列表的内容一屏显示不完时,父元素列表禁止拦截事件进入编辑框可见内容输入框可上下滑动
    private fun onContentTouch(view: View, event: MotionEvent): Boolean {
        // This only applies when the field can scroll up or down. Otherwise the parent list keeps
        // handling the drag.
        if (contentEdit!!.canScrollVertically(1) || contentEdit!!.canScrollVertically(-1)) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            // The mask removes the pointer index bits, so the comparison sees only the action
            // code. On finger up, the parent may intercept touches again.
            if (MotionEvent.ACTION_MASK and event.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returns false so the EditText still gets the event and scrolls its own text.
        return false
    }
    private fun scrollToBottom() {
        // Scrolls by a large fixed offset, and the RecyclerView stops at its end. This is passed
        // to each invite item as its scroll callback.
        binding!!.rvData.scrollBy(0, 10000)
    }

    private fun queryGroupUsers() {
        // Closes the earlier Realm before opening a new one, so repeated calls do not leave an
        // instance open.
        groupUsersRealm?.close()
        groupUsersRealm = getRealmInstance()
        // Matches group members by groupId, or by an empty string when the id is null. Results are
        // sorted by role, highest first.
        groupUsers = groupUsersRealm?.let { realm ->
            realm.query(DBGroupUser::class.java)
                .equalTo("groupId", groupId ?: "")
                ?.sort("role", Sort.DESCENDING)
                ?.findAll()
        }
    }

    private fun updateInviteAdapter() {
        // Always shows every InviteType entry. Each row reads its selection from the entry itself.
        mAdapter.setList(InviteType.entries.toMutableList())
    }
    
    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onSubmitClick(view: View) {
        // Repeated taps within ClickGuard's window are ignored, so the request is not sent twice.
        if (ClickGuard.isFastClick()) return
        submitVote()
    }


    /**
     * Reads the current selections from the InviteType entries. onContinue calls this again after
     * it changes the voter list.
     */
    private fun submitVote() {
        if (!isCheckNetworkToast()) return
        val voters = InviteType.INVITE_VOTE.selectUserIds
        val verifyCandidate = InviteType.INVITE_VERIFY.selectUserIds
        val executor = InviteType.INVITE_EXECUTE.selectUserIds
        //数据校验
        val content = contentEdit?.text.toString().trim()
        // Title text is required only for votes built from JSON. In the message-quote path an
        // empty title passes.
        if (content.isEmpty() && !voteJson.isNullOrEmpty()) {
            showToast(R.string.vote_create_channel_empty); return
        }

        // A verifier is always required. Voters and executor may be empty.
        if (verifyCandidate.isNullOrEmpty()) {
            showToast(R.string.vote_details_create_toast); return
        }

        val req = VoteCreateReq().apply {
            this@VoteCreateFragment.uniqueId?.let { this.uniqueId = it }
            if (!smartVoteMsgId.isNullOrEmpty()) {//智能群投票创建
                this.smartVoteLaunchMsgId = smartVoteMsgId
            }
            quotedContent = content
            targetId = this@VoteCreateFragment.groupId
            val dbContact = DBContactsManage.getDBContactByTaskType(this@VoteCreateFragment.groupId)
            // Falls back to the chat group task type when no contact-based type is found for the
            // group.
            taskType = dbContact ?: TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
            verifyType = VerifyTypeEnum.VERIFY_TO_VOTE.typeCode
            quotedMsgIds = this@VoteCreateFragment.quotedMsgIds
            this.voters = voters
            // Only the first selected verifier and the first executor are sent.
            verifyCandidate.firstOrNull()?.let { this.verifyCandidate = it }
            executor?.firstOrNull()?.let { this.executor = it }
        }
        showLoadingDialog()
        ApiManager.INSTANCE.voteCreate(req, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                ChatVerifyUtils.onVoteCreated(t.data)
                EventTracker.post(ActionEvent.EventCode.CODE_VOTE_CREATE_SUCCESS)
                dismissLoadingDialog()
                showToastSuccess(R.string.vote_create_success_toast)
                activity?.finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // Only ApiException code 20100 gets special handling. Every other failure, and any
                // other code, falls through to the generic failure toast.
                when(e) {
                    is ApiException -> {
                        when(e.code) {
                            20100 -> {
                                //不在群&已退群
                                processVoteCreateError20100(e.data)
                                return
                            }
                        }
                    }
                }
                showToastFailed(e)
            }

            /**
             * 20100: 选中的成员不在群内
             */
            private fun processVoteCreateError20100(data: JSONObject?) {
                data ?: return
                val excludeIds = mutableListOf<String>()
                val excludeNames = mutableListOf<String>()
                data.optJSONArray("userNotInGroup")?.let {
                    for(i in 0 until it.length()) {
                        val userId = it.optJSONObject(i).optString("userId")
                        val fullName = it.optJSONObject(i).optString("fullName")
                        if (userId.isNotBlank()) {
                            excludeIds.add(userId)
                            excludeNames.add(fullName)
                        }
                    }
                }
                // No dialog is shown if every entry was skipped.
                if (excludeIds.size > 0) {
                    // The names are joined with commas and limited to 50 characters by
                    // substringMaxLength. A singular or plural message is then chosen by the name
                    // count.
                    val join = TextUtils.join(",", excludeNames)
                        .substringMaxLength(50)
                    val tips = getString(
                        if (excludeNames.size == 1)R.string.select_to_vote_error
                        else R.string.select_to_vote_error_, join)
                    val activity = this@VoteCreateFragment.activity as BaseActivity
                    PopupDialog(activity, binding!!.root).showDialog(
                        message = tips,
                        btnCenter = getString(R.string.common_btn_continue),
                        isCancelable = true,
                        onCenterCallback = {
                            onContinue(excludeIds, voters)
                        },
                        onCreated = {
                        })
                }
            }

            /**
             * 不可以选自己呀~,不要忘记~
             */
            private fun onContinue(excludeIds: List<String>, selectIds: List<String>?) {
                // If the current user is among the excluded ids, it returns without resubmitting.
                if (excludeIds.indexOf(AccountManager.getInstance().userId) >= 0) {
                    return
                }
                // Removes the excluded ids from the voter list. For example, voters [a,b,c] with
                // excluded [b] become [a,c]. The verifier and executor selections are left
                // unchanged.
                val _voters = selectIds?.filter { item ->
                    excludeIds.find { it == item } == null
                }?.toMutableList()
                // If the network check fails, the filtered list is not stored and nothing is
                // submitted.
                if (isCheckNetworkToast()) {
                    InviteType.INVITE_VOTE.selectUserIds = _voters
                    submitVote()
                }
            }
        }.apply { mIsShowToastMsg = false }, this)
    }

    private fun initAdapter() {
        val adapter = object : BaseModuleAdapter<InviteType>(R.layout.item_vote_create_invite) {
            // Runs for every row bind. It maps all group users to a fresh list and loads contacts
            // only when the row has a selection.
            override fun mConvert(holder: BaseViewHolder, data: InviteType, position: Int) {
                val itemView = holder.getView<VoteCreateInviteView>(R.id.item_view)
                val dbGroupUsers= groupUsers?.map { it.toGroupUser() }?.toMutableList()
                val dbContacts = if (data.selectUserIds?.isNullOrEmpty() == false) {
                    DBContactsManage.getDBContactListByIdList(data.selectUserIds)
                } else {
                    null
                }
                itemView.setInviteData(data, dbGroupUsers, dbContacts, ::scrollToBottom)
            }
        }
        // The edit header goes at index 0 and the quote view at index 1. Invite rows follow them.
        adapter.addHeaderView(createHeadView(), 0)
        adapter.addHeaderView(createQuoteView(), 1)
        this.mAdapter = adapter
        binding!!.rvData.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
    }

    private fun initView() {
        binding!!.actBar.setOnClickBack(::onBackClick)
        binding!!.tvCreate.setOnClickListener(::onSubmitClick)
        binding!!.rvData.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.log("MyVoteCreateChannelActivity", "newState:${newState}")
                contentEdit?.apply {
                    //隐藏键盘
                    if (newState == 1) {
                        // State 1 is RecyclerView's dragging state. The keyboard is hidden as soon
                        // as the user starts dragging the list.
                        SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), this)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The header position is rechecked on every scroll step, so the divider follows
                // the header.
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    checkHeadViewVisibility()
                }
            }
        })
    }

    fun createHeadView(): View {
        // The header starts hidden. Only loadVoteJson makes it visible, so the title field appears
        // only for JSON-based votes.
        headView = View.inflate(requireContext(),
            R.layout.layout_vote_create_edit, null
        ).apply {
            visibility = View.GONE
            editLayout = findViewById(R.id.ll_edit)
            contentEdit = findViewById(R.id.et_content)
            clearIcon = findViewById(R.id.iv_clear)
            clearIcon?.setOnClickListener(::onClearClick)
            contentEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only when the text has non-whitespace characters.
                    clearIcon?.visibility = if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
                }
            })
            // The surrounding layout is marked selected while the field has focus.
            contentEdit?.setOnFocusChangeListener{ _, hasFocus ->
                editLayout?.isSelected = hasFocus
            }
            //实现自动垂直滑动
            contentEdit?.movementMethod = ScrollingMovementMethod.getInstance()
            contentEdit?.setOnTouchListener(::onContentTouch)
        }
        return headView!!
    }

    //消息
    fun initMessages() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                // Runs on the IO dispatcher. Collection happens on Main, so handleMessages can
                // change the views.
                val messages = DBManager.getDbMessagesByIdListCopy(quotedMsgIds)
                emit(messages)
            }.flowOn(Dispatchers.IO)
                .collect { value ->
                    handleMessages(value)
                }
        }
    }
    
    /**
     * Shows any loaded messages as quotes, then fills the invite rows. After 300 ms it scrolls to
     * the end so the invite rows come into view.
     */
    private fun handleMessages(value: List<DBMessage>?) {
        if (!value.isNullOrEmpty()) {
            quoteMessages.addAll(value)
        }
        showLimitedQuotes()
        updateInviteAdapter()
        binding!!.rvData.postDelayed({
            scrollListToBottom()
        }, 300)
    }

    private fun scrollListToBottom() {
        if (isDestroyed) return
        binding!!.rvData.scrollBy(0, 10000)
    }

    //json创建
    fun loadVoteJson() {
        // Shows the title editor, which is hidden for the message-quote path.
        headView?.visibility = View.VISIBLE
        val json = JSONObject(voteJson!!)
        // Replaces the argument ids with the ids of the JSON's quoted messages. A message without
        // an msgId is still shown but is not sent as quoted.
        quotedMsgIds = mutableListOf()
        json.optJSONArray("quotedMsgs")?.let {
            for (i in 0 until it.length()) {
                DBMessage(it.optJSONObject(i)).also { msg ->
                    quoteMessages.add(msg)
                    msg.msgId?.let { msgId ->
                        quotedMsgIds?.add(msgId)
                    }
                }
            }
        }

        showLimitedQuotes()

        // Missing keys produce empty strings or a null voters array, so the fields below stay
        // empty.
        val quotedContent = json.optString("quotedContent")
        val voters = json.optJSONArray("voters")
        val executor = json.optString("executor")
        val verifyCandidate = json.optString("verifyCandidate")

        //设置标题
        if (quotedContent.isNotEmpty()) {
            contentEdit?.setText(quotedContent)
            //置可见
            setTitleVisible(true)
        }

        InviteType.entries.toMutableList().forEach { item ->
            when(item) {
                InviteType.INVITE_VOTE -> {
                    item.selectUserIds = mutableListOf<String>().apply {
                        // Blank voter ids are dropped. For example, ["a","","b"] becomes [a,b]. A
                        // missing array gives an empty list.
                        for (index in 0 until (voters?.length() ?: 0)) {
                            voters?.optString(index)?.let {
                                if (it.isNotEmpty()) add(it)
                            }
                        }
                    }
                }
                InviteType.INVITE_VERIFY -> {
                    // An empty verifier or executor keeps whatever selection the entry already
                    // had.
                    if (verifyCandidate.isNotEmpty()) item.selectUserIds = mutableListOf(verifyCandidate)
                }
                InviteType.INVITE_EXECUTE -> {
                    if (executor.isNotEmpty()) item.selectUserIds = mutableListOf(executor)
                }
            }
        }
        updateInviteAdapter()
    }

    override fun initBinding() {
        binding = FragmentVoteCreateBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        groupUsers = null
        groupUsersRealm?.close()
        groupUsersRealm = null
        // The enum entries outlive the fragment, so their selections must be cleared here or the
        // next screen would start with them.
        InviteType.clearSelection()
    }
    
    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen goes to the background.
        contentEdit?.let { SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), it) }
    }
}
