/*
 * Holds the app-store version currently under review, which is null when unset.
 */
package com.dorridor.npc.entity.config

data class ReviewSettings(
    // 应用商店版本号审核开关
    var versionUnderReview: String? = null
)
