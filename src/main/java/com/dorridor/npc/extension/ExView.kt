/*
 * Extension helpers for Android views: they change one padding side without touching the others,
 * toggle visibility, capture a view as a bitmap, find the activity content root, read a view's
 * screen bounds, throttle repeated clicks and work out how much bottom padding keeps a view above
 * the soft keyboard. The remaining functions pass the view and their arguments straight to
 * AnimationUtil. The functions are independent and share no state beyond what each click listener
 * captures and the last accepted click time kept by the no-argument setNoDoubleClickListenner.
 */
package com.dorridor.npc.extension

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.dorridor.npc.util.AnimationUtil
import app.util.BitmapHelper
import kotlin.jvm.internal.Ref

/**
 * Returns early when the side already has the requested value, so setPadding is only called for a
 * real change. The other single-side setters below follow the same pattern.
 */
fun View.setPaddingTop(topPadding:Int){
    if(topPadding == paddingTop){
        return
    }
    setPadding(paddingStart,topPadding,paddingEnd,paddingBottom)
}


// The same setters called with the view first: setPaddingTop(view, px).
@JvmName("setPaddingTopOf")
fun setPaddingTop(view: View, topPadding: Int) = view.setPaddingTop(topPadding)

@JvmName("setPaddingStartOf")
fun setPaddingStart(view: View, startPadding: Int) = view.setPaddingStart(startPadding)


fun View.setPaddingBottom(bottomPadding:Int){
    if(bottomPadding == paddingBottom){
        return
    }
    setPadding(paddingStart,paddingTop,paddingEnd,bottomPadding)
}

fun View.setPaddingStart(startPadding:Int){
    if(startPadding == paddingStart){
        return
    }
    setPadding(startPadding,paddingTop,paddingEnd,paddingBottom)
}

fun View.setPaddingEnd(endPadding:Int){
    if(endPadding == paddingEnd){
        return
    }
    setPadding(paddingStart,paddingTop,endPadding,paddingBottom)
}

/**
 * A null argument keeps that side's current padding. For example, setPaddingN(topPadding = 8)
 * changes only the top.
 */
fun View.setPaddingN(
    startPadding: Int?= null,
    topPadding:Int?=null,
    endPadding: Int?=null,
    bottomPadding:Int?=null
){
    if(startPadding == paddingStart && topPadding == paddingTop && endPadding == paddingEnd && bottomPadding == paddingBottom){
        return
    }
    setPadding(
        startPadding ?:paddingStart,
        topPadding?:paddingTop,
        endPadding ?:paddingEnd,
        bottomPadding?:paddingBottom)
}

fun View.setVisible(isVisible: Boolean) {
    // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}


fun View?.getBitmap(): Bitmap? {
    if (this == null) {
        return null
    }
    // Views taller than this are scaled down to fit
    val screenHeight: Float = 8000f
    // A 16000-pixel-tall view gets scale 8000 / 16000 = 0.5. Views 8000 pixels tall or shorter are
    // captured at scale 1.
    val scale = if (height > screenHeight)  screenHeight / height else 1f
    return BitmapHelper.viewToBitmap(this, scale)

}

/**
 * Starts with this view itself and climbs the parent chain. It returns the first ViewGroup whose
 * id is android.R.id.content, or null once a parent is not a View.
 */
fun View.findSuitableParent(): ViewGroup? {
    var view: View? = this
    do {
        if (view is ViewGroup) {
            val id = view.id
            if (id == android.R.id.content) {
                return view
            }
        }
        val parent = view?.parent
        view = if (parent is View) parent else null
    } while (view != null)
    return null
}

fun View?.getViewScreenLocation():Rect?{
    if (this == null) {
        return null
    }
    val rectLocation = IntArray(2)
    this.getLocationOnScreen(rectLocation)
    // The Rect is in screen coordinates, with right and bottom offset by the view's size. A view
    // that has not been laid out yet gives an empty rect.
    return Rect(rectLocation[0],rectLocation[1],rectLocation[0] + this.width,rectLocation[1] + this.height)
}

/**
 * The listener goes on the view argument, not on the receiver. LongRef starts at 0, so the first
 * click always runs. After that, clicks within 1000 ms of the last accepted click are dropped, and
 * only accepted clicks reset the time.
 */
fun View.setNoDoubleClickListenner(view: View, function:()->Unit){
    val lastMTime = Ref.LongRef()
    view.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastMTime.element >= 1000) {
            lastMTime.element = currentTime
            function.invoke()
        }
    }
}

/**
 * Works like setNoDoubleClickListenner, but with a 2000 ms window.
 */
fun View.checkUpdateNoDoubleClickListenner(view: View,function:()->Unit){
    val lastMTime = Ref.LongRef()
    view.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastMTime.element >= 2000) {
            lastMTime.element = currentTime
            function.invoke()
        }
    }
}

private var lastNoDoubleClickTime = 0L

fun View.setNoDoubleClickListenner():Boolean{
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastNoDoubleClickTime < 1000) {
        return false
    }
    lastNoDoubleClickTime = currentTime
    return true
}

fun View?.getFullScreenPaddingBottom(softBoardHeight:Int):Int {
    if (this == null) {
        return 0
    }
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val mRealPoint = this.context.getRealPoint()
    // This is the gap between the view's bottom edge and the bottom of the real screen.
    var paddingbottom = mRealPoint.y - location[1] - this.height
    // Example: real height 2400, view top 1000, view height 1000, so the gap is 400. A keyboard
    // height of 900 returns 500. A gap larger than the keyboard returns 0.
    if(paddingbottom > softBoardHeight){
        return 0
    }else{
        return softBoardHeight - paddingbottom
    }
}

/**
 * This and the following animation helpers pass a null duration on unchanged to AnimationUtil.
 */
fun View.getVisibilityAnimBottomQuick(isVisibility:Boolean, duration: Long? = null){
    return AnimationUtil.visibilityBottomQuick(this,isVisibility, duration = duration)
}

fun View.animVisibilityAlpha(
    isVisibility:Boolean,
    durationTime: Long = 300){
    return AnimationUtil.visibilityAlpha(this,isVisibility,durationTime)
}

fun View.animVisibilityBottom(isVisibility:Boolean,
                              duration: Long? = null){
    return AnimationUtil.visibilityBottom(this,isVisibility,duration = duration)
}

fun View.animVisibilityLeft(isVisibility:Boolean,
                              duration: Long? = null){
    return AnimationUtil.visibilityLeft(this,isVisibility,duration = duration)
}

fun View.animVisibilityRight(isVisibility:Boolean,
                              duration: Long? = null){
    return AnimationUtil.visibilityRight(this,isVisibility,duration = duration)
}

fun View.animVisibilityTop(isVisibility:Boolean,
                           isAddHideAnim:Boolean = false,
                           duration: Long? = null){
    return AnimationUtil.visibilityTop(this,isVisibility,isAddHideAnim = isAddHideAnim,duration)
}

fun View.animRotate360(){
    AnimationUtil.rotate360(this)
}
