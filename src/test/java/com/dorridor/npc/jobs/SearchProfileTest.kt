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
import com.dorridor.npc.voip.ui.VoipActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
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
    fun job141_theSearchFindsTheServersNotesAndEventsByKeyword() {
        val u = signIn("Sam")
        NpcServer.state.table("note").apply {
            listOf("Quarterly budget plan", "Holiday photos").forEachIndexed { i, title ->
                put("n$i", JsonObject().apply {
                    addProperty("id", "n$i"); addProperty("ownerId", u.str("id")); addProperty("title", title)
                    addProperty("updateTime", System.currentTimeMillis())
                })
            }
        }
        // six calendar events on the budget, as the calendar saves them (more than the "All" page shows of a kind)
        val now = System.currentTimeMillis()
        NpcServer.state.table("calendar/item").apply {
            (1..6).forEach { i ->
                put("e$i", JsonObject().apply {
                    addProperty("id", "e$i"); addProperty("ownerId", u.str("id")); addProperty("body", "Budget review $i")
                    addProperty("startTime", now + i * 3_600_000L); addProperty("endTime", now + i * 3_600_000L + 1_800_000L)
                    addProperty("createTime", now - i); addProperty("updateTime", now - i)
                })
            }
        }
        @Suppress("UNCHECKED_CAST")
        fun rows(rv: androidx.recyclerview.widget.RecyclerView) = (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<Message, *>).data
        // "All": the note and the events, five of them and the reminders' "more" row
        val all = startedBy(GlobalSearchActivity::class.java) { GlobalSearchActivity.SearchIntentHelper.start(it) }
        all.binding!!.etGlobalSearchContent.setText("budget")
        assertTrue(waitFor { rows(all.binding!!.rvGlobalSearchMemos).map { it.title } == listOf("Quarterly budget plan") })
        assertTrue(waitFor { rows(all.binding!!.rvGlobalSearchCalendars).size == 5 && all.binding!!.llMoreCalendars.isShown })
        assertEquals("Budget review 1", rows(all.binding!!.rvGlobalSearchCalendars).first().body)
        // the reminder search lists all six
        tap(all.binding!!.llMoreCalendars)
        val reminders = follow(all, GlobalSearchActivity::class.java)
        assertTrue(waitFor { rows(reminders.binding!!.rvGlobalSearchCalendars).map { it.body } == (1..6).map { "Budget review $it" } })
        // the row over the results asks the assistant: its chat opens, and the words searched go to it
        tap(all.binding!!.layoutAiSearchHead.tvAiSearch)
        follow(all, com.dorridor.npc.im.chat.ChatDetailActivity::class.java)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("content") == "budget" && it.str("senderId") == u.str("id") } } })
        // the notes home's search button
        val search = startedBy(GlobalSearchActivity::class.java) {
            GlobalSearchActivity.SearchIntentHelper.start(it, GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE, scene = "memo")
        }
        search.binding!!.etGlobalSearchContent.setText("budget")
        assertTrue(waitFor { rows(search.binding!!.rvGlobalSearchMemos).isNotEmpty() })
        assertEquals(listOf("Quarterly budget plan"), rows(search.binding!!.rvGlobalSearchMemos).map { it.title })
    }

    @Test
    fun job141_aSoundAlikeChineseNameFindsTheContact() {
        noSyncsOfAnEarlierStart()
        val u = NpcServer.state.createUser("sam@example.com", "Sam", "pw")
        val friend = NpcServer.state.createUser("zw@example.com", "张伟", "pw")
        befriend(u, friend)
        signInTeam(u)
        open(ChatListActivity::class.java)
        assertTrue(waitFor { com.dorridor.npc.db.DBManager.getDBContactById(friend.str("id")) != null })
        // "章伟" sounds as "张伟": the pinyin pass finds the contact
        val all = startedBy(GlobalSearchActivity::class.java) { GlobalSearchActivity.SearchIntentHelper.start(it) }
        all.binding!!.etGlobalSearchContent.setText("章伟")
        assertTrue(waitFor { all.mAdapterContacts.data.any { it.contactId == friend.str("id") } })
    }

    @Test
    fun job141_aChineseNameTypedAsOneRunOfPinyinFindsTheContact() {
        noSyncsOfAnEarlierStart()
        val u = NpcServer.state.createUser("sam@example.com", "Sam", "pw")
        val friend = NpcServer.state.createUser("zw@example.com", "张伟", "pw")
        val namesake = NpcServer.state.createUser("zhang.wei@example.com", "Zhang Wei", "pw")
        befriend(u, friend)
        befriend(u, namesake)
        signInTeam(u)
        open(ChatListActivity::class.java)
        assertTrue(waitFor { listOf(friend, namesake).all { com.dorridor.npc.db.DBManager.getDBContactById(it.str("id")) != null } })
        // "zhangwei", typed without the space between "zhang" and "wei": both friends are found
        val all = startedBy(GlobalSearchActivity::class.java) { GlobalSearchActivity.SearchIntentHelper.start(it) }
        all.binding!!.etGlobalSearchContent.setText("zhangwei")
        assertTrue(waitFor { all.mAdapterContacts.data.any { it.contactId == namesake.str("id") } })
        assertTrue(waitFor { all.mAdapterContacts.data.any { it.contactId == friend.str("id") } })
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
    fun job146_editTheRealNameOnTheProfileSheet() {
        val u = signIn("Una")
        // the profile editor sheet (nothing in the program opens it), over the team screen: its real-name row's editor
        com.dorridor.npc.weight.dialog.EditProfileDialog(open(com.dorridor.npc.ui.welcomeorg.WelcomeJoinTeamActivity::class.java)).showEditDialog(false, null, false) {}
        tap(shownView<View>(R.id.ll_real_name)!!)
        shownView<EditText>(R.id.et_content)!!.setText("Una Ortiz")
        tap(rightButton(shownView(R.id.tool_bar)!!))
        assertTrue(waitFor { u.str("realName") == "Una Ortiz" })
        assertTrue(waitFor { shownView<View>(R.id.et_content) == null })
        // the row shows the name once the server has answered
        assertTrue(waitFor { shownView<TextView>(R.id.tv_real_name)!!.text.toString() == "Una Ortiz" })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picture is decoded and cropped from its pixels
    fun job146_changeMyAvatarThroughTheCropSheet() {
        val u = NpcServer.state.createUser("tom@example.com", "Tom", "pw")
        u.addProperty("avatar", "${System.getProperty("npc.server")}/files/tom.png")
        NpcServer.state.tokens["token-of-tom"] = u.str("id")!!
        // signed in as the sign-in leaves it, the account's avatar with it
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-of-tom", MiroUserInfo().apply { id = u.str("id"); email = u.str("email"); avatar = u.str("avatar") }))
        val profile = startedBy(ProfileEditActivity::class.java) { ProfileEditActivity.start(it) }
        // the avatar, its edit button, Choose photo: the system's photo picker answers with a 400 x 300 picture
        tap(profile.binding!!.myImageHead)
        tap(dialog()!!.findViewById(R.id.iv_edit))
        tap(profile.getString(R.string.common_btn_choose_photo))
        val picture = java.io.File(profile.cacheDir, "tom-new.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val pick = Shadows.shadowOf(profile).nextStartedActivityForResult
        Shadows.shadowOf(profile).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        // the crop sheet (its frame holding all of the picture at first): Done uploads the crop, which becomes Tom's avatar
        val crop = { shownView<View>(R.id.ucrop)?.takeIf { it.alpha == 1f } }
        assertTrue(waitFor { crop() != null })
        tap(rightButton(crop()!!.rootView.findViewById(R.id.tool_bar)))
        assertTrue(waitFor { u.str("headImgUrl")?.contains("/files/") == true })
        val stored = NpcServer.state.files[u.str("headImgUrl")!!.substringAfterLast('/')]!!.bytes
        val size = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.size, it) }
        assertEquals(400 to 300, size.outWidth to size.outHeight)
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
    fun job140_leavingACallsScreenKeepsTheCallInAFloatingWindow() {
        signIn("Ann")
        val bob = NpcServer.state.createUser("bob.call@example.com", "Bob", null)
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        // the chat info page of the chat with Bob, its call button, then the call screen left by the back key
        val info = startedBy(ToolbarActivity::class.java) { ToolbarActivity.start(it, bob.str("id"), TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, 0) }
        tap(info.findViewById<View>(R.id.ll_call))
        val screen = follow(info, VoipActivity::class.java)
        assertTrue(waitFor { VoipModule.INSTANCE.mCallInfo?.sessionId != null })
        screen.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        assertTrue(screen.isFinishing)
        ended(screen)
        assertTrue(VoipModule.INSTANCE.isExistCall())
        val show = Shadows.shadowOf(app).nextStartedService
        assertEquals(VoipFloatingWindowService::class.java.name, show?.component?.className)
        val service = Robolectric.buildService(VoipFloatingWindowService::class.java, show).create().startCommand(0, 1).get()
        val wm = service.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
        val window = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views.single {
            (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        // a tap on the floating window goes back to the call screen, where the call is ended
        tap(window.findViewById<View>(R.id.fl_remote_video))
        val back = generateSequence { Shadows.shadowOf(app).nextStartedActivity }.first { it.component?.className == VoipActivity::class.java.name }
        val again = open(VoipActivity::class.java, back)
        // the end-of-call tone: Robolectric's media player needs to be told about its source
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(0, 0) }
        tap(again.findViewById<View>(R.id.iv_end_call))
        val call = NpcServer.state.table("call").values.first { it.str("relatedId") == bob.str("id") }
        assertTrue(waitFor { call.str("status") == "4" })
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }
}
