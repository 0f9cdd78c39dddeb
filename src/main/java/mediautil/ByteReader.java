/*
 * Reads text from data within [0, limit). reset swaps in a new array, setPosition seeks within it,
 * and readLine and readString advance position.
 */
package mediautil;

import java.nio.charset.Charset;

/** Reads data[position, limit): lines and strings. */
public final class ByteReader {
    /**
     * Empty with limit 0 until reset, so a new reader has nothing to read.
     */
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        // A position equal to limit is allowed and means nothing is left.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public String readString(int length, Charset charset) {
        String text = new String(data, position, length, charset);
        // Advances by the byte length, not by the number of decoded characters.
        position += length;
        return text;
    }

    /** The next line without its terminator (\n, \r or \r\n), or null at the end. */
    public String readLine(Charset charset) {
        if (bytesLeft() == 0) {
            return null;
        }
        int end = position;
        // Stops at the first \n or \r, so a lone \r also ends a line.
        while (end < limit && data[end] != '\n' && data[end] != '\r') {
            end++;
        }
        String line = new String(data, position, end - position, charset);
        position = end;
        // For example, "a\r\nb" gives "a" and leaves position at b. "a\n\rb" gives "a" and then an
        // empty line, because \n followed by \r counts as two line ends.
        if (position < limit && data[position] == '\r') {
            position++;
        }
        if (position < limit && data[position] == '\n') {
            position++;
        }
        return line;
    }
}
