/*
 * Maps each page-refresh command to a numeric typeCode. The codes are neither contiguous nor in
 * declaration order (REFRESH_SECURITY_KEY_LOCK is 7101 between 6103 and 6104), so lookups must
 * match on typeCode, not ordinal.
 */
package com.dorridor.npc.enums

/**
 *
 * @decription 页面刷新计数 相关操作code
 */
enum class PageRefreshCmdIdTypeEnum(val typeCode: Int, desc: String) {
    REFRESH_CHAT_SESSION(6100, "A页面刷新"),
    REFRESH_CONTACT(6101, "通讯录刷新"),
    REFRESH_GROUPS(6102, "群列表/群成员刷新"),
    REFRESH_FOLDER_LIST(6103, "Folder列表刷新"),
    REFRESH_SECURITY_KEY_LOCK(7101, "安全密钥锁刷新"),
    REFRESH_SMART_LABEL(6104, "SmartLabel界面刷新"),
    REFRESH_USER(6105, "刷新我的配置"),
    REFRESH_TAG(6107, "刷新部门"),
    REFRESH_CONTACT_CONFIG(6108, "更新联系人配置"),
    REFRESH_ORG_LIST(6109, "组织信息变更"),
    REFRESH_ORG_PAY_PLAN(6112, "刷新无限包状态、额度。组织owner变更"),
    REFRESH_DEVICE_STATUS(6113, "设备在线状态变更 -extend.deviceState 0-不在线；1-存在有在线web设备");

    /**
     * The val already generates a JVM getTypeCode(), so this function is renamed typeCodeOf for
     * Java callers; both return the same value.
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int {
        return typeCode
    }
}
