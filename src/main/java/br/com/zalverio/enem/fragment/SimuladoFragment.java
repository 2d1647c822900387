/*
 * Builds the exam-simulation setup screen: four cascading spinners (year, day, subject, language),
 * an answer-visibility switch, and a start button that packs the current choices into a
 * PassagemParam and opens QuestaoActivity. Picking a year rebuilds the day, subject and language
 * lists, picking a day rebuilds subject and language, and picking a subject rebuilds language.
 * Each loader reads the current selection of the spinners above it, so those spinners must already
 * have adapters when it runs. The screen also hosts a banner ad in the ad layout, which removes
 * the placeholder image once an ad loads and is destroyed with the fragment.
 */
package br.com.zalverio.enem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.adapter.CustomSpinnerAdapter;
import br.com.zalverio.enem.dao.ConcursoAnoDAO;
import br.com.zalverio.enem.dao.QuestaoDAO;
import br.com.zalverio.enem.to.ConcursoAno;
import br.com.zalverio.enem.to.ConcursoDia;
import br.com.zalverio.enem.to.Disciplina;
import br.com.zalverio.enem.to.Idioma;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.util.Global;
import br.com.zalverio.enem.util.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SimuladoFragment extends Fragment {

    private AdView adView;

    private ImageView anuncioBanner;
    private LinearLayout layoutQuestAnuncio;
    private Spinner mSpnAno;
    private Spinner mSpnDia;
    private Spinner mSpnDisciplina;
    private Spinner mSpnIdioma;
    private Switch swVerResposta;

    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.simulado, container, false);
        getActivity().setTitle("Simulados");
        setHasOptionsMenu(true);

        Button btComecar = view.findViewById(R.id.btComecar);
        btComecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comecarSimulado();
            }
        });

        mSpnAno = view.findViewById(R.id.sim_spnano);
        // The year adapter is set first because carregaConcursoDia on the next step reads
        // mSpnAno's selection, which is the " Informe " placeholder with id 0 at this point.
        mSpnAno.setAdapter(carregaConcursoAno());

        mSpnDia = view.findViewById(R.id.sim_spndia);
        // With the placeholder year (id 0) selected, this yields the three-entry day list.
        mSpnDia.setAdapter(carregaConcursoDia());

        // The subject and language spinners get adapters only inside the selection listeners
        // below, not here.
        mSpnDisciplina = view.findViewById(R.id.sim_spndisciplina);
        mSpnIdioma = view.findViewById(R.id.sim_spnidioma);
        swVerResposta = view.findViewById(R.id.switch_ver_resposta);

        mSpnAno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The order matters: the day is rebuilt before the subject because
                // carregaDisciplina reads the day, and the subject before the language because
                // carregaIdioma reads the subject.
                mSpnDia.setAdapter(carregaConcursoDia());
                mSpnDisciplina.setAdapter(carregaDisciplina());
                mSpnIdioma.setAdapter(carregaIdioma());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mSpnDia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same order rule as in the year listener: the subject list must be rebuilt before
                // the language list, which depends on it.
                mSpnDisciplina.setAdapter(carregaDisciplina());
                mSpnIdioma.setAdapter(carregaIdioma());
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mSpnDisciplina.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                mSpnIdioma.setAdapter(carregaIdioma());
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        layoutQuestAnuncio = view.findViewById(R.id.layoutAnuncio);
        anuncioBanner = view.findViewById(R.id.anuncio_banner);
        adView = view.findViewById(R.id.adView);
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        AdSize adSize = Global.getAdSize(getActivity());

        adView.setAdSize(adSize);

        // The ad view is added to the layout before any ad has loaded; the placeholder image stays
        // beside it until onAdLoaded removes it.
        layoutQuestAnuncio.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdLoaded() {
                // The getParent check below keeps addView from being called on a view that already
                // has a parent, which Android rejects with an IllegalStateException.
                layoutQuestAnuncio.removeView(anuncioBanner);
                // The ad view may already be attached to the layout
                if (adView.getParent() == null) {
                    layoutQuestAnuncio.addView(adView);
                }
            }
        });

        System.gc();
        System.gc();

        return view;
    }

    /**
     * Opens the DAO, reads every year, closes it, then puts a placeholder with id 0 at position 0.
     * comecarSimulado refuses to start while that id-0 entry is selected.
     */
    private CustomSpinnerAdapter carregaConcursoAno() {
        ConcursoAnoDAO concursodao = new ConcursoAnoDAO();
        concursodao.open(getActivity());
        ArrayList<ConcursoAno> lcon = concursodao.recuperarTodos();
        concursodao.close();
        lcon.add(0, new ConcursoAno(0, " Informe "));
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), lcon);
        System.gc();
        System.gc();
        return adapter;
    }

    private CustomSpinnerAdapter carregaConcursoDia() {
        ConcursoAno c = (ConcursoAno) mSpnAno.getSelectedItem();
        ArrayList<ConcursoDia> lcon = new ArrayList<>();
        if (c.getId() <= 2008 && c.getId() != 0) {
            lcon.add(new ConcursoDia(1, "1º Dia "));
        } else {
            lcon.add(new ConcursoDia(0, " TODOS "));
            lcon.add(new ConcursoDia(1, "1º Dia "));
            lcon.add(new ConcursoDia(2, "2º Dia "));
        }
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), lcon);
        System.gc();
        System.gc();
        return adapter;
    }

    private CustomSpinnerAdapter carregaDisciplina() {
        ArrayList<Disciplina> ldis = new ArrayList<>();
        ConcursoAno c = (ConcursoAno) mSpnAno.getSelectedItem();
        ConcursoDia d = (ConcursoDia) mSpnDia.getSelectedItem();
        if (c.getId() > 2008) {
            QuestaoDAO qDAO = new QuestaoDAO();
            qDAO.open(getActivity());
            ldis = qDAO.recuperarDisciplinasPorConcursoAno(c.getId(), d.getId());
            qDAO.close();
        }
        ldis.add(0, new Disciplina(0, " TODAS "));
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), ldis);
        System.gc();
        System.gc();
        return adapter;
    }

    /**
     * English and Spanish (ids 1 and 2) are offered only when the subject id is 0 or 3, and either
     * the year is 2010–2016 with day 0 or 2, or the year is 2017 or later with day 0 or 1. For
     * example, 2015 with day 2 gives the two languages, while 2018 with day 2 gives " Indisponível
     * " (id 0).
     */
    private CustomSpinnerAdapter carregaIdioma() {
        ArrayList<Idioma> lidiom = new ArrayList<>();
        ConcursoAno c = (ConcursoAno) mSpnAno.getSelectedItem();
        ConcursoDia d = (ConcursoDia) mSpnDia.getSelectedItem();
        Disciplina dis = (Disciplina) mSpnDisciplina.getSelectedItem();

        if ((c.getId() > 2009 && c.getId() <= 2016 &&
                (d.getId() == 0 ||
                        d.getId() == 2) &&
                (dis.getId() == 0 ||
                        dis.getId() == 3)) ||
                (c.getId() >= 2017 && (d.getId() == 0 ||
                        d.getId() == 1) &&
                        (dis.getId() == 0 ||
                                dis.getId() == 3))) {
            lidiom.add(new Idioma(1, "Inglês"));
            lidiom.add(new Idioma(2, "Espanhol"));
        } else {
            lidiom.add(new Idioma(0, " Indisponível "));
        }
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), lidiom);
        System.gc();
        System.gc();
        return adapter;
    }

    /**
     * Reads all four selections, which assumes each spinner already has an adapter with a selected
     * item. Stops with a message while the year placeholder (id 0) is selected. Otherwise it
     * serializes a PassagemParam under the "parametros" key and starts QuestaoActivity. The
     * language id can be 0 when no language was offered.
     */
    private void comecarSimulado() {
        ConcursoAno c = (ConcursoAno) mSpnAno.getSelectedItem();
        ConcursoDia d = (ConcursoDia) mSpnDia.getSelectedItem();
        Disciplina dis = (Disciplina) mSpnDisciplina.getSelectedItem();
        Idioma idiom = (Idioma) mSpnIdioma.getSelectedItem();

        if (c.getId() == 0) {
            Message.msgOk(getActivity(), "Atenção!\nInforme o Ano do Concurso.");
            return;
        }

        Intent it = new Intent(getActivity(), QuestaoActivity.class);
        Bundle b = new Bundle();

        PassagemParam p = new PassagemParam();
        p.idConcursoAno = c.getId();
        p.idDia = d.getId();
        p.idDisciplina = dis.getId();
        p.idIdioma = idiom.getId();
        p.ano = c.getAno();
        p.dia = d.getDia();
        p.verResposta = swVerResposta.isChecked();

        b.putSerializable("parametros", p);

        it.putExtras(b);
        startActivity(it);
        System.gc();
        System.gc();
    }

    @Override
    public void onDestroy() {
        // The ad view is released here because it was created in code and is held by this
        // fragment.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
