// Stand-in for the multimedia library, written from this game's calls.
package auditory.sampled;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;

/**
 * A sound's samples and their format.
 */
public class BufferedSound {

	private AudioFormat format;
	private byte[] samples;

	public BufferedSound(AudioFormat format, byte[] samples) {
		this.format = format;
		this.samples = samples;
	}

	/**
	 * Opens the clip with this sound and starts it.
	 */
	public void render(Clip clip) throws LineUnavailableException {
		clip.open(format, samples, 0, samples.length);
		clip.start();
	}
}
