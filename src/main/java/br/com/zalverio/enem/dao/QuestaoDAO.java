/*
 * Reads and writes the "questao" table through the database handle and helper inherited from
 * BaseDAO. It counts questions, loads one exam year's questions with optional filters, and lists
 * the distinct subjects of a year. It also inserts single rows or upserts a batch. One of the two
 * open overloads must run before any query, because every method uses the database field directly.
 * Loading questions also needs the stored context, since it opens a DisciplinaDAO to turn each
 * subject id into a Disciplina object.
 */
package br.com.zalverio.enem.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalverio.enem.to.Disciplina;
import br.com.zalverio.enem.to.Questao;
import br.com.zalverio.enem.util.DBHelper;

import java.util.ArrayList;

public class QuestaoDAO extends BaseDAO {

    /**
     * The table name set here is concatenated into every SQL string and query below, so it must
     * stay in step with the schema.
     */
    public QuestaoDAO() {

        this.TABLE_NAME = "questao";
    }

    /**
     * Stores the context before connecting, because recuperarTodosPorConcursoAno later uses it to
     * open a DisciplinaDAO of its own.
     */
    public void open(Context context) throws SQLException {
        this.context = context;
        this.conectar();
    }

    /**
     * Adopts a helper and a database opened elsewhere instead of connecting; the context field is
     * left as it was.
     */
    public void open(DBHelper dbHelper, SQLiteDatabase database) throws SQLException {
        this.dbHelper = dbHelper;
        this.database = database;
    }

    /**
     * A count(*) query always yields exactly one row, so the 0 default is only kept if the cursor
     * cannot move to it.
     */
    public int obterTotalQuestoes() {

        String sql = "Select count(*) from " + TABLE_NAME + ";";
        Cursor cursor = database.rawQuery(sql, null);
        int result = 0;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return result;
    }

    /**
     * The year id is an int turned into text, so it is spliced into the SQL without quoting.
     */
    public int obterTotalQuestoesPorAno(int idConcursoAno) {

        String sql = "Select count(*) from " + TABLE_NAME + " where id_concurso_ano=" + String.valueOf(idConcursoAno) + ";";
        Cursor cursor = database.rawQuery(sql, null);
        int result = 0;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return result;
    }

    /**
     * Each filter is added only when its id is above 0, so passing 0 means "any". For example,
     * (2019, 1, 0, 2) builds "id_concurso_ano=2019 and (id_dia= 1 ) and (id_idioma = 0 or
     * id_idioma= 2 )". The result is ordered by question number, and an empty list comes back when
     * nothing matches.
     */
    public ArrayList<Questao> recuperarTodosPorConcursoAno(int idConcursoAno, int idDia, int idDisciplina, int idIdioma) {

        ArrayList<Questao> values = new ArrayList<Questao>();

        String where = "id_concurso_ano=" + String.valueOf(idConcursoAno);
        if (idDia > 0) {
            where = where + " and (id_dia= " + String.valueOf(idDia) + " ) ";
        }
        if (idDisciplina > 0) {
            where = where + " and (id_disciplina= " + String.valueOf(idDisciplina) + " ) ";
        }

        // Rows with id_idioma 0 are kept for every chosen language, so questions shared by all
        // languages stay in the set.
        if (idIdioma > 0) {
            where = where + " and (id_idioma = 0 or id_idioma= " + String.valueOf(idIdioma) + " ) ";
        }

        // The getInt indexes used below (0 to 7) depend on this exact column order; reordering the
        // array changes which value fills each Questao field.
        Cursor cursor = database.query(this.TABLE_NAME,
                new String[]{"_id", "id_concurso_ano", "id_dia", "num_questao", "item_certo", "tem_imagem", "id_disciplina", "id_idioma"}, where, null, null, null, "num_questao asc");

        if (cursor.moveToFirst()) {

            // The subject DAO is opened only when there is at least one row, and it is closed
            // after the loop.
            DisciplinaDAO disciplinaDAO = new DisciplinaDAO();
            disciplinaDAO.open(context);

            do {

                // One subject lookup runs per question row, keyed by the id_disciplina column.
                Disciplina disciplina = disciplinaDAO.recuperar(cursor.getInt(6));
                Questao questao = new Questao(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), disciplina, cursor.getInt(7));
                values.add(questao);

            } while (cursor.moveToNext());

            disciplinaDAO.close();
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return values;
    }

    /**
     * The "or 0=idDia" clause lets idDia 0 match every day. For example, idDia 0 gives "(q.id_dia
     * = 0 or 0=0)", which is always true, while idDia 2 keeps only day 2 rows. The distinct
     * keyword removes repeats, because the join yields one row per question.
     */
    public ArrayList<Disciplina> recuperarDisciplinasPorConcursoAno(int idConcursoAno, int idDia) {

        ArrayList<Disciplina> values = new ArrayList<Disciplina>();

        String sql = "select distinct d._id, d.dsc_disciplina from " + TABLE_NAME + " q, disciplina d " +
                "where d._id = q.id_disciplina  " +
                " and q.id_concurso_ano=" + String.valueOf(idConcursoAno) + " " +
                " and (q.id_dia = " + String.valueOf(idDia) + " or 0=" + String.valueOf(idDia) + ") " +
                " order by d.dsc_disciplina asc; ";


        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToFirst()) {

            DisciplinaDAO disciplinaDAO = new DisciplinaDAO();
            disciplinaDAO.open(context);

            do {

                Disciplina disciplina = new Disciplina(cursor.getInt(0), cursor.getString(1));
                values.add(disciplina);

            } while (cursor.moveToNext());

            disciplinaDAO.close();
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return values;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails, for example on a duplicate
     * _id.
     */
    public long incluir(int id, int idConcursoAno, int idDia, int numQuestao, int itemCerto, int temImagem, int idDisciplina, int idIdioma) {

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("id_concurso_ano", idConcursoAno);
        values.put("num_questao", numQuestao);
        values.put("id_dia", idDia);
        values.put("item_certo", itemCerto);
        values.put("tem_imagem", temImagem);
        values.put("id_disciplina", idDisciplina);
        values.put("id_idioma", idIdioma);

        return database.insert(this.TABLE_NAME, null, values);
    }

    /**
     * Writes each question as an insert when its _id is not yet stored and as an update when it
     * is, all inside one transaction. The return value is the last call's result: a row id from an
     * insert, a count of changed rows from an update, or -1 from a failed insert, which also stops
     * the loop. An empty list returns 1.
     */
    public long incluirQuestoes(ArrayList<Questao> questoes) {

        long status = 1;

        this.database.beginTransaction();

        for (int i = 0; i < questoes.size(); i++) {
            Questao questao = questoes.get(i);

            ContentValues values = new ContentValues();
            values.put("_id", questao.getId());
            values.put("id_concurso_ano", questao.getIdConcursoAno());
            values.put("num_questao", questao.getNumQuestao());
            values.put("id_dia", questao.getIdDia());
            values.put("item_certo", questao.getItemCerto());
            values.put("tem_imagem", questao.getTemImagem());
            values.put("id_disciplina", questao.getDisciplina().getId());
            values.put("id_idioma", questao.getIndIdioma());

            if (!existe(questao.getId())) {
                status = database.insert(this.TABLE_NAME, null, values);
            } else {
                String where = "_id=" + questao.getId();
                status = database.update(this.TABLE_NAME, values, where, null);
            }
            if (status == -1) {
                break;
            }
        }

        // Marking the transaction successful before endTransaction makes it commit; without this
        // call, endTransaction rolls back every write in the loop.
        this.database.setTransactionSuccessful();
        this.database.endTransaction();

        return status;
    }
}
