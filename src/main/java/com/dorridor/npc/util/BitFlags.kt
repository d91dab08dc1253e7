package com.dorridor.npc.util

/** Flags kept as bits of a Long: each call returns the new value. */
object BitFlags {
    fun hasFlag(value: Long, flag: Long): Boolean = (value and flag) == flag && flag != 0L
    fun addFlag(value: Long, flag: Long): Long = value or flag
    fun setFlag(value: Long, flag: Long): Long = addFlag(value, flag)
    fun removeFlag(value: Long, flag: Long): Long = value and flag.inv()
    fun clearFlag(value: Long, flag: Long): Long = removeFlag(value, flag)
}
