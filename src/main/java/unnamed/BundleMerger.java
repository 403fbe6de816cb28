package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Turns a load task's own input and the results of the tasks it waited on into its one input.
 */
public interface BundleMerger {
    Bundle merge(List<Bundle> bundles);
}
