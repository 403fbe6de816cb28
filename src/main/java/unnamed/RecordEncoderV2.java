/*
 * Serializes one flat table of thirteen scalars through a MessageWriter. encodeRecord opens an
 * object with 13 slots, fills every slot from 0 to 12 and returns the result of endObject. Unlike
 * RecordEncoder, the ints here go through addIntSlot.
 */
package unnamed;

public final class RecordEncoderV2 extends com.google.flatbuffers.Table {
    private static void writeByteThree(MessageWriter messageWriter, byte b) {
        messageWriter.addByte(3, b);
    }

    private static void writeByteZero(MessageWriter messageWriter, byte b) {
        messageWriter.addByte(0, b);
    }

    private static void writeIntEleven(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(11, i);
    }

    private static void writeIntFive(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(5, i);
    }

    private static void writeIntFour(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(4, i);
    }

    private static void writeIntNine(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(9, i);
    }

    private static void writeIntOne(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(1, i);
    }

    private static void writeIntSeven(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(7, i);
    }

    private static void writeIntSix(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(6, i);
    }

    private static void writeIntTen(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(10, i);
    }

    private static void writeIntTwelve(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(12, i);
    }

    private static void writeIntTwo(MessageWriter messageWriter, int i) {
        messageWriter.addIntSlot(2, i);
    }

    private static void writeLongEight(MessageWriter messageWriter, long j) {
        messageWriter.addLong(8, j);
    }

    private static int finishRecord(MessageWriter messageWriter) {
        return messageWriter.endObject();
    }

    /**
     * Slots by parameter: b to 0, i to 1, i2 to 2, b2 to 3, i3 to 4, i4 to 5, i5 to 6, i6 to 7, j
     * to 8, i7 to 9, i8 to 10, i9 to 11, i10 to 12. The parameter order differs from the slot
     * order, so callers must follow this map rather than assume positions.
     */
    public static int encodeRecord(MessageWriter messageWriter, byte b, int i, int i2, byte b2, int i3, int i4, int i5, int i6, long j, int i7, int i8, int i9, int i10) {
        messageWriter.startObject(13);
        // The one long is added first, then the ints, then the two bytes, largest to smallest as
        // in RecordEncoder.
        writeLongEight(messageWriter, j);
        writeIntTwelve(messageWriter, i10);
        writeIntEleven(messageWriter, i9);
        writeIntTen(messageWriter, i8);
        writeIntNine(messageWriter, i7);
        writeIntSeven(messageWriter, i6);
        writeIntSix(messageWriter, i5);
        writeIntFive(messageWriter, i4);
        writeIntFour(messageWriter, i3);
        writeIntTwo(messageWriter, i2);
        writeIntOne(messageWriter, i);
        writeByteThree(messageWriter, b2);
        writeByteZero(messageWriter, b);
        return finishRecord(messageWriter);
    }
}
