/*
 * Feeds a list view with one row per question of an attempt, showing its ordinal, its subject and
 * an icon for a right, blank or wrong answer. Each row is inflated once and then reused through a
 * ViewHolder kept as the view's tag, so getView only has to rebind the texts, the icon and the
 * stripe colour.
 */
package br.com.zalverio.enem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.to.Questao;

import java.util.List;

/**
 * Adapter usada para mostrar o aproveitamento da questao
 */
public class AproveitamentoQuestaoAdapter extends BaseAdapter {

    private List<Questao> listaQuestao;
    private LayoutInflater inflater;

    /**
     * Caches the child views of one row so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvQuestao;
        TextView tvDisciplina;
        ImageView imgStatus;
        LinearLayout layout;
    }

    public AproveitamentoQuestaoAdapter(Context context, List<Questao> listaQuestao) {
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

        // A new row is inflated only when the list offers no recycled view; the tag set here is
        // what the else branch reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.lista_aproveitamento_questao, null);
            view.setTag(holder);

            holder.tvQuestao = view.findViewById(R.id.sel_tvQuestao);
            holder.tvDisciplina = view.findViewById(R.id.sel_tvDisciplina);
            holder.imgStatus = view.findViewById(R.id.imgStatus);
            holder.layout = view.findViewById(R.id.sel_layout);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        Questao q = listaQuestao.get(position);

        // The label comes from the list position, not from the question itself, so the first row
        // always reads "Questão 1".
        holder.tvQuestao.setText("Questão " + (position + 1));
        holder.tvDisciplina.setText(q.getDisciplina().getDscDisciplina());

        // The correct-answer test runs before the blank test, so a selection of 0 shows the blank
        // icon only when it differs from the right item, and any other mismatch shows the wrong
        // icon.
        if (q.getNumItemSelecionado() == q.getItemCerto()) {
            holder.imgStatus.setImageResource(R.mipmap.item_certo);
        } else if (q.getNumItemSelecionado() == 0) {
            holder.imgStatus.setImageResource(R.mipmap.item_branco);
        } else {
            holder.imgStatus.setImageResource(R.mipmap.item_errado);
        }

        // Stripes alternate with even positions light and odd ones white; both branches set a
        // colour because a recycled row keeps its previous background.
        if (position % 2 == 0) {
            holder.layout.setBackgroundResource(R.color.fundoClaro);
        } else {
            holder.layout.setBackgroundResource(R.color.fundoBranco);
        }

        return view;
    }

}
