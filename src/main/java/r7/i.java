package r7;

/** The holder that R8 merged into ActivityFinishClickListener's default case: the activity it finishes. */
public class i {
    public android.app.Activity a;
}
