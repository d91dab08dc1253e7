/*
 * Holds one AI column task record as a mutable data class: identifiers, the task prompt,
 * timestamps, a delete flag, repeat settings and an optional AlertBean schedule.
 */
package com.dorridor.npc.entity.assistant

import com.dorridor.npc.api.bean.req.AlertBean

/**
 * Every property has a default, so an instance can be built with no arguments; repeatType and
 * repeatInterval start at 0, the rest at null.
 */
data class AiColumnTaskInfo(
    /**
     * 主键
     */
    var dataId: String? = null,
    /**
     * 任务id
     */
    var id: String? = null,

    /**
     * 企业代码
     */
    var orgId: String? = null,
    /**
     * 专栏ID
     */
    var columnId: String? = null,
    /**
     * 任务提示词
     */
    var taskPrompt: String? = null,
    /**
     * 创建人
     */
    var createBy: String? = null,
    /**
     * 是否标记删除
     */
    var deleteFlag: Int? = null,
    /**
     * 开始时间
     */
    var startTime: Long? = null,
    /**
     * 修改时间
     */
    var updateTime: Long? = null,
    /**
     * 创建时间
     */
    var createTime: Long? = null,

    /**
     * 重复类型
     */
    var repeatType: Int? = 0,

    /**
     * 重复间隔
     */
    var repeatInterval: Int? = 0,

    /**
     * 重复结束时间
     */
    var repeatEndTime: Long? = null,

    var schedule: AlertBean? = null,
)
