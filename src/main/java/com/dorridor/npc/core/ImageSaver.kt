package com.dorridor.npc.core

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.dorridor.npc.entity.RegionCodeBean
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Files of the app: builds save paths, writes bitmaps and content uris to files, copies files into
 * the shared gallery (MediaStore), lists and classifies files, and lists the phone regions with
 * their calling codes (from libphonenumber's metadata). Callers name the same operations in
 * several ways.
 */
object ImageSaver {

    /** dir/module[_id][_timestamp]suffix; the directory is created. */
    @JvmStatic
    @JvmOverloads
    fun buildFilePath(dir: String, module: String, id: String? = null, addTimestamp: Boolean = false, suffix: String = ".jpg",
                      isJpg: Boolean = false, newSuffix: String? = null): String {
        val end = newSuffix ?: if (isJpg) ".jpg" else suffix
        val name = buildString {
            append(module)
            if (!id.isNullOrEmpty()) append('_').append(id)
            if (addTimestamp || id.isNullOrEmpty()) append('_').append(System.currentTimeMillis())
            append(end)
        }
        File(dir).mkdirs()
        return File(dir, name).absolutePath
    }

    @JvmStatic
    @JvmOverloads
    fun createFilePath(dir: String, module: String, id: String? = null, needTimestampSuffix: Boolean = false,
                       suffix: String = "", autoCreateDir: Boolean = true): String =
        buildFilePath(dir, module, id, needTimestampSuffix, suffix)

    @JvmStatic @JvmOverloads
    fun buildPath(dir: String, module: String, id: String? = null, suffix: String = "") = buildFilePath(dir, module, id, suffix = suffix)

    @JvmStatic @JvmOverloads
    fun getSavePath(dir: String, module: String, id: String? = null, suffix: String = "") = buildFilePath(dir, module, id, suffix = suffix)

    /** Writes bitmap to path (PNG for .png, else JPEG); the file, or null when it could not be written. */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap?, path: String): File? {
        bitmap ?: return null
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use {
                val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                if (!bitmap.compress(format, 100, it)) return null
            }
            file
        } catch (e: Exception) {
            null
        }
    }

    /** Copies the content of uri to path, or, when path is a folder (one that stands, or a name without an extension,
     *  such as a local id's attachment folder), into it under the uri's name; the file's path, or null on failure. */
    @JvmStatic
    fun saveUriToFile(context: Context, uri: Uri?, path: String): String? {
        uri ?: return null
        return try {
            val file = File(path).let { if (it.isDirectory || it.extension.isEmpty()) File(it, File(nameOf(context, uri) ?: return null).name) else it }
            file.parentFile?.mkdirs()
            val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: return null).inputStream()
            else context.contentResolver.openInputStream(uri) ?: return null
            input.use { src -> FileOutputStream(file).use { src.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic fun copyUriToFile(context: Context, uri: Uri?, path: String) = saveUriToFile(context, uri, path)
    @JvmStatic fun copyUriToPath(context: Context, uri: Uri?, path: String) = saveUriToFile(context, uri, path)
    @JvmStatic fun copyToFile(context: Context, uri: Uri?, path: String) = saveUriToFile(context, uri, path)
    @JvmStatic fun saveFile(context: Context, uri: Uri?, path: String) = saveUriToFile(context, uri, path)
    @JvmStatic fun saveImage(context: Context, uri: Uri?, path: String) = saveUriToFile(context, uri, path)

    /** A local path for uri: its own for a file uri, else a copy in the cache. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val name = nameOf(context, uri)?.let { File(it).name }
            ?: "file_${System.currentTimeMillis()}.${getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "tmp"}"
        return saveUriToFile(context, uri, File(context.cacheDir, name).absolutePath)
    }

    /** The name of the file of uri: a file uri's last segment, else the provider's display name. */
    private fun nameOf(context: Context, uri: Uri): String? =
        if (uri.scheme == null || uri.scheme == "file") uri.lastPathSegment
        else context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    @JvmStatic fun getPath(context: Context, uri: Uri?) = getPathFromUri(context, uri)
    @JvmStatic fun getOriginalPath(context: Context, uri: Uri?) = getPathFromUri(context, uri)

    /** Copies the file at srcPath into the shared gallery (Pictures, or Movies for a video) under dstPath's name. */
    private fun copyToGallery(context: Context, srcPath: String, dstPath: String): Boolean {
        val src = File(srcPath)
        if (!src.exists()) return false
        val name = File(dstPath).name
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(src.extension.lowercase(Locale.ROOT)) ?: "image/jpeg"
        val isVideo = mime.startsWith("video")
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mime)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
                }
                val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val uri = context.contentResolver.insert(collection, values) ?: return false
                context.contentResolver.openOutputStream(uri)?.use { out -> src.inputStream().use { it.copyTo(out) } } ?: return false
            } else {
                val dst = File(dstPath)
                dst.parentFile?.mkdirs()
                if (dst.canonicalPath != src.canonicalPath) src.copyTo(dst, overwrite = true)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Writes bitmap to dstPath and, when asked, into the gallery; block gets whether it worked. */
    @JvmStatic
    @JvmOverloads
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?, dstPath: String, isIncludeSystemGallery: Boolean = true,
                          showFailureToast: Boolean = true, block: ((Boolean) -> Unit)? = null) {
        val file = saveBitmapToFile(bitmap, dstPath)
        val ok = file != null && (!isIncludeSystemGallery || copyToGallery(context, file.absolutePath, dstPath))
        if (!ok && showFailureToast) com.dorridor.npc.extension.showToast(com.dorridor.npc.R.string.toast_save_failed)
        block?.invoke(ok)
    }

    @JvmStatic
    @JvmOverloads
    fun saveImage(context: Context, bitmap: Bitmap?, dstPath: String, isIncludeSystemGallery: Boolean = true,
                  isShowToast: Boolean = true, block: ((Boolean) -> Unit)? = null) =
        saveBitmapToAlbum(context, bitmap, dstPath, isIncludeSystemGallery, isShowToast, block)

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?, dstPath: String, isIncludeSystemGallery: Boolean, isShowToast: Boolean) =
        saveBitmapToAlbum(context, bitmap, dstPath, isIncludeSystemGallery, isShowToast)

    /** Copies the file at srcPath to dstPath and into the gallery. */
    @JvmStatic
    @JvmOverloads
    fun saveToAlbum(context: Context, srcPath: String?, dstPath: String, isShowToast: Boolean = true, block: ((Boolean) -> Unit)? = null) {
        val ok = srcPath != null && copyToGallery(context, srcPath, dstPath)
        if (isShowToast) com.dorridor.npc.extension.showToast(if (ok) com.dorridor.npc.R.string.toast_save_success else com.dorridor.npc.R.string.toast_save_failed)
        block?.invoke(ok)
    }

    @JvmStatic
    fun saveFile(context: Context, srcPath: String, dstName: String, isShowToast: Boolean, isOpen: Boolean) =
        saveToAlbum(context, srcPath, dstName, isShowToast)

    @JvmStatic
    fun saveLocalFile(context: Context, srcPath: String?, dstPath: String, isShowToast: Boolean) =
        saveToAlbum(context, srcPath, dstPath, isShowToast)

    /** Copies the file at srcPath into dir (and the gallery when asked). */
    @JvmStatic
    fun copyFile(context: Context, srcPath: String, dir: String, toGallery: Boolean): Boolean {
        val src = File(srcPath)
        if (!src.exists()) return false
        val dst = File(dir, src.name)
        return try {
            dst.parentFile?.mkdirs()
            src.copyTo(dst, overwrite = true)
            if (toGallery) copyToGallery(context, dst.absolutePath, dst.absolutePath)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** The files in dir, or null when it is not a directory. */
    @JvmStatic
    fun listFiles(dir: String?): List<File>? = dir?.let { File(it).listFiles()?.toList() }

    @JvmStatic fun getFilesInDir(dir: String?) = listFiles(dir)

    private fun extension(path: String?) = path?.substringAfterLast('.', "")?.lowercase(Locale.ROOT).orEmpty()

    @JvmStatic fun isPdfFile(path: String?) = extension(path) == "pdf"
    @JvmStatic fun isMarkdownFile(path: String?) = extension(path) in setOf("md", "markdown")
    /** Installable or executable files, which the store build does not open. */
    @JvmStatic fun isRestrictedFile(path: String?) = extension(path) in setOf("apk", "apks", "xapk", "exe", "dex", "so")
    /** Files the app can preview itself. */
    @JvmStatic fun isSupportFile(name: String?) = extension(name) in setOf("pdf", "md", "markdown", "txt", "jpg", "jpeg", "png", "gif", "webp", "mp4")
    /** The kind of file its name's suffix gives. */
    @JvmStatic fun getFileType(name: String?) = com.dorridor.npc.enums.FileNameTypeEnum.getFileNameType(extension(name))

    /** The file suffix for a mime type (e.g. "pdf" for application/pdf), or null. */
    @JvmStatic
    fun getExtensionFromMimeType(mimeType: String?): String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

    /** Every region libphonenumber knows, with its English and Chinese name and calling code. */
    @JvmStatic
    fun getRegionCodes(context: Context): MutableList<RegionCodeBean> {
        val util = PhoneNumberUtil.createInstance(context)
        return util.supportedRegions.sorted().map { region ->
            val locale = Locale("", region)
            RegionCodeBean(locale.getDisplayCountry(Locale.ENGLISH), locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE),
                region, "+${util.getCountryCodeForRegion(region)}")
        }.toMutableList()
    }

    @JvmStatic fun getRegionCodeList(context: Context) = getRegionCodes(context)
    @JvmStatic fun getAllRegions(context: Context) = getRegionCodes(context)

    /** The emoji picker's "getting work done" group. */
    @JvmStatic fun getWorkDoneEmojis(context: Context): List<String> = listOf(
        "\u2705", "\uD83D\uDC40", "\uD83D\uDE4F", "\uD83D\uDC4D", "\uD83D\uDC4C", "\uD83C\uDF89",
        "\uD83D\uDE80", "\uD83D\uDCAF", "\uD83D\uDD25", "\uD83D\uDCCC", "\u2757", "\u2753",
    )

    /** The emoji picker's default group: smileys and people. */
    @JvmStatic fun getDefaultEmojis(context: Context): List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }
}
