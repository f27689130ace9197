/*
 * The helper's version stays 1 and onCreate and onUpgrade do nothing, so tables and data come only
 * from the asset file. createDataBase must run before getReadableDatabase or openDataBase, since
 * both open the file at the database path.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the law database that ships prebuilt in the assets. createDataBase copies it to the app's
 * database path the first time; later calls find it there and copy nothing.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "law.db";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// Any file already at the path is used as is; its content is not compared with the asset.
		if (dbFile.exists()) {
			return;
		}
		// The databases folder may not exist before the first open, and FileOutputStream needs it.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		Utils.CopyStream(myInput, myOutput);
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws java.sql.SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		// Null when openDataBase was never called.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
