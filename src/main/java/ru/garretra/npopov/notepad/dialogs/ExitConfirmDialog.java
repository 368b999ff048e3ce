/*
 * Asks the user to confirm leaving a screen with unsaved changes and calls confirm on the host
 * activity when they agree. The listener is taken from getActivity each time the dialog is built,
 * not from the argument given to newInstance.
 */
package ru.garretra.npopov.notepad.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.io.Serializable;

import ru.garretra.npopov.notepad.R;

public class ExitConfirmDialog extends DialogFragment {
    /**
     * Set in onCreateDialog; the cast throws ClassCastException if the activity does not implement
     * ExitConfirmListener.
     */
    ExitConfirmListener listener;
    /**
     * The callback is the host activity, which di must be, so that a re-created screen's dialog
     * reaches the live one.
     */
    public static ExitConfirmDialog newInstance(ExitConfirmListener di){
        ExitConfirmDialog fragment_dialog = new ExitConfirmDialog();
        Bundle args = new Bundle();
        fragment_dialog.setArguments(args);
        return fragment_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        listener = (ExitConfirmListener) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.changes_not_saved))
                .setTitle(getResources().getString(R.string.exit))
                .setPositiveButton(getResources().getString(R.string.ok), (di,i) -> listener.confirm())
                .setNegativeButton(getResources().getString(R.string.cancel), (di, i) -> di.cancel());
        return builder.create();
    }
    /**
     * Implemented by the host activity; confirm runs only after the user taps OK.
     */
    public interface ExitConfirmListener extends Serializable {
        public void confirm();
    }
}
