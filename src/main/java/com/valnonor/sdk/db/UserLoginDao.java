/*
 * Stores saved login accounts in a local SQLite table, keeping passwords encrypted with an AES-GCM
 * key held in the Android Keystore. Writes go through encrypt and reads through decrypt, so each
 * stored password must have been written by encrypt under the same Keystore key. Each method opens
 * the database, runs one statement and closes it again. One instance, created from the first
 * Context passed in, is shared through getInstance.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.valnonor.sdk.domain.AccountInfo;

import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class UserLoginDao {

	private UserLoginDbHelper dbHelper = null;

	private static UserLoginDao instance;

	/** the Android Keystore key that encrypts the saved passwords */
	private static final String KEY_ALIAS = "userlogin";

	private UserLoginDao(Context c) {
		dbHelper = new UserLoginDbHelper(c, "userlogin.db", null, 2);
	}

	public static UserLoginDao getInstance(Context c) {
		if (instance == null) {
			instance = new UserLoginDao(c);
		}
		return instance;
	}

	/**
	 * Walks the cursor from the last row to the first, so accounts come back in reverse of the
	 * query's row order. Returns null if the database did not open and an empty list for an empty
	 * table.
	 */
	public List<AccountInfo> getAllAccounts() {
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
					info.password = decrypt(password);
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
				info.password = decrypt(password);
				accountList.add(info);
			}
			cursor.close();
		}
		db.close();
		return accountList;
	}

	/**
	 * Inserts a new row even when the username is already stored; callers can check hasAccount
	 * first.
	 */
	public void saveAccount(String username, String password) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("insert into userlogin(username,password) values(?,?)", new Object[] {
					username, encrypt(password) });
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

	/**
	 * Never returns null; when the table is empty the AccountInfo comes back with its fields
	 * unset.
	 */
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
				info.password = decrypt(password);
			}
			cursor.close();
		}
		db.close();
		return info;
	}

	/**
	 * Removes every row with that username, including duplicates from repeated saves.
	 */
	public void deleteAccount(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from userlogin where username=?",
					new String[] { username });
		}
		db.close();
	}

	/**
	 * On first use, creates an AES key under the alias for GCM encryption and decryption with no
	 * padding; later calls load the stored key.
	 */
	private static Key getKey() throws Exception {
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		if (!keyStore.containsAlias(KEY_ALIAS)) {
			KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
					KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
			return generator.generateKey();
		}
		return keyStore.getKey(KEY_ALIAS, null);
	}

	/** Encrypts a password for the DB as base64 "iv:ciphertext", with the Keystore key. */
	static String encrypt(String password) {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// No IV is supplied, so the cipher picks one; it must be stored beside the ciphertext
			// because decrypt needs it.
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			// Standard Base64 never yields a colon, so the separator splits cleanly. A 5-byte
			// password gives 21 bytes with the 16-byte GCM tag, which encodes to 28 characters.
			return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
					+ Base64.encodeToString(cipher.doFinal(password.getBytes("utf-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String decrypt(String stored) {
		try {
			String[] parts = stored.split(":");
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The 128-bit tag length must match encryption. A wrong key, IV or altered text makes
			// doFinal fail, rethrown as IllegalStateException.
			cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
			return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "utf-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

}
