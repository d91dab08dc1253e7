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

    /** Signed in as a user the server knows, from the launcher to the chat list. */
    private fun mainScreen(): ChatListActivity {
        val user = NpcServer.state.createUser("ann@example.com", "Ann", "secret-1")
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

    /** The server's answer to the config request: Pro mode on, files allowed in questions. */
    private fun proAndFilesOffered() {
        NpcServer.state.config.getAsJsonObject("model_config").add("pro", JsonObject().apply { addProperty("enabled", true) })
        NpcServer.state.config.getAsJsonObject("app").addProperty("enable_file", true)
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




}
