/*
 * Hosts the settings screen and carries out the folder export and import that its SettingsFragment
 * requests with codes 4 and 5 through the storage access framework. onCreate obtains an
 * activity-scoped InfoViewModel and installs the fragment. onActivityResult later takes the picked
 * tree URI, keeps a persistable permission on it, and moves note text between InfoEntity rows and
 * .txt files named name[tag].txt. The fragment calls back through LanguageListener when the
 * language changes, and this activity then closes with RESULT_OK. Subscriptions from both the
 * export query and the per-file import lookups are collected in one CompositeDisposable.
 */
package ru.garretra.npopov.notepad.NavigationUI.Settings;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import ru.garretra.npopov.notepad.Base.BaseActivity;
import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;

public class SettingsActivity extends BaseActivity implements SettingsFragment.LanguageListener {

    /**
     * Assigned in onCreate; both result branches dereference it, so it must be set before any
     * picker result is handled.
     */
    private InfoViewModel viewModel;
    /**
     * Collects the export query subscription and one name-lookup subscription for each imported
     * file.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Copies the stream into memory in 1024-byte chunks and decodes all bytes as UTF-8 only at the
     * end, so a multi-byte character split across two reads still decodes correctly. Any exception
     * is printed and yields null, which the import loop treats as an unreadable file. The caller
     * closes the stream.
     */
    private String readStream(InputStream stream) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 only at end of stream; a short read just writes fewer bytes and the
            // loop continues.
            while ((len = stream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the up arrow and the settings title only when the theme supplies an action bar;
     * otherwise nothing happens. The up arrow arrives in onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.action_settings));
        }
    }

    /**
     * Called by SettingsFragment after the new language has been committed; reports RESULT_OK with
     * an empty intent to the starting activity and closes this screen.
     */
    @Override
    public void onLanguageChanged() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Request 4 is the export folder and request 5 the import folder. A cancelled pick (result not
     * RESULT_OK) or any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {

                // The note query runs on the io scheduler, but the lambda, including every file
                // write, runs on the main thread, once for each list the query emits.
                disposables.add(
                        viewModel.getAllNotes()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> {
                                    Uri treeUri = intent.getData();
                                    if (treeUri != null) {
                                        // Persistable read and write access keeps the tree usable
                                        // after the app restarts, without a new pick.
                                        this.getContentResolver().takePersistableUriPermission(
                                                treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        android.support.v4.provider.DocumentFile pickedDir = android.support.v4.provider.DocumentFile.fromTreeUri(this, treeUri);

                                        for (int i = 0; i < list.size(); i++) {
                                            try {
                                                // Only notes with an empty password whose tag
                                                // differs from the localized recycler_bin string are
                                                // written; protected and binned notes are skipped.
                                                if (list.get(i)
                                                        .getPassword()
                                                        .equals("") && !list.get(i)
                                                        .getTag()
                                                        .equals(getResources().getString(R.string.recycler_bin))) {
                                                    android.support.v4.provider.DocumentFile name = pickedDir.findFile(list.get(i).getName().concat("[")
                                                            .concat(list.get(i).getTag().concat("].txt")));
                                                    if (name == null) {
                                                        name = pickedDir.createFile("text/plain", list.get(i).getName().concat("[").concat(list.get(i).getTag().concat("].txt")));
                                                    }
                                                    // Mode "wt" truncates an existing file, so a shorter
                                                    // note leaves no old bytes at its end;
                                                    // try-with-resources closes the stream even when
                                                    // write throws.
                                                    try (OutputStream is = getContentResolver().openOutputStream(name.getUri(), "wt")) {
                                                        is.write(list.get(i).getContent().getBytes());
                                                        is.flush();
                                                    }
                                                }
                                            } catch (IOException ex) {
                                                // A failure on one note is printed and the loop goes
                                                // on with the next note.
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                })
                );
            }
            // Each entry in the picked folder is examined separately; an empty folder does nothing
            // and shows no message.
            if (requestCode == 5) {
                Uri uri = intent.getData();
                String info;
                String name;
                // Imported notes always get an empty password.
                String password = "";
                InfoEntity infoEntity;
                if (uri != null) {
                    this.getContentResolver().takePersistableUriPermission(
                            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    android.support.v4.provider.DocumentFile pickedDir = android.support.v4.provider.DocumentFile.fromTreeUri(this, uri);
                    android.support.v4.provider.DocumentFile[] files = pickedDir.listFiles();
                    if (files.length != 0) {

                        for (android.support.v4.provider.DocumentFile file : files) {
                            // matches treats its argument as a regular expression, but this one
                            // has no special characters, so only the exact type text/plain passes.
                            // An entry with no type or any other type falls to the error toast
                            // below.
                            if ((file.getType() != null) && (file.getType().matches("text/plain"))) {
                                try {
                                    InputStream inputStream = new BufferedInputStream(getContentResolver().openInputStream(file.getUri()));
                                    info = readStream(inputStream);
                                    // Closed right after reading, including when readStream
                                    // returned null.
                                    inputStream.close();
                                    // A file that could not be read is not imported.
                                    if (info == null) {
                                        continue;
                                    }
                                    name = file.getName();
                                    if (name.contains("[") && name.contains("]")) {
                                        String[] sNames = name.split(Pattern.quote("["));
                                        String[] nameTag = sNames[1].split(Pattern.quote("]"));
                                        infoEntity = new InfoEntity(sNames[0], info, nameTag[0], password);
                                    } else {
                                        // Otherwise only the last extension is cut off, because
                                        // the lookahead matches the final dot alone:
                                        // "notes.v2.txt" gives "notes.v2", and a name with no dot
                                        // stays whole. Such notes get the tag_stub tag.
                                        String[] sNames = name.split("\\.(?=[^\\.]+$)");
                                        infoEntity = new InfoEntity(sNames[0], info, this.getResources()
                                                .getString(R.string.tag_stub), password);
                                    }
                                    // An effectively final copy is needed because the anonymous
                                    // observer captures it, while infoEntity is reassigned on
                                    // every pass of the loop.
                                    InfoEntity newEntity = infoEntity;
                                    // A note is inserted only when no note with the same name exists yet
                                    disposables.add(
                                            viewModel.getNoteByName(infoEntity.getName())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeWith(new DisposableSingleObserver<InfoEntity>() {
                                                        @Override
                                                        public void onSuccess(InfoEntity s) {

                                                        }

                                                        // Any error from the lookup, not only a missing row,
                                                        // leads to an insert.
                                                        @Override
                                                        public void onError(Throwable t) {
                                                            viewModel.insertNote(newEntity);
                                                        }
                                                    })
                                    );

                                } catch (Exception e) {
                                    // A failure for one file, such as a stream that cannot be
                                    // opened or a name that does not split as expected, is printed
                                    // and the loop moves to the next entry.
                                    e.printStackTrace();
                                }
                            } else {
                                // One toast appears for each entry that is not plain text.
                                Toast.makeText(this, this.getResources().getString(R.string.error_file_type), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupActionBar();
        // Scoped to this activity, so the same instance survives configuration changes and serves
        // both result branches.
        viewModel = ViewModelProviders.of(this).get(InfoViewModel.class);
        // Display the fragment as the main content.
        f()
                .beginTransaction()
                .replace(R.id.settings_content, new SettingsFragment())
                .commit();
    }

    /**
     * The up arrow behaves like Back; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
