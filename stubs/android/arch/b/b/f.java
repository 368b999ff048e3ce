package android.arch.b.b;

import android.content.Context;

/** Stand-in for the persistence library's database builder entry. */
public class f {

    public static <T extends g> Builder<T> a(Context context, Class<T> type, String name) {
        return new Builder<>(context, type, name);
    }

    public static class Builder<T extends g> {

        private final Context context;
        private final Class<T> type;
        private final String name;

        private Builder(Context context, Class<T> type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        /** Makes the generated <type>_Impl and readies it on the database file of the given name. */
        public T a() {
            T database;
            try {
                database = type.cast(Class.forName(type.getName() + "_Impl", true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            database.init(new a_2(android.arch.persistence.db.SupportSQLiteOpenHelper::new, context, name));
            return database;
        }
    }
}
