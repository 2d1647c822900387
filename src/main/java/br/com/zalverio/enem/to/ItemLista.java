/*
 * Display state for one list entry: its text, a type code, selection and blank flags, the year as
 * text, question and item numbers, image and correct-item numbers and a font size. Nothing is
 * derived; every accessor reads or writes one field.
 */
package br.com.zalverio.enem.to;

public class ItemLista {

	private String texto;
	private int tipo;
	private boolean selecionado;
	private boolean emBranco;
	private String ano;
	private int numQuestao;
	private int numItem;
	/**
	 * Kept as an int rather than a boolean, like the tem_imagem and item_certo columns of the
	 * questao table.
	 */
	private int temImagem;
	private int itemCerto;
	private int tamanhoFonte;
	
	public ItemLista(String texto, int tipo, boolean selecionado, boolean emBranco, String ano, int numQuestao, int numItem, int temImagem, int itemCerto, int tamanhoFonte) {
		this.texto       = texto;
		this.tipo        = tipo;
		this.selecionado = selecionado;
		this.emBranco    = emBranco;
		this.ano         = ano;
		this.numQuestao  = numQuestao;
		this.numItem     = numItem;
		this.temImagem   = temImagem;
		this.itemCerto   = itemCerto;
		this.tamanhoFonte = tamanhoFonte;
	}

	/**
	 * The text-only form leaves every other field at its Java default: numbers 0, flags false and
	 * ano null, so getAno returns null for such items.
	 */
	public ItemLista(String texto) {
		this.texto = texto;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public boolean isEmBranco() {
		return emBranco;
	}

	public void setEmBranco(boolean emBranco) {
		this.emBranco = emBranco;
	}

	public String getAno() {
		return ano;
	}

	public void setAno(String ano) {
		this.ano = ano;
	}

	public int getNumQuestao() {
		return numQuestao;
	}

	public void setNumQuestao(int numQuestao) {
		this.numQuestao = numQuestao;
	}

	public int getNumItem() {
		return numItem;
	}

	public void setNumItem(int numItem) {
		this.numItem = numItem;
	}

	public int getTemImagem() {
		return temImagem;
	}

	public void setTemImagem(int temImagem) {
		this.temImagem = temImagem;
	}

	public int getItemCerto() {
		return itemCerto;
	}

	public void setItemCerto(int itemCerto) {
		this.itemCerto = itemCerto;
	}

	public int getTamanhoFonte() {
		return tamanhoFonte;
	}

	public void setTamanhoFonte(int tamanhoFonte) {
		this.tamanhoFonte = tamanhoFonte;
	}
	
}
