/*
 * Builds a help screen with three swipeable tabs ("Início", "Simulados", "Questões"). Each tab is
 * a child fragment held by a TabsPagerAdapter, which a TabLayout mirrors as tab headers.
 */
package br.com.zalverio.enem.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.TabsPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class AjudaFragment extends Fragment {

    private View view;
    private TabsPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.ajuda, container, false);

        getActivity().setTitle("Ajuda");

        setHasOptionsMenu(true);


        // Pages and titles are added in the same order, so the nth title goes with the nth page.
        mPagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        mPagerAdapter.getFragments().add(new AjudaAFragment());
        mPagerAdapter.getFragments().add(new AjudaBFragment());
        mPagerAdapter.getFragments().add(new AjudaCFragment());

        mPagerAdapter.getTitles().add("Início");
        mPagerAdapter.getTitles().add("Simulados");
        mPagerAdapter.getTitles().add("Questões");

        mViewPager = view.findViewById(R.id.tabsViewPager);
        // A limit of 3 pages on each side keeps all three help pages alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        // setupWithViewPager builds the tab headers from the adapter, so it runs after setAdapter.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
