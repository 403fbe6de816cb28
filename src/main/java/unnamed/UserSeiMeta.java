package unnamed;

/**
 * A message sent to the others in an RTC channel over one data stream: the stream's id and the
 * text to send.
 */
public class UserSeiMeta {
    private final int streamId;
    private final String seiInfo;

    public UserSeiMeta(int streamId, String seiInfo) {
        this.streamId = streamId;
        this.seiInfo = seiInfo;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getSeiInfo() {
        return seiInfo;
    }
}
