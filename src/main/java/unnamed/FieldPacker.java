/*
 * Static helpers that write six or seven int fields through a MessageWriter. Each encoder reserves
 * seven slots and writes its fields from the highest index down to 0, each writeFieldN storing its
 * value under slot N. The encoder returns writer.size() once the writes are done. What the slots
 * and the size mean is defined by MessageWriter.
 */
package unnamed;

public final class FieldPacker extends com.google.flatbuffers.Table {

    private static void writeField0(MessageWriter writer, int field0) {
        writer.setField(0, field0);
    }

    private static void writeField1(MessageWriter writer, int field1) {
        writer.setField(1, field1);
    }

    private static void writeField2(MessageWriter writer, int field2) {
        writer.setField(2, field2);
    }

    private static void writeField3(MessageWriter writer, int field3) {
        writer.setField(3, field3);
    }

    private static void writeField4(MessageWriter writer, int field4) {
        writer.setField(4, field4);
    }

    private static void writeField5(MessageWriter writer, int field5) {
        writer.setField(5, field5);
    }

    private static void writeField6(MessageWriter writer, int field6) {
        writer.setField(6, field6);
    }

    /**
     * Both encoders return this value taken after their last write, so it reflects the writer's
     * state at that point and not only this call.
     */
    private static int finish(MessageWriter writer) {
        return writer.size();
    }

    public static int encodeSix(MessageWriter writer,
                                int field0,
                                int field1,
                                int field2,
                                int field3,
                                int field4,
                                int field5) {
        // Reserves seven slots, the same count as encodeSeven, although only slots 0 to 5 are
        // written here; slot 6 is left to the writer's handling.
        writer.reserve(7);
        // Slots are written in descending order, 5 down to 0. encodeSeven follows the same order
        // starting at 6.
        writeField5(writer, field5);
        writeField4(writer, field4);
        writeField3(writer, field3);
        writeField2(writer, field2);
        writeField1(writer, field1);
        writeField0(writer, field0);
        return finish(writer);
    }

    public static int encodeSeven(MessageWriter writer,
                                  int field0,
                                  int field1,
                                  int field2,
                                  int field3,
                                  int field4,
                                  int field5,
                                  int field6) {
        // Here the seven reserved slots are matched by seven writes, from 6 down to 0.
        writer.reserve(7);
        writeField6(writer, field6);
        writeField5(writer, field5);
        writeField4(writer, field4);
        writeField3(writer, field3);
        writeField2(writer, field2);
        writeField1(writer, field1);
        writeField0(writer, field0);
        return finish(writer);
    }


}
