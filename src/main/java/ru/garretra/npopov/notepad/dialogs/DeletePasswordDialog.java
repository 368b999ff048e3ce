/*
 * Asks for a note's current password and, if it matches, reports an empty string as the note's new
 * password through onPasswordSubmitted. The setup mirrors the change-password dialog: newInstance
 * puts the note in the arguments and the caller as target fragment, and onCreateDialog restores
 * both. Only one field of the shared save layout is shown. A wrong entry shows a toast and makes
 * no callback.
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
import android.widget.Toast;

import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.listeners.NotePasswordListener;

public class DeletePasswordDialog extends DialogFragment

{
    /**
     * Filled from the target fragment in onCreateDialog; null before that.
     */
    NotePasswordListener listener;

    public static DeletePasswordDialog newInstance(NotePasswordListener dialogInterface, InfoEntity info) {
        DeletePasswordDialog dialog = new DeletePasswordDialog();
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

        // The title asks for the password, while the message explains what confirming it will do.
        builder.setTitle(getResources().getString(R.string.enter_password)).setMessage(getResources().getString(R.string.delete_password_m));

        View v = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
        builder.setView(v);
        final EditText passwordField = v.findViewById(R.id.note_name);
        final EditText tagField = v.findViewById(R.id.edit_tag);

        // GONE rather than INVISIBLE, so the hidden tag field takes no space in the dialog.
        tagField.setVisibility(View.GONE);
        passwordField.setHint(R.string.hintPassword);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String enteredPassword = passwordField.getText().toString();
                // The entry is trimmed before the comparison, so spaces typed around the right
                // password still match.
                if (enteredPassword.trim().equals(info.getPassword()))
                    listener.onPasswordSubmitted(info, "");
                else Toast.makeText(getActivity(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }
}
