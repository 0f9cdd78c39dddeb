/*
 * Splits CSS text held in a ByteReader into tokens for WebVTT style parsing. nextToken first calls
 * skipBlanks to step over whitespace and comments, then tries readName, and otherwise returns one
 * character. So every call that finds bytes left consumes at least one byte. The reader's position
 * is the only state the methods move, and readName clears and refills the builder it is given.
 */
package webvtt;

import java.util.regex.Pattern;

import mediautil.ByteReader;

/** Tokenizes a WebVTT style block. */
public final class CssParser {
    /**
     * Group 1 is the quoted voice name: [voice="Bob"] gives Bob; an empty name is allowed.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * "1.5em" gives groups "1.5" and "em", "12px" gives "12" and "px"; ".5%" also matches, but a
     * sign or a trailing dot does not.
     */
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteReader buffer = new ByteReader();
    public final StringBuilder builder = new StringBuilder();

    /** Skips whitespace and comments. */
    public static void skipBlanks(ByteReader input) {
        boolean skipping = true;
        while (input.bytesLeft() > 0 && skipping) {
            char c = (char) input.data[input.position];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                input.setPosition(input.position + 1);
            } else if (c == '/' && input.bytesLeft() >= 2 && input.data[input.position + 1] == '*') {
                int position = input.position + 2;
                while (position + 1 < input.limit && !(input.data[position] == '*' && input.data[position + 1] == '/')) {
                    position++;
                }
                input.setPosition(Math.min(position + 2, input.limit));
            } else {
                skipping = false;
            }
        }
    }

    /** The next token after blanks: a name, or one punctuation character; null at the end. */
    public static String nextToken(ByteReader input, StringBuilder builder) {
        skipBlanks(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String name = readName(input, builder);
        if (!name.isEmpty()) {
            return name;
        }
        // No name character is here, so a single punctuation character such as '{', ':' or ';' is
        // returned and passed.
        return "" + (char) input.data[input.position++];
    }

    /** The name (letters, digits, '#', '-', '.', '_') at the reader's position. */
    public static String readName(ByteReader input, StringBuilder builder) {
        // The builder is reset and reused. toString returns a copy, so the next call does not
        // change an earlier result.
        builder.setLength(0);
        while (input.position < input.limit) {
            char c = (char) input.data[input.position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                builder.append(c);
                input.position++;
            } else {
                break;
            }
        }
        // Empty when the first byte is not a name character; nextToken relies on that to fall back
        // to one character.
        return builder.toString();
    }
}
