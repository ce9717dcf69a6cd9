/*
 * Wraps a DOM document and reads or writes element text by slash paths, with helpers to parse
 * text, load and save files, and serialize. Every accessor goes through find, which walks down
 * from the root element taking the first child with each tag name; for setters it creates what is
 * missing. toString writes only elements and text, so attributes, comments and text beside child
 * elements are not kept.
 */
package cn.ss.dswp.lcyh.util.v700;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An XML document addressed by slash paths: "/params/light/s3" is the element s3 in light in the
 * root element params. Setters create the missing elements; getters return null / the default when
 * the element is absent.
 */
public class dxml
{
	private Document doc;

	public dxml()
	{
		try {
			// Starts empty: there is no root element until the first setter creates one from its
			// path.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			// A parser configuration failure is rethrown unchecked, so a constructed dxml always
			// has a document.
			throw new RuntimeException(e);
		}
	}

	public dxml(String text)
	{
		this();
		parse(text);
	}

	/** Reads XML text (a received message's body); false when it is not XML. */
	public boolean parse(String text)
	{
		if (text == null) return false;
		try {
			// On failure doc keeps its previous content (empty for a new dxml), so reading a bad
			// message yields null or default values.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean load(String file)
	{
		try {
			// Likewise, a missing or malformed file leaves the document unchanged.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean save(String file)
	{
		// Overwrites the file; the bytes are UTF-8 to match the declaration that toString writes.
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(toString().getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The element at path, created with its parents when create is set; null when absent. */
	private Element find(String path, boolean create)
	{
		// Leading slashes are dropped, so /params/x and params/x are the same path; the first
		// segment names the root.
		String[] seg = path.replaceAll("^/+", "").split("/");
		// A path under a different root fails even when creating: setText on it does nothing and
		// getText returns null.
		Element e = doc.getDocumentElement();
		if (e == null) {
			if (!create) return null;
			e = doc.createElement(seg[0]);
			doc.appendChild(e);
		} else if (!e.getTagName().equals(seg[0]))
			return null;
		for (int i = 1; i < seg.length; i++) {
			Element c = null;
			// Among several children with the same name, the first wins, so a setter never adds a
			// second one.
			for (Node n = e.getFirstChild(); n != null && c == null; n = n.getNextSibling())
				if (n instanceof Element && ((Element) n).getTagName().equals(seg[i])) c = (Element) n;
			if (c == null) {
				if (!create) return null;
				c = doc.createElement(seg[i]);
				// Example: setText("/params/light/s3", "1") on an empty document creates params,
				// light and s3 in turn.
				e.appendChild(c);
			}
			e = c;
		}
		return e;
	}

	public void setText(String path, String text)
	{
		Element e = find(path, true);
		// setTextContent replaces all children, so setting text on an element that has child
		// elements removes them.
		if (e != null) e.setTextContent(text);
	}

	public void setInt(String path, int value)
	{
		setText(path, String.valueOf(value));
	}

	public String getText(String path)
	{
		Element e = find(path, false);
		// getTextContent joins the text of all descendants, so a parent element reads as its
		// children's texts run together.
		return e == null ? null : e.getTextContent();
	}

	public int getInt(String path, int def)
	{
		String s = getText(path);
		try {
			// The text is trimmed first, so surrounding whitespace is accepted; absent or
			// non-numeric text gives def.
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		// Without a root element, the result is the declaration alone.
		if (doc.getDocumentElement() != null) write(sb, doc.getDocumentElement());
		return sb.toString();
	}

	private static void write(StringBuilder sb, Element e)
	{
		sb.append('<').append(e.getTagName()).append('>');
		boolean kids = false;
		// Only element children are written; text beside them is dropped.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element) {
				kids = true;
				write(sb, (Element) n);
			}
		// & is escaped first so the entities added after it are not escaped twice; for example,
		// a<b&c becomes a&lt;b&amp;c.
		if (!kids)
			sb.append(e.getTextContent().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		sb.append("</").append(e.getTagName()).append('>');
	}
}
