// Replaces RxTool's RxKit utilities (com.tamsiree.rxkit, not served here): the members the app calls, over the Android SDK.
package com.tamsiree.rxkit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Stack

object RxTool {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    /** Keeps the application context and tracks the started activities for [RxActivityTool]. */
    @JvmStatic
    fun init(context: Context): RxTool {
        if (this.context != null) return this
        this.context = context.applicationContext
        (this.context as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = RxActivityTool.addActivity(activity)
            override fun onActivityDestroyed(activity: Activity) { RxActivityTool.activityStack?.remove(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        return this
    }

    /** The crash handler's settings: when enabled, an uncaught exception is logged before the default handler runs. */
    fun crashProfile(): CrashProfile = CrashProfile()

    class CrashProfile {
        private var enabled = true

        fun enabled(enabled: Boolean): CrashProfile = apply { this.enabled = enabled }

        fun apply() {
            if (!enabled) return
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                android.util.Log.e("RxTool", "uncaught exception in " + thread.name, e)
                previous?.uncaughtException(thread, e)
            }
        }
    }

    @JvmStatic
    fun getContext(): Context = context ?: throw NullPointerException("RxTool.init was not called")

    @JvmStatic
    fun Md5(value: String): String = RxEncryptTool.encryptMD5ToString(value)
}

object RxActivityTool {
    @get:JvmName("activityStack") @set:JvmName("activityStack")
    var activityStack: Stack<Activity>? = null

    @JvmStatic
    fun getActivityStack(): Stack<Activity>? = activityStack

    @JvmStatic
    fun addActivity(activity: Activity) {
        if (activityStack == null) activityStack = Stack()
        // The app's base activity adds itself too: each activity stands once
        if (!activityStack!!.contains(activity)) activityStack!!.add(activity)
    }

    @JvmStatic
    fun currentActivity(): Activity? = activityStack?.let { if (it.isEmpty()) null else it.lastElement() }

    @JvmStatic
    fun finishAllActivity() {
        activityStack?.let { stack -> stack.toList().forEach { it.finish() }; stack.clear() }
    }

    @JvmStatic
    fun skipActivity(context: Context, goal: Class<*>) {
        val intent = Intent(context, goal)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun skipActivityAndFinishAll(context: Context, goal: Class<*>) {
        val intent = Intent(context, goal).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        finishAllActivity()
    }
}

object RxAppTool {
    @JvmStatic
    fun getAppPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getAppVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) { null }

    @JvmStatic
    fun getAppVersionCode(context: Context): Int = try {
        @Suppress("DEPRECATION") context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) { -1 }

    @JvmStatic
    fun isInstallApp(context: Context, packageName: String?): Boolean = !packageName.isNullOrEmpty() &&
        context.packageManager.getLaunchIntentForPackage(packageName) != null
}

object RxBarTool {
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    }
}

object RxClipboardTool {
    @JvmStatic
    fun copyText(context: Context, text: CharSequence?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

object RxDataTool {
    /** "0A1b" to bytes {0x0A, 0x1B}; an odd length gets a leading 0. */
    @JvmStatic
    fun hexString2Bytes(hexString: String?): ByteArray {
        if (hexString.isNullOrEmpty()) return ByteArray(0)
        val hex = (if (hexString.length % 2 != 0) "0$hexString" else hexString).uppercase()
        return ByteArray(hex.length / 2) { i -> hex.substring(i * 2, i * 2 + 2).toInt(16).toByte() }
    }
}

object RxDeviceTool {
    @JvmStatic
    fun getBuildBrand(): String = Build.BRAND

    @JvmStatic
    fun getBuildBrandModel(): String = Build.MODEL

    @JvmStatic
    fun getBuildMANUFACTURER(): String = Build.MANUFACTURER

    @JvmStatic
    fun getNetworkCountryIso(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso ?: ""

    @JvmStatic
    fun getAppVersionName(context: Context): String? = RxAppTool.getAppVersionName(context)
}

object RxEncryptTool {
    /** Upper-case hex MD5 of the UTF-8 bytes. */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String {
        if (data == null) return ""
        return MessageDigest.getInstance("MD5").digest(data.toByteArray()).joinToString("") { "%02X".format(it) }
    }
}

object RxFileTool {
    @JvmStatic
    fun getFileByPath(filePath: String?): File? = if (filePath.isNullOrBlank()) null else File(filePath)

    @JvmStatic
    fun isFileExists(filePath: String?): Boolean = getFileByPath(filePath)?.exists() == true

    @JvmStatic
    fun isFileExists(file: File?): Boolean = file?.exists() == true

    @JvmStatic
    fun copy(srcPath: String?, destPath: String?): Boolean {
        val src = getFileByPath(srcPath) ?: return false
        val dest = getFileByPath(destPath) ?: return false
        return copyFile(src, dest)
    }

    @JvmStatic
    fun copyFile(src: File?, dest: File?): Boolean {
        if (src == null || dest == null || !src.isFile) return false
        if (src.absolutePath == dest.absolutePath) return true
        return try {
            dest.parentFile?.mkdirs()
            src.copyTo(dest, overwrite = true)
            true
        } catch (e: Exception) { false }
    }

    @JvmStatic
    fun saveFile(input: InputStream, filePath: String?): Boolean {
        val file = getFileByPath(filePath) ?: return false
        return try {
            file.parentFile?.mkdirs()
            input.use { i -> FileOutputStream(file).use { i.copyTo(it) } }
            true
        } catch (e: Exception) { false }
    }

    @JvmStatic
    fun deleteFile(filePath: String?): Boolean = deleteFile(getFileByPath(filePath))

    @JvmStatic
    fun deleteFile(file: File?): Boolean = file != null && (!file.exists() || (file.isFile && file.delete()))

    @JvmStatic
    fun deleteDir(dirPath: String?): Boolean = deleteDir(getFileByPath(dirPath))

    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        return dir.deleteRecursively()
    }

    /** Deletes what the folder holds, keeping the folder. */
    @JvmStatic
    fun deleteFilesInDir(dirPath: String?): Boolean {
        val dir = getFileByPath(dirPath) ?: return false
        if (!dir.exists()) return true
        return dir.listFiles()?.all { it.deleteRecursively() } ?: false
    }

    @JvmStatic
    fun delAllFile(path: String?) {
        deleteFilesInDir(path)
    }

    @JvmStatic
    fun getFileName(filePath: String?): String = filePath?.substringAfterLast(File.separatorChar) ?: ""

    @JvmStatic
    fun getFileExtension(filePath: String?): String {
        val name = getFileName(filePath)
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }

    @JvmStatic
    fun readFile2String(file: File?, charsetName: String?): String? = try {
        file?.readText(charset(charsetName ?: "UTF-8"))
    } catch (e: Exception) { null }

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /** The file path behind a file:// or content:// uri (media store DATA column), or null. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        } catch (e: Exception) { null }
    }
}

object RxImageTool {
    @JvmStatic
    fun dip2px(dpValue: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpValue, android.content.res.Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun save(src: Bitmap?, filePath: String?, format: Bitmap.CompressFormat): Boolean {
        val file = RxFileTool.getFileByPath(filePath) ?: return false
        if (src == null || src.isRecycled) return false
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { src.compress(format, 100, it) }
        } catch (e: Exception) { false }
    }
}

object RxIntentTool {
    @JvmStatic
    fun getAppDetailsSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

object RxKeyboardTool {
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        hideSoftInput(view)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View) = hideSoftInput(view)

    @JvmStatic
    fun showSoftInput(context: Context?, view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}

object RxNetTool {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION") return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}

object RxServiceTool {
    @JvmStatic
    fun isRunningService(context: Context, className: String): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return am.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }
}

object RxTimeTool {
    @get:JvmName("curTimeMills")
    val curTimeMills: Long
        get() = System.currentTimeMillis()

    @JvmStatic
    fun getCurTimeMills(): Long = System.currentTimeMillis()
}
