/*
 * Maps plain Java objects to SQLite tables by reflection. Each class becomes a table named after
 * its simple name, with an autoincrement __id column and one column per field declared on the
 * class or its direct superclass. onCreate builds those tables from the classes given to the
 * constructor. init must run before any read or write, since they all use the db handle it opens.
 * Writes turn fields into ContentValues through objectToValue, and reads rebuild objects row by
 * row through parseCursorToObject, with many failures caught and turned into null, empty or
 * partial results.
 */
package com.jalrolix.manwa.database.sql.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SQliteQueryHelper extends SQLiteOpenHelper {

    private static final String TAG = "SQliteQueryHelper";
    /**
     * Set only by the second constructor; when it is null, onCreate creates no tables.
     */
    private Class[] tables;
    /**
     * Opened by init and null until then.
     */
    private SQLiteDatabase db;
    String dbName;

    public SQliteQueryHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                             int version) {
        super(context, name, factory, version);
        dbName = name;
    }

    public SQliteQueryHelper(Context context, final String databaseName, final int version, final Class... classes) {
        super(context, databaseName, null, version);
        this.tables = classes;
        dbName = databaseName;
    }

    /**
     * Builds a new array of a's component type holding a then b; lengths 2 and 3 give 5 elements,
     * with b starting at index 2.
     */
    public static <T> T[] concatenate(T[] a, T[] b) {
        int aLen = a.length;
        int bLen = b.length;

        @SuppressWarnings("unchecked")
        T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

    /**
     * Reads the rows from the cursor's current position on. An exception stops the loop and
     * returns the objects read so far. A row whose object can't be built adds a null element.
     */
    private <T> List<T> cursoToList(Class<T> type, Cursor cursor) {
        List<T> result = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T object = (parseCursorToObject(type, cursor));
                result.add(object);
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Only the first row is used, and an empty cursor gives null.
     */
    private <T> T cursoToObject(Class<T> type, Cursor cursor)
            throws IllegalAccessException, IllegalArgumentException {
        T result = null;
        if (cursor.moveToFirst())
            result = parseCursorToObject(type, cursor);
        return result;
    }

    /**
     * The match ignores case, so __ID also counts as the id column.
     */
    private boolean isPrivateFieldDefault(String name) {
        if (name.equalsIgnoreCase("__id"))
            return true;
        return false;
    }


    /**
     * The match is case-sensitive and finds the text anywhere in the name.
     */
    private boolean isShadowFieldDefault(String name) {
        if (name.contains("shadow"))
            return true;
        return false;
    }

    /**
     * Superclass fields come first, then the class's own, and deeper ancestors are ignored. With
     * includeId false, __id is left out so SQLite assigns it. With true it is kept, so replace can
     * match an existing row.
     */
    private <T> ContentValues objectToValue(T object, Boolean includeId)
            throws IllegalAccessException, IllegalArgumentException {
        Field[] ownFields = object.getClass().getDeclaredFields();
        Field[] superFields = object.getClass().getSuperclass()
                .getDeclaredFields();
        Field[] fields = concatenate(superFields, ownFields);

        ContentValues values = new ContentValues();
        for (Field field : fields) {
            field.setAccessible(true);

            String name = field.getName();

            if (isPrivateFieldDefault(name) && !includeId)
                continue;

            if (isShadowFieldDefault(name))
                continue;

            if (field.isSynthetic())
                continue;
            // Only int, long and float primitives are written; boolean, double and other primitive
            // fields produce no column value.
            if (field.getType().isPrimitive()) {
                if (field.getType().toString().equalsIgnoreCase("int")) {
                    int value = field.getInt(object);
                    values.put(name, value);
                } else if (field.getType().toString().equalsIgnoreCase("long")) {
                    long value = field.getLong(object);
                    values.put(name, value);
                } else if (field.getType().toString().equalsIgnoreCase("float")) {
                    float value = field.getFloat(object);
                    values.put(name, value);
                }
            } else {
                // Objects are stored as their toString text, and null becomes the empty string, so
                // a null String reads back as empty rather than null.
                try {
                    String value;
                    if (field.get(object) != null)
                        value = field.get(object).toString();
                    else
                        value = "";

                    values.put(name, value);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        return values;
    }

    /**
     * Needs a no-argument constructor; if instantiation fails, null is returned.
     */
    private <T> T parseCursorToObject(Class<T> type, Cursor cursor) {
        T result = null;
        try {
            result = type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
        }
        // set value to object type
        if (result != null) {
            Field[] ownFields = result.getClass().getDeclaredFields();
            Field[] superFields = result.getClass().getSuperclass()
                    .getDeclaredFields();
            Field[] fields = concatenate(superFields, ownFields);

            for (Field field : fields) {
                // A field with no matching column gets index -1.
                int idx = cursor.getColumnIndex(field.getName());
                try {
                    // Only int, long, float and String fields are filled; fields of other types
                    // keep their constructor values, as does any field whose read or set throws.
                    if (field.getType().isPrimitive()) {
                        if (field.getType().toString().equalsIgnoreCase("int")) {
                            field.setInt(result, cursor.getInt(idx));
                        } else if (field.getType().toString().equalsIgnoreCase("long")) {
                            field.setLong(result, cursor.getLong(idx));
                        } else if (field.getType().toString().equalsIgnoreCase("float")) {
                            field.setFloat(result, cursor.getFloat(idx));
                        }
                    } else if (field.getType().toString()
                            .equalsIgnoreCase("class java.lang.String")) {
                        field.set(result, cursor.getString(idx));
                    }
                } catch (IllegalAccessException | IllegalArgumentException | IllegalStateException e) {
                }

            }
        }

        return result;
    }

    /**
     * Column types follow the same field order as objectToValue. An int becomes integer via
     * DBType.INT, long and float keep their Java names, and String and other non-synthetic objects
     * become text.
     */
    public void createTable(SQLiteDatabase db, Class... classes) {
        for (Class item : classes) {

            @SuppressWarnings("rawtypes")
            Field[] superFields = item.getSuperclass().getDeclaredFields();
            Field[] ownFields = item.getDeclaredFields();
            Field[] fields = concatenate(superFields, ownFields);
            ArrayList<String> fieldName = new ArrayList<>();
            String fieldString = "";

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                int j = 0;
                while (j < fieldName.size()
                        && !field.getName().equals(fieldName.get(j))) {
                    j++;
                    continue;
                }
                if (j == fieldName.size()) {
                    fieldName.add(field.getName());
                }
                // __id is skipped, ignoring case, because the statement below always declares it
                // as the primary key.
                if (!field.getName().equalsIgnoreCase("__id")) {
                    if (field.getType().isPrimitive()) {
                        if (field.getType().toString().equalsIgnoreCase("int")) {
                            fieldString += (field.getName() + " " + DBType.INT + ", ");
                        } else if (field.getType().toString()
                                .equalsIgnoreCase("long")) {
                            fieldString += (field.getName() + " long, ");
                        } else if (field.getType().toString()
                                .equalsIgnoreCase("float")) {
                            fieldString += (field.getName() + " float, ");
                        }
                    } else if (field.getType().isAssignableFrom(String.class)) {
                        fieldString += (field.getName() + " text, ");
                    } else if (!field.isSynthetic())
                        fieldString += (field.getName() + " text" + ", ");
                }
            }
            // Drops the trailing ", ". A class with no mappable fields leaves an empty string, and
            // its table gets only the __id column.
            if (!fieldString.isEmpty())
                fieldString = ", " + fieldString.substring(0, fieldString.length() - 2);

            // A class Book with int pages and String title gives CREATE TABLE Book (__id integer
            // primary key AUTOINCREMENT, pages integer, title text), with columns in the order
            // reflection lists the fields.
            String createTable = String.format(
                    "CREATE TABLE %s (__id integer primary key AUTOINCREMENT%s)",
                    item.getSimpleName(), fieldString);
            // A failing statement, such as one for a table that already exists, is caught, so the
            // remaining classes are still attempted.
            try {
                db.execSQL(createTable);
                "Tao table ".concat(item.getSimpleName())
                        .concat("thanh cong");
            } catch (Exception e) {
                e.getMessage();
                "Tao table that bai:".concat(item.getSimpleName());
            }

        }
    }

    /**
     * The table comes from the entity's runtime class; only the where clause picks rows, and the
     * entity's field values play no part.
     */
    public <T> void delete(T entity, String whereClause, String... whereArgs) {

        try {

            db.delete(entity.getClass().getSimpleName(), whereClause,
                    whereArgs);

        } catch (IllegalArgumentException | SQLiteException e) {
        }
    }

    /**
     * The query runs outside the try, so its exceptions reach the caller. A failure caught here
     * gives an empty list, while the other list readers give null.
     */
    public <T> List<T> get(Class<T> type) {
        Cursor cursor = db.query(type.getSimpleName(), null, null, null, null,
                null, null, null);
        List<T> result = null;
        try {
            result = cursoToList(type, cursor);
        } catch (IllegalArgumentException | SQLiteException e) {
            result = new ArrayList<T>();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    " error close cursor: ".concat(String.valueOf(e2.getMessage()));
                }
            }
        }
        return result;
    }

    @Override
    public String getDatabaseName() {
        return dbName;
    }

    /**
     * Every exception, such as an unknown table or a bad selection, is swallowed and gives null,
     * the same result as no matching row.
     */
    public <T> T getOne(Class<T> type, String selection,
                        String... selectionArgs) {
        T result = null;
        Cursor cursor = null;
        try {
            cursor = db.query(type.getSimpleName(), null, selection,
                    selectionArgs, null, null, null, null);

            result = cursoToObject(type, cursor);

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    " error close cursor: ".concat(String.valueOf(e2.getMessage()));
                }
            }
        }
        return result;
    }

    /**
     * limit is SQL text such as "10" or "5,10", and orderBy is an ORDER BY body without the
     * keyword; null leaves either out.
     */
    public synchronized <T> List<T> getWithOder(Class<T> type,
                                                String orderBy, String limit) {
        Cursor cursor = db.query(type.getSimpleName(), null, null, null, null,
                null, orderBy, limit);

        List<T> list = null;
        try {
            list = cursoToList(type, cursor);
        } catch (IllegalArgumentException | SQLiteException e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    " error close cursor: ".concat(String.valueOf(e2.getMessage()));
                }
            }
        }
        return list;
    }

    /**
     * getWritableDatabase may create or upgrade the file, which triggers onCreate or onUpgrade
     * before db is set.
     */
    public void init() {
        db = getWritableDatabase();
        "open ".concat(String.valueOf(dbName)).concat(" for writing (will try read-only):");

    }

    /**
     * __id is omitted so SQLite picks the next id. insertOrThrow raises SQLException on a
     * constraint failure or unknown table, and since that is caught, a failed insert leaves no
     * sign.
     */
    public <T> void insert(T object) {
        try {

            db.insertOrThrow(object.getClass().getSimpleName(), null,
                    objectToValue(object, false));

        } catch (SQLException | IllegalArgumentException
                | IllegalAccessException e) {
        }
    }

    /**
     * __id is included, so an existing row with the same id is replaced by one holding the
     * object's values.
     */
    public <T> void insertOrReplace(T object) {

        try {

            db.replace(object.getClass().getSimpleName(), null,
                    objectToValue(object, true));

        } catch (IllegalArgumentException | IllegalAccessException
                | SQLiteException e) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (tables != null)
            createTable(db, tables);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        "oldVersion".concat(String.valueOf(oldVersion));
        // Tables that already exist fail to be created and are skipped, so they keep their old
        // columns; only classes without a table gain one.
        onCreate(db);
    }

    /**
     * __id is left out of the values so the key is never rewritten. Every other mapped field is
     * written, so null objects are stored as empty text.
     */
    public <T> void update(T entity, String whereClause, String... whereArgs) {

        try {

            db.update(entity.getClass().getSimpleName(),
                    objectToValue(entity, false), whereClause, whereArgs);

        } catch (IllegalAccessException | IllegalArgumentException
                | SQLiteException e) {
        }
    }

    /**
     * Deletes rows of a class's table without needing an instance.
     */
    public <T> void delete(Class<T> type, String whereClause,
                           String... whereArgs) {
        try {

            db.delete(type.getSimpleName(), whereClause, whereArgs);

        } catch (IllegalArgumentException | SQLiteException e) {
        }

    }

    /**
     * orderBy is an ORDER BY body such as "title DESC", and null keeps SQLite's row order.
     */
    public synchronized <T> List<T> get(Class<T> type, String orderBy) {

        Cursor cursor = db.query(type.getSimpleName(), null, null, null, null,
                null, orderBy, null);

        List<T> list = null;
        try {
            list = cursoToList(type, cursor);
        } catch (IllegalArgumentException e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    " error close cursor: ".concat(String.valueOf(e2.getMessage()));
                }
            }
        }
        return list;
    }

    /**
     * selection uses ? placeholders, filled from selectionArgs in order.
     */
    public synchronized <T> List<T> get(Class<T> type, String selection,
                                        String... selectionArgs) {

        Cursor cursor = db.query(type.getSimpleName(), null, selection,
                selectionArgs, null, null, null, null);
        List<T> list = null;
        try {
            list = cursoToList(type, cursor);
        } catch (IllegalArgumentException | SQLiteException e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    " error close cursor: ".concat(String.valueOf(e2.getMessage()));
                }
            }
        }
        return list;
    }

    /**
     * Each constant's toString gives the SQLite type name, which createTable places into the
     * column definition.
     */
    public enum DBType {
        INT {
            @Override
            public String toString() {
                return "integer";
            }
        },
        TEXT {
            @Override
            public String toString() {
                return "text";
            }
        }
    }
}
