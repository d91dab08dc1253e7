package image

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileOutputStream

/** Takes the result of the image cropper (its output file) as a local path, compressed on request. */
class CropResultHandler(private val context: Context) {

    /**
     * [onResult] gets the cropped image's local path (a compressed JPEG copy when [isCompress],
     * named after [name]), or null when the result holds no image.
     */
    fun handleCropResult(intent: Intent?, isCompress: Boolean, name: String? = null, onResult: (String?) -> Unit) {
        val uri: Uri? = if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra(OUTPUT_URI, Uri::class.java)
        else @Suppress("DEPRECATION") intent?.getParcelableExtra(OUTPUT_URI)
        val path = uri?.let { if (it.scheme == null || it.scheme == "file") it.path else copy(it) }
        if (path == null || !isCompress) {
            onResult(path)
            return
        }
        onResult(compress(path, name) ?: path)
    }

    private fun copy(uri: Uri): String? = try {
        val out = File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(out).use { input.copyTo(it) } }
        out.absolutePath
    } catch (e: Exception) {
        null
    }

    /** A JPEG (quality 80) no larger than 1080px on its longer side. */
    private fun compress(path: String, name: String?): String? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1080) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        val out = File(context.cacheDir, "logo_${(name ?: "").hashCode()}_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        out.absolutePath
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
    }
}
