/*
 * Lists important dates grouped by month, either all of them or only those still ahead, depending
 * on the mode passed to the constructor. In the upcoming mode the constructor rebuilds the list
 * once against the current date: future months are kept whole, days of the current month from
 * today on are copied into new entries, and earlier months are dropped. getView builds each row
 * from scratch, with a month heading and then, for each day, an icon line, its text (prefixed with
 * a check icon once passed) and a separator between entries. Html.fromHtml with the shared
 * ImageGetter turns the img tags into drawables.
 */
package br.com.zalverio.enem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.to.DataImportante;
import br.com.zalverio.enem.util.ImageGetter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DatasAdapter extends BaseAdapter {

    private Context context;
    private List<DataImportante> listaDatas;
    private LayoutInflater inflater;
    private ImageGetter imageGetter;
    /**
     * Captured once in the constructor and used both for filtering and for the check marks in
     * getView, so both compare against the moment the adapter was created.
     */
    private Calendar calendar;
    private int tipo;

    /**
     * Mode values for tipo; any value other than TODAS_AS_DATAS takes the filtering path.
     */
    public static final int TODAS_AS_DATAS = 0;
    public static final int PROXIMAS_DATAS = 1;


    public DatasAdapter(Context context, List<DataImportante> listaDatas, int tipo) {
        this.context = context;
        this.tipo = tipo;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageGetter = new ImageGetter(context);

        // Define a data atual
        calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Log.d("FMS", "Size: " + listaDatas.size());

        // In this mode the caller's list itself is shown, with no copy.
        if (tipo == TODAS_AS_DATAS) {
            this.listaDatas = listaDatas;
        } else {
            this.listaDatas = new ArrayList<>();
            for (DataImportante dataImportante : listaDatas) {

                Log.d("FMS", dataImportante.getAno() + " - " + dataImportante.getMes());

                // True for a past or current month: an earlier year, or the same year with a month
                // up to the current one (Calendar.MONTH is zero-based, hence the +1).
                if (dataImportante.getAno() <= calendar.get(Calendar.YEAR) &&
                        (dataImportante.getAno() != calendar.get(Calendar.YEAR) ||
                                dataImportante.getMes() <= calendar.get(Calendar.MONTH) + 1)) {

                    // Holds the year/month of the last entry this loop appended, so the days of
                    // one source entry are merged into a single new entry; it is reset for each
                    // source entry.
                    String ano_mes = "";

                    for (int i = 0; i < dataImportante.getDias().size(); i++) {

                        // Given the outer test, only the third clause can hold here, so only days
                        // of the current month from today on are kept. With today being day 15, a
                        // current-month entry with days 10, 15 and 20 becomes one entry with 15
                        // and 20, and an earlier month contributes nothing.
                        if (dataImportante.getAno() > calendar.get(Calendar.YEAR) ||
                                (dataImportante.getAno() == calendar.get(Calendar.YEAR) &&
                                        dataImportante.getMes() > calendar.get(Calendar.MONTH) + 1) ||
                                (dataImportante.getAno() == calendar.get(Calendar.YEAR) &&
                                        dataImportante.getMes() == calendar.get(Calendar.MONTH) + 1 &&
                                        dataImportante.getDias().get(i) >= calendar.get(Calendar.DAY_OF_MONTH))) {

                            String ano_mes_novo = dataImportante.getAno() + "/" + dataImportante.getMes();

                            if (ano_mes.equals(ano_mes_novo)) // mesmo mes, adiciona o anterior
                            {
                                // Days and texts are parallel lists, so index i is appended to
                                // both to keep each text paired with its day.
                                this.listaDatas.get(this.listaDatas.size() - 1).getDias().add(dataImportante.getDias().get(i));
                                this.listaDatas.get(this.listaDatas.size() - 1).getTextos().add(dataImportante.getTextos().get(i));
                            } else {
                                DataImportante novo = new DataImportante(dataImportante.getAno(), dataImportante.getMes());
                                novo.getDias().add(dataImportante.getDias().get(i));
                                novo.getTextos().add(dataImportante.getTextos().get(i));

                                this.listaDatas.add(novo);
                                ano_mes = dataImportante.getAno() + "/" + dataImportante.getMes();
                            }

                        }
                    }


                } else { // mes futuro deve ser incluido direto
                    // A future month is added as the same object, with all of its days.
                    this.listaDatas.add(dataImportante);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return listaDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listaDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated fresh on every call and convertView is ignored; the day views are added
        // dynamically, so a recycled row would still hold the previous row's children.
        View view = inflater.inflate(R.layout.lista_item_data, null);

        DataImportante dataImportante = listaDatas.get(position);

        TextView tvMes = view.findViewById(R.id.tvMes);
        tvMes.setText(getMesDescricao(dataImportante.getMes(), dataImportante.getAno()));

        LinearLayout layout = view.findViewById(R.id.linha_conteudo);

        for (int i = 0; i < dataImportante.getDias().size(); i++) {
            int dia = dataImportante.getDias().get(i);
            String texto = dataImportante.getTextos().get(i);

            TextView tvDia = new TextView(context);
            tvDia.setTextSize(14);
            tvDia.setTextColor(Color.rgb(63, 63, 63));
            tvDia.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            String tempDia = "";
            // Day 0 marks a date not yet confirmed and is shown without a number.
            if (dia==0) {
                tempDia = "<img src='ic_data'/> Data a confirmar ";
            }else{
                tempDia = "<img src='ic_data'/> Dia " + dia;
            }
            // FROM_HTML_MODE_COMPACT para nao repetir duas quebras consecutivas,
            // assim a mensagem abaixo fica junto a data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDia.setText(Html.fromHtml(tempDia,
                        Html.FROM_HTML_MODE_COMPACT,
                        imageGetter, null));
            } else {
                tvDia.setText(Html.fromHtml(tempDia, imageGetter, null));
            }
            layout.addView(tvDia);

            // confere se passou
            if (dataImportante.getAno() < calendar.get(Calendar.YEAR) ||
                    (dataImportante.getAno() == calendar.get(Calendar.YEAR) &&
                            dataImportante.getMes() < calendar.get(Calendar.MONTH) + 1) ||
                    (dataImportante.getAno() == calendar.get(Calendar.YEAR) &&
                            dataImportante.getMes() == calendar.get(Calendar.MONTH) + 1 &&
                            dia < calendar.get(Calendar.DAY_OF_MONTH))) {
                texto = "<img src='ic_check'/> " + texto;
            }

            TextView tvTexto = new TextView(context);
            tvTexto.setTextSize(13);
            tvTexto.setTextColor(Color.rgb(63, 63, 63));
            tvTexto.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvTexto.setText(Html.fromHtml(texto,
                        Html.FROM_HTML_MODE_COMPACT,
                        imageGetter, null));
            } else {
                tvTexto.setText(Html.fromHtml(texto, imageGetter, null));
            }
            layout.addView(tvTexto);


            // The separator goes only between entries, never after the last one; its text is
            // white.
            if (i < dataImportante.getDias().size() - 1) {
                TextView tvTraco = new TextView(context);
                tvTraco.setTextSize(13);
                tvTraco.setTextColor(Color.rgb(255, 255, 255));
                tvTraco.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvTraco.setText("-");

                layout.addView(tvTraco);
            }


        }


        return view;
    }

    /**
     * Maps a month from 1 to 12 to its Portuguese name in capitals and appends the year, so month
     * 3 gives "MARÇO " followed by the year; any other month leaves the name empty, giving only a
     * space and the year.
     */
    private String getMesDescricao(int mes, int ano) {
        String descricao = "";

        switch (mes) {
            case 1: descricao = "JANEIRO"; break;
            case 2: descricao = "FEVEREIRO"; break;
            case 3: descricao = "MARÇO"; break;
            case 4: descricao = "ABRIL"; break;
            case 5: descricao = "MAIO"; break;
            case 6: descricao = "JUNHO"; break;
            case 7: descricao = "JULHO"; break;
            case 8: descricao = "AGOSTO"; break;
            case 9: descricao = "SETEMBRO"; break;
            case 10: descricao = "OUTUBRO"; break;
            case 11: descricao = "NOVEMBRO"; break;
            case 12: descricao = "DEZEMBRO"; break;
        }

        return descricao + " " + ano;
    }

}
