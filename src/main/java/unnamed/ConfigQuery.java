package unnamed;

import java.io.Serializable;
import java.util.Map;

public final class ConfigQuery implements Serializable {
  @JsonKey("query")
  private final String query;
  @JsonKey("variables")
  private final Map<String, Object> variables;

  /**
   * The query text is fixed. The map is stored as given and supplies kitVersion as a String.
   */
  public ConfigQuery(Map map) {
    this.query = "query($kitVersion: String!) {config(kitVersion: $kitVersion) {skateConfig{sampleRate}}}";
    this.variables = map;
  }
}
