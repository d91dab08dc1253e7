/*
 * Runs a Google map inside an activity. After it confirms Google services are present, it creates
 * the fused location client and loads the map asynchronously. It then wires the camera listeners,
 * UI settings and the my-location layer before calling onMapReady. Camera movement keeps
 * mCenterLocation and mCurrZoom current. Fused location updates feed mMyLocation about every 10
 * seconds, and the base class turns each update into an onMyLocationChanged call. Updates are
 * removed on pause and destroy, and are restarted on resume only when a pause stopped them.
 */
package com.dorridor.npc.map.location

import android.annotation.SuppressLint
import androidx.viewbinding.ViewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.extension.goToGpsSetting
import com.dorridor.npc.jni.NativeHelper
import kotlin.math.abs

/**
 * 谷歌地图-地图控制器抽象类
 *
 */
abstract class BaseGoogleMapActivity<T : ViewBinding> : BaseMapActivity<T>() {
    /**
     * Created in afterCreate before the map loads, so it already exists when the map-ready
     * callback starts location updates. It stays null if Google services are missing.
     */
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null

    //是否显示我的位置（每次设置后都会重新初始化我的位置）
    var mIsShowMyLocation = false
        set(value) {
            field = value
            // Runs on every assignment, even when the value is unchanged. Before the map is ready,
            // the GoogleMap calls are skipped by their null checks, but the GPS check and the
            // permission request still run.
            initMyLocation()
        }

    /**
     * 记录中心点位置（随地图移动更新）
     */
    var mCenterLocation: LatLng? = null

    var mGoogleMap: GoogleMap? = null

    /**
     * Reused across calls to initRealTimeLocation. removeRealTimeLocation clears it, so the next
     * start builds a fresh callback.
     */
    private var mLocationCallback: LocationCallback? = null

    /**
     * Set only by onPause and cleared when updates restart, so onResume restarts updates only
     * after a pause has stopped them.
     */
    private var mIsNeedResumeLocationCallback = false

    override var TAG: String = super.TAG + "-GoogleMap"

    /**
     * 初始化谷歌地图
     */
    private fun initGoogleMap() {
        // mGoogleMap must be assigned before the setup calls run, because each one reads it
        // through a null check and would otherwise do nothing.
        getMapFragment().getMapAsync {
            mGoogleMap = it
            initMapUiSettings()
            initMapListener()
            initMyLocation()
            onMapReady()
        }
    }

    /**
     * 初始化地图监听器
     */
    private fun initMapListener() {
        mGoogleMap?.apply {
            setOnCameraMoveListener {
                mGoogleMap?.cameraPosition?.apply {
                    // Updated on every camera frame, so it follows the center during gestures and
                    // during animations.
                    target?.run { mCenterLocation = this }
                }
            }

            setOnCameraMoveCanceledListener {
                Logger.log(TAG, "cameraMoveCanceledEvents")
            }

            setOnCameraIdleListener {
                Logger.log(TAG, "cameraIdleEvents")
                mGoogleMap?.cameraPosition?.apply {
                    // Zoom is recorded only when the camera settles, and it becomes the default
                    // zoom for moveMap.
                    mCurrZoom = this.zoom
                }
            }

            setOnCameraMoveStartedListener { reason ->
                Logger.log(TAG, "cameraMoveStartedEvents：$reason")
            }
        }
    }

    /**
     * 初始化地图设置
     */
    private fun initMapUiSettings() {
        mGoogleMap?.uiSettings?.run {
            isZoomGesturesEnabled = true
            isMapToolbarEnabled = false
        }
    }

    /**
     * 初始化我的位置
     */
    @SuppressLint("MissingPermission")
    private fun initMyLocation() {
        // When the location service is off, this only shows a dialog that leads to the settings
        // screen. The permission request below runs either way.
        if (!checkGPS()) {
            val title = getString(
                R.string.permission_allowed_title,
                getString(R.string.permission_name_gps)
            )
            val content = getString(R.string.permission_no_gps)
            mRequestPermissionDialog.show(title, content) {
                goToGpsSetting()
            }
        }

        requestLocationPermissions {
            if (it) {
                mGoogleMap?.isMyLocationEnabled = mIsShowMyLocation
                mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
                initRealTimeLocation()
            }
        }
    }

    /**
     * 开启实时定位
     */
    @SuppressLint("MissingPermission")
    private fun initRealTimeLocation() {
        // Checked again here because onResume calls this directly, without going through the
        // permission flow.
        if (!checkLocationPermissions()) return
        val locationRequest = LocationRequest.create().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // 10 * 1000 ms asks for a fix about every 10 seconds.
            setInterval(10 * 1000)
        }
        if (mLocationCallback == null) {
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.lastLocation?.apply {
                        // Assigning through the base setter triggers onMyLocationChanged.
                        this@BaseGoogleMapActivity.mMyLocation = this
                        Logger.log(TAG, "initRealTimeLocation:$this")
                    }
                }
            }
        }
        mFusedLocationProviderClient?.requestLocationUpdates(
            locationRequest, mLocationCallback!!, null
        )
        mIsNeedResumeLocationCallback = false
    }

    /**
     * 停止实时定位
     */
    private fun removeRealTimeLocation() {
        mLocationCallback?.let {
            mFusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
    }

    override fun afterCreate() {
        // Returns right after finish, so Places and the location client are never set up without
        // Google services.
        if (!GoogleMapUtil.checkGoogleServices(this)) {
            finish()
            return
        }
        Places.initializeWithNewPlacesApiEnabled(applicationContext, NativeHelper.INSTANCE.getGoogleMapApiKey())
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        initGoogleMap()
    }

    override fun centerIsMyLocation(): Boolean {
        // Both axes must differ by less than 0.00001 degrees. A null location counts as 0.0, so
        // when both values are null this returns true.
        return abs((mMyLocation?.latitude ?: 0.0) - (mCenterLocation?.latitude ?: 0.0)) < 0.00001 &&
                abs((mMyLocation?.longitude ?: 0.0) - (mCenterLocation?.longitude ?: 0.0)) < 0.00001
    }

    /**
     * 将地图定位到上次记录的中心点位置
     */
    @SuppressLint("MissingPermission")
    fun initLastLocation() {
        // Does nothing while mCenterLocation is null, because moveMap needs both coordinates.
        moveMap(mCenterLocation?.latitude, mCenterLocation?.longitude, isAnim = false)
    }

    /**
     * 移动地图
     */
    fun moveMap(
        lat: Double?,
        lng: Double?,
        zoom: Float = mCurrZoom,
        isAnim: Boolean = true
    ) {
        // Ignores the call until the map is ready, and whenever either coordinate is null.
        if (mGoogleMap != null && lat != null && lng != null) {
            // Bearing and tilt are reset to 0, which clears any rotation or tilt left by gestures.
            // Zoom defaults to the zoom recorded at the last camera idle.
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(lat, lng))
                .zoom(zoom)
                .bearing(0f)
                .tilt(0f)
                .build()

            val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition) // 移动中心点，缩放地图
            if (isAnim) {
                mGoogleMap?.animateCamera(cameraUpdate, 300, object : GoogleMap.CancelableCallback {
                    override fun onCancel() {
                        Logger.log(TAG, "moveMap：animateCamera->onCancel")
                    }

                    override fun onFinish() {
                        Logger.log(TAG, "moveMap：animateCamera->onFinish")
                    }

                })
            } else {
                mGoogleMap?.moveCamera(cameraUpdate)
                Logger.log(TAG, "moveMap：moveCamera")
            }
        }
    }

    /**
     * 移动地图到自己当前位置
     */
    fun moveToMyLocation(isAnim: Boolean = true) {
        mMyLocation?.apply {
            moveMap(latitude, longitude, isAnim = isAnim)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRealTimeLocation()
    }

    override fun onPause() {
        super.onPause()
        removeRealTimeLocation()
        // The flag is set after removal so that the next onResume restarts updates.
        mIsNeedResumeLocationCallback = true
    }

    override fun onResume() {
        super.onResume()
        if (mIsNeedResumeLocationCallback) {
            initRealTimeLocation()
        }
    }
}
