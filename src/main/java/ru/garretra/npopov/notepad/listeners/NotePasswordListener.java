package ru.garretra.npopov.notepad.listeners;

import java.io.Serializable;

import ru.garretra.npopov.notepad.Room.InfoEntity;

/**
 * Receives the password that a password dialog accepted for a note; an empty string removes it.
 */
public interface NotePasswordListener extends Serializable {

    void onPasswordSubmitted(InfoEntity entity, String password);
}
