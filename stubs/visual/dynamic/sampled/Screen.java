// Stand-in for the multimedia library, written from this game's calls.
package visual.dynamic.sampled;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import event.Metronome;
import event.MetronomeListener;
import visual.VisualizationView;
import visual.statik.sampled.Content;

/**
 * Shows its frames one a tick.
 */
public class Screen implements MetronomeListener {

	private Metronome metronome;
	private List<Content> frames = new ArrayList<>();
	private int frameNumber;
	private boolean repeating;
	private VisualizationView view;

	public Screen(Metronome metronome) {
		this.metronome = metronome;
		metronome.addListener(this);
		view = new VisualizationView(this::render);
		view.setOpaque(false);
	}

	public void add(Content frame) {
		frames.add(frame);
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}

	@Override
	public void handleTick(int millis) {
		if (frameNumber < frames.size() - 1) {
			frameNumber++;
		} else if (repeating) {
			frameNumber = 0;
		}
		view.repaint();
	}

	public int getFrameNumber() {
		return frameNumber;
	}

	public VisualizationView getView() {
		return view;
	}

	public void start() {
		metronome.start();
	}

	public void stop() {
		metronome.stop();
	}

	private void render(Graphics g) {
		frames.get(frameNumber).render(g);
	}
}
