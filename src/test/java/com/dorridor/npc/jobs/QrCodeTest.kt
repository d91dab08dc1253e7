package com.dorridor.npc.jobs

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarGroupInfoFragment
import com.dorridor.npc.ui.welcomeorg.join.GroupQrCodeActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Job 84: a group's QR code and invite link, from the group's info page; shared by copying the link. */
class QrCodeTest : JobTest() {

    /** Each test is a fresh start of the program: no sync of the last test is still in flight. */
    @Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}.qrcode@example.com", name, "pw")

    /** A group room on the server with [members], as group create makes it. */
    private fun group(name: String, vararg members: JsonObject): String {
        val id = NpcServer.state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].str("id"))
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", JsonArray().apply { members.forEach { add(it.str("id")) } })
        }
        return id
    }

    /** The intent that ToolbarActivity.start builds for a group conversation's title tap. */
    private fun infoIntent(sessionId: String) =
        Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", sessionId).putExtra("extra_session_type", 3)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)

    @Test
    fun job84_theGroupsQrCodeAndInviteLinkAreFetchedShownAndCopied() {
        val quinn = user("Quinn"); val rex = user("Rex"); signInTeam(quinn)
        val gid = group("Climbers", quinn, rex)
        // the program's start syncs the groups; then the group's info page (title bar of the group chat)
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBGroupById(gid) != null })
        val info = open(ToolbarActivity::class.java, infoIntent(gid))
        val tab = info.supportFragmentManager.fragments.filterIsInstance<ToolbarGroupInfoFragment>().single()
        tap(tab.binding!!.admin.llGroupQrCode)
        val a = follow(info, GroupQrCodeActivity::class.java)
        val view = a.binding!!.shareGroupLinkView.binding!!
        // the server gives the group an invite code; its link is shown and drawn as a QR code
        assertTrue(waitFor { Im.rooms()[gid]!!.str("inviteCode")?.let { view.tvContent.text.toString().endsWith("/invite/$it") } == true })
        assertTrue(waitFor { (view.flQrCode.getChildAt(0) as? ImageView)?.drawable != null })
        // share it: switch to the link and copy it
        tap(view.tvSwitch)
        tap(view.layoutInviteSelectDate.ivCopy)
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.contains(view.tvContent.text.toString()))
    }
}
