/*
 * Runs one exam session question by question. Questions come from the PassagemParam in the
 * launching intent when it carries elapsed time, and otherwise from the database. The current
 * question is drawn as a header row plus five alternatives in one of two alternating list layouts,
 * and forward and back slide between those layouts. Picking an alternative updates the shared
 * Questao list and raises the unsaved flag. Menu choices, made in the quick menu or returned from
 * QuestaoMenuActivity, lead to viewing the answer, jumping to a question, changing font size,
 * saving on a worker thread, or finishing to the performance screen. Elapsed time is kept as an
 * offset start timestamp, and a banner ad fills the ad container once one loads.
 */
package br.com.zalverio.enem.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.QuestaoAdapter;
import br.com.zalverio.enem.dao.QuestaoDAO;
import br.com.zalverio.enem.dao.SimuladoDAO;
import br.com.zalverio.enem.to.ItemLista;
import br.com.zalverio.enem.to.Param;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.to.Questao;
import br.com.zalverio.enem.util.Global;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Holds the session state in fields shared by the UI handlers and the save thread, so navigation,
 * selection and saving all read the same question list and current index.
 */
public class QuestaoActivity extends AppCompatActivity {
    /**
     * Adapter of whichever list was prepared last. Each preparaTela call replaces it, so selection
     * and font changes only touch the rows of the question on screen.
     */
    private QuestaoAdapter qAdapter;
    /**
     * Ordered questions of the session. The answer for each one lives in its Questao, where
     * numItemSelecionado 0 means no alternative is chosen.
     */
    private ArrayList<Questao> questoes;
    /**
     * Parameters received from the launching intent. Saving later overwrites proxID, and finishing
     * overwrites tempo, questoes and eHist before the object is passed on.
     */
    private PassagemParam param;
    private Animation animEsq1, animEsq2, animDir1, animDir2, menuSobe, menuDesce;
    private Context context;

    /**
     * Zero-based index into questoes; the label shows it plus one.
     */
    private int numQuestaoCorrente = 0;
    /**
     * Start timestamp shifted back by any recovered time, so that now minus tempoIni always gives
     * the total elapsed milliseconds of the session.
     */
    private long tempoIni;
    /**
     * Elapsed milliseconds carried in by the parameter; a value above zero marks a resumed
     * session.
     */
    private long tempoRecuperado;
    /**
     * Set by every alternative click and cleared by a successful save; when it is true, back asks
     * whether to save first.
     */
    private boolean salvar = false;
    /**
     * Result of the last save thread, checked before closing the screen.
     */
    private boolean erroSalvar = false;
    /**
     * Set only by the "Sim" button of the back dialog, so that a successful save also closes the
     * activity.
     */
    private boolean fecharTela = false;
    /**
     * Which of the two question layouts is visible, 1 or 2; navigation flips it and fills the
     * other layout.
     */
    private int numTela = 1;
    /**
     * Font size passed to every ItemLista, cycling 13, 16, 19 and back to 13.
     */
    private int tamanhoFonte = 13;
    /**
     * Status copied into a field so the anonymous save thread can read it.
     */
    private int statusSimulado;

    private LinearLayout layoutQuestAnuncio;
    private ImageView anuncioBanner;
    private AdView adView;
    private ProgressDialog progDailog;

    /**
     * Order matters here: the ad is set up first, then the questions are loaded, listeners and the
     * toolbar are wired, and only then is the first screen built and the clock started.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.questao2);

        // banner
        layoutQuestAnuncio = findViewById(R.id.layoutAnuncio);
        anuncioBanner =findViewById(R.id.anuncio_banner);
        adView= findViewById(R.id.adView);

        // An AdView is built in code with the unit id from resources and a size from
        // Global.getAdSize, then attached to the ad container before the request is made.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        AdSize adSize = Global.getAdSize(this);
        adView.setAdSize(adSize);
        layoutQuestAnuncio.addView(adView);

        // request
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Only onAdLoaded does anything; the other callbacks leave the placeholder image in place.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(){ }

            @Override
            public void onAdClosed() { }

            @Override
            public void onAdFailedToLoad(int i) { }

            @Override
            public void onAdLeftApplication() { }

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdLoaded(){
                // Once an ad arrives, the static placeholder image is removed so the live banner
                // takes its place.
                layoutQuestAnuncio.removeView(anuncioBanner);
                // the ad view is already attached above; adding it twice would throw
                if (adView.getParent() == null) {
                    layoutQuestAnuncio.addView(adView);
                }
            }
        });


        // Recuperando os parâmetros
        Bundle params=this.getIntent().getExtras();
        // The launching intent must carry a serialized PassagemParam under "parametros".
        param = (PassagemParam) params.getSerializable("parametros");
        tempoRecuperado = param.tempo;

        // Example: tempo = 90000 resumes a session with a minute and a half already spent and
        // keeps the answers stored in param.questoes.
        if(tempoRecuperado > 0){ // Simulado já iniciado
            questoes = param.questoes;
            // A resumed session opens at the first unanswered question, or at index 0 when all are
            // answered.
            numQuestaoCorrente = obterPrimeiraQuestaoNaoRespondida();
        }else{ // Novo Simulado
            // A new session starts with proxID 0, which is sent to the first
            // SimuladoDAO.gravarSimulado call; the value that call returns then replaces it.
            param.proxID = 0;
            obterQuestoes();
        }

        // ajustando cores dos textView
        TextView tv = findViewById(R.id.quest_tvDisciplina);
        tv.setTextColor(Color.WHITE);
        tv = findViewById( R.id.quest_tvNumQuestao);
        tv.setTextColor(Color.WHITE);

        // prepara os aimação entre as telas
        animEsq1 = AnimationUtils.loadAnimation(this, R.anim.left1);
        animEsq2 = AnimationUtils.loadAnimation(this, R.anim.left2);
        animDir1 = AnimationUtils.loadAnimation(this, R.anim.right1);
        animDir2 = AnimationUtils.loadAnimation(this, R.anim.right2);

        // prepara a animação do menu rápido
        menuSobe =AnimationUtils. loadAnimation(this, R.anim.menu_sobe);
        menuDesce = AnimationUtils.loadAnimation(this, R.anim.menu_desce);

        // prepara os eventiots de click
        // Listas do simulado
        ListView lv1=findViewById(R.id.quest_lv1);
        ListView lv2=findViewById(R.id.quest_lv2);
        ListView lvMenu=findViewById(R.id.quest_lvMenu);
        // Row 0 is the question header, so clicks on it are ignored; rows 1 to 5 are alternatives,
        // and their position is the alternative number.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0) {
                    clickLista(position);
                }
            }
        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0) {
                    clickLista(position);
                }
            }
        });
        // Menu positions are passed straight to clickItemMenu, where 0 to 4 select an action.
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickItemMenu(position);
            }
        });

        // Botões de Ação
        ImageView imBtMenu=findViewById(R.id.quest_btMenu);
        ImageView imBtAvanca=findViewById(R.id.quest_btAvanca);
        ImageView imBtVolta=findViewById(R.id.quest_btVolta);

        imBtMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mostraMenu();
            }
        });
        imBtAvanca.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                avancaQuestao();
            }
        });
        imBtVolta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voltaQuestao();
            }
        });


        // preparando toolbal
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title combines the year and the day from the parameter.
        toolbar.setTitle("ENEM "+param.ano+ " - "+param.dia);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // When the list holds fewer than 40 questions, it is reloaded from the database with
        // proxID reset to 0. This replaces any list that came in through the parameter.
        if(questoes.size() < 40) {
            param.proxID = 0;
            obterQuestoes();
        }

        // The first question always goes into layout 1, which matches the starting value numTela =
        // 1.
        preparaTela1();
        mostraNumQuestao();
        // Example: tempoRecuperado = 600000 puts tempoIni ten minutes in the past, so the clock
        // carries on from 10:00.
        tempoIni = System.currentTimeMillis()- tempoRecuperado;
        // Nothing has changed yet in this screen, so leaving does not prompt to save.
        salvar = false;

        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data.hasExtra("NUM_QUESTAO")) {
                // Example: NUM_QUESTAO 5 sets the index to 4, and avancaQuestao then increments it
                // to 5 with the slide animation, so the label shows "Questão 6". When num equals
                // the list size, the advance is refused and the index stays at num minus 1.
                int num = data.getIntExtra("NUM_QUESTAO", numQuestaoCorrente);
                numQuestaoCorrente = num - 1;
                avancaQuestao();
            }
            if (data.hasExtra("codigoMenu")) {
                // A menu choice made in the menu activity goes through the same dispatcher as the
                // quick menu; the default of -1 falls through to no action.
                clickItemMenu(data.getIntExtra("codigoMenu", -1));
            }
        }

    }
    /**
     * Faz a seleção em uma questão
     *
     * @param pos int, Posição selecionada na lista.
     */
    private void clickLista(int pos) {
        // seta todos os items como falso (não selecionados)
        for (int i = 0; i < qAdapter.getCount(); i++) {
            // Every row is cleared first, header included, so at most one alternative ends up
            // selected.
            ItemLista it = (ItemLista) qAdapter.getItem(i);
            it.setSelecionado(false);
        }
        // Seta o item selecionado
        ItemLista itL = (ItemLista) qAdapter.getItem(pos);
        itL.setSelecionado(true);

        // atualiza item na questão
        Questao q = questoes.get(numQuestaoCorrente);
        // The clicked position is stored as the chosen alternative, because row n is alternative
        // n.
        q.setNumItemSelecionado(pos);
        q.setAlterado(true);

        // Se a questão foi anulada
        if(q.getItemCerto() == 0){
            // An item with itemCerto 0 has no right answer, so the choice is reset to 0 and the
            // row is unmarked. The question keeps its alterado flag.
            q.setNumItemSelecionado(0);
            questoes.set(numQuestaoCorrente, q);
            itL.setSelecionado(false); // cancela seleção
            Toast.makeText(this, "Essa questão foi cancelada. Não existe reposta certa.", Toast.LENGTH_SHORT).show();
        }

        // The adapter must be refreshed so the ListView redraws the changed selection flags.
        qAdapter.notifyDataSetChanged(); // atuali Adapter

        // se "Ver Resposta" estiver ativo exibe a tela
        if (param.verResposta && q.getItemCerto() > 0) {
            // When verResposta is on, each valid pick immediately opens the right or wrong screen
            // through menu action 0.
            clickItemMenu(0);
        }
        // Any click counts as an unsaved change, even on a cancelled question.
        salvar = true;
    }

    /**
     * Obtem as questões no banco de dados.
     */
    private void obterQuestoes(){
        // Opens the DAO with this activity, loads the questions matching the contest-year, day,
        // discipline and language ids of the parameter, and closes it again.
        QuestaoDAO questDAO = new QuestaoDAO();
        questDAO.open(this);
        questoes = questDAO.recuperarTodosPorConcursoAno(param.idConcursoAno, param.idDia, param.idDisciplina, param.idIdioma);
        questDAO.close();
    }

    /**
     * Obtem a primeira questão não respondida
     * @return número da questão
     */
    private int obterPrimeiraQuestaoNaoRespondida(){
        // Scans in order and stops at the first question with selection 0. Example: answers on
        // indexes 0 and 1 only give 2; an empty or fully answered list gives 0.
        int num = 0;
        for(int i=0; i < questoes.size(); i++){
            Questao q = questoes.get(i);
            if(q.getNumItemSelecionado() == 0){
                num = i;
                break;
            }
        }

        return num;
    }

    /**
     * Tela 1 do simulado.
     */
    private void preparaTela1() {
        ArrayList<ItemLista> linhas = new ArrayList<ItemLista>();

        // With fewer than 40 questions, the user is told and finish is requested. finish does not
        // end this method, so it returns only when the current index is past the end; otherwise
        // the screen is still built.
        if(questoes.size() < 40){
            Toast.makeText(this, "Não foi possível carregar as questões do simulado.", Toast.LENGTH_LONG).show();
            finish();
            if (numQuestaoCorrente >= questoes.size()) {
                return;
            }
        }
        Questao quest = questoes.get(numQuestaoCorrente);
        TextView tv = findViewById(R.id.quest_tvDisciplina);
        // Shows the short discipline name of the current question in the header bar.
        tv.setText(quest.getDisciplina().getDscDisciplinaSimples());
        // Primeira linha com dados da questão
        linhas.add(new ItemLista("", 1, false, false, param.ano, quest.getNumQuestao(), 0, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte));

        // Linhas com as alternativas
        ItemLista it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 1) ? true:false), (quest.getNumItemSelecionado() ==0 ? true:false), param.ano, quest.getNumQuestao(), 1, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        // Alternatives 1 to 5 are type-2 rows. The third flag is true only for the chosen number,
        // and the fourth is true for every row while nothing is chosen. Example: with choice 3,
        // only row 3 is flagged selected and every row has the fourth flag false.
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 2) ? true:false), (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),2, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 3) ? true:false), (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),3, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 4) ? true:false), (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),4, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 5) ? true:false), (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),5, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);

        // A new adapter replaces the previous one, so later clicks and font changes act on this
        // question's rows.
        qAdapter = new QuestaoAdapter(this, linhas);
        // quest_lv1 is the list inside layout 1, the counterpart of quest_lv2 in preparaTela2.
        ListView lv = findViewById(R.id.quest_lv1);
        lv.setAdapter(qAdapter);
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Tela 2 do simulado.
     */
    private void preparaTela2(){
        // Builds the same six rows as preparaTela1 but into quest_lv2, and skips the
        // question-count check.
        ArrayList<ItemLista> linhas = new ArrayList<ItemLista>();
        Questao quest=questoes.get(numQuestaoCorrente);
        TextView tv = findViewById( R.id.quest_tvDisciplina);
        tv.setText( quest.getDisciplina().getDscDisciplinaSimples());
        // Primeira linha com dados da questão
        linhas.add(new ItemLista("", 1, false, false, param.ano, quest.getNumQuestao(), 0, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte));
        // Linhas com as alternativas
        ItemLista it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 1) ? true:false) , (quest.getNumItemSelecionado() ==0 ? true:false), param.ano, quest.getNumQuestao(), 1, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 2) ? true:false) , (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),2, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 3) ? true:false) , (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),3, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 4) ? true:false) , (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),4, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);
        it = new ItemLista("", 2, ((quest.getNumItemSelecionado() == 5) ? true:false) , (quest.getNumItemSelecionado() == 0 ? true:false), param.ano, quest.getNumQuestao(),5, quest.getTemImagem(), quest.getItemCerto(), tamanhoFonte);
        linhas.add(it);

        qAdapter = new QuestaoAdapter(this, linhas);
        ListView lv = findViewById(R.id.quest_lv2);
        lv.setAdapter(qAdapter);
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Avança uma questão.
     */
    private void avancaQuestao() {
        LinearLayout layout1=findViewById( R.id.quest_layout1);
        LinearLayout layout2=findViewById( R.id.quest_layout2);
        // The index is moved first, and the screen for the new index is filled after the slide
        // begins. Example: with 45 questions at index 44, index 45 is not below 45, so it goes
        // back to 44 and nothing animates.
        numQuestaoCorrente++;
        if (numQuestaoCorrente < questoes.size()) {
            // The visible layout slides out to the left, and the other becomes visible and
            // receives the new question, so the two layouts swap roles on each step.
            if (numTela == 1) {
                moveParaEsquerda(layout1, layout2);
                numTela = 2;
                preparaTela2();
            } else {
                moveParaEsquerda(layout2, layout1);
                numTela = 1;
                preparaTela1();
            }
        }else{
            //Se chegou ao final da lista volta uma questão
            numQuestaoCorrente--;
        }
        mostraNumQuestao();
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Volta uma questão.
     */
    private void voltaQuestao() {
        LinearLayout layout1=findViewById( R.id.quest_layout1);
        LinearLayout layout2=findViewById( R.id.quest_layout2);
        // Pre-decrement: at index 0 the value becomes -1, fails the test and is restored to 0.
        if (--numQuestaoCorrente >= 0) {
            if (numTela == 1) {
                // Here the first argument is the layout that becomes visible: with numTela 1,
                // layout2 is shown and layout1 is hidden.
                moveParaDireita(layout2, layout1);
                numTela = 2;
                preparaTela2();
            } else {
                moveParaDireita(layout1, layout2);
                numTela = 1;
                preparaTela1();
            }
        }else{
            //Se passou do início da lista permanece na primeira questão
            numQuestaoCorrente++;
        }
        mostraNumQuestao();
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Mostra o número da questão atual.
     */
    private void mostraNumQuestao() {
        // Example: index 2 in a 45-question list reads "Questão 3 de 45".
        String numQuest ="Questão "+ (numQuestaoCorrente+1) +" de "+questoes.size();
        TextView tv=findViewById( R.id.quest_tvNumQuestao);
        tv.setText(numQuest);
    }

    /**
     * Move o layout para a esquerda.
     *
     * @param layoutAtual   LinearLayout, layout atual.
     * @param layoutProximo LinearLayout, próximo layout.
     */
    private void moveParaEsquerda(LinearLayout layoutAtual, LinearLayout layoutProximo) {
        // The outgoing layout plays left1 and is hidden, while the incoming one plays left2 and is
        // shown.
        layoutAtual.startAnimation(animEsq1);
        layoutAtual.setVisibility(View.INVISIBLE);
        layoutProximo.startAnimation(animEsq2);
        layoutProximo.setVisibility(View.VISIBLE);
    }

    /**
     * Move o layout para a direita.
     *
     * @param layoutAtual   LinearLayout, layout atual.
     * @param layoutProximo LinearLayout, próximo layout.
     */
    private void moveParaDireita(LinearLayout layoutAtual, LinearLayout layoutProximo) {
        // Roles are reversed from moveParaEsquerda: layoutProximo plays right1 and is hidden, and
        // layoutAtual plays right2 and becomes visible.
        layoutProximo.startAnimation(animDir1);
        layoutProximo.setVisibility(View.INVISIBLE);
        layoutAtual.startAnimation(animDir2);
        layoutAtual.setVisibility(View.VISIBLE);
    }


    /**
     * Chama o menu.
     */
    private void mostraMenu() {
        // Opens the menu activity with request code 2 and passes only the contest-year id; the
        // choice returns as codigoMenu in onActivityResult.
        Intent it = new Intent(this, QuestaoMenuActivity.class);
        Bundle params = new Bundle();
        params.putInt("anoConcurso", param.idConcursoAno);
        it.putExtras(params);
        startActivityForResult(it, 2);
    }

    /**
     * Habilita/desabilita controles da tela
     *
     * @param estado boolean, estado do controle.
     */
    private void habilitarControles(boolean estado) {
        // The menu button is not in this set, so it stays usable while the other controls are off.
        ImageView imBtAvanca = findViewById(R.id.quest_btAvanca);
        ImageView imBtVolta = findViewById(R.id.quest_btVolta);
        ListView lv1 = findViewById(R.id.quest_lv1);
        ListView lv2 = findViewById(R.id.quest_lv2);
        imBtAvanca.setEnabled(estado);
        imBtVolta.setEnabled(estado);
        lv1.setEnabled(estado);
        lv2.setEnabled(estado);
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Fecha o menu rápido.
     */
    private void fecharMenuRapido() {
        // Every clickItemMenu call starts here, so any menu action hides the quick menu and its
        // overlay and turns the navigation and lists back on.
        LinearLayout layoutMenu = findViewById(R.id.quest_layoutMenu);
        LinearLayout layoutOpaco = findViewById(R.id.quest_layoutOpaco);
        layoutMenu.setVisibility(View.INVISIBLE);
        layoutOpaco.setVisibility(View.INVISIBLE);
        habilitarControles(true);
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }
    /**
     * Muda o tamanho da fonte.
     */
    private void mudarTamanhoFonte(){

        // A size outside 13, 16 and 19 matches no case and stays as it is.
        switch (tamanhoFonte){
            case 13:
                tamanhoFonte = 16;
                break;
            case 16:
                tamanhoFonte = 19;
                break;
            case 19:
                tamanhoFonte = 13;
                break;
        }

        // atualiza tamanho da fonte em cada item.
        for (int i=0; i < qAdapter.getCount(); i++){
            ItemLista itLis = (ItemLista) qAdapter.getItem(i);
            // Only rows of the current adapter are resized; the other layout picks up the new size
            // when it is next built, because tamanhoFonte goes into every ItemLista constructor.
            itLis.setTamanhoFonte(tamanhoFonte);
        }

        qAdapter.notifyDataSetChanged(); // atualiza Adapter
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Faz o tratamento das ações do menu rápido.
     *
     * @param pos int, posição clicada no menu lateral
     */
    private void clickItemMenu(int pos) {

        fecharMenuRapido();
        switch (pos) {
            case 0: // Ver resposta
                // Action 0 needs an alternative to be chosen; it then compares the choice with
                // itemCerto and passes the right or wrong image resource to RespostaActivity.
                Questao quest = questoes.get(numQuestaoCorrente);

                if (quest.getNumItemSelecionado() == 0) { // Se não selecionou uma opção
                    Toast.makeText(this, "Selecione uma opção.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intR = new Intent(this, RespostaActivity.class);
                    Bundle params = new Bundle();
                    if (quest.getNumItemSelecionado() == quest.getItemCerto()) {
                        params.putInt("resposta", R.mipmap.opcao_certa);
                    } else {
                        params.putInt("resposta", R.mipmap.opcao_errada);
                    }
                    intR.putExtras(params);
                    startActivity(intR);
                }
                break;
            case 1: // Selecionar Questão
                // Action 1 passes the whole question list wrapped in a Param, with request code 1;
                // the chosen number comes back as NUM_QUESTAO.
                Intent it = new Intent(this, SelecionaQuestaoActivity.class);
                Bundle params = new Bundle();
                params.putInt("idConcursoAno", param.idConcursoAno);
                params.putInt("idDia", param.idDia);
                Param parametro  = new Param(questoes);
                params.putSerializable("questoes", parametro);
                it.putExtras(params);
                startActivityForResult(it, 1);
                break;
            case 2: // Tamanho da fonte
                mudarTamanhoFonte();
                break;
            case 3: // Gravar Simulado
                // Action 3 saves with status 0 and leaves the screen open, because fecharTela is
                // only set by the back dialog.
                gravarSimulado(0);
                break;
            case 4: // Aproveitamento
                // Action 4 hands the session to the performance screen.
                finalizarSimulado();
                break;
            default:
                break;
        }
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    // Chamado pelo click do botão de Navegação, na toolbar.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu item of order 0 is treated as the toolbar back arrow.
        if(item.getOrder() == 0){ // Back
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chamado pelo botão Back, fisico, do smarpthone.
     */
    @Override
    public void onBackPressed(){
        LinearLayout layoutMenu = findViewById(R.id.quest_layoutMenu);

        // While the quick menu layout is visible, back opens the menu activity instead of leaving.
        if (layoutMenu.getVisibility() == View.VISIBLE) {
            mostraMenu();
        } else {
            // With unsaved changes there are three choices. "Sim" saves and closes after a
            // successful save, "Não" closes without saving, and "Cancelar" stays on the screen.
            if(salvar) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("O simulado não foi salvo.\nDeseja salvar antes de sair?");
                builder.setCancelable(true);
                builder.setTitle("Atenção");
                builder.setIcon(R.mipmap.logo_br);

                builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logica do botão Sim
                        fecharTela = true;
                        gravarSimulado(0);
                    }
                });

                builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logica do botão Não.
                        finish();
                    }
                });

                builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                });
                builder.show();
            }else{
                finish();
            }
        }
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Avalia o aproveitamento do simulado.
     */
    private void finalizarSimulado(){
        Intent itApro=new Intent(this, AproveitamentoActivity.class);
        Bundle params=new Bundle();

        // The parameter is filled with eHist 0, the elapsed milliseconds and the current question
        // list before it goes to AproveitamentoActivity. This screen is then closed.
        param.eHist = 0;
        param.tempo = System.currentTimeMillis() - tempoIni;
        param.questoes = questoes;
        params.putSerializable("parametros", param);
        itApro.putExtras(params);
        startActivityForResult(itApro, 1);
        finish();
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    /**
     * Grava o simulado.
     *
     */
    private void gravarSimulado(int status) {
        // The status is kept in a field because the anonymous thread below reads it rather than
        // the argument.
        statusSimulado = status;
        context = this;
         // A modal, indeterminate progress dialog covers the screen while the worker thread saves.
         progDailog = ProgressDialog.show(this, "Aguarde!","Salvando o simulado....", true);
        new Thread() {
            @Override
            public void run() {
                try{
                    // The whole list is written together with the ids, the current proxID, the
                    // elapsed time and verResposta. The returned value replaces proxID and is sent
                    // with the next save.
                    param.proxID = SimuladoDAO.gravarSimulado(questoes, statusSimulado, param.idConcursoAno, param.idDia, param.idDisciplina,param.idIdioma, param.proxID, (System.currentTimeMillis() - tempoIni), param.verResposta, context);
                    salvar = false;
                    erroSalvar = false;
                }catch (Exception e){
                    // The message is wrapped in String.valueOf so a null message is logged as
                    // "null".
                    Log.e("tag", String.valueOf(e.getMessage()));
                    // Toast precisa ser exibido na thread de interface
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Não foi possível gravar o simulado.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The flag is set on failure so the check below keeps the screen open.
                    erroSalvar = true;
                }

                progDailog.dismiss();
                // The screen closes only when this save succeeded and it was started from the back
                // dialog.
                if(!erroSalvar && fecharTela){
                    finish();
                }
            }
        }.start();
        System.gc(); System.gc(); // força coleta de lixo para economizar memória
    }

    @Override
    public void onDestroy() {

        // The AdView is destroyed before the superclass call, which releases the banner together
        // with the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
