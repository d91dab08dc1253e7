/*
 * Describes the bot kinds by server code, with a display name resource, a pinyin label and a JSON
 * list of per-character pinyin. The companion looks entries up by code, returning either the
 * pinyin, the enum or the localized name, and offers is-checks that treat null as false. Most
 * lookups scan values() in declaration order.
 */
package com.dorridor.npc.enums.msg

import android.content.Context
import com.dorridor.npc.R

/**
 * MOMAN类型
 * @param typeCode 类型
 * @param typeStr 字符串
 * @param desc 描述
 */
enum class MomanTypeEnum(
    val typeCode: Int,
    val typeStr: Int,
    val pinyin: String,
    val namePinyinWordJson: String,
    desc: String
) {
    BOT_FAQ(4, R.string.bot_faq, "Help Bot", """[{"name":"机","pinyin":"JI"},{"name":"器","pinyin":"QI"},{"name":"人","pinyin":"REN"}]""","Help Bot"),
    MOMAN(5, R.string.app_name, "Moman", "[]", "机器人NPC"),
    SOCRATES(6, R.string.chat_socrates_name, "Socrates", "[]","苏格拉底"),
    ASSISTANT(7, R.string.ai_assistant_name, "AI ASSISTANT", "[]","AI助手");

    /**
     * The typeCode property already makes a JVM getter named getTypeCode, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode

    companion object{
        /**
         * 通过type获取字符串
         *
         * @param typeCode
         * @param defaultName
         * @return
         */
        fun getMomanTypeEnumByPinyin(typeCode: Int?, defaultName: String?): String? {
            // The pinyin is returned when the code matches; a null or unknown code gives
            // defaultName, e.g. 5 gives "Moman" and 9 gives defaultName.
            return typeCode?.let{
                MomanTypeEnum.values().find {
                    it.typeCode == typeCode
                }?.pinyin
            }?:defaultName
        }

        /**
         * 通过typeCode获取枚举值
         *
         * @param typeCode
         * @return
         */
        fun getMomanTypeEnumByTypeCode(typeCode: Int?): MomanTypeEnum? {
            return typeCode?.let{
                MomanTypeEnum.values().find {
                    it.typeCode == typeCode
                }
            }
        }

        /**
         * 通过typeCode获取字符串
         *
         * @param context
         * @param typeCode
         * @return
         */
        fun getMomanTypeEnumByTypeStr(context: Context, typeCode: Int?): String? {
            // A null or unknown code gives null without calling getString.
            return typeCode?.let {
                MomanTypeEnum.values().find {
                    it.typeCode == typeCode
                }?.typeStr
            }?.run {
                context.getString(this)
            }
        }

        /**
         * 获取支持的MOMAN服务列表。
         *
         * @return 返回一个过滤后的MomanTypeEnum列表，排除BOT_FAQ服务。
         */
        fun getSupportedMomanTypeList(): List<MomanTypeEnum> {
            // Gives MOMAN, SOCRATES and ASSISTANT, in that order.
            return MomanTypeEnum.values().filter {
                it.typeCode != BOT_FAQ.typeCode
            }.toList()
        }

        /**
         * 是否是assistant
         *
         * @param subTaskTypeEnum
         */
        fun isAssistant(subTaskTypeEnum: Int?): Boolean {
            return  ASSISTANT.typeCode.let {
                // The return@let ends only the lambda, so null yields false instead of comparing.
                if (subTaskTypeEnum==null) return@let false
                subTaskTypeEnum == it
            }
        }

        /**
         * 是否是bot_faq
         *
         * @param subTaskTypeEnum
         */
        fun isBotFaq(subTaskTypeEnum: Int?): Boolean {
            return  BOT_FAQ.typeCode.let {
                if (subTaskTypeEnum==null) return@let false
                subTaskTypeEnum == it
            }
        }
        /**
         * 是否是moman
         *
         * @param subTaskTypeEnum
         */
        fun isMoman(subTaskTypeEnum: Int?): Boolean {
            // True for both MOMAN (5) and SOCRATES (6).
            return  (MOMAN.typeCode.let {
                if (subTaskTypeEnum==null) return@let false
                subTaskTypeEnum == it
            }) || isSocrates(subTaskTypeEnum)
        }

        /**
         * 是否是苏格拉底
         *
         * @param subTaskTypeEnum
         */
        fun isSocrates(subTaskTypeEnum: Int?): Boolean {
            return  SOCRATES.typeCode.let {
                if (subTaskTypeEnum==null) return@let false
                subTaskTypeEnum == it
            }
        }
    }
}
