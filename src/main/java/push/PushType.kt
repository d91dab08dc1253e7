package push

/**
 * The push channel a device registers with: FCM, or a phone maker's channel (JPush elsewhere).
 * primaryChannel is the channel code the server stores; subChannelCode names the vendor.
 */
enum class PushType(val primaryChannel: Int, val subChannelCode: String) {
    FCM(1, "fcm"),
    JPUSH(2, "jpush"),
    HUAWEI(3, "huawei"),
    XIAOMI(4, "xiaomi"),
    OPPO(5, "oppo"),
    VIVO(6, "vivo"),
    MEIZU(7, "meizu");
}
