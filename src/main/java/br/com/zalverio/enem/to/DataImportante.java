package br.com.zalverio.enem.to;

import java.util.ArrayList;

/**
 * Datas de um mês: getDias e getTextos são listas paralelas (o dia i tem o texto i).
 */
public class DataImportante {

	private int ano;
	private int mes;
	private ArrayList<Integer> dias = new ArrayList<>();
	private ArrayList<String> textos = new ArrayList<>();

	public DataImportante(int ano, int mes) {
		this.ano = ano;
		this.mes = mes;
	}

	public int getAno() {
		return ano;
	}

	public int getMes() {
		return mes;
	}

	public ArrayList<Integer> getDias() {
		return dias;
	}

	public ArrayList<String> getTextos() {
		return textos;
	}
}
