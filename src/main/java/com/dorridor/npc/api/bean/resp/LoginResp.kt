package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.db.UserPrivacySetting
import java.io.Serializable

/** Reply of the sign-in, verification-code and password calls: the signed-in user (data). */
class LoginResp : BaseBean() {
    var data: DataBean? = null

    /** The user; token is the one-time ticket of a verification (e.g. of the password). */
    class DataBean : Serializable {
        var id: String? = null
        var userId: String? = null
        var token: String? = null
        var name: String? = null
        var nickName: String? = null
        var fullName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredName: String? = null
        var realName: String? = null
        var tankaId: String? = null
        var email: String? = null
        var cellphone: String? = null
        var avatar: String? = null
        var headImgUrl: String? = null
        var headImgThumbnailUrl: String? = null
        var headImgGif: String? = null
        var allowCreateOrganization: Boolean = false
        var newbie: Boolean = false
        var userPrivacySetting: UserPrivacySetting? = null
        /** The country text the server derived for the account; shown while the user picks one. */
        var npcLang: String? = null
    }
}
