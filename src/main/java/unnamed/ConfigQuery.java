/*
 * Request body for a GraphQL call, pairing a fixed query that takes a required kitVersion string
 * and asks for skateConfig's sampleRate with the caller's variables map, stored by reference.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public final class ConfigQuery implements Serializable {
  @SerializedName("query")
  private final String query;
  @SerializedName("variables")
  private final Map<String, Object> variables;

  public ConfigQuery(Map map) {
    this.query = "query($kitVersion: String!) {config(kitVersion: $kitVersion) {skateConfig{sampleRate}}}";
    this.variables = map;
  }
}
