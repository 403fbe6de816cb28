/*
 * A Gson JsonParseException subtype whose three constructors pass a message, a cause, or both
 * straight to the superclass.
 */
package unnamed;

import com.google.gson.JsonParseException;

public final class JsonParseFailure extends JsonParseException {

  private static final long serialVersionUID = 1L;

  public JsonParseFailure(String msg) {
    super(msg);
  }

  public JsonParseFailure(String msg, Throwable cause) {
    super(msg, cause);
  }

  public JsonParseFailure(Throwable cause) {
    super(cause);
  }
}
