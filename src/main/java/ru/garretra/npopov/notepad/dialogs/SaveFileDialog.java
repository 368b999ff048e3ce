/*
 * Asks for a title and a tag for a new note, fills in defaults and a short date, and hands all
 * three to the host activity's save. The host becomes the listener in onAttach, before
 * onCreateDialog runs. The two EditText fields are kept as members so the button callbacks can
 * read them. The initial tag comes from the "tag_name" argument, so the caller must set the
 * arguments before the dialog is shown.
 */
package ru.garretra.npopov.notepad.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.garretra.npopov.notepad.R;

public class SaveFileDialog extends DialogFragment{
    /**
     * Set in onAttach to the host activity, so it is in place before any button can be tapped.
     */
    SaveFileListener listener;
    /**
     * Kept as members so the save callback can read the text at the moment OK is tapped.
     */
    EditText noteNameField;
    EditText tagField;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface.
        try {
            // Instantiate the listener so we can send events to the host.
            listener = (SaveFileListener)context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception.
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Pre-fills the tag field; getArguments must have been set by the caller or this line
        // throws.
        String tag_name = getArguments().getString("tag_name");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View mView = inflater.inflate(R.layout.dialog_for_save, null);
        noteNameField = mView.findViewById(R.id.note_name);
        tagField = mView.findViewById(R.id.edit_tag);

        // Pre-filled with the default name, so tapping save without editing stores the note under
        // that name.
        noteNameField.setText(getResources().getText(R.string.default_note_name));
        tagField.setText(tag_name);

        builder.setView(mView);

        builder.setTitle(R.string.save_dialog_message)
                .setPositiveButton(R.string.save, (dialog, id) -> {
                    String title = noteNameField.getText().toString();
                    // Only an exactly empty title falls back to the default, so a title of spaces
                    // is kept, whereas the tag is trimmed before its check.
                    if (title.equals(""))
                        title = getResources().getString(R.string.default_note_name);

                    Date date = Calendar.getInstance().getTime();

                    // Uses the device locale's short date style, so the stored text changes with
                    // the locale.
                    String dateStr=  DateFormat.getDateInstance(DateFormat.SHORT).format(date);
                    String tag = tagField.getText().toString();
                    // A blank or spaces-only tag is replaced with the tag_stub string.
                    if (tag.trim().equals(""))
                        tag = getResources().getString(R.string.tag_stub);

                    listener.save(title, dateStr, tag);
                })

                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    // The listener is told first, then the dialog is cancelled.
                    listener.onCancel(this);
                    getDialog().cancel();
                });
        return builder.create();
    }
    /**
     * Implemented by the host activity; onAttach enforces this with a cast.
     */
    public interface SaveFileListener{
        public void save(String title, String date, String tag);
        public void onCancel(DialogFragment d);
    }
}
