// Stand-in for the multimedia library, written from this game's calls.
package visual.statik;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/**
 * What stages and sprites draw.
 */
public interface TransformableContent {

	/**
	 * The bounds as drawn, or with false the untransformed bounds.
	 */
	public Rectangle2D getBounds2D(boolean transformed);

	public void render(Graphics g);
}
