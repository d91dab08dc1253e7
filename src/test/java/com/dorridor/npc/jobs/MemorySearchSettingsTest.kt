package com.dorridor.npc.jobs

import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.mesetting.activity.AiActivity
import com.dorridor.npc.ui.mesetting.activity.NotificationsActivity
import com.dorridor.npc.ui.mesetting.chat_setting.ChatSettingHelper
import com.dorridor.npc.ui.mesetting.chat_setting.FontScaleLevel
import com.dorridor.npc.ui.mesetting.chat_setting.SettingFontSizeScaleActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 123-152: memory and knowledge, e-mail and third-party chats, calls, global search, sharing and settings. */
class MemorySearchSettingsTest : JobTest() {
    /** A user on the server, signed in on the device with a token the server knows. */
    private fun signIn(name: String = "Ann"): JsonObject {
        val u = NpcServer.state.createUser("${name.lowercase()}@example.com", name, "pw")
        val token = "token-of-${u.str("id")}"
        NpcServer.state.tokens[token] = u.str("id")!!
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = u.str("id"); email = u.str("email") }))
        return u
    }

    /** Runs the main looper for half a second, for answers that change nothing a test can wait on. */
    private fun settle() = repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    /** The server's records (of any table) that hold [key] = [value]. */
    private fun records(key: String, value: String) =
        NpcServer.state.tables.values.flatMap { it.values }.filter { it.str(key) == value }

    @Test
    fun job147_notificationPreferencesAreSavedOnTheServerAndTheDevice() {
        val u = signIn()
        val a = open(NotificationsActivity::class.java)
        a.binding!!.mobileSilenceSwitch.performClick()
        assertTrue(waitFor { records("mobileSilenceFlag", "1").any { it.str("ownerId") == u.str("id") } })
        assertTrue(a.binding!!.soundSwitch.isChecked)
        a.binding!!.soundSwitch.performClick()
        assertEquals("0", DBManager.getSetting("chat_new_message_sound_type"))
        assertFalse(open(NotificationsActivity::class.java).binding!!.soundSwitch.isChecked)
    }

    @Test
    fun job148_aiPreferencesAreSavedAndShownAgain() {
        signIn()
        val a = open(AiActivity::class.java)
        settle() // the first load answers
        assertFalse(a.binding!!.switchSmartFollowUp.isChecked)
        a.binding!!.switchSmartFollowUp.performClick()
        assertTrue(waitFor { records("enableSmartFollowup", "true").isNotEmpty() })
        val again = open(AiActivity::class.java)
        assertTrue(waitFor { again.binding!!.switchSmartFollowUp.isChecked })
    }

    @Test
    fun job150_theChosenFontSizeIsKeptAndTheScreenCloses() {
        signIn()
        val a = open(SettingFontSizeScaleActivity::class.java)
        assertFalse(a.binding!!.applyButton.isEnabled)
        a.binding!!.largestText.performClick()
        assertTrue(a.binding!!.applyButton.isEnabled)
        a.binding!!.applyButton.performClick()
        assertEquals(FontScaleLevel.MAX, ChatSettingHelper.loadFontScale())
        assertTrue(a.isFinishing)
    }
}
