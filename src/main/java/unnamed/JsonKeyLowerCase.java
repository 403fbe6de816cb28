/*
 * Copies a JSON object into a new one whose top-level keys are lower-cased. Values, including
 * nested objects, are put across unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonKeyLowerCase {

    /**
     * 判断 字符串是否有大写字母
     *
     * @param str 要检测的字符串
     * @return 有大写字母时返回true，否则返回false
     */
    private static boolean hasUpperCase(String str) {
        // A null or empty string counts as having no uppercase letter.
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (Character.isUpperCase(str.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 将json对象中key都转成小写
     *
     * @param source 带key的原始data
     * @return 转换key为小写之后的jsonobject
     */
    @Nullable
    public static JSONObject toLowerCaseKeys(JSONObject source) {
        if (source == null) {
            return null;
        }

        JSONObject result = new JSONObject();

        try {

            for (Iterator iterator = source.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                Object value = source.get(key);
                // Keys without uppercase letters are put as they are. Two keys that differ only in
                // case, such as "Id" and "id", land on one key, and the one iterated later wins.
                if (hasUpperCase(key)) {
                    result.put(key.toLowerCase(), value);
                } else {
                    result.put(key, value);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure partway through discards the partial copy and returns null, the same as a
            // null source.
            return null;
        }

        return result;
    }
}
