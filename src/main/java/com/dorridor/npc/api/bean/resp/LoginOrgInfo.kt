/*
 * Mutable, serializable organisation record in which every field has a default.
 */
package com.dorridor.npc.api.bean.resp

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.json.JSONObject

/**
 * A no-argument call yields empty strings, a null id and objJson, and allowExport false.
 */
data class LoginOrgInfo(
    var orgId: String="",
    var id: String? = null,
    var firstName: String="",
    var lastName: String="",
    var fullName: String="",
    var email: String="",
    var allowExport : Boolean = false,
    @Transient var objJson: JSONObject? = null
):Serializable {

    // JSONObject is not Serializable, so objJson is written and read back as its JSON text.
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(objJson?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        objJson = (input.readObject() as String?)?.let { JSONObject(it) }
    }
}
