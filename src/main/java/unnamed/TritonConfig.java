/*
 * Mutable settings bag holding debug and enable switches, host and IP lists, five timing values
 * and an SSL switch. It also holds pluggable logger, reporter and DNS helpers. Defaults are set in
 * the constructor, and clone copies the object for a caller who wants a separate instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TritonConfig implements Cloneable {
    private boolean debug;
    private ActionHandler reporter;
    private List<String> ips;
    private List<String> hosts;
    private boolean enabled;
    private int connectTimeout;
    private int readTimeout;
    private int pingInterval;
    private int dnsTimeout;
    private int retryInterval;
    private boolean ignoreSsl;
    private CaptureProvider logger;
    private TickScheduler httpDns;

    public TritonConfig() {
        this.ignoreSsl = false;
        this.hosts = new ArrayList<String>();
        this.ips = new ArrayList<String>();
        this.debug = false;
        this.enabled = true;
        // Connect, read and DNS timeouts default to 15000, and the ping and retry intervals to
        // 1000.
        this.connectTimeout = 15000;
        this.readTimeout = 15000;
        this.pingInterval = 1000;
        this.dnsTimeout = 15000;
        this.retryInterval = 1000;
    }

    @Override
    @NonNull
    public TritonConfig clone() {
        try {
            // Object.clone copies the fields one by one, so the copy shares the same lists and
            // helper objects with the original.
            return (TritonConfig)super.clone();
        } catch (CloneNotSupportedException e) {
            ModuleSuidKeys.keyFactory.log("[TritonConfig]clone, error: " + e);
            // If cloning fails, this same instance is returned, so changes made to the result also
            // change this object.
            return this;
        }
    }

    public CaptureProvider getLogger() {
        return this.logger;
    }

    public List<String> getIps() {
        return this.ips;
    }

    public ActionHandler getReporter() {
        return this.reporter;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getPingInterval() {
        return this.pingInterval;
    }

    public List<String> getHosts() {
        return this.hosts;
    }

    public int getDnsTimeout() {
        return this.dnsTimeout;
    }

    public int getRetryInterval() {
        return this.retryInterval;
    }

    public TickScheduler getHttpDns() {
        return this.httpDns;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setLogger(final CaptureProvider logger) {
        this.logger = logger;
    }

    public void setIgnoreSsl(final boolean ignoreSsl) {
        this.ignoreSsl = ignoreSsl;
    }

    public void setReporter(final ActionHandler reporter) {
        this.reporter = reporter;
    }

    public void setHosts(final List<String> hosts) {
        // A null argument becomes a new empty list, so getHosts does not return null after this
        // setter.
        this.hosts = ((hosts == null) ? new ArrayList<String>() : hosts);
    }

    public void setHttpDns(final TickScheduler httpDns) {
        this.httpDns = httpDns;
    }

}
