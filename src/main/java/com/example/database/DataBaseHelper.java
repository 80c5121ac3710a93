/*
 * Builds a read-only SQLite store of categories and quotes, filled once from a tab-separated raw
 * resource when the database is first created. onCreate makes both tables and inserts each data
 * line into one of them by its field count, and onUpgrade drops both tables and reruns onCreate.
 * getAllCategory returns every category tagged with the quotes table name. getAllContactsList
 * joins quotes to their category to return one category's quotes. Both reads open the database
 * through getReadableDatabase, which runs onCreate on first use.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleLin.persianDeev.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Categories and quotes shipped with the app: the tables are filled from res/raw/quotes when the
 * database is created.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which discards every row and reseeds
     * from the resource.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "PersianQuotes";
    private static final String TABLE_CATEGORY = "Category";
    private static final String TABLE_QUOTES = "Quotes";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_QUOTE = "quote";
    private static final String KEY_CATID = "catid";
    /**
     * Kept only so that onCreate, which runs later on first database open, can read the raw
     * resource.
     */
    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With id as INTEGER PRIMARY KEY, the ids given in the resource become the row ids, and
        // ORDER BY id sorts numerically.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORY + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_QUOTES + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_CATID + " INTEGER," + KEY_QUOTE + " TEXT)");
        // Each data line is "id, name" for a category or "id, category id, text" for a quote.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.quotes), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with # are skipped before splitting, so they
                // never reach parseInt.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The field count picks the table: exactly two tab-separated fields make a
                // category, and any other count is read as catid in fields[1] and text in
                // fields[2]; for example "3\tName" becomes Category row 3.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                values.put(KEY_ID, Integer.parseInt(fields[0]));
                if (fields.length == 2) {
                    values.put(KEY_NAME, fields[1]);
                    // SQLiteDatabase.insert returns -1 on a constraint error instead of throwing,
                    // so a repeated id is skipped and the rest of the file still loads.
                    db.insert(TABLE_CATEGORY, null, values);
                } else {
                    values.put(KEY_CATID, Integer.parseInt(fields[1]));
                    values.put(KEY_QUOTE, fields[2]);
                    db.insert(TABLE_QUOTES, null, values);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so a read failure is wrapped;
            // SQLiteOpenHelper runs onCreate in a transaction, so nothing is committed and
            // creation is retried on the next open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUOTES);
        onCreate(db);
    }

    /**
     * Every category, in id order, as Pojo(catid, catname, tablename).
     */
    public List<Pojo> getAllCategory() {
        List<Pojo> dataList = new ArrayList<Pojo>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID + "," + KEY_NAME + " FROM " + TABLE_CATEGORY
                + " ORDER BY " + KEY_ID, null);
        while (cursor.moveToNext()) {
            // The id column is read as a string; every row carries the constant quotes table name
            // as its third value.
            dataList.add(new Pojo(cursor.getString(0), cursor.getString(1), TABLE_QUOTES));
        }
        // The whole result is copied into the list before the cursor is closed, so callers never
        // hold a live cursor.
        cursor.close();
        return dataList;
    }

    /**
     * The quotes of the category with this id and name, in id order. A quote's id is both its
     * QL_Id and its QL_QId.
     */
    public List<Pojo> getAllContactsList(String id, String catname) {
        List<Pojo> dataList = new ArrayList<Pojo>();
        // The join demands that both the category id and its name match, so a valid id paired with
        // another category's name gives an empty list; both values are bound through ?
        // placeholders.
        String selectQuery = "SELECT q." + KEY_ID + ",q." + KEY_QUOTE + ",q." + KEY_CATID
                + " FROM " + TABLE_QUOTES + " q JOIN " + TABLE_CATEGORY + " c ON c." + KEY_ID
                + "=q." + KEY_CATID + " WHERE c." + KEY_ID + "=? AND c." + KEY_NAME + "=? ORDER BY q."
                + KEY_ID;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id, catname});
        while (cursor.moveToNext()) {
            Pojo contact = new Pojo();
            contact.setQL_Id(cursor.getString(0));
            contact.setQL_Quotes(cursor.getString(1));
            contact.setQL_CatId(cursor.getString(2));
            // Column 0 is stored a second time, which is why QL_Id and QL_QId always hold the same
            // value.
            contact.setQL_QId(cursor.getString(0));
            dataList.add(contact);
        }
        cursor.close();
        return dataList;
    }
}
