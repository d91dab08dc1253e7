package com.dorridor.npc.im.smart_reply

/**
 * A page with smart reply (pull up over the input to draft a reply): whether a reply is being
 * drafted, and the pull's events.
 */
interface SmartReplyDelegate {
    fun isInSmartReply(): Boolean

    fun onSmartReplyDragging()

    fun onFooterHided()
}
