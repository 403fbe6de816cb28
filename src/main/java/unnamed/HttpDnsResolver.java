package unnamed;

import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DomainRequestTask;

/**
 * Contract for querying an HTTP DNS service and choosing which DNS server a request task goes to.
 */
public interface HttpDnsResolver {

    /**
     * 请求httpdns服务
     * @param task 请求任务
     * @return http结果
     * @throws Exception 请求出错
     */
    HttpResponse3 resolve(DomainRequestTask task) throws Exception;

    /**
     * 选择一个服务器
     * @param stateHolder 状态对象
     * @return dns服务器
     */
    DNSServer selectServer(TaskStateHolder stateHolder);

}
