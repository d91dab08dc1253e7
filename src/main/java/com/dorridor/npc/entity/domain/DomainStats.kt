/*
 * Mutable counters for requests, successes and failures, all starting at zero.
 */
package com.dorridor.npc.entity.domain

data class DomainStats (
        var totalRequests: Int = 0,
        var totalSuccess: Int = 0,
        var totalFailures: Int = 0
)
