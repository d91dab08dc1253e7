/*
 * Carries one poll's message id, topic, options and vote counts as a mutable value.
 */
package com.dorridor.npc.api.bean.resp

data class PollSummary(
    var msgId: String?,
    var optionList: List<Option>?,
    var topic: String?,
    var topicCreateBy: String?,
    var voteTopicStatus: Int,
    var voteMaxCount: Int,
    var isMultipleAnswer: Int,
    var polledCount: Int
)
