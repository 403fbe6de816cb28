package unnamed;

/**
 * One step of the HTTP DNS downgrade chain: the IP stack it stands for, released when the chain
 * moves off it.
 */
public interface ServiceHolder {

    IpStackType getService();

    void release();
}
