package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * A class representing an object type in json
 */
public final class JsonObject extends JsonNode {
	/**
	 * LinkedTreeMap keeps insertion order for iteration. Equality and hashCode depend only on the
	 * members.
	 */
	private final LinkedTreeMap<String, JsonNode> members;

	/**
	 * Creates an empty JsonObject.
	 */
	public JsonObject() {
		members = new LinkedTreeMap<>();
	}

	@Override
	public boolean equals(Object o) {
		return (o == this) || (o instanceof JsonObject && ((JsonObject) o).members.equals(members));
	}

	@Override
	public int hashCode() {
		return members.hashCode();
	}

	/**
	 * Adds a member, which is a name-value pair, to self. The name must be a String, but the value
	 * can be an arbitrary JsonNode, thereby allowing you to build a full tree of JsonNodes
	 * rooted at this node. A null value is stored as the empty placeholder.
	 *
	 * @param property name of the member.
	 * @param value the member object.
	 */
	public void put(String property, JsonNode value) {
		// A null value is stored as EmptyPlaceholder.INSTANCE, so get returns null only for names
		// never put.
		members.put(property, (value == null) ? EmptyPlaceholder.INSTANCE : value);
	}

	/**
	 * Convenience method to add a primitive member. The specified value is converted to a
	 * ScalarValue of String
	 *
	 * @param property name of the member.
	 * @param value the string value associated with the member.
	 */
	public void addProperty(String property, String value) {
		put(property, (value == null) ? EmptyPlaceholder.INSTANCE : new ScalarValue(value));
	}

	/**
	 * Returns a set of members of this object.
	 *
	 * @return a set of members of this object.
	 */
	public Set<Map.Entry<String, JsonNode>> entrySet() {
		// A live view of the members, not a copy.
		return members.entrySet();
	}

	/**
	 * Returns the member with the specified name.
	 *
	 * @param memberName name of the member that is being requested.
	 * @return the member matching the name. Null if no such member exists.
	 */
	public JsonNode get(String memberName) {
		return members.get(memberName);
	}

	/**
	 * Convenience method to get the specified member as a ScalarValue.
	 *
	 * @param memberName name of the member being requested.
	 * @return the ScalarValue corresponding to the specified member.
	 */
	public ScalarValue getAsJsonPrimitive(String memberName) {
		// Returns null when the member is absent. Throws ClassCastException when the member is
		// another JsonNode type, such as the empty placeholder.
		return (ScalarValue) members.get(memberName);
	}
}
