/*
 * SQLite helper for a version-1 database with two tables. idWalletCard stores rows of cardname,
 * subcardname and two photo names, and card stores a cardname with an image. onCreate builds both
 * tables, while onUpgrade drops both and rebuilds them, which discards every stored row. Each
 * method opens the database itself. The Cursor-returning queries leave closing to the caller,
 * while retriveexistcard closes its own cursor.
 */
package com.hello.walletcard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    /**
     * The database file and the first table share this same name.
     */
    private static String DATABASE_NAME = "idWalletCard";
    private static String TABLE_NAME = "idWalletCard";


    private static String TABLE_NAME2 = "card";


    public Database(Context c) {
        // Raising this version makes onUpgrade run on existing installs, and that deletes all
        // saved cards.
        super(c, DATABASE_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only id is unique, so repeated cardname or subcardname values are allowed, and queries
        // by name can return several rows.
        String s = "create table " + TABLE_NAME + "(id integer  primary key autoincrement,cardname text,subcardname text,photoname1 text,photoname2 text);";


        db.execSQL(s);

        db.execSQL("create table " + TABLE_NAME2 + "(id integer  primary key autoincrement,cardname text,image text);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These literal names must stay equal to TABLE_NAME and TABLE_NAME2, or old tables survive
        // and onCreate fails with "table already exists".
        String s = "DROP TABLE IF EXISTS idWalletCard";


        db.execSQL(s);

        String s2 = "DROP TABLE IF EXISTS card";

        db.execSQL(s2);

        onCreate(db);
    }

    public void insert(String name, String subcardname, String photoname, String photoname2) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardname", name);
        contentValues.put("subcardname", subcardname);
        contentValues.put("photoname1", photoname);
        contentValues.put("photoname2", photoname2);

        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
        // ignored here.
        sqLiteDatabase.insert(TABLE_NAME, null, contentValues);

    }

    public void insertcard(String name, String photoname) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardname", name);
        contentValues.put("image", photoname);

        sqLiteDatabase.insert(TABLE_NAME2, null, contentValues);


    }

    public Cursor retrive(String name) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // The name is bound to the placeholder, not concatenated into the SQL. String.valueOf
        // turns a null name into the text "null", which only matches rows whose cardname is
        // literally "null".
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + TABLE_NAME + " where " +
                "cardname = ?;", new String[]{String.valueOf(name)});


        return cursor;
    }

    public boolean retriveexistcard(String name) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select cardname from " + TABLE_NAME2 + " where " +
                "cardname = ?;", new String[]{String.valueOf(name)});
        // A name counts as existing when at least one card row matches, including when duplicates
        // exist.
        boolean exist = (cursor.getCount() > 0);
        cursor.close();
        return exist;
    }

    public Cursor retriveCard(String name) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + TABLE_NAME2 + " where " +
                "cardname = ?;", new String[]{String.valueOf(name)});


        return cursor;
    }

    public Cursor retriveAllCard() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // There are no placeholders, so selectionArgs is null. The query returns every card row.
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + TABLE_NAME2, null);


        return cursor;
    }


    public Integer deleteData(String subcardname) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the number of rows removed, boxed as Integer. Every row with this subcardname is
        // deleted, whatever its cardname.
        return db.delete(TABLE_NAME, "subcardname = ?", new String[]{subcardname});
    }

    public Integer deleteCardData(String cardname) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every card row with this name and returns how many were deleted. A result of 0
        // means none matched.
        return db.delete(TABLE_NAME2, "cardname = ?", new String[]{cardname});
    }


    public int Update(String pre_subcardname, String name, String subcardname, String photoname1, String photoname2) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();


        ContentValues contentValues = new ContentValues();
        contentValues.put("cardname", name);
        contentValues.put("subcardname", subcardname);
        contentValues.put("photoname1", photoname1);
        contentValues.put("photoname2", photoname2);

        // Rows are matched by the new name and the old subcardname, so cardname stays the same.
        // For example, Update("Old","Bank","New","a","b") turns the row (Bank, Old) into (Bank,
        // New) with photos a and b, and returns the number of rows changed, or 0 when none match.
        return sqLiteDatabase.update(TABLE_NAME, contentValues, "cardname = ? AND subcardname = ?", new String[]{name, pre_subcardname});
    }


    public int UpdatePhoto(String pre_subcardname, String name, String subcardname, String photoname1, String photoname2) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();


        ContentValues contentValues = new ContentValues();
        contentValues.put("cardname", name);
        contentValues.put("subcardname", subcardname);
        contentValues.put("photoname1", photoname1);
        contentValues.put("photoname2", photoname2);

        // Rows are matched by the same cardname and subcardname that are being written, so only
        // the photo columns effectively change. The method returns 0 when no such pair exists.
        return sqLiteDatabase.update(TABLE_NAME, contentValues, "cardname = ? AND subcardname = ?", new String[]{name, subcardname});
    }


}
