/*
 * Fills the inherited language list, code map and alias map with a fixed set of ten languages,
 * kept in the order they are added. It reports en-US as the default locale.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.live.ilanguage.LanguageItem;

public class LanguageList extends CookieMap {
    /**
     * Each item goes into the list and also into the map under its first constructor argument. The
     * map keys therefore match those codes, including in-ID and fil-PH.
     */
    public LanguageList() {
        LanguageItem en = new LanguageItem("en-US", "en-US", "en-US", "English");
        getLanguages().add(en);
        getLanguageMap().put("en-US", en);
        LanguageItem zhCN = new LanguageItem("zh-CN", "zh-CN", "zh-CN", "简体中文");
        getLanguages().add(zhCN);
        getLanguageMap().put("zh-CN", zhCN);
        LanguageItem zhTw = new LanguageItem("zh-TW", "zh-TW", "zh-TW", "繁體中文");
        getLanguages().add(zhTw);
        getLanguageMap().put("zh-TW", zhTw);
        LanguageItem id = new LanguageItem("in-ID", "id-ID", "id-ID", "Bahasa");
        getLanguages().add(id);
        getLanguageMap().put("in-ID", id);
        LanguageItem vi = new LanguageItem("vi-VN", "vi-VN", "vi-VN", "Tiếng Việt");
        getLanguages().add(vi);
        getLanguageMap().put("vi-VN", vi);
        LanguageItem fil = new LanguageItem("fil-PH", "tl-PH", "tl-PH", "Pilipino");
        getLanguages().add(fil);
        getLanguageMap().put("fil-PH", fil);
        // 泰语
        LanguageItem th = new LanguageItem("th-TH", "th-TH", "th-TH", "ไทย");
        getLanguages().add(th);
        getLanguageMap().put("th-TH",th);
        // 马来语
        LanguageItem ml = new LanguageItem("ms-MY", "ms-MY", "ms-MY", "Melayu");
        getLanguages().add(ml);
        getLanguageMap().put("ms-MY", ml);
        LanguageItem ar = new LanguageItem("ar-EG", "ar-EG", "ar-EG", "بالعربية");
        getLanguages().add(ar);
        getLanguageMap().put("ar-EG", ar);
        LanguageItem tr = new LanguageItem("tr-TR", "tr-TR", "tr-TR", "Türkçe");
        getLanguages().add(tr);
        getLanguageMap().put("tr-TR", tr);

        // Aliases map short or resource-style tags to items. zh resolves to the zh-CN item and
        // zh-rTW to the zh-TW item, while both fil and tl resolve to the fil-PH item. th-TH and
        // ms-MY get no alias.
        getAliasMap().put("en", en);
        getAliasMap().put("zh", zhCN);
        getAliasMap().put("in", id );
        getAliasMap().put("vi", vi );
        getAliasMap().put("fil", fil );
        getAliasMap().put("tl", fil);
        getAliasMap().put("ar", ar);
        getAliasMap().put("tr", tr);
        getAliasMap().put("zh-rTW", zhTw);
    }

    @NonNull
    @Override
    public String getDefaultLocale() {
        // Returned as a plain code; it matches the en-US key put into the language map above.
        return "en-US";
    }
}
