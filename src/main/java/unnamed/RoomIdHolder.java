/*
 * Holds one immutable string that Gson writes and reads under the JSON key id_str.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RoomIdHolder {
    @SerializedName("id_str")
    public final String idStr;

    public RoomIdHolder(String idStr) {
        this.idStr = idStr;
    }
}
