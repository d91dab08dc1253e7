/*
 * Describes one option: its number, vote count, description and selected users.
 */
package com.dorridor.npc.api.bean.resp

data class Option(
    var optionNumber: Int,
    var optionVotedCount: Int,
    var optionDesc: String?,
    var selectedUserInfos: List<SelectedUserInfo>?,
    var isMore: Boolean)
