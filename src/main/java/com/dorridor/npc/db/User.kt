package com.dorridor.npc.db

import java.io.Serializable

/** A user as the server's HTTP API returns it (contact details, login, shares). */
open class User(
    var id: String? = null,
    var userId: String? = null,
    var contactId: String? = null,
    var tankaId: String? = null,
    var name: String? = null,
    var fullName: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var realName: String? = null,
    var nickName: String? = null,
    var preferredName: String? = null,
    var alias: String? = null,
    var title: String? = null,
    var about: String? = null,
    var email: String? = null,
    var cellphone: String? = null,
    var account: String? = null,
    var avatar: String? = null,
    var avatarThumbnail: String? = null,
    var headImgUrl: String? = null,
    var headImgThumbnailUrl: String? = null,
    var headBigImgUrl: String? = null,
    var headPhotoUrl: String? = null,
    var newbie: Boolean = false,
    var allowCreateOrganization: Boolean = false,
    var muteFlag: Int = 0,
    var stickyFlag: Int = 0,
    var translateFlag: Int = 0,
    var subTaskType: Int = 0,
    var taskType: Int = 0,
    var pinyin: String? = null,
    var friendInfo: User? = null,
    var userInfo: User? = null
) : Serializable {
    /** The user-exists lookup's answer: whether an account holds the number. */
    var exists: Boolean? = null
}
