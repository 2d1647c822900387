/*
 * Checks the first launch end to end: the launcher intent must point at SplashActivity, opening it
 * seeds the database and leads to MainActivity, whose main fragment is then drawn into a PNG. A
 * subject row is then altered by hand and the launcher is opened again. The second start must go
 * straight to MainActivity and keep the altered name, which shows the seed is loaded only when the
 * base is new.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import br.com.zalverio.enem.fragment.PrincipalFragment;
import br.com.zalverio.enem.util.DBHelper;

/** Job 1: the launcher loads the base, opens the main screen and saves a picture of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InicioTest {

    @Test
    public void primeiroInicioCarregaABaseEAbreATelaPrincipalOSegundoNaoRecarrega() throws Exception {
        // The intent the home screen would use, taken from the package manager, so the test
        // follows the manifest rather than naming the splash class itself.
        Intent launcher = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        App.abrir(launcher);
        MainActivity main = App.abrir(App.proximaTela());

        SQLiteDatabase db = new DBHelper(App.app()).getWritableDatabase();
        // Row counts after the first start: 2 exam years, 5 subjects and 230 questions.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "concurso_ano"));
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "disciplina"));
        assertEquals(230, DatabaseUtils.queryNumEntries(db, "questao"));
        assertNotNull(main.findViewById(R.id.btSimulado));
        assertEquals(PrincipalFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.conteudo).getClass());
        // The decor view is the whole window, so the picture holds the toolbar as well as the
        // content; the relative path resolves against the test run's working directory.
        salvarImagem(main.getWindow().getDecorView(), new File("target/tela-principal.png"));

        // a load would write the shipped name back
        ContentValues v = new ContentValues();
        v.put("dsc_disciplina", "alterada");
        db.update("disciplina", v, "_id=?", new String[]{"1"});
        db.close();

        // The updated value was written and the database closed before this relaunch, so a fresh
        // helper reads what the splash left behind.
        App.abrir(launcher);
        assertEquals(MainActivity.class.getName(), App.proximaTela().getComponent().getClassName());
        db = new DBHelper(App.app()).getReadableDatabase();
        assertEquals("alterada", DatabaseUtils.stringForQuery(db, "select dsc_disciplina from disciplina where _id=1", null));
        db.close();
    }

    private static void salvarImagem(View view, File arquivo) throws Exception {
        // The view must already be laid out, since createBitmap throws on a zero width or height;
        // ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
