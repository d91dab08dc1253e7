/*
 * Describes one selectable region by English and Chinese names, country code and dialing code.
 * name and words follow the app language: under Simplified Chinese words is the Pinyin of the
 * Chinese name, otherwise the English name. getFirstWord takes its first character as an index
 * letter. The companion decides when to fall back to a default US entry.
 */
package com.dorridor.npc.entity

import app.language.LanguageUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.enums.LanguageEnum
import com.dorridor.npc.extension.isProd
import com.dorridor.npc.extension.isUatChannel
import com.drake.brv.item.ItemPosition
import pansong291.simplepinyin.Pinyin

class RegionCodeBean(val en: String,
                     val cn: String,
                     val country: String,
                     val code: String) :
    ItemPosition {

    companion object {
        /**
         * True for a null or empty code, and in prod or UAT builds also for CN in any case, such
         * as "cn".
         */
        fun isGetDefaultRegionCode(countryCode: String?): Boolean {
            return countryCode.isNullOrEmpty() ||
                    ((isProd() || isUatChannel()) && countryCode.equals("CN", ignoreCase = true))
        }

        /**
         * Built anew on each read, with the English name taken from the app's string resources.
         */
        val defaultRegionCodeBean
            get() =
                RegionCodeBean(
                    App.getContext().getString(R.string.login_region_default_us),
                    "美国",
                    "US",
                    "+1")
    }

    val name
        get() =
            when (LanguageUtils.getLanguageId(App.getContext())) {
                LanguageEnum.ZH_CN.id -> {
                    cn
                }
                else -> {
                    en
                }
            }

    val words: String
        get() =
            when (LanguageUtils.getLanguageId(App.getContext())) {
                LanguageEnum.ZH_CN.id -> {
                    Pinyin.toPinyin(cn, "", -1)!!
                }
                else -> {
                    en
                }
            }

    override var itemPosition: Int = 0

    fun getFirstWord(): String {
        val words = this.words
        // A one-character string is returned whole, and an empty one makes substring throw.
        return  if(words.length==1) words else words.substring(0,1)
    }


}
