/*
 * Writes FlatBuffers-style data through a MessageWriter. computeInt32Size opens a one-field
 * object, stores n in field 0 and returns what endObject returns. computeInt32ArraySize writes a
 * vector of 4-byte ints with 4-byte alignment and returns what endVector returns.
 */
package unnamed;


public final class ProtoSizeUtils extends com.google.flatbuffers.Table {

    public static int computeInt32Size(MessageWriter messageWriter, int n) {
        messageWriter.startObject(1);
        writeInt32Field(messageWriter, n);
        return computeSize(messageWriter);
    }

    public static int computeInt32ArraySize(MessageWriter messageWriter, int[] nArray) {
        messageWriter.startVector(4, nArray.length, 4);
        // elements are written back to front
        for (int i = nArray.length - 1; i >= 0; i--) {
            messageWriter.addElement(nArray[i]);
        }
        return messageWriter.endVector();
    }

    private static int computeSize(MessageWriter messageWriter) {
        return messageWriter.endObject();
    }

    private static void writeInt32Field(MessageWriter messageWriter, int n) {
        messageWriter.addField(0, n);
    }
}
