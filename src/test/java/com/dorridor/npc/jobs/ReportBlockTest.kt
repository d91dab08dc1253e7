package com.dorridor.npc.jobs

import android.content.Intent
import android.view.WindowManagerGlobal
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarGroupInfoFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Job 75: report a group (its info page -> "Report" -> pick messages -> send). Job 99 (block) has no screen here. */
class ReportBlockTest : JobTest() {

    /** Each test is a fresh start of the program: the last test's screens were never stopped, its syncs are gone. */
    @org.junit.Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun user(name: String, n: Long): JsonObject = NpcServer.state.createUser("${name.lowercase()}.report$n@example.com", name, "pw")

    /** A group room of the current team on the server with [members], as group create makes it. */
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

    @Test
    fun job75_reportAGroupWithOneOfItsMessages() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n); signInTeam(ann)
        val gid = group("Team", ann, bob)
        val spam = Im.send(bob.str("id")!!, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "buy now $n") }, "broadcast")
        // the program's start: the chat list, whose sync brings the group and its messages
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBMessageByLast(gid)?.content == "buy now $n" && DBManager.getDBGroupById(gid) != null })
        // conversation title -> the group's info page -> "Report"
        val intent = Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", gid).putExtra("extra_session_type", 3)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)
        val a = open(ToolbarActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<ToolbarGroupInfoFragment>().single()
        tap(f.binding!!.exit.reportGroupText)
        // the sheet: "messages" -> the chat's messages -> tick Bob's -> done -> send
        tap(a.getString(R.string.report_top_chats_messages, "0"))
        tap(WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOf { w -> texts(w).firstOrNull { it.text.endsWith("buy now $n") } })
        tap(a.getString(R.string.common_btn_done))
        tap(a.getString(R.string.common_btn_send))
        val reports = { NpcServer.state.table("chat/report").values.filter { it.str("relationId") == gid } }
        assertTrue(waitFor { reports().isNotEmpty() })
        assertEquals(listOf(spam.str("id")), reports().single().get("msgIds").strings())
        assertEquals(ann.str("id"), reports().single().str("ownerId"))
    }
}
