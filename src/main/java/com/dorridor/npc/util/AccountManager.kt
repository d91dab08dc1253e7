/*
 * Holds the signed-in account's session and profile: tokens, ids, avatar and name fields, contact
 * details, and a set of notification and assistant switches. Most setters write through
 * SharedPreferUtil, while getters re-read either SharedPreferUtil or the MMKVManager instance, so
 * a backing field only caches the last value read or written. The companion hands out one lazily
 * built instance, and building it runs the init block, which restores most persisted keys through
 * the setters. Login flows fill the properties from saveLoginResponse, saveMiroLoginResponse or
 * saveUserFromJson, and clearSession resets them. Several setters post EventTracker codes or push
 * LiveData values when they run.
 */
package com.dorridor.npc.util

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.orStr
import com.tencent.mmkv.MMKV
import com.dorridor.npc.organization.OrganizationManager
import app.language.LanguageUtils
import org.json.JSONObject

class AccountManager {
    private val logTag = "MyLoginUserHelper"

    /**
     * The renamed JVM getter keeps this property from clashing with the explicit getAccessToken()
     * declared further down. The getter re-reads the accessToken key on every access, so
     * hasAccessToken and isLogin always see the stored value.
     */
    @get:JvmName("accessTokenValue")
    var accessToken: String = ""
        get() {
            field = SharedPreferUtil.getString(App.appContext, "accessToken", "")
            return field
        }
        set(value) {
            SharedPreferUtil
                .putString(App.appContext, "accessToken", value)
            field = value
        }

    /**
     * Has no custom getter: the value lives in the field, is persisted on set, and after a restart
     * comes back only through the init block.
     */
    var accessTokenExpireTime: Long = 0
        set(value) {
            SharedPreferUtil
                .putLong(App.appContext, "accessTokenExpireTime", value)
            field = value
        }

    /**
     * Same field-only pattern as the expiry above. saveLoginResponse fills it, but
     * saveMiroLoginResponse leaves it untouched.
     */
    var refreshToken: String = ""
        set(value) {
            SharedPreferUtil.putString(App.appContext, "refreshToken", value)
            field = value
        }

    var refreshTokenExpireTime: Long = 0
        set(value) {
            SharedPreferUtil.putLong(App.appContext, "refreshTokenExpireTime", value)
            field = value
        }

    /**
     * Re-read from prefs on each access. It prefixes every key built by botKey and the get...Key
     * methods, and the migration marker written at login.
     */
    var accountId: String = ""
        get() {
            field = SharedPreferUtil.getString(App.appContext, "accountId", "")
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "accountId", value)
            field = value
        }

    /**
     * Uses different SharedPreferUtil helpers (getStringFromMmkvPrefs, putStringToPrefs) from the
     * other fields. saveLoginResponse reads it back right after setting it to choose the MMKV
     * store.
     */
    var mmkvId: String = ""
        get() = SharedPreferUtil.getStringFromMmkvPrefs(
            App.appContext,
            "mmkv_id",
            ""
        )
        set(value) {
            SharedPreferUtil.putStringToPrefs(App.appContext, "mmkv_id", value)
            field = value
        }

    /**
     * The getter reads the MMKVManager key userId, while the setter writes through
     * SharedPreferUtil.putString. The getter name is renamed to avoid clashing with getUserId()
     * below.
     */
    @get:JvmName("userIdValue")
    var userId: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("userId") ?: ""
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "userId", value)
            field = value
        }

    @get:JvmName("headImgThumbnailUrlValue")
    var headImgThumbnailUrl: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("headImgThumbnailUrl") ?: ""
            return field
        }
        set(value) {
            // The guard compares against the cached field, which every get refreshes. Only a
            // changed value is written and posts CODE_UPDATE_USER_AVATAR, so assigning the same
            // URL twice posts once.
            if (field == value) return
            SharedPreferUtil
                .putString(App.appContext, "headImgThumbnailUrl", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR)
        }

    @get:JvmName("headPhotoOrThumbnailValue")
    val headPhotoOrThumbnail: String?
        get() {
            // The thumbnail is passed first and the full photo second to orStr. getAvatarUrl turns
            // a null result into "".
            val headPhotoOrThumbnail =
                orStr(headImgThumbnailUrl, headPhotoUrl)
            return headPhotoOrThumbnail
        }

    var headPhotoUrl: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("headPhotoUrl") ?: ""
            return field
        }
        set(value) {
            // Same change guard as the thumbnail, but this setter posts no event.
            if (field == value) return
            SharedPreferUtil.putString(App.appContext, "headPhotoUrl", value)
            field = value
        }

    /**
     * Only the setter is renamed, because a setHeadGifPhotoUrl(String) function is declared below
     * and would otherwise clash on the JVM. The store key is head_gif_photo_url.
     */
    @set:JvmName("headGifPhotoUrlValue")
    var headGifPhotoUrl: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("head_gif_photo_url") ?: ""
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil
                .putString(App.appContext, "head_gif_photo_url", value)
            field = value
        }

    // 法定全名
    @get:JvmName("fullNameValue")
    var fullName: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("fullName") ?: ""
            return field
        }
        set(value) {
            // Only a real change is written and posts CODE_UPDATE_USER_NAME.
            if (field == value) return
            SharedPreferUtil.putString(App.appContext, "fullName", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_NAME)
        }

    // 名
    var firstName: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("firstName") ?: ""
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "firstName", value)
            field = value
        }

    @get:JvmName("displayNameValue")
    val displayName: String
        get() {
            // Tries preferredName, then firstName, then lastName; fullName is not consulted. Falls
            // back to "" when orStr yields null.
            return orStr(preferredName, firstName, lastName) ?: ""
        }

    // 偏好显示名
    var preferredName: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("preferredName") ?: ""
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "preferredName", value)
            field = value
        }


    // 姓
    var lastName: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("lastName") ?: ""
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "lastName", value)
            field = value
        }

    // 真实姓名
    var realName: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("realName") ?: ""
            return field
        }
        set(value) {
            // Unlike fullName, this setter has no equality guard. Every assignment, including the
            // "" written by clearSession, posts CODE_UPDATE_USER_NAME.
            SharedPreferUtil.putString(App.appContext, "realName", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_NAME)
        }


    var cellphone: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("cellphone") ?: ""
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "cellphone", value)
            field = value
            // LiveData.setValue throws when called off the main thread, so cellphone may only be
            // assigned on the main thread. This includes the init block that restores it.
            cellphoneLiveData.value = value
        }

    /**
     * Seeded from the stored cellphone at construction. It must stay declared above the init
     * block, because init assigns cellphone and the setter dereferences this field.
     */
    val cellphoneLiveData: MutableLiveData<String?> = MutableLiveData(cellphone)

    @get:JvmName("emailValue")
    var email: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("email") ?: ""
            return field
        }
        set(value) {
            SharedPreferUtil.putString(App.appContext, "email", value)
            field = value
        }
    var allowCreateOrganization: Boolean = false
        get() {
            field = MMKVManager.getInstance().decodeBool("allowCreateOrganization", false)
            return field
        }
        set(value) {
            SharedPreferUtil
                .putBoolean(App.appContext, "allowCreateOrganization", value)
            field = value
        }
    /**
     * extraText, extraText2 and the other pending/temp strings further down are memory-only. They
     * are not persisted, start empty on each launch and are not reset by clearSession.
     */
    var extraText: String = ""

    var extraText2: String = ""
    var cellphoneBindFlag: Boolean = false
        get() {
            field = MMKVManager.getInstance().decodeBool("cellphoneBindFlag", false)
            return field
        }
        set(value) {
            SharedPreferUtil.putBoolean(App.appContext, "cellphoneBindFlag", value)
            field = value
            // Pushes through setValue, so the main-thread rule noted for cellphone applies here
            // too. clearSession sets this flag to false.
            cellphoneBindFlagLiveData.value = value
        }

    val cellphoneBindFlagLiveData: MutableLiveData<Boolean?> =
        MutableLiveData(cellphoneBindFlag)

    @set:JvmName("hasSecurityKeyValue")
    var hasSecurityKey: Boolean = false
        get() {
            field = SharedPreferUtil.getBoolean(App.appContext, "hasSecurityKey")
            return field
        }
        set(value) {
            // When the SECURITY_KEY module is hidden, nothing is written and the field is forced
            // to false. When it is shown, the value is stored under hasSecurityKey.
            if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SECURITY_KEY)) {
                SharedPreferUtil.putBoolean(App.appContext, "hasSecurityKey", value)
                field = value
            } else {
                field = false
            }
        }

    var pendingName: String = ""
    var pendingEmail: String = ""

    /**
     * Both accessors are renamed because getPreviewFlag() and setPreviewFlag() are declared as
     * functions below. A missing key reads as true. The setter also pushes to previewFlagLiveData,
     * so it must run on the main thread.
     */
    @get:JvmName("previewFlagValue") @set:JvmName("previewFlagValue")
    var previewFlag: Boolean = true // 消息预览
        get() {
            field = MMKVManager.getInstance().decodeBool("previewFlag", true)
            return field
        }
        set(value) {
            SharedPreferUtil.putBoolean(App.appContext, "previewFlag", value)
            field = value
            previewFlagLiveData.value = value
        }

    /**
     * Declared before the init block for the same reason as cellphoneLiveData: init assigns
     * previewFlag, whose setter writes into this field.
     */
    val previewFlagLiveData: MutableLiveData<Boolean?> = MutableLiveData(previewFlag)


    var hasPassword: Boolean = false
        get() {
            field = MMKVManager.getInstance().decodeBool("hasPassword", false)
            return field
        }
        set(value) {
            SharedPreferUtil.putBoolean(App.appContext, "hasPassword", value)
            field = value
        }

    @get:JvmName("tankaIdValue")
    var tankaId: String = ""
        get() {
            // Stored under tanka_id. The setter below writes and posts CODE_UPDATE_USER_TANKAID
            // only when the value differs from the cached field.
            field = MMKVManager.getInstance().decodeString("tanka_id", "") ?: ""
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil.putString(App.appContext, "tanka_id", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_TANKAID)
        }

    /**
     * The getter returns the field without re-reading. The field starts as the email type, but
     * init reloads it with the phone type as the default, so with no stored key the phone type
     * wins.
     */
    @set:JvmName("loginTypeValue")
    var loginType: Int = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
        get() = field
        set(value) {
            SharedPreferUtil.putInt(App.appContext, "loginType", value)
            field = value
        }

    @set:JvmName("aboutValue")
    var about: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("about", "") ?: ""
            return field
        }
        set(value) {
            // The about and title setters follow the same pattern: write and post their own update
            // code only on change.
            if (field == value) return
            SharedPreferUtil.putString(App.appContext, "about", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_ABOUT)
        }

    var title: String = ""
        get() {
            field = MMKVManager.getInstance().decodeString("title", "") ?: ""
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil.putString(App.appContext, "title", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_TITLE)
        }

    /**
     * The getter returns only the field; the setter persists under is_uploaded_contact.
     */
    var isUploadedContact: Boolean = true
        get() = field
        set(value) {
            SharedPreferUtil.putBoolean(App.appContext, "is_uploaded_contact", value)
            field = value
        }

    /**
     * Field-only getter. init restores it from country_en.
     */
    var countryEn: String = ""
        get() = field
        set(value) {
            SharedPreferUtil.putString(App.appContext, "country_en", value)
            field = value
        }

    var pendingCountryText: String = ""

    /**
     * masterSwitch, subChatSuggest and subHighlight share one pattern: a field-only getter,
     * restored by init, and a guarded setter that persists and posts CODE_UPDATE_USER_AI_SETTING.
     * A listener cannot tell from the code which of the four AI switches changed.
     */
    var masterSwitch: Boolean = true
        get() {
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "master_switch", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_AI_SETTING)
        }

    @set:JvmName("subChatSuggestValue")
    var subChatSuggest: Boolean = true
        get() {
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "subChatSuggest", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_AI_SETTING)
        }

    var subHighlight: Boolean = false
        get() {
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "subHighlight", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_AI_SETTING)
        }

    /**
     * Unlike the three switches above, the getter re-reads prefs, with false as the default.
     * isGenerateTags exposes this value.
     */
    var smartLabels: Boolean = false
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "smartLabels", false)
            return field
        }
        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "smartLabels", value)
            field = value
            EventTracker.post(ActionEvent.EventCode.CODE_UPDATE_USER_AI_SETTING)
        }

    fun handleFreshChat(isFreshChatA: Boolean = true) {
        // No-op
    }

    /**
     * A null or empty id is never treated as this device. Otherwise the id is compared exactly
     * with DeviceIdProvider's id.
     */
    fun isCurrentDevice(deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty()) {
            return false
        }
        val myDeviceId = DeviceIdProvider.getDeviceId(App.appContext)
        return deviceId == myDeviceId
    }

    /**
     * Persists a login: it optionally switches the MMKV store to the user id, then writes tokens,
     * profile and settings through the setters, and finally sets a per-account migration marker.
     */
    fun saveLoginResponse(
        data: LoginOrRegistResp,
        isInitMMKv: Boolean = true
    ) {
        Logger.log(logTag, "saveLoginRespNew hasRefreshToken:" + (data.credential?.refreshToken != null))
        // The store switch has to come before the marker at the end, which is written through
        // MMKVManager.getInstance(). mmkvId is set first and read back by MMKVManager.init, so the
        // store is keyed by the logged-in user id.
        if (isInitMMKv) {
            this.mmkvId = data.user?.userId ?: ""
            // 重新初始化MMKV
            MMKV.initialize(App.appContext)
            MMKVManager.init(App.appContext, mmkvId)
        }

        this.accountId = data.user?.userId ?: ""
        this.accessToken = data.credential?.accessToken ?: ""
        this.accessTokenExpireTime = data.credential?.accessTokenExpireTime ?: 0L
        this.refreshToken = data.credential?.refreshToken ?: ""
        this.refreshTokenExpireTime = data.credential?.refreshTokenExpireTime ?: 0L

        // Avatar and name fields come from the response only when OrganizationManager reports no
        // current organization name. Cellphone, email and the fields below are always overwritten.
        if (OrganizationManager.getInstance().currentOrgName()
                .isNullOrEmpty()
        ) {
            this.headImgThumbnailUrl = data.user?.headImgThumbnailUrl ?: ""
            this.headPhotoUrl = data.user?.headImgUrl ?: ""
            this.headGifPhotoUrl = data.user?.headImgGif ?: ""
            this.fullName = data.user?.fullName ?: ""
            this.firstName = data.user?.firstName ?: ""
            this.preferredName = data.user?.preferredName ?: ""
            this.realName = data.user?.realName ?: ""
            this.lastName = data.user?.lastName ?: ""
        }

        this.cellphone = data.user?.cellphone ?: ""
        this.email = data.user?.email ?: ""
        this.tankaId = data.user?.tankaId ?: ""
        this.allowCreateOrganization = data.user?.allowCreateOrganization ?: false
        this.isNewbie = data.user?.newbie ?: false
        // homePageType keeps its stored value when the response has no privacy setting. Otherwise
        // the server value replaces it.
        if (data.user?.userPrivacySetting?.homePage != null) {
            this.homePageType = data.user?.userPrivacySetting?.homePage ?: 1
        }
        // With accountId "u1" the marker key is "migration_done_sp_u1".
        MMKVManager.getInstance().putBoolean("migration_done_sp_" + this.accountId, true)
    }

    fun saveMiroLoginResponse(
        data: MiroLoginResp,
        isInitMMKv: Boolean = true
    ) {
        Logger.log(logTag, "saveLoginRespNew ")
        if (isInitMMKv) {
            this.mmkvId = data.user?.id ?: ""
            // 重新初始化MMKV
            MMKV.initialize(App.appContext)
            MMKVManager.init(App.appContext, mmkvId)
        }

        // The expiry is computed locally as 30 days after currentTimeAfterAdjust(): 30 × 24 × 60 ×
        // 60 × 1000 = 2,592,000,000 ms. The 30L keeps this in Long arithmetic, since the product
        // exceeds Int.MAX_VALUE (2,147,483,647).
        this.accessTokenExpireTime =
            currentTimeAfterAdjust() + 30L * 24 * 60 * 60 * 1000
        this.accessToken = data.access_token ?: ""
        this.accountId = data.user?.id ?: ""
        // This flow sets both accountId and userId to the same user id.
        this.userId = data.user?.id ?: ""

        this.email = data.user?.email ?: ""
        // The name falls back from nickName, to name, to the e-mail local part. Each assignment to
        // fullName can post CODE_UPDATE_USER_NAME, so a blank name followed by the e-mail fallback
        // may post twice.
        var fullName = data.user?.nickName ?: ""
        if (fullName.isEmpty()) {
            fullName = data.user?.name ?: ""
        }
        this.fullName = fullName

        // Fall back to the local part of the e-mail address as the name
        if (this.fullName.isNullOrBlank() && this.email.contains("@")) {
            // substringBefore cuts at the first "@" only.
            this.fullName = this.email.substringBefore("@")
        }


        // The single avatar URL fills both the thumbnail and the full photo.
        this.headImgThumbnailUrl = data.user?.avatar ?: ""
        this.headPhotoUrl = data.user?.avatar ?: ""

        MMKVManager.getInstance().putBoolean("migration_done_sp_" + this.accountId, true)

        // Always records the email login type, whatever type was stored before.
        this.loginType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
    }

    /**
     * A null object changes nothing. Otherwise it applies the same nickname, name, e-mail
     * local-part chain as saveMiroLoginResponse, and uses the avatar for both photo fields.
     * Missing keys become "".
     */
    fun saveUserFromJson(userJsonOb: JSONObject?) {
        userJsonOb?.let {
            email = userJsonOb.checkValue<String>("email") ?: ""

            var nickName = userJsonOb.checkValue("nickname", String::class.java) ?: ""

            if (nickName.isEmpty()) {
                nickName = userJsonOb.checkValue("name", String::class.java) ?: ""
            }
            fullName = nickName

            if (fullName.isNullOrBlank() && email.contains("@")) {
                fullName = email.substringBefore("@")
            }
            headImgThumbnailUrl = userJsonOb.checkValue("avatar", String::class.java) ?: ""
            headPhotoUrl = userJsonOb.checkValue("avatar", String::class.java)
                ?: ""
        }
    }

    fun refreshOrganizations() {
        // Without a stored access token, no organization refresh is started.
        if (!hasAccessToken()) {
            return
        }
        OrganizationManager.getInstance().refresh()
    }

    fun refreshSession() {
        // Organizations are refreshed before the user-show step.
        refreshOrganizations()
        refreshUserShow()
    }

    fun refreshUserShow() {
        hasAccessToken()
    }

    /**
     * Runs success immediately on the calling thread while holding this instance's monitor.
     * forceRefresh does not change that.
     */
    @Synchronized
    fun runAfterRefresh(
        forceRefresh: Boolean = false,
        success: () -> Unit = {}
    ) {
        success()
    }

    var tempValue: String? = null

    /**
     * Cleared to null by clearSession and exposed again as loggedInDevices. Assigning value must
     * happen on the main thread.
     */
    var deviceInfoLiveData: MutableLiveData<List<UserReq.DeviceInfo?>?> =
        MutableLiveData(null)

    private var pendingCallbacks = mutableListOf<() -> Unit>()

    /**
     * Logs out locally by resetting tokens, profile, push and display flags, then clearing
     * OrganizationManager. accountId, email, cellphone, mmkvId and loginType are not touched, so
     * the key builders keep their old prefix. Setters with events still fire them here (realName
     * always; others on change), and the LiveData assignments require the main thread.
     */
    fun clearSession() {
        Logger.log(logTag, "clearData")
        accessToken = ""
        accessTokenExpireTime = 0
        refreshToken = ""
        refreshTokenExpireTime = 0

        userId = ""
        headPhotoUrl = ""
        headGifPhotoUrl = ""
        headImgThumbnailUrl = ""
        fullName = ""
        firstName = ""
        preferredName = ""
        realName = ""
        lastName = ""
        tankaId = ""
        hasPassword = false
        about = ""
        title = ""
        // translationLanguageCode has no custom setter. Setting "" only clears the cache, and the
        // next read while logged in reloads it from DBManager.
        translationLanguageCode = ""
        deviceInfoLiveData.value = null
        cellphoneBindFlag = false
        pendingStatus = ""
        emojiPushFlag = false
        crossOrgPushFlag = false

        mobileSilenceFlag = false
        outputPushFlag = false
        homePageType = 1
        enableArchivedSwitch = false
        OrganizationManager.getInstance().clear()
    }

    /**
     * This getter and those of the flags below re-read prefs on every access. Their change guards
     * compare against the value from the last read or write.
     */
    var mobileSilenceFlag: Boolean = false // 移动端静默
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "mobileSilenceFlag", false)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil
                .putBoolean(App.appContext, "mobileSilenceFlag", value)
            field = value
        }
    var outputPushFlag: Boolean = false // 导出推送
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "outputPushFlag", false)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "outputPushFlag", value)
            field = value
        }

    fun isMobileSilenceAndWebDevice(): Boolean {
        // True only when both the mobile silence flag and the stored web-online status are true.
        return this.mobileSilenceFlag && this.deviceWebStatus
    }

    /**
     * Read and written like the other flags, but neither init nor clearSession assigns it.
     */
    var enableUrlPreview: Boolean = false // 链接预览
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "enableUrlPreview", false)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil
                .putBoolean(App.appContext, "enableUrlPreview", value)
            field = value
        }

    var enableArchivedSwitch: Boolean = false // 归档开关
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "enableArchivedSwitch", false)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil
                .putBoolean(App.appContext, "enableArchivedSwitch", value)
            field = value
        }

    /**
     * 1 is the default both when the key is missing and after clearSession.
     */
    var homePageType: Int = 1
        get() {
            field = SharedPreferUtil
                .getInt(App.appContext, "homePageType", 1)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil
                .putInt(App.appContext, "homePageType", value)
            field = value
        }

    /**
     * Stored under device_web_status.
     */
    var deviceWebStatus: Boolean = false // web端是否在线
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "device_web_status", false)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "device_web_status", value)
            field = value
        }

    /**
     * Memory-only; clearSession resets it to "".
     */
    var pendingStatus: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * The getter treats a missing key as true, but init reloads this flag with false as the
     * default. The same applies to emojiPushFlag below.
     */
    var crossOrgPushFlag: Boolean = true
        get() {
            field =
                SharedPreferUtil.getBoolean(App.appContext, "crossOrgPushFlag", true)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil
                .putBoolean(App.appContext, "crossOrgPushFlag", value)
            field = value
        }

    var emojiPushFlag: Boolean = true
        get() {
            field = SharedPreferUtil
                .getBoolean(App.appContext, "emojiPushFlag", true)
            return field
        }

        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "emojiPushFlag", value)
            field = value
        }

    /**
     * Field-only getter, restored by init from is_newbie and set at login from the response's
     * newbie value.
     */
    var isNewbie: Boolean = false // 是否是新手
        get() = field
        set(value) {
            if (field == value) return
            SharedPreferUtil.putBoolean(App.appContext, "is_newbie", value)
            field = value
        }

    fun isCurrentAccount(accountId: String?): Boolean {
        // Null or empty never matches, so an empty stored accountId is never reported as the
        // current account.
        if (accountId.isNullOrEmpty()) {
            return false
        }
        return accountId == this@AccountManager.accountId
    }

    fun isCurrentUser(userId: String?): Boolean {
        // Only null is rejected. An empty id matches when the stored userId is also empty, as it
        // is after clearSession.
        if (userId == null) {
            return false
        }
        return this.userId == userId
    }

    /**
     * Property initializers and this block run in textual order. Every field this block assigns,
     * including the three LiveData holders, is declared above it. Each assignment goes through its
     * setter, which writes the key back and, for guarded setters, posts its event when the stored
     * value differs from the field's initial value.
     */
    init {
        Logger.log(logTag, "init")
        // user info
        SharedPreferUtil.apply {
            accessToken = getString(App.appContext, "accessToken", "")
            accessTokenExpireTime = getLong(App.appContext, "accessTokenExpireTime", 0L)
            refreshToken = getString(App.appContext, "refreshToken", "")
            refreshTokenExpireTime = getLong(App.appContext, "refreshTokenExpireTime", 0L)

            userId = getString(App.appContext, "userId", "")

            accountId = getString(App.appContext, "accountId", "")
            // Installs from versions before 240607001 reuse the userId as accountId
            if (accountId.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                val lastVersion = getInt(
                    App.appContext, "app_current_version_CODE",
                    0
                )
                if (lastVersion in 1..240607000) {
                    accountId = userId
                }
            }

            headPhotoUrl = getString(App.appContext, "headPhotoUrl", "")
            headGifPhotoUrl = getString(App.appContext, "head_gif_photo_url", "")
            headImgThumbnailUrl = getString(App.appContext, "headImgThumbnailUrl", "")
            fullName = getString(App.appContext, "fullName", "")
            firstName = getString(App.appContext, "firstName", "")
            preferredName = getString(App.appContext, "preferredName", "")
            realName = getString(App.appContext, "realName", "")
            lastName = getString(App.appContext, "lastName", "")
            cellphone = getString(App.appContext, "cellphone", "")
            email = getString(App.appContext, "email", "")
            allowCreateOrganization =
                getBoolean(App.appContext, "allowCreateOrganization", false)
            hasPassword = getBoolean(App.appContext, "hasPassword", false)
            previewFlag = getBoolean(App.appContext, "previewFlag", true)
            cellphoneBindFlag = getBoolean(App.appContext, "cellphoneBindFlag", false)
            hasSecurityKey = getBoolean(App.appContext, "hasSecurityKey", false)
            tankaId = getString(App.appContext, "tanka_id", "")
            loginType = getInt(
                App.appContext, "loginType",
                LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode
            )
            about = getString(App.appContext, "about", "")
            title = getString(App.appContext, "title", "")

            countryEn = getString(App.appContext, "country_en", "")

            masterSwitch = getBoolean(App.appContext, "master_switch", true)
            crossOrgPushFlag = getBoolean(App.appContext, "crossOrgPushFlag", false)
            emojiPushFlag = getBoolean(App.appContext, "emojiPushFlag", false)
            mobileSilenceFlag = getBoolean(App.appContext, "mobileSilenceFlag", false)
            outputPushFlag = getBoolean(App.appContext, "outputPushFlag", false)
            homePageType = getInt(App.appContext, "homePageType", 1)
            enableArchivedSwitch = getBoolean(App.appContext, "enableArchivedSwitch", false)
            deviceWebStatus = getBoolean(App.appContext, "device_web_status", false)

            subChatSuggest = getBoolean(App.appContext, "subChatSuggest", true)
            subHighlight = getBoolean(App.appContext, "subHighlight", true)
            smartLabels = getBoolean(App.appContext, "smartLabels", true)
            isNewbie = getBoolean(App.appContext, "is_newbie", false)
        }
    }

    var translationLanguageCode: String = ""
        get() {
            // Loads lazily only while logged in and while the cache is empty. The default comes
            // from LanguageUtils for the app context. Logged out with an empty cache, it returns
            // "".
            if (hasAccessToken() && TextUtils.isEmpty(field)) {
                field = DBManager.getSetting(
                    "setting_translation_language_code",
                    LanguageUtils.getDefaultLanguageCode(App.appContext)
                )
            }
            return field
        }

    fun hasAccessToken(): Boolean {
        // Treats only a non-empty stored token as logged in; expiry times are not checked.
        return !accessToken.isNullOrEmpty()
    }

    @get:JvmName("botKeyValue")
    val botKey: String
        get() {
            // With accountId "abc" this yields "abc_Bot"; an empty accountId yields "_Bot".
            return this@AccountManager.accountId + "_Bot"
        }

    /**
     * 获取自己的slot1的Key
     */
    fun getSlot1Key(): String {
        // With accountId "abc" this yields "abc_1".
        return this@AccountManager.accountId + "_1"
    }

    /**
     * 获取TankaTeam的Key
     */
    fun getTeamKey(): String {
        // Appends the enum's typeCode after an underscore. The three system keys below follow the
        // same form with their own typeCode.
        return this@AccountManager.accountId + "_" + PlatformTypeEnum.TANKA_TEAM.typeCode
    }

    fun getBroadcastKey(): String {
        return this@AccountManager.accountId + "_" + SystemTypeEnum.BROADCAST_MESSAGES.typeCode
    }

    fun getUnreadEmailsKey(): String {
        return this@AccountManager.accountId + "_" + SystemTypeEnum.UNREAD_EMAILS.typeCode
    }

    fun getVoteKey(): String {
        return this@AccountManager.accountId + "_" + SystemTypeEnum.VOTE.typeCode
    }

    fun getOrganizationName(): String {
        // Returns "" when no organization is current.
        return OrganizationManager.getInstance().currentOrgName() ?: ""
    }

    // The same account data under the names its callers use (LoginUserHelper is this class).
    fun getAccessToken(): String = accessToken
    fun getUserId(): String = userId
    fun getFullName(): String = fullName
    fun getUserFullName(): String = fullName
    fun getNickName(): String = fullName
    fun getEmail(): String = email
    fun getHeadImgThumbnailUrl(): String = headImgThumbnailUrl
    fun getHeadImgUrl(): String = headPhotoUrl
    fun getAvatarUrl(): String = headPhotoOrThumbnail ?: ""
    fun getHeadPhotoOrThumbnail(): String? = headPhotoOrThumbnail
    fun getDisplayName(): String = displayName
    fun getTankaId(): String = tankaId
    fun getPreviewFlag(): Boolean = previewFlag
    fun getBotKey(): String = botKey
    fun isGenerateTags(): Boolean = smartLabels
    fun setAbout(value: String) { about = value }
    fun setHasSecurityKey(value: Boolean) { hasSecurityKey = value }
    fun setHeadGifPhotoUrl(value: String) { headGifPhotoUrl = value }
    fun setLoginType(value: Int) { loginType = value }
    fun setPreviewFlag(value: Boolean) { previewFlag = value }
    fun setSubChatSuggest(value: Boolean) { subChatSuggest = value }
    fun isLogin(): Boolean = hasAccessToken()
    fun isMe(userId: String?): Boolean = isCurrentUser(userId)
    fun isSelf(userId: String?): Boolean = isCurrentUser(userId)
    fun isMySelf(userId: String?): Boolean = isCurrentUser(userId)

    /** A message to oneself or to one's assistant has no other reader, so it counts as read. */
    fun isTreatedAsRead(receiverId: String?): Boolean = isCurrentUser(receiverId) || receiverId == botKey

    /**
     * Both aliases return the current organization name, not a separate id.
     */
    fun getOrgId(): String = getOrganizationName()
    fun getCurrentOrganizationId(): String = getOrganizationName()
    /**
     * Gives a string such as "userId=u1 accountId=a1 name=Ana".
     */
    fun getLoginUser(): String = "userId=$userId accountId=$accountId name=$fullName"
    /**
     * Read directly from prefs with false as the default; nothing in this class writes the key.
     */
    fun isOverlayRequested(): Boolean = SharedPreferUtil.getBoolean(App.appContext, "overlay_requested", false)
    fun initAccount() = refreshSession()
    fun saveUserInfo(userJsonOb: JSONObject?) = saveUserFromJson(userJsonOb)
    /**
     * success runs right after refreshSession returns, through runAfterRefresh's immediate call.
     */
    fun refreshUserInfo(success: () -> Unit = {}) {
        refreshSession()
        runAfterRefresh(true, success)
    }

    /**
     * Each of these properties recomputes its value on every read. Most are renamed on the JVM to
     * avoid clashing with the get... functions above.
     */
    @get:JvmName("organizationNameValue") val organizationName: String get() = getOrganizationName()
    @get:JvmName("orgIdValue") val orgId: String get() = getOrganizationName()
    val organizationId: String get() = getOrganizationName()
    val session: String get() = getOrganizationName()
    @get:JvmName("slot1KeyValue") val slot1Key: String get() = getSlot1Key()
    @get:JvmName("teamKeyValue") val teamKey: String get() = getTeamKey()
    @get:JvmName("broadcastKeyValue") val broadcastKey: String get() = getBroadcastKey()
    @get:JvmName("unreadEmailsKeyValue") val unreadEmailsKey: String get() = getUnreadEmailsKey()
    @get:JvmName("voteKeyValue") val voteKey: String get() = getVoteKey()
    @get:JvmName("avatarUrlValue") val avatarUrl: String get() = getAvatarUrl()
    val currentUserAvatar: String get() = getAvatarUrl()
    val myImageUrl: String get() = getAvatarUrl()
    val currentUserName: String get() = fullName
    val myUsername: String get() = fullName
    val userName: String get() = fullName
    val myEmail: String get() = email
    val isAllowCreateOrganization: Boolean get() = allowCreateOrganization
    val loggedInDevices: MutableLiveData<List<UserReq.DeviceInfo?>?> get() = deviceInfoLiveData
    /**
     * Memory-only flag, false on each launch.
     */
    var isSync = false

    companion object {
        /**
         * SYNCHRONIZED ensures that, whichever alias is hit first, only one instance is built. The
         * first access runs the init block, so it must happen on the main thread because of the
         * LiveData assignments.
         */
        private val instanceLazy: Lazy<AccountManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AccountManager() }

        fun getInstance(): AccountManager {
            return instanceLazy.value
        }

        @get:JvmName("instanceValue")
        val instance: AccountManager get() = instanceLazy.value
        fun instance(): AccountManager = instanceLazy.value
        fun get(): AccountManager = instanceLazy.value
        fun current(): AccountManager = instanceLazy.value
        fun currentAccount(): AccountManager = instanceLazy.value
        fun getAccount(): AccountManager = instanceLazy.value
        fun getSelfInfo(): AccountManager = instanceLazy.value
        val get: AccountManager get() = instanceLazy.value
        val sessionHolder: AccountManager get() = instanceLazy.value
        @get:JvmName("instanceUpper")
        val Instance: AccountManager get() = instanceLazy.value
        @get:JvmName("sessionValue")
        val session: AccountManager get() = instanceLazy.value

        /**
         * Delegates to LanguageUtils and does not depend on the account.
         */
        fun isChinese(): Boolean = LanguageUtils.isChinese()
    }

    /**
     * Another access path to the same lazily created instance.
     */
    object SessionHolder {
        fun getInstance(): AccountManager = AccountManager.getInstance()
    }
}
