/*
 * Covers the history screen. The helper saves attempts straight through the DAOs, then the tests
 * act through the screen's list and dialogs. The first test lists an open and a finished attempt,
 * newest first. It continues the open one and checks that its answers come back by question number
 * and that the save updates its time without adding a row. It then shows the finished one's
 * results without saving, deletes it alone, and finally deletes all. The second test deletes an
 * attempt that has no answers. Dialog entries are picked by index, and their meaning depends on
 * which string array the dialog shows.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import br.com.zalverio.enem.activity.AproveitamentoActivity;
import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.dao.QuestaoDAO;
import br.com.zalverio.enem.dao.SimuladoDAO;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.to.Questao;

/** Job 6: the saved tests in Histórico. */
@RunWith(RobolectricTestRunner.class)
public class HistoricoTest {

    private MainActivity main;

    /** Saves an attempt as the test screens do, answering question numbers with items. */
    private static int gravar(int ano, int dia, int disciplina, int status, long tempo, int... respostas) {
        QuestaoDAO dao = new QuestaoDAO();
        dao.open(App.app());
        ArrayList<Questao> questoes = dao.recuperarTodosPorConcursoAno(ano, dia, disciplina, 0);
        dao.close();
        for (Questao q : questoes) {
            for (int i = 0; i < respostas.length; i += 2) {
                if (q.getNumQuestao() == respostas[i]) {
                    q.setNumItemSelecionado(respostas[i + 1]);
                    // Marks the question as changed, as the test screens do when an item is
                    // tapped.
                    q.setAlterado(true);
                }
            }
        }
        int id = SimuladoDAO.gravarSimulado(questoes, status, ano, dia, disciplina, 0, 0, tempo, false, App.app());
        try {
            Thread.sleep(1100); // the save time is part of what tells two attempts apart
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return id;
    }

    private ListView lista() {
        return main.findViewById(R.id.his_lvHist);
    }

    private String texto(int pos, int id) {
        View v = lista().getAdapter().getView(pos, null, lista());
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the entries its dialog offers. */
    private List<String> tocar(int pos) {
        lista().performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> l = new ArrayList<>();
        for (CharSequence c : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()) {
            l.add(c.toString());
        }
        return l;
    }

    private void escolher(int entrada) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entrada);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirmar() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String mensagem() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getMessage().toString();
    }

    private void abrirHistorico() {
        main.findViewById(R.id.btHistorico).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listarContinuarVerEExcluir() {
        main = App.principal();
        // An open 2019 attempt with three answers and 600,000 ms (10 min), then a finished 2008
        // one with one answer. The later save is listed first.
        int aberto = gravar(2019, 2, 4, 0, 600000, 136, 2, 137, 5, 140, 3);
        gravar(2008, 1, 0, 1, 30000, 1, 3);
        abrirHistorico();

        assertEquals(2, lista().getAdapter().getCount());
        assertEquals("Concurso: 2008 - Dia: 1º Dia", texto(0, R.id.his_tvConcurso));
        assertEquals("Finalizado", texto(0, R.id.his_tvStatus));
        assertEquals("Concurso: 2019 - Dia: 2º Dia", texto(1, R.id.his_tvConcurso));
        assertEquals("Tempo Gasto: 00:10:00", texto(1, R.id.his_tvTempo));
        assertEquals("Em aberto", texto(1, R.id.his_tvStatus));
        assertTrue(texto(1, R.id.his_tvData).matches("Data: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // an open attempt: continue it where it stopped
        assertEquals(List.of(main.getResources().getStringArray(R.array.aberto)), tocar(1));
        // Entry 1 of the open-attempt dialog continues the attempt.
        escolher(1);
        Intent continuar = shadowOf(main).getNextStartedActivity();
        QuestaoActivity q = App.abrir(continuar);
        // 136 and 137 were answered but 138 was not, so the screen opens at question 3.
        assertEquals("Questão 3 de 45", ((TextView) q.findViewById(R.id.quest_tvNumQuestao)).getText().toString());
        PassagemParam p = (PassagemParam) continuar.getSerializableExtra("parametros");
        assertEquals(2, p.questoes.get(0).getNumItemSelecionado());
        assertEquals(5, p.questoes.get(1).getNumItemSelecionado());
        // answers go back by question number
        assertEquals(0, p.questoes.get(3).getNumItemSelecionado());
        assertEquals(3, p.questoes.get(4).getNumItemSelecionado());
        q.findViewById(R.id.quest_btMenu).performClick();
        Intent menu = shadowOf(q).getNextStartedActivity();
        // Menu code 3 makes the question screen save. The poll waits until the stored time is
        // strictly above 10 minutes, and the history count staying at 2 shows the same row was
        // updated.
        shadowOf(q).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra("codigoMenu", 3));
        App.esperar(() -> QuestaoTest.linhas("select count(*) from historico where tempo_gasto >= 600000 and tempo_gasto != 600000") == 1);
        assertEquals(2, QuestaoTest.linhas("select count(*) from historico"));
        // Returning to the main screen reloads the list. The time only grew by the seconds spent
        // in the test, so it still reads 00:10:0x.
        shadowOf(main).receiveResult(continuar, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texto(1, R.id.his_tvTempo).startsWith("Tempo Gasto: 00:10:0"));

        // a finished attempt: its results, without saving again
        assertEquals(List.of(main.getResources().getStringArray(R.array.finalizado)), tocar(0));
        // Entry 0 of the finished-attempt dialog shows its results. 1 right and 44 blank make 45
        // questions, and no new history row is written.
        escolher(0);
        AproveitamentoActivity a = App.abrir(shadowOf(main).getNextStartedActivity());
        assertEquals("1", ((TextView) a.findViewById(R.id.fin_tvncerta)).getText().toString());
        assertEquals("44", ((TextView) a.findViewById(R.id.fin_tvnbranco)).getText().toString());
        assertEquals(2, QuestaoTest.linhas("select count(*) from historico"));

        // delete it: the other attempt stays with its answers
        tocar(0);
        // Entry 1 of the finished dialog deletes this attempt after confirmation. Only its answer
        // rows go: the open attempt still has three, stored under its own id.
        escolher(1);
        assertEquals("Deseja realmente excluir este simulado?", mensagem());
        confirmar();
        assertEquals("Simulado excluído com sucesso.", mensagem());
        assertEquals(1, lista().getAdapter().getCount());
        assertEquals("Concurso: 2019 - Dia: 2º Dia", texto(0, R.id.his_tvConcurso));
        assertEquals(3, QuestaoTest.linhas("select count(*) from historico_questao where _id=" + aberto));
        assertEquals(3, QuestaoTest.linhas("select count(*) from historico_questao"));

        // delete all
        tocar(0);
        // Entry 3 of the open dialog deletes all attempts.
        escolher(3);
        confirmar();
        assertEquals("Todos os simulados foram excluídos com sucesso.", mensagem());
        assertEquals(0, lista().getAdapter().getCount());
        assertEquals(0, QuestaoTest.linhas("select count(*) from historico"));
    }

    @Test
    public void simuladoSemRespostasEExcluido() {
        main = App.principal();
        gravar(2008, 1, 0, 0, 1000);
        abrirHistorico();
        tocar(0);
        // Entry 2 of the open-attempt dialog deletes it, even when no answer rows exist for it.
        escolher(2);
        confirmar();
        assertEquals("Simulado excluído com sucesso.", mensagem());
        assertEquals(0, lista().getAdapter().getCount());
        assertEquals(0, QuestaoTest.linhas("select count(*) from historico"));
    }
}
