package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.BaseBean

/**
 * Data类型为String的专用类，方便使用
 */
class StringDataBean(data: String = "") : BaseBean()
