/*
 * Checks the results screen end to end through a real test run, and then the scoring rule on
 * hand-built questions. The first test answers three questions and finishes from the question
 * menu. It then checks the counts, the time, the score text, and the pie chart's pixels. It also
 * checks that the attempt is saved once, that sharing sends plain text, and the answer-key list
 * and its per-question screen. The second test feeds four questions straight into the activity,
 * rebuilds it as on rotation, and checks the counts, the percentage and the time format. It also
 * checks that an attempt opened from history adds no row.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import br.com.zalverio.enem.activity.AproveitamentoActivity;
import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.activity.QuestaoGabaritoActivity;
import br.com.zalverio.enem.to.Disciplina;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.to.Questao;

/** Job 5: finishing a test, its results and its answer key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AproveitamentoTest {

    /**
     * Reads the text of a TextView on the given screen as a plain String.
     */
    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the item at list position item on the current question, then advances. The idle lets
     * the next question's list be shown before the next call.
     */
    private static void responder(QuestaoActivity q, int item) {
        App.lista(q).performItemClick(null, item, item);
        q.findViewById(R.id.quest_btAvanca).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the row at pos fresh from the adapter, so the images checked are the ones the adapter
     * sets now. Position 0 holds the statement and positions 1 to 5 hold items a to e.
     */
    private static View linha(QuestaoGabaritoActivity g, int pos) {
        ListView lv = App.lista(g);
        return lv.getAdapter().getView(pos, null, lv);
    }

    @Test
    public void finalizarMostraOAproveitamentoGravaEAbreOGabarito() {
        // 2019, second day, Mathematics: 45 questions, numbered 136 onward. There is no language
        // choice, and answers are hidden while answering.
        QuestaoActivity q = App.simulado("2019", "2º Dia ", "Matemática", " Indisponível ", false);
        responder(q, 2); // 136: right
        responder(q, 5); // 137: right
        responder(q, 1); // 138: wrong
        // Opens the question menu, then hands back code 4 as the menu's result; that makes the
        // question screen start the results screen.
        q.findViewById(R.id.quest_btMenu).performClick();
        Intent menu = shadowOf(q).getNextStartedActivity();
        shadowOf(q).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra("codigoMenu", 4));
        AproveitamentoActivity a = App.abrir(shadowOf(q).getNextStartedActivity());

        assertEquals("2", texto(a, R.id.fin_tvncerta));
        assertEquals("1", texto(a, R.id.fin_tvnerrada));
        // 45 questions minus 2 right and 1 wrong leaves 42 blank.
        assertEquals("42", texto(a, R.id.fin_tvnbranco));
        assertTrue(texto(a, R.id.fin_tvtempo).matches("00:00:\\d\\d"));
        assertEquals("Simulado do ano de 2019, disciplina: Matemática, possuindo um total de 45 questões.", texto(a, R.id.fin_tvTexto));
        PieChart chart = a.findViewById(R.id.chart1);
        // 2 right out of 45 is 4.44%, shown as 4%.
        assertEquals("4%", chart.getCenterText().toString());
        // Advances the looper clock 2 s so that the chart has drawn its final state before being
        // copied into a bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap b = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(b));
        // r is the largest radius that fits the smaller half of the chart. All the probe points
        // below are measured from the centre.
        int cx = chart.getWidth() / 2, cy = chart.getHeight() / 2, r = Math.min(cx, cy);
        // the score's slice starts at the right (angle 0) and goes clockwise; the rest is grey
        assertEquals(Color.rgb(0, 170, 0), b.getPixel(cx + r * 9 / 10, cy + 5) | 0xFF000000);
        // ORing in 0xFF000000 ignores alpha, so only the colour is compared. The point at 0.9 r to
        // the left lies in the grey rest of the ring.
        assertEquals(Color.rgb(232, 232, 232), b.getPixel(cx - r * 9 / 10, cy) | 0xFF000000);
        // A point about 0.47 r from the centre must be white, so the middle of the chart is not
        // filled by either slice.
        assertEquals(Color.WHITE, b.getPixel(cx + r / 3, cy + r / 3) | 0xFF000000);

        // Saving ends after the screen opens, so the test polls until a finished attempt (status
        // 1) exists.
        App.esperar(() -> QuestaoTest.linhas("select count(*) from historico where status=1") == 1);
        // One history_questao row for each of the three answered questions.
        assertEquals(3, QuestaoTest.linhas("select count(*) from historico_questao"));
        assertEquals(1, QuestaoTest.linhas("select count(*) from historico"));
        // the page rebuilt does not save again (a save shows its progress dialog)
        int dialogos = ShadowDialog.getShownDialogs().size();
        // Detaching and reattaching the first page rebuilds its view. The pie text must survive,
        // and the dialog count must not grow, since a new save would show another dialog.
        Fragment desempenho = a.getSupportFragmentManager().getFragments().get(0);
        a.getSupportFragmentManager().beginTransaction().detach(desempenho).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(desempenho).commitNow();
        assertEquals("4%", ((PieChart) desempenho.getView().findViewById(R.id.chart1)).getCenterText().toString());
        assertEquals(dialogos, ShadowDialog.getShownDialogs().size());

        // Share goes through a chooser wrapping a plain-text send whose text carries the score.
        a.findViewById(R.id.fin_btCompartilhar).performClick();
        Intent escolha = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", envio.getType());
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("foi de 4%."));

        // Simulados tab
        ListView lv = a.findViewById(R.id.lvQuest);
        // The answer-key tab lists all 45 questions, not only the answered ones.
        assertEquals(45, lv.getAdapter().getCount());
        View l2 = lv.getAdapter().getView(2, null, lv);
        assertEquals("Questão 3", ((TextView) l2.findViewById(R.id.sel_tvQuestao)).getText().toString());
        assertEquals("Matemática e suas Tecnologias", ((TextView) l2.findViewById(R.id.sel_tvDisciplina)).getText().toString());
        // Row 0 (136) was answered right, row 2 (138) wrong, and row 3 (139) was left blank.
        assertEquals(R.mipmap.item_certo, QuestaoTest.imagem(lv.getAdapter().getView(0, null, lv), R.id.imgStatus));
        assertEquals(R.mipmap.item_errado, QuestaoTest.imagem(l2, R.id.imgStatus));
        assertEquals(R.mipmap.item_branco, QuestaoTest.imagem(lv.getAdapter().getView(3, null, lv), R.id.imgStatus));

        // Tapping row 2 opens the answer key at question 3.
        lv.performItemClick(null, 2, 2);
        QuestaoGabaritoActivity g = App.abrir(shadowOf(a).getNextStartedActivity());
        assertEquals("Questão 3 de 45", texto(g, R.id.quest_tvNumQuestao));
        // Question 3 was answered a, which was wrong, so a shows the wrong icon. b is the right
        // item and gets its right icon with an empty arrow.
        assertEquals(R.mipmap.ic_item_a_errado, QuestaoTest.imagem(linha(g, 1), R.id.img1));
        assertEquals(R.mipmap.ic_item_b_certo, QuestaoTest.imagem(linha(g, 2), R.id.img1));
        assertEquals(R.mipmap.seta_vazia, QuestaoTest.imagem(linha(g, 2), R.id.img2));

        // Question 4 was left blank; its right item d shows the plain icon with the green arrow.
        g.findViewById(R.id.quest_btAvanca).performClick();
        assertEquals("Questão 4 de 45", texto(g, R.id.quest_tvNumQuestao));
        assertEquals(R.mipmap.ic_item_d, QuestaoTest.imagem(linha(g, 4), R.id.img1));
        assertEquals(R.mipmap.seta_verde, QuestaoTest.imagem(linha(g, 4), R.id.img2));

        // Two steps back from 4 lead to question 2, answered e, which was right. That row gets the
        // right icon and no arrow image (id 0).
        g.findViewById(R.id.quest_btVolta).performClick();
        g.findViewById(R.id.quest_btVolta).performClick();
        assertEquals("Questão 2 de 45", texto(g, R.id.quest_tvNumQuestao));
        assertEquals(R.mipmap.ic_item_e_certo, QuestaoTest.imagem(linha(g, 5), R.id.img1));
        assertEquals(0, QuestaoTest.imagem(linha(g, 5), R.id.img2));

        // The font button sets the statement text to 16 sp. Comparing in pixels needs
        // scaledDensity, and the 0.01 tolerance absorbs float rounding.
        g.findViewById(R.id.quest_btFonte).performClick();
        assertEquals(16f * g.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) linha(g, 0).findViewById(R.id.t1)).getTextSize(), 0.01f);
        // Back on the answer key closes it.
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }

    /**
     * Builds a 2019 question in the humanities area whose right item is certo and whose chosen
     * item is escolhido. 0 as escolhido means blank, and 0 as certo means annulled.
     */
    private static Questao questao(int num, int certo, int escolhido) {
        Questao q = new Questao(num, 2019, 1, num, certo, 0, new Disciplina(1, "Ciências Humanas e suas Tecnologias"), 0);
        q.setNumItemSelecionado(escolhido);
        return q;
    }

    /**
     * Two count as right (one right, one annulled), one is wrong and one is blank. That gives 2 of
     * 4, so 50%.
     */
    @Test
    public void regraDaPontuacaoEmBrancoCertaErradaEAnulada() {
        PassagemParam p = new PassagemParam();
        p.questoes = new ArrayList<>();
        p.questoes.add(questao(1, 3, 0)); // blank
        p.questoes.add(questao(2, 2, 2)); // right
        p.questoes.add(questao(3, 4, 1)); // wrong
        p.questoes.add(questao(4, 0, 0)); // annulled: counts as right
        p.idConcursoAno = 2019;
        p.ano = "2019";
        p.dia = " TODOS ";
        p.eHist = 1;
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, hence 01:02:05.
        p.tempo = 3725000;
        Intent it = new Intent(App.app(), AproveitamentoActivity.class).putExtra("parametros", p);
        ActivityController<AproveitamentoActivity> c = Robolectric.buildActivity(AproveitamentoActivity.class, it).setup();
        // rebuilt by the system, as on rotation: both pages still show the attempt
        AproveitamentoActivity a = c.recreate().get();
        assertEquals(4, ((ListView) a.findViewById(R.id.lvQuest)).getAdapter().getCount());
        assertEquals("2", texto(a, R.id.fin_tvncerta));
        assertEquals("1", texto(a, R.id.fin_tvnerrada));
        assertEquals("1", texto(a, R.id.fin_tvnbranco));
        assertEquals("50%", ((PieChart) a.findViewById(R.id.chart1)).getCenterText().toString());
        assertTrue(texto(a, R.id.fin_tvTexto).contains("disciplina: Todas,"));
        assertEquals("01:02:05", texto(a, R.id.fin_tvtempo));
        // opened from history: nothing is saved
        assertEquals(0, QuestaoTest.linhas("select count(*) from historico"));
    }
}
