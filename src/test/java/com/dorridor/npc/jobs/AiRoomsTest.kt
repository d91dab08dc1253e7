package com.dorridor.npc.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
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
import com.dorridor.npc.ui.miro.MemoryHomeFragment
import com.dorridor.npc.ui.miro.search.MiroChatSearchActivity
import com.dorridor.npc.ui.miro.project.ProjectsActivity
import com.dorridor.npc.ui.miro.settings.SettingsActivity
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.ui.pay.PayManageSubscriptionActivity
import com.dorridor.npc.ui.pay.StripeCheckoutActivity
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.ui.miro.chat.MiroEditorFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.LoginUserHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import com.yalantis.ucrop.UCropActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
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

    /** The main screen with its chats' drawer opened by its menu button: opening it loads the chats. */
    private fun mainScreen(): ChatListActivity = open(ChatListActivity::class.java).also {
        val home = it.supportFragmentManager.fragments.filterIsInstance<MemoryHomeFragment>().first()
        tap(home.binding!!.cvMenu)
        frames(it)
    }

    /** The screen's frames for [ms] (the drawer slides open as frames are drawn). */
    private fun frames(a: Activity, ms: Long = 800) {
        val root = a.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat((ms / 16).toInt()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.draw(canvas)
        }
    }

    /** The server's config offers paying (the app shows plans and credits) from a fresh start on. */
    private fun payOffered(job: () -> Unit) {
        val features = NpcServer.state.config.getAsJsonObject("features")
        features.addProperty("enable_vip_billing", true)
        try {
            noSyncsOfAnEarlierStart()
            job()
        } finally {
            features.remove("enable_vip_billing")
        }
    }

    /** The AI settings, from the drawer's account row, once the start's config has come. */
    private fun settings(): SettingsActivity {
        val main = mainScreen()
        assertTrue(waitFor { GlobalPayManager.instance.isPayFunctionEnabled() })
        tap(drawer(main).binding!!.flSetting)
        return follow(main, SettingsActivity::class.java)
    }

    /** A swipe to the left across [row], as a finger makes it. */
    private fun drawer(a: ChatListActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment_rooms) as MiroRoomFragment

    private fun drawerList(a: ChatListActivity): RecyclerView = drawer(a).requireView().findViewById(R.id.rv_my_organization)

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view [id] of the list's row that shows [text]; null when no row shows it. */
    private fun row(list: RecyclerView, text: String, id: Int = R.id.item_view): View? {
        ShadowLooper.idleMainLooper()
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            ?.let { if (it.id == id) it else it.findViewById(id) }
    }

    /** A long press as a person makes it, on a view that is shown and has a size. */
    private fun press(v: View) {
        ShadowLooper.idleMainLooper()
        assertTrue(v.isShown && v.width > 0 && v.height > 0)
        v.performLongClick()
        ShadowLooper.idleMainLooper()
    }

    private fun latestPopup() = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Long-presses the drawer's row [title] and picks [action] from the menu that comes up under it. */
    private fun menu(a: ChatListActivity, title: String, action: MenuAction) {
        assertTrue(waitFor { row(drawerList(a), title) != null })
        press(row(drawerList(a), title)!!)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the menu's row that shows the action's name (the drawer may show the same word as a section title)
        tap(row(a.findViewById(R.id.rv_sort_by), a.getString(action.nameResId), R.id.ll_item_content)!!)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The right-hand button of a title bar: its shown view with a click listener that lies furthest right. */
    private fun rightButton(bar: View): View {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(bar).filter { it.isShown && it.hasOnClickListeners() }.maxBy { IntArray(2).also(it::getLocationInWindow)[0] }
    }

    @Test
    fun job28_browseTheAiChatListAndOpenOne() {
        val (_, trip) = signedInWithChats("Recipes", "Trip to Rome")
        val a = mainScreen()

        assertTrue(waitFor { row(drawerList(a), "Trip to Rome") != null })
        assertTrue(row(drawerList(a), "Recipes") != null)
        tap(row(drawerList(a), "Trip to Rome")!!)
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
        tap(a.getString(R.string.common_btn_delete))
        assertTrue(waitFor { chat(recipes) == null })
        assertTrue(waitFor { row(drawerList(a), "Recipes") == null })
    }

    @Test
    fun job31_allChatsSelectSomeAndDeleteThem() {
        val (a1, a2, a3) = signedInWithChats("One", "Two", "Three")
        val main = mainScreen()
        assertTrue(waitFor { row(drawerList(main), "One") != null })
        // the "my chats" header under the recent ones opens the full list
        tap(row(drawerList(main), main.getString(R.string.miro_my_chats), R.id.ll_section_header)!!)
        val intent = Shadows.shadowOf(main).nextStartedActivity
        assertEquals(AllChatsActivity::class.java.name, intent.component!!.className)
        val all = open(AllChatsActivity::class.java, intent)
        val list = all.binding!!.layoutShowData.recyclerView
        assertTrue(waitFor { row(list, "Three") != null })
        tap(all.binding!!.flMore)
        tap(all.getString(BatchMenuAction.SELECT.nameResId))
        tap(row(list, "One")!!)
        tap(row(list, "Three")!!)
        tap(all.binding!!.llDelete)
        tap(all.getString(R.string.common_btn_delete))
        assertTrue(waitFor { chat(a1) == null && chat(a3) == null })
        assertTrue(chat(a2) != null)
        assertTrue(waitFor { row(list, "One") == null && row(list, "Two") != null })
    }

    @Test
    fun job31_allChatsDeletingEveryChatShowsNoChats() {
        val (a1, a2) = signedInWithChats("One", "Two")
        val main = mainScreen()
        assertTrue(waitFor { row(drawerList(main), "One") != null })
        tap(row(drawerList(main), main.getString(R.string.miro_my_chats), R.id.ll_section_header)!!)
        val all = open(AllChatsActivity::class.java, Shadows.shadowOf(main).nextStartedActivity)
        val list = all.binding!!.layoutShowData.recyclerView
        assertTrue(waitFor { row(list, "Two") != null })
        tap(all.binding!!.flMore)
        tap(all.getString(BatchMenuAction.SELECT.nameResId))
        tap(row(list, "One")!!)
        tap(row(list, "Two")!!)
        tap(all.binding!!.llDelete)
        tap(all.getString(R.string.common_btn_delete))
        assertTrue(waitFor { chat(a1) == null && chat(a2) == null })
        // the list is empty and says so
        val empty = all.binding!!.layoutShowData.emptyView
        assertTrue(waitFor { empty.isShown && all.getString(R.string.project_no_chat) in texts(empty) })
    }

    @Test
    fun job32_archivedChatsRestoreOne() {
        val (kept, old) = signedInWithChats("Kept", "Old plans")
        chat(old)!!.addProperty("archivedAt", "1000")
        val a = open(ArchivedChatsActivity::class.java)
        val list = a.binding!!.showDataLayout.rvData
        assertTrue(waitFor { row(list, "Old plans") != null })
        assertTrue(row(list, "Kept") == null)
        // a swipe shows the row's unarchive button
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { "Old plans" in texts(it) }
        swipeLeft(item)
        tap(item.findViewById(R.id.fl_un_archive))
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
        tap((0 until list.childCount).map { list.getChildAt(it) }.first().let { if (it.id == R.id.item_view) it else it.findViewById(R.id.item_view) })
        val next = Shadows.shadowOf(a).nextStartedActivity
        assertEquals(MiroChatActivity::class.java.name, next.component!!.className)
        assertEquals(rome, next.getStringExtra("extra_chat_id"))
    }

    @Test
    fun job34_openOneAiChatFullScreen() {
        val (trip) = signedInWithChats("Trip")
        val a = open(MiroChatActivity::class.java, Intent().putExtra("extra_chat_id", trip))
        assertTrue(waitFor { texts(a.window.decorView).any { "answer of Trip" in it } })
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
        // the project list comes after the requests the screens opened before it (up to 20 s on a busy machine)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true } ||
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // a tap on the dialog's "Travel" row
        tap("Travel")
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
        tap(rightButton(sheet.findViewById(R.id.tool_bar)))
        assertTrue(waitFor { NpcServer.state.users[uid]!!.str("name") == "Amy Brown" })
        assertTrue(waitFor { s.binding!!.nameText.text.toString() == "Amy Brown" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded and cropped from its pixels
    fun job35_changeMyAvatarInTheAiSettings() {
        signedInWithChats()
        val s = open(SettingsActivity::class.java)
        tap(s.binding!!.headImage)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_head))
        tap(s.getString(R.string.common_btn_choose_photo))
        // the system's photo picker answers with a 400 x 300 picture from the gallery
        val picture = s.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues().apply {
            put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "beach.png"); put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png") })!!
        s.contentResolver.openOutputStream(picture)!!.use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = Shadows.shadowOf(s).nextStartedActivityForResult
        Shadows.shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        // the crop screen: its Done crops the picture (the frame holds all of it at first)
        val crop = follow(s, UCropActivity::class.java)
        val done = { crop.window.decorView.findViewById<View>(R.id.menu_crop) }
        assertTrue(waitFor { done()?.isShown == true })
        tap(done()!!)
        assertTrue(waitFor { crop.isFinishing })
        Shadows.shadowOf(s).receiveResult(crop.intent, Shadows.shadowOf(crop).resultCode, Shadows.shadowOf(crop).resultIntent)
        // the server keeps the cropped picture as Amy's avatar
        assertTrue(waitFor { !NpcServer.state.users[uid]!!.str("avatar").isNullOrEmpty() })
        val stored = NpcServer.state.files[NpcServer.state.users[uid]!!.str("avatar")!!.substringAfterLast('/')]!!.bytes
        val size = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.size, it) }
        assertEquals(400 to 300, size.outWidth to size.outHeight)
    }

    @Test
    fun job39_creditUsageFromTheSubscriptionPage() = payOffered {
        signedInWithChats()
        NpcServer.state.table("credit_transaction")["t1"] = JsonObject().apply {
            addProperty("id", 1); addProperty("user_id", uid); addProperty("remark", "Trip to Rome"); addProperty("amount", -12)
            addProperty("balance_after", 88); addProperty("created_at", 1_700_000_000L)
        }
        val s = settings()
        tap(s.binding!!.creditsLayout)
        val intent = Shadows.shadowOf(s).nextStartedActivity
        assertEquals(PayManageSubscriptionActivity::class.java.name, intent.component!!.className)
        val manage = open(PayManageSubscriptionActivity::class.java, intent)
        tap(manage.binding!!.usageDetailsLayout)
        // the usage sheet lists what the server keeps: the chat that spent 12 credits
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_data)
        assertTrue(waitFor { row(list, "Trip to Rome", R.id.tv_price) != null })
        assertTrue((row(list, "Trip to Rome", R.id.tv_price) as TextView).text.startsWith("-12"))
    }

    @Test
    fun job38_outOfCreditsABoostPackIsOfferedButThePaymentStandInTakesNoMoney() = payOffered {
        signedInWithChats()
        // the user's credits are used up on the server
        NpcServer.state.users[uid]!!.addProperty("credits", 0)
        NpcServer.state.table("boost_pack")["b1"] = JsonObject().apply {
            addProperty("id", "b1"); addProperty("code", "boost_100"); addProperty("name", "Boost 100"); addProperty("price", 5)
            addProperty("credits", 100); addProperty("product_id", "boost.100")
        }
        val main = open(ChatListActivity::class.java)
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        assertTrue(waitFor { all(main.supportFragmentManager).any { it is MiroEditorFragment && it.binding != null } })
        val editor = all(main.supportFragmentManager).first { it is MiroEditorFragment } as MiroEditorFragment
        assertTrue(waitFor { GlobalPayManager.instance.isPayFunctionEnabled() })
        // paid only by the test's own code: boost packs are for paying users
        GlobalPayManager.instance.saveVipInfo(PayVipInfo(is_vip = true, plan = "pro"))
        editor.binding!!.etInput.setText("One more question")
        tap(editor.binding!!.ivSend)
        // the server refuses the question (402): the editor offers more credits
        assertTrue(waitFor { editor.binding!!.tvUpgrade.isShown })
        tap(editor.binding!!.tvUpgrade)
        assertTrue(waitFor { latestPopup()?.contentView?.let { "Boost 100" in texts(it) } == true })
        val popup = latestPopup()
        tap(popup.contentView.findViewById<View>(R.id.tv_pay_now))
        // the pack's checkout opens in the browser: the billing stand-in's page, which takes no payment
        val checkout = follow(main, StripeCheckoutActivity::class.java)
        val session = NpcServer.state.table("vip/checkout").values.single { it.str("ownerId") == uid }
        assertEquals("boost_100", session.str("code"))
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val page = Shadows.shadowOf(views(checkout.binding!!.llWebContainer).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertEquals(System.getProperty("npc.server") + "/checkout/" + session.str("id"), page)
        assertTrue(java.net.URL(page).readText().contains("cannot take a payment"))
        popup.dismiss()
        assertEquals(false, session.get("paid").asBoolean)
        assertEquals(0L, GlobalPayManager.instance.getBoostRemaining())
    }
}
