// Stand-in for the multimedia library, written from this game's calls.
package visual.dynamic.described;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import event.MetronomeListener;
import visual.statik.TransformableContent;

/**
 * Content moved and turned about its own centre by rules run on every tick.
 */
public abstract class RuleBasedSprite implements MetronomeListener, TransformableContent {

	protected List<RuleBasedSprite> antagonists = new ArrayList<>();

	private TransformableContent content;
	private double x;
	private double y;
	private double rotation;

	public RuleBasedSprite(TransformableContent content) {
		this.content = content;
	}

	@Override
	public abstract void handleTick(int millis);

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	public void addAntagonist(RuleBasedSprite antagonist) {
		antagonists.add(antagonist);
	}

	public boolean intersects(RuleBasedSprite other) {
		return getBounds2D().intersects(other.getBounds2D());
	}

	public Rectangle2D getBounds2D() {
		return getTransform().createTransformedShape(content.getBounds2D(true)).getBounds2D();
	}

	@Override
	public Rectangle2D getBounds2D(boolean transformed) {
		return transformed ? getBounds2D() : content.getBounds2D(false);
	}

	@Override
	public void render(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.transform(getTransform());
		content.render(g2);
		g2.dispose();
	}

	private AffineTransform getTransform() {
		Rectangle2D bounds = content.getBounds2D(true);
		AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
		transform.rotate(rotation, bounds.getCenterX(), bounds.getCenterY());
		return transform;
	}
}
