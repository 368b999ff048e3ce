/*
 * View model that forwards each call to one NotesRepository built from the application. Reads
 * return RxJava Single or Flowable values for callers to subscribe to and schedule, while writes
 * return nothing. The list of notes is fetched once in the constructor and kept, so every observer
 * of getNotes gets the same Flowable for the model's lifetime.
 */
package ru.garretra.npopov.notepad.NavigationUI;

import io.reactivex.Flowable;
import io.reactivex.Single;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import java.util.List;

import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.Room.NotesRepository;

public class InfoViewModel extends AndroidViewModel {

    /**
     * Created in the constructor and used by every method; the model never replaces it.
     */
    private transient NotesRepository repository;
    private Flowable<List<InfoEntity>> notes;

    public InfoViewModel(Application app) {

        super(app);
        repository = new NotesRepository(app);
        // Fetched once here; getNotes returns this same instance and never asks the repository
        // again.
        notes = repository.getNotes();
    }

    public Single<InfoEntity> getNoteById(int noteId) {
        return repository.getById(noteId);
    }

    public Single<InfoEntity> getNoteByName(String name) {
        return repository.getByName(name);
    }

    public Flowable<List<InfoEntity>> getNotes() {
        return notes;
    }

    public Flowable<List<InfoEntity>> searchNotes(String term) {
        return repository.getByTag(term);
    }

    public Single<List<InfoEntity>> getAllNotes() {
        return repository.getAllSortedById();
    }

    public Single<List<String>> getTagNames() {
        return repository.getAllTags();
    }

    public Single<List<String>> findTagNames(String term) {
        return repository.searchByName(term);
    }

    public void insertNote(InfoEntity note) {
        repository.insert(note);
    }

    public void updateNote(InfoEntity note) {
        repository.update(note);
    }

    public void deleteNote(InfoEntity note) {
        repository.delete(note);
    }

    public void moveNoteToBin(InfoEntity note) {
        repository.moveToRecycleBin(note);
    }

    /**
     * Looks up the note flagged as created during a state save; the editor subscribes to it and
     * takes its error as meaning no such note exists yet.
     */
    public Single<InfoEntity> getLastNote() {
        return repository.getCreatedInSavedInstance();
    }

}
