package com.dorridor.npc.jobs

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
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
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ToastHelper
import com.tamsiree.rxkit.RxActivityTool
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
        later()
        editor().binding!!.etInput.setText(question)
        editor().binding!!.ivSend.performClick()
    }

    private fun answered(question: String) =
        waitFor {
            chat().getMessages().filterIsInstance<MiroChatFragment.MessageItem>()
                .any { it.message.content?.contains("You asked: \"$question\"") == true && it.message.isPrintComplete }
        }

    private fun serverChat(): JsonObject = NpcServer.state.aiChats.values.last()

    /** Clicks the view that shows [text] (or its nearest clickable parent) under [root]. */
    private fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        layOut(root)
        var v: View = find(root) ?: throw AssertionError("no view shows \"$text\"")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun shows(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString().contains(text)
        is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it), text) }
        else -> false
    }

    private fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /** The server's answer to the config request: Pro mode on, files allowed in questions; the app kept it from an
     *  earlier start (the editor reads the kept config when it is made, before this start's config request answers). */
    private fun proAndFilesOffered() {
        NpcServer.state.config.getAsJsonObject("model_config").add("pro", JsonObject().apply { addProperty("enabled", true) })
        NpcServer.state.config.getAsJsonObject("app").addProperty("enable_file", true)
        mainScreen()
        // the config request of the start's tasks (the app-wide task queue runs it once per process)
        ToastHelper.requestMiroConfig()
        assertTrue(waitFor { DBManager.getSetting("FUNCTION_ENABLED_MIRO_CONFIG_IS_UPLOAD").isNotEmpty() })
        RxActivityTool.finishAllActivity()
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
        ask("Second?")
        assertTrue(waitFor { editor().isGenerating })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        editor().binding!!.ivSend.performClick()
        assertTrue(waitFor { serverChat().get("status")?.asString == "stopped" })
        assertFalse(editor().isGenerating)
    }

    @Test
    fun job19_startANewChat() {
        mainScreen()
        val before = NpcServer.state.aiChats.size
        ask("Old question")
        assertTrue(answered("Old question"))
        later()
        memory().binding!!.flNewChat.performClick()
        later(400)
        assertNull(chat().getChatId())
        assertEquals(View.VISIBLE, chat().binding!!.viewWelcome.visibility)
        ask("New question")
        assertTrue(answered("New question"))
        assertEquals(before + 2, NpcServer.state.aiChats.size)
    }

    @Test
    fun job20_pickTheProMode() {
        proAndFilesOffered()
        mainScreen()
        assertTrue(waitFor { editor().binding!!.llPro.visibility == View.VISIBLE })
        later()
        editor().binding!!.llPro.performClick()
        click(Shadows.shadowOf(home.application).latestPopupWindow.contentView, home.getString(ChatMode.PRO.nameResId))
        ask("Think hard")
        assertTrue(answered("Think hard"))
        assertEquals(ChatMode.PRO.modeValue, serverChat().get("mode").asString)
    }

    @Test
    fun job21_attachAFileToAQuestion() {
        proAndFilesOffered()
        mainScreen()
        assertTrue(waitFor { editor().binding!!.ivAttach.visibility == View.VISIBLE })
        later()
        // in the base mode the app asks to switch to Pro first, then opens the attach menu
        editor().binding!!.ivAttach.performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.miro_switch_to_pro))
        click(Shadows.shadowOf(home.application).latestPopupWindow.contentView, home.getString(R.string.miro_attach_files))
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
    fun job22_dictateAQuestionUpToTheMicrophone() {
        mainScreen()
        Shadows.shadowOf(home.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        later()
        editor().binding!!.ivVoiceToText.performClick()
        ShadowLooper.idleMainLooper()
        val vtt = editor().binding!!.layoutVtt
        assertEquals(View.VISIBLE, vtt.llVttRoot.visibility)
        assertEquals(View.GONE, editor().binding!!.groupEditorInner.visibility)
        later(1500)
        assertTrue(vtt.ivVttDone.isEnabled)
        vtt.ivVttDone.performClick()
        ShadowLooper.idleMainLooper()
        // the microphone stand-in records no sound: nothing to transcribe, the editor comes back
        assertEquals(View.GONE, vtt.llVttRoot.visibility)
        assertEquals(View.VISIBLE, editor().binding!!.groupEditorInner.visibility)
    }

    @Test
    fun job23_rateAnAnswer() {
        mainScreen()
        ask("Rate me")
        assertTrue(answered("Rate me"))
        val rv = chat().binding!!.rvChat
        layOut(rv)
        val answer = (0 until rv.childCount).map { rv.getChildAt(it) }.filterIsInstance<MiroRespTextOCIView>().last()
        later()
        answer.binding.ivWorkflowLike.performClick()
        assertTrue(waitFor { serverChat().getAsJsonArray("history")[1].asJsonObject.get("feedback")?.asString == "like" })
    }

    @Test
    fun job24_inspectTheReasoningChain() {
        mainScreen()
        ask("Why is the sky blue?")
        assertTrue(answered("Why is the sky blue?"))
        val rv = chat().binding!!.rvChat
        layOut(rv)
        val answer = (0 until rv.childCount).map { rv.getChildAt(it) }.filterIsInstance<MiroRespTextOCIView>().last()
        layOut(answer)
        val done = answer.binding.rvSteps.getChildAt(0).findViewById<View>(R.id.ll_think_chain_completed)
        assertEquals(View.VISIBLE, done.visibility)
        later()
        done.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // the sheet lists the main agent's reasoning (a message row: its layout binds no text)
        val chain = sheet.findViewById<RecyclerView>(R.id.rv_miromind_think_chain)
        assertTrue(waitFor { (chain.adapter as? BindingAdapter)?.models?.singleOrNull()
            .let { it is ThinkChainData && it.payload?.text == "Reading the question: Why is the sky blue?" } })
    }

    @Test
    fun job26_shareTheChatAsALink() {
        mainScreen()
        ask("Share me")
        assertTrue(answered("Share me"))
        later()
        memory().binding!!.flShare.performClick()
        assertTrue(waitFor { serverChat().get("shareId") != null })
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // the sheet's copy button copies the link once the server has answered
        val link = AppConfig.shareUrl + serverChat().get("shareId").asString
        val clip = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(waitFor {
            later(); sheet.findViewById<View>(R.id.copy_link_layout).performClick()
            clip.primaryClip?.getItemAt(0)?.text?.toString() == link
        })
    }

    @Test
    fun job27_highlightAQuestion() {
        mainScreen()
        ask("Mark me")
        assertTrue(answered("Mark me"))
        layOut(home.binding!!.drawerLayout)
        home.binding!!.drawerLayout.openDrawer(home.binding!!.questionsFragment, false)
        val questions = home.supportFragmentManager.findFragmentById(R.id.fragment_questions) as MiroQuestionFragment
        val rv = questions.binding!!.rvData
        assertTrue(waitFor { (rv.adapter?.itemCount ?: 0) == 1 })
        layOut(rv)
        rv.getChildAt(0).findViewById<View>(R.id.item_view).performLongClick()
        val question = serverChat().getAsJsonArray("history")[0].asJsonObject
        assertTrue(waitFor { question.get("is_highlighted")?.asBoolean == true })
        assertTrue(waitFor { rv.getChildAt(0).findViewById<View>(R.id.cv_highlight).visibility == View.VISIBLE })
    }
}
