/*
 * Embedded Realm record for an article's title, description, link and image, filled from JSON
 * through initWithValue when an object is given.
 */
package com.dorridor.npc.db.entity

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass
import com.drake.brv.item.ItemPosition
import org.json.JSONObject

@RealmClass(embedded = true)
open class TankaTeamArticle: RealmObject, ITankaTeamArticle, ItemPosition {

    override var title: String? = null

    override var description: String? = null

    override var link :String? = null

    override var image: String? = null

    @Ignore
    override var itemPosition: Int = 0

    constructor():
            super()

    constructor(obj: JSONObject?):
            this() {
        obj?:return
        initWithValue(obj)
    }
}
