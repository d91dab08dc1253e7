package com.dorridor.npc.db

/** The translated message is not stored: the caller gets no localId. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun saveTranslationNotFound(resultUnit: (localId: String?) -> Unit) {
    resultUnit.invoke(null)
}
