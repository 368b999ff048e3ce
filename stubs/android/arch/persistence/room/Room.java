package android.arch.persistence.room;

import android.content.Context;

/** Stand-in for the persistence library's database builder entry. */
public class Room {

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> type, String name) {
        return new RoomDatabase.Builder<>(context, type, name);
    }
}
