/*
 * Writes one table of eight int fields through a MessageWriter in a single call. createTable opens
 * a table sized for eight slots and adds the eight values through private one-line helpers, each
 * of which names its slot index. It then closes the table and returns what endTable gives back.
 * The class extends the FlatBuffers Table type but uses none of its instance members, and every
 * method is static.
 */
package unnamed;


public final class TableBuilder extends com.google.flatbuffers.Table {
    private static int finishTable(MessageWriter writer) {
        return writer.endTable();
    }

    public static int createTable(MessageWriter writer, int field0Value, int field1Value, int field2Value, int field3Value, int field4Value, int field5Value, int field6Value, int field7Value) {
        writer.startTable(8);
        // Fields are added from slot 7 down to 0. Each addInt call carries its own slot index, so
        // field0Value still lands in slot 0 whatever the order.
        addField7(writer, field7Value);
        addField6(writer, field6Value);
        addField5(writer, field5Value);
        addField4(writer, field4Value);
        addField3(writer, field3Value);
        addField2(writer, field2Value);
        addField1(writer, field1Value);
        addField0(writer, field0Value);
        return finishTable(writer);
    }

    private static void addField0(MessageWriter writer, int field0Value) {
        writer.addInt(0, field0Value);
    }

    private static void addField1(MessageWriter writer, int field1Value) {
        writer.addInt(1, field1Value);
    }

    private static void addField2(MessageWriter writer, int field2Value) {
        writer.addInt(2, field2Value);
    }

    private static void addField3(MessageWriter writer, int field3Value) {
        writer.addInt(3, field3Value);
    }

    private static void addField4(MessageWriter writer, int field4Value) {
        writer.addInt(4, field4Value);
    }

    private static void addField5(MessageWriter writer, int field5Value) {
        writer.addInt(5, field5Value);
    }

    private static void addField6(MessageWriter writer, int field6Value) {
        writer.addInt(6, field6Value);
    }

    private static void addField7(MessageWriter writer, int field7Value) {
        writer.addInt(7, field7Value);
    }
}
