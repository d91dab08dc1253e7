/*
 * Shows a full-screen blocking screen whose title and description come from a JSON setting in the
 * local database, parsed into a MiroConfigRegionBlock. The companion's visible flag is set in
 * afterCreate and cleared in onDestroy, so start does nothing while an instance exists. On a
 * config-update event the setting is reloaded and the text is bound again, or the screen closes if
 * no block can be read. Tapping the underlined support text opens an email app.
 */
package com.dorridor.npc.ui.miro.block

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroConfigRegionBlock
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import app.binding.RegionBlockBinding
import org.greenrobot.eventbus.Subscribe
import app.base.FullScreenBar
import org.greenrobot.eventbus.ThreadMode

class RegionBlockActivity : BaseActivityBinding<RegionBlockBinding>(),
    FullScreenBar {

    override var mIsRegisterEventBus = true

    companion object {
        // Set while the screen is shown, so it is not started a second time.
        private var visible: Boolean = false

        fun start(context: Context) {
            if (visible) return
            val intent = Intent(context, RegionBlockActivity::class.java)
            // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TOP
            // removes activities above an existing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun isVisible(): Boolean = visible
    }

    override fun initBinding() {
        binding = RegionBlockBinding.inflate(layoutInflater)
    }

    fun bindRegionBlock(regionBlock: MiroConfigRegionBlock?) {
        binding!!.tvRegionBlockTitle.text = regionBlock?.title.orEmpty()
        binding!!.tvRegionBlockDesc.text = regionBlock?.description.orEmpty()
    }

    fun loadRegionBlock(): MiroConfigRegionBlock? {
        val settingJson = DBManager.getSetting("miro_config_region_block")
        // An empty stored value means no block is configured, so it returns null without parsing.
        if (settingJson.isEmpty()) return null

        return try {
            Gson().fromJson(
                settingJson,
                object : TypeToken<MiroConfigRegionBlock?>() {}.type
            )
        } catch (_: Exception) {
            // Malformed JSON gives null instead of a crash, the same result as a missing setting.
            null
        }
    }

    fun sendSupportEmail(email: String?) {
        if (email.isNullOrBlank()) return

        // ACTION_SENDTO with a mailto URI targets email apps. If none can handle it, startActivity
        // throws and the address is shown as a toast instead.
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$email")
            }
            startActivity(intent)
        } catch (_: Exception) {
            showToast(email)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_MIRO_UPDATE_CONFIG) {
            // When no block can be read after an update, the screen closes, and return skips the
            // rebinding.
            val regionBlock = loadRegionBlock() ?: run {
                finish()
                return
            }
            bindRegionBlock(regionBlock)
        }
    }

    override fun afterCreate() {
        visible = true
        binding!!.container.setPaddingTop(
            GlobalStatusHelper.INSTANCE.getStatusBarH(this)
        )
        binding!!.container.setPaddingBottom(
            GlobalStatusHelper.INSTANCE.getNavBarH(this)
        )
        bindRegionBlock(loadRegionBlock())
        binding!!.tvContactSupport.paintFlags =
            binding!!.tvContactSupport.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvContactSupport.setOnClickListener {
            // The setting is read again on each tap, so the address follows the latest stored
            // config.
            val regionBlock = loadRegionBlock()
            sendSupportEmail(regionBlock?.support_email.orStr(getString(R.string.miro_about_support_email)))
        }
    }

    // Back navigation is disabled on this screen.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets start open the screen again later.
        visible = false
    }

    override fun setContentViewPadding() {
        binding!!.container.setPaddingTop(
            GlobalStatusHelper.INSTANCE.getStatusBarH(this)
        )
        binding!!.container.setPaddingBottom(
            GlobalStatusHelper.INSTANCE.getNavBarH(this)
        )
    }
}
