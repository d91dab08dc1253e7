package com.dorridor.npc.ui.simple

import android.annotation.SuppressLint
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import app.binding.SimpleCameraBinding
import com.dorridor.npc.base.BaseActivityBinding

class SimpleCameraActivity : BaseActivityBinding<SimpleCameraBinding>() {
    override fun initBinding() {
        setBinding(SimpleCameraBinding.inflate(layoutInflater))
    }

    private var cameraController: LifecycleCameraController? = null

    override fun afterCreate() {
        binding!!.container.post {
            startCamera()
        }
    }

    /**
     * No camera permission is requested here; it must already be granted.
     */
    @SuppressLint("MissingPermission", "RestrictedApi")
    private fun startCamera() {
        // Binding to this activity's lifecycle makes the camera open and close with it. The back
        // camera is selected before initialization completes.
        cameraController = LifecycleCameraController(this)
        cameraController?.bindToLifecycle(this)
        cameraController?.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // The preview gets the controller only after initialization completes, on the main thread.
        cameraController?.initializationFuture?.addListener({
            binding!!.viewFinder.controller = cameraController
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraController?.unbind()
    }
}
