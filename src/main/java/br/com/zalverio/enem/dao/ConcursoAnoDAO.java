/*
 * Reads and inserts rows of the concurso_ano table (_id, ano), mapping each row to a ConcursoAno.
 * One of the two open overloads must run before any query: open(Context) builds its own helper
 * through conectar, while open(DBHelper, SQLiteDatabase) reuses a connection created elsewhere.
 */
package br.com.zalverio.enem.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalverio.enem.to.ConcursoAno;
import br.com.zalverio.enem.util.DBHelper;

import java.util.ArrayList;

/**
 * Data Access Object
 */
public class ConcursoAnoDAO extends BaseDAO {

	public ConcursoAnoDAO() {
		TABLE_NAME = "concurso_ano";
	}
	
	public void open(Context context) throws SQLException {
		this.context = context;
		conectar();
	}	
	
	/**
	 * Shares an existing connection, so calling close on this DAO closes that shared helper too.
	 */
	public void open(DBHelper dbHelper, SQLiteDatabase database) throws SQLException {
		this.dbHelper = dbHelper;
		this.database = database;
	}
	
	public ConcursoAno recuperar(int p_int_id) {
		String where = "_id="+String.valueOf(p_int_id);
		ConcursoAno concursoAno = null;
		Cursor cursor = database.query(TABLE_NAME, new String[] {"_id", "ano"}, where, null, null, null, null);
		
		// If several rows matched, the loop keeps overwriting, so the last row wins; with no
		// match, null is returned.
		if (cursor.moveToFirst()) {
			do {
				concursoAno = new ConcursoAno(cursor.getInt(0), cursor.getString(1));
			}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		
		return concursoAno;
	}
	
	public ArrayList<ConcursoAno> recuperarTodos() {
		ArrayList<ConcursoAno> retLista = new ArrayList<ConcursoAno>();
		// Rows come back with ano in descending order.
		String order = "ano desc";
		Cursor cursor = database.query(TABLE_NAME, new String[] {"_id", "ano"}, null, null, null, null, order);
		
		if (cursor.moveToFirst()) {
			do {
				retLista.add(new ConcursoAno(cursor.getInt(0), cursor.getString(1)));
			}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		
		return retLista;
	}
	
	public long incluir(int p_int_id, String dsc_ano) {
		ContentValues values = new ContentValues();
		values.put("_id", p_int_id);
		values.put("ano", dsc_ano);
		// Returns the new row ID, or -1 when SQLite rejects the row, since insert reports errors
		// this way instead of throwing.
		return database.insert(TABLE_NAME, null, values);		
	}
}
