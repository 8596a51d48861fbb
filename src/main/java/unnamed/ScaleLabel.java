package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A label of a widget: a text, or an item the widget draws. It takes part in layout once it has
 * a value, and is placed beside its anchor, or under the label it is below, moved by its offsets.
 */
public class ScaleLabel {
	/** Background color. */
	int title;
	/** Text shadow color. */
	int subtitle;
	/** Text color. */
	int color;
	int borderColor;
	int offsetX;
	int offsetY;
	ScaleLabel anchor;
	ScaleLabel below;
	/** Item type the widget draws, 0 for a text. */
	byte align;
	/** Font size in pixels. */
	int fontSize;
	/** Gap to the anchor. */
	int spacing;
	String value;
	/** Place and size given by the last layout. */
	int x, y, w, h;

	public ScaleLabel(Widget widget) {
		// Labels start with the widget's background color.
		title = widget.color;
		// Registering here fixes the label's place in layout order. An anchor or below label must
		// be built before the labels that use it.
		widget.items.addElement(this);
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public void setSubtitle(int subtitle) {
		this.subtitle = subtitle;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public void setAnchor(ScaleLabel anchor) {
		this.anchor = anchor;
	}

	public void setBelow(ScaleLabel below) {
		this.below = below;
	}

	public void setAlign(byte align) {
		this.align = align;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** Width of the value's text, 0 without a value. */
	public int getWidth() {
		return value == null ? 0 : getFont().stringWidth(value);
	}

	public Font getFont() {
		// Pixel size maps to the MIDP sizes: below 10 small, 10 to 15 medium, 16 and up large.
		return Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, fontSize < 10 ? Font.SIZE_SMALL
				: fontSize < 16 ? Font.SIZE_MEDIUM : Font.SIZE_LARGE);
	}
}
