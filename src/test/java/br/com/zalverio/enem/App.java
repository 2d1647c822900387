package br.com.zalverio.enem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.util.CargaBanco;

/** Test helpers: start screens the way the app hands them on. */
public final class App {

    private App() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run until the app starts its next screen, or fails after 20 s. */
    public static Intent proximaTela() {
        Intent[] intent = new Intent[1];
        esperar(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Lets the loopers and their clock run until the condition holds, or fails after 20 s. */
    public static void esperar(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 20000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > fim) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T abrir(Intent intent) {
        try {
            Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(classe, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What SplashActivity does on a first start, then the main screen. */
    public static MainActivity principal() {
        new CargaBanco(app()).realizarCargas();
        return abrir(new Intent(app(), MainActivity.class));
    }

    /** From the main screen: Simulados, the given choices, Começar; returns the test screen. */
    public static QuestaoActivity simulado(String ano, String dia, String disciplina, String idioma, boolean verResposta) {
        MainActivity main = principal();
        main.findViewById(R.id.btSimulado).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimuladoTest.escolher(main.findViewById(R.id.sim_spnano), ano);
        SimuladoTest.escolher(main.findViewById(R.id.sim_spndia), dia);
        SimuladoTest.escolher(main.findViewById(R.id.sim_spndisciplina), disciplina);
        SimuladoTest.escolher(main.findViewById(R.id.sim_spnidioma), idioma);
        ((Switch) main.findViewById(R.id.switch_ver_resposta)).setChecked(verResposta);
        main.findViewById(R.id.btComecar).performClick();
        return abrir(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the drawer, as a swipe would, and taps one of its items. */
    public static void menu(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the question on screen: the test screens take turns with two. */
    public static ListView lista(Activity tela) {
        ListView lv = tela.findViewById(R.id.quest_lv1);
        return lv.isShown() ? lv : tela.findViewById(R.id.quest_lv2);
    }
}
