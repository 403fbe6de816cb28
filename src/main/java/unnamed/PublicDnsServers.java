/*
 * Returns a fixed list of thirteen host strings, nine numeric entries followed by four domain
 * names, in a set order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class PublicDnsServers {
  /**
   * Arrays.asList builds a new fixed-size list on each call; set works, but add or remove throws
   * UnsupportedOperationException.
   */
  public static List<String> getPublicDnsServers() {
    return Arrays.asList(
        "223.5.5.5", 
        "223.6.6.6",
        "119.29.29.29", 
        "182.254.116.116",
        "180.76.76.76",
        "114.114.114.114", 
        "114.114.115.115", 
        "114.114.114.119", 
        "114.114.114.110",
        "www.baidu.com", 
        "www.alibaba.com", 
        "www.taobao.com", 
        "www.qq.com"
    );
  }
}
