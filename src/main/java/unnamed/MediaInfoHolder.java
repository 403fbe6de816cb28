/*
 * Mutable holder for a label, a primary and a secondary PreloadState and an enabled flag, with
 * plain accessors and no checks; until they are set, the objects are null and the flag is false.
 */
package unnamed;

public class MediaInfoHolder {

    private String label;

    private PreloadState primaryAction;

    private PreloadState secondaryAction;

    private boolean enabled;

    public PreloadState getPrimaryAction() {
        return primaryAction;
    }

    public PreloadState getSecondaryAction() {
        return secondaryAction;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrimaryAction(PreloadState primaryAction) {
        this.primaryAction = primaryAction;
    }

    public void setSecondaryAction(PreloadState secondaryAction) {
        this.secondaryAction = secondaryAction;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
