/*
 * Maps each gray-release feature to the string key it is looked up by, and decides whether a
 * feature applies to the current organization. Both checks read a comma-separated list of org ids
 * from DBManager settings and compare each entry with the org id from OrganizationManager. A
 * missing setting turns the feature on for every org. The literal "[]" turns it off. Otherwise the
 * current org id must equal one entry exactly.
 */
package com.dorridor.npc.entity.config

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.organization.OrganizationManager

/**
 * 灰度功能在本地的唯一标识
 */
enum class FunctionEnum(val value: String) {
    LINE_MANAGER("lineManager"),//line manager
    MCP("mcp"),//mcp
    FIGMA("figma"),
    /**
     * The value string, not the constant name, is what lookups use, so MEMO is matched through
     * "memo2".
     */
    MEMO("memo2"),
    VOTE("vote"),
    GMAIL("gmail"),
    OUTLOOK("outlook"),
    WHATSAPP("whatsapp"),
    SLACK("slack"),
    TELEGRAM("telegram"),
    OUTLOOK_CALENDAR("outlookCalendar"),
    GOOGLE_CALENDAR("googleCalendar"),
    DEVICE_CALENDAR("deviceCalendar"),
    NOTION("notion"),
    DEEPSEEK("deepseek"),
    CHATGPT("chatgpt"),
    TITA("tita"),
    GOOGLE_DRIVE("googleDrive"),
    GOOGLE_DOCS("googleDocs"),
    GOOGLE_SHEETS("googleSheets"),
    GOOGLE_SLIDES("googleSlides"),
    MEMORING("ring"),
    REAL_NAME("nick-name"),
    WEBDIGEST("webDigest"),
    STICKER("sticker"),
    AI_STICKER("ai-sticker"),
    CALENDLY("calendlyCalendar"),
    ZOOM("zoomCalendar"),
    DEEP_RESEARCH("deepResearch"),
    ARENA("arena"),
    WELCOME("welcome"),//welcome
    ;

    /**
     * memoHomeFunctionEnum is a getter, so every read builds a fresh list in this fixed display
     * order.
     */
    companion object {

        /**
         * memo home中需要展示的buddy app
         *
         */
        val memoHomeFunctionEnum: List<FunctionEnum>
            get() = listOf(
                GMAIL,
                OUTLOOK,
                WHATSAPP,
                SLACK,
                TELEGRAM,
                OUTLOOK_CALENDAR,
                GOOGLE_CALENDAR,
                DEVICE_CALENDAR,
                NOTION,
                DEEPSEEK,
                TITA,
                GOOGLE_DRIVE,
                GOOGLE_DOCS,
                GOOGLE_SHEETS,
                GOOGLE_SLIDES,
                MEMORING,
                FIGMA,
            )

        /**
         * 判断某灰度功能开关是否对当前org中激活了
         */
        fun isEnableFunction(functionKey: String): Boolean {
            // The caller's key is used directly as the setting name, and the stored value is
            // expected to be org ids joined by commas.
            val enableOrgs = DBManager.getSetting(functionKey)
            if (enableOrgs.isNullOrBlank()) {
                //配置文件里从来没有任何org id，增加新的功能key时，默认对所有的org开启
                return true
            }
            // "[]" is the only explicit off marker, so a setting of "[]" returns false even though
            // it is not blank.
            if (enableOrgs == "[]") {
                //[]时不存在任何enable team，该灰度功能关闭
                return false
            }
            //判断当前org是否开启了此灰度功能
            val split = enableOrgs.split(",")
            if (split?.isEmpty() == true) {
                //跟上面的特例一样，此灰度功能关闭
                return false
            }
            // Entries are compared untrimmed: with setting "o1,o2" and current org "o2" this
            // returns true, but with "o1, o2" the entry " o2" never matches.
            split.forEach {
                //遍历
                if (it == OrganizationManager.getInstance().getCurrentOrgId()) {
                    return true
                }
            }
            return false
        }

        /**
         * 是否展示第三方图标
         */
        fun isEnableShowThirdApp(thirdAppName:String): Boolean {
            // Spaces and letter case are ignored, so "Google Drive" becomes "GoogleDrive" and
            // matches the value "googleDrive".
            val functionEnum = entries.firstOrNull {
                it.value.replace(" ", "").equals(thirdAppName.replace(" ", ""), true)
            }
            // Names with no matching constant are always shown.
            if(functionEnum == null){
                return true
            }
            // The setting key is this prefix plus the enum value, for example
            // FUNCTION_ENABLED_SHOW_THIRD_APP_TEAMS_googleDrive.
            val enableOrgs = DBManager.getSetting("FUNCTION_ENABLED_SHOW_THIRD_APP_TEAMS_${functionEnum.value}")
            // Unlike isEnableFunction, only null or empty counts as unset here, so a
            // whitespace-only value falls through to the org-id matching.
            if (enableOrgs.isNullOrEmpty()) {
                //配置文件里从来没有任何org id，默认对所有的org开启
                return true
            }
            if (enableOrgs == "[]") {
                //[]时不存在任何enable team，不展示
                return false
            }
            //判断当前org是否开启了展示
            val split = enableOrgs.split(",")
            if (split?.isEmpty() == true) {
                //跟上面的特例一样，不展示
                return false
            }
            split.forEach {
                //遍历
                if (it == OrganizationManager.getInstance().getCurrentOrgId()) {
                    return true
                }
            }
            return false
        }
    }
}
