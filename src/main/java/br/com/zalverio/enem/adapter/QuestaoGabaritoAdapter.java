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
 * Adapter for one question's answer-key screen. Position 0 is the question statement and positions
 * 1 to 5 are the options A to E, each with its own ItemLista.
 */
public class QuestaoGabaritoAdapter extends BaseAdapter {

	private Context context;
	private List<ItemLista> listaQuestao;
	private LayoutInflater inflater;
	
	public QuestaoGabaritoAdapter(Context context,
			List<ItemLista> listaQuestao) {
		this.context = context;
		this.listaQuestao = listaQuestao;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// A new row is inflated on every call and convertView is not reused. The layout depends on
		// position and temImagem, so a recycled row could lack the views looked up below.
		View v = null;
		ItemLista item = listaQuestao.get(position);
		
		int tamFonte;
		int temImagem = item.getTemImagem();
		
		// temImagem picks the statement layout. Each layout must contain every view id filled in
		// for that value, or findViewById returns null and the setText calls throw.
		if (position == 0) { // enunciado
			// layout do enunciado conforme o tipo de imagem/texto da questao
			switch (temImagem) {
			case 1:
				v = inflater.inflate(R.layout.lista_mostra_questao_img1, null);
				break;
			case 2:
			case 5:
				v = inflater.inflate(R.layout.lista_mostra_questao_img2, null);
				break;
			case 3:
			case 6:
				v = inflater.inflate(R.layout.lista_mostra_questao_img3, null);
				break;
			case 7:
				v = inflater.inflate(R.layout.lista_mostra_questao_img4, null);
				break;
			default:
				v = inflater.inflate(R.layout.lista_mostra_questao, null);
				break;
			}
			
			/* Insere texto do enunciado */
			TextView textView = v.findViewById(R.id.t1);
			
			// Resource names are built as "q<ano>_<numQuestao>_t1". For example, ano 2010 and
			// question 5 give "q2010_5_t1".
			String q="q" + item.getAno() + "_" + item.getNumQuestao() + "_t1";
			textView.setText(Recursos.getStringResourceByName(this.context, q));
			
			tamFonte = item.getTamanhoFonte();
			textView.setTextSize(tamFonte);

			// INSERE TEXTO
			if  (temImagem==2 || 
				 temImagem==3 ||
				 temImagem==5 ||
				 temImagem==6 || 
				 temImagem==7) {

				// The second text block is used for temImagem 2, 3, 5, 6 and 7.
				textView = v.findViewById(R.id.t2);
				
				q="q" + item.getAno() + "_" + item.getNumQuestao() + "_t2";
				textView.setText(Recursos.getStringResourceByName(this.context, q));
				
				tamFonte = item.getTamanhoFonte();
				textView.setTextSize(tamFonte);

			}
			
			if  (temImagem==3 ||
				 temImagem==6 ||	
				 temImagem==7){
				// The third text block is used only for temImagem 3, 6 and 7.
				textView = v.findViewById(R.id.t3);
				
				q="q" + item.getAno() + "_" + item.getNumQuestao() + "_t3";
				textView.setText(Recursos.getStringResourceByName(this.context, q));
				
				tamFonte = item.getTamanhoFonte();
				textView.setTextSize(tamFonte);
			
			}
			
            if  (temImagem==7){
				// The fourth text block is used only for temImagem 7.
				textView = v.findViewById(R.id.t4);
				
				q="q" + item.getAno() + "_" + item.getNumQuestao() + "_t4";
				textView.setText(Recursos.getStringResourceByName(this.context, q));
				
				tamFonte = item.getTamanhoFonte();
				textView.setTextSize(tamFonte);
			
            }			
				
			// INSERE IMAGENS
			if  (temImagem==1 || 
				 temImagem==2 || 
				 temImagem==3 || 
				 temImagem==5 ||
				 temImagem==6 ||
				 temImagem==7) {

				// The first image has no suffix, for example "q2010_5". It is set for every
				// temImagem except 0, 4 and values outside 1 to 7.
				q="q" + item.getAno() + "_" + item.getNumQuestao();
				((ImageView) v.findViewById(R.id.imgQuest1)).setImageResource(Recursos.getImageResourceByName(this.context, q));
				
				
			}
			
			if  (temImagem==3 || 
				 temImagem==6 ||
				 temImagem==7) {

				q="q" + item.getAno() + "_" + item.getNumQuestao() + "_2";
				((ImageView) v.findViewById(R.id.imgQuest2)).setImageResource(Recursos.getImageResourceByName(this.context, q));
			}

			if  (temImagem==7) {

				q="q" + item.getAno() + "_" + item.getNumQuestao() + "_3";
				((ImageView) v.findViewById(R.id.imgQuest3)).setImageResource(Recursos.getImageResourceByName(this.context, q));
			}

		} else { // itens a, b, c, d, e
			
			// temImagem 4, 5 and 6 show the options as images instead of text.
			if  (temImagem==4 || 
				 temImagem==5 || 
				 temImagem==6) {
				
				v = inflater.inflate(R.layout.lista_mostra_questao_item_img, null);
				
				/* Insere imagem do item */
				ImageView img = v.findViewById(R.id.imgItem);
				
				// The image name uses the list position, while the text name below uses
				// getNumItem. For example, position 3 gives "q2010_5_i3".
				String q="q" + item.getAno() + "_" + item.getNumQuestao() + "_i" + position;
				img.setImageResource(Recursos.getImageResourceByName(this.context, q));
				
			} else{
				v = inflater.inflate(R.layout.lista_mostra_questao_item, null);
				
				/* Insere texto do item */
				TextView textView = v.findViewById(R.id.t1);
				
				String q="q" + item.getAno() + "_" + item.getNumQuestao() + "_" + item.getNumItem();
				textView.setText(Recursos.getStringResourceByName(this.context, q));
				
				tamFonte = item.getTamanhoFonte();
				textView.setTextSize(tamFonte);
			}
			
			// img1 shows the option letter and img2 shows the arrow. Positions above 5 get
			// neither.
			ImageView img1 = v.findViewById(R.id.img1);
			ImageView img2 = v.findViewById(R.id.img2);
			
			// If the option was selected, it gets the right or wrong icon. If it was not selected
			// but is the correct option, a green arrow is shown when the question was left blank.
			// Otherwise the correct icon and an empty arrow are shown. Any other option keeps the
			// plain letter.
			if (position == 1) { // item A
				img1.setImageResource(R.mipmap.ic_item_a);
				if (item.isSelecionado()) {
					if (item.getNumItem() == item.getItemCerto()) { // acertou
						img1.setImageResource(R.mipmap.ic_item_a_certo);
					} else { // errou
						img1.setImageResource(R.mipmap.ic_item_a_errado);
					}
				} else { // gabarito
					if (item.getNumItem() == item.getItemCerto()) { // item certo
						if (item.isEmBranco()) { // se estiver em branco mostra seta verde apontando para o item
							img2.setImageResource(R.mipmap.seta_verde);
						} else { // se errou mostra o item certo e a seta vazia
							img1.setImageResource(R.mipmap.ic_item_a_certo);
							img2.setImageResource(R.mipmap.seta_vazia);
						}
					}
				}
			}
			if (position == 2) { // item B
				img1.setImageResource(R.mipmap.ic_item_b);
				if (item.isSelecionado()) {
					if (item.getNumItem() == item.getItemCerto()) { // acertou
						img1.setImageResource(R.mipmap.ic_item_b_certo);
					} else { // errou
						img1.setImageResource(R.mipmap.ic_item_b_errado);
					}
				} else { // gabarito
					if (item.getNumItem() == item.getItemCerto()) { // item certo
						if (item.isEmBranco()) { // se estiver em branco mostra seta verde apontando para o item
							img2.setImageResource(R.mipmap.seta_verde);
						} else { // se errou mostra o item certo e a seta vazia
							img1.setImageResource(R.mipmap.ic_item_b_certo);
							img2.setImageResource(R.mipmap.seta_vazia);
						}
					}
				}
			}
			if (position == 3) { // item C
				img1.setImageResource(R.mipmap.ic_item_c);
				if (item.isSelecionado()) {
					if (item.getNumItem() == item.getItemCerto()) { // acertou
						img1.setImageResource(R.mipmap.ic_item_c_certo);
					} else { // errou
						img1.setImageResource(R.mipmap.ic_item_c_errado);
					}
				} else { // gabarito
					if (item.getNumItem() == item.getItemCerto()) { // item certo
						if (item.isEmBranco()) { // se estiver em branco mostra seta verde apontando para o item
							img2.setImageResource(R.mipmap.seta_verde);
						} else { // se errou mostra o item certo e a seta vazia
							img1.setImageResource(R.mipmap.ic_item_c_certo);
							img2.setImageResource(R.mipmap.seta_vazia);
						}
					}
				}
			}
			if (position == 4) { // item D
				img1.setImageResource(R.mipmap.ic_item_d);
				if (item.isSelecionado()) {
					if (item.getNumItem() == item.getItemCerto()) { // acertou
						img1.setImageResource(R.mipmap.ic_item_d_certo);
					} else { // errou
						img1.setImageResource(R.mipmap.ic_item_d_errado);
					}
				} else { // gabarito
					if (item.getNumItem() == item.getItemCerto()) { // item certo
						if (item.isEmBranco()) { // se estiver em branco mostra seta verde apontando para o item
							img2.setImageResource(R.mipmap.seta_verde);
						} else { // se errou mostra o item certo e a seta vazia
							img1.setImageResource(R.mipmap.ic_item_d_certo);
							img2.setImageResource(R.mipmap.seta_vazia);
						}
					}
				}
			}
			if (position == 5) { // item E
				img1.setImageResource(R.mipmap.ic_item_e);
				if (item.isSelecionado()) {
					if (item.getNumItem() == item.getItemCerto()) { // acertou
						img1.setImageResource(R.mipmap.ic_item_e_certo);
					} else { // errou
						img1.setImageResource(R.mipmap.ic_item_e_errado);
					}
				} else { // gabarito
					if (item.getNumItem() == item.getItemCerto()) { // item certo
						if (item.isEmBranco()) { // se estiver em branco mostra seta verde apontando para o item
							img2.setImageResource(R.mipmap.seta_verde);
						} else { // se errou mostra o item certo e a seta vazia
							img1.setImageResource(R.mipmap.ic_item_e_certo);
							img2.setImageResource(R.mipmap.seta_vazia);
						}
					}
				}
			}
		}
		return v;
	}

}
