/*
 * Keeps bytes in one array. Reads move start forward and shrink size, and each write rebuilds the
 * array from the unread bytes plus the new ones.
 */
package bytes;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A growable byte queue: writes append, reads take from the front; size counts bytes held. */
public final class Buffer {
    private byte[] bytes = new byte[0];
    private int start;
    public long size;

    /**
     * Drops the bytes already read: after reading 2 of 5 bytes and writing 1, the new array holds
     * the 3 unread bytes plus the new one, start is 0 and size is 4.
     */
    private void append(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes, start, (int) size);
        out.write(data, 0, data.length);
        bytes = out.toByteArray();
        start = 0;
        size = bytes.length;
    }

    public Buffer writeByte(int b) {
        // Only the low 8 bits are kept, so writeByte(0x1FF) stores 0xFF.
        append(new byte[]{(byte) b});
        return this;
    }

    public Buffer writeString(String text) {
        append(text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Writes text[begin, end) as UTF-8. */
    public Buffer writeRange(int begin, int end, String text) {
        return writeString(text.substring(begin, end));
    }

    public byte readByte() {
        if (size == 0) {
            throw new java.util.NoSuchElementException();
        }
        byte b = bytes[start++];
        size--;
        return b;
    }

    public ByteString readByteString(long byteCount) {
        // A byteCount above size makes arraycopy throw before start or size change, because the
        // array ends exactly at start + size.
        byte[] out = new byte[(int) byteCount];
        System.arraycopy(bytes, start, out, 0, out.length);
        start += out.length;
        size -= out.length;
        return new ByteString(out);
    }
}
