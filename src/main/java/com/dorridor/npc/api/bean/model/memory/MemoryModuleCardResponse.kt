/*
 * Bundles the memory section cards into one response, where every section is nullable and starts
 * null. Five sections share MemoryModuleCard and four use their own card types.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryModuleCardResponse(
    var aboutYou: MemoryModuleCard? = null,
    var friends: MemoryModuleCard? = null,
    var calendar: MemoryModuleCard? = null,
    var memos: MemoryModuleCard? = null,
    var chats: MemoryModuleCard? = null,
    var flags: MemoryFlagCard? = null,
    var voteVerifications: MemoryVoteCard? = null,
    var files: MemoryFilesCard? = null,
    var wikis: MemoryWikiCard? = null
)
