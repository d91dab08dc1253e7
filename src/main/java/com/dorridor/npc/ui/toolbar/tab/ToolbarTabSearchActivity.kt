/*
 * Hosts a ToolbarSearchFragment for one chat session and closes when a CODE_TOOLBAR_FINISH event
 * arrives. afterCreate reads the ids from the intent and fixes the session type and subtype from
 * the local database. It then places a new fragment built from those values into fl_content.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.content.Context
import android.content.Intent
import app.binding.ActivityToolbarSearchBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolbarTabSearchActivity : BaseActivityBinding<ActivityToolbarSearchBinding>() {

    companion object {

        fun start(context: Context, sessionId: String?, sessionType: Int, subType: Int = 0, channelType: Int? = null) {
            Intent(context, ToolbarTabSearchActivity::class.java).let {
                it.putExtra("extra_session_id", sessionId)
                it.putExtra("extra_session_type", sessionType)
                it.putExtra("extra_sub_type", subType)
                // The channel extra is written only when it is given. When it is absent,
                // afterCreate reads 0 and takes the contact path.
                channelType?.let { channelType -> it.putExtra("extra_channel_type", channelType) }
                context.startActivity(it)
            }
        }
    }

    var sessionId: String? = null
    var sessionType: Int = 0
    var subType: Int = 0
    var channelType: Int = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.log("MyToolbarActivity", "actionEvent:" + event.eventType)
        // Every other event type is ignored.
        if (event.eventType == ActionEvent.EventCode.CODE_TOOLBAR_FINISH) {
            finish()
        }
    }

    override fun initBinding() {
        setBinding(ActivityToolbarSearchBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        this.sessionId = intent.getStringExtra("extra_session_id")
        this.sessionType = intent.getIntExtra("extra_session_type", 0)
        this.subType = intent.getIntExtra("extra_sub_type", 0)
        this.channelType = intent.getIntExtra("extra_channel_type", 0)
        // A positive channelType replaces the session id, type and subtype with those of the
        // session stored for that channel. Otherwise only type and subtype are taken from the
        // contact found by sessionId. If either lookup returns null, the intent values stay.
        if (channelType > 0) {
            DBManager.getDBSessionsByChannelType(this@ToolbarTabSearchActivity.channelType)?.let {
                this@ToolbarTabSearchActivity.sessionId = it.sessionId
                this@ToolbarTabSearchActivity.sessionType = it.sessionType
                this@ToolbarTabSearchActivity.subType = it.subTaskType
            }
        } else {
            DBManager.getDBContactById(sessionId)?.let {
                this@ToolbarTabSearchActivity.sessionType = it.taskType
                this@ToolbarTabSearchActivity.subType = it.subTaskType
            }
        }
        // The fragment is built from the values as the lookup above left them
        val toolbarSearchFragment = ToolbarSearchFragment.newInstance(sessionId, sessionType, subType, channelType)
        supportFragmentManager.beginTransaction().apply {
            // When a fragment already sits in fl_content, as after the activity is recreated, it
            // is removed in the same transaction, so only one search fragment remains.
            val oldFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
            if (oldFragment != null) {
                remove(oldFragment)
            }
            add(R.id.fl_content, toolbarSearchFragment)
            commit()
        }
    }
}
