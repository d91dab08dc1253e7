// An arena's details screen: loads the arena and shows its result; forward shares it to a chat
// or saves it to memos.
package com.dorridor.npc.ui.ai.arena

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.binding.ActivityArenaDetailsBinding
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.welcomeorg.join.SharePanelHelper

class ArenaDetailsActivity : BaseActivityBinding<ActivityArenaDetailsBinding>() {

    object Launcher {
        private const val EXTRA_ARENA_ID = "extra_arena_id"

        fun intent(context: Context, arenaId: String?) = Intent(context, ArenaDetailsActivity::class.java)
            .putExtra(EXTRA_ARENA_ID, arenaId)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

        fun start(context: Context, arenaId: String?) {
            if (arenaId.isNullOrEmpty()) return
            context.startActivity(intent(context, arenaId))
        }

        fun launch(context: Context, arenaId: String?) = start(context, arenaId)

        internal fun arenaId(intent: Intent) = intent.getStringExtra(EXTRA_ARENA_ID)
    }

    object ArenaDetailsRouter {
        fun start(context: Context, arenaId: String?) = Launcher.start(context, arenaId)
    }

    companion object {
        @JvmStatic
        fun open(context: Context, arenaId: String?) = Launcher.start(context, arenaId)
    }

    private var arenaRoom: ArenaRoom? = null

    override fun initBinding() {
        binding = ActivityArenaDetailsBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        binding!!.toolBar.setOnClickBack { finish() }
        binding!!.ivForward.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            arenaRoom?.let { SharePanelHelper.showArenaShareDialog(this, it) }
        }
        loadArena()
    }

    private fun loadArena() {
        val id = Launcher.arenaId(intent)
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.arenaDetail(id, object : ApiCallback<BaseDataBean<ArenaRoom>>() {
            override fun onSuccess(t: BaseDataBean<ArenaRoom>) {
                dismissLoadingDialog()
                val room = t.data ?: return
                arenaRoom = room
                binding!!.tvTitle.text = room.topic
                binding!!.arenaDetailView.setData(room)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }
        }, this)
    }
}
