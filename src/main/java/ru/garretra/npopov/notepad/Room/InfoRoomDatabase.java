package ru.garretra.npopov.notepad.Room;

import android.arch.b.b.f;
import android.arch.b.b.g;
import android.content.Context;

public abstract class InfoRoomDatabase extends g {

    public abstract InfoDao infoDao();

    private static volatile InfoRoomDatabase instance;


    /**
     * Double-checked lazy singleton; the application context is used so the database does not hold
     * on to an activity.
     */
    static InfoRoomDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (InfoRoomDatabase.class) {
                if (instance == null) {
                    instance = f.a(context.getApplicationContext(),
                           InfoRoomDatabase.class, "user_information").a();
                }
            }
        }
        return instance;
    }


}
