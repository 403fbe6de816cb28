package unnamed;

/**
 * @param <Config> Config type
 */
public interface ConfigProvider3<Config> extends ConfigListener<Config> {
    /**
     * @return config value
     */
    Config getConfig();
}
