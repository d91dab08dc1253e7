package devtools

/** Developer switch: when on, HTTP traffic is also written to the in-app log (LogHelper). */
object DevLogSwitch {
    @Volatile
    @JvmStatic
    var enabled: Boolean = false
}
