/*
 * Defines contact-list sort orders, each with an integer code and a string resource for its
 * display name. The companion turns a stored code string back into an order.
 */
package com.dorridor.npc.ui.contacts.constant

import androidx.annotation.StringRes
import com.dorridor.npc.R

enum class ContactSortTypeEnum(val typeCode:Int ,@StringRes val nameResId:Int,val remark:String) {
    PRIORITY_LAST_SEEN(0,R.string.contacts_by_last_seen,"最近上线"),
    RECENTLY_ADDED(1,R.string.contacts_recently_added, "最近添加"),
    RECENTLY_USED(2,R.string.contacts_recently_used, "最近联系"),
    NAME    (3, R.string.contacts_name, "名称"),
    NONE_SORT    (4, R.string.contacts_by_last_seen, "不排序"),
    GROUP_MEMBER    (5, R.string.contacts_by_last_seen, "按群成员排序");

    companion object {
        /**
         * Example: "3" gives NAME, while null, non-numeric text such as "abc" or an unknown code
         * like "9" all give PRIORITY_LAST_SEEN.
         */
        fun getContactSortTypeEnum(sortType:String?):ContactSortTypeEnum{
            sortType ?: return PRIORITY_LAST_SEEN
            // A failed parse, including blank text, becomes PRIORITY_LAST_SEEN's code, so the when
            // below picks that order.
            val sortTypeCode=try {
                sortType.toInt()
            }catch (e:Exception){
                PRIORITY_LAST_SEEN.typeCode
            }
            return when(sortTypeCode){
                PRIORITY_LAST_SEEN.typeCode         ->{ PRIORITY_LAST_SEEN}
                RECENTLY_ADDED.typeCode     ->{ RECENTLY_ADDED}
                RECENTLY_USED.typeCode     ->{ RECENTLY_USED}
                NAME.typeCode      ->{ NAME}
                NONE_SORT.typeCode ->{ NONE_SORT}
                GROUP_MEMBER.typeCode->{ GROUP_MEMBER}
                else                        ->{ PRIORITY_LAST_SEEN}
            }
        }
    }
}
