package com.dorridor.npc.util

import com.dorridor.npc.db.entity.DBContact

/**
 * Contacts in name order: by their pinyin sort key (made from the alias when missing), with names
 * that do not start with a letter ("#") after Z.
 */
object ContactSortUtil {

    private fun key(contact: DBContact): String {
        val sort = contact.pinyinSort?.takeIf { it.isNotEmpty() } ?: PinyinUtil.getPinyinSort(contact.alias)
        return if (sort.startsWith("#")) "\uFFFF$sort" else sort.uppercase()
    }

    fun sortContacts(list: List<DBContact>?): MutableList<DBContact> =
        list.orEmpty().sortedWith(compareBy({ key(it) }, { it.alias ?: "" })).toMutableList()

    fun sortByPinyin(list: List<DBContact>?): MutableList<DBContact> = sortContacts(list)

    fun sortByName(list: List<DBContact>?): MutableList<DBContact> = sortContacts(list)

    fun sort(list: MutableList<DBContact>?): MutableList<DBContact> = sortContacts(list)
}
