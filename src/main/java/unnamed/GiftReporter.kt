package unnamed

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.play.gift.meta.Gift

/**
 * Logs a gift that went out, with the combo level it was sent at.
 */
object GiftReporter {
    fun report(gift: Gift, level: Int) {
        ServiceLocator.instance.getService(IStatistic::class.java).log(
            "sendgift", "target", "success",
            "targetid", gift.id,
            "level", level
        )
    }
}
