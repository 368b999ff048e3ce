/*
 * Main screen with a navigation drawer that swaps fragments inside fragment_container. Drawer
 * items map to indexes 0 to 4 in showFragment and set the toolbar title. Picking a folder opens
 * the notes list filtered by that tag on the back stack. Settings open with request code 5, and an
 * OK result recreates the activity. Write access to storage is requested at start with code 3, and
 * a refusal is reported with a toast.
 */
package ru.garretra.npopov.notepad.NavigationUI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import ru.garretra.npopov.notepad.Base.BaseActivity;
import ru.garretra.npopov.notepad.NavigationUI.Settings.SettingsActivity;
import ru.garretra.npopov.notepad.NavigationUI.folders.FolderAdapter;
import ru.garretra.npopov.notepad.NavigationUI.folders.FoldersFragment;
import ru.garretra.npopov.notepad.NavigationUI.search.SearchFragment;
import ru.garretra.npopov.notepad.R;


public class MainActivity extends BaseActivity implements FolderAdapter.FolderSelectListener {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    /**
     * Below Android M, permissions are granted at install, so this returns true, as it also does
     * for a null context or list; otherwise it returns false at the first permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!hasPermissions(this, PERMISSIONS)) {
                // Request code 3 is matched in onRequestPermissionsResult.
                android.support.v4.app.ActivityCompat.requestPermissions(this, PERMISSIONS, 3);
            }
        }
    }

    /**
     * Unlike drawer navigation, this goes on the back stack, so Back returns to the folder list;
     * the tag becomes the toolbar title and the fragment's "tag_name" argument.
     */
    @Override
    public void onFolderSelected(String tag) {
        toolbar.setTitle(tag);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Fragment fragment = new ru.garretra.npopov.notepad.NavigationUI.notes.AllNotesFragment();
        Bundle data = new Bundle();
        data.putString("tag_name", tag);
        fragment.setArguments(data);
        f().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Maps an index to a new fragment: 0 all notes, 1 search, 2 folders, 3 recycle bin, 4 about.
     * Any other index leaves fragment null, and nothing changes. The replace is not added to the
     * back stack, so drawer moves do not pile up.
     */
    public void showFragment(int menuItemId) {

        Fragment fragment = null;

        switch (menuItemId) {
            case 0:
                // An empty bundle gives the notes fragment arguments without a "tag_name", unlike
                // the folder path.
                Bundle data = new Bundle();
                fragment = new ru.garretra.npopov.notepad.NavigationUI.notes.AllNotesFragment();
                fragment.setArguments(data);
                break;

            case 1:
                fragment = new SearchFragment();
                break;

            case 2:
                fragment = new FoldersFragment();
                break;

            case 3:
                fragment = new ru.garretra.npopov.notepad.NavigationUI.bin.AllNotesFragment();
                break;

            case 4:
                fragment = new ru.garretra.npopov.notepad.NavigationUI.about.AboutFragment();
                break;

            default:
                break;
        }

        if (fragment != null) {

            f().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 5 comes from the settings screen; recreating rebuilds the activity and its views
        // after the settings were changed.
        if (resultCode == RESULT_OK && requestCode == 5) {
            recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        requestStoragePermission();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The up button shows a menu icon, and onOptionsItemSelected opens the drawer when it is
        // pressed.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment, and adding another here would replace it.
        if (savedInstanceState == null) {
            showFragment(0);
        }

        toolbar.setTitle(getResources().getString(R.string.my_notes));

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Each drawer id pairs an index for showFragment with a title string. An unknown
                // id still marks the item and closes the drawer.
                switch (menuItem.getItemId()) {

                    case R.id.notes:
                        showFragment(0);
                        toolbar.setTitle(getResources().getString(R.string.my_notes));
                        break;

                    case R.id.search:
                        showFragment(1);
                        toolbar.setTitle(getResources().getString(R.string.action_search));
                        break;

                    case R.id.folders:
                        showFragment(2);
                        toolbar.setTitle(getResources().getString(R.string.action_folder));
                        break;

                    case R.id.recycler_bin:
                        showFragment(3);
                        toolbar.setTitle(getResources().getString(R.string.recycler_bin));
                        break;

                    case R.id.about:
                        showFragment(4);
                        toolbar.setTitle(getResources().getString(R.string.about));
                        break;

                    default:
                        break;
                }

                menuItem.setChecked(true);
                drawerLayout.closeDrawers();
                // Returning true shows the item as the selected one.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch(id){
            case R.id.action_settings:

                Intent preferencesIntent = new Intent(this,SettingsActivity.class);
                // The result comes back to onActivityResult with code 5.
                startActivityForResult(preferencesIntent,5);
                return true;

            case R.id.action_folder:
                // Returning false leaves this item unconsumed, so other handlers such as fragments
                // can act on it.
                return false;

            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 3:

                // An empty grantResults, as when the request is interrupted, is treated the same
                // as a refusal.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    Toast.makeText(this, "The app was not allowed to write in your storage", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
