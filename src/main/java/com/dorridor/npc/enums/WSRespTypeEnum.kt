/*
 * Defines the fixed set of response codes. Each entry pairs a numeric typeCode with a
 * human-readable desc in Chinese or English, and with a remark string that is either a dotted key
 * or empty. The entries carry no logic: callers only read the three constructor properties. Java
 * callers can read the code through typeCodeOf as well as through the generated property getter.
 */
package com.dorridor.npc.enums

/**
 * ~~响应~~ 异常枚举
 *
 *
 */
enum class WSRespTypeEnum(val typeCode: Int, val desc:String, val remark:String) {
    /**
     * SUCCESS is the only entry with code 0. Most other codes follow an HTTP status times 100 plus
     * a detail index, so NOT_FOUND is 404 × 100 = 40400 and 40102 is detail 2 inside the 401
     * block.
     */
    SUCCESS(0, "操作成功", "resp.success"),
    LOCAL_ERROR(1, "本地抛出错误", "resp.error"),
    BAD_REQUEST_DIALOG(40001,"弹窗提示","bad_request_dialog"),
    NOT_MODIFIED(30400, "内容（自上次访问以来或者根据请求的条件）并没有改变", "resp.not.modified"),
    BAD_REQUEST(40000, "客户端请求的语法错误，服务器无法理解", "resp.bad.request"),
    SHOW_DIALOG(40001, "请求错误，弹框处理---非好友、拉黑、群成员","resp.bad.request"),
    /**
     * The 401xx block is the base for sign-in failures. Entries here and further down add a detail
     * index to it, for example 40109 for an expired refresh token and 40113 for a deleted account.
     */
    UNAUTHORIZED(40100, "请求要求用户的身份认证", "resp.unauthorized"),
    PASSWD_ERROR(40101, "用户名或密码错误", "resp.password.error"),
    TOKEN_INVALID(40102, "token过期", "resp.token.timeout"),
    TOKEN_LOSE(40103, "token丢失", "resp.token.lose"),
    ACCOUNT_LOCK(40104, "账户锁定", "resp.account.lock"),
    ACCOUNT_MISMATCH(40105, "用户信息不匹配", "resp.account.mismatch"),
    REFRESH_TOKEN_EXPIRED(40109, "refresh_token过期", "refresh_token"),
    ACCOUNT_NOT_BIND(404106, "账户未绑定", "user.account.cannot.bind"),
    ACCOUNT_UNBIND_FAILED(404107, "账户解绑失败", "user.account.unBind.fail"),
    DEVICE_UNTRUSTED(40106, "设备异常登录", "resp.device.untrusted"),
    FIELD_NOT_AVAILABLE(404107, "字段不可用", "user.tankaId.exists"),
    FRIEND_ATTR_EXISTS(404108, "该好友属性已经存在", ""), // 不匹配i18n

    VIDEO_AUDIO_JOIN_FAILED(40112, "音视频加入失败", "resp.join.failed"),
    ORG_ID_USER_ID_MISMATCH(40116, "组织ID跟userId不匹配", "resp.join.failed"),
    ARG_ERROR(40200, "参数所带值错误", ""), // 不匹配i18n
    ARG_MISSING(40201, "缺少参数", ""), // 不匹配i18n
    FORBIDDEN(40300, "服务器理解请求客户端的请求，但是拒绝执行此请求", "resp.forbidden"),
    NOT_FOUND(40400, "服务器无法根据客户端的请求找到资源", "resp.not.found"),
    EMPTY(40401, "集合为空", ""), // 不匹配i18n

    REQUEST_TIMEOUT(40800, "服务器等待客户端发送的请求时间过长，超时", "resp.request.timeout"),
    GONE(41000, "客户端请求的资源已经不存在", "resp.gone"),
    QR_CODE_HAS_EXPIRED(41100, "二维码已失效", "resp.qrcode.expired"),
    QR_CODE_INVALID(41101, "二维码内容有误", "resp.qrcode.expired"),
    CAPTCHA_HAS_EXPIRED(41102, "验证码失效", ""), // 不匹配i18n
    LOGIN_ACCOUNT_ERROR(40115, "用户不在白名单，提示其联系管理员", ""),
    INVALID_PHONE_NUMBER(42000, "无效的手机号", "resp.invalid.phone.number"),
    INCORRECT_CAPTCHA(42100, "验证码不正确", "resp.incorrect.captcha"),
    INVALID_APPLEID_EMAIL(42104, "AppleId登录获取不到邮箱需要去绑定邮箱", ""),
    STICKY_TOP_OVERFLOW(42107, "置顶超过上限", ""),

    ERROR(50000, "服务打了个盹，请稍后重试", "resp.error"),
    BAD_GATEWAY(50200, "充当网关或代理的服务器，从远端服务器接收到了一个无效的请求", "resp.bad.gateway"),

    GATEWAY_TIMEOUT(50400, "充当网关或代理的服务器，未及时从远端服务器获取请求", "resp.gateway.timeout"),
    EMAIL_SEND_FAIL(50401, "邮件发送失败", ""),
    INTERNAL_ERROR(50402, "服务器内部错误", ""),
    DATA_NOT_FOUND(50404, "数据不存在", ""),
    AREAN_ROOM_EXIST(50405, "房间已存在", ""),
    DELETED_ACCOUNT(40113, "该账户已被删除", ""),


    MSG_EDIT(43000, "该消息被修改", ""), // 不匹配i18n
    MSG_RECALL(43001, "该消息被撤回", ""), // 不匹配i18n


    // 群公告错误码
    MSG_NOTICE_COUNT_MAX(800001, "群公告已达上限，请删除部分后重试", ""),
    MSG_NOTICE_NOT_EXIST(800002, "群公告不存在", ""),
    MSG_NOTICE_NOT_PERMISSION(800003, "群公告没有权限操作", ""),

    QRCODE_INVALID(41104, "二维码失效", ""),
    INVITE_CODE_FAILED(42103, "过期", ""),
    // 投票模块错误码
    VOTE_ALREADY_VERIFIED(20300, "已经认证了", ""),
    VOTE_PERMISSION_DENIED(20400, "没有权限", ""),
    VOTE_END(20200, "该表决投票已结束。", ""),

    MAIL_DETAIL_DISCONNECT(44002, "邮箱授权中断", ""),
    TELEGRAM_AUTH_MFA(44004, "telegram授权需要二次认证", ""),
    // 通用使用错误码
    ERROR_SECURITY_BAN_BY_WAF(50300,"Ban By WAF", ""),
    ERROR_SECURITY_MAINTENANCE(50301,"System maintenance in progress, please try again later.", ""),
    ERROR_CLIENT_TIME(40801,"客户端时间错误", ""),
    ERROR_CLIENT_REPEAT(40802,"重复请求错误", ""),
    ERROR_CLIENT_SIGN(40803,"签名校验错误", ""),
    THIRD_AI_BIND_FAILED(44003, "第三方AI绑定失败", ""),
    TRY_MANY_REQUESTS(41105, "请求过于频繁", ""),

    ERROR_JOIN_TEAM_NEED_HAND(43002, "加入组织需要填写原因", ""),
    ERROR_JOIN_TEAM_REPEAT(43003, "重复加入组织", ""),

    JOIN_ORG_LIMIT(43004, "待加入的组织达到上限", ""),
    YOUR_ORG_LIMIT(43005, "您的组织达到上限", ""),
    // 支付相关错误码
    PAYMENT_PLAN_INVALID(60000, "支付限额客户端判断异常，调用接口刷新", "")
    /**
     * The semicolon ends the entry list. Kotlin requires it because member declarations follow the
     * entries.
     */
    ;

    /**
     * The typeCode property already compiles to a JVM method getTypeCode(), so this function needs
     * a different JVM name to avoid a signature clash. Kotlin code still calls it as
     * getTypeCode().
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode

}
