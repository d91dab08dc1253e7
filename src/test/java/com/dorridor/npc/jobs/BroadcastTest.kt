package com.dorridor.npc.jobs

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.im.broadcast.BroadcastMessageDetailsActivity
import com.dorridor.npc.im.broadcast.adapter.BroadcastRepliesAdapter
import com.dorridor.npc.im.broadcast.dialog.MentionEditText
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

/** Section 3, jobs 47 and 48: a broadcast to chosen contacts, from the chat list's "+", and its details page. */
class BroadcastTest : JobTest() {
    private val state get() = NpcServer.state

    /** A user on the server, signed in on the app, inside a team (the app's current one). */
    private fun signedIn(email: String, name: String): String {
        val id = state.createUser(email, name, "pw").str("id")!!
        state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$id", MiroUserInfo().apply { this.id = id; this.email = email }))
        val org = state.newId()
        state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Acme"); addProperty("ownerId", id); add("memberIds", com.google.gson.JsonArray().apply { add(id) })
        }
        OrganizationManager.getInstance().setOrgId(org)
        return id
    }

    /** Users on the server, friends of [me], and the signed-in user's contacts in the app's store (of the current team). */
    private fun contacts(me: String, vararg names: String): List<String> = names.map { name ->
        val id = state.createUser("${name.substringBefore(' ').lowercase()}@example.com", name, "pw").str("id")!!
        for ((o, f) in listOf(me to id, id to me)) state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
        }
        val contact = DBContact(JSONObject(NpcServer.state.profile(state.users[id]!!).toString()).put("taskType", 2))
        contact.organizationId = OrganizationManager.getInstance().getCurrentOrgId()
        contact.setCompositeKeyById(contact.contactId)
        getRealmInstance()?.use { realm -> realm.executeTransaction { it.insertOrUpdate(contact) } }
        id
    }

    private fun chatsTab(): ChatListActivity {
        val a = open(ChatListActivity::class.java)
        a.binding!!.bottomNav.selectedItemId = R.id.navigation_chat
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return a
    }

    private fun tapRow(rv: RecyclerView, position: Int, childId: Int? = null) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        val item = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId != null) item.findViewById(childId) else item).performClick()
    }

    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(root) && test(cls.cast(root)!!)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    private fun latestDialog(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    private fun clickText(root: View, text: String) = find(root, TextView::class.java) { it.text.toString() == text }!!.performClick()

    /** "+" of the Chats tab, New broadcast; the two contacts picked; a text with a full-name placeholder; Send. */
    private fun sendBroadcast(a: ChatListActivity, text: String): MentionEditText {
        a.findViewById<View>(R.id.iv_home_tab_menu).performClick()
        val more = a.chatListMoreDialog.mView.findViewById<RecyclerView>(R.id.rv_more)
        @Suppress("UNCHECKED_CAST")
        tapRow(more, (more.adapter as BaseQuickAdapter<ChatListMoreEnum, *>).data.indexOf(ChatListMoreEnum.NEW_BROADCAST_MSG))
        val picker = latestDialog()
        val people = find(picker, RecyclerView::class.java)!!
        tapRow(people, 0); tapRow(people, 1)
        clickText(picker, a.getString(R.string.common_btn_done))
        val composer = latestDialog()
        val editor = find(composer, MentionEditText::class.java)!!
        editor.setText(text)
        editor.setSelection(text.length)
        clickText(composer, a.getString(R.string.broadcast_insert_name))
        val types = latestDialog()
        tapRow(find(types, RecyclerView::class.java)!!, 0, R.id.ll_insert_type)
        clickText(types, a.getString(R.string.common_btn_done))
        clickText(composer, a.getString(R.string.common_btn_send))
        return editor
    }

    @Test
    fun job47_sendABroadcastWithANamePlaceholderToTwoContacts() {
        val me = signedIn("ann@example.com", "Ann")
        val a = chatsTab()
        val (bob, cy) = contacts(me, "Bob Stone", "Cy Lee")
        val editor = sendBroadcast(a, "Hi ")
        assertEquals("Hi Full name ", editor.text.toString())
        assertTrue(waitFor { state.table("chat/broadcast").values.any { it.str("ownerId") == me } })
        val sent = state.table("chat/broadcast").values.single { it.str("ownerId") == me }
        assertEquals(setOf(bob, cy), sent.getAsJsonArray("receivers").map { it.asJsonObject.str("userId") }.toSet())
        // each recipient got one message, their own name in the placeholder's place
        assertEquals(listOf("Hi Bob Stone "), Im.messages(bob, me, 2, null, null).map { it.str("content") })
        assertEquals(listOf("Hi Cy Lee "), Im.messages(cy, me, 2, null, null).map { it.str("content") })
        // the sender is told it went out
        assertTrue(waitFor { find(latestDialog(), TextView::class.java) { it.text.toString() == a.getString(R.string.toast_sent) } != null })
    }

    @Test
    fun job48_aSentBroadcastsDetailsShowItsTextAndReplies() {
        val me = signedIn("ann@example.com", "Ann")
        val a = chatsTab()
        val (bob, _) = contacts(me, "Bob Stone", "Cy Lee")
        sendBroadcast(a, "Hi ")
        assertTrue(waitFor { state.table("chat/broadcast").values.any { it.str("ownerId") == me } })
        val id = state.table("chat/broadcast").values.single { it.str("ownerId") == me }.str("id")!!
        // Bob answers
        Im.send(bob, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "Thanks!") }, "talk")
        BroadcastMessageDetailsActivity.APIs.actionStart(a, id)
        val intent = Shadows.shadowOf(a).nextStartedActivity
        assertEquals(BroadcastMessageDetailsActivity::class.java.name, intent.component?.className)
        val d = Robolectric.buildActivity(BroadcastMessageDetailsActivity::class.java, intent).setup().get()
        val card = d.binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.tvBroadcastTxt
        assertTrue(waitFor { card.text.toString() == "Hi Full name " })
        val replies = find(d.binding!!.root, RecyclerView::class.java) { it.adapter is BroadcastRepliesAdapter }!!.adapter as BroadcastRepliesAdapter
        assertEquals(listOf("Thanks!"), replies.data.map { it.content })
    }
}
