/*
 * Loads reference data shipped as text assets into the SQLite database. The constructor opens a
 * writable database through DBHelper, which can run onCreate or onUpgrade and set Global status to
 * 1. realizarCargas then reads concursoano, disciplina and questao in that order, hands each to
 * its DAO over the same connection, closes everything and sets the status to 0.
 */
package br.com.zalverio.enem.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.zalverio.enem.dao.ConcursoAnoDAO;
import br.com.zalverio.enem.dao.DisciplinaDAO;
import br.com.zalverio.enem.dao.QuestaoDAO;
import br.com.zalverio.enem.to.Disciplina;
import br.com.zalverio.enem.to.Questao;

import java.io.InputStream;
import java.util.ArrayList;

public class CargaBanco {

	private SQLiteDatabase database;
	private DBHelper dbHelper;
	private Context context;
	
	public CargaBanco(Context context) {
		this.context = context;
		dbHelper = new DBHelper(context);
		database = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		if ( (database != null) && (database.isOpen()) ) {
			database.close();
			dbHelper.close();
			database = null;
			dbHelper = null;
		}
	}
	
	/**
	 * Afterwards database and dbHelper are null, so close() does nothing and the object cannot run
	 * a second load.
	 */
	public void realizarCargas() {
		
		lerArquivo("concursoano");
		lerArquivo("disciplina");
		lerArquivo("questao");

		database.close();
		dbHelper.close();
		database = null;
		dbHelper = null;
		
		Global.getInstance().setStatus(0);
	}
	
	private void lerArquivo(String arquivo) {
		
		String tmp;
		String linhas[];
		
		AssetManager assetManager = context.getAssets();
		
		try {
			// Reads the whole asset in one read sized by available() and decodes it with the
			// platform default charset. Removing \r makes CRLF and LF files split alike. Any
			// exception is logged and only that file is skipped.
			InputStream is = assetManager.open(arquivo + ".txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			tmp = new String(buffer);
			tmp = tmp.replace("\r", "");
			
			linhas = tmp.split("\n");
			
			if ("concursoano".equals(arquivo))
				cargaConcursoAno(context, linhas);
			
			if ("disciplina".equals(arquivo))
				cargaDisciplina(context, linhas);
			
			if ("questao".equals(arquivo))
				cargaQuestao(context, linhas);
			
		}
		catch (Exception e) {
			Log.d("FMS", "Erro na leitura do arquivo (" + arquivo + ") - " + e.getMessage());
		}
		
	}
	
	private void cargaConcursoAno(Context context, String[] linhas) {
		
		int id;
		String dados[];
		String linha;
		ConcursoAnoDAO concursoAnoDAO; 
		
		concursoAnoDAO = new ConcursoAnoDAO();
		concursoAnoDAO.open(dbHelper, database);

		for (int i=0; i<linhas.length; i++) {
			 linha = linhas[i];
			 // Drops everything up to and including the first '#', so "x#5#Texto" becomes
			 // "5#Texto" and splits into id 5 and text "Texto". With no '#', indexOf gives -1 and
			 // the whole line is kept. A blank line makes parseInt throw, which stops the rest of
			 // the file.
			 linha = linha.substring(linha.indexOf("#") + 1);
			 dados = linha.split("#");
			 
			 id = Integer.parseInt(dados[0]);
			 
			 // Ids that already exist are left untouched; only new ids are inserted.
			 if (!concursoAnoDAO.existe(id))
				 concursoAnoDAO.incluir(id, dados[1]);
		}
	}

	private void cargaDisciplina(Context context, String[] linhas) {
		
		int id;
		String dados[];
		String linha;
		DisciplinaDAO disciplinaDAO; 
		
		disciplinaDAO = new DisciplinaDAO();
		disciplinaDAO.open(dbHelper, database);

		for (int i=0; i<linhas.length; i++) {
			 linha = linhas[i];
			 linha = linha.substring(linha.indexOf("#") + 1);
			 dados = linha.split("#");
			 
			 id = Integer.parseInt(dados[0]);
			 
			 // Unlike the concursoano load, existing ids get their description overwritten, so
			 // edited asset text reaches databases that are already installed.
			 if (!disciplinaDAO.existe(id))
				 disciplinaDAO.incluir(id, dados[1]);
			 else
				 disciplinaDAO.update(id, dados[1]);
		}
	}

	private void cargaQuestao(Context context, String[] linhas) {

		int id;
		int indIdioma;
		int idConcursoAno;
		int idDia;
		int numQuestao;
		int itemCerto;
		int temImagem;
		int idDisciplina;
		
		String dados[];
		String linha;
		QuestaoDAO questaoDAO; 
		ArrayList<Questao> al = new ArrayList<>();
		
		// Each line needs eight numbers: id, idConcursoAno, idDia, numQuestao, itemCerto,
		// temImagem, idDisciplina and indIdioma. Because all lines are parsed before the single
		// incluirQuestoes call, one bad line means nothing from this file is written.
		for (int i=0; i<linhas.length; i++) {
			 linha           = linhas[i];
			 linha           = linha.substring(linha.indexOf("#") + 1);
			 dados           = linha.split("#");
			 id              = Integer.parseInt(dados[0]);
			 idConcursoAno   = Integer.parseInt(dados[1]);
			 idDia           = Integer.parseInt(dados[2]);
			 numQuestao      = Integer.parseInt(dados[3]);
			 itemCerto       = Integer.parseInt(dados[4]);
			 temImagem       = Integer.parseInt(dados[5]);
			 idDisciplina    = Integer.parseInt(dados[6]);
			 indIdioma       = Integer.parseInt(dados[7]);
			 
			 al.add(new Questao(id, idConcursoAno, idDia, numQuestao, itemCerto, temImagem, new Disciplina(idDisciplina, ""), indIdioma));
		}
		
		questaoDAO = new QuestaoDAO();
		questaoDAO.open(dbHelper, database);
		questaoDAO.incluirQuestoes(al);
	}
}
