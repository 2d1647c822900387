/*
 * Lists every question of a finished attempt through AproveitamentoQuestaoAdapter, using the
 * PassagemParam stored in the fragment arguments. Tapping a row opens QuestaoGabaritoActivity for
 * that row. The activity receives the year and day labels, the tapped position and the full
 * question list wrapped in a Param.
 */
package br.com.zalverio.enem.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.activity.QuestaoGabaritoActivity;
import br.com.zalverio.enem.adapter.AproveitamentoQuestaoAdapter;
import br.com.zalverio.enem.to.Param;
import br.com.zalverio.enem.to.PassagemParam;

public class AproveitamentoQuestaoFragment extends Fragment {

    private View view;
    private PassagemParam param;

    public PassagemParam getParam() {
        return param;
    }

    public void setParam(PassagemParam param) {
        this.param = param;
        // Kept in the arguments too, so a page that the system rebuilds (after a rotation, say)
        // gets it back.
        Bundle args = new Bundle();
        args.putSerializable("parametros", param);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The param is read back from the arguments, not the field, so setParam must have run
        // before the page is built.
        param = (PassagemParam) getArguments().getSerializable("parametros");
        view = inflater.inflate(R.layout.aproveitamento_questao, null);

        TextView tvTitulo = view.findViewById(R.id.tvTitulo);
        tvTitulo.setTextColor(Color.WHITE);

        ListView lvQuestoes = view.findViewById(R.id.lvQuest);
        lvQuestoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row position is passed under the name numQuestao, so the first row sends 0,
                // not its question number.
                clickLista(position);
            }
        });

        AproveitamentoQuestaoAdapter adapter = new AproveitamentoQuestaoAdapter(view.getContext(), param.questoes);
        lvQuestoes.setAdapter(adapter);

        return view;
    }


    private void clickLista(int numQuestao) {

        final Intent it = new Intent(view.getContext(), QuestaoGabaritoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("ano", param.ano);
        bundle.putString("dia", param.dia);
        bundle.putInt("numQuestao", numQuestao);
        // The list travels wrapped in a Param, which is put into the Bundle as a Serializable.
        bundle.putSerializable("questoes", new Param(param.questoes));

        it.putExtras(bundle);
        int REQUEST_CODE = 1;

        // The activity is started with request code 1, so any result comes back to this fragment
        // tagged with that code.
        startActivityForResult(it, REQUEST_CODE);

    }

}
