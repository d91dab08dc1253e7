/*
 * Holds the app's global settings in one singleton object. It picks a channel key and web page
 * addresses once, when the object is first initialized, by checking the channel predicates in a
 * fixed order. It also builds directory paths from public external storage, the app's internal
 * files directory and its external cache directory. Some values are full paths, while others are
 * bare segments meant to be appended to a base. Initialization calls App.getAppContext() and
 * NativeHelper.INSTANCE.host, so both must be usable when the object is first touched.
 */
package com.dorridor.npc.util

import android.os.Environment
import com.dorridor.npc.App
import com.dorridor.npc.extension.isDevChannel
import com.dorridor.npc.extension.isProWelranex
import com.dorridor.npc.extension.isProd
import com.dorridor.npc.extension.isTestChannel
import com.dorridor.npc.extension.isUatChannel
import com.dorridor.npc.jni.NativeHelper
import java.util.concurrent.TimeUnit

/**
 * 应用配置类，用于存储全局配置信息
 */
object AppConfig {
    /**
     * Read through isDebugMode() and written through setDebugMode(), which Java sees as
     * changeDebugMode().
     */
    var debugMode = false
    
    var testMode = false

    val reactionEmojis = listOf("👍")
    
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    val cacheExpiryMillis = TimeUnit.DAYS.toMillis(7)
    
    /**
     * These two join the host to a path once, at initialization, so they keep that host even if it
     * later changes; getAuthSuccessUrl() reads the host again on each call.
     */
    val subscriptionUrl = NativeHelper.INSTANCE.host + "/subscription"
    val subscriptionSuccessUrl = NativeHelper.INSTANCE.host + "/subscription?success=true"

    /**
     * Branches are tried in order and the first matching channel wins. Here isProWelranex gives the
     * same key as the default.
     */
    val channelKey = when {
        isDevChannel() -> {
            "DEV_APP_KEY"
        }
        isTestChannel() -> {
            "TEST_APP_KEY"
        }
        isUatChannel() -> {
            "UAT_APP_KEY"
        }
        isProWelranex() -> {
            "PROD_APP_KEY"
        }
        else -> {
            "PROD_APP_KEY"
        }
    }
    
    var folderIdAdd= "folderId_add"

    /**
     * Policy and pricing pages are the same on every channel; getPrivacyUrl() and getTermsUrl()
     * read the current value, so a reassignment shows through them.
     */
    var privacyUrl = "https://www.research.example/policies/privacy"
    var termsUrl = "https://www.research.example/policies/terms"
    var pricingUrl = "https://dr.research.example/embed/pricing"

    /**
     * Test and UAT share one address here, and isProWelranex gets the same one as the default.
     */
    var introUrl = when {
        isDevChannel() -> "https://dev-sg-static-app.aws.appcdn.example/moman-intro/"
        isTestChannel() -> "https://test-oh-www.aws.talkhost.example/moman-intro/"
        isUatChannel() -> "https://test-oh-www.aws.talkhost.example/moman-intro/"
        isProWelranex() -> "https://static-app.appcdn.example/moman-intro/"
        else -> "https://static-app.appcdn.example/moman-intro/"
    }

    /**
     * Unlike channelKey and introUrl, isProWelranex gets its own host here.
     */
    var solabHomeUrl = when {
        isDevChannel() -> "https://dev.labsite.example/"
        isTestChannel() -> "https://test.labsite.example/"
        isUatChannel() -> "https://uat.labsite.example/"
        isProWelranex() -> "https://staff.labsite.example/"
        else -> "https://www.labsite.example/"
    }

    /**
     * This has no isProWelranex branch, so that channel gets the default URL, as in the page URLs
     * below.
     */
    var dropboxPageUrl = when {
        isDevChannel() -> "https://dev-sh-h5.talkhost.example/pages/dropbox/index.html"
        isTestChannel() -> "https://test-sh-h5.talkhost.example/pages/dropbox/index.html"
        isUatChannel() -> "https://uat-oh-h5.talkhost.example/pages/dropbox/index.html"
        else -> "https://h5.chatapp.example/pages/dropbox/index.html"
    }

    /**
     * In each page address from here to meetingSumUrl only the host changes by channel; the path
     * is repeated in all four branches, so a new page or a renamed path must be written in each of
     * them.
     */
    var imageEditorUrl = when {
        isDevChannel() -> "https://dev-sh-h5.talkhost.example/h5-pages/image-editor/"
        isTestChannel() -> "https://test-sh-h5.talkhost.example/h5-pages/image-editor/"
        isUatChannel() -> "https://uat-oh-h5.talkhost.example/h5-pages/image-editor/"
        else -> "https://h5.chatapp.example/h5-pages/image-editor/"
    }

    var markdownEditorUrl = when {
        isDevChannel() -> "https://dev-sh-h5.talkhost.example/h5-pages/markdown-editor/"
        isTestChannel() -> "https://test-sh-h5.talkhost.example/h5-pages/markdown-editor/"
        isUatChannel() -> "https://uat-oh-h5.talkhost.example/h5-pages/markdown-editor/"
        else -> "https://h5.chatapp.example/h5-pages/markdown-editor/"
    }
    var markdownRenderUrl = when {
        isDevChannel() -> "https://dev-sh-h5.talkhost.example/h5-pages/markdown-render/"
        isTestChannel() -> "https://test-sh-h5.talkhost.example/h5-pages/markdown-render/"
        isUatChannel() -> "https://uat-oh-h5.talkhost.example/h5-pages/markdown-render/"
        else -> "https://h5.chatapp.example/h5-pages/markdown-render/"
    }
    var peopleGrowthUrl = when {
        isDevChannel() -> "https://dev-sh-h5.talkhost.example/h5-pages/PeopleGrowth/"
        isTestChannel() -> "https://test-sh-h5.talkhost.example/h5-pages/PeopleGrowth/"
        isUatChannel() -> "https://uat-oh-h5.talkhost.example/h5-pages/PeopleGrowth/"
        else -> "https://h5.chatapp.example/h5-pages/PeopleGrowth/"
    }
    var meetingSumUrl = when {
        isDevChannel() -> "https://dev-sh-h5.talkhost.example/h5-pages/meeting-sum/"
        isTestChannel() -> "https://test-sh-h5.talkhost.example/h5-pages/meeting-sum/"
        isUatChannel() -> "https://uat-oh-h5.talkhost.example/h5-pages/meeting-sum/"
        else -> "https://h5.chatapp.example/h5-pages/meeting-sum/"
    }
    
    /**
     * Chosen by isProd() alone rather than the channel chain, so it has two possible values
     * instead of one per channel.
     */
    var shareUrl = if (isProd()) "https://dr.research.example/share/" else "https://dr.research-site.example/share/"

    /**
     * None of the paths in this group are created here; they are plain strings computed once at
     * initialization.
     */
    val picturesDirPath = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES
    ).absolutePath

    /**
     * Adds a ChatApp/Files folder under the public Downloads directory.
     */
    val downloadsDirPath = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    ).toString() + "/ChatApp/Files"

    /**
     * These live under the app's internal files directory, unlike the cache paths below.
     */
    val backgroundDirPath = "${App.getAppContext().filesDir}/Background"
    val dashboardMediaDirPath = "${App.getAppContext().filesDir}/DashBoard/Media"
    val splashDirPath = "${App.getAppContext().filesDir}/Splash"

    /**
     * Each path below reads externalCacheDir again and appends one folder name.
     */
    val externalCacheDirPath = App.getAppContext().externalCacheDir.toString()
    val cssDirPath = App.getAppContext().externalCacheDir.toString() + "/css"
    val apkDirPath = App.getAppContext().externalCacheDir.toString() + "/apk"
    val guideDirPath = App.getAppContext().externalCacheDir.toString() + "/guide"
    val logDirPath = App.getAppContext().externalCacheDir.toString() + "/log"
    val httpLogDirPath = App.getAppContext().externalCacheDir.toString() + "/http-log"
    val memoryDirPath = App.getAppContext().externalCacheDir.toString() + "/memory"
    val emailDirPath = App.getAppContext().externalCacheDir.toString() + "/email"
    val memo2DirPath = App.getAppContext().externalCacheDir.toString() + "/memo2"
    /**
     * These are bare segments with a leading slash, not absolute paths; they only name a location
     * once appended to some base directory.
     */
    val msgPath = "/msg"
    val memoPath = "/memo"
    val wikiPath = "/wiki"
    val tmpPath = "/tmp"
    val thumbnailPath = "/thumbnail"
    val adDirPath = "${App.getAppContext().filesDir}/ad"

    // The names some callers use for the values above.
    val APK_DIR_PATH: String get() = apkDirPath
    /**
     * Both names return the external cache path, so cacheDir here is not Context.cacheDir.
     */
    val EX_CACHE_DIR_PATH: String get() = externalCacheDirPath
    val cacheDir: String get() = externalCacheDirPath
    val splashLogoDirPath: String get() = splashDirPath
    /**
     * Without this name the getter would compile to getTmpDir(), the same JVM signature as the
     * function getTmpDir() below.
     */
    @get:JvmName("tmpDirValue")
    val tmpDir: String get() = tmpPath
    /**
     * A compile-time constant segment, in the same form as msgPath.
     */
    const val USER_CACHE_FOLDER = "/user"
    /**
     * Like getTmpDir() and getWikiDir(), returns only the segment, not a full directory.
     */
    fun getMemoDir(): String = memoPath
    fun getTmpDir(): String = tmpPath
    fun getWikiDir(): String = wikiPath
    /**
     * Returns its own literal, which matches the last folder of memo2DirPath; changing one does
     * not change the other.
     */
    fun getMemoCacheFolder(): String = "/memo2"
    fun isDebugMode(): Boolean = debugMode
    /**
     * The property debugMode already compiles a setter named setDebugMode(Boolean), so this
     * function needs another JVM name.
     */
    @JvmName("changeDebugMode") fun setDebugMode(value: Boolean) { debugMode = value }
    /**
     * Each of these functions would clash with the generated getter of the property it returns,
     * hence the separate JVM names.
     */
    @JvmName("reactionEmojiList") fun getReactionEmojis(): List<String> = reactionEmojis
    @JvmName("cacheExpiry") fun getCacheExpiryMillis(): Long = cacheExpiryMillis
    @JvmName("privacyPageUrl") fun getPrivacyUrl(): String = privacyUrl
    @JvmName("termsPageUrl") fun getTermsUrl(): String = termsUrl
    @JvmName("markdownEditorPageUrl") fun getMarkdownEditorUrl(): String = markdownEditorUrl

    /** The address a third-party sign-in page goes to when it is done. */
    fun getAuthSuccessUrl(): String = NativeHelper.INSTANCE.host + "/auth/success"

    var noneValue = -1
}
