/*
 * Shows a list of actions for one note, reports the tapped row's position together with the note
 * to the target fragment, then closes. The rows depend on the note's password: with one, the first
 * row reads "Change password" and all six rows stay; without one, the "Delete Password" row is
 * dropped. newInstance stores the note in the arguments and the listener as target fragment.
 */
package ru.garretra.npopov.notepad.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;

public class OptionsDialog extends DialogFragment{


    /**
     * selectOption receives the row's position in the list as shown, not a fixed code for each
     * action.
     */
    public interface OptionListener extends Serializable {

        public void selectOption(int which, InfoEntity info);

    }
    OptionListener listener;

    /**
     * Stores the note in the arguments Bundle, so it must be Serializable; the listener, a
     * fragment, is the target.
     */
    public static OptionsDialog newInstance(OptionListener listener, InfoEntity info){

        OptionsDialog fragment_dialog = new OptionsDialog();

        Bundle args = new Bundle();

        args.putSerializable("INFO", info);

        fragment_dialog.setTargetFragment((Fragment) listener, 0);

        fragment_dialog.setArguments(args);

        return fragment_dialog;

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle b = this.getArguments();

        final InfoEntity info = (InfoEntity) b.getSerializable("INFO");

        // The cast throws ClassCastException if the target fragment does not implement
        // OptionListener.
        listener = (OptionListener) getTargetFragment();

        View mView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_list, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Choose an option");

        ListView lv = (ListView)mView.findViewById(R.id.lv);

        String[] fileList0 = {"Set Password", "Delete Password", "Delete Note", "Copy Note", "Change Name", "Change Folder"};

        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
        // UnsupportedOperationException on remove.
        List<String> fileList = new ArrayList(Arrays.asList(fileList0));

        // With password "x", rows 0 to 5 are Change password, Delete Password, Delete Note, Copy
        // Note, Change Name, Change Folder. With "", they are Set Password, Delete Note, Copy
        // Note, Change Name, Change Folder, so position 1 means Delete Note.
        if (!info.getPassword().equals(""))
            fileList.set( 0, "Change password");
        else fileList.remove(1);

        ArrayAdapter<String> directory = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_list_item_1, fileList );

        lv.setAdapter(directory);

        // The list sits in a custom view rather than being set with setItems, so the dialog is
        // dismissed by hand after each tap.
        lv.setOnItemClickListener( (adapter,view,position,id)->{
            listener.selectOption(position, info);
            dismiss();
        } );


        builder.setView(mView);

        // Create the AlertDialog object and return it

        return builder.create();

    }
}
