package unnamed;

import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class representing an element of Json. It could either be a {@link JsonObject}, a {@link JsonArray}, a
 * {@link ScalarValue} or a {@link EmptyPlaceholder}.
 */
public abstract class JsonNode {
  /**
   * provide safe method to get the object.
   *
   * @return get the object safe.
   */
  public JsonArray getAsJsonArray() {
    // The instanceof check comes first, so a mismatch throws IllegalStateException naming this
    // node, not ClassCastException.
    if (isJsonArray()) {
      return (JsonArray) this;
    } else {
      throw new IllegalStateException("Not a JSON Array: " + this);
    }
  }

  /** provide safe method to get the object. */
  public JsonObject getAsJsonObject() {
    if (isJsonObject()) {
      return (JsonObject) this;
    } else {
      throw new IllegalStateException("Not a JSON Object: " + this);
    }
  }

  /** provide safe method to get the object. */
  public ScalarValue getAsJsonPrimitive() {
    if (isJsonPrimitive()) {
      return (ScalarValue) this;
    } else {
      throw new IllegalStateException("Not a JSON Primitive: " + this);
    }
  }

  /** to string. */
  @Override
  public String toString() {
    try {
      StringWriter stringWriter = new StringWriter();
      // Lenient mode is set, so writing does not stop at checks a strict writer would make.
      JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter);
      jsonWriter.setLenient(true);
      Streams.write(this, jsonWriter);
      return stringWriter.toString();
    } catch (IOException ex) {
      // A StringWriter does no real I/O, so an IOException here is treated as impossible.
      throw new AssertionError(ex);
    }
  }

  /**
   * get as String.
   *
   * @return The string value of this object
   * @throws UnsupportedOperationException unless a subclass overrides it.
   */
  public String getAsString() {
    // Subclasses with a string form must override this; otherwise the error names the runtime
    // class.
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /** @return check if the node is Json array. */
  public boolean isJsonArray() {
    return this instanceof JsonArray;
  }

  /** @return check of this node is null. */
  public boolean isJsonNull() {
    // JSON null is an EmptyPlaceholder instance, not a Java null reference.
    return this instanceof EmptyPlaceholder;
  }

  /** @return check if this node is Json object. */
  public boolean isJsonObject() {
    return this instanceof JsonObject;
  }

  /**
   * return if this node is a json primitive.
   *
   * @return whether this node is a {@link ScalarValue}.
   */
  public boolean isJsonPrimitive() {
    return this instanceof ScalarValue;
  }
}
