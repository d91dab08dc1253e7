package com.dorridor.npc.util

/** The group member list answer: one class, GroupUserListCallback, under the name ApiRequestUtil uses. */
typealias GroupMembersCallback = GroupUserListCallback
