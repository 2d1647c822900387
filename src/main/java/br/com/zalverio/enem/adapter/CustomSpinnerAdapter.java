/*
 * Backs a spinner with an arbitrary raw list, keeping each original object for getItem and its
 * toString text for display. The constructor copies both into two new lists at matching indexes,
 * so additions or removals in the caller's list afterwards are not seen. Each view call builds a
 * fresh TextView and ignores the recycled view it is given.
 */
package br.com.zalverio.enem.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.zalverio.enem.R;

import java.util.ArrayList;

/**
 * Adapter de spinner que mostra o texto (toString) de cada objeto da lista
 */
public class CustomSpinnerAdapter implements SpinnerAdapter {

    private final Context context;
    /**
     * regs and regsObject are parallel: index i in both refers to the same source element, which
     * is what lets getItem and the views agree.
     */
    private  ArrayList<String> regs = new ArrayList<>();
    private  ArrayList<Object> regsObject = new ArrayList<>();


    /**
     * Every element must be non-null, since toString is called on each one while copying.
     */
    public CustomSpinnerAdapter(Context context, ArrayList regs) {
        for (Object o : regs){
            this.regsObject.add(o);
            this.regs.add(o.toString());
        }
        this.context = context;
    }

    public int getCount ()
    {
        return regs.size();
    }

    public Object getItem (int index)
    {
        return regsObject.get(index);
    }

    public long getItemId (int index)
    {
        return index;
    }
    /**
     * The closed spinner shows 16-size text with the dropdown arrow drawable on the right, while
     * getDropDownView uses 18-size text and no arrow.
     */
    public View getView (int index, View view, ViewGroup parent)
    {
        TextView view_reg = new TextView(this.context);
        view_reg.setGravity(Gravity.LEFT);
        view_reg.setPadding(16,16,16,16);
        view_reg.setTextSize(16f);
        view_reg.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_seta_dropdown, 0);
        view_reg.setText(regs.get(index));
        view_reg.setTextColor(Color.parseColor("#000000"));
        return view_reg;
    }
    public View getDropDownView (int index, View view, ViewGroup parent)
    {
        TextView view_reg = new TextView(this.context);
        view_reg.setPadding(16, 16, 16, 16);
        view_reg.setTextSize(18f);
        view_reg.setGravity(Gravity.LEFT);
        view_reg.setText(regs.get(index));
        view_reg.setTextColor(Color.parseColor("#000000"));
        return view_reg;
    }

    /**
     * Always 0, matching the single type reported by getViewTypeCount.
     */
    public int getItemViewType (int index) {
        return 0;
    }

    public int getViewTypeCount () {
        return 1;
    }

    public boolean isEmpty () {
        return regs.isEmpty();
    }

    public boolean hasStableIds () {
        return false;
    }

    public void registerDataSetObserver (DataSetObserver param1){

    }
    public void unregisterDataSetObserver (DataSetObserver param1){

    }
}
