package ru.garretra.npopov.notepad.listeners;

import java.io.Serializable;

import ru.garretra.npopov.notepad.Room.InfoEntity;

/**
 * Told when a note in a list is tapped.
 */
public interface NoteActionListener extends Serializable {

    void onNoteClick(InfoEntity entity);
}
