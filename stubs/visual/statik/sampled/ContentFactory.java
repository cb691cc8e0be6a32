// Stand-in for the multimedia library, written from this game's calls.
package visual.statik.sampled;

import java.awt.image.BufferedImage;

import io.ResourceFinder;

/**
 * Makes content from images that were already read, so the finder is not needed here.
 */
public class ContentFactory {

	public ContentFactory(ResourceFinder finder) {
	}

	public Content createContent(BufferedImage image) {
		return createContent(image, true);
	}

	/**
	 * With false the image loses its transparency.
	 */
	public Content createContent(BufferedImage image, boolean transparent) {
		if (transparent) {
			return new Content(image);
		}
		return new Content(new ImageFactory().createBufferedImage(image, 3));
	}
}
