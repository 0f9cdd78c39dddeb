/*
 * Holds one decoded application signal, its integer control code and a URL, as a media metadata
 * entry that AitSectionDecoder produces.
 */
package app.dvb;

import androidx.media3.common.Metadata;

public final class AitEntry implements Metadata.Entry {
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
