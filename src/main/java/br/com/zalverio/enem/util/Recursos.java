package br.com.zalverio.enem.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Recursos {

	/**
	 * Lookups use this fixed package name, not the context's own package.
	 */
	private static String packageName = "br.com.zalverio.enem";
	
	// Metodo para retornar o id de um recurso de String.xml a partir de um nome 
    public static int getStringResourceByName(Context context, String aString) {

    	int id = context.getResources().getIdentifier(aString, "string", packageName);
    	
    	// Se o id retornado for menor ou igual a zero significa que não achou o recurso
    	// portanto busca o recurso "vazio"
    	if (id <= 0)
			return context.getResources().getIdentifier("vazio", "string", packageName);
    	else
    		return id;

    }
    
    // Metodo que busca o recurso em mip_maps ou Drawables. 
    public static int getImageResourceByName(Context context, String aString) {

    	// mipmap is searched first, so a drawable with the same name is never picked over it.
    	int id = context.getResources().getIdentifier(aString, "mipmap", packageName);
    	
    	if (id <= 0) {
    		id = context.getResources().getIdentifier(aString, "drawable", packageName);
    		// A name found in neither folder gives 0, never a negative id.
    		if (id <= 0) id = 0;
    	}

    	return id;
    
    }
    
    public static Drawable getDrawable(Context context, int resId) {
    	
    	return context.getResources().getDrawable(resId);
    	
    }
}
