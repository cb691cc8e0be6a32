// Stand-in for the multimedia library, written from this game's calls.
package visual.statik.sampled;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * An image drawn at its location and scale.
 */
public class Content implements TransformableContent {

	private BufferedImage image;
	private double x;
	private double y;
	private double scaleX = 1;
	private double scaleY = 1;

	public Content(BufferedImage image) {
		this.image = image;
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(double scaleX, double scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public Rectangle2D getBounds2D(boolean transformed) {
		if (transformed) {
			return new Rectangle2D.Double(x, y, image.getWidth() * scaleX, image.getHeight() * scaleY);
		}
		return new Rectangle2D.Double(0, 0, image.getWidth(), image.getHeight());
	}

	@Override
	public void render(Graphics g) {
		AffineTransform transform = new AffineTransform();
		transform.translate(x, y);
		transform.scale(scaleX, scaleY);
		((Graphics2D) g).drawImage(image, transform, null);
	}
}
