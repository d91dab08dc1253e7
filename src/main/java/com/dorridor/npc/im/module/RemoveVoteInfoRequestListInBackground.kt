/*
 * Suspending ChatMsgModule extension that hands the message-id list to removeVoteInfoRequestList.
 */
package com.dorridor.npc.im.module

suspend fun ChatMsgModule.removeVoteInfoRequestListInBackground(
    removeVoteMsgIdList: List<String>
) {
    removeVoteInfoRequestList(removeVoteMsgIdList)
}
