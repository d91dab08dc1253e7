package com.dorridor.npc.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.google.gson.JsonObject
import com.dorridor.npc.util.AccountManager
import com.tamsiree.rxkit.RxActivityTool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The jobs' tests: the program under Robolectric (App from the manifest) against the server replacement of
 * stubs/server, started once per Robolectric class loader on a free loopback port and named by "npc.server".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class JobTest {
    /** Robolectric makes a new App for each test but keeps the classes' statics: each test starts signed out, no screens. */
    @Before
    fun signedOutWithoutScreens() {
        RxActivityTool.finishAllActivity()
        AccountManager.get().clearSession()
        // a fresh program has no IM socket yet (the last test's one may be half open, or signed in as its user)
        com.dorridor.npc.websocket.WebSocketClient.instance.disconnect()
        // nor the last test's start syncs, waiting or holding the app's task queue's slots
        app.taskqueue.ApiOftenTaskManager.instance.removeAllTask()
        // EventBus's main-thread poster posts itself one looper message and waits for it: when the last test ended
        // before it ran (Robolectric drops the main looper's messages), every later MAIN event would wait for ever
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        // nor a guide chain or terms check that still waits for the last test's answer
        app.guide.GlobalGuidePreviewManager.instance.let { guide ->
            guide.lastGuideType = null
            guide.javaClass.getDeclaredField("policyChecking").apply { isAccessible = true }.setBoolean(guide, false)
        }
        // the phone's storage has room for downloads (Robolectric's StatFs reports none free)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        // the clock starts again with each test; the click guards remember the last test's clicks, and the syncs'
        // busy marks and queued tasks that its end cut short lapse only after 15 s and 30 s: go past them all
        ShadowSystemClock.advanceBy(Duration.ofMillis(clockAtEnd + 31_000))
    }

    /** Signs [u] in (the server's token saved by AccountManager) inside a new team of theirs, the app's current team
     *  (the contacts, groups and messages sync run only in one). */
    fun signInTeam(u: JsonObject) {
        val token = "token-" + u.str("id")
        NpcServer.state.tokens[token] = u.str("id")!!
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = u.str("id"); name = u.str("name"); email = u.str("email") }))
        val org = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Acme"); addProperty("ownerId", u.str("id"))
            add("memberIds", com.google.gson.JsonArray().apply { add(u.str("id")) })
        }
        com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(org)
    }

    /** Makes [a] and [b] friends on the server, each in the other's contacts. */
    fun befriend(a: JsonObject, b: JsonObject) {
        for ((o, f) in listOf(a to b, b to a)) {
            val id = "${o.str("id")}>${f.str("id")}"
            NpcServer.state.table("friend/info")[id] = JsonObject().apply {
                addProperty("id", id); addProperty("ownerId", o.str("id")); addProperty("friendId", f.str("id"))
                addProperty("contactId", f.str("id")); addProperty("createTime", System.currentTimeMillis())
            }
        }
    }

    /** The program's start on the chat list's Chats tab, whose sync brings the chat named [name] from the server;
     *  tapping its row opens it. */
    fun openFromChatList(name: String): ChatRoomFragment {
        noSyncsOfAnEarlierStart()
        val list = open(com.dorridor.npc.ui.activity.ChatListActivity::class.java)
        tap(list.findViewById<View>(com.dorridor.npc.R.id.navigation_chat))
        val row = { WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString() == name } } }
        assertTrue("no chat $name", waitFor(row) || waitFor(row) || waitFor(row))
        tap(name)
        return page(follow(list, ChatDetailActivity::class.java))
    }

    fun page(detail: ChatDetailActivity): ChatRoomFragment =
        detail.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()

    /** As a fresh start of the program, for the tests that go through the start's syncs: in the background until a
     *  screen opens (a cold start), and no sync of an earlier start waiting, holding the task queue's slots or a busy
     *  mark (a test's end cuts their answers off). */
    fun noSyncsOfAnEarlierStart() {
        com.dorridor.npc.App.sIsForeground = false; com.dorridor.npc.App.sIsColdStart = true
        app.taskqueue.ApiOftenTaskManager.instance.removeAllTask(); app.chat.tasks.SyncTrigger.lastStartTime = 0
        com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager.INSTANCE.clearAllTask()
        com.dorridor.npc.im.sync.SyncDataManager::class.java.declaredFields.forEach { f ->
            f.isAccessible = true
            ((f.get(com.dorridor.npc.im.sync.SyncDataManager.INSTANCE) as? Lazy<*>)?.takeIf { it.isInitialized() }?.value as? com.dorridor.npc.im.sync.base.BaseSync)?.clearSyncRequestStatus()
        }
    }

    @After
    fun keepTheClockAndCloseTheScreens() {
        clockAtEnd = SystemClock.elapsedRealtime()
        // the test's requests still on their way are answered within it (the next test's program would take their
        // answers, of the user signed in here, as its own): a moment for them, then the rest are cancelled
        var rounds = 0
        while (requestsRunning() > 0 && rounds++ < 100) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        client()?.dispatcher?.cancelAll()
        ShadowLooper.idleMainLooper()
        // a screen left open would lay itself out in the next test's set-up, before that test's App exists
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    companion object {
        private var server: String? = null
        private var clockAtEnd = 0L
        private val opened = mutableListOf<ActivityController<*>>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val url = server ?: NpcServer.start(0).also { server = it }
            System.setProperty("npc.server", url)
        }

        private fun client() = com.dorridor.npc.api.manager.ApiManager::class.java.getDeclaredField("mClient").apply { isAccessible = true }
            .get(com.dorridor.npc.api.manager.ApiManager.INSTANCE) as okhttp3.OkHttpClient?

        /** The program's server requests on their way (ApiManager's client). */
        fun requestsRunning(): Int = client()?.dispatcher?.runningCallsCount() ?: 0

        /** Creates, starts and resumes the activity, then runs what it posted. */
        fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A =
            Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { ShadowLooper.idleMainLooper() }

        /** What the system does with a page that has finished (a back press ends it without finish()): pauses, stops
         *  and destroys it (Robolectric leaves that to the test). */
        fun ended(a: Activity) {
            opened.firstOrNull { it.get() === a }?.let { it.pause().stop().destroy(); opened.remove(it) }
            ShadowLooper.idleMainLooper()
        }

        /** Runs the main looper until [done] holds (answers come on Rx's io threads), at most 10 s. */
        fun waitFor(done: () -> Boolean): Boolean {
            repeat(200) {
                ShadowLooper.idleMainLooper()
                // the server replacement may be writing the table a test reads: read it again on the next round
                if (try { done() } catch (e: ConcurrentModificationException) { false }) return true
                Thread.sleep(50)
            }
            return done()
        }

        /** The class name of the activity that [a] started last, or null. */
        fun next(a: Activity): String? = Shadows.shadowOf(a).nextStartedActivity?.component?.className

        /** Waits until [from] starts [cls], then opens that screen with the intent the app built (a failure names what
         *  was started instead and the last toast's words). */
        fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
            var intent: Intent? = null
            val others = mutableListOf<String?>()
            val started = waitFor {
                intent = generateSequence { Shadows.shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name || !others.add(it.component?.className ?: it.action) }
                intent != null
            }
            if (!started) org.junit.Assert.fail("${cls.simpleName} not started; started instead: $others; last toast: " +
                org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.dorridor.npc.R.id.tv_toast)?.text)
            return open(cls, intent!!)
        }

        /** The screen that a starter of the program ([start], called from a plain activity) opens, opened with its intent
         *  (for a screen that nothing in the program opens). */
        fun <A : Activity> startedBy(cls: Class<A>, start: (Activity) -> Unit): A {
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            start(from)
            return follow(from, cls)
        }

        /** A tap as a person makes it: on a view that is shown, has a width and a height and lies inside its window
         *  (scrolled to first, as a person scrolls), after the click guards' interval; a press and a release at its
         *  centre, sent to its window, which [v] (or the row or list that holds it) must take; [times] 2: a double tap. */
        fun tap(v: View, times: Int = 1) {
            reach(v)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            val name = idName(v)
            repeat(times) { i ->
                // a double tap's second press follows the first one's click at once
                if (i > 0) ShadowLooper.idleMainLooper()
                val down = SystemClock.uptimeMillis()
                fun send(action: Int) = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)
                    .let { e -> v.rootView.dispatchTouchEvent(e).also { e.recycle() } }
                assertTrue("nothing took the tap on $name", send(android.view.MotionEvent.ACTION_DOWN))
                // the view the press went to: down the windows' touch targets
                val taker = generateSequence(v.rootView) { (it as? ViewGroup)?.let { g -> touchTarget.get(g)?.let { t -> touchChild.get(t) as View } } }.last()
                assertTrue("the tap on $name went to ${idName(taker)}",
                    taker === v || generateSequence(v.parent as? View) { it.parent as? View }.any { it === taker })
                assertTrue("$name is disabled", taker !== v || v.isEnabled)
                send(android.view.MotionEvent.ACTION_UP)
            }
            // a list's row click comes after its pressed state (125 ms)
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }

        private val touchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        private val touchChild = Class.forName("android.view.ViewGroup\$TouchTarget").getDeclaredField("child").apply { isAccessible = true }

        /** A view's id name, or its class's name where it has none. */
        private fun idName(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)

        /** A long press as a person makes it (a message row's bubble), on a view that tap could tap. */
        fun longPress(v: View) {
            reach(v)
            assertTrue("${v.javaClass.simpleName} took no long press", v.performLongClick())
            ShadowLooper.idleMainLooper()
        }

        /** A swipe to the left across [v] (a list row with buttons behind it), as a finger drags it. */
        fun swipeLeft(v: View) {
            reach(v)
            val t = SystemClock.uptimeMillis()
            val y = v.height / 2f
            for ((action, x) in listOf(0 to v.width - 8f, 2 to v.width * 0.6f, 2 to v.width * 0.1f, 1 to v.width * 0.1f))
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0))
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        }

        private fun reach(v: View) {
            ShadowLooper.idleMainLooper()
            // a person's taps lie a second apart: what the screen does in it comes first
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            ShadowLooper.idleMainLooper()
            val name = idName(v)
            assertTrue("$name is not shown", v.isShown)
            assertTrue("$name has no size (${v.width}x${v.height})", v.width > 0 && v.height > 0)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            val window = v.rootView
            assertTrue("$name lies outside its window (at ${at[0]},${at[1]} of ${window.width}x${window.height})",
                at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= window.width && at[1] + v.height <= window.height)
            // and further apart than the guards of the wall clock (the media picker's 800 ms, the chat
            // rows' 500 ms) that the test's quick taps, one test's and the last one's, would fall within
            com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
            com.dorridor.npc.util.ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        }

        /** A finger drawn through the window from the right edge of [row] over most of its width (the list it lies in
         *  sees the drag, as a person swipes a row's menu open). */
        fun dragLeft(row: View) {
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val down = SystemClock.uptimeMillis()
            fun send(action: Int, x: Float) = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, at[1] + row.height / 2f, 0)
                .also { row.rootView.dispatchTouchEvent(it); it.recycle() }
            val from = at[0] + row.width - 10f
            send(android.view.MotionEvent.ACTION_DOWN, from)
            for (i in 1..12) send(android.view.MotionEvent.ACTION_MOVE, from - i * row.width * 0.05f)
            send(android.view.MotionEvent.ACTION_UP, from - row.width * 0.6f)
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        /** Swipes the row that [row] finds with [swipe] and returns its menu button [item] once that lies in the window:
         *  a list rebuilt under the finger brings its rows back closed, and a person then swipes again. */
        fun swipeOpen(row: () -> View, item: Int, swipe: (View) -> Unit = ::swipeLeft): View {
            fun inside() = row().findViewById<View>(item).takeIf { v -> v.isShown && IntArray(2).also { v.getLocationInWindow(it) }[0].let { it >= 0 && it + v.width <= v.rootView.width } }
            repeat(5) {
                swipe(row())
                repeat(20) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); inside()?.let { return it }; Thread.sleep(50) }
            }
            throw AssertionError("${idName(row().findViewById(item))} stays outside its window after five swipes")
        }

        /** Taps what shows [text] in the topmost window that shows it (the view itself or the row that holds it). */
        fun tap(text: String) {
            ShadowLooper.idleMainLooper()
            val shown = WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { w ->
                texts(w).firstOrNull { it.text.toString().trim() == text }
            }
            var v: View? = shown ?: throw AssertionError("no window shows \"$text\"")
            while (v != null && !v.isClickable && !v.hasOnClickListeners() && v.parent !is android.widget.AdapterView<*>) v = v.parent as? View
            tap(v ?: shown)
        }

        /** [root] and every view under it. */
        fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        /** The settings button of a title bar: the right-most control it shows. */
        fun rightButton(bar: View): View =
            views(bar).filter { it.isShown && it.hasOnClickListeners() }.maxBy { IntArray(2).also { a -> it.getLocationInWindow(a) }[0] }

        /** The back or close of a title bar: the left-most control it shows. */
        fun leftButton(bar: View): View =
            views(bar).filter { it.isShown && it.hasOnClickListeners() }.minBy { IntArray(2).also { a -> it.getLocationInWindow(a) }[0] }

        /** The view [id] in the topmost window that shows it (a dialog or sheet over the screen), or null. */
        fun <V : View> shownView(id: Int): V? {
            ShadowLooper.idleMainLooper()
            return WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { w -> w.findViewById<V>(id)?.takeIf { it.isShown } }
        }

        /** [u] calls the server from another phone (a token of theirs, in team [orgId] when given), as that phone's app does;
         *  returns the answer's envelope. */
        fun callAs(u: JsonObject, path: String, body: JsonObject, orgId: String? = null): JsonObject {
            val token = "token-" + u.str("id")
            NpcServer.state.tokens[token] = u.str("id")!!
            val req = okhttp3.Request.Builder().url(System.getProperty("npc.server") + path).header("Authorization", "Bearer $token")
                .apply { if (orgId != null) header("orgId", orgId) }
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            return okhttp3.OkHttpClient().newCall(req).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
        }

        /** The TextViews under [root] that are shown. */
        fun texts(root: View): List<TextView> = when {
            !root.isShown -> emptyList()
            root is TextView -> listOf(root)
            root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
