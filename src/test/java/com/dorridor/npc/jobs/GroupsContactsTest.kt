package com.dorridor.npc.jobs

import android.view.View
import android.view.WindowManagerGlobal
import com.dorridor.npc.R
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.contacts.piece.ContactInfoDetailActivity
import android.widget.TextView
import friend.FriendPieceEditDialog
import com.dorridor.npc.ui.toolbar.tab.ToolbarGroupInfoFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Jobs 83, 97, 79: groups' join requests, contact detail, the system channels. */
class GroupsContactsTest : JobTest() {
    @Before
    fun freshStart() = noSyncsOfAnEarlierStart()

    private fun user(name: String, n: Long): JsonObject = NpcServer.state.createUser("${name.lowercase()}.groups$n@example.com", name, "pw")

    /** A group room of the current team on the server, owned by the first of [members], as group create makes it. */
    private fun group(name: String, vararg members: JsonObject, setup: JsonObject.() -> Unit = {}): String = NpcServer.state.newId().also { id ->
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].str("id"))
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", JsonArray().apply { members.forEach { add(it.str("id")) } })
            setup()
        }
    }

    /** Some window shows [text]. */
    private fun shows(text: String) = WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString().trim() == text } }

    /** The start's syncs queue behind each other: up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    /** The chat list on its Chats tab, tapped as a person does. */
    private fun chatsTab(): ChatListActivity = open(ChatListActivity::class.java).also { tap(it.findViewById<View>(R.id.navigation_chat)) }

    /** Once the start's syncs bring the chat [title], its info page, as the chat page's title bar opens it (ToolbarActivity.start). */
    private fun infoPage(home: ChatListActivity, gid: String, title: String): ToolbarActivity {
        assertTrue("$title not listed", synced { shows(title) })
        ToolbarActivity.start(home, gid, 3, 0, 0)
        return follow(home, ToolbarActivity::class.java)
    }

    @Test
    fun job83_theOwnerApprovesAMembersInvitation() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n); val cal = user("Cal", n)
        signInTeam(ann)
        // a group where members' invitations need approval (invite type 2: friends, with a reason)
        val gid = group("Crew $n", ann, bob) { addProperty("inviteType", 2) }
        // Bob, a plain member, invites Cal from his phone: the server keeps his request instead of adding Cal
        val sent = callAs(bob, "/npc/v1/chat/auth/group/invite/", JsonObject().apply {
            addProperty("groupId", gid); add("memberIdList", JsonArray().apply { add(cal.str("id")) }); addProperty("reason", "Cal runs our stand-ups")
        })
        assertEquals(0, sent.get("code").asInt)
        assertTrue(cal.str("id") !in Im.rooms()[gid]!!.get("memberIds").strings())

        // Ann: Chats, then the group's info page, whose join-request row counts Bob's request
        val home = chatsTab()
        // the page reads the group and the request count that the start's syncs keep, as it opens
        assertTrue(synced { com.dorridor.npc.db.util.DBSessionManager.getGroupInviteCount(gid) == 1 && com.dorridor.npc.db.DBManager.getDBGroupById(gid) != null })
        val info = infoPage(home, gid, "Crew $n")
        val page = info.supportFragmentManager.fragments.filterIsInstance<ToolbarGroupInfoFragment>().single()
        assertTrue(waitFor { page.binding!!.admin.llJoinRequest.isShown })
        assertEquals("1", page.binding!!.admin.tvRequestCount.text.toString())
        tap(page.binding!!.admin.llJoinRequest)
        // the sheet lists the request: who invited whom, and why; OK approves it
        assertTrue(waitFor { shows("Cal runs our stand-ups") })
        assertTrue(shows(info.getString(R.string.group_invitation_request_content, "Bob", "Cal")))
        tap(info.getString(R.string.common_btn_ok))
        assertTrue(waitFor { cal.str("id") in Im.rooms()[gid]!!.get("memberIds").strings() })
        assertEquals(1L, NpcServer.state.table("chat/group/request").values.single { it.str("groupId") == gid }.get("status").asLong)
        assertTrue(waitFor { shows(info.getString(R.string.group_join_request_confirmed)) })
    }

    @Test
    fun job97_aContactsNoteAndANewPieceAboutThem() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val bob = user("Bob", n)
        signInTeam(ann)
        // Ann's CRM note about Bob, as its save (…/crm/save: body and the contacts it is about) keeps it
        val noteId = NpcServer.state.newId()
        NpcServer.state.table("friend/crm")[noteId] = JsonObject().apply {
            addProperty("id", noteId); addProperty("ownerId", ann.str("id")); addProperty("body", "<p>Met at the harbour fair</p>")
            add("ids", JsonArray().apply { add(bob.str("id")) }); addProperty("createTime", System.currentTimeMillis()); addProperty("updateTime", System.currentTimeMillis())
        }
        // nothing in the tree opens the contact's detail page: from the program's start, as its launcher starts it
        val home = open(ChatListActivity::class.java)
        ContactInfoDetailActivity.ContactInfoDetailLauncher.start(home, noteId, false, false, "Bob", false, false)
        val detail = follow(home, ContactInfoDetailActivity::class.java)
        // the page names the contact it is about (the server's friendList) and shows the note
        assertTrue(waitFor { detail.binding!!.tvTitle.text.toString() == "Bob" })
        assertTrue(detail.binding!!.tvTitle.isShown)
        assertTrue(detail.binding!!.richEditor.llRichEditor.isShown)
        // a new piece about Bob (nothing in the tree opens its sheet: as its open() shows it): the attribute, then the text
        val pieces = NpcServer.state.table("friend/attr/piece").values
        var saved = false
        FriendPieceEditDialog(detail).open(bob.str("id")!!) { saved = true }
        tap(shownView<View>(R.id.ll_attrbute_selected)!!)
        tap(detail.getString(R.string.contacts_piece_attribute_company))
        assertEquals(detail.getString(R.string.contacts_piece_attribute_company), shownView<TextView>(R.id.tv_attr_content)!!.text.toString())
        shownView<TextView>(R.id.et_input_content)!!.text = "Runs Harbour Logistics"
        tap(shownView<View>(R.id.tv_save)!!)
        assertTrue(waitFor { saved })
        val piece = pieces.single { it.str("friendId") == bob.str("id") }
        assertEquals("4", piece.str("friendAttrId"))
        assertEquals("Runs Harbour Logistics", piece.str("body"))
        assertTrue(shownView<View>(R.id.tv_save) == null)
    }

    @Test
    fun job79_theTeamChannelTellsOfANewMember() {
        val n = System.nanoTime()
        val ann = user("Ann", n); val cal = user("Cal", n)
        signInTeam(ann)
        val team = NpcServer.state.table("enterprise/org")[com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId()]!!
        team.addProperty("inviteCode", "CAL$n".take(8)); team.addProperty("expireTime", System.currentTimeMillis() + 3600_000)
        // Cal joins Ann's team with its code, from his phone: the server tells the team in its team channel
        val joined = callAs(cal, "/enterprise/org/auth/member/join", JsonObject().apply { addProperty("joinType", 2); addProperty("inviteCode", team.str("inviteCode")) })
        assertEquals(0, joined.get("code").asInt)
        // Ann's chat list lists her system channels; the team channel shows the news, read-only
        val home = chatsTab()
        assertTrue(synced { shows("Team") })
        tap("Team")
        val chat = follow(home, com.dorridor.npc.im.chat.ChatDetailActivity::class.java)
        val channel = chat.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.im.chat.ChatChannelFragment>().single()
        // the channel lists the server's message (its row's look is the chat page's message rows)
        assertTrue(waitFor { channel.mAdapter.data.any { it.content == "Cal joined Acme" } })
    }
}
