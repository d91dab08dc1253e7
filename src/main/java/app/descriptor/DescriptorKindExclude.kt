package app.descriptor

/** A rule that leaves some kinds of descriptors out; it applies only while enabled. */
abstract class DescriptorKindExclude {
    abstract fun isEnabled(): Boolean
}
