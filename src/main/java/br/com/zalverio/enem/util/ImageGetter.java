package br.com.zalverio.enem.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Fornece ao Html.fromHtml a imagem indicada em src (nome de um recurso mipmap ou drawable).
 */
public class ImageGetter implements Html.ImageGetter {

	private Context context;

	public ImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = Recursos.getImageResourceByName(context, source);
		if (id == 0)
			return null;
		Drawable d = Recursos.getDrawable(context, id);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}
}
