package unnamed;

/**
 * The audio effect settings of one player: effect name, secondary effect and gain. The player is
 * handed this object once and reads the current values from it.
 */
public class AudioEffectsHolder {

    private String name;
    private String secondary;
    private float gain = 1f;

    public AudioEffectsHolder getEffects() {
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }
}
