package com.dorridor.npc.extension

import android.app.Activity
import android.content.Context
import android.graphics.Point
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.secret.DBSecretRoom
import com.google.gson.Gson
import io.realm.Realm

/*
 * Property forms of functions of the other Ex files, under the names their callers read.
 */

val currentActivity: Activity?
    get() = getCurrentActivity()

val realmInstance: Realm?
    get() = getRealmInstance()

val backgroundDir: String
    get() = getBackgroundDir()

val tmpCacheDir: String
    get() = getTmpCacheDir()

val Context.realPoint: Point
    get() = getRealPoint()

@get:JvmName("sGsonValue")
val SGson: Gson
    get() = sGson

fun getSGson(): Gson = sGson

val DBContact?.showName: String
    get() = getShowName()

val DBMessage?.viewName: String?
    get() = getViewName()

val DBMessage?.viewHead: String?
    get() = getViewHead()

val DBSecretRoom?.contactId: String?
    get() = getContactId()
