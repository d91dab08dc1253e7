/*
 * Shows a bottom sheet that lists the users a note is shared with, and lets the owner remove one
 * user, remove all of them, or forward the note to chats. The caller calls showSharedUsers first,
 * which stores the note id and callbacks, starts loadShareUsers and opens the sheet. The server
 * response goes through updateList, which filters by accept status, fills the adapter and reports
 * the list back through onResult. Removals and forwards talk to the same ApiManager, then update
 * the adapter, the toolbar count and onResult, so the caller always receives the list currently on
 * screen.
 */
package app.share

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.base.ForwardCallback
import app.base.LoadingDialogHost
import app.task.CancelableTask
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.NewNoteShareOthers
import com.dorridor.npc.api.bean.req.NoteShareOthers
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.note.req.NoteSharePeople
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * Bottom sheet owned by the given activity, which is also used as the lifecycle and loading-dialog
 * host for every API call.
 */
class NoteShareDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar
    private lateinit var loadingContainer: FrameLayout //加载loading页面
    private lateinit var recyclerView: RecyclerView
    private var adapter: BaseModuleAdapter<NoteShareOthers>? = null
    private lateinit var newFriendsPop: LinearLayout
    private lateinit var sharedInAlert: TextView
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView
    /**
     * Receives the current list after every load or removal; it is a no-op until showSharedUsers
     * replaces it.
     */
    private var onResult: ((List<NoteShareOthers>) -> Unit) = {}
    private var dialogCallback: CancelableTask? = null
    /**
     * Set only in showSharedUsers; loadShareUsers, removeUserShare and forwardNote read it, so
     * calling them before showSharedUsers throws UninitializedPropertyAccessException.
     */
    private lateinit var noteId: String
    private var title: String? = null
    private var content: String? = null
    private var onDismiss: (() -> Unit) = {}


    /**
     * Per-status tallies, reset and recounted on every updateList call (0 pending, 1 accepted, 2
     * rejected).
     */
    private var acceptedCount: Int = 0
    private var pendingCount: Int = 0
    private var rejectedCount: Int = 0

    /**
     * Filtered list last received from the server; the adapter is given this same list.
     */
    private var listFriends: MutableList<NoteShareOthers> = mutableListOf()

    /**
     * Order matters: init() inflates the views and creates mBottomSheetDialog, and setAdapter and
     * setListener both depend on those lateinit fields.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_shared_in_others, null)
        toolBar = view.findViewById(R.id.tool_bar)
        loadingContainer = view.findViewById(R.id.fl_search_loading)
        recyclerView = view.findViewById(R.id.rv_shared_in_users)
        newFriendsPop = view.findViewById(R.id.ll_new_friends_pop)
        sharedInAlert = view.findViewById(R.id.tv_shared_in_alert)
        leftButton = view.findViewById(R.id.tv_left)
        rightButton = view.findViewById(R.id.tv_right)
        toolBar.setTitleText(R.string.todo_shared_with)
        toolBar.applyDialogStyle()
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // Assigned after the toolbar back handler is set up; that handler only reads
        // mBottomSheetDialog when clicked, which is after this line has run.
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    private fun setAdapter() {
        val mAdapter = object :
            BaseModuleAdapter<NoteShareOthers>(R.layout.item_shared_in_other_user) {
            override fun mConvert(
                holder: BaseViewHolder,
                item: NoteShareOthers,
                position: Int
            ) {
                // The AI assistant's row takes its avatar and display name from the local contacts
                // database, not from the share entry. It passes the thumbnail URL with the
                // full-size URL as the orStr alternative.
                if (DBContactsManage.getDBAssistantId() == item.userId) {
                    val assistant = DBContactsManage.getDBAiAssistant()
                    holder.getView<CombineImageLayout>(R.id.iv_head_photo).setUrls(
                        UrlBean(
                            assistant?.headImgThumbnailUrl.orStr(assistant?.headImgUrl),
                            assistant?.getAiAssistantName(activity)
                        )
                    )
                } else {
                    // 头像
                    holder.getView<CombineImageLayout>(R.id.iv_head_photo).setUrls(
                        UrlBean(item.headImgUrl, item.fullName)
                    )
                }
                holder.setText(R.id.tv_name, item.fullName)
                // The tv_complete label is hidden when status is 0 and shown for any other value.
                holder.setGone(R.id.tv_complete, item.status == 0)
            }
        }.apply {
            // Only these two child views react to taps: the row body opens the user's card, and
            // the swipe action removes that single user.
            this.addChildClickViewIds(R.id.ll_item, R.id.ll_item_swip_remove)
            this.animationEnable = true
            this.setOnItemChildClickListener { _, view, position ->
                val item = adapter?.data?.get(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.ll_item -> {
                        mFriendCardDialog.showUserCard(item.userId)
                    }

                    R.id.ll_item_swip_remove -> {
                        removeUserShare(item)
                    }
                }
            }
        }

        adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mAdapter
    }

    private fun setListener() {
        leftButton.setOnClickListener {
            BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.detail_shared_remove_all_user_sure))
                .setMenu1(activity.resources.getString(R.string.detail_shared_remove_participants))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit {
                    val map = mutableMapOf<String, Any>()
                    map["id"] = noteId
                    val list = adapter?.data?.map { it.userId }?.toTypedArray()
                    map["userIds"] = list.toString()
                    LoadingDialogHost.showLoadingDialogDefaults(activity)
                    // The request carries only the note id, with no user ids, so the server call
                    // removes every participant at once.
                    val req = NoteSharePeople().also { it.noteId = noteId }
                    ApiManager.INSTANCE.removeNoteSharesWhoAll(
                        req,
                        RemoveAllCallback(this),
                        activity
                    )
                }
                .create().show()
        }
        rightButton.setOnClickListener {
            forwardNote()
        }
        // On every dismiss, whatever the cause: log the event, cancel any pending task, then
        // notify the caller.
        mBottomSheetDialog.also {
            it.setOnDismissListener { _ ->
                EventTracker.logDismiss(this@NoteShareDialog)
                dialogCallback?.let {
                    it.cancel()
                }
                onDismiss.invoke()
            }
        }
    }

    fun removeUserShare(item: NoteShareOthers) {
        // Stops before any loading UI is shown when there is no network; isCheckNetworkToast(true)
        // shows the toast itself.
        if (!isCheckNetworkToast(true)) return
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        // Builds a request for exactly one user by clearing userIds and adding this item's id.
        val req = NoteSharePeople().apply {
            noteId = this@NoteShareDialog.noteId
            userIds.clear()
            userIds.add(item.userId)
        }
        ApiManager.INSTANCE.removeNoteSharesWho(req,
            object : ApiCallback<BaseBean>() {
                override fun onSuccess(response: BaseBean) {
                    // Removes the row locally only after the server confirms. The caller gets the
                    // shorter list and the title shows the new count; for example, 3 users become
                    // 2 and the title shows "2". Removing the last user closes the sheet.
                    adapter?.remove(item)
                    onResult(adapter?.data ?: return)
                    toolBar.setTitleText(activity.getString(R.string.todo_share_with_, adapter?.itemCount?.toString()))
                    if (adapter?.data?.size == 0) {
                        mBottomSheetDialog.dismiss()
                    }
                    activity.dismissLoadingDialog()
                }

                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    // Shows the server message only when the network is up and the message is
                    // non-empty, so that offline failures only get the network toast.
                    if (isCheckNetworkToast(true) && !e.message.isNullOrEmpty()) {
                        showToast(e.message)
                    }
                }
            }, activity)
    }

    fun loadShareUsers() {
        if (!isCheckNetworkToast(true)) return
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        // Shows both the global loading dialog and the inline loading container; both callbacks
        // hide them again.
        loadingContainer.visibility = View.VISIBLE
        val map = ArrayMap<String, Any>().apply {
            this["noteId"] = noteId
        }
        ApiManager.INSTANCE.getNoteSharesByWho(map, object :
            ApiCallback<BaseDataBean<NewNoteShareOthers>>() {
            override fun onSuccess(response: BaseDataBean<NewNoteShareOthers>) {
                // When data or shareUsers is null the current list stays unchanged; an empty list
                // closes the sheet inside updateList.
                response.data?.shareUsers?.let { updateList(it) }
                activity.dismissLoadingDialog()
                loadingContainer.visibility = View.GONE
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                loadingContainer.visibility = View.GONE
            }
        }, activity)
    }

    fun isSheetShowing(): Boolean {
        return mBottomSheetDialog.isShowing
    }

    fun showSharedUsers(
        noteId: String?,
        content: String?,
        resultUnit: (List<NoteShareOthers>) -> Unit,
        onDismiss: () -> Unit
    ) {
        // A null id returns at once, so nothing is loaded or shown and the earlier callbacks stay
        // in place.
        this.noteId = noteId ?: return
        this.content = content
        this.onResult = resultUnit
        this.onDismiss = onDismiss
        // The request is asynchronous, so the sheet opens first and fills in when the response
        // arrives.
        loadShareUsers()
        val start = System.currentTimeMillis()
        mBottomSheetDialog.setBarColor(R.color.colorPrimary)
        mBottomSheetDialog.show()
        val end = System.currentTimeMillis()
    }

    fun forwardNote() {
        val forwardBean =
            ForwardBean().apply {
                this.fullName = AccountManager.instance().fullName
                this.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
                this.id = noteId
                this@apply.title = this@NoteShareDialog.title
                this.content = this@NoteShareDialog.content
            }

        mSelectChatsDialog.showForward(
            forwardBean,
            confirmText = activity.resources.getString(R.string.common_btn_next)
        ) {
            // Runs when SelectChatsDialog invokes the trailing lambda, reloading the list so that
            // newly added share recipients appear.
            loadShareUsers()
        }


    }


    /**
     * 转发note的监听
     */
    private class ForwardListener(private val dialog: NoteShareDialog) :
        ForwardCallback {
        /**
         * Closes the chat picker once the forward succeeds; the share list itself is refreshed by
         * the lambda passed in forwardNote.
         */
        override fun onForwardSuccess(sessionIds: List<String>?, detailId: String?) {
            dialog.mSelectChatsDialog?.dismissBottomSheet()
        }
    }


    /**
     * Created on first forward and then reused, with the success listener attached once.
     */
    private val mSelectChatsDialog: SelectChatsDialog by lazy {
        SelectChatsDialog(activity).apply {
            setOnForwardSuccessListener(ForwardListener(this@NoteShareDialog))
        }
    }
    /**
     * Created on the first row tap and reused for later user cards.
     */
    private val mFriendCardDialog: FriendCardDialog by lazy {
        FriendCardDialog(activity)
    }


    private fun updateList(originalAppShareOthers: List<NoteShareOthers>) {
        sharedInAlert.setText(R.string.note_shared_with_alert)
        // An empty response closes the sheet without touching the adapter, counters or title.
        if (originalAppShareOthers.isEmpty()) {
            mBottomSheetDialog.dismiss()
            return
        }
        acceptedCount = 0
        pendingCount = 0
        rejectedCount = 0
        // Entries whose acceptStatus is not 0, 1 or 2 are dropped while the counters are updated.
        // For example, statuses [0, 1, 1, 5] give pending 1, accepted 2, rejected 0, and a list of
        // 3 entries.
        val appSharedOthers = originalAppShareOthers.mapNotNull {
            when (it.acceptStatus) {
                0 -> pendingCount++
                1 -> acceptedCount++
                2 -> rejectedCount++
                else -> return@mapNotNull null
            }
            it
        }
        listFriends = appSharedOthers.toMutableList()
        adapter?.setList(listFriends)
        onResult(listFriends)
        // If every entry was filtered out, the adapter is emptied but the title keeps its previous
        // count.
        if (listFriends.isNotEmpty()) toolBar.setTitleText(
            activity.getString(R.string.todo_share_with_, listFriends.size.toString())
        )
    }




    /**
     * Result of the remove-all request; it holds the dialog so that it can reach its private
     * adapter, sheet and onResult.
     */
    private class RemoveAllCallback (private val dialog: NoteShareDialog)
        : ApiCallback<BaseBean>() {
        override fun onSuccess(response: BaseBean) {
            dialog.activity.dismissLoadingDialog()
            dialog.mBottomSheetDialog.dismiss()
            showToastSuccess(R.string.shared_removed)
            // Clears the adapter's backing list in place and then reports that now-empty list to
            // the caller; the sheet has already been dismissed.
            dialog.adapter?.data?.clear()
            dialog.onResult(dialog.adapter?.data ?: return)
        }

        override fun onFailed(e: Throwable) {
            dialog.activity.dismissLoadingDialog()
            if (isCheckNetworkToast(true) && !e.message.isNullOrEmpty()) {
                showToast(e.message)
            }
        }
    }
}
