/*
 * Bundles the verification list's filter and display state into one mutable value: the tab, the
 * loaded count, the list position, the time range, sender, session and reviewer lists, the search
 * text and the review state.
 */
package com.dorridor.npc.im.verification.constants

import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBSession

/**
 * Every field is nullable and defaults to null, so a caller can build an instance with only the
 * parts it knows; as a data class it also gets value equality and copy.
 */
data class VerifyCacheFilterValue(
    var mCurrentTab:        Int?                                    = null,   //待审核、通过、拒绝
    var mCurrentLoadCount:  Int?                                    = null,   //当前加载的条数
    var mCurrentShowPosition:  Int?                                    = null,   //列表停留位置
    var mWaitingType:       VerificationFilterWaitingEnum?          = null,   //待审核类型
    var mStartTime:         Long?                                   = null,   //开始时间
    var mEndTime:           Long?                                   = null,   //结束时间
    var mSenderList:        List<DBContact>?                        = null,   //发送人列表
    var mSessionList:       List<DBSession>?                        = null,   //频道列表
    var mVerifyUserList:    List<DBContact>?                        = null,   //审查列表
    var mSearchKey:         String?                                 = null,   //搜索框内容
    var mSelectState:       VerificationStateEnum?                  = null,   //审核状态
)
