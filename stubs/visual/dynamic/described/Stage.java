// Stand-in for the multimedia library, written from this game's calls.
package visual.dynamic.described;

import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import event.Metronome;
import event.MetronomeListener;
import visual.VisualizationView;
import visual.statik.TransformableContent;

/**
 * Draws its content in the order added and ticks its sprites.
 */
public class Stage implements MetronomeListener {

	private Metronome metronome;
	private List<TransformableContent> contents = new ArrayList<>();
	private List<KeyListener> keyListeners = new ArrayList<>();
	private VisualizationView view;

	public Stage(int delay) {
		metronome = new Metronome(delay);
		metronome.addListener(this);
		view = new VisualizationView(this::render);
		// Keys typed anywhere in the view's window go to the listeners, whichever component has
		// the focus.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(event -> {
			if (event.getID() == KeyEvent.KEY_TYPED
					&& SwingUtilities.getRoot(event.getComponent()) == SwingUtilities.getRoot(view)) {
				for (KeyListener listener : keyListeners) {
					listener.keyTyped(event);
				}
			}
			return false;
		});
	}

	public void add(TransformableContent content) {
		contents.add(content);
	}

	public VisualizationView getView() {
		return view;
	}

	public void start() {
		metronome.start();
	}

	public void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public void removeKeyListener(KeyListener listener) {
		keyListeners.remove(listener);
	}

	@Override
	public void handleTick(int millis) {
		for (TransformableContent content : contents) {
			if (content instanceof MetronomeListener) {
				((MetronomeListener) content).handleTick(millis);
			}
		}
		view.repaint();
	}

	private void render(Graphics g) {
		for (TransformableContent content : contents) {
			content.render(g);
		}
	}
}
