/*
 * Declares the note queries. The Single results emit one value or an error, while
 * getAllInfoFlowable and searchByName return a Flowable that can emit a new list each time it
 * produces one; insert, update and delete return nothing.
 */
package ru.garretra.npopov.notepad.Room;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface InfoDao {

    Single<List<InfoEntity>> getAllInfo();

    Flowable<List<InfoEntity>> getAllInfoFlowable();

    void insert(InfoEntity infos);

    void update(InfoEntity infos);

    void delete(InfoEntity infos);

    Single<InfoEntity> getFirstInfo();

    Single<InfoEntity> getByName(final String name);

    Single<InfoEntity> getById(final int id);

    Flowable<List<InfoEntity>> searchByName(final String searchString);

    Single<List<String>> searchNames(final String name);

    Single<List<String>> getAllNames();
}
