package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarGroupInfoFragment
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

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

    private fun texts(v: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (v is TextView) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The views of the open dialogs, the latest first, once laid out on a phone screen (lists bind their rows only then). */
    private fun dialogTexts(): List<TextView> = ShadowDialog.getShownDialogs().reversed().flatMap { d ->
        val root = d.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        texts(root)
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
        f.binding!!.exit.reportGroupText.performClick()
        // the sheet: "messages" -> the chat's messages -> tick Bob's -> done -> send
        dialogTexts().first { it.text.toString() == a.getString(R.string.report_top_chats_messages, "0") }.performClick()
        dialogTexts().first { it.text.toString().endsWith("buy now $n") }.performClick()
        dialogTexts().first { it.text.toString() == a.getString(R.string.common_btn_done) }.performClick()
        dialogTexts().first { it.text.toString() == a.getString(R.string.common_btn_send) }.performClick()
        val reports = { NpcServer.state.table("chat/report").values.filter { it.str("relationId") == gid } }
        assertTrue(waitFor { reports().isNotEmpty() })
        assertEquals(listOf(spam.str("id")), reports().single().get("msgIds").strings())
        assertEquals(ann.str("id"), reports().single().str("ownerId"))
    }
}
