/*
 * Shows a centered popup that plays a knock animation and then closes itself. showCentered()
 * places the window, starts the Lottie animation and asks TimerManager to dismiss the window after
 * 1500 ms under the key follow_ups_toast_knock. Any dismissal cancels the animation and marks that
 * key as shown.
 */
package followups.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.pop.CommonPopupWindow
import java.util.concurrent.TimeUnit

class FollowUpsKnockPopup(private val context: BaseActivity, private val mParent: View) {

    private lateinit var mView: View
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var popupWidth: Int = 0
    private lateinit var avKnock: LottieAnimationView

    init {
        initView()
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        mView = layoutInflater.inflate(R.layout.pop_follow_ups_knock, null)
        avKnock = mView.findViewById(R.id.av_knock)
        // Read once here because showCentered needs it to center the window.
        popupWidth = context.resources.getDimensionPixelOffset(R.dimen.PX_300)
    }

    fun showCentered() {
        val paddingTop = context.resources.getDimensionPixelOffset(R.dimen.PX_150)
        // Half the spare width, passed as right, so showPopup's x of screenWidth - popupWidth -
        // right equals the same half; a 1080 px screen and 300 px width give right 390 and x 390.
        val paddingEnd = (DisplayUtils.getScreenWidth(context) - popupWidth) / 2
        showPopup(
            paddingTop,
            paddingEnd,
            mParent,
            1f
        )
        // Called after showPopup so mCommonPopupWindow is assigned before the timer can call
        // dismissPopup.
        playKnock()
    }

    private fun showPopup(top: Int, right: Int,parent:View?, backGroundLevel: Float) {
        mCommonPopupWindow = CommonPopupWindow.Builder(context).setView(mView)
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_alpha)
            .setBackgroundLevel(backGroundLevel)
            .setOutsideTouchable(false)
            .build()
        mCommonPopupWindow.setOnDismissListener {
            onPopupDismiss()
        }
        mCommonPopupWindow.width = popupWidth
        try {
            if(parent != null){
                mCommonPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,DisplayUtils.getScreenWidth(context) - popupWidth - right, top)
            }else {
                mCommonPopupWindow.showAtLocation(mParent, Gravity.NO_GRAVITY,DisplayUtils.getScreenWidth(context) - popupWidth - right, top)
            }
        }catch (_:Exception){

        }

    }
    private fun onPopupDismiss(){
        cancelKnock()
        // Runs on every dismissal, so the key is marked shown whether or not the timer reached its
        // end.
        TimerManager.markShown("follow_ups_toast_knock")
    }

    private fun cancelKnock() {
        avKnock.cancelAnimation()
    }

    private fun playKnock() {
        avKnock.playAnimation()
        // Closes the popup when the timer ends.
        TimerManager.runDelayed("follow_ups_toast_knock", 1500L, next = {

        }, end = { dismissPopup() }, TimeUnit.MILLISECONDS)
    }

    private fun dismissPopup(){
        mCommonPopupWindow.dismiss()
    }

}
