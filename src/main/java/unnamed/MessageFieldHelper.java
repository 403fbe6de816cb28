/*
 * Static helpers that delegate to a MessageWriter. One sets mode 3, three store an int into field
 * slots 0, 1 and 2, and one returns the writer's count.
 */
package unnamed;


public final class MessageFieldHelper extends com.google.flatbuffers.Table {

    public static void setDefaultMode(MessageWriter writer) {
        writer.setMode(3);
    }

    public static void setFieldZero(MessageWriter writer, int messageField0) {
        writer.setField(0, messageField0);
    }

    public static int getCount(MessageWriter writer) {
        return writer.getCount();
    }

    public static void setFieldOne(MessageWriter writer, int messageField1) {
        writer.setField(1, messageField1);
    }

    public static void setFieldTwo(MessageWriter writer, int messageField2) {
        writer.setField(2, messageField2);
    }
}
