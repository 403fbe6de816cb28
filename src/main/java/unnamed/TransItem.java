package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One (session, time) pair handed from the NIM service to its clients, such as the time up to
 * which the other side of a P2P session has read.
 */
public class TransItem implements Parcelable {

    private final String sessionId;
    private final long time;

    public TransItem(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    protected TransItem(Parcel in) {
        sessionId = in.readString();
        time = in.readLong();
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeLong(time);
    }

    public static final Creator<TransItem> CREATOR = new Creator<TransItem>() {
        @Override
        public TransItem createFromParcel(Parcel in) {
            return new TransItem(in);
        }

        @Override
        public TransItem[] newArray(int size) {
            return new TransItem[size];
        }
    };
}
