package android.arch.lifecycle;

import android.app.Application;

/** Stand-in for the lifecycle library's application view model: ViewModelProvider makes it through this constructor. */
public abstract class AndroidViewModel {

    public AndroidViewModel(Application application) {
    }
}
