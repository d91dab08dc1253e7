package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.NoteShareOthers

/**
 *<pre>
 * @title: 获取朋友列表返回实体
 *</pre>
 */

data class SparkSharUserResp(
	var shareCount: Int,
	var isNext: Int,
	var shareUsers: List<NoteShareOthers>,
	var deletedShareUsers: List<NoteShareOthers>,
)
