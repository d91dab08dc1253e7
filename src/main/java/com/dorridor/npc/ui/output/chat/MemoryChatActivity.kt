/*
 * Hosts a chat screen for one room. The room id arrives as the "roomId" Intent extra, is kept in
 * roomId and is handed to a MiroChatFragment placed in the container view. ChatLauncher.start
 * builds that Intent, and when both the room id and the message id are non-blank it first
 * registers the target message with MiroChatFragment. After creation the content view is padded by
 * the top and bottom system insets, and the title bar's back action finishes the activity. The
 * status-bar colour is held in a field, while the other FullScreenBar members forward to the
 * interface defaults.
 */
package com.dorridor.npc.ui.output.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.extension.addMainFragment
import com.dorridor.npc.extension.findMainFragment
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.ui.output.weight.BlurPopView
import app.binding.ActivityMemoryChatBinding
import navbar.NavBarHelper
import app.base.FullScreenBar

open class MemoryChatActivity: BaseActivityBinding<ActivityMemoryChatBinding>(), FullScreenBar {

    private var roomId:String? = null

    private val TAG = "MyMemoryChatActivity"

    companion object {
        /**
         * Clears blurContainer before adding, so the container holds only this BlurPopView at
         * match-parent size; because it runs from the lazy popView, this happens at most once per
         * activity instance.
         */
        private fun createBlurPopView(activity: MemoryChatActivity): BlurPopView {
            return BlurPopView(activity).also {
                activity.binding!!.blurContainer.removeAllViews()
                activity.binding!!.blurContainer.addView(
                    it,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    object ChatLauncher {
        fun start(context: Context, roomId:String? = null, msgId: String? = null) {
            val intent = Intent(context, MemoryChatActivity::class.java)
            // The target message is set only when both ids are non-blank, but roomId is put into
            // the extra even when it is null or blank.
            if (!roomId.isNullOrBlank() && !msgId.isNullOrBlank()) {
                MiroChatFragment.setTargetMessage(roomId, msgId)
            }
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }

    var touchBarShown = true

    /**
     * Starts as the transparent colour resource; getStatusBarColor returns it and
     * setStatusBarColor overwrites it.
     */
    private var statusBarColor =
        ContextCompat.getColor(App.getAppContext(), R.color.transparent)

    // 首次访问时创建，并放入 blurContainer
    val popView by lazy { createBlurPopView(this) }

    private var initialized = true


    override fun initBinding() {
        binding = ActivityMemoryChatBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        roomId = intent.getStringExtra("roomId")
        // roomId may be null here when the launcher was called without one, and it is passed on to
        // the fragment unchanged.
        addMainFragment(R.id.container, MiroChatFragment.newInstance(roomId))
        applyContentPadding()
        setListener()
        // The view is looked up by id on the root, and the safe call skips the assignment when the
        // layout has no such view.
        binding!!.root.findViewById<View>(R.id.iv_my_img_head)?.visibility = false.setGone()
    }

    fun getRoomId(): String? {
        return roomId
    }

    private fun setListener() {
        binding!!.titleBar.setOnClickBack {
            onBackClicked()
        }
    }

    fun applyContentPadding() {
        binding!!.content.setPaddingTop(NavBarHelper.getTopInset(this))
        binding!!.content.setPaddingBottom(NavBarHelper.getBottomInset(this))
    }

    private fun onBackClicked() {
        finish()
    }

    override fun getStatusBarColor(): Int {
        return statusBarColor
    }

    override fun setStatusBarColor(color: Int) {
        statusBarColor = color
    }

    override fun getNavBarColorRes(): Int {
        return super<FullScreenBar>.getNavBarColorRes()
    }

    override fun setNavBarColorRes(colorRes: Int) {
        super<FullScreenBar>.setNavBarColorRes(colorRes)
    }

    override fun hideNavigationBar(activity: Activity) {
        super<FullScreenBar>.hideNavigationBar(activity)
    }

    override fun setContentViewPadding() {
        super<FullScreenBar>.setContentViewPadding()
    }

    /**
     * Returns null when the touch bar is hidden; otherwise it returns a full-width strip whose
     * height comes from GlobalStatusHelper and whose colour comes from getShowStatusBarColor.
     */
    override fun getFullScreenTopBarView(): View? {
        if (!isShowTouchBar()) {
            return null
        }
        return View(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this@MemoryChatActivity)
            )
            setBackgroundColor(getShowStatusBarColor())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance switches rooms here: roomId becomes null if the intent is null, and a
        // new fragment for the new room is added to the container.
        roomId = intent?.getStringExtra("roomId")
        addMainFragment(R.id.container, MiroChatFragment.newInstance(intent?.getStringExtra("roomId")))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the main fragment, so requests the fragment started still reach
        // it.
        findMainFragment().onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.log(TAG, "onConfigurationChanged ${newConfig.orientation}")
        // Padding is re-applied only on a return to portrait; other orientation changes leave it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentViewPadding()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
