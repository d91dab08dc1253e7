package com.dorridor.npc.util

/** The file error toasts of messages: one object, ToastUtils, under the name some callers use. */
typealias FileErrorChecker = ToastUtils
