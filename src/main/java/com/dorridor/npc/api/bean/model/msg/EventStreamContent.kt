/*
 * Carries one streamed reply event: its sequence number, status, and paired incremental and
 * cumulative text and reasoning, plus mentions and cumulative references.
 */
package com.dorridor.npc.api.bean.model.msg

/**
 * Every property has a default, so an empty instance needs no arguments.
 */
data class EventStreamContent(
  var sequence: Int = 0,
  var momanReplyStatus: MomanReplyStatus? = null,
  /** 增量文本内容 */
  var segmentContent: String? = null,
  /** 全量文本内容 */
  var allSegmentContent: String? = null,
  /** 增量推理过程 */
  var segmentThinking: String? = null,
  /** 全量推理过程 */
  var allSegmentThinking: String? = null,
  /** @内容 */
  var mentions: List<MentionUser>? = null,
  /** 全量引用内容 */
  var allSegmentReferenceSources: List<SegmentReferenceSource>? = null,
)
