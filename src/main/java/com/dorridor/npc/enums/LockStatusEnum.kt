/*
 * Lists lock states, from unlocked and open to disturbance, through standby, to locked with do not
 * disturb.
 */
package com.dorridor.npc.enums

enum class LockStatusEnum(val statusCode: Int, val desc: String) {
    UNLOCK(0,"开门-可打扰"),
    STANDBY(1, "standby"),
    LOCK(2, "关门-免打扰")
}
