package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

/** Stand-in for the support library's activity base: hands on to android.app.Activity. */
public class AppCompatActivity extends Activity {

    /** The fragment manager. */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    /** The action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    /** Uses the toolbar as the action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
