/*
 * Gives one shared Room database, stored under the name "user_information", together with its
 * InfoDao.
 */
package ru.garretra.npopov.notepad.Room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class InfoRoomDatabase extends RoomDatabase {

    public abstract InfoDao infoDao();

    private static volatile InfoRoomDatabase instance;


    /**
     * Double-checked locking: the volatile field makes a built instance visible to every thread,
     * and the second null check inside the lock stops two racing callers from building two
     * databases. The application context is used so the singleton holds no shorter-lived context.
     */
    static InfoRoomDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (InfoRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                           InfoRoomDatabase.class, "user_information").build();
                }
            }
        }
        return instance;
    }


}
