/*
 * Saves one practice-test attempt as a history header row plus one row per changed answer. It
 * stamps the attempt with the current time, opens both history DAOs, resolves the record id, and
 * writes or updates the header. It then writes or updates only the answers flagged as changed, and
 * closes both DAOs.
 */
package br.com.zalverio.enem.dao;

import android.content.Context;

import br.com.zalverio.enem.to.Questao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SimuladoDAO {

    /**
     * An id of 0 means a new attempt, which takes whatever historicoDAO.obterMaxID returns. The
     * resolved id is returned so that the caller can pass it back on later saves and hit the same
     * record.
     */
    public static int gravarSimulado(ArrayList<Questao> questoes,
                                     int indHistorico,
                                     int idConcursoAno,
                                     int idDia,
                                     int idDisciplina,
                                     int idIdioma,
                                     int id,
                                     long tempo,
                                     boolean verResposta,
                                     Context context) {

        // The timestamp has one-second precision, and existe compares it together with the id.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String dtHist = dateFormat.format(new Date(System.currentTimeMillis()));

        HistoricoDAO historicoDAO = new HistoricoDAO();
        historicoDAO.open(context);

        HistoricoQuestaoDAO historicoQuestaoDAO = new HistoricoQuestaoDAO();
        historicoQuestaoDAO.open(context);

        int proxID = id;

        if (proxID == 0) {
            proxID = historicoDAO.obterMaxID();
        }

        if (!historicoDAO.existe(proxID, dtHist)) {
            historicoDAO.incluir(proxID, idConcursoAno, idDia, idDisciplina, idIdioma, dtHist, indHistorico, tempo, verResposta);
        } else {
            historicoDAO.update(proxID, indHistorico, tempo);
        }

        for (Questao questao : questoes) {

            // Only answers flagged as changed are written, and the flag is cleared so that a later
            // save of the same list skips them.
            if (questao.isAlterado()) {

                questao.setAlterado(false);

                if (!historicoQuestaoDAO.existe(proxID, questao.getNumQuestao())) {
                    historicoQuestaoDAO.incluir(proxID, questao.getNumQuestao(), questao.getNumItemSelecionado());
                } else {
                    historicoQuestaoDAO.update(proxID, questao.getNumQuestao(), questao.getNumItemSelecionado());
                }

            }

        }

        historicoQuestaoDAO.close();
        historicoDAO.close();

        return proxID;
    }
}
