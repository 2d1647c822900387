/*
 * Home screen with three buttons that switch the host activity to the simulado, history or dates
 * section. Each button passes a small code to abrirTela, which maps it to a navigation item id and
 * calls openItem on the host, so this fragment works only inside a MainActivity.
 */
package br.com.zalverio.enem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.MainActivity;
import br.com.zalverio.enem.R;

/**
 * PrincipalFragment
 */
public class PrincipalFragment extends Fragment {
    /**
     * view
     */
    private View view;

    /**
     * onCreateView
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // atribui o layout a view
        view = inflater.inflate(R.layout.main, container, false);

        // define o titulo da tela
        getActivity().setTitle("Pense+ ENEM");

        // define que a tela tem menu
        setHasOptionsMenu(true);

        // configura botao de exibir simulados
        view.findViewById(R.id.btSimulado)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        abrirTela(1);
                    }
                });

        // configura botao de exibir histórico
        view.findViewById(R.id.btHistorico)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        abrirTela(2);
                    }
                });

        // Third button; code 3 opens the dates section.
        view.findViewById(R.id.btDatas)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        abrirTela(3);
                    }
                });

        // retorna a view
        return view;
    }

    /**
     * metodo que trata o clique nos botoes
     */
    private void abrirTela(int id) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        // Codes 1 to 3 map to nav_simulado, nav_historico and nav_datas; any other code does
        // nothing.
        switch (id) {
            case 1:
                activity.openItem(R.id.nav_simulado);
                break;
            case 2:
                activity.openItem(R.id.nav_historico);
                break;
            case 3:
                activity.openItem(R.id.nav_datas);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
