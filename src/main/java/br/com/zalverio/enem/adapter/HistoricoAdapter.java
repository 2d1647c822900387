/*
 * Shows one row per saved exam attempt with the contest and day, the timestamp, the time spent and
 * an open or finished status with a matching colour bar. Rows are reused through a ViewHolder
 * stored as the view's tag, and formataTempo turns the stored milliseconds into hh:mm:ss text.
 */
package br.com.zalverio.enem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.to.Historico;

import java.util.List;

/**
 * Adapter usada para mostrar o histórico das provas feitas
 */
public class HistoricoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the Historico entries shown, one per list position.
     */
    private List<Historico> listaQuestao;
    private LayoutInflater inflater;

    static class ViewHolder {
        TextView tvConcurso;
        TextView tvData;
        TextView tvTempo;
        TextView tvStatus;
        TextView tvStatusCor;
        LinearLayout layout;
    }


    public HistoricoAdapter(Context context, List<Historico> listaQuestao) {
        this.context = context;
        this.listaQuestao = listaQuestao;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listaQuestao.size();
    }

    @Override
    public Object getItem(int position) {
        return listaQuestao.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;

        // A row is inflated only when no recycled view is offered; later calls recover the holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.lista_historico, null);
            view.setTag(holder);

            holder.tvConcurso = view.findViewById(R.id.his_tvConcurso);
            holder.tvData = view.findViewById(R.id.his_tvData);
            holder.tvTempo = view.findViewById(R.id.his_tvTempo);
            holder.tvStatus = view.findViewById(R.id.his_tvStatus);
            holder.tvStatusCor = view.findViewById(R.id.his_tvStatusCor);

       } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        Historico h = listaQuestao.get(position);

        String dia = "TODOS";
        if (h.getIdDia()!=0){
            dia = h.getIdDia() + "º Dia";
        }

        holder.tvConcurso.setText("Concurso: " + h.getIdConcursoAno() + " - Dia: " + dia);
        holder.tvData.setText("Data: " + h.getDataHora());
        // formata tempo gasto
        holder.tvTempo.setText("Tempo Gasto: " + formataTempo(h.getTempoGasto()));

        // status 0 = em aberto
        if (h.getStatus()==0) {
            holder.tvStatus.setText("Em aberto");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.naorespondida));
            holder.tvStatusCor.setBackgroundColor(context.getResources().getColor(R.color.naorespondida));
        } else {
            // Every nonzero status falls into this branch and is shown as finished.
            holder.tvStatus.setText("Finalizado");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.respondida));
            holder.tvStatusCor.setBackgroundColor(context.getResources().getColor(R.color.respondida));
        }

        return view;
    }

    /**
     * Formata o tempo para ser apresentado como  hh:mm:ss
     *
     * @param tempoGasto em milisegundos
     * @return hh:mm:ss
     */
    private String formataTempo(long tempoGasto) {

        // Integer division drops the leftover milliseconds: 3,725,400 ms gives 3725 s, so h = 1, m
        // = 125 / 60 = 2 and s = 125 % 60 = 5, producing 01:02:05.
        long segundos = tempoGasto / 1000;
        long h = segundos / 3600;
        long m = (segundos % 3600) / 60;
        long s = (segundos % 3600) % 60;

        // A leading "0" is added and then only the last two characters are kept, which pads single
        // digits to two; a value of 100 or more keeps only its last two digits, e.g. 123 hours
        // becomes "23".
        String hh = "0" + String.valueOf(h);
        String mm = "0" + String.valueOf(m);
        String ss = "0" + String.valueOf(s);

        hh = hh.substring(hh.length() - 2);
        mm = mm.substring(mm.length() - 2);
        ss = ss.substring(ss.length() - 2);

        return hh + ":" + mm + ":" + ss;
    }

}
