/*
 * Asks for a new name for a note and passes the note and the typed text to the target fragment's
 * rename. The dialog's title is supplied by the caller as a ready string and travels in the
 * arguments with the note. Only the name field of the shared save layout is shown, and the name is
 * not checked before it is passed on.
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

public class RenameNoteDialog extends DialogFragment

{
    /**
     * Filled in onCreateDialog from the target fragment; null before that.
     */
    RenameNoteListener listener;

    /**
     * Packs the note and the title text into the arguments Bundle for use in onCreateDialog; the
     * callback, a fragment, is its target.
     */
    public static RenameNoteDialog newInstance(RenameNoteListener dialogInterface, InfoEntity info, String resource) {
        RenameNoteDialog dialog = new RenameNoteDialog();
        Bundle args = new Bundle();
        // The value stored under this key is the title string itself, which onCreateDialog passes
        // straight to setTitle.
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
        listener = (RenameNoteDialog.RenameNoteListener) getTargetFragment();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(resource);
        View v = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
        builder.setView(v);
        final EditText noteNameField = v.findViewById(R.id.note_name);
        final EditText tagField = v.findViewById(R.id.edit_tag);

        // Hides the tag field and frees its space, so only the name is asked for.
        tagField.setVisibility(View.GONE);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when OK is tapped; an empty or blank name reaches rename unchanged.
                String name = noteNameField.getText().toString();
                listener.rename(info, name);
            }
        });

        // Cancel closes the dialog without calling rename.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }

    /**
     * Implemented by the target fragment; it extends Serializable like the other callbacks in
     * these dialogs.
     */
    public  interface RenameNoteListener extends Serializable{

        public void rename(InfoEntity info, String name);

    }
}
