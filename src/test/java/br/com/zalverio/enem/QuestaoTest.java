/*
 * Drives QuestaoActivity, started by App.simulado from a year, day, subject and language label and
 * a flag, through answering, moving between questions, the menu screen, saving and leaving. The
 * helpers build rows of the answer list, tap items and buttons, then idle the main looper so
 * posted work runs. The menu helper feeds QuestaoMenuActivity's result back by hand, since
 * Robolectric needs results delivered explicitly. Saved state is checked with count queries on
 * historico and historico_questao.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.zalverio.enem.activity.AproveitamentoActivity;
import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.activity.QuestaoMenuActivity;
import br.com.zalverio.enem.activity.RespostaActivity;
import br.com.zalverio.enem.activity.SelecionaQuestaoActivity;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.util.DBHelper;

/** Job 4: taking a test in QuestaoActivity. */
@RunWith(RobolectricTestRunner.class)
public class QuestaoTest {

    private QuestaoActivity q;

    private String texto(int id) {
        return ((TextView) q.findViewById(id)).getText().toString();
    }

    private ListView lista() {
        return App.lista(q);
    }

    /**
     * A fresh row view from the adapter reflects the current state even if the list has not
     * redrawn; position 0 holds the question text and position 1 onward the items, starting with
     * A.
     */
    private View linha(int pos) {
        return lista().getAdapter().getView(pos, null, lista());
    }

    /** The resource an image of the row shows, 0 for none. */
    static int imagem(View linha, int id) {
        ImageView v = linha.findViewById(id);
        // Robolectric records the resource id a drawable was loaded from, which lets rows be
        // compared by mipmap.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private void tocarItem(int pos) {
        lista().performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clicar(int id) {
        q.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Menu button, then the entry of the given code on QuestaoMenuActivity, handed back. */
    private Intent menu(int codigo) {
        clicar(R.id.quest_btMenu);
        Intent menu = shadowOf(q).getNextStartedActivity();
        Activity m = App.abrir(menu);
        ((ListView) m.findViewById(android.R.id.list)).performItemClick(null, codigo, codigo);
        assertTrue(m.isFinishing());
        // The menu finishes at once with its choice; once the result is delivered, the returned
        // intent is whatever QuestaoActivity started next, null when the entry starts nothing, as
        // with Fonte.
        shadowOf(q).receiveResult(menu, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(q).getNextStartedActivity();
    }

    /**
     * Each call opens and closes its own helper; the query must return a single number, such as a
     * count or an item index.
     */
    static long linhas(String sql) {
        SQLiteDatabase db = new DBHelper(App.app()).getReadableDatabase();
        long n = DatabaseUtils.longForQuery(db, sql, null);
        db.close();
        return n;
    }

    @Test
    public void fazerUmSimulado() {
        // For 2019, first day, Ciências Humanas the set starts at question 46, shown as "Questão 1
        // de 45".
        q = App.simulado("2019", "1º Dia ", "Ciências Humanas", " Indisponível ", true);
        assertEquals("Questão 1 de 45", texto(R.id.quest_tvNumQuestao));
        assertEquals("Ciências Humanas", texto(R.id.quest_tvDisciplina));
        assertEquals(q.getString(R.string.q2019_46_t1), ((TextView) linha(0).findViewById(R.id.t1)).getText().toString());
        assertEquals(R.mipmap.q2019_46, imagem(linha(0), R.id.imgQuest1));
        assertEquals("dois rios.", ((TextView) linha(1).findViewById(R.id.t1)).getText().toString());

        // item A is right: it is marked and, with "ver resposta", the right image is shown
        tocarItem(1);
        assertEquals(R.mipmap.ic_item_a_sel, imagem(linha(1), R.id.img1));
        // With the flag on, tapping the right item starts RespostaActivity carrying the
        // opcao_certa image.
        Intent resposta = shadowOf(q).getNextStartedActivity();
        assertEquals(RespostaActivity.class.getName(), resposta.getComponent().getClassName());
        assertEquals(R.mipmap.opcao_certa, resposta.getIntExtra("resposta", 0));
        assertEquals(R.mipmap.opcao_certa, imagem(App.abrir(resposta).getWindow().getDecorView(), R.id.opcao));

        clicar(R.id.quest_btAvanca);
        assertEquals("Questão 2 de 45", texto(R.id.quest_tvNumQuestao));
        // The second question has no leading text, so its first row shows the vazio string.
        assertEquals(q.getString(R.string.vazio), ((TextView) linha(0).findViewById(R.id.t1)).getText().toString());
        clicar(R.id.quest_btVolta);
        assertEquals("Questão 1 de 45", texto(R.id.quest_tvNumQuestao));
        // The choice survives moving away and back.
        assertEquals(R.mipmap.ic_item_a_sel, imagem(linha(1), R.id.img1));

        // Fonte
        assertEquals(null, menu(2));
        // Fonte starts nothing and sets the question text to 16sp, compared in pixels through
        // scaledDensity.
        assertEquals(16f * q.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) linha(0).findViewById(R.id.t1)).getTextSize(), 0.01f);

        // Questões: the list shows what is answered and jumps to the question tapped
        Intent selecao = menu(1);
        assertEquals(SelecionaQuestaoActivity.class.getName(), selecao.getComponent().getClassName());
        Activity s = App.abrir(selecao);
        ListView lvQuest = s.findViewById(R.id.lvQuest);
        assertEquals(45, lvQuest.getAdapter().getCount());
        View l0 = lvQuest.getAdapter().getView(0, null, lvQuest);
        View l1 = lvQuest.getAdapter().getView(1, null, lvQuest);
        assertEquals("Respondida", ((TextView) l0.findViewById(R.id.sel_tvStatus)).getText().toString());
        assertEquals("Não respondida", ((TextView) l1.findViewById(R.id.sel_tvStatus)).getText().toString());
        // Position 4 is the fifth question, number 50, where item 3 is then chosen.
        lvQuest.performItemClick(null, 4, 4);
        shadowOf(q).receiveResult(selecao, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Questão 5 de 45", texto(R.id.quest_tvNumQuestao));
        tocarItem(3);

        // Salvar
        menu(3);
        // Saving finishes in the background, so the test waits for question 50's row, then expects
        // one historico row with status 0 holding item 1 for question 46 and item 3 for question
        // 50.
        App.esperar(() -> linhas("select count(*) from historico_questao where num_questao=50") == 1);
        assertEquals(1, linhas("select count(*) from historico where status=0 and id_concurso_ano=2019 and id_disciplina=1"));
        assertEquals(1, linhas("select itemSelecionado from historico_questao where num_questao=46"));
        assertEquals(3, linhas("select itemSelecionado from historico_questao where num_questao=50"));

        // Finalizar
        Intent fim = menu(4);
        assertEquals(AproveitamentoActivity.class.getName(), fim.getComponent().getClassName());
        PassagemParam p = (PassagemParam) fim.getSerializableExtra("parametros");
        assertEquals(45, p.questoes.size());
        assertEquals(1, p.questoes.get(0).getNumItemSelecionado());
        assertEquals(3, p.questoes.get(4).getNumItemSelecionado());
        assertTrue(q.isFinishing());
    }

    @Test
    public void questaoAnuladaRecusaAEscolha() {
        q = App.simulado("2019", "1º Dia ", "Ciências Humanas", " Indisponível ", true);
        clicar(R.id.quest_btAvanca);
        // The second question of this set is annulled: the tap shows a toast, item B stays
        // unmarked and nothing is started.
        tocarItem(2);
        assertEquals("Essa questão foi cancelada. Não existe reposta certa.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_item_b, imagem(linha(2), R.id.img1));
        assertEquals(null, shadowOf(q).getNextStartedActivity());
    }

    @Test
    public void salvarDeNovoAtualizaOMesmoSimulado() {
        // The second day with every subject starts at question 91 and has 90 questions.
        q = App.simulado("2019", "2º Dia ", " TODAS ", " Indisponível ", false);
        assertEquals("Questão 1 de 90", texto(R.id.quest_tvNumQuestao));
        tocarItem(2);
        menu(3);
        App.esperar(() -> linhas("select count(*) from historico_questao where num_questao=91 and itemSelecionado=2") == 1);
        tocarItem(4);
        clicar(R.id.quest_btAvanca);
        tocarItem(1);
        menu(3);
        App.esperar(() -> linhas("select count(*) from historico_questao where num_questao=92") == 1);
        // Both saves must land in the same historico row: one row remains and question 91's choice
        // moved from 2 to 4.
        assertEquals(1, linhas("select count(*) from historico"));
        assertEquals(4, linhas("select itemSelecionado from historico_questao where num_questao=91"));
    }

    @Test
    public void voltarComRespostasNaoSalvasPergunta() {
        q = App.simulado("2008", "1º Dia ", " TODAS ", " Indisponível ", false);
        tocarItem(3);
        q.onBackPressed();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("O simulado não foi salvo.\nDeseja salvar antes de sair?", shadowOf(dialogo).getMessage().toString());
        // The positive button saves, then the screen closes once saving is done.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.esperar(() -> q.isFinishing());
        assertEquals(1, linhas("select count(*) from historico_questao where num_questao=1 and itemSelecionado=3"));

        // A copy of the same intent gives a fresh screen for the same test.
        q = App.abrir(new Intent(q.getIntent()));
        tocarItem(1);
        q.onBackPressed();
        // The negative button closes without saving, so only the first run's historico row
        // remains.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(q.isFinishing());
        assertEquals(1, linhas("select count(*) from historico"));
    }
}
