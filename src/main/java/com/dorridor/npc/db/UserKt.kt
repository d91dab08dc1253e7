/*
 * Adds a search matcher to User, exposed to Java callers through the class name UserKt.
 */
@file:JvmName("UserKt")

package com.dorridor.npc.db

import com.dorridor.npc.extension.containsPinyin
import com.dorridor.npc.extension.containsPinyinFirst
import com.dorridor.npc.extension.containsWordsChars

/**
 * Checks name, then fullName, then cellphone, and returns true at the first match. Null fields are
 * skipped, and false comes back when none match. Name and fullName are each tried as plain text,
 * as full pinyin and as pinyin initials.
 */
fun User.search(searchKey :String,ignoreCase: Boolean = true) : Boolean{
    name?.also {
        if(it.containsWordsChars(searchKey,ignoreCase)){
            return true
        }
        if(it.containsPinyin(searchKey,ignoreCase)){
            return true
        }
        if(it.containsPinyinFirst(searchKey,ignoreCase)){
            return true
        }
    }
    fullName?.also {
        if(it.containsWordsChars(searchKey,ignoreCase)){
            return true
        }
        if(it.containsPinyin(searchKey,ignoreCase)){
            return true
        }
        if(it.containsPinyinFirst(searchKey,ignoreCase)){
            return true
        }
    }
    cellphone?.also {
        // Cellphone is tried only through containsPinyin, with an extra false argument.
        if(it.containsPinyin(searchKey,ignoreCase,false)){
            return true
        }
    }
    return false
}
