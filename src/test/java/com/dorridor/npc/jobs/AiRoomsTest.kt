package com.dorridor.npc.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.menu.BatchMenuAction
import app.menu.MenuAction
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.miro.archived.ArchivedChatsActivity
import com.dorridor.npc.ui.miro.chat.MiroChatActivity
import com.dorridor.npc.ui.miro.room.AllChatsActivity
import com.dorridor.npc.ui.miro.room.MiroRoomFragment
import com.dorridor.npc.ui.miro.search.MiroChatSearchActivity
import com.dorridor.npc.ui.miro.project.ProjectsActivity
import com.dorridor.npc.ui.miro.settings.SettingsActivity
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.ui.pay.PayManageSubscriptionActivity
import com.dorridor.npc.ui.pay.PayUpgradeToProActivity
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.ui.miro.chat.MiroEditorFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.LoginUserHelper
import plan.PlanType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 28-39: the AI chats' drawer, their menu, projects, all and archived chats, search, the full-screen chat, settings and paying. */
class AiRoomsTest : JobTest() {
    private lateinit var uid: String

    /** Signs in a new user by token, as the sign-in leaves it, with [titles] as AI chats on the server (oldest first). */
    private fun signedInWithChats(vararg titles: String): List<String> {
        val user = NpcServer.state.createUser("amy${System.nanoTime()}@example.com", "Amy", "pw")
        uid = user.str("id")!!
        val token = "token-" + uid
        NpcServer.state.tokens[token] = uid
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = uid; email = user.str("email") }))
        return titles.mapIndexed { i, title -> addChat(title, i.toLong()) }
    }

    private fun addChat(title: String, age: Long): String {
        val id = NpcServer.state.newId()
        NpcServer.state.aiChats[id] = JsonObject().apply {
            addProperty("chatId", id); addProperty("id", id); addProperty("userId", uid); addProperty("title", title)
            addProperty("createdAt", 1_000_000L + age); addProperty("updatedAt", 1_000_000L + age); addProperty("status", "success")
            add("history", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", id + "q"); addProperty("role", "user"); addProperty("type", "text"); addProperty("content", "question of $title") })
                add(JsonObject().apply { addProperty("id", id + "a"); addProperty("role", "assistant"); addProperty("type", "text"); addProperty("content", "answer of $title") })
            })
        }
        return id
    }

    private fun chat(id: String) = NpcServer.state.aiChats[id]

    /** The main screen with its chats' drawer opened (the menu button's openDrawer): opening it loads the chats. */
    private fun mainScreen(): ChatListActivity = open(ChatListActivity::class.java).also {
        it.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // as the menu button's openDrawer does, without the slide animation (no frames are drawn here)
        it.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun drawer(a: ChatListActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment_rooms) as MiroRoomFragment

    private fun drawerList(a: ChatListActivity): RecyclerView = drawer(a).requireView().findViewById(R.id.rv_my_organization)

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view [id] of the list's row that shows [text], the list laid out first; null when no row shows it. */
    private fun row(list: RecyclerView, text: String, id: Int = R.id.item_view): View? {
        layout(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            ?.let { if (it.id == id) it else it.findViewById(id) }
    }

    /** Taps [v] a while after any earlier tap (the screens drop taps that come too close together). */
    private fun tap(v: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        v.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun latestPopup() = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Taps the button labelled [label] of the dialog shown last. */
    private fun confirm(label: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Long-presses the drawer's row [title] and picks [action] from the menu that comes up under it. */
    private fun menu(a: ChatListActivity, title: String, action: MenuAction) {
        row(drawerList(a), title)!!.performLongClick()
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val menu = a.findViewById<RecyclerView>(R.id.rv_sort_by)
        layout(menu)
        menu.getChildAt(action.ordinal).findViewById<View>(R.id.ll_item_content).performClick()
        // the lifted row goes back into the list when the menu closes; a list rebuilt meanwhile (the local server
        // answers before the 100 ms animation ends) binds afresh on its next layout, as a scroll does
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawerList(a).adapter!!.notifyDataSetChanged()
    }

    @Test
    fun job28_browseTheAiChatListAndOpenOne() {
        val (_, trip) = signedInWithChats("Recipes", "Trip to Rome")
        val a = mainScreen()

        assertTrue(waitFor { row(drawerList(a), "Trip to Rome") != null })
        assertTrue(row(drawerList(a), "Recipes") != null)
        tap(row(drawerList(a), "Trip to Rome")!!)
        ShadowLooper.idleMainLooper()
        assertEquals(trip, a.getCurrentChatId())
    }

    @Test
    fun job29_starRenameAndDeleteAnAiChatFromTheDrawer() {
        val (recipes, trip) = signedInWithChats("Recipes", "Trip")
        val a = mainScreen()
        assertTrue(waitFor { row(drawerList(a), "Recipes") != null })
        menu(a, "Recipes", MenuAction.STAR)
        assertTrue(waitFor { chat(recipes)!!.str("pinnedAt") != null })

        menu(a, "Trip", MenuAction.RENAME)
        val popup = latestPopup().contentView
        popup.findViewById<EditText>(R.id.content_et).setText("Trip to Rome")
        tap(popup.findViewById<View>(R.id.tv_done))
        assertTrue(waitFor { chat(trip)!!.str("title") == "Trip to Rome" })
        assertTrue(waitFor { row(drawerList(a), "Trip to Rome") != null })

        menu(a, "Recipes", MenuAction.DELETE)
        confirm(a.getString(R.string.common_btn_delete))
        assertTrue(waitFor { chat(recipes) == null })
        assertTrue(waitFor { row(drawerList(a), "Recipes") == null })
    }

    @Test
    fun job31_allChatsSelectSomeAndDeleteThem() {
        val (a1, a2, a3) = signedInWithChats("One", "Two", "Three")
        val main = mainScreen()
        assertTrue(waitFor { row(drawerList(main), "One") != null })
        // the "my chats" header under the recent ones opens the full list
        row(drawerList(main), main.getString(R.string.miro_my_chats), R.id.ll_section_header)!!.performClick()
        val intent = Shadows.shadowOf(main).nextStartedActivity
        assertEquals(AllChatsActivity::class.java.name, intent.component!!.className)
        val all = open(AllChatsActivity::class.java, intent)
        val list = all.binding!!.layoutShowData.recyclerView
        assertTrue(waitFor { row(list, "Three") != null })
        tap(all.binding!!.flMore)
        val more = latestPopup().contentView.findViewById<RecyclerView>(R.id.rv_sort_by)
        layout(more)
        more.getChildAt(BatchMenuAction.SELECT.ordinal).findViewById<View>(R.id.ll_item_content).performClick()
        ShadowLooper.idleMainLooper()
        row(list, "One")!!.performClick()
        row(list, "Three")!!.performClick()
        all.binding!!.llDelete.performClick()
        confirm(all.getString(R.string.common_btn_delete))
        assertTrue(waitFor { chat(a1) == null && chat(a3) == null })
        assertTrue(chat(a2) != null)
        assertTrue(waitFor { row(list, "One") == null && row(list, "Two") != null })
    }

    @Test
    fun job32_archivedChatsRestoreOne() {
        val (kept, old) = signedInWithChats("Kept", "Old plans")
        chat(old)!!.addProperty("archivedAt", "1000")
        val a = open(ArchivedChatsActivity::class.java)
        val list = a.binding!!.showDataLayout.rvData
        assertTrue(waitFor { row(list, "Old plans") != null })
        assertTrue(row(list, "Kept") == null)
        row(list, "Old plans", R.id.fl_un_archive)!!.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(waitFor { chat(old)!!.str("archivedAt") == null })
        assertTrue(waitFor { row(list, "Old plans") == null })
        assertTrue(chat(kept) != null)
    }

    @Test
    fun job33_searchInsideAiChatsAndOpenTheHit() {
        val (_, rome) = signedInWithChats("Recipes", "Trip")
        val a = open(MiroChatSearchActivity::class.java)
        a.binding!!.contentEdit.setText("trip")
        val list = a.binding!!.dataRecycler
        assertTrue(waitFor { row(list, "question of Trip") != null || texts(list).any { "Trip" in it } })
        (0 until list.childCount).map { list.getChildAt(it) }.first().let { if (it.id == R.id.item_view) it else it.findViewById(R.id.item_view) }.performClick()
        val next = Shadows.shadowOf(a).nextStartedActivity
        assertEquals(MiroChatActivity::class.java.name, next.component!!.className)
        assertEquals(rome, next.getStringExtra("extra_chat_id"))
    }

    @Test
    fun job34_openOneAiChatFullScreen() {
        val (trip) = signedInWithChats("Trip")
        val a = open(MiroChatActivity::class.java, Intent().putExtra("extra_chat_id", trip))
        val root = a.window.decorView
        fun laidOut() = root.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertTrue(waitFor { texts(laidOut()).any { "answer of Trip" in it } })
        assertTrue(texts(a.window.decorView).any { "question of Trip" in it })
    }

    @Test
    fun job30_createAProjectAndMoveAChatIntoIt() {
        val (trip) = signedInWithChats("Trip")
        val main = mainScreen()
        tap(drawer(main).binding!!.llProjects)
        val intent = Shadows.shadowOf(main).nextStartedActivity
        assertEquals(ProjectsActivity::class.java.name, intent.component!!.className)
        val projects = open(ProjectsActivity::class.java, intent)
        tap(projects.binding!!.flAdd)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.et_name).setText("Travel")
        tap(sheet.findViewById<View>(R.id.tv_create))
        assertTrue(waitFor { NpcServer.state.table("project").values.any { it.str("name") == "Travel" } })
        val travel = NpcServer.state.table("project").values.first { it.str("name") == "Travel" }.str("id")
        assertTrue(waitFor { row(projects.binding!!.projectTabs, "Travel", R.id.tv_title) != null })

        assertTrue(waitFor { row(drawerList(main), "Trip") != null })
        menu(main, "Trip", MenuAction.MOVE_TO_PROJECT)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val pick = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        pick.performItemClick(null, 0, 0)
        assertTrue(waitFor { chat(trip)!!.str("projectId") == travel })
    }

    @Test
    fun job35_changeMyNameInTheAiSettings() {
        signedInWithChats()
        LoginUserHelper.getInstance().fullName = "Amy"
        val s = open(SettingsActivity::class.java)
        tap(s.binding!!.nameLayout)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.et_name).setText("Amy Brown")
        val bar = sheet.findViewById<CommonDialogBar>(R.id.tool_bar)
        tap(CommonDialogBar::class.java.getDeclaredField("mRightTv").apply { isAccessible = true }.get(bar) as View)
        assertTrue(waitFor { NpcServer.state.users[uid]!!.str("name") == "Amy Brown" })
        assertTrue(waitFor { s.binding!!.nameText.text.toString() == "Amy Brown" })
    }

    @Test
    fun job36_upgradeToProIsOfferedButThePaymentStandInRefusesIt() {
        signedInWithChats()
        NpcServer.state.table("plan")["pro"] = JsonObject().apply {
            addProperty("id", "pro"); addProperty("code", "pro_monthly"); addProperty("name", "Pro"); addProperty("price", 20)
            addProperty("billing_period", "month"); addProperty("product_id", "pro.monthly"); addProperty("parent_product_id", "pro")
        }
        val s = open(SettingsActivity::class.java)
        tap(s.binding!!.upgradeText)
        val intent = Shadows.shadowOf(s).nextStartedActivity
        assertEquals(PayUpgradeToProActivity::class.java.name, intent.component!!.className)
        val up = open(PayUpgradeToProActivity::class.java, intent)
        assertTrue(waitFor { row(up.binding!!.rvOption, "Pro  20.0  month", android.R.id.text1) != null })
        tap(up.binding!!.tvUpgrade)
        assertTrue(waitFor { ShadowToast.getLatestToast()?.view?.let { "Payments are not available" in texts(it) } == true })
        assertEquals(null, next(up))
        assertEquals(PlanType.FREE, GlobalPayManager.instance.getPlanType())
    }

    @Test
    fun job39_creditUsageFromTheSubscriptionPage() {
        signedInWithChats()
        val s = open(SettingsActivity::class.java)
        tap(s.binding!!.creditsLayout)
        val intent = Shadows.shadowOf(s).nextStartedActivity
        assertEquals(PayManageSubscriptionActivity::class.java.name, intent.component!!.className)
        val manage = open(PayManageSubscriptionActivity::class.java, intent)
        tap(manage.binding!!.usageDetailsLayout)
        val usage = ShadowDialog.getLatestDialog()
        assertTrue(usage.isShowing)
        // the billing stand-in has no usage: the list ends empty, not failed
        assertTrue(waitFor { usage.findViewById<View>(R.id.loading_view).visibility != View.VISIBLE })
        assertEquals(View.VISIBLE, usage.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun job38_aBoostPackIsOfferedToAPaidUserButThePaymentStandInTakesNoMoney() {
        signedInWithChats()
        NpcServer.state.table("boost_pack")["b1"] = JsonObject().apply {
            addProperty("id", "b1"); addProperty("code", "boost_100"); addProperty("name", "Boost 100"); addProperty("price", 5)
            addProperty("credits", 100); addProperty("product_id", "boost.100")
        }
        val main = mainScreen()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        assertTrue(waitFor { all(main.supportFragmentManager).any { it is MiroEditorFragment && it.binding != null } })
        val editor = all(main.supportFragmentManager).first { it is MiroEditorFragment } as MiroEditorFragment
        // paid only by the test's own code: boost packs are for paying users
        GlobalPayManager.instance.saveVipInfo(PayVipInfo(is_vip = true, plan = "pro"))
        tap(editor.binding!!.tvUpgrade)
        assertTrue(waitFor { latestPopup()?.contentView?.let { "Boost 100" in texts(it.apply { layout(this) }) } == true })
        val popup = latestPopup()
        tap(popup.contentView.findViewById<View>(R.id.tv_pay_now))
        assertTrue(!waitFor { next(main) != null })
        popup.dismiss()
        assertEquals(0L, GlobalPayManager.instance.getBoostRemaining())
    }
}
