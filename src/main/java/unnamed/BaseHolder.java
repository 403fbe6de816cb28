/*
 * Base for holders that keep a fixed host and a position starting at zero.
 */
package unnamed;

public abstract class BaseHolder {
    protected final HolderHost host;
    protected int position = 0;


    public BaseHolder(HolderHost host) {
        this.host = host;
    }
}
