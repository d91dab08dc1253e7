package com.dorridor.npc.api.bean.model.emails

/**
 * 域名及地址
 */
data class EmailDomainAndAdress(
    var domains: MutableList<Domain>,
    var size: Int)
