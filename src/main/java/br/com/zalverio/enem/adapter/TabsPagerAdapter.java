/*
 * Feeds tab pages to a ViewPager from two lists that the caller fills through the getters. getItem
 * and getCount read the fragment list, and getPageTitle reads the title at the same index. The two
 * lists must stay the same length and order, or a page gets the wrong title or getPageTitle goes
 * out of range.
 */
package br.com.zalverio.enem.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Páginas das abas: getFragments e getTitles são listas paralelas, preenchidas pelo chamador.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
