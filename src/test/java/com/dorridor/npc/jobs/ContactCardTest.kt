package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatBottomMoreEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ContactsActivity
import com.dorridor.npc.ui.contacts.tab.ContactsFragment
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Section 4, job 57: a contact card sent from the chat page's "+" panel (the contacts picker, its preview, the share route). */
class ContactCardTest : JobTest() {
    private lateinit var me: String
    private lateinit var peer: String
    private lateinit var cat: String

    /** Ann, Bob and Cat are in one team, Cat among Ann's friends; Ann signs in and opens her 1:1 chat with Bob. */
    private fun openChatWithBob(): ChatRoomFragment {
        val n = System.nanoTime()
        me = NpcServer.state.createUser("ann.card$n@example.com", "Ann", "pw").str("id")!!
        peer = NpcServer.state.createUser("bob.card$n@example.com", "Bob", "pw").str("id")!!
        cat = NpcServer.state.createUser("cat.card$n@example.com", "Cat Card", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer); add(cat) })
        }
        for ((o, f) in listOf(me to cat, cat to me)) NpcServer.state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
            addProperty("createTime", System.currentTimeMillis())
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann.card$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
        // Cat among Ann's contacts of the team, as the contacts sync stores her (that sync is section 7's job)
        val contact = com.dorridor.npc.db.entity.DBContact(org.json.JSONObject(NpcServer.state.profile(NpcServer.state.users[cat]!!).toString()).put("taskType", 2))
        contact.organizationId = team
        contact.setCompositeKeyById(contact.contactId)
        com.dorridor.npc.extension.getRealmInstance()?.use { realm -> realm.executeTransaction { it.insertOrUpdate(contact) } }
        val app = RuntimeEnvironment.getApplication()
        ChatDetailActivity.APIs.actionStart(app, ChatInfoData(relatedId = peer, taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        var intent: Intent? = null
        assertTrue(waitFor {
            intent = generateSequence { Shadows.shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ChatDetailActivity::class.java.name }
            intent != null
        })
        val detail = open(ChatDetailActivity::class.java, intent!!)
        return detail.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
    }

    private fun <T> field(o: Any, name: String): T? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; @Suppress("UNCHECKED_CAST") return it.get(o) as T? }
            c = c.superclass
        }
        return null
    }

    @Test
    fun job57_sendAContactCard() {
        val page = openChatWithBob()
        // "+" → contact card: the contacts page opens in select mode for this chat
        page.binding!!.chatInfoBottomEdit.bottomMore.performClick()
        ShadowLooper.idleMainLooper()
        val panel = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        panel.clickOnItem(panel.items.indexOfFirst { it.toString() == page.getString(ChatBottomMoreEnum.CONTACT_CARD.strResId) })
        ShadowLooper.idleMainLooper()
        val intent = Shadows.shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(ContactsActivity::class.java.name, intent.component?.className)
        assertEquals(peer, intent.getStringExtra("EXTRAS_SESSION_ID"))
        val contacts = open(ContactsActivity::class.java, intent)
        val list = contacts.supportFragmentManager.fragments.filterIsInstance<ContactsFragment>().single()
        // Cat's row, tapped: the preview of her card for this chat
        val rv: RecyclerView = list.binding!!.contactsList
        fun catRow(): View? {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            return (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { r -> r.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Cat Card" }
        }
        assertTrue(waitFor { catRow() != null })
        assertTrue(catRow()!!.findViewById<View>(R.id.view_main).performClick())
        ShadowLooper.idleMainLooper()
        // the preview's "send"
        val preview = field<Lazy<com.dorridor.npc.weight.dialog.ForwardPreviewDialog>>(list, "mForwardPreviewDialog\$delegate")!!.value
        field<TextView>(field<Any>(preview, "toolbar")!!, "mRightTv")!!.performClick()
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
