package prefs

import androidx.preference.Preference

/** Gives the summary text shown under a preference. */
interface SummarySource {
    /**
     * A null return leaves the preference without summary text.
     */
    fun provideSummary(preference: Preference): CharSequence?
}
