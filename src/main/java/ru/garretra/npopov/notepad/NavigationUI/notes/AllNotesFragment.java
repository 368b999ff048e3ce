/*
 * Shows notes in a grid and sends every change the user makes to InfoViewModel. The creation
 * callback reads the tag_name argument. View creation then builds the grid with the column count
 * saved in shared_size and subscribes the adapter to all notes or, when a tag is set, to
 * searchNotes for that tag. Taps prepare NewWordActivity intents with request code 1 for a new
 * note or 2 for an edit, and the result handler inserts or updates accordingly. Long taps open
 * OptionsDialog, and password-protected notes ask for their password before being opened, copied,
 * renamed or retagged. All subscriptions share one CompositeDisposable, which is cleared in i().
 */
package ru.garretra.npopov.notepad.NavigationUI.notes;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.NavigationUI.NewNote.NewWordActivity;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.dialogs.ChangePasswordDialog;
import ru.garretra.npopov.notepad.dialogs.DeletePasswordDialog;
import ru.garretra.npopov.notepad.dialogs.EnterPasswordDialog;
import ru.garretra.npopov.notepad.dialogs.OptionsDialog;
import ru.garretra.npopov.notepad.dialogs.RenameNoteDialog;
import ru.garretra.npopov.notepad.dialogs.SaveNoteDialog;
import ru.garretra.npopov.notepad.listeners.NoteActionListener;
import ru.garretra.npopov.notepad.listeners.NoteNameListener;
import ru.garretra.npopov.notepad.listeners.NotePasswordListener;

public class AllNotesFragment extends Fragment implements SaveNoteDialog.SaveNoteListener,
        OptionsDialog.OptionListener, NoteActionListener, NoteNameListener, NotePasswordListener, RenameNoteDialog.RenameNoteListener {


    private InfoViewModel viewModel;
    private WordAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Tag that limits the list; an empty string means every note. It is also passed to
     * NewWordActivity as tag_name.
     */
    private String tagName;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Method that sets amount of columns
     */
    private void setColumns(int amount) {
        // A fresh GridLayoutManager is installed on every call, and the adapter gets the same
        // count so its text scale follows the number of columns.
        recyclerView.setLayoutManager(new GridLayoutManager(r(), amount));
        adapter.setTextScale(amount);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.all_notes_fragment, container, false);
        // The column count is kept in the private shared_size file under columns_count, defaulting
        // to 2; the folder menu action writes the same key.
        SharedPreferences sharedPref = r().getSharedPreferences("shared_size", Context.MODE_PRIVATE);

        int spanCount = sharedPref.getInt("columns_count", 2);

        recyclerView = rootView.findViewById(R.id.recyclerview);
        adapter = new WordAdapter(r(), this);
        recyclerView.setAdapter(adapter);

        /*
        Setting layout manager
         */
        setColumns(spanCount);
        // Scoped to this fragment, so it survives configuration changes; it must be assigned
        // before the subscriptions below.
        viewModel = ViewModelProviders.of(this).get(InfoViewModel.class);

        // tagName must already hold the argument, or this dereference fails. Each emitted list
        // replaces the adapter's data on the main thread.
        if (tagName.equals("")) {
            disposables.add(
                    viewModel.getNotes()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(adapter::setWords)

            );

        } else {
            disposables.add(
                    viewModel.searchNotes(tagName).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(adapter::setWords)
            );
        }
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        // Request code 1 matches the new-note branch of the result handler, and the current tag
        // travels with the intent.
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(r(), NewWordActivity.class);
            intent.putExtra("tag_name", this.tagName);

            a(intent, 1);
        });
        return rootView;
    }


    // Request 1 creates a new note, request 2 saves an edited one
    @Override
    public void a(int requestCode, int resultCode, Intent intent) {
        super.a(requestCode, resultCode, intent);

        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            // The reply must hold at least three strings, taken as name, content and tag in the
            // same constructor order the import code uses; a new note starts with an empty
            // password.
            String[] reply = intent.getStringArrayExtra("com.example.android.infolistsql.REPLY");
            InfoEntity infoEntity = new InfoEntity(reply[0], reply[1], reply[2], "");
            infoEntity.setCreatedInSavedInstance(false);
            viewModel.insertNote(infoEntity);
        }

        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            // The whole edited entity comes back serialized, and updateNote writes it as received.
            InfoEntity infoEntity = (InfoEntity) intent.getSerializableExtra("com.example.android.infolistsql.UPDATE_REPLY");
            viewModel.updateNote(infoEntity);
        }

    }

    /**
     * @param number chosen option; for a note without a password every option
     * after the first is shifted by one, so that "delete password" is skipped.
     * 0 - Set or change password
     * 1 - Delete password
     * 2 - Move to trash
     * 3 - Copy text to clipboard
     * 4 - Rename
     * 5 - Change tag
     */
    @Override
    public void selectOption(int number, InfoEntity entity) {

        // Example: for an unprotected note, index 1 becomes 2 (move to trash) and index 3 becomes
        // 4 (rename), while index 0 stays at 0.
        if ((entity.getPassword().equals("")) && (number > 0)) {
            number++;
        }

        switch (number) {
            case 0:
                // A note without a password gets the dialog for entering one; a protected note
                // gets the change-password dialog.
                if (entity.getPassword().equals(""))
                    EnterPasswordDialog.newInstance(this, entity).a(r()
                            .f(), "EditTextDialogFragment");
                else
                    ChangePasswordDialog.newInstance(this, entity).a(r()
                            .f(), "ChangePasswordDialogFragment");
                break;
            case 1:
                DeletePasswordDialog.newInstance(this, entity).a(r()
                        .f(), "DeletePasswordDialogFragment");
                break;
            case 2:
                // Moving to the bin goes through the view model; the note is not deleted here.
                viewModel.moveNoteToBin(entity);
                Toast.makeText(r(), s().getString(R.string.moved_to_bin), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // For a protected note the text is copied only when the typed text equals the
                // stored password exactly; otherwise wrong_password is shown and the clipboard
                // stays unchanged.
                if (!entity.getPassword().equals("")) {

                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(r());
                    alertDialog.a("Введите пароль");

                    // Reuses the save-note layout as a password prompt: the tag field is hidden
                    // and the name field is masked.
                    View view = r().getLayoutInflater().inflate(R.layout.dialog_for_save, null);

                    alertDialog.b(view);

                    EditText edtName = view.findViewById(R.id.note_name);
                    EditText enterTag = view.findViewById(R.id.edit_tag);
                    enterTag.setVisibility(View.GONE);
                    edtName.setHint(R.string.hintPassword);
                    edtName.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    alertDialog.a("OK", (dialog, which) -> {
                                if (entity.getPassword().equals(edtName.getText().toString())) {
                                    ClipboardManager clipboard = (ClipboardManager) r().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("label", entity.getContent());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(r(), s().getString(R.string.copied), Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(r(), s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                                }
                            }

                    );

                    alertDialog.b("Cancel", (dialog, which) -> {

                    });

                    alertDialog.b().show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) r().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", entity.getContent());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(r(), s().getString(R.string.copied), Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:

                // Same password prompt as for copying; the change_name dialog opens only after a
                // correct entry.
                if (!entity.getPassword().equals("")) {

                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(r());
                    alertDialog.a("Введите пароль");

                    View view = r().getLayoutInflater().inflate(R.layout.dialog_for_save, null);

                    alertDialog.b(view);

                    EditText edtName = view.findViewById(R.id.note_name);
                    EditText enterTag = view.findViewById(R.id.edit_tag);
                    enterTag.setVisibility(View.GONE);
                    edtName.setHint(R.string.hintPassword);
                    edtName.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    alertDialog.a("OK", (dialog, which) -> {
                                if (entity.getPassword().equals(edtName.getText().toString())) {
                                    SaveNoteDialog.newInstance(this, entity, s()
                                            .getString(R.string.change_name)).a(r().f(), "ChangeNameDialogFragment");
                                } else {
                                    Toast.makeText(r(), s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                                }
                            }
                    );

                    alertDialog.b("Cancel", (dialog, which) -> {

                    });

                    alertDialog.b().show();
                } else {
                    SaveNoteDialog.newInstance(this, entity, s()
                            .getString(R.string.change_name)).a(r().f(), "ChangeNameDialogFragment");
                }
                break;
            case 5:
                // Same password gate, this time before the dialog titled change_folder opens.
                if (!entity.getPassword().equals("")) {

                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(r());
                    alertDialog.a("Введите пароль");

                    View view = r().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
                    alertDialog.b(view);
                    EditText edtName = view.findViewById(R.id.note_name);

                    EditText enterTag = view.findViewById(R.id.edit_tag);
                    enterTag.setVisibility(View.GONE);

                    edtName.setHint(R.string.hintPassword);
                    edtName.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    alertDialog.a("OK", (dialog, which) -> {
                                if (entity.getPassword().equals(edtName.getText().toString())) {
                                    RenameNoteDialog.newInstance(this, entity, s().getString(R.string.change_folder))
                                            .a(r().f(), "ChangeTagDialogFragment");
                                } else {
                                    Toast.makeText(r(), s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                                }
                            }
                    );
                    alertDialog.b("Cancel", (dialog, which) -> {
                    });
                    alertDialog.b().show();
                } else {
                    RenameNoteDialog.newInstance(this, entity, s().getString(R.string.change_folder))
                            .a(r().f(), "ChangeTagDialogFragment");
                }
                break;

        }
    }

    /**
     * This is called when the fragment is first created.
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        setHasOptionsMenu(true);
        // Defaults to an empty string, which means no tag filter; this must run before view
        // creation, which dereferences tagName.
        tagName = getArguments().getString("tag_name", "");
    }

    /**
     * Method of handling fragment behavior when note was clicked
     */
    @Override
    public void onNoteClick(InfoEntity entity) {
        // The note is read again by id rather than taken from the adapter, so the password check
        // and the editor use the stored values. The intent carries the note as EditFlag with
        // request code 2, which the result handler turns into an update.
        disposables.add(
                viewModel.getNoteById(entity.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(note -> {
                            String pass = note.getPassword();
                            if (!pass.equals("")) {
                                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(r());
                                alertDialog.a("Введите пароль");

                                View view = r().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
                                alertDialog.b(view);
                                EditText edtName = view.findViewById(R.id.note_name);
                                EditText enterTag = view.findViewById(R.id.edit_tag);
                                enterTag.setVisibility(View.GONE);
                                edtName.setHint(R.string.hintPassword);
                                edtName.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                alertDialog.a("OK", (dialog, which) -> {
                                            if (pass.equals(edtName.getText().toString())) {
                                                Intent intent = new Intent(r(), NewWordActivity.class);
                                                intent.putExtra("EditFlag", note);
                                                intent.putExtra("tag_name", tagName);
                                                a(intent, 2);
                                            } else {
                                                Toast.makeText(r(), s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                );
                                alertDialog.b("Cancel", (dialog, which) -> {
                                });
                                alertDialog.b().show();
                            } else {
                                Intent intent = new Intent(r(), NewWordActivity.class);
                                intent.putExtra("EditFlag", note);
                                intent.putExtra("tag_name", tagName);
                                a(intent, 2);
                            }
                        })

        );
    }

    /**
     * Sets only the name and writes the whole entity back.
     */
    @Override
    public void save(InfoEntity entity, String name) {
        entity.setName(name);
        viewModel.updateNote(entity);
    }

    // The folder action lets the user pick the number of columns
    @Override
    public boolean a(MenuItem item) {
        // home and settings return false so they are left to other handlers; only action_folder is
        // handled here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            return false;
        }
        if (id == R.id.action_settings) {
            return false;
        }

        if (id == R.id.action_folder) {

            android.support.v7.app.AlertDialog.Builder alertDialogStores = new android.support.v7.app.AlertDialog.Builder(r());
            alertDialogStores.a("Choose an option");

            alertDialogStores.a(s().getStringArray(R.array.scaling_options), (dialogInterface, i) -> {
                // Option index i means i + 1 columns, e.g. the third entry gives 3. The choice is
                // applied at once and committed, so the next view creation starts with it.
                int spanCount = i + 1;
                setColumns(spanCount);
                SharedPreferences sharedPref = r().getSharedPreferences("shared_size", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("columns_count", spanCount);
                editor.commit();
            });

            alertDialogStores.b().show();
            return true;
        }
        return false;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void onNoteLongClick(InfoEntity entity) {
        // This fragment is passed as the dialog's listener.
        OptionsDialog.newInstance(this, entity).a(r().f(), "LongClickDialogFragment");
    }

    @Override
    public void rename(InfoEntity entity, String name) {
        // Sets the tag, not the name, and writes the note back.
        entity.setTag(name);
        viewModel.updateNote(entity);
    }

    @Override
    public void onPasswordSubmitted(InfoEntity entity, String name) {
        // An empty string makes the note unprotected again, because every check in this class
        // treats an empty password as none.
        entity.setPassword(name);
        viewModel.updateNote(entity);
    }

    // Releases the subscriptions held by this fragment
    @Override
    public void i() {
        super.i();
        // clear disposes the current subscriptions but keeps the container usable, so the next
        // view creation can add new ones.
        disposables.clear();
    }

}
