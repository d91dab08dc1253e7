package com.dorridor.npc.jobs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaRecorder
import androidx.core.view.GravityCompat
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import im.ChatMode
import java.io.File
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.miro.MemoryHomeFragment
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.ui.miro.chat.MiroEditorFragment
import com.dorridor.npc.ui.miro.itemview.resp.MiroRespTextOCIView
import com.dorridor.npc.ui.miro.questions.MiroQuestionFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Jobs 17-27: the AI assistant chat of the main screen (TAB_WORK, the chat list's default tab). */
class AiChatTest : JobTest() {
    private lateinit var home: ChatListActivity

    private var user: JsonObject? = null

    /** Signed in as a user the server knows (the same one on a second start), from the launcher to the chat list. */
    private fun mainScreen(): ChatListActivity {
        val user = user ?: NpcServer.state.createUser("ann@example.com", "Ann", "secret-1").also { user = it }
        NpcServer.state.tokens["token-of-ann"] = user.get("id").asString
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-of-ann",
            MiroUserInfo().apply { id = user.get("id").asString; email = "ann@example.com" }))
        val launch = open(LaunchActivity::class.java)
        home = open(ChatListActivity::class.java, Shadows.shadowOf(launch).nextStartedActivity)
        return home
    }

    private inline fun <reified F : Fragment> Fragment.child(): F = childFragmentManager.fragments.filterIsInstance<F>().last()
    private fun memory(): MemoryHomeFragment = home.supportFragmentManager.fragments.filterIsInstance<MemoryHomeFragment>().first()
    private fun chat(): MiroChatFragment = memory().child()
    private fun editor(): MiroEditorFragment = chat().child()

    /** Lets the click guards pass again. */
    private fun later(ms: Long = 1000) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms)); ShadowLooper.idleMainLooper()
    }

    private fun ask(question: String) {
        editor().binding!!.etInput.setText(question)
        tap(editor().binding!!.ivSend)
    }

    private fun answered(question: String) =
        waitFor {
            chat().getMessages().filterIsInstance<MiroChatFragment.MessageItem>()
                .any { it.message.content?.contains("You asked: \"$question\"") == true && it.message.isPrintComplete }
        }

    /** The last answer shown in the chat. */
    private fun lastAnswer(): MiroRespTextOCIView {
        val rv = chat().binding!!.rvChat
        assertTrue(waitFor { (0 until rv.childCount).any { rv.getChildAt(it) is MiroRespTextOCIView } })
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filterIsInstance<MiroRespTextOCIView>().last()
    }

    private fun serverChat(): JsonObject = NpcServer.state.aiChats.values.last()

    /** A long press as a person makes it, on a view that is shown and has a size. */
    private fun press(v: View) {
        ShadowLooper.idleMainLooper()
        assertTrue(v.isShown && v.width > 0 && v.height > 0)
        v.performLongClick()
        ShadowLooper.idleMainLooper()
    }

    /** The server's config offers Pro and Heavy modes, files in questions and tips on answers: on a fresh install, the
     *  first start shows them. */
    private fun proAndFilesOffered(job: () -> Unit) {
        val config = NpcServer.state.config
        config.getAsJsonObject("model_config").add("pro", JsonObject().apply { addProperty("enabled", true) })
        config.getAsJsonObject("model_config").add("heavy", JsonObject().apply { addProperty("enabled", true) })
        config.getAsJsonObject("app").addProperty("enable_file", true)
        config.getAsJsonObject("app").addProperty("enable_tip", true)
        try {
            noSyncsOfAnEarlierStart()
            mainScreen()
            job()
        } finally {
            config.getAsJsonObject("model_config").remove("pro")
            config.getAsJsonObject("model_config").remove("heavy")
            config.getAsJsonObject("app").remove("enable_file")
            config.getAsJsonObject("app").remove("enable_tip")
        }
    }

    @Test
    fun job17_askTheAiAndStreamTheAnswer() {
        mainScreen()
        ask("What is a tide?")
        assertTrue(answered("What is a tide?"))
        assertEquals("What is a tide?", serverChat().getAsJsonArray("history")[0].asJsonObject.get("content").asString)
        // the new chat takes the server's id, and its bar shows new-chat and share
        assertEquals(serverChat().get("chatId").asString, chat().getChatId())
        assertEquals(View.VISIBLE, memory().binding!!.flShare.visibility)
        assertFalse(editor().isGenerating)
    }

    @Test
    fun job18_stopARunningAnswer() {
        mainScreen()
        ask("First?")
        assertTrue(answered("First?"))
        // a long question: its answer streams for some seconds, time enough to stop it
        ask("Second? " + "Tell me more. ".repeat(20))
        assertTrue(waitFor { editor().isGenerating })
        tap(editor().binding!!.ivSend)
        assertTrue(waitFor { serverChat().get("status")?.asString == "stopped" })
        assertFalse(editor().isGenerating)
    }

    @Test
    fun job19_startANewChat() {
        mainScreen()
        val before = NpcServer.state.aiChats.size
        ask("Old question")
        assertTrue(answered("Old question"))
        tap(memory().binding!!.flNewChat)
        later(400)
        assertNull(chat().getChatId())
        assertEquals(View.VISIBLE, chat().binding!!.viewWelcome.visibility)
        ask("New question")
        assertTrue(answered("New question"))
        assertEquals(before + 2, NpcServer.state.aiChats.size)
    }

    @Test
    fun job20_pickTheProMode() = proAndFilesOffered {
        assertTrue(waitFor { editor().binding!!.llPro.isShown })
        tap(editor().binding!!.llPro)
        tap(home.getString(ChatMode.PRO.nameResId))
        ask("Think hard")
        assertTrue(answered("Think hard"))
        assertEquals(ChatMode.PRO.modeValue, serverChat().get("mode").asString)
    }

    @Test
    fun job21_attachAFileToAQuestion() = proAndFilesOffered {
        assertTrue(waitFor { editor().binding!!.ivAttach.isShown })
        // in the base mode the app asks to switch to Pro first, then opens the attach menu
        tap(editor().binding!!.ivAttach)
        tap(home.getString(R.string.miro_switch_to_pro))
        tap(home.getString(R.string.miro_attach_files))
        // the system's file picker answers with a file
        val picked = File(home.cacheDir, "notes.txt").apply { writeText("tide tables") }
        val shadow = Shadows.shadowOf(home)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(waitFor { editor().getAttachmentList().singleOrNull()?.uploadStatus == 1 })
        val fileId = editor().getAttachmentList().single().fileId!!
        assertEquals("tide tables", String(NpcServer.state.files[fileId]!!.bytes))
        ask("What is in the file?")
        assertTrue(answered("What is in the file?"))
        assertEquals(fileId, serverChat().getAsJsonArray("history")[0].asJsonObject.getAsJsonArray("fileIds")[0].asString)
    }

    @Test
    @Config(shadows = [Microphone::class])
    fun job22_dictateAQuestion() {
        mainScreen()
        Shadows.shadowOf(home.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(editor().binding!!.ivVoiceToText)
        val vtt = editor().binding!!.layoutVtt
        assertTrue(vtt.llVttRoot.isShown)
        assertEquals(View.GONE, editor().binding!!.groupEditorInner.visibility)
        Microphone.words = "When is the next high tide?"
        later(1500)
        tap(vtt.ivVttDone)
        // the recognizer's words go into the question, not sent yet
        assertTrue(waitFor { editor().binding!!.etInput.text.toString() == "When is the next high tide?" })
        assertEquals(View.GONE, vtt.llVttRoot.visibility)
        assertTrue(editor().binding!!.groupEditorInner.isShown)
    }

    /** The microphone: what it records is the words said to it (as text, which the recognizer's stand-in reads). */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        private var path: String? = null

        @Implementation
        override fun setOutputFile(path: String) {
            super.setOutputFile(path)
            this.path = path
        }

        @Implementation
        override fun stop() {
            super.stop()
            path?.let { File(it).writeText(words) }
        }

        companion object {
            var words = ""
        }
    }

    @Test
    fun job23_rateAndTipAnAnswer() = proAndFilesOffered {
        NpcServer.state.table("tip_option")["t-1"] = JsonObject().apply { addProperty("id", "t-1"); addProperty("amount", 10); addProperty("tier", "Thanks") }
        ask("Rate me")
        assertTrue(answered("Rate me"))
        tap(lastAnswer().binding.ivWorkflowLike)
        assertTrue(waitFor { serverChat().getAsJsonArray("history")[1].asJsonObject.get("feedback")?.asString == "like" })
        // the answer can be tipped: its Tip button, an amount; billing is unpaid, so the balance is 0 and the app says
        // there are not enough credits (no tip is sent)
        assertTrue(waitFor { lastAnswer().binding.tvTip.isShown })
        tap(lastAnswer().binding.llTip)
        assertTrue(waitFor { shownText("Thanks") })
        tap("Thanks")
        assertTrue(waitFor { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() ==
            home.getString(R.string.tip_no_enough) })
        assertEquals(true, serverChat().getAsJsonArray("history")[1].asJsonObject.getAsJsonObject("costInfo").get("canTip").asBoolean)
    }

    /** Whether a window shows [text]. */
    private fun shownText(text: String) = android.view.WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString() == text } }

    @Test
    fun job24_inspectTheReasoningChainAndAHeavyRunsSteps() = proAndFilesOffered {
        ask("Why is the sky blue?")
        assertTrue(answered("Why is the sky blue?"))
        tap(lastAnswer().binding.rvSteps.getChildAt(0).findViewById(R.id.ll_think_chain_completed))
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // the sheet lists the main agent's steps: it read the question, then looked its words up
        val chain = sheet.findViewById<RecyclerView>(R.id.rv_miromind_think_chain)
        assertTrue(waitFor { (chain.adapter as? BindingAdapter)?.models?.filterIsInstance<ThinkChainData>()?.map { it.payload?.toolName } == listOf("show_text", "search_document") })
        assertTrue(waitFor { shownText("Reading the question: Why is the sky blue?") })
        val search = (chain.adapter as BindingAdapter).models!!.filterIsInstance<ThinkChainData>()[1]
        assertEquals(listOf("why", "the", "sky", "blue"), search.payload?.input?.keywords)
        sheet.dismiss()
        // heavy mode: the answer's run, its sheet's investigation, and that investigation's steps from the server
        tap(editor().binding!!.llPro)
        tap(home.getString(ChatMode.HEAVY.nameResId))
        ask("Why is the sea blue?")
        assertTrue(answered("Why is the sea blue?"))
        val heavy = lastAnswer().binding.rvSteps.getChildAt(0).findViewById<com.dorridor.npc.ui.miro.think.adapter.MiromindHeavyThinkChainView>(R.id.heavy_think_chain_view)
        assertTrue(waitFor { heavy.isShown })
        tap(heavy.binding!!.contentLayout)
        val runs = ShadowDialog.getLatestDialog()
        val investigation = home.getString(R.string.miro_heavy_investigation, "1")
        assertTrue(waitFor { texts(runs.window!!.decorView).any { it.text.toString() == investigation } })
        tap(investigation)
        val steps = ShadowDialog.getLatestDialog()
        assertTrue(steps !== runs)
        // its two steps, from the server: reading the question, and looking its words up
        assertTrue(waitFor { texts(steps.window!!.decorView).filter { it.id == R.id.tv_text }.map { it.text.toString() } ==
            listOf("Reading the question: Why is the sea blue?", "search_document") })
    }

    @Test
    fun job26_shareTheChatAsALink() {
        mainScreen()
        ask("Share me")
        assertTrue(answered("Share me"))
        tap(memory().binding!!.flShare)
        assertTrue(waitFor { serverChat().get("shareId") != null })
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // the sheet's copy button copies the link once the server has answered
        val link = AppConfig.shareUrl + serverChat().get("shareId").asString
        val clip = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(waitFor {
            tap(sheet.findViewById(R.id.copy_link_layout))
            clip.primaryClip?.getItemAt(0)?.text?.toString() == link
        })
    }

    @Test
    fun job27_highlightAQuestion() {
        mainScreen()
        ask("Mark me")
        assertTrue(answered("Mark me"))
        // a swipe from the right edge opens the questions drawer: it slides in as the screen's frames are drawn
        home.binding!!.drawerLayout.openDrawer(GravityCompat.END)
        val root = home.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(50) { later(16); root.draw(canvas) }
        val questions = home.supportFragmentManager.findFragmentById(R.id.fragment_questions) as MiroQuestionFragment
        val rv = questions.binding!!.rvData
        assertTrue(waitFor { rv.childCount == 1 })
        press(rv.getChildAt(0).findViewById(R.id.item_view))
        val question = serverChat().getAsJsonArray("history")[0].asJsonObject
        assertTrue(waitFor { question.get("is_highlighted")?.asBoolean == true })
        assertTrue(waitFor { rv.getChildAt(0).findViewById<View>(R.id.cv_highlight).visibility == View.VISIBLE })
    }
}
