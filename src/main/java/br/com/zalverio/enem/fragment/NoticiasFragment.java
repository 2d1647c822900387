/*
 * Shows a fixed list of three news channels, each with an icon and a description, and opens an RSS
 * reading screen for the one tapped; a text and an image on the same screen open a store page.
 * montaLista fills the canais field and passes it to a private ArrayAdapter. clickLista indexes
 * that same field by the tapped position, so the order of the add calls is both the order on
 * screen and the mapping of taps to channels.
 */
package br.com.zalverio.enem.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.activity.NoticiasRssActivity;
import br.com.zalverio.enem.to.Canal;
import br.com.zalverio.enem.util.Recursos;

import java.util.ArrayList;
import java.util.List;

/**
 * NoticiasFragment
 */
public class NoticiasFragment extends Fragment {
    /**
     * view
     */
    private View view;

    /**
     * canais
     */
    private ArrayList<Canal> canais;

    /**
     * onCreateView
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // atribui o layout a view
        view = inflater.inflate(R.layout.noticias_canais, container, false);

        // define o titulo da tela
        getActivity().setTitle("Notícias");

        // define que a tela tem menu
        setHasOptionsMenu(true);

        ((ListView) view.findViewById(R.id.not_lvCanais))
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        clickLista(position);
                    }
                });
        // Must run before any tap, since clickLista reads the canais field set here.
        montaLista();

        TextView tvPropaganda2 = view.findViewById(R.id.tvPropaganda2);
        ImageView ivEnemNoticias = view.findViewById(R.id.ivEnemNoticias);

        // The text and the image below both call abrirEnemNoticias, so they lead to the same page.
        tvPropaganda2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirEnemNoticias();
            }
        });

        ivEnemNoticias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirEnemNoticias();
            }
        });

        // retorna a view
        return view;
    }

    /**
     * metodo que trata os cliques na lista
     */
    private void clickLista(int position) {
        // obtem o canal que foi selecionado
        Canal canal = canais.get(position);

        // Channel key, description and feed address go to the next screen as separate string
        // extras named canal, descricao and url.
        Intent sm = new Intent(getActivity(), NoticiasRssActivity.class);
        sm.putExtra("canal", canal.canal);
        sm.putExtra("descricao", canal.descricao);
        sm.putExtra("url", canal.url);
        startActivity(sm);
        System.gc();
    }

    /**
     * metodo que monta a lista
     */
    private void montaLista() {
        // instancia os canais
        canais = new ArrayList<Canal>();

        // The first argument is the key that getView uses to find the icon resource by name, and
        // the second is the text shown in the row.
        canais.add(new Canal("aula_livre", "Aula Livre - Enem",
                "https://www.youtube.com/feeds/videos.xml?channel_id=UC4zG6UeNUn-HM6UEFFkiESA"));
        canais.add(new Canal("blog_enem", "Blog do Enem", "https://blogdoenem.com.br/feed"));
        canais.add(new Canal("enemvirtual", "Enem Virtual", "https://www.enemvirtual.com.br/feed/"));

        // implementa e repassa ao adaptador
        CanaisListAdapter canaisAdapter =
                new CanaisListAdapter(getActivity(), R.layout.lista_noticias_canais, canais);

        // atribui a lista o adaptador
        ((ListView) view.findViewById(R.id.not_lvCanais)).setAdapter(canaisAdapter);
    }

    /**
     * CanaisListAdapter
     */
    private class CanaisListAdapter extends ArrayAdapter<Canal> {
        /**
         * objects
         */
        private List<Canal> objects = null;

        /**
         * construtor de CanaisListAdapter
         */
        public CanaisListAdapter(Context context, int textViewResourceId,
                                 List<Canal> objects) {
            super(context, textViewResourceId, objects);
            // The adapter keeps its own reference so the overrides below read the same list it was
            // built with.
            this.objects = objects;
        }

        public int getCount() {
            // A null list shows as empty, and getItem then returns null, instead of throwing.
            return ((this.objects != null) ? this.objects.size() : 0);
        }

        public Canal getItem(int position) {
            return ((this.objects != null) ? this.objects.get(position) : null);
        }

        public long getItemId(int position) {
            // Positions serve as ids, since a Canal has no id of its own.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A row is inflated only when no recycled view is offered; otherwise the recycled row
            // is filled again.
            if (view == null) {
                LayoutInflater vi =
                        (LayoutInflater) getContext().getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.lista_noticias_canais, null);
            }

            // The icon is looked up through Recursos by the canal key, and the text is the
            // description.
            Canal canal = objects.get(position);
            if (canal != null) {
                ((ImageView) view.findViewById(R.id.not_canal)).setImageResource(Recursos
                        .getImageResourceByName(getContext(), canal.canal));
                ((TextView) view.findViewById(R.id.not_tvCanal)).setText(canal.descricao);
            }
            return view;
        }
    }

    private void abrirEnemNoticias() {
        // Hands the page to any app that handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=br.com.zalverio" +
                ".enemNoticias"));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
