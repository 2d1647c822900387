/*
 * Base for the table DAOs: each subclass sets TABLE_NAME and fills dbHelper and database, either
 * through conectar or by assigning a shared pair, before existe or close is used.
 */
package br.com.zalverio.enem.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalverio.enem.util.DBHelper;

public class BaseDAO {
	protected Context       context;
	protected DBHelper      dbHelper;
	protected SQLiteDatabase database;
	protected String        TABLE_NAME;
	
	protected void conectar() {
		dbHelper = new DBHelper( context );
		database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * Returns true only when exactly one row has this _id, so no match and duplicate matches both
	 * give false.
	 */
	public boolean existe(int p_int_id) {
		String where = "_id="+String.valueOf(p_int_id);
		boolean ret = false;
		Cursor cursor = database.query(TABLE_NAME, new String[]{"_id"}, where, null, null, null, null);
		
		if(cursor.getCount() == 1)
			ret = true;
		
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		
		return ret;
	}
	
	public void close() {
		dbHelper.close();
	}
}
