package com.dorridor.npc.extension

import android.app.Dialog
import android.content.Context
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.io.File
import java.security.MessageDigest

/*
 * Files, the app's version and a dialog's navigation bar.
 */

/** The lower-case hex MD5 of file's content, or "" when it cannot be read. */
fun getMD5(file: File?): String {
    if (file == null || !file.isFile) return ""
    return try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        ""
    }
}

/** Whether this folder holds a file, at any depth. */
fun File.containsFiles(): Boolean = walkTopDown().any { it.isFile }

/** This app's version code. */
fun Context.getVersionCode(): Long = try {
    val info = packageManager.getPackageInfo(packageName, 0)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
} catch (e: Exception) {
    0L
}

/** Gives the dialog's window a navigation bar of colorRes with dark buttons. */
fun Dialog.setWhiteNavigationBar(@ColorRes colorRes: Int) {
    val window = window ?: return
    window.navigationBarColor = ContextCompat.getColor(context, colorRes)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}
