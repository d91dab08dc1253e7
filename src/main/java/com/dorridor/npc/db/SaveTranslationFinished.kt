/*
 * Passes the local id captured by the translation save to the caller's callback.
 */
package com.dorridor.npc.db

import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
internal inline fun saveTranslationFinished(resultUnit: (localId: String?) -> Unit, localId: Ref.ObjectRef<String?>) {
    resultUnit.invoke(localId.element)
}
