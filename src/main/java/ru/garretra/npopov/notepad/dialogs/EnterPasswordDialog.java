/*
 * Collects a password for a note and hands it, unchecked, to the target fragment's
 * onPasswordSubmitted. Unlike the change and delete dialogs, it does no comparison and shows no
 * toast, so the listener decides what the text means. newInstance keeps the note in the arguments
 * and the caller as target, and onCreateDialog reads both back each time the dialog is created.
 */
package ru.garretra.npopov.notepad.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.listeners.NotePasswordListener;

public class EnterPasswordDialog extends DialogFragment

{
    /**
     * Assigned in onCreateDialog from the target fragment; null until then.
     */
    NotePasswordListener listener;

    /**
     * The note travels in the arguments Bundle; the listener, a fragment, is the target.
     */
    public static EnterPasswordDialog newInstance(NotePasswordListener dialogInterface, InfoEntity info) {
        EnterPasswordDialog dialog = new EnterPasswordDialog();
        Bundle args = new Bundle();
        args.putSerializable("INFO", info);
        dialog.setTargetFragment((Fragment) dialogInterface, 0);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle args = this.getArguments();
        final InfoEntity info = (InfoEntity) args.getSerializable("INFO");
        listener = (NotePasswordListener) getTargetFragment();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.enter_password));
        // Only the name field of the shared save layout is used, relabelled as a password field.
        View v = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
        builder.setView(v);
        final EditText passwordField = v.findViewById(R.id.note_name);
        final EditText tagField = v.findViewById(R.id.edit_tag);

        // The tag field is hidden and takes no space, leaving a single input.
        tagField.setVisibility(View.GONE);
        passwordField.setHint(R.string.hintPassword);
        // Masks the typed characters as they are entered.
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String enteredPassword = passwordField.getText().toString();
                // Passed as typed, with no trimming, and also when the field is empty.
                listener.onPasswordSubmitted(info, enteredPassword);
            }
        });

        // Cancel closes the dialog without any callback.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }
}
