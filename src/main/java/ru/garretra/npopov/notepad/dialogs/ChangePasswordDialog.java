/*
 * Shows a two-field dialog that asks for a note's current password and a new one, and passes the
 * new one on only when the current one matches. newInstance stores the note in the arguments and
 * makes the caller the target fragment, and onCreateDialog reads both back and wires the OK
 * button. On a match the target's onPasswordSubmitted receives the note and the new text. On a
 * mismatch a toast is shown and no callback is made.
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

public class ChangePasswordDialog extends DialogFragment

{
    /**
     * Set in onCreateDialog from the target fragment, so it is null until the dialog is first
     * built.
     */
    NotePasswordListener listener;

    /**
     * The note is kept in the arguments Bundle; the callback, a fragment, is the target.
     */
    public static ChangePasswordDialog newInstance(NotePasswordListener dialogInterface, InfoEntity info) {
        ChangePasswordDialog dialog = new ChangePasswordDialog();
        Bundle args = new Bundle();
        args.putSerializable("INFO", info);
        // The cast throws ClassCastException at once if the listener passed in is not a Fragment.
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

        builder.setTitle(getResources().getString(R.string.change_password));
        // Reuses the save layout: its name field becomes the old-password field and its tag field
        // the new-password field.
        View v = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_for_save, null);
        builder.setView(v);
        final EditText oldPasswordField = v.findViewById(R.id.note_name);
        oldPasswordField.setHint(R.string.old_password);
        oldPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());

        final EditText newPasswordField = v.findViewById(R.id.edit_tag);
        newPasswordField.setHint(R.string.new_password);
        newPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String enteredPassword = oldPasswordField.getText().toString();
                String newPassword = newPasswordField.getText().toString();
                // Only the old password is trimmed, so " abc " matches a stored "abc", while the
                // new password goes to the listener exactly as typed, spaces included.
                if (enteredPassword.trim().equals(info.getPassword()))
                    listener.onPasswordSubmitted(info, newPassword);
                else Toast.makeText(getActivity(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
            }
        });

        // Cancel does nothing beyond the dialog's own dismissal, so the listener never hears of
        // it.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }
}
