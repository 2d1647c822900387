/*
 * Serializable subject record of a numeric id and a description, whose toString shows the
 * description cut at " e suas" for display in lists.
 */
package br.com.zalverio.enem.to;

import java.io.Serializable;

public class Disciplina implements Serializable {

	private static final long serialVersionUID = 1L;
	
	int id;
	String dscDisciplina;
	
	public Disciplina(int id, String dscDisciplina) {
		this.id       	    = id;
		this.dscDisciplina  = dscDisciplina;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getDscDisciplina() {
		return dscDisciplina;
	}

	public void setDscDisciplina(String dscDisciplina) {
		this.dscDisciplina = dscDisciplina;
	}

	/**
	 * Cuts at the first " e suas", so "Linguagens e suas Tecnologias" gives "Linguagens"; with no
	 * match, or a match at index 0, the full text is returned, and a null description throws.
	 */
	public String getDscDisciplinaSimples() {
		int indice = dscDisciplina.indexOf(" e suas");
		if (indice > 0)
			return dscDisciplina.substring(0, indice);
		else
			return dscDisciplina;
	}
	
	@Override
	public String toString() {
		return getDscDisciplinaSimples();
	}
	
}
