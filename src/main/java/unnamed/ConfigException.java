package unnamed;

/** The request's configuration rules out the response, e.g. a cache response already fetched. */
public class ConfigException extends HttpException {
    public ConfigException(String message) {
        super(message);
    }
}
