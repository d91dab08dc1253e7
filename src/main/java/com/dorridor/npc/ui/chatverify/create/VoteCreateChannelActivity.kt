/*
 * Lets the user write a vote's content, attach up to ten files and ten pictures, choose voters, a
 * verifier and an executor, and send everything as a VoteCreateReq through ApiManager. Setup runs
 * in two posted steps: initAdapter builds the header, which holds the text field and both
 * attachment grids, and attaches it above invite rows taken from the InviteType entries. Each
 * attachment list uploads its items one at a time, and a finished upload starts the next item in
 * WAIT_FOR_UPLOAD state. A successful upload stores the returned URL in the item's source, and
 * submitVote refuses to send until every attachment reports UPLOAD_SUCCESS.
 */
package com.dorridor.npc.ui.chatverify.create

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.model.vote.VoteFile
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.api.manager.UploadStatusEnum
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.FileX
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.getTmpCacheDir
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.VoteCreateChannelBinding
import app.adapter.BaseModuleAdapter
import app.dialog3.NotifyRequestDialog
import filepicker.FilePickerHelper
import io.realm.RealmResults
import io.realm.Sort
import java.io.File
import org.greenrobot.eventbus.Subscribe
import loading.showLoading
import org.greenrobot.eventbus.ThreadMode
import verify.VerifyTypeEnum
import kotlin.math.max

class VoteCreateChannelActivity : BaseActivityBinding<VoteCreateChannelBinding>() {

    /**
     * Inflated by createHeadView during initAdapter, so it does not exist until the first posted
     * step has run; updateHeadViewVisibility checks isInitialized before reading it.
     */
    private lateinit var headView: View
    private lateinit var fileRecyclerView: RecyclerView
    private lateinit var pictureRecyclerView: RecyclerView
    private lateinit var clearImageView: ImageView
    private lateinit var editLayout: LinearLayout
    private lateinit var contentEditText: EditText

    /**
     * Null or empty means there is no chat context: no group users are loaded, and the request
     * uses VERIFY_TO_CHANNEL instead of VERIFY_TO_CHANNEL_CHAT_C.
     */
    private var sessionId: String? = null
    /**
     * Compared with TaskTypeEnum task type codes; it is 0 when the launching intent carries no
     * such extra.
     */
    private var sessionType: Int = 0

    /**
     * Set only for a group chat with a non-empty sessionId; otherwise it stays null, and every
     * invite row then receives null as its user list.
     */
    private var groupUsers: RealmResults<DBGroupUser>? = null
    /**
     * The user ids chosen in each row are read from the InviteType entries themselves
     * (selectUserIds), not from this adapter, which is why onDestroy clears them on InviteType.
     */
    private lateinit var inviteAdapter: BaseModuleAdapter<InviteType>

    private lateinit var filesAdapter: BaseModuleAdapter<FileX>

    /**
     * One cap shared by the file list and the picture list, but each list is checked against it
     * separately, so the screen can hold ten files and ten pictures at once.
     */
    private val maxSelectCount = 10
    /**
     * Limit in bytes, 52428800 = 50 × 1024 × 1024, compared against the length of each picked file
     * or picture.
     */
    private val maxFileSize: Long = 52428800
    /**
     * localId of the file being uploaded; both upload callbacks use it to find the item again,
     * because the list may have changed while the request ran.
     */
    private var fileUploadId: String? = null
    /**
     * Start time in ms of the running file upload, or 0 when none runs; uploadFile will not start
     * another upload within 60000 ms of it, so file uploads do not overlap inside that window.
     */
    private var lastFileUploadTime: Long = 0

    private lateinit var picturesAdapter: BaseModuleAdapter<FileX>
    /**
     * Picture counterpart of fileUploadId, matched by the picture upload callbacks.
     */
    private var pictureUploadId: String? = null
    /**
     * Picture counterpart of lastFileUploadTime, with the same 60000 ms window and reset to 0 by
     * resetPictureUpload.
     */
    private var lastPictureUploadTime: Long = 0

    /**
     * Created on first use and reused for the storage prompt on the file path; the picture path
     * builds a new NotifyRequestDialog each time instead.
     */
    private val mRequestPermissionDialog by lazy { NotifyRequestDialog(this) }

    /**
     * The extras must be read before anything else, because loadGroupUsers and the invite rows
     * depend on sessionId and sessionType. The heavier setup is posted to the root view so it runs
     * after this call returns.
     */
    override fun afterCreate() {
        sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        sessionType = intent.getIntExtra(EXTRA_SESSION_TYPE, 0)

        initView()
        binding!!.root.post { onAfterCreateDelayed() }
    }

    override fun initBinding() {
        setBinding(VoteCreateChannelBinding.inflate(layoutInflater))
    }

    /**
     * Order matters here: groupUsers must be loaded before rows are bound, and initAdapter must
     * create the header, the text field and both attachment adapters before refreshInviteAdapter
     * sets the rows.
     */
    private fun onAfterCreateDelayed() {
        if (isDestroy) return
        loadGroupUsers()
        initAdapter()
        refreshInviteAdapter()
        // Posted again so that the header position is read only after the newly set rows have had
        // a chance to lay out.
        binding!!.root.post { checkHeadViewVisibilityDelayed() }
    }

    private fun checkHeadViewVisibilityDelayed() {
        if (isDestroy) return
        updateHeadViewVisibility()
    }

    private fun initView() {
        binding!!.let {
            it.actBar.setOnClickBack { onBackClick(it) }
            it.tvCreate.setOnClickListener { onSubmitClick(it) }
            it.tvSoftCreate.setOnClickListener { onSubmitButtonClick(it) }
        }

        // Starting a drag on the list hides the keyboard, and every scroll recomputes whether the
        // header has slid under the action bar.
        binding!!.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.d(TAG, "newState:$newState")
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SoftKeyBoardListener.hideSoftKeyboard(
                        this@VoteCreateChannelActivity,
                        contentEditText
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout manager set in initAdapter is a LinearLayoutManager, so this check
                // passes for this list.
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    updateHeadViewVisibility()
                }
            }
        })
    }

    private fun createHeadView(): View {
        headView = LayoutInflater.from(this).inflate(R.layout.layout_vote_create_channel, null)
        fileRecyclerView = headView.findViewById(R.id.rv_file)
        pictureRecyclerView = headView.findViewById(R.id.rv_picture)
        clearImageView = headView.findViewById(R.id.iv_clear)
        editLayout = headView.findViewById(R.id.ll_edit)
        contentEditText = headView.findViewById(R.id.et_content)
        contentEditText.movementMethod = ScrollingMovementMethod.getInstance()
        // Let the text field scroll by itself while it still has content to scroll
        contentEditText.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            val canVertical: Boolean =
                contentEditText.canScrollVertically(1) || contentEditText.canScrollVertically(-1)
            // requestDisallowInterceptTouchEvent travels up to the list, so while the text can
            // still scroll the drag moves the text and not the page. On ACTION_UP the request is
            // lifted, letting later gestures scroll the list again.
            if (canVertical) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event to the EditText, so cursor placement and the
            // field's own scrolling still happen.
            false
        })

        headView.findViewById<LinearLayout>(R.id.ll_file).setOnClickListener { onFileSelectClick(it) }
        headView.findViewById<LinearLayout>(R.id.ll_pictures)
            .setOnClickListener { onPictureSelectClick(it) }

        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The text is trimmed first, so whitespace-only content, such as the single space left
            // by onClearContentClick, hides the clear icon.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString().trim()
                clearImageView.visibility = if (str.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        contentEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            editLayout.isSelected = hasFocus
        }
        clearImageView.setOnClickListener { onClearContentClick(it) }


        // Both adapters attach to fileRecyclerView and pictureRecyclerView, which are only found
        // above, so these calls must stay after the findViewById lines.
        initFileAdapter()
        initPictureAdapter()

        return headView
    }

    private fun loadGroupUsers() {
        // Skipped for a missing sessionId or for any chat type other than a group chat, which
        // leaves groupUsers null.
        if (sessionId == null || sessionId!!.isEmpty()) {
            return
        }
        if (sessionType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            return
        }
        val realm = getRealmInstance()
        var results: RealmResults<DBGroupUser>? = null
        realm?.let {
            // Members of the group whose id equals sessionId, sorted by role in descending order;
            // if no Realm instance is returned, groupUsers remains null.
            results = it.query(DBGroupUser::class.java)
                .equalTo(DBGroupUser::groupId.name, sessionId ?: "")
                ?.sort(DBGroupUser::role.name, Sort.DESCENDING)
                ?.findAll()
        }
        groupUsers = results
    }

    private fun refreshInviteAdapter() {
        // Produces one row per InviteType entry, in declaration order; the same entry objects are
        // bound again on every refresh.
        val list = InviteType.entries.toMutableList()
        inviteAdapter.setList(list)
    }

    private fun initAdapter() {
        inviteAdapter = object : BaseModuleAdapter<InviteType>(R.layout.item_vote_create_invite) {
            // Each row gets all group users, converted with toGroupUser. Only in a single chat,
            // and only for the INVITE_VERIFY row, is the chat partner from DBManager passed as a
            // preset contact; every other case passes null.
            override fun mConvert(helper: BaseViewHolder, item: InviteType, position: Int) {
                val inviteView = helper.getView<VoteCreateInviteView>(R.id.item_view)

                val verifyContacts = if (!sessionId.isNullOrEmpty() && sessionId!!.isNotEmpty()
                    && sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
                    && item == InviteType.INVITE_VERIFY
                ) {
                    val contact = DBManager.getDBContactById(sessionId!!)
                    if (contact != null) {
                        listOf(contact)
                    } else null
                } else null

                inviteView.setInviteData(
                    item,
                    groupUsers?.map { it.toGroupUser() }?.toMutableList(),
                    verifyContacts
                ) {
                    // The row's callback scrolls the outer list to its end.
                    scrollListBottom()
                }
            }
        }

        // The header is placed at index 0, above the invite rows, and creating it also builds both
        // attachment adapters.
        inviteAdapter.addHeaderView(createHeadView(), 0)

        binding!!.rvData.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = inviteAdapter
        }
    }

    private fun scrollListBottom() {
        // A large fixed offset; RecyclerView scrolls only as far as its content allows, so the
        // list simply ends up at its bottom.
        binding!!.rvData.scrollBy(0, 10000)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        // tvCreate is the submit control used while the keyboard bar flSoft is hidden;
        // adjustInputBarForKeyboard makes it invisible when flSoft is shown.
        if (ClickGuard.isFastClick()) return
        submitVote()
    }

    private fun onSubmitButtonClick(view: View) {
        // Same path as onSubmitClick; both controls lead to submitVote.
        if (ClickGuard.isFastClick()) return
        submitVote()
    }

    /**
     * The checks run in this order and stop at the first failure, each with its own toast:
     * network, non-empty trimmed content, at least one verifier, then every file and every picture
     * in UPLOAD_SUCCESS. Any item that is waiting, uploading or failed blocks submission until it
     * is uploaded or removed.
     */
    private fun submitVote() {
        if (!isCheckNetworkToast()) return
        // Votes may be null here, and it is sent as it is; the 20100 retry path can rewrite this
        // same selection and call submitVote again.
        val votes = InviteType.INVITE_VOTE.selectUserIds
        val verifierList = InviteType.INVITE_VERIFY.selectUserIds
        val assigneeList = InviteType.INVITE_EXECUTE.selectUserIds
        val content = contentEditText.text.toString().trim()

        if (content.isEmpty()) {
            showToast(R.string.vote_create_channel_empty)
            return
        }

        if (verifierList.isNullOrEmpty()) {
            showToast(R.string.vote_details_create_toast)
            return
        }

        for (file in filesAdapter.data) {
            if (file.clientIsUploaded != UploadStatusEnum.UPLOAD_SUCCESS.status) {
                showToast(R.string.memories_wait_files_uploaded)
                return
            }
        }

        for (picture in picturesAdapter.data) {
            if (picture.clientIsUploaded != UploadStatusEnum.UPLOAD_SUCCESS.status) {
                showToast(R.string.memories_wait_files_uploaded)
                return
            }
        }

        val createReq = VoteCreateReq()
        createReq.quotedContent = content

        // Attachment lists are set only when non-empty, so the request keeps them null otherwise.
        // Each VoteFile copies the item's metadata and its source, which holds the URL written by
        // a successful upload.
        if (filesAdapter.itemCount > 0) {
            createReq.quotedFiles = mutableListOf()
            createReq.quotedFiles!!.let { fileList ->
                for (file in filesAdapter.data) {
                    fileList.add(
                        VoteFile().apply {
                            height = file.height
                            width = file.width
                            name = file.name
                            size = file.size
                            type = file.type
                            source = file.source
                        }
                    )
                }
            }
        }

        if (picturesAdapter.itemCount > 0) {
            createReq.quotedPictures = mutableListOf()
            createReq.quotedPictures!!.let { pictureList ->
                for (file in picturesAdapter.data) {
                    pictureList.add(
                        VoteFile().apply {
                            height = file.height
                            width = file.width
                            name = file.name
                            size = file.size
                            type = file.type
                            source = file.source
                        }
                    )
                }
            }
        }

        createReq.targetId = sessionId
        createReq.taskType = sessionType
        // A chat context, meaning any non-empty sessionId, selects VERIFY_TO_CHANNEL_CHAT_C;
        // without one the vote goes out as VERIFY_TO_CHANNEL.
        createReq.verifyType = if (!sessionId.isNullOrEmpty() && sessionId!!.isNotEmpty()) {
            VerifyTypeEnum.VERIFY_TO_CHANNEL_CHAT_C.typeCode
        } else {
            VerifyTypeEnum.VERIFY_TO_CHANNEL.typeCode
        }
        createReq.voters = votes
        // Only the first selected verifier and the first selected executor are sent, although both
        // selections are lists; the voters are sent in full.
        verifierList?.firstOrNull()?.let { createReq.verifyCandidate = it }
        assigneeList?.firstOrNull()?.let { createReq.executor = it }

        showLoading()
        val callback = object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(resp: JSONObjectRespBean) {
                dismissLoadingDialog()
                ErrorCodeLogger.post(ActionEvent.EventCode.CODE_VOTE_CREATE_SUCCESS, 2)
                showToastSuccess(R.string.vote_create_success_toast)
                finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // Failure code 20100 is handled here, and every other failure falls through to
                // showToastFailed. On 20100 no message is shown at all when data is null or lists
                // no user with a non-blank userId.
                if (e is ApiException && e.code == 20100) {
                    val data = e.data
                    if (data != null) {
                        // 获取不在群聊中的人的用户名
                        val userNotInGroupNames = mutableListOf<String>()
                        val userNotInGroupIDs = mutableListOf<String>()
                        val userNotInGroup = data.optJSONArray("userNotInGroup")
                        if (userNotInGroup != null) {
                            for (i in 0 until userNotInGroup.length()) {
                                // Entries with a blank userId are skipped as a pair, so the ids
                                // and names lists stay aligned index by index.
                                val userId = userNotInGroup.optJSONObject(i).optString("userId")
                                val fullName = userNotInGroup.optJSONObject(i).optString("fullName")
                                if (userId.isNotBlank()) {
                                    userNotInGroupIDs.add(userId)
                                    userNotInGroupNames.add(fullName)
                                }
                            }
                        }
                        if (userNotInGroupIDs.size > 0) {
                            // The names are joined with commas and cut by substringMaxLength(50).
                            // A single name selects select_to_vote_error and two or more select
                            // select_to_vote_error_, e.g. "Ann,Bob" takes the second.
                            val userNames = TextUtils.join(",", userNotInGroupNames)
                                .substringMaxLength(50)
                            val string =
                                if (userNotInGroupNames.size == 1) R.string.select_to_vote_error else R.string.select_to_vote_error_
                            val title = getString(string, userNames)
                            val popup = PopupDialog(this@VoteCreateChannelActivity, binding!!.root)


                            popup.show(
                                positiveText = getString(R.string.common_btn_continue),
                                showNegativeButton = true,
                                message = title,
                                positiveListener = {
                                    if (userNotInGroupIDs.indexOf(AccountManager.getInstance().userId) < 0) {
                                        val votesList = votes?.filter { it !in userNotInGroupIDs }
                                            ?.toMutableList()
                                        if (isCheckNetworkToast()) {
                                            InviteType.INVITE_VOTE.selectUserIds = votesList
                                            submitVote()
                                        }
                                    }
                                })
                        }
                    }
                    // Returning here keeps showToastFailed from running for the 20100 case.
                    return
                }
                showToastFailed(e)
            }
        }
        callback.mIsShowToastMsg = false
        ApiManager.INSTANCE.voteCreate(createReq, callback, this)
    }

    private fun onFileSelectClick(view: View) {
        if (ClickGuard.isFastClick()) return
        requestFileSelection()
    }

    private fun onPictureSelectClick(view: View) {
        if (ClickGuard.isFastClick()) return
        requestPictureSelection()
    }

    private fun onClearContentClick(view: View) {
        // A single space is set, not empty text; trim() in submitVote and in afterTextChanged
        // still treats it as empty content.
        contentEditText.setText(" ")
        contentEditText.setSelection(0)
        contentEditText.requestFocus()
        clearImageView.visibility = View.GONE
    }

    private fun requestFileSelection() {
        // The cap is checked before permission is requested; addPickedFile and addPickedFiles
        // check it again because the picker can return more items than there are free slots.
        if (filesAdapter.itemCount >= maxSelectCount) {
            showToast(getString(R.string.common_select_up_files, maxSelectCount.toString()))
            return
        }
        PermissionHelper.requestFilePermission(mRxPermissions).doOnNext { onFilePermissionResult(it) }
            .subscribe()
    }

    private fun onFilePermissionResult(it: Boolean) {
        if (it) {
            // Set just before the system picker opens. The picker's answer arrives in
            // onActivityResult under REQUEST_FILE_SELECTION, as either one Uri or a ClipData.
            App.setSkipForegroundCheck(true)
            startActivityForResult(
                FilePickerHelper.buildPickIntent(null, null, true),
                REQUEST_FILE_SELECTION
            )
        } else {
            // shouldShowRequestPermissionRationale returns false after a denial with "don't ask
            // again", and only then does the dialog offer the app settings; otherwise the denial
            // passes without any message.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    PermissionHelper.storagePermission()
                )
            ) {
                mRequestPermissionDialog.show(
                    getString(
                        R.string.permission_allowed_title,
                        getString(R.string.permission_name_storage)
                    ),
                    getString(
                        R.string.permission_allowed_content,
                        getString(R.string.permission_name_storage)
                    ),
                    {}
                ) { this.openSettingForFiles() }
            }
        }
    }

    private fun openSettingForFiles() {
        goToSetting()
    }

    private fun requestPictureSelection() {
        if (picturesAdapter.itemCount >= maxSelectCount) {
            showToast(getString(R.string.common_select_up_pictures, maxSelectCount.toString()))
            return
        }
        PermissionHelper.requestPicturePermission(mRxPermissions).doOnNext { onPicturePermissionResult(it) }
            .subscribe()
    }

    private fun onPicturePermissionResult(it: Boolean) {
        if (it) {
            // Free picture slots, e.g. 3 pictures already added leaves 7. The gallery result comes
            // back through PictureResultListener to addPickedPictures.
            val selectCount = maxSelectCount - picturesAdapter.data.size
            AvatarPickerHelper.openGalleryForSelection(
                this,
                false,
                selectCount,
                PictureResultListener(this)
            )
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    PermissionHelper.storagePermission()
                )
            ) {
                NotifyRequestDialog(this).show(
                    this.getString(
                        R.string.permission_allowed_title,
                        this.getString(R.string.permission_name_storage)
                    ),
                    this.getString(R.string.permission_album),
                    {}
                ) { this.openSettingForPictures() }
            }
        }
    }

    private fun openSettingForPictures() {
        goToSetting()
    }

    /**
     * Drives the file queue. With a network it hands the first WAIT_FOR_UPLOAD item to uploadFile,
     * which may still decline inside its 60 s window. Without one, every item not yet
     * UPLOAD_SUCCESS, including an UPLOADING one, is marked UPLOAD_FAILED and becomes retryable by
     * a tap.
     */
    fun uploadPendingFiles() {
        val isNetworkAvailable = isCheckNetworkToast(false)
        if (isNetworkAvailable) {
            val fileData = filesAdapter.data.firstOrNull {
                it.clientIsUploaded == UploadStatusEnum.WAIT_FOR_UPLOAD.status
            }
            if (fileData != null) {
                uploadFile(fileData)
            }
        } else {
            filesAdapter.data
                .filter { it.clientIsUploaded != UploadStatusEnum.UPLOAD_SUCCESS.status }
                .forEach { it.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status }
            filesAdapter.notifyDataSetChanged()
        }
    }

    fun uploadFile(uploadFile: FileX) {
        val time = System.currentTimeMillis() - lastFileUploadTime
        // Example: an upload starts at t, so lastFileUploadTime = t; a call at t + 5000 returns
        // here doing nothing. onFileUploadFinished resets the time to 0, and the next call passes.
        if (lastFileUploadTime > 0 && time < 60000) {
            return
        }

        uploadFile.clientIsUploaded = UploadStatusEnum.UPLOADING.status
        lastFileUploadTime = System.currentTimeMillis()

        // The upload always reads from the path generateLocalFilePath builds from this item's
        // localId, suffix and file name, so the file is copied there first when it lives somewhere
        // else.
        val file = File(uploadFile.localPath!!)
        val chatFileSecondPath = generateLocalFilePath(
            MessageTypeEnum.ATTACHMENT.typeCode,
            uploadFile.localId!!,
            getSuffix(uploadFile.localPath!!),
            file.name,
            null
        )
        val tmpFile = File(chatFileSecondPath)
        // The original file is deleted and localPath moved to the new path only when both paths
        // share a parent directory; otherwise the copy is uploaded while localPath keeps pointing
        // at the original.
        if (uploadFile.localPath != chatFileSecondPath) {
            val copyResult = uploadFile.localPath?.let {
                com.tamsiree.rxkit.RxFileTool.copy(it, chatFileSecondPath)
            } ?: false
            if (copyResult) {
                if (file.parent == tmpFile.parent) {
                    RxFileTool.deleteFile(file)
                    uploadFile.localPath = chatFileSecondPath
                }
            } else {
                // When the copy fails, nothing is sent; the item is marked failed and the queue
                // moves on.
                uploadFile.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status
                filesAdapter.notifyDataSetChanged()
                onFileUploadFinished()
                return
            }
        }

        // Set just before the request so that both callbacks can find this item by localId.
        fileUploadId = uploadFile.localId

        FileApiManager.INSTANCE.uploadFile(File(chatFileSecondPath), object :
            ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(resp: BaseListBean<SaveFileResp.FileData>) {
                // After destroy the callbacks touch nothing and do not advance the queue. If the
                // item was removed while uploading, find returns null and the queue simply moves
                // on.
                if (isDestroy) return
                filesAdapter.data.let { fileList ->
                    val targetFile = fileList.find { it.localId == fileUploadId }
                    if (targetFile != null) {
                        // An empty result list counts as a failed upload for this item.
                        if (resp.data.isEmpty()) {
                            fileList.forEachIndexed { index, item ->
                                if (item.localId == fileUploadId) {
                                    item.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status
                                    filesAdapter.notifyItemChanged(index)
                                }
                            }
                            onFileUploadFinished()
                            return
                        }
                        val saveFileData = resp.data.firstOrNull()
                        if (saveFileData != null) {
                            // Success writes the first returned URL into source, which submitVote
                            // later sends as the file's address.
                            targetFile.clientIsUploaded = UploadStatusEnum.UPLOAD_SUCCESS.status
                            targetFile.source = saveFileData.url
                            val targetIndex = fileList.indexOf(targetFile)
                            filesAdapter.notifyItemChanged(targetIndex)
                        }
                    }
                }
                onFileUploadFinished()
            }

            override fun onFailed(e: Throwable) {
                if (isDestroy) return
                filesAdapter.data.let { fileList ->
                    val targetFile = fileList.find { it.localId == fileUploadId }
                    if (targetFile != null) {
                        fileList.forEachIndexed { index, item ->
                            if (item.localId == fileUploadId) {
                                item.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status
                                filesAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
                onFileUploadFinished()
            }
        }, SaveFileModuleEnum.VOTE.module, SaveFileTypeEnum.ATTACHMENT.type, false, fileUploadId)
    }

    /**
     * Clearing the timestamp is what allows the next uploadFile call past the 60 s check, and the
     * queue then moves to the next waiting item.
     */
    private fun onFileUploadFinished() {
        lastFileUploadTime = 0
        uploadPendingFiles()
    }

    /**
     * Copies the Uri's content to a path derived from a new localId. It returns null when the copy
     * yields no path or an empty file, and the starting status is WAIT_FOR_UPLOAD with a network
     * or UPLOAD_FAILED without one.
     */
    private fun buildFileItem(uri: android.net.Uri): FileX? {
        val localId = WebSocketUtil.generateLocalId()
        val sourceFilePath = generateLocalFilePath(
            MessageTypeEnum.ATTACHMENT.typeCode,
            localId, null,
            null,
            null
        )
        val cacheFilePath = ImageSaver.copyUriToFile(this, uri, sourceFilePath)
        if (cacheFilePath != null && cacheFilePath.isNotEmpty()) {
            val cacheFile = File(cacheFilePath)
            if (cacheFile.length() == 0L) {
                return null
            }
            val uploadStatus = if (isCheckNetworkToast(false)) {
                UploadStatusEnum.WAIT_FOR_UPLOAD
            } else {
                UploadStatusEnum.UPLOAD_FAILED
            }
            return FileX(
                localPath = cacheFilePath,
                name = cacheFile.name,
                localId = localId,
                type = getSuffix(cacheFile.name),
                size = cacheFile.length(),
                clientIsUploaded = uploadStatus.status
            )
        }
        return null
    }

    fun addPickedFile(uri: android.net.Uri?) {
        // The checks run in order: a failed or empty copy, then a size above maxFileSize, then the
        // ten-item cap. A file of exactly 52428800 bytes passes here.
        if (uri == null) return
        val fileData = buildFileItem(uri)
        if (fileData == null) {
            showToast(R.string.error_tip_file_down_failed)
            return
        }
        if ((fileData.size ?: 0) > maxFileSize) {
            showToast(getString(R.string.wiki_max_upload_file))
            return
        }
        if ((fileData.size ?: 0L) <= 0L) {
            showToast(R.string.error_tip_file_down_failed)
            return
        }
        if (filesAdapter.itemCount >= maxSelectCount) {
            showToast(getString(R.string.common_select_up_files, maxSelectCount.toString()))
            return
        }
        filesAdapter.data.add(fileData)
        filesAdapter.notifyDataSetChanged()
        updateFileListPadding()
        // Starts the queue; if another file is already uploading inside its 60 s window, the new
        // item waits until that upload finishes.
        uploadPendingFiles()
    }

    fun addPickedFiles(clipData: android.content.ClipData?) {
        if (clipData == null || clipData.itemCount == 0) return
        // Example: with 8 files already added and 5 picked, selectCount is 2, a toast is shown,
        // and only the first 2 usable files are kept.
        val selectCount = maxSelectCount - filesAdapter.itemCount
        if (clipData.itemCount > selectCount) {
            showToast(getString(R.string.common_select_up_files, maxSelectCount.toString()))
        }
        val fileDataList = mutableListOf<FileX>()
        repeat(clipData.itemCount) { index ->
            val item = clipData.getItemAt(index)
            // Every picked Uri is still copied, even beyond the free slots. Items whose copy fails
            // are skipped without a toast, while zero-size items show one.
            val fileData = buildFileItem(item.uri)
            if (fileData != null) {
                if ((fileData.size ?: 0) <= 0L) {
                    showToast(R.string.error_tip_file_down_failed)
                } else if (fileDataList.size < selectCount) {
                    fileDataList.add(fileData)
                }
            }
        }
        // Strict comparison here, so a file of exactly maxFileSize bytes is dropped. Oversize
        // files produce a single toast, and the remaining files are still added.
        val validFiles = fileDataList.filter { (it.size ?: 0) < maxFileSize }
        if (validFiles.size < fileDataList.size) {
            showToast(getString(R.string.wiki_max_upload_file))
        }
        if (validFiles.isNotEmpty()) {
            filesAdapter.data.addAll(validFiles)
            filesAdapter.notifyDataSetChanged()
            updateFileListPadding()
            uploadPendingFiles()
        }
    }

    private fun initFileAdapter() {
        filesAdapter = object : BaseModuleAdapter<FileX>(R.layout.item_vote_create_file) {
            private val paddingEndItem = resources.getDimensionPixelOffset(R.dimen.PX_16)
            // Half of the screen width minus the side padding on both edges, e.g. (1080 − 2 × 32)
            // / 2 = 508 px.
            private val itemWidth =
                (DisplayUtils.getScreenWidth(this@VoteCreateChannelActivity) - resources.getDimensionPixelOffset(R.dimen.padding_Normal2) * 2) / 2

            override fun mConvert(helper: BaseViewHolder, item: FileX, position: Int) {
                val itemView = helper.getView<RelativeLayout>(R.id.item_view)
                itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    width = itemWidth
                }
                helper.setText(R.id.tv_file_name, item.name)
                helper.setText(R.id.tv_file_type, item.type ?: "")
                helper.setImageResource(
                    R.id.iv_file_type,
                    com.dorridor.npc.enums.FileNameTypeEnum.getFileTypeBgImageView(item.type)
                )
                // Even positions form the left column of the two-column grid, and their end
                // padding acts as the gap between the columns.
                val paddingEnd = if (position % 2 == 0) paddingEndItem else 0
                itemView.setPaddingEnd(paddingEnd)

                // UPLOAD_FAILED shows only ll_upload_failed; UPLOAD_SUCCESS shows only ll_info;
                // waiting and uploading items show ll_info together with the progress view.
                helper.setGone(
                    R.id.ll_info,
                    item.clientIsUploaded == UploadStatusEnum.UPLOAD_FAILED.status
                )
                helper.setGone(
                    R.id.ll_upload_failed,
                    item.clientIsUploaded != UploadStatusEnum.UPLOAD_FAILED.status
                )
                helper.setGone(
                    R.id.file_progress,
                    item.clientIsUploaded == UploadStatusEnum.UPLOAD_FAILED.status || item.clientIsUploaded == UploadStatusEnum.UPLOAD_SUCCESS.status
                )
            }
        }.apply {
            addChildClickViewIds(R.id.iv_close, R.id.item_view)
            setOnItemChildClickListener { adapter, view, position ->
                onFileItemChildClick(adapter, view, position)
            }
        }
        fileRecyclerView.layoutManager = GridLayoutManager(fileRecyclerView.context, 2)
        fileRecyclerView.adapter = filesAdapter
    }

    private fun onFileItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fileItem = filesAdapter.getItem(position)
        when (view.id) {
            R.id.iv_close -> {
                // An in-flight request is cancelled only for an UPLOADING item; afterwards
                // uploadPendingFiles tries the next waiting file.
                if (fileItem.clientIsUploaded == UploadStatusEnum.UPLOADING.status) {
                    FileApiManager.INSTANCE.cancelUploadFile(fileItem.localId)
                }
                filesAdapter.removeAt(position)
                updateFileListPadding()
                uploadPendingFiles()
            }

            R.id.item_view -> {
                // Tapping a failed item queues it again when the network is available; tapping any
                // other item opens its local file.
                if (fileItem.clientIsUploaded == UploadStatusEnum.UPLOAD_FAILED.status) {
                    if (isCheckNetworkToast()) {
                        fileItem.clientIsUploaded = UploadStatusEnum.WAIT_FOR_UPLOAD.status
                        filesAdapter.notifyItemChanged(position)
                        uploadPendingFiles()
                    }
                } else {
                    fileItem.localPath?.let { openFile(File(it)) }
                }
            }
        }
    }

    private fun updateFileListPadding() {
        val paddingBottom = if (filesAdapter.itemCount > 0) {
            resources.getDimensionPixelOffset(R.dimen.PX_16)
        } else {
            0
        }
        fileRecyclerView.setPaddingBottom(paddingBottom)
    }

    /**
     * Decides whether the action bar draws its bottom line. Example: the bar's top is at 100 and
     * its height is 120, so its bottom is 220; a header top of 180 counts as covered and the line
     * is shown.
     */
    private fun updateHeadViewVisibility() {
        if (!this::headView.isInitialized) {
            return
        }
        val location = IntArray(2)
        binding!!.actBar.getLocationOnScreen(location)
        val actBarBottom = location[1] + binding!!.actBar.height

        val headViewLocation = IntArray(2)
        headView.getLocationOnScreen(headViewLocation)
        val headViewTop = headViewLocation[1]

        val isHeadViewCovered = headViewTop < actBarBottom
        binding!!.actBar.setShowBottomLine(isHeadViewCovered)

        Logger.d(
            TAG,
            "checkHeadViewVisibility actBarBottom:$actBarBottom headViewTop:$headViewTop isHeadViewCovered:$isHeadViewCovered"
        )
    }

    private fun initPictureAdapter() {
        picturesAdapter = object : BaseModuleAdapter<FileX>(R.layout.item_vote_create_picture) {
            private val paddingEndItem = resources.getDimensionPixelOffset(R.dimen.PX_16)
            // Four columns with three gaps between them, e.g. (1080 − 2 × 32 − 3 × 16) / 4 = 242
            // px. getDimension returns a float here, which is truncated at the point of use.
            private val itemPlotWidth =
                (DisplayUtils.getScreenWidth(this@VoteCreateChannelActivity) - resources.getDimension(R.dimen.padding_Normal2) * 2 - paddingEndItem * 3) / 4

            override fun mConvert(helper: BaseViewHolder, item: FileX, position: Int) {
                val itemView = helper.getView<RelativeLayout>(R.id.item_view)
                val imageView = helper.getView<ImageView>(R.id.iv_picture)
                GlideHelper.load(this@VoteCreateChannelActivity, item.localPath, imageView)
                helper.setGone(
                    R.id.fl_progress,
                    item.clientIsUploaded == UploadStatusEnum.UPLOAD_SUCCESS.status || item.clientIsUploaded == UploadStatusEnum.UPLOAD_FAILED.status
                )
                helper.setGone(
                    R.id.fl_failed,
                    item.clientIsUploaded != UploadStatusEnum.UPLOAD_FAILED.status
                )
                itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    width = itemPlotWidth.toInt()
                    height = width
                    // The fourth column (positions 3, 7, 11…) has no end margin, so four items and
                    // three gaps fill the row.
                    marginEnd = if (position % 4 == 3) {
                        0
                    } else {
                        paddingEndItem
                    }
                }
            }
        }.apply {
            addChildClickViewIds(R.id.iv_close, R.id.item_view)
            setOnItemChildClickListener { adapter, view, position ->
                onPictureItemChildClick(adapter, view, position)
            }
        }
        pictureRecyclerView.layoutManager = GridLayoutManager(pictureRecyclerView.context, 4)
        pictureRecyclerView.adapter = picturesAdapter
    }

    private fun onPictureItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val pictureItem = picturesAdapter.getItem(position)
        when (view.id) {
            R.id.iv_close -> {
                // As for files, the request is cancelled only while the picture is UPLOADING, and
                // the picture queue is then resumed.
                if (pictureItem.clientIsUploaded == UploadStatusEnum.UPLOADING.status) {
                    FileApiManager.INSTANCE.cancelUploadFile(pictureItem.localId)
                }
                picturesAdapter.removeAt(position)
                updatePictureListPadding()
                uploadPendingPictures()
            }

            R.id.item_view -> {
                if (pictureItem.clientIsUploaded == UploadStatusEnum.UPLOAD_FAILED.status) {
                    if (isCheckNetworkToast()) {
                        pictureItem.clientIsUploaded = UploadStatusEnum.WAIT_FOR_UPLOAD.status
                        picturesAdapter.notifyItemChanged(position)
                        uploadPendingPictures()
                    }
                } else {
                    // The preview gets every picture in the list from its local path and opens at
                    // the tapped position, whatever each item's upload state.
                    val previewInfos = arrayListOf<PreviewInfo>()
                    picturesAdapter.data.forEach { item ->
                        previewInfos.add(
                            PreviewInfo(
                                item.localPath, item.localId,
                                MessageTypeEnum.PICTURE.typeCode, "", "",
                                null, item.name, item.type, false,
                            )
                        )
                    }
                    ChatBrowserImagesActivity.openPreviewList(this, previewInfos, position)
                }
            }
        }
    }

    private fun updatePictureListPadding() {
        val paddingBottom = if (picturesAdapter.itemCount > 0) {
            resources.getDimensionPixelOffset(R.dimen.PX_16)
        } else {
            0
        }
        pictureRecyclerView.setPaddingBottom(paddingBottom)
    }

    /**
     * Pictures at or above maxFileSize are dropped with a single toast. The gallery was already
     * limited to the free slots, so no count check is made here.
     */
    fun addPickedPictures(result: List<LocalMedia>?) {
        if (result.isNullOrEmpty()) return
        if (isDestroy) return
        val validImages = mutableListOf<LocalMedia>()
        result.forEach { localMedia ->
            val file = File(localMedia.realPath)
            if (file.length() < maxFileSize) {
                validImages.add(localMedia)
            }
        }
        if (validImages.size < result.size) {
            showToast(getString(R.string.wiki_max_upload_file))
        }
        if (validImages.isNotEmpty()) {
            validImages.forEach { localMedia ->
                val file = File(localMedia.realPath)
                // Each picture's starting status depends on the network at this moment, just as in
                // buildFileItem.
                val uploadStatus = if (isCheckNetworkToast(false)) {
                    UploadStatusEnum.WAIT_FOR_UPLOAD
                } else {
                    UploadStatusEnum.UPLOAD_FAILED
                }
                val fileData = FileX(
                    name = localMedia.fileName,
                    type = getSuffix(localMedia.fileName),
                    height = localMedia.height,
                    width = localMedia.width,
                    size = file.length(),
                    clientIsUploaded = uploadStatus.status,
                    localId = WebSocketUtil.generateLocalId(),
                    localPath = localMedia.realPath
                )
                picturesAdapter.data.add(fileData)
            }
            picturesAdapter.notifyDataSetChanged()
            // After 300 ms the outer list is scrolled by Int.MAX_VALUE, which RecyclerView limits
            // to its remaining range, bringing the grid's end into view.
            pictureRecyclerView.postDelayed({
                scrollToBottomAfterPictures(result)
            }, 300)
            updatePictureListPadding()
            uploadPendingPictures()
        }
    }

    private fun scrollToBottomAfterPictures(result: List<LocalMedia>?) {
        binding!!.rvData.scrollBy(0, Int.MAX_VALUE)
    }

    /**
     * Picture counterpart of uploadPendingFiles, with the same rules for the network and for
     * marking failures.
     */
    fun uploadPendingPictures() {
        val isNetworkAvailable = isCheckNetworkToast(false)
        if (isNetworkAvailable) {
            val fileData = picturesAdapter.data.firstOrNull {
                it.clientIsUploaded == UploadStatusEnum.WAIT_FOR_UPLOAD.status
            }
            if (fileData != null) {
                uploadPicture(fileData)
            }
        } else {
            picturesAdapter.data
                .filter { it.clientIsUploaded != UploadStatusEnum.UPLOAD_SUCCESS.status }
                .forEach { it.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status }
            picturesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same 60000 ms guard as uploadFile, but with its own timestamp, so a file upload and
     * a picture upload can run at the same time.
     */
    fun uploadPicture(uploadFile: FileX) {
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastPictureUploadTime
        if (lastPictureUploadTime > 0 && elapsedTime < 60000) {
            return
        }

        uploadFile.clientIsUploaded = UploadStatusEnum.UPLOADING.status
        lastPictureUploadTime = System.currentTimeMillis()

        val uploadFilePath = uploadFile.localPath
        val suffix = getSuffix(uploadFilePath)
        // The temporary copy is named after the item's name in the cache directory, so any older
        // file there with that name is deleted first, and two pictures with the same name share
        // this path.
        val copiedFilePath =
            "${getTmpCacheDir()}${uploadFile.name}"
        val tmpCoppedFile = File(copiedFilePath)
        if (tmpCoppedFile.exists()) {
            tmpCoppedFile.delete()
        }

        com.tamsiree.rxkit.RxFileTool.copy(uploadFilePath, copiedFilePath)
        val file = File(copiedFilePath)
        // Set before the request so that both callbacks can find this picture by localId.
        pictureUploadId = uploadFile.localId

        FileApiManager.INSTANCE.uploadFile(file, object :
            ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(resp: BaseListBean<SaveFileResp.FileData>) {
                if (isDestroy) return
                picturesAdapter.data.let { fileList ->
                    val targetFile = fileList.find { it.localId == pictureUploadId }
                    if (targetFile != null) {
                        // An empty result list counts as a failed upload, as on the file path.
                        if (resp.data.isEmpty()) {
                            fileList.forEachIndexed { index, item ->
                                if (item.localId == pictureUploadId) {
                                    item.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status
                                    picturesAdapter.notifyItemChanged(index)
                                }
                            }
                            resetPictureUpload()
                            return
                        }
                        val saveFileData = resp.data.firstOrNull()
                        if (saveFileData != null) {
                            targetFile.clientIsUploaded = UploadStatusEnum.UPLOAD_SUCCESS.status
                            targetFile.source = saveFileData.url
                            val targetIndex = fileList.indexOf(targetFile)
                            picturesAdapter.notifyItemChanged(targetIndex)
                        }
                    }
                }
                resetPictureUpload()
            }

            override fun onFailed(e: Throwable) {
                if (isDestroy) return
                picturesAdapter.data.let { fileList ->
                    val targetFile = fileList.find { it.localId == pictureUploadId }
                    if (targetFile != null) {
                        fileList.forEachIndexed { index, item ->
                            if (item.localId == pictureUploadId) {
                                item.clientIsUploaded = UploadStatusEnum.UPLOAD_FAILED.status
                                picturesAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
                resetPictureUpload()
            }
        }, SaveFileModuleEnum.VOTE.module, SaveFileTypeEnum.IMAGE.type, false, pictureUploadId)
    }

    /**
     * Clearing the timestamp lets the next waiting picture start right away.
     */
    private fun resetPictureUpload() {
        lastPictureUploadTime = 0
        uploadPendingPictures()
    }

    /**
     * Only file picks come through here; picture picks arrive through PictureResultListener
     * instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_FILE_SELECTION -> {
                    // clipData is checked first because results with several items carry it; a
                    // single pick arrives as data.data.
                    val result = data.clipData ?: data.data
                    if (result is android.content.ClipData) {
                        addPickedFiles(result)
                    } else if (result is android.net.Uri) {
                        addPickedFile(result)
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Realm results, and clears the selections held on InviteType so the next launch
        // of this screen starts with empty rows.
        groupUsers = null
        InviteType.clearSelection()
    }

    /**
     * Hides the keyboard and resets the input bar, so the page returns with tvCreate visible and
     * flSoft hidden at its default margin.
     */
    override fun onPause() {
        super.onPause()
        SoftKeyBoardListener.hideSoftKeyboard(this, contentEditText)
        adjustInputBarForKeyboard(false, 0)
        hideInputBar()
    }

    /**
     * Last state passed to adjustInputBarForKeyboard while keyboard changes were not being
     * ignored.
     */
    private var isKeyboardShowing: Boolean = false
    /**
     * Largest keyboardHeight passed in so far.
     */
    private var maxKeyboardHeight: Int = 0
    /**
     * True for 1000 ms after onVoteCreateEvent, during which adjustInputBarForKeyboard changes
     * nothing.
     */
    private var ignoreKeyboardChange: Boolean = false

    /**
     * Shows flSoft above the keyboard and hides tvCreate while the keyboard is up. Example:
     * keyboard 900 and navigation bar 120 give a bottom margin of 780; called with (false, 0) the
     * difference is negative, so the margin falls back to padding_Normal2.
     */
    private fun adjustInputBarForKeyboard(isShowKeyboard: Boolean, keyboardHeight: Int) {
        if (ignoreKeyboardChange) {
            return
        }
        isKeyboardShowing = isShowKeyboard
        binding!!.flSoft.visibility = isShowKeyboard.setGone()
        binding!!.tvCreate.visibility = if (isShowKeyboard) View.INVISIBLE else View.VISIBLE

        val realKeyboardHeight = keyboardHeight - GlobalStatusHelper.INSTANCE.getNavBarH(this)
        if (keyboardHeight > maxKeyboardHeight) {
            maxKeyboardHeight = keyboardHeight
        }
        Logger.d(
            TAG,
            "isShowKeyboard:$isShowKeyboard offset:$realKeyboardHeight keyboardHeight:$keyboardHeight navBarH:${GlobalStatusHelper.INSTANCE.getNavBarH(this)}"
        )
        val layoutParams = binding!!.flSoft.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let {
            it.bottomMargin = max(
                resources.getDimensionPixelOffset(R.dimen.padding_Normal2),
                realKeyboardHeight
            )
        }
        binding!!.flSoft.layoutParams = layoutParams
    }

    /**
     * Resets flSoft to hidden with its default margin and brings tvCreate back, without checking
     * ignoreKeyboardChange.
     */
    private fun hideInputBar() {
        binding!!.flSoft.visibility = View.GONE
        binding!!.tvCreate.visibility = View.VISIBLE
        val layoutParams = binding!!.flSoft.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let {
            it.bottomMargin = resources.getDimensionPixelOffset(R.dimen.padding_Normal2)
        }
        binding!!.flSoft.layoutParams = layoutParams
    }

    /**
     * After the event the bar is hidden and keyboard changes are ignored for 1000 ms, so a
     * keyboard callback in that window cannot bring flSoft back.
     */
    private fun onVoteCreateEvent() {
        hideInputBar()
        ignoreKeyboardChange = true
        binding!!.root.postDelayed({ clearIgnoreKeyboardChange() }, 1000)
    }

    private fun clearIgnoreKeyboardChange() {
        // The delayed reset is skipped once the activity is destroyed.
        if (isDestroy) return
        ignoreKeyboardChange = false
    }

    /**
     * Runs on the main thread through EventBus and reacts only to CODE_VOTE_CREATE_OPER_DIALOG;
     * every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_VOTE_CREATE_OPER_DIALOG -> {
                onVoteCreateEvent()
            }

            else -> {
            }
        }
    }

    /**
     * Forwards the gallery result to addPickedPictures, which returns early when the activity is
     * already destroyed; a cancelled pick does nothing.
     */
    private class PictureResultListener(private val activity: VoteCreateChannelActivity) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>?) {
            activity.addPickedPictures(result)
        }

        override fun onCancel() {}
    }

    companion object {
        private const val TAG = "MyVoteCreateChannelActivity"

        private const val EXTRA_SESSION_ID = "extras_session_id"
        private const val EXTRA_SESSION_TYPE = "extras_session_type"

        /**
         * Request code matched in onActivityResult for the system file picker.
         */
        private const val REQUEST_FILE_SELECTION = 20

        /**
         * sessionId:群id或用户id
         * sessionType:聊天类型 参见 TaskTypeEnum
         */
        fun start(activity: Activity, sessionId: String? = null, sessionType: Int? = null) {
            // When votes are disabled, nothing is launched and the call has no effect. Otherwise
            // the two extras are read back in afterCreate.
            if (!ChatVerifyUtils.isVoteEnabled()) {
                return
            }
            val intent = Intent(activity, VoteCreateChannelActivity::class.java)
            intent.putExtra(EXTRA_SESSION_ID, sessionId)
            intent.putExtra(EXTRA_SESSION_TYPE, sessionType)
            activity.startActivity(intent)
        }
    }
}
