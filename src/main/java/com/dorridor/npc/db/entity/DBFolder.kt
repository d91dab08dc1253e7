/*
 * Models a draggable folder record stored by Realm, filling its fields from an optional JSON
 * object when constructed.
 */
package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import com.drake.brv.item.ItemDrag
import org.json.JSONObject

open class DBFolder(obj: JSONObject? = null) : RealmObject(), IDBFolder, ItemDrag {

    // drag flags bitmask
    @Ignore
    override var itemOrientationDrag = 15

    @PrimaryKey
    override var folderId: String?= null

    override var folderName: String?= null

    override var colorGradient: String?= null

    override var order = 0

    override var relatedIds: RealmList<String> = RealmList()

    override var organizationId: String? = null

    var syncFlag: Boolean = false

    /**
     * Runs after the property initializers above, so values set by initWithValue replace those
     * defaults.
     */
    init {
        super.initWithValue(obj)
    }

}
