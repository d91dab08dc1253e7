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
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.google.gson.JsonObject
import com.dorridor.npc.util.AccountManager
import com.tamsiree.rxkit.RxActivityTool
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
        // nor a tap that the media picker's double-tap guard (800 ms of the wall clock) remembers
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // nor an open chat (the last test's chat page was destroyed without the finish() that clears it)
        com.dorridor.npc.App.chatInfoData = null
        // nor a guide chain or terms check that still waits for the last test's answer
        app.guide.GlobalGuidePreviewManager.instance.let { guide ->
            guide.lastGuideType = null
            guide.javaClass.getDeclaredField("policyChecking").apply { isAccessible = true }.setBoolean(guide, false)
        }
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

        /** Creates, starts and resumes the activity, then runs what it posted. */
        fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A =
            Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { ShadowLooper.idleMainLooper() }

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

        /** Waits until [from] starts [cls], then opens that screen with the intent the app built. */
        fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
            var intent: Intent? = null
            assertTrue("${cls.simpleName} not started", waitFor {
                intent = generateSequence { Shadows.shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                intent != null
            })
            return open(cls, intent!!)
        }

        /** A tap as a person makes it: on a view that is shown, has a width and a height and lies inside its window
         *  (scrolled to first, as a person scrolls), after the click guards' interval. */
        fun tap(v: View) {
            reach(v)
            v.performClick()
            ShadowLooper.idleMainLooper()
        }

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
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            ShadowLooper.idleMainLooper()
            val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
            assertTrue("$name is not shown", v.isShown)
            assertTrue("$name has no size (${v.width}x${v.height})", v.width > 0 && v.height > 0)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            val window = v.rootView
            assertTrue("$name lies outside its window (at ${at[0]},${at[1]} of ${window.width}x${window.height})",
                at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= window.width && at[1] + v.height <= window.height)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        }

        /** Taps what shows [text] in the topmost window that shows it (the view itself or the row that holds it). */
        fun tap(text: String) {
            ShadowLooper.idleMainLooper()
            val shown = WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { w ->
                texts(w).firstOrNull { it.text.toString().trim() == text }
            }
            var v: View? = shown ?: throw AssertionError("no window shows \"$text\"")
            while (v != null && !v.isClickable && !v.hasOnClickListeners() && v.parent !is android.widget.AdapterView<*>) v = v.parent as? View
            // a row of a list view (a dialog's items) is clicked through its list, as the list turns a touch into a click
            val list = v?.parent as? android.widget.AdapterView<*>
            if (list == null) return tap(v ?: shown)
            reach(v)
            list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)))
            ShadowLooper.idleMainLooper()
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
