// Stand-in for the multimedia library, written from this game's calls.
package visual.statik.sampled;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ImageFactory {

	/**
	 * A copy of the image, with 4 channels keeping its alpha (ARGB), with 3 without it (RGB).
	 */
	public BufferedImage createBufferedImage(BufferedImage image, int channels) {
		int type = (channels == 4) ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), type);
		Graphics2D g = copy.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return copy;
	}
}
