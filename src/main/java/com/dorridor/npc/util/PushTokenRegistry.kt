package com.dorridor.npc.util

/** Push token, captcha and biometric token requests: one object, ApiRequestUtil, under the name some callers use. */
typealias PushTokenRegistry = ApiRequestUtil
