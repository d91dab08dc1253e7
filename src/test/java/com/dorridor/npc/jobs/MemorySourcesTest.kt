package com.dorridor.npc.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dorridor.npc.R
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.toolbar.MenuEnum
import com.dorridor.npc.ui.toolbar.tab.ToolbarTabActivity
import com.dorridor.npc.webview.AuthWebViewActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Jobs 123 (connect and disconnect a memory source) and 124 (block and unblock a connected source's rooms and mail senders). */
class MemorySourcesTest : JobTest() {
    private val state get() = NpcServer.state
    private val app get() = RuntimeEnvironment.getApplication()

    private fun notion(uid: String) = state.table("thirdparty/account").values.filter { it.str("ownerId") == uid && it.str("app") == "notion" }

    /** Ann, signed in, on a group chat's Memory tab (the chat's title bar opens it). */
    private fun memoryTab(): Pair<String, ToolbarTabActivity> {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        val bob = state.createUser("bob${System.nanoTime()}@example.com", "Bob", "pw").str("id")!!
        signInTeam(ann)
        val gid = state.newId()
        Im.rooms()[gid] = JsonObject().apply {
            addProperty("id", gid); addProperty("groupId", gid); addProperty("sessionId", gid); addProperty("ownerId", ann.str("id"))
            addProperty("groupName", "Team"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", JsonArray().apply { add(ann.str("id")); add(bob) })
        }
        val chat = Robolectric.buildActivity(Activity::class.java).setup().get()
        ToolbarTabActivity.start(chat, gid, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode, menuEnum = MenuEnum.MEMORY)
        return ann.str("id")!! to open(ToolbarTabActivity::class.java, Shadows.shadowOf(chat).nextStartedActivity)
    }

    /** From the Memory tab's Add, Notion: its connect screen, Connect, and Allow on the provider's (stand-in) consent page. */
    private fun connectNotion(tab: ToolbarTabActivity): MemoryConnectActivity {
        tap(app.getString(R.string.common_btn_add))
        tap(app.getString(R.string.memory_add_source_notion))
        val connect = follow(tab, MemoryConnectActivity::class.java)
        // the connect screens' first-use guide
        closeGuide("Next")
        tap(connect.binding!!.tvConnect)
        val shadow = Shadows.shadowOf(connect)
        assertTrue(waitFor { shadow.peekNextStartedActivityForResult()?.intent?.component?.className == AuthWebViewActivity::class.java.name })
        val started = shadow.nextStartedActivityForResult
        val page = open(AuthWebViewActivity::class.java, started.intent)
        allowInThePage(web(page.window.decorView)!!)
        assertTrue(waitFor { page.isFinishing })
        shadow.receiveResult(started.intent, Shadows.shadowOf(page).resultCode, Shadows.shadowOf(page).resultIntent)
        // the screen reads the state again a second after the page's answer
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        return connect
    }

    /** Robolectric's WebView draws no page: the test does what the browser engine does when a person taps the page's
     *  Allow: it follows the link (the server binds the account and answers with a redirect) and arrives at the
     *  redirect's address, which the page's client sees as a loaded page. */
    private fun allowInThePage(web: WebView) {
        val url = Shadows.shadowOf(web).lastLoadedUrl
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val html = http.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(html, html.contains("stand-in") && html.contains(">Allow<") && html.contains(">Deny<"))
        val allow = Regex("href=\"([^\"]+)\">Allow<").find(html)!!.groupValues[1]
        val back = http.newCall(Request.Builder().url(System.getProperty("npc.server") + allow).build()).execute().header("Location")!!
        Shadows.shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        web.loadUrl(back)
        ShadowLooper.idleMainLooper()
    }

    private fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

    private fun shows(a: Activity, text: String) = texts(a.window.decorView).any { it.text.toString() == text }

    @Test
    fun job123_connectAndDisconnectAMemorySource() {
        val (ann, tab) = memoryTab()
        val connect = connectNotion(tab)
        val account = notion(ann).single()
        // connected, with its account
        assertTrue(waitFor { shows(connect, connect.getString(R.string.mindthread_status_connected)) && shows(connect, account.str("address")!!) })
        // the rooms it learns from are offered first: all kept as they are, so the sheet is closed (its Confirm waits
        // for a change), by its back on the left of its bar
        val bar = shownView<ViewGroup>(R.id.tool_bar)!!
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        tap(all(bar).filter { it.isShown && it.hasOnClickListeners() }.minBy { IntArray(2).also(it::getLocationInWindow)[0] })
        // disconnect the account
        tap(connect.findViewById<View>(R.id.rv_account).findViewById(R.id.ll_del))
        // the row's swipe menu closes first, then the warning asks
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        tap(app.getString(R.string.memory_unconnect))
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(waitFor { notion(ann).isEmpty() })
        assertTrue(waitFor { shows(connect, connect.getString(R.string.memory_unconnect_status)) && connect.binding!!.tvConnect.isShown })
    }

    @Test
    fun job123_connectDeepSeekAndChatGptAndGoToTheirChats() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw").also { signInTeam(it) }.str("id")!!
        fun connected(app: String) = state.table("thirdparty/account").values.any { it.str("ownerId") == ann && it.str("app") == app }
        fun connectScreen(type: auth.MemoryAuthType): MemoryConnectActivity {
            // its connect screen, as a lost connection's notice opens it
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            MemoryConnectActivity.start(from, type.authType)
            return follow(from, MemoryConnectActivity::class.java).also { closeGuide("Next") }
        }
        fun goesToTheChat(connect: MemoryConnectActivity) {
            tap(app.getString(R.string.deepseek_go_to_chat))
            assertTrue(generateSequence { Shadows.shadowOf(connect).nextStartedActivity }.any { it.component?.className == com.dorridor.npc.im.chat.ChatDetailActivity::class.java.name })
            assertTrue(connect.isFinishing)
        }
        // DeepSeek: Connect binds it; its tip's "Go to chat" opens the chat
        val deepSeek = connectScreen(auth.MemoryAuthType.DEEPSEEK)
        tap(deepSeek.binding!!.tvConnect)
        assertTrue(waitFor { connected("deepseek") && anyWindowShows(app.getString(R.string.deepseek_connect_success_hint)) })
        goesToTheChat(deepSeek)
        // ChatGPT: Connect asks for the API key; once the server takes it, its tip's "Go to chat"
        val chatGpt = connectScreen(auth.MemoryAuthType.CHATGPT)
        tap(chatGpt.binding!!.tvConnect)
        shownView<android.widget.EditText>(R.id.key_input)!!.setText("sk-ann")
        tap(shownView<View>(R.id.continue_button)!!)
        assertTrue(waitFor { connected("chatgpt") && anyWindowShows(app.getString(R.string.chatgpt_connect_connection_success)) })
        goesToTheChat(chatGpt)
    }

    @Test
    fun job123_connectZoomCalendarAndItShowsItsAccount() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw").also { signInTeam(it) }.str("id")!!
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MemoryConnectActivity.start(from, auth.MemoryAuthType.ZOOM_CALENDAR.authType)
        val zoom = follow(from, MemoryConnectActivity::class.java).also { closeGuide("Next") }
        // Connect, and Allow on the provider's (stand-in) consent page
        tap(zoom.binding!!.tvConnect)
        val shadow = Shadows.shadowOf(zoom)
        assertTrue(waitFor { shadow.peekNextStartedActivityForResult()?.intent?.component?.className == AuthWebViewActivity::class.java.name })
        val started = shadow.nextStartedActivityForResult
        val page = open(AuthWebViewActivity::class.java, started.intent)
        allowInThePage(web(page.window.decorView)!!)
        assertTrue(waitFor { page.isFinishing })
        shadow.receiveResult(started.intent, Shadows.shadowOf(page).resultCode, Shadows.shadowOf(page).resultIntent)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // the calendar shows as connected, with Ann's Zoom account
        val account = state.table("thirdparty/account").values.single { it.str("ownerId") == ann && it.str("app") == "zoom" }
        assertTrue(waitFor { zoom.isAuthValid() && shows(zoom, account.str("address")!!) })
    }

    @Test
    fun job124_blockAndUnblockAConnectedSourcesRoomsAndMailSenders() {
        val (ann, tab) = memoryTab()
        val connect = connectNotion(tab)
        fun blocked() = com.dorridor.npc.server.ThirdParty.roomsOf(ann, "notion").filter { it.get("blockFlag").asBoolean }.map { it.str("sessionName") }
        // once connected, the account's rooms are offered: leave "Projects" out
        assertTrue(waitFor { anyWindowShows("Projects") && !connect.loadingDialog.isShowing })
        tap("Projects")
        tap(app.getString(R.string.common_btn_confirm))
        assertTrue(waitFor { blocked() == listOf("Projects") && !connect.loadingDialog.isShowing })
        // the connected account's Manage row opens them again: take "Projects" back in
        tap(connect.binding!!.tvManage)
        assertTrue(waitFor { anyWindowShows("Projects") && !connect.loadingDialog.isShowing })
        tap("Projects")
        tap(app.getString(R.string.common_btn_confirm))
        assertTrue(waitFor { blocked().isEmpty() && !connect.loadingDialog.isShowing })
        // a connected Gmail account's senders, on its connect screen's "not shared with the AI": blocking example.org
        com.dorridor.npc.server.ThirdParty.bind(ann, "gmail", "Ann", "ann@example.com")
        com.dorridor.npc.server.Mail.receive(ann, "Bob", "bob@example.org", "Plan", "The plan")
        com.dorridor.npc.server.Mail.receive(ann, "Dan", "dan@other.net", "Hello", "Hi")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MemoryConnectActivity.start(from, auth.MemoryAuthType.GMAIL.authType)
        val gmail = follow(from, MemoryConnectActivity::class.java)
        assertTrue(waitFor { gmail.binding!!.llManageToAi.isShown })
        tap(gmail.binding!!.llManageToAi)
        val tick = { domain: String -> android.view.WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { w ->
            texts(w).firstOrNull { it.text.toString() == domain } }?.let { (it.parent as View).findViewById<View>(R.id.iv_select) } }
        assertTrue(waitFor { tick("example.org") != null && tick("other.net") != null })
        tap(tick("example.org")!!)
        tap(app.getString(R.string.common_btn_done))
        val blocks = { state.table("thirdparty/mail-block").values.filter { it.str("ownerId") == ann }.map { it.str("domain") ?: it.str("address") }.toSet() }
        assertTrue(waitFor { blocks() == setOf("example.org", "bob@example.org") })
        assertTrue(waitFor { tick("example.org") == null })
        // opened again (a second on, as the row takes no tap within a second of the wall clock after its last),
        // example.org shows blocked (its box empty) and other.net still shared (ticked)
        Thread.sleep(1000)
        tap(gmail.binding!!.llManageToAi)
        assertTrue(waitFor { tick("example.org") != null && tick("other.net") != null })
        assertEquals(SelectStatusStrokeEnum.CHECKBOX_UN.iconId, tick("example.org")!!.tag)
        assertEquals(SelectStatusStrokeEnum.SELECTED.iconId, tick("other.net")!!.tag)
    }

    @Test
    fun job124_roomsLeftOutWhileSearchingAreAllBlocked() {
        val (ann, tab) = memoryTab()
        val connect = connectNotion(tab)
        fun blocked() = com.dorridor.npc.server.ThirdParty.roomsOf(ann, "notion").filter { it.get("blockFlag").asBoolean }.mapNotNull { it.str("sessionName") }.sorted()
        assertTrue(waitFor { anyWindowShows("Projects") && !connect.loadingDialog.isShowing })
        // the sheet's search finds "Projects", then "Random": each is left out, and Confirm saves both
        val search = shownView<android.widget.EditText>(R.id.et_search_new_chat)!!
        search.setText("Proj")
        tap("Projects")
        search.setText("Rand")
        tap("Random")
        tap(app.getString(R.string.common_btn_confirm))
        assertTrue(waitFor { blocked() == listOf("Projects", "Random") && !connect.loadingDialog.isShowing })
    }

    private fun closeGuide(word: String) {
        repeat(4) { if (anyWindowShows(word)) tap(word) }
        assertTrue("the guide is still open", !anyWindowShows(word))
    }

    private fun anyWindowShows(text: String) = android.view.WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString() == text } }
}
