/*
 * Shows chat pictures and videos in a full-screen draggable gallery and handles their download,
 * save, edit, forward and jump actions. The companion launchers put session id, local id, source
 * type, cache type, combined message id or a preview list into the intent. onCreate reads those
 * values, or the saved state, before super.onCreate, and afterCreate builds the viewer and calls
 * initData. initData picks a loader by sourceType, and each loader turns messages, preview infos
 * or wiki items into DraggableImageInfo items for showImages. Downloads report through the shared
 * downloadListener, which updates the viewer's progress, completion and failure, and EventBus
 * actions can reload the list, close the screen or react to recalled messages.
 */
package com.dorridor.npc.preview

import app.glide.GlideImageEngine
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.msgId
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.api.bean.event.SendNotifyFriendC
import com.dorridor.npc.api.bean.event.SendNotifyNoteC
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.image.extension.ImageViewerHelper
import com.dorridor.npc.common.view.image.extension.entities.DraggableImageInfo
import com.dorridor.npc.common.view.image.extension.view.DraggableImageGalleryViewer
import com.dorridor.npc.common.view.image.listener.OnDraggableImageOperatorListener
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.FileInfo
import com.dorridor.npc.db.entity.secret.DBSecretRoom
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getLocalPictureName
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isCreateSuccess
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.msgList
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.timeline.TimelineActivity
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.ai.detail.AiAssistTopicActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.search.ForwardSuccessListener
import com.dorridor.npc.ui.photo.AppPhotoEditActivity
import com.dorridor.npc.util.AppDirs
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.view.editor.EditorWebUtil
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.InputSecurityKeyDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.pop.PopupDialog
import com.liulishuo.okdownload.core.cause.EndCause
import mediamenu.MediaMenuPreviewPopup
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import app.base.FullScreenBar
import app.base.RefreshLockable
import app.base.SystemBarStyle
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import app.language.LanguageUtils
import androidx.viewbinding.ViewBinding
import tanka.DownloadListener
import tanka.DownloadListener2
import app.dialog3.NotifyRequestDialog
import wikitype.WikiFileType
import navbar.NavBarHelper
import chat.media.MsgMediaHelper
import java.io.File

// 传参
// sessionId  sourceType 0
// combineMsgId  sourceType 2
// reviewList  sourceType 3
class ChatBrowserImagesActivity : BaseActivity(), FullScreenBar, SystemBarStyle, RefreshLockable {
  /**
   * Start index, used only when localId is empty; it comes from extras_position (default 0) and is
   * kept in the saved state.
   */
  private var position: Int = 0
  /**
   * Used to query the session's media, to find pinned messages, to look up the contact and secret
   * room in onCreate, and as the folder name for an edited picture when the chat is not a
   * third-party channel.
   */
  private var sessionId: String? = null
  /**
   * Item to open at; showImages compares it with msgId when sourceType is 2 and with id otherwise.
   */
  private var localId: String? = null
  /**
   * initData also handles 1 (timeline media), 6, 8, 9 and 11 (loadData), 7 (AI topic previews) and
   * 10 (wiki items); a value with no branch shows nothing.
   */
  private var sourceType // 0聊天记录 2合并转发  3ReviewList 4预览列表 5置顶消息
      = 0
  /**
   * Read only by findImageView and onPreviewMore; any value outside 0 to 3 means no source
   * ImageView is found.
   */
  private var cacheType = 0 // 0使用ChatAdapterHelper缓存 1使用ChatPreviewMoreActivity缓存  2使用ChatMessageHelper缓存 3使用ChatMsgModule缓存
  /**
   * Looked up only in loadCombinedMessages, that is, when sourceType is 2.
   */
  private var combineMsgId: String? = null
  /**
   * Set by openPreviewList and openUrlPreview, parcelled into the saved state, and cleared in
   * onDestroy.
   */
  private var reviewList // sourceType 3
      : ArrayList<PreviewInfo>? = null
  /**
   * Created in afterCreate and used as the whole content view; set to null in onDestroy, and
   * moreMenuDialog force-unwraps it at first use.
   */
  private var galleryViewer: DraggableImageGalleryViewer? = null
  /**
   * Passed to the viewer's setHidePage; openUrlPreview sets it to true.
   */
  private var isHidePage = false
  /**
   * onDeleteNote posts SendNotifyFriendC only for 1; every other value posts SendNotifyNoteC.
   */
  private var delType = 0 // 0 为正常类型  1为删除好友  2为删除笔记

  /**
   * Set in afterCreate before initData, because messageToImageInfo passes it to getMediaMsgSize to
   * size pictures.
   */
  private var screenHeight = 0 // 屏幕高度

  /**
   * Written by onShowHideTopBottom and read back by isShowHideTopBottom, so every page of the
   * viewer uses this one state.
   */
  private var isShowTopBottom = true // 是否显示上下操作栏

  /**
   * Computed in onCreate before super.onCreate so it is ready when afterCreate configures the
   * viewer.
   */
  private var showEditBtn = true // 聊天界面点击Image才显示编辑按钮

  /**
   * URLs of album downloads in progress; the value is only a marker, and an entry is removed when
   * its download ends.
   */
  private var downloadingMap: MutableMap<String, String>? = null

  /**
   * Message id of the picture sent to the editor; onResume clears it, so a recall of that message
   * finishes the screen only while the editor is in front.
   */
  private var pendingMsgId: String? = null

  /**
   * Keys of album downloads; onDestroy removes the listeners registered under each of them.
   */
  private val downloadIds = mutableListOf<String>()
  /**
   * DBMessage source for buildImageInfoList and for forwarding from the more menu; initData clears
   * it before every load.
   */
  private val messageList = mutableListOf<DBMessage>()

  private val TAG = "ChatBrowserImagesActivity"

  companion object {
    /**
     * Shared by all callers in the process, so two different screens opening within one second
     * still count as one open.
     */
    var lastOpenTime = 0L

    /**
     * Opens only when nothing was opened yet or at least 1000 ms have passed; for example, a
     * second tap 400 ms after the first is ignored.
     */
    fun openSessionMediaDebounced(context: Context, sessionId: String?, localId: String?, sourceType: Int, cacheType: Int) {
      if (lastOpenTime <= 0 || System.currentTimeMillis() - lastOpenTime >= 1000) {
        lastOpenTime = System.currentTimeMillis()
        context.startActivity(Intent(context, ChatBrowserImagesActivity::class.java).apply {
          putExtra("extras_session_id", sessionId)
          putExtra("extras_local_id", localId)
          putExtra("extras_source_type", sourceType)
          putExtra("extras_cache_type", cacheType)
        })
        if (context is Activity) {
          context.overridePendingTransition(0, 0)
        }
      }
    }

    /**
     * Same extras as the debounced variant, but without the time check.
     */
    fun openSessionMedia(context: Context, sessionId: String?, localId: String?, sourceType: Int, cacheType: Int) {
      context.startActivity(Intent(context, ChatBrowserImagesActivity::class.java).apply {
        putExtra("extras_session_id", sessionId)
        putExtra("extras_local_id", localId)
        putExtra("extras_source_type", sourceType)
        putExtra("extras_cache_type", cacheType)
      })
      if (context is Activity) {
        context.overridePendingTransition(0, 0)
      }
    }

    /**
     * Adds the combined message id; loadCombinedMessages reads it only when sourceType is 2.
     */
    fun openCombinedMessage(context: Context, sessionId: String?,
                            combineMsgId: String?, localId: String?,
                            sourceType: Int, cacheType: Int) {
      context.startActivity(Intent(context, ChatBrowserImagesActivity::class.java).apply {
        putExtra("extras_session_id", sessionId)
        putExtra("extras_local_id", localId)
        putExtra("extras_source_type", sourceType)
        putExtra("extras_cache_type", cacheType)
        putExtra("extras_combine_msg_id", combineMsgId)
      })
      if (context is Activity) {
        context.overridePendingTransition(0, 0)
      }
    }

    /**
     * 预览列表
     */
    fun openPreviewList(context: Context, previewList: ArrayList<PreviewInfo>?, position: Int, delSourceType: Int = 0, cacheType: Int = 2) {
      // Nothing opens when the list is null or empty or when position is not below its size; the
      // source type is fixed at 3.
      if (previewList != null && previewList.isNotEmpty() && position < previewList.size) {
        context.startActivity(Intent(context, ChatBrowserImagesActivity::class.java).apply {
          putExtra("extras_position", position)
          putExtra("extras_source_type", 3)
          putExtra("extras_cache_type", cacheType)
          putExtra("extras_review_list", previewList)
          putExtra("extras_del_type", delSourceType)
        })
        if (context is Activity) {
          context.overridePendingTransition(0, 0)
        }
      }
    }

    /**
     * Wraps one URL in a single-item preview list and opens it as source type 3 with cache type 2.
     */
    fun openUrlPreview(context: Context,
                       url: String?,
                       imageView: ImageView?,
                       msgType: Int = MessageTypeEnum.PICTURE.typeCode,
                       key: String? = null) {
      // Elvis binds tighter than <, so a null url counts as length 0; for example, a 5-character
      // url returns here.
      if (TextUtils.isEmpty(url) || url?.length ?: 0 < 6) {
        return
      }

      // This id is sent as extras_local_id and also stored in the PreviewInfo, so showImages can
      // find the single item and findImageView can find the cached view.
      val previewLocalId = key.orStr { fileNameOfUrl(url).orEmpty() }

      if (imageView != null) {
        // The view goes into the ChatMessageHelper cache, which is the one cacheType 2 below makes
        // findImageView read.
        ChatMessageHelper.cacheImageView(previewLocalId ?: "", imageView)
      }

      val previewList = ArrayList<PreviewInfo>()
      // Any message type other than picture is labelled mp4.
      val fileType = if (msgType == MessageTypeEnum.PICTURE.typeCode) "jpg" else "mp4"
      previewList.add(
        PreviewInfo(
          url,
          previewLocalId,
          msgType,
          "",
          "",
          "",
          "${System.currentTimeMillis()}",
          fileType,
          false,
          false,
          0L))
      // extras_position is not set, so showImages relies on extras_local_id to find the item.
      context.startActivity(Intent(context, ChatBrowserImagesActivity::class.java).apply {
        putExtra("extras_local_id", previewLocalId)
        putExtra("extras_source_type", 3)
        putExtra("extras_cache_type", 2)
        putExtra("extras_review_list", previewList)
        putExtra("extras_is_hide_page", true)
      })
      if (context is Activity) {
        context.overridePendingTransition(0, 0)
      }
    }

    /**
     * Keeps the text after the last slash; for example, a/b/pic.jpg gives pic.jpg, and a path with
     * no slash comes back whole because lastIndexOf returns -1.
     */
    private fun fileNameOfUrl(path: String?) = path?.substring(path.lastIndexOf("/") + 1, path.length)
  }

  override fun afterCreate() {
    // Stops any audio that is playing before the gallery opens.
    if (AudioPlayerManager.getInstance().isPlaying){
      AudioPlayerManager.getInstance().stop()
    }
    galleryViewer = DraggableImageGalleryViewer(this)
    galleryViewer!!.let {
      it.setNavigationBarHeight(NavBarHelper.getNavigationBarHeight(this))
      it.setShowSaveBtn(true)
      // The more button appears only for source types 0, 1 and 7, and the more menu only for 11.
      it.setShowMoreBtn(sourceType == 0 || sourceType == 1 || sourceType == 7)
      it.setHidePage(isHidePage)
      it.setShowEditBtn(showEditBtn)
      it.setShowMoreMenu(sourceType == 11)

      it.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      // Closing from inside the viewer finishes the screen with no transition animation.
      it.setActionListener(object : DraggableImageGalleryViewer.ActionListener {
        override fun close() {
          finish()
          // 去除activity关闭的切换动画
          overridePendingTransition(0, 0)
        }
      })
    }
    // Must run before initData, which reads screenHeight when sizing pictures.
    screenHeight = DisplayUtils.getScreenHeight(this)
    setContentView(galleryViewer)
    galleryViewer?.setOnDraggableImageOperatorListener(object :
      OnDraggableImageOperatorListener {
      override fun onDownImage(imgInfo: DraggableImageInfo) {
        downloadImage(imgInfo)
      }

      // A video that is not stored locally is downloaded first; a local one plays only when
      // VoipModule reports no ongoing call.
      override fun onPlayVideo(imgInfo: DraggableImageInfo) {
        if (isFinishing) return
        if (!imgInfo.isExistLocal()) {
          downloadImage(imgInfo)
        } else if (!VoipModule.INSTANCE.isCalling(true)) {
          imgInfo.draggableImageView?.playVideo()
        }
      }

      override fun onShowHideTopBottom(currentPosition: Int, isShowTopBottom: Boolean) {
        this@ChatBrowserImagesActivity.isShowTopBottom = isShowTopBottom;
        galleryViewer?.extShowHideTopBottom(currentPosition, isShowTopBottom)
      }

      // Type 1 checks the video permission and any other type the image permission; if it is
      // already granted the media is saved at once, otherwise it is saved only when the request
      // passes.
      override fun onSaveMedia(id: String, mediaType: Int, url: String) {
        if (isFinishing) return

        val permission = if (mediaType == 1) PermissionHelper.getVideoPermission() else PermissionHelper.getImagePermission()
        if (PermissionHelper.hasPermission(this@ChatBrowserImagesActivity, permission)) {
          // 有权限
          saveMedia(mediaType, url, id)
          return
        }
        PermissionHelper.requestPermission(mRxPermissions).doOnNext { pass ->
          if (pass) {
            saveMedia(mediaType, url, id)
          }
        }.subscribe()
      }

      // Notifies the list that opened the gallery, chosen by delType, and then closes.
      override fun onDeleteNote(dataPos:Int) {
        if (delType == 1){
          EventTracker.post(SendNotifyFriendC(dataPos))
        } else{
          EventTracker.post(SendNotifyNoteC(dataPos))
        }
        finish()
      }

      // The item on screen always downloads; any other item follows the wifi and file-size policy,
      // and a message missing from the database passes a null size to isLargeFile.
      override fun isAutoDownload(imgInfo: DraggableImageInfo): Boolean {
        if (galleryViewer?.currentId == imgInfo.id) return true
        val wifi = RxNetTool.isWifiConnected(App.appContext)
        val small = !isLargeFile(DBManager.getMessageByLocalId(imgInfo.id)?.file?.size)
        return if (imgInfo.mediaType == 1) {
          MsgMediaHelper.shouldAutoDownloadVideo(wifi, small)
        } else {
          MsgMediaHelper.shouldAutoDownloadPhoto(wifi, small)
        }
      }

      override fun isExistCalling(): Boolean {
        return VoipModule.INSTANCE.isExistCall()
      }

      // True for ids stored by saveMsgDownFailed after an earlier HTTP error.
      override fun isExistDownFailed(imgInfo: DraggableImageInfo): Boolean {
        return DBManager.isExistMsgDownFailed(imgInfo.id)
      }

      override fun isCurrentIndex(id: String?): Boolean {
        return id == galleryViewer?.currentId
      }

      override fun isShowHideTopBottom(): Boolean {
        return this@ChatBrowserImagesActivity.isShowTopBottom
      }

      // A long press saves the displayed drawable straight to the album.
      override fun onLongClick(drawable: Drawable?) {
        if (drawable == null) return
        saveDrawableToAlbum(drawable)
      }

      // Forwarding needs the matching DBMessage in messageList, so sources built from preview
      // lists or wiki items have nothing to forward.
      override fun onClickMoreMenu(imgInfo: DraggableImageInfo?) {
        if (isFinishing) return
        moreMenuDialog.show(
          resources.getDimensionPixelOffset(R.dimen.PX_170),
          resources.getDimensionPixelOffset(R.dimen.PX_26),
          jumpClick = {
            jumpToMessage(imgInfo?.sessionId, imgInfo?.msgId)
          }, forwardClick = {
            messageList.find { it.localId == imgInfo?.id }?.apply {
              forwardMessage(this)
            }
          })
      }

      // Returns success as it stands when launch returns. When the key is accepted, the callback
      // hides the lock view, shows the save button and refreshes the viewer.
      override fun openLockButtonClick(mLock: LinearLayout, ivSave: ImageView): Boolean{
        var success = false
        InputSecurityKeyActivity.SecurityKeyLauncher.launch(this@ChatBrowserImagesActivity) { save, _ ->
          if (save){
            // Marks the lock as verified only when the launcher's open-lock flag is set.
            if (InputSecurityKeyActivity.SecurityKeyLauncher.isOpenLockFlag) {
              ChatLockUtil.setLockVerified(true)
            }
            SoftKeyBoardListener.hideSoftKeyboard(this@ChatBrowserImagesActivity)
            mInputSecurityKeyCheckLockDialog.dismissDialog();
            success = true
            mLock.visibility = View.GONE
            ivSave.visibility = View.VISIBLE
            galleryViewer?.notity(true)
          } else{
            success = true
            mInputSecurityKeyCheckLockDialog.dismissDialog();
          }
        }
        return success
      }

      // Builds one LocalMedia for the editor, using the local file when it exists and the remote
      // bigUrl otherwise, and starts the editor with request code 610, which onActivityResult
      // handles.
      override fun onEditImage(imgInfo: DraggableImageInfo) {
        PermissionHelper.requestPermission(mRxPermissions).doOnNext { ok ->
          if (ok){
            val selectList = ArrayList<LocalMedia>()
            val localMedia = LocalMedia()
            localMedia.id = 1L
            localMedia.msgId = imgInfo.msgId ?: imgInfo.id
            localMedia.fileName = imgInfo.fileName
            localMedia.path = when {
              RxFileTool.isFileExists(imgInfo.filePath) -> imgInfo.filePath
              else -> imgInfo.bigUrl
            }
            localMedia.realPath = imgInfo.filePath
            localMedia.width = imgInfo.width
            localMedia.height = imgInfo.height
            localMedia.size = imgInfo.size
            selectList.add(localMedia)

            val language = LanguageUtils.getLanguage(this@ChatBrowserImagesActivity)
            PictureSelectionConfig.getInstance().language = language
            PictureSelectionConfig.imageEngine = (GlideImageEngine.getInstance())
            // Remembered so that a recall of this message while the editor is open closes the
            // gallery.
            pendingMsgId = imgInfo.msgId ?: imgInfo.id

            AppPhotoEditActivity.start(this@ChatBrowserImagesActivity, selectList, 1L, false, true, true,
              App.chatInfoData?.title, false, imgInfo.msgId ?: imgInfo.id, 610)
          } else{
            // shouldShowRequestPermissionRationale returns false after the user has blocked
            // further prompts, so the dialog then sends the user to the app settings instead of
            // asking again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this@ChatBrowserImagesActivity, PermissionHelper.getImagePermission())) {
              mRequestPermissionDialog.show(getString(R.string.permission_allowed_title,
                getString(R.string.permission_name_storage)),
                getString(R.string.permission_allowed_content, getString(R.string.permission_name_storage)), block = {
                  // 前往app设置打开权限
                  this@ChatBrowserImagesActivity.goToSetting()
              })
            }
          }
        }.subscribe()
      }

      // With cacheType 1 the screen finishes instead of opening ChatPreviewMoreActivity again.
      override fun onPreviewMore() {
        if (cacheType == 1){
          finish()
        } else{
          ChatPreviewMoreActivity.openPreview(this@ChatBrowserImagesActivity, sessionId ?: "", sourceType)
        }
      }
    })

    // Runs after the operator listener is set, so the first displayed items can already query it.
    initData()

    // One listener receives the callbacks of every viewer download, matched to items by key;
    // onDestroy removes it.
    DownloadTaskManager.INSTANCE.addListener(downloadListener)
    galleryViewer?.setPaddingBottom(NavBarHelper.getNavigationBarHeight(this))
  }

  /**
   * 保存图片到相册
   * @param drawable
   */
  private fun saveDrawableToAlbum(drawable: Drawable?) {
    // Runs on the IO dispatcher. Only a BitmapDrawable can be saved; insertImage returns null when
    // inserting fails, and the toast is shown back on the main thread.
    lifecycleScope.launch(Dispatchers.IO) {
      val bitmap = (drawable as? BitmapDrawable)?.bitmap
      val saved = bitmap != null &&
          MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null) != null
      withContext(Dispatchers.Main) {
        showToast(if (saved) R.string.toast_save_success else R.string.toast_save_failed)
      }
    }
  }

  /**
   * No binding is used because afterCreate sets the gallery viewer itself as the content view.
   */
  override fun getViewBinding(): ViewBinding? {
    return null
  }

  /**
   * Sources 1, 3, 4 and 7 finish when their list is null or empty, loadData finishes on no
   * results, while 5 and 10 show whatever they find, possibly nothing.
   */
  private fun initData() {
    messageList.clear()
    when (sourceType) {
      0, 6, 8, 9, 11 -> loadData()
      1 -> {
        val timelineData = TimelineActivity.APIs.timeLineMedia
        if (timelineData.isNullOrEmpty()) finish() else showImages(buildPreviewInfoList(timelineData))
      }
      2 -> loadCombinedMessages()
      3 -> {
        if (reviewList.isNullOrEmpty()) finish() else reviewList?.let { showImages(buildPreviewInfoList(it)) }
      }
      4 -> {
        val previewList = ChatLockUtil.getPreviewList()
        if (previewList.isNullOrEmpty()) finish() else showImages(buildPreviewInfoList(previewList))
      }
      5 -> {
        // A null pinned list adds nothing.
        DBManager.getPinnedMessages(sessionId)?.let { messageList.addAll(it) }
        showImages(buildImageInfoList())
      }
      7 -> {
        val previews = AiAssistTopicActivity.PreviewCache.getPreviews()
        if (previews.isNullOrEmpty()) finish() else showImages(buildPreviewInfoList(previews))
      }
      10 -> {
        val imageInfos = mutableListOf<DraggableImageInfo>()
        // Items that are neither images nor videos, or that have no file, return null from
        // wikiItemToImageInfo and are skipped.
        val list = ChatLockUtil.getWikiItems()
        list?.forEach { item ->
          this@ChatBrowserImagesActivity.wikiItemToImageInfo(item)?.apply {
            val imageInfo = ImageViewerHelper.createImageDraggableParamsWithWHRadio(
              id,
              msgId,
              imageView,
              fromContent,
              imageTime,
              imageTimeStr,
              mediaType,
              filePath,
              bigUrl,
              thumbnailUrl,
              msgType,
              fileName,
              fileType,
              isShowDel,
              isLock,
              sessionId,
              width,
              height,
              expireTime,
              size
            )

            imageInfos.add(imageInfo)
          }
        }
        showImages(imageInfos)
      }
    }

  }

  /**
   * Source 9 takes messages from ChatLockUtil, source 8 loads the non-recalled messages listed by
   * id, and the others load the session's non-deleted, non-recalled pictures, videos and team
   * videos; the Realm queries sort oldest first.
   */
  private fun loadData() {
    val time = System.currentTimeMillis()
    val results: Collection<DBMessage>? = when (sourceType) {
      9 -> ChatLockUtil.getFileMessages()
      else -> getRealmInstance()?.use {
        if (sourceType == 8) {
          val msgIds = ChatLockUtil.getMsgIdList()
          if (!msgIds.isNullOrEmpty()) {
            it.query(DBMessage::class.java, false).`in`("msgId", msgIds.toTypedArray())
                    .equalTo("recalled", false)
                    .sort("createTime", Sort.ASCENDING).findAll()
          } else null
        } else {
          it.query(DBMessage::class.java).equalTo("sessionId", sessionId).equalTo("deleted", false).equalTo("recalled", false).beginGroup()
                  .equalTo("type", MessageTypeEnum.PICTURE.typeCode).or().equalTo("type", MessageTypeEnum.VIDEO.typeCode).or()
                  .equalTo("type", MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode)
                  .endGroup().sort("createTime", Sort.ASCENDING).findAll()
        }
      }
    }

    // Also covers source 8 with an empty id list, which yields null.
    if (results == null || results.isEmpty()) {
      finish()
      return
    }

    messageList.addAll(results)

    val imageInfos = buildImageInfoList()

    Logger.d(TAG, "loadData count:${messageList.size} runTime:${System.currentTimeMillis() - time}ms")

    showImages(imageInfos)

  }

  /**
   * With a localId, the last matching item is the start index, and indexOfLast gives -1 when
   * nothing matches; without one, the stored position is used.
   */
  private fun showImages(list: List<DraggableImageInfo>) {
    val realPosition = if (!localId.isNullOrEmpty()) {
      list.indexOfLast {
        if (2 == sourceType) localId == it.msgId else localId == it.id
      }
    } else position
    galleryViewer?.showImagesWithAnimator(list, realPosition)
  }

  /**
   * The selected message, task type and current type are always set; sender id, avatar, name and
   * device id are filled only when the chat info has a relatedId.
   */
  private fun buildForwardBean(msg: DBMessage): ForwardBean {
    return ForwardBean().apply {
      selectMsgList.add(msg)
      taskType = App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0
      currType = App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0
      App.chatInfoData?.relatedId?.let {
        currId = it
        headImgUrl = LoginUserHelper.getInstance().headImgThumbnailUrl
        fullName = LoginUserHelper.getInstance().fullName
        deviceId = DeviceIdProvider.getDeviceId(this@ChatBrowserImagesActivity)
      }
    }
  }

  /**
   * Messages that are not picture, sticky, video or team video give null and are left out, so the
   * list can be shorter than messageList.
   */
  private fun buildImageInfoList(): List<DraggableImageInfo> {
    val imageInfos = mutableListOf<DraggableImageInfo>()
    messageList.forEach {
      val imageInfo = messageToImageInfo(it, screenHeight)?.run {
        ImageViewerHelper.createImageDraggableParamsWithWHRadio(id, msgId, imageView, fromContent, imageTime, imageTimeStr, mediaType, filePath, bigUrl, thumbnailUrl, msgType, fileName, fileType, isShowDel, isLock, sessionId, width, height, expireTime, size)
      }
      if (imageInfo != null) imageInfos.add(imageInfo)
    }
    return imageInfos
  }

  /**
   * The id falls back to the file name, and the name falls back to getUrlById of bigUrl; the
   * fileName argument falls back further to msgId when the name is empty.
   */
  private fun buildPreviewInfoList(list: List<PreviewInfo>): MutableList<DraggableImageInfo> {
    val imageInfos = mutableListOf<DraggableImageInfo>()
    list.forEach {
      val imageInfo = previewToImageInfo(it)?.run {
        val name = when {
          !TextUtils.isEmpty(fileName) -> fileName
          else -> EditorWebUtil.getUrlById(bigUrl ?: "")
        }
        ImageViewerHelper.createImageDraggableParamsWithWHRadio(
          when {
            !TextUtils.isEmpty(id) -> id
            else -> name
          },
          msgId,
          imageView,
          fromContent,
          imageTime,
          imageTimeStr,
          mediaType,
          filePath,
          bigUrl,
          thumbnailUrl,
          msgType,
          when { !TextUtils.isEmpty(name) -> name else -> msgId },
          fileType,
          isShowDel,
          isLock
        )
      }

      if (imageInfo != null) imageInfos.add(imageInfo)
    }
    return imageInfos
  }

  /**
   * Uses the wiki item id for both id and msgId. filePath gets the thumbnail URL only when
   * file.url starts with http (case ignored), and the file type is fixed to jpg or mp4.
   */
  private fun wikiItemToImageInfo(localPreviewInfo: WikiItem): ImageViewerHelper.ImageInfo? {
    val file = localPreviewInfo.file ?: return null
    val fileType = localPreviewInfo.fileType
    if (fileType == WikiFileType.Image.type) {
      val localId: String = localPreviewInfo.id
      val or: String = localPreviewInfo.id
      val str: String = if (!TextUtils.isEmpty(localPreviewInfo.uploadUser?.fullName ?: ""))
        getString(R.string.chat_source_from, localPreviewInfo.uploadUser?.fullName ?: "") else ""
      val time = TimeFormatUtil.formatChatTime(this, localPreviewInfo.modifyTime, true)
      val imgUrl: String? = if (file.url.startsWith("http", true)) file.thumbnailUrl else null
      return ImageViewerHelper.ImageInfo(id = localId, msgId = or, fromContent = str, imageTimeStr = time,
        mediaType = 0, thumbnailUrl = file.thumbnailUrl, filePath = imgUrl, bigUrl = file.url,
        imageView = null, msgType = null, fileName = file.name, fileType = "jpg", isShowDel = false,
        isLock = false, expireTime = 0L, size = file.size)
    }
    if (fileType == WikiFileType.Video.type) {
      val localId: String = localPreviewInfo.id
      val or: String = localPreviewInfo.id
      val str: String = if (!TextUtils.isEmpty(localPreviewInfo.uploadUser?.fullName ?: ""))
        getString(R.string.chat_source_from, localPreviewInfo.uploadUser?.fullName ?: "") else ""
      val time = TimeFormatUtil.formatChatTime(this, localPreviewInfo.modifyTime, true)
      val imgUrl: String? = if (file.url.startsWith("http", true)) file.thumbnailUrl else null
      return ImageViewerHelper.ImageInfo(id = localId, msgId = or, fromContent = str, imageTimeStr = time,
        mediaType = 1, thumbnailUrl = file.thumbnailUrl, filePath = imgUrl, bigUrl = file.url,
        imageView = null, msgType = null, fileName = file.name, fileType = "mp4", isShowDel = false,
        isLock = false, expireTime = 0L, size = file.size)
    }
    return null
  }

  /**
   * The source ImageView is looked up by msgId for source type 2 and by localId otherwise. Only
   * pictures and stickers get a width and height from getMediaMsgSize; other types return null.
   */
  private fun messageToImageInfo(message: DBMessage?, screenHeight: Int): ImageViewerHelper.ImageInfo? {
    if (message == null) return null
    val fileData = getLocalFilePathForMessage(message, false)
    val expireTime = message.file?.expireTime ?: 0L

    return when(message.type) {
      MessageTypeEnum.VIDEO.typeCode, MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode -> {
        val str: String = when { !TextUtils.isEmpty(message.senderName) -> getString(R.string.chat_source_from, message.senderName) else -> "" }
        val findImageView: ImageView? = findImageView(when (sourceType) { 2 -> message.msgId else -> message.localId} )
        ImageViewerHelper.ImageInfo(
                id = message.localId, msgId = message.msgId,
                fromContent = str, imageTime = message.createTime, mediaType = 1,
                thumbnailUrl = message.file?.thumbnail, filePath = fileData, bigUrl = message.file?.source ?: "",
                imageView = findImageView, msgType = message.type, fileName = message.file?.name,
                fileType = message.file?.type, isLock = ChatLockUtil.isSessionLocked(message.sessionId ?: ""),
                sessionId = message.sessionId, expireTime = expireTime, size = message.file?.size ?: 0L)
      }
      MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.STICKY.typeCode -> {
        Logger.d(TAG, "source:${message.file?.source}  thumbnail:${message.file?.thumbnail}")
        val mediaSize = MsgMediaHelper.getMediaMsgSize(message, screenHeight)
        val str: String = when { !TextUtils.isEmpty(message.senderName) -> getString(R.string.chat_source_from, message.senderName) else -> "" }
        val findImageView: ImageView? = findImageView(when (sourceType) { 2 -> message.msgId else -> message.localId} )
        ImageViewerHelper.ImageInfo(
                id = message.localId, msgId = message.msgId,
                fromContent = str, imageTime = message.createTime, mediaType = 0,
                thumbnailUrl = message.file?.thumbnail, filePath = fileData, bigUrl = message.file?.source ?: "",
                imageView = findImageView, msgType = message.type, fileName = message.file?.name,
                fileType = message.file?.type, isLock = ChatLockUtil.isSessionLocked(message.sessionId ?: ""),
                sessionId = message.sessionId, width = mediaSize[0], height = mediaSize[1],
                expireTime = expireTime, size = message.file?.size ?: 0L)
      }
      else -> null
    }
  }

  /**
   * Both id and msgId are the last path segment of mId. filePath is the URL only when it does not
   * start with http, and videos take bigUrl from getVideoUrl while pictures reuse the URL.
   */
  private fun previewToImageInfo(nativeLocalBean: PreviewInfo?): ImageViewerHelper.ImageInfo? {
    if (nativeLocalBean == null) return null
    return when(nativeLocalBean.getMMsgType()) {
      MessageTypeEnum.VIDEO.typeCode, MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode -> {
        val localId: String = jumpToMessageIdName(nativeLocalBean.getMId() ?: "")
        val or: String = jumpToMessageIdName(nativeLocalBean.getMId() ?: "")
        val str: String = if (!TextUtils.isEmpty(nativeLocalBean.getmMImgFrom())) getString(R.string.chat_source_from, nativeLocalBean.getmMImgFrom()) else ""
        val time: String? = nativeLocalBean.mImgTime
        val imgUrl: String? = nativeLocalBean.getUrl()?.takeIf { !it.startsWith("http", true) }
        val bigUrl: String? = nativeLocalBean.getVideoUrl()
        val name: String? = nativeLocalBean.getUrl()
        val findImageView: ImageView? = findImageView(nativeLocalBean.getMId())
        ImageViewerHelper.ImageInfo(
          id = localId, msgId = or,
          fromContent = str, imageTimeStr = time,
          mediaType = 1, thumbnailUrl = name, filePath = imgUrl,
          bigUrl = bigUrl, imageView = findImageView, msgType = nativeLocalBean.getMMsgType(), fileName = nativeLocalBean.fileName,
          fileType = nativeLocalBean.fileType, isShowDel = nativeLocalBean.isShowDel(), isLock = nativeLocalBean.getIsLock(),
          expireTime = nativeLocalBean.expireTime, size = nativeLocalBean.size
        )
      }
      MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.STICKY.typeCode -> {
        val localId: String = jumpToMessageIdName(nativeLocalBean.getMId() ?: "")
        val or: String = jumpToMessageIdName(nativeLocalBean.getMId() ?: "")
        val str: String = if (!TextUtils.isEmpty(nativeLocalBean.getmMImgFrom())) getString(R.string.chat_source_from, nativeLocalBean.getmMImgFrom()) else ""
        val time: String? = nativeLocalBean.mImgTime
        val imgUrl: String? = nativeLocalBean.getUrl()?.takeIf { !it.startsWith("http", true) }
        val bigUrl: String? = nativeLocalBean.getUrl()
        val name: String? = nativeLocalBean.getUrl()
        val findImageView: ImageView? = findImageView(nativeLocalBean.getMId())
        ImageViewerHelper.ImageInfo(
          id = localId, msgId = or,
          fromContent = str, imageTimeStr = time,
          mediaType = 0, thumbnailUrl = name, filePath = imgUrl,
          bigUrl = bigUrl, imageView = findImageView, msgType = nativeLocalBean.getMMsgType(), fileName = nativeLocalBean.fileName,
          fileType = nativeLocalBean.fileType, isShowDel = nativeLocalBean.isShowDel(), isLock = nativeLocalBean.getIsLock(),
          expireTime = nativeLocalBean.expireTime, size = nativeLocalBean.size
        )
      }
      else -> null
    }
  }

  /**
   * 提取文件名
   */
  private fun jumpToMessageIdName(url: String): String {
    // A value that starts with http and ends in /abc.jpg returns abc.jpg; any other value comes
    // back unchanged.
    if (url.startsWith("http")) {
      val lastIndex = url.lastIndexOf("/")
      if (lastIndex > -1) {
        return url.substring(lastIndex + 1, url.length)
      }
    }
    return url
  }

  /**
   * Each cacheType reads a different cache of thumbnail views, keyed by the same id the chosen
   * list used when caching; a null id is looked up as an empty string.
   */
  private fun findImageView(localId: String?) = when (cacheType) {
    0 -> ChatAdapterHelper.getImageView(localId ?: "")
    1 -> ChatPreviewMoreActivity.getImageView(localId ?: "")
    2 -> ChatMessageHelper.getImageView(localId ?: "")
    3 -> ChatMsgModule.INSTANCE.getUnionImageView(localId ?: "")
    else -> null
  }

  // ================================================更多项公用Dialog==================================================

  private fun jumpToMessage(receiverId: String?, msgId: String?) {
    // In a third-party AI channel, a session with no stored id shows a toast and stops. A
    // different session logs a switch event and waits 300 ms before the jump event; otherwise the
    // jump is logged at once. The screen finishes after the jump event either way.
    val delay =
      if (ChannelTypeEnum.isThirdAi(App.chatInfoData?.channelType)
        && DBThirdPartChatManager.getThirdSessionBtId(receiverId) == null) {
        showToast(R.string.toast_jump_failure_by_deleted)
        return
      } else if (ChannelTypeEnum.isThirdAi(App.chatInfoData?.channelType) && App.chatInfoData?.relatedId != receiverId) {
        EventTracker.logCodeWithMessage(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, receiverId);
        300L
      } else 0L
    galleryViewer?.postDelayed({
      DBMessage().apply {
        this.msgId = msgId
      }.apply { EventTracker.logCodeWithMessage(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, this) }
      finish()
    }, delay)

  }

  /**
   * History, piece and thread messages add their own inner list; other types add the extend list
   * plus the lists of every message parsed from piecesJSON. A missing message or an empty result
   * finishes the screen.
   */
  @SuppressLint("LongLogTag")
  private fun loadCombinedMessages() {
    val message = DBManager.getMessageByMsgId(combineMsgId ?: "") ?: run {
      finish()
      return@loadCombinedMessages
    }

    if (message.type == MessageTypeEnum.CHAT_HISTORY.typeCode
            || message.type == MessageTypeEnum.PIECE.typeCode
            || message.type == MessageTypeEnum.THREAD.typeCode) {
      var index = 0
      message.msgList.forEach { item ->
        index++
        addInnerMessage(item!!)
      }

    } else {
      message.extend?.msgList?.forEach {
        addInnerMessage(it!!)
      }

      if (!message.extend?.piecesJSON.isNullOrBlank()) {
        // A stored text of null, in any case, is treated as absent.
        if (message.extend?.piecesJSON?.equals("null", true) == false) {
          val list = JSONArray(message.extend?.piecesJSON)
          for (i in 0 until list.length()) {
            DBMessage(list.optJSONObject(i)).msgList.forEach {
              addInnerMessage(it!!)
            }
          }
        }
      }
    }

    message.extend?.takeIf {
      !it.attachmentListJSON.isNullOrBlank() && it.attachmentListJSON?.equals("null", true) == false
    }?.let {
      sGson.fromJson<List<String>>(it.attachmentListJSON, object : TypeToken<List<String>>() {}.type)?.also { imgPaths ->
        var index = if (!it.content.isNullOrEmpty()) 1 else 0
        // Each attachment path becomes a picture message with id msgId plus index, starting at 1
        // when there is content; for example, msgId m with content and two paths gives m1 and m2.
        messageList.addAll(imgPaths.map {
          DBMessage().apply {
            localId = "${message.msgId}$index"
            msgId = "${message.msgId}$index"
            index++
            type = MessageTypeEnum.PICTURE.typeCode

            file = FileInfo().apply {
              source = it
              thumbnail = it
            }
          }
        }.toMutableList())
      }
    }

    if (messageList.isEmpty()) {
      finish()
      return
    }

    showImages(buildImageInfoList())
  }

  /**
   * Only video, picture and sticky inner messages are kept; they are converted with toMessage.
   */
  private fun addInnerMessage(item: DBMessageInner) {
    when(item.type) {
      MessageTypeEnum.VIDEO.typeCode, MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.STICKY.typeCode -> {
        val msg: DBMessage = item.toMessage()
        msg.localId
        msg.msgId
        messageList.add(msg)
      }
    }
  }

  // ========================================================下载服务=========================================================

  private fun downloadImage(imgInfo: DraggableImageInfo) {
    // Items marked as failed, or a missing network, only show the failed state. Otherwise, while
    // the item is not already in progress, the target path comes from the id or the file name; a
    // missing file starts a task with progress 1, and an existing file completes at once.
    if (!DBManager.isExistMsgDownFailed(imgInfo.id) && RxNetTool.isNetworkAvailable(App.appContext)) {
      if (imgInfo.isProgressing) return
      imgInfo.isProgressing = true
      imgInfo.bigUrl
      val fileName = if (!imgInfo.fileName.isNullOrEmpty()) {
        imgInfo.fileName
      } else {
        EditorWebUtil.getUrlById(imgInfo.bigUrl ?: "")
      }
      val key = if (!TextUtils.isEmpty(imgInfo.id)) imgInfo.id else fileName
      val path = getLocalFilePathForMessage(key,
        imgInfo.msgType ?: MessageTypeEnum.PICTURE.typeCode,
        imgInfo.fileType, fileName, imgInfo.sessionId)
      val file = File(path)
      if (!file.exists()) {
        galleryViewer?.freshProgress(imgInfo.id, 1f)
        DownloadTaskManager.INSTANCE.startTask(imgInfo.bigUrl, imgInfo.id, file.parent, file.name, true,
          imgInfo.msgType != null)
        return
      }
      imgInfo.id?.let { onDownloadComplete(it, path) }
    } else {
      imgInfo.id?.let { galleryViewer?.freshDownFail(it) }
    }
  }

  /**
   * Videos get .mp4, a gif URL in any case keeps .gif, and anything else gets .jpg. URLs starting
   * with http are downloaded, and other values are copied as a local file.
   */
  private fun saveMedia(mediaType: Int, url: String, id: String) {
    val path = if (mediaType == 1) {
      ImageSaver.getSavePath(AppDirs.mediaSaveDir, "msg", id, suffix = ".mp4")
    } else {
      val suffix = if (getSuffix(url).equals("gif", true)) ".gif" else ".jpg"
      ImageSaver.getSavePath(AppDirs.mediaSaveDir, "msg", id, suffix = suffix)
    }
    if (url.startsWith("http")) {
      downloadToAlbum(url, File(path), id)
      return
    }
    ImageSaver.saveLocalFile(this, url, path, true)
  }

  /**
   * Returns after the network check toast when offline. A second request for the same URL while
   * the first runs is ignored; success triggers a media scan on an IO thread and a success toast.
   */
  private fun downloadToAlbum(url: String, file: File, id: String) {
    if (!isCheckNetworkToast()) return
    file.parentFile?.let {
      if (!it.exists()) it.mkdirs()
    }
    if (downloadingMap == null) {
      downloadingMap = LinkedHashMap()
    }
    if (downloadingMap?.containsKey(url) == true) return
    showLoadingDialogDefaults()
    downloadingMap?.put(url, "1")
    downloadIds.add(id)
    DownloadTaskManager.INSTANCE.startTaskByHigh(url, id, file.parent, file.name, object : DownloadListener2() {
      override fun onComplete(key: String, isSuccess: Boolean, cause: EndCause, exception: Exception?, file: File?) {
        if (isFinishing) return
        dismissLoadingDialog()
        downloadingMap?.remove(url)
        if (isSuccess) {
          runIOThread {
            // 通知图库更新
            file?.let {
              MediaScannerConnection.scanFile(this@ChatBrowserImagesActivity, arrayOf(it.absolutePath), null, null)
            }
          }
          showToast(R.string.toast_save_success)
          return
        }
        showToast(R.string.toast_save_failed)
      }
    })
  }

  /**
   * Refreshes the item with its local path and starts the video at once when that item is on
   * screen and VoipModule reports no call.
   */
  private fun onDownloadComplete(id: String, path: String) {
    EventTracker.logCode(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
    galleryViewer?.freshComplete(id, path)
    val info = galleryViewer?.getItem(id)
    /**
     * 如果是视频且是当前显示项，在这里直接播放
     */
    if (galleryViewer?.currentId == id) {
      if (info != null && info.mediaType == 1) {
        if (!VoipModule.INSTANCE.isCalling(true)) {
          info.draggableImageView?.playVideo()
        }
      }
    }
  }

  /**
   * A failure marks the item as failed in the database only for an HttpException with code 400 or
   * higher while the network is up; for example, 404 or 500 is stored, but an offline error is
   * not.
   */
  private val downloadListener = object : DownloadListener {
    override fun onComplete(key: String, success: Boolean, cause: EndCause, e: Exception?, file: File?) {
      if (isFinishing) return
      if (success) {
        file?.path?.let { onDownloadComplete(key, it) }
      } else {
        if (e is HttpException && RxNetTool.isNetworkAvailable(App.appContext) && e.code() > 399) {
          val id = galleryViewer?.getItem(key)?.sessionId
          DBManager.saveMsgDownFailed(key, id)
        }
        galleryViewer?.freshDownFail(key)
      }
    }

    override fun onProgress(key: String, totalSize: Long, processSize: Long, progress: Int) {
      galleryViewer?.freshProgress(key, progress)
    }

    override fun onReady(key: String, totalSize: Long, processSize: Long, progress: Int) {
      galleryViewer?.freshProgress(key, progress)
    }

    override fun onStart(key: String) {
      // A task start shows the minimal progress value 1.
      galleryViewer?.freshProgress(key, 1f)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    galleryViewer?.onDestroy()
    // Only a single-item review list clears the ChatMessageHelper cache, the case openUrlPreview
    // creates.
    if (sourceType == 3 && reviewList?.size == 1) {
      ChatMessageHelper.clearCache()
    }

    downloadingMap?.clear()
    DownloadTaskManager.INSTANCE.removeListener(downloadListener)
    downloadIds.forEach {
      DownloadTaskManager.INSTANCE.removeListener(it)
    }
    reviewList?.clear()
    messageList.clear()
    galleryViewer = null
    downloadingMap = null
  }

  /**
   * Uses the same keys as the intent extras, so onCreate reads both sources the same way;
   * showEditBtn is recomputed rather than stored.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt("extras_position", position)
    outState.putString("extras_session_id", sessionId)
    outState.putString("extras_local_id", localId)
    outState.putInt("extras_source_type", sourceType)
    outState.putInt("extras_cache_type", cacheType)
    outState.putString("extras_combine_msg_id", combineMsgId)
    outState.putParcelableArrayList("extras_review_list", reviewList)
    outState.putBoolean("extras_is_hide_page", isHidePage)
    outState.putInt("extras_del_type", delType)
  }

  /**
   * Fields must be set before super.onCreate. The edit button appears only for source type 0 when
   * any secret room was created successfully and the contact is missing or is a group or single
   * chat.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      position = savedInstanceState.getInt("extras_position")
      localId = savedInstanceState.getString("extras_local_id")
      sessionId = savedInstanceState.getString("extras_session_id")
      sourceType = savedInstanceState.getInt("extras_source_type")
      cacheType = savedInstanceState.getInt("extras_cache_type")
      combineMsgId = savedInstanceState.getString("extras_combine_msg_id")
      reviewList = savedInstanceState.getParcelableArrayList("extras_review_list")
      isHidePage = savedInstanceState.getBoolean("extras_is_hide_page")
      delType = savedInstanceState.getInt("extras_del_type")
    } else{
      position = intent.getIntExtra("extras_position", 0)
      localId = intent.getStringExtra("extras_local_id")
      sessionId = intent.getStringExtra("extras_session_id")
      sourceType = intent.getIntExtra("extras_source_type", 0)
      cacheType = intent.getIntExtra("extras_cache_type", 0)
      combineMsgId = intent.getStringExtra("extras_combine_msg_id")
      reviewList = intent.getParcelableArrayListExtra("extras_review_list")
      isHidePage = intent.getBooleanExtra("extras_is_hide_page", false)
      delType = intent.getIntExtra("extras_del_type", 0)
    }

    val contact: DBContact? = DBManager.getDBContactById(sessionId);
    val secretRoom: DBSecretRoom? = DBSecretChatManager.getDBSecretRoomBySessionId(sessionId)
    val isSecretNotCreateSucceed = secretRoom != null && !secretRoom.isCreateSuccess
    showEditBtn = sourceType == 0 && !isSecretNotCreateSucceed && (null == contact
        || contact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        || contact.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)

    super.onCreate(savedInstanceState)
  }

  override fun onPause() {
    super.onPause()
    galleryViewer?.onPause()
  }

  override fun onResume() {
    super.onResume()
    pendingMsgId = null
    galleryViewer?.onResume()
  }

  /**
   * When closeWithAnimator returns false the default back handling runs; with no viewer, back does
   * nothing.
   */
  override fun onBackPressed() {
    if (galleryViewer != null) { // 如果viewer本身没有做out动画，则执行默认动作
      if (!galleryViewer!!.closeWithAnimator()) {
        super.onBackPressed()
      }
    }
  }

  /**
   * Handles the editor's request code 610. Each edited file is copied to a new local picture path
   * and sent as a picture message, and the screen then closes; a failed copy shows a toast.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK && requestCode == 610) {
      // 图片编辑结果回调
      showLoadingDialogDefaults()
      val selectList = PictureSelector.obtainMultipleResult(data)!!
      for (i in selectList.indices) {
        val localMedia = selectList[i]
        Logger.d(TAG, "文件地址" + localMedia.path)
        val type = App.chatInfoData?.channelType
        val isThird = ChannelTypeEnum.isThirdChannel(type)
        val isThread = true == App.chatInfoData?.isThreadRoom
        // A third-party AI chat sends as a single chat, a third-party chat outside a thread uses
        // its target session type, and the rest use the chat's own type; a null result also falls
        // back to single chat.
        var taskType = if (ChannelTypeEnum.isThirdAi(type)) {
          TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode;
        } else if (isThird && !isThread) {
          App.chatInfoData?.targetThirdSessionType
        } else {
          App.chatInfoData?.taskTypeEnum?.taskTypeCode;
        } ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode

        val aiChatId = if (ChannelTypeEnum.isThirdAi(type)) {
          ChatMsgModule.INSTANCE.getThirdAiCurrentSessionId(type!!)
        } else if (isThird && !isThread) {
          App.chatInfoData?.targetThirdSessionId
        } else {
          App.chatInfoData?.relatedId
        }

        val params = mutableMapOf<String, Any?>()
        val localId = WebSocketUtil.generateLocalId()
        params["localId"] = localId
        params["msgType"] = MessageTypeEnum.PICTURE.typeCode
        val currPath = localMedia.path
        val fileName = getLocalPictureName(localId, PictureSharpnessEnum.ORIGINAL)
        val fileSuffix = getSuffix(fileName)
        val sessionFolderName = when {
          isThird -> DBThirdPartChatManager.getThirdChatCacheFolderName(type)
          else -> sessionId
        }
        val picTargetPath = getLocalPicturePath(
                localId, PictureSharpnessEnum.ORIGINAL,
          fileSuffix, sessionFolderName)
        if (RxFileTool.isFileExists(currPath) && RxFileTool.copy(currPath, picTargetPath)) {
          val file = File(picTargetPath)
          params["file"] = picTargetPath
          params["size"] = file.length()
          params["name"] = fileName
          params["type"] = fileSuffix
          ImageLoader.getSize(this, file, localMedia.width, localMedia.height) { width, height ->
            val w = width.toInt()
            val h = height.toInt()
            if (w > 0 && h > 0) {
              params["width"] = w
              params["height"] = h
            }
            // With no target session id, nothing is sent.
            aiChatId?: return@getSize
            WebSocketUtil.sendFileMessage(params, aiChatId, taskType,
                    channelType = if (isThird) type else null,
                    threadId = if (isThread) App.chatInfoData?.threadId else null,
                    isThread = isThread)
            dismissLoadingDialog()
            EventTracker.logCode(ActionEvent.EventCode.CODE_CHAT_EXCEPT_FINISH)
            EventTracker.logCode(ActionEvent.EventCode.CODE_SCROLL_TO_BOTTOM)
            finish()
          }
        } else {
          dismissLoadingDialog()
          showToast(R.string.toast_send_failed_to)
        }
      }
    }
  }

  /**
   * Runs on the main thread. A media refresh reloads the list, and an except-finish event closes
   * the screen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun actionEvent(event: ActionEvent) {
    when (event.eventType) {
      ActionEvent.EventCode.CODE_CHAT_MEDIA_MORE_FRESH -> {
        initData()
      }
      ActionEvent.EventCode.CODE_CHAT_EXCEPT_FINISH -> {
        finish()
      }
      ActionEvent.EventCode.CODE_FRESH_MSG_IS_RECALL -> {
        val info = event.info
        if (info != null && !isDestroyed) {
          val message = info as DBMessage
          // A recalled message that matches the one being edited closes the screen, one that
          // matches the displayed item asks first, and any other only refreshes its page.
          if (message.msgId == pendingMsgId) {
            finish()
          } else if (message.msgId == galleryViewer?.currentMsgId) {
            galleryViewer?.rootView?.let { rootView ->
              PopupDialog(this@ChatBrowserImagesActivity, rootView).show(
                getString(R.string.chatc_ask_for_verification_message_hasbeen_recalled),
                okBtnText = getString(R.string.common_btn_ok), cancelBtnText = null, isBackgroundOut = false,
                okClick = {
                  finish()
                })
            }
          } else {
            message.msgId?.let { galleryViewer?.refreshMediaAdapterByMsgId(it) }
          }
        }
      }
    }
  }

  private val mInputSecurityKeyCheckLockDialog by lazy {
    InputSecurityKeyDialog(this)
  }

  /**
   * Starts transparent; the SystemBarStyle getter and setter below read and write this value.
   */
  private var statusBarColorValue: Int = ContextCompat.getColor(App.appContext, R.color.transparent)
  private val mFriendCardDialog by lazy { FriendCardDialog(this) }
  /**
   * Created on first use by the more menu, and galleryViewer must not be null then.
   */
  private val moreMenuDialog by lazy { MediaMenuPreviewPopup(this, galleryViewer!!) }

  val mSelectChatsDialog by lazy {
    SelectChatsDialog(this)
      .apply {
        setOnForwardListener(ForwardSuccessListener())
      }
  }

  /**
   * Contact cards also carry the card name as content; the extend id and card user id are copied
   * for every message.
   */
  private fun forwardMessage(msg: DBMessage) {
    val bean = buildForwardBean(msg).apply {
      if (!selectMsgList.contains(msg)) selectMsgList.add(msg)
      if (ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD == forwardContentTypeEnum) {
        content = msg.card?.fullName
      }

      id = msg.extend?.id
      userId = msg.card?.userId
    }
    mSelectChatsDialog.showSelectChats(bean, false, getString(R.string.common_btn_next), true) {

    }
  }

  private val mRequestPermissionDialog by lazy { NotifyRequestDialog(this) }

  override fun getStatusBarColor() = statusBarColorValue

  override fun setStatusBarColor(statusBarColor: Int) {
    statusBarColorValue = statusBarColor
  }

  /**
   * A plain bar view is returned only when isShowTouchBar is true, with its height taken from
   * GlobalStatusHelper.
   */
  @SuppressLint("ResourceAsColor")
  override fun getFullScreenTopBarView(): View? {
    if (isShowTouchBar()) {
      val view = View(this)
      view.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this)
      )
      view.setBackgroundColor(getShowStatusBarColor())
      return view
    }
    return null
  }

  /**
   * These overrides call the FullScreenBar or SystemBarStyle version through a qualified super.
   */
  override fun hideNavigationBar(activity: Activity) {
    super<FullScreenBar>.hideNavigationBar(activity)
  }

  override fun setContentViewPadding() {
    super<FullScreenBar>.setContentViewPadding()
  }

  override fun setNavBarColorRes(colorRes: Int) {
    super<SystemBarStyle>.setNavBarColorRes(colorRes)
  }

  override fun getNavBarColorRes() = super<SystemBarStyle>.getNavBarColorRes()
}
