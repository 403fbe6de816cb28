package unnamed

import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * One step of the summary chain of an in-app message bar (see [DecoderChain]): from the bar's
 * data (`chain.input`) it makes the text the bar shows, or hands on `chain.output`, the text that
 * the providers after it made.
 */
abstract class SessionViewMetaProvider<T> {

    protected val context: Context
        get() = ApplicationWrapper.getInstance()

    abstract fun buildSummary(chain: Stage2<T, CharSequence>): CharSequence
}
