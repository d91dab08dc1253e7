package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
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
import com.dorridor.npc.ui.toolbar.tab.UserDetailFragment
import com.google.gson.JsonObject
import com.tamsiree.rxkit.RxActivityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** Jobs 80-101: the chat info page, votes and verification, contacts and people. */
class ChatInfoContactsTest : JobTest() {
    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}@example.com", name, "pw")

    /** Each test is a fresh start of the program: the last test's screens were never stopped, its queued syncs are gone. */
    @org.junit.Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun befriend(a: JsonObject, b: JsonObject) {
        for ((o, f) in listOf(a to b, b to a)) {
            val id = "${o.get("id").asString}>${f.get("id").asString}"
            NpcServer.state.table("friend/info")[id] = JsonObject().apply {
                addProperty("id", id); addProperty("ownerId", o.get("id").asString); addProperty("friendId", f.get("id").asString)
                addProperty("contactId", f.get("id").asString); addProperty("createTime", System.currentTimeMillis())
            }
        }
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
    fun job43_muteAChatFromItsInfoPage() {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        val bobId = bob.get("id").asString
        open(ChatListActivity::class.java)
        assertTrue(waitFor { DBManager.getDBContactById(bobId) != null })
        // conversation title -> info page -> "Mute notifications"
        val a = open(ToolbarActivity::class.java, infoIntent(bobId, 2))
        val f = a.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().single()
        assertTrue(waitFor { f.binding!!.tvName.text.toString() == "Bob" })
        // the page refreshes Bob's profile from the server as it opens: the user taps once that has come
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        tap(f.binding!!.switchMuteNotifications)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        val friendship = NpcServer.state.table("friend/info")["${ann.get("id").asString}>$bobId"]!!
        assertTrue(waitFor { friendship.get("muteFlag")?.asInt == 1 })
        // Bob's side is not changed
        assertEquals(null, NpcServer.state.table("friend/info")["$bobId>${ann.get("id").asString}"]!!.get("muteFlag"))
    }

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

    /** Ann (signed in, Bob her friend) and Bob in group "Budget", its members synced by the program's start. */
    private fun annAndBobInAGroup(): Triple<JsonObject, JsonObject, String> {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        val gid = group("Budget", ann, bob)
        open(ChatListActivity::class.java)
        val synced = { DBManager.getDBGroupUserList(gid)?.size == 2 && DBManager.getDBContactById(bob.get("id").asString) != null }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        return Triple(ann, bob, gid)
    }

    /** The create screen (chat "+" -> VOTE) with Bob picked as the verifier in the member picker; [beforeCreate], then "Create". */
    private fun createVote(gid: String, beforeCreate: () -> Unit = {}): VoteCreateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity::class.java).putExtra("ext_group_id", gid)
            .putExtra("ext_unique_id", null as String?).putExtra("ext_vote_json", null as String?).putExtra("ext_smart_vote_msg_id", null as String?)
        val a = open(VoteCreateActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<VoteCreateFragment>().single()
        // its rows come once the quoted messages are read (in the background)
        val verifier = a.getString(com.dorridor.npc.R.string.vote_invite_to_verify)
        assertTrue(waitFor { texts(a.window.decorView).any { it.text.toString() == verifier } })
        tap(verifier)
        tap("Bob")
        tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
        beforeCreate()
        tap(f.binding!!.tvCreate)
        return a
    }

    @Test
    fun job91_createAVerificationRequestInAGroup() {
        val (_, bob, gid) = annAndBobInAGroup()
        val a = createVote(gid)
        assertTrue(waitFor { a.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        assertEquals(bob.get("id").asString, vote.get("latestVerifyCandidate").asString)
        // Bob sees the vote card in the group
        assertEquals(14L, Im.messages(bob.get("id").asString, gid, 3, null, null).single().get("type").asLong)
        // his chat page (Ann's team) shows it as the vote card with its title and status; a tap on the card opens the vote
        val team = com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId()
        RxActivityTool.finishAllActivity(); signInTeam(bob); com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(team)
        val chat = openFromChatList("Budget").requireActivity()
        val card = { chat.findViewById<VoteView>(com.dorridor.npc.R.id.vote_view)?.takeIf { it.isShown } }
        assertTrue(waitFor { card() != null } || waitFor { card() != null })
        assertTrue(shownTexts(chat.window.decorView).containsAll(listOf(chat.getString(com.dorridor.npc.R.string.vote_vote), chat.getString(com.dorridor.npc.R.string.vote_waiting_verification))))
        tap(card()!!.binding!!.llVerification)
        follow(chat, LannoRixActivity::class.java)
    }

    @Test
    fun job91_aVerifierWhoLeftTheGroupIsRefused() {
        val (ann, bob, gid) = annAndBobInAGroup()
        // Bob leaves the group while Ann is making the request
        val a = createVote(gid) { Im.rooms()[gid]!!.add("memberIds", com.google.gson.JsonArray().apply { add(ann.get("id").asString) }) }
        ShadowLooper.idleMainLooper(); Thread.sleep(500)
        assertTrue(waitFor { !a.isFinishing })
        assertTrue(NpcServer.state.table("chat/vote-vrf").values.none { it.get("roomId").asString == gid })
        assertTrue(Im.messages(ann.get("id").asString, gid, 3, null, null).isEmpty())
        assertTrue(Im.messages(bob.get("id").asString, gid, 3, null, null).isEmpty())
    }

    @Test
    fun job81_listAGroupsMembers() {
        val ann = user("Ann"); val bob = user("Bob"); val cy = user("Cy"); signInTeam(ann)
        val gid = group("Team", ann, bob, cy)
        val a = open(ToolbarActivity::class.java, infoIntent(gid, 3))
        tap(a.binding!!.toolbarTab.getTabAt(1)!!.view)
        // the members come from the background group-member sync into the local DB, queued behind the start's other syncs
        val shown = { shownTexts(a.window.decorView).containsAll(listOf("Bob", "Cy")) }
        assertTrue(waitFor(shown) || waitFor(shown) || waitFor(shown))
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
        RxActivityTool.finishAllActivity()
        signInTeam(bob)
        voteChannel { null }
    }

    @Test
    fun job95_openAVoteAndSaveItAsAnImage() {
        val (_, _, gid) = annAndBobInAGroup()
        val c = createVote(gid)
        assertTrue(waitFor { c.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        // the vote channel's "Initiated by you" -> the vote card: its detail, with the vote's number
        val (ch, tab) = voteChannel { it.binding!!.rlTabInitiatedByYou }
        // the card shows only its verification section, which takes a finger on the card (and opens it as the card does)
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
        val f2 = photo.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment2>().single()
        tap(f2.binding!!.tvSave)
        val saved = { java.io.File(com.dorridor.npc.util.AppConfig.picturesDirPath).listFiles().orEmpty().filter { it.name.startsWith("vote_" + vote.get("voteVrfNo").asString) && it.length() > 0 } }
        assertTrue(waitFor { saved().isNotEmpty() })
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
