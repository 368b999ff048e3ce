package android.arch.lifecycle;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the lifecycle library's view model providers: hands out a ViewModelProvider, which
 * keeps one view model of each class per owner (fragment or activity), made through its
 * (Application) constructor.
 */
public class ViewModelProviders {

    /** The provider for a fragment. */
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment, fragment.getActivity().getApplication());
    }

    /** The provider for an activity. */
    public static ViewModelProvider of(Activity activity) {
        return new ViewModelProvider(activity, activity.getApplication());
    }
}
