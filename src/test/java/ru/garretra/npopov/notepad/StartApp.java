package ru.garretra.npopov.notepad;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.garretra.npopov.notepad.NavigationUI.MainActivity;

/**
 * The start: Robolectric makes the app's own Application and MainActivity from the manifest, and
 * this prints what the main screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Drawer: " + Screens.texts(activity.findViewById(R.id.nav_view), View.NO_ID));
        System.out.println("Notes: " + Screens.texts(activity.findViewById(R.id.recyclerview), R.id.primary_text));
    }
}
