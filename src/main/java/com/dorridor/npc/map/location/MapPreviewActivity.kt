/*
 * Shows one shared location on a Google map, using coordinates, name, address and sender read from
 * the launching Intent. afterCreate checks for Google services, wires the buttons, fills
 * mLocationInfo, creates the location client and info-window view, and then requests the map. Once
 * the map is ready, the map settings, camera listeners, live location updates and the destination
 * marker are set up in that order. The first device fix starts a route-duration request, and the
 * result appears in the marker's custom info window. Location updates stop in onPause and are
 * registered again in onResume.
 */
package com.dorridor.npc.map.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.db.entity.LocationInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.map.util.MapUtils
import com.dorridor.npc.util.AccountManager
import app.binding.ActivityMapPreviewBinding
import app.dialog3.NotifyRequestDialog
import kotlin.math.abs

/**
 * 地图预览
 */
class MapPreviewActivity : BaseActivityBinding<ActivityMapPreviewBinding>(),
    GoogleMap.InfoWindowAdapter {
    private val TAG = "MapPreviewActivity"

    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null

    private var mPlacesClient: PlacesClient? = null

    private val mRequestPermissionDialog: NotifyRequestDialog by lazy {
        NotifyRequestDialog(this)
    }

    /**
     * Set by onPause so that onResume re-registers location updates; the first registration comes
     * from the map-ready callback, not onResume.
     */
    private var mIsNeedResumeLocationCallback = false

    private var mGoogleMap: GoogleMap? = null

    /**
     * 实时定位回调
     */
    private var mLocationCallback: LocationCallback? = null

    /**
     * 地图默认缩放比例
     */
    private var mCurrZoom = 15F

    /**
     * 地图中心点
     */
    private var mCenterLocation: LatLng? = null

    /**
     * The sent location built from the Intent in initData; it drives the marker, the camera moves
     * and the external-map launch.
     */
    private var mLocationInfo: LocationInfo? = null
    private var mSenderId: String? = null
    private var mSenderName: String? = null

    /**
     * Kept so the info window can be reopened later, which makes the adapter rebuild it with fresh
     * text.
     */
    private var mLocationMarker: Marker? = null

    /**
     * Inflated once in afterCreate and returned by getInfoWindow each time, so refreshInfoWindow
     * changes this same view.
     */
    private var mInfoWindow: View? = null

    /**
     * Human-readable travel time from the route request; while it is null or blank, the time line
     * in the info window is hidden.
     */
    private var mDuration: String? = null

    /**
     * 我的位置
     *
     */
    private var mMyLocation: Location? = null
        set(value) {
            // The route is computed only when the first fix arrives: the field is still null then,
            // and it is non-null from then on. With fixes A then B, only A triggers
            // computeRoutesByApi.
            if (field == null) {
                GoogleMapUtil.computeRoutesByApi(
                    value?.latitude,
                    value?.longitude,
                    mLocationInfo?.latitude,
                    mLocationInfo?.longitude,
                ) { duration ->
                    duration?.humanReadable?.let {
                        mDuration = it
                        // Reopening the info window calls getInfoWindow again, and that pulls the
                        // new mDuration into the view.
                        mLocationMarker?.showInfoWindow()
                    }
                }
            }
            field = value
            Logger.d(TAG, "当前精度：${field?.accuracy}米")
        }

    /**
     * Intent keys and helpers shared by the launcher and by initData; the writer and the readers
     * must use the same key strings.
     */
    object APIs {
        val MAP_PREVIEW_LAT = "map_preview_lat"
        val MAP_PREVIEW_LNG = "map_preview_lng"
        val MAP_PREVIEW_NAME = "map_preview_name"
        val MAP_PREVIEW_ADDR = "map_preview_addr"
        val MAP_PREVIEW_SENDER_ID = "map_preview_sender_id"
        val MAP_PREVIEW_SENDER_NAME = "map_preview_sender_name"

        /**
         * 地图预览
         *
         */
        fun actionStart(
            context: Context,
            senderId: String?,
            senderName: String?,
            lat: Double?,
            lng: Double?,
            name: String? = null,
            addr: String? = null
        ) {
            // Without both coordinates, no activity is started at all; the optional strings are
            // added only when they are non-null.
            if (lat != null && lng != null) {
                context.startActivity(Intent(context, MapPreviewActivity::class.java).apply {
                    putExtra(MAP_PREVIEW_LAT, lat)
                    putExtra(MAP_PREVIEW_LNG, lng)
                    senderId?.let {
                        putExtra(MAP_PREVIEW_SENDER_ID, senderId)
                    }
                    senderName?.let {
                        putExtra(MAP_PREVIEW_SENDER_NAME, senderName)
                    }
                    name?.let {
                        putExtra(MAP_PREVIEW_NAME, name)
                    }
                    addr?.let {
                        putExtra(MAP_PREVIEW_ADDR, addr)
                    }

                })
            }
        }

        fun getName(intent: Intent?): String? {
            return intent?.getStringExtra(MAP_PREVIEW_NAME)
        }

        fun getAddr(intent: Intent?): String? {
            return intent?.getStringExtra(MAP_PREVIEW_ADDR)
        }

        fun getSenderId(intent: Intent?): String? {
            return intent?.getStringExtra(MAP_PREVIEW_SENDER_ID)
        }

        fun getSenderName(intent: Intent?): String? {
            return intent?.getStringExtra(MAP_PREVIEW_SENDER_NAME)
        }

        fun getLat(intent: Intent?): Double? {
            // getDoubleExtra returns the given fallback when the key is missing, so these helpers
            // return null only for a null Intent.
            return intent?.getDoubleExtra(MAP_PREVIEW_LAT, -33.852)
        }

        fun getLng(intent: Intent?): Double? {
            return intent?.getDoubleExtra(MAP_PREVIEW_LNG, 151.211)
        }
    }

    /**
     * Either fine or coarse permission is enough for the location layer and for live updates.
     */
    private fun checkLocationPermissions(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED


    /**
     * 初始化地图
     */
    private fun initGoogleMap() {
        // The unchecked cast throws if the R.id.map fragment is missing or is of another type.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // All map-dependent setup waits for this callback, because mGoogleMap is null before it.
        mapFragment.getMapAsync { googleMap ->
            mGoogleMap = googleMap
            initMapUiSettings()
            initMapListener()
            initRealTimeLocation()
            // Runs after the adapter's listeners exist and after mGoogleMap is set, since it adds
            // the marker and moves the camera.
            initLocationMarker()

            // The default image gets setGone(true) here and setGone(false) after the tiles load;
            // the inline comment below describes the second call as hiding it.
            binding!!.ivMapDefault?.visibility = setGone(true)
            googleMap.setOnMapLoadedCallback {
                //谷歌地图加载完成后隐藏默认图
                binding!!.ivMapDefault?.visibility = setGone(false)
            }
        }
    }

    /**
     * 初始化标记信息
     */
    private fun initLocationMarker() {
        mLocationInfo?.let {
            val options = MarkerOptions()
            options.position(LatLng(it.latitude, it.longitude))
            options.icon(
                GoogleMapUtil.vectorToBitmapDescriptor(
                    this,
                    R.drawable.location_dingwei_preview
                )
            )
            it.locationName?.let { title ->
                options.title(title)
            }

            it.locationAddr?.let { snip ->
                options.snippet(snip)
            }
            options.draggable(false)
            // addMarker runs on the map set in the ready callback; title and snippet are added
            // only when the name or address exists.
            mLocationMarker = mGoogleMap?.addMarker(options)
            mGoogleMap?.setInfoWindowAdapter(this)
            // The info window opens 300 ms later through a view post, not right after addMarker.
            binding!!.ivLocationForward.postDelayed({
                mLocationMarker?.showInfoWindow()
            }, 300)

        }
        // The first jump to the sent location has no animation and uses mCurrZoom, which starts at
        // 15.
        moveToSendLocation(false)
    }

    /**
     * 初始化地图监听
     */
    private fun initMapListener() {
        mGoogleMap?.apply {
            setOnCameraIdleListener {
                Logger.d(TAG, "cameraIdleEvents")
                // The zoom is saved when the camera stops, so later moveMap calls keep the user's
                // zoom instead of going back to 15.
                mCurrZoom =
                    mGoogleMap?.cameraPosition?.let { it.zoom } ?: mCurrZoom
            }
            setOnCameraMoveListener {
                mGoogleMap?.cameraPosition?.target?.let {
                    // Tracks the live camera target; the my-location button compares it with the
                    // sent location.
                    mCenterLocation = it
                }
            }
            // Tapping the info window hands the sent location to MapUtils.openMap, the same call
            // the forward button makes.
            setOnInfoWindowClickListener {
                mLocationInfo?.let {
                    MapUtils.openMap(
                        this@MapPreviewActivity,
                        it.latitude,
                        it.longitude,
                        it.locationName,
                        it.locationAddr,
                    )
                }
            }
        }
    }

    /**
     * 初始化地图设置项
     */
    private fun initMapUiSettings() {
        initMyLocation()
        mGoogleMap?.uiSettings?.apply {
            isZoomGesturesEnabled = true
            isMapToolbarEnabled = false
        }
    }

    /**
     * 初始化定位设置
     */
    @SuppressLint("MissingPermission")
    private fun initMyLocation() {
        // Without permission, the blue-dot layer stays off; the default my-location button is
        // always hidden because this screen has its own button.
        if (checkLocationPermissions()) {
            mGoogleMap?.isMyLocationEnabled = true
            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
    }

    /**
     * 监听实时定位
     *
     */
    @SuppressLint("MissingPermission")
    private fun initRealTimeLocation() {
        // Returns early without permission, so no callback is created and mMyLocation stays null.
        if (!checkLocationPermissions()) return
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // High-accuracy updates with a 10000 ms interval.
        locationRequest.interval = 10000
        // The callback is reused unless removeRealTimeLocation has cleared it.
        if (mLocationCallback == null) {
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.lastLocation
                    if (location != null) {
                        // Goes through the mMyLocation setter, so the first non-null fix also
                        // starts the route request.
                        mMyLocation = location
                        Logger.d(TAG, "initRealTimeLocation:$location")
                    }
                }
            }
        }
        mFusedLocationProviderClient?.requestLocationUpdates(
            locationRequest,
            mLocationCallback!!,
            null
        )
    }

    /**
     * 移动地图
     *
     */
    private fun moveMap(
        lat: Double?,
        lng: Double?,
        zoom: Float = mCurrZoom,
        isAnim: Boolean = true
    ) {
        // If either coordinate is null, the camera does not move.
        if (lat != null && lng != null) {
            val builder = CameraPosition.Builder()
            builder.zoom(zoom)
            // 设置中心点
            builder.target(LatLng(lat, lng))
            // 设置倾斜度
            builder.tilt(0F)
            // 设置方向角
            builder.bearing(0F)
            val cu =
                CameraUpdateFactory.newCameraPosition(builder.build())
            // The animated move takes 200 ms; its callbacks only log, so a cancelled animation
            // leaves the camera where it stopped.
            if (isAnim) {
                mGoogleMap?.animateCamera(cu, 200, object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        Logger.d(TAG, "moveMap：animateCamera->onFinish")
                    }

                    override fun onCancel() {
                        Logger.d(TAG, "moveMap：animateCamera->onCancel")
                    }
                })
            } else {
                mGoogleMap?.moveCamera(cu)
                Logger.d(TAG, "moveMap：moveCamera")
            }
        }
    }

    /**
     * 移动到我的位置
     */
    private fun moveToMyLocation() {
        mMyLocation?.let {
            moveMap(it.latitude, it.longitude)

        }
    }

    /**
     * 移动到发送的位置
     */
    private fun moveToSendLocation(isAnim: Boolean = true) {
        mLocationInfo?.let {
            moveMap(it.latitude, it.longitude, isAnim = isAnim)
        }
    }

    private fun refreshInfoWindow() {
        mInfoWindow?.findViewById<TextView>(R.id.tv_time)?.apply {
            // A null or blank duration hides the time line and keeps the old text.
            val isGone = mDuration.isNullOrBlank()
            visibility = com.dorridor.npc.extension.setGone(!isGone)
            if (!isGone) {
                text = mDuration
            }
        }

        mInfoWindow?.findViewById<TextView>(R.id.tv_sender_name)?.apply {
            // For the current user the suffix is the voip_you string in parentheses; for others it
            // is empty, so the name is shown as it is.
            val aliasName =
                if (AccountManager.instance().isCurrentUser(mSenderId)) {
                    "(${getString(R.string.voip_you)})"
                } else ""
            text = "${mSenderName}${aliasName}"
        }
    }

    /**
     * 移除实时监听
     */
    private fun removeRealTimeLocation() {
        // Removes the same callback instance that was registered.
        mLocationCallback?.let {
            mFusedLocationProviderClient?.removeLocationUpdates(it)
        }
        // Cleared so the next initRealTimeLocation builds and registers a new callback.
        mLocationCallback = null

    }

    /**
     * 申请定位权限
     *
     */
    private fun requestLocationPermissions(
        block: (Boolean) -> Unit
    ) {
        mRxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .doOnNext {
                block.invoke(it)
            }.subscribe()
    }

    private fun setListener() {
        binding!!.ivBack.setOnClickListener {
            finish()
        }
        binding!!.ivLocationForward.setOnClickListener {
            mLocationInfo?.let {
                MapUtils.openMap(
                    this,
                    it.latitude,
                    it.longitude,
                    it.locationName,
                    it.locationAddr
                )
            }
        }
        binding!!.ivMoveMyLocation.setOnClickListener {
            // 已在发送的位置时移动到我的位置，否则回到发送的位置
            if (abs((mLocationInfo?.latitude ?: 0.0) - (mCenterLocation?.latitude ?: 0.0)) < 1e-5
                && abs((mLocationInfo?.longitude ?: 0.0) - (mCenterLocation?.longitude ?: 0.0)) < 1e-5
            ) {
                // Does nothing until a device fix has arrived.
                moveToMyLocation()
            } else {
                moveToSendLocation()
            }
        }
        binding!!.tvNormal.setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            // The selection indicator slides to 0, PX_226 or PX_452 to line up with the Normal,
            // Hybrid or Satellite label.
            binding!!.vMapTypeSelected.animate().translationX(
                0F
            ).setDuration(200).start()
        }
        binding!!.tvHybrid.setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            binding!!.vMapTypeSelected.animate().translationX(
                resources.getDimension(R.dimen.PX_226)
            ).setDuration(200).start()

        }
        binding!!.tvSatellite.setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            binding!!.vMapTypeSelected.animate().translationX(
                resources.getDimension(R.dimen.PX_452)
            ).setDuration(200).start()

        }
    }

    override fun afterCreate() {
        // Without Google services, the screen closes before any map or location setup.
        if (!GoogleMapUtil.checkGoogleServices(this)) {
            finish()
            return
        }
        setListener()

        // Must run before initGoogleMap, because the marker and the first camera move read
        // mLocationInfo.
        initData()
        // The Places key comes from NativeHelper; the client is created right after
        // initialization.
        Places.initializeWithNewPlacesApiEnabled(applicationContext, NativeHelper.INSTANCE.googleMapApiKey)
        mPlacesClient = Places.createClient(this)
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Inflated with no parent, so the map adapter can display it freely.
        mInfoWindow = layoutInflater.inflate(R.layout.layout_custom_info_window, null)
        initGoogleMap()
    }

    private fun initData() {
        mLocationInfo = LocationInfo().apply {
            // With a non-null Intent, the getters fall back to their own defaults, so 0.0 is used
            // only when the Intent is null.
            latitude = APIs.getLat(intent) ?: 0.0
            longitude = APIs.getLng(intent) ?: 0.0
            locationName = APIs.getName(intent)
            locationAddr = APIs.getAddr(intent)
        }
        mSenderId = APIs.getSenderId(intent)
        mSenderName = APIs.getSenderName(intent)
        mLocationInfo?.apply {
            val isHideAddress =
                locationAddr.isNullOrBlank()
            binding!!.tvLocationAddress.visibility = com.dorridor.npc.extension.setGone(!isHideAddress)
            if (!isHideAddress) {
                binding!!.tvLocationAddress.text = locationAddr
            }

            // The name is shown when the address is missing or the name exists. With no address
            // and no name, it shows with the view_location fallback text passed to orStr.
            val isShowName =
                isHideAddress || !locationName.isNullOrBlank()
            binding!!.tvLocationName.visibility = com.dorridor.npc.extension.setGone(isShowName)
            if (isShowName) {
                binding!!.tvLocationName.text = locationName.orStr(getString(R.string.view_location))
            }
            // Starting the center at the sent point means the first button tap counts as being at
            // the sent location and moves to the device location.
            mCenterLocation = LatLng(latitude, longitude)
        }
    }

    override fun initBinding() {
        binding = ActivityMapPreviewBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates before the client reference is dropped.
        removeRealTimeLocation()
        mFusedLocationProviderClient = null
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while the screen is not visible; the flag asks onResume to restore them.
        removeRealTimeLocation()
        mIsNeedResumeLocationCallback = true
    }

    override fun onResume() {
        super.onResume()
        if (mIsNeedResumeLocationCallback) {
            // Restarts updates only after a pause, and only if permission is still granted.
            initRealTimeLocation()
            mIsNeedResumeLocationCallback = false
        }
    }

    /**
     * Text is refreshed on every call, so calling showInfoWindow again shows the current duration
     * and sender.
     */
    override fun getInfoWindow(marker: Marker): View? {
        refreshInfoWindow()
        return mInfoWindow
    }

    /**
     * Returns null, since getInfoWindow already supplies the complete window view.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
