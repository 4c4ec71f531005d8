package com.valnonor.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the channel's accounts DB, whose table userlogin keeps the saved accounts, their passwords
 * encrypted by UserLoginDao (from version 2; version 1 kept them in plain text).
 */
public class UserLoginDbHelper extends SQLiteOpenHelper {

	public UserLoginDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key column is declared; onUpgrade addresses rows by SQLite's implicit rowid.
		db.execSQL("create table userlogin(username text, password text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each stored password is encrypted and written back to its row, which turns version-1
		// plain-text rows into the encrypted form.
		Cursor cursor = db.rawQuery("select rowid, password from userlogin", null);
		while (cursor.moveToNext()) {
			db.execSQL("update userlogin set password=? where rowid=?",
					new Object[] { UserLoginDao.encrypt(cursor.getString(1)), cursor.getLong(0) });
		}
		cursor.close();
	}
}
