/*
 * Opens letters.db at version 1 through SQLiteOpenHelper. When the file does not exist yet,
 * onCreate builds it by running each statement of the letters.sql asset in turn. Callers must call
 * openDB before getQuestionByID.
 */
package com.quadevio.frenchlettersdemo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * The letters database, created from assets/letters.sql on first use.
 */
public class SQLiteAssistant extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase db;

    public SQLiteAssistant(Context context) {
        super(context, "letters.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("letters.sql")) {
            // Splitting on a semicolon followed by a newline means each statement has to end its
            // line. Blank pieces, such as the text after the last terminator, are skipped.
            for (String statement : new String(in.readAllBytes(), "UTF-8").split(";\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Throwing makes database creation fail, so the helper does not record version 1 for a
            // half-built database.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDB() {
        db = getReadableDatabase();
    }

    public Cursor getQuestionByID(int id) {
        // An id with no matching row gives an empty cursor.
        return db.rawQuery("SELECT * FROM Questions WHERE QNo = ?", new String[]{String.valueOf(id)});
    }
}
