package com.dorridor.npc.jobs

import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.login.WelcomeMiroMindActivity
import com.dorridor.npc.util.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 1: the launcher routes to the welcome screen without an account, to the chat list with one. */
class StartTest : JobTest() {
    @Test
    fun withoutAccountTheLauncherOpensTheWelcomeScreen() {
        val launch = open(LaunchActivity::class.java)
        assertEquals(WelcomeMiroMindActivity::class.java.name, next(launch))
    }

    @Test
    fun signedInTheLauncherOpensTheChatList() {
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-of-ann", MiroUserInfo().apply { id = "1"; email = "ann@example.com" }))
        val launch = open(LaunchActivity::class.java)
        assertEquals(ChatListActivity::class.java.name, next(launch))
    }
}
