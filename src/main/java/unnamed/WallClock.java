package unnamed;

public class WallClock implements Clock {
    @Override
    public long now() {
        // Wall time in milliseconds since the epoch. It can jump when the device clock is changed.
        return System.currentTimeMillis();
    }
}
