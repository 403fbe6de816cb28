/*
 * Writes a four-slot FlatBuffers table and returns the offset that endTable gives: slot 0 holds a
 * byte set to 1, slots 1 and 2 hold the two ints and slot 3 holds the short.
 */
package unnamed;

public final class PacketEncoder extends com.google.flatbuffers.Table {
    public static int encode(MessageWriter builder, int firstValue, int secondValue, short shortValue) {
        // startTable must come before the adds and endTable after them; the fields are added in
        // descending size, ints first and the byte last.
        builder.startTable(4);
        writeSecondInt(builder, secondValue);
        writeFirstInt(builder, firstValue);
        writeShortField(builder, shortValue);
        writeByteMarker(builder);
        return finish(builder);
    }

    private static void writeByteMarker(MessageWriter buffer) {
        buffer.addByte(0, (byte) 1);
    }

    private static void writeFirstInt(MessageWriter buffer, int value) {
        buffer.addInt(1, value);
    }

    private static void writeShortField(MessageWriter buffer, short value) {
        buffer.addShort(3, value);
    }

    private static int finish(MessageWriter buffer) {
        return buffer.endTable();
    }

    private static void writeSecondInt(MessageWriter buffer, int value) {
        buffer.addInt(2, value);
    }
}
