/*
 * Makes isEnabled report isDefaultEnabled, which is false unless a subclass overrides it.
 */
package app.descriptor

abstract class EnabledByDefault : DescriptorKindExclude() {

  override fun isEnabled() = isDefaultEnabled()
  open fun isDefaultEnabled(): Boolean = false
}
