/*
 * Wraps a java.lang.annotation.Annotation as a Kotlin reflection SourceElement that reports no
 * containing source file.
 */
package app.source

import java.lang.annotation.Annotation

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class AnnotationSourceElement(
    val annotation: Annotation
): SourceElement {
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
