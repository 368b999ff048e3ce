package android.support.v4.app;

/** Stand-in for the support library's dialog fragment: hands on to android.app.DialogFragment. */
public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog. */
    public void a(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
