/*
 * Builds local cache paths for knowledge-base files and checks whether a downloaded copy can still
 * be used. When the account holds an access token, paths sit under an org-specific cache folder;
 * otherwise they go under the external cache directory. Both directory getters create the
 * directory on demand. findCachedFile combines getFileName and getFileDir, rejects names that
 * resolve outside the directory, and deletes a local copy whose size differs from the item's
 * recorded size.
 */
package com.dorridor.npc.ui.wiki

import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.extension.getOrgCacheFolder
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import java.io.File

/**
 * Knowledge base file helper
 */
object WikiFileHelper {
    private const val TAG = "WikiFileHelper"

    /**
     * orgId is used only when an access token exists and is ignored otherwise.
     */
    fun getFileDir(orgId: String? = null): String {
        val accountManager = AccountManager.get()
        val path = if (accountManager.hasAccessToken()) getOrgCacheFolder(orgId) + AppConfig.getWikiDir()
        else String.format(AppConfig.externalCacheDirPath + AppConfig.getWikiDir())

        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return path
    }

    fun getRootDir(orgId: String? = null): String {
        val path = if (AccountManager.get().hasAccessToken()) getOrgCacheFolder(orgId) + AppConfig.getTmpDir()
        else String.format(AppConfig.externalCacheDirPath + AppConfig.getTmpDir())

        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return path
    }

    fun getFileName(wikiItem: WikiItem): String {
        // Names longer than 128 characters are replaced by the item id plus the original suffix,
        // for example a 200-character name ending ".pdf" becomes the id followed by ".pdf". A null
        // file gives an empty name.
        return if ((wikiItem.file?.name?.length ?: 0) > 128) {
            val ext = getSuffix(wikiItem.file?.name ?: "")
            wikiItem.id + "." + ext
        } else {
            wikiItem.file?.name ?: ""
        }
    }

    /**
     * This uses the tmp root, not the wiki directory, and a blank suffix leaves off the dot.
     */
    fun getCachePath(localId: String, suffix: String): String {
        return if (suffix.isBlank()) {
            getRootDir() + "/" + localId
        } else {
            getRootDir() + "/" + localId + "." + suffix
        }
    }

    fun findCachedFile(wikiItem: WikiItem): File? {
        val fileName = getFileName(wikiItem)

        if (fileName.isBlank()) return null

        val baseDir = File(getFileDir())
        val localFile = File(baseDir, fileName)
        // The name comes from item data, so a name containing ".." that resolves outside baseDir
        // returns null without touching any file.
        if (!isInsideDir(baseDir, localFile)) return null
        if (localFile.exists()) {
            val wikiFile = wikiItem.file
            // The byte length is the only check, so a copy that is partial or stale in size is
            // deleted rather than returned.
            if (wikiFile != null && localFile.length() == wikiFile.size) {
                return localFile
            } else {
                localFile.delete()
            }
        }
        return null
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalFile.path
        val targetPath = file.canonicalFile.path
        // The separator is appended so that a sibling such as "wiki2" does not pass a "wiki"
        // prefix check, and the directory itself is never treated as inside.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath.startsWith(prefix)
    }
}
