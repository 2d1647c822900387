/*
 * Renders one question as a list in which position 0 is the statement and every later position is
 * one answer choice. The temImagem code on the item decides which layout to inflate and how many
 * statement texts and images are filled, and whether the choices are drawn as images or as text.
 * Every text and image is found by building a resource name from the year and question number and
 * looking it up through Recursos. A new view is inflated on each call, since the layout depends on
 * both the position and the code.
 */
package br.com.zalverio.enem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.to.ItemLista;
import br.com.zalverio.enem.util.Recursos;

import java.util.List;

/**
 * Adapter para mostrar as questões, baseado no tipo de questão irá inflar a view
 * correspondente com as quantidades de textos e imagens
 */
public class QuestaoAdapter extends BaseAdapter {

    private Context context;
    private List<ItemLista> listaQuestao;
    private LayoutInflater inflater;

    public QuestaoAdapter(Context context, List<ItemLista> listaQuestao) {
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

        View view;

        // dados
        ItemLista itemLista = listaQuestao.get(position);
        // Code meanings as used below: 1 is one text and one image; 2 is two texts and one image;
        // 3 is three texts and two images; 7 is four texts and three images; 5 and 6 are like 2
        // and 3 but with image choices; 4 is a text-only statement with image choices; any other
        // value is a text-only statement with text choices.
        int temImg = itemLista.getTemImagem();

        // decide qual linha inflar
        if (position == 0) {

            // questao com ou sem imagem
            switch (temImg) {
                case 1:
                    view = inflater.inflate(R.layout.lista_mostra_questao_img1, null);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.lista_mostra_questao_img2, null);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.lista_mostra_questao_img3, null);
                    break;
                // Codes 5 and 6 reuse the statement layouts of 2 and 3; they differ only in how
                // the choices are drawn.
                case 5:
                    view = inflater.inflate(R.layout.lista_mostra_questao_img2, null);
                    break;
                case 6:
                    view = inflater.inflate(R.layout.lista_mostra_questao_img3, null);
                    break;
                case 7:
                    view = inflater.inflate(R.layout.lista_mostra_questao_img4, null);
                    break;

                default:
                    view = inflater.inflate(R.layout.lista_mostra_questao, null);
                    break;
            }
                        
            TextView t1 = view.findViewById(R.id.t1);
            // With question 12 the name is "q" + ano + "_12_t1"; the statement texts use the
            // suffixes _t1 to _t4.
            String idT1 = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_t1";
            t1.setText(Recursos.getStringResourceByName(context, idT1));
            t1.setTextSize(itemLista.getTamanhoFonte());

            // The code lists in these checks mirror the switch above, so adding or changing a code
            // means updating both places together.
            if (temImg == 2 || temImg == 3 || temImg == 5 || temImg == 6 || temImg == 7) {
                TextView t2 = view.findViewById(R.id.t2);
                String idT2 = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_t2";
                t2.setText(Recursos.getStringResourceByName(context, idT2));
                t2.setTextSize(itemLista.getTamanhoFonte());
            }

            if (temImg == 3 || temImg == 6 || temImg == 7) {
                TextView t3 = view.findViewById(R.id.t3);
                String idT3 = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_t3";
                t3.setText(Recursos.getStringResourceByName(context, idT3));
                t3.setTextSize(itemLista.getTamanhoFonte());
            }

            if (temImg == 7) {
                TextView t4 = view.findViewById(R.id.t4);
                String idT4 = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_t4";
                t4.setText(Recursos.getStringResourceByName(context, idT4));
                t4.setTextSize(itemLista.getTamanhoFonte());
            }

            if (temImg == 1 || temImg == 2 || temImg == 3 || temImg == 5 || temImg == 6 || temImg == 7) {

                // The first image name has no suffix; the second and third add "_2" and "_3".
                String idImg = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "";
                ImageView imgQuest1 = view.findViewById(R.id.imgQuest1);
                imgQuest1.setImageResource(Recursos.getImageResourceByName(context, idImg));

            }

            if (temImg == 3 || temImg == 6 || temImg == 7) {
                String idImg = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_2";
                ImageView imgQuest2 = view.findViewById(R.id.imgQuest2);
                imgQuest2.setImageResource(Recursos.getImageResourceByName(context, idImg));
            }

            if (temImg == 7) {
                String idImg = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_3";
                ImageView imgQuest3 = view.findViewById(R.id.imgQuest3);
                imgQuest3.setImageResource(Recursos.getImageResourceByName(context, idImg));
            }


        } else { // um dos itens da questao

            // Image choices are named after the list position, e.g. position 3 gives the suffix
            // "_i3", while text choices below use getNumItem instead.
            if (temImg == 4 || temImg == 5 || temImg == 6) {
                view = inflater.inflate(R.layout.lista_mostra_questao_item_img, null);

                ImageView imgItem = view.findViewById(R.id.imgItem);
                String idResource = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_i" + position;
                imgItem.setImageResource(Recursos.getImageResourceByName(context, idResource));

            } else {
                view = inflater.inflate(R.layout.lista_mostra_questao_item, null);

                TextView t1 = view.findViewById(R.id.t1);
                String idT1 = "q" + itemLista.getAno() + "_" + itemLista.getNumQuestao() + "_" + itemLista.getNumItem();
                t1.setText(Recursos.getStringResourceByName(context, idT1));

                t1.setTextSize(itemLista.getTamanhoFonte());
            }


            // The letter icon comes from the position, 1 to 5 giving A to E, with the _sel variant
            // when the item is selected; positions above 5 get no icon set here.
            ImageView img1 = view.findViewById(R.id.img1);
            if (position==1){
                if (itemLista.isSelecionado()) {
                    img1.setImageResource(R.mipmap.ic_item_a_sel);
                } else {
                    img1.setImageResource(R.mipmap.ic_item_a);
                }
            }
            if (position==2){
                if (itemLista.isSelecionado()) {
                    img1.setImageResource(R.mipmap.ic_item_b_sel);
                } else {
                    img1.setImageResource(R.mipmap.ic_item_b);
                }
            }
            if (position==3){
                if (itemLista.isSelecionado()) {
                    img1.setImageResource(R.mipmap.ic_item_c_sel);
                } else {
                    img1.setImageResource(R.mipmap.ic_item_c);
                }
            }
            if (position==4){
                if (itemLista.isSelecionado()) {
                    img1.setImageResource(R.mipmap.ic_item_d_sel);
                } else {
                    img1.setImageResource(R.mipmap.ic_item_d);
                }
            }
            if (position==5){
                if (itemLista.isSelecionado()) {
                    img1.setImageResource(R.mipmap.ic_item_e_sel);
                } else {
                    img1.setImageResource(R.mipmap.ic_item_e);
                }
            }

        }


        return view;
    }
}
