/*
 * Spark statuses with codes 0, 1 and 2, each tied to a string resource; getName turns a status
 * code into its localized label.
 */
package com.dorridor.npc.enums

import android.content.Context

import com.dorridor.npc.R

/**
 * Spark状态说明
 */
// 0：草稿；1：进行中；2：已完成
enum class SparkStatusEnum(val typeCode: Int, val strDescribe: Int, val explain: String) {
    DRAFTS(0, R.string.sparkc_status_drafts, "Drafts"),

    IN_PROGRESS(1, R.string.sparkc_status_in_progress,"In Progress"),

    COMPLETED(2, R.string.sparkc_status_completed,"Completed");

    companion object {
        /**
         * Compares status with each typeCode in turn and reads the matching label through the
         * given Context; null or any other code, such as 5, falls back to the Drafts label.
         */
        fun getName(status: Int?,context: Context): String {
            return if (status == DRAFTS.typeCode) {
                context.getString(DRAFTS.strDescribe)
            } else if (status == IN_PROGRESS.typeCode) {
                context.getString(IN_PROGRESS.strDescribe)
            } else if (status == COMPLETED.typeCode) {
                context.getString(COMPLETED.strDescribe)
            } else {
                context.getString(DRAFTS.strDescribe)
            }
        }
    }


}
