package br.com.zalverio.enem.to;

/**
 * Ano de concurso; o id é o próprio ano (ex.: 2019).
 */
public class ConcursoAno {

	private int id;
	private String ano;

	public ConcursoAno(int id, String ano) {
		this.id  = id;
		this.ano = ano;
	}

	public int getId() {
		return id;
	}

	public String getAno() {
		return ano;
	}

	/**
	 * Texto mostrado no spinner.
	 */
	@Override
	public String toString() {
		return ano;
	}
}
