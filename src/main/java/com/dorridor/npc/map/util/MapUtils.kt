/*
 * Draws map marker bitmaps, checks and requests location permission, checks whether a package is
 * installed, and opens a location in another app through a geo intent. Both marker builders make a
 * bitmap of the same size, paint the pin drawable across all of it, and then draw an avatar 50dp
 * wide, offset 6dp from the top-left corner. The photo variant falls back to vectorToBitmap when
 * it has no head bitmap. requestLocationPermission calls checkLocationPermissions twice: once to
 * skip the request, and again after the request to decide whether to send the user to settings.
 */
package com.dorridor.npc.map.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.weight.image.AvatarNameDrawable
import com.dorridor.picture.ucrop.util.DensityUtil
import app.log.Logger

object MapUtils {

    /* 高德地图 */
    const val GAODE_MAP_PACKAGE_NAME = "com.autonavi.minimap"

    /* 谷歌地图 */
    const val GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps"

    /* 百度地图 */
    const val BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap"

    const val DEFAULT_LAT = -33.852
    const val DEFAULT_LNG = 151.211
    const val DEFAULT_ZOOM = 15f

    // 地图标记尺寸（dp）
    const val MARKER_WIDTH_DP = 62f
    const val MARKER_HEIGHT_DP = 85f
    /**
     * The head square runs from 6dp to 56dp on each axis (padding plus head width), and the rect
     * drawn in createUserBitmap uses those same numbers.
     */
    const val MARKER_HEAD_WIDTH_DP = 50f
    const val MARKER_HEAD_PADDING_DP = 6f
    const val LIST_DEFAULT_ZOOM = 14f
    const val LIVE_LOCATION_DEFAULT_ZOOM = 17f

    private const val TAG = "MapUtils"

    /**
     * 检查是否有位置权限
     * @param context Context 上下文
     * @return Boolean true表示有位置权限，false表示无位置权限
     */
    fun checkLocationPermissions(context: Context): Boolean {
        // Either permission alone is enough, so an app granted only coarse location still gets
        // true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        /*ACCESS_FINE_LOCATION 允许一个应用程序通过GPS芯片接收卫星的定位信息，定位精度达10米以内
          ACCESS_COARSE_LOCATION 允许一个应用程序通过移动基站的信息确定用户的大概位置，定位精度大概误差在30~500米*/
    }

    /***
     * 根据头像图生成地图里头像Bitmap，头像图为空时使用默认头像资源
     * @param  headBitmap Bitmap 头像图内容
     * @param  defaultImgRes 默认头像资源 Id
     * @return Bitmap? 地图头像显示 Bitmap
     */
    fun createUserBitmap(headBitmap: Bitmap? = null, @DrawableRes defaultImgRes: Int = R.drawable.icon_common_head_default): Bitmap? {
        val app = App
        // With no head bitmap, the default resource is rasterised as a 50dp square; if that
        // resource can't be loaded, the method returns null before allocating the marker.
        val bHead = headBitmap
            ?: vectorToBitmap(
                app.appContext,
                defaultImgRes,
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_WIDTH_DP),
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_WIDTH_DP)
            )
            ?: return null
        // result is assigned before any drawing, so a Throwable in a later step is logged and the
        // bitmap is returned as far as it was drawn; null comes back only when the allocation
        // itself fails.
        var result: Bitmap? = null
        try {
            result =
                Bitmap.createBitmap(
                    DensityUtil.dip2px(app.appContext, MARKER_WIDTH_DP),
                    DensityUtil.dip2px(app.appContext, MARKER_HEIGHT_DP),
                    Bitmap.Config.ARGB_8888
                )
            result.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(result)
            //背景
            val icon = ContextCompat.getDrawable(app.appContext, R.mipmap.map_pin_photo).apply {
                // The pin drawable is stretched to the full marker size; if it is missing, the
                // null-safe calls skip it and only the avatar is drawn.
                this?.setBounds(
                    0,
                    0,
                    DensityUtil.dip2px(app.appContext, MARKER_WIDTH_DP),
                    DensityUtil.dip2px(app.appContext, MARKER_HEIGHT_DP)
                )
            }
            icon?.draw(canvas)

            // 头像
            val pHead = Paint(Paint.ANTI_ALIAS_FLAG)
            val rect = RectF()
            canvas.save()
            val bitmapShader = BitmapShader(bHead, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix()
            // Both axes are scaled by the head width, so the aspect ratio is kept. For example, at
            // density 3 the head is 150px, so a 300px-wide photo gets scale 0.5, and a taller
            // photo's extra height falls outside the clip of the round rect.
            matrix.setScale(
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_WIDTH_DP).toFloat() / bHead.width,
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_WIDTH_DP).toFloat() / bHead.width
            )
            // postTranslate applies after the scale, so the offset is in canvas pixels and moves
            // the shader origin onto the rect's top-left at 6dp.
            matrix.postTranslate(
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_PADDING_DP).toFloat(),
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_PADDING_DP).toFloat()
            )
            pHead.shader = bitmapShader
            bitmapShader.setLocalMatrix(matrix)
            rect.set(
                DensityUtil.dip2px(app.appContext, 6f).toFloat(), DensityUtil.dip2px(app.appContext, 6f).toFloat(),
                DensityUtil.dip2px(app.appContext, 56f).toFloat(),
                DensityUtil.dip2px(app.appContext, 56f).toFloat()
            )
            // A 25dp corner radius on a 50dp square turns the rounded rect into a circle, so the
            // head shows as a round avatar.
            canvas.drawRoundRect(
                rect,
                DensityUtil.dip2px(app.appContext, 25f).toFloat(),
                DensityUtil.dip2px(app.appContext, 25f).toFloat(),
                pHead
            )
            canvas.restore()

            // Detaching the bitmap from the canvas is best effort; any exception here is ignored
            // so that the drawn bitmap is still returned.
            try {
                canvas.setBitmap(null)
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            Logger.error(TAG, "createUserBitmap 失败", e)
        }
        return result
    }

    /***
     * 根据名字生成地图里头像Bitmap
     * @param  name 名字
     * @return Bitmap? 地图头像显示 Bitmap
     */
    fun createUserBitmapByName(name: String?): Bitmap? {
        // Only null or empty names return early; a name of spaces still produces a marker.
        if (name.isNullOrEmpty()) {
            return null
        }
        val app = App
        var result: Bitmap? = null
        try {
            result =
                Bitmap.createBitmap(
                    DensityUtil.dip2px(app.appContext, MARKER_WIDTH_DP),
                    DensityUtil.dip2px(app.appContext, MARKER_HEIGHT_DP),
                    Bitmap.Config.ARGB_8888
                )
            result.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(result)
            //背景
            val icon = ContextCompat.getDrawable(app.appContext, R.mipmap.map_pin_photo).apply {
                this?.setBounds(
                    0,
                    0,
                    DensityUtil.dip2px(app.appContext, MARKER_WIDTH_DP),
                    DensityUtil.dip2px(app.appContext, MARKER_HEIGHT_DP)
                )
            }
            icon?.draw(canvas)

            // The avatar's bounds start at the origin, and the canvas translate below moves it to
            // the same 6dp offset the photo avatar uses.
            val avatar = AvatarNameDrawable()
            avatar.setBounds(
                0,
                0,
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_WIDTH_DP),
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_WIDTH_DP)
            )
            avatar.setText(name)
            canvas.translate(
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_PADDING_DP).toFloat(),
                DensityUtil.dip2px(app.appContext, MARKER_HEAD_PADDING_DP).toFloat()
            )
            avatar.draw(canvas)

            try {
                canvas.setBitmap(null)
            } catch (e: Exception) {

            }
        } catch (e: Throwable) {
            Logger.error(TAG, "createUserBitmap 失败", e)
        }
        return result
    }

    /**
     * 判断设备是否安装该包名的APP
     * @param  context Context 上下文
     * @param  packageName 判断apk包名
     * @return Boolean true 已安装 false 未安装
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // The package name is compared against every installed package returned by the package
        // manager; on Android 11 and later that list holds only the packages visible to this app.
        val packageInfos = packageManager.getInstalledPackages(0)
        val packageNames: MutableList<String> = ArrayList()
        for (packageInfo in packageInfos) {
            val name = packageInfo.packageName
            packageNames.add(name)
        }
        return packageNames.contains(packageName)
    }

    /**
     * 调用地图应用打开指定位置
     * @param context Context 上下文
     * @param lat 纬度
     * @param lng 经度
     * @param name 名称
     * @param addr 地址
     */
    fun openMap(context: Context, lat: Double?, lng: Double?, name: String? = null, addr: String? = null) {
        // A missing coordinate makes the call do nothing, with no toast shown.
        if (lat == null || lng == null) {
            return
        }
        try {
            // The label comes from name.orStr(addr); a null or blank result gives no label. For
            // example, lat 1.5, lng 2.5 and label Cafe give geo:1.5,2.5?q=1.5,2.5(Cafe).
            val poi = (name.orStr(addr)?.takeUnless { it.isBlank() }?.let { "($it)" }) ?: ""
            val uri = Uri.parse("geo:$lat,$lng?q=$lat,$lng$poi")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached when startActivity throws, for example when no installed app handles geo
            // URIs; the toast text is read through currentActivity, so nothing is shown if that is
            // null.
            currentActivity?.getString(R.string.toast_no_find_open_app).showToast()
        }
    }

    /**
     * With a null activity the callback is never called. When permission is already held,
     * block(true) runs at once and no request is made.
     */
    fun requestLocationPermission(activity: BaseActivity?, block: (Boolean) -> Unit) {
        if (activity == null) {
            return
        }
        val hasLocationPermission = checkLocationPermissions(activity)
        if (hasLocationPermission) {
            block(true)
            return
        }
        activity.mRxPermissions
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .doOnNext {
                // The callback runs before the settings check, so it has already received the
                // result by the time the dialog appears.
                block(it)
                // 无权限，并且无不再提示弹窗，则跳转去设置中打开权限
                if (!checkLocationPermissions(activity) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // The dialog's confirm action opens the app's system settings page through
                    // goToSetting.
                    activity.requestPermissionDialog.show(
                        activity.getString(R.string.permission_allowed_title, activity.getString(R.string.permission_name_location)),
                        activity.getString(R.string.permission_no_location),
                        onConfirmClick = { activity.goToSetting() }
                    )
                }
            }
            .subscribe()
    }

    /***
     * 根据矢量资源获取Bitmap
     * @param  context 上下文
     * @param  id 矢量资源 Id
     * @param  w Bitmap 宽度
     * @param  h Bitmap 高度
     * @return Bitmap Bitmap
     */
    fun vectorToBitmap(context: Context, @DrawableRes id: Int, w: Int? = null, h: Int? = null): Bitmap? {
        // Returns null when the resource can't be resolved.
        val drawable: Drawable = ResourcesCompat.getDrawable(context.resources, id, null) ?: return null
        // Missing sizes fall back to the drawable's intrinsic size. A drawable with no intrinsic
        // size reports -1, and createBitmap throws for a width or height that isn't positive.
        val bitmap: Bitmap = Bitmap.createBitmap(w ?: drawable.intrinsicWidth, h ?: drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Setting the bounds to the whole canvas scales the drawable to the requested size rather
        // than its intrinsic size.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
