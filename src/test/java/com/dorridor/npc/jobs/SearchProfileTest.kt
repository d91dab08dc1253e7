package com.dorridor.npc.jobs

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.Message
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.mesetting.activity.ProfileEditActivity
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.server.Im
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.service.VoipFloatingWindowService
import com.dorridor.npc.voip.ui.VoipGroupActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 140, 141, 146 and 152: a call in a floating window, the global search, the handle (app ID) with its password check, push registration. */
class SearchProfileTest : JobTest() {
    /** A user on the server (password "pw"), signed in on the device with a token the server knows. */
    private fun signIn(name: String): JsonObject {
        val u = NpcServer.state.createUser("${name.lowercase()}@example.com", name, "pw")
        val token = "token-of-${u.str("id")}"
        NpcServer.state.tokens[token] = u.str("id")!!
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = u.str("id"); email = u.str("email") }))
        return u
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    @Test
    fun job141_theNotesSearchFindsTheServersNotesByKeyword() {
        val u = signIn("Sam")
        NpcServer.state.table("note").apply {
            listOf("Quarterly budget plan", "Holiday photos").forEachIndexed { i, title ->
                put("n$i", JsonObject().apply {
                    addProperty("id", "n$i"); addProperty("ownerId", u.str("id")); addProperty("title", title)
                    addProperty("updateTime", System.currentTimeMillis())
                })
            }
        }
        // the notes home's search button
        val search = startedBy(GlobalSearchActivity::class.java) {
            GlobalSearchActivity.SearchIntentHelper.start(it, GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE, scene = "memo")
        }
        search.binding!!.etGlobalSearchContent.setText("budget")
        @Suppress("UNCHECKED_CAST")
        val notes = (search.binding!!.rvGlobalSearchMemos.adapter as com.chad.library.adapter.base.BaseQuickAdapter<Message, *>).data
        assertTrue(waitFor { notes.isNotEmpty() })
        assertEquals(listOf("Quarterly budget plan"), notes.map { it.title })
    }

    @Test
    fun job146_changeTheHandleAfterThePasswordCheck() {
        val u = signIn("Tia")
        NpcServer.state.createUser("ola@example.com", "Ola", "x").addProperty("tankaId", "taken_id")
        val profile = startedBy(ProfileEditActivity::class.java) { ProfileEditActivity.start(it) }
        tap(profile.binding!!.accountIdLayout)
        tap(profile.getString(R.string.tanka_id_change))
        // the server allows a change: the password sheet
        assertTrue(waitFor { dialog()?.findViewById<View>(R.id.tv_forget_password) != null })
        dialog()!!.findViewById<EditText>(R.id.et_input_tanka_id).setText("pw")
        tap(dialog()!!.findViewById(R.id.tv_create_tanka_id_dialog_next))
        // the password is right: the new-ID sheet; an ID another user holds is refused
        assertTrue(waitFor { dialog()?.findViewById<View>(R.id.tv_new_tanka_id_title_hint) != null })
        val newId = dialog()!!
        newId.findViewById<EditText>(R.id.et_input_tanka_id).setText("TAKEN_ID")
        tap(newId.findViewById(R.id.tv_create_tanka_id_dialog_next))
        assertTrue(waitFor { toast() == "This ID is taken" })
        newId.findViewById<EditText>(R.id.et_input_tanka_id).setText("tia_handle")
        tap(newId.findViewById(R.id.tv_create_tanka_id_dialog_next))
        assertTrue(waitFor { u.str("tankaId") == "tia_handle" })
        assertTrue(waitFor { !newId.isShowing })
    }

    @Test
    fun job152_theChatListRegistersThisDeviceForPush() {
        val u = signIn("Uma")
        open(ChatListActivity::class.java)
        // no Play services here: the vendor channel's registration, without a token (the stand-in gives none)
        val devices = NpcServer.state.table("notification/device")
        assertTrue(waitFor { devices.values.any { it.str("ownerId") == u.str("id") } })
        val device = devices.values.first { it.str("ownerId") == u.str("id") }
        assertEquals(android.os.Build.MODEL, device.getAsJsonObject("deviceExtInfo").str("model"))
    }

    @Test
    fun job140_leavingAGroupCallsScreenKeepsTheCallInAFloatingWindow() {
        val u = signIn("Vic")
        val kim = NpcServer.state.createUser("kim@example.com", "Kim", null)
        val gid = NpcServer.state.newId()
        Im.rooms()[gid] = JsonObject().apply {
            addProperty("id", gid); addProperty("groupId", gid); addProperty("sessionId", gid); addProperty("ownerId", u.str("id"))
            addProperty("groupName", "Crew"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", com.google.gson.JsonArray().apply { add(u.str("id")); add(kim.str("id")) })
        }
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        // the call screen asks to dismiss the lock screen without a callback: Robolectric answers an unlocked one's request through it
        Shadows.shadowOf(app.getSystemService(android.app.KeyguardManager::class.java)).setKeyguardLocked(true)
        open(ChatListActivity::class.java)
        VoipModule.INSTANCE.startCall(TaskTypeEnum.TASK_CHAT_GROUP, gid, "Crew", null, false)
        assertTrue(waitFor { VoipModule.INSTANCE.mCallInfo?.sessionId != null })
        var intent: Intent? = null
        assertTrue(waitFor {
            intent = generateSequence { Shadows.shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == VoipGroupActivity::class.java.name }
            intent != null
        })
        val screen = Robolectric.buildActivity(VoipGroupActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        tap(screen.get().binding!!.layoutTop.ivBack)
        assertTrue(screen.get().isFinishing)
        screen.destroy()
        val show = Shadows.shadowOf(app).nextStartedService
        assertEquals(VoipFloatingWindowService::class.java.name, show?.component?.className)
        val service = Robolectric.buildService(VoipFloatingWindowService::class.java, show).create().startCommand(0, 1).get()
        val wm = service.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
        assertTrue(org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views.any {
            (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        })
        // the end-of-call tone: Robolectric's media player needs to be told about its source
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(0, 0) }
        VoipModule.INSTANCE.endCall()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }
}
