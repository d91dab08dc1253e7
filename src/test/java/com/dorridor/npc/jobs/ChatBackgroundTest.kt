package com.dorridor.npc.jobs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.ui.toolbar.ToolbarActivity
import com.dorridor.npc.ui.toolbar.tab.UserDetailFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.ChatBackgroundDialog
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job 77: change a chat's background (chat info page -> background sheet -> solid colours). */
class ChatBackgroundTest : JobTest() {

    /** Ann signs in (e-mail and password) and opens her 1:1 chat with Bob, as the chat list opens it. */
    private fun openChatWithBob(): ChatDetailActivity {
        val n = System.nanoTime()
        val me = NpcServer.state.createUser("ann.background$n@example.com", "Ann", "pw").str("id")!!
        val peer = NpcServer.state.createUser("bob.background$n@example.com", "Bob", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann.background$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
        return openChat(peer)
    }

    /** Opens the 1:1 chat with [peer] as the chat list opens it. */
    private fun openChat(peer: String): ChatDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        ChatDetailActivity.APIs.actionStart(app, ChatInfoData(relatedId = peer, taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        var intent: Intent? = null
        assertTrue(waitFor {
            intent = generateSequence { Shadows.shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ChatDetailActivity::class.java.name }
            intent != null
        })
        return open(ChatDetailActivity::class.java, intent!!)
    }

    private fun page(a: ChatDetailActivity) = a.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()

    /** The bar's right text or image (the view its setOnClickRight* listeners sit on). */
    private fun right(bar: CommonDialogBar, field: String) =
        CommonDialogBar::class.java.getDeclaredField(field).apply { isAccessible = true }.get(bar) as View

    /** The chat page's title bar -> the chat's info page, and there its chat background sheet
     *  (nothing in the tree shows the info page's sheet: shown here as its own sheet); returns the info page. */
    private fun openBackgroundSheet(chat: ChatDetailActivity): ToolbarActivity {
        right(page(chat).binding!!.actBar, "mRightIv").performClick()
        ShadowLooper.idleMainLooper()
        val info = open(ToolbarActivity::class.java, Shadows.shadowOf(chat).nextStartedActivity)
        val f = info.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().single()
        val sheet = (UserDetailFragment::class.java.getDeclaredField("inputDialog\$delegate").apply { isAccessible = true }
            .get(f) as Lazy<*>).value as ChatBackgroundDialog
        sheet.mBottomSheetDialog.show()
        ShadowLooper.idleMainLooper()
        return info
    }

    private fun shownRoot() = ShadowDialog.getLatestDialog()!!.window!!.decorView

    @Test
    fun job77_pickASolidColourAndTheChatPageUsesIt() {
        try {
            val chat = openChatWithBob()
            val info = openBackgroundSheet(chat)
            shownRoot().findViewById<View>(R.id.ll_solid_colors).performClick()
            ShadowLooper.idleMainLooper()
            // the colour sheet: tap the third colour, then Save
            val colours = shownRoot()
            val rv = colours.findViewById<RecyclerView>(R.id.rv_solid_colors)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            val picked = info.resources.getStringArray(R.array.dsc_array_solid_colors)[2]
            right(colours.findViewById(R.id.tool_bar), "mRightTv").performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(picked, DBManager.getSetting("chat_background_color_new_v2"))
            // the chat page, opened again, shows the picked colour behind its messages
            info.finish()
            val again = openChat(page(chat).mChatInfoData!!.relatedId!!)
            val bg = page(again).binding!!.ivChatInfoBg.background as ColorDrawable
            assertEquals(Color.parseColor(picked), bg.color)
        } finally {
            DBManager.removeSetting("chat_background_color_new_v2")
        }
    }

    @Test
    fun job77_resetTheBackgroundAndTheOpenChatPageShowsTheDefault() {
        val first = openChatWithBob()
        try {
            // Ann's chats have a green background: the chat page shows it
            DBManager.addOrUpdateSetting("chat_background_color_new_v2", "#388E3C")
            val chat = openChat(page(first).mChatInfoData!!.relatedId!!)
            assertEquals(Color.parseColor("#388E3C"), (page(chat).binding!!.ivChatInfoBg.background as ColorDrawable).color)
            val info = openBackgroundSheet(chat)
            shownRoot().findViewById<View>(R.id.tv_reset_background).performClick()
            ShadowLooper.idleMainLooper()
            // the confirm sheet's "reset background" row
            val label = info.getString(R.string.me_setting_reset_background)
            fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == label) v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(shownRoot())!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals("", DBManager.getSetting("chat_background_color_new_v2"))
            // the chat page, still open under the info page, goes back to the default colour
            val bg = page(chat).binding!!.ivChatInfoBg.background as ColorDrawable
            assertEquals(androidx.core.content.ContextCompat.getColor(chat, R.color.chat_bg_color_normal), bg.color)
        } finally {
            DBManager.removeSetting("chat_background_color_new_v2")
        }
    }
}
