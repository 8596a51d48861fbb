package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The map screen with its scale bar; '#' zooms in and '*' zooms out. */
public class MapView extends Canvas {
	public int width;
	private final Projection projection;
	final ScaleBar scaleBar;
	private final Engine engine;

	public MapView() {
		width = getWidth();
		// Starts at 3 meters a pixel around this center.
		projection = new Projection(50.08f, 14.42f, 3, width, getHeight());
		scaleBar = new ScaleBar(new ScaleSettings(0, width, 0, getHeight()));
		// A value makes the scale line take part in layout.
		scaleBar.labels[1].setValue(" ");
		engine = new Engine(this);
		// Runs last, so the scale bar and projection exist before the update thread reads them.
		engine.refresh();
	}

	public Projection getProjection() {
		return projection;
	}

	protected void paint(Graphics g) {
		g.setColor(0xe8f0d8);
		g.fillRect(0, 0, getWidth(), getHeight());
		scaleBar.paint(g);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_POUND)
			projection.zoom(0.5f);
		else if (keyCode == KEY_STAR)
			projection.zoom(2);
		else
			return;
		// Other keys return above without starting an update.
		engine.refresh();
	}
}
