/*
 * Hosts one content area inside a drawer layout and swaps screens into it. onCreate installs the
 * toolbar, links the drawer toggle to it and registers the activity as the navigation listener,
 * then shows the home screen only on a fresh start. Each drawer tap goes through
 * onNavigationItemSelected to openItem. openItem picks a fragment by menu id, replaces the
 * container's content, marks the item as checked and closes the drawer. openItem uses the drawer
 * and navigationView fields, which only onCreate sets, so it must not run before onCreate.
 */
package br.com.zalverio.enem;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.fragment.AjudaFragment;
import br.com.zalverio.enem.fragment.DatasImportantesFragment;
import br.com.zalverio.enem.fragment.HistoricoFragment;
import br.com.zalverio.enem.fragment.NoticiasFragment;
import br.com.zalverio.enem.fragment.PrincipalFragment;
import br.com.zalverio.enem.fragment.SimuladoFragment;

import com.google.android.material.navigation.NavigationView;

/**
 * Tela principal: menu lateral e a área onde cada tela (fragment) é mostrada.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.abrir_menu, R.string.fechar_menu);
        drawer.addDrawerListener(toggle);
        // Matches the toolbar icon to the drawer's current open or closed state; without it the
        // icon can show the wrong state after the activity is rebuilt.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // When the activity is recreated, the fragment manager restores the last screen, so
        // opening the home screen again would replace what the user was seeing.
        if (savedInstanceState == null) {
            openItem(R.id.nav_principal);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        openItem(item.getItemId());
        // Returning true shows the tapped item as selected.
        return true;
    }

    /**
     * Mostra a tela do item de menu informado e fecha o menu lateral.
     */
    public void openItem(int id) {
        Fragment fragment;
        if (id == R.id.nav_simulado) {
            fragment = new SimuladoFragment();
        } else if (id == R.id.nav_historico) {
            fragment = new HistoricoFragment();
        } else if (id == R.id.nav_datas) {
            fragment = new DatasImportantesFragment();
        } else if (id == R.id.nav_noticias) {
            fragment = new NoticiasFragment();
        } else if (id == R.id.nav_ajuda) {
            fragment = new AjudaFragment();
        } else {
            fragment = new PrincipalFragment();
        }

        // replace removes whatever fragment the container holds before adding the new one, so
        // screens never stack; the commit runs later on the main looper, not at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.conteudo, fragment)
                .commit();

        navigationView.setCheckedItem(id);
        drawer.closeDrawer(GravityCompat.START);
    }
}
