/*
 * Inflates the ajuda_a layout as this page's view, passing false so that the pager, not the
 * inflater, attaches it to the container.
 */
package br.com.zalverio.enem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;

/**
 * Página de ajuda da aba "Início".
 */
public class AjudaAFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ajuda_a, container, false);
    }
}
