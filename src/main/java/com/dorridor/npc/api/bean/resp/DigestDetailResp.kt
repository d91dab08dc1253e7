/*
 * Holds one digest's detail as a data class whose properties are all mutable and non-null,
 * including emoji counts and image addresses.
 */
package com.dorridor.npc.api.bean.resp

data class DigestDetailResp(
    var body: String,
    var createTime: String,
    var emojiInfos: List<EmojiInfos>,
    var id: String,
    var sourceName: String,
    var images: List<String>,
    var readCount: Int,
    var digestType: Int,
    var shared: String,
    var createBy: String,
    var text: String,
    var title: String,
    var updateTime: String
)
