/*
 * Lists saved simulados, and for the one tapped offers to open its results, resume it, or delete
 * it or all of them, with a banner ad at the bottom. A tap stores the row position and id in
 * fields and then shows a choice dialog whose items depend on the row status; the dialog callback
 * reads those fields back in selecaoMenu. Opening or resuming rebuilds the question list with the
 * saved answers and sends it in a PassagemParam to another activity. montaLista reloads historicos
 * here, after every return from those activities and after each successful delete.
 */
package br.com.zalverio.enem.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.activity.AproveitamentoActivity;
import br.com.zalverio.enem.activity.QuestaoActivity;
import br.com.zalverio.enem.adapter.HistoricoAdapter;
import br.com.zalverio.enem.dao.ConcursoAnoDAO;
import br.com.zalverio.enem.dao.HistoricoDAO;
import br.com.zalverio.enem.dao.HistoricoQuestaoDAO;
import br.com.zalverio.enem.dao.QuestaoDAO;
import br.com.zalverio.enem.to.ConcursoAno;
import br.com.zalverio.enem.to.Historico;
import br.com.zalverio.enem.to.HistoricoQuestao;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.to.Questao;
import br.com.zalverio.enem.util.Global;
import br.com.zalverio.enem.util.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * HistoricoFragment
 */
public class HistoricoFragment extends Fragment {
    /**
     * idHist
     */
    private int idHist;

    /**
     * position
     */
    private int position;

    /**
     * view
     */
    private View view;

    /**
     * adView
     */
    private AdView adView;

    /**
     * anuncioBanner
     */
    private ImageView anuncioBanner;

    /**
     * layoutQuestAnuncio
     */
    private LinearLayout layoutQuestAnuncio;

    /**
     * historicos
     */
    private ArrayList<Historico> historicos;

    /**
     * questoes
     */
    private ArrayList<Questao> questoes;

    /**
     * onCreateView
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // atribui o layout a view
        view = inflater.inflate(R.layout.historico, container, false);

        // define o titulo da tela
        getActivity().setTitle("Histórico");

        // define que a tela tem menu
        setHasOptionsMenu(true);

        ((ListView) view.findViewById(R.id.his_lvHist))
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The position indexes the historicos field, because the adapter was built
                    // from that field in montaLista.
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        clickLista(position);
                    }
                });
        // Fills the list while the view is built, before the ad is set up; it runs again in
        // onActivityResult and after deletions.
        montaLista();

        layoutQuestAnuncio = view.findViewById(R.id.layoutAnuncio);
        anuncioBanner = view.findViewById(R.id.anuncio_banner);
        adView = view.findViewById(R.id.adView);

        // The AdView is created in code, given the unit id and a size from Global.getAdSize, and
        // added to layoutAnuncio before any ad arrives.
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdSize adSize = Global.getAdSize(getActivity());
        adView.setAdSize(adSize);
        layoutQuestAnuncio.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // When an ad arrives, the static banner image is taken out of the container,
                // leaving the AdView in its place.
                layoutQuestAnuncio.removeView(anuncioBanner);
                // o anuncio ja pode estar no layout
                if (adView.getParent() == null) {
                    layoutQuestAnuncio.addView(adView);
                }
            }
        });


        // retorna a view
        return view;
    }

    /**
     * metodo que trata os cliques na lista
     */
    private void clickLista(int position) {
        idHist = 0;
        // Kept in fields because selecaoMenu and deleteHist run later from dialog callbacks and
        // receive only the menu index.
        this.position = position;
        Historico historico = historicos.get(position);
        idHist = historico.getId();
        AlertDialog.Builder alerta = new AlertDialog.Builder(getActivity());
        alerta.setTitle("Selecione");
        alerta.setIcon(R.mipmap.logo_br);

        // Status 1 shows the items of R.array.finalizado and any other status shows
        // R.array.aberto. selecaoMenu reads the index with the same status test, so the order of
        // each array must match its switch branches.
        if (historico.getStatus() == 1) {
            alerta.setItems(R.array.finalizado,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            selecaoMenu(which);
                        }
                    });
        } else {
            alerta.setItems(R.array.aberto, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    selecaoMenu(which);
                }
            });
        }
        alerta.show();
        System.gc();
    }

    /**
     * selecaoMenu
     */
    private void selecaoMenu(int posicao) {
        // Reads the row chosen in clickLista. For status 1, index 0 opens results, 1 deletes this
        // simulado and 2 deletes all. For any other status, 0 opens results, 1 resumes, 2 deletes
        // this one and 3 deletes all.
        Historico hist = historicos.get(position);
        switch (posicao) {
            // se abrir
            case 0:
                abrirAproveitamento(hist);
                break;
            // se continuar ou delete unico
            case 1:
                if (hist.getStatus() == 1) {
                    delete(idHist);
                } else {
                    abrirQuestionario(hist);
                }
                break;
            // se deletar
            case 2:
                if (hist.getStatus() == 1) {
                    deleteTodos();
                } else {
                    delete(idHist);
                }
                break;
            case 3:
                deleteTodos();
                break;
        }
    }

    /**
     * metodo que obtem os historicos
     */
    private void obterHistorico() {
        HistoricoDAO historicoDAO = new HistoricoDAO();
        historicoDAO.open(getActivity());
        // Replaces historicos with the rows from recuperarTodosSimulados; the database is opened
        // and closed around this single query.
        historicos = historicoDAO.recuperarTodosSimulados();
        historicoDAO.close();
    }

    /**
     * metodo que monta a lista
     */
    private void montaLista() {
        // recuperar os historicos
        obterHistorico();
        // implementa e repassa ao adaptador
        HistoricoAdapter historicoAdapter =
                new HistoricoAdapter(getActivity(), historicos);
        // atribui a lista o adaptador
        ((ListView) view.findViewById(R.id.his_lvHist)).setAdapter(historicoAdapter);
        System.gc();
    }

    /**
     * metodo que exibe o aproveitamento
     */
    private void abrirAproveitamento(Historico hist) {
        int id = hist.getId();
        int idConcursoAno = hist.getIdConcursoAno();
        int numDia = hist.getIdDia();
        int idDisciplina = hist.getIdDisciplina();
        int idCodLing = hist.getIdIdioma();
        long tempo = hist.getTempoGasto();
        String dia = numDia == 0 ? " TODOS " : numDia + "º Dia ";

        HistoricoQuestaoDAO historicoQuestaoDAO = new HistoricoQuestaoDAO();
        historicoQuestaoDAO.open(getActivity());
        // Saved answers of this simulado; the matching loop below uses up this list.
        ArrayList<HistoricoQuestao> itensSelecionados = historicoQuestaoDAO.recuperar(id);
        historicoQuestaoDAO.close();

        QuestaoDAO questaoDAO = new QuestaoDAO();
        questaoDAO.open(getActivity());
        // The questions are loaded with the same contest year, day, subject and language as the
        // simulado, and this field goes into the parameters.
        questoes = questaoDAO.recuperarTodosPorConcursoAno(idConcursoAno, numDia, idDisciplina,
                idCodLing);
        questaoDAO.close();

        ConcursoAnoDAO concursoAnoDAO = new ConcursoAnoDAO();
        concursoAnoDAO.open(getActivity());
        // Needed only for the year passed on as param.ano.
        ConcursoAno concursoAno = concursoAnoDAO.recuperar(idConcursoAno);
        concursoAnoDAO.close();

        // define os itens selecionados de cada questao
        for (int i = 0; i < questoes.size(); i++) {
            Questao q = questoes.get(i);
            // Once every saved answer has been applied, the loop stops and the remaining questions
            // are left as loaded.
            if (itensSelecionados.size() == 0) {
                break;
            } else {
                for (int j = 0; j < itensSelecionados.size(); j++) {
                    HistoricoQuestao hq = itensSelecionados.get(j);
                    if (q.getNumQuestao() == hq.getNumQuestao()) {
                        q.setNumItemSelecionado(hq.getItemSelecionado());
                        // A matched answer is removed so later searches scan fewer rows, and the
                        // break right after keeps the index loop valid. Example: questions 1 to 5
                        // with saved answers for 2 and 4. Questions 2 and 4 get their items, and
                        // the loop stops at question 5 because the list is then empty.
                        itensSelecionados.remove(j);
                        break;
                    }
                }
            }
        }

        // direciona a tela de aproveitamento
        Intent mIntent = new Intent(getActivity(), AproveitamentoActivity.class);
        Bundle mBundle = new Bundle();
        PassagemParam param = new PassagemParam();
        param.idConcursoAno = idConcursoAno;
        param.idDia = numDia;
        param.proxID = id;
        param.idDisciplina = idDisciplina;
        param.idIdioma = idCodLing;
        param.ano = concursoAno.getAno();
        param.dia = dia;
        param.tempo = tempo;
        param.status = hist.getStatus();
        // eHist is 1 on this path and 0 when resuming. status is set only on this path.
        param.eHist = 1;
        param.questoes = questoes;
        param.verResposta = hist.isVerRespAut();
        mBundle.putSerializable("parametros", param);
        mIntent.putExtras(mBundle);
        // Request code 1 is shared with abrirQuestionario. onActivityResult ignores the code and
        // the result and reloads the list in every case.
        startActivityForResult(mIntent, 1);
        System.gc();
    }

    /**
     * metodo que continua o simulado
     */
    private void abrirQuestionario(Historico hist) {
        // Runs the same queries and the same answer matching as abrirAproveitamento, but starts
        // QuestaoActivity with the saved time and answers so the simulado can go on.
        int id = hist.getId();
        int idConcursoAno = hist.getIdConcursoAno();
        int numDia = hist.getIdDia();
        int idDisciplina = hist.getIdDisciplina();
        int idCodLing = hist.getIdIdioma();
        long tempo = hist.getTempoGasto();
        String dia = numDia == 0 ? " TODOS " : numDia + "º Dia ";

        HistoricoQuestaoDAO historicoQuestaoDAO = new HistoricoQuestaoDAO();
        historicoQuestaoDAO.open(getActivity());
        ArrayList<HistoricoQuestao> itensSelecionados = historicoQuestaoDAO.recuperar(id);
        historicoQuestaoDAO.close();

        QuestaoDAO questaoDAO = new QuestaoDAO();
        questaoDAO.open(getActivity());
        questoes = questaoDAO.recuperarTodosPorConcursoAno(idConcursoAno, numDia, idDisciplina,
                idCodLing);
        questaoDAO.close();

        ConcursoAnoDAO concursoAnoDAO = new ConcursoAnoDAO();
        concursoAnoDAO.open(getActivity());
        ConcursoAno concursoAno = concursoAnoDAO.recuperar(idConcursoAno);
        concursoAnoDAO.close();

        // define os itens selecionados de cada questao
        for (int i = 0; i < questoes.size(); i++) {
            Questao q = questoes.get(i);
            if (itensSelecionados.size() == 0) {
                break;
            } else {
                for (int j = 0; j < itensSelecionados.size(); j++) {
                    HistoricoQuestao hq = itensSelecionados.get(j);
                    if (q.getNumQuestao() == hq.getNumQuestao()) {
                        q.setNumItemSelecionado(hq.getItemSelecionado());
                        itensSelecionados.remove(j);
                        break;
                    }
                }
            }
        }

        // direciona a tela de simulado
        Intent mIntent = new Intent(getActivity(), QuestaoActivity.class);
        Bundle mBundle = new Bundle();
        PassagemParam param = new PassagemParam();
        param.idConcursoAno = idConcursoAno;
        param.idDia = numDia;
        param.idDisciplina = idDisciplina;
        param.idIdioma = idCodLing;
        param.proxID = id;
        param.ano = concursoAno.getAno();
        param.dia = dia;
        param.tempo = tempo;
        // Marks the parameters as a resumed simulado rather than a results view; status is not set
        // here.
        param.eHist = 0;
        param.verResposta = hist.isVerRespAut();
        param.questoes = questoes;
        mBundle.putSerializable("parametros", param);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 1);
        System.gc();
    }

    /**
     * metodo que confirma a exclusão do simulado
     */
    private void delete(final int idHist) {
        // Because setCancelable is false, back or an outside touch cannot close the dialog; only
        // OK or Cancelar close it.
        AlertDialog.Builder alerta = new AlertDialog.Builder(getActivity());
        alerta.setMessage("Deseja realmente excluir este simulado?");
        alerta.setCancelable(false);
        alerta.setTitle("Atenção");
        alerta.setIcon(R.mipmap.logo_br);
        alerta.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // deleteHist deletes the row whose id is in the idHist field, which
                        // clickLista set.
                        deleteHist();
                    }
                });
        // Cancelar only closes the dialog.
        alerta.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        alerta.show();
        System.gc();
    }

    /**
     * deleteHist
     */
    private void deleteHist() {
        HistoricoDAO historicoDAO = new HistoricoDAO();
        HistoricoQuestaoDAO historicoQuestaoDAO = new HistoricoQuestaoDAO();
        historicoDAO.open(getActivity());
        historicoQuestaoDAO.open(getActivity());
        // Question rows are deleted first. A simulado with no saved answers has none, and its
        // history row is deleted all the same.
        long retQuest = historicoQuestaoDAO.delete(idHist);
        // A negative return means the question delete failed, and in that case the history row is
        // not touched.
        if (retQuest >= 0) {
            long ret = historicoDAO.delete(idHist);
            // Only a positive return counts as success. The list is rebuilt before the message, so
            // the deleted row no longer shows.
            if (ret > 0) {
                montaLista();
                Message.msgOk(getActivity(), "Simulado excluído com sucesso.");
            } else {
                Message.msgOk(getActivity(), "Falha na exclusão do simulado.");
            }
        } else {
            Message.msgOk(getActivity(), "Falha na exclusão do simulado.");
        }
        // Both DAOs are closed after all three outcomes, since no branch returns early.
        historicoDAO.close();
        historicoQuestaoDAO.close();
    }

    /**
     * metodo que confirma a exclusão de todos os simulado
     */
    private void deleteTodos() {
        // Same confirmation flow as delete, but OK runs deleteTodosHist.
        AlertDialog.Builder alerta = new AlertDialog.Builder(getActivity());
        alerta.setMessage("Deseja realmente excluir todos os simulados?");
        alerta.setCancelable(false);
        alerta.setTitle("Atenção");
        alerta.setIcon(R.mipmap.logo_br);
        alerta.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        deleteTodosHist();
                    }
                });
        alerta.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        alerta.show();
        System.gc();
    }

    /**
     * deleteTodosHist
     */
    private void deleteTodosHist() {
        HistoricoDAO historicoDAO = new HistoricoDAO();
        HistoricoQuestaoDAO historicoQuestaoDAO = new HistoricoQuestaoDAO();
        historicoDAO.open(getActivity());
        historicoQuestaoDAO.open(getActivity());
        // Same order as deleteHist. History rows are deleted even when no question rows exist.
        long retQuest = historicoQuestaoDAO.deleteTodos();
        if (retQuest >= 0) {
            long ret = historicoDAO.deleteTodos();
            // A zero or negative return from the history delete takes the failure branch, so the
            // list is not reloaded.
            if (ret > 0) {
                montaLista();
                Message.msgOk(getActivity(), "Todos os simulados foram excluídos com sucesso.");
            } else {
                Message.msgOk(getActivity(), "Falha na exclusão dos simulados.");
            }
        } else {
            Message.msgOk(getActivity(), "Falha na exclusão dos simulados.");
        }
        historicoDAO.close();
        historicoQuestaoDAO.close();
    }

    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Reloads after any activity started here returns, whatever the request or result code, so
        // the list matches the database again.
        montaLista();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the AdView created in onCreateView before the fragment is destroyed.
            adView.destroy();
        }
        super.onDestroy();
    }
}
