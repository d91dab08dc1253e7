/*
 * Holds the fields of a user request as a Serializable bean. Almost every property is nullable and
 * defaults to null, so callers set only the ones an operation needs. Device details are filled in
 * automatically: building a UserReq without a deviceInfo creates a DeviceInfo, which reads the app
 * version and device identifiers from the application context at that moment.
 */
package com.dorridor.npc.api.bean.req

import com.tamsiree.rxkit.RxDeviceTool
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.contact.RegisterUser
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.enums.AuthTypeEnum
import com.dorridor.npc.enums.DeviceTypeEnum
import java.io.Serializable

/**
 * Every property except deviceInfo and bindEmailExists starts as null. bindEmailExists starts as
 * false, so it is never absent. Java serialization of an instance also needs referenced types such
 * as RegisterUser and VerifyCodeTarget to be Serializable.
 */
class UserReq(
    var emailTypeCode: Int? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var operation: Int? = null,
    val deviceInfo: DeviceInfo = DeviceInfo(),
    var originalPassword: String? = null,
    var originalSecurityKey: String? = null,
    var newSecurityKey: String? = null,
    var newPassword: String? = null,
    var newOwnerId: String? = null,
    var oldPassword: String? = null,
    var headImgGif: String? = null,
    var email: String? = null,
    var bindEmail: String? = null,
    var captcha: String? = null,
    var orgId: String? = null,
    var token: String? = null,
    var headImgUrl: String? = null,
    var headImgThumbnailUrl: String? = null,
    var exists: Boolean? = null,
    var bindEmailExists: Boolean = false,
    var hasPassword: Boolean? = null,
    var hasEmail: Boolean? = null,
    var hasCellphone: Boolean? = null,
    var id: String? = null,
    var refreshToken: String? = null,
    var verifyCode: String? = null,
    var securityKey: String? = null,
    var cellphone: String? = null,
    var type: Int? = null,
    var keepActive: Boolean? = null,
    var authTypeEnum: AuthTypeEnum? = null,
    var regionEn: String? = null,
    var translateDto: TranslateDto? = null,
    /**
     * 语言模块
     */
    var language: String? = null,
    var registerUser: RegisterUser? = null,
    var target: VerifyCodeTarget? = null,
    var passwordTarget: PasswordTarget? = null,
    var userName: String? = null,
    var bindingEmail: VerifyCodeTarget? = null,
    var context: SocialLoginContext? = null,
    var findUserType: Int? = null,
    /**
     * Apple ID 绑定邮箱
     */
    var isAppleIdBindEmal: Boolean? = null,
    var isForgetSecurityKey: Boolean? = null,
) : Serializable {

    // Nested inside the request and, like it, Serializable; both fields default to null.
    class TranslateDto(
        //语言代码
        var lang: String? = null,
        var display: Int? = null,
    ) : Serializable

    // Defaults are computed on each construction, so App.getContext() must already return a usable
    // context before any DeviceInfo or default UserReq is built. brand, model and systemVersion
    // each call DeviceIdProvider.getDeviceInfo separately, and deviceType defaults to the Android
    // code from DeviceTypeEnum.
    class DeviceInfo(
        var appVersion: String = RxDeviceTool.getAppVersionName(App.getContext()) ?: "",
        var deviceId: String = DeviceIdProvider.getDeviceId(App.getContext()),
        var brand: String = DeviceIdProvider.getDeviceInfo(App.getContext()).brand(),
        var model: String = DeviceIdProvider.getDeviceInfo(App.getContext()).model(),
        var systemVersion: String = DeviceIdProvider.getDeviceInfo(App.getContext()).systemVersion(),
        var deviceType: Int = DeviceTypeEnum.ANDROID.deviceTypeCode,
        var displayInfo: String? = null,
        var updateTime: Long? = null,
        var id: String? = null,
        var userId: String? = null,
    ) : Serializable {
        /**
         * Prints only the six device fields; displayInfo, updateTime, id and userId are left out.
         */
        override fun toString(): String {
            return "DeviceInfo(appVersion='$appVersion', deviceId='$deviceId', brand='$brand', model='$model', systemVersion='$systemVersion', deviceType=$deviceType)"
        }
    }
}
