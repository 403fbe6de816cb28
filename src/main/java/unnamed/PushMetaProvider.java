/*
 * Interface that turns an ext string into a PushMeta.
 */
package unnamed;

import com.netease.cloudmusic.push.PushMeta;

public interface PushMetaProvider {

    PushMeta getPushMeta(String ext);
}
