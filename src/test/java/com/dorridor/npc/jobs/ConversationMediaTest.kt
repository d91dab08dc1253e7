package com.dorridor.npc.jobs

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.ui.photo.AppPhotoEditActivity
import com.dorridor.picture.ucrop.UCropEditActivity
import com.dorridor.npc.enums.ChatBottomMoreEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.map.location.MapActivity
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.websocket.WebSocketClient
import com.dorridor.npc.websocket.WebSocketUtil
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Sending media from the chat page's input bar ("+" panel), over upload and the IM websocket. */
class ConversationMediaTest : ChatPageTest() {
    /** Taps the input bar's "+" and then [item] in its panel. */
    private fun more(page: ChatRoomFragment, item: ChatBottomMoreEnum) {
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(item.strResId))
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded and cropped from its pixels
    fun job53_cropAPhotoInThePhotoEditorBeforeSendingIt() {
        val page = openChatWithBob()
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PictureSelectionConfig.listener = null
        more(page, ChatBottomMoreEnum.ALBUM)
        val photo = File(app.cacheDir, "beach.jpg")
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        PictureSelectionConfig.listener!!.onResult(listOf(LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg" }))
        // the album closes, letting go of its result listener
        PictureSelectionConfig.listener = null
        fun pictures() = Im.messages(peer, me, 2, null, null).filter { it.long("msgType") == MessageTypeEnum.PICTURE.typeCode.toLong() }
        assertTrue(waitFor { pictures().isNotEmpty() && page.mAdapterChatRoom.data.any { it.msgId == pictures()[0].str("id") } })
        val sent = page.mAdapterChatRoom.data.first { it.msgId == pictures()[0].str("id") }
        // the photo in the image browser, opened as the chat's messages (source 0) by its starter: the chat's own tap (source 6) offers no Edit
        val browser = startedBy(ChatBrowserImagesActivity::class.java) { ChatBrowserImagesActivity.openSessionMedia(it, sent.sessionId, sent.localId, 0, 0) }
        val edit = { browser.window.decorView.findViewById<View>(R.id.fl_edit) }
        assertTrue(waitFor { edit()?.isShown == true })
        tap(edit()!!)
        val editor = follow(browser, AppPhotoEditActivity::class.java)
        // the editor's crop: the square ratio, Done
        tap(editor.findViewById<View>(R.id.iv_crop))
        val crop = follow(editor, UCropEditActivity::class.java)
        assertTrue(waitFor { crop.findViewById<View>(R.id.iv_scale)?.isShown == true })
        // the photo loads first: until it shows, the view laid last over the screen takes every tap
        val box = crop.findViewById<android.view.ViewGroup>(R.id.ucrop_photobox)
        assertTrue(waitFor { !box.getChildAt(box.childCount - 1).isClickable })
        tap(crop.findViewById<View>(R.id.iv_scale))
        tap(crop.getString(R.string.photo_edit_crop_square))
        tap(crop.findViewById<View>(R.id.tv_done))
        assertTrue(waitFor { crop.isFinishing })
        Shadows.shadowOf(editor).receiveResult(crop.intent, Shadows.shadowOf(crop).resultCode, Shadows.shadowOf(crop).resultIntent)
        // the editor's send: the browser sends the cropped photo to the chat
        tap(editor.findViewById<View>(R.id.ucrop_edit_civ_send))
        assertTrue(waitFor { editor.isFinishing })
        Shadows.shadowOf(browser).receiveResult(editor.intent, Shadows.shadowOf(editor).resultCode, Shadows.shadowOf(editor).resultIntent)
        assertTrue(waitFor { pictures().size == 2 })
        // the picture Bob gets is the square the crop left
        val cropped = pictures().first { it.str("id") != sent.msgId }.getAsJsonObject("file").str("source")!!
        val stored = NpcServer.state.files[cropped.substringAfterLast('/')]!!.bytes
        val size = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.size, it) }
        assertTrue(size.outWidth == size.outHeight && size.outWidth in 1..300)
    }

    @Test
    fun job56_shareMyLocationOpensTheMapForThisChat() {
        val page = openChatWithBob()
        more(page, ChatBottomMoreEnum.LOCATION)
        // the map page sends the place it shows to this chat; its Google Maps and Play services are not to be had
        // here (the page closes at once without them)
        val map = Shadows.shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component?.className)
        assertEquals(peer, MapActivity.APIs.getSessionId(map))
        assertEquals(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, MapActivity.APIs.getSessionType(map))
        // what the map page sends for a place reaches Bob: his chat with Ann shows the place's name and address
        WebSocketUtil.sendLocationMessage(peer, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, null, 48.137, 11.575, "Marienplatz", "Marienplatz 1, Munich", null)
        assertTrue(waitFor { Im.messages(peer, me, 2, null, null).any { it.long("msgType") == MessageTypeEnum.LOCATION.typeCode.toLong() } })
        val team = OrganizationManager.getInstance().orgId
        WebSocketClient.instance.disconnect()
        signInTeam(NpcServer.state.users[peer]!!)
        // Bob's own store, as the app's sign-in opens it (Ann's holds her chats)
        com.dorridor.npc.db.DBManager.initDatabase()
        OrganizationManager.getInstance().setOrgId(team)
        val bobs = openFromChatList("Ann")
        assertTrue(waitFor { texts(bobs.binding!!.rvChatInfo).map { it.text.toString() }.containsAll(listOf("Marienplatz", "Marienplatz 1, Munich")) })
    }
}
