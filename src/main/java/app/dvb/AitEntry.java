package app.dvb;

import metadata.MetadataEntry;

/**
 * Immutable pair of application control code and URL, decoded from one AIT application entry.
 */
public final class AitEntry implements MetadataEntry {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return "Ait(controlCode=" + this.controlCode + ",url=" + this.url + ")";
    }
}
