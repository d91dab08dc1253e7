/*
 * Bottom popup explaining daily credit pricing: it inflates its binding and wraps it in a
 * full-width dimmed popup window whose close and got-it buttons dismiss it. Each time showAtAnchor
 * runs, both texts are filled with the current price.
 */
package app.pay.popup

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.toFormattedPrice
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.weight.pop.CommonPopupWindow
import app.binding.PayHelpDialogBinding

class PayHelpPopup constructor(private val context: BaseActivity) :
    IBinding<PayHelpDialogBinding> {

    override var binding: PayHelpDialogBinding? = null

    private var popupWindow: CommonPopupWindow

    init {
        // Inflation must precede the builder, which reads binding!!.root.
        initBinding()

        popupWindow = CommonPopupWindow.Builder(context)
            .setContentView(binding!!.root)
            .setSize(DisplayUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT)
            .setDimLevel(0.7f)
            .setAnimationStyle(R.style.popwin_anim_style_bottom)
            .setOutsideTouchable(true)
            .build()
        binding!!.toolBar.showRightCloseImg { view ->
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding!!.tvGotIt.setOnClickListener { view ->
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    private fun bindPriceText() {
        // The price is read from the pay manager singleton on every call, so each showing reflects
        // its latest value.
        val rate = GlobalPayManager.instance.getDailyFreeQuota()

        // One formatted string feeds both text templates, keeping them consistent.
        val rateText = rate.toString().toFormattedPrice()
        binding!!.tvCreditsPerDay.text = context.getString(
            R.string.miro_pay_help_content_xx,
            rateText
        )
        binding!!.tvContent.text = context.getString(
            R.string.miro_pay_help_daily_content,
            rateText
        )

    }


    fun showAtAnchor(anchor: View) {
        // Texts are bound right before showing so the popup opens with the current price.
        bindPriceText()
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    override fun initBinding() {
        binding = PayHelpDialogBinding.inflate(context.layoutInflater)
    }
}
