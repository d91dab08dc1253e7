package com.dorridor.npc.im.secret

import android.util.Base64
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.extension.showToast
import com.trello.rxlifecycle2.LifecycleProvider
import java.security.KeyPairGenerator

/**
 * Secret chat rooms on the server: create one with a contact (our Diffie-Hellman public key goes
 * with it, the private key stays on the device), read one, mute one.
 */
object SecretUtils {

    /** block gets whether the room was made and its id (its session id). */
    fun createSecretRoom(contactId: String?, lifecycleProvider: LifecycleProvider<*>, block: (Boolean, String?) -> Unit) {
        if (contactId.isNullOrEmpty()) {
            block(false, null)
            return
        }
        val keyPair = KeyPairGenerator.getInstance("DH").apply { initialize(2048) }.generateKeyPair()
        val publicSecret = Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)
        @Suppress("UNCHECKED_CAST")
        ApiManager.INSTANCE.createSecretRoom(contactId, publicSecret, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
                block(false, null)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                val data = t.data
                DBSecretChatManager.addOrUpdateDBSecretRoom(data)
                val roomId = data?.optString("sessionId")?.takeIf { it.isNotEmpty() }
                    ?: data?.optString("roomId")?.takeIf { it.isNotEmpty() }
                DBSecretChatManager.updatePrivateKey(roomId, keyPair.private.encoded)
                block(roomId != null, roomId)
            }
        }, lifecycleProvider as LifecycleProvider<Any>)
    }

    /** Reads the room from the server into the local store. */
    fun getSecretRoomInfo(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        ApiManager.INSTANCE.getSecretRoom(sessionId, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {}

            override fun onSuccess(t: JSONObjectRespBean) {
                DBSecretChatManager.addOrUpdateDBSecretRoom(t.data)
            }
        })
    }

    fun muteSecretRoom(sessionId: String?, muteFlag: Boolean) {
        if (sessionId.isNullOrEmpty()) return
        ApiManager.INSTANCE.muteSecretRoom(sessionId, muteFlag, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {}

            override fun onSuccess(t: BaseBean) {}
        })
    }
}
