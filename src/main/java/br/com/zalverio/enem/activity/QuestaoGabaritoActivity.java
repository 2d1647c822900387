/*
 * Shows the answer key for one exam question at a time and lets the user step through the question
 * list received in the launching intent. Two layouts each hold a list view; preparaTela1 and
 * preparaTela2 fill the one about to appear, and the advance and back handlers slide it in while
 * the other slides out, with numTela recording which one is visible. numQuestaoCorrente,
 * tamanhoFonte and qAdapter are shared by these steps, so the index must be updated before a
 * screen is prepared, and the font cycle only touches the adapter built last. A banner ad is also
 * placed in the ad layout, replacing a placeholder image once it loads.
 */
package br.com.zalverio.enem.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.QuestaoGabaritoAdapter;
import br.com.zalverio.enem.to.ItemLista;
import br.com.zalverio.enem.to.Param;
import br.com.zalverio.enem.to.Questao;
import br.com.zalverio.enem.util.Global;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class QuestaoGabaritoActivity extends AppCompatActivity {

	private String ano;
	private String dia;

	private ArrayList<Questao> questoes;

	/**
	 * Adapter of the most recently prepared screen; mudarTamanhoFonte resizes only the items of
	 * this one.
	 */
	private QuestaoGabaritoAdapter qAdapter;

	private Animation animEsq1;
	private Animation animEsq2;

	private Animation animDir1;
	private Animation animDir2;

	/**
	 * Zero-based index into questoes; the header text shows it plus one.
	 */
	private int numQuestaoCorrente = 0;
	/**
	 * Either 1 or 2, naming which of quest_layout1 and quest_layout2 is on screen; it is toggled
	 * on every successful move.
	 */
	private int numTela = 1;
	/**
	 * Font size handed to every list item; it cycles through 13, 16 and 19.
	 */
	private int tamanhoFonte = 13;

	private AdView adView;

	private LinearLayout layoutQuestAnuncio;
	private ImageView anuncioBanner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.questao_gabarito2);

		// Load an ad into the AdMob banner view.
		layoutQuestAnuncio = findViewById(R.id.layoutAnuncio);
		anuncioBanner = findViewById(R.id.anuncio_banner);

		adView = findViewById(R.id.adView);

		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

		AdSize adSize = Global.getAdSize(this);
		adView.setAdSize(adSize);
		// The new banner is attached right away; onAdLoaded attaches it again only if it has no
		// parent.
		layoutQuestAnuncio.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdLoaded() {
				// Once an ad arrives the placeholder image is removed so the banner takes its
				// place.
				layoutQuestAnuncio.removeView(anuncioBanner);
				// the ad view may already be attached to the layout
				if (adView.getParent() == null) {
					layoutQuestAnuncio.addView(adView);
				}
			}
		});

		// The intent must carry ano, dia, a Param under questoes and the starting index
		// numQuestao; with no extras at all this throws.
		Bundle extras = this.getIntent().getExtras();
		this.ano = extras.getString("ano");
		this.dia = extras.getString("dia");

		this.questoes = ((Param) extras.getSerializable("questoes")).getArray();
		this.numQuestaoCorrente = extras.getInt("numQuestao");

		// mudar a cor do texto
		((TextView) findViewById(R.id.quest_tvDisciplina)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.quest_tvNumQuestao)).setTextColor(Color.WHITE);

		animEsq1 = AnimationUtils.loadAnimation(this, R.anim.left1);
		animEsq2 = AnimationUtils.loadAnimation(this, R.anim.left2);

		animDir1 = AnimationUtils.loadAnimation(this, R.anim.right1);
		animDir2 = AnimationUtils.loadAnimation(this, R.anim.right2);

		ListView lv1 = findViewById(R.id.quest_lv1);
		ListView lv2 = findViewById(R.id.quest_lv2);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("ENEM " + this.ano + " - " + this.dia);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// acoes dos botoes
		ImageView btFonte = findViewById(R.id.quest_btFonte);
		ImageView btAvanca = findViewById(R.id.quest_btAvanca);
		ImageView btVolta = findViewById(R.id.quest_btVolta);

		btFonte.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mudarTamanhoFonte();
			}

		});

		btAvanca.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				avancaQuestao();
			}
		});

		btVolta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				voltaQuestao();
			}
		});

		// The first question is drawn into screen 1, matching the initial value of numTela.
		preparaTela1();
		mostraNumQuestao();
	}

	/**
	 * Prepara a tela 1 com os dados do item corrente
	 */
	private void preparaTela1() {
		ArrayList<ItemLista> lista = new ArrayList<ItemLista>();
		ItemLista itemLista;

		// Throws if numQuestaoCorrente is outside questoes, so callers keep it in range before
		// calling.
		Questao q = questoes.get(numQuestaoCorrente);

		TextView tvDisciplina = findViewById(R.id.quest_tvDisciplina);
		tvDisciplina.setText(q.getDisciplina().getDscDisciplinaSimples());

		// Row 0 is the header row (kind 1) with both selection flags false; it still carries the
		// correct item and the font size.
		itemLista = new ItemLista("", 1, false, false, this.ano, q
				.getNumQuestao(), 0, q.getTemImagem(), q.getItemCerto(),
				this.tamanhoFonte);
		lista.add(itemLista);

		// Rows 1 to 5 are the options. The first flag is true only on the row whose index equals
		// numItemSelecionado, and the second is true on every row when the selection is 0. With
		// selection 3, only row 3 gets the first flag and no row gets the second.
		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 1),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 1, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 2),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 2, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 3),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 3, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 4),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 4, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 5),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 5, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		// A new adapter is built on each call, so qAdapter always refers to the list just filled.
		qAdapter = new QuestaoGabaritoAdapter(this, lista);

		ListView listaView = findViewById(R.id.quest_lv1);
		listaView.setAdapter(qAdapter);
	}

	/**
	 * Prepara a tela 2 com os dados do item corrente
	 */
	private void preparaTela2() {
		ArrayList<ItemLista> lista = new ArrayList<ItemLista>();
		ItemLista itemLista;

		Questao q = questoes.get(numQuestaoCorrente);

		TextView tvDisciplina = findViewById(R.id.quest_tvDisciplina);
		tvDisciplina.setText(q.getDisciplina().getDscDisciplinaSimples());

		// These are the same rows as in preparaTela1, and only the target view quest_lv2 differs,
		// so a change to the rows must be made in both methods.
		itemLista = new ItemLista("", 1, false, false, this.ano, q.getNumQuestao(), 0, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 1),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 1, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 2),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 2, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 3),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 3, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 4),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 4, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		itemLista = new ItemLista(
				"",
				2,
				(q.getNumItemSelecionado() == 5),
				(q.getNumItemSelecionado() == 0),
				this.ano, q.getNumQuestao(), 5, q.getTemImagem(), q.getItemCerto(), this.tamanhoFonte);
		lista.add(itemLista);

		qAdapter = new QuestaoGabaritoAdapter(this, lista);

		ListView listaView = findViewById(R.id.quest_lv2);
		listaView.setAdapter(qAdapter);
	}

	private void avancaQuestao() {
		LinearLayout layout1 = this.findViewById(R.id.quest_layout1);
		LinearLayout layout2 = this.findViewById(R.id.quest_layout2);

		// The index is moved first and restored if it runs past the end. With 45 questions at
		// index 44 it becomes 45, fails the check and returns to 44, leaving the screen unchanged.
		numQuestaoCorrente ++; // incrementa o numero da questao corrente

		// verifica se pode trocar a questao
		if (numQuestaoCorrente < questoes.size()) {

			// se a tela corrente for a tela 1, vai para a tela 2
			// se a tela corrente for a tela 2, vai para a tela 1
			if (numTela == 1) {
				// The visible layout slides out to the left while the hidden one slides in, and
				// the hidden one is then filled for the new index.
				moveParaEsquerda(layout1, layout2);
				numTela = 2;
				preparaTela2();
			} else {
				moveParaEsquerda(layout2, layout1);
				numTela = 1;
				preparaTela1();
			}
		} else {
			numQuestaoCorrente --;
		}

		mostraNumQuestao();
	}

	private void voltaQuestao() {
		LinearLayout layout1 = this.findViewById(R.id.quest_layout1);
		LinearLayout layout2 = this.findViewById(R.id.quest_layout2);

		// The same pattern runs backwards: from index 0 the decrement gives -1, which is undone.
		numQuestaoCorrente --; // decrementa o numero da questao atual

		// verifica se pode trocar a questao
		if (numQuestaoCorrente >= 0) {
			// se a tela atual for a tela1, entao vai para a 2
			// se a tela atual for a tela2, entao vai para a 1
			if (numTela == 1) {
				// moveParaDireita hides its second argument, so passing (layout2, layout1) hides
				// layout1, the one on screen, and reveals layout2.
				moveParaDireita(layout2, layout1);
				numTela = 2;
				preparaTela2();
			} else {
				moveParaDireita(layout1, layout2);
				numTela = 1;
				preparaTela1();
			}
		} else {
			numQuestaoCorrente ++;
		}

		mostraNumQuestao();
	}

	private void mostraNumQuestao() {
		// Index 2 of 45 questions reads "Questão 3 de 45".
		String textoBarra = "Questão " + (numQuestaoCorrente + 1) + " de " + questoes.size();

		TextView tvQuestao = findViewById(R.id.quest_tvNumQuestao);
		tvQuestao.setText(textoBarra);
	}

	/**
	 * layout1 leaves with animEsq1 and is hidden; layout2 enters with animEsq2 and is shown.
	 */
	private void moveParaEsquerda(LinearLayout layout1, LinearLayout layout2) {
		layout1.startAnimation(animEsq1);
		layout1.setVisibility(View.INVISIBLE);

		layout2.startAnimation(animEsq2);
		layout2.setVisibility(View.VISIBLE);
	}

	/**
	 * The argument roles are the reverse of moveParaEsquerda: layout2 is the one leaving and
	 * layout1 the one entering.
	 */
	private void moveParaDireita(LinearLayout layout1, LinearLayout layout2) {
		layout2.startAnimation(animDir1);
		layout2.setVisibility(View.INVISIBLE);

		layout1.startAnimation(animDir2);
		layout1.setVisibility(View.VISIBLE);
	}

	private void mudarTamanhoFonte() {
		// A size other than 13, 16 or 19 matches no case and stays unchanged.
		switch (this.tamanhoFonte) {
			case 13:
				this.tamanhoFonte = 16;
				break;
			case 16:
				this.tamanhoFonte = 19;
				break;
			case 19:
				this.tamanhoFonte = 13;
				break;
		}

		// Only the current screen's items are resized; the other screen picks up tamanhoFonte when
		// it is next prepared.
		for (int i = 0; i < qAdapter.getCount(); i ++) {
			ItemLista item = (ItemLista) qAdapter.getItem(i);

			item.setTamanhoFonte(this.tamanhoFonte);
		}

		// Redraws the list so the new size is shown.
		qAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		// The banner is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item with order 0 closes the screen, and the item is still passed to the
		// superclass.
		if (item.getOrder() == 0) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
}
