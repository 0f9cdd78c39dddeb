/*
 * Turns a matched cue timing line plus the lines after it in a ByteReader into a CueInfo. parseCue
 * converts both timestamps with parseTimestampUs and returns null instead of throwing when either
 * is not numeric. It then joins the trimmed text lines with '\n' until an empty line or the end of
 * input.
 */
package webvtt;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mediautil.ByteReader;

/** Parses a cue block: its timing line (HEADER_PATTERN) and text lines. */
public final class CueParser {
    /**
     * Group 1 is the start, group 2 the end, group 3 any settings: "00:01.000 --> 00:02.500
     * align:start".
     */
    public static final Pattern HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueParser() {
    }

    public static CueInfo parseCue(String id, Matcher timing, ByteReader input, List styles) {
        long start;
        long end;
        try {
            start = parseTimestampUs(timing.group(1));
            end = parseTimestampUs(timing.group(2));
        } catch (NumberFormatException e) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        String line = input.readLine(StandardCharsets.UTF_8);
        while (!TextUtils.isEmpty(line)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
            line = input.readLine(StandardCharsets.UTF_8);
        }
        return new CueInfo(id, start, end, text.toString());
    }

    /** "[hh:]mm:ss.ttt" in microseconds. */
    public static long parseTimestampUs(String timestamp) {
        long value = 0;
        String[] parts = timestamp.split("\\.", 2);
        for (String group : parts[0].split(":")) {
            value = value * 60 + Long.parseLong(group);
        }
        value *= 1000;
        if (parts.length == 2) {
            value += Long.parseLong(parts[1]);
        }
        // "01:02.500": 1*60+2 = 62 s, *1000 = 62000 ms, +500 = 62500 ms, *1000 = 62500000 µs. The
        // fraction is added as whole milliseconds, so "02.5" adds 5 ms.
        return value * 1000;
    }
}
