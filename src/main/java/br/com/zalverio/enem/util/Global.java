package br.com.zalverio.enem.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/**
 * Estado global do aplicativo (um único objeto por processo).
 */
public class Global {

	/**
	 * Número de linhas de questão que o arquivo assets/questao.txt traz; a SplashActivity recarrega
	 * a base quando a tabela questao tem outro total.
	 */
	private static final int TOTAL_QUESTOES = 230;

	private static Global instance;

	/**
	 * 1: a base precisa ser carregada; 0: base carregada.
	 */
	private int status;

	private Global() {
	}

	public static synchronized Global getInstance() {
		if (instance == null)
			instance = new Global();
		return instance;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTotalQuestoes() {
		return TOTAL_QUESTOES;
	}

	/**
	 * Banner adaptativo com a largura da tela, em dp.
	 */
	public static AdSize getAdSize(Activity activity) {
		DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
		int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
	}
}
