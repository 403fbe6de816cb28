package unnamed;

import android.net.Uri;

import com.netease.cloudmusic.utils.NeteaseMusicUtils;

public class CacheKeyUtils2 {
    
    /**
     * @return Hashed encoded url path without query and fragment.
     */
    public static String getHashedEncodedPath(String key) {
        String path = key;
        try {
            // If parsing throws, the whole key is hashed instead, so its query then affects the
            // result.
            path = Uri.parse(key).getEncodedPath();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return NeteaseMusicUtils.MD5(path);
    }
}
