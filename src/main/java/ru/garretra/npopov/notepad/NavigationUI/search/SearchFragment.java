/*
 * Lets the user type a search string, shows the matching names from the view model in a list, and
 * opens the chosen note for editing. Each keystroke replaces the running query in queries, and its
 * result is pushed into the adapter. A tap reaches onFolderSelected, which loads that note, asks
 * for its password when it has one, and sends it on with request code 2. The three-argument a
 * handles returned results, inserting a new note for code 1 and updating one for code 2, and i()
 * clears both disposable sets.
 */
package ru.garretra.npopov.notepad.NavigationUI.search;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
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
import ru.garretra.npopov.notepad.utils.KeyboardUtils;

public class SearchFragment extends Fragment implements FolderListAdapter.FolderClickListener {

    private FolderListAdapter adapter;
    private InfoViewModel viewModel;
    /**
     * Holds note lookups started by taps; they stay until i() clears them, so several can be
     * pending at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds at most the one live search, because onTextChanged clears it before adding the next.
     */
    private final CompositeDisposable queries = new CompositeDisposable();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search, container, false);

        EditText search = rootView.findViewById(R.id.searchEditText);

        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Every keystroke starts a new query and drops the one before, so only the latest
                // text's results are shown. The text is wrapped in % on both sides, so "ab" becomes
                // "%ab%" and matches names containing it anywhere; empty text becomes "%%" and
                // matches every name.
                queries.clear();
                queries.add(viewModel.findTagNames("%".concat(charSequence.toString()).concat("%"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(strings -> adapter.setFolderNames(strings)));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // No query runs until the first text change, so the list starts empty.
        search.addTextChangedListener(tw);

        // Set up the RecyclerView
        RecyclerView folderRecyclerView = rootView.findViewById(R.id.searchRv);

        final LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(r());
        folderRecyclerView.setLayoutManager(mLayoutManager);
        // The fragment itself is the click listener, so taps arrive in onFolderSelected.
        adapter = new FolderListAdapter(this);
        folderRecyclerView.setAdapter(adapter);

        // Get a new or existing ViewModel from the ViewModelProvider.
        viewModel = ViewModelProviders.of(this).get(InfoViewModel.class);

        return rootView;
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {
                // The reply array is read by position: index 0 becomes the name, 1 the content and
                // 2 the tag, matching the InfoEntity constructor. The new note gets an empty
                // password, so it later opens without the password dialog.
                String[] reply_i =
                        data.getStringArrayExtra("com.example.android.infolistsql.REPLY");
                InfoEntity infoEntity =
                        new InfoEntity(reply_i[0], reply_i[1],
                                reply_i[2], "");
                infoEntity.setCreatedInSavedInstance(false);
                viewModel.insertNote(infoEntity);
            }

            if (requestCode == 2) {
                // The edited note comes back whole as a Serializable extra, which works because
                // InfoEntity implements Serializable.
                InfoEntity infoEntity = (InfoEntity) data
                        .getSerializableExtra("com.example.android.infolistsql.UPDATE_REPLY");
                viewModel.updateNote(infoEntity);
            }
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Registers this fragment with the host as having options menu entries.
        setHasOptionsMenu(true);
    }

    @Override
    public void a(Menu menu) {
        super.a(menu);
        // The folder action is hidden on this screen.
        menu.findItem(R.id.action_folder).setVisible(false);
    }

    @Override
    public void onFolderSelected(String folderName) {

        // The subscription goes into disposables so a lookup still running can be dropped by i().
        disposables.add(viewModel.getNoteByName(folderName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(noteEntity -> {

                    String flagPass = noteEntity.getPassword();
                    // An empty password means the note opens directly in the else branch; any
                    // other value must be typed exactly.
                    if (!flagPass.equals("")) {

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(r());
                        builder.a("Введите пароль");
                        // Get the layout inflater
                        LayoutInflater inflater = getLayoutInflater();

                        // Reuses the save dialog's layout: its first field becomes a masked
                        // password input and the second field is hidden.
                        final View layoutX = inflater.inflate(R.layout.dialog_for_save, null);
                        builder.b(layoutX);
                        final EditText inputPassword = layoutX.findViewById(R.id.note_name);
                        final EditText inputTexts = layoutX.findViewById(R.id.edit_tag);
                        inputTexts.setVisibility(android.view.View.GONE);
                        inputPassword.setHint(R.string.hintPassword);
                        inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());


                        builder.a("OK", (dialog, id) -> {
                            String inputPasWo = inputPassword.getText().toString();

                            // Exact, case-sensitive comparison; on a mismatch only a toast is
                            // shown and the note is not opened.
                            if (flagPass.equals(inputPasWo)) {

                                Intent intent = new Intent(r(), NewWordActivity.class);
                                // The note is passed under "EditFlag" with its tag alongside, and
                                // request code 2 ties the reply to the update branch of the result
                                // handler.
                                intent.putExtra("EditFlag", noteEntity);
                                intent.putExtra("tag_name", noteEntity.getTag());
                                a(intent, 2);
                            } else {
                                Toast.makeText(r(), s().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                            }
                        });

                        // The Cancel handler does nothing.
                        builder.b("Cancel", (dialog, id) -> {
                        });

                        android.support.v7.app.AlertDialog dialog = builder.b();
                        dialog.show();

                    } else {

                        // Same launch as after a correct password, used when the note has no
                        // password.
                        Intent intent = new Intent(r(), NewWordActivity.class);
                        intent.putExtra("EditFlag", noteEntity);
                        intent.putExtra("tag_name", noteEntity.getTag());
                        a(intent, 2);
                    }
                })
        );
    }

    @Override
    public void onPause() {
        // Hide keyboard
        KeyboardUtils.hideKeyboard(r(), getView());
        super.onPause();
    }

    // Releases the subscriptions held by this fragment
    @Override
    public void i() {
        super.i();
        disposables.clear();
        queries.clear();
    }
}
