/*
 * Stores and reads the historico table, whose rows hold id_concurso_ano, id_dia, id_disciplina and
 * id_idioma, the data_hora text, status, tempo_gasto and the ver_resp_aut flag. After an open
 * call, obterMaxID supplies the next _id for incluir, and update later changes only status and
 * tempo_gasto. The flag is written as 1 or 0 and read back by comparing with 1.
 */
package br.com.zalverio.enem.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalverio.enem.to.Historico;
import br.com.zalverio.enem.util.DBHelper;

import java.util.ArrayList;

/**
 * Data Access Object
 */
public class HistoricoDAO extends BaseDAO {

	public HistoricoDAO() {
		TABLE_NAME = "historico";
	}

	public void open(Context context) throws SQLException {
		this.context = context;
		conectar();
	}

	public void open(DBHelper dbHelper, SQLiteDatabase database)
			throws SQLException {
		this.dbHelper = dbHelper;
		this.database = database;
	}

	/**
	 * Matches by _id or by the exact data_hora text, which is passed as a bound argument. It is
	 * true only when exactly one row matches, so two different rows hitting each condition give
	 * false.
	 */
	public boolean existe(int p_int_id, String p_str_dataHora) {
		String where = "_id=" + String.valueOf(p_int_id) + " or "
				+ "data_hora=?";
		boolean ret = false;
		Cursor cursor = database.query(TABLE_NAME, new String[] { "_id" },
				where, new String[] { p_str_dataHora }, null, null, null);
		if (cursor.getCount() == 1)
			ret = true;
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return ret;
	}

	/**
	 * Returns the highest _id plus one; with ids 1 to 7 present it returns 8. On an empty table
	 * max() yields NULL, which the Android SQLite cursor reads as 0, so the result is 1.
	 */
	public int obterMaxID() {
		String sql = "Select max(_id) from " + TABLE_NAME + ";";
		Cursor cursor = database.rawQuery(sql, null);

		int ret = 0;
		if (cursor.moveToFirst())
			ret = cursor.getInt(0);
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		ret = ret + 1;
		return ret;
	}

	public ArrayList<Historico> recuperarTodosSimulados() {
		ArrayList<Historico> retLista = new ArrayList<Historico>();
		// Highest ids come first.
		String order = "_id desc";
		Cursor cursor = database.query(TABLE_NAME, new String[] {
				"_id", "id_concurso_ano",
				"id_dia", "id_disciplina", "id_idioma",
				"data_hora", "status",
				"tempo_gasto", "ver_resp_aut" }, null,
				null, null, null, order);
		if (cursor.moveToFirst()) {
			do {
				// Values are read by position, so the index order here must match the projection
				// above; ver_resp_aut becomes true only when stored as exactly 1.
				retLista.add(new Historico(	cursor.getInt(0), cursor.getInt(1), 
											cursor.getInt(2), cursor.getInt(3),
											cursor.getInt(4), cursor.getString(5), 
											cursor.getInt(6), cursor.getLong(7),
											(cursor.getLong(8) == 1)));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return retLista;
	}

	public ArrayList<Historico> recuperar(int p_int_id) {
		ArrayList<Historico> retLista = new ArrayList<Historico>();
		String where = "_id=" + String.valueOf(p_int_id);
		// Sorts by seq, a column that is not in the projection.
		String order = "seq asc";
		Cursor cursor = database.query(TABLE_NAME, new String[] {
				"_id", "id_concurso_ano",
				"id_dia", "id_disciplina", "id_idioma",
				"data_hora", "status",
				"tempo_gasto", "ver_resp_aut" }, where,
				null, null, null, order);
		if (cursor.moveToFirst()) {
			do {
				retLista.add(new Historico(	cursor.getInt(0), cursor.getInt(1), 
											cursor.getInt(2), cursor.getInt(3),
											cursor.getInt(4), cursor.getString(5), 
											cursor.getInt(6), cursor.getLong(7),
											(cursor.getLong(8) == 1)));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return retLista;
	}

	public long incluir(int p_int_id, 
						int p_int_idAno, 
						int p_int_idDia, 
						int p_int_idDisciplina,
						int p_int_idIdioma,
						String p_str_dataHora, 
						int p_int_status, 
						long p_lng_tempoGasto,
						boolean p_bln_verRespAuto) {
		ContentValues values = new ContentValues();
		values.put("_id", p_int_id);
		values.put("id_concurso_ano", p_int_idAno);
		values.put("id_dia", p_int_idDia);
		values.put("id_disciplina", p_int_idDisciplina);
		values.put("id_idioma", p_int_idIdioma);
		values.put("data_hora", p_str_dataHora);
		values.put("status", p_int_status);
		values.put("tempo_gasto", p_lng_tempoGasto);
		// The boolean is stored as 1 or 0 to match the == 1 check used when reading.
		values.put("ver_resp_aut", (p_bln_verRespAuto ? 1 : 0));
		return database.insert(TABLE_NAME, null, values);
	}

	/**
	 * Changes only status and tempo_gasto and returns the number of rows updated.
	 */
	public long update(int p_int_id, int p_int_status, long p_lng_tempoGasto) {
		ContentValues values = new ContentValues();
		values.put("status", p_int_status);
		values.put("tempo_gasto", p_lng_tempoGasto);
		String where = "_id=" + p_int_id;
		return database.update(TABLE_NAME, values, where, null);
	}

	public long delete(int p_int_id) {
		String where = "_id=" + String.valueOf(p_int_id);
		return database.delete(TABLE_NAME, where, null);
	}

	/**
	 * A null WHERE removes every row and returns how many were deleted.
	 */
	public long deleteTodos() {
		return database.delete(TABLE_NAME, null, null);
	}

}
