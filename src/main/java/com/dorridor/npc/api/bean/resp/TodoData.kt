package com.dorridor.npc.api.bean.resp

data class TodoData(
    var shared: List<TodoInfoBean> = arrayListOf(),
    var today: List<TodoInfoBean> = arrayListOf()
)
