package com.dorridor.npc.entity

/**
 * What an avatar view shows: url (a URL or path, a drawable id, or a list of them for a combined
 * group head) and the name whose initial stands in when there is no picture.
 */
class UrlBean(
    val url: Any? = null,
    name: String? = null,
    resDefaultPic: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    isOrg: Boolean = false,
    val radius: Int = 0,
    val maxWidth: Int = 0,
    val showName: Boolean = false,
    val isCircle: Boolean = false,
    val isTeam: Boolean = false,
    val isUserAvatar: Boolean = false,
    val isForOrg: Boolean = false,
    val isGroup: Boolean = false,
    val isEntPic: Boolean = false,
    val placeHolder: Int = 0
) {
    /** The name drawn as an initial. */
    val content: String? = name

    /** Shown when there is neither a picture nor a name (0: the common default head). */
    val defaultImageResId: Int = resDefaultPic

    /** Organization and team heads take the organization colours. */
    val isOrgHead: Boolean = isOrg || isForOrg || isTeam
}
