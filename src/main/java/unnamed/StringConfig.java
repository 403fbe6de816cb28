/*
 * Builder collects string pairs, a repeated key's later put replacing the earlier; build wraps
 * them, and getValue returns null for absent keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StringConfig {

  private Map<String, String> values;

  public StringConfig(Builder builder) {
    this.values = builder.entries;
  }
  public String getValue(String key){
    return values.get(key);
  }

  public static class Builder{
    private Map<String, String> entries = new HashMap<>();
    public Builder put(String key, String value){
      entries.put(key,value);
      return this;
    }

    public StringConfig build(){
      return new StringConfig(this);
    }
  }
}
