package ru.garretra.npopov.notepad.Room;

import a.b.b_2;
import a.b.d.g;
import a.b.f_2;
import a.b.k;

import android.app.Application;

import java.util.List;

import ru.garretra.npopov.notepad.R;

/**
 * Wraps the DAO for the app. Writes are sent to a background scheduler, and reads are returned as
 * reactive sources for the caller to subscribe to.
 */
public class NotesRepository {

    private Application application;
    private InfoDao dao;
    private f_2<List<InfoEntity>> notes;

    public NotesRepository(Application application) {
        this.application = application;
        dao = InfoRoomDatabase.getInstance(application).infoDao();
        // Notes tagged as recycle bin are left out
        notes = dao.getAllInfoFlowable().a((a.b.d.e<List<InfoEntity>, org.a.a_2<? extends List<InfoEntity>>>) list ->
                f_2.a(list).a((g<InfoEntity>) info ->
                    !info.getTag().equals(this.application.getResources().getString(R.string.recycler_bin))
                ).c().i_());
    }

    public f_2<List<InfoEntity>> getNotes() {
        return notes;
    }

    public k<InfoEntity> getById(int id) {
        return dao.getById(id);
    }

    public k<InfoEntity> getByName(String name) {
        return dao.getByName(name);
    }

    public void insert(InfoEntity info) {
        // The insert is subscribed at once: it runs on a background thread and completes on the
        // main thread. No result or error is reported back to the caller.
        b_2.a((a.b.d.a_2) () -> dao.insert(info)).b(a.b.h.a_2.a()).a(a.b.a.b.a_2.a()).a();
    }

    public f_2<List<InfoEntity>> getByTag(String tag) {
        return dao.searchByName(tag);
    }

    public k<List<String>> getAllTags() {
        return dao.getAllNames();
    }

    public void delete(InfoEntity info) {
        b_2.a((a.b.d.a_2) () -> dao.delete(info)).b(a.b.h.a_2.a()).a(a.b.a.b.a_2.a()).a();
    }

    public k<List<InfoEntity>> getAllSortedById() {
        return dao.getAllInfo();
    }

    public k<List<String>> searchByName(String name) {
        return dao.searchNames(name);
    }

    public void update(InfoEntity info) {
        b_2.a((a.b.d.a_2) () -> dao.update(info)).b(a.b.h.a_2.a()).a(a.b.a.b.a_2.a()).a();
    }

    public k<InfoEntity> getCreatedInSavedInstance() {
        return dao.getFirstInfo();
    }

    public void moveToRecycleBin(InfoEntity info) {
        // The tag is changed on the passed object before the write, so the caller's instance
        // reflects the new tag even if the write later fails.
        info.setTag(application.getResources().getString(R.string.recycler_bin));
        update(info);
    }
}
