/*
 * Carries one message record as a plain data class that Java serialization can write and read.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable
import java.util.HashMap

/**
 * Every field is non-null and has no default; serializing succeeds only if the ExtendX value is
 * itself serializable.
 */
data class FriendsSourceMsg (
    var applications: HashMap<String, String>,
    var createBy: String,
    var createTime: Long,
    var dataId: String,
    var deviceType: Int,
    var extend: ExtendX,
    var fullName: String,
    var id: String,
    var msgType: Int,
    var notifyType: Int,
    var openFlag: Int,
    var receiverId: String,
    var relatedId: String,
    var status: Int,
    var taskType: Int,
    var timezone: String
): Serializable
