package config

/** The texts of the biometric (face or fingerprint) dialog. */
class BiometricConfig(
    var title: String? = null,
    var content: String? = null,
    var buttonText: String? = null,
)
