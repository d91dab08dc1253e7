// A quoted message prepared for the chat history preview; fromFollowUps marks one opened from a
// follow-up.
package com.dorridor.npc.ui.ai.detail

class TextSanitizer : MessageInfo() {
    var fromFollowUps: Boolean = false
}
