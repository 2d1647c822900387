/*
 * Downloads a feed as text and turns it into a list of RSSItem objects. getRSSFeedItems chooses
 * the download path: one fixed address goes through the Apache HTTP client and every other address
 * through URLConnection. It then parses the text with getDomElement and reads either RSS channel
 * items (tipoRSS 1) or Atom-style entries with media groups (tipoRSS 2). Any other tipoRSS, a
 * failed download or a parse error leaves the list empty. Each date is turned into a long by
 * convertPubDate, which RssListAdapter later reads back.
 */
package br.com.zalverio.enem.rss;

import android.util.Log;

import br.com.zalverio.enem.util.Conversor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RSSParser {
    public ArrayList<RSSItem> getRSSFeedItems(int idMateria, String urlTitulo, int tipoRSS) {
        ArrayList<RSSItem> itens = new ArrayList<>();
        String xml = null;
        // The address must match this string exactly to use getXmlFromUrl; every other address,
        // including small variations of it, goes through getXmlFromUrl2.
        if(urlTitulo.equals("http://g1.globo.com/dynamo/educacao/rss2.xml")) {
            xml = getXmlFromUrl(urlTitulo);
        }else{
            xml = getXmlFromUrl2(urlTitulo);
        }
        // Only the first channel element is read. getValue returns "" for a missing tag, so the
        // trim calls cannot fail on absent fields. An exception inside the loop ends it, but items
        // already added stay in the list.
        if(xml != null && tipoRSS == 1) {
            try {
                Document doc = this.getDomElement(xml);

                if(doc != null) {
                    Element rootElement = (Element) doc.getElementsByTagName("channel").item(0);

                    if(rootElement != null) {
                        NodeList items = rootElement.getElementsByTagName("item");
                        RSSItem rssItem = null;
                        for(int i = 0; i < items.getLength(); i++) {
                            Element e = (Element)items.item(i);

                            String title = getValue(e, "title");
                            String link = getValue(e, "link");
                            String description = getValue(e, "description").trim();
                            String pubDate = getValue(e, "pubDate").trim();
                            String image = getImage(e);

                            rssItem = new RSSItem(idMateria, convertPubDate(pubDate), title, description, link, image, 0, 0, "");

                            itens.add(rssItem);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Entries are collected from anywhere in the document, not under a channel.
        if(xml != null && tipoRSS == 2) {
            try {
                Document doc = this.getDomElement(xml);

                if(doc != null) {
                    NodeList items = doc.getElementsByTagName("entry");
                    RSSItem rssItem = null;
                    for(int i = 0; i < items.getLength(); i++) {
                        Element e = (Element)items.item(i);

                        String title = getValue(e, "title");
                        String pubDate = getValue(e, "published");
                        // An entry with no link element throws here. The catch below then stops
                        // the loop, and the entries read before it are kept.
                        String link = ((Element)e.getElementsByTagName("link").item(0)).getAttribute("href");
                        String description = "";
                        String image = "";

                        NodeList child = e.getElementsByTagName("media:group");
                        // If an entry has several media:group elements, the description and
                        // thumbnail come from the last one.
                        for(int j = 0; j < child.getLength(); j++) {
                            Element media = (Element)child.item(j);
                            description = getValue(media, "media:description").trim();
                            Element thumb = (Element)media.getElementsByTagName("media:thumbnail").item(0);
                            if (thumb != null) {
                                image = thumb.getAttribute("url");
                            }
                        }

                        rssItem = new RSSItem(idMateria, convertPubDate(pubDate), title, description, link, image, 0, 0, "");

                        itens.add(rssItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return itens;
    }

    /**
     * Reads the whole response body as a string through EntityUtils, so the HTTP status is not
     * checked. Returns null on any I/O or protocol failure.
     */
    public String getXmlFromUrl(String url) {
        String xml = null;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();

            xml = EntityUtils.toString(httpEntity);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return xml;
    }

    /**
     * Copies the stream in 1024-byte chunks. ByteArrayOutputStream.toString then decodes the bytes
     * with the platform default charset. Any exception is logged and returns null.
     */
    public String getXmlFromUrl2(String url) {
        String xml = null;
        try {
            URL url2 = new URL(url);
            URLConnection conn = url2.openConnection();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int count;
            while ((count = in.read(b)) != -1)
            {
                out.write(b, 0, count);
            }
            in.close();
            return out.toString();
        } catch (IOException e) {
            Log.e("FMS", "Error", e);
        } catch (Exception e) {
            Log.e("FMS", "Error", e);
        }
        return xml;
    }

    /**
     * Parses from an already-decoded string, so the encoding declared in the XML does not affect
     * how characters are read. The factory is left namespace-unaware, so names such as
     * "media:group" match the literal prefixed tag. Returns null on any configuration, SAX or I/O
     * error.
     */
    public Document getDomElement(String xml) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Never resolve external entities from the feed
            db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        } catch(ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch(SAXException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch(IOException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        }
        return doc;
    }

    /**
     * Returns the first text or CDATA child that is not blank once trimmed. A child is skipped
     * when "img" starts at index 1, as in "<img ...". Returns "" for a null node or when no child
     * qualifies.
     */
    public final String getElementValue(Node elem) {
        Node child;
        if(elem != null) {
            if(elem.hasChildNodes())
            {
                for( child = elem.getFirstChild(); child != null; child = child.getNextSibling() )
                {
                    if( child.getNodeType() == Node.TEXT_NODE  || child.getNodeType() == Node.CDATA_SECTION_NODE)
                    {
                        String value = child.getNodeValue().trim();
                        // Skip text that is an <img> tag
                        if(value != null && value.trim().length() > 0 && !value.startsWith("img", 1)) {
                            return value;
                        }
                    }
                }
            }
        }
        return "";
    }

    public String getValue(Element item, String str) {
        // getElementsByTagName searches all descendants, so the first match in document order wins
        // even if it is nested.
        NodeList n = item.getElementsByTagName(str);
        return this.getElementValue(n.item(0));
    }

    public String getAttibute(Element item, String key) {
        if(item.hasAttribute(key)) {
            return item.getAttribute(key);
        }else{
            return "";
        }
    }

    /**
     * Tries, in order, the url attribute of media:content, of enclosure, and of image, then the
     * text of an image element. It stops at the first non-blank result. A value longer than 5
     * characters that begins with two slashes gets the "http:" scheme added.
     */
    public String getImage(Element e) {
        Element eMedia = (Element) e.getElementsByTagName("media:content").item(0);
        String image = "";
        if(eMedia != null) {
            image = getAttibute(eMedia, "url");
        }
        if(image == null || image.trim().equals("")) {
            eMedia = (Element) e.getElementsByTagName("enclosure").item(0);
            if(eMedia != null) {
                image = getAttibute(eMedia, "url");
            }
        }
        if(image == null || image.trim().equals("")) {
            eMedia = (Element) e.getElementsByTagName("image").item(0);
            if(eMedia != null) {
                image = getAttibute(eMedia, "url");
            }
        }
        if(image == null || image.trim().equals("")) {
            image = getValue(e, "image");
        }
        if(image.length() > 5) {
            if(image.startsWith("//")) {
                image = "http:"+image;
            }
        }
        return image;
    }

    /**
     * Tries three date formats in turn. The last one first drops the final colon, so an offset
     * such as "-03:00" becomes "-0300". The parsed date is stored as the digits of
     * dateToStrCompacto read as a long. Returns 0 when nothing parses.
     */
    private long convertPubDate(String pubDate) {
        long date = 0;

        Date dtPubDate = null;

        try {
            dtPubDate = Conversor.strToDateRfc(pubDate);
        } catch (Exception err) { }

        if(dtPubDate == null) {
            try {
                dtPubDate = Conversor.strToDateRfcZona(pubDate);
            } catch (Exception err) { }
        }

        if(dtPubDate == null) {
            try {
                // A string with no colon makes lastIndexOf return -1, so substring throws. The
                // catch then leaves the date null and the method returns 0.
                String d2 = pubDate.substring(0, pubDate.lastIndexOf(":"));
                String d3 = pubDate.substring(pubDate.lastIndexOf(":") + 1);
                dtPubDate = Conversor.strToDateIso(d2 + d3);
            } catch (Exception err) { }
        }

        if(dtPubDate != null) {
            try {
                date = Long.parseLong(Conversor.dateToStrCompacto(dtPubDate));
            } catch (Exception err) {
                Log.d("FMS", err.getMessage());
            }
        }

        return date;
    }
}
