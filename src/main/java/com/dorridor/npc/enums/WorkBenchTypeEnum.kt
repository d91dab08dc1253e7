/*
 * Lists three workbench sources, each with a mutable integer typeCode and an unstored label.
 */
package com.dorridor.npc.enums

enum class WorkBenchTypeEnum(var typeCode: Int, desc: String) {
  WorkBench_TYPE_CURRENT_CHAT(0, "From Current Chat"),
  WorkBench_TYPE_RELATED_CHAT(1, "From Related Chats"),
  WorkBench_TYPE_PRIVATE_TODO(2, "Private To-dos")
}
