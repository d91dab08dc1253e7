package com.dorridor.npc.enums.switch_

/** Feature modules that this build can hide; each shows unless its switch is off. */
enum class ModuleSwitchEnum(val isShow: Boolean = true) {
    SECURITY_KEY,
    GLOBAL_LOCK,
    PIN,
    THREAD,
    MOMAN,
    TRANSLATE_FOR_OTHERS,
    SET_GROUP_REMARK,
    SET_MY_GROUP_MEMBER_ALIAS,
    SHARE_LIVE_LOCATION,
    SAVE_AS_CONTACT_INFO;

    companion object {
        fun isShow(module: ModuleSwitchEnum): Boolean = module.isShow
    }
}
