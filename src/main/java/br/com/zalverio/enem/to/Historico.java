/*
 * One attempt record shaped like a row of the historico table built in DBHelper: concurso-ano,
 * day, subject and language ids, a timestamp kept as text, a status code, the time spent and an
 * automatic-answer flag. Each accessor just reads or writes one field, with no checks.
 */
package br.com.zalverio.enem.to;

public class Historico {

	private int id;
	private int idConcursoAno;
	private int idDia;
	private int idDisciplina;
	private int idIdioma;
	/**
	 * Stored as text, as in the data_hora column; Conversor offers several string formats, but
	 * nothing here fixes which one is used.
	 */
	private String dataHora;
	private int    status;
	private long   tempoGasto;
	/**
	 * The ver_resp_aut column is an integer, so storing this flag means mapping true and false to
	 * numbers.
	 */
	private boolean verRespAut;
	
	public Historico(int id, int idConcursoAno, int idDia, int idDisciplina, int idIdioma, String dataHora, int status, long tempoGasto, boolean verRespAut) {
		this.id = id;
		this.idConcursoAno = idConcursoAno;
		this.idDia = idDia;
		this.idDisciplina = idDisciplina;
		this.idIdioma     = idIdioma;
		this.dataHora = dataHora;
		this.status   = status;
		this.tempoGasto = tempoGasto;
		this.verRespAut = verRespAut;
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
	
	public int getIdDia() {
		return idDia;
	}
	
	public void setIdDia(int idDia) {
		this.idDia = idDia;
	}
	
	public String getDataHora() {
		return dataHora;
	}
	
	public void setDataHora(String dataHora) {
		this.dataHora = dataHora;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public long getTempoGasto() {
		return tempoGasto;
	}
	
	public void setTempoGasto(long tempoGasto) {
		this.tempoGasto = tempoGasto;
	}
	
	public int getIdDisciplina() {
		return idDisciplina;
	}
	
	public void setIdDisciplina(int idDisciplina) {
		this.idDisciplina = idDisciplina;
	}

	public int getIdIdioma() {
		return idIdioma;
	}

	public void setIdIdioma(int idIdioma) {
		this.idIdioma = idIdioma;
	}

	public boolean isVerRespAut() {
		return verRespAut;
	}

	public void setVerRespAut(boolean verRespAut) {
		this.verRespAut = verRespAut;
	}
}
