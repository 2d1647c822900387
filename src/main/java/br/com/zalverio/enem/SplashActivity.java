/*
 * Shows the splash screen and decides whether the question base must be loaded before the app
 * starts. It counts the stored questions, and if the shared Global status is 1 or that count
 * differs from Global's expected total, it shows a progress dialog and sets the status to 1. A
 * background thread then either just waits or runs the CargaBanco loads. In every case it releases
 * the loader, pauses, and opens MainActivity.
 */
package br.com.zalverio.enem;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.com.zalverio.enem.dao.QuestaoDAO;
import br.com.zalverio.enem.util.CargaBanco;
import br.com.zalverio.enem.util.DBHelper;
import br.com.zalverio.enem.util.Global;

public class SplashActivity extends AppCompatActivity {

	private CargaBanco cb;
	private ProgressDialog dialog;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		context = this;

		DBHelper dbHelper = new DBHelper(this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		QuestaoDAO qdao = new QuestaoDAO();
		qdao.open(dbHelper, db);
		
		// Obtém o total de questões já gravadas na base
		int totReg = qdao.obterTotalQuestoes();
        // The count is the only use of this connection, so it is closed before the loader and the
        // thread start.
        db.close();
        dbHelper.close();
		cb = new CargaBanco(this);
		
		// Example: if Global expects 500 questions and the base holds 480, loading runs even when
		// the status is still 0.
		if(Global.getInstance().getStatus() == 1 || Global.getInstance().getTotalQuestoes() != totReg) {
			// Verifica se existe atualização dos dados.
			dialog = ProgressDialog.show(
	                SplashActivity.this,
	                "Pense+ (ENEM)",
	                "Aguarde! Preparando o sistema...", false, true);
	        
			dialog.setIcon(R.mipmap.logo);
	        dialog.setCancelable(false);
	        
	        // With the status at 1, the thread below takes the loading branch instead of the plain
	        // 1.5 s delay.
	        Global.getInstance().setStatus(1);
		}
		
		new Thread() {
			public void run() {

				try {

					if(Global.getInstance().getStatus() == 0) {
						sleep(1500);
					} else {
						cb.realizarCargas();
					}

					if(dialog != null)
						dialog.dismiss();
				} catch (Exception e) {
					// Em caso de falha na carga segue para a tela principal
				} finally {
					// The finally block runs whether loading succeeded or failed, so the user
					// always reaches MainActivity.
					cb.close();
					cb = null;
					System.gc();
					try { sleep(1500); } catch(InterruptedException e1) { e1.printStackTrace(); }
					Intent i = new Intent(context, MainActivity.class);
					startActivity(i);
					finish();
				}

			}
		}.start();
		System.gc();
	}

	/**
	 * Skipping super keeps the splash from being closed by Back while loading runs.
	 */
	@SuppressLint("MissingSuperCall")
    @Override
	public void onBackPressed(){
		// Desabilita a opcao de voltar
	}
	
}
