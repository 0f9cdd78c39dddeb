/*
 * Turns a CSS color string into a packed ARGB int. Spaces are removed first, then the string is
 * read as hex or as rgb()/rgba(), and anything else is handed to Color.parseColor.
 */
package mediautil;

import android.graphics.Color;

/** Parses CSS colors: #rgb, #rrggbb, #rrggbbaa, rgb(), rgba() and color names. */
public final class CssColors {
    private CssColors() {
    }

    public static int parse(String value, boolean alphaLast) {
        String color = value.replace(" ", "");
        if (color.startsWith("#")) {
            String hex = color.substring(1);
            if (hex.length() == 3) {
                // The short form doubles each digit, so #f80 becomes ff8800.
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            }
            long parsed = Long.parseLong(hex, 16);
            if (hex.length() == 6) {
                // Six digits get full alpha: ff8800 gives 0xFFFF8800.
                return (int) (parsed | 0xFF000000L);
            }
            if (hex.length() == 8) {
                // With alphaLast, RRGGBBAA is rotated to AARRGGBB, so 11223344 becomes 0x44112233;
                // otherwise the digits are taken as AARRGGBB.
                return alphaLast ? (int) (((parsed & 0xFF) << 24) | (parsed >>> 8)) : (int) parsed;
            }
            // Other lengths, such as 4 or 5 digits, are rejected.
            throw new IllegalArgumentException("Invalid color: " + value);
        }
        if (color.startsWith("rgb")) {
            String[] parts = color.substring(color.indexOf('(') + 1, color.indexOf(')')).split(",");
            // The rgba() alpha is a 0..1 fraction that is scaled and truncated, so 0.5 gives 127.
            int alpha = parts.length == 4 ? (int) (Float.parseFloat(parts[3]) * 255) : 255;
            return Color.argb(alpha, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        // Color names and all other forms go to Color.parseColor, which throws
        // IllegalArgumentException for unknown colors.
        return Color.parseColor(color);
    }
}
