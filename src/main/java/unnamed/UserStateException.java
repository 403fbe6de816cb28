package unnamed;

/** The server answered that the user's state (login, account) stops the request; path is the API path. */
public class UserStateException extends NetworkException2 {
    private String path;

    public UserStateException(int code, String errorDetail) {
        super(code, errorDetail);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
