/*
 * Stores and reads upload-file records in Realm, opening a Realm instance for each call and
 * closing it through use. Writes run inside performExecuteTransaction. Reads return detached
 * copies made with copyFromRealm, so callers can keep them after the instance closes.
 * findAllUploadFile and findNextUploadFile select pending work by uploadStatus, while the localId
 * methods address a single record.
 */
package com.dorridor.npc.db.file

import com.dorridor.npc.api.manager.UploadStatusEnum
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

object DBUploadFileManager {
    fun addOrUpdateUploadFile(uploadFile: DBUploadFile?) {
        uploadFile ?: return

        // If no Realm instance is available the call does nothing; insertOrUpdate replaces an
        // existing record with the same primary key.
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { r ->
                r.insertOrUpdate(uploadFile)
            }
        }
    }

    fun deleteUploadFileByLocalId(localId: String?) {
        localId ?: return
        if (localId.isEmpty()) return

        getRealmInstance()?.use { realm ->
            val file = realm.query(DBUploadFile::class.java, false)
                ?.equalTo("localId", localId)
                ?.findFirst()
            // The delete must run in a transaction on the same instance that found the record,
            // before use closes it; a missing record is ignored.
            file?.let {
                realm.performExecuteTransaction { r ->
                    it.deleteFromRealm()
                }
            }
        }
    }

    fun findAllUploadFile(): List<DBUploadFile>? {
        val realm = getRealmInstance() ?: return null

        return realm.use {
            // Picks every record whose status value is numerically below UPLOAD_SUCCESS, and
            // copies them out before the instance closes.
            val results = realm.query(DBUploadFile::class.java)
                .lessThan("uploadStatus", UploadStatusEnum.UPLOAD_SUCCESS.status)
                .findAll()
            realm.copyFromRealm(results)
        }
    }

    fun findNextUploadFile(listLocalId: List<String>): DBUploadFile? {
        val realm = getRealmInstance() ?: return null
         // Returns only the first record that is waiting for upload and whose localId is in the
         // given list, or null when none match.
         val re = realm.use { realm.query(DBUploadFile::class.java, false)
             .equalTo("uploadStatus", UploadStatusEnum.WAIT_FOR_UPLOAD.status)
             .`in`("localId", listLocalId.toTypedArray())
             .findFirst()?.let {
                 realm.copyFromRealm(it)
             } }
        return re
    }

    fun getUploadFileByLocalId(localId: String?): DBUploadFile? {
        localId ?: return null
        if (localId.isEmpty()) return null

        val realm = getRealmInstance() ?: return null

        // Copying is needed because a managed object becomes unusable once use closes the
        // instance.
        val re = realm.use { realm.query(DBUploadFile::class.java, false)
            ?.equalTo("localId", localId)
            ?.findFirst()?.let {
                realm.copyFromRealm(it)
            } }
        return re
    }
}
