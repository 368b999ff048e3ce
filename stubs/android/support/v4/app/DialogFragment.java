package android.support.v4.app;

import android.os.Bundle;

/** Stand-in for the support library's dialog fragment: hands on to android.app.DialogFragment. */
public class DialogFragment extends android.app.DialogFragment {

    /** Sets the arguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** Shows the dialog. */
    public void a(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
