/*
 * Stand-in for afinal's FinalDb (not served by any registry here): the little object database
 * the zenbefen screens keep their history and page cache in. One table a class (its simple
 * name), one column a field, "id" the row key; rows live in the app's SQLite, values go in as
 * parameters. The where and order clauses are the callers' own SQL.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

    private static FinalDb instance;
    private final Context app;
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private FinalDb(Context context) {
        app = context.getApplicationContext();
        db = app.openOrCreateDatabase("zenbefen.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized FinalDb create(Context context) {
        if (instance == null || instance.app != context.getApplicationContext() || !instance.db.isOpen()) {
            instance = new FinalDb(context);
        }
        return instance;
    }

    public synchronized void save(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                Object value = field.get(bean);
                if (field.getName().equals("id") || value == null) {
                    continue;
                }
                values.put(field.getName(), value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insert(table(bean.getClass()), null, values);
    }

    public <T> List<T> findAll(Class<T> cls, String orderBy) {
        return query(cls, null, null, orderBy);
    }

    /**
     * afinal's own findAllByWhere takes no bind args, and its three-argument form's order by would
     * be bound here as a where argument instead.
     */
    public <T> List<T> findAllByWhere(Class<T> cls, String where, String... args) {
        return query(cls, where, args, null);
    }

    public synchronized void deleteByWhere(Class<?> cls, String where, String... args) {
        db.delete(table(cls), where, args);
    }

    private synchronized <T> List<T> query(Class<T> cls, String where, String[] args, String orderBy) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(cls), null, where, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T bean = cls.getDeclaredConstructor().newInstance();
                for (Field field : fields(cls)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || cursor.isNull(column)) {
                        continue;
                    }
                    // Only int and long fields are typed here, so boolean, double or date fields,
                    // which afinal maps, throw when set from the string.
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(bean, cursor.getInt(column));
                    } else if (type == long.class || type == Long.class) {
                        field.set(bean, cursor.getLong(column));
                    } else {
                        field.set(bean, cursor.getString(column));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private String table(Class<?> cls) {
        // Tables take the simple class name here, while afinal, without a Table annotation, uses
        // the full class name with dots as underscores.
        String name = cls.getSimpleName();
        if (tables.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(cls)) {
                if (!field.getName().equals("id")) {
                    Class<?> type = field.getType();
                    boolean number = type == int.class || type == Integer.class || type == long.class || type == Long.class;
                    sql.append(", ").append(field.getName()).append(number ? " INTEGER" : " TEXT");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }
}
