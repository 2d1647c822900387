/*
 * Serializable bundle of public fields that carries a Questao list plus exam ids, day and year
 * text, counters and elapsed time; Questao and Disciplina are Serializable too, so the whole list
 * can be written.
 */
package br.com.zalverio.enem.to;

import java.io.Serializable;
import java.util.ArrayList;

public class PassagemParam implements Serializable {

	private static final long serialVersionUID = -5350946084436257626L;
	
	public ArrayList<Questao> questoes;
	public int    idConcursoAno;
	public int    idDia;
	public int    idDisciplina;
	public int    idIdioma;
	public String dia;
	public String ano;
	public int    status;
	public int    eHist;
	public int    proxID;
	public long   tempo;
	public boolean verResposta;

}
