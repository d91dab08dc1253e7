/*
 * Builds a room's display fields from a JSON object, keeping the defaults when the object is null.
 * Opt lookups turn missing keys into empty strings or zero instead of failing. Avatars come either
 * from the channel icon or from the avatars array.
 */
package com.dorridor.npc.api.bean.model.flags

import com.dorridor.npc.enums.msg.ChannelTypeEnum

import org.json.JSONObject

class FollowUpsRoomInfo() {
    var id: String? = null
    var name: String? = null
    var type = 0                        //频道类型（0：单聊，1：群聊，2：讨论组，3：客户群）
    var channelType = 0                 //消息所属频道类型（0-本端,1-微信端,2-会议通知）
    var channelIconUrl: String? = null  //频道头像
    var link: String? = null
    var avatars: MutableList<String>? = null
    constructor(obj: JSONObject?): this() {
        if (obj != null) {
            id = obj.optString("id")
            name = obj.optString("name")
            type = obj.optInt("type")
            channelType = obj.optInt("channelType")
            channelIconUrl = obj.optString("channelIconUrl")
            link = obj.optString("link")
            // On a third channel, a non-empty icon becomes the only avatar, and the avatars array
            // is skipped.
            if (ChannelTypeEnum.isThirdChannel(channelType)) {
                val iconUrl = channelIconUrl
                if (iconUrl != null && iconUrl.isNotEmpty()) {
                    avatars = mutableListOf<String>()
                    avatars?.add(iconUrl)
                    return
                }
            }

            // An absent key leaves avatars null; empty entries are dropped, so the list can end up
            // empty.
            obj.optJSONArray("avatars")?.let { arr ->
                avatars = mutableListOf<String>()
                for(index in 0 until arr.length()) {
                    arr.optString(index)?.let { iconUrl ->
                        if (iconUrl.isNotEmpty()) {
                            avatars?.add(iconUrl)
                        }
                    }
                }
            }
        }
    }
}
