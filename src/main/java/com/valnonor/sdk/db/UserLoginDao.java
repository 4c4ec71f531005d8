package com.valnonor.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnonor.sdk.domain.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class UserLoginDao {

	private UserLoginDbHelper dbHelper = null;

	private static UserLoginDao instance;

	private UserLoginDao(Context c) {
		dbHelper = new UserLoginDbHelper(c, "userlogin.db", null, 1);
	}

	public static UserLoginDao getInstance(Context c) {
		if (instance == null) {
			instance = new UserLoginDao(c);
		}
		return instance;
	}

	public List getAllAccounts() {
		List<AccountInfo> accountList = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from userlogin",
					null);
			accountList = new ArrayList<AccountInfo>();
			try {
				if (cursor.moveToLast()) {
					AccountInfo info = new AccountInfo();
					String username = cursor.getString(cursor
							.getColumnIndex("username"));
					String password = cursor.getString(cursor
							.getColumnIndex("password"));
					info.username = username;
					info.password = password;
					accountList.add(info);
				}
			} catch (Exception e) {

			}
			while (cursor.moveToPrevious()) {
				AccountInfo info = new AccountInfo();
				String username = cursor.getString(cursor
						.getColumnIndex("username"));
				String password = cursor.getString(cursor
						.getColumnIndex("password"));
				info.username = username;
				info.password = password;
				accountList.add(info);
			}
			cursor.close();
		}
		db.close();
		return accountList;
	}

	public void saveAccount(String username, String psd) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("insert into userlogin(username,password) values(?,?)", new Object[] {
					username, psd });
		}
		db.close();
	}

	public boolean hasAccount(String username) {
		boolean hasAccount = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from userlogin where username=?", new String[]{username});
			hasAccount = cursor.moveToNext();
			cursor.close();
		}
		db.close();
		return hasAccount;
	}

	public AccountInfo getLastAccount() {
		AccountInfo info = new AccountInfo();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from  userlogin",
					null);
			if (cursor.moveToLast()) {
				String username = cursor.getString(cursor
						.getColumnIndex("username"));
				String password = cursor.getString(cursor
						.getColumnIndex("password"));
				info.username = username;
				info.password = password;
			}
			cursor.close();
		}
		db.close();
		return info;
	}

	public void deleteAccount(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from userlogin where username=?",
					new String[] { username });
		}
		db.close();
	}

}
