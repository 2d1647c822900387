/*
 * Holds a channel code, description and URL as public fields, all set once by the constructor.
 */
package br.com.zalverio.enem.to;

public class Canal {

	public String canal;
	public String descricao;
	public String url;
	
	public Canal(String canal, String descricao, String url) {
		this.canal     = canal;
		this.descricao = descricao;
		this.url       = url;
	}

}
