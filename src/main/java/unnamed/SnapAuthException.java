/*
 * Exception that carries one ErrorType, whose detailed description becomes the exception message.
 * The message is built once, in the constructor, so setting extras on the constant later changes
 * getDetailedDescription but not the message of exceptions already created.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SnapAuthException extends SnapException {

   @NonNull
   private final ErrorType error;

   public SnapAuthException(@NonNull final ErrorType error) {
      super(error.getDetailedDescription());
      this.error = error;
   }

   /** Represents the possible error states encountered with the authentication flow of Snapchat Kit. */
   public enum ErrorType {
      /**
       * Request failed for an unknown reason.
       */
      UNKNOWN_ERROR(0, "Request failed for an unknown reason. "
         + "Make sure you follow the setup instructions correctly and try again."),

      /**
       * Authorization error occurred.
       */
      AUTHORIZATION_FAILURE(1,
         "OAuth request to Snapchat failed due to authorization error. "
            + "Please check to ensure your application is using the correct \'OAuth 2.0 Client ID\' and has followed "
            + "all the set up instructions correctly. If testing on the STAGING environment ensure that the Snapchat "
            + "username for whom you\u2019re trying to test this feature is in the list of Demo Users on the Snap Kit "
            + "Developer Portal."),

      /**
       * The Custom Token cloud function fetch failed.
       */
      CUSTOM_TOKEN_FETCH_FAILURE(2, "OAuth request to Snapchat failed during "
         + "the Custom Token cloud function fetch. Please check to ensure your application is using the "
         + "correct \'Confidential OAuth 2.0 Client ID\' and has followed all the set up instructions correctly.");

      /**
       * Extra details appended to the detailed description when set.
       */
      public String extras;

      /**
       * The codes run 0, 1, 2 in declaration order.
       */
      public final int code;
      @NonNull
      public final String message;

      ErrorType(final int code, @NonNull final String message) {
         this.code = code;
         this.message = message;
      }

      @NonNull
      public String getDetailedDescription() {
         // With extras "x", the output reads "Status: AUTHORIZATION_FAILURE, Code: 1, Extras: x,
         // Message: " followed by the message; the Extras part is left out while extras is null.
         final StringBuilder stringBuilder = new StringBuilder();
         stringBuilder.append("Status: ");
         stringBuilder.append(this.name());
         stringBuilder.append(", Code: ");
         stringBuilder.append(code);
         // Each constant exists only once, so extras set for one exception shows up in every later
         // description of that constant.
         if (extras != null) {
            stringBuilder.append(", Extras: ");
            stringBuilder.append(extras);
         }
         stringBuilder.append(", Message: ");
         stringBuilder.append(message);
         return stringBuilder.toString();
      }
   }
}
