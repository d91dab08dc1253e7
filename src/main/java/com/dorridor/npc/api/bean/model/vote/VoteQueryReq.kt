package com.dorridor.npc.api.bean.model.vote

data class VoteQueryReq(
    var tab: Int? = null,

    var subTab: Int? = null,

    var filter: VoteQueryFilter? = null,

    var pageCursor: String? = null,

    var pageSize: Int = 20,//Number of items per page

    var query: String? = null,

    var ver: String = "20250609",
){
    fun isEmptyFilter():Boolean{
        return (filter == null && query.isNullOrEmpty())
                || (filter?.startTime ?: 0L == 0L &&
                    filter?.endTime ?: 0L == 0L &&
                    filter?.initiateBy.isNullOrEmpty() &&
                    filter?.sharedInRoomIdInfos.isNullOrEmpty() &&
                    filter?.verifiedBy.isNullOrEmpty() &&
                    (filter?.state ?: 0) == 0 &&
                    query.isNullOrEmpty()
                    )
    }
}
