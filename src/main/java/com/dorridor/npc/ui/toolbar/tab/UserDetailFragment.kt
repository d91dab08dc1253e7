/*
 * Shows the detail toolbar for one chat session: the peer's avatar and name, the call, new-group,
 * secret-chat and clear-history actions, switches for mute, sticky, auto translation and audio
 * transcription, and a model picker for the ChatGPT channel. afterCreate wires the listeners, then
 * loads the models, then posts loadInitialContact, which binds the local Realm row (or a system
 * session copy) and then asks the server for fresher data through contactListener. Each switch
 * toggle first updates a local field, then posts a delayed sync request that clears ignoreChange
 * so that onContactChanged skips the next Realm callback. A failed request puts the field and the
 * switch back. onDestroy removes the Realm listeners before it closes the Realm instance.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import auth.MemoryAuthType
import ui.fragment.BaseToolbarFragment
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.thirdparty.ThirdAiModel
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.TranslationAudioTaskManager
import com.dorridor.npc.api.manager.TranslationTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupSetTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.checkBlocked
import com.dorridor.npc.extension.checkPrivacy
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setFriend
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringForName
import com.dorridor.npc.extension.toDBContact
import com.dorridor.npc.im.dialog.UnlockAppDialog
import com.dorridor.npc.im.secret.SecretUtils
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.emailchannel.dialog.EmailBlockDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.voip.module.AudioManagerUtil
import com.dorridor.npc.voip.module.VoipApiUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.ChatBackgroundDialog
import app.dialog2.CommonDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.SameGroupsDialog
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.pop.PopupMenu
import app.binding.FragmentToolbarUserDetailBinding
import navbar.NavBarHelper
import app.blocklist.BlockListDialog
import app.blocklist.SelectRoomDialog
import io.realm.Realm
import io.realm.RealmChangeListener
import app.language.LanguageUtils
import app.dialog.CommonListDialog
import loading.showLoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog3.NotifyRequestDialog
import app.translation.DisplayType
import com.dorridor.npc.weight.dialog.ReportDialog

class UserDetailFragment : BaseToolbarFragment<FragmentToolbarUserDetailBinding>() {

    private val tag = "WorkBenchTabUserDetailFragment"
    /**
     * Live Realm object for sessionId, with a change listener attached in loadContact. It stays
     * null when the contacts table has no such row, including when a system session copy is bound
     * instead.
     */
    private var contact: DBContact? = null
    /**
     * Opened on the first loadContact call and reused by later calls. Closed in onDestroy, after
     * the listeners on contact are removed.
     */
    private var realm: Realm? = null
    /**
     * muted, sticky, translate and audioTranscribe mirror the switch states. Each switch listener
     * compares the new state with its field, so setting isChecked to the value the field already
     * holds does not start a sync.
     */
    private var muted: Boolean = false
    private var sticky: Boolean = false
    private var translate: Boolean = false

    /**
     * Filled only by a successful loadAiModels. While it is empty, tapping the model row loads the
     * models again instead of opening the picker.
     */
    private val aiModels = mutableListOf<ThirdAiModel>()
    /**
     * Holds the latest picker so its own selection callback can dismiss it.
     */
    private var modelPicker: CommonListDialog? = null

    // ⑤ 翻译配置
    private var displayText: String? = null
    private var audioTranscribe: Boolean = false

    /**
     * True in normal use. Each sync method sets it to false, and onContactChanged then skips
     * exactly one callback and sets it back to true.
     */
    private var ignoreChange = true

    override var mIsRegisterEventBus: Boolean = true

    /**
     * Anchored to svContent, so its first use needs a live binding. Like the dialogs below, it is
     * built on first access with the host cast to BaseActivity and then reused.
     */
    private val popupMenu: PopupMenu by lazy {
        PopupMenu(
            activity as BaseActivity,
            binding!!.svContent
        )
    }
    private val requestPermissionDialog: NotifyRequestDialog by lazy {
        NotifyRequestDialog(activity as BaseActivity)
    }
    private val friendCardDialog: FriendCardDialog by lazy {
        FriendCardDialog(activity as BaseActivity)
    }
    private val commonDialog: CommonDialog by lazy {
        CommonDialog(CommonDialog.Builder(activity as BaseActivity))
    }
    private val optionDialog: HandleEnterDialog by lazy {
        HandleEnterDialog(activity as BaseActivity)
    }
    private val channelDialog: ReportDialog by lazy {
        ReportDialog(activity as BaseActivity)
    }
    private val selectParticipantsDialog: SelectParticipantsDialog by lazy {
        SelectParticipantsDialog(activity as BaseActivity)
    }
    private val groupDialog: SameGroupsDialog by lazy {
        SameGroupsDialog(activity as BaseActivity)
    }
    private val inputDialog: ChatBackgroundDialog by lazy {
        ChatBackgroundDialog(activity as BaseActivity)
    }
    private val unlockDialog: UnlockAppDialog by lazy {
        UnlockAppDialog(activity as BaseActivity)
    }
    private val emailChannelDialog: EmailBlockDialog by lazy {
        EmailBlockDialog(activity as BaseActivity)
    }
    private val selectRoomDialog: SelectRoomDialog by lazy {
        SelectRoomDialog(activity as BaseActivity)
    }

    /**
     * Runs on the main thread. A translate-switch event goes through the same guard as the
     * on-screen switch, so a value equal to translate does nothing. info must be a Boolean or the
     * cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_CHAT_SETTING_OPERATOR_TRANSLATE_SWITCH -> {
                val isTranslate = actionEvent.info as Boolean
                toggleTranslate(isTranslate)
            }
        }
    }

    /**
     * initView attaches the listeners before any data is bound; the field comparisons in those
     * listeners absorb the later programmatic isChecked writes in bindContact. The contact itself
     * loads from a posted runnable in initData.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.log(tag, "afterCreate")
        initView()
        loadAiModels()
        initData()
    }

    /**
     * A voice call needs RECORD_AUDIO; a video call needs RECORD_AUDIO and CAMERA. If a required
     * permission is missing, VoipModule is asked first and requestCallPermissions runs as its
     * continuation. Otherwise the call starts at once.
     */
    fun checkCallPermission(isVideoCall: Boolean) {
        if (isVideoCall) {
            if (App.appContext
                    .checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || App.appContext
                    .checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                VoipModule.INSTANCE.requestNotificationPermission(activity as BaseActivity) {
                    requestCallPermissions(isVideoCall)
                }
            } else {
                // A null sessionId returns from the whole method, so no call starts.
                VoipModule.INSTANCE.startCall(
                    TaskTypeEnum.getTaskTypeEnum(sessionType),
                    sessionId ?: return, contact?.getShowName(), contact?.getShowHead(true),
                    isVideoCall
                )
            }
        } else {
            if (App.appContext
                    .checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
            ) {
                VoipModule.INSTANCE.requestNotificationPermission(activity as BaseActivity) {
                    requestCallPermissions(isVideoCall)
                }
            } else {
                VoipModule.INSTANCE.startCall(
                    TaskTypeEnum.getTaskTypeEnum(sessionType),
                    sessionId ?: return, contact?.getShowName(), contact?.getShowHead(true),
                    isVideoCall
                )
            }
        }
    }

    override fun initBinding() {
        binding = FragmentToolbarUserDetailBinding.inflate(layoutInflater)
    }

    /**
     * Chooses the avatar and name by channel. A third-party AI channel uses the configured AI
     * avatar and the channel name. Another third-party channel uses the channel icon and name. A
     * deleted contact shows its raw name. Any other contact uses its group display name. The
     * method then sets the visibility of each section from the contact's types.
     */
    fun bindContact(dbContact: DBContact?) {
        if (dbContact == null) return
        val isThirdPartyChannel = ChannelTypeEnum.isThirdChannel(channelType)
        val isThirdChannelAi = ChannelTypeEnum.isThirdAi(channelType)
        //头像以及昵称
        if (isThirdChannelAi) {
            //第三方AI配置
            binding!!.ivUserHead.setUrls(
                UrlBean(DBThirdPartChatManager.getThirdAiAvatarUrl(channelType))
            )
            //AI名称
            binding!!.tvName.setText(
                ChannelTypeEnum.getShowChannelName(
                    requireContext(),
                    channelType
                )
            )
        } else {
            binding!!.ivUserHead.setUrls(
                if (isThirdPartyChannel) {
                    ChannelTypeEnum.getChannelIcon(channelType)
                } else {
                    dbContact.getShowHead(true)
                }
            )
            binding!!.tvName.setText(
                if (isThirdPartyChannel) {
                    ChannelTypeEnum.getShowChannelName(
                        requireContext(),
                        channelType
                    )
                } else if (dbContact.deleteFlag) {
                    dbContact.name
                } else {
                    dbContact.getShowGroupName(context = context)
                }
            )
        }

        //呼叫控件
        binding!!.llCall.visibility = (!AccountManager.instance.isCurrentUser(sessionId)).setGone()
        // A contact whose subTaskType is the FLAGS system type hides the whole top action row.
        val isSystemOption = SystemTypeEnum.FLAGS.typeCode == dbContact.subTaskType
        binding!!.llTop.visibility = (!isSystemOption).setGone()
        //机器人
        val isBot = dbContact.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode
        val isFaq = dbContact.subTaskType == MomanTypeEnum.BOT_FAQ.typeCode
        binding!!.llNewGroup.visibility = (!isFaq).setGone()
        //私密聊天
        binding!!.llSecretChat.visibility =
            (!isBot && !AccountManager.instance.isCurrentUser(dbContact.contactId)).setGone()
        //消息免打扰
        Logger.log(
            "initViewByContact",
            "initViewByContact muteFlag:${dbContact.muteFlag} stickyFlag:${dbContact.stickyFlag} translateFlag:${dbContact.translateFlag}"
        )
        // These writes re-fire the switch listeners, but each value already equals its field, so
        // no sync request is sent.
        binding!!.switchMuteNotifications.isChecked = muted
        binding!!.switchStickyOnBottom.isChecked = sticky
        //翻译功能
        binding!!.includeTranslation.switchAutoTranslation.isChecked = translate
        binding!!.includeTranslation.switchAutoTranslationAudio.isChecked = audioTranscribe
        // The translation block is hidden for system task types and for the user's own chat.
        // Otherwise its detail rows are refreshed from stored settings.
        if (TaskTypeEnum.isSystem(dbContact.taskType)
            || AccountManager.instance.isCurrentUser(dbContact.contactId)
        ) {
            binding!!.includeTranslation.root.visibility = View.GONE
        } else {
            binding!!.includeTranslation.root.visibility = View.VISIBLE
            refreshTranslationUI()
        }
        // Mute and clear-history are hidden for system sessions and for every third-party channel.
        if (TaskTypeEnum.isSystem(sessionType)
            || ChannelTypeEnum.isThirdChannel(channelType)
        ) {
            binding!!.llMute.visibility = View.GONE
            binding!!.cvClear.visibility = View.GONE
            binding!!.cvClear.visibility = View.GONE
        } else {
            binding!!.llMute.visibility = View.VISIBLE
            binding!!.cvClear.visibility = View.VISIBLE
        }
        //权限管理
        val isUnreadEmail = App.chatInfoData?.isUnreadEmail == true
        val isEmailChannel = isThirdPartyChannel && !ChannelTypeEnum.isThirdAi(channelType)
        binding!!.cvPermissionManager.visibility = (isEmailChannel || isUnreadEmail).setGone()
    }

    /**
     * Maps three channel types to an auth type and returns null for any other channel. The
     * permission rows then do nothing on a null result.
     */
    fun channelAuthType(): MemoryAuthType? {
        return when (channelType) {
            ChannelTypeEnum.WHATSAPP.type -> MemoryAuthType.WHATSAPP
            ChannelTypeEnum.SLACK.type -> MemoryAuthType.SLACK
            ChannelTypeEnum.TELEGRAM.type -> MemoryAuthType.TELEGRAM
            else -> null
        }
    }

    /**
     * Runs only for the ChatGPT channel. With isShowLoading false (the silent load from
     * afterCreate), a failure shows nothing. With true, a failure shows a toast and a success
     * opens the picker. The row text becomes the first model flagged isSelected, or empty if none
     * is.
     */
    fun loadAiModels(isShowLoading: Boolean = false) {
        if (!ChannelTypeEnum.isChatGpt(channelType)) return
        if (!isCheckNetworkToast(false)) return
        if (isShowLoading) {
            showLoadingDialog()
        }
        ApiManager.INSTANCE.thirdAiModels(
            ChannelTypeEnum.CHATGPT.appName,
            object : ApiCallback<BaseDataBean<List<ThirdAiModel>>>() {
                override fun onFailed(e: Throwable) {
                    if (isShowLoading) {
                        dismissLoadingDialog()
                        e.showToastFailed()
                    }
                }

                override fun onSuccess(data: BaseDataBean<List<ThirdAiModel>>) {
                    // The list is replaced, not merged, so a reload drops models the server no
                    // longer returns. A null data list leaves it empty.
                    aiModels.clear()
                    data.data?.let { aiModels.addAll(it) }

                    // 找到当前选中的模型，更新按钮文字
                    binding!!.tvModel.text = aiModels.firstOrNull { it.isSelected }?.name ?: ""
                    if (isShowLoading) {
                        dismissLoadingDialog()
                        showModelPicker()
                    }
                }
            }, this
        )
    }

    /**
     * Null model names become empty entries, and the current row text marks the preselected item.
     * On a choice, the row text changes at once and the model is looked up by name, taking the
     * first match if names repeat. Only a model with a non-null code is sent to saveAiModel. A
     * null result just dismisses the picker.
     */
    fun showModelPicker() {
        val names = aiModels.map { it.name ?: "" }
        val currentClass = binding!!.tvModel.text.toString()

        val picker = CommonListDialog(
            activity as BaseActivity,
            true
        ).also { modelPicker = it }

        picker.show(
            title = getString(R.string.chatgpt_select_model),
            head = null,
            selectContent = currentClass,
            list = names,
        ) { result ->
            if (result != null) {
                binding!!.tvModel.text = result
                // 找到选中的模型id，调用接口保存
                val model = aiModels.firstOrNull { it.name == result }
                if (model != null) {
                    val modelId = model.code ?: return@show
                    saveAiModel(modelId)
                }
            }
            modelPicker?.dismiss()
        }
    }

    /**
     * On success, exactly the models whose code equals modelCode end up with isSelected true.
     * Their name is stored under the CHATGPT_CHAT_MODEL_NAME setting and broadcast. If no model
     * has that code, an empty name is stored and posted.
     */
    fun saveAiModel(modelCode: Int) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()

        ApiManager.INSTANCE.thirdAiSaveModel(
            ChannelTypeEnum.CHATGPT.appName,
            modelCode,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(data: BaseBean) {
                    dismissLoadingDialog()
                    //重置选中状态
                    aiModels.forEach { model ->
                        model.isSelected = model.code == modelCode
                    }
                    val selectedModelName = aiModels.firstOrNull { it.isSelected }?.name ?: ""
                    //更新按钮状态
                    binding!!.tvModel.text = selectedModelName
                    //存储数据库
                    DBManager.addOrUpdateSetting(
                        "CHATGPT_CHAT_MODEL_NAME",
                        selectedModelName
                    )
                    //通知
                    EventTracker.post(
                        ActionEvent.EventCode.CODE_AI_SWITCH_MODEL,
                        selectedModelName
                    )
                }
            }, this
        )
    }

    /**
     * Listeners must come off the Realm object before realm.close(), because managed objects can
     * no longer be used after their Realm closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        contact?.let {
            it.removeAllChangeListeners()
            contact = null
        }
        realm?.close()
        realm = null
    }

    override fun onResume() {
        Logger.log(tag, "onResume")
        super.onResume()
        // Bottom padding equals the navigation bar height, so the last rows are not drawn under
        // the bar.
        binding!!.llContent.setPaddingBottom(NavBarHelper.getNavigationBarHeight(context))
    }

    private fun initView() {
        // The model row is shown only when chatInfoData reports a ChatGPT chat.
        binding!!.cvThirdModels.visibility = (App.chatInfoData?.isChatGpt == true).setGone()
        //AI切换
        binding!!.llThirdModels.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // With no cached models, loads them with a spinner; loadAiModels opens the picker
            // itself when the load succeeds.
            if (aiModels.isEmpty()) {
                loadAiModels(true)
            } else {
                showModelPicker()
            }
        }
        //头像点击事件
        binding!!.llUserHead.setOnClickListener {
            // The friend card opens only for a non-system account on the TANKA channel. The name
            // click below repeats the same rule.
            if (!SystemTypeEnum.isSystemAccount(contact?.subTaskType) &&
                ChannelTypeEnum.TANKA.type == channelType
            ) {
                friendCardDialog.showCard(
                    userId = sessionId.orEmpty(),
                    isFromGroup = false
                )
            }
        }
        //名字点击事件
        binding!!.tvName.setOnClickListener {
            if (!SystemTypeEnum.isSystemAccount(contact?.subTaskType) &&
                ChannelTypeEnum.TANKA.type == channelType
            ) {
                friendCardDialog.showCard(
                    userId = sessionId.orEmpty(),
                    isFromGroup = false
                )
            }
        }
        binding!!.llCall.setOnClickListener {
            // The fast-click guard and network check run before any permission work. This row
            // always starts a voice call.
            if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {//没有网络直接提示
                checkCallPermission(false)
            }
        }
        // Blocked by the privacy check or by a deleted contact. The starting list holds a
        // DBContact carrying only the current user's id, plus the peer's userInfo. If that
        // userInfo is null, nothing opens.
        binding!!.llNewGroup.setOnClickListener {
            val info = App.chatInfoData?.userInfo
            if (!info.checkPrivacy()) return@setOnClickListener
            if (contact?.deleteFlag == true) {
                showToast(R.string.not_in_organization_hint)
                return@setOnClickListener
            }
            val arrayListOf = mutableListOf<DBContact>()
            val userInfo = DBContact().apply {
                contactId = AccountManager.instance.getUserId()
            }
            arrayListOf.add(userInfo)
            val currentUserInfo = App.chatInfoData?.userInfo ?: return@setOnClickListener
            arrayListOf.add(currentUserInfo)
            selectParticipantsDialog.showParticipants(
                arrayListOf,
                isEdit = false,
                selectType = SelectTypeEnum.SELECT_PERSON
            ) { selectedList ->
                if (selectedList.size == 1 && AccountManager.instance.isCurrentUser(sessionId)) {
                    activity.chatToInfo(
                        relatedId = selectedList.first().contactId.orEmpty(),
                        taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                        title = selectedList.first().alias ?: selectedList.first().name.orEmpty()
                    )
                    return@showParticipants
                }
                // Duplicate check: the picked members plus the user's own info are compared
                // against every stored group's member list through compareLists. Matches are
                // offered in SameGroupsDialog, whose create-anyway path uses that extended list.
                // With no match, the group is created from the picked list alone.
                showLoadingDialog()
                //判断群是否重复时，需要把自己加入
                val oldList = mutableListOf<DBContact>().apply {
                    addAll(selectedList)
                }
                val selfInfo = App.chatInfoData?.userInfo ?: return@showParticipants
                oldList.add(selfInfo)
                val sameGroup = mutableListOf<DBContact>()
                DBGroupsManage.getAllGroupByCopy()?.forEach {
                    val groupUsers = DBManager.getDBGroupUserList(it.contactId) ?: ArrayList()
                    if (DBGroupsManage.compareLists(oldList, groupUsers)) {
                        sameGroup.add(it)
                    }
                }
                if (sameGroup.isNotEmpty()) {
                    dismissLoadingDialog()
                    groupDialog.showGroups(
                        sameGroup,
                        newGroupBack = {
                            showLoadingDialog()
                            createGroupFromContacts(oldList)
                        }
                    )
                } else {
                    createGroupFromContacts(selectedList)
                }
            }
        }
        //私密聊天
        binding!!.llSecretChat.setOnClickListener {
            val user = contact ?: return@setOnClickListener
            if (user.isNotInOrganization(true)) return@setOnClickListener
            unlockDialog.show(
                getString(
                    R.string.chat_secret_start_secret_chat_enter_,
                    contact.getShowGroupName(context = context).substringForName()
                ), R.string.chat_secret_start
            ) {
                //被拉黑时提示
                if (contact.checkBlocked()) {
                    unlockDialog.show(
                        getString(R.string.chat_secret_start_secret_chat_blocked_hint)
                    )
                    return@show
                }
                showLoadingDialog()
                SecretUtils.createSecretRoom(contact?.contactId, this) { isSuccess: Boolean, roomId: String? ->
                    dismissLoadingDialog()
                    if (isSuccess) {
                        activity.chatToInfo(
                            relatedId = roomId ?: return@createSecretRoom,
                            taskType = TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode,
                            title = contact.getShowGroupName(context = context),
                        )
                    }
                }
            }
        }
        //删除并清空聊天记录
        binding!!.tvClearChatHistory.setOnClickListener {
            // The confirm action clears the current session through deleteConversation, which also
            // closes this dialog.
            optionDialog.showDialog(
                title = getString(R.string.chat_hint_title_clear_history),
                confirm = getString(R.string.chat_btn_clear_history),
                onEnsureClick = {
                    deleteConversation(sessionId)
                }
            )
        }
        //免打扰
        binding!!.switchMuteNotifications.setOnCheckedChangeListener { _, r ->
            if (muted != r) {
                if (!isCheckNetworkToast()) {
                    binding!!.switchMuteNotifications.isChecked = !r
                    return@setOnCheckedChangeListener
                }
                muted = r
                binding!!.switchMuteNotifications.postDelayed({
                    syncMute(r)
                }, 300)
            }
        }
        //置顶
        binding!!.switchStickyOnBottom.setOnCheckedChangeListener { _, r ->
            if (sticky != r) {
                if (!isCheckNetworkToast()) {
                    binding!!.switchStickyOnBottom.isChecked = !r
                    return@setOnCheckedChangeListener
                }
                sticky = r
                binding!!.switchStickyOnBottom.postDelayed({
                    syncSticky(r)
                }, 300)
            }
        }
        // toggleTranslate applies the same equal-state, offline-revert and delayed-sync steps as
        // the mute switch.
        binding!!.includeTranslation.switchAutoTranslation.setOnCheckedChangeListener { _, r ->
            toggleTranslate(r)
        }
        // ③ 语音翻译：开关切换
        binding!!.includeTranslation.switchAutoTranslationAudio.setOnCheckedChangeListener { _, r ->
            toggleAudioTranscribe(r)
        }
        // ④ 翻译语言：打开语言选择弹窗
        binding!!.includeTranslation.groupSelectTranslateLanguage.setOnClickListener {
            // 从 string-array 读取语言配置
            val names = resources.getStringArray(R.array.translation_country).toList()
            val codes = resources.getStringArray(R.array.translation_country_code).toList()
            val currentLang =
                binding!!.includeTranslation.tvTranslateLanguage.text.toString()

            CommonListDialog(requireActivity() as BaseActivity).apply {
                show(
                    title = requireContext().getString(R.string.setting_translation_into),
                    head = null,
                    selectContent = currentLang,
                    list = names
                ) { selected ->
                    if (selected != null) {
                        names.forEachIndexed { index, name ->
                            if (name == selected && isCheckNetworkToast() && AccountManager.instance.hasAccessToken()) {
                                val langCode = codes[index]
                                val displayType =
                                    DBManager.getSetting(
                                        "setting_translation_display",
                                        DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode.toString()
                                    ).toInt()
                                // The language code is stored locally and in AccountManager only
                                // after the server accepts it. The dialog is dismissed whether or
                                // not the save succeeds.
                                saveTranslation(langCode, displayType) { ok ->
                                    if (ok) {
                                        // 保存 code 到本地
                                        DBManager.addOrUpdateSetting(
                                            "setting_translation_language_code",
                                            langCode
                                        )
                                        AccountManager.instance.translationLanguageCode = langCode
                                        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
                                        refreshTranslationUI()
                                    }
                                }
                            }
                        }
                    }
                    dismiss()
                }
            }
        }
        // ⑤ 展示内容：保存选中的显示方式
        val showDisplayDialog: (Int) -> Unit = { displayType ->
            val languageCode = DBManager.getSetting(
                "setting_translation_language_code",
                LanguageUtils.getDefaultLanguageCode(requireContext())
            )
            showLoadingDialog()
            saveTranslation(languageCode, displayType) { ok ->
                dismissLoadingDialog()
                if (ok) {
                    //存储
                    displayText = DisplayType.getNameByType(requireContext(), displayType)
                    DBManager.addOrUpdateSetting(
                        "setting_translation_display", displayType.toString()
                    )
                    refreshTranslationUI()
                    EventTracker.post(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
                    showToastSuccess(R.string.toast_saved)
                }
            }
        }
        binding!!.includeTranslation.llDisplay.setOnClickListener { onDisplayModeClick(showDisplayDialog) }
        //邮箱权限管理
        binding!!.llBlockInAi.setOnClickListener {
            if (App.chatInfoData?.isUnreadEmail == true) {
                val dialog =
                    BlockListDialog.newInstance(
                        "select_email",
                        1,
                        0,
                        getString(R.string.auth_email_manage_range)
                    )
                val activity = activity ?: return@setOnClickListener
                val manager = activity.supportFragmentManager
                dialog.show(manager, "SelectEmailDialog")
            } else {
                selectRoomDialog
                    .show(
                        channelAuthType() ?: return@setOnClickListener, 1,
                        getString(R.string.auth_email_manage_range)
                    )
            }
        }
        //邮箱权限管理
        binding!!.llThirdBlockListInTanka.setOnClickListener {
            if (App.chatInfoData?.isUnreadEmail == true) {
                val dialog =
                    BlockListDialog.newInstance(
                        "select_email",
                        2,
                        0,
                        getString(R.string.auth_email_manage_range)
                    )
                val activity = activity ?: return@setOnClickListener
                val manager = activity.supportFragmentManager
                dialog.show(manager, "SelectEmailDialog")
            } else {
                selectRoomDialog
                    .show(
                        channelAuthType() ?: return@setOnClickListener, 2,
                        getString(R.string.auth_email_manage_range)
                    )
            }
        }
    }

    /**
     * 创建群
     */
    private fun createGroupFromContacts(it: List<DBContact>) {
        val userIds = it.map { contact -> contact.contactId.orEmpty() }.toMutableSet()
        sessionId?.let { sessionId -> userIds.add(sessionId) }
        ApiRequestUtil.createGroup(userIds, activity as BaseActivity) { ret, group ->
            dismissLoadingDialog()
            if (ret && group != null) {
                selectParticipantsDialog.dismissParticipants()
                activity.chatToInfo(
                    relatedId = group.id.orEmpty(),
                    taskType = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    title = group.name.orStr(group.tempName)
                )
            }
        }
    }

    private fun initData() {
        Logger.log(tag, "initData")
        // Deferred to the view's message queue, so loading runs after afterCreate has returned.
        // loadInitialContact checks isDestroy because the fragment may be gone by then.
        binding!!.llContent.post {
            //初始化用户数据
            loadInitialContact()
        }
    }

    /**
     * Same guard as the other switches: an equal state returns, offline reverts the switch, and
     * otherwise the field changes and syncAudioTranscribe runs 300 ms later.
     */
    private fun toggleAudioTranscribe(isChecked: Boolean) {
        if (audioTranscribe == isChecked) return
        if (!isCheckNetworkToast()) {
            binding!!.includeTranslation.switchAutoTranslationAudio.isChecked = !isChecked
            return
        }
        audioTranscribe = isChecked
        binding!!.includeTranslation.switchAutoTranslationAudio.postDelayed({
            syncAudioTranscribe(isChecked)
        }, 300)
    }

    /**
     * The detail rows are hidden first and shown again only with an access token and translation
     * on. If no entry in the code array matches the stored language code, the language label keeps
     * its previous text. A stored display setting that is not numeric makes toInt throw.
     */
    private fun refreshTranslationUI() {
        binding!!.includeTranslation.groupTranslateSettingDetail.visibility = false.setGone()
        if (!AccountManager.instance.hasAccessToken()) return
        if (!translate) return
        binding!!.includeTranslation.groupTranslateSettingDetail.visibility = true.setGone()
        val displayType = DBManager.getSetting(
            "setting_translation_display", DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode.toString()
        ).toInt()
        //获取用户选择的语言code
        val languageCode = DBManager.getSetting(
            "setting_translation_language_code",
            LanguageUtils.getDefaultLanguageCode(requireContext())
        )
        //先拿到文案
        val names = resources.getStringArray(R.array.translation_country).toList()
        //根据用户选择的语言找到文案
        resources.getStringArray(R.array.translation_country_code).toList().forEachIndexed { index, name ->
            if (name == languageCode) {
                binding!!.includeTranslation.tvTranslateLanguage.text = names[index]
            }
        }
        // Any display type other than original-plus-translation is shown as translation-only.
        if (displayType == DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode) {
            binding!!.includeTranslation.tvDisplayStyle.setText(R.string.toolbar_original_translation)
        } else {
            binding!!.includeTranslation.tvDisplayStyle.setText(R.string.toolbar_translation_only)
        }
        displayText = binding!!.includeTranslation.tvDisplayStyle.text.toString()
    }

    /**
     * Items come from every DisplayType entry in declaration order. yOffset is the row's bottom
     * edge on screen: a row at screen y = 400 with height 120 gives 520. A pick whose label
     * differs from displayText is mapped back to a type by name and saved.
     */
    private fun onDisplayModeClick(showDisplayDialog: (Int) -> Unit) {
        if (ClickGuard.isFastClick()) return
        val items = DisplayType.entries.map { getString(it.typeNameResId) }
        val yOffset = IntArray(2).let {
            binding!!.includeTranslation.llDisplay.getLocationOnScreen(it)
            it[1] + binding!!.includeTranslation.llDisplay.height
        }
        popupMenu.showPopup(
            yOffset = yOffset,
            items = items,
            showTabIcon = true,
            curTag = displayText,
            view = binding!!.includeTranslation.llDisplay,
            width = resources.getDimensionPixelOffset(R.dimen.PX_580),
            callback = { selectedDisplayDialog ->
                if (displayText != selectedDisplayDialog && isCheckNetworkToast()) {
                    showDisplayDialog(
                        DisplayType.getTypeByName(
                            requireContext(),
                            selectedDisplayDialog
                        )
                    )
                }
            },
        )
    }

    /**
     * 请求权限
     */
    private fun requestCallPermissions(isVideoCall: Boolean) {
        // RECORD_AUDIO is always requested. CAMERA is added for a video call or when
        // isAllPermission is set. BLUETOOTH_CONNECT is added on API 31+ when bluetooth is on.
        // Example: a voice call on API 33 with bluetooth on and isAllPermission false requests
        // RECORD_AUDIO and BLUETOOTH_CONNECT.
        val observable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AudioManagerUtil.isOpenBluetooth()) {
            if (VoipApiUtils.isAllPermission || isVideoCall) {
                (activity as BaseActivity).mRxPermissions
                    .request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
            } else {
                (activity as BaseActivity).mRxPermissions
                    .request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
            }
        } else {
            if (VoipApiUtils.isAllPermission || isVideoCall) {
                (activity as BaseActivity).mRxPermissions
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            } else {
                (activity as BaseActivity).mRxPermissions
                    .request(Manifest.permission.RECORD_AUDIO)
            }
        }
        // A true value starts the call, after the same null-sessionId exit as checkCallPermission.
        observable.doOnNext { granted ->
            if (granted) {
                VoipModule.INSTANCE.startCall(
                    TaskTypeEnum.getTaskTypeEnum(sessionType),
                    sessionId ?: return@doOnNext, contact?.getShowName(), contact?.getShowHead(true),
                    isVideoCall
                )
            } else {
                // A denied permission for which shouldShowRequestPermissionRationale is false gets
                // a dialog that leads to system settings. The microphone is checked first, then
                // bluetooth (on API 31+ with bluetooth on), then the camera when the request
                // included it.
                val recordAudio =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity as BaseActivity,
                        Manifest.permission.RECORD_AUDIO
                    )
                Logger.log(
                    tag,
                    "checkCallPermission RECORD_AUDIO isShowRequestPermissionRationale:$recordAudio"
                )
                if (App.appContext
                        .checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && !recordAudio
                ) {
                    //未允许麦克风权限
                    requestPermissionDialog.show(
                        getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_microphone)
                        ), getString(R.string.permission_audio)
                    ) {
                        (activity as BaseActivity).goToSetting()
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AudioManagerUtil.isOpenBluetooth()) {
                        if (App.appContext
                                .checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                activity as BaseActivity,
                                Manifest.permission.BLUETOOTH_CONNECT
                            )
                        ) {
                            requestPermissionDialog.show(
                                getString(
                                    R.string.permission_allowed_title,
                                    getString(R.string.permission_name_blue)
                                ), getString(R.string.permission_bluetooth)
                            ) {
                                // Records in VoipModule that settings were opened for the
                                // bluetooth permission; it is set only on this path.
                                VoipModule.INSTANCE.mIsOpenToSetting = true
                                (activity as BaseActivity).goToSetting()
                            }
                        } else {
                            val isShowRequestPermissionRationale =
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    activity as BaseActivity,
                                    Manifest.permission.CAMERA
                                )
                            Logger.log(
                                tag,
                                "checkCallPermission CAMERA isShowRequestPermissionRationale:$isShowRequestPermissionRationale"
                            )
                            // The camera dialog is shown only when CAMERA was part of the request
                            // and no rationale is pending. Camera's grant state is not checked
                            // here.
                            if ((isVideoCall || VoipApiUtils.isAllPermission) && !isShowRequestPermissionRationale) {
                                //未允许相机权限
                                requestPermissionDialog.show(
                                    getString(
                                        R.string.permission_allowed_title,
                                        getString(R.string.permission_name_camera)
                                    ), getString(R.string.permission_camera)
                                ) {
                                    (activity as BaseActivity).goToSetting()
                                }
                            }
                        }
                    } else {
                        val isShowRequestPermissionRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                activity as BaseActivity,
                                Manifest.permission.CAMERA
                            )
                        Logger.log(
                            tag,
                            "checkCallPermission CAMERA isShowRequestPermissionRationale:$isShowRequestPermissionRationale"
                        )
                        if ((isVideoCall || VoipApiUtils.isAllPermission) && !isShowRequestPermissionRationale) {
                            //未允许相机权限
                            requestPermissionDialog.show(
                                getString(
                                    R.string.permission_allowed_title,
                                    getString(R.string.permission_name_camera)
                                ), getString(R.string.permission_camera)
                            ) {
                                (activity as BaseActivity).goToSetting()
                            }
                        }
                    }
                }
            }
        }.subscribe()
    }

    /**
     * Closes the confirm dialog first. Offline or an empty id returns before any request. The
     * session type is read from the local session row and may be null.
     */
    private fun deleteConversation(userId: String?) {
        optionDialog.cancel()
        if (!isCheckNetworkToast(true) || TextUtils.isEmpty(userId)) return
        showLoadingDialog()
        val sessionType = DBManager.getDBSession(userId)?.sessionType
        ApiManager.INSTANCE.delete(
            DtoReq(
                dataId = userId,
                type = sessionType
            ), false, object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(data: BaseBean) {
                    dismissLoadingDialog()
                    if (contact?.subTaskType == SystemTypeEnum.BROADCAST_MESSAGES.typeCode) {
                        EventTracker.post(ActionEvent.EventCode.CODE_BROADCAST_MESSAGE_CLEAR)
                    }
                    // With no draft, the session and its messages are deleted. With a draft, only
                    // the messages go, so the session row holding the draft stays.
                    if (DBDraftManager.getDBDraft(userId)?.content.isNullOrEmpty()) {
                        DBManager.deleteSessionAndMessageBySessionId(
                            userId
                        )
                    } else {
                        DBManager.deleteAllMessagesForSession(
                            userId
                        )
                    }
                    DBManager.deleteMessageExtStatus(userId)
                    EventTracker.post(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_CLEAR_ALL)
                    showToastSuccess()
                }
            }, this
        )
    }

    private fun loadInitialContact() {
        if (isDestroy()) return
        // Local data is bound first, then the server fetch refreshes it through contactListener.
        loadContact()
        fetchUserInfo()
    }

    private fun loadContact() {
        // Reuses the fragment's Realm instance if present, otherwise opens the default one and
        // keeps it for onDestroy to close.
        contact = (realm ?: Realm.getDefaultInstance().also { realm = it })
            .query(DBContact::class.java)
            .equalTo("contactId", sessionId)
            .findFirst()
        contact?.let { currentContact ->
            muted = currentContact.muteFlag
            sticky = currentContact.stickyFlag
            translate = currentContact.translateFlag
            audioTranscribe = currentContact.audioTranscribeFlag
            bindContact(currentContact)
            // The change listener is attached only to a row found in the contacts table; the
            // system-session fallback below is a copy without a listener.
            currentContact.addChangeListener(RealmChangeListener<DBContact> {
                onContactChanged(it)
            })
        } ?: run {
            // 联系人表中没有时，按渠道类型或会话id查找系统会话
            val channelType = channelType
            // A positive channelType looks the session up by channel; otherwise by sessionId. A
            // missing or non-system session hides translation, mute and clear and leaves the
            // header unbound.
            val contactDB = when {
                channelType > 0 ->
                    DBManager.getDBSessionsByChannelType(channelType)
                else ->
                    DBManager.getDBSession(sessionId)
            }
            if (contactDB == null || !TaskTypeEnum.isSystem(contactDB.sessionType)) {
                binding!!.includeTranslation.root.visibility = View.GONE
                binding!!.llMute.visibility = View.GONE
                binding!!.cvClear.visibility = View.GONE
                return
            }
            // 用 DBSession 填充 DBContact
            val contactTwo = contactDB.toDBContact()
            // Flags missing from the converted copy default to false.
            muted = contactTwo?.muteFlag ?: false
            sticky = contactTwo?.stickyFlag ?: false
            translate = contactTwo?.translateFlag ?: false
            audioTranscribe = contactTwo?.audioTranscribeFlag ?: false
            bindContact(contactTwo)
        }
    }

    private fun fetchUserInfo() {
        if (!isCheckNetworkToast(false)) return
        ApiRequestUtil.getUserInfo(
            sessionId,
            contactListener
        )
    }

    /**
     * Lazy, so every fetchUserInfo passes the same lambda. A result is applied only while the
     * fragment is alive and only for the contactId equal to sessionId. audioTranscribe is not
     * taken from this result. With no local row yet, loadContact retries the Realm lookup instead
     * of binding the server object. Exceptions from bindContact are swallowed.
     */
    val contactListener: (DBContact?) -> Unit by lazy {
        { user: DBContact? ->
            if (!isDestroy() && user != null && sessionId == user.contactId) {
                muted = user.muteFlag
                sticky = user.stickyFlag
                translate = user.translateFlag
                if (contact == null) {
                    loadContact()
                } else {
                    try {
                        //数据改变，刷新UI
                        bindContact(user)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    private fun onContactChanged(t: DBContact) {
        if (isDestroy()) return
        // 发起开关同步请求后会置为 false，此时跳过一次回调并恢复为 true。
        if (!ignoreChange) {
            ignoreChange = true
            return
        }
        // 以数据库最新记录为准同步四个开关状态。
        muted = t.muteFlag
        sticky = t.stickyFlag
        translate = t.translateFlag
        audioTranscribe = t.audioTranscribeFlag
        // Binds the fragment's own live contact after the flags are taken from the callback's
        // record.
        bindContact(contact)
    }

    /**
     * ignoreChange is cleared before the request so the Realm update that follows is skipped once.
     * The sent flag is read from muted when the request is built. On failure, the field and the
     * switch revert to !value, and the switch listener then sees an equal field and sends nothing.
     */
    private fun syncMute(value: Boolean) {
        if (isDestroy()) return
        ignoreChange = false
        (activity as BaseActivity).setFriend(
            GroupSetReq(
                deptId = sessionId,
                operateType = GroupSetTypeEnum.MUTE_FRIEND.typeCode,
                flag = if (muted) 1 else 0
            ), callback = { isSuccess ->
                if (!isSuccess) {
                    muted = !value
                    binding!!.switchMuteNotifications.isChecked = !value
                }
            }
        )
    }

    /**
     * Same request, skip and revert pattern as syncMute, with the sticky flag and the
     * STICKY_FRIEND operation.
     */
    private fun syncSticky(value: Boolean) {
        if (isDestroy()) return
        ignoreChange = false
        (activity as BaseActivity).setFriend(
            GroupSetReq(
                deptId = sessionId,
                operateType = GroupSetTypeEnum.STICKY_FRIEND.typeCode,
                flag = if (sticky) 1 else 0
            ), callback = { isSuccess ->
                if (!isSuccess) {
                    sticky = !value
                    binding!!.switchStickyOnBottom.isChecked = !value
                }
            }
        )
    }

    /**
     * Called from both the switch and the event bus; the equal-state check stops a repeat request
     * when both report the same value.
     */
    private fun toggleTranslate(r: Boolean) {
        if (translate == r) return
        if (!isCheckNetworkToast()) {
            binding!!.includeTranslation.switchAutoTranslation.isChecked = !r
            return
        }
        translate = r
        binding!!.includeTranslation.switchAutoTranslation.postDelayed({
            syncTranslate(r)
        }, 300)
    }

    /**
     * refreshTranslationUI runs right after the request is sent, reflecting the new translate
     * value before the reply. On failure it runs again after the revert. On success the
     * translation check is started, or stopped after this session is cleared, and open chats and
     * titles are told to refresh.
     */
    private fun syncTranslate(value: Boolean) {
        if (isDestroy()) return
        ignoreChange = false
        (activity as BaseActivity).setFriend(
            GroupSetReq(
                deptId = sessionId,
                operateType = GroupSetTypeEnum.FRIEND_AUTO_TRANSLATION.typeCode,
                flag = if (translate) 1 else 0
            ), callback = { isSuccess ->
                if (!isSuccess) {
                    translate = !value
                    binding!!.includeTranslation.switchAutoTranslation.isChecked = !value
                    refreshTranslationUI()
                } else {
                    if (translate) {
                        TranslationTaskManager.INSTANCE.startCheckSocketTranslation()
                    } else {
                        TranslationTaskManager.INSTANCE.clearSession(sessionId)
                        TranslationTaskManager.INSTANCE.stopCheckSocketTranslation()
                    }
                    EventTracker.post(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
                    EventTracker.post(ActionEvent.EventCode.CODE_CHAT_TITLE_FRESH)
                }
            }
        )
        refreshTranslationUI()
    }

    /**
     * Mirrors syncTranslate for audio transcription but does not refresh the translation rows.
     */
    private fun syncAudioTranscribe(value: Boolean) {
        if (isDestroy()) return
        ignoreChange = false
        (activity as BaseActivity).setFriend(
            GroupSetReq(
                deptId = sessionId,
                operateType = GroupSetTypeEnum.FRIEND_AUTO_TRANSLATION_AUDIO.typeCode,
                flag = if (audioTranscribe) 1 else 0
            ), callback = { isSuccess ->
                if (!isSuccess) {
                    audioTranscribe = !value
                    binding!!.includeTranslation.switchAutoTranslationAudio.isChecked = !value
                } else {
                    if (audioTranscribe) {
                        TranslationAudioTaskManager.INSTANCE.startCheckSocketTranslation()
                    } else {
                        TranslationAudioTaskManager.INSTANCE.clearSession(sessionId)
                        TranslationAudioTaskManager.INSTANCE.stopCheckSocketTranslation()
                    }
                    EventTracker.post(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
                    EventTracker.post(ActionEvent.EventCode.CODE_CHAT_TITLE_FRESH)
                }
            }
        )
    }

    /**
     * Turns the API callback into a Boolean and drops the error. requireActivity throws if the
     * fragment is detached when the call is made.
     */
    private fun saveTranslation(
        languageCode: String, display: Int, callback: (Boolean) -> Unit
    ) {
        ApiManager.INSTANCE.translateSave(
            languageCode, display, object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) = callback(false)
                override fun onSuccess(data: BaseBean) = callback(true)
            }, requireActivity() as BaseActivity
        )
    }

    companion object {
        /**
         * All four values travel in the arguments bundle, so they are still present when the
         * system re-creates the fragment.
         */
        fun newInstance(
            sessionId: String?,
            sessionType: Int,
            subType: Int,
            channelType: Int
        ): UserDetailFragment {
            val fragment = UserDetailFragment()
            val bundle = Bundle()
            // These keys carry the session id and the type values that sessionId, sessionType,
            // channelType and related getters read.
            bundle.putString("extra_session_id", sessionId)
            bundle.putInt("extra_session_type", sessionType)
            bundle.putInt("extra_sub_type", subType)
            bundle.putInt("extra_channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
