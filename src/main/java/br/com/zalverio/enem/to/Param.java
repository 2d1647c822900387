/*
 * Serializable wrapper around one raw ArrayList; serializing it succeeds only when every element
 * of the list is itself serializable.
 */
package br.com.zalverio.enem.to;

import java.io.Serializable;
import java.util.ArrayList;

public class Param implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList array;

	public Param(ArrayList array) {
		this.array = array;
	}

	public ArrayList getArray() {
		return array;
	}

	public void setArray(ArrayList array) {
		this.array = array;
	}
	
}
