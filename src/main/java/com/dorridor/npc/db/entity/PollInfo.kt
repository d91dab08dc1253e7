/*
 * Embedded Realm record of a message poll, filled from JSON. Scalar flags and counts are read
 * first, then the user's own vote ids, from which isVotedByMe is derived, and last the options,
 * whose vote counts set maxSelectCount.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class PollInfo() : RealmObject() {
    var voteTopic: String? = null // 投票主题
    var isMultipleAnswer: Boolean = false // 是否多选
    var voteEnded: Boolean = false // 投票结束
    var versionTime: Long = 0L // 消息的投票内容已发生变化的时间
    var polledCount: Int = 0 // 已投票人数
    var myVoteOptionIds: RealmList<String> = RealmList() // 我的投票 选项id
    var optionList: RealmList<PollOption> = RealmList() // 投票选项
    var maxSelectCount: Int = 0 // 最多的选项投票人数
    var isVotedByMe: Boolean = false // 自己是否投过票

    /**
     * A null object keeps all defaults, so isVotedByMe stays false and both lists stay empty.
     */
    constructor(obj: JSONObject?) : this() {
        if (obj == null) return
        initWithValue(obj)
    }

    private fun initWithValue(obj: JSONObject?) {
        if (obj == null) return
        voteTopic = obj.checkValue("topic") as String?
        isMultipleAnswer = (obj.checkValue("isMultipleAnswer", Int::class.java) ?: 0) == 1
        voteEnded = (obj.checkValue("voteTopicStatus", Int::class.java) ?: 0) == 1
        versionTime = obj.checkValue("versionTime", Long::class.java) ?: 0L
        polledCount = obj.checkValue("polledCount", Int::class.java) ?: 0

        val myVoteOptionIdsJsonArray = obj.optJSONArray("myVoteOptionIds")
        if (myVoteOptionIdsJsonArray != null) {
            for (i in 0 until myVoteOptionIdsJsonArray.length()) {
                myVoteOptionIds.add(myVoteOptionIdsJsonArray.optString(i))
            }
        }
        // Must follow the loop above, since it depends on the ids that loop just added.
        isVotedByMe = myVoteOptionIds.isNotEmpty()

        val optionListJsonArray = obj.optJSONArray("optionList")
        if (optionListJsonArray != null) {
            for (i in 0 until optionListJsonArray.length()) {
                val option = PollOption(optionListJsonArray.optJSONObject(i))
                optionList.add(option)

                // Running maximum starting from 0: counts 3, 7 and 5 give 7, and no options leave
                // 0.
                if (option.optionVotedCount > maxSelectCount) {
                    maxSelectCount = option.optionVotedCount
                }
            }
        }
    }
}
