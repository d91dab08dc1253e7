package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.msdialog.AlertDialogUpdate
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.TransparentUpdateVersionActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.login.AccountDeleteAcceptActivity
import com.dorridor.npc.ui.login.CreateAccountActivity
import com.dorridor.npc.ui.login.ForgotEmailActivity
import com.dorridor.npc.ui.login.LoginCodeEmailActivity
import com.dorridor.npc.ui.login.LoginCodeVerifyActivity
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.ui.login.LoginPasswordActivity
import com.dorridor.npc.ui.login.ResetNewPasswordActivity
import com.dorridor.npc.ui.login.WelcomeMiroMindActivity
import com.dorridor.npc.ui.miro.block.RegionBlockActivity
import com.dorridor.npc.ui.miro.settings.SettingsActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.websocket.WebSocketClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.dorridor.npc.ui.welcomeorg.WelcomeJoinTeamActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import terms.TermsUpdateManager
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 2, 4-6, 9-12 and 14-16: the welcome screen, code sign-in, sign-up, password reset, sign-out and the account's notices. */
class AccountTest : JobTest() {
    /** The text of the app's last toast (its own view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** An account on the server, signed in on the device with a token the server issued. */
    private fun signedIn(email: String): JsonObject {
        val user = NpcServer.state.createUser(email, email.substringBefore('@'), "secret-0")
        NpcServer.state.tokens["token-$email"] = user.str("id")!!
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$email", MiroUserInfo(id = user.str("id"), email = email)))
        return user
    }

    @Test
    fun job2_welcomeLeadsToEmailSignInAndTheServerRefusesGithub() {
        val welcome = open(WelcomeMiroMindActivity::class.java)
        tap(welcome.getString(R.string.welcome_continue_with_email))
        follow(welcome, LoginCodeEmailActivity::class.java)
        tap(welcome.getString(R.string.welcome_continue_with_github))
        assertTrue(waitFor { toast() == "Third-party sign-in is not available" })
        assertFalse(AccountManager.get().hasAccessToken())
    }

    @Test
    fun job4_signInWithAnEmailedCode() {
        val welcome = open(WelcomeMiroMindActivity::class.java)
        tap(welcome.binding!!.llContinue)
        val email = follow(welcome, LoginCodeEmailActivity::class.java)
        email.binding!!.emailInput.setText("dee@example.com")
        tap(email.binding!!.sendCodeText)
        val verify = follow(email, LoginCodeVerifyActivity::class.java)
        verify.binding!!.etCode.setText(NpcServer.codeFor("dee@example.com", "login"))
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        assertEquals("dee@example.com", AccountManager.get().email)
        assertTrue(waitFor { next(verify) == ChatListActivity::class.java.name })
    }


    @Test
    fun job5_createAnAccount() {
        val create = open(CreateAccountActivity::class.java)
        create.binding!!.etLoginName.setText("Newcomer")
        create.binding!!.etLoginEmail.setText("newcomer@example.com")
        tap(create.binding!!.tvContinue)
        val password = follow(create, LoginPasswordActivity::class.java)
        password.binding!!.etCode.setText(NpcServer.codeFor("newcomer@example.com", "register"))
        password.binding!!.etLoginPassword.setText("password-5")
        tap(password.binding!!.tvContinue)
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        assertEquals("Newcomer", NpcServer.state.userByEmail("newcomer@example.com")!!.str("name"))
        assertEquals("password-5", NpcServer.state.userByEmail("newcomer@example.com")!!.str("password"))
        assertTrue(waitFor { next(password) == ChatListActivity::class.java.name })
    }

    @Test
    fun job6_forgotPasswordSetsANewOne() {
        NpcServer.state.createUser("fay@example.com", "Fay", "old-password")
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("fay@example.com")
        tap(login.binding!!.forgotPasswordText)
        val forgot = follow(login, ForgotEmailActivity::class.java)
        assertEquals("fay@example.com", forgot.binding!!.etLoginEmail.text.toString())
        tap(forgot.binding!!.tvContinue)
        val verify = follow(forgot, LoginCodeVerifyActivity::class.java)
        verify.binding!!.etCode.setText(NpcServer.codeFor("fay@example.com", "reset_password"))
        val reset = follow(verify, ResetNewPasswordActivity::class.java)
        reset.binding!!.etPassword.setText("new-password-6")
        tap(reset.binding!!.tvContinue)
        val back = follow(reset, LoginEmailActivity::class.java)
        assertEquals("new-password-6", NpcServer.state.userByEmail("fay@example.com")!!.str("password"))
        assertEquals("fay@example.com", back.binding!!.emailInput.text.toString())
    }

    @Test
    fun job9_acceptTheUpdatedTermsOnTheChatList() {
        val user = signedIn("lee@example.com")
        NpcServer.state.policyVersion = 2
        open(ChatListActivity::class.java)
        assertTrue(waitFor { TermsUpdateManager.isDialogShowing() })
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right))
        assertTrue(waitFor { user.long("policyVersion") == 2L })
        assertFalse(TermsUpdateManager.isDialogShowing())
        assertTrue(AccountManager.get().hasAccessToken())
    }

    @Test
    fun job10_signOutFromTheSettings() {
        signedIn("gus@example.com")
        val settings = open(SettingsActivity::class.java)
        tap(settings.binding!!.signOutLayout)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu1))
        assertTrue(waitFor { !AccountManager.get().hasAccessToken() })
        assertFalse(NpcServer.state.tokens.containsKey("token-gus@example.com"))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun job11_signedInOnAnotherPhoneThisOneIsSignedOut() {
        NpcServer.state.createUser("hal@example.com", "Hal", "secret-11")
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("hal@example.com")
        login.binding!!.passwordInput.setText("secret-11")
        tap(login.binding!!.continueButton)
        val chats = follow(login, ChatListActivity::class.java)
        assertTrue(waitFor { WebSocketClient.instance.isConnected })
        // the same account signs in on another phone: the server signs this session out
        val body = """{"email":"hal@example.com","password":"secret-11"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("npc.server")!!.trimEnd('/') + "/remote/user/login")
            .header("deviceId", "another-phone").post(body).build()).execute().use { assertTrue(it.isSuccessful) }
        assertTrue(waitFor { !AccountManager.get().hasAccessToken() })
        follow(chats, WelcomeMiroMindActivity::class.java)
    }

    @Test
    fun job12_deleteTheAccountWithAnEmailedCode() {
        // answers to the last test's requests land first (its user's profile would be saved over this one's)
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        signedIn("ida@example.com")
        // the resend countdown is app-wide: another test's code may have started it
        GlobalStatusHelper.INSTANCE.cancelEmailCountdown()
        val settings = open(SettingsActivity::class.java)
        tap(settings.binding!!.deleteAccountLayout)
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tv_ok))
        assertTrue(waitFor { NpcServer.codeFor("ida@example.com", "delete_account") != null })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_code).text = NpcServer.codeFor("ida@example.com", "delete_account")
        tap(dialog.findViewById(R.id.tv_delete))
        assertTrue(waitFor { !AccountManager.get().hasAccessToken() })
        assertNull(NpcServer.state.userByEmail("ida@example.com"))
    }

    /** The right-hand button of a title bar: its shown view with a click listener that lies furthest right. */
    private fun rightButton(bar: View): View {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(bar).filter { it.isShown && it.hasOnClickListeners() }.maxBy { IntArray(2).also(it::getLocationInWindow)[0] }
    }

    /** A view of the dialog shown last. */
    private fun <V : View> inDialog(id: Int): V = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun job13_deleteTheAccountFromPrivacyAndSecurityWithThePassword() {
        signedIn("ned@example.com")
        val home = open(WelcomeJoinTeamActivity::class.java)
        // the title bar's right-hand button opens the settings sheet
        tap(rightButton(home.binding!!.toolBar))
        tap(inDialog(R.id.ll_privacy_and_security))
        tap(inDialog(R.id.ll_account_delete))
        inDialog<EditText>(R.id.et_email).setText("ned@example.com")
        tap(inDialog(R.id.tv_delete))
        tap(inDialog(R.id.bt_right))
        // a wrong password is refused
        inDialog<EditText>(R.id.et_password).setText("not-it")
        val password = ShadowDialog.getLatestDialog()
        tap(inDialog(R.id.tv_delete))
        assertTrue(waitFor { password.findViewById<View>(R.id.ll_invalid_hint_).visibility == View.VISIBLE })
        password.findViewById<EditText>(R.id.et_password).setText("secret-0")
        tap(password.findViewById(R.id.tv_delete))
        assertTrue(waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.et_input_content) != null })
        inDialog<EditText>(R.id.et_input_content).setText("Too many apps")
        tap(inDialog(R.id.tv_delete))
        tap(inDialog(R.id.tv_delete))
        val accept = follow(home, AccountDeleteAcceptActivity::class.java)
        tap(accept.binding!!.acceptText)
        assertTrue(waitFor { !AccountManager.get().hasAccessToken() })
        assertNull(NpcServer.state.userByEmail("ned@example.com"))
    }

    @Test
    fun job14_aRegionBlockInTheServerConfigCoversTheChatListAtStart() {
        NpcServer.state.config.add("region_block", JsonObject().apply {
            addProperty("title", "Not available here"); addProperty("support_email", "help@example.com")
        })
        try {
            noSyncsOfAnEarlierStart()
            signedIn("jo@example.com")
            val chats = follow(open(LaunchActivity::class.java), ChatListActivity::class.java)
            val block = follow(chats, RegionBlockActivity::class.java)
            assertEquals("Not available here", block.binding!!.tvRegionBlockTitle.text.toString())
            tap(block.binding!!.tvContactSupport)
            val mail = generateSequence { Shadows.shadowOf(block).nextStartedActivity }.first { it.action == Intent.ACTION_SENDTO }
            assertEquals("mailto:help@example.com", mail.dataString)
        } finally {
            NpcServer.state.config.remove("region_block")
            DBManager.removeSetting("miro_config_region_block")
        }
    }

    @Test
    fun job15_theUpdatePromptDownloadsTheNewVersionForTheInstaller() {
        NpcServer.state.latestVersion = "99.0.0"
        try {
            signedIn("kim@example.com")
            val settings = open(SettingsActivity::class.java)
            tap(settings.binding!!.updateLayout)
            follow(settings, TransparentUpdateVersionActivity::class.java)
            assertEquals("99.0.0", TransparentUpdateVersionActivity.UpdateState.getVersionBean()!!.latestVersion)
            assertTrue(ShadowDialog.getLatestDialog() is AlertDialogUpdate)
            // "Update now": the package the check named downloads to its end and goes to the installer (the phone has room
            // for it: Robolectric's storage reports none free)
            org.robolectric.shadows.ShadowStatFs.registerStats(com.dorridor.npc.util.AppConfig.APK_DIR_PATH, 100_000, 50_000, 50_000)
            tap(settings.getString(R.string.version_update_now))
            var install: Intent? = null
            assertTrue(waitFor { install = generateSequence { Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.action == Intent.ACTION_VIEW }; install != null })
            val apk = java.io.File(com.dorridor.npc.util.AppConfig.APK_DIR_PATH).listFiles()!!.single()
            assertEquals(apk.name, install!!.data!!.lastPathSegment)
            assertEquals(NpcServer.state.files["npc-99.0.0.apk"]!!.bytes.size.toLong(), apk.length())
        } finally {
            // the other tests' app is up to date
            NpcServer.state.latestVersion = null
        }
    }

    @Test
    fun job16_theLockTurnedOnInTheSettingsAsksForTheSecurityKeyAfterTheScreenWentOff() {
        val user = signedIn("max@example.com")
        val home = open(WelcomeJoinTeamActivity::class.java)
        tap(rightButton(home.binding!!.toolBar))
        tap(inDialog(R.id.ll_privacy_and_security))
        val privacy = ShadowDialog.getLatestDialog()
        // a security key first (job 145)
        tap(inDialog(R.id.ll_security_key))
        tap(inDialog(R.id.tv_next))
        val key = ShadowDialog.getLatestDialog()
        key.findViewById<TextView>(R.id.et_new_pwd).text = "246810"
        key.findViewById<TextView>(R.id.et_verify_pwd).text = "246810"
        tap(key.findViewById(R.id.tv_done))
        // the server keeps the key, and the app has its answer
        assertTrue(waitFor { user.str("securityKey") == "246810".encodePassword() && com.dorridor.npc.util.AccountManager.getInstance().hasSecurityKey })
        // the key's settings open behind the key; their lock switch turns the lock on
        tap(privacy.findViewById(R.id.ll_security_key))
        val check = follow(home, InputSecurityKeyActivity::class.java)
        check.binding!!.codeInputView.setText("246810")
        assertTrue(waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_security_key_lock)?.isShown == true })
        try {
            tap(inDialog(R.id.switch_security_key_lock))
            assertTrue(waitFor { ChatLockUtil.isLockEnabled() })
            // the chat list, after the screen went off
            val chats = Robolectric.buildActivity(ChatListActivity::class.java).setup()
            App.appContext.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            ShadowLooper.idleMainLooper()
            chats.pause().resume()
            val lock = follow(chats.get(), InputSecurityKeyActivity::class.java)
            lock.binding!!.codeInputView.setText("135790")
            assertTrue(waitFor { lock.binding!!.llInvalidHint.visibility == View.VISIBLE })
            assertTrue(ChatLockUtil.isLocked())
            lock.binding!!.codeInputView.setText("246810")
            assertTrue(waitFor { !ChatLockUtil.isLocked() })
        } finally {
            // the lock stays with this test's device
            DBManager.addOrUpdateSetting("me_setting_tanka_lock", "0")
        }
    }
}
