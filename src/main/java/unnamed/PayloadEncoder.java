/*
 * Helpers that append values to a PacketBuffer and return its resulting position. encodeWithValue
 * reserves space and writes the int under field slot 1 before the byte under slot 0, then returns
 * the buffer length. encodeBytes writes an array header and the bytes, then returns what finish
 * gives back.
 */
package unnamed;

public final class PayloadEncoder extends com.google.flatbuffers.Table
{
    private static int getSize(final PacketBuffer packetBuffer) {
        return packetBuffer.getLength();
    }

    public static int encodeWithValue(final PacketBuffer packetBuffer, final byte b, final int n) {
        // The int is written before the byte; the slot numbers 1 and 0 in writeInt and writeByte
        // fix which field each value lands in, whatever the write order.
        packetBuffer.reserve(2);
        writeInt(packetBuffer, n);
        writeByte(packetBuffer, b);
        return getSize(packetBuffer);
    }

    public static int encodeBytes(final PacketBuffer packetBuffer, final byte[] array) {
        packetBuffer.writeArrayHeader(1, array.length, 1);
        // Bytes are pushed from last to first, so array[0] is the last one written.
        for (int i = array.length - 1; i >= 0; --i) {
            packetBuffer.writeByteValue(array[i]);
        }
        return packetBuffer.finish();
    }

    private static void writeByte(final PacketBuffer packetBuffer, final byte b) {
        packetBuffer.writeTag(0, b);
    }

    private static void writeInt(final PacketBuffer packetBuffer, final int n) {
        packetBuffer.writeIntValue(1, n);
    }
}
