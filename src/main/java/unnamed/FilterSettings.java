/*
 * Mutable holder of filter display settings: a tag list, a title and subtitle, and flags for
 * exclusivity, visibility, enablement, distance and online display.
 */
package unnamed;

import java.util.List;

public class FilterSettings {

    /**
     * Null until setTags is called; the getter returns the stored list itself, so callers share
     * it.
     */
    private List<String> tags;
    /**
     * exclusive defaults to false; the other flags default to true.
     */
    private boolean exclusive;
    private boolean visible = true;
    private boolean showDistance = true;
    private boolean showOnline = true;
    /**
     * Title and subtitle default to empty strings, not null.
     */
    private String title = "";
    /**
     * enabled has no setter here, so it stays true for every instance.
     */
    private boolean enabled = true;
    private String subtitle = "";

    public FilterSettings() {
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isExclusive() {
        return this.exclusive;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isShowDistance() {
        return this.showDistance;
    }

    public boolean isShowOnline() {
        return this.showOnline;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowOnline(boolean showOnline) {
        this.showOnline = showOnline;
    }
}
