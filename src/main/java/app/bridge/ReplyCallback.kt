/*
 * Declares eight abstract callbacks with no defaults; the three text callbacks accept null
 * strings, and onForward takes replyHeader first.
 */
package app.bridge

interface ReplyCallback {

    fun onBack()

    fun onForward(replyHeader: String?, content: String?, subject: String?)

    fun onReply(content: String?, replyHeader: String?, replyContent: String?)

    fun onReplyAll(content: String?, replyHeader: String?, replyContent: String?)

    fun onSend()

    fun onSave()

    fun onDiscard()

    fun onAttach()

}
