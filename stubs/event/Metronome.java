// Stand-in for the multimedia library, written from this game's calls.
package event;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Tells its listeners, on the event dispatch thread, the time since it was first started.
 */
public class Metronome {

	private List<MetronomeListener> listeners = new ArrayList<>();
	private Timer timer;
	private long startTime = -1;

	public Metronome(int delay) {
		timer = new Timer(delay, event -> tick());
	}

	public void addListener(MetronomeListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (startTime < 0) {
			startTime = System.currentTimeMillis();
		}
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	private void tick() {
		int millis = (int) (System.currentTimeMillis() - startTime);
		for (MetronomeListener listener : listeners) {
			listener.handleTick(millis);
		}
	}
}
