package push

/**
 * The push channel a device registers with: FCM, or a phone maker's channel (JPush elsewhere).
 * primaryChannel is the channel code the server stores; subChannelCode is the vendor's code.
 */
enum class PushType(val primaryChannel: Int, val subChannelCode: Int) {
    FCM(1, 1),
    JPUSH(2, 2),
    HUAWEI(3, 3),
    XIAOMI(4, 4),
    OPPO(5, 5),
    VIVO(6, 6),
    MEIZU(7, 7);
}
