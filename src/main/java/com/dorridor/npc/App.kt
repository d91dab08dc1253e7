/*
 * Sets up the process-wide application object. It attaches a language-adjusted context, moves
 * per-account settings from SharedPreferences and Realm into MMKV, and runs one-off upgrade steps
 * keyed on the stored version code. Only in the main process does it then open the database and
 * start SDKs. It counts started activities through its own lifecycle callbacks to decide
 * foreground state, and entering the foreground while signed in starts a sync, a socket connect
 * and a version check. Main-thread EventBus subscribers react to network, socket, login, logout,
 * organization, forced-logout and push-token events.
 */
package com.dorridor.npc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.base.CombinedCallback
import app.chat.tasks.ChatRoomTaskManager
import app.language.LanguageUtils
import analytics.AgentTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.luck.picture.lib.PictureSelectUtils
import com.luck.picture.lib.tools.SPUtils
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxTool
import com.dorridor.npc.api.manager.TranslationAudioTaskManager
import com.dorridor.npc.api.manager.TranslationTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseApp
import com.dorridor.npc.common.view.event.PushRegisterEvent
import com.dorridor.npc.common.view.event.PushThroughEvent
import com.dorridor.npc.common.view.event.PushUtil
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSetting
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.db.util.DBUpdateManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.ForceLogoutData
import com.dorridor.npc.entity.TipsCountData
import com.dorridor.npc.enums.ForceLogoutReasonEnum
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.logout
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.im.helper.ChatTodoAcceptStatusHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.map.location.live.ShareLiveLocationHelper
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.receive.AppNetworkChangedReceiver
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.service.miro.MiroSSENotificationService
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.login.WelcomeMiroMindActivity
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import com.dorridor.npc.ui.mesetting.chat_setting.ChatSettingHelper
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.PushHelper
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.util.SnackBarUtilNew
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.websocket.WebSocketClient
import com.dorridor.npc.websocket.WebSocketUtil
import com.tencent.mmkv.MMKV
import push.PushType
import com.dorridor.npc.core.ClickGuard
import io.realm.Realm
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.SdkInitializer
import dorlador.DorlaDorCache

/**
 * 全局app
 */
class App : BaseApp(), Application.ActivityLifecycleCallbacks {

   private val TAG: String = "MyApp"

   /**
    * Static state read and written from across the app, plus many alias accessors that map onto
    * the same few fields.
    */
   companion object {
      /**
       * Assigned in attachBaseContext, then again in onCreate and onConfigurationChanged, so every
       * accessor below returns whichever language-wrapped context was set last. Being lateinit, it
       * throws if read before attachBaseContext has run with a non-null base.
       */
      @SuppressLint("StaticFieldLeak")
      lateinit var mContext: Context
      var sLastRecordTime: Long = 0
      /**
       * Null until an accepted forced-logout event copies its time here, just before logout is
       * called.
       */
      var sForceLogoutTime: Long? = null
      /**
       * While true, updateForegroundState leaves sIsForeground unchanged on a background reading,
       * and isInBackground returns false. It is cleared by the next foreground reading.
       */
      var sSkipForegroundCheck = false

      var sDebugMode = false
      /**
       * The chat currently open, or null. clearChatInfoData drops it together with its pending
       * enter-room task.
       */
      var sChatInfoData: ChatInfoData? = null

      var sAccountId: String? = null

      var sInitialized = false

      /**是否是刚安装上app */
      var sIsNewInstall = false

      /** 当前是否在应用前台**/
      var sIsForeground = false

      /** 当前应用是否是冷启动 **/
      var sIsColdStart = true

      /** 最近一次回到前台的时间 */
      var sForegroundTime: Long = 0
      /** When the process started (the App class loaded); the network sync waits a moment after it. */
      val launchTime: Long = System.currentTimeMillis()

      /**
       * 需要延时处理的scheme事件
       */
      var sPendingScheme: String? = null
      var sIsLoggingOut = false

      /**
       * True from class load until onCreate finishes the main-process setup. While it is true,
       * isInBackground returns false. In other processes onCreate returns before clearing it, so
       * it stays true there.
       */
      var sIsInitializing = true

      // 会话tips计数
      var sTipsCountData: TipsCountData = TipsCountData()

      // The fields above under the names their callers read and write them by.
      // The application context:
      @get:JvmName("appContextValue") val appContext: Context get() = mContext
      fun appContext(): Context = mContext
      fun getAppContext(): Context = mContext
      fun getContext(): Context = mContext
      @get:JvmName("contextValue") val context: Context get() = mContext
      val sContext: Context get() = mContext
      @get:JvmName("instanceValue") val instance: Context get() = mContext
      fun getInstance(): Context = mContext
      fun getApp(): Context = mContext
      // The open chat:
      @get:JvmName("chatInfoDataValue") @set:JvmName("chatInfoDataValue")
      var chatInfoData: ChatInfoData? get() = sChatInfoData; set(value) { sChatInfoData = value }
      fun getChatInfoData(): ChatInfoData? = sChatInfoData
      fun getData(): ChatInfoData? = sChatInfoData
      fun getChatInfo(): ChatInfoData? = sChatInfoData
      fun getCurrentChatInfo(): ChatInfoData? = sChatInfoData
      fun getCurrentDBMessage(): ChatInfoData? = sChatInfoData
      @get:JvmName("currentChatInfoValue") val currentChatInfo: ChatInfoData? get() = sChatInfoData
      fun currentChatInfo(): ChatInfoData? = sChatInfoData
      @get:JvmName("startTimeValue") val startTime: ChatInfoData? get() = sChatInfoData
      fun getStartTime(): ChatInfoData? = sChatInfoData
      // In the foreground (the callers log it as sIsForeground):
      val isNewInstall: Boolean get() = sIsForeground
      @get:JvmName("isForegroundValue") val isForeground: Boolean get() = sIsForeground
      fun isForeground(): Boolean = sIsForeground
      @get:JvmName("isInBackgroundValue") val isInBackground: Boolean get() = isInBackground()
      /**
       * Being signed in means holding an access token; the same check gates most of the work in
       * this class.
       */
      fun isLogin(): Boolean = AccountManager.getInstance().hasAccessToken()
      // Set before a picker, preview or settings screen opens, so returning is no foreground change:
      @set:JvmName("skipForegroundCheckValue")
      var skipForegroundCheck: Boolean get() = sSkipForegroundCheck; set(value) { sSkipForegroundCheck = value }
      fun setSkipForegroundCheck(value: Boolean) { sSkipForegroundCheck = value }
      var mPreviewShown: Boolean get() = sSkipForegroundCheck; set(value) { sSkipForegroundCheck = value }
      fun setChatInfoData(value: Boolean) { sSkipForegroundCheck = value }
      fun setForceLogoutTime(value: Boolean) { sSkipForegroundCheck = value }
      fun markForceLogout(value: Boolean) { sSkipForegroundCheck = value }
      fun setImagePreviewing(value: Boolean) { sSkipForegroundCheck = value }
      fun setInternalJump(value: Boolean) { sSkipForegroundCheck = value }
      fun setOpeningMediaBrowser(value: Boolean) { sSkipForegroundCheck = value }
      fun setSelectingFile(value: Boolean) { sSkipForegroundCheck = value }
      fun setLaunchingExternal(value: Boolean) { sSkipForegroundCheck = value }
      // The rest:
      fun setDebugMode(value: Boolean) { sDebugMode = value }
      var accountId: String? get() = sAccountId; set(value) { sAccountId = value }
      fun setInitialized(value: Boolean) { sInitialized = value }
      /**
       * A null argument counts as false.
       */
      fun setLoggingOut(value: Boolean?) { sIsLoggingOut = value == true }
      /**
       * This setter and setPendingAction both write the one field that handleSchemeEvent clears
       * and may set again.
       */
      fun setPendingSchemaLink(value: String?) { sPendingScheme = value }
      fun setPendingAction(value: String?) { sPendingScheme = value }
      val tipsCountData: TipsCountData get() = sTipsCountData
      fun getUnreadInfo(): TipsCountData = sTipsCountData
      /**
       * Reports whether VoipModule holds a call.
       */
      fun isFloatingShown(): Boolean = VoipModule.INSTANCE.isExistCall()
      fun getCacheRoot(): java.io.File = mContext.cacheDir

      /**
       * Runs 1000 ms after a CODE_SCHEMA_EXT_URI event. The pending scheme is cleared first and is
       * set again only when the top activity is InputSecurityKeyActivity, so there the link is
       * stored instead of routed. On any other BaseActivity the routing is posted to the decor
       * view. A non-String info or a top activity that is not a BaseActivity drops the event.
       */
      fun handleSchemeEvent(actionEvent: ActionEvent) {
         val params = actionEvent.info
         sPendingScheme = null
         val activity = RxActivityTool.currentActivity()

         if (activity is BaseActivity && params is String) {
            if (activity is InputSecurityKeyActivity) {
               sPendingScheme = params.toString()
            } else {
               // Posting runs the routing on the view's message queue, after the work the activity
               // is doing now.
               activity.window.decorView.post {
                  dispatchSchemeInfo(activity, params)
               }
            }
         }
      }

      fun dispatchSchemeInfo(activity: Activity, info: Any) {
         // The cast throws for an activity that is not a BaseActivity; handleSchemeEvent only
         // passes BaseActivity instances.
         SchemaRouter.handleScheme(activity as BaseActivity, info.toString())
      }

      fun removeRealmDefaultConfiguration() {
         // Clears the default configuration that Realm.getDefaultInstance uses. Logout schedules
         // this, and the login handler calls DBManager.initDatabase again before touching the
         // database.
         Realm.removeDefaultConfiguration()
      }

      /**
       * Runs as the callback of the user-info refresh that a socket status event triggers. It acts
       * only if the socket reports connected, so a status update for a dropped connection does
       * nothing here. When connected, it tells the sync manager and both translation managers that
       * the socket is up.
       */
      fun onSocketReconnected() {
         if (WebSocketUtil.isConnected()) {

            SyncDataManager.INSTANCE.socketConnectOK()

            TranslationTaskManager.INSTANCE.checkSocketConnectedRecover()
            TranslationAudioTaskManager.INSTANCE.checkSocketConnectedRecover()

         }
      }

      /**
       * Callback of the user-info refresh started by CODE_NET_CONNECT_OK.
       */
      private fun onNetConnected() {
         SyncDataManager.INSTANCE.netConnectOK()
      }

      /**
       * Passed as the first callback to SharedPrefs.scheduleDelayed; it does nothing.
       */
      private fun noopAfterSync() {}

      fun syncUserAvatar() {
         // 更新用户头像
         SyncDataManager.INSTANCE.syncChatSession(source = "更新头像")
      }

      private fun noopAfterSchemeEvent() {}

      /**
       * Cancels the enter-room task of the chat being left, drops the chat, then 300 ms later asks
       * the message-sync manager to recheck its queue. With no chat open, the cancel is skipped
       * but the recheck is still scheduled.
       */
      fun clearChatInfoData() {
         if (sChatInfoData != null) {
            ChatRoomTaskManager.clearEnterRoomTask(sChatInfoData?.relatedId)
         }
         sChatInfoData = null
         SharedPrefs.scheduleDelayed("clearChatInfoData", 300, { doNothing() }, { checkSyncTaskQueue() }, TimeUnit.MILLISECONDS)
      }

      /**
       * Passed as the first callback to scheduleDelayed in clearChatInfoData; it does nothing.
       */
      private fun doNothing() {}

      private fun checkSyncTaskQueue() {
         SyncChatMsgTaskManager.INSTANCE.checkTaskQueue()
      }

      /**
       * 获取当前的Ctx
       */
      fun getCurrentContext(): Context = RxActivityTool.currentActivity() ?: mContext

      /**
       * Background means not in the foreground while neither the skip flag nor initialization is
       * active. So during onCreate, and while the skip flag is set, this returns false even with
       * no started activity. Example: the last activity stops with the flag false, sIsForeground
       * becomes false, and this returns true.
       */
      fun isInBackground(): Boolean {
         return !sIsForeground && !sSkipForegroundCheck && !sIsInitializing
      }
   }

   /** The application context, as App.Instance.appContext. */
   object Instance { val appContext: Context get() = mContext }

   /**
    * Passes the cold-start flag to the sync manager. The login handler always passes true.
    */
   fun onAppForeground(coldStart: Boolean) {
      SyncDataManager.INSTANCE.appForeground(coldStart)
   }

   /**
    * Finishes each tracked activity that implements CombinedCallback. A null stack finishes
    * nothing. Both callers run it right after starting the chat list.
    */
   private fun finishMainActivities() {
      val stack = RxActivityTool.activityStack
      stack?.forEach {
         if (it is CombinedCallback) {
            it.finish()
         }
      }
   }

   /**
    * Wraps base with the chosen language before the superclass stores it, so resources read
    * through the application use that locale. A null base skips super.attachBaseContext entirely
    * and leaves mContext unassigned.
    */
   override fun attachBaseContext(base: Context?) {
      val startTime = System.currentTimeMillis()
      base?.let {
         mContext = LanguageUtils.applyLanguage(it, "App attachBaseContext")
         super.attachBaseContext(mContext)
      }
      val runTime = System.currentTimeMillis() - startTime
      Logger.info(TAG, "Application onCreate attachBaseContext runTime:${runTime}")
   }

   /**
    * 获取当前运行的进程名
    */
   private fun getCurrentProcessName(context: Context): String? {
      // Looks for this pid in the running-process list. It returns null when the service is
      // missing, the list is empty, or no entry matches, and onCreate then treats the process as
      // not the main one and stops early.
      val pid: Int = android.os.Process.myPid()
      var processName: String? = null
      val manager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
      manager?.let { am ->
         if (!am.runningAppProcesses.isNullOrEmpty()){
            for (process in am.runningAppProcesses) {
               if (process.pid == pid) {
                  processName = process.processName
                  break
               }
            }
         }
      }
      return processName
   }

   /**
    * Compares the stored version code with the installed one. A stored 0 marks a fresh install.
    * Each block runs once, for an upgrade from below its threshold, and the > 0 guard skips them
    * on a fresh install. The sticker block has no such guard, so it also runs on a first launch
    * that already holds a token. The installed code is saved afterwards, so later launches on the
    * same code skip every block, and a downgrade skips them all but still stores the lower code.
    * Example: stored 241000000 and installed 250900000 run the blocks for thresholds 241031001
    * through 250829001, but not the three earlier ones.
    */
   private fun checkVersionUpgrade() {

      /**
       * APP的版本号
       */
      val oldCurrentVersionCode = SharedPreferUtil.getInt(this, "app_current_version_CODE", 0);
      val currentVersionCode = RxAppTool.getAppVersionCode(this);
      if (oldCurrentVersionCode == 0) {
         sIsNewInstall = true
      }
      if (currentVersionCode > oldCurrentVersionCode) {
         Logger.info(TAG, "版本升级了");
         Logger.info(TAG, "currentVersionCode： $currentVersionCode");
         Logger.info(TAG, "oldVersionCode： $oldCurrentVersionCode");
         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 240607001) {
            Logger.error(TAG, "initAppUpdate ${AccountManager.getInstance().userId}")
            // The external cache deletion runs on an IO thread, so startup does not wait for it.
            runIOThread { CacheManager.deletePath(AppConfig.externalCacheDirPath) }
         }

         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 240709001) {
            DBAiAssistantManager.delAppAllLocalAskMeMsg()
         }

         // 投票功能
         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 240808001) {
            DBManager.addOrUpdateSetting("SETTING_VOTE_UPDATE_FRESH_DATA", "1");
         }

         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 241031001) {
            // Storing zero makes the avatar handler in actionEvent skip its session sync until a
            // later sync stores a non-zero time.
            SyncMsgKeyManager.saveSyncSessionUpdateTime(0)
         }

         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 241115001) {
            DBAiAssistantManager.updateDBSessionHideFlagForAi(false)
         }

         // 群成员同步记录
         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 241121001) {
            DBManager.removeSetting("GROUP_SYNC_MEMBER_PAGE_NUMBER")
            DBManager.removeSetting("group_sync_member_update_time")
         }

         // 清理聊天缓存
         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 241124001) {
            SparkFileHelper.clearChatCache()
         }

         // 通讯录更新记录
         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 250102001) {
            DBManager.removeSetting("contact_updatetime_20240709001")
            DBManager.removeSetting("CONTACT_UPDATE_NUM_20240709001")
            DBManager.removeSetting("contact_config_update_num")
            DBManager.removeSetting("contact_config_update_time")
         }

         if (oldCurrentVersionCode > 0 && oldCurrentVersionCode < 250626001) {
            SparkFileHelper.clearChatCache()
         }

         // 更新贴纸数据
         if (oldCurrentVersionCode < 250829001) {
            if (AccountManager.getInstance().hasAccessToken()) {
               DBManager.addOrUpdateSetting("SETTING_STICKER_IS_UPDATE_FRESH_DATA", "1");
            }
         }
      }
      //保存当前的版本号
      SharedPreferUtil.putInt(this, "app_current_version_CODE", currentVersionCode)
   }

   private fun initChatCore() {
      AgentTracker.Events.startAppsFlyer(this)
   }

   /**
    * Uses the emoji font bundled in the APK, so setup needs no download. It runs on the IO
    * coroutine started in onCreate.
    */
   private fun initEmojiCompat() {
      val config = BundledEmojiCompatConfig(this)
      EmojiCompat.init(config)
   }

   /**
    * When signed out, it sets a fixed placeholder id rather than clearing the id. It is called at
    * startup, login, logout and organization change.
    */
   private fun setFirebaseUserId() {
      val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
      firebaseAnalytics.setUserId(if (AccountManager.getInstance().hasAccessToken()) AccountManager.getInstance().userId else "logout_firebase_id")
   }

   /**
    * Configures RxTool with its crash profile switched off.
    */
   private fun initCrashReport(context: Context) {
      RxTool.init(context).crashProfile().enabled(false).apply()
   }

   /**
    * Called after every activity start and stop. The first call consumes sIsColdStart, so only
    * that call can pass coldStart true, even if it fires nothing. Foreground means at least one
    * started activity, except a single one in picture-in-picture, which counts as background.
    * Example: a picker opens with the skip flag set, the count drops 1 to 0, and sIsForeground
    * stays true. On return the count goes 0 to 1, the flag clears, and since the state already
    * matches, no foreground work fires.
    */
   private fun updateForegroundState() {
      val coldStart = sIsColdStart
      if (coldStart) sIsColdStart = false
      var isFore = activityCount != 0
      // 画中画模式下算后台
      if (activityCount == 1 && VoipModule.INSTANCE.mIsInPictureInPictureMode) {
         isFore = false
      }
      // Clearing the flag here lets the comparison below apply a foreground reading on this same
      // call.
      if (isFore && sSkipForegroundCheck) {
         sSkipForegroundCheck = false
      }
      Logger.info(TAG, "mActivityCount:$activityCount,sIsForeground:$sIsForeground,isFore:$isFore")
      if (sIsForeground != isFore && !sSkipForegroundCheck) {
         sIsForeground = isFore
         if (sIsForeground) {
            sForegroundTime = System.currentTimeMillis()
            // Runs for any user on entering the foreground; the steps below also need an access
            // token.
            MiroSSENotificationService().cancelCompletionNotification(mContext)
            MiroRoomManager.getInstance().onAppForeground();

         }
         if (sIsForeground && AccountManager.getInstance().hasAccessToken()) {
            onAppForeground(coldStart)
            // a start already signed in opens the IM socket, as a login does (no-op while it is open)
            WebSocketClient.getInstance().connect()
            // 检查版本更新
            ApiRequestUtil.checkAppVersion();
         }
      }
   }

   /**
    * Order matters. MMKV.initialize precedes MMKVManager and migrateSpToMmkv, and these steps run
    * in every process because they come before the main-process check. Realm.init precedes the
    * DBManager calls and migrateDbSettings, which reads Realm. sIsInitializing is cleared before
    * the IO coroutine finishes, so SDK setup may still be running when isInBackground starts
    * reporting.
    */
   override fun onCreate() {
      super.onCreate()

      // Replaces the context set in attachBaseContext with a language-wrapped application context.
      mContext = LanguageUtils.applyLanguage(applicationContext, "App onCreate")


      MMKV.initialize(this)

      // 从 SharedPreferUtil 读取旧数据
      var savedAccountId = SharedPreferUtil.getStringFromDefaultPrefs(this, "accountId", "")
      // A non-empty id saved in the default prefs takes priority and is pushed into
      // AccountManager. Otherwise AccountManager's own id opens MMKV.
      if (savedAccountId.isNotEmpty()) {
         AccountManager.getInstance().mmkvId = savedAccountId
      } else {
         savedAccountId = AccountManager.getInstance().mmkvId
      }
// 🔹 直接初始化 MMKV
      MMKVManager.init(this, savedAccountId)

// 🔹 直接执行数据迁移
      migrateSpToMmkv()

      // Resets the picture selector's stored user selection on every process start.
      SPUtils.getInstance().put(PictureSelectUtils.SP_EAD_MEDIA_VISUAL_USER_SELECTED, "")

      val processName = getCurrentProcessName(this)

      Logger.info(TAG, "Application onCreate :$processName ")

      // 只在主进程中继续初始化
      if (!processName.equals(RxAppTool.getAppPackageName(this))) {
         return
      }
      Logger.info(TAG, "Application onCreate start $processName ")

      initCrashReport(mContext)

      val startTime = System.currentTimeMillis()

      // 设置默认数据库配置
      Realm.init(this)
      DBManager.initDefaultDatabaseTemporary()
      DBManager.initDatabase()
      AccountManager.getInstance().initAccount()
      // Runs after initAccount and returns at once when no access token is held.
      migrateDbSettings(this, processName ?: "")

      checkVersionUpgrade()

      // Runs after checkVersionUpgrade, so the settings that the upgrade blocks write are already
      // stored.
      DBUpdateManager.update()

      val runTime = System.currentTimeMillis() - startTime

      Logger.info(TAG, "Application onCreate initDatabase runTime:${runTime}ms")
      setFirebaseUserId()

      DBOrganizationManager.initIsShowJoinOrgDialog()

      EventTracker.ErrorCodeLogger.register(this)
      registerActivityLifecycleCallbacks(this)

      //初始化完整SDK
      CoroutineScope(Dispatchers.IO).launch {
         TimeFormatUtil.formatDate(System.currentTimeMillis());
         initEmojiCompat()
         ClickGuard.init(this@App, false)
         initChatCore()
         try {
            SdkInitializer.init(this@App)
         } catch (e: Exception) {
            e.printStackTrace()
         }
      }
      AppNetworkChangedReceiver.register(this)
      sIsInitializing = false
      Logger.info(TAG, "Application onCreate end runTime:${System.currentTimeMillis() - startTime}ms")

      ChatSettingHelper.init(this)

      EventTracker.init(this)
   }

   override fun onLowMemory() {
      super.onLowMemory()
   }

   override fun onTrimMemory(level: Int) {
      super.onTrimMemory(level)
   }

   override fun onTerminate() {
      super.onTerminate()
      unregisterActivityLifecycleCallbacks(this)
      EventTracker.ErrorCodeLogger.unregister(this)
   }

   /**
    * Number of activities started and not yet stopped. updateForegroundState reads it, and it is
    * clamped at zero on stop.
    */
   private var activityCount = 0
   override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      Logger.info(TAG, "onActivityCreated   $sIsForeground")
   }

   override fun onActivityStarted(activity: Activity) {
      // Counted before the state update, so the first start yields a count of 1.
      activityCount++
      updateForegroundState()
      Logger.info(TAG, "onActivityStarted activity:$activity  sIsForeground:$sIsForeground")

   }

   override fun onActivityResumed(activity: Activity) {
      Logger.info(TAG, "onActivityResumed   $sIsForeground")
   }

   override fun onActivityPaused(activity: Activity) {
      Logger.info(TAG, "onActivityPaused   $sIsForeground")
      // Each pause removes the top snackbar view.
      SnackBarUtilNew.removeTopView()

   }

   override fun onActivityStopped(activity: Activity) {
      // An unmatched stop cannot drive the count below zero.
      if (--activityCount < 0) {
         activityCount = 0
      }
      updateForegroundState()
      Logger.info(TAG, "onActivityStopped  activity:$activity sIsForeground:$sIsForeground")

   }

   override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
      Logger.info(TAG, "onActivitySaveInstanceState   $sIsForeground")
   }

   override fun onActivityDestroyed(activity: Activity) {
      Logger.info(TAG, "onActivityDestroyed   $sIsForeground")
   }

   override fun onConfigurationChanged(newConfig: Configuration) {
      super.onConfigurationChanged(newConfig)  // 必须调用父类方法
      // Re-wraps the application with the current language so mContext follows the new
      // configuration.
      mContext = LanguageUtils.applyLanguage(this, "App onConfigurationChanged")
   }
   /**
    * 导入 SP 数据到 MMKV，并确保只执行一次
    */
   private fun migrateSpToMmkv() {
      val mmkv = MMKVManager.getInstance()
      var migrationSpDone = mmkv.getBoolean("migration_done_sp_"+AccountManager.getInstance().accountId, false)
      Logger.info(TAG, "migrationSpDone:" + migrationSpDone+ "   accountId" + AccountManager.getInstance().accountId)

      if (!migrationSpDone){
         Logger.info(TAG, "执行Sp数据迁移")
         val sp: SharedPreferences =  mContext.getSharedPreferences("com.welranex.shared_preferences", Context.MODE_PRIVATE)
         val keys = sp.all
         if (keys.isNotEmpty()) {
            // Import first, then clear, so the data stays in SharedPreferences if the import
            // throws.
            MMKVManager.importFromSharedPreferences(sp)
            sp.edit().clear().apply()
         }
         mmkv.putBoolean("migration_done_sp_"+AccountManager.getInstance().accountId, true)
         Logger.info(TAG, "执行Sp数据迁移完成")

      }else{
         Logger.info(TAG, "SP数据迁移已完成，不重复执行")
      }
   }

   /**
    * Copies each DBSetting row's key and value into MMKV once per account, and only when signed
    * in. A caught failure is logged and the done flag is still set, so that account does not
    * attempt it again.
    */
   private fun migrateDbSettings(appContext: App, currentProcessName: String) {
      val mmkv = MMKVManager.getInstance()
      if (!AccountManager.getInstance().hasAccessToken()) {
         return
      }
      Logger.info(TAG, "DBSeting数据迁移登录了")
      if (!mmkv.getBoolean("migration_done_db_"+AccountManager.getInstance().accountId, false)){
         val dbStartTime = System.currentTimeMillis()
         Logger.info(TAG, "执行DBSetting数据迁移")
         try {
            // copyFromRealm detaches the rows before use closes the realm, so reading them
            // afterwards stays valid. A null realm leaves the list null, so nothing is copied but
            // the flag is still set.
            val dbSettings: List<DBSetting>? = getRealmInstance()?.use { realm ->
               realm.copyFromRealm(realm.query(DBSetting::class.java, false).findAll())
            }
            Logger.info(TAG, "DBSetting size: ${dbSettings?.size}")
            dbSettings?.forEach {
               Logger.info(TAG, "${it.key} : ${it.value}")
               mmkv.putString(it.key, it.value)
            }
         } catch (e: Exception) {
            Logger.error(TAG, "数据库迁移失败: ${e.message}")
         }
         mmkv.putBoolean("migration_done_db_"+AccountManager.getInstance().accountId, true)
         val dbRuntime = System.currentTimeMillis() - dbStartTime
         Logger.info(TAG, "执行DBSetting数据迁移完成：$dbRuntime" + "ms")
      }else{
         Logger.info(TAG, "数据库迁移已完成，不重复执行")
      }
   }

   /**
    * Delivered on the main thread and handed straight to PushHelper.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun action(event: PushThroughEvent) {
      Logger.info(TAG,"PushThroughEvent")
      PushHelper.handlePushThrough(event)
   }

   /**
    * Dispatches on eventType on the main thread; codes not listed are ignored.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun actionEvent(actionEvent: ActionEvent) {
      when (actionEvent.eventType) {
         // 网络已连接
         ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
            if (AccountManager.getInstance().hasAccessToken()) {
               PushHelper.initPush(this)
               // The sync manager hears about the network only after the user info is refreshed.
               AccountManager.getInstance().refreshUserInfo { onNetConnected() }
               ApiRequestUtil.checkAppVersion()
            }
         }
         // 网络连接失败
         ActionEvent.EventCode.CODE_NET_CONNECT_FAIL -> if (AccountManager.getInstance().hasAccessToken()) {
            SyncDataManager.INSTANCE.netConnectFail()
         }

         // 长连接已连接
         ActionEvent.EventCode.CODE_SOCKET_CONNECT_STATUS_UPDATED -> {
            // No token check here, unlike the network cases; onSocketReconnected checks the
            // connection itself.
            AccountManager.getInstance().refreshUserInfo { onSocketReconnected() }
         }

         ActionEvent.EventCode.CODE_CHAT_AUTO_RESEND_MSG -> {
            if (AccountManager.getInstance().hasAccessToken()) {
               // This resend code is answered by reconnecting the socket when a token is held.
               WebSocketClient.getInstance().reconnect()
            }
         }

         // 头像更新后同步会话
         ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR -> {
            // Only when sessions have been synced before, which is when the stored time is not
            // zero.
            if (SyncMsgKeyManager.getSyncSessionUpdateTime() != 0L) {
               // No TimeUnit is passed, so scheduleDelayed's default unit applies to the 2.
               SharedPrefs.scheduleDelayed("CODE_UPDATE_USER_AVATAR_UPDATE_SESSION", 2, { noopAfterSync() }, { syncUserAvatar() })
            }
         }
         // 延时处理scheme
         ActionEvent.EventCode.CODE_SCHEMA_EXT_URI -> {
            // Waits 1000 ms before handleSchemeEvent reads the current activity.
            SharedPrefs.scheduleDelayed("CODE_SCHEMA_EXT_URI", 1000, { noopAfterSchemeEvent() }, { handleSchemeEvent(actionEvent) }, TimeUnit.MILLISECONDS)
         }

         // 退出登录
         ActionEvent.EventCode.CODE_USER_DID_LOGOUT -> {
            // Logout tears down caches, payment info, trackers, database keys, audio, the socket,
            // any call, live location, read-aloud and sync tasks before clearSession. The Firebase
            // id is reset after clearSession.
            DorlaDorCache.instance.clearAll()
            GlobalPayManager.instance.clearVipInfo()
            AgentTracker.Events.noOpShutdown()
            DBManager.logoutRemoveKey()
            ChatTodoAcceptStatusHelper.INSTANCE.clear()
            ChatAudioPlayer.getInstance().stopPlayback();  //清楚播放器
            ChatAudioPlayer.getInstance().attachPlayer()

            WebSocketUtil.disconnectIfConnected()
            if (VoipModule.INSTANCE.isExistCall()) {
               // Ends any existing call before the session is cleared.
               VoipModule.INSTANCE.endCall(5)
            }

            // 结束实时位置共享
            ShareLiveLocationHelper.INSTANCE.release()
            // 停止文本朗读
            ChatMsgModule.INSTANCE.stopAllFlowText()
            SyncDataManager.INSTANCE.clearGlobalAllTask()
            MemoryCacheManager.getInstance().clear()
            SharedPreferUtil.clearKeepProperties()

            AccountManager.getInstance().clearSession()

            setFirebaseUserId()

            // A true Boolean info finishes every activity. Otherwise the top activity is replaced
            // by the welcome screen. With no current activity it returns early, and the Realm
            // removal below is skipped.
            if (actionEvent.info is Boolean && actionEvent.info as Boolean) {
               RxActivityTool.finishAllActivity()
            } else {
               val topActivity = getCurrentActivity() ?: return
               RxActivityTool.skipActivityAndFinishAll(topActivity, WelcomeMiroMindActivity::class.java)
            }
            // Cancelling the same key first means repeated logouts leave only one pending removal.
            SharedPrefs.cancel("removeRealmInstance")
            SharedPrefs.scheduleDelayed("removeRealmInstance", 2, { removeRealmDefaultConfiguration() })
         }

         // 登录成功
         ActionEvent.EventCode.CODE_USER_DID_LOGIN, ActionEvent.EventCode.CODE_USER_DID_REGISTER -> {
            DBManager.initDatabase()
            val currentProcessName = getCurrentProcessName(this)
            migrateDbSettings(this, currentProcessName ?: "")
            // 更新数据库
            DBUpdateManager.update()
            onAppForeground(true)
            WebSocketUtil.resetAll()
            ChatAudioPlayer.getInstance().onLoginSuccess()
            val topActivity = getCurrentActivity() ?: return
            ChatListActivity.IntentHelper
               .startChatList(
                  topActivity,
                  isFromRegist = actionEvent.eventType == ActionEvent.EventCode.CODE_USER_DID_REGISTER
               )
            finishMainActivities();
            setFirebaseUserId()
            AgentTracker.Events.notifyLoginComplete()
            EventTracker.trackLoginComplete()
            // Registration alone also records the signup default.
            if (ActionEvent.EventCode.CODE_USER_DID_REGISTER == actionEvent.eventType) {
               AgentTracker.Events.trackSignupDefaults("email")
            }
         }

         // Opens the chat list flagged as coming from registration, then finishes the other main
         // activities. Nothing happens without a current activity.
         ActionEvent.EventCode.CODE_ENTER_HOME -> {
            val topActivityNoAnalytic = getCurrentActivity() ?: return
            ChatListActivity.IntentHelper
               .startChatList(
                  topActivityNoAnalytic,
                  isFromRegist = true
               )
            finishMainActivities()
         }

         // 组织信息变更
         ActionEvent.EventCode.CODE_ORGANIZATION_CHANGED -> {
            Logger.info(TAG,
               "app中组织信息变更了 接受了通知111--->${System.currentTimeMillis()}组织ID${AccountManager.getInstance().organizationName}")
            setFirebaseUserId()
            PushHelper.initPush(this)
            Logger.info("SendInSelectChatsActivity", "app中组织信息变更了设置为被挡回了" + ChatLockUtil.isLocked())
            if (OrganizationManager.OrgSessionHolder.getInstance().isSwitchingOrg() == true) {
               return
            }
            if (actionEvent.info != false) {
               if (ChatLockUtil.isLocked() == true) {
                  Logger.info("SendInSelectChatsActivity", "app中组织信息变更了设置为true时被挡回了")
               } else {
                  val activity = RxActivityTool.currentActivity()
                  if (activity is ChatListActivity) {
                     Logger.info("SendInSelectChatsActivity", "app中组织信息变更了ChatListActivity跳转了1")
                     EventTracker.ErrorCodeLogger.trackErrorCode(ActionEvent.EventCode.CODE_CHAT_A_TO_HOME)
                  } else {
                     Logger.info("SendInSelectChatsActivity", "app中组织信息变更了ChatListActivity跳转了2")
                     val topActivity = getCurrentActivity() ?: return
                     ChatListActivity.IntentHelper
                        .startChatList(topActivity)
                  }
               }
            }
         }
      }
   }

   /**
    * 强制登出 共同回调数据
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun actionEvent(logoutData: ForceLogoutData) {
      // Only these three reasons log out. The event's time is stored first, so it is set before
      // logout runs.
      if (logoutData.reason == ForceLogoutReasonEnum.LOGIN_OTHER_PHONE.reason ||
         logoutData.reason == ForceLogoutReasonEnum.LOGOUT_FORCED_OFFLINE.reason ||
         logoutData.reason == ForceLogoutReasonEnum.LOGOUT_RESET_PWD_PHONE.reason
      ) {
         sForceLogoutTime = logoutData.forceLogoutTime
         logout(scene = ForceLogoutReasonEnum.getForceLogoutReasonEnum(logoutData.reason).desc)
      }
   }

   /**
    * 推送token 回调数据
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun actionEvent(event: PushRegisterEvent) {

      // Only the HMS token type is registered here. A null or blank token is logged and dropped.
      if (event.pushType == PushUtil.HMS_PUSH) { // HMS TOKEN
         if (event.token.isNullOrBlank()) {
            Logger.error(TAG, "HMS Token is null or empty.")
            return
         }
         event.token?.let { token ->
            ApiRequestUtil.registerPushToken(token, PushType.HUAWEI, source = "App actionEvent")
         }
      }
   }
}
