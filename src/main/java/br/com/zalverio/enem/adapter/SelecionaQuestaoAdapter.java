/*
 * Builds one row per question for a selection list. Each row shows the question's number, its
 * discipline, whether it was answered, and a striped background. A reused row keeps its ViewHolder
 * from its tag, and only a new row is inflated from lista_seleciona_questao.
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
import br.com.zalverio.enem.to.Questao;

import java.util.List;

public class SelecionaQuestaoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Questao> listaQuestao;

	public SelecionaQuestaoAdapter(Context context,
			List<Questao> listaQuestao) {
		this.context = context;
		this.listaQuestao = listaQuestao;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.listaQuestao.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listaQuestao.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Caches the row's three text views and its background layout.
	 */
	static class ViewHolder {
		TextView tvQuestao;
		TextView tvDisciplina;
		TextView tvStatus;
		LinearLayout layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v;
		
    	if (convertView == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.lista_seleciona_questao, null);
			// The tag can be set before the fields are filled because it holds the same holder
			// object.
			v.setTag(holder);
			holder.tvQuestao = v.findViewById(R.id.sel_tvQuestao);
			holder.tvDisciplina = v.findViewById(R.id.sel_tvDisciplina);
			holder.tvStatus = v.findViewById(R.id.sel_tvStatus);
			holder.layout = v.findViewById(R.id.sel_layout);
        }
    	else {
			holder = (ViewHolder) convertView.getTag();
			v = convertView;
    	}

    	Questao q = this.listaQuestao.get(position);
		
		// The label comes from the list position, not from a stored number: position 0 shows
		// "Questão 1".
		holder.tvQuestao.setText("Questão " + (position + 1));
		if (q.getIdConcursoAno() > 2008) { // disciplina somente a partir de 2009
			holder.tvDisciplina.setText(q.getDisciplina().getDscDisciplina());
		} else {
			// Always set, even to a single space, so a reused row does not keep another question's
			// discipline.
			holder.tvDisciplina.setText(" ");
		}
		// A selected item of zero means no answer; any other value counts as answered.
		if (q.getNumItemSelecionado() == 0) { // não respondida
			holder.tvStatus.setText("Não respondida");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.naorespondida));
		} else {
			holder.tvStatus.setText("Respondida");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.respondida));
		}
		
		// Even positions use fundoClaro and odd ones fundoBranco, so rows 0, 1, 2 are light,
		// white, light. The background is set on every bind because rows are reused.
		if (position % 2 == 0)
			holder.layout.setBackgroundResource(R.color.fundoClaro);
		else
			holder.layout.setBackgroundResource(R.color.fundoBranco);
		
		return v;
	}

}
