package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Puts every bundle's entries into one, in list order, so a later bundle's value wins for a key
 * that several hold.
 */
public class DefaultBundleMerger implements BundleMerger {
    @Override
    public Bundle merge(List<Bundle> bundles) {
        Bundle merged = new Bundle();
        for (Bundle bundle : bundles) {
            if (bundle != null) {
                merged.putAll(bundle);
            }
        }
        return merged;
    }
}
