package app.data

/**
 * Every field has a default; deviceType starts at 1 rather than null.
 */
data class AuthConnectAccount(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    var mailType: Int = 0,
    var headImgUrl: String? = null,
    var url: String? = null,
    var deviceType: Int? = 1,
    /** The device's system (a local calendar entry) and the account's AccountSourceType code. */
    var system: String? = null,
    var sourceType: Int = 0,
)
