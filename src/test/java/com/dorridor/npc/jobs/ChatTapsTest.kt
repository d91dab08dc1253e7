package com.dorridor.npc.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dorridor.npc.R
import com.dorridor.npc.common.view.image.extension.view.DraggableImageGalleryViewer
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.external_forward.SendInActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.MDViewActivity
import com.dorridor.npc.ui.activity.WebViewActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** Taps in the IM chat page: a picture opens full screen, a link opens its page. */
class ChatTapsTest : JobTest() {
    private val state get() = NpcServer.state

    /** The start's syncs run as on a fresh start of the program. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() = noSyncsOfAnEarlierStart()

    /** Bob sends Ann [body]; Ann opens their chat from the Chats tab and taps [viewId] in its row; returns the chat page and the message's id. */
    private fun receiveAndTap(body: JsonObject, viewId: Int): Pair<ChatDetailActivity, String?> {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        signInTeam(ann)
        val bob = state.createUser("bob${System.nanoTime()}@example.com", "Bob", "pw").str("id")!!
        state.table("enterprise/org").values.single { it.str("ownerId") == ann.str("id") }.getAsJsonArray("memberIds").add(bob)
        val id = Im.send(bob, ann.str("id")!!, 2, body, "talk").str("id")
        val tab = open(ChatListActivity::class.java).also { tap(it.findViewById<View>(R.id.navigation_chat)) }
        val listed = { texts(tab.window.decorView).any { it.id == R.id.tv_name && it.text.toString() == "Bob" } }
        assertTrue(waitFor(listed) || waitFor(listed) || waitFor(listed))
        tap("Bob")
        val chat = follow(tab, ChatDetailActivity::class.java)
        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        val shown = { page.mAdapterChatRoom.data.any { it.msgId == id } }
        assertTrue(waitFor(shown) || waitFor(shown) || waitFor(shown))
        val rv = page.binding!!.rvChatInfo
        val pos = page.mAdapterChatRoom.data.indexOfFirst { it.msgId == id } + page.mAdapterChatRoom.headerLayoutCount
        rv.scrollToPosition(pos)
        ShadowLooper.idleMainLooper()
        tap(rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(viewId))
        return chat to id
    }

    private fun <T : View> find(root: View, cls: Class<T>): T? = when {
        cls.isInstance(root) -> cls.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), cls) }
        else -> null
    }

    @Test
    fun job73_aTapOnAPictureOpensItFullScreen() {
        val picture = JsonObject().apply {
            addProperty("type", 2)
            add("file", JsonObject().apply { addProperty("source", "${System.getProperty("npc.server")}/files/cat.png"); addProperty("name", "cat.png"); addProperty("type", "png") })
        }
        val (chat, id) = receiveAndTap(picture, R.id.cl_picture)
        val browser = follow(chat, ChatBrowserImagesActivity::class.java)
        // the browser shows that picture
        val gallery = find(browser.window.decorView, DraggableImageGalleryViewer::class.java)!!
        assertTrue(waitFor { gallery.currentMsgId == id })
    }

    @Test
    fun job74_aTapOnALinkOpensIt() {
        val link = JsonObject().apply {
            addProperty("type", 1); addProperty("content", "see https://example.org/plan")
            add("urlPreview", JsonObject().apply { addProperty("previewUrl", "https://example.org/plan"); addProperty("title", "Plan") })
        }
        val chat = receiveAndTap(link, R.id.tv_textview_content).first
        val web = follow(chat, WebViewActivity::class.java)
        assertEquals("https://example.org/plan", Shadows.shadowOf(find(web.window.decorView, WebView::class.java)!!).lastLoadedUrl)
    }

    @Test
    fun job74_aMarkdownFilesMenuForwardsIt() {
        val md = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "notes.md").apply { writeText("# Notes") }
        val page = startedBy(MDViewActivity::class.java) { MDViewActivity.IntentHelper.start(it, md) }
        // the more button opens the menu 200 ms later: Forward, Save, Share
        tap(page.binding!!.ivMore)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        tap(page.getString(R.string.menu_chat_forward))
        val send = follow(page, SendInActivity::class.java)
        assertEquals("notes.md", send.intent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
