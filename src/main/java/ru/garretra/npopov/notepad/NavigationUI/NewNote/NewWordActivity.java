/*
 * Editor for a single note. If the intent carries an InfoEntity under "EditFlag", the screen edits
 * that note, and the button sends the changed note back to the caller. Otherwise the screen starts
 * a new note, and the button opens SaveFileDialog, whose save callback returns the folder, text
 * and names to the caller as a string array. originalText is the baseline that Back, the buttons
 * and the state save compare against the current text. On a state save, unsaved text of a new note
 * is stored as a note flagged as created during a state save, and the editor then continues with
 * that note as an existing one.
 */
package ru.garretra.npopov.notepad.NavigationUI.NewNote;


import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.garretra.npopov.notepad.Base.BaseActivity;
import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.util.LinkMovementHelper;
import ru.garretra.npopov.notepad.dialogs.ExitConfirmDialog;
import ru.garretra.npopov.notepad.dialogs.SaveFileDialog;

public class NewWordActivity extends BaseActivity
        implements ExitConfirmDialog.ExitConfirmListener, SaveFileDialog.SaveFileListener {

    private transient EditText editText;
    /**
     * Text last treated as saved; set in onCreate to the note's content or "", and moved forward
     * on save, confirm and state save.
     */
    private String originalText;
    private FloatingActionButton fab;
    private InfoViewModel viewModel;
    private InfoEntity note;
    /**
     * Chooses between updating the note directly and looking up or inserting one in
     * onSaveInstanceState.
     */
    private boolean isExistingNote;
    /**
     * Taken from the "tag_name" extra, with an empty value replaced by tag_stub. It is passed to
     * the save dialog and tags a note created during a state save.
     */
    private String tagName;

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // save() sends originalText, so the text is captured here; edits made while the dialog
            // is open are not sent.
            originalText = editText.getText().toString();
            DialogFragment dialog = new SaveFileDialog();
            Bundle data = new Bundle();
            data.putString("tag_name", tagName);
            dialog.setArguments(data);
            dialog.a(f(), "SaveDialogFragment");
        }
    };

    /**
     * Returns the edited note to the caller only if the text changed; otherwise it behaves like
     * Back. A note that a state save created is updated here, as its caller only inserts.
     */
    private View.OnClickListener updateClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!originalText.equals(editText.getText().toString())) {
                note.setContent(editText.getText().toString());
                Intent replyIntent = new Intent();
                replyIntent.putExtra("com.example.android.infolistsql.UPDATE_REPLY",
                        note);
                if (getIntent().hasExtra("EditFlag")) {
                    setResult(Activity.RESULT_OK, replyIntent);
                } else {
                    viewModel.updateNote(note);
                }
                finish();
            } else {
                // The texts match here, so onBackPressed closes the editor without a dialog.
                onBackPressed();
            }
        }

    };

    @Override
    public void onCancel(DialogFragment dialog) {

    }

    @Override
    public void save(String chosenFolder, String generatedName, String enteredName) {
        Intent replyIntent = new Intent();
        // The receiver reads by position: folder, text, entered name, then generated name, which
        // is not the parameter order.
        String[] data = {chosenFolder, originalText, enteredName, generatedName};
        replyIntent.putExtra("com.example.android.infolistsql.REPLY",
                data);
        setResult(Activity.RESULT_OK, replyIntent);
        finish();
    }

    @Override
    public void confirm() {

        // Making the baseline equal the current text lets the check in onBackPressed pass, so the
        // editor closes and drops the unsaved edits.
        originalText = editText.getText().toString();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Unsaved changes open the exit dialog with this activity as its listener; confirm()
        // finishes the exit.
        if (!originalText.equals(editText.getText().toString())) {

            ExitConfirmDialog.newInstance((ExitConfirmDialog.ExitConfirmListener) this).a(f(), "ExitDialogFragment");

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_word);
        editText = (EditText) findViewById(R.id.edit_content);
        fab = (FloatingActionButton) findViewById(R.id.fab_new_word);

        Intent intent = getIntent();
        note = (InfoEntity) intent.getSerializableExtra("EditFlag");
        tagName = intent.getStringExtra("tag_name");
        // An empty tag is replaced with the tag_stub string.
        if (tagName.equals("")) {
            tagName = getResources().getString(R.string.tag_stub);
        }

        viewModel = ViewModelProviders.of(this).get(InfoViewModel.class);

        if (note != null) {
            isExistingNote = true;
            // Only the in-memory copy is changed; the cleared flag reaches storage when this note
            // is next updated.
            note.setCreatedInSavedInstance(false);
            editText.setText(note.getContent());
            originalText = note.getContent();

            // For an existing note, the keyboard stays hidden on open, so the content can be read
            // first.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            getSupportActionBar().setTitle(note.getName());
            fab.setOnClickListener(updateClickListener);

        } else {
            isExistingNote = false;
            originalText = "";
            if (savedInstanceState == null) {
                // A new note: a note that an earlier editor's state save created is no longer
                // taken over. A restored editor goes on with its own.
                viewModel.getLastNote().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<InfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess(InfoEntity lastNote) {
                        // Clearing and storing the flag means a later state save's lookup no
                        // longer finds this note; the error path is ignored when no flagged note
                        // exists.
                        lastNote.setCreatedInSavedInstance(false);
                        viewModel.updateNote(lastNote);
                    }
                });
            }
            fab.setOnClickListener(saveClickListener);
            getSupportActionBar().setTitle(getResources().getString(R.string.new_note));
        }

        editText.setLinksClickable(true);
        // Web addresses are linked and clickable through LinkMovementHelper while the text stays
        // editable.
        editText.setAutoLinkMask(Linkify.WEB_URLS);
        editText.setMovementMethod(LinkMovementHelper.getInstance());
        Linkify.addLinks(editText, Linkify.ALL);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Links are added again after each edit, so newly typed addresses become links
                // too.
                Linkify.addLinks(s, Linkify.ALL);

            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written when the text matches the baseline.
        if (!originalText.equals(editText.getText().toString())) {
            if (isExistingNote) {
                    note.setContent(editText.getText().toString());
                    viewModel.updateNote(note);
                    // Moving the baseline means Back after the state change does not ask about
                    // edits already stored.
                    originalText = editText.getText().toString();
                    Toast.makeText(this, getResources().getString(R.string.saving),
                            Toast.LENGTH_SHORT).show();
            } else {

            // No note created during an earlier save yet: the lookup errors and a new note is
            // inserted, then looked up again until it is stored, so this editor goes on with it
            viewModel.getLastNote().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<InfoEntity>() {
                @Override
                public void onSubscribe(Disposable s) {
                }

                @Override
                public void onError(Throwable e) {

                    // Only the first error inserts. If the retried lookup fails again before the
                    // insert is stored, note is already set, and the code only looks up again.
                    if (note == null) {
                        String noteText = editText.getText().toString();
                        String defaultName = getResources().getString(R.string.default_note_name);
                        String createdNoteTag = tagName;

                        InfoEntity word = new InfoEntity(defaultName, noteText, createdNoteTag, "");
                        // Flagged so the lookup below finds this note and the editor takes it over.
                        word.setCreatedInSavedInstance(true);
                        viewModel.insertNote(word);
                        note = word;
                        originalText = noteText;
                        // From here, the button updates the note instead of opening the save
                        // dialog.
                        fab.setOnClickListener(updateClickListener);
                        Toast.makeText(NewWordActivity.this, getResources().getString(R.string.creating),
                                Toast.LENGTH_SHORT).show();
                    }
                    // The same observer subscribes again, so this repeats until the lookup returns
                    // the flagged note.
                    viewModel.getLastNote().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
                }

                @Override
                public void onSuccess(InfoEntity lastNote) {

                    // The flag stays while this editor, rotated or not, goes on with the note.
                    originalText = editText.getText().toString();
                    // The current text is written into the stored note, which covers edits made
                    // after the insert.
                    lastNote.setContent(originalText);
                    viewModel.updateNote(lastNote);
                    fab.setOnClickListener(updateClickListener);
                    // Later state saves take the update branch directly, without another lookup.
                    isExistingNote = true;
                    note = lastNote;
                    Toast.makeText(NewWordActivity.this, getResources().getString(R.string.saving),
                            Toast.LENGTH_SHORT).show();
                }
            });
            }
        }
    }

}
