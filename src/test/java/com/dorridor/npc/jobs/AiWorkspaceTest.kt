package com.dorridor.npc.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.Workspace
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.mesetting.activity.MeInfoActivity
import com.dorridor.npc.ui.output.chat.MemorySpaceActivity
import com.dorridor.npc.ui.output.chat.MemoryChatActivity
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.ui.output.result.MemoryResultEditorActivity
import com.dorridor.npc.ui.ai.detail.TopicDetailsActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.util.AppConfig
import android.view.ViewGroup
import android.webkit.WebView
import jsbridge.AndroidJsHelper
import org.robolectric.Shadows
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.WindowManagerGlobal
import com.dorridor.npc.ui.ai.column.ColumnDetailActivity
import com.dorridor.npc.ui.toolbar.tab.ToolbarTabSearchActivity
import org.robolectric.shadows.ShadowLooper

/** Jobs 126, 127, 128, 131, 132 and 134: the AI assistant's workspace, results, topics, columns and profile. */
class AiWorkspaceTest : JobTest() {
    private fun signIn(name: String): JsonObject =
        NpcServer.state.createUser("${name.lowercase()}@example.com", name, "pw").also { signInTeam(it) }

    /** The screen drawn frame by frame over 0.64 s of the clock (a drawer slides open as it is drawn, in 512 ms: a tap
     *  while it still slides only stops it). */
    private fun frames(a: android.app.Activity) {
        val root = a.window.decorView
        val screen = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(40) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16))
            ShadowLooper.idleMainLooper()
            root.draw(screen)
        }
    }

    /** A finger held on [row] until the long press, then drawn to the top of [to] and lifted (a list's drag). */
    private fun drag(row: View, to: View) {
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 2f
        val from = at[1] + row.height / 2f
        val until = IntArray(2).also { to.getLocationInWindow(it) }[1] + 2f
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            .also { row.rootView.dispatchTouchEvent(it); it.recycle() }
        val looper = Shadows.shadowOf(android.os.Looper.getMainLooper())
        send(android.view.MotionEvent.ACTION_DOWN, from)
        looper.idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100L))
        for (i in 1..20) {
            send(android.view.MotionEvent.ACTION_MOVE, from + (until - from) * i / 20)
            looper.idleFor(java.time.Duration.ofMillis(20))
        }
        send(android.view.MotionEvent.ACTION_UP, until)
        looper.idleFor(java.time.Duration.ofMillis(600))
    }

    /** The AI column of the chat on the chat page: the chat's search (nothing opens it: its own starter, over the chat
     *  page), finding nothing for words the chat never says, offers to ask the assistant, which opens the chat's new column. */
    private fun aiColumnOf(relatedId: String, taskType: TaskTypeEnum): ColumnDetailActivity {
        val search = startedBy(ToolbarTabSearchActivity::class.java) { ToolbarTabSearchActivity.start(it, relatedId, taskType.taskTypeCode) }
        search.findViewById<android.widget.EditText>(R.id.et_search_content).setText("release date")
        val ask = search.findViewById<View>(R.id.empty_view_ai).findViewById<View>(R.id.group_ai_search)
        assertTrue(waitFor { Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); ask.isShown && ask.height > 0 })
        tap(ask)
        return follow(search, ColumnDetailActivity::class.java)
    }

    /** The messages of column [columnId] as the room's message sync reads them for [uid]. */
    private fun columnMessages(uid: String, columnId: String) =
        synchronized(NpcServer.state) { Im.messages(uid, columnId, TaskTypeEnum.TASK_COLUMN.taskTypeCode, null, null) }

    /** The shown view that shows [text] under [root], if any. */
    private fun shown(root: View, text: String): TextView? = texts(root).firstOrNull { it.text.toString() == text }

    @Test
    fun job127_theAssetsTabListsTheServersAssetsAndDeletesOne() {
        val u = signIn("Ada")
        val now = System.currentTimeMillis()
        fun asset(msgId: String, json: String) {
            Workspace.assets[msgId] = JsonParser.parseString(json).asJsonObject.apply {
                addProperty("msgId", msgId); addProperty("roomId", "room-1"); addProperty("ownerId", u.str("id"))
                addProperty("createTime", now); addProperty("updateTime", now); addProperty("workspaceName", "Launch plan")
            }
        }
        asset("m-1", """{"topicResult":{"status":1,"templateCode":0,"attachmentFileName":"Weekly report.md","content":"# Week 12"}}""")
        asset("m-2", """{"file":{"name":"budget.pdf","url":"","contentType":"pdf"}}""")
        val space = startedBy(MemorySpaceActivity::class.java) { MemorySpaceActivity.start(it) }
        tap(space.getString(R.string.work_assets))
        val list = space.findViewById<View>(R.id.view_pager)
        assertTrue(waitFor { shown(list, "budget.pdf") != null && shown(list, "Weekly report") != null })
        // the upload's row (once the page's reloads have answered), swiped open, then its delete, confirmed
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val row = generateSequence(shown(list, "budget.pdf") as View) { it.parent as? View }.first { it is com.dorridor.npc.weight.SwipeMenuView }
        dragLeft(row)
        tap(row.findViewById<View>(R.id.ll_item_swip_delete))
        tap(space.getString(R.string.common_btn_delete))
        assertTrue(waitFor { !Workspace.assets.containsKey("m-2") })
        assertTrue(waitFor { shown(list, "budget.pdf") == null })
        assertTrue(Workspace.assets.containsKey("m-1"))
        assertTrue(shown(list, "Weekly report") != null)
    }

    @Test
    fun job134_theProfileShowsTheAssistantsRoleAndTakesTheUsersAnswers() {
        val u = signIn("Bea")
        Workspace.roleOf(u.str("id")!!).apply {
            add("roleMission", JsonParser.parseString("""{"id":"r1","content":"Keep launches on track","createTime":1,"updateTime":1}"""))
            add("responsibility", JsonParser.parseString("""{"id":"r2","content":"Plan the releases","suggestion":"Also review the release notes","createTime":1,"updateTime":1}"""))
            getAsJsonArray("portraits").add(JsonParser.parseString("""{"id":"p1","content":"Release planner","from":1,"accepted":false,"createTime":1,"updateTime":1}"""))
        }
        val profile = startedBy(MeInfoActivity::class.java) { MeInfoActivity.start(it, null) }
        val root = profile.window.decorView
        assertTrue(waitFor { shown(root, "Keep launches on track") != null })
        assertTrue(shown(root, "Plan the releases") != null)
        assertTrue(shown(root, "Also review the release notes") != null)
        // the recommended label, accepted
        val tags = profile.findViewById<RecyclerView>(R.id.rv_ai_recommended_tags)
        assertTrue(waitFor { tags.childCount == 1 })
        assertEquals("Release planner", tags.getChildAt(0).findViewById<TextView>(R.id.tv_tag_text).text.toString())
        tap(tags.getChildAt(0).findViewById<View>(R.id.iv_accept))
        val portrait = { Workspace.roleOf(u.str("id")!!).getAsJsonArray("portraits")[0].asJsonObject }
        assertTrue(waitFor { portrait().get("accepted").asBoolean })
        // the suggestion for the responsibilities, ignored
        tap(profile.findViewById<View>(R.id.refresh_supervisor))
        assertTrue(waitFor { Workspace.roleOf(u.str("id")!!).getAsJsonObject("responsibility").str("suggestion") == null })
        assertTrue(waitFor { shown(root, "Also review the release notes") == null })
        assertFalse(profile.isFinishing)
    }
    @Test
    fun job128_aResultIsLoadedByItsMessageEditedInTheEditorPageAndSaved() {
        val u = signIn("Dee")
        Workspace.assets["m-9"] = JsonParser.parseString("""{"msgId":"m-9","roomId":"room-9","ownerId":"${u.str("id")}","createTime":1,
            "topicResult":{"status":1,"msgId":"m-9","roomId":"room-9","templateName":"Weekly report","editable":true,"content":"Week 12: shipped the beta"}}""").asJsonObject
        val result = startedBy(MemoryResultActivity::class.java) { MemoryResultActivity.Launcher.start(it, "m-9", "Weekly report") }
        val root = result.window.decorView
        assertTrue(waitFor { texts(root).any { it.text.contains("shipped the beta") } })
        tap(result.findViewById<View>(R.id.iv_edit))
        val editor = follow(result, MemoryResultEditorActivity::class.java)
        val web = generateSequence(listOf<View>(editor.binding!!.container)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<WebView>().first()
        assertEquals(AppConfig.getMarkdownEditorUrl(), Shadows.shadowOf(web).lastLoadedUrl)
        // the editor page (the server replacement's stand-in) speaks the bridge: it is ready, the user's edit enables
        // saving, and it hands its text back when the save asks for it
        val page = Shadows.shadowOf(web).getJavascriptInterface("android") as AndroidJsHelper
        page.onMessage("""{"cmdId":404}""")
        page.onMessage("""{"cmdId":405,"params":{"saveEnabled":true,"cancelConfirmVisible":true}}""")
        ShadowLooper.idleMainLooper()
        tap(editor.binding!!.shadowCard)
        page.onMessage("""{"cmdId":403,"res":{"content":"Week 12: shipped the beta and the docs"}}""")
        assertTrue(waitFor { Workspace.assets["m-9"]!!.getAsJsonObject("topicResult").str("content") == "Week 12: shipped the beta and the docs" })
        assertTrue(waitFor { editor.isFinishing })
        // the result page shows what was saved
        val done = Shadows.shadowOf(editor)
        Shadows.shadowOf(result).receiveResult(editor.intent, done.resultCode, done.resultIntent)
        assertTrue(waitFor { texts(root).any { it.text.contains("and the docs") } })
    }

    @Test
    fun job131_anAiTopicOfAChatIsAddedToInterestsSavedAsANoteAndDismissed() {
        val u = signIn("Cai")
        val bob = NpcServer.state.createUser("bob.cai@example.com", "Bob", null)
        val gid = NpcServer.state.newId()
        Im.rooms()[gid] = JsonObject().apply {
            addProperty("id", gid); addProperty("groupId", gid); addProperty("sessionId", gid); addProperty("ownerId", u.str("id"))
            addProperty("groupName", "Launch"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", com.google.gson.JsonArray().apply { add(u.str("id")); add(bob.str("id")) })
        }
        // the chat's history on the server, and the topic the server makes of it
        val first = Im.send(bob.str("id")!!, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "Ship the beta on Friday") }, "broadcast")
        Im.send(u.str("id")!!, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", "I will write the release notes") }, "broadcast")
        val topic = Workspace.topicOf(gid, "Beta launch")
        val screen = startedBy(TopicDetailsActivity::class.java) { TopicDetailsActivity.start(it, topic.str("topicId")!!, first.str("msgId")!!) }
        val root = screen.window.decorView
        assertTrue(waitFor { shown(root, "Beta launch") != null })
        assertTrue(texts(root).any { it.text.contains("Ship the beta on Friday") })
        tap(screen.getString(R.string.ai_assist_topic_add_to_interest))
        assertTrue(waitFor { topic.get("starFlag").asInt == 1 })
        assertTrue(waitFor { runCatching { tap(screen.getString(R.string.broadcast_got_it)) }.isSuccess })
        tap(screen.getString(R.string.ai_assist_topic_save_to_note))
        assertTrue(waitFor { NpcServer.state.tables.values.flatMap { it.values }.any { it.str("title") == "Beta launch" && it.str("body")?.contains("I will write the release notes") == true } })
        tap(screen.getString(R.string.common_btn_dismiss))
        tap(screen.getString(R.string.common_btn_confirm))
        assertTrue(waitFor { topic.str("id") !in Workspace.topics })
        assertTrue(waitFor { screen.isFinishing })
    }
    @Test
    fun job126_aChatsAiColumnAnswersWhatIsSentAndTheAiSidebarOpensAWorkspaceChat() {
        val u = signIn("Eve")
        // an earlier conversation with the assistant, as the server keeps it
        val now = System.currentTimeMillis()
        NpcServer.state.aiChats["chat-1"] = JsonParser.parseString("""{"chatId":"chat-1","id":"chat-1","userId":"${u.str("id")}","title":"Launch plan",
            "createdAt":$now,"updatedAt":$now,"status":"success","history":[
            {"id":"t1","turnId":"t1","role":"user","type":"text","content":"When do we ship?","createdAt":$now},
            {"id":"t2","turnId":"t2","role":"assistant","type":"text","content":"We ship on Friday.","createdAt":$now}]}""").asJsonObject
        // the AI column of a chat with Bob (the assistant's own chat offers none): a question typed into its editor and
        // sent; the room's message sync finds it and the assistant's answer, and the room shows both
        val bob = NpcServer.state.createUser("bob.eve@example.com", "Bob", null)
        startedBy(ChatDetailActivity::class.java) {
            ChatDetailActivity.APIs.actionStart(it, ChatInfoData(relatedId = bob.str("id")!!, taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        }
        val column = aiColumnOf(bob.str("id")!!, TaskTypeEnum.TASK_CHAT_SINGLE)
        val columnId = column.intent.getStringExtra("extras_contact_id")!!
        column.findViewById<android.widget.EditText>(R.id.et_input).setText("When is the release?")
        tap(column.findViewById<View>(R.id.iv_send))
        val answer = "You asked: \"When is the release?\". Here is what I can tell about it: When is the release?."
        // (beside the search's own question, which it asks the assistant as the column opens)
        val asked = { columnMessages(u.str("id")!!, columnId).let { msgs ->
            val q = msgs.firstOrNull { it.str("senderId") == u.str("id") && it.str("content") == "When is the release?" }
            q != null && msgs.any { it.str("senderId") == columnId && it.str("replyMsgId") == q.str("id") && it.str("content") == answer } } }
        assertTrue("${columnMessages(u.str("id")!!, columnId).map { it.str("senderId") + ": " + it.str("content") }}", waitFor(asked))
        val room = column.findViewById<View>(R.id.rv_chat_info)
        assertTrue(waitFor { shown(room, "When is the release?") != null && shown(room, answer) != null })
        // the editor is emptied once the send's answer is in (the socket may bring the messages first)
        assertTrue(waitFor { column.findViewById<TextView>(R.id.et_input).text.isEmpty() })
        // the assistant's chat page, and its sidebar
        val page = startedBy(ChatDetailActivity::class.java) {
            ChatDetailActivity.APIs.actionStart(it, ChatInfoData(relatedId = "assistant-${u.str("id")}", taskTypeEnum = TaskTypeEnum.TASK_BOT, name = "Assistant"))
        }
        tap(page.findViewById<View>(R.id.cfl_select_items))
        val sidebar = page.findViewById<View>(R.id.sidebar_view)
        assertTrue(waitFor { frames(page); shown(sidebar, "Launch plan") != null })
        tap("Launch plan")
        val chat = follow(page, MemoryChatActivity::class.java)
        assertEquals("chat-1", chat.getRoomId())
        assertTrue(waitFor { shown(chat.window.decorView, "We ship on Friday.") != null })
    }

    @Test
    fun job132_aChatsAiColumnOpensFromItsSearchItsQuickPromptsAreReorderedAndOneIsPickedAndSent() {
        val u = signIn("Fay")
        val bob = NpcServer.state.createUser("bob.fay@example.com", "Bob", null)
        val gid = NpcServer.state.newId()
        Im.rooms()[gid] = JsonObject().apply {
            addProperty("id", gid); addProperty("groupId", gid); addProperty("sessionId", gid); addProperty("ownerId", u.str("id"))
            addProperty("groupName", "Launch"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", com.google.gson.JsonArray().apply { add(u.str("id")); add(bob.str("id")) })
        }
        // the group's chat page, and its AI column from the chat's search
        startedBy(ChatDetailActivity::class.java) {
            ChatDetailActivity.APIs.actionStart(it, ChatInfoData(relatedId = gid, taskTypeEnum = TaskTypeEnum.TASK_CHAT_GROUP, name = "Launch"))
        }
        val column = aiColumnOf(gid, TaskTypeEnum.TASK_CHAT_GROUP)
        val columnId = column.intent.getStringExtra("extras_contact_id")!!
        assertEquals(gid, NpcServer.state.table("column")[columnId]!!.str("sourceRelatedId"))
        // the column's quick prompts on the server, listed from the editor's "+"
        listOf("Summarize the week", "List open tasks", "Draft the release notes").forEachIndexed { i, text ->
            val id = NpcServer.state.newId()
            Workspace.prompts[id] = JsonObject().apply {
                addProperty("id", id); addProperty("columnId", columnId); addProperty("taskPrompt", text); addProperty("sortNum", 3 - i)
                addProperty("ownerId", u.str("id"))
            }
        }
        val editor = column.findViewById<View>(R.id.fl_add_attachment)
        tap(editor)
        tap(column.getString(R.string.memory_co_new_prompt))
        fun rows(): List<String> = shownView<RecyclerView>(R.id.rv_data)!!
            .layoutManager!!.let { lm -> (0 until lm.childCount).map { lm.getChildAt(it)!!.findViewById<TextView>(R.id.tv_content).text.toString() } }
        // the dialog reloads the prompts from the server a moment after it opens
        fun later() = Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(waitFor { later(); rows() == listOf("Summarize the week", "List open tasks", "Draft the release notes") })
        // the last one dragged above the middle one (within the list: past its edge the list would scroll on): the
        // server keeps the new order
        val list = WindowManagerGlobal.getInstance().windowViews.last().findViewById<RecyclerView>(R.id.rv_data)
        drag(list.getChildAt(2), list.getChildAt(1))
        val reordered = listOf("Summarize the week", "Draft the release notes", "List open tasks")
        val order = { Workspace.prompts.values.filter { it.str("columnId") == columnId }.sortedByDescending { it.get("sortNum").asLong }.map { it.str("taskPrompt") } }
        assertTrue(waitFor { order() == reordered })
        // the app stores the order the server took, and the dialog's list reloads from the store: a pick comes after
        // that (a reload between the press and its click leaves the row without a position, and the click is dropped)
        assertTrue(waitFor { com.dorridor.npc.db.util.DBChatAiPromptManage.getDBChatAiPrompts(columnId)?.map { it.taskPrompt } == reordered })
        // the dialog lists them in that order, each once, then the prompt is picked into the editor and sent
        assertTrue(waitFor { later(); rows() == reordered })
        tap("Draft the release notes")
        assertEquals("Draft the release notes", column.findViewById<TextView>(R.id.et_input).text.toString())
        tap(column.findViewById<View>(R.id.iv_send))
        assertTrue(waitFor { columnMessages(u.str("id")!!, columnId).any { it.str("senderId") == u.str("id") && it.str("content") == "Draft the release notes" } })
        assertTrue(waitFor { shown(column.findViewById(R.id.rv_chat_info), "Draft the release notes") != null })
        // a prompt deleted from its edit sheet (its row swiped open, Edit, Delete, confirmed): gone on the server and from the list
        tap(editor)
        tap(column.getString(R.string.memory_co_new_prompt))
        assertTrue(waitFor { later(); rows() == reordered })
        val rv = WindowManagerGlobal.getInstance().windowViews.last().findViewById<RecyclerView>(R.id.rv_data)
        dragLeft(rv.getChildAt(2))
        tap(rv.getChildAt(2).findViewById<View>(R.id.ll_item_swipe_edit))
        tap(shownView<View>(R.id.tv_delete)!!)
        tap(column.getString(R.string.common_btn_delete))
        assertTrue(waitFor { Workspace.prompts.values.none { it.str("taskPrompt") == "List open tasks" } })
        // and the prompts' list no longer shows it
        assertTrue(waitFor { later(); rows() == listOf("Summarize the week", "Draft the release notes") })
    }
}
