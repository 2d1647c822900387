/*
 * Builds a fixed, hard-coded schedule in memory rather than reading the database: obterDatas
 * returns a list of DataImportante objects, each created from two ints and holding parallel lists
 * of days and texts.
 */
package br.com.zalverio.enem.dao;

import br.com.zalverio.enem.to.DataImportante;

import java.util.ArrayList;

/**
 * Data Access Object
 */
public class DataImportanteDAO extends BaseDAO {


    /**
     * Every call builds a new list and new objects, so callers may modify the result without
     * affecting later calls. Entries are appended in ascending order of the second constructor
     * argument, and days within an entry also ascend.
     */
    public ArrayList<DataImportante> obterDatas() {
        ArrayList<DataImportante> datas = new ArrayList<DataImportante>();

        // 2020
        DataImportante dataImportante;

        // Each day is added right before its text, which keeps getDias and getTextos the same
        // length so that index i of one pairs with index i of the other; breaking that alternation
        // would misalign every later pair.
        dataImportante = new DataImportante(2020, 3);
        dataImportante.getDias().add(31);
        dataImportante.getTextos().add("- Publicação dos editais | Enem impresso e Enem Digital");
        datas.add(dataImportante);

        dataImportante = new DataImportante(2020, 4);
        dataImportante.getDias().add(6);
        // A single text can carry several announcements, each on its own line after a \n and
        // prefixed with a dash.
        dataImportante.getTextos().add("- Começa a justificativa de ausência no Enem 2019\n- Começa a solicitação de isenção da taxa de inscrição");
        dataImportante.getDias().add(17);
        dataImportante.getTextos().add("- Termina a justificativa de ausência no Enem 2019\n- Termina a solicitação de isenção da taxa de inscriçãoo");
        dataImportante.getDias().add(24);
        dataImportante.getTextos().add("- Divulgação do resultado da justificativa de ausência\n- Divulgação do resultado da solicitação de isenção da taxa de inscrição");
        dataImportante.getDias().add(27);
        dataImportante.getTextos().add("- Começa o período de recurso relacionado à justificativa de ausência no Enem 2019\n- Começa o período de recurso relacionado à solicitação de isenção da taxa de inscrição");
        datas.add(dataImportante);

        // The variable is reused, and a new object is assigned only after datas.add, so the
        // previous entry stays intact in the list.
        dataImportante = new DataImportante(2020, 5);
        dataImportante.getDias().add(1);
        dataImportante.getTextos().add("- Termina o período de recurso relacionado à justificativa de ausência no Enem 2019\n- Termina o período de recurso relacionado à solicitação de isenção da taxa de inscrição");
        dataImportante.getDias().add(7);
        dataImportante.getTextos().add("- Divulgação do resultado do recurso relacionado à justificativa de ausência no Enem 2019\n- Divulgação do resultado do recurso relacionado à solicitação de isenção da taxa de inscrição");
        dataImportante.getDias().add(11);
        dataImportante.getTextos().add("- Começa o período de inscrição\n- Começa o período para pagamento da taxa de inscrição\n- Começa a solicitação de atendimento especializado do Enem impresso");
        dataImportante.getDias().add(27);
        dataImportante.getTextos().add("- Termina o período de inscrição\n- Termina a solicitação de atendimento especializado do Enem impresso\n- Termina o período para alteração de dados cadastrais, município de provas, opção de língua estrangeira");
        datas.add(dataImportante);

        // An entry with many days still gets exactly one datas.add, made after all of its day and
        // text pairs are appended.
        dataImportante = new DataImportante(2020, 6);
        dataImportante.getDias().add(1);
        dataImportante.getTextos().add("- Começa a solicitação para tratamento pelo nome social");
        dataImportante.getDias().add(5);
        dataImportante.getTextos().add("- Termina a solicitação para tratamento pelo nome social");
        dataImportante.getDias().add(10);
        dataImportante.getTextos().add("- Termina o período para pagamento da taxa de inscrição");
        dataImportante.getDias().add(12);
        dataImportante.getTextos().add("- Divulgação do resultado da solicitação para tratamento pelo nome social\n- Divulgação do resultado da solicitação de atendimento especializado do Enem impresso");
        dataImportante.getDias().add(15);
        dataImportante.getTextos().add("- Começa o período de recurso relacionado à solicitação de tratamento pelo nome social\n- Começa o período de recurso relacionado ao atendimento especializado do Enem impresso");
        dataImportante.getDias().add(19);
        dataImportante.getTextos().add("- Termina o período de recurso relacionado à solicitação de tratamento pelo nome social\n- Termina o período de recurso relacionado à solicitação de atendimento especializado do Enem impresso");
        dataImportante.getDias().add(20);
        dataImportante.getTextos().add("- Começa a enquete sobre novas datas de aplicação do Enem");
        dataImportante.getDias().add(25);
        dataImportante.getTextos().add("- Divulgação do resultado da solicitação para tratamento pelo nome social\n- Divulgação do resultado do recurso relacionado à solicitação de atendimento especializado do Enem impresso");
        dataImportante.getDias().add(30);
        dataImportante.getTextos().add("- Termina a enquete sobre novas datas de aplicação do Enem");
        datas.add(dataImportante);

        // The last entry holds a single pair whose day is 0 rather than a day of the month, and
        // its text begins with an HTML bold tag followed by a newline.
        dataImportante = new DataImportante(2020, 12);
        dataImportante.getDias().add(0); // 0 == Suspenso
        dataImportante.getTextos().add("<b>ATENÇÃO!</b>\nEm função do impacto da pandemia do coronavírus, o Inep e o MEC decidiram pelo adiamento da aplicação do exame nas versões impressa e digital. Acompanhe as informações na Página do Participante, portais e redes sociais do Inep e do MEC para saber as novas datas");
        datas.add(dataImportante);

        // The list holds five entries, in the order they were added.
        return datas;
    }

}
