/*
 * Defines the account events as a sealed hierarchy with two subclasses, a fetch request carrying a
 * media data source and region, and a bind success carrying the bind info, each with hand-written
 * value equality, hash and string form.
 */
package unnamed

import com.netease.bae.user.i.meta.SimpleLoginBindInfo

/**
 * 账号相关事件
 */
sealed class AccountEvent : BaseEvent {

    class FetchEvent(val mediaDataSource: String, val region: String) : AccountEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FetchEvent) return false
            if (mediaDataSource != other.mediaDataSource) return false
            if (region != other.region) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines as 31 × hash(mediaDataSource) + hash(region), consistent with equals on
            // both fields; for "a" and "b" this gives 31 × 97 + 98 = 3105.
            var result = mediaDataSource.hashCode()
            result = 31 * result + region.hashCode()
            return result
        }

        override fun toString(): String {
            return "FetchEvent(mediaDataSource=$mediaDataSource, region=$region)"
        }
    }

    /**
     * 绑定成功
     */
    class BindSuccessEvent(val bind: SimpleLoginBindInfo) : AccountEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BindSuccessEvent) return false

            if (bind != other.bind) return false

            return true
        }

        override fun hashCode(): Int {
            return bind.hashCode()
        }

        override fun toString(): String {
            return "BindSuccessEvent(bind=$bind)"
        }
    }
}
