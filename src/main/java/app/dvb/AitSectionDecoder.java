/*
 * Decodes a metadata section in one of two modes chosen by kind at construction. With kind 0 it
 * walks an application information table bit by bit. For each application that has both a URL base
 * (from a tag-2 descriptor whose first 16 bits are 3) and a URL extension (from a tag-21
 * descriptor), it emits an AitEntry with the two joined. Any other kind reads a single event
 * message through readMetadata. Both paths read the ByteBuffer's backing array, so array() must be
 * available on the buffer passed in.
 */
package app.dvb;

import com.google.android.gms.internal.measurement.MetadataListDecoder;

import androidx.media3.extractor.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.media3.common.Metadata;
import metadata.MetadataList;

import androidx.media3.common.util.ParsableBitArray;

import util.ByteArrayReader;

public final class AitSectionDecoder extends MetadataListDecoder {
    public final int kind;

    public AitSectionDecoder(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Reads two strings, then two longs, in that fixed order, and takes every remaining byte up to
     * the reader's limit as the message payload.
     */
    public static event.EventMessage readMetadata(ByteArrayReader byteArrayReader) {
        String scheme = byteArrayReader.readString();
        // getClass() throws NullPointerException at once if readString returned null; the same
        // holds for value below.
        scheme.getClass();
        String value = byteArrayReader.readString();
        value.getClass();
        long duration = byteArrayReader.readLong();
        long id = byteArrayReader.readLong();
        byte[] data = byteArrayReader.data;
        int position = byteArrayReader.position;
        // The payload is a copy of the bytes from position to limit, so position 30 with limit 42
        // gives 12 bytes.
        return new event.EventMessage(scheme, value, duration, id, Arrays.copyOfRange(data, position, byteArrayReader.limit));
    }

    @Override // com.google.android.gms.internal.measurement.MetadataListDecoder
    public final MetadataList decodeList(MetadataInputBuffer input, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                // 0x74 is the table id of an application information table
                if (byteBuffer.get() != 116) {
                    // A first byte other than 0x74 returns null before any further parsing.
                    return null;
                }
                byte[] array = byteBuffer.array();
                int limit = byteBuffer.limit();
                // The bit reader starts at index 0 of the array, so it rereads the byte that get()
                // consumed; the 12 skipped bits are that byte plus four more bits before the
                // 12-bit length.
                ParsableBitArray reader = new ParsableBitArray(array, limit);
                reader.skipBits(12);
                int sectionLength = reader.readBits(12);
                // The length counts from the byte after it, and the trailing four bytes are
                // excluded, so a length of 100 read at byte 3 gives an end of 99.
                int sectionEnd = (reader.getBytePosition() + sectionLength) - 4;
                reader.skipBits(44);
                // Skips a block whose byte length is the next 12 bits, without reading its
                // contents.
                reader.skipBytes(reader.readBits(12));
                // These 16 bits are not used; sectionEnd alone bounds the application loop.
                reader.skipBits(16);
                ArrayList entries = new ArrayList();
                // Each pass reads one application record: 48 skipped bits, an 8-bit control code,
                // 4 skipped bits, then a 12-bit descriptor loop length.
                while (reader.getBytePosition() < sectionEnd) {
                    reader.skipBits(48);
                    int controlCode = reader.readBits(8);
                    reader.skipBits(4);
                    int descriptorsLength = reader.readBits(12);
                    int descriptorsEnd = reader.getBytePosition() + descriptorsLength;
                    // The URL parts are reset for each application, so values never carry over
                    // from the previous record.
                    String urlBase = null;
                    String urlExtension = null;
                    while (reader.getBytePosition() < descriptorsEnd) {
                        int descriptorTag = reader.readBits(8);
                        int descriptorLength = reader.readBits(8);
                        int descriptorEnd = reader.getBytePosition() + descriptorLength;
                        // For tag 2 the code reads a 16-bit id and skips one byte. Only id 3 holds
                        // URL entries, each a length-prefixed ASCII base followed by a counted
                        // list of length-prefixed items that are skipped.
                        if (descriptorTag == 2) {
                            int protocolId = reader.readBits(16);
                            reader.skipBits(8);
                            if (protocolId == 3) {
                                // If several bases appear, each pass overwrites urlBase, so the
                                // last one wins.
                                while (reader.getBytePosition() < descriptorEnd) {
                                    int urlLength = reader.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] urlBytes = new byte[urlLength];
                                    reader.readBytes(urlBytes, 0, urlLength);
                                    urlBase = new String(urlBytes, charset);
                                    int extensionCount = reader.readBits(8);
                                    for (int i = 0; i < extensionCount; i++) {
                                        reader.skipBytes(reader.readBits(8));
                                    }
                                }
                            }
                        } else if (descriptorTag == 21) {
                            // The whole descriptor payload is taken as the ASCII extension, and a
                            // later tag-21 descriptor replaces it.
                            Charset charset2 = StandardCharsets.US_ASCII;
                            byte[] extensionBytes = new byte[descriptorLength];
                            reader.readBytes(extensionBytes, 0, descriptorLength);
                            urlExtension = new String(extensionBytes, charset2);
                        }
                        // Jumping to descriptorEnd keeps the reader aligned whatever a branch
                        // consumed, and passes over descriptors with other tags entirely.
                        reader.setPosition(descriptorEnd * 8);
                    }
                    reader.setPosition(descriptorsEnd * 8);
                    // An application missing either part is dropped; base "ab" with extension "cd"
                    // gives "abcd".
                    if (urlBase != null && urlExtension != null) {
                        String url = urlBase.concat(urlExtension);
                        entries.add(new AitEntry(controlCode, url));
                    }
                }
                // No matching application yields null instead of an empty list.
                return entries.isEmpty() ? null : new MetadataList(entries);
            default:
                // Any kind other than 0 always yields a list of exactly one entry.
                Metadata.Entry[] metadataEntries = {readMetadata(new ByteArrayReader(byteBuffer.array(), byteBuffer.limit()))};
                return new MetadataList(metadataEntries);
        }
    }
}
