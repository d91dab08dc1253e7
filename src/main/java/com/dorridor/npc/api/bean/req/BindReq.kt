package com.dorridor.npc.api.bean.req

/** Binds (or changes) the account's phone number or e-mail, proven by the verification ticket. */
data class BindReq(
    var cellphone: String? = null,
    var email: String? = null,
    var countryCode: String? = null,
    var ticket: String? = null,
    var type: Int? = null
)
