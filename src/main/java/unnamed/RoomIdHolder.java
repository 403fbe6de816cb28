package unnamed;

public class RoomIdHolder {
    /**
     * The JSON key is id_str rather than the field name.
     */
    @JsonKey("id_str")
    public final String idStr;

    public RoomIdHolder(String idStr) {
        this.idStr = idStr;
    }
}
