/*
 * Bottom popup explaining credit packs: it inflates its view binding, wraps it in a full-width
 * dimmed popup window and fills a vertical list of packs. showAtAnchor shows cached packs from the
 * pay manager singleton, or requests them with a loading dialog and fills the list in
 * onPacksLoaded. The close and got-it buttons dismiss the popup, and the pricing button opens the
 * pricing web page.
 */
package app.pay.popup

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayCreditPack
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.LanguageEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.pop.CommonPopupWindow
import app.adapter.BaseModuleAdapter
import app.binding.CreditsHelpBinding
import app.chat.tasks.ToastHelper
import app.language.LanguageUtils
import loading.showLoadingDialog
import app.wiki.WikiLabelAdapter

class CreditPackPopup constructor(private val context: BaseActivity) :
    IBinding<CreditsHelpBinding> {

    override var binding: CreditsHelpBinding? = null

    private var popupWindow: CommonPopupWindow

    init {
        // The binding must exist before the builder reads binding!!.root below.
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
        binding!!.viewPricing.setOnClickListener { view ->
            if (ClickGuard.isRouteBlocked()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            val languageId = LanguageUtils.getLanguageId(context)
            // Maps the current language id to its short code, falling back to English when no enum
            // entry matches.
            val langCode =
                LanguageEnum.values().find { it.id == languageId }?.shortCode
                    ?: "en"
            val url = AppConfig.pricingUrl + "?lang=$langCode&theme=light"
            WebViewActivity.WebLauncher.start(context, url)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        initAdapter()
    }

    /**
     * Assigned by initAdapter, which the init block calls, so it is set before any public method
     * runs.
     */
    private lateinit var mAdapter: BaseModuleAdapter<PayCreditPack>

    private fun initAdapter() {
        mAdapter = CreditPackAdapter(R.layout.item_pay_about_credits)
        binding!!.rvData.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@CreditPackPopup.mAdapter


        }

    }

    /**
     * Callback for the fetch: the loading dialog is always closed first; on success the list is
     * filled from the singleton's cache, and on failure a toast is shown and the popup closes.
     */
    private fun onPacksLoaded(success: Boolean) {
        context.dismissLoadingDialog()
        if (success) {
            val creditPacks =
                GlobalPayManager.instance.getCreditPacks()
            showCreditPacks(creditPacks)
        } else {
            R.string.toast_load_failed.showToast()
            popupWindow.dismiss()
        }
    }

    fun loadCreditPacks() {
        context.showLoadingDialog()
        ToastHelper.fetchPayVipInfo(this::onPacksLoaded)
    }

    private fun showCreditPacks(creditPacks: List<PayCreditPack>?) {
        mAdapter.setList(creditPacks)
    }

    override fun initBinding() {
        binding = CreditsHelpBinding.inflate(context.layoutInflater)
    }

    /**
     * Cached packs are used when present; otherwise a fetch starts. Either way the popup shows at
     * once, and the list may be filled later.
     */
    fun showAtAnchor(anchor: View) {
        val creditPacks = GlobalPayManager.instance.getCreditPacks()
        if (creditPacks.isNullOrEmpty()) {
            loadCreditPacks()
        } else {
            showCreditPacks(creditPacks)
        }

        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }


    class CreditPackAdapter(res: Int) : BaseModuleAdapter<PayCreditPack>(res) {
        override fun mConvert(holder: BaseViewHolder, data: PayCreditPack, position: Int) {
            holder.setText(R.id.tv_title, WikiLabelAdapter.toRewardTitle(context, data.kind))
            // An expiry of zero marks a pack with no end date, shown with a fixed
            // purchased-credits text.
            if (data.expires_at == 0L) {
                holder.setText(R.id.tv_content, R.string.miro_purchased_credits)
            } else {
                var expires_at = data.expires_at
                // Values up to 10_000_000_000 are treated as seconds and scaled to milliseconds,
                // e.g. 1_000_000_000 becomes 1_000_000_000_000; larger values are taken as
                // milliseconds already.
                if (expires_at <= 10_000_000_000) {
                    //毫秒
                    expires_at *= 1_000
                }
                holder.setText(
                    R.id.tv_content,
                    "${data.remark}, ${
                        context.getString(
                            R.string.miro_welcome_expires_xx,
                            TimeFormatUtil.formatDateMedium(expires_at)
                        )
                    }"
                )
            }
            holder.setText(R.id.tv_credit, data.remaining.toString())
            // Remaining and total render side by side as, for example, 40 and /100.
            holder.setText(R.id.tv_total, "/${data.total}")
        }
    }
}
