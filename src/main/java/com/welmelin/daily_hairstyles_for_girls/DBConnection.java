/*
 * Opens the app's SQLite database db.db, which onCreate builds from the db.sql asset the first
 * time the helper opens it. Each query method calls opendatabase for a read-only handle, reads
 * what it needs, then closes both the handle and the helper, so calls do not share an open
 * connection. get_all_Model turns the styles rows of one type into Model objects. get_lang and
 * update_metadata_langue read and write the language code in metadata row 1.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class DBConnection extends SQLiteOpenHelper {
    private Context mycontext;
    static final String BDname = "db.db";
    static final int version = 4;
    private static String DB_PATH = "/data/data/com.welmelin.daily_hairstyles_for_girls/databases/";
    public SQLiteDatabase myDataBase;

    public DBConnection(Context context) {
        super(context, BDname, null, version);
        this.mycontext = context;
    }

    /**
     * Returns at once if myDataBase is still open; otherwise it takes the path from the context
     * and opens the file read-only.
     */
    public void opendatabase() {
        String database = mycontext.getDatabasePath(BDname).getPath();
        if (myDataBase != null && myDataBase.isOpen()) {
            return;
        }
        // The helper makes db.db through onCreate the first time, so the file exists below.
        getReadableDatabase().close();
        myDataBase = SQLiteDatabase.openDatabase(database, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splits the script at each semicolon and the whitespace after it, running the statements
        // in file order; a missing asset becomes a RuntimeException that stops creation.
        try (Scanner sql = new Scanner(mycontext.getAssets().open("db.sql")).useDelimiter(";\\s*")) {
            while (sql.hasNext()) {
                db.execSQL(sql.next());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * tp is written into the SQL as a number; no match, or an error shown as a long toast, gives
     * an empty list.
     */
    public ArrayList<Model> get_all_Model( int tp) {
        ArrayList<Model> Models = new ArrayList<Model>();
        try {
            opendatabase();
            Cursor cs = myDataBase.rawQuery("SELECT * FROM styles where tp = " + tp,null);
            cs.moveToFirst();
            while (!cs.isAfterLast()) {

                Models.add(new Model(
                        cs.getString(cs.getColumnIndex("name")),
                        cs.getString(cs.getColumnIndex("name_co")),
                        cs.getInt(cs.getColumnIndex("nb"))));
                cs.moveToNext();
            }
            cs.close();
            // Closes both the read-only handle and the helper, so the next call starts over with
            // opendatabase.
            close();
        } catch (Exception e) {
            Toast.makeText(mycontext, " Error : " + e.getMessage()
                    , Toast.LENGTH_LONG).show();
        }
        return Models;
    }

    /**
     * The read-only handle is swapped for the helper's writable one, which stays open afterwards;
     * the result is the count of updated rows, 1 when row id 1 exists and 0 otherwise.
     */
    public int update_metadata_langue(int lang) {
        opendatabase();
        myDataBase.close();
        myDataBase = this.getWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("lang", lang);

        return myDataBase.update("metadata", updateValues, "id= ?", new String[]{String.valueOf(1)});

    }

    /**
     * Returns lang from the first row read, closing the cursor and connections first; no row or an
     * error gives 0.
     */
    public int get_lang() {
        try {
            opendatabase();
            Cursor cs = myDataBase.rawQuery("SELECT * FROM metadata where id = 1", null);
            cs.moveToFirst();
            while (!cs.isAfterLast()) {
                int lang_s = cs.getInt(cs.getColumnIndex("lang"));
                cs.close();
                close();
                return lang_s;
            }
        } catch (Exception e) {
            Toast.makeText(mycontext, " Error : " + e.getMessage()
                    , Toast.LENGTH_LONG).show();
        }
        return 0;
    }

}
