/*
 * Checks the Simulados screen, which abrirSimulados reaches from MainActivity's btSimulado before
 * each test. Its spinners cascade: the year sets the days, subjects and languages offered, the day
 * narrows the subjects, and the chosen subject decides whether a language can be picked. btComecar
 * shows a dialog when no year is chosen, otherwise it starts QuestaoActivity with a PassagemParam
 * built from the choices.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.to.PassagemParam;

/** Job 3: setting up a test on the Simulados screen. */
@RunWith(RobolectricTestRunner.class)
public class SimuladoTest {

    private MainActivity main;

    @Before
    public void abrirSimulados() {
        main = App.principal();
        main.findViewById(R.id.btSimulado).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner spinner(int id) {
        return main.findViewById(id);
    }

    /**
     * Reads the adapter's items as text, in order, so whole lists can be compared at once.
     */
    static List<String> itens(Spinner s) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            l.add(s.getAdapter().getItem(i).toString());
        }
        return l;
    }

    /**
     * A missing label fails with the list on screen rather than selecting -1; idling lets the
     * selection listener run and refill the spinners that depend on it.
     */
    static void escolher(Spinner s, String texto) {
        int i = itens(s).indexOf(texto);
        if (i < 0) {
            throw new AssertionError(texto + " not in " + itens(s));
        }
        s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void escolhasEmCascataAbremOSimulado() {
        // the ad stand-in serves nothing: the placeholder banner stays beside it
        LinearLayout anuncio = main.findViewById(R.id.layoutAnuncio);
        // Two children: the placeholder banner first, then the AdView.
        assertEquals(2, anuncio.getChildCount());
        assertEquals(R.id.anuncio_banner, anuncio.getChildAt(0).getId());
        assertTrue(anuncio.getChildAt(1) instanceof AdView);

        // Labels keep their padding spaces, so every comparison must match them exactly; " Informe
        // " means no year was chosen.
        assertEquals(List.of(" Informe ", "2019", "2008"), itens(spinner(R.id.sim_spnano)));

        escolher(spinner(R.id.sim_spnano), "2019");
        assertEquals(List.of(" TODOS ", "1º Dia ", "2º Dia "), itens(spinner(R.id.sim_spndia)));
        assertEquals(List.of(" TODAS ", "Ciências Humanas", "Ciências da Natureza", "Linguagens, Códigos", "Matemática"),
                itens(spinner(R.id.sim_spndisciplina)));
        assertEquals(List.of("Inglês", "Espanhol"), itens(spinner(R.id.sim_spnidioma)));

        escolher(spinner(R.id.sim_spndia), "1º Dia ");
        assertEquals(List.of(" TODAS ", "Ciências Humanas", "Linguagens, Códigos"), itens(spinner(R.id.sim_spndisciplina)));
        escolher(spinner(R.id.sim_spndisciplina), "Linguagens, Códigos");
        escolher(spinner(R.id.sim_spnidioma), "Espanhol");
        ((Switch) main.findViewById(R.id.switch_ver_resposta)).setChecked(true);

        main.findViewById(R.id.btComecar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestaoActivity.class.getName(), intent.getComponent().getClassName());
        PassagemParam p = (PassagemParam) intent.getSerializableExtra("parametros");
        // The year id is 2019, day 1, subject 3 for Linguagens, Códigos and language 2 for
        // Espanhol, while ano and dia keep the labels as shown, trailing space included.
        assertEquals(2019, p.idConcursoAno);
        assertEquals(1, p.idDia);
        assertEquals(3, p.idDisciplina);
        assertEquals(2, p.idIdioma);
        assertEquals("2019", p.ano);
        assertEquals("1º Dia ", p.dia);
        assertEquals(true, p.verResposta);
    }

    @Test
    public void anoNaoInformadoERecusado() {
        // With " Informe " still selected, the start is refused with a dialog and no activity is
        // started.
        main.findViewById(R.id.btComecar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Atenção!\nInforme o Ano do Concurso.",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void regrasDeDiaEIdioma() {
        // 2008 offers a single day, no subject split and no language.
        escolher(spinner(R.id.sim_spnano), "2008");
        assertEquals(List.of("1º Dia "), itens(spinner(R.id.sim_spndia)));
        assertEquals(List.of(" TODAS "), itens(spinner(R.id.sim_spndisciplina)));
        assertEquals(List.of(" Indisponível "), itens(spinner(R.id.sim_spnidioma)));

        escolher(spinner(R.id.sim_spnano), "2019");
        escolher(spinner(R.id.sim_spndia), "2º Dia ");
        // On the second day only Natureza and Matemática remain, and no language can be chosen.
        assertEquals(List.of(" TODAS ", "Ciências da Natureza", "Matemática"), itens(spinner(R.id.sim_spndisciplina)));
        assertEquals(List.of(" Indisponível "), itens(spinner(R.id.sim_spnidioma)));

        escolher(spinner(R.id.sim_spndia), "1º Dia ");
        escolher(spinner(R.id.sim_spndisciplina), "Ciências Humanas");
        // On the first day, choosing Ciências Humanas also leaves no language to choose, unlike
        // Linguagens, Códigos above.
        assertEquals(List.of(" Indisponível "), itens(spinner(R.id.sim_spnidioma)));
    }
}
