package com.dorridor.npc.jobs

import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.enums.ChatBottomMoreEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.ContactsActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 57: a contact card sent from the chat page's "+" panel (the contacts picker, its preview, the share route). */
class ContactCardTest : JobTest() {
    private val state get() = NpcServer.state

    /** The start's syncs run as on a fresh start of the program. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() = noSyncsOfAnEarlierStart()

    /** The start's syncs queue behind each other (sessions, then contacts): up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    @Test
    fun job57_sendAContactCard() {
        // Ann, Bob and Cat are in one team, Cat among Ann's friends; Bob has written to Ann
        val n = System.nanoTime()
        val ann = state.createUser("ann.card$n@example.com", "Ann", "pw")
        signInTeam(ann)
        val me = ann.str("id")!!
        val peer = state.createUser("bob.card$n@example.com", "Bob", "pw").str("id")!!
        val cat = state.createUser("cat.card$n@example.com", "Cat Card", "pw").str("id")!!
        state.table("enterprise/org").values.single { it.str("ownerId") == me }.getAsJsonArray("memberIds").apply { add(peer); add(cat) }
        for ((o, f) in listOf(me to cat, cat to me)) state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
            addProperty("createTime", System.currentTimeMillis())
        }
        Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi Ann") }, "talk")
        // the Chats tab, once its syncs brought the chat and the contacts; Bob's chat
        val tab = open(ChatListActivity::class.java).also { tap(it.findViewById<View>(R.id.navigation_chat)) }
        assertTrue(synced { texts(tab.window.decorView).any { it.id == R.id.tv_name && it.text.toString() == "Bob" } &&
            com.dorridor.npc.db.util.DBContactsManage.getContacts().orEmpty().any { it.contactId == cat } })
        tap("Bob")
        val chat = follow(tab, ChatDetailActivity::class.java)
        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        // "+" → contact card: the contacts page opens in select mode for this chat
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(ChatBottomMoreEnum.CONTACT_CARD.strResId))
        val contacts = follow(chat, ContactsActivity::class.java)
        // Cat's row, tapped: the preview of her card for this chat, and its Done
        assertTrue(waitFor { texts(contacts.window.decorView).any { it.id == R.id.tv_name && it.text.toString() == "Cat Card" } })
        var row: View? = texts(contacts.window.decorView).first { it.id == R.id.tv_name && it.text.toString() == "Cat Card" }
        while (row != null && row.findViewById<View>(R.id.view_main) == null) row = row.parent as? View
        tap(row!!.findViewById<View>(R.id.view_main))
        tap(contacts.getString(R.string.common_btn_done))
        // the server holds one card message from Ann to Bob naming Cat; Bob's side has it; Ann's chat shows it
        val sent = { synchronized(NpcServer.state) { NpcServer.state.messages.filter { it.str("senderId") == me && it.long("msgType") == MessageTypeEnum.BUSINESS_CARD.typeCode.toLong() } } }
        assertTrue(waitFor { sent().isNotEmpty() })
        val card = sent().single()
        assertEquals(cat, card.getAsJsonObject("card").getAsJsonObject("user").str("userId"))
        assertTrue(Im.messages(peer, me, 2, null, null).any { it.str("id") == card.str("id") })
        // the contacts page closes back to the chat, which shows the card
        assertTrue(waitFor { contacts.isFinishing })
        assertTrue(waitFor { page.mAdapterChatRoom.data.any { it.msgId == card.str("id") && it.card?.userId == cat && it.card?.fullName == "Cat Card" } })
    }
}
