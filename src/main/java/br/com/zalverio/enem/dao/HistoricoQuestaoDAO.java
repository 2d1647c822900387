/*
 * Stores one row per pair of _id and num_questao in historico_questao, together with the item
 * selected for that question. The _id groups all question rows of one id, so reads and deletes key
 * on _id alone, while existence checks and updates key on the pair.
 */
package br.com.zalverio.enem.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalverio.enem.to.HistoricoQuestao;
import br.com.zalverio.enem.util.DBHelper;

import java.util.ArrayList;

/**
 * Data Access Object
 */
public class HistoricoQuestaoDAO extends BaseDAO {

	public HistoricoQuestaoDAO() {
		TABLE_NAME = "historico_questao";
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
	 * Returns true only when exactly one row holds this _id and question number; duplicated pairs
	 * give false.
	 */
	public boolean existe(int p_int_id, int p_int_numQuestao) {
		String where  = "_id=" + p_int_id + " and "
					   +"num_questao=" + p_int_numQuestao;
		boolean ret = false;
		Cursor cursor = database.query(TABLE_NAME, new String[] { "_id" },
				where, null, null, null, null);
		if (cursor.getCount() == 1)
			ret = true;
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return ret;
	}

	public ArrayList<HistoricoQuestao> recuperar(int p_int_id) {
		ArrayList<HistoricoQuestao> retLista = new ArrayList<HistoricoQuestao>();
		String where = "_id=" + String.valueOf(p_int_id);
		// Questions come back in ascending number order, for example 1, 2, 3, whatever order they
		// were inserted in.
		String order = "num_questao asc";
		Cursor cursor = database.query(TABLE_NAME, new String[] {
				"_id", "num_questao", "itemSelecionado" }, 
				where,null, null, null, order);
		if (cursor.moveToFirst()) {
			do {
				retLista.add(new HistoricoQuestao(cursor.getInt(0), cursor.getInt(1),  cursor.getInt(2)));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return retLista;
	}

	/**
	 * Does not check for an existing pair, so callers can use existe first to choose between
	 * incluir and update.
	 */
	public long incluir(int p_int_id, 
						int p_int_numQuestao, 
						int p_int_itemSelecionado) {
		ContentValues values = new ContentValues();
		values.put("_id", p_int_id);
		values.put("num_questao", p_int_numQuestao);
		values.put("itemSelecionado", p_int_itemSelecionado);
		return database.insert(TABLE_NAME, null, values);
	}

	public long update(int p_int_id, int p_int_numQuestao, int p_int_itemSelecionado) {
		ContentValues values = new ContentValues();
		values.put("itemSelecionado", p_int_itemSelecionado);
		// Both keys narrow the update to a single question of that _id.
		String where = "_id=" + p_int_id + " and " + "num_questao=" + p_int_numQuestao;
		return database.update(TABLE_NAME, values, where, null);
	}

	/**
	 * Removes every question row of the given _id at once and returns the number of rows removed.
	 */
	public long delete(int p_int_id) {
		String where = "_id=" + String.valueOf(p_int_id);
		return database.delete(TABLE_NAME, where, null);
	}

	public long deleteTodos() {
		return database.delete(TABLE_NAME, null, null);
	}

}
