package br.com.zalverio.enem.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class StringHelper {

	// Usa o metodo novo a partir do Nougat (API 24) e o antigo nas versoes anteriores
	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String htmlString) {
		// FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		    return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
		else
		    return Html.fromHtml(htmlString);

    }
}
