package com.dorridor.npc.jobs

import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.enums.ChatListMoreEnum
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.im.onboard.CreateTeamActivity
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.long
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import android.content.Intent
import android.widget.TextView
import com.google.gson.JsonObject
import com.dorridor.npc.organization.OrganizationManager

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

    /** The team of that name on the server (each test names its own): the newest, as the server's state outlives a
     *  test and a rerun of the test creates its team again. */
    private fun team(name: String) = orgs().last { it.str("name") == name }

    /** Waits for [done]; a failure reports the app's last toast, its current team, its start's task queue and the server's tables. */
    private fun waitOk(done: () -> Boolean) {
        val ok = waitFor(done)
        assertTrue(why(), ok)
    }

    private fun why() = "toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()} team=${OrganizationManager.getInstance().getCurrentOrgId()} " +
        "startTasks=${app.taskqueue.ApiOftenTaskManager.instance.let { "${it.runningCount} running/${it.waitingCount} waiting" }} tables=${synchronized(NpcServer.state) { NpcServer.state.tables.mapValues { it.value.size } }}"

    /** The signed-in start: the chat list, its Chats tab, "+" and the row [item]; returns the intent the app started. */
    private fun fromChatsMenu(item: ChatListMoreEnum): Intent {
        val home = open(ChatListActivity::class.java)
        tap(home.findViewById<View>(R.id.navigation_chat))
        tap(home.findViewById<View>(R.id.iv_home_tab_menu))
        tap(home.getString(item.stringRes))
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
        // the sign-in's team list is in while a person types the name (an answer after the new team would drop it)
        waitOk { requestsRunning() == 0 }
        tap(a.binding!!.continueButton)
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
        tap(a.binding!!.joinText)
        waitOk { a.binding!!.invalidHintLayout.visibility == View.VISIBLE }
    }




    @Test
    fun job103_applyToACommunityTeamThatApprovesItsMembers() {
        signedIn("gil@example.com", "Gil")
        val org = othersTeam(NpcServer.state.newId(), "Founders", "FD12GH").apply {
            addProperty("community", true); addProperty("requireApprovalWhenNewMembersJoinTheTeam", 1); addProperty("description", "Builders sharing notes")
        }
        // Chats "+" -> Join team -> the community teams: Founders, then the reason sheet
        val a = open(com.dorridor.npc.ui.welcomeorg.join.JoinCommunityTeamActivity::class.java)
        waitOk { texts(a.window.decorView).any { it.text.toString() == "Founders" } }
        tap("Founders")
        shownView<TextView>(R.id.et_content)!!.text = "I run a small studio"
        tap(shownView<View>(R.id.tv_submit)!!)
        // the row reads Submitted; the owner's join requests of the team hold Gil's, with its reason
        waitOk { generateSequence(texts(a.window.decorView).first { it.text.toString() == "Founders" } as View) { it.parent as? View }
            .first { it.id == R.id.item_view }.findViewById<View>(R.id.tv_submitted).isShown }
        val owner = NpcServer.state.users[org.str("ownerId")]!!
        val requests = callAs(owner, "/enterprise/org/auth/join/apply/page", JsonObject().apply { addProperty("orgId", org.str("id")) })
            .getAsJsonObject("data").getAsJsonArray("content").map { it.asJsonObject }
        assertEquals("I run a small studio", requests.single { it.str("fullName") == "Gil" }.str("reason"))
    }

    /** A finger's tap on day [day] of the month that [picker] shows (its days are drawn, not views: the cell's bounds are
     *  the ones the month view gives accessibility). */
    private fun tapDay(picker: View, day: Int) {
        val month = views(picker).first { it.javaClass.simpleName == "SimpleMonthView" && it.isShown && IntArray(2).also(it::getLocationInWindow)[0] < it.rootView.width / 2 }
        val cell = android.graphics.Rect().also { month.accessibilityNodeProvider.createAccessibilityNodeInfo(day).getBoundsInParent(it) }
        val at = IntArray(2).also(month::getLocationInWindow)
        val (x, y) = at[0] + cell.exactCenterX() to at[1] + cell.exactCenterY()
        assertTrue("day $day lies outside its window", x >= 0 && y >= 0 && x < month.rootView.width && y < month.rootView.height)
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(t, t, action, x, y, 0).also { month.rootView.dispatchTouchEvent(it); it.recycle() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun job103_applyToATeamThatApprovesItsMembersByItsInviteCode() {
        val gil = NpcServer.state.createUser("gil.code@example.com", "Gil", "pw")
        signInTeam(gil)
        othersTeam(NpcServer.state.newId(), "Makers", "MK34PQ").apply { addProperty("requireApprovalWhenNewMembersJoinTheTeam", 1) }
        // Chats "+" -> Join team: the code, Join, the team's card's Confirm; the team needs approval: its detail
        val a = open(JoinATeamActivity::class.java)
        a.binding!!.codeInput.setText("MK34PQ")
        tap(a.binding!!.joinText)
        waitOk { android.view.WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString() == a.getString(R.string.common_btn_confirm) } } }
        tap(a.getString(R.string.common_btn_confirm))
        val d = follow(a, com.dorridor.npc.ui.welcomeorg.join.TeamDetailActivity::class.java)
        waitOk { texts(d.window.decorView).any { it.text.toString() == "Makers" } }
        // a reason, then Join: the owner's join requests hold Gil's, with its reason
        d.binding!!.joinReasonInput.setText("I build furniture")
        tap(d.binding!!.submitButton)
        waitOk { NpcServer.state.table("enterprise/org/join").values.any { it.str("userId") == gil.str("id") && it.str("reason") == "I build furniture" } }
    }

    private fun invitations() = NpcServer.state.table("enterprise/org/invitation").values

    @Test
    fun job110_theOwnerTurnsOnApprovalForNewMembers() {
        signedIn("jo@example.com", "Jo")
        val a = createTeam("Jo's team")
        val org = team("Jo's team")
        // nothing in the tree opens the team's settings sheet: shown as its show() opens it, once the app has stored the team
        waitOk { com.dorridor.npc.db.organization.DBOrganizationManager.getOrgInfo(org.str("id")) != null }
        com.dorridor.npc.organization.dialog.OrgSecurityDialog(a).show(org.str("id"))
        tap(shownView<View>(R.id.switch_join_team)!!)
        tap(a.getString(R.string.common_btn_enable))
        waitOk { org.get("requireApprovalWhenNewMembersJoinTheTeam")?.asInt == 1 }
        waitOk { shownView<View>(R.id.switch_join_team) != null }
        // Kay joins with the team's code from her phone: she is not let in, the owner gets her request
        val kay = NpcServer.state.createUser("kay@example.com", "Kay", "pw")
        val join = JsonObject().apply { addProperty("joinType", 2); addProperty("inviteCode", org.str("inviteCode")) }
        assertEquals(43002, callAs(kay, "/enterprise/org/auth/member/join", join).get("code").asInt)
        assertTrue(kay.str("id") !in org.get("memberIds").strings())
        assertEquals(org.str("ownerId"), NpcServer.state.table("enterprise/org/join").values.single { it.str("userId") == kay.str("id") }.str("ownerId"))
        // a code past its expiry, and the team's id without a code, let nobody in
        val lee = NpcServer.state.createUser("lee@example.com", "Lee", "pw")
        org.addProperty("requireApprovalWhenNewMembersJoinTheTeam", 0)
        org.addProperty("expireTime", System.currentTimeMillis() - 1)
        assertEquals(42103, callAs(lee, "/enterprise/org/auth/member/join", join).get("code").asInt)
        assertEquals(42103, callAs(lee, "/enterprise/org/auth/member/join", JsonObject().apply { addProperty("joinType", 3); addProperty("orgId", org.str("id")) }).get("code").asInt)
        assertTrue(lee.str("id") !in org.get("memberIds").strings())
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
        waitOk { a.binding!!.llInvitation.isShown }
        tap(a.binding!!.ivAcceptJoin)
        waitOk { me in org.get("memberIds").strings() }
        assertTrue("700" !in NpcServer.state.table("enterprise/org/invitation"))
    }

    @Test
    fun job104_askToJoinATeamFromTheChatListAndSeeTheInvitationSheet() {
        val org = othersTeam(NpcServer.state.newId(), "Harbour", "HB34JK").apply { addProperty("requireApprovalWhenNewMembersJoinTheTeam", 1) }
        val me = signedIn("uma@example.com", "Uma")
        // Chats "+" -> Join team: the team's code, Join, the team's Confirm, then the reason sheet's Submit
        val a = open(JoinATeamActivity::class.java, fromChatsMenu(ChatListMoreEnum.JOIN_TEAM))
        a.binding!!.codeInput.setText("HB34JK")
        tap(a.binding!!.joinText)
        waitOk { runCatching { tap(a.getString(R.string.common_btn_confirm)) }.isSuccess }
        waitOk { shownView<TextView>(R.id.et_content) != null }
        shownView<TextView>(R.id.et_content)!!.text = "I sail on weekends"
        tap(shownView<View>(R.id.tv_submit)!!)
        waitOk { NpcServer.state.table("enterprise/org/join").values.any { it.str("userId") == me && it.str("reason") == "I sail on weekends" } }
        assertTrue(me !in org.get("memberIds").strings())
        // the chat list shows the new-invitation sheet; the back key closes it
        waitOk { shownView<View>(R.id.iv_title_img) != null }
        val sheet = shownView<View>(R.id.iv_title_img)!!.rootView
        sheet.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        sheet.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        waitOk { shownView<View>(R.id.iv_title_img) == null }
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
        waitOk { a.binding!!.llInvitation.isShown }
        tap(a.binding!!.ivRejectJoin)
        // the confirmation's Decline
        tap(a.getString(R.string.vopi_btn_decline))
        waitOk { "701" !in NpcServer.state.table("enterprise/org/invitation") }
    }

    @Test
    fun job113_anOrgNoticeShowsAndIsDismissed() {
        val ivy = NpcServer.state.createUser("ivy@example.com", "Ivy", "pw")
        val me = ivy.str("id")!!
        signInTeam(ivy)
        NpcServer.state.table("enterprise/org/popup-notifications")["901"] = JsonObject().apply {
            addProperty("id", "901"); addProperty("toId", me); addProperty("type", 2)
            addProperty("title", "Storage almost full"); addProperty("body", "Your team uses 95% of its storage")
        }
        // the chat list checks the terms, then the notices, as it starts
        open(ChatListActivity::class.java)
        waitOk { shownView<TextView>(R.id.tv_title)?.text?.toString() == "Storage almost full" }
        tap(shownView<View>(R.id.btn_okay)!!)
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
        tap(a.binding!!.doneButton)
        var analyzing: Intent? = null
        waitOk { started(com.dorridor.npc.ui.welcomeorg.WelcomeOnboardingAnalyzing::class.java)?.also { analyzing = it } != null }
        val site = NpcServer.state.table("project/website").values.single { it.str("websiteLink") == "https://una.example.com" }
        // the analyzing page runs its steps; with no roles suggested, Submit goes on to the onboarding chat
        val b = open(com.dorridor.npc.ui.welcomeorg.WelcomeOnboardingAnalyzing::class.java, analyzing!!)
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS)
        // the roles' request answers from another thread: under load it may come after the steps
        waitOk { b.binding!!.tvSubmit.isEnabled }
        tap(b.binding!!.tvSubmit)
        val chat = started(com.dorridor.npc.im.onboard.OnboardCreateTeamActivity::class.java)
        assertEquals(site.str("id"), analyzing!!.getStringExtra("websiteId"))
        // the onboarding chat: its welcome's "Try it" sends "Have a Try" and opens the input bar, which sends what is
        // typed (no answer comes: Stop ends the wait for one)
        val c = open(com.dorridor.npc.im.onboard.OnboardCreateTeamActivity::class.java, chat!!)
        // a person reads the welcome first: the list takes changes from half a second of the wall clock after it is filled
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        Thread.sleep(600)
        tap(c.getString(R.string.onboard_have_a_try))
        val bar = c.binding!!.layoutBottomInput
        waitOk { bar.etInput.isShown && bar.ivStop.isShown }
        tap(bar.ivStop)
        bar.etInput.setText("What can you do?")
        tap(bar.ivSend)
        waitOk { texts(c.window.decorView).any { it.id == R.id.tv_content_right && it.text.toString() == "What can you do?" } }
    }

    @Test
    fun job108_archiveAMemberAndSeeTheArchivedList() {
        val me = signedIn("vic@example.com", "Vic")
        createTeam("Vic's team").finish()
        val org = team("Vic's team")
        // the app syncs the new team's members as it switches to it: Wes joins once that sync is in (its answer also
        // drops a queued contacts sync, so a member who joined while it ran would wait for the next start)
        waitOk { com.dorridor.npc.db.DBManager.getDBContactById(me) != null }
        val wes = NpcServer.state.createUser("wes@example.com", "Wes", "pw").str("id")!!
        org.add("memberIds", com.google.gson.JsonArray().apply { org.get("memberIds").strings().forEach { add(it) }; add(wes) })
        // the program's start brings the team's members
        noSyncsOfAnEarlierStart()
        open(ChatListActivity::class.java)
        // the start's syncs queue behind each other (up to 30 s)
        val synced = { com.dorridor.npc.db.DBManager.getDBContactById(wes) != null }
        assertTrue(why(), waitFor(synced) || waitFor(synced) || waitFor(synced))
        // the organisation home: Select, Wes's row, then Remove & archive and its confirmation
        val home = open(com.dorridor.npc.ui.organization.OrganizationHomeActivity::class.java,
            Intent().putExtra(com.dorridor.npc.ui.organization.OrganizationHomeActivity.KEY_ORG_ID, org.str("id")))
        val page = home.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.OrganizationHomeFragment>().single().binding!!
        waitOk { texts(page.root).any { it.text.toString() == "Wes" } }
        tap(page.orgSelectIcon)
        tap("Wes")
        tap(page.includeOrg.tvRemoveArchive)
        tap(home.getString(R.string.team_remove_archive))
        val archived = NpcServer.state.table("enterprise/archived/member").values
        waitOk { archived.any { it.str("userId") == wes } }
        assertTrue(wes !in org.get("memberIds").strings())
        // the archived members screen lists Wes; tapping the row opens the details of that archive
        val a = open(com.dorridor.npc.organization.activity.ArchivedMembersActivity::class.java, Intent().putExtra("orgId", org.str("id")))
        waitOk { texts(a.binding!!.rvArchivedMembers).any { it.text.toString() == "Wes" } }
        tap("Wes")
        val details = started(com.dorridor.npc.organization.activity.ArchivedDetailsActivity::class.java)!!
        assertEquals(archived.single { it.str("userId") == wes }.str("id"), com.dorridor.npc.organization.activity.ArchivedDetailsActivity.Launcher.getArchiveId(details))
    }

    @Test
    fun job112_contactSalesAboutTheTeamPlan() {
        signedIn("xia@example.com", "Xia")
        createTeam("Xia's team").finish()
        // nothing in the tree starts the team plan screen: as the manifest names it
        val a = open(com.dorridor.npc.ui.organization.MyOrgPlanActivity::class.java)
        tap(a.binding!!.btnUpgrade)
        val sheet = a.supportFragmentManager.findFragmentByTag("MyPlanFragment")!!
        val plus = sheet.childFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.dialog.PlusPlanFragment>().single()
        tap(plus.requireView().findViewById<View>(R.id.tv_contact_us))
        shownView<TextView>(R.id.et_input_contact_num)!!.text = "Xia Lee"
        shownView<TextView>(R.id.et_input_contact_email)!!.text = "xia@example.com"
        shownView<TextView>(R.id.et_input_content)!!.text = "We are 80 people"
        tap(shownView<View>(R.id.tv_submit)!!)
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
        waitOk { texts(a.window.decorView).any { it.text.endsWith("/invite/" + team("Kim's team").str("inviteCode")) } }
        // its expiry: the date opens the calendar at it; the next day (or, at a month's end, the one before), Done: the
        // link is valid until that day's end
        tap(shownView<View>(R.id.ll_select_date)!!)
        val picker = shownView<android.widget.DatePicker>(R.id.date_picker)!!
        val day = java.util.Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth, 23, 59, 59); set(java.util.Calendar.MILLISECOND, 0) }
        day.add(java.util.Calendar.DATE, if (picker.dayOfMonth < day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) 1 else -1)
        tapDay(picker, day.get(java.util.Calendar.DAY_OF_MONTH))
        tap(rightButton(shownView(R.id.tool_bar)!!))
        waitOk { team("Kim's team").long("expireTime") == day.timeInMillis }
        // the "Add via Email" tab
        tap(a.binding!!.tlInviteType.getTabAt(1)!!.view)
        val form = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.welcomeorg.AddByEmailFragment>().single().binding!!.root.binding!!
        form.cetEmail.setText("lou@example.com")
        form.etFirstNameF.setText("Lou")
        form.etLastNameL.setText("Reed")
        tap(form.tvContinue)
        waitOk { invitations().any { it.str("email") == "lou@example.com" } }
        val inv = invitations().single { it.str("email") == "lou@example.com" }
        assertEquals(team("Kim's team").str("id"), inv.str("orgId"))
        assertEquals("Lou Reed", inv.str("inviteeFullName"))
    }

    @Test
    fun job106_inviteAMemberByPhoneWithTheirCountryCode() {
        signedIn("lea@example.com", "Lea")
        createTeam("Lea's team").finish()
        // the invite-by-phone form (nothing in the program opens it), as its starter opens it
        val a = startedBy(com.dorridor.npc.ui.welcomeorg.PhoneNumInviteActivity::class.java) {
            com.dorridor.npc.ui.welcomeorg.PhoneNumInviteActivity.Launcher.start(it)
        }
        // the country code: the regions' sheet, searched, then United Kingdom
        tap(a.binding!!.llCode)
        shownView<TextView>(R.id.et_search_region_code)!!.text = "Kingdom"
        tap("United Kingdom")
        assertEquals("+44", a.binding!!.tvCodeNumber.text.toString())
        a.binding!!.cetPhoneNumber.setText("7700900123")
        a.binding!!.etFirstNameS.setText("Ian")
        tap(a.binding!!.tvContinue)
        waitOk { invitations().any { it.str("phone") == "+447700900123" && it.str("countryCode") == "+44" } }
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
        waitOk { texts(list).any { it.text.toString() == "Ned" } }
        tap(list.findViewById<View>(R.id.iv_cancel_invitation))
        waitOk { invitations().none { it.str("id") == "600" } }
    }

    @Test
    fun job107_addATeamMoveAMemberIntoItAndRemoveAnother() {
        val quin = NpcServer.state.createUser("quin@example.com", "Quin", "pw"); signInTeam(quin)
        val me = quin.str("id")
        val org = orgs().single { it.str("id") == OrganizationManager.getInstance().getCurrentOrgId() }
        val bob = NpcServer.state.createUser("bob.q@example.com", "Bob", "pw").str("id")!!
        val cy = NpcServer.state.createUser("cy.q@example.com", "Cy", "pw").str("id")!!
        org.getAsJsonArray("memberIds").apply { add(bob); add(cy) }
        // the program's start syncs the team's members and its teams
        noSyncsOfAnEarlierStart()
        open(ChatListActivity::class.java)
        val synced = { com.dorridor.npc.db.DBManager.getDBContactById(cy) != null }
        assertTrue(why(), waitFor(synced) || waitFor(synced))
        assertTrue(why(), waitFor { com.dorridor.npc.db.util.DBContactsManage.getContactTagRoot() != null })
        val a = open(com.dorridor.npc.ui.organization.OrganizationHomeActivity::class.java,
            Intent().putExtra(com.dorridor.npc.ui.organization.OrganizationHomeActivity.KEY_ORG_ID, org.str("id")))
        val home = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.OrganizationHomeFragment>().single()
        // the "+" menu's "New team" item, the team's name, then the sheet's Done
        tap(home.binding!!.orgManageIcon)
        tap(a.getString(R.string.org_new_team))
        shownView<TextView>(R.id.et_content)!!.text = "Design"
        tap(a.getString(R.string.common_btn_done))
        val teams = NpcServer.state.table("enterprise/department").values
        waitOk { teams.any { it.str("name") == "Design" && it.str("orgId") == org.str("id") } }
        val design = teams.single { it.str("name") == "Design" && it.str("orgId") == org.str("id") }
        assertEquals(me, design.str("ownerId"))
        // Select, Bob, "Change teams", Design, Done: Bob is in Design, and the members' sync brings it
        waitOk { texts(a.window.decorView).any { it.text.toString() == "Design" } }
        tap(home.binding!!.orgSelectIcon)
        tap("Bob")
        tap(home.binding!!.includeOrg.tvChangeTeams)
        val row = { shownView<View>(R.id.rv_select_teams)?.findViewById<View>(R.id.item_team) }
        waitOk { row() != null }
        tap(row()!!)
        tap(a.getString(R.string.common_btn_done))
        waitOk { bob in design.get("memberIds").strings() }
        waitOk { com.dorridor.npc.db.DBManager.getDBContactById(bob)?.departmentIds?.contains(design.str("id")) == true }
        // Cy's row: swipe, its remove, then Remove: Cy leaves the team
        val cyRow = { texts(a.window.decorView).first { it.text.toString() == "Cy" }.let { generateSequence(it as View) { v -> v.parent as? View }
            .first { v -> v.id == R.id.swipe_menu_view } } }
        tap(swipeOpen(cyRow, R.id.ll_item_remove))
        tap(a.getString(R.string.common_btn_remove))
        waitOk { cy !in org.get("memberIds").strings() }
        // the list reloads a moment after the answer
        waitOk { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); texts(a.window.decorView).none { it.text.toString() == "Cy" } }
    }

    @Test
    fun job107_aTeamsRowShowsHowManyMembersItHas() {
        val tess = NpcServer.state.createUser("tess@example.com", "Tess", "pw"); signInTeam(tess)
        val org = orgs().single { it.str("id") == OrganizationManager.getInstance().getCurrentOrgId() }
        val bo = NpcServer.state.createUser("bo.t@example.com", "Bo", "pw").str("id")!!
        org.getAsJsonArray("memberIds").add(bo)
        // Tess made the team "Garden" with Bo in it on her other phone
        val garden = callAs(tess, "/enterprise/department/auth/save", JsonObject().apply { addProperty("name", "Garden") }, org.str("id"))
            .getAsJsonObject("data").str("id")!!
        callAs(tess, "/enterprise/org/auth/team/manage", JsonObject().apply {
            addProperty("teamId", garden); add("addUserIds", com.google.gson.JsonArray().apply { add(bo) })
        }, org.str("id"))
        // the program's start syncs the team's members and its teams
        noSyncsOfAnEarlierStart()
        open(ChatListActivity::class.java)
        val synced = { com.dorridor.npc.db.DBManager.getDBContactById(bo)?.departmentIds?.contains(garden) == true }
        assertTrue(why(), waitFor(synced) || waitFor(synced))
        assertTrue(why(), waitFor { com.dorridor.npc.db.util.DBContactsManage.getContactTagRoot() != null })
        val a = open(com.dorridor.npc.ui.organization.OrganizationHomeActivity::class.java,
            Intent().putExtra(com.dorridor.npc.ui.organization.OrganizationHomeActivity.KEY_ORG_ID, org.str("id")))
        // the teams' list: Garden's row counts its one member
        val count = {
            texts(a.window.decorView).firstOrNull { it.text.toString() == "Garden" && it.id == R.id.tv_name }?.let { name ->
                generateSequence(name as View) { v -> v.parent as? View }.mapNotNull { v -> v.findViewById<TextView>(R.id.tv_count) }.firstOrNull()
            }?.text?.toString()
        }
        assertTrue("Garden's count: ${count()}", waitFor { count()?.trim() == "1" })
    }

    @Test
    fun job107_addANewMemberAsAnAdmin() {
        val rae = NpcServer.state.createUser("rae@example.com", "Rae", "pw"); signInTeam(rae)
        val org = OrganizationManager.getInstance().getCurrentOrgId()
        val a = open(com.dorridor.npc.ui.organization.OrganizationHomeActivity::class.java,
            Intent().putExtra(com.dorridor.npc.ui.organization.OrganizationHomeActivity.KEY_ORG_ID, org))
        val home = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.organization.OrganizationHomeFragment>().single()
        // the "+" menu's "New member": the e-mail, the first name, then the role row: Admin
        tap(home.binding!!.orgManageIcon)
        tap(a.getString(R.string.org_new_member))
        shownView<TextView>(R.id.et_email)!!.text = "uma@example.com"
        shownView<TextView>(R.id.et_first_name_)!!.text = "Uma"
        tap(shownView<View>(R.id.ll_type)!!)
        tap(a.getString(R.string.group_label_admin))
        assertEquals(a.getString(R.string.group_label_admin), shownView<TextView>(R.id.tv_type)!!.text.toString())
        tap(rightButton(shownView(R.id.tool_bar)!!))
        val admin = com.dorridor.npc.db.organization.OrganizationRoleTypeEnum.ADMIN.role.toLong()
        waitOk { invitations().any { it.str("email") == "uma@example.com" && it.str("orgId") == org && it.get("role")?.asLong == admin } }
    }





}
