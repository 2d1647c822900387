/*
 * Walks MainActivity through each button of the main fragment and each drawer entry, checking
 * after every step which fragment class fills R.id.conteudo. The buttons live on
 * PrincipalFragment, so the test goes back to it through the drawer before each button press.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.zalverio.enem.fragment.AjudaFragment;
import br.com.zalverio.enem.fragment.DatasImportantesFragment;
import br.com.zalverio.enem.fragment.HistoricoFragment;
import br.com.zalverio.enem.fragment.NoticiasFragment;
import br.com.zalverio.enem.fragment.PrincipalFragment;
import br.com.zalverio.enem.fragment.SimuladoFragment;

/** Job 2: the main screen's buttons and the drawer open each screen. */
@RunWith(RobolectricTestRunner.class)
public class NavegacaoTest {

    private MainActivity main;

    private Class<?> tela() {
        // Fragment transactions are posted to the main looper; idling it runs them, otherwise the
        // previous fragment would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.conteudo).getClass();
    }

    /**
     * Used only while PrincipalFragment is shown, since findViewById would return null for a
     * button of another screen.
     */
    private Class<?> botao(int id) {
        main.findViewById(id).performClick();
        return tela();
    }

    private Class<?> menu(int id) {
        App.menu(main, id);
        return tela();
    }

    @Test
    public void botoesEMenuLateralAbremCadaTela() {
        main = App.principal();
        assertEquals(PrincipalFragment.class, tela());
        assertEquals(SimuladoFragment.class, botao(R.id.btSimulado));
        assertEquals(PrincipalFragment.class, menu(R.id.nav_principal));
        assertEquals(HistoricoFragment.class, botao(R.id.btHistorico));
        assertEquals(PrincipalFragment.class, menu(R.id.nav_principal));
        assertEquals(DatasImportantesFragment.class, botao(R.id.btDatas));
        assertEquals(NoticiasFragment.class, menu(R.id.nav_noticias));
        assertEquals(AjudaFragment.class, menu(R.id.nav_ajuda));
        assertEquals(SimuladoFragment.class, menu(R.id.nav_simulado));
        assertEquals(HistoricoFragment.class, menu(R.id.nav_historico));
        assertEquals(DatasImportantesFragment.class, menu(R.id.nav_datas));
        // After the drawer's datas entry the activity title must carry that screen's name.
        assertEquals("Datas Importantes", main.getTitle().toString());
    }
}
