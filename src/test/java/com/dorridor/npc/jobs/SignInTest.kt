package com.dorridor.npc.jobs

import android.view.View
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.util.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: sign in with e-mail and password. */
class SignInTest : JobTest() {
    private fun signIn(email: String, password: String): LoginEmailActivity {
        val a = open(LoginEmailActivity::class.java)
        a.binding!!.emailInput.setText(email)
        a.binding!!.passwordInput.setText(password)
        tap(a.binding!!.continueButton)
        return a
    }

    @Test
    fun rightPasswordSavesTheTokenAndOpensTheChatList() {
        NpcServer.state.createUser("rosa@example.com", "Rosa", "secret-1")
        val a = signIn("rosa@example.com", "secret-1")
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        assertEquals("rosa@example.com", AccountManager.get().email)
        assertTrue(waitFor { next(a) == ChatListActivity::class.java.name })
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndSavesNothing() {
        NpcServer.state.createUser("cy@example.com", "Cy", "secret-2")
        val a = signIn("cy@example.com", "wrong")
        assertTrue(waitFor { a.binding!!.invalidLayout.llErrorAlert.visibility == View.VISIBLE })
        assertEquals("Wrong e-mail or password", a.binding!!.invalidLayout.tvErrorHint.text.toString())
        assertFalse(AccountManager.get().hasAccessToken())
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnyRequest() {
        val a = signIn("not-an-email", "x")
        assertEquals(View.VISIBLE, a.binding!!.invalidLayout.llErrorAlert.visibility)
        assertFalse(AccountManager.get().hasAccessToken())
    }
}
