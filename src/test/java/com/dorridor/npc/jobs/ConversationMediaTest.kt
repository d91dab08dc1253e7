package com.dorridor.npc.jobs

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatBottomMoreEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.map.location.MapActivity
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Section 4: sending media from the chat page's input bar ("+" panel), over upload and the IM websocket. */
class ConversationMediaTest : JobTest() {
    private lateinit var me: String
    private lateinit var peer: String

    /** Ann signs in and opens her 1:1 chat with Bob, a member of her team, as the chat list opens it. */
    private fun openChatWithBob(): ChatRoomFragment {
        val n = System.nanoTime()
        me = NpcServer.state.createUser("ann$n@example.com", "Ann", "pw").str("id")!!
        peer = NpcServer.state.createUser("bob$n@example.com", "Bob", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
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

    /** Taps the input bar's "+" and then [item] in its panel. */
    private fun more(page: ChatRoomFragment, item: ChatBottomMoreEnum) {
        page.binding!!.chatInfoBottomEdit.bottomMore.performClick()
        ShadowLooper.idleMainLooper()
        val panel = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        panel.clickOnItem(panel.items.indexOfFirst { it.toString() == page.getString(item.strResId) })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun job53_sendAPhotoFromTheAlbum() {
        val page = openChatWithBob()
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        PictureSelectionConfig.listener = null
        more(page, ChatBottomMoreEnum.ALBUM)
        // the album picker is open; it answers with the photo picked, as it hands it to its result listener
        val listener = PictureSelectionConfig.listener
        assertTrue(listener != null)
        val photo = File(app.cacheDir, "beach.jpg")
        photo.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        listener!!.onResult(listOf(LocalMedia().apply {
            path = photo.path; realPath = photo.path; mimeType = "image/jpeg"; isOriginal = true
        }))
        assertTrue(waitFor { Im.messages(peer, me, 2, null, null).any { it.long("msgType") == MessageTypeEnum.PICTURE.typeCode.toLong() } })
        val sent = Im.messages(peer, me, 2, null, null).first { it.long("msgType") == MessageTypeEnum.PICTURE.typeCode.toLong() }
        assertEquals(me, sent.str("senderId"))
        val file = sent.getAsJsonObject("file")
        val url = file.str("source")!!
        assertTrue(url, url.contains("/files/"))
        assertArrayEquals(photo.readBytes(), NpcServer.state.files[url.substringAfterLast('/')]!!.bytes)
        assertEquals(4L, file.long("width"))
        assertTrue(waitFor { page.mAdapterChatRoom.data.any { it.msgId == sent.str("id") } })
    }

    @Test
    fun job56_shareMyLocationOpensTheMapForThisChat() {
        val page = openChatWithBob()
        more(page, ChatBottomMoreEnum.LOCATION)
        // the map page (a Google Maps renderer, not to be had here) sends the place it shows to this chat
        val map = Shadows.shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component?.className)
        assertEquals(peer, map.getStringExtra("sessionId"))
        assertEquals(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, map.getIntExtra("sessionType", -1))
    }
}
