/*
 * Mutable playback record filled in through setters, with enabled readable through isEnabled.
 */
package unnamed;

public final class PlaybackInfo {
    private int count;
    private String label;
    private int mode;
    private int index;
    private int[] indexes;
    private String title;
    private String token;
    private String url;
    private boolean enabled;
    private long timestamp;
    private long duration;

    public PlaybackInfo(){
        // Index, timestamp, duration and count start at -1 rather than 0. Mode stays 0, enabled
        // stays false, and the strings and array stay null.
        this.index = -1;
        this.timestamp = -1;
        this.duration = -1;
        this.count = -1;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Deprecated
    public void setIndexes(int[] indexes)
    {
        // Stores the caller's array itself, so later changes the caller makes to it show through.
        this.indexes = indexes;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

}
