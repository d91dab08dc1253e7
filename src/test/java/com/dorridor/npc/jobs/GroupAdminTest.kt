package com.dorridor.npc.jobs

import android.content.Intent
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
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
import org.robolectric.shadows.ShadowToast

/** Job 82: from a group's info page its owner disbands it, names an admin, or hands the group to another member. */
class GroupAdminTest : JobTest() {

    /** Each test is a fresh start of the program: no sync or message-sync task of the last test left. */
    @org.junit.Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun user(name: String, n: Long): JsonObject = NpcServer.state.createUser("${name.lowercase()}.disband$n@example.com", name, "pw")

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

    /** The chat list's start syncs bring the group's members (and the friend's contact) into the local DB; then its info page. */
    private fun infoPageOnceSynced(gid: String, members: Int, friend: String): ToolbarGroupInfoFragment {
        open(ChatListActivity::class.java)
        val synced = { DBManager.getDBGroupUserList(gid)?.size == members && DBManager.getDBContactById(friend) != null }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        val intent = Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", gid).putExtra("extra_session_type", 3)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)
        return open(ToolbarActivity::class.java, intent).supportFragmentManager.fragments.filterIsInstance<ToolbarGroupInfoFragment>().single()
    }

    @Test
    fun job82_theOwnerDisbandsTheGroup() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n); signInTeam(ann)
        val gid = group("Crew", ann, bob)
        Im.send(bob.str("id")!!, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "hello crew $n") }, "broadcast")
        // the program's start: the chat list, whose sync brings the group and its chat
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBSession(gid) != null && DBManager.getDBGroupById(gid) != null })
        // conversation title -> the group's info page -> "Disband"
        val intent = Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", gid).putExtra("extra_session_type", 3)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)
        val a = open(ToolbarActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<ToolbarGroupInfoFragment>().single()
        tap(f.binding!!.exit.disbandGroupLayout)
        // the server keeps the group marked disbanded, for its members' sync; the app leaves the chat and its sync
        // brings the disbanded group
        assertTrue(waitFor { Im.rooms()[gid]?.long("status") == 2L })
        assertTrue(waitFor { DBManager.getDBSession(gid)?.quitGroup == true && DBGroupsManage.isDisableGroup(gid) })
        assertEquals(a.getString(R.string.toast_disbanded_success), toast())
    }

    @Test
    fun job82_theOwnerNamesAnAdmin() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n); val cy = user("Cy", n); befriend(ann, bob); signInTeam(ann)
        val gid = group("Crew", ann, bob, cy)
        val f = infoPageOnceSynced(gid, 3, bob.str("id")!!)
        // "Group admins" -> the admins sheet -> "Add" -> the members that are no admins -> Bob -> Done
        tap(f.binding!!.admin.llGroupAdmin)
        tap(f.getString(R.string.group_add_admin))
        tap("Bob")
        tap(f.getString(R.string.common_btn_done))
        assertTrue(waitFor { Im.rooms()[gid]!!.get("managerIds").strings() == listOf(bob.str("id")) })
        assertTrue(waitFor { DBManager.getDBGroupUser(gid, GroupRoleTypeEnum.GROUP_ADMIN)?.map { it.userId } == listOf(bob.str("id")) })
    }

    @Test
    fun job82_theOwnerHandsTheGroupToAMember() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n); befriend(ann, bob); signInTeam(ann)
        val gid = group("Crew", ann, bob)
        val f = infoPageOnceSynced(gid, 2, bob.str("id")!!)
        // "Transfer ownership" -> the other members -> Bob -> Done
        tap(f.binding!!.admin.llTransferOwnership)
        tap("Bob")
        tap(f.getString(R.string.common_btn_done))
        assertTrue(waitFor { Im.rooms()[gid]!!.str("ownerId") == bob.str("id") })
        val role = { id: String? -> DBManager.getDBGroupUserById("$gid$id", isCopy = true)?.role }
        assertTrue(waitFor { role(bob.str("id")) == GroupRoleTypeEnum.GROUP_OWNER.typeCode && role(ann.str("id")) == GroupRoleTypeEnum.GROUP_USER.typeCode })
    }
}
