/*
 * Issues increasing sequence ids and saves the latest one to SharedPreferences under
 * "sequence_id_max". loadSequenceId must run before nextSequenceId to continue from the saved
 * value; otherwise counting restarts at 1.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SequenceIdStore {

    private long sequenceId = 0L;

    private final SharedPreferences preferences;

    public SequenceIdStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final long nextSequenceId() {
        // Pre-increment: after loading 5, the next call returns 6 and saves 6.
        long id = ++sequenceId;
        // apply writes asynchronously; the in-memory value is already updated.
        preferences.edit().putLong("sequence_id_max", sequenceId).apply();
        return id;
    }

    public final long getSequenceId() { return sequenceId; }

    public final void loadSequenceId() {
        this.sequenceId = preferences.getLong("sequence_id_max", 0L);
    }

}
