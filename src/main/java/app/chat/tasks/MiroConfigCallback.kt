/*
 * Turns a successful config response into local settings: each flag, version, limit and label is
 * written with DBManager.addOrUpdateSetting or cleared with removeSetting, and then an event is
 * sent. On/off switches are stored as "1" when on and removed when off, so readers treat a missing
 * key as off. Versions, limits and display text are written only when present and non-empty, so an
 * absent field leaves the earlier stored value in place. A response without data changes nothing.
 */
package app.chat.tasks

import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.api.bean.model.miro.MiroConfigResp
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.util.AccountManager
import org.json.JSONArray

open class MiroConfigCallback : ApiCallback<BaseDataBean<MiroConfigResp>>() {
    override fun onSuccess(t: BaseDataBean<MiroConfigResp>) {
        val data = t.data
        if (data != null) {
            //Pro model 是否启动
            val proData = data.model_config?.pro
            // When proData?.enabled gives a value, that value wins, even false. Only when the pro
            // entry or its flag is null does features.enable_pro_mode decide, and if both are
            // missing pro is off.
            val isProdEnabled = proData?.enabled ?: (data.features?.enable_pro_mode ?: false)
            if (isProdEnabled) {
                // Two keys track the pro switch, and they are always set together or removed
                // together.
                DBManager.addOrUpdateSetting("FUNCTION_ENABLED_MIRO_CONFIG_IS_PROD", "1")
                DBManager.addOrUpdateSetting("miro_model_pro_enabled", "1")
            } else {
                DBManager.removeSetting("FUNCTION_ENABLED_MIRO_CONFIG_IS_PROD")
                DBManager.removeSetting("miro_model_pro_enabled")
            }

            //模型配置-文件上传是否启用
            val app = data.app
            val enableFile = app?.enable_file ?: false
            if (enableFile) {
                DBManager.addOrUpdateSetting("FUNCTION_ENABLED_MIRO_CONFIG_IS_UPLOAD", "1")
            } else {
                DBManager.removeSetting("FUNCTION_ENABLED_MIRO_CONFIG_IS_UPLOAD")
            }

            //模型配置-提示信息是否启用
            val enableTip = app?.enable_tip ?: false
            if (enableTip) {
                DBManager.addOrUpdateSetting("FUNCTION_ENABLED_MIRO_TIP", "1")
            } else {
                DBManager.removeSetting("FUNCTION_ENABLED_MIRO_TIP")
            }

            //Tap_delay 提示时间
            val tapDelay = app?.tap_delay ?: 0L
            // This is always written, even when tap_delay is missing, and then the stored text is
            // "0". The key ends with an underscore, and readers must use that exact spelling.
            DBManager.addOrUpdateSetting("MIRO_MSG_TIP_TIME_", "$tapDelay")

            //订阅功能开关
            val enablePay = data.features?.enable_vip_billing ?: false
            if (enablePay) {
                DBManager.addOrUpdateSetting("FUNCTION_ENABLED_MIRO_PAY", "1")
            } else {
                DBManager.removeSetting("FUNCTION_ENABLED_MIRO_PAY")
            }

            //Heavy模型配置
            val systemData = data.model_config?.heavy
            val systemEnabled = systemData?.enabled ?: false
            if (systemEnabled) {
                DBManager.addOrUpdateSetting("miro_model_heavy_enabled", "1")
            } else {
                DBManager.removeSetting("miro_model_heavy_enabled")
            }
            // Unlike the heavy enabled flag, the default version is never removed here, so an
            // empty or missing value keeps whatever was stored before.
            var systemDefaultVersion = systemData?.default_version ?: ""
            if (systemDefaultVersion.isNotEmpty()) {
                DBManager.addOrUpdateSetting(
                    "miro_model_heavy_default_version",
                    systemDefaultVersion
                )
            }

            //Standard模型配置
            val standardData = data.model_config?.standard
            val standardDefaultVersion = standardData?.default_version ?: ""
            if (standardDefaultVersion.isNotEmpty()) {
                DBManager.addOrUpdateSetting(
                    "miro_model_standard_default_version",
                    standardDefaultVersion
                )
            }

            //Pro模型参数配置
            val proVersion = proData?.version
            // proVersion must be JSON array text, because the org.json JSONArray constructor
            // throws on anything else. Parsing it and calling toString stores the list in compact
            // form. A null or empty value removes the stored list.
            if (proVersion != null && proVersion.isNotEmpty()) {
                val jsonArray = JSONArray(proVersion)
                DBManager.addOrUpdateSetting(
                    "miro_model_pro_versions",
                    jsonArray.toString()
                )
            } else {
                DBManager.removeSetting("miro_model_pro_versions")
            }

            val proDefaultVersion = proData?.default_version ?: ""
            if (proDefaultVersion.isNotEmpty()) {
                DBManager.addOrUpdateSetting(
                    "miro_model_pro_default_version",
                    proDefaultVersion
                )
            }

            // Limits that are zero, negative or missing are not stored, so the last positive limit
            // remains. For example, max_input_chars 4000 is stored as "4000", while 0 leaves the
            // key untouched.
            val max_input_chars_standard = standardData?.max_input_chars ?: 0
            val max_input_chars_pro = proData?.max_input_chars ?: 0
            if(max_input_chars_standard > 0) {
                DBManager.addOrUpdateSetting(
                    "miro_max_input_chars_standard",
                    max_input_chars_standard.toString()
                )
            }
            if(max_input_chars_pro > 0) {
                DBManager.addOrUpdateSetting(
                    "miro_max_input_chars_pro",
                    max_input_chars_pro.toString()
                )
            }

            // 保存模型显示信息
            standardData?.let { standard ->
                standard.name?.let { name ->
                    if (!name.isNullOrEmpty()) {
                        // Each label field is written separately, and an empty or null name,
                        // description or model_name skips only that key and keeps its earlier
                        // value.
                        DBManager.addOrUpdateSetting("miro_model_standard_name", name)
                    }
                }
                standard.description?.let { desc ->
                    if (!desc.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_standard_desc", desc)
                    }
                }
                standard.model_name?.let { modelName ->
                    if (!modelName.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_standard_model_name", modelName)
                    }
                }
            }

            // The pro labels follow the same per-field rule as the standard labels.
            proData?.let { pro ->
                pro.name?.let { name ->
                    if (!name.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_pro_name", name)
                    }
                }
                pro.description?.let { desc ->
                    if (!desc.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_pro_desc", desc)
                    }
                }
                pro.model_name?.let { modelName ->
                    if (!modelName.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_pro_model_name", modelName)
                    }
                }
            }

            // The heavy labels come from the same systemData entry that set the heavy switch and
            // default version above.
            systemData?.let { system ->
                system.name?.let { name ->
                    if (!name.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_heavy_name", name)
                    }
                }
                system.description?.let { desc ->
                    if (!desc.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_heavy_desc", desc)
                    }
                }
                system.model_name?.let { modelName ->
                    if (!modelName.isNullOrEmpty()) {
                        DBManager.addOrUpdateSetting("miro_model_heavy_model_name", modelName)
                    }
                }
            }

            //判断地区 保存信息
            val region_block = data.region_block
            // The region block is stored as sGson JSON only while AccountManager reports an access
            // token. Without a token, or without a region_block, the stored copy is removed.
            if (AccountManager.instance.hasAccessToken() && region_block != null) {
                DBManager.addOrUpdateSetting("miro_config_region_block", sGson.toJson(region_block))
            } else {
                DBManager.removeSetting("miro_config_region_block")
            }

            ///通知栏
            val notice = data.notice
            // A missing notice clears the stored one, so it goes away locally once the server
            // stops sending it.
            if (notice != null) {
                DBManager.addOrUpdateSetting("miro_config_notice", sGson.toJson(notice))
            } else {
                DBManager.removeSetting("miro_config_notice")
            }

            //发送获取过miro config通知
            EventTracker.sendEvent(ActionEvent.EventCode.CODE_MIRO_UPDATE_CONFIG)
        }
    }

    /**
     * A failed request writes no setting and sends no event, so the values from the last
     * successful response stay in effect.
     */
    override fun onFailed(e: Throwable) {

    }
}
