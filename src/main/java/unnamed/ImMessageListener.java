/*
 * Receives each incoming IM message as an AbsMessage.
 */
package unnamed;

import com.netease.cloudmusic.im.AbsMessage;

public interface ImMessageListener {
    void onMessage(AbsMessage msg);
}
