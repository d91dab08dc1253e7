package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.im.verification.channel.VoteChannelActivity
import com.dorridor.npc.im.verification.channel.VoteChannelTabFragment
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.ui.chatverify.ChatVerifyDetailActivity
import com.dorridor.npc.ui.chatverify.create.InviteType
import com.dorridor.npc.ui.chatverify.create.VoteCreateActivity
import com.dorridor.npc.ui.chatverify.create.VoteCreateFragment
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import com.tamsiree.rxkit.RxActivityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job 93: a verification's detail page, and deleting the verification there. */
class VerifyDetailTest : JobTest() {
    companion object { private var clicks = 0L }

    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}.verifydetail@example.com", name, "pw")

    private fun signIn(u: JsonObject) {
        val token = "token-" + u.get("id").asString
        NpcServer.state.tokens[token] = u.get("id").asString
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp(token, MiroUserInfo().apply { id = u.get("id").asString; name = u.get("name").asString; email = u.get("email").asString }))
    }

    private fun group(name: String, vararg members: JsonObject): String {
        val id = NpcServer.state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].get("id").asString)
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            add("memberIds", com.google.gson.JsonArray().apply { members.forEach { add(it.get("id").asString) } })
        }
        return id
    }

    private fun tick() = ShadowSystemClock.advanceBy(Duration.ofSeconds(10L * ++clicks))

    private fun <T : View> find(v: View, cls: Class<T>): T? {
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    /** Taps menu row [n] of the latest bottom menu (its ll_menuN, as the dialog binds it), once it shows [text]. */
    private fun tapMenu(n: Int, text: String) {
        val d = ShadowDialog.getLatestDialog()!!
        val id = { name: String -> d.context.resources.getIdentifier(name + n, "id", d.context.packageName) }
        assertEquals(text, d.findViewById<TextView>(id("tv_menu")).text.toString())
        d.findViewById<View>(id("ll_menu")).performClick()
    }

    private fun laidOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    @Test
    fun job93_openAVerificationsDetailAndDeleteIt() {
        val ann = user("Ann"); val bob = user("Bob"); signIn(ann)
        val gid = group("Team", ann, bob)
        // Ann asks Bob to verify, from the create screen (chat "+" -> VOTE)
        val intent = Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity::class.java).putExtra("ext_group_id", gid)
            .putExtra("ext_unique_id", null as String?).putExtra("ext_vote_json", null as String?).putExtra("ext_smart_vote_msg_id", null as String?)
        val c = open(VoteCreateActivity::class.java, intent)
        InviteType.INVITE_VERIFY.selectUserIds = listOf(bob.get("id").asString)
        tick()
        c.supportFragmentManager.fragments.filterIsInstance<VoteCreateFragment>().single().binding!!.tvCreate.performClick()
        assertTrue(waitFor { c.isFinishing })
        val dataId = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }.get("dataId").asString
        RxActivityTool.finishAllActivity()

        // Chats -> the "Vote" system session -> "Initiated by you": Ann's verification card
        val ch = open(VoteChannelActivity::class.java)
        val tab = ch.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<VoteChannelTabFragment>().first { it.isResumed }
        tab.binding!!.rlTabInitiatedByYou.performClick()
        assertTrue(waitFor { tab.binding!!.rvData.adapter!!.itemCount == 1 })
        laidOut(ch.window.decorView)
        tick()
        find(tab.binding!!.rvData, VoteView::class.java)!!.performClick()
        val detail = open(LannoRixActivity::class.java, Shadows.shadowOf(ch).nextStartedActivity)

        // the detail's quoted verification opens the verification's own page (as BaseVerifyQuoteFragment does)
        ChatVerifyDetailActivity.Launcher.start(detail, dataId, 1, isFromChatC = true)
        val a = open(ChatVerifyDetailActivity::class.java, Shadows.shadowOf(detail).nextStartedActivity)
        val more = a.binding!!.layoutCommonToolbarFunction.moreIcon
        assertTrue(waitFor { more.visibility == View.VISIBLE && a.binding!!.nestedscrollview.visibility == View.VISIBLE })
        // the card's sender, Ann, is the header: "You"
        assertEquals(a.getString(R.string.voip_you), a.binding!!.tvQuoteName.text.toString())

        // more -> Delete -> confirm Delete: the server drops it and the page closes
        tick()
        more.performClick()
        tapMenu(2, a.getString(R.string.common_btn_delete))
        tapMenu(1, a.getString(R.string.common_btn_delete))
        assertTrue(waitFor { a.isFinishing })
        assertFalse(NpcServer.state.table("chat/vote-vrf").containsKey(dataId))
    }
}
