/*
 * Reads a JSON string from a block of the given package file through ApkBlockReader and turns its
 * top-level entries into a string map. It then splits the channel entry out of that map.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.cloudmusic.module.walle.ApkBlockReader;

public final class WalleChannelReader {
    private WalleChannelReader() {}

    /**
     * 读取渠道信息
     * @param file 渠道包文件
     * @return 解析出来的渠道
     */
    public static TextBundle parseChannelInfo(File file){
        Map<String, String> map = readParams(file);
        if (map == null){
            return null;
        }
        // A missing channel key yields a null channel; the remaining map holds only the other
        // entries.
        String channel = map.get("channel");
        map.remove("channel");
        return new TextBundle(channel, map);
    }

    public static Map<String, String> readParams(File file){
        try {
            String content = readWalleContent(file);
            if (content == null) return null;
            // The raw content is logged before it is parsed.
            Log.i("CM_DeepLink", content);
            JSONObject object = new JSONObject(content);
            Iterator keys = object.keys();
            Map<String, String> map = new HashMap<>();
            while(keys.hasNext()){
                String next = keys.next().toString();
                // getString converts non-string JSON values to text.
                map.put(next, object.getString(next));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readWalleContent(File file) {
      return  ApkBlockReader.readString(file,  1903654775);
    }
}
