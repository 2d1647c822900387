package br.com.zalverio.enem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.DatasAdapter;
import br.com.zalverio.enem.dao.DataImportanteDAO;

/**
 * DatasProximasFragment
 */
public class DatasProximasFragment extends Fragment {
    /**
     * view
     */
    private View view;

    /**
     * onCreateView
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // atribui o layout a view
        view = inflater.inflate(R.layout.datas_importantes, container, false);

        // define que a tela tem menu
        setHasOptionsMenu(true);

        ListView lvDatas = view.findViewById(R.id.lvDatas);
        // montaLista must run after view is inflated, since it finds the list through the view
        // field.
        montaLista();

        // retorna a view
        return view;
    }

    /**
     * metodo que monta a lista
     */
    private void montaLista() {
        DataImportanteDAO dataImportanteDAO = new DataImportanteDAO();

        // Same data source as DatasTodasFragment; only the last DatasAdapter argument differs,
        // PROXIMAS_DATAS here and TODAS_AS_DATAS there. A change to what that argument means
        // affects both screens.
        DatasAdapter datasAdapter =
                new DatasAdapter(getActivity(), dataImportanteDAO.obterDatas(), DatasAdapter.PROXIMAS_DATAS);
        ((ListView) view.findViewById(R.id.lvDatas)).setAdapter(datasAdapter);
    }
}
