/*
 * Describes how a member joins a group: regularly, or temporarily with an expiry. Each entry pairs
 * an expireType, a participantsType (0 for the regular entry, 1 for each temporary one) and an
 * expireValue count. Two getNameResId overloads return the localized label text. One takes an
 * entry. The other takes a raw expireType and expireValue pair and picks singular or plural unit
 * strings by that count.
 */
package com.dorridor.npc.enums

import android.content.Context

import com.dorridor.npc.R

/**
 *描述:参与者成员类型
 */
enum class GroupParticipantsTypeEnum(
    val expireType: Int,
    val participantsType: Int,
    desc: String,
    var expireValue: Int,//添加群成员时的附带的过期时间
) {
    //正常入群
    REGULAR(0, 0, "正常入群", 0),

    /**
     * The three hour entries share one expireType, as do DAY_1, DAYS_3 and DAY_CUSTOM; the unit is
     * told apart by expireType, and the count comes from expireValue.
     */
    HOURS_3(6, 1, "临时入群 3 hours", 3),
    HOURS_6(6, 1, "临时入群 6 hours", 6),
    HOURS_12(6, 1, "临时入群 12 hours", 12),
    DAY_1(5, 1, "临时入群 1 day", 1),
    DAYS_3(5, 1, "临时入群 3 days", 3),
    WEEK_1(4, 1, "临时入群 1 week", 1),
    DAY_CUSTOM(5, 1, "临时入群 day 自定义", 20),
    ;

    /**
     * Renamed for the JVM because the participantsType property already generates a
     * getParticipantsType() getter, and the two signatures would clash.
     */
    @JvmName("participantsTypeOf")
    fun getParticipantsType(): Int = participantsType


    companion object {
        fun getNameResId(context: Context, typeEnum: GroupParticipantsTypeEnum): String {
            // Fixed entries pass literal counts that match their expireValue; only DAY_CUSTOM
            // reads expireValue.
            return when (typeEnum) {
                REGULAR -> {
                    context.getString(R.string.group_join_set_participant_temp_item_regular)
                }

                HOURS_3 -> {
                    context.getString(R.string.group_join_set_participant_temp_item_hours, "3")
                }

                HOURS_6 -> {
                    context.getString(R.string.group_join_set_participant_temp_item_hours, "6")
                }

                HOURS_12 -> {
                    context.getString(R.string.group_join_set_participant_temp_item_hours, "12")
                }

                DAY_1 -> {
                    context.getString(R.string.group_join_set_participant_temp_item_day, "1")
                }

                DAYS_3 -> {
                    context.getString(R.string.group_join_set_participant_temp_item_days, "3")
                }

                WEEK_1 -> {
                    context.getString(R.string.group_join_set_participant_temp_item_week, "1")
                }

                DAY_CUSTOM -> {
                    // With the default of 20 this gives the plural days string with "20"; a value
                    // of 1 or below uses the singular day string.
                    if (typeEnum.expireValue > 1) {
                        context.getString(
                            R.string.group_join_set_participant_temp_item_days,
                            typeEnum.expireValue.toString()
                        )
                    } else {
                        context.getString(
                            R.string.group_join_set_participant_temp_item_day,
                            typeEnum.expireValue.toString()
                        )
                    }
                }

                else -> {
                    // Every entry has its own branch, so this is reached only for an entry with no
                    // branch of its own.
                    context.getString(R.string.group_join_set_participant_temp_item_regular)
                }
            }
        }


        /**
         * Compares expireType with the expireType of REGULAR, HOURS_3, DAY_1 and WEEK_1 in turn.
         * Each unit shows the plural string when the count is above 1 and the singular one
         * otherwise.
         */
        fun getNameResId(context: Context, expireType: Int, expireValue: Int): String {
            if (expireType == REGULAR.expireType) {
                return context.getString(R.string.group_join_set_participant_temp_item_regular)
            } else if (expireType == HOURS_3.expireType) {
                if (expireValue > 1) {
                    return context.getString(
                        R.string.group_join_set_participant_temp_item_hours,
                        expireValue.toString()
                    )
                }
                // A count of 1, 0 or below gets the singular hour text; for example, expireType of
                // HOURS_3 with value 12 gives the hours string with "12".
                return context.getString(
                    R.string.group_join_set_participant_temp_item_hour,
                    expireValue.toString()
                )
            } else if (expireType == DAY_1.expireType) {
                if (expireValue > 1) {
                    return context.getString(
                        R.string.group_join_set_participant_temp_item_days,
                        expireValue.toString()
                    )
                }
                return context.getString(
                    R.string.group_join_set_participant_temp_item_day,
                    expireValue.toString()
                )
            } else if (expireType == WEEK_1.expireType) {
                if (expireValue > 1) {
                    return context.getString(
                        R.string.group_join_set_participant_temp_item_weeks,
                        expireValue.toString()
                    )
                }
                return context.getString(
                    R.string.group_join_set_participant_temp_item_week,
                    expireValue.toString()
                )
            }

            // An expireType matching none of the four yields the regular label, whatever
            // expireValue is.
            return context.getString(R.string.group_join_set_participant_temp_item_regular)
        }
    }


}
