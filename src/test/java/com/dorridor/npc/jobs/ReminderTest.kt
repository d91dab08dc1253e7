package com.dorridor.npc.jobs

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.followups.FollowUpsActivity
import com.dorridor.npc.ui.followups.FollowUpsFragment
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import recurrence.RelativeTimeText
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Job 67: a reminder on a message's follow-up, set from the follow-ups page's row; job 74: a meeting's follow-up opens its summary page. */
class ReminderTest : JobTest() {

    private fun signedIn(email: String, name: String): String {
        val id = NpcServer.state.createUser(email, name, "pw").str("id")!!
        NpcServer.state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(com.dorridor.npc.api.bean.resp.MiroLoginResp("token-$id",
            com.dorridor.npc.api.bean.resp.MiroUserInfo().apply { this.id = id; this.email = email }))
        return id
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(o: Any, name: String): T? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(o) as T? }
            c = c.superclass
        }
        return null
    }

    @Test
    fun job67_setAReminderOnAFollowUp() {
        val me = signedIn("rhea.reminder@example.com", "Rhea")
        val flag = JsonObject().apply {
            addProperty("id", "867"); addProperty("msgId", "m867"); addProperty("ownerId", me); addProperty("title", "Call the bank")
            addProperty("flagType", 1); addProperty("createTime", System.currentTimeMillis())
        }
        synchronized(NpcServer.state) { NpcServer.state.table("chat/followup")["867"] = flag }
        val a = open(FollowUpsActivity::class.java)
        val list = { a.supportFragmentManager.findFragmentByTag("f0") as? FollowUpsFragment }
        val rows = { list()?.let { field<BaseQuickAdapter<FollowUpsModel, *>>(it, "mAdapter") }?.data }
        assertTrue(waitFor { rows()?.any { it.id == "867" } == true })
        val f = list()!!
        val rv = f.binding!!.commonShowData.recyclerView
        fun row(): View {
            ShadowLooper.idleMainLooper()
            return rv.findViewHolderForAdapterPosition(rows()!!.indexOfFirst { it.id == "867" })!!.itemView
        }
        assertEquals(View.GONE, row().findViewById<View>(R.id.ll_time).visibility)
        // the row's clock button opens the reminder picker
        tap(row().findViewById<View>(R.id.iv_menu_reminder_time))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val picker = f.getReminderPicker()
        // tomorrow at 10:30, picked on the sheet's date and time pickers, then "done"
        val at = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        picker.mStartDatePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
        picker.mStartTimePicker.hour = 10
        picker.mStartTimePicker.minute = 30
        ShadowLooper.idleMainLooper()
        tap(field<TextView>(picker.mToolbar, "mRightTv")!!)
        // the server keeps it on the flag, and the row shows it
        assertTrue(waitFor { synchronized(NpcServer.state) { flag.long("reminderTime") } == at.timeInMillis })
        assertTrue(waitFor { rows()!!.first { it.id == "867" }.reminderTime == at.timeInMillis })
        val shown = row()
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.ll_time).visibility)
        assertEquals(RelativeTimeText.formatTimestamp(a, at.timeInMillis, ""), shown.findViewById<TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun job67_takeAFollowUpsReminderOff() {
        val me = signedIn("rhea.unremind@example.com", "Rhea")
        val at = System.currentTimeMillis() + 86_400_000L
        val flag = JsonObject().apply {
            addProperty("id", "868"); addProperty("msgId", "m868"); addProperty("ownerId", me); addProperty("title", "Pay the rent")
            addProperty("flagType", 1); addProperty("reminderTime", at); addProperty("createTime", System.currentTimeMillis())
        }
        synchronized(NpcServer.state) { NpcServer.state.table("chat/followup")["868"] = flag }
        val a = open(FollowUpsActivity::class.java)
        val list = { a.supportFragmentManager.findFragmentByTag("f0") as? FollowUpsFragment }
        val rows = { list()?.let { field<BaseQuickAdapter<FollowUpsModel, *>>(it, "mAdapter") }?.data }
        assertTrue(waitFor { rows()?.any { it.id == "868" && it.reminderTime == at } == true })
        val rv = list()!!.binding!!.commonShowData.recyclerView
        ShadowLooper.idleMainLooper()
        val row = rv.findViewHolderForAdapterPosition(rows()!!.indexOfFirst { it.id == "868" })!!.itemView
        // the clock of a row with a reminder offers to delete it
        tap(row.findViewById<View>(R.id.iv_menu_reminder_time))
        ShadowLooper.idleMainLooper()
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.ll_menu1))
        assertTrue(waitFor { synchronized(NpcServer.state) { !flag.has("reminderTime") } })
        assertTrue(waitFor { rows()!!.none { it.id == "868" } })
    }

    @Test
    fun job74_aMeetingsFollowUpOpensItsSummaryPage() {
        val me = signedIn("rhea.summary@example.com", "Rhea")
        val summary = com.dorridor.npc.util.AppConfig.meetingSumUrl + "?summaryId=55"
        val flag = JsonObject().apply {
            addProperty("id", "869"); addProperty("msgId", "m869"); addProperty("ownerId", me); addProperty("title", "Weekly sync")
            addProperty("flagType", 8); addProperty("link", summary); addProperty("createTime", System.currentTimeMillis())
        }
        synchronized(NpcServer.state) { NpcServer.state.table("chat/followup")["869"] = flag }
        val a = open(FollowUpsActivity::class.java)
        val list = { a.supportFragmentManager.findFragmentByTag("f0") as? FollowUpsFragment }
        val rows = { list()?.let { field<BaseQuickAdapter<FollowUpsModel, *>>(it, "mAdapter") }?.data }
        assertTrue(waitFor { rows()?.any { it.id == "869" } == true })
        ShadowLooper.idleMainLooper()
        val row = list()!!.binding!!.commonShowData.recyclerView.findViewHolderForAdapterPosition(rows()!!.indexOfFirst { it.id == "869" })!!.itemView
        // a tap on the meeting's row opens its summary's page
        tap(row.findViewById<View>(R.id.item_view))
        val web = follow(a, com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity::class.java)
        fun page(v: View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        assertTrue(waitFor { page(web.window.decorView)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } == summary })
    }
}
