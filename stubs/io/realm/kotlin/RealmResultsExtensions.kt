/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm.kotlin

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.rx.CollectionChange
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The results as they are (with a null change set once loaded), then again after each change. */
fun <T : RealmModel> RealmResults<T>.toChangesetFlow(): Flow<CollectionChange<RealmResults<T>>> = callbackFlow {
    val listener = OrderedRealmCollectionChangeListener<RealmResults<T>> { results, changeSet ->
        trySend(CollectionChange(results, changeSet))
    }
    addChangeListener(listener)
    if (isLoaded) trySend(CollectionChange(this@toChangesetFlow, null))
    awaitClose { removeChangeListener(listener) }
}
