/*
 * Serves feed files from a local HttpServer and checks the news screen, the feed parser and the
 * rounded-corner image transform against them. Before each test servirFeeds starts a server on a
 * free port with routes for an RSS file whose IMAGEM marker becomes the server's own PNG address,
 * an Atom file, a 40x40 blue PNG and a truncated RSS body; parar stops it afterwards. The screen
 * test follows a channel from the news list into NoticiasRssActivity and points its url extra at
 * the local RSS route.
 */
package br.com.zalverio.enem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import br.com.zalverio.enem.activity.NoticiasRssActivity;
import br.com.zalverio.enem.rss.RSSItem;
import br.com.zalverio.enem.rss.RSSParser;
import br.com.zalverio.enem.util.RoundedCornersTransform;

/** Job 8: news from feeds served on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticiasTest {

    /**
     * Recreated before each test, so the port, and with it base, can differ from run to run.
     */
    private HttpServer servidor;
    private String base;

    private static byte[] recurso(String nome) throws Exception {
        try (InputStream in = NoticiasTest.class.getResourceAsStream("/feeds/" + nome)) {
            // A missing resource gives a null stream, which makes this call throw a
            // NullPointerException.
            return in.readAllBytes();
        }
    }

    @Before
    public void servirFeeds() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line; a backlog of 0
        // means the system default.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + servidor.getAddress().getPort();
        Bitmap azul = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        azul.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        azul.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The RSS file holds the placeholder IMAGEM, swapped for this run's image address so the
        // first item's picture is fetched from this server.
        byte[] rss = new String(recurso("rss.xml"), StandardCharsets.UTF_8).replace("IMAGEM", base + "/img.png").getBytes(StandardCharsets.UTF_8);
        servir("/rss", rss);
        servir("/atom", recurso("atom.xml"));
        servir("/img.png", png.toByteArray());
        // Unterminated XML, used to show the parser returns an empty list on malformed input.
        servir("/ruim", "<rss><channel><item><title>sem fim".getBytes(StandardCharsets.UTF_8));
        servidor.start();
    }

    private void servir(String caminho, byte[] corpo) {
        servidor.createContext(caminho, troca -> {
            // The body length is known up front, so a fixed Content-Length is sent rather than a
            // chunked response.
            troca.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(corpo);
            }
        });
    }

    @After
    public void parar() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        servidor.stop(0);
    }

    /**
     * Moves an ISO timestamp into the local zone and packs it as a yyyyMMddHHmmss number, the form
     * getPubDate is compared with; for example 2026-12-15T10:30:00-03:00 in a UTC zone gives
     * 20261215133000.
     */
    private static long data(String iso) {
        return Long.parseLong(OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void canaisEFeedComImagens() {
        // what Android does at start-up for the manifest's provider
        Robolectric.setupContentProvider(PicassoProvider.class, "br.com.zalverio.enem.com.squareup.picasso");
        MainActivity main = App.principal();
        App.menu(main, R.id.nav_noticias);

        ListView canais = main.findViewById(R.id.not_lvCanais);
        // Three channels; position 1 is the blog, whose row shows its name and its mipmap logo.
        assertEquals(3, canais.getAdapter().getCount());
        View blog = canais.getAdapter().getView(1, null, canais);
        assertEquals("Blog do Enem", texto(blog, R.id.not_tvCanal));
        assertEquals(R.mipmap.blog_enem, shadowOf(((ImageView) blog.findViewById(R.id.not_canal)).getDrawable()).getCreatedFromResId());

        // Both the promo text and the icon must open the same store listing through ACTION_VIEW.
        main.findViewById(R.id.tvPropaganda2).performClick();
        Intent loja = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=br.com.zalverio.enemNoticias", loja.getDataString());
        main.findViewById(R.id.ivEnemNoticias).performClick();
        assertEquals(loja.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());

        // A null view is enough: the click listener still receives the position and id.
        canais.performItemClick(null, 1, 1);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticiasRssActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("blog_enem", it.getStringExtra("canal"));
        assertEquals("https://blogdoenem.com.br/feed", it.getStringExtra("url"));

        // Only the url extra is replaced, so the channel extra stays as the news screen sent it.
        it.putExtra("url", base + "/rss");
        NoticiasRssActivity n = App.abrir(it);
        ListView lv = n.findViewById(R.id.lvRss);
        // The feed loads off the main thread, so the test polls until the adapter is set and all
        // three rows are laid out.
        App.esperar(() -> lv.getAdapter() != null && lv.getChildCount() == 3);
        View linha = lv.getChildAt(0);
        assertEquals("Inscrições abertas", texto(linha, R.id.title));
        // The row shows dd/MM/yyyy HH:mm; the regex regroups the 14-digit number, so
        // 20261215133000 becomes 15/12/2026 13:30 with the seconds dropped.
        assertEquals(String.valueOf(data("2026-12-15T10:30:00-03:00")).replaceAll("(....)(..)(..)(..)(..)..", "$3/$2/$1 $4:$5"),
                texto(linha, R.id.pub_date));
        String resumo = texto(linha, R.id.subtitle).trim();
        // The summary is cut short and ends in an ellipsis; the message argument prints the actual
        // text when the check fails.
        assertTrue(resumo, resumo.startsWith("As inscrições do exame") && resumo.endsWith("..."));
        assertEquals(R.mipmap.blog_enem, shadowOf(((ImageView) linha.findViewById(R.id.imgLogo)).getDrawable()).getCreatedFromResId());
        ImageView imagem = linha.findViewById(R.id.image);
        App.esperar(() -> imagem.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) imagem.getDrawable()).getBitmap();
        // The centre keeps the served blue while the corner pixel is fully transparent, so the
        // picture was cut round before display.
        assertEquals(Color.BLUE, b.getPixel(20, 20));
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));

        lv.performItemClick(null, 1, 1);
        Intent link = shadowOf(n).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The item at position 1 opens its own link, the second post, in a viewer.
        assertEquals("http://127.0.0.1/posts/2", link.getDataString());
    }

    @Test
    public void regrasDoLeitorDeFeeds() {
        RSSParser parser = new RSSParser();
        List<RSSItem> rss = parser.getRSSFeedItems(0, base + "/rss", 1);
        assertEquals(3, rss.size());
        // Each of the three items takes its image from a different place in the file; an item
        // without a date gets 0 as its pubDate.
        assertEquals(base + "/img.png", rss.get(0).getImage());
        assertEquals("http://127.0.0.1/capa.jpg", rss.get(1).getImage());
        assertEquals("http://127.0.0.1/logo.png", rss.get(2).getImage());
        assertEquals(data("2026-12-15T10:30:00-03:00"), rss.get(0).getPubDate());
        assertEquals(data("2026-12-16T08:00:00Z"), rss.get(1).getPubDate());
        assertEquals(0, rss.get(2).getPubDate());
        assertEquals("Cinco dicas curtas.", rss.get(1).getDescription());
        assertEquals("http://127.0.0.1/posts/3", rss.get(2).getLink());

        List<RSSItem> atom = parser.getRSSFeedItems(0, base + "/atom", 2);
        assertEquals(2, atom.size());
        assertEquals("Aula de física", atom.get(1).getTitle());
        assertEquals("http://127.0.0.1/videos/1", atom.get(0).getLink());
        assertEquals("Revisão de frações e porcentagem.", atom.get(0).getDescription());
        assertEquals("http://127.0.0.1/thumb2.jpg", atom.get(1).getImage());
        assertEquals(data("2026-12-10T18:00:00-03:00"), atom.get(0).getPubDate());
        assertEquals(data("2026-12-11T18:00:00Z"), atom.get(1).getPubDate());

        // Malformed XML and a path with no handler, which HttpServer answers with 404, both give
        // an empty list rather than an exception.
        assertEquals(0, parser.getRSSFeedItems(0, base + "/ruim", 1).size());
        assertEquals(0, parser.getRSSFeedItems(0, base + "/nada", 1).size());
        assertEquals(0, parser.getRSSFeedItems(0, base + "/rss", 2).size());
    }

    @Test
    public void cantosArredondadosComMargem() {
        // With a 60x40 source, radius 20 and margin 2 the size is kept, row 1 inside the margin is
        // transparent while row 2 is red, (3,3) and (57,37) fall outside the corner arcs, and
        // (22,3) lies past the arc so it stays red.
        Bitmap origem = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        origem.eraseColor(Color.RED);
        RoundedCornersTransform t = new RoundedCornersTransform(20, 2);
        Bitmap b = t.transform(origem);
        assertEquals(60, b.getWidth());
        assertEquals(40, b.getHeight());
        assertEquals(Color.RED, b.getPixel(30, 20));
        assertEquals(Color.RED, b.getPixel(30, 2));
        assertEquals(0, Color.alpha(b.getPixel(30, 1)));
        assertEquals(0, Color.alpha(b.getPixel(3, 3)));
        assertEquals(0, Color.alpha(b.getPixel(57, 37)));
        assertEquals(Color.RED, b.getPixel(22, 3));
        // Picasso uses key() to tell transforms apart in its cache, so both parameters appear in
        // it.
        assertEquals("rounded(radius=20, margin=2)", t.key());
    }
}
