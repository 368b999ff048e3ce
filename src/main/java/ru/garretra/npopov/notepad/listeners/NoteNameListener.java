package ru.garretra.npopov.notepad.listeners;

import java.io.Serializable;

import ru.garretra.npopov.notepad.Room.InfoEntity;

/**
 * Told when a note in a list is long-pressed, which opens its options.
 */
public interface NoteNameListener extends Serializable {

    void onNoteLongClick(InfoEntity entity);
}
