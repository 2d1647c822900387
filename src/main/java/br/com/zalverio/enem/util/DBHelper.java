/*
 * Creates and versions the local SQLite file concurso.db. onCreate builds five tables and, like
 * onUpgrade, sets Global status to 1. CargaBanco triggers these callbacks when it opens the
 * database, and it sets the status back to 0 after loading the assets.
 */
package br.com.zalverio.enem.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "concurso.db";
	/**
	 * Raising this number makes existing installs run onUpgrade, which only sets the status flag
	 * and runs no DDL, so schema changes in the strings below do not reach databases that already
	 * exist.
	 */
	private static final int DATABASE_VERSION = 13;
	
	private static final String CREATE_CONCURSO_ANO   = "create table if not exists concurso_ano (_id integer primary key, ano text not null);";
	private static final String CREATE_DISCIPLINA     = "create table if not exists disciplina (_id integer primary key, dsc_disciplina text not null);";
	private static final String CREATE_QUESTAO        = "create table if not exists questao (_id integer primary key, id_concurso_ano integer not null, id_dia integer not null, " + 
	                                                    "id_disciplina integer, id_idioma integer, num_questao integer not null, item_certo integer, tem_imagem integer);";
	private static final String CREATE_HISTORICO      = "create table if not exists historico (_id integer primary key, id_concurso_ano integer, id_dia integer, id_disciplina integer, id_idioma integer, data_hora text, status integer, " +
	                                                    "tempo_gasto integer, ver_resp_aut integer);";
	/**
	 * A question number can appear only once per _id, since the pair is the primary key.
	 */
	private static final String CREATE_HISTORICO_QUESTAO = "create table if not exists historico_questao (_id integer not null, num_questao integer not null, itemSelecionado integer, primary key(_id, num_questao));";
	
										
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	
		Global.getInstance().setStatus(1);
		
        // Each statement uses "if not exists", so running it against a file that already has the
        // table leaves that table unchanged.
        db.execSQL(CREATE_CONCURSO_ANO);
        db.execSQL(CREATE_DISCIPLINA);
        db.execSQL(CREATE_QUESTAO);
        db.execSQL(CREATE_HISTORICO);
        db.execSQL(CREATE_HISTORICO_QUESTAO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Global.getInstance().setStatus(1);
	}

	@Override
	public void onOpen(SQLiteDatabase database) {

	}

}
