/*
 * Keeps, per signed-in user, a JSON list of account ids with a guided flag, stored through
 * PreferenceStore. loadGuides reads and parses the list with the Moshi instance from the network
 * service, and saveGuides serializes it back under the same key. markGuided chains the two: it
 * loads, flags or appends the account, then saves. It appends only while fewer than three entries
 * exist.
 */
package com.netease.bae.message.impl.input

import androidx.annotation.Keep

import com.netease.bae.user.i.Session
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Types

import java.lang.reflect.Type

import unnamed.PreferenceStore
import unnamed.ServiceLocator

class MaskMatcherReplyGuidePreference(
    private val spFileName: String = "maskMatcherReply",
    private val multiProcess: Boolean = true
) : PreferenceStore() {
    /**
     * hasGuided is a var so markGuided can flip it in place before re-saving the same list.
     */
    @Keep
    data class MaskMatchGuide(val accId: String, var hasGuided: Boolean = false)

    /**
     * Scopes storage per user, e.g. user id 42 gives the key 42_showContent.
     */
    private fun showContentKey() =
        "${Session.userId}" + "_" + "showContent"

    private fun loadGuides(): List<MaskMatchGuide> {
        // A missing key yields "[]", which parses to an empty list; a JSON null also falls back to
        // emptyList below.
        val json = get(showContentKey(), "[]")
        // A parameterized Type is needed because the list's element type is erased at runtime.
        val type: Type =
            Types.newParameterizedType(
                MutableList::class.java,
                MaskMatchGuide::class.java
            )
        val moshi = ServiceLocator.getService(INetworkService::class.java).moshi
        return moshi.adapter<List<MaskMatchGuide>>(type)
            .fromJson(
                json
            ) ?: emptyList()
    }

    private fun saveGuides(guides: List<MaskMatchGuide>) {
        val type: Type =
            Types.newParameterizedType(
                MutableList::class.java,
                MaskMatchGuide::class.java
            )
        val moshi = ServiceLocator.getService(INetworkService::class.java).moshi
        set(
            showContentKey(),
            moshi.adapter<List<MaskMatchGuide>>(type).toJson(guides)
        )
    }

    /**
     * File name and multi-process flag come straight from the constructor arguments.
     */
    override val simpleConfig: String
        get() = spFileName

    override val isGlobal: Boolean
        get() = multiProcess

    //最多只新增保存3个人的引导记录
    fun markGuided(accId: String) {
        // Any read or parse failure counts as no records, so the save below overwrites the stored
        // value.
        val guides = kotlin.runCatching { loadGuides() }.getOrDefault(emptyList())
        var findGuide = false
        guides.forEach {
            val content = it
            // Every entry with this accId is flagged, so duplicates are all updated.
            if (content.accId == accId) {
                content.hasGuided = true
                findGuide = true
            }
        }
        // With three stored entries an unseen accId is dropped, e.g. [a,b,c] plus d saves [a,b,c]
        // unchanged.
        if (!findGuide && guides.size < 3) {
            val newGuides = mutableListOf<MaskMatchGuide>()
            newGuides.addAll(guides)
            newGuides.add(MaskMatchGuide(accId, true))
            saveGuides(newGuides)
        } else {
            // Saves even when nothing was added, writing back any flags flipped above.
            saveGuides(guides)
        }
    }

}
