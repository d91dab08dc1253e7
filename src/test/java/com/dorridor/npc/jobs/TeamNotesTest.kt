package com.dorridor.npc.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.enums.ChatListMoreEnum
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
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

    /** The team of that name on the server (each test names its own). */
    private fun team(name: String) = orgs().single { it.str("name") == name }

    /** Waits for [done]; a failure reports the app's last toast and the server's tables. */
    private fun waitOk(done: () -> Boolean) {
        val ok = waitFor(done)
        assertTrue(why(), ok)
    }

    private fun why() = "toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()} tables=${synchronized(NpcServer.state) { NpcServer.state.tables.mapValues { it.value.size } }}"

    private fun <T> field(o: Any, name: String): T? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(o) as T? }
            c = c.superclass
        }
        return null
    }

    /** The signed-in start: the chat list, its Chats tab, "+" and the row [item]; returns the intent the app started. */
    private fun fromChatsMenu(item: ChatListMoreEnum): Intent {
        val home = open(ChatListActivity::class.java)
        home.binding!!.bottomNav.selectedItemId = R.id.navigation_chat
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.iv_home_tab_menu).performClick()
        val rv = home.chatListMoreDialog.mView.findViewById<RecyclerView>(R.id.rv_more)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        @Suppress("UNCHECKED_CAST")
        val row = (rv.adapter as BaseQuickAdapter<ChatListMoreEnum, *>).data.indexOf(item)
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return Shadows.shadowOf(home).nextStartedActivity
    }

    /** The started screen of class [cls], if any: started screens queue app-wide (a team's creation also reopens the chat list). */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /** Job 102's route: the create-team screen, its name typed and Continue tapped; returns the screen. */
    private fun createTeam(name: String, intent: Intent = Intent()): CreateTeamActivity {
        val a = open(CreateTeamActivity::class.java, intent)
        a.binding!!.teamNameInput.setText(name)
        assertTrue(a.binding!!.continueButton.isEnabled)
        a.binding!!.continueButton.performClick()
        waitOk { orgs().any { it.str("name") == name } }
        // the app stores the team and opens the chat list with it
        waitOk { next(a) == ChatListActivity::class.java.name }
        return a
    }

    @Test
    fun job102_createATeam() {
        val me = signedIn("dee@example.com", "Dee")
        val intent = fromChatsMenu(ChatListMoreEnum.CREATE_TEAM)
        assertEquals(CreateTeamActivity::class.java.name, intent.component?.className)
        createTeam("Dee's crew", intent)
        val org = team("Dee's crew")
        assertEquals(me, org.str("ownerId"))
        // the new team is stored on the device and becomes the current one
        assertEquals(org.str("id"), OrganizationManager.getInstance().getCurrentOrgId())
        assertEquals("Dee's crew", com.dorridor.npc.db.organization.DBOrganizationManager.getOrgInfo(org.str("id"))?.orgName)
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

    @Test
    fun job110_theOwnerTurnsOnApprovalForNewMembers() {
        signedIn("jo@example.com", "Jo")
        val a = createTeam("Jo's team")
        val org = team("Jo's team")
        val d = com.dorridor.npc.organization.dialog.OrgSecurityDialog(a)
        d.show(org.str("id"))
        ShadowLooperIdle()
        field<android.widget.Switch>(d, "switchJoinTeam")!!.isChecked = true
        val confirm = field<Lazy<com.dorridor.npc.weight.dialog.HandleEnterDialog>>(d, "enterDialog\$delegate")!!.value
        assertTrue(confirm.isShowing)
        field<TextView>(confirm, "actionTv")!!.performClick()
        waitOk { org.get("requireApprovalWhenNewMembersJoinTheTeam")?.asInt == 1 }
        waitOk { !confirm.isShowing }
    }

    @Test
    fun job103_joinATeamByInviteCode() {
        val org = othersTeam("77", "Rowers", "AB12CD")
        val me = signedIn("eve@example.com", "Eve")
        val intent = fromChatsMenu(ChatListMoreEnum.JOIN_TEAM)
        assertEquals(JoinATeamActivity::class.java.name, intent.component?.className)
        val a = open(JoinATeamActivity::class.java, intent)
        a.binding!!.codeInput.setText("ab12cd")
        a.binding!!.joinText.performClick()
        waitOk { field<TeamInfoDialog>(a, "joinDialog") != null }
        // the dialog's confirm button
        field<TextView>(field<TeamInfoDialog>(a, "joinDialog")!!, "mTvOK")!!.performClick()
        waitOk { me in org.get("memberIds").strings() }
        // the success sheet's "Got it" makes the joined team the current one, and the chat list opens on it
        val gotIt = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_got_it) }
        waitOk { gotIt()?.isShown == true }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        gotIt()!!.performClick()
        assertEquals("77", OrganizationManager.getInstance().getCurrentOrgId())
        waitOk { started(ChatListActivity::class.java) != null }
    }

    @Test
    fun job104_acceptAnInvitationCardAfterSignUp() {
        val org = othersTeam("88", "Sailors", "ZX98YU")
        NpcServer.state.table("enterprise/org/invitation")["700"] = JsonObject().apply {
            addProperty("id", "700"); addProperty("orgId", "88"); addProperty("email", "pat@example.com"); addProperty("inviteeEmployeeId", "700")
        }
        val me = signedIn("pat@example.com", "Pat")
        val a = open(com.dorridor.npc.ui.welcomeorg.WelcomeJoinTeamActivity::class.java)
        // the screen asks for the cards 200 ms after it shows
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitOk { field<List<*>>(a, "mDBOrganizations")?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, a.binding!!.llInvitation.visibility)
        a.binding!!.ivAcceptJoin.performClick()
        waitOk { me in org.get("memberIds").strings() }
        assertTrue("700" !in NpcServer.state.table("enterprise/org/invitation"))
    }

    @Test
    fun job104_declineAnInvitationCard() {
        othersTeam("89", "Rowing club", "QW12ER")
        NpcServer.state.table("enterprise/org/invitation")["701"] = JsonObject().apply {
            addProperty("id", "701"); addProperty("orgId", "89"); addProperty("email", "rae@example.com"); addProperty("inviteeEmployeeId", "701")
        }
        signedIn("rae@example.com", "Rae")
        val a = open(com.dorridor.npc.ui.welcomeorg.WelcomeJoinTeamActivity::class.java)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitOk { field<List<*>>(a, "mDBOrganizations")?.isNotEmpty() == true }
        a.binding!!.ivRejectJoin.performClick()
        // the confirmation's Decline
        val decline = a.getString(R.string.vopi_btn_decline)
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == decline) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        waitOk { "701" !in NpcServer.state.table("enterprise/org/invitation") }
    }

    @Test
    fun job113_anOrgNoticeShowsAndIsDismissed() {
        val me = signedIn("ivy@example.com", "Ivy")
        OrganizationManager.getInstance().setOrgId("77")
        NpcServer.state.table("enterprise/org/popup-notifications")["901"] = JsonObject().apply {
            addProperty("id", "901"); addProperty("toId", me); addProperty("type", 2)
            addProperty("title", "Storage almost full"); addProperty("body", "Your team uses 95% of its storage")
        }
        // the chat list checks the terms, then the notices, as it starts
        open(ChatListActivity::class.java)
        val guide = GlobalGuidePreviewManager.instance
        waitOk { field<CommonGuideDialog>(guide, "commonGuideDialog")?.isShowing() == true }
        val dialog = field<CommonGuideDialog>(guide, "commonGuideDialog")!!
        assertEquals("Storage almost full", dialog.binding!!.titleText.text.toString())
        dialog.binding!!.okayButton.performClick()
        waitOk { "901" !in NpcServer.state.table("enterprise/org/popup-notifications") }
    }

    @Test
    fun job105_giveTheProjectWebsiteAfterCreatingATeam() {
        signedIn("una@example.com", "Una")
        createTeam("Una's team").finish()
        // nothing in the tree opens the onboarding (the welcome screen that launches it is started by nothing): as its launch() builds it
        val a = open(com.dorridor.npc.ui.welcomeorg.WelcomeOnboardingGuide::class.java)
        a.binding!!.etWebsiteUrl.setText("https://una.example.com")
        assertTrue(a.binding!!.doneButton.isEnabled)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        a.binding!!.doneButton.performClick()
        var analyzing: Intent? = null
        waitOk { started(com.dorridor.npc.ui.welcomeorg.WelcomeOnboardingAnalyzing::class.java)?.also { analyzing = it } != null }
        val site = NpcServer.state.table("project/website").values.single { it.str("websiteLink") == "https://una.example.com" }
        // the analyzing page runs its steps; with no roles suggested, Submit goes on to the onboarding chat
        val b = open(com.dorridor.npc.ui.welcomeorg.WelcomeOnboardingAnalyzing::class.java, analyzing!!)
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(b.binding!!.tvSubmit.isEnabled)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        b.binding!!.tvSubmit.performClick()
        assertTrue(started(com.dorridor.npc.im.onboard.OnboardCreateTeamActivity::class.java) != null)
        assertEquals(site.str("id"), analyzing!!.getStringExtra("websiteId"))
    }

    @Test
    fun job108_archiveAMemberAndSeeTheArchivedList() {
        signedIn("vic@example.com", "Vic")
        createTeam("Vic's team").finish()
        val org = team("Vic's team")
        val wes = NpcServer.state.createUser("wes@example.com", "Wes", "pw").str("id")!!
        org.add("memberIds", com.google.gson.JsonArray().apply { org.get("memberIds").strings().forEach { add(it) }; add(wes) })
        // the organisation home's archive action for the selected member
        val home = open(com.dorridor.npc.ui.organization.OrganizationHomeActivity::class.java,
            Intent().putExtra(com.dorridor.npc.ui.organization.OrganizationHomeActivity.KEY_ORG_ID, org.str("id")))
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.OrganizationHomeFragment>().single()
        fragment.javaClass.getDeclaredMethod("deleteArchiveMembers", List::class.java).apply { isAccessible = true }.invoke(fragment, mutableListOf(wes))
        val archived = NpcServer.state.table("enterprise/archived/member").values
        waitOk { archived.any { it.str("userId") == wes } }
        assertTrue(wes !in org.get("memberIds").strings())
        // the archived members screen lists Wes; tapping the row opens the details of that archive
        val a = open(com.dorridor.npc.organization.activity.ArchivedMembersActivity::class.java, Intent().putExtra("orgId", org.str("id")))
        val list = a.binding!!.rvArchivedMembers
        val row = { list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_remark)?.text?.toString() == "Wes" } }
        waitOk { row() != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        row()!!.findViewById<View>(R.id.ll_archived_member).performClick()
        val details = started(com.dorridor.npc.organization.activity.ArchivedDetailsActivity::class.java)!!
        assertEquals(archived.single { it.str("userId") == wes }.str("id"), com.dorridor.npc.organization.activity.ArchivedDetailsActivity.Launcher.getArchiveId(details))
    }

    @Test
    fun job112_contactSalesAboutTheTeamPlan() {
        signedIn("xia@example.com", "Xia")
        createTeam("Xia's team").finish()
        // nothing in the tree starts the team plan screen: as the manifest names it
        val a = open(com.dorridor.npc.ui.organization.MyOrgPlanActivity::class.java)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        a.binding!!.btnUpgrade.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = a.supportFragmentManager.findFragmentByTag("MyPlanFragment")!!
        val plus = sheet.childFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.dialog.PlusPlanFragment>().single()
        field<app.binding.FragmentEnterprisePlanBinding>(plus, "binding")!!.tvContactUs.performClick()
        val form = field<Lazy<com.dorridor.npc.ui.organization.dialog.ContactUsDialog>>(plus, "presenter\$delegate")!!.value
        field<android.widget.EditText>(form, "etInputContactNum")!!.setText("Xia Lee")
        field<android.widget.EditText>(form, "etInputContactEmail")!!.setText("xia@example.com")
        field<android.widget.EditText>(form, "etInputContent")!!.setText("We are 80 people")
        val submit = field<TextView>(form, "tvSubmit")!!
        assertTrue(submit.isEnabled)
        submit.performClick()
        val applications = NpcServer.state.table("enterprise/org/plan").values
        waitOk { applications.any { it.str("email") == "xia@example.com" && it.str("fullName") == "Xia Lee" } }
    }

    @Test
    fun job106_inviteAMemberByEmail() {
        signedIn("kim@example.com", "Kim")
        createTeam("Kim's team").finish()
        val intent = fromChatsMenu(ChatListMoreEnum.INVITE_MEMBER)
        val a = open(com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew::class.java, intent)
        // the first tab shares the team's invite link, with its code
        val share = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.welcomeorg.WelcomeOrgFragment>().single().binding!!.llInviteByLink
        waitOk { field<String>(share, "inviteLink")?.endsWith("/invite/" + team("Kim's team").str("inviteCode")) == true }
        // the "Add via Email" tab
        a.binding!!.tlInviteType.getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        val form = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.welcomeorg.AddByEmailFragment>().single().binding!!.root.binding!!
        form.cetEmail.setText("lou@example.com")
        form.etFirstNameF.setText("Lou")
        form.etLastNameL.setText("Reed")
        assertTrue(form.tvContinue.isEnabled)
        form.tvContinue.performClick()
        waitOk { invitations().any { it.str("email") == "lou@example.com" } }
        val inv = invitations().single { it.str("email") == "lou@example.com" }
        assertEquals(team("Kim's team").str("id"), inv.str("orgId"))
        assertEquals("Lou Reed", inv.str("inviteeFullName"))
    }

    @Test
    fun job109_listPendingInvitationsAndCancelOne() {
        signedIn("max@example.com", "Max")
        createTeam("Max's team").finish()
        val org = team("Max's team")
        NpcServer.state.table("enterprise/org/invitation")["600"] = JsonObject().apply {
            addProperty("id", "600"); addProperty("orgId", org.str("id")); addProperty("inviteeEmployeeId", "600"); addProperty("email", "ned@example.com")
            addProperty("inviteeFullName", "Ned"); addProperty("hostFullName", "Max"); addProperty("inviteTime", System.currentTimeMillis())
        }
        val a = open(com.dorridor.npc.organization.activity.PendingInvitationsActivity::class.java, Intent().putExtra("orgId", org.str("id")))
        val list = a.binding!!.pendingList
        val cancel = { list.findViewById<View>(com.dorridor.npc.R.id.iv_cancel_invitation) }
        waitOk { list.measure(0, 0); list.layout(0, 0, 1080, 1920); cancel() != null }
        assertEquals("Ned", (cancel()!!.parent as View).findViewById<TextView>(com.dorridor.npc.R.id.tv_name).text.toString())
        // a later tap than the team's creation (the click guard drops taps within its interval)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        cancel()!!.performClick()
        waitOk { invitations().none { it.str("id") == "600" } }
    }

    @Test
    fun job107_addATeamFromTheOrganisationHome() {
        val me = signedIn("quin@example.com", "Quin")
        createTeam("Quin's company").finish()
        val a = open(com.dorridor.npc.ui.organization.OrganizationHomeActivity::class.java,
            Intent().putExtra(com.dorridor.npc.ui.organization.OrganizationHomeActivity.KEY_ORG_ID, team("Quin's company").str("id")))
        val home = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.OrganizationHomeFragment>().single()
        // the "+" menu's "New team" item
        val onMenu = home.javaClass.getDeclaredMethod("onAddMenuItemClick", String::class.java).apply { isAccessible = true }
        onMenu.invoke(home, a.getString(com.dorridor.npc.R.string.org_new_team))
        val dialog = field<Lazy<com.dorridor.npc.organization.dialog.AddTeamDialog>>(home, "newTeamDialog\$delegate")!!.value
        field<android.widget.EditText>(dialog, "contentEditText")!!.setText("Design")
        field<TextView>(field<CommonDialogBar>(dialog, "toolBar")!!, "mRightTv")!!.performClick()
        val teams = NpcServer.state.table("enterprise/department").values
        waitOk { teams.any { it.str("name") == "Design" } }
        assertEquals(me, teams.single { it.str("name") == "Design" }.str("ownerId"))
    }





}
