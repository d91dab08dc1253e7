package com.dorridor.npc.base

import android.app.Application

/** Base of the Application class. */
open class BaseApp : Application()
