package unnamed;

import com.netease.cloudmusic.push.PushMeta;

/**
 * The push parser a PushConfig uses when none is set: the body's JSON keys, read one by one.
 */
public class DefaultPushMetaProvider implements PushMetaProvider {
    @Override
    public PushMeta getPushMeta(String ext) {
        return new PushMetaParser().parse(ext);
    }
}
