/*
 * Lists the questions of the exam passed in the questoes extra. When a row is tapped it returns
 * that row's zero-based position as NUM_QUESTAO with RESULT_OK and then closes.
 */
package br.com.zalverio.enem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.SelecionaQuestaoAdapter;
import br.com.zalverio.enem.to.Param;
import br.com.zalverio.enem.to.Questao;

import java.util.ArrayList;

public class SelecionaQuestaoActivity extends Activity {

	/** Lista com as questoes do simulado */
	private ArrayList<Questao> questoes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.seleciona_questao);

		Bundle extras = getIntent().getExtras();
		// Requires a Param under questoes; the list shown is the same ArrayList that the row
		// positions refer to.
		this.questoes = ((Param) extras.getSerializable("questoes")).getArray();

		// listener da lista
		ListView lista = this.findViewById(R.id.lvQuest);
		// The listener is registered before montaLista sets the adapter, and both act on the same
		// lvQuest view.
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				clickLista(position);
			}
		});

		montaLista();
	}

	/**
	 * Trata o click na lista.
	 *
	 * @param position Posicao do elemento selecionado
	 */
	private void clickLista(int position) {
		Intent data = new Intent();
		// The position is the row index, so the first question returns 0.
		data.putExtra("NUM_QUESTAO", position);

		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Monta a lista com as questões do simulado
	 */
	private void montaLista() {
		SelecionaQuestaoAdapter adapter = new SelecionaQuestaoAdapter(this,
				questoes);

		ListView lista = findViewById(R.id.lvQuest);
		lista.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// Backing out finishes without setting a result, so the caller receives the default
		// cancelled result.
		finish();
		System.gc();
	}
}
