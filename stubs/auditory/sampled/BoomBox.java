// Stand-in for the multimedia library, written from this game's calls.
package auditory.sampled;

import java.util.concurrent.CountDownLatch;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;

/**
 * Plays a sound on a clip of its own, closed when the sound has played out.
 */
public class BoomBox {

	private BufferedSound sound;

	public BoomBox(BufferedSound sound) {
		this.sound = sound;
	}

	/**
	 * With true this returns only when the sound has played out.
	 */
	public void start(boolean wait) throws LineUnavailableException {
		Clip clip = AudioSystem.getClip();
		CountDownLatch played = new CountDownLatch(1);
		clip.addLineListener(event -> {
			if (event.getType() == LineEvent.Type.STOP) {
				clip.close();
				played.countDown();
			}
		});
		sound.render(clip);
		if (wait) {
			try {
				played.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
