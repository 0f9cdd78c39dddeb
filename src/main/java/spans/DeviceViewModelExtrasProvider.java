package spans;

import android.text.Spannable;

/** Spannable text that emoji spans are added to. */
public final class DeviceViewModelExtrasProvider {
    public final Spannable text;

    public DeviceViewModelExtrasProvider(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
