/*
 * Shows two tabs of exam dates ("Próximas Datas" and "Todas as Datas") in a ViewPager linked to a
 * TabLayout. It also puts a banner ad into the layoutAnuncio container. When an ad loads, the
 * listener removes the placeholder image. The AdView is destroyed when the fragment is destroyed.
 */
package br.com.zalverio.enem.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.TabsPagerAdapter;
import br.com.zalverio.enem.util.Global;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class DatasImportantesFragment extends Fragment {

    private View view;
    private TabsPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private LinearLayout layoutQuestAnuncio;
    private ImageView anuncioBanner;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.datas_importantes_principal, container, false);

        getActivity().setTitle("Datas Importantes");

        setHasOptionsMenu(true);

        mPagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        mPagerAdapter.getFragments().add(new DatasProximasFragment());
        mPagerAdapter.getFragments().add(new DatasTodasFragment());

        mPagerAdapter.getTitles().add("Próximas Datas");
        mPagerAdapter.getTitles().add("Todas as Datas");

        mViewPager = view.findViewById(R.id.tabsViewPager);
        // A limit of 2 keeps both date pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        layoutQuestAnuncio = view.findViewById(R.id.layoutAnuncio);
        anuncioBanner = view.findViewById(R.id.anuncio_banner);

        adView = view.findViewById(R.id.adView);

        // A new AdView built in code replaces the reference found by id, and it is this new view
        // that gets added to the layout.
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // The banner size comes from Global.getAdSize for the current activity.
        AdSize adSize = Global.getAdSize(getActivity());
        adView.setAdSize(adSize);
        layoutQuestAnuncio.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is attached after loadAd is called, and only onAdLoaded acts; failures
        // leave the placeholder image in place.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The placeholder image is removed only once an ad has actually loaded.
                layoutQuestAnuncio.removeView(anuncioBanner);
                // the ad view is already attached above; adding it twice would throw
                if (adView.getParent() == null) {
                    layoutQuestAnuncio.addView(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Destroying the AdView releases its resources before the fragment goes away; the null
        // check covers a view that was never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
