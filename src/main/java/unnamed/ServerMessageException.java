package unnamed;

/**
 * A request failed with a message from the server; the message is what the user is shown.
 */
public class ServerMessageException extends AppException2 {
    private final String serverMessage;

    public ServerMessageException(String serverMessage) {
        super(serverMessage);
        this.serverMessage = serverMessage;
    }

    public String getServerMessage() {
        return serverMessage;
    }
}
