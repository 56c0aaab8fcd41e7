/*
 * Stores and queries exercise entries and per-part menu rows in one SQLite table whose text
 * columns change meaning with the record kind. FOOD1 names the kind, FOOD2 holds the owning user
 * id as text, and FOOD3 to FOOD8 carry values specific to each kind. Writes go through
 * execStatement, execStatements or execStatementList, which run each statement in its own
 * transaction and swallow any SQLException, so a failed write changes nothing and reports nothing.
 * Reads mostly select one kind for one user, filter TIMESTAMP by a text prefix, and copy each
 * cursor row into a Bundle or String array. Some methods take the user id from SettingsStore and
 * sort directions from the default SharedPreferences rather than from parameters.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.memo.AerobicMemoGenerator;
import app.memo.BodyweightMemoGenerator;
import app.memo.StrengthMemoGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * SQLite helper for the single table T_FOOD_MEMO (NO, TIMESTAMP, FOOD1..FOOD9).
 * FOOD1 holds the kind of record and FOOD2 the id of the user it belongs to.
 */
public class FoodMemoDatabase extends SQLiteOpenHelper {
    // Database file name
    static String databaseName = "gps_info.db";

    // Provides the id of the current user
    private SettingsStore profile;

    // Used for the default shared preferences and the settings store
    private Context context;

    private ArrayList items = new ArrayList();

    /**
     * Every FOOD column is TEXT, so numbers are stored and compared as text unless a query
     * converts them, as getDailyMax does with FOOD4+0. TIMESTAMP is text too; the date queries
     * match it by prefix with LIKE and read it with strftime, so each stored value has to begin
     * with a year-month-day form for those filters and groupings to find it.
     */
    private String createTableSql = "CREATE TABLE T_FOOD_MEMO (NO INTEGER PRIMARY KEY AUTOINCREMENT,TIMESTAMP TEXT,FOOD1 TEXT,FOOD2 TEXT,FOOD3 TEXT,FOOD4 TEXT,FOOD5 TEXT,FOOD6 TEXT,FOOD7 TEXT,FOOD8 TEXT,FOOD9 TEXT)";

    /**
     * Version 1 is handed to SQLiteOpenHelper, which does not open the file here. onCreate
     * therefore runs only on the first getWritableDatabase or getReadableDatabase call when the
     * database file does not exist yet.
     */
    public FoodMemoDatabase(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        // profile supplies the user id to methods that take no id parameter, such as the seed
        // methods, getLatestRecords, getParts and the part-menu updates; each of them calls
        // getId() again instead of storing the number.
        profile = new SettingsStore(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The create statement goes through execStatementList, so an SQLException while creating
        // the table is swallowed and onCreate still returns normally.
        ArrayList statementList = new ArrayList();
        statementList.add(createTableSql);
        execStatementList(db, statementList);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void deleteRecordsByOwner(int ownerId) {
        // ownerId goes into the SQL as a bare number while FOOD2 is a TEXT column; SQLite applies
        // the column's text affinity to the number, so owner 7 matches rows whose FOOD2 is the
        // text '7'.
        String sql = "DELETE FROM T_FOOD_MEMO WHERE FOOD2 = " + ownerId;
        String[] statements = {sql};
        SQLiteDatabase db = getWritableDatabase();
        // Runs as a one-element array through execStatements, so a failure is rolled back and
        // ignored.
        execStatements(db, statements);
    }

    public void deleteRecordByNo(String recordNo) {
        // recordNo is bound as text; comparing it with the INTEGER PRIMARY KEY column NO applies
        // integer affinity to it, so "12" deletes row 12. At most one row can match.
        String sql = "DELETE FROM T_FOOD_MEMO WHERE NO = ?";
        SQLiteDatabase db = getWritableDatabase();
        execStatement(db, sql, new Object[]{recordNo});
    }

    public void deleteRecordsByPart(String part, int ownerId) {

        // The assembled WHERE reads FOOD1 = the part-menu kind AND FOOD2 = ownerId AND FOOD4 = ?,
        // so only this owner's menu rows for one part are removed.
        String ownerClause = " FOOD2 = " + ownerId + " AND ";
        String partClause = " FOOD4 = ?";
        String sql = "DELETE FROM T_FOOD_MEMO WHERE  FOOD1 = 'トレーニングメニュー 部位毎'" + " AND" +
                ownerClause + partClause;

        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf turns a null part into the text "null", so a null argument does not
        // throw; it matches only rows whose FOOD4 holds that literal text.
        execStatement(db, sql, new Object[]{String.valueOf(part)});

    }

    public void clearAll() {
        // Removes the rows of every user and every kind. NO keeps counting upward afterwards,
        // because AUTOINCREMENT does not reuse values it has already issued.
        String sql = "DELETE FROM T_FOOD_MEMO";
        String[] statements = {sql};
        SQLiteDatabase db = getWritableDatabase();
        execStatements(db, statements);
    }

    /**
     * Each string runs as a separate statement in its own transaction; a failing entry is skipped
     * and the entries after it still run.
     */
    public void runStatements(String[] statements) {
        execStatements(getWritableDatabase(), statements);
    }

    private void execStatements(SQLiteDatabase db, String[] statements) {
        for (String statement : statements) {
            try {
                // Begin, execute, mark successful, end: if execSQL throws,
                // setTransactionSuccessful is skipped, endTransaction rolls back, and the
                // SQLException reaches the outer catch, which moves on to the next statement.
                db.beginTransaction();
                try {
                    db.execSQL(statement);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (SQLException e) {
                // failed statements are skipped
            }
        }
    }

    /**
     * args are bound in order to the ? markers in statement. An SQLException from bad SQL or a
     * constraint is swallowed after the rollback, so callers cannot tell whether the write
     * happened.
     */
    private void execStatement(SQLiteDatabase db, String statement, Object[] args) {
        try {
            db.beginTransaction();
            try {
                db.execSQL(statement, args);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (SQLException e) {
            // a failed statement is skipped
        }
    }

    /**
     * column1 fills TIMESTAMP and column2 through column10 fill FOOD1 through FOOD9 in order.
     * Unlike insertRecord, column1 is stored exactly as given, with no expansion of a year-month
     * value, and every argument passes through String.valueOf, so a null is stored as the text
     * "null".
     */
    public void insertRecordWithFood9(String column1, String column2, String column3, String column4, String column5, String column6, String column7, String column8, String column9, String column10) {
        String sql = "INSERT INTO T_FOOD_MEMO (TIMESTAMP,FOOD1,FOOD2,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8,FOOD9) VALUES (?,?,?,?,?,?,?,?,?,?)";
        Object[] values = {String.valueOf(column1), String.valueOf(column2), String.valueOf(column3), String.valueOf(column4), String.valueOf(column5), String.valueOf(column6), String.valueOf(column7), String.valueOf(column8), String.valueOf(column9), String.valueOf(column10)};
        SQLiteDatabase db = getWritableDatabase();
        execStatement(db, sql, values);

    }

    public void insertRecord(String column1, String column2, String column3, String column4, String column5, String column6, String column7, String column8, String column9) {

        // a year-month value is stored as the 15th of that month
        String timestamp = column1;
        // Only the length is checked: any seven-character value, such as one in yyyy-MM form, gets
        // the suffix and becomes yyyy-MM-15 00:00:00, so it sorts and prefix-matches inside its
        // month. column1 must not be null, because length() is called on it first.
        if (column1.length() == 7) {
            timestamp += "-15 00:00:00";
        }
        String sql = "INSERT INTO T_FOOD_MEMO (TIMESTAMP,FOOD1,FOOD2,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8) VALUES (?,?,?,?,?,?,?,?,?)";
        // TIMESTAMP is bound as the raw string, while column2 to column9 fill FOOD1 to FOOD8
        // through String.valueOf, turning null into "null". FOOD9 is not listed and stays NULL.
        Object[] values = {timestamp, String.valueOf(column2), String.valueOf(column3), String.valueOf(column4), String.valueOf(column5), String.valueOf(column6), String.valueOf(column7), String.valueOf(column8), String.valueOf(column9)};
        SQLiteDatabase db = getWritableDatabase();
        execStatement(db, sql, values);

    }

    public void seedFirstTemplates(){
        // The generator receives the current user's id and returns SQL strings. They run through
        // execStatementList, one transaction each, so a statement that fails leaves the statements
        // before and after it in effect.
        int id = profile.getId();
        AerobicMemoGenerator aerobicMemoGenerator = new AerobicMemoGenerator(id);
        ArrayList statements = aerobicMemoGenerator.getMemos();

        SQLiteDatabase db = getWritableDatabase();
        execStatementList(db,statements);

    }

    public void seedSecondTemplates(){
        // Same sequence as seedFirstTemplates, using the bodyweight generator's statements.
        int id = profile.getId();
        BodyweightMemoGenerator bodyweightMemoGenerator = new BodyweightMemoGenerator(id);
        ArrayList statements = bodyweightMemoGenerator.getMemos();

        SQLiteDatabase db = getWritableDatabase();
        execStatementList(db,statements);

    }

    /**
     * Runs each statement in its own transaction; failed statements are skipped.
     * @param db
     * @param statements
     */
    private void execStatementList(SQLiteDatabase db, ArrayList statements) {
        // The raw list is cast to ArrayList<String>; an element that is not a String throws
        // ClassCastException during the loop, and the SQLException catch does not stop that
        // exception.
        for(String statement:(ArrayList<String>) statements){
            try{
                db.beginTransaction();
                try {
                    db.execSQL(statement);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }catch (SQLException e){
                // failed statements are skipped
            }
        }
    }

    public void seedThirdTemplates(){
        // Same sequence as seedFirstTemplates, using the strength generator's statements.
        int id = profile.getId();
        StrengthMemoGenerator strengthMemoGenerator = new StrengthMemoGenerator(id);
        ArrayList statements = strengthMemoGenerator.getMemos();

        SQLiteDatabase db = getWritableDatabase();
        execStatementList(db,statements);

    }

    public ArrayList newList() {
        return new ArrayList();
    }

    public int countRows(String table) {
        // table is pasted into the SQL unquoted, so it has to name an existing table. count(NO)
        // always returns one row, holding 0 for an empty table.
        String sql = "SELECT count(NO) FROM " + table;
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        int count = cursor.getCount();
        int result = 0;
        if (count > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        }
        cursor.close();
        // Closes the database object cached by this helper; the next getReadableDatabase or
        // getWritableDatabase call opens it again. Most read methods below end the same way.
        getReadableDatabase().close();
        return result;
    }

    public int countUsers(int id) {
        // The id is quoted as text for the comparison. COUNT(*) yields one row, so the count is
        // read and returned from the first branch.
        String sql = "SELECT  COUNT(*)  FROM T_USERS  WHERE  ID = '" + id + "'  ";
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int result = cursor.getInt(0);
            cursor.close();
            return result;
        }
        cursor.close();
        getWritableDatabase().close();
        return 0;
    }

    public List getRecentRecords(int id, String name, String part, int limit) {

        // name filters FOOD1 and part filters FOOD3, both bound; the id is quoted into the FOOD2
        // test and limit is appended as a number. Rows come newest first by TIMESTAMP text, and
        // strftime trims the time to minutes.
        String sql = "Select FOOD3,FOOD4,FOOD5,FOOD6, strftime('%Y-%m-%d %H:%M',TIMESTAMP), TIMESTAMP from T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and FOOD3 = ?  ORDER BY TIMESTAMP DESC LIMIT " + limit;
        List old = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name), String.valueOf(part)});

        // Loop pattern shared by the reads below: move to the first row only when rows exist, then
        // copy a row and advance until moveToNext returns false.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                String Food3 = cursor.getString(0);
                String Food4 = cursor.getString(1);
                String Food5 = cursor.getString(2);
                String Food6 = cursor.getString(3);
                String timestamp = cursor.getString(4);

                Bundle oldBundle = new Bundle();
                oldBundle.putString("FOOD3", Food3);
                oldBundle.putString("FOOD4", Food4);
                oldBundle.putString("FOOD5", Food5);
                oldBundle.putString("FOOD6", Food6);
                // The TIMESTAMP key carries the minute-precision strftime value from column 4, not
                // the raw stored text.
                oldBundle.putString("TIMESTAMP", timestamp);

                old.add(oldBundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return old;
    }

    public void updateRecordValues(String column1, String column4, String column5, String column6) {

        // Parameter order differs from placeholder order: column4, column5 and column6 fill FOOD4,
        // FOOD5 and FOOD6, and column1 is the NO of the target row, bound last.
        String sql = "UPDATE T_FOOD_MEMO SET " +
                " FOOD4 = ?," +
                " FOOD5 = ?," +
                " FOOD6 = ? " +
                " WHERE NO = ? ";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        // bindString throws IllegalArgumentException for null, so all four values must be
        // non-null. The count of updated rows is discarded.
        statement.bindString(1, column4);
        statement.bindString(2, column5);
        statement.bindString(3, column6);
        statement.bindString(4, column1);
        statement.executeUpdateDelete();
    }

    public void updateFood4AndFood6(String column1, String column4, String column6) {

        // Same pattern as updateRecordValues without FOOD5: column1 selects the row by NO, and
        // column4 and column6 are written.
        String sql = "UPDATE T_FOOD_MEMO SET " +
                " FOOD4 = ?," +
                " FOOD6 = ? " +
                " WHERE NO = ? ";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        statement.bindString(1, column4);
        statement.bindString(2, column6);
        statement.bindString(3, column1);
        statement.executeUpdateDelete();
    }

    public int updateColumnByNo(int no,String column, String word) {

        Log.v("fragmentName", "[word]" + word + " [no]" + no);
        // column is concatenated into the SQL as a column name, so it has to be one of the table's
        // columns, such as FOOD8; only the new value and NO are bound.
        String sql = "UPDATE T_FOOD_MEMO SET " + column + " = ?  WHERE NO = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        statement.bindString(1, word);
        // NO is bound as text, and integer affinity on NO converts it back, so no = 5 matches row
        // 5. The return value is the number of changed rows, 1 or 0.
        statement.bindString(2, "" + no);

        return statement.executeUpdateDelete();
    }

    public ArrayList getRecordsByDate(String date, int id) {

        // Without a date, every row of the user, of every kind, is returned in ascending TIMESTAMP
        // text order.
        String sql = "Select * from T_FOOD_MEMO WHERE  FOOD2 = '" + id + "' ORDER BY (TIMESTAMP) ASC";
        String[] args = null;

        if (!TextUtils.isEmpty(date)) {
            // TIMESTAMP is matched as a text prefix
            sql = "Select * from T_FOOD_MEMO WHERE  FOOD2 = '" + id + "' AND TIMESTAMP LIKE ? ORDER BY (TIMESTAMP) ASC";
            // The pattern is date followed by %, so a yyyy-MM value selects a whole month and a
            // yyyy-MM-dd value a single day.
            args = new String[]{date + "%"};
        }

        ArrayList old = new ArrayList();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, args);
            // No matching rows returns null rather than an empty list, while an SQLException
            // returns the list built so far; callers have to handle both shapes.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                // Column 0 is NO and is not copied; each array holds TIMESTAMP and then FOOD1 to
                // FOOD9, ten entries in all.
                String TIMESTAMP = cursor.getString(1);
                String FOOD1 = cursor.getString(2);
                String FOOD2 = cursor.getString(3);
                String FOOD3 = cursor.getString(4);
                String FOOD4 = cursor.getString(5);
                String FOOD5 = cursor.getString(6);
                String FOOD6 = cursor.getString(7);
                String FOOD7 = cursor.getString(8);
                String FOOD8 = cursor.getString(9);
                String FOOD9 = cursor.getString(10);

                old.add(new String[]{TIMESTAMP, FOOD1, FOOD2, FOOD3, FOOD4, FOOD5, FOOD6, FOOD7, FOOD8, FOOD9});

                hasNext = cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return old;
    }

    public ArrayList getAllRecords() {
        // Covers every user and every kind, with no filter.
        String sql = "Select * from T_FOOD_MEMO ORDER BY (TIMESTAMP) ASC";
        ArrayList old = new ArrayList();
        try {
            Cursor cursor = getReadableDatabase().rawQuery(sql, null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                String TIMESTAMP = cursor.getString(1);
                String FOOD1 = cursor.getString(2);
                String FOOD2 = cursor.getString(3);
                String FOOD3 = cursor.getString(4);
                String FOOD4 = cursor.getString(5);
                String FOOD5 = cursor.getString(6);
                String FOOD6 = cursor.getString(7);
                String FOOD7 = cursor.getString(8);
                String FOOD8 = cursor.getString(9);
                String FOOD9 = cursor.getString(10);

                // The leading "DATA" marker makes these arrays eleven entries long, one more than
                // those from getRecordsByDate, so the same field sits at different indexes in the
                // two results.
                old.add(new String[]{"DATA", TIMESTAMP, FOOD1, FOOD2, FOOD3, FOOD4, FOOD5, FOOD6, FOOD7, FOOD8, FOOD9});

                hasNext = cursor.moveToNext();
            }
            cursor.close();
            getReadableDatabase().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return old;
    }

    public int renameCategoryByUser(int userId, String newName, String category) {
        String sql = "UPDATE T_FOOD_MEMO SET ";
        // Only FOOD3 is rewritten, for the given user's rows whose FOOD3 equals category, across
        // every FOOD1 kind. The return value is the number of rows renamed.
        sql += "FOOD3";
        sql += " = ? ";

        sql += " WHERE FOOD2 = ? ";
        sql += " and ";
        sql += " FOOD3 = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        statement.bindString(1, newName);
        // userId is bound as its decimal text, matching FOOD2 values stored as text such as '7'.
        statement.bindString(2, "" + userId);
        statement.bindString(3, category);

        return statement.executeUpdateDelete();
    }

    /**
     * Only part-menu rows of the current user whose FOOD4 equals oldPartName are renamed to newName.
     */
    public void renamePart(String newName, String oldPartName) {
        // The user comes from the profile, not from a parameter; FOOD2 is compared with the id's
        // decimal text.
        int userId = profile.getId();

        String sql = "UPDATE T_FOOD_MEMO SET ";
        sql += " FOOD4 = ? ";

        sql += " WHERE FOOD1 = ? ";
        sql += " AND FOOD2= ? ";
        sql += " AND FOOD4 = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        statement.bindString(1, newName);
        statement.bindString(2, "トレーニングメニュー 部位毎");
        statement.bindString(3, "" + userId);
        statement.bindString(4, oldPartName);

        statement.executeUpdateDelete();

    }

    /**
     * Only the part-menu rows matching both the part in FOOD4 and the part sort order in FOOD6 get
     * the new FOOD6.
     */
    public void updatePartSortOrder(String part, String oldSortOrder, String newSortOrder) {
        // Only rows whose FOOD6 equals oldSortOrder change. A part whose rows all share one FOOD6
        // therefore moves as a whole, while any of its rows with a different FOOD6 keep their
        // value.
        int userId = profile.getId();

        String sql = "UPDATE T_FOOD_MEMO SET ";
        sql += " FOOD6 = ? ";

        sql += " WHERE FOOD2 = ? ";
        sql += " AND FOOD4 = ? ";
        sql += " AND FOOD6 = ? ";
        sql += " AND FOOD1 = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        statement.bindString(1, newSortOrder);
        statement.bindString(2, "" + userId);
        statement.bindString(3, part);
        statement.bindString(4, oldSortOrder);
        statement.bindString(5, "トレーニングメニュー 部位毎");

        statement.executeUpdateDelete();

    }

    /**
     * itemName matches FOOD5, and oldSortOrder is the current FOOD7 value that newSortOrder
     * replaces, within the given part of the current user.
     */
    public void updateItemSortOrder(String itemName, String part, String oldSortOrder, String newSortOrder) {
        // Narrows the FOOD7 change to one item name within one part; several rows with the same
        // FOOD5 and the same old FOOD7 all change together.
        int userId = profile.getId();

        String sql = "UPDATE T_FOOD_MEMO SET ";
        sql += " FOOD7 = ? ";

        sql += " WHERE FOOD2 = ? ";
        sql += " AND FOOD4 = ? ";
        sql += " AND FOOD5 = ? ";
        sql += " AND FOOD7 = ? ";
        sql += " AND FOOD1 = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);

        statement.bindString(1, newSortOrder);
        statement.bindString(2, "" + userId);
        statement.bindString(3, part);
        statement.bindString(4, itemName);
        statement.bindString(5, oldSortOrder);
        statement.bindString(6, "トレーニングメニュー 部位毎");

        statement.executeUpdateDelete();

    }

    public Bundle getStatistics(String year, int id, String category) {

        // Reads FOOD4 from '筋トレ' rows of one FOOD3 category and the given user whose TIMESTAMP
        // starts with year, so a four-digit year covers the whole year.
        String sql = "Select FOOD4 from T_FOOD_MEMO WHERE FOOD1 = '筋トレ' and FOOD3 = ? " +
                "and FOOD2 = '" + id + "' and TIMESTAMP LIKE ?";

        ArrayList<Float> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(category), year + "%"});
        int count = cursor.getCount();

        float MIN = 0;
        float MAX = 0;
        float AVERAGE = 0;

        if (count > 0) {

            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                String value = cursor.getString(0);

                if (value != null || !TextUtils.isEmpty(value)) {
                    try {

                        // A value that fails to parse is dropped here, so MIN, MAX and AVERAGE
                        // cover only numeric FOOD4 text. Example: 60, 62.5 and abc give MIN 60,
                        // MAX 62.5 and AVERAGE (60 + 62.5) / 2 = 61.25.
                        Float f = Float.parseFloat(value);

                        list.add(f);

                    } catch (NumberFormatException nfe) {
                        // values that are not numbers are skipped
                    }

                }

                hasNext = cursor.moveToNext();
            }
            // Collections.min and max throw NoSuchElementException on an empty list, which happens
            // when rows exist but none of them parse; both values then stay 0.
            try {
                MIN = Collections.min(list);
                MAX = Collections.max(list);
            } catch (NoSuchElementException e) {
                MIN = 0;
                MAX = 0;
                //list is empty
            }

        }
        cursor.close();
        getWritableDatabase().close();

        // The average is the float sum of the parsed values divided by how many were parsed.
        float sum = 0;
        for (float value : list) {
            sum += value;
        }
        AVERAGE = sum / list.size();

        Bundle bundle = new Bundle();
        bundle.putFloat("MIN", MIN);
        bundle.putFloat("MAX", MAX);
        bundle.putFloat("AVERAGE", AVERAGE);

        return bundle;
    }

    public List getAerobicRecords(String date, int id, String recordType) {

        // The date filters TIMESTAMP by prefix, and the sort direction read below is appended
        // after the trailing ORDER BY TIMESTAMP.
        String sql = "SELECT  strftime('%Y-%m-%d',TIMESTAMP) , FOOD3, FOOD4, FOOD5, FOOD6, FOOD7, FOOD8, NO  FROM T_FOOD_MEMO WHERE FOOD1 = ? and  FOOD2 = '" + id + "' and  TIMESTAMP LIKE ?  ORDER BY TIMESTAMP ";

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // SORT_AEROBIC defaults to DESC. The stored text is appended exactly as stored, so it has
        // to be ASC, DESC or empty for the query to parse.
        String sort_order = sharedPref.getString("SORT_AEROBIC", "DESC");

        sql += sort_order;

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(recordType), date + "%"});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                Bundle bundle = new Bundle();
                // Field layout for this kind: FOOD3 NAME, FOOD4 TIME_START, FOOD5 TIME_END, FOOD6
                // CALOLIE, FOOD7 TIME, FOOD8 MEMO1. NO is included because deleteRecordByNo and
                // updateColumnByNo take it.
                bundle.putString("TIMESTAMP", cursor.getString(0));
                bundle.putString("NAME", cursor.getString(1));
                bundle.putString("TIME_START", cursor.getString(2));
                bundle.putString("TIME_END", cursor.getString(3));
                bundle.putString("CALOLIE", cursor.getString(4));
                bundle.putString("TIME", cursor.getString(5));
                bundle.putString("MEMO1", cursor.getString(6));
                bundle.putString("NO", cursor.getString(7));

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getLatestRecords(String recordType, String name) {

        // The row cap comes from profile.getRecordShowNumber() and is appended as LIMIT; rows are
        // the newest for one kind and one FOOD3 name, with seconds kept in the formatted
        // timestamp.
        String sql = "SELECT strftime('%Y-%m-%d %H:%M:%S',TIMESTAMP) ,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8,NO FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + profile.getId() + "' and FOOD3 = ?   ORDER BY TIMESTAMP DESC LIMIT " + profile.getRecordShowNumber();

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(name)});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                // Every row carries the same FOOD1 as the recordType, so one branch applies to the
                // whole result. Other kinds yield an empty list.
                switch (recordType) {
                    case "有酸素運動": {
                        Bundle bundle = new Bundle();
                        bundle.putString("TIMESTAMP", cursor.getString(0));
                        bundle.putString("NAME", cursor.getString(1));
                        bundle.putString("TIME_START", cursor.getString(2));
                        bundle.putString("TIME_END", cursor.getString(3));
                        bundle.putString("CALOLIE", cursor.getString(4));
                        bundle.putString("TIME", cursor.getString(5));
                        bundle.putString("MEMO1", cursor.getString(6));
                        bundle.putString("NO", cursor.getString(7));

                        returnObjectList.add(bundle);
                        break;
                    }
                    // The two kinds share one layout: FOOD3 NAME, FOOD4 WEIGHT, FOOD5 NUMBER,
                    // FOOD6 SET, FOOD7 DEGREE, FOOD8 MEMO1.
                    case "筋トレ":
                    case "自重トレーニング": {
                        Bundle bundle = new Bundle();
                        bundle.putString("TIMESTAMP", cursor.getString(0));
                        bundle.putString("NAME", cursor.getString(1));
                        bundle.putString("WEIGHT", cursor.getString(2));
                        bundle.putString("NUMBER", cursor.getString(3));
                        bundle.putString("SET", cursor.getString(4));
                        bundle.putString("DEGREE", cursor.getString(5));
                        bundle.putString("MEMO1", cursor.getString(6));
                        bundle.putString("NO", cursor.getString(7));

                        returnObjectList.add(bundle);
                        break;
                    }
                    default:
                        break;
                }

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getStrengthOrBodyweightRecordsRange(String dateEnd, String dateStart, int id, String recordType) {

        // Both bounds are strict, so a row equal to either datetime is excluded. datetime(?,
        // 'localtime') treats the argument as UTC and converts it to local time, so a bare
        // yyyy-MM-dd becomes midnight UTC shifted by the device offset before the text comparison
        // with TIMESTAMP.
        String sql = "SELECT strftime('%Y-%m-%d',TIMESTAMP) ,FOOD3,FOOD4,FOOD5,FOOD6,NO FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and TIMESTAMP < datetime(?, 'localtime') AND TIMESTAMP > datetime(?, 'localtime')  ORDER BY TIMESTAMP DESC";
        Log.v("sql", "" + sql);

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        // Arguments follow the placeholders: recordType, then dateEnd for the upper bound, then
        // dateStart for the lower one.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(dateEnd), String.valueOf(dateStart)});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", cursor.getString(0));
                bundle.putString("NAME", cursor.getString(1));
                bundle.putString("WEIGHT", cursor.getString(2));
                bundle.putString("NUMBER", cursor.getString(3));
                bundle.putString("SET", cursor.getString(4));
                bundle.putString("NO", cursor.getString(5));

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getCardioRecordsInRange(String dateEnd, String dateStart, int id, String recordType) {

        // Same strict range rule as getStrengthOrBodyweightRecordsRange, with the TIME_START,
        // TIME_END, CALOLIE and TIME layout and without FOOD8.
        String sql = "SELECT strftime('%Y-%m-%d',TIMESTAMP) ,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,NO FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and  FOOD2 = '" + id + "' and TIMESTAMP < datetime(?, 'localtime') AND TIMESTAMP > datetime(?, 'localtime')   ORDER BY TIMESTAMP DESC";
        Log.v("sql", "" + sql);

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(dateEnd), String.valueOf(dateStart)});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", cursor.getString(0));
                bundle.putString("NAME", cursor.getString(1));
                bundle.putString("TIME_START", cursor.getString(2));
                bundle.putString("TIME_END", cursor.getString(3));
                bundle.putString("CALOLIE", cursor.getString(4));
                bundle.putString("TIME", cursor.getString(5));
                bundle.putString("NO", cursor.getString(6));

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public int getNumberByDate(String date, int id) {

        // FOOD2 is compared with the bare number, which FOOD2's text affinity converts; rows of
        // every kind for the user are counted.
        String sql = "Select COUNT(*) from T_FOOD_MEMO WHERE FOOD2 =" + id;
        String[] args = null;

        if (!TextUtils.isEmpty(date)) {
            // With a date, only rows whose TIMESTAMP text begins with it are counted. An
            // SQLException leaves the result at 0.
            sql = "Select COUNT(*) from T_FOOD_MEMO WHERE TIMESTAMP LIKE ? AND FOOD2 =" + id;
            args = new String[]{date + "%"};
        }

        int result = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, args);

            int count = cursor.getCount();

            if (count > 0) {
                cursor.moveToFirst();
                result = cursor.getInt(0);
            }
            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List getRecordsSorted(String date, int id, String recordType) {

        SharedPreferences shareprm = PreferenceManager.getDefaultSharedPreferences(context);

        String sort_order_occur_ymdtime;
        String sort_order_occur_koumoku;

        // For '筋トレ' and '自重トレーニング' both orderings come from preferences. The bodyweight check runs
        // after this if/else, so it overwrites the values its else branch set.
        if (recordType.equals("筋トレ")) {
            sort_order_occur_ymdtime = shareprm.getString("SORT_MUSCLE_YMDTIME", "DESC");
            sort_order_occur_koumoku = shareprm.getString("SORT_MUSCLE_KOUMOKU", "");
        } else {
            sort_order_occur_ymdtime = "DESC";
            sort_order_occur_koumoku = "DESC";
        }

        if (recordType.equals("自重トレーニング")) {
            sort_order_occur_ymdtime = shareprm.getString("SORT_MUSCLE_YMDTIME", "DESC");
            sort_order_occur_koumoku = shareprm.getString("SORT_MUSCLE_KOUMOKU", "");
        }

        // sort_order_occur_koumoku is pasted directly in front of TIMESTAMP with no separator, so
        // a stored value has to end with a comma; the default empty string gives ORDER BY
        // TIMESTAMP DESC.
        String sql = "SELECT strftime('%Y-%m-%d %H:%M:%S',TIMESTAMP) ,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8,NO FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and TIMESTAMP LIKE ?  ORDER BY " + sort_order_occur_koumoku + "TIMESTAMP " + sort_order_occur_ymdtime;

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(recordType), date + "%"});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", cursor.getString(0));
                bundle.putString("NAME", cursor.getString(1));
                bundle.putString("WEIGHT", cursor.getString(2));
                bundle.putString("NUMBER", cursor.getString(3));
                bundle.putString("SET", cursor.getString(4));
                bundle.putString("DEGREE", cursor.getString(5));
                bundle.putString("MEMO1", cursor.getString(6));
                bundle.putString("NO", cursor.getString(7));

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getRecordsByPart(String part) {

        // FOOD7 is TEXT, so ORDER BY FOOD7 sorts as text: an item order "10" comes before "2". The
        // columns map to CATEGORY (FOOD3), NAME (FOOD5), PartSortOrder (FOOD6), ItemSortOrder
        // (FOOD7) and BIKOU (FOOD8).
        String sql = "SELECT  NO, FOOD3, FOOD5, FOOD6, FOOD7, FOOD8 FROM T_FOOD_MEMO  WHERE  FOOD1 = 'トレーニングメニュー 部位毎' and  FOOD2 = '" + profile.getId() + "' and  FOOD4 = ? ORDER BY FOOD7 ASC ";

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(part)});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                String NO = cursor.getString(0);
                String CATEGORY = cursor.getString(1);
                String NAME = cursor.getString(2);
                String PartSortOrder = cursor.getString(3);
                String ItemSortOrder = cursor.getString(4);
                String BIKOU = cursor.getString(5);

                Bundle bundle = new Bundle();
                bundle.putString("NO", NO);
                bundle.putString("CATEGORY", CATEGORY);
                // PART comes from the argument rather than a column, since every returned row has
                // FOOD4 equal to it.
                bundle.putString("PART", part);
                bundle.putString("NAME", NAME);
                bundle.putString("PartSortOrder", PartSortOrder);
                bundle.putString("ItemSortOrder", ItemSortOrder);
                bundle.putString("BIKOU", BIKOU);

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getItemNames(String category) {

        // Returns only the FOOD5 item names of one FOOD3 category, ordered by part order FOOD6 and
        // then item order FOOD7, both compared as text.
        String sql = "SELECT  FOOD4, FOOD5  FROM T_FOOD_MEMO  WHERE  FOOD1 = 'トレーニングメニュー 部位毎' and  FOOD2 = '" + profile.getId() + "' and  FOOD3 = ? ORDER BY FOOD6 ASC,FOOD7 ASC ";

        List results = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(category)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                cursor.getString(0);
                results.add(cursor.getString(1));
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return results;
    }

    public List getPartNames(int id) {

        // GROUP BY FOOD4 yields one row per distinct part name. The ORDER BY uses FOOD6 from
        // whichever row SQLite takes from each group, so the order is stable only when all rows of
        // a part share one FOOD6.
        String sql = "SELECT  FOOD4  FROM T_FOOD_MEMO  WHERE  FOOD1 = 'トレーニングメニュー 部位毎' and  FOOD2 = '" + id + "'  GROUP BY FOOD4  ORDER BY FOOD6 ASC ";

        List results = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                results.add(cursor.getString(0));
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return results;
    }

    public List getParts() {

        // Same grouping as getPartNames, also returning FOOD6. When one part's rows hold different
        // FOOD6 values, SQLite reports the value from an arbitrary row of the group.
        String sql = "SELECT  FOOD4, FOOD6 FROM T_FOOD_MEMO  WHERE  FOOD1 = 'トレーニングメニュー 部位毎' and  FOOD2 = '" + profile.getId() + "' GROUP BY FOOD4 ORDER BY FOOD6 ASC ";

        List returnObjectList = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                String PART = cursor.getString(0);
                String PartSortOrder = cursor.getString(1);

                Bundle bundle = new Bundle();
                bundle.putString("PARTS", PART);
                bundle.putString("PartSortOrder", PartSortOrder);

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getCategoryNames(int id, String recordType) {

        // Distinct FOOD3 names of one kind for the user, in descending text order.
        String sql = "SELECT FOOD3 FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' GROUP BY FOOD3 ORDER BY FOOD3 DESC";

        List results = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                results.add(cursor.getString(0));
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return results;
    }

    public List getLatestCategoryNames(int id, String recordType, int limit) {

        // Same as getCategoryNames but cut to the first limit names of that descending text order;
        // the ordering is by name, not by TIMESTAMP.
        String sql = "SELECT FOOD3 FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "'  GROUP BY FOOD3 ORDER BY FOOD3 DESC LIMIT " + limit;

        List results = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                results.add(cursor.getString(0));
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return results;
    }

    public List getCategoryNamesByDate(int id, String recordType, String date) {

        // Adds the TIMESTAMP prefix filter, so only categories with rows in that year, month or
        // day appear.
        String sql = "SELECT FOOD3 FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and TIMESTAMP LIKE ?  GROUP BY FOOD3 ORDER BY FOOD3 DESC";

        List results = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType), date + "%"});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                results.add(cursor.getString(0));
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return results;
    }

    public List getDatesWithRecordsInMonth(String date, int id, String recordType) {
        // Grouping by the formatted day makes each date appear once, in ascending order.
        String sql = "SELECT strftime('%Y-%m-%d',TIMESTAMP) FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and TIMESTAMP LIKE ?  GROUP BY strftime('%Y-%m-%d',TIMESTAMP) ORDER BY strftime('%Y-%m-%d',TIMESTAMP) ASC";
        Log.v("sql", "" + sql);

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(recordType), date + "%"});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                String timestamp_month = cursor.getString(0);
                // Characters 8 and 9 of yyyy-MM-dd are the day, so a date ending in -07 becomes 7;
                // the list holds Integer values.
                int day = Integer.parseInt(timestamp_month.substring(8, 10));

                returnObjectList.add(day);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getDaysInMonth(String date, String recordType) {
        // strftime('%d') returns the two-digit day directly, and grouping by the full date keeps
        // one entry per day. The user id comes from a new SettingsStore on each call.
        String sql = "SELECT  strftime('%d',TIMESTAMP)  FROM T_FOOD_MEMO  WHERE  FOOD1 = ? and  FOOD2 = '" + new SettingsStore(context).getId() + "' and  TIMESTAMP LIKE ?  GROUP BY strftime('%Y-%m-%d',TIMESTAMP)  ORDER BY strftime('%Y-%m-%d',TIMESTAMP) ASC";

        List returnObjectList = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType), date + "%"});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                returnObjectList.add(Integer.parseInt(cursor.getString(0)));
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getReadableDatabase().close();
        return returnObjectList;
    }

    public List getAllEntriesInMonth(String date, int id) {
        // Groups the user's rows of every kind by month and sums several text columns. SQLite
        // sum() reads text that looks like a number as that number and other text as 0, so a month
        // with FOOD5 values 10, 2.5 and abc gives 12.5.
        String sql = "SELECT sum(NO),strftime('%Y-%m',TIMESTAMP) ,sum(FOOD1),sum(FOOD2),sum(FOOD3),sum(FOOD5),sum(FOOD6),sum(FOOD7) FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and TIMESTAMP LIKE ? GROUP BY strftime('%Y-%m',TIMESTAMP) ";
        Log.v("sql", "" + sql);

        List returnObjectList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{date + "%"});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                Bundle bundle = new Bundle();
                // Column 0, the NO sum, is not copied; each summed column is read back as text
                // under its own column name.
                bundle.putString("TIMESTAMP", cursor.getString(1));
                bundle.putString("FOOD1", cursor.getString(2));
                bundle.putString("FOOD2", cursor.getString(3));
                bundle.putString("FOOD3", cursor.getString(4));
                bundle.putString("FOOD5", cursor.getString(5));
                bundle.putString("FOOD6", cursor.getString(6));
                bundle.putString("FOOD7", cursor.getString(7));

                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getDailyMax(String date, int id, String recordType, String category) {
        // FOOD4 holds text, so it is read as a number (FOOD4+0) for max(): "10" ranks above "9".
        String sql = "SELECT strftime('%Y-%m-%d',TIMESTAMP) ,max(FOOD4+0) FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and FOOD3 = ? and TIMESTAMP LIKE ? GROUP BY strftime('%Y-%m-%d',TIMESTAMP) ";

        List returnObjectList = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(category), date + "%"});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", cursor.getString(0));
                // The daily maximum goes under the key FOOD2, not FOOD4; there is one Bundle per
                // day. FOOD4 text with no leading number counts as 0 in FOOD4+0.
                bundle.putString("FOOD2", cursor.getString(1));
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getMonthlyMax(String date, int id, String recordType, String category) {
        // Same numeric maximum as getDailyMax, but grouped by strftime('%Y-%m'), so there is one
        // entry per month, again under the key FOOD2.
        String sql = "SELECT strftime('%Y-%m',TIMESTAMP) ,max(FOOD4+0) FROM T_FOOD_MEMO WHERE FOOD1 = ? and FOOD2 = '" + id + "' and FOOD3 = ? and TIMESTAMP LIKE ? GROUP BY strftime('%Y-%m',TIMESTAMP) ";

        List returnObjectList = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(category), date + "%"});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                String timestamp = cursor.getString(0);
                String maxValue = cursor.getString(1);
                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", timestamp);
                bundle.putString("FOOD2", maxValue);
                Log.v("getYearAggregate", "[getYearAggregateCategoryForYears] [timestamp]" + timestamp + " [Food2]" + maxValue);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getFood4AndFood6ByDate(String date, int id, String recordType, String category) {
        // TIMESTAMP is returned raw, not reformatted, and rows come in SQLite's scan order because
        // there is no ORDER BY.
        String sql = "SELECT TIMESTAMP ,FOOD4 ,FOOD6 FROM T_FOOD_MEMO WHERE  FOOD1 = ? and FOOD2 = '" + id + "' and FOOD3 = ? and TIMESTAMP LIKE ? ";

        List returnObjectList = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(category), date + "%"});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                String timestamp = cursor.getString(0);
                String food4 = cursor.getString(1);
                String food6 = cursor.getString(2);
                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", timestamp);
                bundle.putString("FOOD4", food4);
                bundle.putString("FOOD6", food6);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getFood4AndFood6InPeriod(String date, int id, String recordType, String category) {
        // Same query and mapping as getFood4AndFood6ByDate; the length of the date prefix decides
        // whether a day, a month or a year is covered.
        String sql = "SELECT TIMESTAMP ,FOOD4 ,FOOD6 FROM T_FOOD_MEMO WHERE  FOOD1 = ? and FOOD2 = '" + id + "' and FOOD3 = ? and TIMESTAMP LIKE ? ";

        List returnObjectList = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType), String.valueOf(category), date + "%"});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                String timestamp = cursor.getString(0);
                String food4 = cursor.getString(1);
                String food6 = cursor.getString(2);
                Bundle bundle = new Bundle();
                bundle.putString("TIMESTAMP", timestamp);
                bundle.putString("FOOD4", food4);
                bundle.putString("FOOD6", food6);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getYears(int id, String recordType) {
        List returnObjectList = new ArrayList();
        // The inner query extracts each row's four-digit year; the outer GROUP BY returns each
        // year once, in ascending order.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and FOOD1 = ?) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC ";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String year = cursor.getString(0);
                // strftime('%Y') contains no slash, so split("/")[0] is the whole year. When
                // TIMESTAMP cannot be parsed the year is null, and a Bundle without KEY_YEAR is
                // still added.
                if (!TextUtils.isEmpty(year)) {
                    bundle.putInt("KEY_YEAR", Integer.parseInt(year.split("/")[0]));
                }
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getAllYears(int id) {
        List returnObjectList = new ArrayList();
        // The same year list across all kinds, newest first.
        String sql = "SELECT  T_YEARS.YEAR FROM ( SELECT strftime('%Y',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "') T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR DESC ";

        Cursor cursor = getReadableDatabase().rawQuery(sql, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String year = cursor.getString(0);
                if (!TextUtils.isEmpty(year)) {
                    String[] result = year.split("/");
                    try {
                        int parsedYear = Integer.parseInt(result[0]);
                        // Years of 1900 or below are not stored, which leaves a Bundle without
                        // KEY_YEAR in the list.
                        if (parsedYear > 1900) {
                            bundle.putInt("KEY_YEAR", parsedYear);
                        }
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getMonthsWithRecords(int id, String recordType) {
        List returnObjectList = new ArrayList();
        // strftime('%Y/%m') gives text in yyyy/MM form, which groups to one row per month.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y/%m',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and FOOD1 = ? ) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String yearMonth = cursor.getString(0);
                // A null means the TIMESTAMP could not be parsed. The cursor has to advance before
                // continue, because the loop stops only when moveToNext returns false.
                if (yearMonth == null) {
                    hasNext = cursor.moveToNext();
                    continue;
                }
                String[] result = yearMonth.split("/");
                bundle.putInt("KEY_YEAR", Integer.parseInt(result[0]));
                // parseInt drops the leading zero, so month 05 becomes 5.
                bundle.putInt("KEY_MONTH", Integer.parseInt(result[1]));
                bundle.putString("TIMESTAMP", yearMonth);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getYearMonths(int id, String recordType) {
        List returnObjectList = new ArrayList();
        // The same months as getMonthsWithRecords, but the Bundles carry only KEY_YEAR and
        // KEY_MONTH.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y/%m',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and FOOD1 = ?) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String yearMonth = cursor.getString(0);
                Log.v("year_and_month", "[year_and_month]" + yearMonth);
                if (yearMonth == null) {
                    hasNext = cursor.moveToNext();
                    continue;
                }
                String[] result = yearMonth.split("/");
                bundle.putInt("KEY_YEAR", Integer.parseInt(result[0]));
                bundle.putInt("KEY_MONTH", Integer.parseInt(result[1]));
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getMonthsOfTwoCategories(int id, String category1, String category2) {
        List returnObjectList = new ArrayList();
        // The parentheses keep the user filter applied to both kinds.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y/%m',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and (FOOD1 = ? or FOOD1 = ?)) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(category1), String.valueOf(category2)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String yearMonth = cursor.getString(0);
                if (yearMonth == null) {
                    hasNext = cursor.moveToNext();
                    continue;
                }
                String[] result = yearMonth.split("/");
                bundle.putInt("KEY_YEAR", Integer.parseInt(result[0]));
                bundle.putInt("KEY_MONTH", Integer.parseInt(result[1]));
                bundle.putString("TIMESTAMP", yearMonth);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getGraphViewOfCategories(String category1, String category2) {

        int id = profile.getId();
        List returnObjectList = new ArrayList();
        // With no parentheses, AND binds before OR, so the clause reads (this user and category1)
        // or (this user and category2); rows are grouped per day.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y/%m/%d',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and FOOD1 = ? or FOOD2 = '" + id + "' and FOOD1 = ?) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(category1), String.valueOf(category2)});
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String setDate = cursor.getString(0);
                if (setDate == null) {
                    hasNext = cursor.moveToNext();
                    continue;
                }
                String[] result = setDate.split("/");
                bundle.putInt("KEY_YEAR", Integer.parseInt(result[0]));
                bundle.putInt("KEY_MONTH", Integer.parseInt(result[1]));
                // yyyy/MM/dd splits into three parts, giving year, month and day as ints.
                bundle.putInt("KEY_DAY", Integer.parseInt(result[2]));

                bundle.putString("TIMESTAMP", setDate);
                returnObjectList.add(bundle);

                hasNext = cursor.moveToNext();

            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getTrainingDays() {
        List returnObjectList = new ArrayList();
        // A day is listed once if it holds any row of the three listed kinds for the current user.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y/%m/%d',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + profile.getId() + "' AND  (FOOD1 = '筋トレ' or   FOOD1 = '自重トレーニング' or   FOOD1 =  '有酸素運動' )) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC";

        Cursor cursor = getReadableDatabase().rawQuery(sql, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                String day = cursor.getString(0);
                if (day == null) {
                    hasNext = cursor.moveToNext();
                    continue;
                }
                String[] result = day.split("/");
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_YEAR", Integer.parseInt(result[0]));
                bundle.putInt("KEY_MONTH", Integer.parseInt(result[1]));
                bundle.putInt("KEY_DAY", Integer.parseInt(result[2]));
                bundle.putString("TIMESTAMP", day);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public List getDaysWithRecords(int id, String recordType) {
        List returnObjectList = new ArrayList();
        // The same per-day list as getTrainingDays, for one kind and an explicit user id.
        String sql = "SELECT T_YEARS.YEAR FROM (SELECT strftime('%Y/%m/%d',TIMESTAMP) AS YEAR FROM T_FOOD_MEMO WHERE FOOD2 = '" + id + "' and FOOD1 = ?) T_YEARS GROUP BY T_YEARS.YEAR ORDER BY T_YEARS.YEAR ASC";

        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(recordType)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {
                Bundle bundle = new Bundle();
                String day = cursor.getString(0);
                if (day == null) {
                    hasNext = cursor.moveToNext();
                    continue;
                }
                String[] result = day.split("/");
                bundle.putInt("KEY_YEAR", Integer.parseInt(result[0]));
                bundle.putInt("KEY_MONTH", Integer.parseInt(result[1]));
                bundle.putInt("KEY_DAY", Integer.parseInt(result[2]));
                bundle.putString("TIMESTAMP", day);
                returnObjectList.add(bundle);
                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();
        return returnObjectList;
    }

    public int countItemByPart(int id, String itemName, String part) {

        // COUNT(*) yields one row, so the loop runs once; the result is how many menu rows of this
        // user already hold itemName under part.
        String sql = "SELECT  COUNT(*)  FROM T_FOOD_MEMO  WHERE  FOOD1 = 'トレーニングメニュー 部位毎' and  FOOD2 = '" + id + "' and  FOOD4 = ? and  FOOD5 = ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(part), String.valueOf(itemName)});

        int count = cursor.getCount();
        int number = 0;

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                number = cursor.getInt(0);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();

        return number;
    }

    public int countMenuItemsOfPart(int id, String part) {

        // Counts one part's menu rows for the user; the result is 0 when the part has none.
        String sql = "SELECT  COUNT(*)  FROM T_FOOD_MEMO  WHERE  FOOD1 = 'トレーニングメニュー 部位毎' and  FOOD2 = '" + id + "' and  FOOD4 = ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(part)});

        int count = cursor.getCount();
        int number = 0;

        if (count > 0) {
            cursor.moveToFirst();
            boolean hasNext = true;
            while (hasNext) {

                number = cursor.getInt(0);

                hasNext = cursor.moveToNext();
            }
        }
        cursor.close();
        getWritableDatabase().close();

        return number;
    }

    public int countMarkedRecordsAt(int id, String timestamp, String part) {

        // TIMESTAMP has to match exactly rather than by prefix, for rows of the '勉強開始日時_勉強終了日時'
        // kind whose FOOD3 equals part.
        String sql = "SELECT  COUNT(*)  FROM T_FOOD_MEMO  WHERE  FOOD1 = '勉強開始日時_勉強終了日時' and  TIMESTAMP = ? and  FOOD3 = ? and  FOOD2 = '" + id + "'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(timestamp), String.valueOf(part)});

        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();

            // Returns directly from the single COUNT(*) row.
            int result = cursor.getInt(0);
            cursor.close();
            return result;

        }
        cursor.close();
        getWritableDatabase().close();

        return 0;
    }


}
