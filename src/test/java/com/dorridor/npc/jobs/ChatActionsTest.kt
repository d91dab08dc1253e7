package com.dorridor.npc.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import app.translation.TranslationSettingDialog
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.strings
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test

/** The chat page's long-press actions, voice, files and stickers, from the chat list's row. */
class ChatActionsTest : JobTest() {
    private val state get() = NpcServer.state
    private lateinit var me: String
    private lateinit var bob: String

    @Before
    fun afterTheLastTestsSyncs() {
        noSyncsOfAnEarlierStart()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30))
    }

    /** Ann (signed in) and Bob in one team. */
    private fun annAndBob() {
        val n = System.nanoTime()
        val ann = state.createUser("ann$n@example.com", "Ann", "pw")
        me = ann.str("id")!!
        bob = state.createUser("bob$n@example.com", "Bob", "pw").str("id")!!
        signInTeam(ann)
        state.table("enterprise/org").values.first { it.str("ownerId") == me }.getAsJsonArray("memberIds").add(bob)
    }

    /** Bob has written [first] to Ann; Ann opens the Chats tab and taps Bob's row. */
    private fun chatWithBob(first: String): ChatRoomFragment {
        annAndBob()
        synchronized(state) { Im.send(bob, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", first) }, "talk") }
        return openRow(bob)
    }

    /** Bob has written [first] in a group of Ann's and Bob's; Ann opens it from the Chats tab. */
    private fun groupWithBob(first: String): Pair<String, ChatRoomFragment> {
        annAndBob()
        val group = state.newId()
        Im.rooms()[group] = JsonObject().apply {
            addProperty("id", group); addProperty("groupName", "Launch"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().orgId)
            add("memberIds", JsonArray().apply { add(me); add(bob) })
        }
        synchronized(state) { Im.send(bob, group, 3, JsonObject().apply { addProperty("type", 1); addProperty("content", first) }, "broadcast") }
        return group to openRow(group)
    }

    private fun openRow(sessionId: String): ChatRoomFragment {
        val a = open(ChatListActivity::class.java)
        tap(a.findViewById<View>(R.id.navigation_chat))
        val rv = a.findViewById<RecyclerView>(R.id.rv_chat_folder_session)
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as BaseQuickAdapter<DBSession, *>
        val listed = { adapter.data.any { it.sessionId == sessionId } }
        assertTrue(waitFor(listed) || waitFor(listed) || waitFor(listed))
        val pos = adapter.headerLayoutCount + adapter.data.indexOfFirst { it.sessionId == sessionId }
        rv.scrollToPosition(pos)
        waitFor { rv.findViewHolderForAdapterPosition(pos) != null }
        tap(rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.ll_content))
        val detail = follow(a, ChatDetailActivity::class.java)
        return detail.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
    }

    private fun shown(page: ChatRoomFragment, text: String): DBMessage {
        assertTrue(waitFor { page.mAdapterChatRoom.data.any { it.content == text && !it.msgId.isNullOrEmpty() } })
        return page.mAdapterChatRoom.data.first { it.content == text }
    }

    /** Long-presses the bubble of [msg] as a person does; the menu shows over it. */
    private fun press(page: ChatRoomFragment, msg: DBMessage) {
        val rv = page.binding!!.rvChatInfo
        val pos = page.mAdapterChatRoom.data.indexOfFirst { it.msgId == msg.msgId }
        rv.scrollToPosition(pos)
        assertTrue(waitFor { row(page, msg) != null })
        val row = row(page, msg)!!
        longPress(listOf(R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt, R.id.ll_chat_receive_audio, R.id.rl_chat_out_audio, R.id.ll_bg)
            .firstNotNullOf { row.findViewById<View>(it)?.takeIf { v -> v.isShown } })
    }

    /** The chat list's start syncs share the server with the page's calls: up to 30 s. */
    private fun waitLong(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    private fun onServer(id: String?) = synchronized(state) { state.messages.first { it.str("id") == id } }

    /** The row of [msg], when the list has laid it out. */
    private fun row(page: ChatRoomFragment, msg: DBMessage): View? =
        page.binding!!.rvChatInfo.findViewHolderForAdapterPosition(page.mAdapterChatRoom.data.indexOfFirst { it.msgId == msg.msgId })?.itemView

    /** The row of [msg] shows [text]. */
    private fun rowShows(page: ChatRoomFragment, msg: DBMessage, text: String) = waitFor {
        row(page, msg)?.let { row -> texts(row).any { it.text.contains(text) } } == true
    }

    @Test
    fun job65_openAThreadOnAMessage() {
        val (group, page) = groupWithBob("who takes the demo?")
        val msg = shown(page, "who takes the demo?")
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("let's talk it over")
        tap(page.binding!!.chatInfoBottomEdit.send)
        assertTrue(waitLong { NpcServer.socket.isOnline(me) })
        press(page, msg)
        tap(page.getString(R.string.menu_chat_thread))
        // the thread is a room of Bob's and Ann's, opened from the message, its first message quoting it
        assertTrue(waitLong { synchronized(state) { Im.rooms().values.any { it.str("threadMsgId") == msg.msgId } } })
        val thread = Im.rooms().values.first { it.str("threadMsgId") == msg.msgId }
        assertEquals(setOf(me, bob), thread.get("memberIds").strings().toSet())
        assertEquals(group, thread.str("parentId"))
        val quote = Im.messages(bob, thread.str("id")!!, 3, null, null).single()
        assertEquals(18L, quote.long("msgType"))
        assertEquals(msg.msgId, quote.getAsJsonArray("msgList")[0].asJsonObject.str("msgId"))
        // Ann is in the thread's chat, named after the message, which shows its first message
        val room = follow(page.requireActivity(), ChatDetailActivity::class.java).supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>()
            .first { it.mChatInfoData?.relatedId == thread.str("id") }
        assertTrue(texts(room.binding!!.root).any { it.text == "who takes the demo?" })
        assertTrue(waitLong { room.mAdapterChatRoom.data.any { it.msgId == quote.str("id") } })
    }

    @Test
    fun job66_translateAMessage() {
        val page = chatWithBob("bonjour ann")
        // the translation settings over the chat (nothing in the program opens them): French, which the server keeps
        val settings = TranslationSettingDialog(page.requireActivity() as BaseActivity).apply { refresh(); mBottomSheetDialog.show() }
        tap(settings.mLanguageLl)
        tap("French")
        assertTrue(waitLong { synchronized(state) { state.table("user/ai/translate").values.any { it.str("ownerId") == me && it.str("lang") == "fr" } } })
        assertTrue(waitFor { settings.mLanguageTv.text == "French" })
        tap(leftButton(settings.mToolBar))
        val msg = shown(page, "bonjour ann")
        press(page, msg)
        tap(page.getString(R.string.menu_chat_translation))
        assertTrue(waitLong { synchronized(state) { state.table("msg/translation").values.any { it.str("msgId") == msg.msgId && it.str("userId") == me } } })
        // into French
        assertEquals("fr", state.table("msg/translation").values.first { it.str("msgId") == msg.msgId }.str("lang"))
        val translation = state.table("msg/translation").values.first { it.str("msgId") == msg.msgId }.str("translate")!!
        assertTrue(translation, translation.contains("bonjour ann"))
        assertTrue(rowShows(page, msg, translation))
        // the highlight copy under the translation is laid out as the text is, so it ends where the translation does
        val row = row(page, msg)!!
        assertEquals(row.findViewById<android.widget.TextView>(R.id.tv_textview_content).textSize, row.findViewById<android.widget.TextView>(R.id.tv_content_bg).textSize)
    }

    @Test
    fun job71_addAMessageToTheChatsCoMemory() {
        val page = chatWithBob("the launch is on friday")
        val msg = shown(page, "the launch is on friday")
        press(page, msg)
        tap(page.getString(R.string.menu_chat_add_to_co_memory))
        assertTrue(waitLong { synchronized(state) { state.table("assistant/column/memory").values.any { it.str("sourceId") == msg.msgId && it.str("ownerId") == me } } })
        assertEquals("the launch is on friday", state.table("assistant/column/memory").values.first { it.str("sourceId") == msg.msgId }.str("title"))
        assertTrue(waitFor { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast)?.text == page.getString(R.string.common_btn_added) })
    }

    @Test
    fun job68_changeAMessagesThemeAndFlagIt() {
        val page = chatWithBob("ship it")
        val msg = shown(page, "ship it")
        press(page, msg)
        tap(page.getString(R.string.menu_chat_highlight))
        tap(page.getString(R.string.chat_bubble_theme_important))
        val important = com.dorridor.npc.enums.msg.ChatBubbleThemeEnum.IMPORTANT.typeCode
        assertTrue(waitLong { onServer(msg.msgId).long("themeId") == important.toLong() })
        assertTrue(waitFor { page.mAdapterChatRoom.data.first { it.msgId == msg.msgId }.themeId == important })
        // the flag: its tip the first time, its colours from then on
        press(page, msg)
        tap(page.getString(R.string.followup_followup))
        press(page, msg)
        tap(page.getString(R.string.followup_followup))
        tap(page.getString(R.string.flag_style_red))
        assertTrue(waitLong { synchronized(state) { state.table("chat/followup").values.any { it.str("msgId") == msg.msgId && it.str("ownerId") == me && it.long("flagStyleType") == 1L } } })
        assertTrue(waitFor { page.mAdapterChatRoom.data.first { it.msgId == msg.msgId }.let { it.isFlag && it.flagStyleType == 1 } })
    }

    @Test
    fun job54_sendAFile() {
        val page = chatWithBob("send me the plan")
        val plan = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "plan.pdf").apply { writeText("%PDF-1.4 the plan") }
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(R.string.view_files))
        // the system's document picker is open; it answers with the document picked
        val picker = generateSequence { Shadows.shadowOf(page.requireActivity()).nextStartedActivityForResult }.first { it.intent.action == android.content.Intent.ACTION_OPEN_DOCUMENT }
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        Shadows.shadowOf(page.requireActivity()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(plan)))
        val attachment = { Im.messages(bob, me, 2, null, null).firstOrNull { it.long("msgType") == 5L } }
        assertTrue(waitLong { synchronized(state) { attachment() != null } })
        val file = attachment()!!.getAsJsonObject("file")
        assertEquals("plan.pdf", file.str("name"))
        assertEquals("%PDF-1.4 the plan", String(state.files[file.str("source")!!.substringAfterLast('/')]!!.bytes))
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.msgId == attachment()!!.str("id") && it.file?.name == "plan.pdf" } })
        // its row shows the file's name, and no map's notice of Play services under it
        assertTrue(waitFor { texts(page.binding!!.rvChatInfo).any { it.id == R.id.tv_file_view_name && it.text.toString() == "plan.pdf" } })
        assertTrue(texts(page.binding!!.rvChatInfo).none { it.text.contains("Google Play services") })
    }

    @Test
    fun job54_aFileSentInReplyQuotesOnlyOnce() {
        val page = chatWithBob("send me the plan")
        val msg = shown(page, "send me the plan")
        press(page, msg)
        tap(page.getString(R.string.menu_chat_reply))
        val plan = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "plan.pdf").apply { writeText("%PDF-1.4 the plan") }
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(R.string.view_files))
        val picker = generateSequence { Shadows.shadowOf(page.requireActivity()).nextStartedActivityForResult }.first { it.intent.action == android.content.Intent.ACTION_OPEN_DOCUMENT }
        Shadows.shadowOf(page.requireActivity()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(plan)))
        val attachment = { Im.messages(bob, me, 2, null, null).firstOrNull { it.long("msgType") == 5L } }
        assertTrue(waitLong { synchronized(state) { attachment() != null } })
        assertEquals(msg.msgId, attachment()!!.getAsJsonObject("replyInfo")?.str("msgId"))
        // the text Ann writes next quotes nothing
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("here it is")
        tap(page.binding!!.chatInfoBottomEdit.send)
        val text = { Im.messages(bob, me, 2, null, null).firstOrNull { it.str("content") == "here it is" } }
        assertTrue(waitLong { synchronized(state) { text() != null } })
        assertTrue(text()!!.get("replyInfo") == null)
    }

    @Test
    fun job54_aFileWhoseUploadFailsSaysSo() {
        val page = chatWithBob("send me the plan")
        val plan = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "plan.pdf").apply { writeText("%PDF-1.4 the plan") }
        // the server's upload slots lead to a host that can't be reached
        val base = NpcServer.baseUrl
        NpcServer.baseUrl = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}"
        try {
            tap(page.binding!!.chatInfoBottomEdit.bottomMore)
            tap(page.getString(R.string.view_files))
            val picker = generateSequence { Shadows.shadowOf(page.requireActivity()).nextStartedActivityForResult }.first { it.intent.action == android.content.Intent.ACTION_OPEN_DOCUMENT }
            Shadows.shadowOf(page.requireActivity()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(plan)))
            // the upload fails: Ann is told, and nothing reaches Bob
            assertTrue(waitLong { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast)?.text == page.getString(R.string.common_network_error_hint) })
        } finally {
            NpcServer.baseUrl = base
        }
        assertTrue(Im.messages(bob, me, 2, null, null).none { it.long("msgType") == 5L })
    }

    /** Bob's sticker [id] (a small picture stored on the server) in a message to Ann; returns its url. */
    private fun stickerFromBob(id: String): String {
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val url = NpcServer.storeFile("$id.png", "image/png", png).str("url")!!
        synchronized(state) {
            Im.send(bob, me, 2, JsonObject().apply {
                addProperty("type", 17); addProperty("msgType", 17)
                add("payload", JsonObject().apply { add("sticker", JsonObject().apply {
                    addProperty("stickerId", id); addProperty("realStickerId", id); addProperty("name", id); addProperty("source", url); addProperty("thumbnail", url)
                    addProperty("width", 8); addProperty("height", 8); addProperty("size", png.size)
                }) })
            }, "talk")
        }
        return url
    }

    @Test
    fun job58_sendASavedStickerFromThePanelAndRemoveIt() {
        annAndBob()
        val url = stickerFromBob("wave")
        val page = openRow(bob)
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.sticker?.realStickerId == "wave" } })
        // Ann adds Bob's sticker to hers
        press(page, page.mAdapterChatRoom.data.first { it.sticker?.realStickerId == "wave" })
        tap(page.getString(R.string.common_btn_add))
        assertTrue(waitLong { synchronized(state) { state.table("chat/sticker")["$me:wave"] != null } })
        assertEquals(url, state.table("chat/sticker")["$me:wave"]!!.str("source"))
        assertTrue(waitFor { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast)?.text == page.getString(R.string.emoji_added_your_sticker) })
        // the sticker button's panel lists Ann's saved stickers: a tap sends it to Bob
        tap(page.binding!!.chatInfoBottomEdit.sticker)
        assertTrue(waitLong { texts(page.requireView()).any { it.text.toString() == "wave" && it.id == R.id.tv_name } })
        tap(texts(page.binding!!.chatInfoBottomEdit.root).first { it.text.toString() == "wave" })
        val sent = { Im.messages(bob, me, 2, null, null).firstOrNull { it.long("msgType") == 17L && it.str("senderId") == me } }
        assertTrue(waitLong { synchronized(state) { sent() != null } })
        assertEquals("wave", sent()!!.getAsJsonObject("payload").getAsJsonObject("sticker").str("realStickerId"))
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.msgId == sent()!!.str("id") && it.sticker?.realStickerId == "wave" } })
        // its Edit: Ann ticks it and removes it from her stickers
        tap(page.binding!!.chatInfoBottomEdit.root.findViewById(R.id.iv_sticker_setting))
        val setting = follow(page.requireActivity(), com.dorridor.npc.im.sticker.StickerSettingActivity::class.java)
        tap("wave")
        tap(setting.binding!!.deleteButton)
        tap(setting.getString(R.string.common_btn_delete))
        assertTrue(waitLong { synchronized(state) { state.table("chat/sticker")["$me:wave"] == null } })
        assertTrue(waitFor { texts(setting.window.decorView).none { it.text.toString() == "wave" } })
    }

    @Test
    fun job58_makeAnAiStickerAndKeepIt() {
        val page = chatWithBob("make me laugh")
        // the sticker panel's AI stickers: make one from a few words, and keep it
        tap(page.binding!!.chatInfoBottomEdit.sticker)
        assertTrue(waitLong { texts(page.binding!!.chatInfoBottomEdit.root).any { it.text.toString() == page.getString(R.string.emoji_ai_generated_stickers) } })
        tap(page.getString(R.string.emoji_ai_generated_stickers))
        tap(page.getString(R.string.emoji_generate_stickers))
        shownView<android.widget.EditText>(R.id.et_generate_content)!!.setText("a happy cat")
        tap(shownView<View>(R.id.btn_generate)!!)
        assertTrue(waitLong { shownView<View>(R.id.iv_generate_done)?.isEnabled == true })
        tap(shownView<View>(R.id.iv_generate_done)!!)
        val kept = { state.table("chat/sticker").values.firstOrNull { it.str("ownerId") == me && it.long("stickerChannel") == 2L } }
        assertTrue(waitLong { synchronized(state) { kept() != null } })
        assertEquals("a happy cat", kept()!!.str("name"))
        // the panel's AI stickers show it once it opens again
        tap(page.binding!!.chatInfoBottomEdit.sticker)
        tap(page.binding!!.chatInfoBottomEdit.sticker)
        assertTrue(waitLong { texts(page.binding!!.chatInfoBottomEdit.root).any { it.text.toString() == "a happy cat" } })
    }

    @Test
    fun job58_aPhotoPickedForAnAiStickerStaysInTheAlbum() {
        val page = chatWithBob("make me one like this")
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(page.binding!!.chatInfoBottomEdit.sticker)
        assertTrue(waitLong { texts(page.binding!!.chatInfoBottomEdit.root).any { it.text.toString() == page.getString(R.string.emoji_ai_generated_stickers) } })
        tap(page.getString(R.string.emoji_ai_generated_stickers))
        tap(page.getString(R.string.emoji_generate_stickers))
        // the sheet's picture: the album answers with a photo of the phone's
        com.luck.picture.lib.config.PictureSelectionConfig.listener = null
        tap(shownView<View>(R.id.iv_img)!!)
        val photo = java.io.File(app.cacheDir, "my-cat.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        com.luck.picture.lib.config.PictureSelectionConfig.listener!!.onResult(listOf(com.luck.picture.lib.entity.LocalMedia().apply {
            path = photo.path; realPath = photo.path; mimeType = "image/jpeg"; isOriginal = true
        }))
        // it is uploaded and the sheet shows it; the album keeps the photo
        assertTrue(waitLong { shownView<View>(R.id.iv_img_clear) != null })
        assertTrue(photo.exists())
    }

    @Test
    fun job53_drawOnTheWhiteboardAndSendIt() {
        val page = chatWithBob("draw me the plan")
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(R.string.whiteboard_title))
        val board = follow(page.requireActivity(), com.dorridor.npc.ui.photo.WhiteboardActivity::class.java)
        // a stroke across the page, then send: the drawing goes back to the chat, which sends it as a picture
        val doodle = board.findViewById<com.luck.picture.lib.photoedit.WhiteboardEditView>(R.id.whiteboard_edit_view).getDoodleView()!!
        val t = android.os.SystemClock.uptimeMillis()
        for ((action, x) in listOf(0 to 100f, 2 to 200f, 2 to 300f, 2 to 400f, 1 to 400f))
            doodle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action, x, x, 0))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        tap(board.findViewById(R.id.tv_whiteboard_send))
        assertTrue(board.isFinishing)
        Shadows.shadowOf(page.requireActivity()).receiveResult(android.content.Intent(page.requireActivity(), com.dorridor.npc.ui.photo.WhiteboardActivity::class.java),
            Shadows.shadowOf(board).resultCode, Shadows.shadowOf(board).resultIntent)
        val picture = { Im.messages(bob, me, 2, null, null).firstOrNull { it.long("msgType") == com.dorridor.npc.enums.MessageTypeEnum.PICTURE.typeCode.toLong() } }
        assertTrue(waitLong { synchronized(state) { picture() != null } })
        val file = state.files[picture()!!.getAsJsonObject("file").str("source")!!.substringAfterLast('/')]!!
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(file.bytes, 0, file.bytes.size) != null)
    }

    /** Bob is Ann's friend: his contact, synced as the chat list starts, is one of her team's. */
    private fun friends() {
        for ((o, f) in listOf(me to bob, bob to me)) state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f); addProperty("createTime", System.currentTimeMillis())
        }
    }

    @Test
    fun job70_replyWithASuggestedReply() {
        annAndBob()
        friends()
        // Bob's voice message
        val url = NpcServer.storeFile("hello.m4a", "audio/mp4", "hello ann".toByteArray()).str("url")
        synchronized(state) {
            Im.send(bob, me, 2, JsonObject().apply {
                addProperty("type", 3); addProperty("msgType", 3)
                add("file", JsonObject().apply { addProperty("source", url); addProperty("name", "hello.m4a"); addProperty("size", 9); addProperty("duration", 2) })
            }, "talk")
        }
        val page = openRow(bob)
        assertTrue(waitLong { com.dorridor.npc.db.DBManager.getDBContactById(bob) != null })
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.type == 3 } })
        val msg = page.mAdapterChatRoom.data.first { it.type == 3 }
        press(page, msg)
        tap(page.getString(R.string.deep_reply))
        // the suggestions: the one Ann taps goes into the input, replying to the voice message
        assertTrue(waitLong { android.view.WindowManagerGlobal.getInstance().windowViews.any { w -> texts(w).any { it.text.toString() == "[stand-in suggestion] Thanks!" } } })
        tap("[stand-in suggestion] Thanks!")
        assertEquals("[stand-in suggestion] Thanks!", page.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        tap(page.binding!!.chatInfoBottomEdit.send)
        val reply = { Im.messages(bob, me, 2, null, null).firstOrNull { it.str("content") == "[stand-in suggestion] Thanks!" } }
        assertTrue(waitLong { synchronized(state) { reply() != null } })
        assertEquals(msg.msgId, reply()!!.str("replyMsgId"))
    }

    @Test
    fun job91_theChatsVoteOpensTheVoteCreation() {
        val (group, page) = groupWithBob("who signs off the budget?")
        shown(page, "who signs off the budget?")
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(R.string.vote_vote))
        val create = follow(page.requireActivity(), com.dorridor.npc.ui.chatverify.create.VoteCreateActivity::class.java)
        assertEquals(group, create.intent.getStringExtra("ext_group_id"))
    }

    @Test
    fun job91_aMessagesVoteQuotesIt() {
        annAndBob()
        friends()
        synchronized(state) { Im.send(bob, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "the budget is final") }, "talk") }
        val page = openRow(bob)
        assertTrue(waitLong { com.dorridor.npc.db.DBManager.getDBContactById(bob) != null })
        val msg = shown(page, "the budget is final")
        // Ann sets her security key (the settings sheet's privacy and security), which a verification request needs
        open(com.dorridor.npc.ui.welcomeorg.WelcomeJoinTeamActivity::class.java).also { tap(rightButton(it.binding!!.toolBar)) }
        for (id in listOf(R.id.ll_privacy_and_security, R.id.ll_security_key, R.id.tv_next)) tap(shownView<View>(id)!!)
        for (id in listOf(R.id.et_new_pwd, R.id.et_verify_pwd)) shownView<android.widget.TextView>(id)!!.text = "135791"
        tap(shownView<View>(R.id.tv_done)!!)
        assertTrue(waitFor { com.dorridor.npc.util.AccountManager.get().hasSecurityKey })
        // the message's Vote: a verification request quoting it
        press(page, msg)
        tap(page.getString(R.string.vote_vote))
        val create = follow(page.requireActivity(), com.dorridor.npc.ui.chatverify.create.VoteCreateActivity::class.java)
        assertEquals(listOf(msg.msgId), create.intent.getStringArrayListExtra("ext_msg_id_list"))
    }

    @Test
    fun job139_callFromTheInputsPlus() {
        val page = chatWithBob("call me")
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(R.string.chat_call))
        val screen = follow(page.requireActivity(), com.dorridor.npc.voip.ui.VoipActivity::class.java)
        val call = { synchronized(state) { state.table("call").values.firstOrNull { it.str("relatedId") == bob } } }
        assertTrue(waitLong { call() != null })
        // Ann hangs up
        assertTrue(waitFor { com.dorridor.npc.voip.module.VoipModule.INSTANCE.mCallInfo?.sessionId == call()!!.str("sessionId") })
        tap(screen.findViewById<View>(R.id.iv_end_call))
        assertTrue(waitFor { call()!!.str("status") == "4" })
    }

    @Test
    fun job55_recordAndSendAVoiceMessage() {
        val page = chatWithBob("call me?")
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val spoke = System.currentTimeMillis()
        tap(page.binding!!.chatInfoBottomEdit.audioRecord)
        // Ann speaks for five seconds (the recorder is the device's: it writes the recording to the file it was given), then sends
        val rec = recorder.AudioRecorder.instance
        (rec.javaClass.getDeclaredField("outputFile").apply { isAccessible = true }.get(rec) as java.io.File).writeBytes("see you at noon".toByteArray())
        repeat(10) { org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(500)); Thread.sleep(510); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        tap(page.requireView().findViewById(R.id.iv_voice_send))
        val spokeSeconds = (System.currentTimeMillis() - spoke) / 1000
        val audio = { Im.messages(bob, me, 2, null, null).firstOrNull { it.long("msgType") == 3L } }
        assertTrue(waitLong { synchronized(state) { audio() != null } })
        // five seconds by the wall clock the recorder reads, and more only as long as the machine took
        val seconds = audio()!!.getAsJsonObject("file").long("duration")!!
        assertTrue("$seconds s of $spokeSeconds s", seconds in 5L..maxOf(6L, spokeSeconds))
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.msgId == audio()!!.str("id") } })
        // its bubble shows the player with its duration
        assertTrue(waitFor { page.binding!!.rvChatInfo.findViewById<android.view.View>(R.id.rl_chat_out_audio)?.let { b -> texts(b).any { it.id == R.id.tv_audio_duration && it.text.toString() == "00:%02d".format(seconds) } } == true })
        // the menu's Convert to text writes its words under it
        val sent = page.mAdapterChatRoom.data.first { it.msgId == audio()!!.str("id") }
        press(page, sent)
        tap(page.getString(R.string.menu_chat_convert_to_text))
        assertTrue(waitLong { rowShows(page, sent, "see you at noon") })
    }

    @Test
    fun job70_askTheAiAboutAMessage() {
        val (group, page) = groupWithBob("the budget is 40k")
        val msg = shown(page, "the budget is 40k")
        press(page, msg)
        tap(page.getString(R.string.tool_bar_ask_ai))
        // the choice of messages opens with this one chosen; next asks about them
        val choice = follow(page.requireActivity(), com.dorridor.npc.ui.activity.ToolBarAskAiChatHistoryReSelectActivity::class.java)
        tap(choice.binding!!.nextStepText)
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("is that enough?")
        tap(page.binding!!.chatInfoBottomEdit.send)
        val ask = { Im.messages(me, group, 3, null, null).firstOrNull { it.str("content") == "is that enough?" } }
        assertTrue(waitLong { synchronized(state) { ask() != null } })
        assertEquals(msg.msgId, ask()!!.getAsJsonObject("extra").get("askAiMsgIds").strings().single())
        // the assistant answers in the chat, about the chosen message, to its members
        val answer = { Im.messages(bob, group, 3, null, null).firstOrNull { it.str("replyMsgId") == ask()!!.str("id") && it.str("senderId") == "assistant" } }
        assertTrue(waitLong { synchronized(state) { answer() != null } })
        assertTrue(answer()!!.str("content")!!.contains("the budget is 40k"))
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.msgId == answer()!!.str("id") } })
    }

    @Test
    fun job122_aTodoCardShowsItsAcceptStatusAndAClashOnItsDay() {
        annAndBob()
        // Bob's cards of two todos shared with Ann: one the server keeps as accepted by her, one she hasn't answered,
        // which falls on the day of her own dentist's appointment
        val day = (System.currentTimeMillis() / 86_400_000L + 2) * 86_400_000L
        fun item(id: String, owner: String, title: String, start: Long, status: Int) = JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", owner); addProperty("body", title); add("acceptStatus", JsonObject().apply { addProperty(me, status) })
            addProperty("startTime", start); addProperty("endTime", start + 3_600_000L); add("memberIds", JsonArray().apply { if (owner == bob) add(me) })
        }
        synchronized(state) {
            val items = state.table("calendar/item")
            items["t122a"] = item("t122a", bob, "Review the plan", day - 86_400_000L + 32_400_000L, 1)
            items["t122b"] = item("t122b", bob, "Team lunch", day + 43_200_000L, 0)
            items["t122c"] = item("t122c", me, "Dentist", day + 45_000_000L, 0)
            for (id in listOf("t122a", "t122b")) Im.send(bob, me, 2, JsonObject().apply {
                addProperty("type", 11); addProperty("content", items[id]!!.str("body"))
                add("extend", JsonObject().apply {
                    addProperty("id", id); addProperty("applicationType", 2); addProperty("title", items[id]!!.str("body")); addProperty("createBy", bob)
                    addProperty("startTime", items[id]!!.long("startTime")); addProperty("endTime", items[id]!!.long("endTime"))
                })
            }, "talk")
        }
        val page = openRow(bob)
        assertTrue(waitLong { page.mAdapterChatRoom.data.count { it.extend?.id?.startsWith("t122") == true } == 2 })
        val rv = page.binding!!.rvChatInfo
        fun card(id: String): View? {
            val pos = page.mAdapterChatRoom.data.indexOfFirst { it.extend?.id == id }
            rv.scrollToPosition(pos)
            return rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<View>(R.id.app_preview_view)?.takeIf { it.isShown }
        }
        fun shows(card: View?, id: Int) = card!!.findViewById<View>(id).isShown
        // the accepted todo's card: its status line, no accept or decline, no clash
        assertTrue(waitLong { card("t122a")?.let { shows(it, R.id.v_accept_status_top) && !shows(it, R.id.ll_im_c_accept_btn) } == true })
        assertTrue(!shows(card("t122a"), R.id.tv_preview_conflict))
        // the unanswered one: accept and decline, and the clash with the dentist
        assertTrue(waitLong { card("t122b")?.let { shows(it, R.id.tv_preview_conflict) } == true })
        val lunch = card("t122b")!!
        assertTrue(shows(lunch, R.id.ll_im_c_accept_btn) && !shows(lunch, R.id.v_accept_status_top))
        assertTrue(texts(lunch).any { it.isShown && it.text == page.getString(R.string.chat_c_conflict) })
        assertTrue(texts(lunch).any { it.isShown && it.text == page.getString(R.string.common_btn_accept) })
        // Ann accepts the lunch: the server keeps her acceptance and puts a copy in her calendar; the card shows its status
        tap(lunch.findViewById(R.id.tv_im_c_accept))
        assertTrue(waitLong { card("t122b")?.let { shows(it, R.id.v_accept_status_top) && !shows(it, R.id.ll_im_c_accept_btn) } == true })
        synchronized(state) {
            assertEquals(1L, state.table("calendar/item")["t122b"]!!.getAsJsonObject("acceptStatus").long(me))
            assertTrue(state.table("calendar/item").values.any { it.str("ownerId") == me && it.str("copyFrom") == "t122b" })
        }
    }

    @Test
    fun job122_aTodoCardDueAtMidnightInThreeDaysShowsWhen() {
        annAndBob()
        // Bob shares a todo due at midnight three days from today, with no end
        val due = com.dorridor.npc.util.TimeFormatUtil.getStartOfDayMillis(3)
        synchronized(state) {
            Im.send(bob, me, 2, JsonObject().apply {
                addProperty("type", 11); addProperty("content", "Renew the lease")
                add("extend", JsonObject().apply {
                    addProperty("id", "t122m"); addProperty("applicationType", 2); addProperty("title", "Renew the lease"); addProperty("createBy", bob)
                    addProperty("startTime", due)
                })
            }, "talk")
        }
        val page = openRow(bob)
        assertTrue(waitLong { page.mAdapterChatRoom.data.any { it.extend?.id == "t122m" } })
        val rv = page.binding!!.rvChatInfo
        val pos = page.mAdapterChatRoom.data.indexOfFirst { it.extend?.id == "t122m" }
        rv.scrollToPosition(pos)
        assertTrue(waitFor { rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<View>(R.id.app_preview_view)?.isShown == true })
        val card = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.app_preview_view)
        // the card tells when it is due, not that it has no time
        assertTrue(texts(card).none { it.isShown && it.text.toString() == page.getString(R.string.reminder_no_reminder_time) })
        assertTrue(texts(card).any { it.isShown && it.text.contains(page.getString(R.string.common_time_days, "3")) })
    }
}
