package com.dorridor.npc.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/**
 * Runtime permissions by use (camera, images, video, storage), with the media permissions of
 * Android 13 and later. Each request emits whether every permission asked for was granted.
 */
object PermissionHelper {

    fun getImagePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun getVideoPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun getStoragePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun imagePermission(): String = getImagePermission()
    fun videoPermission(): String = getVideoPermission()
    fun storagePermission(): String = getStoragePermission()

    val permissionName: String get() = getStoragePermission()

    fun hasPermission(context: Context?, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context ?: App.appContext, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks through the screen's RxPermissions; without one, answers whether the permissions are already granted. */
    fun requestPermission(rxPermissions: Any?, vararg permissions: String): Observable<Boolean> {
        val perms = if (permissions.isEmpty()) arrayOf(getStoragePermission()) else arrayOf(*permissions)
        val rx = rxPermissions as? RxPermissions
        return rx?.request(*perms) ?: Observable.just(perms.all { hasPermission(null, it) })
    }

    fun request(rxPermissions: Any?): Observable<Boolean> = requestPermission(rxPermissions, getStoragePermission())
    fun requestStorage(rxPermissions: Any?): Observable<Boolean> = request(rxPermissions)
    fun requestStoragePermission(rxPermissions: Any?): Observable<Boolean> = request(rxPermissions)
    fun requestFilePermission(rxPermissions: Any?): Observable<Boolean> = request(rxPermissions)
    fun requestCameraPermission(rxPermissions: Any?): Observable<Boolean> = requestPermission(rxPermissions, Manifest.permission.CAMERA)
    fun requestImage(rxPermissions: Any?): Observable<Boolean> = requestPermission(rxPermissions, getImagePermission())
    fun requestImagePermission(rxPermissions: Any?): Observable<Boolean> = requestImage(rxPermissions)
    fun requestAlbumPermission(rxPermissions: Any?): Observable<Boolean> = requestImage(rxPermissions)
    fun requestPhotoPermission(rxPermissions: Any?): Observable<Boolean> = requestImage(rxPermissions)
    fun requestPicturePermission(rxPermissions: Any?): Observable<Boolean> = requestImage(rxPermissions)
    fun requestVideo(rxPermissions: Any?): Observable<Boolean> = requestPermission(rxPermissions, getVideoPermission())
    fun requestVideoPermission(rxPermissions: Any?): Observable<Boolean> = requestVideo(rxPermissions)
}
