/*
 * Lists the items of one RSS feed, whose channel key, title and URL come from the intent extras.
 * An AsyncTask shows a progress dialog, then fetches and parses the feed in the background with
 * RSSParser and builds the list adapter there. Back on the UI thread, it attaches the adapter and
 * closes the dialog. Tapping a row opens that item's link through ACTION_VIEW. The task fills
 * itemlist, and the click handler reads it, so clicks rely on the task having finished.
 */
package br.com.zalverio.enem.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.rss.RSSItem;
import br.com.zalverio.enem.rss.RSSParser;
import br.com.zalverio.enem.rss.RssListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticiasRssActivity extends AppCompatActivity {

	private ListView lv1;
	private ImageView canal;
	private TextView descricao;
	/**
	 * sCanal picks the parser mode and is passed to the adapter, sDescricao becomes the toolbar
	 * title, and sUrl is the feed address.
	 */
	private String sCanal, sDescricao, sUrl;
	private ProgressBar pDialog;
	private ArrayList<RSSItem> itemlist = null;
	private RssListAdapter rssadapter = null;
	ArrayList<HashMap<String, String>> rssItemList = new ArrayList<>();
	RSSParser rssParser = new RSSParser();
	List<RSSItem> rssItems = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticias_rss);

		Bundle extras = getIntent().getExtras();
		sCanal = extras.getString("canal");
		sDescricao = extras.getString("descricao");
		sUrl = extras.getString("url");

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(sDescricao);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		lv1 = findViewById(R.id.lvRss);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                  clickLista(position);
               }
        });

		// The list stays empty until onPostExecute attaches the adapter built in the background.
		new RetrieveRSSFeeds().execute();
	}
	

	private void clickLista(int pos) {
		// The row position indexes straight into itemlist, the same list the adapter was built
		// from, so rows and items line up.
		RSSItem item = itemlist.get(pos);
		// ACTION_VIEW with the item's link hands the page to whatever app the system chooses.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
        startActivity(i);
	}
	

	private class RetrieveRSSFeeds extends AsyncTask<Void, Void, Void> {

		private ProgressDialog progress = null;
		// Busca e interpreta o feed em segundo plano
		@Override
		protected Void doInBackground(Void... arg0) {
			itemlist = new ArrayList<>();
			
			// Channel "aula_livre" is parsed with mode 2, and every other channel with mode 1,
			// both starting from 0.
			if(sCanal.equals("aula_livre")) {
				itemlist = rssParser.getRSSFeedItems(0, sUrl, 2);
			} else {
				itemlist = rssParser.getRSSFeedItems(0, sUrl, 1);
			}
			
			// The adapter is created here but attached only in onPostExecute, because views may
			// only be touched on the UI thread.
			rssadapter = new RssListAdapter(NoticiasRssActivity.this, R.layout.lista_noticias_rss, itemlist, sCanal);
			return null;
		}

		@Override
		protected void onCancelled() {
		    super.onCancelled();
		}		
	
		@Override
		protected void onPreExecute() {
			// The dialog is cancelable and no cancel listener is set, so Back closes only the
			// dialog and the fetch keeps running.
			progress = ProgressDialog.show(NoticiasRssActivity.this, "Pense+ (ENEM)", "Carregando RSS Feeds...", false, true);
			progress.setIcon(R.mipmap.logo_br);
			progress.setCancelable(true);
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, which is why the adapter is set here.
			lv1.setAdapter(rssadapter);
			// Close ProgressDialog
			progress.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // As in the other screens, an item with order 0 finishes the activity before the
        // superclass call.
        if(item.getOrder() == 0) {
            finish();
            System.gc();
        }

        return super.onOptionsItemSelected(item);
    }

}
