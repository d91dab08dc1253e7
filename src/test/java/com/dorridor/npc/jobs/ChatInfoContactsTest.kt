package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.im.verification.channel.VoteChannelActivity
import com.dorridor.npc.im.verification.channel.VoteChannelTabFragment
import com.dorridor.npc.ui.chatverify.create.InviteType
import com.dorridor.npc.ui.chatverify.create.VoteCreateActivity
import com.dorridor.npc.ui.chatverify.create.VoteCreateFragment
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.contacts.ContactHomeActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarMembersFragment
import com.dorridor.npc.ui.toolbar.tab.UserDetailFragment
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import com.tamsiree.rxkit.RxActivityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Jobs 80-101: the chat info page, votes and verification, contacts and people. */
class ChatInfoContactsTest : JobTest() {
    companion object { private var clicks = 0L }

    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}@example.com", name, "pw")

    /** Signs [u] in as the sign-in screen does: the server's token saved by AccountManager. */
    private fun signIn(u: JsonObject) {
        val token = "token-" + u.get("id").asString
        NpcServer.state.tokens[token] = u.get("id").asString
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = u.get("id").asString; name = u.get("name").asString; email = u.get("email").asString }))
    }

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

    /** The texts [root] shows once laid out on a phone screen (lists bind their rows only then). */
    private fun shownTexts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root).filter { it.isShown }.map { it.text.toString() }
    }

    /** The texts of [root] once laid out on a phone screen (a page of a pager is laid out by itself). */
    private fun laidOutTexts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    private fun texts(v: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (v is TextView) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Taps the view of the latest dialog that shows [text]. */
    private fun tapInDialog(text: String) {
        val d = ShadowDialog.getLatestDialog()!!
        texts(d.window!!.decorView).first { it.text.toString() == text }.performClick()
    }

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
        f.binding!!.tvClearChatHistory.performClick()
        tapInDialog(a.getString(com.dorridor.npc.R.string.chat_btn_clear_history))
        // the history is gone for Ann, and stays for Bob
        assertTrue(waitFor { Im.messages(annId, bobId, 2, null, null).isEmpty() })
        assertEquals(1, Im.messages(bobId, annId, 2, null, null).size)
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
        f.binding!!.switchMuteNotifications.isChecked = true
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

    /** A group room on the server with [members], as group create makes it. */
    private fun group(name: String, vararg members: JsonObject): String {
        val id = NpcServer.state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].get("id").asString)
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", com.google.gson.JsonArray().apply { members.forEach { add(it.get("id").asString) } })
        }
        return id
    }

    /** Ann asks Bob to verify, in their group, from the create screen (chat "+" -> VOTE); returns the screen. */
    private fun createVote(ann: JsonObject, bob: JsonObject, gid: String): VoteCreateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity::class.java).putExtra("ext_group_id", gid)
            .putExtra("ext_unique_id", null as String?).putExtra("ext_vote_json", null as String?).putExtra("ext_smart_vote_msg_id", null as String?)
        val a = open(VoteCreateActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<VoteCreateFragment>().single()
        InviteType.INVITE_VERIFY.selectUserIds = listOf(bob.get("id").asString) // Bob picked in the verifier row
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10L * ++clicks)) // the click guard keeps the last test's click time
        f.binding!!.tvCreate.performClick()
        return a
    }

    @Test
    fun job91_createAVerificationRequestInAGroup() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group("Team", ann, bob)
        val a = createVote(ann, bob, gid)
        assertTrue(waitFor { a.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        assertEquals(gid, vote.get("roomId").asString)
        assertEquals(bob.get("id").asString, vote.get("latestVerifyCandidate").asString)
        // Bob sees the vote card in the group
        assertEquals(14L, Im.messages(bob.get("id").asString, gid, 3, null, null).single().get("type").asLong)
    }

    @Test
    fun job91_aVerifierOutsideTheGroupIsRefused() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group("Team", ann)
        val a = createVote(ann, bob, gid)
        ShadowLooper.idleMainLooper(); Thread.sleep(500)
        assertTrue(waitFor { !a.isFinishing })
        assertTrue(NpcServer.state.table("chat/vote-vrf").values.none { it.get("roomId").asString == gid })
        assertTrue(Im.messages(ann.get("id").asString, gid, 3, null, null).isEmpty())
    }

    @Test
    fun job92_openAVotesDetail() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group("Team", ann, bob)
        val c = createVote(ann, bob, gid)
        assertTrue(waitFor { c.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        // the vote card's tap: LannoRixActivity.launch(context, dataId)
        LannoRixActivity.LannoRixLauncher.launch(c, vote.get("dataId").asString)
        val a = open(LannoRixActivity::class.java, Shadows.shadowOf(c).nextStartedActivity)
        assertTrue(waitFor { texts(a.window.decorView).any { it.text.toString() == "No." + vote.get("voteVrfNo").asString } })
    }

    @Test
    fun job81_listAGroupsMembers() {
        val ann = user("Ann"); val bob = user("Bob"); val cy = user("Cy"); signInTeam(ann)
        val gid = group("Team", ann, bob, cy)
        val a = open(ToolbarActivity::class.java, infoIntent(gid, 3))
        a.binding!!.toolbarTab.getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        val f = a.supportFragmentManager.fragments.filterIsInstance<ToolbarMembersFragment>().single()
        // the members come from the background group-member sync into the local DB, queued behind the start's other syncs
        val shown = { shownTexts(a.window.decorView).containsAll(listOf("Bob", "Cy")) }
        assertTrue(waitFor(shown) || waitFor(shown) || waitFor(shown))
    }

    @Test
    fun job94_theVoteChannelListsWhatWaitsForMe() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group("Team", ann, bob)
        val c = createVote(ann, bob, gid)
        assertTrue(waitFor { c.isFinishing })
        RxActivityTool.finishAllActivity()
        signIn(bob)
        // Chats -> the "Vote" system session: VoteChannelActivity.actionStart
        val a = open(VoteChannelActivity::class.java)
        val tab = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<VoteChannelTabFragment>()
            .first { it.isResumed }
        assertTrue(waitFor { tab.binding!!.rvData.adapter!!.itemCount == 1 })
    }

    /** Taps the row of the open dialog that shows [text] (the view that takes the click: the text or a parent of it). */
    private fun tapRowInDialog(text: String) {
        val root = ShadowDialog.getShownDialogs().reversed().map { it.window!!.decorView }.first { text in shownTexts(it) }
        var v: View? = texts(root).first { it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun job95_saveAVoteAsAnImage() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group("Team", ann, bob)
        val c = createVote(ann, bob, gid)
        assertTrue(waitFor { c.isFinishing })
        val vote = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }
        LannoRixActivity.LannoRixLauncher.launch(c, vote.get("dataId").asString)
        val a = open(LannoRixActivity::class.java, Shadows.shadowOf(c).nextStartedActivity)
        assertTrue(waitFor { texts(a.window.decorView).any { it.text.toString() == "No." + vote.get("voteVrfNo").asString } })
        // the detail's "more" -> "Export image": the vote rendered on its own screen, then "Save"
        val f = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment>().first()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10L * ++clicks))
        f.binding!!.ivMore.performClick()
        tapRowInDialog(a.getString(com.dorridor.npc.R.string.vote_details_export_image))
        val photo = open(com.dorridor.npc.ui.chatverify.detail.VoteDetailToPhotoActivity::class.java, Shadows.shadowOf(a).nextStartedActivity)
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        Shadows.shadowOf(photo.application).grantPermissions(com.dorridor.npc.util.PermissionHelper.getStoragePermission())
        val f2 = photo.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment2>().single()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10L * ++clicks))
        f2.binding!!.tvSave.performClick()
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
        a.binding!!.toolbarTab.getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper()
        val tab = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.contacts.advisors.AdvisorsGroupFragment>().single()
        assertTrue(waitFor { "Bob" in laidOutTexts(tab.requireView()) })
    }

}
