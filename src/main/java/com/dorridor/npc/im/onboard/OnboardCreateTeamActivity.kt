/*
 * Runs the onboarding chat screen: an assistant header with demo templates, then a chat list of
 * locally stored onboarding messages, a text and file input bar, and buttons that move the user
 * through stages from Q&A to third-party connection to member invitation to the end. Startup runs
 * in order: the adapter and listeners are set up, then the welcome info request sets the stage,
 * header text, templates and bot identity. A Realm query and its change listener are attached
 * next, and each change rebuilds the list through fetchData. The current stage, held in
 * mOnboardStatusEnum and saved through DBOnboardManager, decides which input bar, buttons and
 * per-message action rows are visible. Sent text and uploaded files are stored locally with a
 * generated localId and then passed to sendMsg, which switches the send button to a stop button.
 */
package com.dorridor.npc.im.onboard

import app.base.SystemBarStyle
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.FileUploadSuccess
import com.dorridor.npc.api.bean.model.memory.TopicResultOnBoard
import com.dorridor.npc.api.bean.model.memory.TopicTemplate
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.entity.onboard.DBOnboardMsg
import com.dorridor.npc.db.entity.onboard.IOnboardMsg
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBOnboardManager
import com.dorridor.npc.entity.CommonHeader
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setInvisible
import com.dorridor.npc.extension.setOnKeyboardAnimationListener
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.output.weight.MirroredMaterialShapeDrawable
import com.dorridor.npc.ui.welcomeorg.InviteMemberDialog
import com.dorridor.npc.util.KeyboardUtil
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.AttachmentPreviewDialog
import app.binding.OnboardCreateTeamBinding
import app.dialog3.NotifyRequestDialog
import io.reactivex.disposables.Disposable
import io.realm.RealmResults
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.showLoadingDialogDefaults
import thirdauth.ThirdAuth

class OnboardCreateTeamActivity : BaseActivityBinding<OnboardCreateTeamBinding>(), SystemBarStyle {
    val TAG = "MyOnboardCreateTeamActivity"

    object APIs {
        /**
         * Starts the screen with no extras, so every launch loads its stage, welcome text and
         * templates from the welcome-info request in initData.
         */
        fun actionStart(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    OnboardCreateTeamActivity::class.java
                )
            )
        }
    }

    /**
     * While the stage is still Q&A, one third-auth message anywhere in the list is enough to move
     * the stage forward to third-party connection; the loop stops at the first match.
     */
    private fun checkWebSiteMsgStatus() {
        if (mOnboardStatusEnum == OnboardStatusEnum.ONBOARDING_QA) {
            // If the adapter has no models yet, the method returns without changing the stage.
            for (msg in mAdapter.models ?: return) {
                if (msg is DBOnboardMsg && msg.isThirdAuthMsg) {
                    skipToThirdPartyPage()
                    break
                }
            }
        }
    }

    /**
     * Rebuilds the whole list from DBOnboardManager rather than from the Realm results that
     * triggered the call, always with one CommonHeader as model 0 followed by the stored messages,
     * and lets the adapter diff the old and new lists.
     */
    private fun fetchData() {
        val showList = mutableListOf<Any>()
        showList.add(CommonHeader())
        DBOnboardManager.getOnboardMsgList()?.let { list ->
            showList.addAll(list)
        }
        Logger.debug(TAG, "fetchData showList size: ${showList.size}, messages size: ${messages?.size}}")
        mAdapter.setDifferModels(showList)
        // The check runs after the new models are set: if the list cannot scroll further down, it
        // jumps to the last item, so new messages stay in view for a user already at the bottom.
        if (!binding!!.rvCreateTeam.canScrollVertically(1)) {
            scrollToEnd()
        }
        // Runs on every refresh so a third-auth message arriving from storage can advance the
        // stage without any user action.
        checkWebSiteMsgStatus()
    }

    private lateinit var mAdapter: BindingAdapter
    private fun initAdapter() {
        // Item animations are turned off, so diffed updates and notifyItemChanged rebinds redraw
        // in place.
        binding!!.rvCreateTeam.itemAnimator = null

        // stackFromEnd makes a short list sit at the bottom of the screen, like a chat; the header
        // and the messages get separate layouts.
        mAdapter = binding!!.rvCreateTeam.linear(stackFromEnd = true).setup {
            addType<CommonHeader>(R.layout.header_onboard_create_team)
            addType<IOnboardMsg>(R.layout.item_onboard_create_team)

            // Partial rebind: only the text of the visible bubble is refreshed, so the rest of the
            // row is not bound again when a diff sends a payload for a message.
            onPayload {
                val model = (it as? DBOnboardMsg) ?: return@onPayload
                findView<TextView>(if (model.sendByMe) R.id.tv_content_right else R.id.tv_content_left)
                    .text = model.content
                Logger.debug(TAG, "tvContent.text: " + model.content)
            }
            onBind {
                val model = getModelOrNull<Any>()
                if (model is CommonHeader) {
                    val tvContent1 = findView<TextView>(R.id.tv_assistant_content1)
                    val tvContent2 = findView<TextView>(R.id.tv_assistant_content2)
                    val tvTryLater = findView<TextView>(R.id.tv_try_later)
                    val tvHaveATry = findView<TextView>(R.id.tv_have_a_try)
                    val llBtnTry = findView<LinearLayout>(R.id.ll_btn_try)
                    // Both welcome lines come from the welcomeV2 array in initData; they stay
                    // empty strings if the server sent none.
                    tvContent1.text = mWelcomeContent1
                    tvContent2.text = mWelcomeContent2
                    // The try buttons are visible only while no onboarding message is stored, so
                    // they disappear once a conversation exists.
                    llBtnTry.visibility = DBOnboardManager.getOnboardMsgList().isNullOrEmpty().setGone()
                    initOnboardDemo(this)
                    // "Try later" skips straight to the third-party stage and hides the buttons;
                    // fast repeat taps and taps without network are ignored.
                    tvTryLater.setOnClickListener {
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        if (!isCheckNetworkToast()) return@setOnClickListener
                        skipToThirdPartyPage()
                        llBtnTry.visibility = false.setGone()
                    }
                    // "Have a Try" sends a fixed text message, shows the input bar and returns the
                    // stage to Q&A; unlike the other buttons it has no fast-click or network
                    // guard.
                    tvHaveATry.setOnClickListener {
                        sendTxtMsg("Have a Try")
                        binding!!.flBottomInput.visibility = View.VISIBLE
                        llBtnTry.visibility = false.setGone()
                        this@OnboardCreateTeamActivity.skipToOnboardingQA()
                    }
                } else if (model is DBOnboardMsg) {
                    val messageTypeEnum = MessageTypeEnum.getMessageTypeEnum(model.msgType)
                    val isAttach = messageTypeEnum == MessageTypeEnum.ATTACHMENT
                    val isTxt = messageTypeEnum == MessageTypeEnum.TXT
                    // The right bubble frame is used only for the user's own messages; inside it,
                    // the text view is shown only for text messages and the file card only for
                    // attachments.
                    findView<View>(R.id.fl_bubble_right).visibility = model.sendByMe.setGone()
                    val tvContentLeft = findView<TextView>(R.id.tv_content_left)
                    val tvContentRight = findView<TextView>(R.id.tv_content_right)
                    tvContentLeft.visibility = model.sendByMe.not().setGone()
                    tvContentRight.visibility = (model.sendByMe && isTxt).setGone()
                    if (model.sendByMe) {
                        findView<View>(R.id.cl_file_view).visibility = isAttach.setGone()
                        if (isAttach) {
                            val tvFileName = findView<TextView>(R.id.tv_file_name)
                            val tvFileSize = findView<TextView>(R.id.tv_file_size)
                            val ivFileType = findView<ImageView>(R.id.iv_file_type)
                            tvFileName.text = model.fileName
                            ivFileType.setImageResource(FileNameTypeEnum.getFileTypeBgImageView(model.fileType))
                            // Builds a caption of size and extension joined by "·". For fileSize
                            // 2048 and "plan.pdf" it is the formatted size, then "·PDF"; a size of
                            // zero or less is dropped, leaving just "PDF".
                            val sbFileSizeType = StringBuilder("")
                            val sFileSize = if (model.fileSize <= 0) null else MessageTextUtils.formatFileSize(model.fileSize)
                            if (!sFileSize.isNullOrEmpty()) {
                                if (sbFileSizeType.isNotEmpty()) {
                                    sbFileSizeType.append("·")
                                }
                                sbFileSizeType.append(sFileSize)
                            }
                            val sFileType = getSuffix(model.fileName).uppercase()
                            if (sFileType.isNotEmpty()) {
                                if (sbFileSizeType.isNotEmpty()) {
                                    sbFileSizeType.append("·")
                                }
                                sbFileSizeType.append(sFileType)
                            }
                            tvFileSize.text = sbFileSizeType
                        }
                    }
                    // Only text messages get their content set here; the same value is what
                    // onPayload refreshes later.
                    if (isTxt) {
                        val tvContent = if (model.sendByMe) tvContentRight else tvContentLeft
                        tvContent.text = model.content
                        Logger.debug(TAG, "tvContent.text: " + model.content)
                    }

                    val llInviteMember = findView<LinearLayout>(R.id.ll_invite_member)
                    // The invite row is shown only on the last message, only when that message
                    // asks for the invite button, and only while the stage is invite-member, so
                    // older messages never keep active invite buttons.
                    if (modelPosition == mAdapter.modelCount - 1 &&
                        model.showType == OnboardStatusEnumShowButton.INVITE_MEMBER.type &&
                        mOnboardStatusEnum == OnboardStatusEnum.ONBOARDING_INVITE_MEMBER
                    ) {
                        llInviteMember.visibility = View.VISIBLE
                        // Both invite buttons move the stage to invite-later and hide the row;
                        // only "invite members" also opens the invite dialog.
                        findView<TextView>(R.id.tv_invite_later).setOnClickListener {
                            if (ClickGuard.isFastClick()) return@setOnClickListener
                            if (!isCheckNetworkToast()) return@setOnClickListener
                            skipToInviteMemberLaterPage()
                            llInviteMember.visibility = View.GONE
                        }
                        findView<TextView>(R.id.tv_invite_members).setOnClickListener {
                            if (ClickGuard.isFastClick()) return@setOnClickListener
                            if (!isCheckNetworkToast()) return@setOnClickListener
                            skipToInviteMemberLaterPage()
                            llInviteMember.visibility = View.GONE
                            InviteMemberDialog(this@OnboardCreateTeamActivity).show()
                        }
                    } else {
                        llInviteMember.visibility = View.GONE
                    }

                    val llThirdAuth = findView<View>(R.id.ll_third_auth)
                    // Each message whose showType is the third-party link shows its own grid of
                    // connectable services; "connect later" appears only on the last item.
                    val showThirdAuth = model.showType == OnboardStatusEnumShowButton.THIRD_PARTY_LINK.type
                    llThirdAuth.visibility = showThirdAuth.setGone()
                    if (showThirdAuth) {
                        findView<TextView>(R.id.tv_connect_later).visibility =
                            (modelPosition == itemCount - 1).setGone()
                        findView<TextView>(R.id.tv_show_more).visibility = model.isShowMore.setGone()
                        val rcvThirdAuth = findView<RecyclerView>(R.id.rv_third_auth)
                        // The tag marks a recycled holder whose nested grid already has a divider,
                        // so rebinding does not stack another decoration.
                        if (rcvThirdAuth.tag != "third_auth_divider_set") {
                            rcvThirdAuth.grid(3).divider {
                                orientation = DividerOrientation.GRID
                                setDivider(0)
                            }
                            rcvThirdAuth.tag = "third_auth_divider_set"
                        }
                        rcvThirdAuth.setup {
                            addType<ThirdAuth>(R.layout.item_onboard_third_auth)
                            onBind {
                                val thirdAuth = getModelOrNull<ThirdAuth>() ?: return@onBind
                                findView<ImageView>(R.id.iv_third_auth_logo).setImageResource(thirdAuth.imgResId)
                                findView<TextView>(R.id.tv_third_auth_name).setText(thirdAuth.nameResId)
                            }
                            // Tapping a service moves the stage to invite-member (only if it is
                            // earlier) and opens the connect screen for that service's auth type;
                            // entries without an auth type do nothing.
                            onFastClick(R.id.ll_child_third_auth) {
                                if (ClickGuard.isFastClick()) return@onFastClick
                                if (!isCheckNetworkToast()) return@onFastClick
                                val thirdAuth = getModelOrNull<ThirdAuth>() ?: return@onFastClick
                                val authTypeEnum = thirdAuth.authTypeEnum ?: return@onFastClick
                                skipToInviteMemberPage()
                                MemoryConnectActivity.start(
                                    context = this@OnboardCreateTeamActivity,
                                    authType = authTypeEnum.authType,
                                    isHideOpenLinkApp = true
                                )
                            }
                        }.models =
                            if (model.isShowMore) thirdAuthList.take(6) else thirdAuthList
                    }

                    val llOutput = findView<View>(R.id.ll_output)
                    // The output card belongs to third-auth messages: it shows a loading state
                    // until the message has a file name, then the result row, which opens the file
                    // preview.
                    val isShowOutput = model.isThirdAuthMsg
                    llOutput.visibility = isShowOutput.setGone()
                    if (isShowOutput) {
                        val llOutputLoading = findView<View>(R.id.ll_output_loading)
                        val llOutputResult = findView<View>(R.id.ll_output_result)
                        val tvOutputFileName = findView<TextView>(R.id.tv_output_file_name)
                        val llOutputContent = findView<LinearLayout>(R.id.ll_output_result)
                        tvOutputFileName.text = model.fileName
                        if (model.fileName.isNullOrEmpty()) {
                            llOutputLoading.visibility = View.VISIBLE
                            llOutputResult.visibility = View.GONE
                        } else {
                            llOutputLoading.visibility = View.GONE
                            llOutputResult.visibility = View.VISIBLE
                        }

                        llOutputContent.setOnClickListener {
                            if (ClickGuard.isFastClick()) return@setOnClickListener
                            // The preview is built from the message's file source, type and name;
                            // the same dialog instance is shared with the demo templates.
                            val topicResultOnBoard = TopicResultOnBoard(
                                attachmentLink = model.fileSource,
                                attachmentFileType = model.fileType,
                                attachmentFileName = model.fileName
                            )
                            mOnboardDemoDialog.showContent(
                                topicResult = topicResultOnBoard
                            )
                        }
                    }
                }
            }
            // Clears isShowMore on the tapped message and rebinds only that row, so the full
            // service list appears.
            onFastClick(R.id.tv_show_more) {
                if (ClickGuard.isFastClick()) return@onFastClick
                val msg = getModelOrNull<IOnboardMsg>() as? DBOnboardMsg ?: return@onFastClick
                msg.isShowMore = false
                notifyItemChanged(modelPosition)
            }
            // Rebinds the row, then advances to the invite-member stage; the skip method does
            // nothing if that stage or a later one is already reached.
            onFastClick(R.id.tv_connect_later) {
                if (ClickGuard.isFastClick()) return@onFastClick
                if (!isCheckNetworkToast()) return@onFastClick
                notifyItemChanged(modelPosition)
                skipToInviteMemberPage()
            }
        }
    }

    /**
     * Live Realm query kept only so its change listener can trigger fetchData; the listener is
     * removed in onDestroy.
     */
    private var messages: RealmResults<DBOnboardMsg>? = null

    /**
     * 初始化数据源时间，用于防止数据回调过快
     */
    private var mInitDataSourceTime: Long = 0L

    /**
     * The loading dialog covers the welcome request; if it fails the screen closes, because every
     * later setup step needs its data.
     */
    private fun initData() {
        showLoadingDialogDefaults()

        ApiManager.INSTANCE.getOnboardGuideWelcomeInfo(object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                finish()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()

                // A missing data object or status key gives null or 0 to getStatus; setting the
                // stage first also sets the input bar and buttons before anything is drawn.
                val status = t.data?.optInt("onboardingGuideStatus")
                setMOnboardStatusEnum(OnboardStatusEnum.getStatus(status))
                Logger.debug(TAG, "getOnboardGuideWelcomeInfo status: ${mOnboardStatusEnum.toString()}")

                if ((t.data?.optJSONArray("welcomeV2")?.length() ?: 0) > 0) {
                    // optString on an out-of-range index returns an empty string, so a one-element
                    // welcomeV2 leaves the second line empty.
                    mWelcomeContent1 = t.data?.optJSONArray("welcomeV2")?.optString(0) ?: ""
                    mWelcomeContent2 = t.data?.optJSONArray("welcomeV2")?.optString(1) ?: ""
                }

                // Templates are cleared and parsed again one JSON object at a time; null entries
                // are skipped, and the list is shared by reference with the demo grid in the
                // header.
                mTopicTemplateList.clear()
                t.data?.optJSONArray("templates")?.let { jsonArray ->
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    jsonObject?.let {
                        mTopicTemplateList.add(Gson().fromJson(jsonObject.toString(), TopicTemplate::class.java))
                    }
                }
                }
                mBotImg = t.data?.optString("botImg")
                mBotName = t.data?.optString("botName")

                // The Realm query and listener are set up before the view and before chat history
                // is requested, so later message changes reach fetchData.
                initDataSource()
                initView()

                OnboardHttpUtil.getOnboardChatHistory()
            }
        }, this)
    }

    private fun initDataSource() {
        // Only messages with non-null, non-empty content are watched, sorted by createTime in
        // ascending order; if no Realm instance is returned, messages stays null and no listener
        // is attached.
        messages = getRealmInstance()?.let { realm ->
            realm.query(DBOnboardMsg::class.java).isNotNull("content").isNotEmpty("content").sort("createTime").findAll()
        }
        messages?.addChangeListener { results, _ ->
            // 初始化后短时间内的回调延后处理
            if (System.currentTimeMillis() - mInitDataSourceTime < 500) {
                lifecycleScope.launch {
                    delay(500)
                    fetchData()
                }
                return@addChangeListener
            }
            Logger.debug(TAG, "Realm results changed, size: ${results.size}")
            fetchData()
        }

        Logger.debug(TAG, "initDataSource")

        // The first fetch is direct; the timestamp is taken after it, so the 500 ms window starts
        // once the initial list is in place.
        fetchData()

        mInitDataSourceTime = System.currentTimeMillis()
    }

    private fun initInputEditor() {
        // Gives the editor background its custom shape drawable before any input is shown.
        binding!!.layoutBottomInput.bgEditor.background = MirroredMaterialShapeDrawable(this)

        binding!!.layoutBottomInput.groupInput.setOnClickListener {
            val etInput = binding!!.layoutBottomInput.etInput
            // The keyboard request is made at once and again in a posted runnable, so a second
            // attempt runs after the current click has been handled.
            RxKeyboardTool.showSoftInput(this@OnboardCreateTeamActivity, etInput)
            it.post {
                RxKeyboardTool.showSoftInput(this@OnboardCreateTeamActivity, binding!!.layoutBottomInput.etInput)
            }
        }
    }

    /**
     * 初始化键盘监听器
     */
    private fun initKeyboardListener() {
        // Keyboard open and close drive the input bar layout through setKeyboardShow; a running
        // fling is stopped so it does not fight the scroll to the end.
        window.setOnKeyboardListener { isOpen, _ ->
            setKeyboardShow(isOpen)
            binding!!.rvCreateTeam.stopScroll()
        }

        // During the keyboard animation the input bar gets bottom padding equal to the keyboard
        // inset minus the space already below the bar. Example: screen bottom 2400 px, bar top
        // 1800 px, bar height 200 px gives a 400 px gap; an inset of 1000 gives 600 px padding,
        // and an inset of 300 gives 0.
        window.setOnKeyboardAnimationListener { _, end ->
            val location = IntArray(2)
            binding!!.flBottomInput.getLocationOnScreen(location)
            val topBottomInput = location[1] // 这里的getLocationOnScreen获取的不是dp，而是像素，不需要requireContext().density一系列的转换。
            val bottomScreen = this.getRealPoint().y
            val bottomPadding = bottomScreen - topBottomInput - binding!!.flBottomInput.height

            var paddingBottom = end.coerceAtLeast(0)
            if (paddingBottom > bottomPadding) {
                paddingBottom -= bottomPadding
            } else {
                paddingBottom = 0
            }
            binding!!.flBottomInput.setPaddingBottom(paddingBottom)
        }
    }

    private fun initListener() {
        binding!!.tvSkip.setOnClickListener {
            // Skip moves to the next stage after the current one; in other stages, including the
            // end and invite-later pages, it does nothing.
            if (isCheckNetworkToast() && !ClickGuard.isFastClick()) {
                when (mOnboardStatusEnum) {
                    OnboardStatusEnum.ONBOARDING_QA -> skipToThirdPartyPage()
                    OnboardStatusEnum.ONBOARDING_THIRD_AUTH -> skipToInviteMemberPage()
                    OnboardStatusEnum.ONBOARDING_INVITE_MEMBER -> skipToInviteMemberLaterPage()
                    else -> {}
                }
            }
        }

        binding!!.ivBack.setOnClickListener {
            finish()
        }

        // Continue asks the server to finish the dialogue, opens the chat list on tab 0, closes
        // this screen and then clears all stored onboarding data.
        binding!!.tvContinue.setOnClickListener {
                if (!ClickGuard.isFastClick()) {
                    OnboardHttpUtil.requestFinishDialogue()
                    ChatListActivity.IntentHelper.startChatList(
                        this@OnboardCreateTeamActivity,
                        switchTabIndex = 0,
                        isAddFlags = false
                    )
                    this@OnboardCreateTeamActivity.finish()
                    DBOnboardManager.clearAllOnboardData()
                }
        }

        binding!!.layoutBottomInput.ivFileSelect.setOnClickListener {
            if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {
                // The keyboard is hidden before the system picker opens over this screen.
                if (this@OnboardCreateTeamActivity.isKeyboardShow) {
                    KeyboardUtil.hideKeyboard(binding!!.layoutBottomInput.etInput)
                }
                // Granted storage permission opens the document picker limited to mimeTypes. If
                // permission is denied and the system will not show a rationale, a dialog offers
                // to open the app settings; otherwise a denial does nothing.
                PermissionHelper.requestStoragePermission(mRxPermissions).doOnNext {
                    if (it) {
                        launcher.launch(mimeTypes)
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this@OnboardCreateTeamActivity,
                                PermissionHelper.storagePermission()
                            )
                        ) {
                            val title = getString(R.string.permission_allowed_title, getString(R.string.permission_name_storage))
                            val content = getString(R.string.permission_allowed_content, getString(R.string.permission_name_storage))
                            NotifyRequestDialog(this@OnboardCreateTeamActivity).show(title = title, content = content,
                                block = {
                                    this@OnboardCreateTeamActivity.goToSetting()
                                })
                        }
                    }
                }.subscribe()
            }
        }

        binding!!.layoutBottomInput.ivSend.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (!isCheckNetworkToast()) return@setOnClickListener
            // The trimmed text is sent; blank input is dropped inside sendTxtMsg, and the field is
            // cleared in both cases.
            val asToString = binding!!.layoutBottomInput.etInput.text?.trim()?.toString()
            sendTxtMsg(asToString)
            binding!!.layoutBottomInput.etInput.text?.clear()
        }

        binding!!.layoutBottomInput.ivStop.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            stopMsg()
        }

        val etInput = binding!!.layoutBottomInput.etInput
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Send stays disabled while the input is empty or only whitespace, matching the blank
            // check in sendTxtMsg.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding!!.layoutBottomInput.ivSend.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding!!.layoutBottomInput.inputContainer.setOnClickListener {
            KeyboardUtil.showKeyboard(binding!!.layoutBottomInput.etInput)
        }

        // Tapping the background or touching the list hides an open keyboard.
        binding!!.root.setOnClickListener {
            if (isKeyboardShow) {
                KeyboardUtil.hideKeyboard(binding!!.layoutBottomInput.etInput)
            }
        }

        binding!!.rvCreateTeam.setOnInterceptTouchListener {
            if (isKeyboardShow) {
                KeyboardUtil.hideKeyboard(binding!!.layoutBottomInput.etInput)
            }
        }


        binding!!.rvCreateTeam.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
    }

    private var mBotImg: String? = null
    private var mBotName: String? = null
    /**
     * A missing bot image loads as an empty string; name and avatar are made visible only now,
     * after the welcome data has arrived.
     */
    private fun initView() {
        ImageLoader.loadImage(
            this@OnboardCreateTeamActivity, mBotImg ?: "",
            binding!!.ivAssistantHead
        )
        binding!!.tvAssistantName.text = mBotName

        binding!!.tvAssistantName.visibility = View.VISIBLE
        binding!!.ivAssistantHead.visibility = View.VISIBLE
        // Send starts disabled; the text watcher enables it once the field has non-blank text.
        binding!!.layoutBottomInput.ivSend.isEnabled = false
    }

    private var mWelcomeContent1: String = ""
    private var mWelcomeContent2: String = ""
    private var mTopicTemplateList: MutableList<TopicTemplate> = mutableListOf()
    /**
     * Image URLs whose GIF has already played once; later binds load them through GlideHelper
     * instead, so scrolling does not replay the animation.
     */
    private var mPlayedGifList: MutableList<String> = mutableListOf()
    /**
     * Created on first use and reused for both template demos and third-auth output previews.
     */
    private val mOnboardDemoDialog: AttachmentPreviewDialog by lazy { AttachmentPreviewDialog(this) }
    /**
     * Sets up the two-column demo grid inside the header holder; it is called on every header
     * bind, so the tag guard keeps one divider.
     */
    private fun initOnboardDemo(holder: BindingAdapter.BindingViewHolder) {
        val rvOnboardDemo = holder.findView<RecyclerView>(R.id.rv_work_demo)
        if (rvOnboardDemo.tag != "divider_set") {
            rvOnboardDemo.grid(2).divider {
                orientation = DividerOrientation.GRID
                setDivider(0)
            }
            rvOnboardDemo.tag = "divider_set"
        }
        rvOnboardDemo.setup {
            addType<TopicTemplate>(R.layout.item_onboard_demo)
            onBind {
                val model = getModelOrNull<TopicTemplate>() ?: return@onBind
                val ivDemoLogo = findView<ImageView>(R.id.iv_demo_logo)
                val tvDemoName = findView<TextView>(R.id.tv_demo_name)
                val sImageUrl = model.imageUrl ?: ""
                // On first bind a URL is played once as a GIF and recorded; each URL is added only
                // once, including an empty one.
                if (mPlayedGifList.contains(sImageUrl)) {
                    GlideHelper.load(context, sImageUrl, ivDemoLogo)
                } else {
                    ImageLoader.loadGif(
                        context, sImageUrl, ivDemoLogo,
                        loopCount = 1
                    )
                    mPlayedGifList.add(sImageUrl)
                }
                tvDemoName.text = model.title
            }
            onFastClick(R.id.ll_item_demo) {
                if (ClickGuard.isFastClick()) return@onFastClick
                val processData = getModelOrNull<TopicTemplate>() ?: return@onFastClick
                Logger.debug(TAG, "点击的TopicTemplate: ${processData.title}, id: ${processData.title}")
                // A demo opens the preview with its summary link and file type, and the template
                // title as the file name; a missing summary passes nulls.
                val topicResult = TopicResultOnBoard(
                    attachmentLink = processData.outputDemoResultSummary?.outputDemoResultLink,
                    attachmentFileType = processData.outputDemoResultSummary?.outputDemoResultFileType,
                    attachmentFileName = processData.title
                )

                mOnboardDemoDialog.showContent(
                    topicResult = topicResult
                )
            }
        }.models = mTopicTemplateList
        // The grid is hidden when the welcome data had no templates.
        if (mTopicTemplateList.isEmpty()) {
            rvOnboardDemo.visibility = View.GONE
        } else {
            rvOnboardDemo.visibility = View.VISIBLE
        }
    }

    private var mDisposable: Disposable? = null

    private var mSKipDisposable: Disposable? = null

    private var isKeyboardShow = false
    private var mThinking = false
    private var mOnboardStatusEnum = OnboardStatusEnum.ONBOARDING_QA

    /**
     * A null map is ignored; otherwise the bar switches to its stop button and
     * currentTimeAfterAdjust is called.
     */
    internal fun sendMsg(params: Map<String, Any?>?) {
        if (params == null) return
        setMThinking(true)
        currentTimeAfterAdjust()
    }

    /**
     * Blank text is dropped. Otherwise the message is stored locally with a new localId and TXT
     * type, so it appears through the Realm listener, and is then passed to sendMsg.
     */
    private fun sendTxtMsg(msg: String?) {
        if (msg.isNullOrBlank()) {
            return
        }
        lifecycleScope.launch {
            val params = mutableMapOf<String, Any?>()
            params.apply {
                put("localId", WebSocketUtil.generateLocalId())
                put("content", msg)
                put("msgType", MessageTypeEnum.TXT.typeCode)
            }
            DBOnboardManager.addSendMsg(params)
            sendMsg(params)
        }
    }

    /**
     * Only the connect-later case stores a text message, tagged with type 1; in the other case
     * sendMsg gets an empty map.
     */
    private fun sendFinishMsg(isClickConnectLater: Boolean) {
        val params = mutableMapOf<String, Any?>()
        if (isClickConnectLater) {
            params.apply {
                put("type", 1)
                put("localId", WebSocketUtil.generateLocalId())
                put("content", getString(R.string.onboarding_memory_will_connect_later))
                put("msgType", MessageTypeEnum.TXT.typeCode)
            }
            DBOnboardManager.addSendMsg(params)
        }
        sendMsg(params)
    }

    /**
     * 发送跳过状态
     */
    private fun sendSkip(status: Int, isSendFinish: Boolean) {
        val skipParams: MutableMap<String, Any> = mutableMapOf()
        skipParams.apply {
            put("onboardingGuideStatus", status)
        }
        currentTimeAfterAdjust()
        Logger.debug(TAG, "发送skip status: $skipParams")
    }

    /**
     * Requires both a localId and an uploaded URL; the file details go in a nested "file" map, and
     * the file name is also used as the content so the stored message passes the non-empty content
     * filter.
     */
    internal fun sendFileMsg(localId: String?, url: String?, size: Long, fileName: String?, suffix: String?) {
        if (localId.isNullOrBlank() || url.isNullOrBlank()) {
            return
        }
        val params: MutableMap<String, Any?> = mutableMapOf()
        params.apply {
            put("msgType", MessageTypeEnum.ATTACHMENT.typeCode)
            put("localId", localId)
            put("file", mutableMapOf<String, Any?>().apply {
                put("source", url)
                put("type", suffix)
                put("name", fileName)
                put("size", size)
            })
            put("content", fileName)
        }
        DBOnboardManager.addSendMsg(params)
        sendMsg(params)
    }

    /**
     * Opening the keyboard scrolls to the newest message.
     */
    private fun setKeyboardShow(show: Boolean) {
        isKeyboardShow = show
        if (show) {
            scrollToEnd()
        }

        // The full editor stays visible while the keyboard is open or any text is typed; otherwise
        // the collapsed tap target is shown.
        if (isKeyboardShow || binding!!.layoutBottomInput.etInput.length() != 0) {
            binding!!.layoutBottomInput.groupInputContent.visibility = true.setGone()
            binding!!.layoutBottomInput.groupInput.visibility = false.setGone()
        } else {
            binding!!.layoutBottomInput.groupInputContent.visibility = false.setGone()
            binding!!.layoutBottomInput.groupInput.visibility = true.setGone()
        }
    }

    /**
     * Send and stop are never visible together: thinking shows stop, and not thinking shows send.
     */
    private fun setMThinking(thinking: Boolean) {
        mThinking = thinking
        binding!!.layoutBottomInput.ivSend.visibility = (!thinking).setGone()
        binding!!.layoutBottomInput.ivStop.visibility = thinking.setGone()
    }

    /**
     * The new stage is saved locally before the UI is updated, so DBOnboardManager always holds
     * the stage the screen shows.
     */
    private fun setMOnboardStatusEnum(status: OnboardStatusEnum) {
        mOnboardStatusEnum = status
        DBOnboardManager.saveOnboardingStatus(status.status)

        // The input bar shows only in the Q&A stage and only once at least one message is stored;
        // with no messages the header's try buttons are used instead.
        val isShowInputBar = status == OnboardStatusEnum.ONBOARDING_QA &&
                !DBOnboardManager.getOnboardMsgList().isNullOrEmpty()
        binding!!.layoutBottomInput.inputContainer.visibility = isShowInputBar.setGone()

        val isShowContinue = status == OnboardStatusEnum.ONBOARDING_END ||
                status == OnboardStatusEnum.INVITE_MEMBER_LATER_PAGE
        binding!!.tvContinue.visibility = isShowContinue.setGone()
        // Skip is made invisible rather than gone whenever Continue shows, on the end and
        // invite-later pages.
        binding!!.tvSkip.visibility = (!isShowContinue).setInvisible()
        if (!isShowInputBar) {
            KeyboardUtil.hideKeyboard(binding!!.layoutBottomInput.etInput)
        }
    }

    /**
     * 停止消息
     */
    private fun stopMsg() {
        // Both subscriptions are disposed, then the send button returns.
        mDisposable?.dispose()
        mSKipDisposable?.dispose()
        setMThinking(false)
    }

    /**
     * The picker offers only PDF and the two Word document types.
     */
    private val mimeTypes = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    )
    private val launcher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        Logger.debug(TAG, "选择的文件路径Uri: $uri")
        uri?.let {
            // Persistable read permission is taken on the picked URI, then the document is copied
            // to a local path built from the new localId and the "onboarding" session, and the
            // copy is uploaded.
            contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val localId = WebSocketUtil.generateLocalId()
            val outputFilePath = ImageSaver.copyUriToFile(
                this, it, this.generateLocalFilePath(
                    msgType = MessageTypeEnum.ATTACHMENT.typeCode,
                    localId = localId,
                    sessionId = "onboarding"
                )
            )
            Logger.debug(TAG, "选择的文件路径: $outputFilePath")
            uploadFile(localId, outputFilePath)
        }
    }

    private fun uploadFile(localId: String?, filePath: String?) {
        // Without a localId or copied path nothing is uploaded.
        if (localId.isNullOrEmpty() || filePath.isNullOrEmpty()) return
        val file = File(filePath)
        val fileSize = file.length()
        // 限制最大上传文件（50MB）
        if (fileSize >= 52428800L) {
            // Oversized files are rejected with a toast, and the local copy is deleted, as it is
            // on failure and on success.
            ToastUtils.showToast(getString(R.string.wiki_max_upload_file))
            RxFileTool.deleteFile(filePath)
        } else {
            showLoadingDialogDefaults(getString(R.string.toast_upload_img))
            FileApiManager.INSTANCE.uploadFile(
                file, object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        RxFileTool.deleteFile(filePath)
                        e.message?.let { ToastUtils.showToast(it) }
                    }

                    override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                        dismissLoadingDialog()
                        // 删除本地缓存文件
                        RxFileTool.deleteFile(filePath)
                        // The URL is taken from the first returned entry whose fileName is "file";
                        // if none matches, the URL is null and sendFileMsg stores nothing. The
                        // size and name come from the local copy.
                        sendFileMsg(
                            localId,
                            t.data?.firstOrNull { it.fileName == "file" }?.url,
                            fileSize,
                            file.name,
                            getSuffix(file.name)
                        )
                    }
                }, SaveFileModuleEnum.MEMORY.module, SaveFileTypeEnum.ATTACHMENT.type, uploadLocalId = localId
            )
        }
    }

    /** 可连接的三方授权列表 */
    private val thirdAuthList by lazy {
        // Sixteen services; with show-more set, take(6) keeps the first six, two rows in the
        // three-column grid.
        listOf(
            ThirdAuth.GMAIL, ThirdAuth.OUTLOOK, ThirdAuth.NOTION, ThirdAuth.GOOGLE_DRIVE,
            ThirdAuth.SLACK, ThirdAuth.WHATSAPP,  ThirdAuth.DROPBOX, ThirdAuth.GOOGLE_DOCS,
            ThirdAuth.TELEGRAM,
            ThirdAuth.GOOGLE_SHEETS, ThirdAuth.GOOGLE_SLIDES, ThirdAuth.GOOGLE_CALENDAR,
            ThirdAuth.OUTLOOK_CALENDAR, ThirdAuth.DEVICE_CALENDAR,ThirdAuth.CHATGPT,ThirdAuth.DEEPSEEK,
        )
    }

    /**
     * Each skip method moves the stage forward only: it returns if the current status number is
     * already at or past the target, and otherwise saves the stage and calls sendSkip.
     */
    private fun skipToInviteMemberPage() {
        if (mOnboardStatusEnum.status >= OnboardStatusEnum.ONBOARDING_INVITE_MEMBER.status) return

        setMOnboardStatusEnum(OnboardStatusEnum.ONBOARDING_INVITE_MEMBER)
        sendSkip(OnboardStatusEnum.ONBOARDING_INVITE_MEMBER.status, false)
    }

    private fun skipToThirdPartyPage() {
        if (mOnboardStatusEnum.status >= OnboardStatusEnum.ONBOARDING_THIRD_AUTH.status) return

        setMOnboardStatusEnum(OnboardStatusEnum.ONBOARDING_THIRD_AUTH)
        sendSkip(OnboardStatusEnum.ONBOARDING_THIRD_AUTH.status, false)
    }

    private fun skipToInviteMemberLaterPage() {
        // This moves the local stage to invite-later and sends the skip.
        if (mOnboardStatusEnum.status >= OnboardStatusEnum.INVITE_MEMBER_LATER_PAGE.status) return
        setMOnboardStatusEnum(OnboardStatusEnum.INVITE_MEMBER_LATER_PAGE)
        sendSkip(OnboardStatusEnum.INVITE_MEMBER_LATER_PAGE.status, false)
    }

    /**
     * Unlike the other stage setters this has no forward-only guard, so it can move the stage back
     * to Q&A.
     */
    private fun skipToOnboardingQA() {
        setMOnboardStatusEnum(OnboardStatusEnum.ONBOARDING_QA)
    }

    /**
     * Scrolls to the last adapter position, the newest message; the header counts as position 0.
     */
    private fun scrollToEnd() {
        binding!!.rvCreateTeam.adapter?.apply {
            binding!!.rvCreateTeam.layoutManager?.scrollToPosition(itemCount - 1)
        }
    }

    // region 状态栏和导航栏相关
    @ColorInt
    override fun getStatusBarColor() = ContextCompat.getColor(App.getContext(), R.color.token_Surface_Primary)

    @ColorRes
    override fun getNavBarColorRes() = R.color.token_Surface_Primary
    // endregion

    override fun initBinding() {
        // Inflates the view binding that every binding!! access in this class depends on.
        setBinding(OnboardCreateTeamBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        // The adapter must exist before initData, because the welcome callback reaches fetchData
        // and mAdapter is lateinit; reading it earlier would throw.
        initAdapter()

        initListener()
        initData()
        initInputEditor()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keyboard listeners are attached once the activity's window is attached.
        initKeyboardListener()
    }
    override fun onDestroy() {
        super.onDestroy()
        binding?.rvCreateTeam?.tag = null
        // Removing the Realm listeners stops fetchData, and with it binding!!, from running after
        // the screen is destroyed.
        mDisposable?.dispose()
        messages?.removeAllChangeListeners()
    }

    /**
     * super is not called, so the system back action does nothing; the screen closes only through
     * the back icon, Continue or a failed welcome request.
     */
    override fun onBackPressed() {
        Logger.debug(TAG, "用户尝试按返回键，已屏蔽")
    }
}
