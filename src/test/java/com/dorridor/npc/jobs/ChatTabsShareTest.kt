package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.external_forward.SendInActivity
import com.dorridor.npc.external_forward.SendInSelectChatsActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.toolbar.MenuEnum
import com.dorridor.npc.ui.toolbar.tab.FileAllTabFragment
import com.dorridor.npc.ui.toolbar.tab.PollListFragment
import com.dorridor.npc.ui.toolbar.tab.ToolbarSearchFragment
import com.dorridor.npc.ui.toolbar.tab.ToolbarTabActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarTabSearchActivity
import com.dorridor.npc.ui.toolbar.tab.WorkBenchFileFragment
import com.dorridor.npc.ui.toolbar.tab.WorkBenchMentionFragment
import com.dorridor.npc.ui.toolbar.tab.WorkBenchTabSparkFragment
import com.dorridor.npc.ui.toolbar.tab.WorkbenchVerificationFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Jobs 86-89 (a chat's info tabs: files, search, workbench tabs, co-memory) and 142 (share into a chat); job 90 is in ChatInfoContactsTest. */
class ChatTabsShareTest : JobTest() {
    private val state get() = NpcServer.state

    /** The start's syncs run as on a fresh start of the program. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() = noSyncsOfAnEarlierStart()

    private fun user(name: String) = state.createUser("${name.lowercase()}${System.nanoTime()}@example.com", name, "pw").str("id")!!

    private var team: String? = null

    /** Signs [id] in inside a team of its own that is the app's current one (chats and their messages belong to a team). */
    private fun signIn(id: String) {
        signInTeam(state.users[id]!!)
        team = state.table("enterprise/org").values.last { it.str("ownerId") == id }.str("id")
    }

    /** A group room of the team on the server with [members], as group create makes it. */
    private fun group(vararg members: String): String {
        val id = state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0])
            addProperty("groupName", "Launch crew"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis()); addProperty("orgId", team)
            add("memberIds", JsonArray().apply { members.forEach { add(it) } })
        }
        return id
    }

    private fun say(from: String, to: String, type: Int, body: JsonObject.() -> Unit): JsonObject =
        Im.send(from, to, type, JsonObject().apply { addProperty("type", 1); addProperty("orgId", team); body() }, if (type == 2) "talk" else "broadcast")

    /** The Chats tab, once its sync lists the chat [name]. */
    private fun chatsTabListing(name: String): ChatListActivity {
        val tab = open(ChatListActivity::class.java).also { tap(it.findViewById<View>(R.id.navigation_chat)) }
        val listed = { texts(tab.window.decorView).any { it.id == R.id.tv_name && it.text.toString() == name } }
        assertTrue(waitFor(listed) || waitFor(listed) || waitFor(listed))
        return tab
    }

    /** The chat [name] opened from the Chats tab's row, as a person opens it. */
    private fun openChat(name: String): ChatDetailActivity {
        val tab = chatsTabListing(name)
        tap(name)
        return follow(tab, ChatDetailActivity::class.java)
    }

    /** The chat's toolbar tab [menu], started from the open chat page (nothing in the chat page's code starts the chat's
     *  toolbar tabs or their search page: ToolbarTabSearchActivity has no caller, ChatTopToolbarView is placed nowhere). */
    private fun openTab(chat: ChatDetailActivity, sid: String, menu: MenuEnum): ToolbarTabActivity {
        ToolbarTabActivity.start(chat, sid, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode, menuEnum = menu)
        return follow(chat, ToolbarTabActivity::class.java)
    }

    private inline fun <reified F : Fragment> ToolbarTabActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun rows(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

    /** The chat page's message sync runs behind the start's syncs in the app's task queue: up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    @Test
    fun job86_browseAChatsFilesMediaAndLinks() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        say(bob, gid, 3) { addProperty("type", 5); addProperty("content", "plan.pdf")
            add("file", JsonObject().apply { addProperty("name", "plan.pdf"); addProperty("size", 1200); addProperty("type", "pdf") }) }
        say(bob, gid, 3) { addProperty("content", "the spec: https://example.com/spec") }
        say(bob, gid, 3) { addProperty("content", "no link here") }
        val files = openTab(openChat("Launch crew"), gid, MenuEnum.FILES).tab<FileAllTabFragment>()
        fun page(i: Int) = files.childFragmentManager.fragments.filterIsInstance<WorkBenchFileFragment>().firstOrNull { it.isResumed && files.binding!!.viewPager.currentItem == i }
        assertTrue(waitFor { page(0)?.let { rows(it.binding!!.commonShowData.recyclerView) == 1 } == true })
        tap(files.binding!!.tabLayout.getTabAt(2)!!.view)
        assertTrue(waitFor { page(2)?.let { rows(it.binding!!.commonShowData.recyclerView) == 1 } == true })
    }

    @Test
    fun job87_searchWithinAChat() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        say(bob, gid, 3) { addProperty("content", "the budget is ready") }
        say(bob, gid, 3) { addProperty("content", "lunch at noon") }
        // the chat page, opened, brings the chat's messages; its search page searches them
        val chat = openChat("Launch crew")
        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        assertTrue(synced { page.mAdapterChatRoom.data.size >= 2 })
        ToolbarTabSearchActivity.start(chat, gid, 3)
        val a = follow(chat, ToolbarTabSearchActivity::class.java)
        val f = a.supportFragmentManager.fragments.filterIsInstance<ToolbarSearchFragment>().single()
        f.binding!!.etSearchContent.setText("budget")
        assertTrue(waitFor { ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100)); f.mAdapter.data.size == 1 })
        assertEquals("the budget is ready", f.mAdapter.data[0].content)
        // the hit shows its sender and message, and no "Deleted" tag (no code sets one on a message hit)
        ShadowLooper.idleMainLooper()
        val shown = texts(a.window.decorView).map { it.text.toString() }
        assertTrue(shown.containsAll(listOf("Bob", "the budget is ready")) && a.getString(R.string.toast_deleted) !in shown)
    }

    @Test
    fun job88_theChatsNotesPollsMentionsAndVerifications() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        val note = state.newId()
        state.table("note")[note] = JsonObject().apply { addProperty("id", note); addProperty("title", "Launch plan"); addProperty("ownerId", bob) }
        say(bob, gid, 3) { addProperty("type", 10); addProperty("content", "Launch plan"); addProperty("payloadId", note) }
        say(bob, gid, 3) { addProperty("content", "@Ann please look")
            add("referList", JsonArray().apply { add(JsonObject().apply { addProperty("id", ann); addProperty("name", "Ann") }) }) }
        say(bob, gid, 3) { addProperty("content", "@Bob myself")
            add("referList", JsonArray().apply { add(JsonObject().apply { addProperty("id", bob) }) }) }
        val vote = state.newId()
        state.table("chat/vote-vrf")[vote] = JsonObject().apply { addProperty("id", vote); addProperty("dataId", vote); addProperty("roomId", gid); addProperty("createBy", bob) }
        say(bob, gid, 3) { addProperty("type", 14); addProperty("content", "verify this"); add("voteVrf", state.table("chat/vote-vrf")[vote])
            add("payload", JsonObject().apply { add("voteVrf", state.table("chat/vote-vrf")[vote]) }) }
        say(bob, gid, 3) { addProperty("type", 15); addProperty("content", "Lunch?") }
        // the chat page, opened, brings the chat's messages (the polls tab lists the stored ones)
        val chat = openChat("Launch crew")
        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        assertTrue(synced { page.mAdapterChatRoom.data.size >= 5 })
        val notes = openTab(chat, gid, MenuEnum.MEMO).tab<WorkBenchTabSparkFragment>()
        assertTrue(waitFor { rows(notes.binding!!.commonShowData.recyclerView) == 1 })
        val mentions = openTab(chat, gid, MenuEnum.MENTION).tab<WorkBenchMentionFragment>()
        assertTrue(waitFor { rows(mentions.binding!!.commonShowData.recyclerView) == 1 })
        val votes = openTab(chat, gid, MenuEnum.VOTES).tab<WorkbenchVerificationFragment>()
        assertTrue(waitFor { rows(votes.binding!!.commonShowData.rvData) == 1 })
        val polls = openTab(chat, gid, MenuEnum.POLL).tab<PollListFragment>()
        assertTrue(waitFor { rows(polls.binding!!.commonShowData.recyclerView) == 1 })
    }

    @Test
    fun job88_tappingAPollInThePollsTabOpensItsDetails() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        say(bob, gid, 3) { addProperty("type", 15); addProperty("content", "Lunch?")
            add("voteInfo", JsonObject().apply { addProperty("topic", "Lunch?"); addProperty("voteTopicStatus", 0)
                add("optionList", JsonArray().apply { listOf("Pizza", "Soup").forEachIndexed { i, o -> add(JsonObject().apply {
                    addProperty("optionId", state.newId()); addProperty("optionNumber", "${i + 1}"); addProperty("optionDesc", o) }) } }) }) }
        // the chat page, opened, brings the chat's messages (the polls tab lists the stored ones)
        val chat = openChat("Launch crew")
        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        assertTrue(synced { page.mAdapterChatRoom.data.isNotEmpty() })
        val a = openTab(chat, gid, MenuEnum.POLL)
        val polls = a.tab<PollListFragment>()
        val rv = polls.binding!!.commonShowData.recyclerView
        assertTrue(waitFor { rows(rv) == 1 })
        // a tap on the poll's question opens the poll's details
        ShadowLooper.idleMainLooper()
        tap(texts(rv).first { it.id == R.id.tv_title && it.text.toString() == "Lunch?" })
        follow(a, com.dorridor.npc.ui.poll.PollDetailsActivity::class.java)
    }

    @Test
    fun job89_addALinkToTheChatsCoMemory() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        val chat = openChat("Launch crew")
        // the chat's AI column, as AiColumnHelper creates it when the chat's assistant is first opened
        var column: String? = null
        com.dorridor.npc.ui.ai.column.AiColumnHelper.createColumn(gid, 3, chat) { column = it }
        assertTrue(waitFor { column != null })
        val a = openTab(chat, gid, MenuEnum.MEMORY)
        val coMemory = a.tab<com.dorridor.npc.ui.toolbar.tab.CoMemoryFragment>()
        @Suppress("UNCHECKED_CAST")
        fun shown() = (coMemory.binding!!.rvMemory.adapter as com.chad.library.adapter.base.BaseQuickAdapter<com.dorridor.npc.entity.column.ColumnMemoryData, *>).data
        assertTrue(waitFor { shown().isNotEmpty() })
        // add a link: the list header's Add, the add menu's Link, the add-link page's "new link" row and the link dialog
        tap(coMemory.binding!!.rvMemory.findViewById<View>(R.id.tv_add))
        tap(a.getString(memory.AddMemorySource.LINK.typeResId))
        val add = follow(a, com.dorridor.npc.ui.memory.add.MemoryAddLinkActivity::class.java)
        tap(add.binding!!.groupAddNewLink)
        val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        texts(d.window!!.decorView).filterIsInstance<EditText>().first().setText("https://example.com/a")
        tap(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { add.isFinishing })
        assertTrue(waitFor { shown().any { it.link == "https://example.com/a" } })
        assertEquals(column, state.table("assistant/column/memory").values.single { it.str("link") == "https://example.com/a" }.str("columnId"))
        // add a file: the add menu's File, and the system's document picker answers with one
        val plan = java.io.File(a.cacheDir, "plan.pdf").apply { writeText("%PDF-1.4 the plan") }
        org.robolectric.Shadows.shadowOf(a.application).grantPermissions(com.dorridor.npc.util.PermissionHelper.getStoragePermission())
        tap(coMemory.binding!!.rvMemory.findViewById<View>(R.id.tv_add))
        tap(a.getString(memory.AddMemorySource.FILE.typeResId))
        val picker = generateSequence { org.robolectric.Shadows.shadowOf(a).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
        org.robolectric.Shadows.shadowOf(a).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(plan)))
        val memories = state.table("assistant/column/memory")
        assertTrue(waitFor { synchronized(state) { memories.values.any { it.has("file") } } })
        val file = synchronized(state) { memories.values.single { it.has("file") } }
        assertEquals(column, file.str("columnId"))
        assertEquals("%PDF-1.4 the plan", String(state.files[file.getAsJsonObject("file").str("url")!!.substringAfterLast('/')]!!.bytes))
        // the list shows it, under its name
        assertTrue(waitFor { shown().any { it.id == file.str("id") && it.file?.name == file.str("title") } })
        // the chat's AI column, as its starter opens it with its co-memory sheet: the link's row, swiped, deletes it
        com.dorridor.npc.ui.ai.column.ColumnDetailActivity.Launcher.start(a, column!!, isOpenCoMemory = true, taskType = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
        follow(a, com.dorridor.npc.ui.ai.column.ColumnDetailActivity::class.java)
        // it opens the sheet 100 ms after it shows
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        val link = { texts(shownView<View>(R.id.fl_co_memory)!!.rootView).firstOrNull { it.text.toString() == "https://example.com/a" } }
        assertTrue(waitFor { shownView<View>(R.id.fl_co_memory) != null && link() != null })
        val row = { generateSequence(link() as View) { it.parent as? View }.first { it is com.dorridor.npc.weight.SwipeMenuView } }
        tap(swipeOpen(row, R.id.ll_delete))
        // the menu's Delete
        assertTrue(waitFor { shownView<View>(R.id.ll_menu1) != null })
        tap(shownView<View>(R.id.ll_menu1)!!)
        assertTrue(waitFor { synchronized(state) { memories.values.none { it.str("link") == "https://example.com/a" } } })
        assertTrue(waitFor { link() == null })
    }

    @Test
    fun job142_shareTextFromAnotherAppIntoAChat() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        say(bob, ann, 2) { addProperty("content", "hi Ann") }
        // Ann has used the app: her chat list synced her chats (the share sheet lists the stored ones)
        chatsTabListing("Bob")
        // another app's share sheet
        val share = open(SendInActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"))
        val picker = follow(share, SendInSelectChatsActivity::class.java)
        // the sheet lists Ann's chats: Bob's row, then the confirm sheet's Send
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertTrue(waitFor { texts(sheet).any { it.text.toString().trim() == "Bob" } })
        tap("Bob")
        tap(ShadowDialog.getLatestDialog()!!.findViewById<View>(android.R.id.button1))
        assertTrue(waitFor { Im.messages(bob, ann, 2, null, null).any { it.str("content") == "look at this" } })
        assertTrue(waitFor { picker.isFinishing })
    }

    @Test
    fun job142_aPictureSharedFromAnotherAppReachesTheChatAsAFileBobCanLoad() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        say(bob, ann, 2) { addProperty("content", "hi Ann") }
        chatsTabListing("Bob")
        // another app shares a picture it holds
        val bytes = "a picture of the beach".toByteArray()
        val pic = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "beach.jpg").apply { writeBytes(bytes) }
        val share = open(SendInActivity::class.java, Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(pic)))
        follow(share, SendInSelectChatsActivity::class.java)
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertTrue(waitFor { texts(sheet).any { it.text.toString().trim() == "Bob" } })
        tap("Bob")
        tap(ShadowDialog.getLatestDialog()!!.findViewById<View>(android.R.id.button1))
        // Bob's chat gets the picture as a file the server serves, not as a path on Ann's phone
        val sent = { Im.messages(bob, ann, 2, null, null).firstOrNull { it.has("file") } }
        assertTrue(waitFor { sent() != null })
        val file = sent()!!.get("file")
        assertTrue("sent as $file", file.isJsonObject)
        val url = file.asJsonObject.str("source")!!
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { assertEquals(String(bytes), it.body!!.string()) }
    }
}
