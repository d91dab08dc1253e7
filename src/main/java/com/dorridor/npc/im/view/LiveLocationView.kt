/*
 * Shows a live-location message as a card: a map centred on the shared point, a placeholder image
 * that can cover the map, the sender's avatar, a status icon and an end-time label. The host must
 * forward onPause, onResume and releaseMap to the embedded MapView. The GoogleMap is cached in the
 * MapView's tag, so the first showLiveLocation creates the map and loads it asynchronously, and
 * later calls reuse the cached map directly.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.dorridor.npc.R
import com.dorridor.npc.common.view.customview.CustomCardView
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isLiveLocationEnded
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.map.location.GoogleMapUtil
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class LiveLocationView : FrameLayout {

    private lateinit var mMapView: MapView
    private lateinit var mIvMapDefault: ImageView
    private lateinit var mIvLiveLocationStatus: ImageView
    private lateinit var mTvLiveLocationTime: TextView
    private lateinit var mCivLiveLocation: CombineImageLayout
    private lateinit var mCvLiveLocationHead: CustomCardView

    constructor(context: Context) : super(context) {
        init()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        initialize(context, attrs)
    }

    private fun init() {
        View.inflate(context, R.layout.layout_live_location_view, this)
        mMapView = findViewById(R.id.map_view_live_location)
        mIvMapDefault = findViewById(R.id.iv_map_default)
        mIvLiveLocationStatus = findViewById(R.id.iv_live_location_status)
        mTvLiveLocationTime = findViewById(R.id.tv_live_location_time)
        mCivLiveLocation = findViewById(R.id.civ_live_location)
        mCvLiveLocationHead = findViewById(R.id.cv_live_location_head)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {

    }

    fun onPause() {
        mMapView.onPause()
    }

    fun onResume() {
        mMapView.onResume()
    }

    /**
     * Clearing the tag before onDestroy means a later showLiveLocation will take the first-use
     * path again and call onCreate. Any exception thrown by the map is printed and swallowed.
     */
    fun releaseMap() {
        Logger.d("测试内存泄漏Map", "LiveLocationView releaseMap")
        try {
            mMapView.setTag(null)
            mMapView.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLiveLocation(msg: DBMessage?) {
        // A null message or missing location info returns early, leaving whatever the view showed
        // before.
        if (msg == null) return
        val liveLocationInfo = msg.liveLocationInfo ?: return

        val lati = liveLocationInfo.latitude
        val longi = liveLocationInfo.longitude
        val latiLongi = LatLng(lati, longi)

        val isLiveLocationEnd = msg.isLiveLocationEnded()
        // True only for my own unfinished share whose deviceId is not the current device. In that
        // case the placeholder stays over the map and the avatar card is hidden.
        val isShowDefaultMap =
            msg.sendByMe && !isLiveLocationEnd && !AccountManager.instance().isCurrentDevice(msg.liveLocationInfo?.deviceId)

        // 地图
        val googleMap = mMapView.tag as? GoogleMap
        if (GoogleMapUtil.checkGoogleServices(context, false)) { // 谷歌地图显示
            // First use: the MapView is created with no saved state. The placeholder is shown
            // until the map finishes loading, and then the callback applies isShowDefaultMap as
            // captured from this call.
            if (googleMap == null) {
                mMapView.onCreate(null)
                mMapView.getMapAsync { googleMap ->
                    googleMap.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.PX_64))
                    mMapView.tag = googleMap
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latiLongi, 14F))
                    googleMap.clear()
                    // 普通地图类型
                    googleMap.setMapType(1)
                    mIvMapDefault.visibility = com.dorridor.npc.extension.setGone(true)
                    googleMap.setOnMapLoadedCallback {
                        mIvMapDefault.visibility = com.dorridor.npc.extension.setGone(isShowDefaultMap)
                    }
                }
                mMapView.isClickable = false
            } else {
                // Reuse path: the placeholder visibility is applied immediately, and the camera is
                // moved to the new point at zoom 14 and the map cleared, matching the first-use
                // setup.
                mIvMapDefault.visibility = com.dorridor.npc.extension.setGone(isShowDefaultMap)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latiLongi, 14F))
                googleMap.clear()
                // 普通地图类型
                googleMap.setMapType(1)
            }
        } else { // 无谷歌服务时显示默认图
            // Without Google services the map is never created, so the placeholder is always
            // shown.
            mIvMapDefault.visibility = com.dorridor.npc.extension.setGone(true)
            mMapView.isClickable = false
        }

        mCvLiveLocationHead.visibility = com.dorridor.npc.extension.setGone(!isShowDefaultMap)
        if (!isShowDefaultMap) mCivLiveLocation.showHead(
            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            UrlBean(msg.getViewHead(), msg.getViewName())
        )

        mIvLiveLocationStatus.setImageResource(
            if (isLiveLocationEnd) R.drawable.location_share_live0 else R.drawable.location_share_live1
        )

        // An ended share shows a fixed label and skips the end-time calculation below.
        if (isLiveLocationEnd) {
            mTvLiveLocationTime.setText(R.string.location_live_location_ended)
            return
        }

        // The end is the message createTime plus the share duration. For example, a createTime of
        // 1000 and a duration of 3600000 give an endTime of 3601000. If endTime is earlier than
        // the value from getStartOfDayMillis(1), the plain "until" string is chosen; otherwise the
        // "until tomorrow" string is used, and both are filled with the formatted endTime.
        val endTime = msg.createTime + liveLocationInfo.duration
        val isToday = endTime < TimeFormatUtil.getStartOfDayMillis(1)
        val timeStr = context.getString(
            if (isToday) R.string.location_live_until_ else R.string.location_live_until_tomorrow_,
            TimeFormatUtil.formatDate(endTime)
        )

        mTvLiveLocationTime.setText(timeStr)

    }

}
