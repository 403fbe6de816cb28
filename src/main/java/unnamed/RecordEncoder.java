/*
 * Serializes one flat table of nine scalars through a MessageWriter in a single encodeRecord call.
 * That call opens an object with 10 slots, adds each value to a fixed slot and returns the result
 * of endObject.
 */
package unnamed;

public final class RecordEncoder extends com.google.flatbuffers.Table {
    private static void writeByteEight(MessageWriter messageWriter, byte b) {
        messageWriter.addByte(8, b);
    }

    private static void writeIntFive(MessageWriter messageWriter, int i) {
        messageWriter.addInt(5, i);
    }

    private static void writeIntFour(MessageWriter messageWriter, int i) {
        messageWriter.addInt(4, i);
    }

    private static void writeIntSix(MessageWriter messageWriter, int i) {
        messageWriter.addInt(6, i);
    }

    private static void writeIntThree(MessageWriter messageWriter, int i) {
        messageWriter.addInt(3, i);
    }

    private static void writeIntTwo(MessageWriter messageWriter, int i) {
        messageWriter.addInt(2, i);
    }

    private static void writeLongOne(MessageWriter messageWriter, long j) {
        messageWriter.addLong(1, j);
    }

    private static void writeLongZero(MessageWriter messageWriter, long j) {
        messageWriter.addLong(0, j);
    }

    private static void writeShortSeven(MessageWriter messageWriter, short s) {
        messageWriter.addShort(7, s);
    }

    private static int finishRecord(MessageWriter messageWriter) {
        return messageWriter.endObject();
    }

    /**
     * Slots by parameter: j to 0, j2 to 1, i to 2, i2 to 3, i3 to 4, i4 to 5, i5 to 6, s to 7, b
     * to 8; slot 9 is never written.
     */
    public static int encodeRecord(MessageWriter messageWriter, long j, long j2, int i, int i2, int i3, int i4, int i5, short s, byte b) {
        messageWriter.startObject(10);
        // Values are added from the 8-byte longs down to the single byte, which in FlatBuffers
        // keeps alignment padding small. The call order does not change which slot each value
        // lands in.
        writeLongOne(messageWriter, j2);
        writeLongZero(messageWriter, j);
        writeIntSix(messageWriter, i5);
        writeIntFive(messageWriter, i4);
        writeIntFour(messageWriter, i3);
        writeIntThree(messageWriter, i2);
        writeIntTwo(messageWriter, i);
        writeShortSeven(messageWriter, s);
        writeByteEight(messageWriter, b);
        return finishRecord(messageWriter);
    }
}
