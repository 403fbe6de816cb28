/*
 * Ordered, growable list of JsonNode values that can be iterated. Equality and hash code depend
 * only on the element list, in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonNode implements Iterable<JsonNode> {

  private final List<JsonNode> elements;

  public JsonArray() {
    elements = new ArrayList<>();
  }

  public JsonArray(int initialCapacity) {
    elements = new ArrayList<>(initialCapacity);
  }

  @Override
  public String getAsString() {
    // Only a one-element array reads as a string, through that element. Empty or longer arrays
    // throw IllegalStateException.
    if (elements.size() == 1) {
      return elements.get(0).getAsString();
    }
    throw new IllegalStateException();
  }

  /**
   * Adds the specified element to self.
   *
   * @param element the element that needs to be added to the array.
   */
  public void add(JsonNode element) {
    // Null is stored as EmptyPlaceholder.INSTANCE, so iteration never yields null.
    element = element == null ? EmptyPlaceholder.INSTANCE : element;
    elements.add(element);
  }

  @Override
  public boolean equals(Object object) {
    return object == this || object instanceof JsonArray && ((JsonArray) object).elements
        .equals(elements);
  }

  @Override
  public int hashCode() {
    return elements.hashCode();
  }

  @Override
  public Iterator<JsonNode> iterator() {
    return elements.iterator();
  }
}
