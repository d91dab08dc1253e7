/*
 * Holds the startup settings for a call SDK: app and RTM tokens, channel, user, and video, group
 * and speaker flags that default to off.
 */
package com.dorridor.npc.voip.sdk

data class VoipSDKInitConfig(
    val appId:String,
    val token:String,
    val rtmToken:String,
    val channelName:String,
    val loginUserId:String,
    val isOpenVideo: Boolean = false,
    val isGroup: Boolean = false,
    val isOpenSpeaker: Boolean = false
)
