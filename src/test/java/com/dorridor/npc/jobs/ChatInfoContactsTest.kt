package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.im.verification.channel.VoteChannelActivity
import com.dorridor.npc.im.verification.channel.VoteChannelTabFragment
import com.dorridor.npc.ui.chatverify.create.VoteCreateActivity
import com.dorridor.npc.ui.chatverify.create.VoteCreateFragment
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.contacts.ContactHomeActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarMembersFragment
import com.dorridor.npc.ui.toolbar.tab.ToolbarSearchMemberActivity
import com.dorridor.npc.ui.toolbar.tab.UserDetailFragment
import com.google.gson.JsonObject
import com.dorridor.npc.extension.encodePassword
import com.tamsiree.rxkit.RxActivityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** Jobs 80-101: the chat info page, votes and verification, contacts and people. */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
class ChatInfoContactsTest : JobTest() {
    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}@example.com", name, "pw")

    /** Each test is a fresh start of the program: the last test's screens were never stopped, its queued syncs are gone. */
    @org.junit.Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun shownTexts(root: View): List<String> = texts(root).map { it.text.toString() }

    /** The intent that ToolbarActivity.start builds for a conversation title tap. */
    private fun infoIntent(sessionId: String, type: Int) =
        Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", sessionId).putExtra("extra_session_type", type)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)

    @Test
    fun job80_viewAContactsInfoAndClearTheChat() {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        val bobId = bob.get("id").asString; val annId = ann.get("id").asString
        Im.send(bobId, annId, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi Ann") }, "talk")
        // the program's start: the chat list, whose foreground sync brings Bob into the contacts
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBContactById(bobId) != null })
        val a = open(ToolbarActivity::class.java, infoIntent(bobId, 2))
        val f = a.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().single()
        assertTrue(waitFor { f.binding!!.tvName.text.toString() == "Bob" })
        tap(f.binding!!.tvClearChatHistory)
        tap(a.getString(com.dorridor.npc.R.string.chat_btn_clear_history))
        // the history is gone for Ann, and stays for Bob
        assertTrue(waitFor { Im.messages(annId, bobId, 2, null, null).isEmpty() })
        assertEquals(1, Im.messages(bobId, annId, 2, null, null).size)
    }

    @Test
    fun job80_pickTheModelOfTheChatGptChatOnItsInfoPage() {
        val ann = user("Ann"); signInTeam(ann)
        // the models the ChatGPT provider offers, as the server keeps them
        listOf("GPT-4o", "GPT-4.1", "o3").forEachIndexed { i, name ->
            NpcServer.state.table("assistant/model")["m$i"] = JsonObject().apply {
                addProperty("id", "m$i"); addProperty("app", "chatgpt"); addProperty("code", i + 1); addProperty("name", name)
            }
        }
        val chatgpt = com.dorridor.npc.enums.msg.ChannelTypeEnum.getThirdUserId(107)!!
        val third = com.dorridor.npc.enums.msg.SystemTypeEnum.THIRD_CHAT.typeCode
        val org = com.dorridor.npc.enums.TaskTypeEnum.TASK_CHAT_ORGANIZATION
        // the ChatGPT chat (as its connect page's chat button opens it), then its info page
        startedBy(com.dorridor.npc.im.chat.ChatDetailActivity::class.java) {
            com.dorridor.npc.im.chat.ChatDetailActivity.APIs.actionStart(it, com.dorridor.npc.entity.ChatInfoData(relatedId = chatgpt, taskTypeEnum = org,
                name = "ChatGPT", subTaskTypeEnum = third, channelType = 107))
        }
        val a = startedBy(ToolbarActivity::class.java) { ToolbarActivity.start(it, chatgpt, org.taskTypeCode, third, 107) }
        val f = a.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().single()
        // the model in use (the first until one is picked); the picker lists them, and the one picked is kept
        assertTrue(waitFor { f.binding!!.tvModel.text.toString() == "GPT-4o" })
        tap(f.binding!!.llThirdModels)
        tap("o3")
        assertTrue(waitFor { NpcServer.state.table("assistant/model-pick")["${ann.get("id").asString}:chatgpt"]?.get("code")?.asInt == 3 })
        assertTrue(waitFor { f.binding!!.tvModel.text.toString() == "o3" })
    }

    @Test
    fun job43_muteAndPinAChatFromItsInfoPage() {
        val ann = user("Ann"); val bob = user("Bob"); val carl = user("Carl"); befriend(ann, bob); signInTeam(ann)
        val bobId = bob.get("id").asString; val annId = ann.get("id").asString
        synchronized(NpcServer.state) { Im.send(bobId, annId, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi Ann") }, "talk") }
        Thread.sleep(5)
        synchronized(NpcServer.state) { Im.send(carl.get("id").asString, annId, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi, I'm Carl") }, "talk") }
        // the chat list (the program's start), Carl's newer chat first
        val tab = org.robolectric.Robolectric.buildActivity(ChatListActivity::class.java).setup()
        try {
            val list = tab.get().also { tap(it.findViewById<View>(com.dorridor.npc.R.id.navigation_chat)) }
            val synced = { rows(list).filter { it == "Bob" || it == "Carl" } == listOf("Carl", "Bob") && DBManager.getDBContactById(bobId) != null }
            assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
            // conversation title -> info page -> "Mute notifications", "Pin to top"
            val a = open(ToolbarActivity::class.java, infoIntent(bobId, 2))
            val f = a.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().single()
            assertTrue(waitFor { f.binding!!.tvName.text.toString() == "Bob" })
            // the page refreshes Bob's profile from the server as it opens: the user taps once that has come
            repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            tap(f.binding!!.switchMuteNotifications)
            tap(f.binding!!.switchStickyOnBottom)
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
            val friendship = NpcServer.state.table("friend/info")["$annId>$bobId"]!!
            assertTrue(waitFor { friendship.get("muteFlag")?.asInt == 1 && friendship.get("stickyFlag")?.asInt == 1 })
            // Bob's side is not changed
            assertEquals(null, NpcServer.state.table("friend/info")["$bobId>$annId"]!!.get("muteFlag"))
            // the page has the server's answers (its chat takes them) before Ann goes back
            assertTrue(waitFor { DBManager.getDBSession(bobId)?.let { it.mute && it.sticky } == true })
            // back on the list: Bob's chat first, its count grey; and so on the app's next start (its session sync)
            a.finish(); ended(a)
            assertTrue(waitFor { rows(list).firstOrNull() == "Bob" && mutedCount(list) })
            tab.pause().stop()
            noSyncsOfAnEarlierStart()
            tab.restart().resume()
            assertTrue(waitFor { rows(list).firstOrNull() == "Bob" && mutedCount(list) })
        } finally {
            tab.pause().stop().destroy()
        }
    }

    /** The names of the chat list's rows, top to bottom. */
    private fun rows(list: ChatListActivity) = texts(list.findViewById(com.dorridor.npc.R.id.rv_chat_folder_session)).filter { it.id == com.dorridor.npc.R.id.tv_name }
        .sortedBy { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.map { it.text.toString() }

    /** The first row's unread count shows, grey (a muted chat's). */
    private fun mutedCount(list: ChatListActivity) = texts(list.findViewById(com.dorridor.npc.R.id.rv_chat_folder_session)).filter { it.id == com.dorridor.npc.R.id.tv_unread_count }
        .minByOrNull { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        ?.let { (it.background as android.graphics.drawable.GradientDrawable).color?.defaultColor == android.graphics.Color.parseColor("#FF8E8E93") } == true

    @Test
    fun job96_101_contactsAreSyncedAndListed() {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        // the program's start: the chat list, whose foreground sync brings the contacts; then the contacts page
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBContactById(bob.get("id").asString) != null })
        val a = open(ContactHomeActivity::class.java)
        // the page's title counts the contacts listed (Ann and Bob)
        assertTrue(waitFor { a.getString(com.dorridor.npc.R.string.tab_contacts) + "(2)" in shownTexts(a.window.decorView) })
    }

    @Test
    fun job96_aTeamSavedByItsOwnerListsForItsMembers() {
        val ann = user("Ann"); val bob = user("Bob"); signInTeam(ann)
        val team = com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId()!!
        NpcServer.state.table("enterprise/org")[team]!!.getAsJsonArray("memberIds").add(bob.get("id").asString)
        // Ann saves the team "Design" (AddTeamDialog's request) and puts Bob in it, from her phone
        val design = callAs(ann, "/enterprise/department/auth/save", JsonObject().apply { addProperty("name", "Design") }, team).getAsJsonObject("data").get("id").asString
        callAs(ann, "/enterprise/org/auth/team/manage", JsonObject().apply { addProperty("teamId", design); add("addUserIds", com.google.gson.JsonArray().apply { add(bob.get("id").asString) }) }, team)
        // Bob's program starts in the team: the contacts sync brings the team; his contacts page lists it
        RxActivityTool.finishAllActivity(); signInTeam(bob); com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(team)
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getContactTag(design) != null } || waitFor { DBManager.getContactTag(design) != null })
        val a = open(ContactHomeActivity::class.java)
        assertTrue(waitFor { "Design" in shownTexts(a.window.decorView) })
    }

    /** A group room of the current team on the server with [members], as group create makes it. */
    private fun group(name: String, vararg members: JsonObject): String {
        val id = NpcServer.state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].get("id").asString)
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", com.google.gson.JsonArray().apply { members.forEach { add(it.get("id").asString) } })
        }
        return id
    }

    /** Ann (signed in, Bob her friend) and Bob in group "Budget", where Ann wrote "Q3 budget is 40k" (and, with
     *  [history], forwarded her chat with Bob as one chat history, quoted too), its members and Ann's messages synced by
     *  the program's start. */
    private fun annAndBobInAGroup(history: Boolean = false): Triple<JsonObject, JsonObject, String> {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        val gid = group("Budget", ann, bob)
        quoted = listOf(Im.send(ann.get("id").asString, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "Q3 budget is 40k") }, "talk").get("id").asString)
        if (history) {
            fun said(u: JsonObject, words: String) = JsonObject().apply {
                addProperty("id", NpcServer.state.newId()); addProperty("msgType", 1); addProperty("content", words); addProperty("createBy", u.get("id").asString)
                addProperty("fullName", u.get("name").asString); addProperty("taskType", 2); addProperty("createTime", System.currentTimeMillis())
            }
            val chat = JsonObject().apply { addProperty("type", 9); addProperty("composeTitle", "Ann and Bob")
                add("msgList", com.google.gson.JsonArray().apply { add(said(bob, "The invoice is due Friday")); add(said(ann, "I will pay it on Thursday")) }) }
            quoted = quoted + Im.send(ann.get("id").asString, gid, 3, chat, "talk").get("id").asString
        }
        open(ChatListActivity::class.java)
        val synced = { DBManager.getDBGroupUserList(gid)?.size == 2 && DBManager.getDBContactById(bob.get("id").asString) != null && quoted.all { DBManager.getMessageByMsgId(it) != null } }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        return Triple(ann, bob, gid)
    }

    /** Ann's messages in the group, the ones a long-press makes the request of. */
    private var quoted = listOf<String>()

    /** The create screen as the long-press menu's Vote opens it (VoteCreateActivity.start: the group and the message),
     *  Bob picked as the verifier in the member picker (and, with [voters], as a voter, and Ann as the executor);
     *  [beforeCreate], then "Create". */
    private fun createVote(gid: String, voters: Boolean = false, beforeCreate: () -> Unit = {}): VoteCreateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity::class.java).putExtra("ext_group_id", gid)
            .putStringArrayListExtra("ext_msg_id_list", ArrayList(quoted))
            .putExtra("ext_unique_id", null as String?).putExtra("ext_vote_json", null as String?).putExtra("ext_smart_vote_msg_id", null as String?)
        val a = open(VoteCreateActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<VoteCreateFragment>().single()
        // its rows come once the quoted message is read (in the background)
        val verifier = a.getString(com.dorridor.npc.R.string.vote_invite_to_verify)
        assertTrue(waitFor { texts(a.window.decorView).any { it.text.toString() == verifier } })
        assertTrue("Q3 budget is 40k" in shownTexts(a.window.decorView))
        tap(verifier)
        tap("Bob")
        tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
        if (voters) {
            tap(a.getString(com.dorridor.npc.R.string.vote_invite_to_vote))
            tap("Bob")
            tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
            // the executor's row, at the list's end (a finger scrolls to it)
            f.binding!!.rvData.scrollToPosition(f.binding!!.rvData.adapter!!.itemCount - 1)
            val execute = texts(a.window.decorView).single { it.text.toString() == a.getString(com.dorridor.npc.R.string.vote_create_invite_execute) }
            tap((execute.parent as View).findViewById(com.dorridor.npc.R.id.iv_sel_execute))
            tap(a.getString(com.dorridor.npc.R.string.vote_create_invite_execute))
            tap("Ann")
            tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
        }
        beforeCreate()
        tap(f.binding!!.tvCreate)
        return a
    }

    /** [u] signed in on this phone in Ann's team (where the group is). */
    private fun signInAs(u: JsonObject) {
        val team = com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId()
        RxActivityTool.finishAllActivity(); signInTeam(u); com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(team)
    }

    private fun chatCard(chat: android.app.Activity): VoteView? = chat.findViewById<VoteView>(com.dorridor.npc.R.id.vote_view)?.takeIf { it.isShown }

    @Test
    fun job91_createAVerificationRequestInAGroup() {
        val (_, bob, gid) = annAndBobInAGroup()
        val a = createVote(gid)
        assertTrue(waitFor { a.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        assertEquals(bob.get("id").asString, vote.get("latestVerifyCandidate").asString)
        // Bob sees the vote card in the group
        assertEquals(14L, Im.messages(bob.get("id").asString, gid, 3, null, null).last().get("type").asLong)
        // his chat page (Ann's team) shows it as the vote card with the words it quotes and, to him, the verifier, its
        // Verify; a tap on the card opens the vote
        signInAs(bob)
        val chat = openFromChatList("Budget").requireActivity()
        assertTrue(waitFor { chatCard(chat) != null } || waitFor { chatCard(chat) != null })
        assertTrue(shownTexts(chatCard(chat)!!).containsAll(listOf("Ann: Q3 budget is 40k", chat.getString(com.dorridor.npc.R.string.vote_verify))))
        tap(chatCard(chat)!!.binding!!.llVerification)
        follow(chat, LannoRixActivity::class.java)
    }

    @Test
    fun job92_voteVerifyCommentAndMarkAVoteExecuted() {
        val (ann, bob, gid) = annAndBobInAGroup()
        val c = createVote(gid, voters = true)
        assertTrue(waitFor { c.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        bob.addProperty("securityKey", "246810".encodePassword())
        // Bob, in the group: the card's Verify opens the vote
        signInAs(bob)
        val chat = openFromChatList("Budget").requireActivity()
        assertTrue(waitFor { chatCard(chat)?.binding?.tvVerify?.isShown == true } || waitFor { chatCard(chat)?.binding?.tvVerify?.isShown == true })
        tap(chatCard(chat)!!.binding!!.tvVerify)
        val a = follow(chat, LannoRixActivity::class.java)
        val f = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment>().single()
        // the first detail opens over a guide to verification: "Next" closes it
        tap(shownView<View>(com.dorridor.npc.R.id.tv_next)!!)
        assertTrue(waitFor { shownTexts(a.window.decorView).containsAll(listOf("Q3 budget is 40k", "Agree (0)")) })
        // he votes Agree: the option counts him
        tap("Agree (0)")
        assertTrue(waitFor { "Agree (1)" in shownTexts(a.window.decorView) })
        // Verify -> Agree -> a reason -> Submit -> his security key: the vote is verified, on the detail and on the card
        tap(f.binding!!.tvVerify)
        tap(shownView<View>(com.dorridor.npc.R.id.ll_agree)!!)
        shownView<android.widget.EditText>(com.dorridor.npc.R.id.et_reason)!!.setText("Matches the plan")
        tap(shownView<View>(com.dorridor.npc.R.id.tv_submit)!!)
        val key = follow(a, com.dorridor.npc.ui.activity.InputSecurityKeyActivity::class.java)
        key.binding!!.codeInputView.setText("246810")
        assertTrue(waitFor { key.isFinishing })
        assertEquals(1L, vote.get("status").asLong)
        val verified = a.getString(com.dorridor.npc.R.string.vote_verification)
        assertTrue(waitFor { shownTexts(a.window.decorView).containsAll(listOf(verified, "Agree Matches the plan")) })
        assertTrue(waitFor { chatCard(chat)?.binding?.groupVerificationEnd?.visibility == View.VISIBLE })
        // more -> Add comment: the comment is listed on the detail
        tap(f.binding!!.ivMore)
        tap(a.getString(com.dorridor.npc.R.string.vote_details_add_comment))
        shownView<android.widget.EditText>(com.dorridor.npc.R.id.et_main)!!.setText("Approved on Monday")
        tap(shownView<View>(com.dorridor.npc.R.id.iv_send)!!)
        assertTrue(waitFor { "Approved on Monday" in shownTexts(a.window.decorView) })
        // Ann, the executor: the card's "mark executed" -> Confirm; the detail shows it carried out
        signInAs(ann)
        val annChat = openFromChatList("Budget").requireActivity()
        assertTrue(waitFor { chatCard(annChat)?.binding?.tvExecutionMark?.isShown == true } || waitFor { chatCard(annChat)?.binding?.tvExecutionMark?.isShown == true })
        tap(chatCard(annChat)!!.binding!!.tvExecutionMark)
        val d = follow(annChat, LannoRixActivity::class.java)
        // the detail asks once the vote has come
        val confirm = d.getString(com.dorridor.npc.R.string.common_btn_confirm)
        assertTrue(waitFor { android.view.WindowManagerGlobal.getInstance().windowViews.any { w -> confirm in shownTexts(w) } })
        tap(confirm)
        assertTrue(waitFor { vote.get("executeStatus")?.asLong == 1L })
        val detailFragment = d.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment>().single()
        assertTrue(waitFor { detailFragment.mVoteDetailExecutionView.binding!!.cardStatus.isShown })
    }

    @Test
    fun job91_aVerifierWhoLeftTheGroupIsRefused() {
        val (ann, bob, gid) = annAndBobInAGroup()
        // Bob leaves the group while Ann is making the request
        val a = createVote(gid) { Im.rooms()[gid]!!.add("memberIds", com.google.gson.JsonArray().apply { add(ann.get("id").asString) }) }
        ShadowLooper.idleMainLooper(); Thread.sleep(500)
        assertTrue(waitFor { !a.isFinishing })
        assertTrue(NpcServer.state.table("chat/vote-vrf").values.none { it.get("roomId").asString == gid })
        assertTrue(Im.messages(ann.get("id").asString, gid, 3, null, null).none { it.get("type").asLong == 14L })
        assertTrue(Im.messages(bob.get("id").asString, gid, 3, null, null).none { it.get("type").asLong == 14L })
    }

    @Test
    fun job91_theVerifierPickerListsOnlyTheGroupsMembers() {
        val ann = user("Ann"); val bob = user("Bob"); val cy = user("Cy"); befriend(ann, bob); signInTeam(ann)
        val gid = group("Budget", ann, bob)
        // Ann's other group, with Cy, has an id that holds the Budget group's id (as "112" holds "12")
        var other = NpcServer.state.newId()
        while (!other.contains(gid)) other = NpcServer.state.newId()
        Im.rooms()[other] = JsonObject().apply {
            addProperty("id", other); addProperty("groupId", other); addProperty("sessionId", other); addProperty("ownerId", ann.get("id").asString)
            addProperty("groupName", "Trip"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", com.google.gson.JsonArray().apply { add(ann.get("id").asString); add(cy.get("id").asString) })
        }
        quoted = listOf(Im.send(ann.get("id").asString, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "Q3 budget is 40k") }, "talk").get("id").asString)
        open(ChatListActivity::class.java)
        val synced = { DBManager.getDBGroupUserList(gid)?.size == 2 && DBManager.getDBGroupUserList(other)?.size == 2 && quoted.all { DBManager.getMessageByMsgId(it) != null } }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        // the Budget group's vote: its verifier picker offers Bob, and not Cy, who is not in the group
        val intent = Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity::class.java).putExtra("ext_group_id", gid)
            .putStringArrayListExtra("ext_msg_id_list", ArrayList(quoted))
            .putExtra("ext_unique_id", null as String?).putExtra("ext_vote_json", null as String?).putExtra("ext_smart_vote_msg_id", null as String?)
        val a = open(VoteCreateActivity::class.java, intent)
        val verifier = a.getString(com.dorridor.npc.R.string.vote_invite_to_verify)
        assertTrue(waitFor { texts(a.window.decorView).any { it.text.toString() == verifier } })
        tap(verifier)
        fun picked(name: String) = android.view.WindowManagerGlobal.getInstance().windowViews.any { w -> shownTexts(w).any { it.trim() == name } }
        assertTrue(waitFor { picked("Bob") })
        assertTrue(!picked("Cy"))
    }

    @Test
    fun job81_pinAMemberAndMakeATemporaryParticipantRegular() {
        val ann = user("Ann"); val bob = user("Bob"); val cy = user("Cy"); signInTeam(ann)
        val gid = group("Team", ann, bob)
        // Bob adds Cy for three hours from his phone
        val invite = JsonObject().apply { addProperty("groupId", gid); add("memberIdList", com.google.gson.JsonArray().apply { add(cy.get("id").asString) })
            addProperty("participantsType", 1); addProperty("expireType", 6); addProperty("expireValue", 3) }
        assertEquals(0, callAs(bob, "/npc/v1/chat/auth/group/invite", invite).get("code").asInt)
        val a = open(ToolbarActivity::class.java, infoIntent(gid, 3))
        tap(a.binding!!.toolbarTab.getTabAt(1)!!.view)
        // the members come from the background group-member sync into the local DB, queued behind the start's other syncs
        val shown = { shownTexts(a.window.decorView).containsAll(listOf("Bob", "Cy")) }
        assertTrue(waitFor(shown) || waitFor(shown) || waitFor(shown))
        fun row(name: String) = texts(a.window.decorView).first { it.text.toString() == name }.let { generateSequence(it as View) { v -> v.parent as? View }
            .first { v -> v is com.dorridor.npc.weight.SwipeMenuView } }
        assertTrue(row("Cy").findViewById<View>(R.id.tv_temp_participant_tag).isShown)
        // Ann pins Bob: swipe his row, its pin
        tap(swipeOpen({ row("Bob") }, R.id.ll_item_swipe_top))
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(waitFor { Im.rooms()[gid]!!.getAsJsonObject("favorites")?.get(ann.get("id").asString)?.toString()?.contains(bob.get("id").asString) == true })
        // the member sync that follows brings Bob pinned
        assertTrue(waitFor { DBManager.getDBGroupUserList(gid)!!.single { it.userId == bob.get("id").asString }.stickyFlag == 1 })
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // and makes Cy a regular member: swipe, "Make regular member", then the dialog's button
        tap(swipeOpen({ row("Cy") }, R.id.ll_item_swipe_temp_participant))
        tap(shownView<View>(R.id.bt_right)!!)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(waitFor { Im.rooms()[gid]!!.getAsJsonObject("memberInfo")?.has(cy.get("id").asString) == false })
        // the member sync that follows brings Cy as a regular member
        assertTrue(waitFor { !row("Cy").findViewById<View>(R.id.tv_temp_participant_tag).isShown })
    }

    @Test
    fun job81_aMemberInvitesAFriendWithAReason() {
        val ann = user("Ann"); val bob = user("Bob"); val cal = user("Cal"); befriend(ann, cal); signInTeam(ann)
        val calId = cal.get("id").asString
        // Bob's group, where a plain member's invitation of a friend needs a reason and Bob's approval (invite type 2)
        val gid = group("Crew", bob, ann).also { Im.rooms()[it]!!.addProperty("inviteType", 2) }
        Im.send(bob.get("id").asString, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "Welcome") }, "talk")
        // Ann: the chat, its info page's Members tab, "Invite members", Cal, Done
        val chat = openFromChatList("Crew").requireActivity()
        val synced = { DBManager.getDBContactById(calId) != null && DBManager.getDBGroupById(gid)?.inviteFlag == 2 }
        assertTrue(waitFor(synced) || waitFor(synced))
        ToolbarActivity.start(chat, gid, 3, 0, 0)
        val a = follow(chat, ToolbarActivity::class.java)
        tap(a.binding!!.toolbarTab.getTabAt(1)!!.view)
        val members = { shownTexts(a.window.decorView).containsAll(listOf("Ann", "Bob")) }
        assertTrue(waitFor(members) || waitFor(members))
        tap(a.getString(R.string.invite_members))
        tap("Cal")
        tap(a.getString(R.string.common_btn_done))
        // the reason sheet: why, then Send; the server keeps the request for Bob, Cal not yet in
        shownView<android.widget.TextView>(R.id.et_input_content)!!.text = "Cal runs our stand-ups"
        tap(rightButton(shownView(R.id.tool_bar)!!))
        assertTrue(waitFor { NpcServer.state.table("chat/group/request").values.any { it.get("groupId")?.asString == gid && it.get("reason")?.asString == "Cal runs our stand-ups" } })
        assertTrue(Im.rooms()[gid]!!.getAsJsonArray("memberIds").none { it.asString == calId })
    }

    @Test
    fun job81_anEnterpriseGroupsMemberSearchOffersNoRemove() {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        val gid = group("Staff", ann, bob).also { Im.rooms()[it]!!.addProperty("groupType", 5) }
        val a = open(ToolbarActivity::class.java, infoIntent(gid, 3))
        tap(a.binding!!.toolbarTab.getTabAt(1)!!.view)
        val synced = { DBManager.getDBGroupById(gid)?.groupType == 5 && DBManager.getDBContactById(bob.get("id").asString) != null
            && "Bob" in shownTexts(a.window.decorView) }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        // the members' search field, then "Bob": the owner sees no remove behind his row
        tap(a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<ToolbarMembersFragment>().single().binding!!.tvSearch)
        val s = follow(a, ToolbarSearchMemberActivity::class.java)
        s.binding!!.searchInput.setText("Bob")
        val row = { texts(s.window.decorView).firstOrNull { it.id == R.id.tv_name && it.text.toString() == "Bob" } }
        assertTrue(waitFor { row() != null })
        val swipe = generateSequence(row() as View) { it.parent as? View }.first { it is com.dorridor.npc.weight.SwipeMenuView }
        assertEquals(View.GONE, swipe.findViewById<View>(R.id.ll_item_swipe_remove_member).visibility)
    }

    /** Chats -> the "Vote" system session: its tab [tab] ("Initiated by you" ...) once it lists one vote card. */
    private fun voteChannel(tab: (VoteChannelTabFragment) -> View?): Pair<VoteChannelActivity, VoteChannelTabFragment> {
        val a = open(VoteChannelActivity::class.java)
        val f = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<VoteChannelTabFragment>()
            .first { it.isResumed }
        tab(f)?.let { tap(it) }
        assertTrue(waitFor { f.binding!!.rvData.adapter!!.itemCount == 1 })
        return a to f
    }

    private fun voteCard(v: View): View? = if (v is VoteView) v else
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { voteCard(g.getChildAt(it)) } }

    @Test
    fun job94_theVoteChannelListsWhatWaitsForMe() {
        val (_, bob, gid) = annAndBobInAGroup()
        val c = createVote(gid)
        assertTrue(waitFor { c.isFinishing })
        signInAs(bob)
        // the ongoing tab's card shows the words it quotes
        val (ch, tab) = voteChannel { null }
        assertTrue("Ann: Q3 budget is 40k" in shownTexts(voteCard(tab.binding!!.rvData)!!))
        // once Bob has verified it (on his other phone), the Verified tab lists it
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        bob.addProperty("securityKey", "246810".encodePassword())
        assertEquals(0, callAs(bob, "/npc/v1/chat/auth/vote-vrf/verify", JsonObject().apply { addProperty("dataId", vote.get("dataId").asString)
            addProperty("verifyCode", 1); addProperty("securityKey", "246810".encodePassword()) }).get("code").asInt)
        val channel = ch.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.im.verification.channel.VoteChannelFragment>().single()
        tap(channel.binding!!.verificationTab.getTabAt(1)!!.view)
        val verified = ch.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<VoteChannelTabFragment>().first { it.isResumed }
        assertTrue(waitFor { verified.binding!!.rvData.adapter!!.itemCount == 1 })
    }

    @Test
    fun job95_openAVoteAndSaveItAsAnImage() {
        val (_, _, gid) = annAndBobInAGroup()
        val c = createVote(gid)
        assertTrue(waitFor { c.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        // the vote channel's "Initiated by you" -> the vote card: its detail, with the vote's number
        val (ch, tab) = voteChannel { it.binding!!.rlTabInitiatedByYou }
        // a finger on the card's verification section opens it (as the card does)
        tap((voteCard(tab.binding!!.rvData) as VoteView).binding!!.llVerification)
        val a = follow(ch, LannoRixActivity::class.java)
        assertTrue(waitFor { "No." + vote.get("voteVrfNo").asString in shownTexts(a.window.decorView) })
        // the detail's "more" -> "Export image": the vote rendered on its own screen, then "Save"
        val f = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment>().first()
        tap(f.binding!!.ivMore)
        tap(a.getString(com.dorridor.npc.R.string.vote_details_export_image))
        Shadows.shadowOf(a.application).grantPermissions(com.dorridor.npc.util.PermissionHelper.getStoragePermission())
        val photo = follow(a, com.dorridor.npc.ui.chatverify.detail.VoteDetailToPhotoActivity::class.java)
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        val savePhotoFragment = photo.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteSavePhotoFragment>().single()
        tap(savePhotoFragment.binding!!.tvSave)
        val saved = { java.io.File(com.dorridor.npc.util.AppConfig.picturesDirPath).listFiles().orEmpty().filter { it.name.startsWith("vote_" + vote.get("voteVrfNo").asString) && it.length() > 0 } }
        assertTrue(waitFor { saved().isNotEmpty() })
    }

    @Test
    fun job92_openTheChatHistoryAVoteQuotes() {
        val (_, _, gid) = annAndBobInAGroup(history = true)
        val c = createVote(gid)
        assertTrue(waitFor { c.isFinishing })
        // the vote channel's "Initiated by you" -> the vote card: its detail lists what it quotes, the chat history too
        val (ch, tab) = voteChannel { it.binding!!.rlTabInitiatedByYou }
        tap((voteCard(tab.binding!!.rvData) as VoteView).binding!!.llVerification)
        val a = follow(ch, LannoRixActivity::class.java)
        // the first detail opens over a guide to verification: "Next" closes it
        tap(shownView<View>(com.dorridor.npc.R.id.tv_next)!!)
        fun history(v: View): View? = v.takeIf { it.id == com.dorridor.npc.R.id.ll_chat_history_transcript && it.isShown }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { history(g.getChildAt(it)) } }
        assertTrue(waitFor { history(a.window.decorView) != null })
        // a tap on it opens the chat history: the messages it holds
        tap(history(a.window.decorView)!!)
        val h = follow(a, com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity::class.java)
        assertTrue(waitFor { shownTexts(h.window.decorView).containsAll(listOf("The invoice is due Friday", "I will pay it on Thursday")) })
    }

    @Test
    fun job90_theGroupsAdvisorsTab() {
        val ann = user("Ann"); val bob = user("Bob"); signInTeam(ann)
        // Bob is an advisor (his profile carries advisor info)
        bob.add("advisorInfo", JsonObject().apply { addProperty("title", "Counsel"); addProperty("company", "Law & Co"); addProperty("bio", "Contracts") })
        val gid = group("Team", ann, bob)
        // the program's start syncs the groups and their members; then the group's info page
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBGroupUserList(gid).orEmpty().any { it.advisorInfo != null } })
        val a = open(ToolbarActivity::class.java, infoIntent(gid, 3))
        assertEquals(3, a.binding!!.toolbarTab.tabCount)
        tap(a.binding!!.toolbarTab.getTabAt(2)!!.view)
        val tab = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.contacts.advisors.AdvisorsGroupFragment>().single()
        assertTrue(waitFor { "Bob" in shownTexts(tab.requireView()) })
    }
}
