package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Lays out and paints its labels inside the area x1..x2, y1..y2. */
public abstract class Widget {
	protected int x1, x2, y1, y2;
	/** Background of the labels that have no title of their own. */
	final int color;
	/** The labels built with this widget, in the order they were built. */
	final Vector items = new Vector();

	public Widget(int x1, int x2, int y1, int y2, int color) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
		this.color = color;
	}

	protected void setColor(ScaleLabel label, int color) {
		label.setColor(color);
	}

	protected abstract int itemWidth(byte type, String label, Font font);

	protected abstract int itemSize(byte type, int fontHeight);

	protected abstract void drawItem(Graphics g, byte type, String label, int x, int y);

	/** Sizes the labels that have a value and places every label; anchors come first. */
	public void layout() {
		for (Enumeration e = items.elements(); e.hasMoreElements();) {
			ScaleLabel l = (ScaleLabel) e.nextElement();
			Font font = l.getFont();
			// Labels without a value get zero size but are still placed, so labels anchored to
			// them sit at that x plus spacing.
			l.w = l.h = 0;
			if (l.value != null && l.align != 0) {
				l.w = itemWidth(l.align, l.value, font);
				l.h = itemSize(l.align, font.getHeight());
			} else if (l.value != null) {
				l.w = l.getWidth();
				l.h = font.getHeight();
			}
			// One pass in build order: an anchor or below label built later is read from the
			// previous layout.
			ScaleLabel a = l.anchor;
			// Example: an anchor at x 10, width 40, with spacing 4 and offset 2, gives x 56.
			l.x = (a == null ? x1 : a.x + a.w + l.spacing) + l.offsetX;
			// below decides y over anchor; x still follows the anchor.
			l.y = (l.below != null ? l.below.y + l.below.h : a == null ? y1 : a.y) + l.offsetY;
		}
	}

	/** Paints the labels that have a value: background, border, then the text or the item. */
	public void paint(Graphics g) {
		layout();
		for (Enumeration e = items.elements(); e.hasMoreElements();) {
			ScaleLabel l = (ScaleLabel) e.nextElement();
			if (l.value == null)
				continue;
			g.setColor(l.title);
			g.fillRect(l.x, l.y, l.w, l.h);
			g.setColor(l.borderColor);
			// w - 1 and h - 1 keep the border inside the filled box.
			g.drawRect(l.x, l.y, l.w - 1, l.h - 1);
			g.setFont(l.getFont());
			if (l.align != 0) {
				drawItem(g, l.align, l.value, l.x, l.y);
			} else {
				// The shadow is drawn first, one pixel down and right, then the text over it.
				g.setColor(l.subtitle);
				g.drawString(l.value, l.x + 1, l.y + 1, Graphics.TOP | Graphics.LEFT);
				g.setColor(l.color);
				g.drawString(l.value, l.x, l.y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
