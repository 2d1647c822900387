/*
 * One chosen alternative for one question, shaped like a historico_questao row, whose primary key
 * is the pair (_id, num_questao).
 */
package br.com.zalverio.enem.to;

public class HistoricoQuestao {

	private int id;
	private int numQuestao;
	private int itemSelecionado;
	
	/**
	 * The id and numQuestao pair identifies the row, so storing the same pair twice breaks that
	 * key.
	 */
	public HistoricoQuestao(int id, int numQuestao, int itemSelecionado) {
		this.id = id;
		this.numQuestao = numQuestao;
		this.itemSelecionado = itemSelecionado;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNumQuestao() {
		return numQuestao;
	}

	public void setNumQuestao(int numQuestao) {
		this.numQuestao = numQuestao;
	}

	public int getItemSelecionado() {
		return itemSelecionado;
	}

	public void setItemSelecionado(int itemSelecionado) {
		this.itemSelecionado = itemSelecionado;
	}
	
}
