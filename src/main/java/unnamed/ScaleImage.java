package unnamed;

import javax.microedition.lcdui.Image;

/** What an image slot of a scale bar shows. */
public class ScaleImage {
	public final ScaleBar owner;
	public Image image;
	public int badge;
	public int count;

	public ScaleImage(ScaleBar owner) {
		// The owner is fixed here; image, badge and count are set later.
		this.owner = owner;
	}
}
