/*
 * Draws a map scale widget: a ticked line whose length and distance text follow the map zoom, a
 * round dot with a text label, and two image slots with an optional badge and count. The
 * constructor creates 28 labels, and layoutLabels gives each one anchors, offsets, flags and, for
 * four of them, a draw type. drawItem, itemWidth and itemSize turn those type codes into drawing
 * and measurements. updateScale needs a map view with a projection before the line has any length,
 * since lineLength stays 0 until then. setImage fills a slot, and setMetric changes font sizes,
 * spacing and borders.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Shows the map scale, a dot label and two image slots. */
public class ScaleBar extends Widget {
	/**
	 * Label 1 is the scale line, 22 the dot, and 25 and 26 the image slots; layoutLabels gives the
	 * other labels no draw type and chains them to one another through anchors.
	 */
	public ScaleLabel[] labels;
	/**
	 * Slot 0 is drawn for label 25 and slot 1 for label 26.
	 */
	ScaleImage[] images;
	/**
	 * Pixel length of the scale line, set only by updateScale.
	 */
	private int lineLength;
	/**
	 * Rounded distance the line stands for, kept in meters even when the text shows yards or
	 * miles.
	 */
	private float distanceMeters;
	/**
	 * Set by layoutLabels; it picks smaller fonts and image slots and different anchors for labels
	 * 20, 21 and 26.
	 */
	private boolean compact = true;
	
	/**
	 * These five fields cache the dot label's metrics, and textWidth doubles as the dot's diameter
	 * in itemSize and drawDot.
	 */
	private int charWidth = 0;
	private int fontHeight = 0;
	private String lastText = "";
	private Font lastFont;
	private int textWidth = 0;
	
	/**
	 * Type codes are given to labels through setAlign and matched again in drawItem, itemWidth and
	 * itemSize.
	 */
	private static final byte TYPE_SCALELINE = 1;
	private static final byte TYPE_DOT = 2;
	private static final byte TYPE_IMAGE1 = 3;
	private static final byte TYPE_IMAGE2 = 4;
	
	/**
	 * Static, so setMetric on one bar changes the flag for every bar; it only drives updateSizes,
	 * while the unit text follows Configuration.isMetric.
	 */
	public static boolean useMetric = false;

	public ScaleBar(ScaleSettings scaleSettings) {
		super(scaleSettings.getX1(), scaleSettings.getX2(), scaleSettings.getY1(), scaleSettings.getY2(), Strings.colors[2]);
		this.labels = new ScaleLabel[28];
		lineLength = 0;

		images = new ScaleImage[2];
		images[0] = new ScaleImage(this);
		images[1] = new ScaleImage(this);

		for (int i = 0; i < labels.length; i++)
			labels[i] = new ScaleLabel(this);
		
		layoutLabels(hasRoom());
		layout();
		
	}
	
	/**
	 * True when the width is under 1.5 times the height, e.g. 200 wide by 160 high gives 200 <
	 * 240; the constructor passes the result as the compact flag.
	 */
	public boolean hasRoom() {
		return (this.x2 - this.x1) < (this.y2 - this.y1) * 3 / 2;
	}

	private void layoutLabels(boolean compact) {
		// Stored first because updateSizes at the end of this method reads it.
		this.compact = compact;
		// labelIdx hands out 0 to 24 in order, while 25, 26 and 27 are set by fixed index, so
		// setting them in between does not shift the count.
		int labelIdx = 0;
		ScaleLabel label;
		
		label = labels[labelIdx++];  
		// 0
		setColor(label, 0x830014);
		label.setTitle(Strings.colors[5]);
		label.setSubtitle(Strings.colors[6]);
		label.setColor(0x32);
		
		label = labels[labelIdx++];  
		// 1
		// scale line

		setColor(label, 0x800401);
		label.setOffsetX(10);
		label.setOffsetY(8);
		label.setAnchor(labels[0]);
		label.setAlign(TYPE_SCALELINE);
		label.setColor(0x0e);
		
		// offset of the image slots depends on the available height
		int margin = 5;
		// Heights under 320 pixels put a 30 pixel gap before each image slot, taller ones 5.
		if (y2 - y1 < 320)
			margin = 30;

		label = labels[25];  
		// 25
		// first image slot
		setColor(label, 0x400401);
		label.setAnchor(labels[1]);
		label.setOffsetX(margin);
		label.setOffsetY(3);
		label.setAlign(TYPE_IMAGE1);
		
		label = labels[26];
		// 26
		// second image slot
		setColor(label, (compact ? 1 : 8192) | 0x400 | 0x400000);
		label.setOffsetY(3);
		// In compact mode slot 2 anchors on slot 1; otherwise it anchors on the scale line and is
		// set below slot 1.
		if (compact) {
			label.setAnchor(labels[25]);
			label.setOffsetX(margin);
		}
		else {
			label.setAnchor(labels[1]);
			label.setBelow(labels[25]);
			label.setOffsetX(3);
		}
		label.setAlign(TYPE_IMAGE2);

		label = labels[labelIdx++];
		// 2
		setColor(label, 0xa10404);
		label.setAnchor(labels[0]);
		label.setSubtitle(Strings.colors[32]);
		label.setTitle(Strings.colors[31]);
		label.setColor(0x3e1a16);

		label = labels[labelIdx++];
		// 3
		setColor(label, 0xa10402);
		label.setSubtitle(Strings.colors[8]);
		label.setTitle(Strings.colors[7]);
		label.setOffsetX(-1);
		label.setAnchor(labels[0]);
		label.setColor(0x3a3b00);

		label = labels[labelIdx++];
		// 4
		setColor(label, 0x411400);
		label.setSubtitle(Strings.colors[88]);
		label.setTitle(Strings.colors[87]);
		label.setOffsetX(-8);
		label.setBelow(labels[3]);
		label.setAnchor(labels[0]);
		
		label = labels[labelIdx++];
		// 5
		setColor(label, 0xa10402);
		label.setTitle(Strings.colors[18]);
		label.setOffsetX(-1);
		label.setAnchor(labels[3]);
		label.setColor(0x1d0000);

		label = labels[labelIdx++];
		// 6
		setColor(label, 0x800402);
		label.setOffsetX(-1);
		label.setAnchor(labels[5]);

		label = labels[labelIdx++];
		// 7
		setColor(label, 0xa00402);
		label.setOffsetX(-1);
		label.setAnchor(labels[6]);

		label = labels[labelIdx++];
		// 8
		setColor(label, 0xa34044);
		label.setSubtitle(Strings.colors[10]);
		label.setTitle(Strings.colors[9]);
		label.setColor(0x32);
		
		label = labels[labelIdx++];
		// 9
		setColor(label, 0x2830204);
		label.setAnchor(labels[8]);

		label = labels[labelIdx++];
		// 10
		setColor(label, 0x2830204);
		label.setAnchor(labels[9]);

		label = labels[labelIdx++];
		// 11
		setColor(label, 0xa10201);
		label.setTitle(Strings.colors[43]);
		label.setSubtitle(Strings.colors[44]);
		label.setAnchor(labels[10]);
		label.setColor(0x30490a);

		label = labels[labelIdx++];
		// 12
		setColor(label, 0x810201);
		label.setTitle(Strings.colors[3]);
		label.setSubtitle(Strings.colors[4]);
		label.setAnchor(labels[11]);

		label = labels[labelIdx++];
		// 13
		setColor(label, 0xa10202);
		label.setTitle(Strings.colors[68]);
		label.setSubtitle(Strings.colors[69]);
		label.setOffsetX(1);
		label.setAnchor(labels[10]);
		label.setColor(0x171f18);

		label = labels[labelIdx++];
		// 14
		setColor(label, 0x811200);
		label.setTitle(Strings.colors[45]);
		label.setSubtitle(Strings.colors[46]);
		label.setAnchor(labels[10]);
		label.setBelow(labels[13]);
		label.setOffsetX(-2);
			
		label = labels[labelIdx++];
		// 15
		setColor(label, 0x400202);
		label.setSubtitle(Strings.colors[47]);
		label.setAnchor(labels[13]);

		// Shares label 15's subtitle and anchors on it.
		label = labels[27];
		// 27 
		setColor(label, 0x400202);
		label.setSubtitle(Strings.colors[47]);
		label.setAnchor(labels[15]);
		label.setColor(0x4b);
		
		label = labels[labelIdx++];
		// 16
		setColor(label, 0x130c810a);
		label.setSubtitle(Strings.colors[30]);
		label.setTitle(Strings.colors[29]);
		label.setColor(0x15);

		label = labels[labelIdx++];
		// 17
		setColor(label, 0x130c820a);
		label.setAnchor(labels[16]);
		label.setOffsetY(-2);
		label.setSubtitle(Strings.colors[30]);
		label.setTitle(Strings.colors[29]);
		label.setColor(0x14);
		
		label = labels[labelIdx++];
		// 18
		setColor(label, 0x130c8109);
		label.setSubtitle(Strings.colors[30]);
		label.setTitle(Strings.colors[29]);
		label.setColor(0xd0036);

		label = labels[labelIdx++];
		// 19
		setColor(label, 0x130c8209);
		label.setAnchor(labels[18]);
		label.setOffsetY(-2);
		label.setSubtitle(Strings.colors[30]);
		label.setTitle(Strings.colors[29]);
		label.setColor(0x3c1e);
		
		{
			label = labels[labelIdx++];
			// 20
			setColor(label, 
					(compact ? 1 : 8192) | 8 | 0x400 | 0x1000000 | 0x2000000 |
					0x8000 | 0x10000000 | 0x40000 | 0x80000);
			// Compact mode anchors labels 20 and 21 on 18 and 19; otherwise both anchor crosswise
			// and sit below label 19 with a 2 pixel offset.
			if (compact)
				label.setAnchor(labels[18]);
			else {
				label.setAnchor(labels[19]);
				label.setBelow(labels[19]);
				label.setOffsetX(2);
			}
			label.setOffsetY(2);
			label.setSubtitle(Strings.colors[30]);
			label.setTitle(Strings.colors[29]);
			label.setColor(0x1c0007);
		}

		{
			label = labels[labelIdx++];
			// 21
			
			setColor(label, 
					(compact ? 1 : 8192) | 8 | 0x200 | 0x1000000 | 0x2000000 |
					0x8000 | 0x10000000 | 0x40000 | 0x80000);
			if (compact)
				label.setAnchor(labels[19]);
			else {
				label.setAnchor(labels[18]);
				label.setBelow(labels[19]);
				label.setOffsetX(2);
			}
			label.setOffsetY(-2);
			label.setSubtitle(Strings.colors[30]);
			label.setTitle(Strings.colors[29]);
			label.setColor(0x6092b);
		}

		label = labels[labelIdx++];
		// 22
		// dot
		setColor(label, 0x1000201);
		label.setAlign(TYPE_DOT);
		label.setOffsetY(-5);
		label.setAnchor(labels[12]);
		
		label = labels[labelIdx++];
		// 23
		setColor(label, 0x1000401);
		label.setOffsetY(5);
		label.setAnchor(labels[1]);

		label = labels[labelIdx++];
		// 24
		setColor(label, 0xa11200);
		label.setTitle(Strings.colors[68]);
		label.setSubtitle(Strings.colors[69]);
		label.setAnchor(labels[10]);
		label.setBelow(labels[14]);
		label.setOffsetX(-2);
		label.setColor(0x470043);

		// Fonts depend on compact, so sizes are reapplied after every layout.
		updateSizes();
	}
	
	/**
	 * Only sizes are reapplied; anchors and offsets stay as layoutLabels left them.
	 */
	public void setMetric(boolean metric) {
		useMetric = metric;
		updateSizes();
	}
	
	/**
	 * Metric multiplies font sizes by 1.5, e.g. compact gives (int)(8 * 1.5) = 12 and otherwise
	 * 18, against 8 and 12 when not metric; it also raises the spacing of the bordered labels from
	 * 100 to 125.
	 */
	private void updateSizes() {
		float scale = 1;
		int baseColor = 0x800000;
		int color = baseColor;
		int transparency = 100;
		if (useMetric) {
			scale = 1.5f;
			baseColor = 0x1000000;
			color = baseColor | 0x2000000;
			transparency = 125;
		}		
		
		int fontSize = (int) (12 * scale);
		
		if (compact) 
			fontSize = (int) (8 * scale);

		// The six scale text labels use their font size as their spacing too.
		int[] scaleBarLabels = new int[] {17, 16, 18, 19, 20, 21};
		for (int i = 0; i < scaleBarLabels.length; i++) {
			ScaleLabel label = labels[scaleBarLabels[i]];
			label.setFontSize(fontSize);
			label.setSpacing(fontSize);
			label.setBorderColor(color);
		}

		int[] colorBorderIds = new int[] {2, 3, 5};
		for (int i = 0; i < colorBorderIds.length; i++) {
			ScaleLabel label = labels[colorBorderIds[i]];
			label.setBorderColor(color); 
			label.setSpacing(transparency);
		}

		int[] baseColorBorderIds = new int[] {13, 24, 11, 8};
		for (int i = 0; i < baseColorBorderIds.length; i++) {
			ScaleLabel label = labels[baseColorBorderIds[i]];
			label.setBorderColor(baseColor);
			label.setSpacing(transparency);
		}
		
		labels[1].setBorderColor(color);
	}

	protected void drawItem(Graphics g, byte type, String label,
			int x, int y) {
		// Types other than the four codes draw nothing.
		switch (type) {
		case TYPE_SCALELINE:
			drawScaleLine(g, x, y);
			break;
		case TYPE_DOT:
			drawDot(g, label, x, y);
			break;
		case TYPE_IMAGE1:
			drawImageSlot(g, 0, x, y);
			break;
		case TYPE_IMAGE2:
			drawImageSlot(g, 1, x, y);
			break;
		}
	}
	
	protected int itemWidth(byte type, String label, Font font) {
		switch (type) {
		case TYPE_SCALELINE:
			// One extra pixel so the closing tick at x + lineLength is inside the item.
			return lineLength + 1;
		case TYPE_DOT:
			return textWidth(font, label);
		case TYPE_IMAGE1:
		case TYPE_IMAGE2:
			return itemSize(type, 0);
		}
		return 0;
	}

	/**
	 * The dot is as tall as it is wide, using the width last cached by textWidth, which is 0
	 * before the first call.
	 */
	protected int itemSize(byte type, int textHeight) {
		switch (type) {
		case TYPE_SCALELINE:
			return textHeight + 4;
		case TYPE_DOT:
			return textWidth;
		case TYPE_IMAGE1:
		case TYPE_IMAGE2:
			// E.g. height 200 in compact mode gives 200 * 12 / 100 = 24; with label 25 12 pixels
			// wide, 36 replaces it since the height is at least 160.
			int size = (y2 - y1) * (compact ? 12 : 22) / 100;
			if (size < labels[25].getWidth() * 3 && (y2 - y1 >= 160)) 
				size = labels[25].getWidth() * 3;
			return size;
		}
		return 0;
	}

	public void drawScaleLine(Graphics g, int x, int y) {
		g.setColor(Strings.colors[28]);
		g.setStrokeStyle(Graphics.SOLID);
		
		// Two rows at y + 2 and y + 3 form the bar, and vertical ticks 6 pixels tall close each
		// end.
		int tickEndX = x + lineLength;
		g.drawLine(x, y + 2, tickEndX, y + 2);
		g.drawLine(x, y + 3, tickEndX, y + 3);
		g.drawLine(x, y, x, y + 5);
		g.drawLine(x + lineLength, y, tickEndX, y + 5);
		
		String unitString = null;
		if (!Configuration.isMetric((short) 60)) {
			// Over one mile, show whole miles rounded; otherwise yards, e.g. 1000 m gives 1093.6
			// yd and shows "1094yd". A half, such as 2.5 miles, also shows in yards.
			if (distanceMeters > 1609.344 && (int) (distanceMeters / 804.672f + 0.5) % 2 == 0) {
				float miles = distanceMeters / 1609.344f;
				unitString = Integer.toString((int) (miles + 0.5)) + "mi";
			} else {
				double yard = distanceMeters / 0.9144;
				unitString = Integer.toString((int) (yard + 0.5)) + "yd";
			}
		} else {
			// Whole kilometers show in km; others in meters, e.g. 2500 m shows "2500m".
			if (distanceMeters > 1000 && distanceMeters % 1000 == 0) {
				float kilometers = distanceMeters / 1000;
				unitString = Integer.toString((int) kilometers) + "km";
			} else {
				unitString = Integer.toString((int) distanceMeters) + "m";
			}
		}
		
		// The unit text is centred under the middle of the line, 4 pixels below the item's top.
		g.drawString(unitString, x + lineLength/2, y+4, Graphics.HCENTER | Graphics.TOP);
	}

	public void updateScale(MapView view) {
		// Without a projection the previous scale stays.
		if (view.getProjection() == null)
			return;
		try { 
			GeoPoint pt1 = new GeoPoint();
			GeoPoint pt2 = new GeoPoint();
			int width = view.width;
			// One seventh of the view width is measured at screen row 10, rounded up to a round
			// distance, and the line is stretched to match.
			int scalePixels = width / 7;
			view.getProjection().toGeo(10, 10, pt1);
			view.getProjection().toGeo(10 + scalePixels, 10, pt2);
			float distance = GeoMath.distance(pt1, pt2);
			float dFactor = 1;
			// Outside metric, the rounding works in miles above one mile and in yards below it.
			if (!Configuration.isMetric((short) 60)) {
				if (distance > 1609.344) {
					dFactor = 1609.344f;
				} else {
					dFactor = 0.9144f;
				}
			}
			
			// Dividing by log10(10) leaves the exponent unchanged; e.g. 1300 m over 50 pixels
			// gives exp 3, rounds to 2500 m and a line of (int)(50 * 2500 / 1300) = 96 pixels.
			int exp = (int) (MathUtil.log10(distance/dFactor)/MathUtil.log10(10));
			// The first of 2.5, 5 or 10 times 10^exp above the value wins; e.g. 400 m is 437.4 yd,
			// exp 2, so 500 yd (457.2 m) is chosen and shows as "500yd".
			if (distance/dFactor < 2.5 * MathUtil.pow(10, exp)) {
				distanceMeters = 2.5f * MathUtil.pow(10, exp)*dFactor;
			} else if (distance/dFactor < 5 * MathUtil.pow(10, exp)) {
				distanceMeters = 5 * MathUtil.pow(10, exp)*dFactor;
			} else {
				distanceMeters = 10 * MathUtil.pow(10, exp)*dFactor;
			}
			// Yards round up to one mile at most, as longer lines are labelled in miles.
			if (dFactor == 0.9144f && distanceMeters > 1609.344f)
				distanceMeters = 1609.344f;
			
			lineLength = (int) (scalePixels * distanceMeters / distance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int textWidth(Font font, String label) {
		// The width and font metrics are kept until the label or its font changes.
		if (!label.equals(lastText) || font != lastFont) {
			textWidth = font.stringWidth(label);
			charWidth = font.charWidth('0');
			fontHeight = font.getHeight();
			// Four '0' widths of padding let the inner disc in drawDot, inset one char width on
			// each side, still leave one char width around the text.
			textWidth += charWidth * 4;
			lastText = label;
			lastFont = font;
		}
		return textWidth;
	}

	/**
	 * A filled disc, a smaller disc inset by charWidth, then the label centred in both directions.
	 */
	private void drawDot(Graphics g, String label, int x, int y) {
		g.setColor(Strings.colors[33]);
		g.fillArc(x, y, textWidth, textWidth, 0, 360);
		g.setColor(Strings.colors[34]);
		g.fillArc(x + charWidth, y + charWidth, textWidth - charWidth * 2, textWidth
				- charWidth * 2, 0, 360);
		g.setColor(Strings.colors[35]);
		g.drawString(label, x + textWidth / 2, y + textWidth / 2
				- fontHeight / 2, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * index must be 0 or 1; label 25 + index also gets a single-space value.
	 */
	public void setImage(int index, Image image, int badge, int count) {
		images[index].image = image;
		images[index].badge = badge;
		images[index].count = count;
		labels[25 + index].setValue(" ");
	}
	
	private boolean isTallEnough() {
		return (y2 - y1 >= 160);
	}
	
	/**
	 * Both slots take their size from TYPE_IMAGE1, which itemSize handles the same as TYPE_IMAGE2.
	 */
	private void drawImageSlot(Graphics g, int index, int x, int y) {
		ScaleImage img = images[index];
		if (img.image != null) {
			int imageSize = itemSize(TYPE_IMAGE1, 0);
			ScaleLabel label = labels[25];
			// On tall bars a strip as high as label 25 is wide is kept for the count, e.g. a 44
			// pixel slot with a 12 pixel label leaves a 32 pixel image.
			if (isTallEnough())
				imageSize -= label.getWidth();
			Image scaledImage = ImageCache.getScaled(img.image, imageSize, imageSize);
			g.drawImage(scaledImage, x, y, Graphics.LEFT | Graphics.TOP);
			
			if (img.badge != 0) {
				Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
				g.setFont(f);
				int titleHeight = f.getHeight();		
				g.setColor(0xffffff);
				g.drawString("" + img.badge, x + imageSize / 2, y + imageSize / 2
							- titleHeight / 2, Graphics.HCENTER | Graphics.TOP);
			}
			
			// Slot 1 shows its count always, slot 0 only above 1, and either one only on bars at
			// least 160 pixels tall.
			if (index == 1 || img.count > 1) {
				if (isTallEnough()) {
					g.setColor(Strings.colors[1]);
					String text = DistanceFormat.format(img.count);
					int width = label.getFont().stringWidth(text);
					// The strip under the image is as wide as the image or the text, whichever is
					// wider; the text is centred when it fits and otherwise starts at the left
					// edge.
					g.drawImage(ImageCache.getSolidColor(0xc0ffffff, width > imageSize ? width : imageSize, label.getWidth()), x, y + imageSize, Graphics.LEFT | Graphics.TOP);
					g.setFont(label.getFont());
					g.drawString(text, width > imageSize ? x : x + (imageSize - width) / 2, y + imageSize, Graphics.LEFT | Graphics.TOP);
				}
			}
		}
	}
}
