/*
 * Stores a fixed-size grid of bytes in row-major arrays indexed cells[y][x], where x is the column
 * and y the row. It renders the grid as text in which 0 and 1 print as digits and any other value
 * prints as blank.
 */
package unnamed;

import java.util.Arrays;

public final class ByteGrid {
    private final byte[][] cells;
    private final int width, height;
    
    public ByteGrid(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }
    
    public void fill(final byte value) {
        for (final byte[] row : cells) {
            Arrays.fill(row, value);
        }
    }
    
    @Override
    public String toString() {
        // Example: a row holding 0, 1, 5 renders as a space and 0, a space and 1, then two spaces,
        // followed by a newline.
        final StringBuilder b = new StringBuilder(width * 2 * height + 2);
        
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                switch (cells[y][x]) {
                    case 0:
                        b.append(" 0");
                        break;
                    case 1:
                        b.append(" 1");
                        break;
                    default:
                        b.append("  ");
                }
            }
            
            b.append('\n');
        }
        
        return b.toString();
    }
    
    public byte getCell(int x, int y) {
        return cells[y][x];
    }
    
    public byte[][] getCells() {
        // Returns the live array, so writes through it change this grid.
        return cells;
    }
    
    public int getHeight() {
        return height;
    }
    
    public int getWidth() {
        return width;
    }
    
    public void setCell(int x, int y, int value) {
        // The int is narrowed to a byte, so 300 is stored as 44 and 255 as -1.
        cells[y][x] = (byte)value;
    }

    public void setFlag(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }
}
