/*
 * Stores favorite quotes in one SQLite table, which is created on first open and dropped and
 * recreated when the schema version rises, so an upgrade discards every saved favorite. Each
 * PojoFav becomes one row holding its four strings. Both readers map columns 1 to 4 back onto a
 * new PojoFav. Rows are found and deleted by the fqid value; the table allows several rows with
 * the same fqid, and getFavRow returns all of them. The nested enum holds one helper and one open
 * connection for callers that keep the database open.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelperFav extends SQLiteOpenHelper {
    /**
     * Raising this value runs onUpgrade, which drops the table and its rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "AddtoFav";
    private static final String TABLE_NAME = "Favorite";
    private static final String KEY_ID = "id";
    private static final String KEY_FQLID = "fid";
    private static final String KEY_FQLQUOTES = "fquotes";
    private static final String KEY_FQLCID = "fcatid";
    private static final String KEY_FQID = "fqid";
    public DataBaseHelperFav(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills in id when an insert leaves it out, because it is INTEGER PRIMARY KEY; this
        // column order fixes the indexes 1 to 4 that both readers use.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE "+TABLE_NAME+"("+KEY_ID
                + " INTEGER PRIMARY KEY,"+KEY_FQLID+ " TEXT,"+KEY_FQLQUOTES
                + " TEXT,"+KEY_FQLCID+ " TEXT,"+KEY_FQID+" TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }
    public void AddtoFavoriteFv(PojoFav pj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FQLID, pj.getFQL_Id());
        values.put(KEY_FQLQUOTES, pj.getFQL_Quotes());
        values.put(KEY_FQLCID, pj.getFQL_CatId());
        values.put(KEY_FQID, pj.getFQL_QId());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }
    public List<PojoFav> getAllData() {
        List<PojoFav> dataList = new ArrayList<PojoFav>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so the result is an empty list and never
        // null.
        if (cursor.moveToFirst()) {
            do {
                PojoFav contact = new PojoFav();
                // Index 0 is the row id and is not copied, so getId on these objects stays 0.
                contact.setFQL_Id(cursor.getString(1));
                contact.setFQL_Quotes(cursor.getString(2));
                contact.setFQL_CatId(cursor.getString(3));
                contact.setFQL_QId(cursor.getString(4));
                dataList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }
    public List<PojoFav> getFavRow(String id) {
        List<PojoFav> dataList = new ArrayList<PojoFav>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+KEY_FQID+"=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // A null id becomes the text "null" through String.valueOf, so it matches only rows that
        // hold that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                PojoFav contact = new PojoFav();
                contact.setFQL_Id(cursor.getString(1));
                contact.setFQL_Quotes(cursor.getString(2));
                contact.setFQL_CatId(cursor.getString(3));
                contact.setFQL_QId(cursor.getString(4));
                dataList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }
    public void RemoveFav(PojoFav contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with this fqid is deleted, duplicates included; the contact's other fields
        // play no part.
        db.delete(TABLE_NAME, KEY_FQID + " = ?", new String[]{String.valueOf(contact.getFQL_QId())});
        db.close();
    }
    // Single Instance
    public enum DatabaseManager {
        INSTANCE;
        DataBaseHelperFav dbHelper;
        private SQLiteDatabase db;
        /**
         * Starts true, so the first init opens the connection.
         */
        private boolean isDbClosed = true;
        public void init(Context context) {
            // Each call builds a new helper, but only the first call after a close opens db;
            // closeDatabase then closes db and the newest helper.
            this.dbHelper = new DataBaseHelperFav(context);
            // Only open the database if it is not already open
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }
        public boolean isDatabaseClosed() {
            return isDbClosed;
        }
        public void closeDatabase() {
            // After the first call sets the flag, later calls do nothing until init opens the
            // database again.
            if ((isDbClosed == false) && (db != null)) {
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }
        }
    }
}
