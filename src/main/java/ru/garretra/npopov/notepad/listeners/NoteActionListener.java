package ru.garretra.npopov.notepad.listeners;

import java.io.Serializable;

import ru.garretra.npopov.notepad.Room.InfoEntity;

/**
 * Told when a note in a list is tapped. Serializable, as the dialogs keep their listener in a Bundle.
 */
public interface NoteActionListener extends Serializable {

    void onNoteClick(InfoEntity entity);
}
