/*
 * Serializable record of a session's category, sample count, UUID, label and start and end times,
 * filled in through setters.
 */
package unnamed;

import java.io.Serializable;
import java.util.UUID;

public class SessionRecord implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 8430384711928638410L;

    private int category;
    private int sampleCount;

    private UUID uuid;
    private String label;

    private long startTime;
    private long endTime;

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

}
