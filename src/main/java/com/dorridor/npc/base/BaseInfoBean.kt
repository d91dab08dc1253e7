package com.dorridor.npc.base

/** Base of response models that carry an optional info payload. */
open class BaseInfoBean<T> : BaseBean() {
    var info: T? = null
}
