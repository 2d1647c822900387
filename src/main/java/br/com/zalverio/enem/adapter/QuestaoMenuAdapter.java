/*
 * Fills a list with menu entries, each row showing a description and an image whose resource is
 * found by name through Recursos. Rows handed back by the list are reused; a new row is inflated
 * from questao_menu only when none is given, and its views are kept in a ViewHolder tag.
 */
package br.com.zalverio.enem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.to.QuestaoMenu;
import br.com.zalverio.enem.util.Recursos;

import java.util.List;

public class QuestaoMenuAdapter extends ArrayAdapter<QuestaoMenu> {
	/**
	 * Keeps a row's text and image views so a reused row can skip findViewById.
	 */
	static class ViewHolder {
		protected TextView textMenu;
		protected ImageView img;
	}

	private Context context;
	private List<QuestaoMenu> listaMenu;
	private LayoutInflater inflater;
	
	public QuestaoMenuAdapter(Context context,
			List<QuestaoMenu> listaMenu) {
		super(context, R.layout.questao_menu, listaMenu);
		this.context = context;
		this.listaMenu = listaMenu;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listaMenu.size();
	}

	@Override
	public QuestaoMenu getItem(int position) {
		return listaMenu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
    	if (v == null) {
			v = inflater.inflate(R.layout.questao_menu, null);
			final ViewHolder holder = new ViewHolder();
			holder.textMenu = v.findViewById(R.id.textMenu);
			holder.img = v.findViewById(R.id.img1);
			v.setTag(holder);
        }
		// This works for new and reused rows alike, because each row inflated above gets its
		// holder tag before it is returned.
		ViewHolder holder = (ViewHolder) v.getTag();
		holder.textMenu.setText(listaMenu.get(position).getDescricao());
		// getImg gives a resource name, not an id, so it is looked up on every bind.
		holder.img.setImageResource(Recursos.getImageResourceByName(this.context, listaMenu.get(position).getImg()));
		return v;
	}

}
