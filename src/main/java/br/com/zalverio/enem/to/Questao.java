/*
 * Serializable question record holding exam ids, question number, correct alternative, image flag,
 * its Disciplina and a language indicator. Two fields the constructor never sets, the selected
 * alternative and a change flag, start at 0 and false. CargaBanco builds these records from the
 * questao asset and passes them to QuestaoDAO in one batch.
 */
package br.com.zalverio.enem.to;

import java.io.Serializable;

public class Questao implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int id;
	private int idConcursoAno;
	private int numQuestao;
	private int idDia;
	private int itemCerto;
	private int temImagem;
	private int numItemSelecionado;
	/**
	 * When CargaBanco builds the record, this holds only the subject id with an empty description,
	 * so getDscDisciplinaSimples returns "".
	 */
	private Disciplina disciplina;
	private int indIdioma;
	
	private boolean alterado;
	
	/**
	 * The parameters put idDia before numQuestao, unlike the field order; CargaBanco passes its
	 * parsed values in this order, so swapping them would mix day and question numbers.
	 */
	public Questao(int id, int idConcursoAno, int idDia, int numQuestao, int itemCerto, int temImagem, Disciplina disciplina, int indIdioma) {
		this.id              = id;
		this.idConcursoAno   = idConcursoAno;
		this.numQuestao      = numQuestao;
		this.idDia           = idDia;
		this.itemCerto       = itemCerto;
		this.temImagem       = temImagem;
		this.disciplina      = disciplina;
		this.indIdioma       = indIdioma;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIdConcursoAno() {
		return idConcursoAno;
	}

	public void setIdConcursoAno(int idConcursoAno) {
		this.idConcursoAno = idConcursoAno;
	}

	public int getNumQuestao() {
		return numQuestao;
	}

	public void setNumQuestao(int numQuestao) {
		this.numQuestao = numQuestao;
	}

	public int getIdDia() {
		return idDia;
	}

	public void setIdDia(int idDia) {
		this.idDia = idDia;
	}

	public int getItemCerto() {
		return itemCerto;
	}

	public void setItemCerto(int itemCerto) {
		this.itemCerto = itemCerto;
	}

	public int getTemImagem() {
		return temImagem;
	}

	public void setTemImagem(int temImagem) {
		this.temImagem = temImagem;
	}

	public int getNumItemSelecionado() {
		return numItemSelecionado;
	}

	public void setNumItemSelecionado(int numItemSelecionado) {
		this.numItemSelecionado = numItemSelecionado;
	}

	public Disciplina getDisciplina() {
		return disciplina;
	}

	public void setDisciplina(Disciplina disciplina) {
		this.disciplina = disciplina;
	}

	public boolean isAlterado() {
		return alterado;
	}

	public void setAlterado(boolean alterado) {
		this.alterado = alterado;
	}

	public int getIndIdioma() {
		return indIdioma;
	}

	public void setIndIdioma(int indIdioma) {
		this.indIdioma = indIdioma;
	}
	
}
