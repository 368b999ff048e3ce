package ru.garretra.npopov.notepad.Room;

import a.b.f_2;
import a.b.k;

import java.util.List;

public interface InfoDao {

    k<List<InfoEntity>> getAllInfo();

    f_2<List<InfoEntity>> getAllInfoFlowable();

    void insert(InfoEntity infos);

    void update(InfoEntity infos);

    void delete(InfoEntity infos);

    k<InfoEntity> getFirstInfo();

    /**
     * Emits the matching note for the given name.
     */
    k<InfoEntity> getByName(final String name);

    k<InfoEntity> getById(final int id);

    /**
     * The search methods take SQL LIKE patterns; the caller adds the % wildcards.
     */
    f_2<List<InfoEntity>> searchByName(final String searchString);

    k<List<String>> searchNames(final String name);

    k<List<String>> getAllNames();
}
