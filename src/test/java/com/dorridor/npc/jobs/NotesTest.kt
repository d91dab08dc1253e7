package com.dorridor.npc.jobs

import android.content.Intent
import android.widget.TextView
import app.memo.SparkHomeFragment
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.server.long
import com.dorridor.npc.ui.followups.create.CalendarCreateView
import com.dorridor.npc.ui.sparks.detail.CalendarActivity
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** Jobs 114-122 (and 50): notes, tags, calendar, follow-ups, reminders, mentions. */
class NotesTest : ChatPageTest() {
    /** A user on the server, signed in on the device with a token the server knows; returns the user id. */
    private fun signedIn(email: String, name: String): String {
        val user = NpcServer.state.createUser(email, name, "pw")
        val id = user.str("id")!!
        NpcServer.state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$id", MiroUserInfo().apply { this.id = id; this.email = email }))
        return id
    }

    /** Waits for [done]; a failure reports the app's last toast and the server's tables. */
    private fun waitOk(done: () -> Boolean) = assertTrue(why(), waitFor(done))

    private fun why() = "toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()} tables=${synchronized(NpcServer.state) { NpcServer.state.tables.mapValues { it.value.size } }}"

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(o: Any, name: String): T? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(o) as T? }
            c = c.superclass
        }
        return null
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    /** A note of [owner] on the server, as the app's upload leaves it. */
    private fun note(id: String, owner: String, title: String, vararg tags: String) = JsonObject().apply {
        addProperty("id", id); addProperty("noteId", id); addProperty("localId", "L$id"); addProperty("ownerId", owner)
        addProperty("title", title); addProperty("createTime", 1L); addProperty("updateTime", 1L)
        if (tags.isNotEmpty()) add("labelIds", com.google.gson.JsonArray().apply { tags.forEach { add(it) } })
    }.also { NpcServer.state.table("note")[id] = it }

    /** The notes home as SparksActivity.start builds its intent, once its "My notes" tab shows [n] notes. */
    private fun notesHome(n: Int, intent: Intent = Intent().putExtra("EXTRAS_IS_SELECT_MODE", false)): SparkHomeFragment {
        val a = open(SparksActivity::class.java, intent)
        val home = a.supportFragmentManager.fragments.filterIsInstance<SparkHomeFragment>().single()
        settled(home, n)
        return home
    }

    /** Waits until the list shows [n] notes and its loads are over (the start's reloads come 100 ms after their events). */
    private fun settled(home: SparkHomeFragment, n: Int) {
        var calm = 0
        val ok = waitFor {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            val f = home.getCurrentFragment()
            calm = if (f != null && field<Boolean>(f, "isLoading") == false && f.sparkAdapter.data.size == n) calm + 1 else 0
            calm >= 4
        }
        assertTrue(why() + home.getCurrentFragment()?.sparkAdapter?.data?.map { it.id + "/" + it.title }, ok)
    }

    private fun label(id: String, owner: String, name: String) = JsonObject().apply {
        addProperty("id", id); addProperty("ownerId", owner); addProperty("name", name)
    }.also { NpcServer.state.table("note/label")[id] = it }

    /** The row of the note titled [title] in [list], laid out as the screen shows it. */
    private fun row(list: app.memo.SparkMyListFragment, title: String): android.view.View {
        val rv = list.binding!!.rvMySpark
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { r ->
            val pos = rv.getChildAdapterPosition(r) - list.sparkAdapter.headerLayoutCount
            list.sparkAdapter.data.getOrNull(pos)?.title == title
        }
    }

    @Test
    fun job114_listMyNotesDeleteOneAndMergeTwo() {
        val me = signedIn("gus@example.com", "Gus")
        note("501", me, "Shopping list")
        note("502", me, "Ideas").addProperty("body", "<p>Fly</p>")
        note("503", me, "Plans").addProperty("body", "<p>Walk</p>")
        val home = notesHome(3)
        val list = home.getCurrentFragment()!!
        // the row's swipe menu "delete", then the confirm sheet's "Delete"
        swipeLeft(row(list, "Shopping list").findViewById(com.dorridor.npc.R.id.swipe_menu_view))
        tap(row(list, "Shopping list").findViewById<android.view.View>(com.dorridor.npc.R.id.ll_item_swip_delete))
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        tap(confirm.findViewById<android.view.View>(com.dorridor.npc.R.id.ll_menu1))
        waitOk { "501" !in NpcServer.state.table("note") && list.sparkAdapter.data.map { it.id }.toSet() == setOf("502", "503") }
        // the bar's select button, the two notes, Merge and "Keep originals and merge": the list shows the merged note too
        tap(home.binding!!.ivSelect)
        tap(row(list, "Ideas").findViewById<android.view.View>(com.dorridor.npc.R.id.cl_note_time_item))
        tap(row(list, "Plans").findViewById<android.view.View>(com.dorridor.npc.R.id.cl_note_time_item))
        tap(home.binding!!.tvMerge)
        tap(home.getString(com.dorridor.npc.R.string.spark_keep_and_merge))
        val merged = { NpcServer.state.table("note").values.firstOrNull { it.str("localId")?.startsWith("merge-") == true } }
        waitOk { merged() != null }
        assertEquals("<h3>Ideas</h3><p>Fly</p><h3>Plans</h3><p>Walk</p>", merged()!!.str("body"))
        settled(home, 3)
        assertTrue(setOf("502", "503") + merged()!!.str("id") == list.sparkAdapter.data.map { it.id }.toSet())
        // and the list is out of its select mode
        assertTrue(home.binding!!.ivSelect.isShown && !home.binding!!.llBottomBtns.isShown)
    }

    @Test
    fun job114_myNotesShowNewestFirstAndOneWrittenElsewhereIsDeleted() {
        val me = signedIn("gus@example.com", "Gus")
        note("511", me, "Oldest")
        note("512", me, "Newest").addProperty("updateTime", 3L)
        // a note written on the web: the server has no localId of this device for it
        note("513", me, "Web note").apply { addProperty("updateTime", 2L); remove("localId") }
        val home = notesHome(3)
        val list = home.getCurrentFragment()!!
        assertEquals(listOf("Newest", "Web note", "Oldest"), list.sparkAdapter.data.map { it.title })
        swipeLeft(row(list, "Web note").findViewById(com.dorridor.npc.R.id.swipe_menu_view))
        tap(row(list, "Web note").findViewById<android.view.View>(com.dorridor.npc.R.id.ll_item_swip_delete))
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dorridor.npc.R.id.ll_menu1))
        waitOk { "513" !in NpcServer.state.table("note") && list.sparkAdapter.data.map { it.title } == listOf("Newest", "Oldest") }
    }

    @Test
    fun job117_sendANoteToAChatSharesIt() {
        // Ann's chat with Bob (a message of his on the server), which she opens from the chat list
        signInWithBob()
        synchronized(NpcServer.state) { com.dorridor.npc.server.Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi ann") }, "talk") }
        val trip = note("541", me, "Trip plan")
        val page = openFromChatList("Bob")
        val chat = page.requireActivity()
        // the input's "+": its notes item lists her notes to send
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(chat.getString(com.dorridor.npc.R.string.tab_sparks))
        val list = notesHome(1, org.robolectric.Shadows.shadowOf(chat).nextStartedActivity).getCurrentFragment()!!
        // tapping the note previews it for the chat, where a tap on the note shows it as the server has it; "done" shares it
        tap(row(list, "Trip plan").findViewById<android.view.View>(com.dorridor.npc.R.id.cl_note_time_item))
        tap(shownView<android.view.View>(com.dorridor.npc.R.id.ll_forward_type)!!)
        val preview = { shownView<com.dorridor.npc.view.editor.RichEditor>(com.dorridor.npc.R.id.et_content)?.let { org.robolectric.Shadows.shadowOf(it).lastEvaluatedJavascript } }
        waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); preview()?.contains("541") == true }
        assertEquals("Trip plan", shownView<TextView>(com.dorridor.npc.R.id.tv_content_title)!!.text.toString())
        tap(field<android.view.View>(shownView<CommonDialogBar>(com.dorridor.npc.R.id.tool_bar)!!, "mBackLayout")!!)
        tap(list.getString(com.dorridor.npc.R.string.common_btn_done))
        val card = { synchronized(NpcServer.state) { NpcServer.state.messages.firstOrNull { it.long("type") == 10L && it.str("senderId") == me && it.getAsJsonObject("extend")?.str("id") == "541" } } }
        waitOk { card() != null && peer in trip.get("sharedUserIds").strings() }
        assertEquals(listOf(me, peer).sorted().joinToString(":"), card()!!.str("pairKey"))
        // the card she sent shows in her chat (the card row of the sending side)
        val rv = page.binding!!.rvChatInfo
        val sent = { shown(page).indexOfFirst { it.extend?.id == "541" }.takeIf { it >= 0 }?.let { pos -> rv.scrollToPosition(pos)
            rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<android.view.View>(com.dorridor.npc.R.id.app_preview_view) } }
        waitOk { sent()?.let { it.isShown && it.height > 0 && texts(it).any { t -> t.isShown && t.text.toString() == "Trip plan" } } == true }
        // the note's screen (from her notes) lists Bob under "Shared with"; his row's Remove takes him off
        val detail = noteScreen(notesHome(1).getCurrentFragment()!!, "541")
        tap(detail.binding!!.includeToolbar.ivMore)
        tap(detail.getString(com.dorridor.npc.R.string.todo_shared_with))
        val people = { shownView<androidx.recyclerview.widget.RecyclerView>(com.dorridor.npc.R.id.rv_shared_in_users) }
        waitOk { people()?.let { rv -> rv.childCount == 1 && texts(rv).any { it.text.toString() == "Bob" } } == true }
        swipeLeft(people()!!.getChildAt(0).findViewById(com.dorridor.npc.R.id.swipe_menu_view))
        tap(people()!!.getChildAt(0).findViewById<android.view.View>(com.dorridor.npc.R.id.ll_item_swip_remove))
        waitOk { peer !in trip.get("sharedUserIds").strings() && people() == null }
    }

    @Test
    fun job117_turnTextSharedFromAnotherAppIntoANote() {
        val me = NpcServer.state.createUser("uri${System.nanoTime()}@example.com", "Uri", "pw").also { signInTeam(it) }.str("id")
        // another app's share sheet, then this app's sheet: "Save to memo" opens the note with the shared words
        val share = open(com.dorridor.npc.external_forward.SendInActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"))
        follow(share, com.dorridor.npc.external_forward.SendInSelectChatsActivity::class.java)
        waitOk { shownView<android.view.View>(com.dorridor.npc.R.id.ll_new_memo) != null }
        tap(shownView<android.view.View>(com.dorridor.npc.R.id.ll_new_memo)!!)
        waitOk { shownView<android.view.View>(com.dorridor.npc.R.id.et_title) != null }
        // its title typed, Save: the note is the server's, with the words shared
        shownView<android.widget.EditText>(com.dorridor.npc.R.id.et_title)!!.setText("Reading list")
        tap(rightButton(shownView(com.dorridor.npc.R.id.tool_bar)!!))
        waitOk { NpcServer.state.table("note").values.any { it.str("ownerId") == me && it.str("title") == "Reading list" && it.str("body") == "look at this" } }
    }

    @Test
    fun job118_aFailedTranslationOffersTheLanguageAgain() {
        val me = signedIn("xia@example.com", "Xia")
        note("533", me, "Poem").addProperty("body", "<p>roses are red</p>")
        val list = notesHome(1).getCurrentFragment()!!
        val detail = noteScreen(list, "533")
        // the note is gone from the server meanwhile: Translate fails, and the sheet shows the language to pick again
        synchronized(NpcServer.state) { NpcServer.state.table("note").remove("533") }
        tap(detail.binding!!.includeToolbar.ivMore)
        tap(detail.getString(com.dorridor.npc.R.string.menu_chat_translation))
        waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); shownView<android.view.View>(com.dorridor.npc.R.id.tv_change_language) != null }
        assertEquals(null, shownView<android.view.View>(com.dorridor.npc.R.id.fl_search_loading))
    }

    @Test
    fun job117_theNotePickerForSharedTextClosedAtOnceLeavesTheShareSheet() {
        NpcServer.state.createUser("vic${System.nanoTime()}@example.com", "Vic", "pw").also { signInTeam(it) }
        val share = open(com.dorridor.npc.external_forward.SendInActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"))
        val sheet = follow(share, com.dorridor.npc.external_forward.SendInSelectChatsActivity::class.java)
        waitOk { shownView<android.view.View>(com.dorridor.npc.R.id.ll_add_to_exist_memo) != null }
        // "Add to a note": the notes picker opens; back at once closes it, and the share sheet stays, half a second on
        tap(shownView<android.view.View>(com.dorridor.npc.R.id.ll_add_to_exist_memo)!!)
        val picker = { sheet.supportFragmentManager.fragments.filterIsInstance<app.sparkhome.SparkHomeDialog>().firstOrNull() }
        waitOk { picker()?.dialog?.isShowing == true }
        picker()!!.dialog!!.onBackPressed()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitOk { picker() == null }
        assertTrue(!sheet.isFinishing && shownView<android.view.View>(com.dorridor.npc.R.id.ll_add_to_exist_memo) != null)
    }

    /** The note [id]'s screen, opened by a tap on its row in [list]. */
    private fun noteScreen(list: app.memo.SparkMyListFragment, id: String): com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2 {
        val rv = list.binding!!.rvMySpark
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { r -> list.sparkAdapter.data.getOrNull(rv.getChildAdapterPosition(r) - list.sparkAdapter.headerLayoutCount)?.id == id }
        tap(row.findViewById<android.view.View>(com.dorridor.npc.R.id.cl_note_time_item))
        val detail = follow(list.requireActivity(), com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2::class.java)
        waitOk { detail.getSparkTab()?.id == id && detail.binding!!.includeToolbar.ivMore.isShown }
        return detail
    }

    @Test
    fun job118_copyTranslateAndFixANote() {
        val me = signedIn("wes@example.com", "Wes")
        note("531", me, "Recipe").addProperty("body", "<p>flour and  and eggs. i mix them</p>")
        val list = notesHome(1).getCurrentFragment()!!
        swipeLeft(row(list, "Recipe").findViewById(com.dorridor.npc.R.id.swipe_menu_view))
        tap(row(list, "Recipe").findViewById<android.view.View>(com.dorridor.npc.R.id.ll_item_swip_copy))
        val mine = { NpcServer.state.table("note").values.filter { it.str("ownerId") == me } }
        waitOk { mine().size == 2 }
        val copy = mine().single { it.str("id") != "531" }
        assertEquals("Recipe", copy.str("title"))
        assertEquals("<p>flour and  and eggs. i mix them</p>", copy.str("body"))
        // the list is loaded again (100 ms after the copy's event) and shows both
        waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); list.sparkAdapter.data.map { it.id }.toSet() == setOf("531", copy.str("id")) }
        // the note's screen: its bar's more, Translate: the translation goes to the sheet's editor
        val detail = noteScreen(list, "531")
        tap(detail.binding!!.includeToolbar.ivMore)
        tap(detail.getString(com.dorridor.npc.R.string.menu_chat_translation))
        val editor = { shownView<com.dorridor.npc.view.editor.RichEditor>(com.dorridor.npc.R.id.et_content)?.let { org.robolectric.Shadows.shadowOf(it).lastEvaluatedJavascript } }
        waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); editor()?.let { "stand-in translation" in it && "flour and" in it } == true }
        tap(field<android.view.View>(shownView<CommonDialogBar>(com.dorridor.npc.R.id.tool_bar)!!, "mBackLayout")!!)
        // Fix grammar, then Replace: the note's text is the fixed one
        tap(detail.binding!!.includeToolbar.ivMore)
        tap(detail.getString(com.dorridor.npc.R.string.menu_chat_fix_grammar))
        waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); shownView<android.view.View>(com.dorridor.npc.R.id.ll_fix_spelling_replace)?.isEnabled == true }
        tap(shownView<android.view.View>(com.dorridor.npc.R.id.ll_fix_spelling_replace)!!)
        val original = NpcServer.state.table("note")["531"]!!
        waitOk { original.str("body") == "<p>Flour and eggs. I mix them</p>" }
        // once the sheet has closed, the note's screen shows the fixed text
        waitOk { ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS); detail.getEditorStatus() == "<p>Flour and eggs. I mix them</p>" }
        // Export to PDF: the server's PDF of the note, downloaded, is saved in the phone's Documents (as its toast says)
        tap(detail.binding!!.includeToolbar.ivMore)
        tap(detail.getString(com.dorridor.npc.R.string.sparkc_share_as_pdf))
        val documents = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS)
        waitOk { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.dorridor.npc.R.id.tv_toast)?.text ==
            detail.getString(com.dorridor.npc.R.string.common_saved, documents.absolutePath) }
        val pdf = com.lowagie.text.pdf.PdfReader(java.io.File(documents, "Example_PDFs/Recipe.pdf").path)
        assertEquals("Flour and eggs. I mix them", com.lowagie.text.pdf.parser.PdfTextExtractor(pdf).getTextFromPage(1).trim())
    }

    @Test
    fun job116_filterNotesByTag() {
        val me = signedIn("oli@example.com", "Oli")
        label("L1", me, "Work"); label("L2", me, "Home")
        note("511", me, "note 511", "L1")
        note("512", me, "note 512", "L2")
        val home = notesHome(2)
        // the tag button opens the filter sheet with the user's tags; "Work" is ticked and confirmed
        tap(home.binding!!.flMenu)
        val sheet = field<Lazy<memo.filter.MemoTagFilterDialog>>(home, "presenter\$delegate")!!.value
        waitOk { sheet.bottomSheetDialog.isShowing }
        val rows = sheet.recyclerView
        assertEquals(2, rows.adapter!!.itemCount)
        val work = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(com.dorridor.npc.R.id.tv_name).text.toString() == "Work" }
        tap(work.findViewById<android.view.View>(com.dorridor.npc.R.id.ll_memo_label))
        tap(home.getString(com.dorridor.npc.R.string.common_btn_done))
        val list = home.getCurrentFragment()!!
        waitOk { list.sparkAdapter.data.map { it.id } == listOf("511") }
    }

    @Test
    fun job115_writeANewNoteAndItIsUploaded() {
        val me = signedIn("una@example.com", "Una")
        val host = org.robolectric.Robolectric.buildActivity(SparksActivity::class.java, Intent().putExtra("EXTRAS_IS_SELECT_MODE", false)).setup()
        idle()
        val home = host.get().supportFragmentManager.fragments.filterIsInstance<SparkHomeFragment>().single()
        // "+" opens a new note in the note screen
        tap(home.binding!!.ivAdd)
        val intent = org.robolectric.Shadows.shadowOf(host.get()).nextStartedActivity
        assertEquals(com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2::class.java.name, intent.component?.className)
        host.pause().stop()
        val editor = org.robolectric.Robolectric.buildActivity(com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2::class.java, intent).setup()
        val d = editor.get()
        d.binding!!.includetitle.titleEdit.setText("Packing list")
        idle()
        assertTrue(d.binding!!.tvSave.isEnabled)
        tap(d.binding!!.tvSave)
        // a moment later (the note is kept on the device) back to the notes home, which uploads the edited notes again when it shows
        val kept = java.io.File(com.dorridor.npc.extension.getMemoCacheDir(com.dorridor.npc.util.LoginUserHelper.getInstance().organizationName), "MemoC")
        waitOk { kept.listFiles()?.any { it.readText().contains("Packing list") } == true }
        editor.pause().stop().destroy()
        host.restart().resume()
        val notes = NpcServer.state.table("note").values
        waitOk { notes.any { it.str("title") == "Packing list" && it.str("ownerId") == me } }
        // and the notes home lists it the next time it opens
        host.pause().stop().destroy()
        assertEquals(listOf("Packing list"), notesHome(1).getCurrentFragment()!!.sparkAdapter.data.map { it.title })
    }

    @Test
    fun job116_renameALabelInTheNotesLabelsSheet() {
        val user = NpcServer.state.createUser("rae@example.com", "Rae", "pw")
        signInTeam(user)
        val me = user.str("id")!!
        label("L3", me, "Work")
        note("523", me, "note 523", "L3")
        val home = notesHome(1)
        // the notes list syncs the user's labels to the phone
        waitOk { com.dorridor.npc.db.DBManager.getMemosCustomTags().orEmpty().any { it.name == "Work" } }
        // a note's labels sheet (which nothing in the app opens), over the notes home: its Edit opens the labels'
        // editor, a tap on "Work" its name's sheet; the new name, Save: the server has it
        com.dorridor.npc.ui.sparks.dialog.TagManageDialog(home.requireActivity() as com.dorridor.npc.base.BaseActivity).show(dataId = "523", selectTagIdList = listOf("L3"))
        tap(home.getString(com.dorridor.npc.R.string.common_btn_edit))
        tap(texts(shownView(com.dorridor.npc.R.id.rv_tags)!!).first { it.text.toString() == "Work" })
        shownView<android.widget.EditText>(com.dorridor.npc.R.id.et_content)!!.setText("Office")
        tap(home.getString(com.dorridor.npc.R.string.common_btn_save))
        waitOk { NpcServer.state.table("note/label")["L3"]?.str("name") == "Office" }
        // and the editor shows the new name
        waitOk { shownView<androidx.recyclerview.widget.RecyclerView>(com.dorridor.npc.R.id.rv_tags)?.let { rv -> texts(rv).any { it.text.toString() == "Office" } } == true }
    }

    @Test
    fun job116_deleteALabelInTheLabelsEditorAndSaveIt() {
        val user = NpcServer.state.createUser("dot@example.com", "Dot", "pw")
        signInTeam(user)
        val me = user.str("id")!!
        label("L7", me, "Home")
        label("L8", me, "Garden")
        val home = notesHome(0)
        waitOk { com.dorridor.npc.db.DBManager.getMemosCustomTags().orEmpty().map { it.name }.containsAll(listOf("Home", "Garden")) }
        // a note's labels sheet, its Edit: the labels' editor; "Garden"'s delete mark, then the editor's Save
        com.dorridor.npc.ui.sparks.dialog.TagManageDialog(home.requireActivity() as com.dorridor.npc.base.BaseActivity).show(dataId = null, selectTagIdList = emptyList())
        tap(home.getString(com.dorridor.npc.R.string.common_btn_edit))
        val rv = shownView<androidx.recyclerview.widget.RecyclerView>(com.dorridor.npc.R.id.rv_tags)!!
        val garden = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(com.dorridor.npc.R.id.tv_tag_name)?.text.toString() == "Garden" }
        tap(garden.findViewById(com.dorridor.npc.R.id.iv_delete))
        assertTrue(texts(rv).none { it.text.toString() == "Garden" })
        tap(home.getString(com.dorridor.npc.R.string.common_btn_save))
        // the server drops it and keeps the other
        waitOk { NpcServer.state.table("note/label").keys.let { "L8" !in it && "L7" in it } }
    }

    @Test
    fun job116_aLabelDeletedOnAnotherPhoneLeavesTheLabelsSheet() {
        val user = NpcServer.state.createUser("ivo@example.com", "Ivo", "pw")
        signInTeam(user)
        val me = user.str("id")!!
        label("L4", me, "Trip")
        val first = notesHome(0)
        waitOk { com.dorridor.npc.db.DBManager.getMemosCustomTags().orEmpty().any { it.name == "Trip" } }
        ended(first.requireActivity())
        // Ivo deletes his only label on his other phone; the notes home syncs the labels again when it opens
        callAs(user, "/npc/v1/note/auth/labels", JsonObject().apply { add("deleteLabelIds", com.google.gson.JsonArray().apply { add("L4") }) })
        val home = notesHome(0)
        waitOk { com.dorridor.npc.db.DBManager.getMemosCustomTags().orEmpty().none { it.name == "Trip" } }
        // and a note's labels sheet no longer offers it
        com.dorridor.npc.ui.sparks.dialog.TagManageDialog(home.requireActivity() as com.dorridor.npc.base.BaseActivity).show(dataId = null, selectTagIdList = emptyList())
        idle()
        assertTrue(android.view.WindowManagerGlobal.getInstance().windowViews.flatMap { texts(it) }.none { it.text.toString() == "Trip" })
    }

    @Test
    fun job115_aQuickNoteOpensItsScreenAndAnAiPromptIsSaved() {
        signedIn("kim@example.com", "Kim")
        val home = notesHome(0)
        val a = home.requireActivity() as com.dorridor.npc.base.BaseActivity
        // the quick note sheet (which nothing in the app opens) as its builder shows it, over the notes home:
        // its button to the note's screen opens a new note there
        app.dialog2.SparkCreateDialog.SparkCreateDialogBuilder(a).inflateContent(null).configure().create().show()
        tap(shownView<android.view.View>(com.dorridor.npc.R.id.iv_detail)!!)
        val detail = follow(a, com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2::class.java)
        // its prompt sheet (AddPromptDialog, which only the prompts' manager, never shown, opens): a title and a prompt, Done
        com.dorridor.npc.ui.sparks.dialog.AddPromptDialog(detail).show11(titleStr = detail.getString(com.dorridor.npc.R.string.spark_detail_ai_edit_add_prompt),
            hintStr = detail.getString(com.dorridor.npc.R.string.spark_detail_ai_edit_add_prompt_hint), maxLength = 100) {}
        shownView<android.widget.EditText>(com.dorridor.npc.R.id.et_prompt_title)!!.setText("Shorter")
        shownView<android.widget.EditText>(com.dorridor.npc.R.id.et_prompt_describe)!!.setText("Say it in half the words")
        tap(detail.getString(com.dorridor.npc.R.string.common_btn_done))
        val saved = { NpcServer.state.table("ai/prompt/local-prompt").values.flatMap { it.getAsJsonArray("prompts") ?: com.google.gson.JsonArray() } }
        waitOk { saved().any { it.asJsonObject.str("name") == "Shorter" && it.asJsonObject.str("description") == "Say it in half the words" } }
    }

    @Test
    fun job120_connectAndDisconnectTheDeviceCalendar() {
        val me = signedIn("vic@example.com", "Vic")
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.READ_CALENDAR)
        // the calendar screen, filtered to the device calendar (type 2), shows a "connect" hint that opens the connect screen
        val cal = open(CalendarActivity::class.java)
        val f = cal.calendarFragment!!
        tap(f.binding!!.filterTypeGroup)
        tap(cal.getString(com.dorridor.npc.R.string.device))
        // the hint shows once the day's list and the sources' status are in
        waitOk { f.binding!!.connect.isShown }
        tap(f.binding!!.connect)
        val intent = org.robolectric.Shadows.shadowOf(cal).nextStartedActivity
        val a = open(com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity::class.java, intent)
        tap(a.binding!!.tvConnect)
        idle()
        val popup = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        val sync = a.getString(com.dorridor.npc.R.string.common_btn_sync)
        tap(texts(popup.window!!.decorView).first { it.text.toString() == sync })
        val devices = NpcServer.state.table("calendar/device").values
        waitOk { devices.any { it.str("ownerId") == me } }
        // the connect screen, opened again, shows this device connected; its row's disconnect takes it off (once the
        // screen's status loads are all in, so that none lands after the disconnect)
        val again = open(com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity::class.java, intent)
        val row = { again.findViewById<android.view.View>(com.dorridor.npc.R.id.rv_account)?.findViewById<android.view.View>(com.dorridor.npc.R.id.ll_del) }
        waitOk { row()?.isShown == true && requestsRunning() == 0 }
        tap(row()!!)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        tap(again.getString(com.dorridor.npc.R.string.memory_unconnect))
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitOk { devices.none { it.str("ownerId") == me } && row()?.isShown != true && again.binding!!.tvConnect.isShown }
    }

    @Test
    fun job119_createACalendarEventSeeItOnItsDayFindAndDeleteIt() {
        val me = signedIn("hal@example.com", "Hal")
        val a = open(CalendarActivity::class.java)
        // the bar's "+" (its icon, which a finger meets in the button)
        tap(a.binding!!.ivAddEvent)
        val dialog = a.calendarFragment!!.let { f -> field<Lazy<CalendarCreateDialog>>(f, "sparksDialog\$delegate")!!.value }
        val form = field<CalendarCreateView>(dialog, "mCreateView")!!
        val save = field<TextView>(field<CommonDialogBar>(dialog, "mToolbar")!!, "mRightTv")!!
        form.binding!!.etInputContent.setText("Dentist")
        idle()
        assertTrue(save.isEnabled)
        tap(save)
        val items = NpcServer.state.table("calendar/item").values
        waitOk { items.any { it.str("body") == "Dentist" && it.str("ownerId") == me } }
        // the day's list shows it; a tap on it opens it, and its bar's Delete (then the sheet's) deletes it
        val f = a.calendarFragment!!
        val shown = { field<List<com.dorridor.npc.api.bean.resp.CalendarInfo>>(f, "calendarInfos")!!.map { it.body } }
        waitOk { shown() == listOf("Dentist") && f.binding!!.keepTimeList.childCount == 1 }
        // the calendar's search finds it
        tap(f.binding!!.includeSearch.root)
        val search = follow(a, com.dorridor.npc.ui.calendar.CalendarSearchActivity::class.java)
        search.binding!!.searchInput.setText("dent")
        waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); texts(search.binding!!.resultList).any { it.text.toString() == "Dentist" } }
        ended(search)
        tap(f.binding!!.keepTimeList.getChildAt(0).findViewById<android.view.View>(com.dorridor.npc.R.id.ll_content))
        waitOk { save.isShown && save.text.toString() == a.getString(com.dorridor.npc.R.string.common_btn_delete) }
        tap(save)
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dorridor.npc.R.id.ll_menu1))
        waitOk { items.none { it.str("body") == "Dentist" } && shown().isEmpty() }
    }

    /** A press and a release at the point ([fx], [fy]) of [v]'s width and height, sent through its window, as a finger taps. */
    private fun tapAt(v: android.view.View, fx: Float, fy: Float) {
        idle()
        assertTrue(v.isShown && v.width > 0 && v.height > 0)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width * fx
        val y = at[1] + v.height * fy
        assertTrue("the point lies outside the window", y < v.rootView.height && x < v.rootView.width)
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0).let { v.rootView.dispatchTouchEvent(it); it.recycle() }
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Test
    fun job119_tapAnotherDayAndSeeItsEvents() {
        val me = signedIn("pia@example.com", "Pia")
        // an event on another day of this month: tomorrow, or yesterday when today is the month's last day
        val day = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_MONTH, 1)
            if (get(java.util.Calendar.DAY_OF_MONTH) == 1) add(java.util.Calendar.DAY_OF_MONTH, -2)
            set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }
        NpcServer.state.table("calendar/item")["801"] = JsonObject().apply {
            addProperty("id", "801"); addProperty("ownerId", me); addProperty("body", "Haircut"); addProperty("source", 0)
            addProperty("startTime", day.timeInMillis); addProperty("endTime", day.timeInMillis + 1_800_000L)
        }
        val a = open(CalendarActivity::class.java)
        val f = a.calendarFragment!!
        val shown = { field<List<com.dorridor.npc.api.bean.resp.CalendarInfo>>(f, "calendarInfos")!!.map { it.body } }
        waitOk { requestsRunning() == 0 }
        assertTrue(shown().isEmpty())
        // the month's grid (six rows of seven days, from the Sunday on or before the 1st): a tap on that day's cell
        val first = (day.clone() as java.util.Calendar).apply { set(java.util.Calendar.DAY_OF_MONTH, 1) }
        val cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.get(java.util.Calendar.DAY_OF_MONTH) - 1
        tapAt(f.binding!!.calendarView, (cell % 7 + 0.5f) / 7, (cell / 7 + 0.5f) / 6)
        // the day's list shows its event
        waitOk { shown() == listOf("Haircut") }
    }

    @Test
    fun job119_repeatAnEventWeeklyUntilADate() {
        signedIn("ivy@example.com", "Ivy")
        val a = open(CalendarActivity::class.java)
        tap(a.binding!!.ivAddEvent)
        val dialog = a.calendarFragment!!.let { f -> field<Lazy<CalendarCreateDialog>>(f, "sparksDialog\$delegate")!!.value }
        val form = field<CalendarCreateView>(dialog, "mCreateView")!!.binding!!
        form.etInputContent.setText("Standup")
        // the repeat row opens the repeats: "Weekly" closes them, and the repeat's end row shows
        tap(form.llRepeatStart)
        tap(a.getString(com.dorridor.npc.R.string.time_repeat_weekly))
        waitOk { form.tvRepeatCustom.text.toString() == a.getString(com.dorridor.npc.R.string.time_repeat_weekly) && form.clEndRepeat.isShown }
        // the repeats again, "Custom": the frequency's wheel turned to "Weekly", a second weekday ticked, Done
        tap(form.llRepeatStart)
        tap(a.getString(com.dorridor.npc.R.string.time_repeat_custom))
        tap(shownView<android.view.View>(com.dorridor.npc.R.id.cl_frequency)!!)
        turn(shownView(com.dorridor.npc.R.id.wv_frequency)!!, 1)
        val days = shownView<androidx.recyclerview.widget.RecyclerView>(com.dorridor.npc.R.id.rv_week)!!
        val ticked = { (0 until days.childCount).map { days.getChildAt(it) }.filter { it.findViewById<android.view.View>(com.dorridor.npc.R.id.iv_selected).isShown } }
        assertEquals(1, ticked().size)
        tap((0 until days.childCount).map { days.getChildAt(it) }.first { it !in ticked() })
        assertEquals(2, ticked().size)
        tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
        waitOk { form.tvRepeatCustom.text.toString() == a.getString(com.dorridor.npc.R.string.time_repeat_custom) && form.clRepeatCustom.isShown }
        // the end row: a date (its picker opens a month on), Done
        tap(form.clEndRepeat)
        tap(a.getString(com.dorridor.npc.R.string.common_select_date))
        tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
        waitOk { form.tvEndRepeatContent.text.toString() != a.getString(com.dorridor.npc.R.string.time_repeat_never) }
        tap(field<TextView>(field<CommonDialogBar>(dialog, "mToolbar")!!, "mRightTv")!!)
        val items = NpcServer.state.table("calendar/item").values
        waitOk { items.any { it.str("body") == "Standup" } }
        // the server keeps the rule: every week on two days, until the end of the day a month after its start
        val event = items.single { it.str("body") == "Standup" }
        assertEquals(listOf(2L, 1L), listOf(event.long("repeatType"), event.long("repeatInterval")))
        assertEquals(2, event.getAsJsonArray("byDay").size())
        val end = java.util.Calendar.getInstance().apply {
            timeInMillis = event.long("startTime")!!; add(java.util.Calendar.MONTH, 1)
            set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 59); set(java.util.Calendar.SECOND, 59); set(java.util.Calendar.MILLISECOND, 0)
        }
        assertEquals(end.timeInMillis, event.long("repeatEndTime"))
    }

    @Test
    fun job119_anotherCalendarsEventAndAFollowUpsEventOpenTheirSheets() {
        val me = signedIn("joe@example.com", "Joe")
        // an event of the user's Google calendar, and the one of a follow-up of theirs
        for ((id, body, source) in listOf(Triple("701", "Flight", 3), Triple("702", "Call back", 0))) NpcServer.state.table("calendar/item")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", me); addProperty("body", body); addProperty("source", source)
            addProperty("startTime", 1_900_000_000_000L); addProperty("endTime", 1_900_001_800_000L)
            if (source == 0) { addProperty("subSource", 1); addProperty("subSourceId", "f702") }
        }
        // the calendar's search finds each; a tap on the Google event opens its sheet: it shows it, from Google, read only
        val a = open(CalendarActivity::class.java)
        tap(a.calendarFragment!!.binding!!.includeSearch.root)
        val search = follow(a, com.dorridor.npc.ui.calendar.CalendarSearchActivity::class.java)
        val results = search.binding!!.resultList
        val row = { body: String ->
            search.binding!!.searchInput.setText(body)
            val shown = { (0 until results.childCount).map { results.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.text.toString() == body } } }
            waitOk { ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); shown() != null }
            shown()!!.findViewById<android.view.View>(com.dorridor.npc.R.id.ll_inner_content)
        }
        tap(row("Flight"))
        waitOk { shownView<TextView>(com.dorridor.npc.R.id.et_input_content)?.text?.toString() == "Flight" }
        val bar = shownView<CommonDialogBar>(com.dorridor.npc.R.id.tool_bar)!!
        assertEquals(a.getString(com.dorridor.npc.R.string.from_google), bar.titleText)
        tap(field<android.view.View>(bar, "mBackLayout")!!)
        // the follow-up's event: its sheet's "View follow-up" opens that follow-up
        tap(row("Call back"))
        tap(a.getString(com.dorridor.npc.R.string.followup_view))
        val started = org.robolectric.Shadows.shadowOf(search).nextStartedActivity
        assertEquals(com.dorridor.npc.ui.followups.FollowUpsActivity::class.java.name, started.component?.className)
        assertEquals("f702", started.getStringExtra("extras_follow_up_id"))
    }

    /** A finger drawn slowly up a wheel by [items] of its rows (40dp each), as a person turns it, then the display's
     *  frames (Robolectric draws none by itself) in which it settles on that item. */
    private fun turn(wheel: android.view.View, items: Int) {
        val at = IntArray(2).also { wheel.getLocationInWindow(it) }
        val x = at[0] + wheel.width / 2f
        val y = at[1] + wheel.height / 2f
        val step = 40 * wheel.resources.displayMetrics.density * items / 8
        val root = wheel.rootView
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y - dy, 0)
            .also { root.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..8) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); send(android.view.MotionEvent.ACTION_MOVE, i * step) }
        send(android.view.MotionEvent.ACTION_UP, 8 * step)
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(40) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); root.draw(canvas) }
    }

    @Test
    fun job121_completeUndoAndReassignAFollowUp() {
        // Ann and Bob, friends; the program's start syncs Bob among her contacts
        signInWithBob(friends = true)
        noSyncsOfAnEarlierStart()
        open(com.dorridor.npc.ui.activity.ChatListActivity::class.java)
        val synced = { com.dorridor.npc.db.util.DBContactsManage.getDBContact(peer) != null }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        // an AI follow-up assigned to her
        val flag = JsonObject().apply {
            addProperty("id", "800"); addProperty("msgId", "m800"); addProperty("ownerId", me); addProperty("title", "Send the report")
            addProperty("flagType", 7); addProperty("createTime", System.currentTimeMillis())
            add("followers", com.google.gson.JsonArray().apply { add(JsonObject().apply { addProperty("id", me); addProperty("name", "Ann") }) })
        }
        NpcServer.state.table("chat/followup")["800"] = flag
        val a = open(com.dorridor.npc.ui.followups.FollowUpsActivity::class.java)
        val list = { a.supportFragmentManager.findFragmentByTag("f0") as? com.dorridor.npc.ui.followups.FollowUpsFragment }
        val rows = { list()?.let { field<com.chad.library.adapter.base.BaseQuickAdapter<com.dorridor.npc.api.bean.model.flags.FollowUpsModel, *>>(it, "mAdapter") }?.data }
        waitOk { rows()?.any { it.id == "800" } == true }
        // the row's button [id], as the list shows it
        val button = { id: Int -> idle(); val rv = list()!!.binding!!.commonShowData.recyclerView
            val adapter = field<com.chad.library.adapter.base.BaseQuickAdapter<com.dorridor.npc.api.bean.model.flags.FollowUpsModel, *>>(list()!!, "mAdapter")!!
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { adapter.data.getOrNull(rv.getChildAdapterPosition(it) - adapter.headerLayoutCount)?.id == "800" }
                .findViewById<android.view.View>(id) }
        // the row's "complete" button: it leaves the list; the bar's filter, "Show completed": it shows completed, and its "undo" opens it again
        tap(button(com.dorridor.npc.R.id.iv_menu_complete))
        waitOk { flag.get("isCompleted")?.asBoolean == true && rows()!!.none { it.id == "800" } }
        tap(a.findViewById<android.view.View>(com.dorridor.npc.R.id.iv_filter))
        tap(a.getString(com.dorridor.npc.R.string.reminder_list_show_completed))
        waitOk { rows()!!.any { it.id == "800" && it.isCompleted } }
        tap(button(com.dorridor.npc.R.id.iv_menu_cancel_complete))
        waitOk { flag.get("isCompleted")?.asBoolean == false && rows()!!.any { it.id == "800" && !it.isCompleted } }
        // its "reassign": Bob, Done; Bob follows it up (and it leaves her list unless she still does)
        tap(button(com.dorridor.npc.R.id.iv_menu_reassign))
        tap("Bob")
        tap(a.getString(com.dorridor.npc.R.string.common_btn_done))
        val followers = { flag.getAsJsonArray("followers")!!.map { it.asJsonObject.str("id") } }
        waitOk { peer in followers() && rows()!!.none { it.id == "800" } == (me !in followers()) }
        val bobs = callAs(NpcServer.state.users[peer]!!, "/follow-ups", JsonObject().apply { addProperty("category", 1) })
        assertTrue(bobs.toString(), "Send the report" in bobs.toString())
        // her "Assigned to others" tab lists it; a double tap on Bob's name, the once-only notice's "Remind": the knock shows, and Bob reads it
        tap(assignedToOthers(a, "Bob"), times = 2)
        tap(a.getString(com.dorridor.npc.R.string.followup_knock))
        waitOk { shownView<android.view.View>(com.dorridor.npc.R.id.av_knock) != null }
        bobReadsTheKnock("Send the report")
    }

    /** The follow-ups screen's "Assigned to others" tab, tapped: the names a follow-up there is assigned to, once they read [names]. */
    private fun assignedToOthers(a: com.dorridor.npc.ui.followups.FollowUpsActivity, names: String): TextView {
        tap(a.getString(com.dorridor.npc.R.string.followup_assigned_to_others))
        val list = { a.supportFragmentManager.findFragmentByTag("f1") as? com.dorridor.npc.ui.followups.FollowUpsFragment }
        var shown: TextView? = null
        waitOk { shown = list()?.view?.let { texts(it) }?.firstOrNull { it.id == com.dorridor.npc.R.id.tv_assigned_to && it.text.toString() == names }; shown != null }
        return shown!!
    }

    /** Bob's follow-ups channel tells him that Ann knocked about [title]. */
    private fun bobReadsTheKnock(title: String) = waitOk {
        synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("sessionId") == "sys7-$peer" && it.str("content") == "Ann knocked: $title" } }
    }

    @Test
    fun job121_knockTheChosenOneOfAFollowUpsFollowers() {
        signInWithBob()
        // a follow-up that Ann and Bob follow up, Ann's: in her "Assigned to others" tab
        NpcServer.state.table("chat/followup")["801"] = JsonObject().apply {
            addProperty("id", "801"); addProperty("msgId", "m801"); addProperty("ownerId", me); addProperty("title", "Book the venue")
            addProperty("createTime", System.currentTimeMillis())
            add("followers", com.google.gson.JsonArray().apply { listOf(me to "Ann", peer to "Bob").forEach { (id, name) -> add(JsonObject().apply { addProperty("id", id); addProperty("name", name) }) } })
        }
        val a = open(com.dorridor.npc.ui.followups.FollowUpsActivity::class.java)
        // a double tap on their names, Bob among the followers listed: he reads her knock
        tap(assignedToOthers(a, "Ann, Bob"), times = 2)
        tap("Bob")
        bobReadsTheKnock("Book the venue")
    }

    @Test
    fun job50_seeMyMentionsInAChatAndMarkOneDone() {
        signInWithBob()
        com.dorridor.npc.server.Im.rooms()["g50"] = JsonObject().apply {
            addProperty("id", "g50"); addProperty("groupId", "g50"); addProperty("sessionId", "g50"); addProperty("ownerId", peer)
            addProperty("groupName", "Lunch club"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        // Bob's message in the group that mentions Ann, as the server stores it when sent over the socket
        val sent = com.dorridor.npc.server.Im.send(peer, "g50", 3, JsonObject().apply {
            addProperty("type", 1); addProperty("localId", "l50"); addProperty("content", "@Ann lunch at noon?")
            add("referList", com.google.gson.JsonArray().apply { add(JsonObject().apply { addProperty("id", me); addProperty("name", "Ann") }) })
        }, "broadcast")
        // the group's chat page, opened from the chat list; its toolbar's "Mentions" tab
        val chat = openFromChatList("Lunch club").requireActivity()
        com.dorridor.npc.ui.toolbar.tab.ToolbarTabActivity.start(chat, "g50", 3, menuEnum = com.dorridor.npc.ui.toolbar.MenuEnum.MENTION)
        val a = follow(chat, com.dorridor.npc.ui.toolbar.tab.ToolbarTabActivity::class.java)
        val f = a.supportFragmentManager.findFragmentById(com.dorridor.npc.R.id.fl_content) as com.dorridor.npc.ui.toolbar.tab.WorkBenchMentionFragment
        val rows = { field<com.chad.library.adapter.base.BaseQuickAdapter<com.dorridor.npc.entity.MentionInfo, *>>(f, "adapter")!!.data }
        waitOk { rows().map { it.id } == listOf(sent.str("msgId")) }
        // the row's swipe action "done"
        val row = f.binding!!.commonShowData.recyclerView.getChildAt(0)
        swipeLeft(row.findViewById(com.dorridor.npc.R.id.swipe_menu_view) ?: row)
        tap(row.findViewById<android.view.View>(com.dorridor.npc.R.id.ll_item_swip_complete))
        waitOk { NpcServer.state.table("chat/mention-done").values.any { it.str("msgId") == sent.str("msgId") } && rows().isEmpty() }
    }
}
