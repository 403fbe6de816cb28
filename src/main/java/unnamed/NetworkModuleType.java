/*
 * Assigns each network module a fixed integer id, read through the public id field.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("IllegalNamingError")
public enum NetworkModuleType {
    APM(201),
    HTTP_DNS(202),
    IP_STRATEGY(101),
    SCHEDULE_STRATEGY(102);

    public final int id;

    NetworkModuleType(int id) {
        this.id = id;
    }
}
