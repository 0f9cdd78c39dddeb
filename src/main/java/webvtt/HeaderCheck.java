/*
 * Reads the first line of a ByteReader and requires it to begin with WEBVTT, after dropping one
 * leading byte order mark.
 */
package webvtt;

import java.nio.charset.StandardCharsets;

import media.MediaParseException;
import mediautil.ByteReader;

/** Checks the WEBVTT header line. */
public final class HeaderCheck {
    private HeaderCheck() {
    }

    public static void validate(ByteReader input) throws MediaParseException {
        int start = input.position;
        String line = input.readLine(StandardCharsets.UTF_8);
        if (line != null && line.startsWith("\uFEFF")) {
            line = line.substring(1);
        }
        if (line == null || !line.startsWith("WEBVTT")) {
            // Rewinds to where the line began, so a failed check leaves the reader where it was.
            input.setPosition(start);
            throw new MediaParseException("Expected WEBVTT. Got " + line);
        }
    }
}
