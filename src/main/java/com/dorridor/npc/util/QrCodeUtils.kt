/*
 * Renders text as a QR image inside a FrameLayout, with an optional centred logo, and reads
 * barcodes from camera frames or bitmaps with ZXing. showQrCode adds an ImageView and asks Glide
 * for the logo bitmap; only when that bitmap arrives does QrCodeTarget encode the text, paint the
 * matrix into pixels, overlay the scaled logo and report the logo size. decodeSource reads the
 * first plane of an ImageProxy as luminance. decodeFromPhoto retries at several scales on a
 * contrast-boosted copy, falling back to a reader without hints on each attempt. No state survives
 * between calls.
 */
package com.dorridor.npc.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.ImageProxy
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.WriterException
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.dorridor.npc.R
import app.log.Logger
import java.util.Hashtable

object QrCodeUtils {
    fun showQrCode(
        context: Context,
        group: FrameLayout,
        content: String,
        qrSize: Int,
        qrColor: Int,
        backgroundColor: Int,
        loadGif: Boolean = true,
        block: (qrCodeSize: Int) -> Unit = {},
    ) {
        // The view fills the group (-1 is MATCH_PARENT) and is added at once, so it stays empty
        // until Glide delivers the logo and the target sets the QR bitmap.
        val ivQrcode = ImageView(context)
        group.addView(ivQrcode, FrameLayout.LayoutParams(-1, -1))
        // The logo is always loaded, even when loadGif is false, because the QR bitmap is built
        // inside onResourceReady.
        Glide.with(context).asBitmap().load(R.drawable.ic_qrcode_logo_gif)
            .into(
                QrCodeTarget(
                    content,
                    qrSize,
                    qrColor,
                    backgroundColor,
                    loadGif,
                    ivQrcode,
                    block
                )
            )
    }

    /**
     * A one-shot Glide target that carries every drawing parameter, so the encoding waits until
     * the logo bitmap is available.
     */
    private class QrCodeTarget(
        private val text: String,
        private val qrCodeSize: Int,
        private val foregroundColor: Int,
        private val backgroundColor: Int,
        private val isDisplayLogo: Boolean,
        private val ivQrcode: ImageView,
        private val onQrCodeSizeCallback: (qrCodeSize: Int) -> Unit,
    ) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Margin 0 lets the code fill the whole qrCodeSize square with no quiet zone, level M
            // sets the error correction the centred logo has to fit within, and UTF-8 lets
            // non-ASCII text be encoded.
            val hints = hashMapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.MARGIN to 0,
                EncodeHintType.CHARACTER_SET to "UTF-8"
            )
            // On either failure the block yields null and the elvis return exits, so the ImageView
            // stays blank and the size callback is not called.
            val qrBitmap = try {
                // 生成 BitMatrix
                val matrix = QRCodeWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    qrCodeSize,
                    qrCodeSize,
                    hints
                )
                // 将 BitMatrix 转换为 Bitmap
                matrix.toBitmap(foregroundColor, backgroundColor)
            } catch (e: WriterException) {
                Logger.error(
                    "ArtQrCodeUtils",
                    "QR encode failed",
                    e
                )
                null
            } catch (e: IllegalArgumentException) {
                // zxing's answer to empty contents (a link not fetched yet): nothing is shown either
                null
            } ?: return

            // The logo edge is a quarter of the QR size, clamped to 24..size/2; for 400 this gives
            // 100, and for 80 it gives 20, raised to 24.
            val targetSize = (qrCodeSize * 0.25f)
                .toInt()
                .coerceIn(24, qrCodeSize / 2)
            // Draw logo on QR bitmap
            if (isDisplayLogo) {
                // The scaled logo is drawn onto the mutable QR bitmap, offset so it is centred;
                // for 400 and 100 the offset is 150 on both axes.
                val logoBitmap = resource.scale(targetSize, targetSize)
                val canvas = Canvas(qrBitmap)
                canvas.drawBitmap(
                    logoBitmap,
                    (qrBitmap.width - targetSize) * 1.0f / 2,
                    (qrBitmap.height - targetSize) * 1.0f / 2,
                    Paint(Paint.ANTI_ALIAS_FLAG)
                )
            }
            ivQrcode.setImageBitmap(qrBitmap)
            // The callback receives the logo edge length, not the QR size, and it is passed even
            // when no logo was drawn.
            onQrCodeSizeCallback(targetSize)
        }

        /**
         * Left empty; the target keeps no reference to the loaded resource once onResourceReady
         * has finished.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Maps each matrix cell to one ARGB pixel in row-major order; in a 200-wide matrix, cell (3,
     * 2) lands at index 2*200+3 = 403.
     */
    private fun BitMatrix.toBitmap(
        foregroundColor: Int,
        backgroundColor: Int
    ): Bitmap {
        val matrixWidth = this.width
        val matrixHeight = this.height

        // 创建位图
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            for (x in 0 until matrixWidth) {
                pixels[y * matrixWidth + x] =
                    if (this.get(x, y)) foregroundColor else backgroundColor
            }
        }

        // 生成 Bitmap
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        return bitmap
    }

    /**
     * Only planes[0] is read, as luminance with its row stride, and the frame is decoded without
     * cropping or mirroring.
     */
    fun decodeSource(source: ImageProxy): Result? {
        return try {
            val lumSource = PlanarYUVLuminanceSource(
                source.planes[0].buffer.let { b -> ByteArray(b.remaining()).also { b.get(it) } },
                source.planes[0].rowStride,
                source.height,
                0,
                0,
                source.width,
                source.height,
                false
            )
            val binaryBitmap = BinaryBitmap(HybridBinarizer(lumSource))
            val result = MultiFormatReader().decode(binaryBitmap)
            // The returned Result keeps only the text and raw bytes; its result points and barcode
            // format are set to null.
            Result(
                result.text,
                result.rawBytes,
                null,
                null,
            )
        } catch (e: Exception) {
            // Any failure, including ZXing's not-found case for a frame with no code, becomes
            // null, so callers can poll frame after frame.
            null
        }
    }

    /**
     * 按多个缩放比例尝试识别图片中的条码
     */
    fun decodeFromPhoto(photo: Bitmap?, isRecycle: Boolean = true): Result? {
        // A null photo returns null at once and skips the recycle step.
        if (photo == null) return null

        val originalWidth = photo.width
        val originalHeight = photo.height
        Logger.debug(
            "ArtQrCodeUtils",
            "decodeFromPhoto width:$originalWidth height:$originalHeight",
        )

        val reader = MultiFormatReader()
        val hints = Hashtable<DecodeHintType, Any>()
        // The twelve formats from getSupportedFormats limit what decodeWithState looks for;
        // TRY_HARDER trades speed for more thorough scanning.
        hints[DecodeHintType.POSSIBLE_FORMATS] = getSupportedFormats()
        hints[DecodeHintType.TRY_HARDER] = true
        hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
        reader.setHints(hints)

        var result: Result? = null

        // Try decoding at different scales
        val scales = if (originalWidth > 10000 || photo.height > 10000)
            // Images wider or taller than 10000 px are only scaled down. Other images try full
            // size first and then alternate smaller and larger sizes; for 2000x1000, scale 1.2
            // gives 2400x1200.
            arrayOf(0.8f, 0.6f, 0.4f)
        else arrayOf(1f, 0.8f, 1.2f, 0.6f, 1.5f)
        for (scale in scales) {
            val scaledWidth = (originalWidth * scale).toInt()
            val scaledHeight = (originalHeight * scale).toInt()
            // Each scale has its own try, so an exception or OutOfMemoryError at one scale is
            // logged and the loop moves on to the next scale.
            try {
                // Scale image
                val scaledBitmap = photo.scale(
                    scaledWidth.coerceAtLeast(1),
                    scaledHeight.coerceAtLeast(1)
                )
                // Enhance contrast
                val enhancedBitmap = enhanceContrast(scaledBitmap)
                // Convert to RGBLuminanceSource
                val pixels = IntArray(enhancedBitmap.width * enhancedBitmap.height)
                enhancedBitmap.getPixels(
                    pixels, 0, enhancedBitmap.width,
                    0, 0, enhancedBitmap.width, enhancedBitmap.height
                )

                val source = RGBLuminanceSource(
                    enhancedBitmap.width,
                    enhancedBitmap.height, pixels
                )
                // On NotFoundException the same pixels are decoded again by decodeFromPixels,
                // which uses a fresh reader with no format or TRY_HARDER hints.
                try {
                    result =
                        reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
                } catch (e: com.google.zxing.NotFoundException) {
                    // Try direct decoding
                    result = decodeFromPixels(
                        enhancedBitmap.width,
                        enhancedBitmap.height,
                        pixels
                    )
                }
                // The first non-null result ends the loop at that scale.
                if (result != null) break
                if (scaledBitmap != enhancedBitmap) enhancedBitmap.recycle()
                if (scaledBitmap !== photo) scaledBitmap.recycle()
            } catch (e: Exception) {
                Logger.error(
                    "ArtQrCodeUtils",
                    "Decode attempt failed at scale $scale",
                    e
                )
            } catch (e: OutOfMemoryError) {
                Logger.error(
                    "ArtQrCodeUtils",
                    "OutOfMemoryError $scale",
                    e
                )
            }
        }

        // With the default isRecycle = true the caller's bitmap is recycled before returning,
        // whether or not a code was found, so it must not be used afterwards.
        if (isRecycle) photo.recycle()
        return result
    }

    /**
     * 对图片进行对比度增强
     */
    private fun enhanceContrast(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val resultBitmap =
            createBitmap(width, height, bitmap.config ?: Bitmap.Config.ARGB_8888)

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // 对比度增强参数
        val contrast = 1.2 // 对比度系数，大于1增强对比度

        // Each channel is stretched away from 128 by 1.2 and clamped, and alpha is kept: red 200
        // becomes 214, and red 20 becomes -1, clamped to 0.
        for (i in pixels.indices) {
            val alpha = Color.alpha(pixels[i])
            val red = Color.red(pixels[i])
            val green = Color.green(pixels[i])
            val blue = Color.blue(pixels[i])

            // 对比度增强公式
            val newRed =
                (128 + contrast * (red - 128)).toInt().coerceIn(0, 255)
            val newGreen =
                (128 + contrast * (green - 128)).toInt().coerceIn(0, 255)
            val newBlue =
                (128 + contrast * (blue - 128)).toInt().coerceIn(0, 255)

            pixels[i] = Color.argb(alpha, newRed, newGreen, newBlue)
        }

        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return resultBitmap
    }

    /**
     * These formats are the POSSIBLE_FORMATS hint for decodeFromPhoto's main reader.
     */
    private fun getSupportedFormats(): Collection<BarcodeFormat> {
        return listOf(
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.AZTEC,
            BarcodeFormat.PDF_417
        )
    }

    private fun decodeFromPixels(
        width: Int,
        height: Int,
        pixels: IntArray
    ): Result? {
        // Any decode error returns null, which lets decodeFromPhoto move on to its next scale.
        return try {
            val source = RGBLuminanceSource(width, height, pixels)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            MultiFormatReader().decode(binaryBitmap)
        } catch (e: Exception) {
            null
        }
    }
}
