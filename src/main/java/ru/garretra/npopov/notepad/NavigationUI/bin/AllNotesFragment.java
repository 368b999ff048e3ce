/*
 * Shows the notes returned by the view model's search for the recycle-bin string in a grid, and
 * sends every note action back to InfoViewModel. WordAdapter reports taps and long presses to this
 * class. A tap reloads the note by id, checks its password when one is set, and starts
 * NewWordActivity with request code 2, whose reply the result handler turns into an update. A long
 * press opens OptionsDialog, and the chosen index arrives in selectOption; the listener methods
 * save, rename and onPasswordSubmitted each set one field and update the note. The column count is
 * kept in the "shared_size" preferences, and all subscriptions share one CompositeDisposable that
 * i() clears.
 */
package ru.garretra.npopov.notepad.NavigationUI.bin;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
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
import ru.garretra.npopov.notepad.NavigationUI.notes.WordAdapter;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.listeners.NoteActionListener;
import ru.garretra.npopov.notepad.listeners.NoteNameListener;
import ru.garretra.npopov.notepad.listeners.NotePasswordListener;
import ru.garretra.npopov.notepad.dialogs.ChangePasswordDialog;
import ru.garretra.npopov.notepad.dialogs.DeletePasswordDialog;
import ru.garretra.npopov.notepad.dialogs.EnterPasswordDialog;
import ru.garretra.npopov.notepad.dialogs.OptionsDialog;
import ru.garretra.npopov.notepad.dialogs.RenameNoteDialog;
import ru.garretra.npopov.notepad.dialogs.SaveNoteDialog;

/**
 * Implements the callback interfaces of the dialogs and of WordAdapter, so this one instance is
 * passed as the listener to each of them.
 */
public class AllNotesFragment
        extends Fragment
        implements SaveNoteDialog.SaveNoteListener,
        RenameNoteDialog.RenameNoteListener,
        OptionsDialog.OptionListener,
        NoteActionListener,
        NoteNameListener,
        NotePasswordListener {

    /**
     * Holds the database subscriptions from the view setup and from each note click; once i()
     * clears it, their observers stop receiving results.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned during the view setup; every method that writes notes goes through it, so those
     * methods rely on that setup having run first.
     */
    private InfoViewModel viewModel;
    private WordAdapter adapter;
    /**
     * Both the adapter and this view must exist before setColumnCount runs, which is why it is
     * called only after they are assigned.
     */
    private RecyclerView recyclerView;


    /**
     * Builds the list screen in order: inflate the layout, attach a WordAdapter that reports
     * clicks to this fragment, apply the saved column count, subscribe to the recycle-bin search,
     * and hide the floating button.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.all_notes_fragment, container, false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview);
        adapter = new WordAdapter(r(), this);
        recyclerView.setAdapter(adapter);
        // Reads the value that the column menu writes; with nothing stored the grid starts with 2
        // columns and 14sp text.
        int count = r().getSharedPreferences("shared_size", Context.MODE_PRIVATE).getInt("columns_count", 2);
        setColumnCount(count);

        // ViewModelProviders scopes the model to this fragment, so later calls return the same
        // instance instead of creating a new one.
        viewModel = ViewModelProviders.of(this).get(InfoViewModel.class);
        // The query runs on the io scheduler, and each list it emits is delivered on the main
        // thread, where setWords replaces the adapter's data and redraws every card.
        disposables.add(viewModel.searchNotes(s().getString(R.string.recycler_bin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setWords));

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        // The floating button from the layout is hidden, so no new note can be started from this
        // screen.
        fab.hide();
        return rootView;
    }

    /**
     * Sets the grid span and the matching text size together: count 1 gives one column with 20sp
     * text, count 2 gives two columns with 14sp, and any other count keeps the adapter's current
     * size.
     */
    private void setColumnCount(int count) {
        recyclerView.setLayoutManager(new GridLayoutManager(r(), count));
        adapter.setTextScale(count);
    }


    /**
     * Handles editor replies. Request code 1 inserts a note built from a string array, and code 2
     * saves an edited note sent back whole. Any result other than RESULT_OK shows the not-saved
     * toast, whatever the request code.
     */
    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // These codes are fixed locally; 2 has to match the code onNoteClick uses when it
            // starts the editor.
            int newWordActivityRequestCode = 1;
            if (requestCode == newWordActivityRequestCode) {
                // The array needs at least three entries, which fill the first three constructor
                // arguments in order.
                String[] strings = data.getStringArrayExtra("com.example.android.infolistsql.REPLY");
                InfoEntity word = new InfoEntity(strings[0], strings[1], strings[2], "");
                word.setCreatedInSavedInstance(false);
                viewModel.insertNote(word);
            }
            int updateActivityRequestCode = 2;
            if (requestCode == updateActivityRequestCode){
                // The reply carries the whole edited InfoEntity, and it is passed to updateNote as
                // is.
                InfoEntity note = (InfoEntity) data.getSerializableExtra("com.example.android.infolistsql.UPDATE_REPLY");
                viewModel.updateNote(note);
            }
        } else {
            Toast.makeText(r(),
                    R.string.empty_not_saved,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps an OptionsDialog index to an action. For a protected note the indices mean: 0 change
     * password, 1 remove password, 2 delete, 3 copy content, 4 rename through SaveNoteDialog (save
     * sets the name), 5 retag through RenameNoteDialog (rename sets the tag). For an unprotected
     * note, index 0 sets a password and the later indices shift. Every action on a protected note
     * first asks for the password and runs only when the typed text matches it exactly.
     */
    @Override
    public void selectOption(int option, final InfoEntity note) {
        // Notes without a password have no "delete password" entry, so the later options shift by one
        if (note.getPassword().equals("") && option > 0) {
            // For example, on a note without a password, index 1 becomes 2 (delete) and index 4
            // becomes 5 (change folder).
            option++;
        }

        switch (option) {
            case 0: {
                // With no password the entry dialog sets a first one; otherwise the change dialog
                // replaces the existing one.
                if (note.getPassword().equals("")) {
                    EnterPasswordDialog.newInstance(this, note).a(r().f(), "EditTextDialogFragment");
                }
                else {
                    ChangePasswordDialog.newInstance(this, note).a(r().f(), "ChangePasswordDialogFragment");
                }
                break;
            }
            // Reached only for protected notes, because unprotected notes are shifted past index
            // 1.
            case 1: {
                DeletePasswordDialog.newInstance(this, note).a(r().f(), "DeletePasswordDialogFragment");
                break;
            }

            // A protected note is deleted only after a matching password; a mismatch shows the
            // wrong-password toast and leaves the note unchanged.
            case 2: {
                if (!note.getPassword().equals("")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                    builder.a("Введите пароль");
                    LayoutInflater inflater = r().getLayoutInflater();
                    // The save-dialog layout is reused here: its name field becomes a masked
                    // password field and its tag field is hidden. Cases 3 to 5 and onNoteClick
                    // build the same prompt.
                    View dialogLayout = inflater.inflate(R.layout.dialog_for_save, null);
                    builder.b(dialogLayout);
                    final EditText passwordField = (EditText) dialogLayout.findViewById(R.id.note_name);
                    final EditText tagField = (EditText) dialogLayout.findViewById(R.id.edit_tag);
                    tagField.setVisibility(View.GONE);
                    passwordField.setHint(R.string.hintPassword);
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    builder.a("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The check uses the note captured when the options list opened, not a
                            // freshly loaded copy.
                            if (note.getPassword().equals(passwordField.getText().toString())) {
                                viewModel.deleteNote(note);
                                Toast.makeText(r(),
                                        s().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(r(),
                                        s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                    // Cancel has no action and only closes the prompt.
                    builder.b("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.b().show();
                }
                else {
                    viewModel.deleteNote(note);
                    Toast.makeText(r(),
                            s().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Copies the note's full content to the clipboard as plain text with the clip label
            // "label".
            case 3: {
                if (!note.getPassword().equals("")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                    builder.a("Введите пароль");
                    LayoutInflater inflater = r().getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_for_save, null);
                    builder.b(dialogLayout);
                    final EditText passwordField = (EditText) dialogLayout.findViewById(R.id.note_name);
                    final EditText tagField = (EditText) dialogLayout.findViewById(R.id.edit_tag);
                    tagField.setVisibility(View.GONE);
                    passwordField.setHint(R.string.hintPassword);
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    builder.a("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (note.getPassword().equals(passwordField.getText().toString())) {
                                ClipboardManager clipboard = (ClipboardManager) r().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("label", note.getContent());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(r(),
                                        s().getString(R.string.copied), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(r(),
                                        s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    builder.b("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.b().show();

                }
                else {
                    ClipboardManager clipboard = (ClipboardManager) r().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", note.getContent());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(r(),
                            s().getString(R.string.copied), Toast.LENGTH_SHORT).show();
                }
               break;
            }
            // Opens SaveNoteDialog titled with change_name; its result comes back through save,
            // which sets the note's name.
            case 4: {
                if (!note.getPassword().equals("")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                    builder.a("Введите пароль");
                    LayoutInflater inflater = r().getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_for_save, null);
                    builder.b(dialogLayout);
                    final EditText passwordField = (EditText) dialogLayout.findViewById(R.id.note_name);
                    final EditText tagField = (EditText) dialogLayout.findViewById(R.id.edit_tag);
                    tagField.setVisibility(View.GONE);
                    passwordField.setHint(R.string.hintPassword);
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    builder.a("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (note.getPassword().equals(passwordField.getText().toString())) {
                                // AllNotesFragment.this is required because a plain this inside
                                // the anonymous class refers to the click listener.
                                SaveNoteDialog.newInstance(AllNotesFragment.this, note, s().getString(R.string.change_name)).a(r().f(), "ChangeNameDialogFragment");
                            }
                            else {
                                Toast.makeText(r(),
                                        s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    builder.b("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.b().show();

                }
                else {
                    SaveNoteDialog.newInstance(AllNotesFragment.this, note, s().getString(R.string.change_name)).a(r().f(), "ChangeNameDialogFragment");
                }
                break;

            }
            // Opens RenameNoteDialog titled with change_folder; its result returns through rename,
            // which sets the tag.
            case 5: {
                if (!note.getPassword().equals("")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                    builder.a("Введите пароль");
                    LayoutInflater inflater = r().getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_for_save, null);
                    builder.b(dialogLayout);
                    final EditText passwordField = (EditText) dialogLayout.findViewById(R.id.note_name);
                    final EditText tagField = (EditText) dialogLayout.findViewById(R.id.edit_tag);
                    tagField.setVisibility(View.GONE);
                    passwordField.setHint(R.string.hintPassword);
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    builder.a("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (note.getPassword().equals(passwordField.getText().toString())) {
                                RenameNoteDialog.newInstance(AllNotesFragment.this, note, s().getString(R.string.change_folder)).a(r().f(), "ChangeTagDialogFragment");
                            }
                            else {
                                Toast.makeText(r(),
                                        s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    builder.b("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.b().show();

                }
                else {
                    RenameNoteDialog.newInstance(AllNotesFragment.this, note, s().getString(R.string.change_folder)).a(r().f(), "ChangeTagDialogFragment");
                }
                break;

            }
        }
    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Makes this fragment take part in the options menu, so the item handler below receives
        // selections.
        setHasOptionsMenu(true);
    }

    public void a(Menu menu) {
        super.a(menu);

    }

    /**
     * Returns true only for action_folder, which it handles itself; home, settings and any other
     * id return false so that other handlers can process them.
     */
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return false;
            case R.id.action_settings:
                return false;
            case R.id.action_folder:
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                builder.a("Choose an option");
                String[] options = s().getStringArray(R.array.scaling_options);
                // Item index which maps to which + 1 columns, so the first option gives 1 column
                // and the second gives 2. The count is applied at once and then saved with commit,
                // which writes synchronously, so the next view setup reads the same value.
                builder.a(options, (dialog, which) -> {
                    setColumnCount(which + 1);
                    SharedPreferences.Editor editor = r().getSharedPreferences("shared_size", Context.MODE_PRIVATE).edit();
                    editor.putInt("columns_count", which + 1);
                    editor.commit();
                });
                builder.b().show();
                return true;
            default:
                return false;
        }
    }

    /**
     * Loads the note by id instead of using the tapped copy, so both the password check and the
     * editor see the stored version. A protected note opens only after the typed text equals the
     * loaded password.
     */
    @Override
    public void onNoteClick(final InfoEntity word) {
        disposables.add(viewModel.getNoteById(word.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailWord -> {
                    final String password = detailWord.getPassword();
                    if (!password.equals("")) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                        builder.a("Введите пароль");
                        LayoutInflater inflater = r().getLayoutInflater();
                        View dialogLayout = inflater.inflate(R.layout.dialog_for_save, null);
                        builder.b(dialogLayout);
                        final EditText passwordField = (EditText) dialogLayout.findViewById(R.id.note_name);
                        final EditText tagField = (EditText) dialogLayout.findViewById(R.id.edit_tag);
                        tagField.setVisibility(View.GONE);
                        passwordField.setHint(R.string.hintPassword);
                        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        builder.a("OK", (dialog, which) -> {
                            if (password.equals(passwordField.getText().toString())) {
                                Intent intent = new Intent(r(), NewWordActivity.class);
                                // The editor receives the whole note under "EditFlag" and its tag
                                // under "tag_name"; request code 2 sends the reply to the update
                                // branch of the result handler.
                                intent.putExtra("EditFlag", detailWord);
                                intent.putExtra("tag_name", detailWord.getTag());
                                a(intent, 2);
                            }
                            else {
                                Toast.makeText(r(),
                                        s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                            }
                        });
                        builder.b("Cancel", (dialog, which) -> {});

                        builder.b().show();
                    }
                    else {
                        Intent intent = new Intent(r(), NewWordActivity.class);
                        intent.putExtra("EditFlag", detailWord);
                        intent.putExtra("tag_name", detailWord.getTag());
                        a(intent, 2);
                    }
                }));
    }

    @Override
    public void save(InfoEntity note, String string) {
        note.setName(string);
        viewModel.updateNote(note);
    }

    @Override
    public void onNoteLongClick(InfoEntity word) {
        OptionsDialog.newInstance(this, word).a(r().f(), "LongClickDialogFragment");
    }

    @Override
    public void rename(InfoEntity note, String string) {
        note.setTag(string);
        viewModel.updateNote(note);

    }

    @Override
    public void onPasswordSubmitted(InfoEntity note, String string) {
        note.setPassword(string);
        viewModel.updateNote(note);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void i() {
        super.i();
        disposables.clear();
    }

}
