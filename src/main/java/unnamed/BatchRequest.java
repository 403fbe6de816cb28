/*
 * Describes a cache-first batch request whose path carries an optional page and whose flags add
 * bit 0x10 to the parent's defaults.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BatchRequest extends ApiRequest {

    private Map<String, KeyedStore> items = new LinkedHashMap<>();

    public BatchRequest(String page) {
        // A null or empty page gives "batch", and page "2" gives "batch?page=2".
        super(TextUtils.isEmpty(page) ? "batch" : String.format("batch?page=%s", page));
    }

    public Map<String, KeyedStore> getItems() {
        return items;
    }

    @Override
    public boolean isCacheFirst() {
        return true;
    }

    @Override
    protected int getDefaultFlags() {
        return super.getDefaultFlags() | 0x10;
    }
}
