/*
 * Copies launch-intent extras into MessageDetailActivity's fields, one fixed key per field, when
 * inject is called with that activity. Several keys differ from their field names, such as
 * is_recall for recalled, isMatch for matching and isStartMatch for startMatch, so renaming a key
 * or a field on one side alone silently loses the value.
 */
package com.netease.bae.message.impl.detail

import com.netease.bae.user.i.meta.UserBase
import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

/**
 * Fills MessageDetailActivity fields from its intent extras. Primitive fields keep their current
 * value when the extra is missing. String and serializable fields become null.
 */
class `MessageDetailActivity$$WMRouter$$Autowired` : MembersInjector {
    private var router: JsonService? = null

    /**
     * The target must be a MessageDetailActivity; anything else, or null, makes the cast throw
     * before any field is set.
     */
    override fun inject(target: Any?) {
        router = RouterManager.getService(JsonService::class.java)
        (target as MessageDetailActivity).sessionId = target.intent.getStringExtra("sessionId")
        // An absent extra casts to null, while a Serializable of another type throws
        // ClassCastException.
        target.userBase = target.intent.getSerializableExtra("user_base") as UserBase?
        target.recalled = target.intent.getBooleanExtra("is_recall", target.recalled)
        // Throws if openGiftPanel was set to null before injection.
        target.openGiftPanel = target.intent.getBooleanExtra("openGiftPanel", target.openGiftPanel!!)
        // String extras have no fallback, so a missing key replaces any earlier value with null.
        target.fcmSource = target.intent.getStringExtra("fcm_source")
        target.source = target.intent.getIntExtra("source", target.source)
        target.extraParams = target.intent.getSerializableExtra("extra_params") as ExtraParam?
        target.matching = target.intent.getBooleanExtra("isMatch", target.matching)
        target.startMatch = target.intent.getBooleanExtra("isStartMatch", target.startMatch)
        // The extra must be put as a Long: an Int stored under matchId is not widened, and the
        // current value is kept.
        target.matchId = target.intent.getLongExtra("matchId", target.matchId)
        target.uncover = target.intent.getBooleanExtra("uncover", target.uncover)
        target.targetUncover = target.intent.getBooleanExtra("targetUncover", target.targetUncover)
        target.maxChatCount = target.intent.getIntExtra("maxChatCount", target.maxChatCount)
        // The "msg" extra fills the message field.
        target.message = target.intent.getStringExtra("msg")
        target.heartbeatInterval = target.intent.getLongExtra("heartbeatInterval", target.heartbeatInterval)
        target.openPanel = target.intent.getBooleanExtra("isOpenPanel", target.openPanel)
        target.giftId = target.intent.getStringExtra("giftId")
        target.tab = target.intent.getStringExtra("tab")
        target.scene = target.intent.getStringExtra("scene")
        target.uid = target.intent.getStringExtra("uid")
    }
}
