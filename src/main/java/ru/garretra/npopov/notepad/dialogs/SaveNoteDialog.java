/*
 * Asks for a name and passes the note and that text to the target fragment's save. It is built
 * like the rename dialog: the caller's title string and the note go in the arguments, the caller
 * becomes the target, and only the name field is shown. No validation is done, so an empty name
 * reaches save.
 */
package ru.garretra.npopov.notepad.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.io.Serializable;

import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;

public class SaveNoteDialog extends DialogFragment

{
    /**
     * Assigned in onCreateDialog from the target fragment; null until then.
     */
    SaveNoteListener listener;

    /**
     * Builds the dialog with the note and the title text packed into the arguments Bundle, so they
     * are read back from there rather than held in fields. The callback, a fragment, is its target.
     */
    public static SaveNoteDialog newInstance(SaveNoteListener dialogInterface, InfoEntity info, String resource) {
        SaveNoteDialog dialog = new SaveNoteDialog();
        Bundle args = new Bundle();
        // The value stored under this key is the title text itself, later passed straight to
        // setTitle.
        args.putString("RESOURCE_ID", resource);
        args.putSerializable("INFO", info);
        dialog.setTargetFragment((Fragment) dialogInterface, 0);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle args = this.getArguments();
        String resource = args.getString("RESOURCE_ID");
        final InfoEntity info = (InfoEntity)args.getSerializable("INFO");
        // The target is the live fragment, also when the screen has been re-created.
        listener = (SaveNoteDialog.SaveNoteListener) getTargetFragment();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(resource);
        View v = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
        builder.setView(v);
        final EditText noteNameField = v.findViewById(R.id.note_name);
        final EditText tagField = v.findViewById(R.id.edit_tag);

        // Hides the tag field and frees its space, leaving a single name field.
        tagField.setVisibility(View.GONE);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when OK is tapped, so whatever text is in the field at that moment is what
                // gets saved.
                String name = noteNameField.getText().toString();
                listener.save(info, name);
            }
        });

        // Cancel closes the dialog without calling save.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }

    /**
     * Implemented by the target fragment; save gets the original note and the raw typed name.
     */
    public  interface SaveNoteListener extends Serializable{

        public void save(InfoEntity info, String name);

    }
}
