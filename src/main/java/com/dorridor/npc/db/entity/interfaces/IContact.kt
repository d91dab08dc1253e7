package com.dorridor.npc.db.entity.interfaces

import com.dorridor.npc.db.entity.base.IBaseCompositeKey

/** A contact as the contact lists show it (DBContact implements it). */
interface IContact : IBaseCompositeKey {
    var channelType: Int
    var alias: String?
    var avatar: String?
    var avatarThumbnail: String?
    var name: String?
    var type: Int
    var headImgGif: String?
    var subTaskType: Int
    var isUnRegistered: Int
    var preferredName: String?
    var systemType: Int
}
