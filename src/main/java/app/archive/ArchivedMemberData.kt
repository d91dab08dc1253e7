/*
 * Holds a member's profile, leave time, team lists and a list of transfer records, each with its
 * own profile snapshot. Both classes are Serializable so the whole object graph can be passed as
 * one value, and both choose an avatar URL the same way.
 */
package app.archive

import com.dorridor.npc.extension.orStr
import java.io.Serializable

data class ArchivedMemberData(
    var id: String? = null,
    var fullName: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var preferredName: String? = null,
    var headImgUrl: String? = null,
    var headImgThumbnailUrl: String? = null,
    var title: String? = null,
    var titlePinYin: String? = null,
    var phoneNumber: String? = null,
    var email: String? = null,
    var leaveTime: Long = 0,
    var teamIds: List<String>? = null,
    var teamNames: List<String>? = null,
    var extendUserIds: List<String>? = null,
    var transfers: List<Transfer>? = null
) : Serializable {
    /**
     * Each transfer carries its own createTime and profile fields, separate from the outer
     * member's values.
     */
    data class Transfer(
        var id: String? = null,
        var fullName: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var preferredName: String? = null,
        var headImgUrl: String? = null,
        var headImgThumbnailUrl: String? = null,
        var title: String? = null,
        var teamIds: List<String>? = null,
        var teamNames: List<String>? = null,
        var createTime: Long = 0,
    ) : Serializable {
        /**
         * When isOriginalImg is true, the full-size URL comes first and the thumbnail goes to
         * orStr as the alternative; when false, the order is reversed. orEmpty turns a null result
         * into an empty string.
         */
        fun getShowHead(isOriginalImg: Boolean = false): String {
            return if (isOriginalImg) {
                headImgUrl.orStr(headImgThumbnailUrl).orEmpty()
            } else headImgThumbnailUrl.orStr(headImgUrl).orEmpty()
        }
    }

    /**
     * Uses the same selection as Transfer.getShowHead, but on the member's own URLs; the default
     * argument gives the thumbnail-first order.
     */
    fun getShowHead(isOriginalImg: Boolean = false): String {
        return if (isOriginalImg) {
            headImgUrl.orStr(headImgThumbnailUrl).orEmpty()
        } else headImgThumbnailUrl.orStr(headImgUrl).orEmpty()
    }
}
