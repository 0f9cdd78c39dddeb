/*
 * Holds the property values that one transition captured for one view, keyed by name, plus the
 * transitions that targeted the view. Two instances are equal when they refer to the very same
 * view and hold equal maps. hashCode combines the same two parts, so an instance used as a map key
 * must keep its values unchanged while it is stored.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringBuilders;
import text.TextFormatter;

public final class TransitionValues {

    public final HashMap<String, Object> values = new HashMap<>();

    public final ArrayList<Transition> mTargetedTransitions = new ArrayList<Transition>();

    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) o;
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, a view hash of 2 and a map hash of 5 give 2 * 31 + 5 = 67. A null view
        // throws NullPointerException here, and toString fails the same way, while equals still
        // works.
        int result = view.hashCode() * 31;
        result += values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The header holds the hash in hex, followed by one line for the view and then one line
        // per stored key.
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue = StringBuilders.of(returnValue, "    view = ").append(view).append("\n").toString();
        returnValue = TextFormatter.concat(returnValue, "    values:");
        for (String s : values.keySet()) {
            returnValue = returnValue + "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
