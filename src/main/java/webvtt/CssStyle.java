package webvtt;

import java.util.Set;

/** A WebVTT ::cue style rule: its selector (id, tag, classes, voice) and declared properties. */
public final class CssStyle {
    public String id;
    public String tag;
    public Set classes;
    public String voice;
    public String fontFamily;
    public int color;
    /**
     * hasColor tells whether color was declared, since 0 is itself a valid color value.
     */
    public boolean hasColor;
    public int backgroundColor;
    /**
     * The same applies to backgroundColor.
     */
    public boolean hasBackgroundColor;
    public int lineThrough;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public float fontSize;
    public int rubyPosition;
    public boolean combineUpright;
}
