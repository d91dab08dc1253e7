package com.dorridor.npc.jobs

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.ui.mesetting.activity.AiActivity
import com.dorridor.npc.ui.mesetting.activity.NotificationsActivity
import com.dorridor.npc.ui.mesetting.chat_setting.ChatSettingHelper
import com.dorridor.npc.ui.mesetting.chat_setting.FontScaleLevel
import com.dorridor.npc.ui.mesetting.chat_setting.SettingFontSizeScaleActivity
import com.dorridor.npc.ui.welcomeorg.WelcomeJoinTeamActivity
import com.dorridor.npc.ui.wiki.WikiActivity
import com.dorridor.npc.ui.wiki.WikiListFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.ui.VoipActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.weight.dialog.EditProfileDialog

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
    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    /** The server's records (of any table) that hold [key] = [value]. */
    private fun records(key: String, value: String) =
        NpcServer.state.tables.values.flatMap { it.values }.filter { it.str(key) == value }

    @Test
    fun job147_notificationPreferencesAreSavedOnTheServerAndTheDevice() {
        val u = signIn()
        val a = open(NotificationsActivity::class.java)
        tap(a.binding!!.mobileSilenceSwitch)
        assertTrue(waitFor { records("mobileSilenceFlag", "1").any { it.str("ownerId") == u.str("id") } })
        assertTrue(a.binding!!.soundSwitch.isChecked)
        tap(a.binding!!.soundSwitch)
        assertEquals("0", DBManager.getSetting("chat_new_message_sound_type"))
        assertFalse(open(NotificationsActivity::class.java).binding!!.soundSwitch.isChecked)
    }

    @Test
    fun job147_aSavedPushSwitchShowsItsNewStateWhenTheScreenOpensAgain() {
        val u = signIn()
        val a = open(NotificationsActivity::class.java)
        assertFalse(a.binding!!.mobileSilenceSwitch.isChecked)
        tap(a.binding!!.mobileSilenceSwitch)
        assertTrue(waitFor { records("mobileSilenceFlag", "1").any { it.str("ownerId") == u.str("id") } && requestsRunning() == 0 })
        settle() // the save's answer
        assertTrue(open(NotificationsActivity::class.java).binding!!.mobileSilenceSwitch.isChecked)
    }

    @Test
    fun job148_aiPreferencesAreSavedAndShownAgain() {
        signIn()
        val a = open(AiActivity::class.java)
        settle() // the first load answers
        assertFalse(a.binding!!.switchSmartFollowUp.isChecked)
        tap(a.binding!!.switchSmartFollowUp)
        // the switches are off while a save is on its way
        assertTrue(waitFor { records("enableSmartFollowup", "true").isNotEmpty() && a.binding!!.switchSmartVote.isEnabled })
        tap(a.binding!!.switchSmartVote)
        assertTrue(waitFor { records("enableSmartVote", "true").isNotEmpty() })
        val again = open(AiActivity::class.java)
        assertTrue(waitFor { again.binding!!.switchSmartVote.isChecked })
        assertTrue(again.binding!!.switchSmartFollowUp.isChecked)
    }

    @Test
    fun job150_theChosenFontSizeIsKeptAndTheScreenCloses() {
        signIn()
        val a = open(SettingFontSizeScaleActivity::class.java)
        assertFalse(a.binding!!.applyButton.isEnabled)
        val size = a.binding!!.contentOtherText.textSize
        tap(a.binding!!.largestText)
        assertTrue(a.binding!!.applyButton.isEnabled)
        // the preview's words show at the chosen size
        assertTrue(a.binding!!.contentOtherText.text.isNotEmpty() && a.binding!!.contentOtherText.textSize > size)
        tap(a.binding!!.applyButton)
        assertEquals(FontScaleLevel.MAX, ChatSettingHelper.loadFontScale())
        assertTrue(a.isFinishing)
    }

    /** The settings sheet of the team screen, opened as a person opens it. */
    private fun settingsSheet(): WelcomeJoinTeamActivity = open(WelcomeJoinTeamActivity::class.java).also { tap(rightButton(it.binding!!.toolBar)) }

    /** The view [id] of the topmost shown dialog that shows it. */
    private fun inDialog(id: Int): View =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id)?.isShown == true }?.findViewById(id)
            ?: throw AssertionError("no dialog shows ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}")

    @Test
    fun job143_theSettingsSheetListsTheSignedInDevicesAndSignsOneOut() {
        val u = signIn()
        NpcServer.state.table("device")["dev-2"] = JsonObject().apply {
            addProperty("id", "dev-2"); addProperty("deviceId", "dev-2"); addProperty("ownerId", u.str("id"))
            addProperty("displayInfo", "Pixel 8, Android 15"); addProperty("deviceType", 1); addProperty("updateTime", System.currentTimeMillis())
        }
        val a = settingsSheet()
        tap(inDialog(R.id.ll_devices))
        val rv = inDialog(R.id.rv_logged_in_devices) as RecyclerView
        fun row() = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_device_type)?.text?.toString() == "Pixel 8, Android 15" }
        // the row comes with the settings sheet's list; the devices sheet's own load (an answer from before the
        // sign-out would bring the device back) is in before a person's tap
        assertTrue(waitFor { row() != null && requestsRunning() == 0 })
        tap(row()!!.findViewById<View>(R.id.iv_delete))
        assertTrue(waitFor { !NpcServer.state.table("device").containsKey("dev-2") })
        assertTrue(waitFor { row() == null })
        // the list's "Link a device with a QR code": its sheet's Scan QR code opens the scanner (the camera allowed)
        tap(inDialog(R.id.ll_scan_qr_code))
        Shadows.shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        tap(inDialog(R.id.tv_scan_qr_code))
        assertEquals(com.dorridor.npc.scan.MyScanActivity::class.java.name, next(a))
    }

    @Test
    fun job151_afterAChatTheAppAsksForARatingAndTakesFeedback() {
        // in a team of hers (the start's syncs answer only in one)
        val u = signIn("Rae").also { signInTeam(it) }
        val bob = NpcServer.state.createUser("bob.rae@example.com", "Bob", null)
        // a cold start queues its syncs even when the last test's start lies under 3 s back (SyncTrigger's throttle)
        noSyncsOfAnEarlierStart()
        open(ChatListActivity::class.java)
        // a chat opened and left: leaving it asks the server whether to ask for a rating
        val chat = startedBy(ChatDetailActivity::class.java) {
            ChatDetailActivity.APIs.actionStart(it, ChatInfoData(relatedId = bob.str("id"), taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        }
        // a while in the chat: the start's queued calls that wait on no answer hold the task queue until they lapse
        // after 30 s of the wall clock (the program reads System.currentTimeMillis, which Robolectric's clock leaves)
        val left = System.currentTimeMillis() + 31_000
        while (System.currentTimeMillis() < left) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
        ended(chat)
        assertTrue(waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.bt_middle) != null } })
        tap(inDialog(R.id.bt_left))
        assertTrue(waitFor { u.get("marketRate")?.asInt == 2 })
        val feedback = ShadowDialog.getLatestDialog()
        (inDialog(R.id.et_feedback_content) as TextView).text = "Replies are slow"
        tap(inDialog(R.id.btn_submit))
        assertTrue(waitFor { records("description", "Replies are slow").isNotEmpty() })
        assertTrue(waitFor { !feedback.isShowing })
    }

    @Test
    fun job144_setAPasswordWithAnEmailedCode() {
        val u = signIn("Pascale")
        // a fresh app runs no resend countdown (another test's code may have started the app-wide one)
        GlobalStatusHelper.INSTANCE.cancelEmailCountdown()
        settingsSheet()
        tap(inDialog(R.id.ll_privacy_and_security))
        tap(inDialog(R.id.ll_set_reset_pwd))
        // the code dialog asks the server for a code (purpose: set the password)
        val type = CaptchaAuthTypeEnum.AUTH_SET_PWD.typeCode.toString()
        assertTrue(waitFor { NpcServer.codeFor(u.str("email")!!, type) != null })
        (inDialog(R.id.et_code) as TextView).text = NpcServer.codeFor(u.str("email")!!, type)
        assertTrue(waitFor { runCatching { inDialog(R.id.et_new_pwd) }.isSuccess })
        // the password step alone (the code's step is hidden), the password as dots
        assertFalse(inDialog(R.id.et_new_pwd).rootView.findViewById<View>(R.id.et_code).isShown)
        assertTrue((inDialog(R.id.et_new_pwd) as TextView).transformationMethod is android.text.method.PasswordTransformationMethod)
        (inDialog(R.id.et_new_pwd) as TextView).text = "garden2024"
        (inDialog(R.id.et_verify_pwd) as TextView).text = "garden2024"
        tap(inDialog(R.id.tv_done))
        assertTrue(waitFor { u.str("passwordDigest") == "garden2024".encodePassword() })
        assertTrue(AccountManager.get().hasAccessToken())
    }

    /** [name] signs in on the e-mail screen (job 3) with [password]; then the settings' password sheet, the old password
     *  [old], [new] twice and Done. */
    private fun changePassword(name: String, password: String, old: String, new: String): JsonObject {
        val u = NpcServer.state.createUser("${name.lowercase()}@example.com", name, password)
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText(u.str("email")); login.binding!!.passwordInput.setText(password)
        tap(login.binding!!.continueButton)
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        settingsSheet()
        tap(inDialog(R.id.ll_privacy_and_security))
        tap(inDialog(R.id.ll_set_reset_pwd))
        (inDialog(R.id.et_old_pwd) as TextView).text = old
        (inDialog(R.id.et_new_pwd) as TextView).text = new
        (inDialog(R.id.et_verify_pwd) as TextView).text = new
        tap(inDialog(R.id.tv_done))
        return u
    }

    @Test
    fun job144_changeThePasswordWithTheOldOneAndSignInWithTheNewOne() {
        val u = changePassword("Petra", "garden2024", "garden2024", "meadow2025")
        assertTrue(waitFor { u.str("passwordDigest") == "meadow2025".encodePassword() })
        // signed out, the e-mail screen lets the new password in
        AccountManager.get().clearSession()
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText(u.str("email")); login.binding!!.passwordInput.setText("meadow2025")
        tap(login.binding!!.continueButton)
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
    }

    @Test
    fun job144_aWrongOldPasswordIsRefused() {
        val u = changePassword("Quentin", "garden2024", "orchard2023", "meadow2025")
        assertTrue(waitFor { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() == "The old password is not correct" })
        assertEquals("garden2024", u.str("password"))
        assertTrue(inDialog(R.id.et_old_pwd).isShown)
    }

    @Test
    fun job144_bindANewPhoneNumberWithAnSmsCodeFromTheProfileEditor() {
        val u = signIn("Rosa")
        // the profile editor sheet (nothing in the program opens it), over the team screen
        EditProfileDialog(open(WelcomeJoinTeamActivity::class.java)).showEditDialog(false, null, false) {}
        tap(shownView<View>(R.id.ll_phone)!!)
        tap(shownView<View>(R.id.tv_change_number)!!)
        // the country code: the regions' sheet, searched, then United Kingdom; the field shows its code
        tap(shownView<View>(R.id.ll_code)!!)
        shownView<TextView>(R.id.et_search_region_code)!!.text = "Kingdom"
        tap("United Kingdom")
        assertEquals("+44", shownView<TextView>(R.id.tv_code_number)!!.text.toString())
        shownView<TextView>(R.id.cet_phone_number)!!.text = "7700900123"
        tap(rightButton(shownView(R.id.tool_bar)!!))
        // the server finds no account with the number; its confirmation's Yes opens the code sheet
        assertTrue(waitFor { shownView<View>(R.id.tv_yes) != null })
        tap(shownView<View>(R.id.tv_yes)!!)
        // the code sheet asks the server for an SMS code to the new number, 300 ms after it shows
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val phone = "+447700900123"
        val type = CaptchaAuthTypeEnum.AUTH_CHANGE_NUMBER.typeCode.toString()
        assertTrue(waitFor { NpcServer.codeFor(phone, type) != null })
        shownView<TextView>(R.id.code_input_view)!!.text = NpcServer.codeFor(phone, type)
        assertTrue(waitFor { u.str("cellphone") == phone })
        assertTrue(waitFor { shownView<View>(R.id.tv_change_number_success_content) != null })
        tap(shownView<View>(R.id.tv_ok)!!)
        assertTrue(waitFor { shownView<TextView>(R.id.tv_phone)?.text?.filter { it.isDigit() }?.toString() == "447700900123" })
        // the about row opens the about sheet; Done saves what is typed there on the server
        tap(shownView<View>(R.id.ll_about)!!)
        assertTrue(waitFor { shownView<View>(R.id.et_content) != null })
        shownView<TextView>(R.id.et_content)!!.text = "Design lead"
        tap(rightButton(shownView(R.id.tool_bar)!!))
        assertTrue(waitFor { NpcServer.state.table("enterprise/org/abouts").values.any { it.str("ownerId") == u.str("id") && it.str("about") == "Design lead" } })
        assertTrue(waitFor { AccountManager.get().about == "Design lead" })
    }

    @Test
    fun job145_setTheSecurityKeyForTheFirstTime() {
        val u = signIn("Sal")
        settingsSheet()
        tap(inDialog(R.id.ll_privacy_and_security))
        tap(inDialog(R.id.ll_security_key))
        tap(inDialog(R.id.tv_next))
        (inDialog(R.id.et_new_pwd) as TextView).text = "135791"
        (inDialog(R.id.et_verify_pwd) as TextView).text = "135790"
        assertFalse(inDialog(R.id.et_verify_pwd).rootView.findViewById<View>(R.id.tv_reset_pwd_error_hint).isShown)
        tap(inDialog(R.id.tv_done))
        assertTrue(inDialog(R.id.tv_reset_pwd_error_hint).isShown)
        (inDialog(R.id.et_verify_pwd) as TextView).text = "135791"
        tap(inDialog(R.id.tv_done))
        assertTrue(waitFor { u.str("securityKey") == "135791".encodePassword() })
        assertTrue(waitFor { AccountManager.get().hasSecurityKey })
    }

    /** The row views of a list inside a dialog, laid out as on a screen. */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }


    @Test
    fun job135_theKnowledgeBaseUploadsFiltersEditsMarksReadAndDeletes() {
        // the owner of a team made in the app (job 102's route), who may edit its knowledge base
        val u = signIn()
        val team = open(com.dorridor.npc.im.onboard.CreateTeamActivity::class.java)
        team.binding!!.teamNameInput.setText("Acme")
        tap(team.binding!!.continueButton)
        assertTrue(waitFor { next(team) == ChatListActivity::class.java.name })
        val org = NpcServer.state.table("enterprise/org").values.first { it.str("ownerId") == u.str("id") }.str("id")
        // wikis saved before (uploads start from files picked on the device), as the server keeps them: Ann's plan,
        // and the budget a teammate uploaded in the team with the label "Finance", which Ann has not read
        val wikis = NpcServer.state.table("enterprise/wiki")
        val now = System.currentTimeMillis()
        wikis["w-1"] = JsonParser.parseString("""{"id":"w-1","ownerId":"${u.str("id")}","orgId":"$org",
            "fileType":1,"labels":[],"teamIds":[],"assistantRemind":false,"modifyTime":$now,
            "file":{"name":"plan.pdf","url":"","size":2048},"uploadUser":{"id":"${u.str("id")}","fullName":"Ann"}}""").asJsonObject
        wikis["w-2"] = JsonParser.parseString("""{"id":"w-2","ownerId":"bob-1","orgId":"$org",
            "fileType":1,"labels":["Finance"],"teamIds":[],"assistantRemind":false,"modifyTime":${now - 1000},
            "file":{"name":"budget.pdf","url":"","size":1024},"uploadUser":{"id":"bob-1","fullName":"Bob"}}""").asJsonObject
        val a = open(WikiActivity::class.java)
        fun lists() = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        val list = waitFor { lists().any { it is WikiListFragment && it.isResumed } }.let { lists().first { it is WikiListFragment && it.isResumed } as WikiListFragment }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_wiki)
        fun names() = rows(rv).mapNotNull { it.findViewById<TextView>(R.id.tv_files_docs_name)?.text?.toString()?.trim() }
        fun row(name: String) = rows(rv).firstOrNull { it.findViewById<TextView>(R.id.tv_files_docs_name)?.text?.toString()?.trim() == name }
        assertTrue(waitFor { names() == listOf("plan.pdf", "budget.pdf") })
        // the budget is unread; opening it marks it read
        assertTrue(row("budget.pdf")!!.findViewById<View>(R.id.iv_unread_flag).visibility == View.VISIBLE)
        tap(row("budget.pdf")!!.findViewById<View>(R.id.tv_files_docs_name))
        assertTrue(waitFor { u.str("id") in wikis["w-2"]!!.get("readUserIds").strings() })
        assertTrue(waitFor { row("budget.pdf")?.findViewById<View>(R.id.iv_unread_flag)?.visibility == View.GONE })
        // the label filter: its sheet lists the labels in use; "Finance" picked, only the budget is listed
        tap(a.findViewById<View>(R.id.fl_menu))
        assertTrue(waitFor { dialogShows(R.id.rv_spark, "Finance") })
        tapIn(R.id.rv_spark, "Finance")
        tapIn(R.id.rv_spark, a.getString(R.string.common_btn_done))
        assertTrue(waitFor { names() == listOf("budget.pdf") })
        tap(a.findViewById<View>(R.id.fl_menu))
        assertTrue(waitFor { dialogShows(R.id.rv_spark, "Finance") })
        tapIn(R.id.rv_spark, "Finance")
        tapIn(R.id.rv_spark, a.getString(R.string.common_btn_done))
        assertTrue(waitFor { names() == listOf("plan.pdf", "budget.pdf") })
        // upload: the add button, the system's document picker answers with a file, the upload sheet's Save
        val notes = File(a.cacheDir, "notes.pdf").apply { writeText("%PDF-1.4 meeting notes") }
        tap(a.findViewById<View>(R.id.iv_add))
        val picker = Shadows.shadowOf(a).nextStartedActivityForResult
        Shadows.shadowOf(a).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(notes)))
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.group_choose_labels) != null })
        tapIn(R.id.group_choose_labels, a.getString(R.string.common_btn_save))
        assertTrue(waitFor { wikis.values.any { it.getAsJsonObject("file")?.str("name")?.endsWith(".pdf") == true && it.str("ownerId") == u.str("id") && it.str("id") !in setOf("w-1", "w-2") } })
        val uploaded = wikis.values.first { it.str("id") !in setOf("w-1", "w-2") }
        assertEquals("%PDF-1.4 meeting notes", String(NpcServer.state.files[uploaded.getAsJsonObject("file").str("url")!!.substringAfterLast('/')]!!.bytes))
        val uploadedName = uploaded.getAsJsonObject("file").str("name")!!
        assertTrue(waitFor { names().firstOrNull() == uploadedName })
        // edit the plan: its edit button, the labels row's picker, "Finance" picked, Save
        tap(row("plan.pdf")!!.findViewById<View>(R.id.iv_files_edit))
        tap(inDialog(R.id.group_choose_labels))
        assertTrue(waitFor { dialogShows(R.id.rv_label, "Finance") })
        tapIn(R.id.rv_label, "Finance")
        tapIn(R.id.rv_label, a.getString(R.string.common_btn_done))
        tapIn(R.id.group_choose_labels, a.getString(R.string.common_btn_save))
        assertTrue(waitFor { wikis["w-1"]!!.get("labels").strings() == listOf("Finance") })
        // the plan's row, now with its label, swiped open, its delete, confirmed
        tap(swipeOpen({ row("plan.pdf")!! }, R.id.ll_item_swip_delete, ::dragLeft))
        tap(a.getString(R.string.common_btn_delete))
        assertTrue(waitFor { "w-1" !in wikis })
        assertTrue(waitFor { row("plan.pdf") == null })
    }

    /** Whether a dialog that shows the view [id] shows [text]. */
    private fun dialogShows(id: Int, text: String) = runCatching { texts(inDialog(id).rootView).any { it.text.toString() == text } }.getOrDefault(false)

    /** Taps what shows [text] in the dialog that shows the view [id] (the view itself, or the row that holds it). */
    private fun tapIn(id: Int, text: String) {
        var v: View? = withText(inDialog(id).rootView, text) ?: throw AssertionError("no dialog shows \"$text\"")
        while (v != null && !v.isClickable && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v!!)
    }

    /** The view of [root] (or its descendants) whose text is [text]. */
    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun job149_clearingTheCacheDeletesTheCachedFiles() {
        signIn()
        val cached = File(AppConfig.externalCacheDirPath + AppConfig.getTmpDir(), "old-cache.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val a = settingsSheet()
        tap(inDialog(R.id.ll_clear_cache))
        tap(a.getString(R.string.me_setting_clear_cache))
        val storage = ShadowDialog.getLatestDialog()
        val clear = inDialog(R.id.tv_clear)
        assertTrue(waitFor { clear.isEnabled })
        tap(clear)
        tap(a.getString(R.string.common_btn_confirm))
        assertTrue(waitFor { !cached.exists() })
        assertTrue(waitFor { storage.findViewById<TextView>(R.id.tv_size).text.toString() == "0B" })
    }

    @Test
    fun job149_withNothingCachedTheSheetShowsNoCacheToClear() {
        signIn()
        val a = settingsSheet()
        tap(inDialog(R.id.ll_clear_cache))
        tap(a.getString(R.string.me_setting_clear_cache))
        val size = inDialog(R.id.tv_size) as TextView
        assertTrue(waitFor { size.text.isNotEmpty() })
        assertEquals("0 B", size.text.toString())
        assertFalse(inDialog(R.id.tv_clear).isEnabled)
    }

    @Test
    fun job149_theCellularPhotoDownloadChoiceIsSaved() {
        signIn()
        val a = settingsSheet()
        tap(inDialog(R.id.ll_clear_cache))
        tap(a.getString(R.string.setting_data_storage_download))
        // the photos row of the cellular list (the Wi-Fi list has one of the same name), then "always", the Wi-Fi photos' choice
        val cellular = inDialog(R.id.rv_data_use_cellular) as RecyclerView
        tap(cellular.getChildAt(0).findViewById(R.id.ll_content))
        val always = a.getString(R.string.setting_data_storage_download_auto_always)
        tap(always)
        assertEquals(com.dorridor.npc.enums.DownloadAutoTypeEnum.ALWAYS_ALLOW.typeCode.toString(), DBManager.getSetting("SETTING_DOWNLOAD_AUTO_PHOTO_cellular"))
        assertTrue(waitFor { cellular.getChildAt(0).findViewById<TextView>(R.id.tv_right).text.toString() == always })
    }

    /** [u]'s other phone's IM socket: the frames it hears; send puts an in-call message ("cmd" frame) on a call's session. */
    private class Phone(u: JsonObject) {
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val ws = okhttp3.OkHttpClient().newWebSocket(okhttp3.Request.Builder().url(System.getProperty("npc.server")!!.replace("http", "ws") + "/websocket/")
            .header("Authorization", "Bearer token-" + u.str("id").also { NpcServer.state.tokens["token-$it"] = it!! }).build(), object : okhttp3.WebSocketListener() {
            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: okio.ByteString) { heard += com.dorridor.npc.IMessageProto.SocketOutProto.parseFrom(bytes.toByteArray()).bodyStr }
        })
        fun send(sessionId: String, body: String) = ws.send(okio.ByteString.of(*com.dorridor.npc.IMessageProto.SocketOutProto.newBuilder().setAction("cmd").setBodyStr(body)
            .setRoom(com.dorridor.npc.IMessageProto.Room.newBuilder().setId(sessionId).setSessionId(sessionId)).build().toByteArray()))
        fun close() = ws.close(1000, null)
    }

    @Test
    fun job139_anIncomingCallIsAnsweredSwitchedToVideoAndEndedByTheCaller() {
        val bob = signIn("Bob")
        val ann = NpcServer.state.createUser("ann.caller@example.com", "Ann", null)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // Bob's program runs, its IM socket open; Ann calls him from her phone
        val chats = open(ChatListActivity::class.java)
        assertTrue(waitFor { NpcServer.socket.isOnline(bob.str("id")!!) })
        val phone = Phone(ann)
        val call = callAs(ann, "/call/npc/v1/auth/agora/launch", JsonObject().apply {
            addProperty("relatedId", bob.str("id")); addProperty("callType", 2); addProperty("callVideo", 0) }).getAsJsonObject("data")
        val record = NpcServer.state.table("call")[call.get("callRecordId").asString]!!
        // Bob's incoming call: its banner, then the call screen with Ann's name; he answers
        assertTrue(waitFor { WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString() == "Ann" } } })
        tap("Ann")
        val screen = follow(chats, VoipActivity::class.java)
        assertEquals("Ann", screen.findViewById<TextView>(R.id.tv_voip_name).text.toString())
        tap(screen.findViewById<View>(R.id.iv_voip_accept))
        assertTrue(waitFor { bob.str("id") in record.getAsJsonArray("joinedIds").map { it.asString } && VoipModule.INSTANCE.isCallTalking() })
        // Bob asks for video: Ann's phone hears the request; she accepts (her answer and the call's new type)
        tap(screen.findViewById<View>(R.id.iv_video_enable))
        assertTrue(waitFor { phone.heard.any { it.contains("\"cmdType\":1010") } })
        phone.send(call.get("sessionId").asString, JsonObject().apply { addProperty("ver", "1"); addProperty("cmdId", "a1"); addProperty("cmdType", 1011) }.toString())
        callAs(ann, "/call/npc/v1/auth/call/switch", JsonObject().apply { addProperty("callRecordId", record.str("id")); addProperty("callType", 1) })
        assertTrue(waitFor { screen.findViewById<View>(R.id.fl_local_video).isShown })
        assertEquals(1L, record.get("callVideo").asLong)
        // Ann hangs up: Bob's call ends and its screen closes
        callAs(ann, "/call/npc/v1/auth/status/report", JsonObject().apply { addProperty("sessionId", call.get("sessionId").asString); addProperty("status", 6) })
        assertTrue(waitFor { screen.isFinishing && VoipModule.INSTANCE.mCallInfo == null })
        assertEquals("6", record.str("status"))
        phone.close()
    }

    @Test
    fun job139_aVoiceCallIsLaunchedOnTheServerJoinedAndEnded() {
        signIn()
        val bob = NpcServer.state.createUser("bob@example.com", "Bob", null)
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the chat info page of the chat with Bob, and its call button
        val info = startedBy(ToolbarActivity::class.java) { ToolbarActivity.start(it, bob.str("id"), TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, 0) }
        tap(info.findViewById<View>(R.id.ll_call))
        val screen = follow(info, VoipActivity::class.java)
        val calls = NpcServer.state.table("call")
        assertTrue(waitFor { calls.values.any { it.str("relatedId") == bob.str("id") } })
        val call = calls.values.first { it.str("relatedId") == bob.str("id") }
        assertTrue(waitFor { VoipModule.INSTANCE.mCallInfo?.sessionId == call.str("sessionId") })
        tap(screen.findViewById<View>(R.id.iv_end_call))
        assertTrue(waitFor { call.str("status") == "4" })
    }
}
