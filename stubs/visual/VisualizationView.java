// Stand-in for the multimedia library, written from this game's calls.
package visual;

import java.awt.Graphics;
import java.util.function.Consumer;

import javax.swing.JComponent;

/**
 * The component that a Stage or a Screen draws into.
 */
public class VisualizationView extends JComponent {

	private static final long serialVersionUID = 1L;

	private Consumer<Graphics> painter;

	public VisualizationView(Consumer<Graphics> painter) {
		this.painter = painter;
	}

	@Override
	protected void paintComponent(Graphics g) {
		painter.accept(g);
	}
}
