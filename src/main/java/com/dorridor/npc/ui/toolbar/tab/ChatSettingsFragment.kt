/*
 * Shows settings for the current secret chat: avatar, name, mute and sticky switches, an
 * encryption-key row and a clear-history action. loadChatState reads the session id from
 * App.getChatInfo, looks up the DBSecretKey and DBContact in Realm, binds them to the views and
 * registers change listeners so later Realm updates rebind the views; onDestroy removes those
 * listeners. Switch toggles write through DBSecretChatManager, and the isMute and isStickyOnBottom
 * fields suppress writes when a switch only mirrors the stored state. Clearing history asks for
 * confirmation, deletes on the server, then removes local data.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import app.binding.ToolbarSecretRoomDetailBinding
import com.dorridor.npc.entity.ActionEvent
import io.realm.RealmChangeListener
import com.dorridor.npc.im.GlobalStatusHelper
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.secret.DBSecretKey
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.getContactId
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToastVoiceNetError
import com.dorridor.npc.im.secret.EncryptionKeyDialog
import com.dorridor.npc.im.secret.SecretUtils
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.dialog.ChatBackgroundDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import ui.fragment.BaseToolbarFragment

class ChatSettingsFragment : BaseToolbarFragment<ToolbarSecretRoomDetailBinding>() {

  /**
   * Set in loadChatState from App.getChatInfo()?.relatedId; every lookup, dialog and server call
   * in this class keys on it.
   */
  private var secretRoomSessionId: String? = null
  private var contact: DBContact? = null
  private var secretKey: DBSecretKey? = null
  /**
   * These hold the flag values last applied to the switches; the toggle handlers compare against
   * them so that setting a switch in code does not write back to the database.
   */
  private var isMute = false
  private var isStickyOnBottom = false
  /**
   * Dialogs are built on first use because each needs the hosting activity, cast to BaseActivity.
   */
  private val friendCardDialog by lazy { createFriendCardDialog() }
  private val confirmDialog: ChatBackgroundDialog by lazy { createConfirmDialog() }
  private val handleEnterDialog by lazy { createHandleEnterDialog() }
  val encryptionKeyDialog by lazy { createEncryptionKeyDialog() }

  private fun createHandleEnterDialog(): HandleEnterDialog {
    return HandleEnterDialog(activity as BaseActivity)
  }

  companion object {
    /**
     * Packs the four values into the arguments bundle under the extra_* keys.
     */
    fun newInstance(sessionId: String?, sessionType: Int, subType: Int, channelType: Int): ChatSettingsFragment {
      val newFragment = ChatSettingsFragment()
      val bundle = Bundle()
      bundle.putString("extra_session_id", sessionId)
      bundle.putInt("extra_session_type", sessionType)
      bundle.putInt("extra_sub_type", subType)
      bundle.putInt("extra_channel_type", channelType)
      newFragment.arguments = bundle
      return newFragment
    }
  }

  /**
   * Listeners are attached before data loads, so the switch updates made in applySecretKeyToViews
   * do reach the toggle handlers; the flag fields make those calls return early.
   */
  override fun afterCreate(savedInstanceState: Bundle?) {
    initView()
    initData()
  }

  override fun initBinding() {
    binding = ToolbarSecretRoomDetailBinding.inflate(layoutInflater)
  }

  private fun initView() {
    binding!!.ivUserHead.setOnClickListener(::onHeadClick)
    binding!!.tvName.setOnClickListener(::onAliasClick)
    binding!!.llEncryptionCode.setOnClickListener(::onEncryptionKeyClick)
    binding!!.tvClearChatHistory.setOnClickListener(::onClearHistoryClick)
    binding!!.switchMuteNotifications.setOnCheckedChangeListener(::onMuteToggled)
    binding!!.switchStickyOnBottom.setOnCheckedChangeListener(::onStickyToggled)
  }

  private fun initData() {
    loadChatState()
    loadData()
  }

  private fun loadData() {
    // Skips the network refresh when the fragment has no view.
    if (view == null) return
    randomRoomInfo()
  }

  private fun onStickyToggled(buttonView: CompoundButton, isChecked: Boolean) {
    // Equal values mean the switch already matches the stored flag. A real change is written to
    // the DB, and the DBSecretKey change listener then refreshes isStickyOnBottom.
    if (isStickyOnBottom == isChecked) return

    // stickyFlag
    DBSecretChatManager.updateSecretSticky(secretRoomSessionId, isChecked)
  }

  private fun onHeadClick(view: View) {
    // Bot FAQ contacts open no friend card; with a null contact the dialog still opens, with an
    // empty id.
    if (null == contact || MomanTypeEnum.BOT_FAQ.typeCode != contact?.subTaskType) {
      friendCardDialog.show(contact?.contactId ?: "", downloadOnly = false)
    }
  }

  private fun onAliasClick(view: View) {
    if (null == contact || MomanTypeEnum.BOT_FAQ.typeCode != contact?.subTaskType) {
      friendCardDialog.show(contact?.contactId ?: "", downloadOnly = false)
    }
  }

  private fun onEncryptionKeyClick(view: View) {
    encryptionKeyDialog.show(secretRoomSessionId)
  }

  private fun onClearHistoryClick(view: View) {
    // 清理私信记录
    handleEnterDialog.show(
      getString(R.string.chat_hint_title_clear_history),
      getString(R.string.chat_btn_clear_history),
      primaryClickListener = this::onClearHistoryConfirmed
    )
  }

  private fun onClearHistoryConfirmed(dialog: Dialog) {
    // The task type comes from the global chat info and may be null; it is passed on to the
    // request unchanged.
    deleteSession(secretRoomSessionId, App.getChatInfo()?.taskTypeEnum?.taskTypeCode)
  }

  private fun onMuteToggled(buttonView: CompoundButton, isChecked: Boolean) {
    if (isMute == isChecked) return

    // muteFlag
    DBSecretChatManager.updateSecretMute(secretRoomSessionId, isChecked)
  }

  private fun createConfirmDialog(): ChatBackgroundDialog {
    return ChatBackgroundDialog(activity as BaseActivity)
  }

  private fun createEncryptionKeyDialog(): EncryptionKeyDialog {
    return EncryptionKeyDialog(activity as BaseActivity)
  }

  private fun createFriendCardDialog(): FriendCardDialog {
    return FriendCardDialog(activity as BaseActivity)
  }

  fun randomRoomInfo() {
    // Both requests fire only after the network check passes; their results are not handled here.
    if (!isCheckNetworkToast(false)) return
    ApiRequestUtil.getUserInfo(contact?.contactId)
    SecretUtils.getSecretRoomInfo(secretRoomSessionId)
  }

  fun deleteSession(relatedId: String?, taskType: Int?) {
    // The confirmation dialog is closed before the checks, so it closes even when no request is
    // sent.
    handleEnterDialog.cancel()
    if (!isCheckNetworkToast(true) || TextUtils.isEmpty(relatedId)) {
      return
    }
    showLoadingDialog()
    ApiManager.INSTANCE.delete(
      DtoReq(
        dataId = relatedId,
        type = taskType
      ),
      false,
      object : ApiCallback<BaseBean>() {
        override fun onSuccess(baseBean: BaseBean) {
          dismissLoadingDialog()
          val contact = this@ChatSettingsFragment.contact
          // The broadcast-clear event is logged only for contacts whose subTaskType is
          // BROADCAST_MESSAGES.
          if (contact != null && contact.subTaskType == SystemTypeEnum.BROADCAST_MESSAGES.typeCode) {
            EventTracker.log(ActionEvent.EventCode.CODE_BROADCAST_MESSAGE_CLEAR)
          }
          val draft = DBDraftManager.getDBDraft(relatedId)
          // A session with draft text keeps its session row and loses only its messages; for
          // example, draft content "hi" leads to deleteAllMessagesForSession, while an empty or
          // missing draft deletes session and messages together.
          if (draft?.content.isNullOrEmpty()) {
            DBManager.deleteSessionAndMessageBySessionId(relatedId)
          } else {
            DBManager.deleteAllMessagesForSession(relatedId)
          }
          // Message extension status is deleted in both branches.
          DBManager.deleteMessageExtStatus(relatedId)
        }

        override fun onFailed(exception: Throwable) {
          dismissLoadingDialog()
          // The error toast is shown only while the network is available.
          if (RxNetTool.isNetworkAvailable(App.getContext())) {
            showToastVoiceNetError()
          }
        }
      }, this)
  }

  /**
   * Stored flags go into the fields before the switches, so the handlers triggered by isChecked
   * see equal values and skip writing; for example, muteFlag true sets isMute true first, then the
   * switch. Without a secret key nothing changes. The encryption-code row's visibility follows
   * whether sharedSecretKey is non-null.
   */
  fun applySecretKeyToViews() {
    secretKey?.let {
      isMute = it.muteFlag
      binding!!.switchMuteNotifications.isChecked = isMute
      isStickyOnBottom = it.stickyFlag
      binding!!.switchStickyOnBottom.isChecked = isStickyOnBottom

      binding!!.llEncryptionCode.visibility = (it.sharedSecretKey != null).setGone()
    }
  }

  fun loadChatState() {
    // secretRoomSessionId must be set first, because both queries and the room lookup depend on it.
    secretRoomSessionId = App.getChatInfo()?.relatedId
    // findFirst yields null when no key matches or no Realm instance exists; every later step
    // tolerates a null key.
    secretKey = getRealmInstance()?.query(DBSecretKey::class.java)?.equalTo("sessionId", secretRoomSessionId)?.findFirst()
    secretKey?.addChangeListener(RealmChangeListener<DBSecretKey> { key -> onSecretKeyChanged(key) })
    applySecretKeyToViews()
    // The contact is reached indirectly: session id, then its secret room, then that room's
    // contact id, then the DBContact.
    contact = getRealmInstance()?.query(DBContact::class.java)?.equalTo("contactId", DBSecretChatManager.getDBSecretRoomBySessionId(secretRoomSessionId).getContactId())?.findFirst()
    contact?.addChangeListener(RealmChangeListener<DBContact> { contact -> onContactChanged(contact) })
    bindContactToViews(contact)
  }

  fun onSecretKeyChanged(key: DBSecretKey?) {
    // Stops when the key is null or checkInvalid returns null.
    key?.checkInvalid() ?: return
    applySecretKeyToViews()
  }

  fun onContactChanged(contact: DBContact?) {
    contact?.checkInvalid() ?: return
    // Rebinds from the stored contact field rather than the listener argument.
    bindContactToViews(this.contact)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Listeners are removed and references cleared so Realm updates no longer call into this
    // destroyed fragment.
    contact?.removeAllChangeListeners()
    contact = null
    secretKey?.removeAllChangeListeners()
    secretKey = null
  }

  override fun onResume() {
    super.onResume()
    // Bottom padding is set to the navigation bar height, reapplied on every resume.
    binding!!.llContent.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(requireContext()))
  }

  fun bindContactToViews(dbContact: DBContact?) {
    dbContact ?: return
    binding!!.ivUserHead.setUrls(dbContact.getShowHead())
    // The alias is shown, with the contact name as fallback through orStr.
    binding!!.tvName.text = dbContact.alias.orStr(dbContact.name)
    Logger.log("initViewByContact", "initViewByContact muteFlag:${dbContact.muteFlag} stickyFlag:${dbContact.stickyFlag} translateFlag:${dbContact.translateFlag}")
  }
}
