package com.dorridor.npc.util

import com.dorridor.npc.api.bean.model.emails.EmailContact
import com.dorridor.npc.db.entity.DBContact

/**
 * Contacts (address book or e-mail contacts) in name order: by their pinyin sort key (made from the
 * name when missing), with names that do not start with a letter ("#") after Z.
 */
object ContactSortUtil {

    private fun key(contact: Any?): String {
        val sort = when (contact) {
            is DBContact -> contact.pinyinSort?.takeIf { it.isNotEmpty() } ?: PinyinUtil.getPinyinSort(contact.alias)
            is EmailContact -> PinyinUtil.getPinyinSort(contact.name ?: contact.address)
            else -> PinyinUtil.getPinyinSort(contact?.toString())
        }
        return if (sort.startsWith("#")) "\uFFFF$sort" else sort.uppercase()
    }

    fun <T> sortContacts(list: List<T>?): MutableList<T> = list.orEmpty().sortedBy { key(it) }.toMutableList()

    fun <T> sortByPinyin(list: List<T>?): MutableList<T> = sortContacts(list)

    fun <T> sortByName(list: List<T>?): MutableList<T> = sortContacts(list)

    fun <T> sort(list: MutableList<T>?): MutableList<T> = sortContacts(list)
}
