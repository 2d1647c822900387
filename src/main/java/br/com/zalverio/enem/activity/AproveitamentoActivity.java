/*
 * Shows a two-tab performance screen under a toolbar with an up arrow. The same PassagemParam read
 * from the "parametros" extra is handed to both fragments. Those fragments and their titles are
 * added to the pager adapter's lists at matching indexes, so title i labels fragment i.
 */
package br.com.zalverio.enem.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.adapter.TabsPagerAdapter;
import br.com.zalverio.enem.fragment.AproveitamentoDesempenhoFragment;
import br.com.zalverio.enem.fragment.AproveitamentoQuestaoFragment;
import br.com.zalverio.enem.to.PassagemParam;

import com.google.android.material.tabs.TabLayout;

public class AproveitamentoActivity extends AppCompatActivity {

	private ViewPager mViewPager;
	private TabsPagerAdapter mPagerAdapter;
	private Toolbar toolbar;
	private PassagemParam param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aproveitamento_novo);

		Bundle extras = getIntent().getExtras();
		// The intent must carry this extra, because both fragments receive it through setParam
		// before they are shown.
		param = (PassagemParam)extras.getSerializable("parametros");

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("Aproveitamento");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		mPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());

		AproveitamentoDesempenhoFragment desempenhoFragment = new AproveitamentoDesempenhoFragment();
		desempenhoFragment.setParam(param);

		AproveitamentoQuestaoFragment questaoFragment = new AproveitamentoQuestaoFragment();
		questaoFragment.setParam(param);

		// The add order fixes the tab order, and the titles below must be added in the same order
		// to line up.
		mPagerAdapter.getFragments().add(desempenhoFragment);
		mPagerAdapter.getFragments().add(questaoFragment);

		mPagerAdapter.getTitles().add("Desempenho");
		mPagerAdapter.getTitles().add("Simulados");

		mViewPager = findViewById(R.id.tabsViewPager);
		// A limit of 2 covers both pages, so neither fragment is destroyed when the user swipes
		// between tabs.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mPagerAdapter);

		TabLayout tabLayout = findViewById(R.id.tablayout);
		// Builds one tab per adapter page and keeps tab taps and page swipes in step.
		tabLayout.setupWithViewPager(mViewPager);
		tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

		System.gc();
	}

	@Override
	public void onBackPressed() {
		// Finishing explicitly closes the screen without going back through any other handling.
		finish();
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		// An item with order 0 closes the screen, and the call still reaches the superclass
		// afterwards.
		if(item.getOrder() == 0) {
			finish();
			System.gc();
		}

		return super.onOptionsItemSelected(item);
	}
}
