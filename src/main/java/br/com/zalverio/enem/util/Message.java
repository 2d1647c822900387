/*
 * Shows a non-cancelable "Atenção" alert with an OK button, or with OK and Cancelar, and returns
 * an int read from the shared static retorno.
 */
package br.com.zalverio.enem.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.com.zalverio.enem.R;

public class Message {

	private static int retorno;
	
	public static int msgOk(Context context, String mensagem) {
		
		AlertDialog.Builder ab = new 
				AlertDialog.Builder(context);
		
		ab.setMessage(mensagem);
		ab.setCancelable(false);
		ab.setTitle("Atenção");
		ab.setIcon(R.mipmap.logo);
		
		ab.setNeutralButton("OK", 
			    new DialogInterface.OnClickListener() {
			    	
				    public void onClick(DialogInterface dialog, int which) {
				    	 retorno = 1;
			    	}

			    }
		);
		
		// show() returns without waiting for a click, so this returns the value retorno held
		// before: 0 until some button is pressed, otherwise the last click from any dialog. The
		// handler sets retorno later.
		ab.show();

		return retorno; 
	}
	
	public static int msgOkCancel(Context context, String mensagem) {
		
		AlertDialog.Builder ab = new 
				AlertDialog.Builder(context);
		
		ab.setMessage(mensagem);
		ab.setCancelable(false);
		ab.setTitle("Atenção");
		ab.setIcon(R.mipmap.logo);
		
		ab.setPositiveButton("OK", 
			    new DialogInterface.OnClickListener() {
			    	
				    public void onClick(DialogInterface dialog, int which) {
				    	 retorno = 1;
			    	}

			    }
		);
		
		ab.setNegativeButton("Cancelar", 
			    new DialogInterface.OnClickListener() {
			    	
				    public void onClick(DialogInterface dialog, int which) {
				    	 retorno = 0;
			    	}

			    }
		);
		
		ab.show();

		// Here OK stores 1 and Cancelar stores 0, but the returned value still comes from before
		// this dialog's click.
		return retorno;
	}
	
}
