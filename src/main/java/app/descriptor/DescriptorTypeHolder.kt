/*
 * Keeps one static instance of an anonymous subclass typed with EnabledByDefault.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

object DescriptorTypeHolder {
    @JvmStatic
    val typeRef = object : a_2.a_3<EnabledByDefault>() {}
}
