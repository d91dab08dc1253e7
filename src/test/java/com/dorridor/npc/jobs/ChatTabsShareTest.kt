package com.dorridor.npc.jobs

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ChatInfoData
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
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Jobs 86-89 (a chat's info tabs: files, search, workbench tabs, co-memory) and 142 (share into a chat); job 90 is in ChatInfoContactsTest. */
class ChatTabsShareTest : JobTest() {
    private val state get() = NpcServer.state
    private val app get() = RuntimeEnvironment.getApplication()

    /** The open chat's screen, from which its title bar starts the chat's pages. */
    private fun chatScreen(): android.app.Activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    private fun user(name: String) = state.createUser("${name.lowercase()}${System.nanoTime()}@example.com", name, "pw").str("id")!!

    private var team: String? = null

    /** Signs [id] in as the sign-in screen does (the server's token saved by AccountManager), inside a team of its own
     *  that is the app's current one (chats and their messages belong to a team). */
    private fun signIn(id: String) {
        state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$id", MiroUserInfo().apply { this.id = id; name = state.users[id]!!.str("name") }))
        val org = state.newId().also { team = it }
        state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Acme"); addProperty("ownerId", id); add("memberIds", JsonArray().apply { add(id) })
        }
        com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(org)
    }

    /** A group room on the server with [members], as group create makes it. */
    private fun group(vararg members: String): String {
        val id = state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0])
            addProperty("groupName", "Team"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", JsonArray().apply { members.forEach { add(it) } })
        }
        return id
    }

    private fun say(from: String, to: String, type: Int, body: JsonObject.() -> Unit): JsonObject =
        Im.send(from, to, type, JsonObject().apply { addProperty("type", 1); addProperty("orgId", team); body() }, if (type == 2) "talk" else "broadcast")

    /** The chat's title bar opens a toolbar tab: the chat is the app's current one, ToolbarTabActivity.start builds the intent. */
    private fun openTab(sid: String, type: TaskTypeEnum, menu: MenuEnum): ToolbarTabActivity {
        App.chatInfoData = ChatInfoData(relatedId = sid, taskTypeEnum = type, name = "Team")
        val chat = chatScreen()
        ToolbarTabActivity.start(chat, sid, type.taskTypeCode, menuEnum = menu)
        return open(ToolbarTabActivity::class.java, Shadows.shadowOf(chat).nextStartedActivity)
    }

    private inline fun <reified F : Fragment> ToolbarTabActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun rows(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

    @Test
    fun job86_browseAChatsFilesMediaAndLinks() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        say(bob, gid, 3) { addProperty("type", 5); addProperty("content", "plan.pdf")
            add("file", JsonObject().apply { addProperty("name", "plan.pdf"); addProperty("size", 1200); addProperty("type", "pdf") }) }
        say(bob, gid, 3) { addProperty("content", "the spec: https://example.com/spec") }
        say(bob, gid, 3) { addProperty("content", "no link here") }
        val files = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.FILES).tab<FileAllTabFragment>()
        fun page(i: Int) = files.childFragmentManager.fragments.filterIsInstance<WorkBenchFileFragment>().firstOrNull { it.isResumed && files.binding!!.viewPager.currentItem == i }
        assertTrue(waitFor { page(0)?.let { rows(it.binding!!.commonShowData.recyclerView) == 1 } == true })
        files.binding!!.viewPager.currentItem = 2
        assertTrue(waitFor { page(2)?.let { rows(it.binding!!.commonShowData.recyclerView) == 1 } == true })
    }

    @Test
    fun job87_searchWithinAChat() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        say(bob, gid, 3) { addProperty("content", "the budget is ready") }
        say(bob, gid, 3) { addProperty("content", "lunch at noon") }
        // the chat's messages as its sync stores them
        DBManager.addOrUpdateMessages(Im.messages(ann, gid, 3, null, null).map { JSONObject(it.toString()) })
        App.chatInfoData = ChatInfoData(relatedId = gid, taskTypeEnum = TaskTypeEnum.TASK_CHAT_GROUP, name = "Team")
        val chat = chatScreen()
        ToolbarTabSearchActivity.start(chat, gid, 3)
        val a = open(ToolbarTabSearchActivity::class.java, Shadows.shadowOf(chat).nextStartedActivity)
        val f = a.supportFragmentManager.fragments.filterIsInstance<ToolbarSearchFragment>().single()
        f.binding!!.etSearchContent.setText("budget")
        assertTrue(waitFor { ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100)); f.mAdapter.data.size == 1 })
        assertEquals("the budget is ready", f.mAdapter.data[0].content)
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
        say(bob, gid, 3) { addProperty("type", 14); addProperty("content", "verify this"); add("voteVrf", state.table("chat/vote-vrf")[vote]) }
        val poll = say(bob, gid, 3) { addProperty("type", 15); addProperty("content", "Lunch?") }

        val notes = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.MEMO).tab<WorkBenchTabSparkFragment>()
        assertTrue(waitFor { rows(notes.binding!!.commonShowData.recyclerView) == 1 })
        val mentions = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.MENTION).tab<WorkBenchMentionFragment>()
        assertTrue(waitFor { rows(mentions.binding!!.commonShowData.recyclerView) == 1 })
        val votes = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.VOTES).tab<WorkbenchVerificationFragment>()
        assertTrue(waitFor { rows(votes.binding!!.commonShowData.rvData) == 1 })
        // polls come from the chat's stored messages
        DBManager.addOrUpdateMessages(listOf(JSONObject(Im.view(poll, ann).toString())))
        val polls = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.POLL).tab<PollListFragment>()
        assertTrue(waitFor { rows(polls.binding!!.commonShowData.recyclerView) == 1 })
    }

    @Test
    fun job89_addALinkToTheChatsCoMemory() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group(ann, bob)
        // the chat's AI column, as AiColumnHelper creates it when the chat's assistant is first opened
        val first = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.MEMORY)
        var column: String? = null
        com.dorridor.npc.ui.ai.column.AiColumnHelper.createColumn(gid, 3, first) { column = it }
        assertTrue(waitFor { column != null })
        first.finish()
        val a = openTab(gid, TaskTypeEnum.TASK_CHAT_GROUP, MenuEnum.MEMORY)
        val memory = a.tab<com.dorridor.npc.ui.toolbar.tab.CoMemoryFragment>()
        @Suppress("UNCHECKED_CAST")
        fun shown() = (memory.binding!!.rvMemory.adapter as com.chad.library.adapter.base.BaseQuickAdapter<com.dorridor.npc.entity.column.ColumnMemoryData, *>).data
        assertTrue(waitFor { shown().isNotEmpty() })
        // add a link: the co-memory's "add link" page, its "new link" row and the link dialog
        com.dorridor.npc.ui.memory.add.MemoryAddLinkActivity.Launcher.start(a, column!!, 50)
        val add = open(com.dorridor.npc.ui.memory.add.MemoryAddLinkActivity::class.java, Shadows.shadowOf(a).nextStartedActivity)
        add.binding!!.groupAddNewLink.performClick()
        val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        texts(d.window!!.decorView).filterIsInstance<EditText>().first().setText("https://example.com/a")
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { add.isFinishing })
        assertTrue(waitFor { shown().any { it.link == "https://example.com/a" } })
        assertEquals(column, state.table("assistant/column/memory").values.single { it.str("link") == "https://example.com/a" }.str("columnId"))
    }

    private fun texts(v: android.view.View, out: MutableList<android.view.View> = ArrayList()): List<android.view.View> {
        out.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun job142_shareTextFromAnotherAppIntoAChat() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        say(bob, ann, 2) { addProperty("content", "hi Ann") }
        // the chats as the chat list's sync stores them
        DBManager.addOrUpdateSessions(Im.sessions(ann).map { JSONObject(it.toString()) })
        // another app's share sheet
        val share = open(SendInActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"))
        val picker = open(SendInSelectChatsActivity::class.java, Shadows.shadowOf(share).nextStartedActivity.also {
            assertEquals(SendInSelectChatsActivity::class.java.name, it.component?.className) })
        val sheet = ShadowDialog.getLatestDialog()!!
        val list = sheet.findViewById<RecyclerView>(com.dorridor.npc.R.id.rv_recent_chats)
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        fun pos() = adapter.data.indexOfFirst { (it as com.dorridor.npc.db.entity.DBContact).contactId == bob }
        // the sheet lists the team's chats
        assertTrue(waitFor { ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100)); pos() >= 0 })
        val pos = pos()
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, pos)
        ShadowLooper.idleMainLooper()
        // the confirm sheet
        val confirm = ShadowDialog.getLatestDialog()!!
        confirm.findViewById<android.view.View>(android.R.id.button1)?.performClick()
        assertTrue(waitFor { Im.messages(bob, ann, 2, null, null).any { it.str("content") == "look at this" } })
        assertTrue(waitFor { picker.isFinishing })
    }
}
