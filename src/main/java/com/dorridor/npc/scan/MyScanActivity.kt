/*
 * The QR scanner opened from the chat list's "+" menu, the devices page and team joining. Frames of the
 * back camera (CameraX, shown on capturePreview) or a picture from the album are decoded with zxing; the
 * server tells what the code stands for (parseQrCode) and the code is handled by its type. The camera is a
 * device: without one (or while it fails) the screen still runs and the album path works.
 */
package com.dorridor.npc.scan

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.MyScanBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.login.AuthLoginByQrCodeActivity.APIs.actionStart
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.QrCodeUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.launch
import terms.InviteJoinManager
import java.util.concurrent.Executors

class MyScanActivity : BaseActivityBinding<MyScanBinding>() {
    private var camera: Camera? = null
    private var torchOn = false

    /** Set once a code is read, so later frames are ignored until the code was handled. */
    @Volatile
    private var handling = false
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        val text = QrCodeUtils.decodeFromPhoto(bitmap)?.text
        if (text.isNullOrEmpty()) showToast(R.string.toast_invalid_qr_code) else onCodeRead(text)
    }

    override fun initBinding() {
        binding = MyScanBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        binding!!.titleText.setText(R.string.qr_code_scan)
        binding!!.topBack.setOnClickListener { finish() }
        binding!!.topOpenPicture.setOnClickListener { pickPicture.launch("image/*") }
        binding!!.lightText.setOnClickListener {
            torchOn = !torchOn
            camera?.cameraControl?.enableTorch(torchOn)
        }
        binding!!.capturePreview.post { startCamera() }
    }

    /** Binds preview and analysis to this screen's lifecycle; any failure (no camera) leaves the screen without preview. */
    private fun startCamera() {
        try {
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener({
                try {
                    val provider = future.get()
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(ContextCompat.getMainExecutor(this)) { request ->
                        request.provideSurface(binding!!.capturePreview.holder.surface, ContextCompat.getMainExecutor(this)) {}
                    }
                    val analysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    analysis.setAnalyzer(analysisExecutor) { image -> analyze(image) }
                    provider.unbindAll()
                    camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Decodes the luminance (Y) plane of one frame; a frame without a code is skipped. */
    @SuppressLint("UnsafeOptInUsageError")
    private fun analyze(image: ImageProxy) {
        image.use {
            if (handling) return
            val plane = it.planes[0]
            val bytes = ByteArray(plane.buffer.remaining()).also { b -> plane.buffer.get(b) }
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
            val text = try {
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: Exception) {
                null
            }
            if (!text.isNullOrEmpty()) {
                handling = true
                runOnUiThread { onCodeRead(text) }
            }
        }
    }

    /** The server parses the code; a code it does not know is opened as a link when the app can route it. */
    fun onCodeRead(text: String) {
        handling = true
        showLoadingDialog()
        ApiRequestUtil.parseQrCode(text, this) { resp, success ->
            dismissLoadingDialog()
            if (success && resp != null) {
                handleParsed(text, resp)
            } else if (SchemaRouter.canRoute(text)) {
                SchemaRouter.open(this, text)
                finish()
            } else {
                showToast(R.string.toast_invalid_qr_code)
                handling = false
            }
        }
    }

    private fun handleParsed(text: String, resp: ParseQrCodeResp) {
        when (resp.type) {
            QrCodeTypeEnum.QR_CODE_TYPE_LOGIN.typeCode -> lifecycleScope.launch {
                actionStart(text, resp) { finish() }
                handling = false
            }

            QrCodeTypeEnum.QR_CODE_TYPE_PERSONAL.typeCode -> {
                FriendCardDialog(this).showUser(resp.data?.userId)
                handling = false
            }

            QrCodeTypeEnum.QR_CODE_TYPE_GROUP.typeCode -> InviteJoinManager.requestJoinOrg(
                this, JoinOrgTypeEnum.JOIN_TYPE_ORG_AND_GROUP.typeCode, orgId = resp.data?.orgId,
                groupId = resp.data?.groupId, groupQrCode = text, onSuccess = { finish() }
            ).also { handling = false }

            QrCodeTypeEnum.QR_CODE_TYPE_INVITE.typeCode -> InviteJoinManager.joinByInviteCode(
                this, resp.inviteCode ?: text, window.decorView,
                onSuccess = { }, onFailed = { handling = false }
            )

            else -> {
                showToast(R.string.toast_invalid_qr_code)
                handling = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }
}
