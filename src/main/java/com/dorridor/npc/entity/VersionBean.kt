/*
 * Carries a version check result: latest version and build, the least supported version, display
 * texts, download and backup URLs with an md5 value, and a numeric update policy.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.ui.miro.settings.UpdatePolicy

class VersionBean(
    var appId: String? = null,
    var updatePolicy: Int = 0,
    var latestVersion: String? = null,
    var latestBuild: Long? = null,
    var leastSupportVersion: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var changelog: String? = null,
    var downloadUrl: String? = null,
    var backupUrl: String? = null,
    var md5: String? = null,
    var minOsVersion: String? = null
) {
    /**
     * Delegates to UpdatePolicy, so the answer depends only on the policy code and never compares
     * latestVersion or latestBuild.
     */
    fun hasUpdate(): Boolean = UpdatePolicy.hasUpdate(updatePolicy)
}
