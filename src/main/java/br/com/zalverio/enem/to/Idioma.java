package br.com.zalverio.enem.to;

/**
 * Língua estrangeira; id 0 quando não há escolha de idioma.
 */
public class Idioma {

	private int id;
	private String dscIdioma;

	public Idioma(int id, String dscIdioma) {
		this.id        = id;
		this.dscIdioma = dscIdioma;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return dscIdioma;
	}
}
