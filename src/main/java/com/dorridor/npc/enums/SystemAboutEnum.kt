/*
 * Default status names, each paired with a string resource for its label.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 系统默认关于状态
 */
enum class SystemAboutEnum(val aboutName: String, val resId: Int) {
    SystemAboutEnum_Online("Online", R.string.status_online), SystemAboutEnum_Meeting("Meeting", R.string.status_meeting), SystemAboutEnum_Working("Working",  R.string.status_working), SystemAboutEnum_Busy("Busy", R.string.status_busy), SystemAboutEnum_Sleeping("Sleeping", R.string.status_sleeping);

    companion object {
        /**
         * Reads neither the constants nor their resId and returns aboutName as passed, so null
         * stays null and "Busy" stays "Busy".
         */
        fun getContent(aboutName: String?): String? {
            // 直接返回传入的名称
            return aboutName
        }
    }
}
