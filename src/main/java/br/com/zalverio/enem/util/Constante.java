/*
 * Keeps the ad unit identifier as one public constant shared across the app.
 */
package br.com.zalverio.enem.util;

public class Constante {

	public static final String AD_ID = "YOUR_AD_UNIT_ID";
	
}
