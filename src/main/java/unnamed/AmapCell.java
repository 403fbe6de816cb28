/*
 * Base for a serializable cell record holding mcc and mnc strings, signal readings, two update
 * timestamps, an age and the main and newApi flags. Subclasses supply copy(), which clone()
 * returns, and can call copyFrom to carry over every base field. getMccInt and getMncInt parse the
 * string codes and fall back to 0.
 */
package unnamed;

import java.io.Serializable;

public abstract class AmapCell implements Serializable {

    public String mcc = "";
    public String mnc = "";
    public int signalStrength = 99;
    public int asuLevel = Integer.MAX_VALUE;
    public long lastUpdateSystemMillis = 0l;
    public long lastUpdateUtcMillis = 0l;
    public int age = 0;
    public boolean main;
    public boolean newApi;

    /**
     * The no-argument form leaves main false and sets newApi true.
     */
    public AmapCell() {
        this.newApi = true;
    }

    public AmapCell(boolean main, boolean isNewAPI) {
        this.main = main;
        this.newApi = isNewAPI;
    }

    /**
     * 复制自身
     */
    public abstract AmapCell copy();

    /**
     * Copies all nine base fields from cell, so a subclass copy() only has to add its own fields;
     * a null cell throws NullPointerException.
     */
    public final void copyFrom(AmapCell cell) {
        this.mcc = cell.mcc;
        this.mnc = cell.mnc;
        this.signalStrength = cell.signalStrength;
        this.asuLevel = cell.asuLevel;
        this.lastUpdateSystemMillis = cell.lastUpdateSystemMillis;
        this.lastUpdateUtcMillis = cell.lastUpdateUtcMillis;
        this.age = cell.age;
        this.main = cell.main;
        this.newApi = cell.newApi;
    }

    /**
     * Returns copy() instead of calling Object.clone, so the class need not implement Cloneable
     * and no CloneNotSupportedException is raised here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public final int getMccInt() {
        return parseIntOrZero(this.mcc);
    }

    public final int getMncInt() {
        return parseIntOrZero(this.mnc);
    }

    /**
     * Any parse failure, including null or a value such as "4a0", is logged and yields 0, so
     * callers cannot tell it from a real 0.
     */
    private static int parseIntOrZero(final String number) {
        int ret = 0;
        try {
            ret = Integer.parseInt(number);
        } catch (Exception ignored) {
            ThrowableLogger.log(ignored);
        }
        return ret;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(96);
        builder.append("AmapCell{");
        builder.append("mcc=").append(this.mcc);
        builder.append(", mnc=").append(this.mnc);
        builder.append(", signalStrength=").append(this.signalStrength);
        builder.append(", asulevel=").append(this.asuLevel);
        builder.append(", lastUpdateSystemMills=").append(this.lastUpdateSystemMillis);
        builder.append(", lastUpdateUtcMills=").append(this.lastUpdateUtcMillis);
        builder.append(", age=").append(this.age);
        builder.append(", main=").append(this.main);
        builder.append(", newapi=").append(this.newApi);
        builder.append("}");
        return builder.toString();
    }
}
