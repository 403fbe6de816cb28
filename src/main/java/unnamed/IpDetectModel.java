/*
 * Mutable record of a domain, its IP, a delay and a time value, with a copy constructor and a
 * readable toString.
 */
package unnamed;

public class IpDetectModel {

    private String domain;
    private String ip;
    /**
     * The only field that can change after construction, through setTime.
     */
    private int time;
    private int delay;

    /**
     * Copies all four fields through the getters; a null model throws NullPointerException.
     */
    public IpDetectModel(IpDetectModel model) {
        this.domain = model.getDomain();
        this.ip = model.getIp();
        this.time = model.getTime();
        this.delay = model.getDelay();
    }

    public IpDetectModel(){}

    /**
     * Leaves time at 0 until setTime is called.
     */
    public IpDetectModel(String domain, String ip, int delay) {
        this.domain = domain;
        this.ip = ip;
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "IpDetectModel{"
                + "domain='" + domain + '\''
                + ", ip='" + ip + '\''
                + ", time=" + time
                + ", delay=" + delay
                + '}';
    }
}
