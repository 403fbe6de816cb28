/*
 * Writes one table of eight int slots through a MessageWriter and returns the result of endTable,
 * which callers keep as the table's handle. encode is the only public entry: it opens the table
 * with room for eight slots, fills every slot, then closes it. The private setters are only called
 * between that open and close. Each value goes to its own fixed slot index, so slotN of the
 * arguments always ends up in slot N.
 */
package unnamed;


public final class FlagsEncoder extends com.google.flatbuffers.Table {

    private static void setSlot0(MessageWriter writer, int value) {
        writer.addInt(0, value);
    }

    private static void setSlot1(MessageWriter writer, int value) {
        writer.addInt(1, value);
    }

    private static void setSlot2(MessageWriter writer, int value) {
        writer.addInt(2, value);
    }

    private static void setSlot3(MessageWriter writer, int value) {
        writer.addInt(3, value);
    }

    private static void setSlot4(MessageWriter writer, int value) {
        writer.addInt(4, value);
    }

    private static void setSlot5(MessageWriter writer, int value) {
        writer.addInt(5, value);
    }

    private static void setSlot6(MessageWriter writer, int value) {
        writer.addInt(6, value);
    }

    private static void setSlot7(MessageWriter writer, int value) {
        writer.addInt(7, value);
    }

    private static int finish(MessageWriter writer) {
        return writer.endTable();
    }

    public static int encode(MessageWriter writer,
                      int slot0,
                      int slot1,
                      int slot2,
                      int slot3,
                      int slot4,
                      int slot5,
                      int slot6,
                      int slot7
    ) {
        // Eight matches the number of slots written below; a ninth setter would need this count
        // raised.
        writer.startTable(8);
        // Slots are added from 7 down to 0. Because each call names its slot index, reordering
        // these calls would not move a value to a different slot.
        setSlot7(writer, slot7);
        setSlot6(writer, slot6);
        setSlot5(writer, slot5);
        setSlot4(writer, slot4);
        setSlot3(writer, slot3);
        setSlot2(writer, slot2);
        setSlot1(writer, slot1);
        setSlot0(writer, slot0);
        return finish(writer);
    }

}
