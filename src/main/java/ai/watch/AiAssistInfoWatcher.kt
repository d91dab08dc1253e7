/*
 * Keeps a nullable Realm result of DBAiAssistant records and callbacks taking a record and an Int.
 */
package ai.watch

import com.dorridor.npc.db.entity.DBAiAssistant
import io.realm.RealmResults

class AiAssistInfoWatcher {
    private val tag = "AiAssistInfoWatcher"

    /*NPC列表*/
    private var assistants: RealmResults<DBAiAssistant>? = null

    private var listeners: MutableList<(DBAiAssistant, Int) -> Unit> = mutableListOf()

    companion object {

        // Created once on first access; the lazy initializer is synchronized.
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiAssistInfoWatcher() }

    }
}
