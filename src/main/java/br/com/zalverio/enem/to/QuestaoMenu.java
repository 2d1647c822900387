package br.com.zalverio.enem.to;

/**
 * Item do menu da questão: código devolvido ao chamador, descrição e nome da imagem.
 */
public class QuestaoMenu {

	private int codigo;
	private String descricao;
	private String img;

	public QuestaoMenu(int codigo, String descricao, String img) {
		this.codigo    = codigo;
		this.descricao = descricao;
		this.img       = img;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getImg() {
		return img;
	}
}
