package br.com.zalverio.enem.rss;

/**
 * Um item de feed; pubDate guarda a data como os dígitos yyyyMMddHHmmss (0 quando não há data).
 * idMateria e os três últimos argumentos não são lidos por nenhuma tela.
 */
public class RSSItem {

	private long pubDate;
	private String title;
	private String description;
	private String link;
	private String image;

	public RSSItem(int idMateria, long pubDate, String title, String description, String link, String image, int lido, int favorito, String categoria) {
		this.pubDate     = pubDate;
		this.title       = title;
		this.description = description;
		this.link        = link;
		this.image       = image;
	}

	public long getPubDate() {
		return pubDate;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public String getImage() {
		return image;
	}
}
