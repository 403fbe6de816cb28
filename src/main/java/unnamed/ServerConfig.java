/*
 * Process-wide mutable settings held in static fields; sessionToken and buildType start as null,
 * and apiPrefix starts empty.
 */
package unnamed;

public class ServerConfig {
    public static String sessionToken;
    public static String channelName = "examplecorp";
    public static String qaHost = "staging.example";
    public static String webHost = "web.example";
    public static String apiHost = "gateway.example";
    public static String iplayHost = "portal.example";
    public static String apiPrefix = "";
    public static String environment = "dev"; // 环境
    public static String buildType;
}
