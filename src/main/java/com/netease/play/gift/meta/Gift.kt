/*
 * Holds one gift's data and works out from its type, flag bits and resources whether it is
 * continuous, batch or dynamic. The flag checks go through GiftFlag and are combined with the
 * batch list or the material file. The setter of batchResource keeps hasContinuousBatch in step,
 * and isContinuous reads that field. Image lookups return an empty string when any resource is
 * missing. For dynamic gifts, delete and updateIfNeeded pass the material file to DittoManager as
 * an ImageRequest2: the first to delete its cache, the second to force a reload.
 */
package com.netease.play.gift.meta

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.play.gift.GiftFlag
import unnamed.ImageRequest2
import unnamed.WeakContextTarget
import java.io.Serializable

data class Gift(
    override val id: Long,
    val giftType: Int = 0,
    var giftFlag: Int = 0,
    var name: String = "",
    var description: String = "",
    var tag: String? = "",
    var worth: Long = 0,
    var basicResource: BaseResource? = null,
    var giftTags: List<GiftTags>? = null,
    var giftTagsV2: List<GiftTags>? = null,
    var attrsMap: Map<String, Any>? = null,
    var skipVo: SkipVo? = null,
    var bannerInfo: BannerInfo? = null,
) : Serializable, Packable, INoProguard {

    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy ignore it.
     */
    var subscriptResource: SubscriptData? = null

    /**
     * Setting the batch list also updates whether it contains a batch of one (continuous sending).
     */
    var batchResource: List<BatchInfo>? = null
        set(value) {
            field = value
            hasContinuousBatch = value?.any { it.num == 1 } ?: false
        }

    /**
     * Derived by the batchResource setter. Stays false for a null or empty list.
     */
    var hasContinuousBatch = false

    val isKnown: Boolean
        get() = giftType == 1

    val isBlindBox: Boolean
        get() = giftType == 203

    fun getBatchInfo(level: Int): BatchInfo? {
        // Returns the earliest entry on a duplicate level. Returns null when the list is null or
        // has no match.
        return batchResource?.firstOrNull { it.level == level }
    }

    fun isContinuous(): Boolean {
        // A null batch list passes, but an empty one fails. Example: batches with nums 10 and 66
        // make this false even when the flag is set.
        return GiftFlag.isContinuous(giftFlag) && (batchResource == null || hasContinuousBatch)
    }

    val isBatch: Boolean
        get() {
            // Needs at least one batch entry, so a null or empty list gives false.
            return GiftFlag.isBatch(giftFlag) && (batchResource?.size ?: 0) > 0
        }

    fun iconUrl(): String {
        return basicResource?.thumbnailImg?.url ?: ""
    }

    fun iconMd5(): String {
        return basicResource?.thumbnailImg?.md5 ?: ""
    }

    fun previewUrl(): String {
        return basicResource?.previewImg?.url ?: ""
    }

    fun previewMd5(): String {
        return basicResource?.previewImg?.md5 ?: ""
    }

    val isDynamic: Boolean
        get() {
            // The == true makes a missing material file count as not animated.
            return GiftFlag.isDynamic(giftFlag) && basicResource?.commonMaterialFile?.hasAnim() == true
        }

    /**
     * Gifts that are not dynamic, or that have no material file, do nothing.
     */
    fun delete() {
        if (isDynamic) {
            basicResource?.commonMaterialFile?.let {
                DittoManager.getInstance().load(
                    ImageRequest2.of(it.type)
                        .url(it.url)
                        .md5(it.md5)
                        .setDeleteCache(true)
                )
            }
        }
    }

    /**
     * Loads the other gift's material. The callbacks only log, and neither gift is changed.
     */
    fun updateIfNeeded(other: Gift, force: Boolean) {
        val context = ApplicationWrapper.getInstance()
        // Reloads the other gift's material when its md5 differs from this one's, or when forced
        // and dynamic. Two missing md5 values count as equal.
        if (basicResource?.commonMaterialFile?.md5 != other.basicResource?.commonMaterialFile?.md5 ||
            (force && isDynamic)
        ) {
            // If the other gift has no material file, nothing loads, even when the md5 values
            // differ.
            val res = other.basicResource?.commonMaterialFile
            res?.let { it ->
                DittoManager.getInstance().load(
                    ImageRequest2.of(it.type)
                        .url(it.url)
                        .md5(it.md5)
                        .forceReload(true)
                        .setCallback(object : WeakContextTarget(context) {
                            override fun onLoadFailed(
                                request: ImageRequest2,
                                e: Throwable
                            ) {
                                Log.d("Gift", ">>> anim, md5=${it.md5} failed")
                            }

                            override fun onLoaded(
                                request: ImageRequest2,
                                drawable: Drawable
                            ) {
                                Log.d("Gift", ">>> anim, md5=${it.md5} end")
                            }
                        })
                )
            }
        }
    }

}
