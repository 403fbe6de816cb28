/*
 * Writes integer fields into an object through a MessageWriter and returns writer.size()
 * afterwards. Both encoders open the object with 9, matching field indexes 0 to 8, and then call
 * helpers that each write one int at their own index. encodeFour sets indexes 4, 3, 2 and 8, while
 * encodeNine sets all nine, from 8 down to 0.
 */
package unnamed;

public final class FieldWriter extends com.google.flatbuffers.Table {
  private static int finish(MessageWriter writer) {
    return writer.size();
  }

  /**
   * Leaves indexes 0, 1, 5, 6 and 7 unwritten; each parameter is named for the index it lands in,
   * so field8 goes to index 8 even though it is written last.
   */
  public static int encodeFour(MessageWriter writer, int field2, int field3, int field4,
      int field8) {
    writer.startObject(9);
    writeField4(writer, field4);
    writeField3(writer, field3);
    writeField2(writer, field2);
    writeField8(writer, field8);
    return finish(writer);
  }

  public static int encodeNine(MessageWriter writer, int field0, int field1, int field2, int field3,
      int field4, int field5, int field6, int field7, int field8) {
    writer.startObject(9);
    writeField8(writer, field8);
    writeField7(writer, field7);
    writeField6(writer, field6);
    writeField5(writer, field5);
    writeField4(writer, field4);
    writeField3(writer, field3);
    writeField2(writer, field2);
    writeField1(writer, field1);
    writeField0(writer, field0);
    return finish(writer);
  }

  /**
   * The digit in each helper's name is the index passed to writeInt, and the 9 given to
   * startObject is one more than the highest index used, 8.
   */
  private static void writeField0(MessageWriter writer, int value) {
    writer.writeInt(0, value);
  }

  private static void writeField1(MessageWriter writer, int value) {
    writer.writeInt(1, value);
  }

  private static void writeField2(MessageWriter writer, int value) {
    writer.writeInt(2, value);
  }

  private static void writeField3(MessageWriter writer, int value) {
    writer.writeInt(3, value);
  }

  private static void writeField4(MessageWriter writer, int value) {
    writer.writeInt(4, value);
  }

  private static void writeField5(MessageWriter writer, int value) {
    writer.writeInt(5, value);
  }

  private static void writeField6(MessageWriter writer, int value) {
    writer.writeInt(6, value);
  }

  private static void writeField7(MessageWriter writer, int value) {
    writer.writeInt(7, value);
  }

  private static void writeField8(MessageWriter writer, int value) {
    writer.writeInt(8, value);
  }
}
