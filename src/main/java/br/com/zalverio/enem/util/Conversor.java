/*
 * Converts between Date and String in six fixed patterns, with one parse method and one format
 * method for each pattern. Every method catches any exception and returns null instead, so callers
 * must check the result for null. Each pattern uses one shared static SimpleDateFormat, which
 * keeps mutable state, so simultaneous calls from several threads need outside synchronization.
 */
package br.com.zalverio.enem.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Conversor {

	private static SimpleDateFormat formatoRfc;
	private static SimpleDateFormat formatoDataHoraZona;
	private static SimpleDateFormat formatoDataHoraBr;
	private static SimpleDateFormat formatoCompacto;
	private static SimpleDateFormat formatoIso;
	private static SimpleDateFormat formatoRfcZona;
	
	static {
		// This pattern and formatoRfcZona pin Locale.US, so English day and month names work on any
		// device; the others use the device locale.
		formatoRfc          = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
		// Z writes the offset as digits, such as -0300, and parsing expects that form; the z in
		// formatoRfcZona uses a zone name instead.
		formatoDataHoraZona = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z"); 
		// This pattern has no seconds and no zone, so parsing uses the device time zone and a
		// format-then-parse round trip loses the seconds.
		formatoDataHoraBr   = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
		// Fourteen digits with no separators and the year first, so strings in this form sort in
		// time order.
		formatoCompacto     = new SimpleDateFormat("yyyyMMddHHmmss");
		// The 'T' is a literal letter between date and time, and the offset is written without a
		// colon.
		formatoIso          = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		formatoRfcZona      = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
	}
	
	public static Date strToDateRfc(String data) {
		Date d = null;
		try {
			d = Conversor.formatoRfc.parse(data);	
		}
		catch (Exception e) {}
		return d;
	}
	
	public static Date strToDateDataHoraZona(String data) {
		Date d = null;
		try {
			d = Conversor.formatoDataHoraZona.parse(data);	
		}
		catch (Exception e) {}
		return d;
	}
	
	public static Date strToDateDataHoraBr(String data) {
		Date d = null;
		try {
			d = Conversor.formatoDataHoraBr.parse(data);	
		}
		catch (Exception e) {}
		return d;
	}
	
	public static Date strToDateCompacto(String data) {
		Date d = null;
		try {
			d = Conversor.formatoCompacto.parse(data);	
		}
		catch (Exception e) {}
		return d;
	}
	
	public static Date strToDateIso(String data) {
		Date d = null;
		try {
			d = Conversor.formatoIso.parse(data);	
		}
		catch (Exception e) {}
		return d;
	}	
	
	public static Date strToDateRfcZona(String data) {
		Date d = null;
		try {
			d = Conversor.formatoRfcZona.parse(data);
		}
		catch (Exception e) {}
		return d;
	}	

	public static String dateToStrRfc(Date data) {
		String str = null;
		try {
			str = Conversor.formatoRfc.format(data);
		}
		catch (Exception e) {}
		return str;
	}	
	
	public static String dateToStrDataHoraZona(Date data) {
		String str = null;
		try {
			str = Conversor.formatoDataHoraZona.format(data);
		}
		catch (Exception e) {}
		return str;
	}	
	
	public static String dateToStrDataHoraBr(Date data) {
		String str = null;
		try {
			str = Conversor.formatoDataHoraBr.format(data);
		}
		catch (Exception e) {}
		return str;
	}	

	public static String dateToStrCompacto(Date data) {
		String str = null;
		try {
			str = Conversor.formatoCompacto.format(data);
		}
		catch (Exception e) {}
		return str;
	}
	
	public static String dateToStrIso(Date data) {
		String str = null;
		try {
			str = Conversor.formatoIso.format(data);
		}
		catch (Exception e) {}
		return str;
	}
	
	public static String dateToStrRfcZona(Date data) {
		String str = null;
		try {
			str = Conversor.formatoRfcZona.format(data);
		}
		catch (Exception e) {}
		return str;
	}
	
}
