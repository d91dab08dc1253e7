/*
 * Provides the shared location plumbing for map activities: permission checks and requests, the
 * location-service check, and the mMyLocation property through which each new fix reaches
 * subclasses. Subclasses supply the map fragment, the center comparison, and the reactions to map
 * readiness and location changes. Each location assignment first calls centerIsMyLocation against
 * the old position, then stores the new fix and notifies onMyLocationChanged. This lets a subclass
 * tell whether the camera was centered on the user before the move.
 */
package com.dorridor.npc.map.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.SupportMapFragment
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.map.util.MapUtils
import app.dialog3.NotifyRequestDialog

/**
 * 地图控制基类
 *
 */
abstract class BaseMapActivity<T : ViewBinding> : BaseActivityBinding<T>() {
    open var TAG = "BaseMap"

    /**
     * Starting zoom. The Google subclass overwrites it whenever the camera settles.
     */
    var mCurrZoom = 15f

    //第一次处理设备当前位置
    var mIsFirstPositionMyLocation = true

    //设备当前位置
    var mMyLocation: Location? = null
        set(value) {
            // Read before the field changes, so the callback learns whether the center matched the
            // previous position.
            val tempIsCenterIsMyLocation = centerIsMyLocation()
            field = value
            Logger.log(TAG, "当前精度：${getAccuracy()}米")
            onMyLocationChanged(tempIsCenterIsMyLocation)
            // Cleared only after the callback, so onMyLocationChanged sees true on the first fix.
            mIsFirstPositionMyLocation = false
        }

    /**
     * Fetched lazily from the system location service by checkGPS and kept for later calls.
     */
    private var mLocationManager: LocationManager? = null

    val mMapTypeDialog by lazy {
        MapTypeDialog(this)
    }

    val mRequestPermissionDialog by lazy {
        NotifyRequestDialog(this)
    }

    /**
     * 地图中心点是否为我的位置
     */
    abstract fun centerIsMyLocation(): Boolean

    abstract fun getMapFragment(): SupportMapFragment

    /**
     * 当我的位置发生变化
     */
    abstract fun onMyLocationChanged(oldCenterIsMyLocation: Boolean)

    abstract fun onMapReady()

    /**
     * Returns the accuracy in whole meters as text, truncated, so 12.7 gives "12". Returns null
     * when there is no fix.
     */
    fun getAccuracy(): String? {
        return if (mMyLocation == null) {
            null
        } else {
            "" + mMyLocation!!.accuracy.toInt()
        }
    }

    /**
     * 检查位置权限
     * @return 是否有授权
     */
    fun checkLocationPermissions(): Boolean {
        return MapUtils.checkLocationPermissions(this)
    }

    fun checkBackgroundLocationPermission(): Boolean {
        // Background access counts only when foreground location is also granted.
        if (!checkLocationPermissions()) {
            return false
        }

        // The background location permission exists only from Android 10 (API 29). On older
        // versions, foreground access is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
        } else {
            true
        }
    }

    /**
     * 检测系统GPS功能是否开启
     * @return 是否开启GPS
     */
    fun checkGPS(): Boolean {
        if (mLocationManager == null) {
            mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // True when the device location service is switched on.
        return LocationManagerCompat.isLocationEnabled(mLocationManager!!)
    }


    /**
     * 当前GPS监听器
     */
    @SuppressLint("MissingPermission")
    private fun initGPSListener() {
        Logger.log(TAG, "initGPSListener : ${checkGPS()}")
        if (mLocationManager == null) {
            mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        val locationListener: LocationListener = LocationListener { location ->
            Logger.log(TAG, "initGPSListener: $location")
            mMyLocation = location
        }

        if (checkLocationPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mLocationManager?.requestLocationUpdates(
                    LocationManager.FUSED_PROVIDER,
                    0L, 0f, locationListener
                )
            } else {
                mLocationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L, 0f, locationListener
                )
            }
        }
    }

    fun requestBackgroundLocationPermissions(block: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mRxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .doOnNext {
                    // The caller receives the raw grant result first, and the dialog check runs
                    // afterward.
                    block(it)
                    // The settings dialog appears only when the permission is still missing and
                    // the system will not show a rationale, so the user is sent to app settings
                    // instead of being asked again.
                    if (!checkBackgroundLocationPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )) {
                        val title =
                            getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_background_location)
                            )
                        val content = getString(R.string.permission_no_background_location)
                        mRequestPermissionDialog.show(title, content) {
                            goToSetting()
                        }
                    }
                }
                .subscribe()
        } else {
            // Below Android 10 background location has no separate permission, so the callback is
            // told it is granted at once.
            block(true)
        }
    }

    /**
     * 请求位置权限
     */
    fun requestLocationPermissions(block: (Boolean) -> Unit) {
        MapUtils.requestLocationPermission(this, block)
    }
}
