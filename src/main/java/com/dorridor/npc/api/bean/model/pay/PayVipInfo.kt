package com.dorridor.npc.api.bean.model.pay

/**
 * 经营变现 VIP 状态 DTO 映射
 *
 * 字段名使用 snake_case
 *
 * @param is_vip              是否 VIP
 * @param plan                当前 plan
 * @param expire_at           当前周期到期时间戳
 * @param cancel_at_period_end 是否已请求取消（期末生效）
 * @param subscription_remaining 订阅剩余
 * @param register_quota      注册赠送 quota
 * @param monthly_quota       月订阅额度
 * @param monthly_used        本月已用
 * @param monthly_remaining   本月剩余
 * @param monthly_reset_at    月度重置时间戳
 * @param yearly_quota        年订阅额度
 * @param yearly_used         今年已用
 * @param yearly_remaining    今年剩余
 * @param yearly_reset_at     年度重置时间戳
 * @param daily_free_used     今日免费已用
 * @param daily_free_quota    今日免费额度
 * @param daily_free_remaining 今日免费剩余
 * @param credit_balance      点数余额
 * @param boost_total         总助燃
 * @param boost_used          已用助燃
 * @param boost_remaining     剩余助燃
 * @param stripe_subscription_id Stripe 订阅 id（无则 null）
 * @param scheduled_plan      排期切换目标 plan；null=无
 * @param scheduled_change_at 排期切换生效时间戳；null=无
 * @param credit_packs        充值包列表
 * @param payment_channel     支付通道类型
 */
data class PayVipInfo(
    var is_vip: Boolean = false,
    var plan: String? = null,
    var expire_at: Long = 0,
    var cancel_at_period_end: Boolean = false,
    var subscription_remaining: Long = 0,
    var register_quota: Long = 0,
    var monthly_quota: Long = 0,
    var monthly_used: Long = 0,
    var monthly_remaining: Long = 0,
    var monthly_reset_at: Long = 0,
    var yearly_quota: Long = 0,
    var yearly_used: Long = 0,
    var yearly_remaining: Long = 0,
    var yearly_reset_at: Long = 0,
    var daily_free_used: Long = 0,
    var daily_free_quota: Long = 0,
    var daily_free_remaining: Long = 0,
    var credit_balance: Long = 0,
    var boost_total: Long = 0,
    var boost_used: Long = 0,
    var boost_remaining: Long = 0,
    var stripe_subscription_id: String? = null,
    var scheduled_plan: String? = null,
    var scheduled_change_at: Long? = null,
    var credit_packs: List<PayCreditPack>? = null,
    var payment_channel: String? = null,
)
