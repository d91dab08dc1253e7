/*
 * One page of MultipleKeepDetailContent items plus paging flags and totals.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.BaseInfoBean
import java.io.Serializable

data class KeepDetailResp(
    var content: List<MultipleKeepDetailContent>?,
    var first: Boolean,
    var last: Boolean,
    var pageNum: Int,
    var pageSize: Int,
    var totalElements: Int,
    var totalPages: Int
) : BaseInfoBean<Any>(), Serializable {

    /**
     * Overrides the generated data-class text, so logging an instance prints nothing.
     */
    override fun toString(): String {
        return ""
    }
}
