/*
 * Holds the shared keys the HTTP DNS code uses across processes: three typed observable channels,
 * one named lock and one logger.
 */
package unnamed;

import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.module.IPCDomainRequest;
import com.netease.httpdns.provider.dal.model.DNSServer;

public class HttpDnsIpcConstants {

  /**
   * Fields in an interface are implicitly public static final, so each key is one shared instance.
   */
  public interface IpcKeys {

    IpcObservableService2<DNSServer> serverAddressKey = new IpcObservableService2<>(
        "SUID_IPC_OBSERVABLE_SERVER_ADDRESS");
    IpcObservableService2<DomainInfo> domainInfoKey = new IpcObservableService2<>(
        "SUID_IPC_OBSERVABLE_DOMAINN_INFO");
    IpcObservableService2<IPCDomainRequest> domainRequestKey = new IpcObservableService2<>(
        "SUID_IPC_OBSERVABLE_DOMAIN_REQUEST");

    IpcLockRequest ipcLockKey = new IpcLockRequest("HTTP_DNS_IPC_LOCK");

  }

  public static final TaggedLogger ipcHelper = new TaggedLogger();

}
