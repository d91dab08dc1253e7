package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.im.verification.channel.VoteChannelActivity
import com.dorridor.npc.im.verification.channel.VoteChannelTabFragment
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.chatverify.ChatVerifyDetailActivity
import com.dorridor.npc.ui.chatverify.create.VoteCreateActivity
import com.dorridor.npc.ui.chatverify.create.VoteCreateFragment
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.google.gson.JsonObject
import com.tamsiree.rxkit.RxActivityTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** Job 93: a verification's detail page, its preview from the forward there, and deleting the verification there. */
class VerifyDetailTest : JobTest() {
    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}.verifydetail@example.com", name, "pw")

    @Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun group(name: String, vararg members: JsonObject): String {
        val id = NpcServer.state.newId()
        Im.rooms()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", members[0].get("id").asString)
            addProperty("groupName", name); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", com.google.gson.JsonArray().apply { members.forEach { add(it.get("id").asString) } })
        }
        return id
    }

    private fun <T : View> find(v: View, cls: Class<T>): T? {
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    @Test
    fun job93_openAVerificationsDetailAndDeleteIt() {
        val ann = user("Ann"); val bob = user("Bob"); befriend(ann, bob); signInTeam(ann)
        val gid = group("Team", ann, bob)
        val said = "Ship it on Friday"
        val msg = synchronized(NpcServer.state) { Im.send(bob.str("id")!!, gid, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", said) }, "broadcast") }
        // the program's start syncs the group's members and Bob's message
        open(ChatListActivity::class.java)
        val synced = { DBManager.getDBGroupUserList(gid)?.size == 2 && DBManager.getDBContactById(bob.get("id").asString) != null &&
            DBManager.getDBMessageByLast(gid)?.content == said }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        // Ann asks Bob to verify Bob's message, from the create screen (the message's menu -> VOTE): Bob picked in the member picker
        val intent = Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity::class.java).putExtra("ext_group_id", gid)
            .putStringArrayListExtra("ext_msg_id_list", arrayListOf(msg.str("id")!!))
            .putExtra("ext_unique_id", null as String?).putExtra("ext_vote_json", null as String?).putExtra("ext_smart_vote_msg_id", null as String?)
        val c = open(VoteCreateActivity::class.java, intent)
        // its rows come once the quoted messages are read (in the background)
        val verifier = c.getString(R.string.vote_invite_to_verify)
        assertTrue(waitFor { texts(c.window.decorView).any { it.text.toString() == verifier } })
        tap(verifier)
        tap("Bob")
        tap(c.getString(R.string.common_btn_done))
        tap(c.supportFragmentManager.fragments.filterIsInstance<VoteCreateFragment>().single().binding!!.tvCreate)
        assertTrue(waitFor { c.isFinishing })
        val dataId = NpcServer.state.table("chat/vote-vrf").values.single { it.get("roomId").asString == gid }.get("dataId").asString
        RxActivityTool.finishAllActivity()

        // Chats -> the "Vote" system session -> "Initiated by you": Ann's verification card
        val ch = open(VoteChannelActivity::class.java)
        val tab = ch.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<VoteChannelTabFragment>().first { it.isResumed }
        tap(tab.binding!!.rlTabInitiatedByYou)
        assertTrue(waitFor { tab.binding!!.rvData.adapter!!.itemCount == 1 })
        // the card shows only its verification section, which takes a finger on the card (and opens it as the card does)
        tap(find(tab.binding!!.rvData, VoteView::class.java)!!.binding!!.llVerification)
        val detail = follow(ch, LannoRixActivity::class.java)

        // the detail's quoted verification opens the verification's own page (as BaseVerifyQuoteFragment does)
        ChatVerifyDetailActivity.Launcher.start(detail, dataId, 1, isFromChatC = true)
        val a = follow(detail, ChatVerifyDetailActivity::class.java)
        val more = a.binding!!.layoutCommonToolbarFunction.moreIcon
        assertTrue(waitFor { more.visibility == View.VISIBLE && a.binding!!.nestedscrollview.visibility == View.VISIBLE })
        // the card's sender, Ann, is the header: "You"
        assertEquals(a.getString(R.string.voip_you), a.binding!!.tvQuoteName.text.toString())

        // share -> the chat picker: the group, Next -> the forward's preview, whose verification row opens the
        // verification's preview (VerificationDialog): the card's words and the message it verifies
        tap(a.binding!!.layoutCommonToolbarFunction.shareIcon)
        tap("Team")
        tap(a.getString(R.string.common_btn_next))
        tap(shownView<View>(R.id.ll_forward_type)!!)
        val top = { WindowManagerGlobal.getInstance().windowViews.last() }
        assertTrue(waitFor { top().findViewById<View>(R.id.rv_data)?.let { rv -> texts(rv).any { it.text.toString() == said } } == true })
        assertEquals(said, top().findViewById<TextView>(R.id.tv_reply_msg).text.toString())
        // its back, then the preview's Done: the verification goes to the group, as a verification message naming it
        tap(leftButton(top().findViewById(R.id.tool_bar)))
        tap(a.getString(R.string.common_btn_done))
        assertTrue(waitFor { top() === a.window.decorView })
        assertTrue(synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("sessionId") == gid && it.long("type") == 16L &&
            it.getAsJsonObject("extend")?.str("id") == dataId && it.str("senderId") == ann.str("id") } })

        // more -> Delete -> confirm Delete: the server drops it and the page closes
        tap(more)
        tap(a.getString(R.string.common_btn_delete))
        tap(a.getString(R.string.common_btn_delete))
        assertTrue(waitFor { a.isFinishing })
        assertFalse(NpcServer.state.table("chat/vote-vrf").containsKey(dataId))
    }
}
