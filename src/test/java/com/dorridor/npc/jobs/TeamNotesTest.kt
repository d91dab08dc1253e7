package com.dorridor.npc.jobs

import android.view.View
import app.dialog3.TeamInfoDialog
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.im.onboard.CreateTeamActivity
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import android.content.Intent
import android.widget.TextView
import app.memo.SparkHomeFragment
import com.dorridor.npc.ui.followups.create.CalendarCreateView
import com.dorridor.npc.ui.sparks.detail.CalendarActivity
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.google.gson.JsonObject
import app.guide.GlobalGuidePreviewManager
import com.dorridor.npc.im.onboard.CommonGuideDialog
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.ApiRequestUtil

/** Jobs 102-122: teams (organisations), notes, calendar, follow-ups. */
class TeamNotesTest : JobTest() {
    /** A user on the server, signed in on the device with a token the server knows; returns the user id. */
    private fun signedIn(email: String, name: String): String {
        val user = NpcServer.state.createUser(email, name, "pw")
        val id = user.str("id")!!
        NpcServer.state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$id", MiroUserInfo().apply { this.id = id; this.email = email }))
        return id
    }

    private fun orgs() = NpcServer.state.table("enterprise/org").values

    /** Waits for [done]; a failure reports the app's last toast and the server's tables. */
    private fun waitOk(done: () -> Boolean) {
        val ok = waitFor(done)
        assertTrue(why(), ok)
    }

    private fun why() = "toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()} tables=${NpcServer.state.tables.mapValues { it.value.size }}"

    private fun <T> field(o: Any, name: String): T? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(o) as T? }
            c = c.superclass
        }
        return null
    }

    /** Job 102's route: the create-team screen, its name typed and Continue tapped; returns the screen. */
    private fun createTeam(name: String): CreateTeamActivity {
        val a = open(CreateTeamActivity::class.java)
        a.binding!!.teamNameInput.setText(name)
        assertTrue(a.binding!!.continueButton.isEnabled)
        a.binding!!.continueButton.performClick()
        waitOk { orgs().any { it.str("name") == name } }
        return a
    }



    /** Another user's team on the server, as job 102 leaves it. */
    private fun othersTeam(id: String, name: String, inviteCode: String): JsonObject {
        val owner = NpcServer.state.createUser("owner$id@example.com", "Owner $id", "pw").str("id")!!
        return JsonObject().apply {
            addProperty("id", id); addProperty("orgId", id); addProperty("name", name); addProperty("ownerId", owner)
            add("memberIds", com.google.gson.JsonArray().apply { add(owner) })
            addProperty("inviteCode", inviteCode); addProperty("expireTime", System.currentTimeMillis() + 3600_000)
        }.also { NpcServer.state.table("enterprise/org")[id] = it }
    }



    @Test
    fun job103_aWrongInviteCodeShowsTheInvalidHint() {
        signedIn("fay@example.com", "Fay")
        val a = open(JoinATeamActivity::class.java)
        a.binding!!.codeInput.setText("ZZZZZZ")
        a.binding!!.joinText.performClick()
        waitOk { a.binding!!.invalidHintLayout.visibility == View.VISIBLE }
    }



    private fun ShadowLooperIdle() = org.robolectric.shadows.ShadowLooper.idleMainLooper()


    private fun invitations() = NpcServer.state.table("enterprise/org/invitation").values





}
