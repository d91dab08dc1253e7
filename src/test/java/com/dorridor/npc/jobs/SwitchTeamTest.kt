package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

/** Job 111: switching the current team (organisation) inside the running program, from the chat list. */
class SwitchTeamTest : JobTest() {
    private val state get() = NpcServer.state

    private fun user(email: String, name: String) = state.createUser(email, name, "pw")

    private fun team(name: String, owner: String, inviteCode: String): String = state.newId().also { id ->
        state.table("enterprise/org")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("orgId", id); addProperty("name", name); addProperty("ownerId", owner)
            add("memberIds", JsonArray().apply { add(owner) })
            addProperty("inviteCode", inviteCode); addProperty("expireTime", System.currentTimeMillis() + 3600_000)
        }
    }

    /** A group chat of team [org] with [members], as its creation leaves it on the server. */
    private fun group(name: String, org: String, vararg members: String): String = state.newId().also { id ->
        val now = System.currentTimeMillis()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0])
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", now); addProperty("updateTime", now)
            addProperty("orgId", org); add("memberIds", JsonArray().apply { members.forEach { add(it) } })
        }
    }

    /** The chat list on its Chats tab, as the intent [intent] opens it, tapped as a person does. */
    private fun chatsTab(intent: Intent = Intent()): ChatListActivity =
        open(ChatListActivity::class.java, intent).also { tap(it.findViewById<View>(R.id.navigation_chat)) }

    @Suppress("UNCHECKED_CAST")
    private fun titles(a: ChatListActivity): List<String?> =
        (a.findViewById<RecyclerView>(R.id.rv_chat_folder_session).adapter as BaseQuickAdapter<DBSession, *>).data.map { it.titleName }

    /** The start's syncs queue behind each other: up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    /** "+" of the Chats tab, then the row [item]; returns the intent the app started. */
    private fun moreMenu(home: ChatListActivity, item: ChatListMoreEnum): Intent {
        tap(home.findViewById<View>(R.id.iv_home_tab_menu))
        tap(home.getString(item.stringRes))
        return Shadows.shadowOf(home).nextStartedActivity
    }

    /** The started screen of class [cls], if any (started screens queue app-wide). */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun job111_switchToAnotherTeamAndSeeItsChats() {
        noSyncsOfAnEarlierStart()
        val gia = user("gia.switch@example.com", "Gia")
        val me = gia.str("id")!!
        // Gia works in her studio's team (the current one, as after creating it), with a group chat there
        signInTeam(gia)
        val studio = OrganizationManager.getInstance().getCurrentOrgId()!!
        val ida = user("ida.switch@example.com", "Ida").str("id")!!
        state.table("enterprise/org")[studio]!!.add("memberIds", JsonArray().apply { add(me); add(ida) })
        group("Studio crew", studio, me, ida)
        // another team, whose invite code she has been given
        val owner = user("hal.switch@example.com", "Hal").str("id")!!
        val harbour = team("Harbour", owner, "HB11SW")

        val first = chatsTab()
        assertTrue(synced { "Studio crew" in titles(first) })

        // Chats "+" -> Join team, the code, the team's confirm, then "Got it" on the success sheet
        val join = open(JoinATeamActivity::class.java, moreMenu(first, ChatListMoreEnum.JOIN_TEAM))
        join.binding!!.codeInput.setText("hb11sw")
        tap(join.binding!!.joinText)
        val confirm = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_got_it) }
        assertTrue(waitFor { confirm()?.isShown == true })
        tap(confirm()!!)
        assertTrue(waitFor { me in state.table("enterprise/org")[harbour]!!.get("memberIds").strings() })
        // a colleague of the new team adds her to its group chat
        group("Harbour crew", harbour, owner, me)
        val gotIt = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_got_it) }
        assertTrue(waitFor { gotIt()?.isShown == true })
        tap(gotIt()!!)

        // the joined team is the current one, and the app (event 10703) reopens the chat list
        assertEquals(harbour, OrganizationManager.getInstance().getCurrentOrgId())
        var reopened: Intent? = null
        assertTrue(waitFor { started(ChatListActivity::class.java)?.also { reopened = it } != null })

        val home = chatsTab(reopened!!)
        // the chat list shows the new team's chats, not the old team's
        assertTrue(synced { "Harbour crew" in titles(home) })
        assertTrue("Studio crew" !in titles(home))
        // the server is told the team the app is in (header "orgId"): the invite menu shows the new team's code
        val invite = open(com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew::class.java, moreMenu(home, ChatListMoreEnum.INVITE_MEMBER))
        assertTrue(waitFor { texts(invite.window.decorView).any { it.text.endsWith("/invite/HB11SW") } })
    }
}
