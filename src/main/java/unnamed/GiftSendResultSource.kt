/*
 * Supplies LiveData streams of send and receive outcomes for a gift combo state, each wrapped in a
 * Resource along with that state.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.play.gift.send.GiftResult

public interface GiftSendResultSource {

  fun observeSendResult(sender: GiftComboState): LiveData<Resource<GiftComboState, GiftResult>>

  fun observeReceiveResult(sender: GiftComboState): LiveData<Resource<GiftComboState, GiftResult>>
}
