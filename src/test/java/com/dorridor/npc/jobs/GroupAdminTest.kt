package com.dorridor.npc.jobs

import android.content.Intent
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarGroupInfoFragment
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Job 82: the owner disbands a group from its info page. The admins and ownership-transfer dialogs have no page that opens them. */
class GroupAdminTest : JobTest() {

    /** Each test is a fresh start of the program: no sync or message-sync task of the last test left. */
    @org.junit.Before
    fun freshStart() {
        com.dorridor.npc.App.sIsForeground = false; com.dorridor.npc.App.sIsColdStart = true
        app.chat.tasks.SyncTrigger.lastStartTime = 0
        com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager.INSTANCE.clearAllTask()
        com.dorridor.npc.im.sync.SyncDataManager::class.java.declaredFields.forEach { f ->
            f.isAccessible = true
            ((f.get(com.dorridor.npc.im.sync.SyncDataManager.INSTANCE) as? Lazy<*>)?.takeIf { it.isInitialized() }?.value as? com.dorridor.npc.im.sync.base.BaseSync)?.clearSyncRequestStatus()
        }
    }

    private fun user(name: String, n: Long): JsonObject = NpcServer.state.createUser("${name.lowercase()}.disband$n@example.com", name, "pw")

    /** Signs [u] in (the server's token saved by AccountManager) inside a team of theirs, the app's current team. */
    private fun signInTeam(u: JsonObject) {
        val token = "token-" + u.str("id")
        NpcServer.state.tokens[token] = u.str("id")!!
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = u.str("id"); name = u.str("name"); email = u.str("email") }))
        val org = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Acme"); addProperty("ownerId", u.str("id"))
            add("memberIds", com.google.gson.JsonArray().apply { add(u.str("id")) })
        }
        com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(org)
    }

    /** A group room of the current team on the server, owned by the first of [members], as group create makes it. */
    private fun group(name: String, vararg members: JsonObject): String {
        val id = NpcServer.state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].str("id"))
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", com.google.gson.JsonArray().apply { members.forEach { add(it.str("id")) } })
        }
        return id
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    @Test
    fun job82_theOwnerDisbandsTheGroup() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n); signInTeam(ann)
        val gid = group("Crew", ann, bob)
        Im.send(bob.str("id")!!, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "hello crew $n") }, "broadcast")
        // the program's start: the chat list, whose sync brings the group and its chat
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBMessageByLast(gid)?.content == "hello crew $n" && DBManager.getDBGroupById(gid) != null })
        // conversation title -> the group's info page -> "Disband"
        val intent = Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", gid).putExtra("extra_session_type", 3)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)
        val a = open(ToolbarActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<ToolbarGroupInfoFragment>().single()
        f.binding!!.exit.disbandGroupLayout.performClick()
        // the server keeps the group marked disbanded, for its members' sync; the app leaves the chat and its sync
        // brings the disbanded group
        assertTrue(waitFor { Im.rooms()[gid]?.long("status") == 2L })
        assertTrue(waitFor { DBManager.getDBSession(gid)?.quitGroup == true && DBGroupsManage.isDisableGroup(gid) })
        assertEquals(a.getString(R.string.toast_disbanded_success), toast())
    }
}
