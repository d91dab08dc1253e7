/*
 * Routes an app launch to the right first screen and then closes itself without a transition.
 * afterCreate reads the intent's link and any tapped-notification push into fields. A signed-in
 * launch with no link, while other activities are open, either just closes or forwards its extras
 * to the chat list; every other launch goes through startAction. startAction waits while
 * App.sIsForeground is false, setting mPendingStart so that onResume retries. It then opens the
 * chat list or the welcome screen depending on the access token, runs any link through
 * SchemaRouter, and finishes.
 */
package com.dorridor.npc.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.entity.push.FCMPushResp
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.login.WelcomeMiroMindActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimerManager
import app.binding.LaunchActivityBinding
import app.base.ActivityCallbacks
import app.base.ActivityHook
import app.base.FullScreenBar

class LaunchActivity : BaseActivityBinding<LaunchActivityBinding>(), FullScreenBar,
  ActivityCallbacks, ActivityHook {
  private val logTag = "MyLaunchActivity"
  object LaunchConfig {
    var TAG: String = LaunchConfig::class.java.simpleName

    const val MODE_FOUR = 4
    const val MODE_FIVE = 5

  }

  private var mPendingStart = false
  private var mSchemaUri: String? = null
  private var mPushResponse: FCMPushResp? = null
  private var mSavedState: Bundle? = null
  private var isHasSchemaUriAction = false
  private var mSplashScreen: SplashScreen? = null
  private val enabled = true
  /**
   * A launch link that SchemaRouter recognises as a chat-list link opens the chat list from that
   * link alone, without the push bundle; any other link, or none, opens it with the push bundle.
   */
  private fun openChatList() {
    if (intent?.data != null) {
      if (SchemaRouter.isChatListUri(intent?.data?.toString() ?: "")) {
        ChatListActivity.IntentHelper.startChatList(
          this, isFromExternalSchemaLink = true,
          schemaLinkUri = intent?.data?.toString()
        )
        return
      }
    }
    // The bundle holds the tapped notification's push, when there is one.
    ChatListActivity.IntentHelper.startChatList(
      context = this,
      bundle = buildPushBundle()
    )
  }
  /**
   * Gives an empty bundle when no push was read, so the chat list always receives a non-null
   * bundle.
   */
  private fun buildPushBundle(): Bundle = Bundle().apply {
    mPushResponse?.let { this.putSerializable("data", it) }
  }

  override fun initBinding() {
    // An intent that only brought an existing task to the front finishes this screen, but the
    // binding is still inflated so creation can go on.
    if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
      finish()
    }
    binding = LaunchActivityBinding.inflate(layoutInflater)
  }
  private fun startAction() {
    if (isFinishing || isDestroyed) {
      return
    }
    Logger.log(logTag, "startAction")
    // In the background the start is deferred, not dropped: onResume calls this method again
    // because mPendingStart is now set.
    if (!App.sIsForeground) {
      mPendingStart = true
      return
    }
    if (AccountManager.getInstance().hasAccessToken()) {
      openChatList()
    } else {
      WelcomeMiroMindActivity.IntentHelper.start(this)
    }

    // The link runs after the next screen has been started, so whatever it opens lands above the
    // chat list or welcome screen; a blank link does nothing.
    if (!mSchemaUri.isNullOrBlank()) {
      SchemaRouter.parseAndExecSchemaUri(mSchemaUri!!)
    }
    finish()
  }
  override fun afterCreate() {
    val time = System.currentTimeMillis()
    // A count above 1 means other activities are already open beneath this launch.
    val activityCount = RxActivityTool.getActivityStack()?.size ?: 0
    val data = intent?.data?.toString() ?: ""
    mSchemaUri = data
    // A tapped notification carries its push under "notify_data" (PushNotifier).
    mPushResponse = intent?.getSerializableExtra("notify_data") as? FCMPushResp
    // A bare relaunch of a signed-in, running app, with no extras and no link, simply closes and
    // leaves the current screen as it is.
    if (activityCount > 1 && AccountManager.getInstance().hasAccessToken() && intent.extras == null && data.isEmpty()) {
      finish()
      overridePendingTransition(0,0)
      Logger.log(logTag," finish LaunchActivity finish activityCount:$activityCount runTime:${System.currentTimeMillis() - time}ms")
      return
    }
    Logger.log(logTag,"activityStack:$activityCount mParseAndExecSchemaUriAction:$isHasSchemaUriAction")
    // Other activities exist and a signed-in launch carries no link, so hand any launch extras to
    // the chat list under "chat_c_bundle"; a link, or no account, goes through startAction.
    if (activityCount > 1 && data.isEmpty() && AccountManager.getInstance().hasAccessToken()) {
        // Reached only with extras present, since the bare case returned above.
        val intent = Intent(this, ChatListActivity::class.java)
        if (getIntent().getExtras() != null) {
          intent.putExtra("chat_c_bundle", getIntent().getExtras())
        }
        startActivity(intent)

      // 直接结束当前的Activity
      finish()
      overridePendingTransition(0,0)
    } else {
      startAction()
    }
  }
  override fun getFullScreenTopBarView(): View? {
    return super.getFullScreenTopBarView()
  }
  override fun setNavBarColorRes(value: Int) {
    super.setNavBarColorRes(value)
  }
  override fun setStatusBarColor(value: Int) {
    super.setStatusBarColor(value)
  }
  override fun hideNavigationBar(activity: Activity) {
    super.hideNavigationBar(activity)
  }
  override fun setContentViewPadding() {
    super.setContentViewPadding()
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    // installSplashScreen runs before super.onCreate, as the splash screen library requires; the
    // exit listener only paints the splash view white.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      mSplashScreen = installSplashScreen() // 安装并获取控制器
      mSplashScreen?.setOnExitAnimationListener { splashScreenViewProvider: SplashScreenViewProvider ->
        //自己处理动画表现
        val view = splashScreenViewProvider.view
        view.setBackgroundColor(Color.WHITE)
      }


    }

    mSavedState = savedInstanceState
    super.onCreate(savedInstanceState)
    setLightStatusBar(this, true)
    window?.run {
      statusBarColor = Color.WHITE
      navigationBarColor = Color.WHITE
      setBackgroundDrawableResource(android.R.color.white)
      decorView.setBackgroundColor(Color.WHITE)
    }
    binding!!.root.setBackgroundColor(Color.WHITE)
  }
  override fun onDestroy() {
    super.onDestroy()
    // Both keys must match the ones used when the timer and the download listener were registered;
    // LaunchConfig.TAG evaluates to "LaunchConfig".
    TimerManager.cancel("LaunchActivity_actionStart")
    DownloadTaskManager.INSTANCE.removeListener(LaunchConfig.TAG)
  }
  override fun onResume() {
    super.onResume()
    if (mPendingStart) {
      startAction()
    }
  }
  override fun finish() {
    // Every finish, including those in afterCreate and startAction, turns off the closing
    // animation here.
    super.finish()
    overridePendingTransition(0,0)
  }
}
