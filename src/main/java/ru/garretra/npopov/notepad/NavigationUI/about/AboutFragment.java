/*
 * About screen whose rate button opens this app's store page, trying the market scheme first and
 * an https address when no activity handles it. The screen also hides the folder action from the
 * options menu.
 */
package ru.garretra.npopov.notepad.NavigationUI.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ru.garretra.npopov.notepad.R;

public class AboutFragment extends Fragment {

    private Intent buildStoreIntent(String schema) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", schema, r().getPackageName())));
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk < android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        return intent;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.about_screen, container, false);


        Button button = rootView.findViewById(R.id.rateButton);
        button.setOnClickListener(view -> rateApp());

        return rootView;
    }

    /**
     * Handling onCreate method for a fragment
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Required so that the menu callback below runs and can hide the folder action.
        setHasOptionsMenu(true);
    }

    /**
     * Hides the folder action on this screen
     */
    @Override
    public void a(Menu menu) {
        super.a(menu);
        MenuItem menuItemFolder = menu.findItem(R.id.action_folder);
        menuItemFolder.setVisible(false);
    }

    /**
     * The https intent is tried only when the market-scheme intent raises
     * ActivityNotFoundException.
     */
    public void rateApp() {
        try {
            a(buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException exception) {
            a(buildStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

}
