/*
 * Stores and reads content entries in SQLite, one database file per variant chosen at
 * construction. The constructor picks the file name and onCreate picks the single table to build
 * from that same variant, so each insert, delete and get method works only on a helper whose
 * variant made its table. Map, mod and set rows keep title, preview, description and external URL,
 * plus a key column holding those four strings joined, and deletes match on that key. Wallpaper
 * rows keep one source string, stored twice. Each get method reads every row of its table into a
 * new list.
 */
package app.content.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.content.ContentEntry;

public final class ContentDatabaseHelper extends SQLiteOpenHelper {
    // 0 = maps, 1 = mods, 2 = sets, anything else = wallpapers
    public final int variant;

    public ContentDatabaseHelper(Context context, int variant) {
        // Only variant 3 opens wallpaper.sqlite, while 0 and any value other than 1, 2 or 3 open
        // maps.sqlite. The version is fixed at 1, so onUpgrade never runs until it is raised.
        super(context, (variant==1)?"mods.sqlite":((variant==2)?"sets.sqlite":((variant==3)?"wallpaper.sqlite":"maps.sqlite")), null, 1);
        this.variant = variant;
    }

    /**
     * Opens the writable database, adds one row to mapsTable and closes it; that table exists only
     * in a helper built with variant 0.
     */
    public final void insertMap(String title, String preview, String description, String externalUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("preview", preview);
        values.put("description", description);
        values.put("externalURL", externalUrl);
        // The key is the plain concatenation with no separator, e.g. title "Hill", preview
        // "p.png", description "" and URL "u" give "Hillp.pngu"; deleteMap rebuilds it the same
        // way to find the row.
        values.put("MapsData", title + preview + description + externalUrl);
        db.insert("mapsTable", null, values);
        db.close();
    }

    public final void insertMod(String title, String preview, String description, String externalUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("preview", preview);
        values.put("description", description);
        values.put("externalURL", externalUrl);
        // Same joined key as insertMap, read back by deleteMod.
        values.put("ModsData", title + preview + description + externalUrl);
        db.insert("modsTable", null, values);
        db.close();
    }

    public final void insertSet(String title, String preview, String description, String externalUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("preview", preview);
        values.put("description", description);
        values.put("externalURL", externalUrl);
        // Set rows put their joined key in AllSets, which is also the column deleteSet matches on.
        values.put("AllSets", title + preview + description + externalUrl);
        db.insert("setsTable", null, values);
        db.close();
    }
    /**
     * Needs a helper whose variant is other than 0, 1 or 2, since only those helpers get
     * wallpaperTable from onCreate; AllData holds the same string as the wallpaper column.
     */
    public final void insertWallpaper(String wallSrc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("wallpaper", wallSrc);
        values.put("AllData", wallSrc);
        db.insert("wallpaperTable", null, values);
        db.close();
    }

    public final void deleteMap(String title, String preview, String description, String externalUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row whose joined key equals the argument is removed, so inserting the same four
        // values twice and deleting once removes both rows; with no separator, ("ab","c","","")
        // and ("a","bc","","") both give the key "abc".
        db.delete("mapsTable", "MapsData = ?", new String[]{title + preview + description + externalUrl});
    }

    public final void deleteMod(String title, String preview, String description, String externalUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on ModsData, built exactly as in insertMod.
        db.delete("modsTable", "ModsData = ?", new String[]{title + preview + description + externalUrl});
    }

    public final void deleteSet(String title, String preview, String description, String externalUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on AllSets, built exactly as in insertSet.
        db.delete("setsTable", "AllSets = ?", new String[]{title + preview + description + externalUrl});
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no schema yet and builds just this variant's table; a value
        // such as 4 falls to default, so it creates wallpaperTable inside maps.sqlite if that file
        // is first created by such a helper.
        switch(this.variant){
            default:
                db.execSQL("CREATE TABLE wallpaperTable(wallpaper TEXT,AllData TEXT)");
                break;
            case 0:
                db.execSQL("CREATE TABLE mapsTable(title TEXT,description TEXT,preview TEXT,externalURL TEXT,MapsData TEXT)");
                break;
            case 1:
                db.execSQL("CREATE TABLE modsTable(title TEXT,description TEXT,preview TEXT,externalURL TEXT,ModsData TEXT)");
                break;
            case 2:
                db.execSQL("CREATE TABLE setsTable(title TEXT,description TEXT,preview TEXT,externalURL TEXT,AllSets TEXT)");
                break;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops this variant's table and rebuilds it empty through onCreate, so stored rows are
        // lost whenever the version changes.
        switch(this.variant){
            default:
                db.execSQL("DROP TABLE IF EXISTS wallpaperTable");
                this.onCreate(db);
                break;
            case 0:
                db.execSQL("DROP TABLE IF EXISTS mapsTable");
                this.onCreate(db);
                break;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS modsTable");
                this.onCreate(db);
                break;
            case 2:
                db.execSQL("DROP TABLE IF EXISTS setsTable");
                this.onCreate(db);
                break;
        }
    }

    public final ArrayList getMaps() {
        ArrayList maplist = new ArrayList();
        ArrayList output = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are read by name below, so the schema's column order, with description before
        // preview, does not matter.
        Cursor cursor = db.rawQuery("SELECT  * FROM mapsTable", null);
        boolean empty;
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String preview = cursor.getString(cursor.getColumnIndex("preview"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String externalURL = cursor.getString(cursor.getColumnIndex("externalURL"));
                // Arguments follow the insert order of title, preview, description and URL, not
                // the table's column order.
                ContentEntry entry = new ContentEntry(title, preview, description, externalURL);
                maplist.add(entry);
            } while(cursor.moveToNext());
            empty = false;
        } else {
            empty = true;
        }
        cursor.close();
        ArrayList out;
        // With no rows the separate empty output list is returned, so callers always get a list
        // and never null.
        if (empty) {
            out = output;
        } else {
            out = maplist;
        }

        return out;
    }

    public final ArrayList getMods() {
        ArrayList modslist = new ArrayList();
        ArrayList output = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        // This needs a helper built with variant 1, because other files have no modsTable.
        Cursor cursor = db.rawQuery("SELECT  * FROM modsTable", null);
        boolean empty;
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String preview = cursor.getString(cursor.getColumnIndex("preview"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String externalURL = cursor.getString(cursor.getColumnIndex("externalURL"));
                ContentEntry entry = new ContentEntry(title, preview, description, externalURL);
                modslist.add(entry);
            } while(cursor.moveToNext());
            empty = false;
        } else {
            empty = true;
        }
        // A table with no rows yields the empty output list, never null.
        cursor.close();
        ArrayList out;
        if (empty) {
            out = output;
        } else {
            out = modslist;
        }

        return out;
    }

    public final ArrayList getSets() {
        ArrayList setslist = new ArrayList();
        ArrayList output = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        // This needs a helper built with variant 2, because other files have no setsTable.
        Cursor cursor = db.rawQuery("SELECT  * FROM setsTable", null);
        boolean empty;
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String preview = cursor.getString(cursor.getColumnIndex("preview"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String externalURL = cursor.getString(cursor.getColumnIndex("externalURL"));
                ContentEntry entry = new ContentEntry(title, preview, description, externalURL);
                setslist.add(entry);
            } while(cursor.moveToNext());
            empty = false;
        } else {
            empty = true;
        }
        // As in getMaps, an empty table gives back the empty output list.
        cursor.close();
        ArrayList out;
        if (empty) {
            out = output;
        } else {
            out = setslist;
        }

        return out;
    }
    /**
     * Needs a helper whose onCreate made wallpaperTable, i.e. a variant other than 0, 1 or 2.
     */
    public final ArrayList getWallpapers() {
        ArrayList walllist = new ArrayList();
        ArrayList output = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM wallpaperTable", null);
        boolean empty;
        if (cursor.moveToFirst()) {
            do {
                // Only the wallpaper column is read, so this list holds Strings rather than
                // ContentEntry objects.
                walllist.add(cursor.getString(cursor.getColumnIndex("wallpaper")));
            } while(cursor.moveToNext());
            empty = false;
        } else {
            empty = true;
        }
        cursor.close();
        ArrayList out;
        if (empty) {
            out = output;
        } else {
            out = walllist;
        }

        return out;
    }
}
