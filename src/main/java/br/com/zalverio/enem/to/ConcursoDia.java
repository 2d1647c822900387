package br.com.zalverio.enem.to;

/**
 * Dia de prova; id 0 significa todos os dias.
 */
public class ConcursoDia {

	private int id;
	private String dia;

	public ConcursoDia(int id, String dia) {
		this.id  = id;
		this.dia = dia;
	}

	public int getId() {
		return id;
	}

	public String getDia() {
		return dia;
	}

	@Override
	public String toString() {
		return dia;
	}
}
