/*
 * Map screen that lets the user pick a place and send it as a location message to a chat session,
 * return the chosen coordinates to the calling activity, or share a live location. afterCreate
 * builds the bottom sheet, listeners and place list, restores the zoom and center saved on pause,
 * and reads the launch extras. It then waits for the map asynchronously before wiring camera
 * listeners and fused location updates. Each fix flows through setMMyLocation, which updates the
 * accuracy row, triggers the first nearby search and camera move, and keeps the avatar marker
 * current. setMShareLocationTypeEnum switches views, padding and sheet state between send mode and
 * live-sharing mode.
 */
package com.dorridor.npc.map.location

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.model.PlacesSearchResult
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.CommonHeader
import com.dorridor.npc.entity.CommonLoading
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.goToGpsSetting
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.map.location.live.ShareLiveLocationHelper
import com.dorridor.npc.map.util.MapUtils
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.NPCEditText
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.picture.ucrop.util.DensityUtil
import app.binding.MapBinding
import app.dialog2.CommonDialog
import app.base.ActivityCallbacks
import app.base.SystemBarStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.dialog3.NotifyRequestDialog
import kotlin.math.abs

/**
 * The view binding is reached through binding!! everywhere, so any method that touches views
 * assumes initBinding has already run. statusBarColor is only stored here and handed back through
 * the SystemBarStyle getter and setter.
 */
class MapActivity : BaseActivityBinding<MapBinding>(), ActivityCallbacks, SystemBarStyle {
    // 日志
    private val TAG: String = "GoogleMap-MapActivity"

    // 状态栏颜色值
    private var statusBarColor = ContextCompat.getColor(App.getContext(), R.color.dialog_dark)

    // 默认缩放级别
    private val DEFAULT_ZOOM = 15f

    // 本页面跳转所需参数
    object APIs {
        /**
         * Extra keys shared by actionStart and the getters below. The keys without private can
         * also be read by other classes.
         */
        private const val EXTRAS_SESSION_ID = "sessionId"           // 消息发送对象
        private const val EXTRAS_SESSION_TYPE = "sessionType"       // 消息发送对象
        private const val EXTRAS_REPLY_ID = "replyMsgId"            // 回复消息id
        const val EXTRAS_CHANNEL_TYPE = "EXTRAS_CHANNEL_TYPE"      //频道类型
        const val EXTRAS_MSG_APP_REPLY_INFO = "EXTRAS_MSG_APP_REPLY_INFO"//回复app消息内容
        val IS_ONLY_SHOW_LIVE_LOCATION = "is_only_show_live_location"
        const val EXTRAS_IS_RETURN_RESULT = "EXTRAS_IS_RETURN_RESULT" //是否返回回数据

        fun getSessionId(intent: Intent?): String? {
            return intent?.getStringExtra(EXTRAS_SESSION_ID)
        }

        /**
         * getIntExtra falls back to 0, so a missing channel type comes back as 0, not null. The
         * result is null only when the intent itself is null.
         */
        fun getChannelType(intent: Intent?): Int? {
            return intent?.getIntExtra(EXTRAS_CHANNEL_TYPE, 0)
        }

        /**
         * Same rule as getChannelType: a missing extra gives 0, and only a null intent gives null.
         * handleIntent turns that null into 0 as well.
         */
        fun getSessionType(intent: Intent?): Int? {
            return intent?.getIntExtra(EXTRAS_SESSION_TYPE, 0)
        }

        fun getReplyId(intent: Intent?): String? {
            return intent?.getStringExtra(EXTRAS_REPLY_ID)
        }

        /**
         * On API 33 and later it uses the typed getSerializableExtra. Below that it uses the
         * deprecated untyped form with a safe cast. Either way, a missing or wrongly typed extra
         * yields null.
         */
        fun getMsgAppReplyInfo(intent: Intent?): MsgAppReplyInfo? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(
                    EXTRAS_MSG_APP_REPLY_INFO, MsgAppReplyInfo::class.java)
            } else {
                // 用@Suppress注解，支持更低的API版本
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra(EXTRAS_MSG_APP_REPLY_INFO) as? MsgAppReplyInfo
            }
        }

        /**
         * Returns null only for a null intent; a missing extra reads as false.
         */
        fun getIsOnlyShowLiveLocation(intent: Intent?): Boolean? {
            return intent?.getBooleanExtra(IS_ONLY_SHOW_LIVE_LOCATION, false)
        }

        /**
         * Unlike the other getters, a null intent is turned into false, so callers always get a
         * plain Boolean.
         */
        fun getIsReturnResult(intent: Intent?): Boolean {
            return intent?.getBooleanExtra(EXTRAS_IS_RETURN_RESULT, false) ?: false
        }

        /**
         * Builds the launch intent, adding each nullable extra only when it is non-null so the
         * getters fall back to their own defaults. The two boolean flags are always written. When
         * a result is wanted and the context is an Activity, the screen starts for result with
         * request code 110; otherwise it starts normally.
         */
        fun actionStart(
            context: Context,
            sessionId: String? = null,
            sessionType: Int? = null,
            replyMsgId: String? = null,
            isOnlyShowLiveLocation: Boolean = false,
            channelType: Int? = null,
            sendAppReplyInfo: MsgAppReplyInfo? = null,
            isReturnResult: Boolean = false,
        ) {
            val intent = Intent(context, MapActivity::class.java)
            if (sessionId != null) {
                intent.apply {
                    putExtra(EXTRAS_SESSION_ID, sessionId)
                }
            }
            if (sessionType != null) {
                intent.apply {
                    putExtra(EXTRAS_SESSION_TYPE, sessionType)
                }
            }
            if (replyMsgId != null) {
                intent.apply {
                    putExtra(EXTRAS_REPLY_ID, replyMsgId)
                }
            }
            if (channelType != null) {
                intent.apply {
                    putExtra(EXTRAS_CHANNEL_TYPE, channelType)
                }
            }
            if (sendAppReplyInfo != null) {
                intent.apply {
                    putExtra(EXTRAS_MSG_APP_REPLY_INFO, sendAppReplyInfo)
                }
            }
            intent.apply {
                putExtra(IS_ONLY_SHOW_LIVE_LOCATION, isOnlyShowLiveLocation)
            }
            intent.apply {
                putExtra(EXTRAS_IS_RETURN_RESULT, isReturnResult)
            }
            // Example: isReturnResult true with a non-Activity context goes to startActivity. The
            // new screen still takes the return-result branch in sendLocation, because the extra
            // was written anyway.
            if (isReturnResult && context is Activity) {
                context.startActivityForResult(intent, 110)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Created on demand in initRealTimeLocation and reset to null by removeRealTimeLocation. A
     * null value tells initRealTimeLocation to build a fresh callback object.
     */
    private var mLocationCallback: com.google.android.gms.location.LocationCallback? = null
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Applied to isMyLocationEnabled in initMyLocation. It is false in live-sharing mode, where
     * the avatar marker takes the place of the built-in my-location layer.
     */
    private var mIsShowMyLocation = true                                // 是否显示【我的位置】
    /**
     * Seeded from saved settings in initData and refreshed on every camera idle. It is saved in
     * onPause and used as moveMap's default zoom.
     */
    private var mCurrZoom = 15f                                         // 地图当前缩放级别
    /**
     * The move listener keeps this equal to the camera target, so it tracks the map center, not
     * the user. It is the coordinate sent from the this-location window and the fallback center
     * for searches.
     */
    private var mCenterLocation: LatLng? = null                         // 当前地图中心点
    /**
     * Latest fix from the location callbacks. It stays null until the first one arrives, which is
     * what sendLiveLocation waits for.
     */
    private var mMyLocation: Location? = null                           // 我的位置对象
    private var mGoogleMap: com.google.android.gms.maps.GoogleMap? = null                              //地图对象
    private var mMyMarker: com.google.android.gms.maps.model.Marker? = null                               //我的位置标记
    private var mMyMarkerOptions: MarkerOptions? = null                 //我的位置标记设置
    /**
     * moveToMyLocation clears this only once a map exists. A fix received before the map is ready
     * therefore still gets its initial camera move later, from the map-loaded callback.
     */
    private var mIsFirstPositionMyLocation = true                         // 是否第一次获取到【我的位置】
    /**
     * Set in onPause and cleared when initRealTimeLocation registers updates, so onResume restarts
     * updates only after a pause or after an earlier failed registration.
     */
    private var mIsNeedResumeLocationCallback = false                   // 页面是否需要重启定位回调

    /**
     * Assigned in setAdapter. afterCreate calls setAdapter before initData, whose loadingPlaces
     * call writes to the adapter's models.
     */
    private lateinit var mAdapter: BindingAdapter
    private var mPlacesClient: PlacesClient? = null
    private var mSessionId: String? = null
    private var mSessionType: Int = 0
    private var mChannelType: Int? = null
    private var mReplyId: String? = null
    private var mMsgAppReplyInfo: MsgAppReplyInfo? = null
    private var mIsOnlyShowLiveLocation = false
    /**
     * Assigned in initBehavior, which runs first in afterCreate. Many listeners and padding
     * calculations read its state.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Starts as SEND_LOCATION. Because setMShareLocationTypeEnum returns early on an equal value,
     * the SEND_LOCATION call in initShareLocationType changes nothing.
     */
    private var mShareLocationTypeEnum: ShareLocationTypeEnum = ShareLocationTypeEnum.SEND_LOCATION
    private val mMapTypeDialog by lazy { MapTypeDialog(this) }

    private val mRequestPermissionDialog by lazy { NotifyRequestDialog(this) }
    /**
     * Fetched once, on demand, by checkGPS or initGPSListener, and then reused.
     */
    private var mLocationManager: LocationManager? = null

    override fun setStatusBarColor(statusBarColor: Int) {
        this.statusBarColor = statusBarColor
    }

    override fun getStatusBarColor(): Int {
        return this.statusBarColor
    }

    /**
     * 初始化binding
     */
    override fun initBinding() {
        binding = MapBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here. The sheet behavior and the adapter must exist before initData calls
     * loadingPlaces, and before initShareLocationType reads the sheet state. The fused client is
     * created before initGoogleMap so the map-ready callback can request updates. If the Google
     * services check fails, the screen closes before any of this runs.
     */
    override fun afterCreate() {
        if (!GoogleMapUtil.checkGoogleServices(this)) {
            finish()
            return
        }
        initBehavior()
        setListener()
        setAdapter()
        initData()
        initView()
        initShareLocationType()
        Places.initializeWithNewPlacesApiEnabled(applicationContext, NativeHelper.INSTANCE.getGoogleMapApiKey())
        mPlacesClient = Places.createClient(this)
        mFusedLocationProviderClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this)
        initGoogleMap()
    }

    /**
     * In live-sharing mode entered from send mode, Back returns to send mode instead of closing.
     * When the screen was opened only for live location, Back closes it.
     */
    override fun onBackPressed() {
        if (!mIsOnlyShowLiveLocation && isShareLiveLocation()) {
            setMShareLocationTypeEnum(ShareLocationTypeEnum.SEND_LOCATION)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRealTimeLocation()
    }

    /**
     * Updates are removed so none arrive while the screen is hidden. The flag makes onResume
     * register them again. Zoom and center are saved as strings that initData parses back.
     */
    override fun onPause() {
        super.onPause()
        removeRealTimeLocation()
        mIsNeedResumeLocationCallback = true
        // 保存最后的缩放级别与中心点
        DBManager.addOrUpdateSetting("last_location_zoom", mCurrZoom.toString())
        // The center is written only when known, so a null center leaves the previously saved
        // latitude and longitude in place.
        mCenterLocation?.let {
            DBManager.addOrUpdateSetting("last_location_lat", it.latitude.toString())
        }
        mCenterLocation?.let {
            DBManager.addOrUpdateSetting("last_location_lng", it.longitude.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIsNeedResumeLocationCallback) {
            initRealTimeLocation()
        }
    }

    /**
     * Entering live-sharing mode here runs the full mode switch. The send-mode branch is a no-op
     * because the field already holds SEND_LOCATION.
     */
    private fun initShareLocationType() {
        if (mIsOnlyShowLiveLocation) {
            setMShareLocationTypeEnum(ShareLocationTypeEnum.SHARE_LIVE_LOCATION)
        } else {
            setMShareLocationTypeEnum(ShareLocationTypeEnum.SEND_LOCATION)
        }
    }

    /**
     * 初始化Google地图
     */
    private fun initGoogleMap() {
        // The cast expects the layout's map fragment to be a SupportMapFragment. getMapAsync
        // delivers the map later, so everything that needs mGoogleMap is chained inside the
        // callback.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            this.mGoogleMap = googleMap
            // Order: UI settings (which may prompt for permission), camera listeners, an
            // unanimated jump to the restored center, then location updates.
            initMapUiSettings()
            initMapListener()
            initLastLocation()
            initRealTimeLocation()
            binding!!.ivMapDefault?.visibility = true.setGone()
            // Padding is applied only after the map has loaded, because it is computed from view
            // heights. The first-location move is retried here for a fix that arrived before the
            // map existed.
            googleMap.setOnMapLoadedCallback {
                mGoogleMap?.setPadding(
                    0,
                    getPaddingTop(),
                    0,
                    getPaddingBottom()
                )
                // 首次加载完成时移动到【我的位置】
                if (mIsFirstPositionMyLocation) {
                    moveToMyLocation()
                }
                binding!!.ivMapDefault?.visibility = false.setGone()
            }
        }
    }

    /**
     * The top padding is zero in live mode, where animTitleBar(false) collapses the title bar.
     * Otherwise it equals the title bar height.
     */
    private fun getPaddingTop(): Int {
        if (isShareLiveLocation()) {
            return 0
        } else {
            return titleBarH()
        }
    }

    /**
     * Bottom padding follows whatever covers the map. In live mode that is the live-location
     * panel. In send mode it is the whole sheet when expanded and the fixed PX_140 dimension in
     * any other state.
     */
    private fun getPaddingBottom(): Int {
        return if (isShareLiveLocation()) {
            // 即时位置高度
            binding!!.flShareLiveLocation.height
        } else {
            // 位置列表高度
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                // 列表全屏
                binding!!.cvSheet.height
            } else {
                // 列表半屏
                resources.getDimensionPixelOffset(R.dimen.PX_140)
            }
        }
    }

    /**
     * Nullable getter results are collapsed here: session type defaults to 0 and the only-live
     * flag to false. Channel type stays nullable, but it reads as 0 when the extra is missing.
     */
    private fun handleIntent() {
        mSessionId = APIs.getSessionId(intent)
        mSessionType = APIs.getSessionType(intent) ?: 0
        mReplyId = APIs.getReplyId(intent)
        mMsgAppReplyInfo = APIs.getMsgAppReplyInfo(intent)
        mChannelType = APIs.getChannelType(intent)
        mIsOnlyShowLiveLocation = APIs.getIsOnlyShowLiveLocation(intent) ?: false
    }

    private fun initData() {
        val lastZoom = DBManager.getSetting("last_location_zoom", "$DEFAULT_ZOOM")?.toFloatOrNull()
        if (lastZoom != null) {
            mCurrZoom = lastZoom
        }
        val lastLat = DBManager.getSetting("last_location_lat", "-33.852")?.toDoubleOrNull()
        val lastLng = DBManager.getSetting("last_location_lng", "151.211")?.toDoubleOrNull()
        // Both coordinates must parse. If either fails, mCenterLocation stays null and
        // initLastLocation does nothing.
        if (lastLat != null && lastLng != null) {
            mCenterLocation = LatLng(lastLat, lastLng)
        }

        // handleIntent runs after the restore, and loadingPlaces then shows the header row plus a
        // loading row until a search returns.
        handleIntent()
        // 初始化地点列表
        loadingPlaces()
    }

    /**
     * Adds a fixed, non-draggable marker at the same coordinates used as saved-center defaults in
     * initData. It then moves the camera there at DEFAULT_ZOOM without animation.
     */
    private fun initDefaultMarker() {
        val sydney = LatLng(-33.852, 151.211)
        mGoogleMap?.let {
            val options = MarkerOptions()
            options.position(sydney)
            options.title("Marker in Sydney")
            options.draggable(false)
            it.addMarker(options)
        }
        mGoogleMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(sydney, DEFAULT_ZOOM))
    }

    private fun initMapListener() {
        // 地图监听器
        val googleMap = mGoogleMap ?: return
        // Idle fires when any camera movement ends, whether from a gesture or from moveMap.
        googleMap.setOnCameraIdleListener {
            Logger.d(TAG, "cameraIdleEvents")
            // The center pin is lifted 80 pixels when a move starts and dropped back here. Both
            // happen only while the sheet is collapsed.
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                binding!!.ivCenterMarker.animate().translationY(0f).setDuration(200).start()
            }
            mCurrZoom = mGoogleMap?.cameraPosition?.zoom ?: mCurrZoom
            binding!!.vCenterMarker.visibility = false.setGone()
            // The this-location window appears only when the sheet is collapsed in send mode. Its
            // address is reverse-geocoded from mCenterLocation, which the move listener has just
            // set to the camera target.
            val isShowThisLocationWindow =
                (behavior.state == BottomSheetBehavior.STATE_COLLAPSED
                        && mShareLocationTypeEnum == ShareLocationTypeEnum.SEND_LOCATION)
            binding!!.llThisLocationWindow.visibility = isShowThisLocationWindow.setGone()
            if (isShowThisLocationWindow) {
                // 查询当前中心点位置信息
                GoogleMapUtil.getAddressFromLatLngByGeocoder(
                    this,
                    mCenterLocation?.latitude,
                    mCenterLocation?.longitude) { address ->
                    binding!!.tvThisLocation.visibility = (!address.isNullOrBlank()).setGone() // 动态合成的地址为空字串时；也得隐藏View，适配UI里left+right的布局
                    binding!!.tvThisLocation.text = address
                }
            }
            // 判断当前地图中心点是否是用户所在位置
            val isMyLocation =
                abs((mMyLocation?.latitude
                    ?: 0.0) - (mCenterLocation?.latitude ?: 0.0)) < 0.00001
                        && abs((mMyLocation?.longitude
                    ?: 0.0) - (mCenterLocation?.longitude ?: 0.0)) < 0.00001

            // Compares the fix with the center using a tolerance of 0.00001 degrees on each axis.
            // Example: a fix at 22.543210 and a center at 22.543215 differ by 0.000005, so the
            // selected icon is shown. With both null, each side falls back to 0.0 and also counts
            // as a match.
            binding!!.ivMyLocation.setImageResource(if (isMyLocation) R.drawable.location_my_location1 else R.drawable.location_my_location0)
        }
        googleMap.setOnCameraMoveCanceledListener {
            Logger.d(TAG, "cameraMoveCanceledEvents")
        }
        // Keeps mCenterLocation equal to the camera target continuously while the camera moves.
        googleMap.setOnCameraMoveListener {
            val center = mGoogleMap?.cameraPosition?.target
            if (center != null) {
                mCenterLocation = center
            }
        }
        // On every move start the this-location window is hidden. With the sheet collapsed, the
        // pin rises, and vCenterMarker is shown only in send mode.
        googleMap.setOnCameraMoveStartedListener { reason: Int ->
            Logger.d(TAG, "cameraMoveStartedEvents：$reason")
            binding!!.llThisLocationWindow.visibility = false.setGone()
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                binding!!.ivCenterMarker.animate().translationY(-80f).setDuration(200).start()
                binding!!.vCenterMarker.visibility =
                    (mShareLocationTypeEnum == ShareLocationTypeEnum.SEND_LOCATION).setGone()
            }
        }
        googleMap.setOnMyLocationClickListener { location ->
            Logger.d(
                TAG,
                "myLocationClickEvents：latitude(${location.latitude})  longitude(${location.longitude})"
            )
            showToast("我的位置")
        }
    }

    /**
     * 初始化定位管理器
     */
    @SuppressLint("MissingPermission")
    private fun initGPSListener() {
        // Registers a platform LocationManager listener with zero minimum time and distance, and
        // feeds its fixes into setMMyLocation like the fused callback does. It uses the fused
        // provider on API 31 and later and GPS before that. It registers only when a location
        // permission is held.
        Logger.d(TAG, "initGPSListener : ${checkGPS()}")
        // 得到系统的位置服务
        mLocationManager = mLocationManager ?: getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 创建一个位置监听器
        val locationListener = LocationListener { location ->
            Logger.d(TAG, "initGPSListener: $location")
            setMMyLocation(location)
        }
        if (checkLocationPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mLocationManager?.requestLocationUpdates(
                    LocationManager.FUSED_PROVIDER,
                    0,
                    0F,
                    locationListener
                )
            } else {
                mLocationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0F,
                    locationListener
                )
            }
        }
    }

    /**
     * 初始化实时定位
     */
    @SuppressLint("MissingPermission")
    private fun initRealTimeLocation() {
        // Requests high-accuracy updates every 10000 ms. An existing callback object is reused, so
        // repeated calls (map ready, permission granted, onResume) pass the same callback. Each
        // batch contributes only its last location.
        val locationRequest = LocationRequest.create().apply {
            // 设置位置请求的间隔和优先级
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(10000)                                   // 间隔时间（毫秒）
        }
        // 创建一个位置回调对象
        if (mLocationCallback == null) {
            mLocationCallback = object : com.google.android.gms.location.LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // 获取位置更新
                    val location = locationResult.lastLocation
                    if (location != null) {
                        setMMyLocation(location)
                        Logger.d(TAG, "initRealTimeLocation:$location")
                    }
                }
            }
        }
        // 开始接收位置更新
        if (!checkLocationPermissions()) return
        // This line is reached only when a location permission is held. The resume flag is cleared
        // after registering, so a call that returned early above leaves it set, and onResume tries
        // again.
        mFusedLocationProviderClient?.requestLocationUpdates(locationRequest, mLocationCallback!!, null)
        mIsNeedResumeLocationCallback = false
    }

    /**
     * 移除实时定位
     */
    private fun removeRealTimeLocation() {
        // Unregisters the callback and then drops it, so the next initRealTimeLocation builds a
        // new one.
        mLocationCallback?.let {
            mFusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
    }

    /**
     * 移动地图
     * @param latitude Double?         纬度
     * @param longitude Double?        经度
     * @param zoomSize Float           缩放级别
     * @param isAnim Boolean           是否带动画
     */
    private fun moveMap(latitude: Double?, longitude: Double?, zoomSize: Float = mCurrZoom, isAnim: Boolean = true) {
        // Does nothing until the map exists and both coordinates are non-null. Bearing and tilt
        // are reset to 0, so every move leaves the map north-up and flat. Animated moves take 200
        // ms and only log whether they finished or were cancelled.
        if (mGoogleMap != null && latitude != null && longitude != null) {
            val position = CameraPosition.Builder()
                .target(LatLng(latitude, longitude))
                .zoom(zoomSize)
                .bearing(0f)
                .tilt(0f).build()
            val anim = com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position)
            if (isAnim) {
                mGoogleMap?.animateCamera(
                    anim,
                    200,
                    object : com.google.android.gms.maps.GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            Logger.d(TAG, "moveMap：animateCamera->onFinish")
                        }

                        override fun onCancel() {
                            Logger.d(TAG, "moveMap：animateCamera->onCancel")
                        }
                    })
            } else {
                mGoogleMap?.moveCamera(anim)
                Logger.d(TAG, "moveMap：moveCamera")
            }
        }
    }

    /**
     * Runs the my-location setup first, then turns the compass on and the map toolbar off.
     */
    private fun initMapUiSettings() {
        // 我的位置设置
        initMyLocation()
        // 默认的定位按钮
        mGoogleMap?.apply {
            uiSettings.let { settings ->
                settings?.isCompassEnabled = true
                settings?.isMapToolbarEnabled = false
            }
        }
    }

    /**
     * 初始化我的位置图标
     */
    @SuppressLint("MissingPermission")
    private fun initMyLocation() {
        // When location services are off, a dialog offers the system GPS settings. The permission
        // request below still runs either way.
        if (!checkGPS()) {
            val title = getString(R.string.permission_allowed_title, getString(R.string.permission_name_gps))
            val tips = getString(R.string.permission_no_gps)
            mRequestPermissionDialog.show(title, tips) {
                goToGpsSetting()// 去系统设置页打开定位服务
            }
        }
        // Once permission is granted, the my-location layer follows mIsShowMyLocation. The
        // built-in button is turned off because ivMyLocation handles recentering, and updates
        // start. setMIsShowMyLocation calls this method, so every mode switch repeats the services
        // check and the permission request.
        requestLocationPermissions {
            if (it) {
                mGoogleMap?.isMyLocationEnabled = mIsShowMyLocation
                mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
                initRealTimeLocation()
            }
        }
    }


    /**
     * 初始化最后定位地点
     */
    @SuppressLint("MissingPermission")
    private fun initLastLocation() {
        // Jumps without animation to the restored center at the restored zoom. Nothing happens
        // when no center was restored.
        moveMap(mCenterLocation?.latitude, mCenterLocation?.longitude, mCurrZoom, false)
    }

    /**
     * 初始化底部抽屉
     */
    private fun initBehavior() {
        behavior = BottomSheetBehavior.from<View>(binding!!.cvSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Logger.d(TAG, "onStateChanged:${newState}")
                    // The center pin shows only in send mode with the sheet collapsed. Any other
                    // state or mode hides the pin and the this-location window.
                    val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
                    binding!!.ivCenterMarker.visibility =
                        (isCollapsed && mShareLocationTypeEnum == ShareLocationTypeEnum.SEND_LOCATION).setGone()
                    binding!!.vCenterMarker.visibility = false.setGone()
                    if (!isCollapsed || mShareLocationTypeEnum != ShareLocationTypeEnum.SEND_LOCATION) {
                        // 底部列表抽屉非收起时；隐藏地址窗口
                        if (binding!!.llThisLocationWindow.isShown) {
                            binding!!.llThisLocationWindow.visibility = false.setGone()
                        }
                    }
                    when (newState) {
                        // Expanded: padding is set for the full sheet height, then the camera
                        // centers on the fix (or the camera center if there is none) at 15 - 0.3 =
                        // 14.7.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            val lat = mMyLocation?.latitude ?: mCenterLocation?.latitude
                            val lng = mMyLocation?.longitude ?: mCenterLocation?.longitude
                            mGoogleMap?.setPadding(
                                0,
                                getPaddingTop(),
                                0,
                                getPaddingBottom()
                            )
                            moveMap(
                                lat,
                                lng,
                                DEFAULT_ZOOM - 0.3f,
                                true
                            )
                        }

                        // Collapsed: padding shrinks, and the camera stays on its current center
                        // while zooming to 15.3. In live mode the coordinator holding the list is
                        // hidden.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            val lat = mCenterLocation?.latitude
                            val lng = mCenterLocation?.longitude
                            mGoogleMap?.setPadding(
                                0,
                                getPaddingTop(),
                                0,
                                getPaddingBottom()
                            )
                            moveMap(
                                lat,
                                lng,
                                DEFAULT_ZOOM + 0.3f,
                                true
                            )
                            if (isShareLiveLocation()) {
                                binding!!.coordinator.visibility = false.setGone()
                            }
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Logger.d(TAG, "onSlide:${slideOffset}")
                }
            })
            // The sheet starts expanded, showing the place list first. setMShareLocationTypeEnum
            // collapses it for live sharing.
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Single entry point for every fix, from the fused callback or the platform listener.
     */
    private fun setMMyLocation(value: Location?) {
        mMyLocation = value
        Logger.d(TAG, "当前精度：${getAccuracy()}米")
        refreshAccuracy()
        if (mIsFirstPositionMyLocation) {
            // While the first-position flag is set, each fix runs a nearby search and a camera
            // move. Both are skipped until the map exists, and the search is also skipped in live
            // mode. The flag clears only after a move with a map present.
            searchPlaces()
            moveToMyLocation()
        }
        // A null fix leaves the marker options unchanged.
        if (value != null) {
            checkMyMarkerOptions(LatLng(value.latitude, value.longitude))
        }
    }

    /**
     * Recenters with animation at the current zoom. Without a fix it does nothing. ivMyLocation
     * also uses this.
     */
    private fun moveToMyLocation() {
        val myLocation = mMyLocation ?: return
        moveMap(
            myLocation.latitude,
            myLocation.longitude
        )
        if (mIsFirstPositionMyLocation && mGoogleMap != null) {
            mIsFirstPositionMyLocation = false
        }
    }

    /**
     * Updates only the header row at adapter position 0, and only if its view holder is currently
     * bound. When the row is off screen nothing changes, and onBind computes the value when it is
     * next bound.
     */
    private fun refreshAccuracy() {
        if (mAdapter.models.isNullOrEmpty()) return
        val isSelectMyLocation = mMyLocation != null
        val rvHolder = binding!!.rvPlaces.findViewHolderForAdapterPosition(0)
        (rvHolder as? BindingAdapter.BindingViewHolder)?.findView<TextView>(R.id.tv_accurate)?.apply {
            visibility = isSelectMyLocation.setGone()
            if (isSelectMyLocation) {
                text = getString(R.string.location_accurate_, getAccuracy())
            }
        }
    }

    /**
     * Whole meters, truncated by toInt. Example: an accuracy of 12.7 shows as 12. Null when there
     * is no fix.
     */
    private fun getAccuracy() = mMyLocation?.accuracy?.toInt()?.toString()

    /**
     * Puts the loading rows up, then searches by text around the camera center when the search box
     * has text, or near the fix (or the center) when it is empty. Null or empty results skip
     * refreshPlaces, so the loading row stays.
     */
    private fun searchPlaces() {
        if (mGoogleMap == null) return
        if (isShareLiveLocation()) return
        loadingPlaces()
        if (!binding!!.etSearch.text.isNullOrBlank()) {
            // 搜索文字
            GoogleMapUtil.searchTextByApi(
                binding!!.etSearch.text?.toString(),
                mCenterLocation?.latitude,
                mCenterLocation?.longitude,
            ) {
                if (!it.isNullOrEmpty()) {
                    refreshPlaces(it)
                }
            }
        } else {
            val myLat = mMyLocation?.latitude ?: mCenterLocation?.latitude
            val myLng = mMyLocation?.longitude ?: mCenterLocation?.longitude
            // 附近位置（我的位置或中心点）
            GoogleMapUtil.searchNearbyByApi(myLat, myLng) {
                if (!it.isNullOrEmpty()) {
                    refreshPlaces(it)
                }
            }
        }
        // A search always expands the sheet so the results are visible, and hides the keyboard if
        // the search box has focus.
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        if (binding!!.etSearch.hasFocus()) {
            RxKeyboardTool.hideSoftInput(binding!!.etSearch)
        }
    }

    /**
     * The header row always comes first, even when the result list is null or empty.
     */
    private fun refreshPlaces(googleSearchResults: List<PlacesSearchResult>?) {
        val models = ArrayList<Any>()
        models.add(CommonHeader())
        if (!googleSearchResults.isNullOrEmpty()) {
            models.addAll(googleSearchResults)
        }
        mAdapter.models = models
    }

    /**
     * Registers three row types: loading, header and search result. One onBind branches on the
     * model class.
     */
    private fun setAdapter() {
        mAdapter = binding!!.rvPlaces.linear().setup {
            addType<CommonLoading>(R.layout.item_places_loading)
            addType<CommonHeader>(R.layout.header_places)
            addType<PlacesSearchResult>(R.layout.item_places)
            onBind {
                // The send-current-location header is shown only with a location permission. The
                // accuracy line inside it is shown only once a fix exists.
                if (getModel<Any>() is CommonHeader) {
                    val isSelectMyLocation = checkLocationPermissions()
                    findView<View>(R.id.cl_send_current_location).visibility = isSelectMyLocation.setGone()
                    if (!isSelectMyLocation) return@onBind
                    val hasMyLocation = mMyLocation != null // 当前获取到位置，展示【位置精度】
                    findView<TextView>(R.id.tv_accurate).apply {
                        visibility = hasMyLocation.setGone()
                        if (hasMyLocation) {
                            text = getString(R.string.location_accurate_, getAccuracy())
                        }
                    }
                } else if (getModel<Any>() is PlacesSearchResult) {
                    getModel<PlacesSearchResult>().let {
                        val name = it.name
                        val address = it.vicinity.orStr(it.formattedAddress)
                        findView<TextView>(R.id.tv_place_name).text = name
                        findView<TextView>(R.id.tv_place_address).text = address
                    }
                }
            }
            // Sends only when a fix exists. Clicking before the first fix does nothing.
            onFastClick(R.id.cl_send_current_location) {
                val lat = mMyLocation?.latitude
                val lng = mMyLocation?.longitude
                if (lat != null && lng != null) {
                    sendLocation(lat, lng)
                }
            }
            // Sends the result's geometry coordinates, its name, and its vicinity combined with
            // formattedAddress through orStr as the address.
            onFastClick(R.id.cl_place) {
                val googleSearchResult = (getModel<Any>() as? PlacesSearchResult) ?: return@onFastClick
                val place = googleSearchResult.geometry.location
                val address = googleSearchResult.vicinity.orStr(googleSearchResult.formattedAddress)
                sendLocation(place.lat, place.lng, googleSearchResult.name, address)
            }
        }
    }

    /**
     * There are three outcomes. In return-result mode it puts lat, lng, name and address into a
     * RESULT_OK intent and finishes without sending. For a third-party AI channel with no session
     * id, it creates a session first and sends inside that callback. Otherwise it sends directly.
     * Each send path finishes the screen in its completion lambda.
     */
    private fun sendLocation(
        lat: Double?,
        lng: Double?,
        name: String? = null,
        address: String? = null,
    ) {
        // 返回位置结果
        if (APIs.getIsReturnResult(intent)) {
            val intent = Intent()
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("name", name)
            intent.putExtra("address", address)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        // mChannelType comes from getChannelType, which yields 0, not null, when the extra is
        // absent.
        if (ChannelTypeEnum.isThirdAi(mChannelType)) {
            if (mSessionId == null || mSessionId?.isEmpty() == true) {
                val title = getString(R.string.chat_create_chat)
                ChannelAuthManager.createSession(
                    mChannelType!!,
                    title,
                    activity = this
                ) { sessionId ->
                    if (sessionId == null || sessionId.isEmpty()) return@createSession
                    // The new session id is kept in the field, so a second send from this screen
                    // goes straight to the direct path. The switch is reported through
                    // ErrorCodeLogger.
                    mSessionId = sessionId
                    ErrorCodeLogger.report(ActionEvent.EventCode.CODE_CHAT_THIRD_AI_SWITCH_SESSION, sessionId)
                    WebSocketUtil.sendLocationMessage(
                        mSessionId,
                        mSessionType,
                        mChannelType!!,
                        lat,
                        lng,
                        name,
                        address,
                        mReplyId,
                        activity = this,
                        msgAppReplyInfo = mMsgAppReplyInfo
                    ) { finish() }
                }
                return
            }
        }
        WebSocketUtil.sendLocationMessage(
            mSessionId,
            mSessionType,
            mChannelType!!,
            lat,
            lng,
            name,
            address,
            mReplyId,
            activity = this,
            msgAppReplyInfo = mMsgAppReplyInfo
        ) { finish() }
    }

    private fun loadingPlaces() {
        mAdapter.models = listOf(CommonHeader(), CommonLoading())
    }

    /**
     * 设置监听器
     */
    private fun setListener() {
        // Registers the live-sharing panel listeners first, then the title bar, map controls,
        // this-location window and search box.
        initLiveLocationListener()
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        // The refresh button reruns the search and spins its icon from 0 to 360 degrees over 500
        // ms. The rotation is reset first so the spin repeats on every click.
        binding!!.toolBar.setOnClickRightImg {
            searchPlaces()
            it.rotation = 0f
            it.animate().rotation(360f).setDuration(500).start()
        }
        binding!!.llShareLiveLocation.setOnClickListener {
            switchShareLiveLocation()
        }
        // The map type dialog starts from the current map type and writes the chosen type back to
        // the map.
        binding!!.ivLocationInfo.setOnClickListener {
            mMapTypeDialog.show(mGoogleMap?.mapType) {
                mGoogleMap?.mapType = it
            }
        }
        binding!!.ivMyLocation.setOnClickListener { moveToMyLocation() }
        // Sends the camera center, with the geocoded text trimmed as the name and no address.
        binding!!.llThisLocationWindow.setOnClickListener {
            val lat = mCenterLocation?.latitude
            val lng = mCenterLocation?.longitude
            val name = binding!!.tvThisLocation.text
            sendLocation(lat, lng, name.toString().trim())
        }
        // The search action runs a search and consumes the event. Any other action is consumed
        // only when it carries an Enter key event.
        binding!!.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPlaces()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

    }

    /**
     * 标题栏是是否显示
     * @param isShow Boolean 是否显示
     */
    private fun animTitleBar(isShow: Boolean) {
        // Animates the title bar height between 0 and PX_238 over 150 ms. cvSetting moves along
        // with it: while hiding, its top margin runs from the bar height plus PX_16 down to PX_16.
        val h = titleBarH()
        ValueAnimator.ofInt(
            if (isShow) 0 else h,
            if (isShow) h else 0).setDuration(150).let {
            // Captured when the animation starts: recentering after a hide happens only if the
            // sheet was collapsed at call time.
            val needStart = !isShow && behavior.state == BottomSheetBehavior.STATE_COLLAPSED   // 收起状态下隐藏标题栏
            it.addUpdateListener { va ->
                val h = (va.animatedValue as Int)
                binding!!.llTitleBar.layoutParams = binding!!.llTitleBar.layoutParams.apply {
                    height = h
                }
                binding!!.cvSetting.layoutParams = (binding!!.cvSetting.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = h + resources.getDimensionPixelOffset(R.dimen.PX_16)
                }
            }
            // When the animation ends the padding is reapplied, because the top padding depends on
            // the bar that just changed. After a hide from the collapsed state the camera also
            // recenters.
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mGoogleMap?.setPadding(
                        0,
                        getPaddingTop(),
                        0,
                        getPaddingBottom()
                    )
                    if (needStart) {
                        moveMap(mCenterLocation?.latitude, mCenterLocation?.longitude)
                    }
                }
            })
            it.start()
        }
    }

    private fun titleBarH() = resources.getDimensionPixelOffset(R.dimen.PX_238)

    /**
     * 地点权限检测
     * @return Boolean true已授权  false未授权
     */
    private fun checkLocationPermissions(): Boolean {
        // Either fine or coarse location counts as permission.
        return PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionHelper.hasPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * On API 29 and later a background permission is needed as well. Below that, any foreground
     * permission is enough, and without one the result is always false.
     */
    private fun checkBackgroundLocationPermission(): Boolean {
        return if (checkLocationPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * GPS检测
     * @return Boolean true已开启定位服务  false未开启
     */
    private fun checkGPS(): Boolean {
        // Looks up the LocationManager once and reuses it. Reports whether location services are
        // switched on, not whether permission is held.
        mLocationManager = mLocationManager ?: getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(mLocationManager!!)
    }

    /**
     * 获取地点权限
     * @param block Function1<Boolean, Unit>
     */
    private fun requestLocationPermissions(block: (Boolean) -> Unit) {
        // block receives the emitted granted value. Afterwards, a settings dialog appears when
        // neither permission is held and Android will no longer show a rationale for fine
        // location, which is how a permanent denial is told apart from a first refusal.
        mRxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).doOnNext { granted ->
            // 点击后回调本方法前是否拒绝过，弹窗Dialog
            block.invoke(granted)
            if (!checkLocationPermissions()
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val title =
                    getString(R.string.permission_allowed_title, getString(R.string.permission_name_location))
                val tips = getString(R.string.permission_no_location)
                mRequestPermissionDialog.show(title, tips) {
                    goToSetting()// 去系统设置页授予权限
                }
            }
        }.subscribe()
    }

    /**
     * 获取后台定位权限
     * @param block Function1<Boolean, Unit>
     */
    private fun requestBackgroundLocationPermissions(block: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mRxPermissions.request(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ).doOnNext {
                // Uses checkBackgroundLocationPermission instead of the emitted value, so a
                // missing foreground permission also counts as not granted.
                val isGranted = checkBackgroundLocationPermission()
                // 点击后回调本方法前是否拒绝过，弹窗Dialog
                block.invoke(isGranted)
                if (!isGranted
                    && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    val title =
                        getString(R.string.permission_allowed_title, getString(R.string.permission_name_background_location))
                    val tips = getString(R.string.permission_no_background_location)
                    mRequestPermissionDialog.show(title, tips) {
                        goToSetting()// 去系统设置页授予权限
                    }
                }
            }.subscribe()
        } else {
            // Below API 29 there is no separate background permission, so block is called with
            // true.
            block.invoke(true)
        }
    }

    /**
     * Runs a chain of gates: foreground permission, then a one-time guidance dialog, then
     * background permission, then the mode switch. Each gate re-enters this method on success, so
     * the steps always run in that order.
     */
    private fun switchShareLiveLocation() {
        if (!checkLocationPermissions()) {
            requestLocationPermissions {
                if (it) {
                    switchShareLiveLocation()
                }
            }
            return
        }
        // The guidance flag is stored before the dialog is shown, so the dialog appears once even
        // if it is cancelled. OK re-enters the chain; cancel only dismisses.
        if (!SharedPreferUtil.getBoolean(this, "live_location_guidance")) {
            SharedPreferUtil.putBoolean(this, "live_location_guidance", true)
            // The variable is declared first so the button lambdas can capture it and dismiss the
            // dialog they belong to.
            var dialog: CommonDialog? = null
            dialog = CommonDialog.Builder(this).setCancelable(false).createView(R.layout.ms_dialog_alert_new)
                .apply(
                    titleStr = getString(R.string.location_share_live_location),
                    contentStr = getString(R.string.live_location_guidance),
                    okBtnStr = getString(R.string.common_btn_ok),
                    okUnit = {
                        dialog?.dismiss()
                        switchShareLiveLocation()
                    },
                    cancelUnit = { dialog?.dismiss() }
                )
                .setResStyle(R.style.AlertDialogStyle).build()
            dialog?.show()
            return
        }
        if (!checkBackgroundLocationPermission()) {
            requestBackgroundLocationPermissions {
                if (it) {
                    switchShareLiveLocation()
                }
            }
            return
        }

        setMShareLocationTypeEnum(ShareLocationTypeEnum.SHARE_LIVE_LOCATION)
    }

    /**
     * Duration passed to sendLiveLocationMessage. It starts at one hour and changes only through
     * setMSelectedDuration.
     */
    private var mSelectedDuration: Long = ShareLiveLocationHelper.LIVE_LOCATION_DURATION_HOUR_1

    /**
     * The live-location entry shows only when the module switch is on, the session is not an
     * assistant session, the channel is not a third-party AI channel, and no result is to be
     * returned.
     */
    private fun initView() {
        val isForeignServe = ModuleSwitchEnum.isShow(ModuleSwitchEnum.SHARE_LIVE_LOCATION)
        val isShowLiveLocation =
            isForeignServe && !AiMessageUiHelper.isAssistantSession(mSessionId, mSessionType) &&
                    !ChannelTypeEnum.isThirdAi(mChannelType) && !APIs.getIsReturnResult(intent)
        binding!!.llShareLiveLocation.visibility = isShowLiveLocation.setGone()
        binding!!.vShareLiveLocationBottom.visibility = isShowLiveLocation.setGone()
    }

    private fun initLiveLocationListener() {
        binding!!.toolBarLiveLocation.setOnClickBack {
            // The live panel's back button closes the screen when it was opened only for live
            // location. Otherwise it returns to send mode.
            if (mIsOnlyShowLiveLocation) {
                finish()
            } else {
                setMShareLocationTypeEnum(ShareLocationTypeEnum.SEND_LOCATION)
            }
        }
        binding!!.ivShareLiveLocation.setOnClickListener {
            sendLiveLocation()
        }
        binding!!.tv15Minutes.setOnClickListener {
            setMSelectedDuration(ShareLiveLocationHelper.LIVE_LOCATION_DURATION_MINUTES_15)
        }
        binding!!.tv1Hour.setOnClickListener {
            setMSelectedDuration(ShareLiveLocationHelper.LIVE_LOCATION_DURATION_HOUR_1)
        }
        binding!!.tv8Hours.setOnClickListener {
            setMSelectedDuration(ShareLiveLocationHelper.LIVE_LOCATION_DURATION_HOURS_8)
        }

        // Done hides the keyboard and consumes the event. Other actions are consumed only for
        // Enter key events.
        binding!!.etShareLiveLocation.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                RxKeyboardTool.hideSoftInput(binding!!.etShareLiveLocation)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // When the comment box gains or loses a line, the live panel changes height. The bottom
        // padding is read from flShareLiveLocation again 50 ms later.
        binding!!.etShareLiveLocation.setOnCommandChangeListener(object : NPCEditText.CommandChangeListener {
            override fun onEditLineCountChanged(oldLine: Int, newLine: Int) {
                binding!!.flShareLiveLocation.postDelayed({
                    Logger.d(TAG, "行数：$newLine  高度：${getPaddingBottom()}")
                    mGoogleMap?.setPadding(
                        0,
                        getPaddingTop(),
                        0,
                        getPaddingBottom()
                    )
                }, 50)
            }
        })
    }

    /**
     * Trimmed comments longer than 5000 characters are rejected with a toast. Otherwise it waits
     * for a fix, checking every 100 ms on the IO dispatcher. The loading dialog appears only if
     * there is no fix yet. It then sends with the chosen duration and finishes on completion.
     */
    private fun sendLiveLocation() {
        val content = binding!!.etShareLiveLocation.text?.toString()?.trim() ?: ""
        if (content.length > 5000) {
            showToast(R.string.message_too_long_alert)
            return
        }
        // lifecycleScope ties the wait to the screen's lifecycle, so the cancellable delay loop
        // ends when the activity is destroyed.
        lifecycleScope.launch {
            if (mMyLocation == null) {
                showLoadingDialog()
            }
            flow {
                // 等待获取到【我的位置】
                while (mMyLocation == null) {
                    delay(100)
                }
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                dismissLoadingDialog()
                WebSocketUtil.sendLiveLocationMessage(
                    mSessionId,
                    mSessionType,
                    mChannelType,
                    mMyLocation?.latitude,
                    mMyLocation?.longitude,
                    mSelectedDuration,
                    content,
                    mReplyId,
                    this@MapActivity,
                    mMsgAppReplyInfo
                ) {
                    finish()
                }
            }
        }
    }

    /**
     * Equal values return early, so each switch runs only once.
     */
    private fun setMShareLocationTypeEnum(value: ShareLocationTypeEnum) {
        if (mShareLocationTypeEnum == value) return
        mShareLocationTypeEnum = value
        // Live mode: hides the my-location layer, lets the keyboard resize the window for the
        // comment box, adds the avatar marker, hides the pin and the address window, collapses the
        // title bar, and shows the session's display name.
        if (value == ShareLocationTypeEnum.SHARE_LIVE_LOCATION) {
            setMIsShowMyLocation(false)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            RxKeyboardTool.hideSoftInput(binding!!.etSearch)
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                binding!!.coordinator.visibility = false.setGone()
            }
            addMyLocationMarker()
            binding!!.ivCenterMarker.visibility = false.setGone()
            binding!!.vCenterMarker.visibility = false.setGone()
            binding!!.llThisLocationWindow.visibility = false.setGone()
            animTitleBar(false)
            binding!!.tvShareLiveLocationRoom.text = getViewNameBySessionOrContact(mSessionId)
        } else {
            // Send mode reverses each of these steps: my-location layer, pan input mode, list
            // coordinator, marker removal and title bar.
            setMIsShowMyLocation(true)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            RxKeyboardTool.hideSoftInput(binding!!.etShareLiveLocation)
            binding!!.coordinator.visibility = true.setGone()
            removeMyLocationMarker()
            animTitleBar(true)
        }
        // The sheet is expanded in send mode and collapsed in live mode. The padding set here uses
        // the state before the title bar animation. animTitleBar applies the padding again when it
        // ends.
        behavior.state = if (value == ShareLocationTypeEnum.SEND_LOCATION) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        mGoogleMap?.setPadding(
            0,
            getPaddingTop(),
            0,
            getPaddingBottom()
        )
        binding!!.flShareLiveLocation.animVisibilityBottom(value == ShareLocationTypeEnum.SHARE_LIVE_LOCATION)
    }


    private fun isShareLiveLocation(): Boolean {
        return mShareLocationTypeEnum == ShareLocationTypeEnum.SHARE_LIVE_LOCATION
    }

    /**
     * Re-runs initMyLocation, so the layer change waits for permission.
     */
    private fun setMIsShowMyLocation(value: Boolean) {
        mIsShowMyLocation = value
        initMyLocation()
    }

    /**
     * Adds nothing until checkMyMarkerOptions has built options from a fix. The elvis return
     * leaves mMyMarker unchanged.
     */
    private fun addMyLocationMarker() {
        mMyMarker = mGoogleMap?.addMarker(mMyMarkerOptions ?: return)
    }

    private fun removeMyLocationMarker() {
        mMyMarker?.remove()
        mMyMarker = null
    }

    /**
     * The first non-null position builds the options with an avatar icon. Later positions only
     * move the stored options and any existing marker. In live mode the marker is added as soon as
     * options exist.
     */
    private fun checkMyMarkerOptions(latLng: LatLng? = null) {
        if (latLng == null) return
        if (mMyMarkerOptions == null) {
            mMyMarkerOptions = MarkerOptions().apply {
                // 设置标记的位置
                position(latLng)
                draggable(false)
                // Marker锚点
                anchor(0.5f, 0.87f)
                // 自定义的标记的图标
                val imgUrl = AccountManager.getInstance().headPhotoOrThumbnail
                // The icon comes from the account's avatar URL when it is longer than 5
                // characters, loaded at 50 dp. Otherwise a bitmap is built from a name.
                var bitmap: Bitmap?
                if ((imgUrl?.length ?: 0) > 5) {
                    val size = DensityUtil.dip2px(App.getContext(), 50F)
                    // If loadBitmap calls back synchronously, bitmap is already set at the check
                    // below. Otherwise the default user bitmap is used until the callback swaps in
                    // the icon on both the options and the marker.
                    bitmap = null
                    ImageLoader.loadBitmap(this@MapActivity, imgUrl!!,
                        true, size, size) {
                        if (it != null) {
                            val newBitmap = MapUtils.createUserBitmap(it)
                            if (newBitmap != null) {
                                bitmap = newBitmap
                                mMyMarkerOptions?.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(newBitmap))
                                mMyMarker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(newBitmap))
                            }
                        }
                    }
                    if (bitmap == null) {
                        bitmap = MapUtils.createUserBitmap()
                    }
                } else {
                    // Here imgUrl has at most 5 characters. It is null, empty or exactly 5
                    // characters long, so the first character of fullName is used. With 1 to 4
                    // characters, imgUrl itself is passed. Example: "abcde" gives the name's first
                    // letter, while "ab" gives "ab".
                    val realName = if (imgUrl.isNullOrEmpty() || imgUrl.length >= 5) {
                        AccountManager.getInstance().fullName.firstOrNull()?.toString()
                    } else {
                        imgUrl
                    }
                    bitmap = MapUtils.createUserBitmapByName(realName)
                }
                bitmap?.let {
                    icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(it))
                }
            }
        } else {
            mMyMarkerOptions?.position(latLng)
            mMyMarker?.position = latLng
        }

        if (isShareLiveLocation() && mMyMarker == null) {
            addMyLocationMarker()
        }
    }

    /**
     * Equal values are ignored. The indicator slides over 200 ms: 15 minutes moves it by -PX_226,
     * 8 hours by +PX_226, and any other value, such as 1 hour, back to 0.
     */
    private fun setMSelectedDuration(value: Long) {
        if (mSelectedDuration == value) return
        mSelectedDuration = value
        val dimension = when (mSelectedDuration) {
            ShareLiveLocationHelper.LIVE_LOCATION_DURATION_MINUTES_15 -> {
                -resources.getDimension(R.dimen.PX_226)
            }
            ShareLiveLocationHelper.LIVE_LOCATION_DURATION_HOURS_8 -> {
                resources.getDimension(R.dimen.PX_226)
            }
            else -> {
                0f
            }
        }
        binding!!.vDurationSelected.animate().translationX(dimension).setDuration(200).start()
    }
}
