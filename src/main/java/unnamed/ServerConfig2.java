package unnamed;

/**
 * The telecom free-flow proxy: main and backup host and port, set from the operator config.
 */
public class ServerConfig2 {
    public static String host;
    public static int port;
    public static String backupHost;
    public static int backupPort;
}
