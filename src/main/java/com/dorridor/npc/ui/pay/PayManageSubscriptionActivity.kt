package com.dorridor.npc.ui.pay

import android.content.Context
import android.content.Intent
import app.binding.ManageSubscriptionBinding
import app.pay.popup.CreditPackPopup
import app.pay.popup.PayHelpPopup
import brarito.PayCreditUsageDialog
import brarito.PayOrderHistoryDialog
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import java.text.DateFormat
import java.util.Date

/**
 * The subscription page: the plan in force and when it renews or ends, the credits left (plan,
 * daily, packs, boost), and the ways to upgrade, add a pack, see usage and invoices.
 */
class PayManageSubscriptionActivity : BaseActivityBinding<ManageSubscriptionBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PayManageSubscriptionActivity::class.java))
        }
    }

    override fun initBinding() {
        binding = ManageSubscriptionBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val b = binding!!
        b.toolBar.setTitleText(R.string.manage_subscription)
        b.toolBar.setOnClickBack { finish() }
        b.upgradeText.setOnClickListener {
            if (!ClickGuard.isFastClick()) PayUpgradeToProActivity.start(this)
        }
        b.addPackLayout.setOnClickListener {
            if (!ClickGuard.isFastClick()) CreditPackPopup(this).showAtAnchor(it)
        }
        b.usageDetailsLayout.setOnClickListener {
            if (!ClickGuard.isFastClick()) PayCreditUsageDialog(this).show()
        }
        b.orderHistoryLayout.setOnClickListener {
            if (!ClickGuard.isFastClick()) PayOrderHistoryDialog(this).show()
        }
        b.creditsHelpLayout.setOnClickListener { PayHelpPopup(this).showAtAnchor(it) }
        b.refreshHelpLayout.setOnClickListener { PayHelpPopup(this).showAtAnchor(it) }
        bindVipInfo()
        GlobalPayManager.instance.refreshVipInfo { if (!isDestroy()) bindVipInfo() }
    }

    private fun bindVipInfo() {
        val b = binding ?: return
        val pay = GlobalPayManager.instance
        b.payNameText.text = pay.getPlanLabel()
        b.planLabelText.text = pay.getPlanLabel()
        val expireAt = pay.getExpireAtMillis()
        b.planExpiresText.text = if (expireAt > 0) DateFormat.getDateInstance().format(Date(expireAt)) else ""
        b.planNumText.text = pay.getSubscriptionRemaining().toString()
        b.creditNumText.text = pay.getCreditBalance().toString()
        b.dailyCreditNumText.text = "${pay.getDailyFreeRemaining()}/${pay.getDailyFreeQuota()}"
        b.packCreditsText.text = pay.getCreditPacks().orEmpty().size.toString()
        b.boostText.text = pay.getBoostRemaining().toString()
    }
}
