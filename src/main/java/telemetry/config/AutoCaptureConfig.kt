/*
 * Holds an auto-capture switch and a list of included in-app names.
 */
package telemetry.config

class AutoCaptureConfig(
    var autoCapture: Boolean = false,
    val inAppIncludes: MutableList<String> = mutableListOf()
)
