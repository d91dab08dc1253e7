/*
 * Handles the response to a vote-pull request. On success it leaves the calling thread and parses
 * each returned vote entry. It updates the matching pending VotePull and copies the entry's state
 * onto every stored message whose vote record has the same data id and an older timestamp.
 * Afterwards it passes the collected message ids to ChatMsgModule on the main thread. The
 * `votePullList` is shared with the caller, and its elements are changed in place.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.api.bean.model.vote.VotePull
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBVoteOption
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isHideLannoRix
import com.dorridor.npc.extension.isVotePull
import com.dorridor.npc.extension.performExecuteTransaction
import io.realm.RealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "ChatMsgModule"

internal class PullVoteListCallback(
    private val votePullList: List<VotePull>,
    val module: ChatMsgModule
) : ApiCallback<JSONListRespBean>() {
    override fun onFailed(e: Throwable) {

    }

    override fun onSuccess(t: JSONListRespBean) {
        // The whole response is processed on the IO dispatcher, and the module is only called back
        // at the end.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.info(TAG, "addVoteInfoRequest :${t.data?.content}")
            // All entries add to this list, but it is read only once, after the loop has finished.
            val listMsgId = ArrayList<String>()
            t.data?.content?.toList()?.forEach { jsonObject ->
                val dataId = checkValue(jsonObject, "id", String::class.java)
                // If a field is missing, its value falls back to zero. So an entry with no
                // timestamp gets 0 and can never count as newer than a stored vote.
                val status = checkValue(jsonObject, "status", Int::class.java)?:0
                val winOptionId = checkValue(jsonObject, "winOptionId", Int::class.java)?:0
                val optionUpdateTime = checkValue(jsonObject, "timestamp", Long::class.java)?:0L
                val nextRequestTime = checkValue(jsonObject, "nextRequestTime", Long::class.java)?:0L
                val totalCount = checkValue(jsonObject, "totalCount", Int::class.java)?:0
                val votersToVote = ArrayList<String>()
                val votersToVoteArray = jsonObject.optJSONArray("votersToVote")
                if (votersToVoteArray != null) {
                    // If a read fails part way through, the voters already added are kept and the
                    // entry is still applied.
                    try {
                        for (vi in 0 until votersToVoteArray.length()) {
                            val optVote = votersToVoteArray.optString(vi)
                            votersToVote.add(optVote)
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, "requestPullVoteList votersToVoteArray error: ${e.message}")
                    }
                }
                val optionInfo = ArrayList<DBVoteOption>()
                val votersOpts = jsonObject.optJSONArray("options")
                if (votersOpts != null) {
                    // If one option fails to build, the rest are dropped, but the options built
                    // before it still go to the messages.
                    try {
                        for (vi in 0 until votersOpts.length()) {
                            val optVote = votersOpts.optJSONObject(vi)
                            optionInfo.add(DBVoteOption(optVote))
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, "requestPullVoteList options error: ${e.message}")
                    }
                }
                // An entry whose id matches no requested VotePull is skipped completely, so its
                // messages are not touched.
                val firstOrNull = votePullList.toList().firstOrNull {
                    it.dataId == dataId
                }
                if (firstOrNull != null) {
                    val response = firstOrNull as? VotePull
                    // The matched VotePull object is changed in place: it takes the server's next
                    // request time and has its start time reset to 0.
                    response?.nextRequestTime = nextRequestTime
                    response?.startRequestTime=0
                    // A Realm instance is opened for each entry, and `use` closes it again.
                    getRealmInstance()?.use { realm ->
                        val mstList = realm.query(DBMessage::class.java, false)
                            .equalTo("voteVrf.dataId", dataId).findAll()
                        try {
                            // Only messages whose stored vote is older than the response get updated
                            val outdatedList = mstList?.filter {
                                // Example: a response timestamp of 200 updates a stored value of
                                // 150 but not one of 200. A stored vote with no time counts as 0,
                                // so any positive timestamp updates it.
                                optionUpdateTime > it.voteVrf?.optionUpdateTime ?: 0L
                            }
                            // All the messages for one entry are written in a single transaction.
                            // The `isValid` check skips objects that are no longer usable.
                            realm.performExecuteTransaction { realm ->
                                outdatedList?.forEach { message ->
                                    if (message.isValid) {
                                        message.voteVrf?.winOptionId = winOptionId
                                        message.voteVrf?.nextRequestTime = nextRequestTime
                                        message.voteVrf?.optionUpdateTime = optionUpdateTime
                                        message.voteVrf?.status = status
                                        // Options are replaced, not merged: a fresh list is filled
                                        // with the parsed options.
                                        message.voteVrf?.optionInfo = RealmList()
                                        message.voteVrf?.optionInfo?.addAll(optionInfo)
                                        message.voteVrf?.totalCount = totalCount
                                        // Voters are cleared even when the response lists none, so
                                        // stale voters never remain.
                                        message.voteVrf?.votersToVote = RealmList()
                                        if (votersToVote.isNotEmpty()) {
                                            message.voteVrf?.votersToVote?.addAll(votersToVote)
                                        }
                                        // Only these messages go into the id list. A message with
                                        // no id adds an empty string.
                                        if (isHideLannoRix(message.voteVrf) || !isVotePull(message)) {
                                            listMsgId.add(message.msgId ?: "")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failure is only logged, and the loop moves on to the next entry.
                            Logger.error(TAG, "requestPullVoteList mstList error: ${e.message}")
                        }
                    }
                }
            }
            Logger.info(TAG, "addVoteInfoRequest addOrUpdateMessage")
            // The module is called exactly once, even when the list is empty.
            CoroutineScope(Dispatchers.Main).launch {
                module.removeVoteInfoRequestList(listMsgId)
            }
        }
    }
}
