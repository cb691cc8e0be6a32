// Stand-in for the multimedia library, written from this game's calls.
package auditory.sampled;

import java.io.IOException;

import javax.sound.sampled.AudioInputStream;

import io.ResourceFinder;

/**
 * Sounds are made from streams that were already opened, so the finder is not needed here.
 */
public class BufferedSoundFactory {

	public BufferedSoundFactory(ResourceFinder finder) {
	}

	public BufferedSound createBufferedSound(AudioInputStream stream) throws IOException {
		return new BufferedSound(stream.getFormat(), stream.readAllBytes());
	}
}
