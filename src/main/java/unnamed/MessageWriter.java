package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The FlatBuffers builder under the names the record and packet encoders call it by: a table is
 * started (startObject, startTable, reserve, setMode), its slots written (a value equal to the
 * default 0 is left out, as FlatBuffers does) and ended (endObject, endTable, size, getCount), which
 * gives the table's offset.
 */
public class MessageWriter extends FlatBufferBuilder {

    public MessageWriter() {
        super();
    }

    public MessageWriter(int initialSize) {
        super(initialSize);
    }

    public void startObject(int numFields) {
        startTable(numFields);
    }

    public void reserve(int numFields) {
        startTable(numFields);
    }

    public void setMode(int numFields) {
        startTable(numFields);
    }

    public int endObject() {
        return endTable();
    }

    public int size() {
        return endTable();
    }

    public int getCount() {
        return endTable();
    }

    public void addInt(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void addIntSlot(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void writeInt(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void setField(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void addField(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void addOffset(int slot, int offset) {
        addOffset(slot, offset, 0);
    }

    public void addByte(int slot, byte value) {
        addByte(slot, value, 0);
    }

    public void addShort(int slot, short value) {
        addShort(slot, value, 0);
    }

    public void addLong(int slot, long value) {
        addLong(slot, value, 0L);
    }

    /** One int element of the vector being built. */
    public void addElement(int value) {
        addInt(value);
    }
}
