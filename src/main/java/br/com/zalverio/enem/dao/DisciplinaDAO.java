/*
 * Follows the same pattern as the other table DAOs, here for the disciplina table (_id,
 * dsc_disciplina). Open must run before any query; reads map rows to Disciplina objects, and
 * writes address rows by _id.
 */
package br.com.zalverio.enem.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalverio.enem.to.Disciplina;
import br.com.zalverio.enem.util.DBHelper;

import java.util.ArrayList;

/**
 * Data Access Object
 */
public class DisciplinaDAO extends BaseDAO {

	public DisciplinaDAO() {
		TABLE_NAME = "disciplina";
	}
	
	public void open(Context context) throws SQLException {
		this.context = context;
		conectar();
	}
	
	public void open(DBHelper dbHelper, SQLiteDatabase database) throws SQLException {
		this.dbHelper = dbHelper;
		this.database = database;
	}
	
	public Disciplina recuperar(int p_int_id) {
		// The int id is concatenated straight into the WHERE clause, so it needs no quoting.
		String where = "_id="+p_int_id;
		Disciplina disciplina = null;
		Cursor cursor = database.query(TABLE_NAME, new String[] {"_id", "dsc_disciplina"}, where, null, null, null, null);
		
		if (cursor.moveToFirst()) {
			do {
				// The last matching row wins, and a null result means no row has this _id.
				disciplina = new Disciplina(cursor.getInt(0), cursor.getString(1));
			}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		
		return disciplina;
	}
	
	public ArrayList<Disciplina> recuperarTodos() {
		ArrayList<Disciplina> retLista = new ArrayList<Disciplina>();
		// Sorts by description in reverse, so names run from Z towards A under SQLite's default
		// binary collation.
		String order = "dsc_disciplina desc";
		Cursor cursor = database.query(TABLE_NAME, new String[] {"_id", "dsc_disciplina"}, null, null, null, null, order);
		
		if (cursor.moveToFirst()) {
			do {
				retLista.add(new Disciplina(cursor.getInt(0), cursor.getString(1)));
			}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		
		return retLista;
	}
	
	public long incluir(int p_int_id, String dsc_disciplina) {
		ContentValues values = new ContentValues();
		values.put("_id", p_int_id);
		values.put("dsc_disciplina", dsc_disciplina);
		return database.insert(TABLE_NAME, null, values);		
	}
	
	/**
	 * Changes only the description and returns the number of rows updated, so 0 means the _id was
	 * not found; the int count is widened to long.
	 */
	public long update(int p_int_id, String dsc_disciplina) {
		ContentValues values = new ContentValues();
		values.put("dsc_disciplina", dsc_disciplina);
		String where = "_id="+p_int_id;
		return database.update(TABLE_NAME, values, where, null);		
	}
	
}
