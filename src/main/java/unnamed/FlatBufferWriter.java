/*
 * Serializes a three-field table and byte or int vectors through a MessageWriter, following the
 * FlatBuffers builder pattern of writing back to front. Callers create any vectors first with the
 * create methods, then pass their returned offsets to writeTable. writeTable opens the table,
 * stores the three offsets in slots 2, 1 and 0, and closes it. Each public method returns the
 * writer's offset for what it just wrote.
 */
package unnamed;

public final class FlatBufferWriter extends com.google.flatbuffers.Table {
    private static int finishTable(MessageWriter writer) {
        return writer.endTable();
    }

    /**
     * The three arguments are offsets already returned by the writer, such as vectors from the
     * create methods. They must be written before startTable, because the FlatBuffers builder
     * pattern does not allow nested objects while a table is open.
     */
    public static int writeTable(MessageWriter writer, int field0, int field1, int field2) {
        writer.startTable(3);
        addField2(writer, field2);
        addField1(writer, field1);
        addField0(writer, field0);
        return finishTable(writer);
    }

    public static int createByteVector(MessageWriter writer, byte[] bytes) {
        // Elements are one byte wide with one-byte alignment. An empty array skips the loop and
        // still yields an empty vector's offset.
        writer.startVector(1, bytes.length, 1);
        // The loop runs from the last index to the first because the builder fills its buffer
        // backwards. Pushing bytes {1,2,3} as 3, 2, 1 leaves them stored in the order 1, 2, 3.
        for (int i = -1 + bytes.length; i >= 0; i--)
            writer.addByte(bytes[i]);
        return writer.endVector();
    }

    public static int createIntVector(MessageWriter writer, int[] ints) {
        // Four-byte elements with four-byte alignment. As with the byte vectors, the reverse loop
        // keeps the stored order equal to the array order.
        writer.startVector(4, ints.length, 4);
        for (int i = -1 + ints.length; i >= 0; i--)
            writer.addInt(ints[i]);
        return writer.endVector();
    }

    private static void addField0(MessageWriter writer, int value) {
        writer.addOffset(0, value);
    }

    public static int createByteArray(MessageWriter writer, byte[] bytes) {
        writer.startVector(1, bytes.length, 1);
        for (int i = -1 + bytes.length; i >= 0; i--)
            writer.addByte(bytes[i]);
        return writer.endVector();
    }

    private static void addField1(MessageWriter writer, int value) {
        writer.addOffset(1, value);
    }

    private static void addField2(MessageWriter writer, int value) {
        writer.addOffset(2, value);
    }
}
