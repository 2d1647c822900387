/*
 * Renders RSSItem rows from its own list reference. Each row uses one of two layouts depending on
 * whether the item has an image. A row shows the channel icon looked up by resource name, the
 * title, a formatted date and a shortened HTML description. When an image is present, Picasso
 * loads it with rounded corners.
 */
package br.com.zalverio.enem.rss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.util.Conversor;
import br.com.zalverio.enem.util.Recursos;
import br.com.zalverio.enem.util.RoundedCornersTransform;
import br.com.zalverio.enem.util.StringHelper;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RssListAdapter extends ArrayAdapter<RSSItem> {

    private String iconeCanal;
    private LayoutInflater inflater;
    private List<RSSItem> objects = null;

    public RssListAdapter(Context context, int resource, List<RSSItem> objects, String iconeCanal) {
        super(context, resource, objects);
        this.objects = objects;
        this.iconeCanal = iconeCanal;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public RSSItem getItem(int position) {
        return objects != null ? objects.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        RSSItem item = objects.get(position);

        // An empty image string picks the row layout without an image view. The check at the end
        // uses the same test, so R.id.image is looked up only in the image layout.
        if (item.getImage().equals("")) {
            view = inflater.inflate(R.layout.rss_item_list_row, null);
        } else {
            view = inflater.inflate(R.layout.rss_item_list_row_img, null);
        }

        ImageView imgLogo = view.findViewById(R.id.imgLogo);
        imgLogo.setImageResource(Recursos.getImageResourceByName(getContext(), iconeCanal));

        TextView txtTitle = view.findViewById(R.id.title);
        TextView txtSubtitle = view.findViewById(R.id.subtitle);
        TextView txtPubDate = view.findViewById(R.id.pub_date);

        txtTitle.setText(item.getTitle());
        // pubDate holds the digits written by RSSParser through dateToStrCompacto and is parsed
        // back with strToDateCompacto, so those two formats must stay in step.
        txtPubDate.setText(Conversor.dateToStrDataHoraBr(Conversor.strToDateCompacto(String.valueOf(item.getPubDate()))));

        String subTit = item.getDescription();

        // The length check runs on the raw HTML text before fromHtml. For example, 150 characters
        // become the first 97 plus "...", 100 in total.
        if (subTit.length() > 100) {
            subTit = subTit.substring(0, 97) + "...";
        }

        txtSubtitle.setText(StringHelper.fromHtml(subTit));

        if (!item.getImage().equals("")) {
            ImageView imgImage = view.findViewById(R.id.image);
            Picasso.get().load(item.getImage()).transform(new RoundedCornersTransform(20, 2)).into(imgImage);
        }

        return view;
    }
}
