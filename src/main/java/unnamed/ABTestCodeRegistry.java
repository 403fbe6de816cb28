package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The experiment codes that the app registers: the first list holds every code as it is requested
 * (feature flags with their "FH-" prefix), the second the feature-flag names without it.
 */
public final class ABTestCodeRegistry {
    private static final StringListSource[] SOURCES = {new FeatureFlagList()};

    private ABTestCodeRegistry() {
    }

    public static List<String> collectFirstEntries() {
        List<String> list = new ArrayList<>();
        for (StringListSource source : SOURCES) {
            list.addAll(source.getPrimary());
        }
        return list;
    }

    public static List<String> collectSecondEntries() {
        List<String> list = new ArrayList<>();
        for (StringListSource source : SOURCES) {
            list.addAll(source.getSecondary());
        }
        return list;
    }
}
