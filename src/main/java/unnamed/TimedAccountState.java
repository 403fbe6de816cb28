/*
 * Holds a config result, an IntPair, a config source and paging values together with a timestamp,
 * all fixed at construction. The ConfigType accessors return the source as the first source and
 * the IntPair as the second.
 */
package unnamed;

public class TimedAccountState implements ConfigType {
    public final ConfigResult account;
    public final IntPair settings;
    public final long timestamp;
    public final ConfigSource config;
    public final int pageSize;
    public final int pageIndex;


    public TimedAccountState(long timestamp, ConfigResult account, IntPair settings, ConfigSource config, int pageSize, int pageIndex) {
        this.timestamp = timestamp;
        this.account = account;
        this.settings = settings;
        this.config = config;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    public ConfigSource getFirstSource() {
        return config;
    }

    @Override
    public IntPair getSecondSource() {
        return settings;
    }

    public ConfigResult getAccount() {
        return account;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * True only when the stored timestamp is strictly earlier than the one given. For example,
     * with 100 stored, 101 gives true and 100 gives false.
     */
    public boolean isExpired(long timestamp) {
        return this.timestamp < timestamp;
    }
}
