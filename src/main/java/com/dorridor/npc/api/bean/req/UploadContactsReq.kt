/*
 * Holds one contact's details; every field is nullable.
 */
package com.dorridor.npc.api.bean.req

data class UploadContactsReq(
    var region: String? = null,

    var phones: List<String>? = null,
    var mails: List<String>? = null,

    var firstName: String? = null,
    var lastName: String? = null,
    var company: String? = null,
    var address: String? = null,
    var birthday: String? = null,

    var remarks: List<String>? = ArrayList()
)
