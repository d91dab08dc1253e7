/*
 * Holds one mention record in a mutable data class whose constructor parameters all have defaults,
 * so an instance can be created with no arguments and filled in later.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.SetSecurityTypeEnum

/**
 * Every property except securityKeyFlag is nullable and starts as null; securityKeyFlag starts at
 * the type code of SetSecurityTypeEnum.NONE. Generated equals, hashCode and copy cover all of
 * these properties, including referList.
 */
data class MentionInfo(
    var appSrcMsg: Boolean? = null,
    var securityKeyFlag: Int = SetSecurityTypeEnum.NONE.typeCode,
    var content: String? = null,

  var createBy: String? = null,
  var createTime: Long? = null,
  var mentionsGroupTime: String? = null,
  var updateTime: Long? = null,

  var deviceType: Int? = null,
  var fullName: String? = null,
  var headImgUrl: String? = null,
  var id: String? = null,
  var isReplySuggest: Int? = null,
  var msgType: Int? = null,
  var notifyType: Int? = null,
  var openFlag: Int? = null,
  var receiverId: String? = null,
  var status: Int? = null,
  var taskType: Int? = null,
  var timezone: String? = null,

  var referList: List<ContentBean.ReferUser>? = null,
)
