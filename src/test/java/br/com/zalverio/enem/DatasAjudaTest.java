/*
 * Drives the important-dates and help screens through the drawer and checks the solution page's
 * WebView. Tabs are read from the shared TabLayout, and each page is reached by moving the
 * ViewPager and asking its adapter for the fragment at that position. Each date row holds a line
 * of TextViews, read back as strings; the object-replacement character that an ImageSpan takes up
 * is rewritten as "[img]". The loaded data makes "Todas" list five months and "Próximas" none. A
 * second test builds months around the current date, so the filter is checked whatever day the
 * test runs.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import br.com.zalverio.enem.adapter.DatasAdapter;
import br.com.zalverio.enem.fragment.AjudaAFragment;
import br.com.zalverio.enem.fragment.AjudaBFragment;
import br.com.zalverio.enem.fragment.AjudaCFragment;
import br.com.zalverio.enem.to.DataImportante;

/** Jobs 7, 9 and 10: important dates, help and the worked-solution page. */
@RunWith(RobolectricTestRunner.class)
public class DatasAjudaTest {

    private MainActivity main;

    /**
     * Collects the visible tab titles in order.
     */
    private List<String> abas() {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            l.add(tabs.getTabAt(i).getText().toString());
        }
        return l;
    }

    /** The page fragment shown at a tab. */
    private Object pagina(int pos) {
        ViewPager pager = main.findViewById(R.id.tabsViewPager);
        // Moving the pager first makes the adapter create and attach that page. instantiateItem
        // then returns the fragment already made for that position, not a new one.
        pager.setCurrentItem(pos, false);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, pos);
    }

    private static List<String> textos(View linha) {
        LinearLayout l = linha.findViewById(R.id.linha_conteudo);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < l.getChildCount(); i++) {
            t.add(((TextView) l.getChildAt(i)).getText().toString().replace("\uFFFC", "[img]"));
        }
        return t;
    }

    @Test
    public void datasImportantesTodasEProximas() {
        main = App.principal();
        App.menu(main, R.id.nav_datas);
        assertEquals(List.of("Próximas Datas", "Todas as Datas"), abas());

        // The page is shown once, so that its view exists before the list is looked up through it.
        pagina(1);
        ListView todas = ((androidx.fragment.app.Fragment) pagina(1)).getView().findViewById(R.id.lvDatas);
        assertEquals(5, todas.getAdapter().getCount());
        View abril = todas.getAdapter().getView(1, null, todas);
        assertEquals("ABRIL 2020", ((TextView) abril.findViewById(R.id.tvMes)).getText().toString());
        List<String> t = textos(abril);
        assertEquals("[img] Dia 6", t.get(0));
        assertTrue(t.get(1).startsWith("[img] - Começa a justificativa"));
        TextView dia = (TextView) ((LinearLayout) abril.findViewById(R.id.linha_conteudo)).getChildAt(0);
        // The span on the first character of the day line must come from the ic_data icon.
        ImageSpan icone = ((Spanned) dia.getText()).getSpans(0, 1, ImageSpan.class)[0];
        assertEquals(R.mipmap.ic_data, shadowOf(icone.getDrawable()).getCreatedFromResId());
        View dezembro = todas.getAdapter().getView(4, null, todas);
        assertEquals("[img] Data a confirmar", textos(dezembro).get(0).trim());

        ListView proximas = ((androidx.fragment.app.Fragment) pagina(0)).getView().findViewById(R.id.lvDatas);
        // Every loaded date lies in the past, so the upcoming-dates list is empty.
        assertEquals(0, proximas.getAdapter().getCount());
    }

    /**
     * Builds a month for c's year and 1-based month, with one "evento N" text for each given day.
     */
    private static DataImportante data(Calendar c, int... dias) {
        DataImportante d = new DataImportante(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        for (int dia : dias) {
            d.getDias().add(dia);
            d.getTextos().add("evento " + dia);
        }
        return d;
    }

    @Test
    public void proximasDatasGuardamHojeEOFuturo() {
        Calendar hoje = Calendar.getInstance();
        int dia = hoje.get(Calendar.DAY_OF_MONTH);
        Calendar passado = Calendar.getInstance();
        passado.add(Calendar.MONTH, -1);
        Calendar futuro = Calendar.getInstance();
        futuro.add(Calendar.MONTH, 1);
        List<DataImportante> datas = new ArrayList<>();
        datas.add(data(passado, 10, 20));
        // On the first of the month, dia - 1 would be 0, so 0 is used. 31 + dia is always later
        // than today.
        datas.add(data(hoje, dia - 1 > 0 ? dia - 1 : 0, dia, 31 + dia));
        datas.add(data(futuro, 1, 2));

        DatasAdapter proximas = new DatasAdapter(App.app(), datas, DatasAdapter.PROXIMAS_DATAS);
        // The past month is dropped, and this month keeps only today and later, which leaves 2
        // months.
        assertEquals(2, proximas.getCount());
        DataImportante mes = (DataImportante) proximas.getItem(0);
        assertEquals(List.of(dia, 31 + dia), mes.getDias());
        assertEquals(List.of("evento " + dia, "evento " + (31 + dia)), mes.getTextos());
        assertEquals(List.of(1, 2), ((DataImportante) proximas.getItem(1)).getDias());

        DatasAdapter todas = new DatasAdapter(App.app(), datas, DatasAdapter.TODAS_AS_DATAS);
        assertEquals(3, todas.getCount());
        // past days are checked, today and later are not
        List<String> t = textos(todas.getView(0, null, null));
        assertTrue(t.get(1).startsWith("[img] evento 10"));
        t = textos(todas.getView(1, null, null));
        assertEquals("evento " + dia, t.get(4));
        assertEquals("evento 1", textos(todas.getView(2, null, null)).get(1));
    }

    @Test
    public void ajudaTemTresAbasDepoisDasDatas() {
        main = App.principal();
        App.menu(main, R.id.nav_datas);
        // Going through the dates screen first checks that the help tabs replace the date tabs
        // instead of being added to them.
        App.menu(main, R.id.nav_ajuda);
        assertEquals(List.of("Início", "Simulados", "Questões"), abas());
        assertEquals(AjudaAFragment.class, pagina(0).getClass());
        assertEquals(AjudaBFragment.class, pagina(1).getClass());
        assertEquals(AjudaCFragment.class, pagina(2).getClass());
        TextView texto = ((androidx.fragment.app.Fragment) pagina(1)).getView().findViewById(R.id.tvAjuda);
        assertEquals(main.getString(R.string.ajuda_simulados), texto.getText().toString());
    }

    @Test
    public void resolucaoCarregaAPaginaDaQuestao() throws Exception {
        // The solution page is picked by year and question number: 2019 and 46 give
        // resolucao/r2019_46.html among the assets.
        Intent it = new Intent(App.app(), VerResolucaoActivity.class).putExtra("anoConcurso", 2019).putExtra("numQuestao", 46);
        VerResolucaoActivity r = App.abrir(it);
        WebView web = r.findViewById(R.id.webViewResolucao);
        assertEquals("file:///android_asset/resolucao/r2019_46.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = r.getAssets().open("resolucao/r2019_46.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Questão 46"));
        }
        // Exactly one activity must resolve the intent, so the screen is declared for it.
        assertTrue(App.app().getPackageManager().queryIntentActivities(it, 0).size() == 1);
    }
}
