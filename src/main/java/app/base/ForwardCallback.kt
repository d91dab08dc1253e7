/*
 * Optional hooks for forward results: created chat, forwarding to sessions, and note forwarding,
 * each doing nothing by default.
 */
package app.base

import com.dorridor.npc.api.bean.resp.ForwardResp
import com.dorridor.npc.api.bean.resp.NoteResp

interface ForwardCallback {
    fun onCreateChatForwardSuccess(data: ForwardResp.DataBean)  {}

    fun onForwardSuccess(sessionIds: List<String>?, id: String?)  {}

    fun onCreateNoteForward(forwardContent: String)  {}

    fun onForwardNote(note: NoteResp.Note, forwardContent: String) {}
}
