/*
 * Wraps a map from string keys to lists of FriendsResp.
 */
package com.dorridor.npc.api.bean.resp

data class FriendsRespCalendar(var data:HashMap<String,List<FriendsResp>>)
