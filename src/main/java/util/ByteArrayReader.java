package util;

import java.nio.charset.StandardCharsets;

/** Reads big-endian values and null-terminated strings from data[position, limit). */
public final class ByteArrayReader {
    public final byte[] data;
    /**
     * Starts at 0; readString never moves it past limit.
     */
    public int position;
    public final int limit;

    public ByteArrayReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** The string up to the next 0 byte (which is skipped), or null when no bytes are left. */
    public String readString() {
        if (position >= limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String value = new String(data, position, end - position, StandardCharsets.UTF_8);
        // Steps past the 0 byte; a string that runs to limit has no terminator, so position stops
        // at limit.
        position = end < limit ? end + 1 : end;
        return value;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Big-endian: bytes 01 02 … 08 give 0x0102030405060708; & 0xFF keeps negative bytes
            // from sign-extending.
            value = (value << 8) | (data[position++] & 0xFFL);
        }
        return value;
    }
}
