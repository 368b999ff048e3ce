/*
 * Wraps the notes DAO so callers get reactive reads and background writes. The constructor builds
 * one shared Flowable of all notes, newest date first, with recycle-bin notes removed from every
 * emission. Moving a note to the bin only rewrites its tag and calls update, so the note leaves
 * that stream once the write runs. The other reads hand back the DAO's Single or Flowable as is.
 */
package ru.garretra.npopov.notepad.Room;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;

import java.util.List;

import ru.garretra.npopov.notepad.R;

public class NotesRepository {

    private Application application;
    private InfoDao dao;
    private Flowable<List<InfoEntity>> notes;

    public NotesRepository(Application application) {
        this.application = application;
        // The notes stream is built once here and shared. Each list the DAO emits is split,
        // filtered and collected again with toList; the inner Flowable is finite and synchronous,
        // so one database emission gives one list in the same order. For example, tags Work, bin,
        // Home yield Work, Home.
        dao = InfoRoomDatabase.getInstance(application).infoDao();
        // Notes tagged as recycle bin are left out
        notes = dao.getAllInfoFlowable().flatMap(list ->
                Flowable.fromIterable(list).filter(info ->
                    !info.getTag().equals(this.application.getResources().getString(R.string.recycler_bin))
                ).toList().toFlowable());
    }

    public Flowable<List<InfoEntity>> getNotes() {
        return notes;
    }

    public Single<InfoEntity> getById(int id) {
        return dao.getById(id);
    }

    public Single<InfoEntity> getByName(String name) {
        return dao.getByName(name);
    }

    public void insert(InfoEntity info) {
        // The insert runs on an IO thread after this method has returned, and nothing is returned
        // to wait on or to learn the outcome from.
        Completable.fromAction(() -> dao.insert(info)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public Flowable<List<InfoEntity>> getByTag(String tag) {
        // A live list of notes whose Tag equals tag exactly, newest first.
        return dao.searchByName(tag);
    }

    public Single<List<String>> getAllTags() {
        // One entry per note, so a tag used by several notes appears several times.
        return dao.getAllNames();
    }

    public void delete(InfoEntity info) {
        Completable.fromAction(() -> dao.delete(info)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public Single<List<InfoEntity>> getAllSortedById() {
        return dao.getAllInfo();
    }

    public Single<List<String>> searchByName(String name) {
        return dao.searchNames(name);
    }

    public void update(InfoEntity info) {
        Completable.fromAction(() -> dao.update(info)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public Single<InfoEntity> getCreatedInSavedInstance() {
        return dao.getFirstInfo();
    }

    public void moveToRecycleBin(InfoEntity info) {
        // The caller's object is changed in place before the update is scheduled, so it already
        // carries the bin tag even if the write has not run yet.
        info.setTag(application.getResources().getString(R.string.recycler_bin));
        update(info);
    }
}
