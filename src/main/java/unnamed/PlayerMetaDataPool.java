/*
 * Reuses PlayerMetaData objects through a lazily created singleton. obtain takes the first pooled
 * object or makes a new one, and recycle resets an object and returns it to the list; both run
 * under the instance lock.
 */
package unnamed;

import com.netease.cloudmusic.video.aidl.PlayerMetaData;

import java.util.ArrayList;
import java.util.List;

public class PlayerMetaDataPool {

    private static volatile  PlayerMetaDataPool instance;

    public List<PlayerMetaData> pool = new ArrayList<>();

    private PlayerMetaDataPool() {
    }

    public static PlayerMetaDataPool getInstance(){
        if (instance == null) {
            synchronized (PlayerMetaDataPool.class) {
                if (instance == null) {
                    instance = new PlayerMetaDataPool();
                }
            }
        }
        return instance;
    }

    public synchronized PlayerMetaData obtain() {
        if (pool.size() > 0)  return pool.remove(0);

        return new PlayerMetaData();
    }

    /**
     * Recycling the same object twice lists it twice, so two later obtain calls would return the
     * same instance.
     */
    public synchronized void recycle(PlayerMetaData metaData) {
        metaData.reset();
        pool.add(metaData);
    }
}
