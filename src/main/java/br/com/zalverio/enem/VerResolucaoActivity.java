/*
 * Shows the worked solution of one exam question from an HTML file bundled in the assets. The file
 * is picked by the year and question number passed as extras. It is shown in a zoomable WebView
 * over a blurred background.
 */
package br.com.zalverio.enem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VerResolucaoActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ver_resolucao);

		Bundle extras = getIntent().getExtras();
		int anoConcurso = extras.getInt("anoConcurso");
		int numQuestao = extras.getInt("numQuestao");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                
		WebView webViewResolucao = findViewById(R.id.webViewResolucao);
		webViewResolucao.setWebViewClient(new ClientWeb());
		webViewResolucao.getSettings().setSaveFormData(true);
		webViewResolucao.getSettings().setBuiltInZoomControls(true);
		webViewResolucao.loadUrl("file:///android_asset/resolucao/r" + anoConcurso + "_" + numQuestao + ".html");

	}
	
	public class ClientWeb extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading (WebView view, String url) {
			// Loading the URL here and returning true keeps followed links inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

}
