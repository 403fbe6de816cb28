/*
 * Exception for a failed token request. It carries an ErrorCode whose detailed description becomes
 * the exception message.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TokenRequestException extends SnapException {
  @NonNull
  private final ErrorCode detailError;

  public TokenRequestException(@NonNull ErrorCode error) {
    // The message is built once here, so extras set on the code afterwards do not change it.
    super(error.getDetailedDescription());
    detailError = error;
  }

  public enum ErrorCode {
    UNKNOWN_ERROR(0, "Token request failed because of an unknown reason"),
    NETWORK_ERROR(1, "Token request failed because of a network error"),
    REVOKED_SESSION(2, "Token request failed because the Session was likely revoked via Snapchat."),
    NO_REFRESH_TOKEN(3, "Token request failed because the User is considered logged out."),
    BUSY(4, "Token request failed because a refresh is already in progress.");

    public final int code;
    @NonNull public final String message;
    /**
     * extras is a mutable field on a shared enum constant, so a value set on it is seen by every
     * later use of that constant.
     */
    public String extras;
    ErrorCode(int code, @NonNull String message) {
      this.code = code;
      this.message = message;
    }

    @NonNull public String getDetailedDescription() {
      StringBuilder builder = new StringBuilder();
      // NETWORK_ERROR with no extras gives "Status: NETWORK_ERROR, Code: 1, Message: Token request
      // failed because of a network error".
      builder.append("Status: ").append(name());
      builder.append(", Code: ").append(code);
      if (extras != null) {
        builder.append(", Extras: ").append(extras);
      }
      builder.append(", Message: ").append(message);
      return builder.toString();
    }
  }
}
