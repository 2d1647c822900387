/*
 * Presents a fixed list of five question-screen actions and returns the chosen one to the caller.
 * Tapping a row puts that item's code in the result intent under RESULT_CODE and finishes with
 * RESULT_OK; leaving by back sends no code.
 */
package br.com.zalverio.enem.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import br.com.zalverio.enem.adapter.QuestaoMenuAdapter;
import br.com.zalverio.enem.to.QuestaoMenu;

import java.util.ArrayList;
import java.util.List;

public class QuestaoMenuActivity extends ListActivity {

	/**
	 * Extra key under which the selected menu code is returned.
	 */
	public static String RESULT_CODE = "codigoMenu";

    private int anoConcurso;

    // lista com os itens do menu
    private List<QuestaoMenu> itensMenu;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must include anoConcurso; with no extras at all this throws.
        this.anoConcurso = getIntent().getExtras().getInt("anoConcurso");

        obterItensMenu();

        setListAdapter(new QuestaoMenuAdapter(this, itensMenu));

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
               // The adapter is built from this same list, so the row position indexes itensMenu
               // directly.
               QuestaoMenu item = itensMenu.get(position);

                Intent result = new Intent();
                result.putExtra(RESULT_CODE, item.getCodigo());

                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /**
     * Obtem os itens de menu
     */
    private void obterItensMenu() {
        // Codes 0 to 4 match the list positions, so tapping the third row returns 2.
        itensMenu = new ArrayList<QuestaoMenu>();

        itensMenu.add(new QuestaoMenu(0, "Resposta", "ic_check"));
        itensMenu.add(new QuestaoMenu(1, "Questões", "ic_lista"));
        itensMenu.add(new QuestaoMenu(2, "Fonte", "ic_fonte"));
        itensMenu.add(new QuestaoMenu(3, "Salvar", "ic_save"));
        itensMenu.add(new QuestaoMenu(4, "Finalizar", "ic_finalizar"));
    }
}
