/*
 * Lists the config modules requested from the server, builds that request, and reads invite codes
 * out of scanned URLs. getRequest sends each entry's typeName and version, and leaves out
 * login-only entries when there is no access token. getInviteCode needs the QRCODE config to be
 * stored through DBManager already, while getInviteCodeNotLogin needs nothing stored.
 */
package com.dorridor.npc.enums.config

import com.dorridor.npc.api.bean.req.CommonConfigModule
import com.dorridor.npc.api.bean.req.CommonConfigReq
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.util.AccountManager

enum class CommonConfigEnum(var typeName: String, var version: Int, var describe: String,var isLogin:Boolean) {
    SYSTEM("system", 1, "system",false),
    QRCODE("qrcode", 1, "qrcode",true);

    companion object {

        fun getInviteCode(url: String?): String? {
            var cleanUrl = url?.takeIf { it.isNotEmpty() } ?: return null
            // Returns null when no QRCODE config is stored, even for a well-formed URL.
            val commonConfig = DBManager.getCommonConfig(QRCODE) ?: return null
            for(inviteBaseUrl in commonConfig.qrcodeInviteBaseUrls){
                val index=cleanUrl.indexOf(inviteBaseUrl, ignoreCase = true)
                cleanUrl=if (index==-1){
                    continue
                }else{
                    cleanUrl.substring(index+inviteBaseUrl.length,cleanUrl.length)
                }
                commonConfig.qrcodeInvitePathPatterns.add("/join/t/")
                commonConfig.qrcodeInvitePathPatterns.add("/join/g/")
                for (invitePathPattern in commonConfig.qrcodeInvitePathPatterns){
                    val index=cleanUrl.indexOf(invitePathPattern, ignoreCase = true)
                    if (index==-1){
                        continue
                    }else{
                        return cleanUrl.substring(index+invitePathPattern.length,cleanUrl.length)
                    }
                }
            }
            return null
        }
        fun getInviteCodeNotLogin(url: String?): String? {
            if (url.isNullOrEmpty()) return null

            // Matches only a URL that ends in /invite/ plus exactly six letters or digits, in any
            // case; "…/invite/Ab12Cd" gives "Ab12Cd", and seven trailing characters give null.
            val regex = Regex(
                pattern = ".*/invite/([A-Za-z0-9]{6})$",
                option = RegexOption.IGNORE_CASE
            )

            return regex.find(url)?.groupValues?.get(1)
        }
        // 获取请求参数构建
        fun getRequest(): CommonConfigReq {
            val request = CommonConfigReq()
            val modules = mutableListOf<CommonConfigModule>()
            CommonConfigEnum.values().forEach { enum ->
                CommonConfigModule(enum.typeName, enum.version).apply {
                    /**
                     * Without an access token only entries with isLogin false are sent, so SYSTEM
                     * goes alone; with a token every entry is sent.
                     */
                    if (AccountManager.getInstance().hasAccessToken() || !enum.isLogin) {
                        modules.add(this)
                    }
                }
            }
            request.modules = modules
            return request
        }
    }
}
