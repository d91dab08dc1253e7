package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.TeamInfoDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job 111: switching the current team (organisation), from the chat list. */
class SwitchTeamTest : JobTest() {
    private val state get() = NpcServer.state

    /** A fresh start of the program: no sync of an earlier start still holds its guards. */
    private fun freshStart() {
        noSyncsOfAnEarlierStart()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
    }

    private fun user(email: String, name: String) = state.createUser(email, name, "pw").str("id")!!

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

    /** The chat list on its Chats tab, as the intent [intent] opens it. */
    private fun chatsTab(intent: Intent = Intent()): ChatListActivity {
        val a = open(ChatListActivity::class.java, intent)
        a.binding!!.bottomNav.selectedItemId = R.id.navigation_chat
        ShadowLooper.idleMainLooper()
        return a
    }

    @Suppress("UNCHECKED_CAST")
    private fun titles(a: ChatListActivity): List<String?> =
        (a.findViewById<RecyclerView>(R.id.rv_chat_folder_session).adapter as BaseQuickAdapter<DBSession, *>).data.map { it.titleName }

    /** The start's syncs queue behind each other: up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    /** "+" of the Chats tab, then the row [item]; returns the intent the app started. */
    private fun moreMenu(home: ChatListActivity, item: ChatListMoreEnum): Intent {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        home.findViewById<View>(R.id.iv_home_tab_menu).performClick()
        val rv = home.chatListMoreDialog.mView.findViewById<RecyclerView>(R.id.rv_more)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        @Suppress("UNCHECKED_CAST")
        val row = (rv.adapter as BaseQuickAdapter<ChatListMoreEnum, *>).data.indexOf(item)
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return Shadows.shadowOf(home).nextStartedActivity
    }

    private fun <T> field(o: Any, name: String): T? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            @Suppress("UNCHECKED_CAST")
            runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(o) as T? }
            c = c.superclass
        }
        return null
    }

    /** The started screen of class [cls], if any (started screens queue app-wide). */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun job111_switchToAnotherTeamAndSeeItsChats() {
        freshStart()
        val me = user("gia.switch@example.com", "Gia")
        state.tokens["token-$me"] = me
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$me", MiroUserInfo().apply { id = me; email = "gia.switch@example.com" }))
        // Gia works in her studio's team (the current one, as after creating it), with a group chat there
        val studio = team("Gia's studio", me, "GS11SW")
        val ida = user("ida.switch@example.com", "Ida")
        state.table("enterprise/org")[studio]!!.add("memberIds", JsonArray().apply { add(me); add(ida) })
        group("Studio crew", studio, me, ida)
        OrganizationManager.getInstance().setOrgId(studio)
        // another team, whose invite code she has been given
        val owner = user("hal.switch@example.com", "Hal")
        val harbour = team("Harbour", owner, "HB11SW")

        val first = chatsTab()
        assertTrue(synced { "Studio crew" in titles(first) })

        // Chats "+" -> Join team, the code, the team's confirm, then "Got it" on the success sheet
        val join = open(JoinATeamActivity::class.java, moreMenu(first, ChatListMoreEnum.JOIN_TEAM))
        join.binding!!.codeInput.setText("hb11sw")
        join.binding!!.joinText.performClick()
        assertTrue(waitFor { field<TeamInfoDialog>(join, "joinDialog") != null })
        field<TextView>(field<TeamInfoDialog>(join, "joinDialog")!!, "mTvOK")!!.performClick()
        assertTrue(waitFor { me in state.table("enterprise/org")[harbour]!!.get("memberIds").strings() })
        val gotIt = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_got_it) }
        assertTrue(waitFor { gotIt()?.isShown == true })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        gotIt()!!.performClick()

        // the joined team is the current one, and the app (event 10703) reopens the chat list
        assertEquals(harbour, OrganizationManager.getInstance().getCurrentOrgId())
        var reopened: Intent? = null
        assertTrue(waitFor { started(ChatListActivity::class.java)?.also { reopened = it } != null })
        // a colleague of the new team adds her to its group chat
        group("Harbour crew", harbour, owner, me)

        freshStart()
        val home = chatsTab(reopened!!)
        // the chat list shows the new team's chats, not the old team's
        assertTrue(synced { "Harbour crew" in titles(home) })
        assertTrue("Studio crew" !in titles(home))
        // the server is told the team the app is in (header "orgId"): the invite menu gives the new team's code
        val invite = open(com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew::class.java, moreMenu(home, ChatListMoreEnum.INVITE_MEMBER))
        val share = invite.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.welcomeorg.WelcomeOrgFragment>().single().binding!!.llInviteByLink
        assertTrue(waitFor { field<String>(share, "inviteLink")?.endsWith("/invite/HB11SW") == true })
    }
}
