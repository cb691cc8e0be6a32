/*
 * Animated power meter that repeats a 51-frame loop: bar0 to bar25, then bar24 back to bar0. Each
 * tick maps the current frame to a power from 0 to 100 in steps of 4.
 */
package zendeRen.content;

import zendeRen.Utils;

import event.Metronome;

import visual.dynamic.sampled.Screen;
import visual.statik.sampled.Content;

public class PowerBar extends Screen {

	private static final String BAR = "bar";
	private static final String PNG = ".png";
	private int power;

	public PowerBar(Metronome metronome) {
		super(metronome);
		String filename = null;
		Content frame = null;

		for (int count = 0; count < 26; count++) {
			filename = BAR + count + PNG;
			frame = Utils.getContent(filename);
			frame.setLocation(-15, -8);
			frame.setScale(.6, .5);
			add(frame);
		}

		for (int count = 24; count >= 0; count--) {
			filename = BAR + count + PNG;
			frame = Utils.getContent(filename);
			frame.setLocation(-15, -8);
			frame.setScale(.6, .5);
			add(frame);
		}

		setRepeating(true);
	}

	@Override
	public void handleTick(int elapsedTime) {
		super.handleTick(elapsedTime);

		int frame = getFrameNumber();

		// Frame 25 gives 100 and frame 26 gives |26-50|*4 = 96, falling to 0 at frame 50; frame 0
		// keeps the previous value.
		if (frame < 26 && frame > 0) {
			power = frame * 4;
		} else if (frame >= 26) {
			power = Math.abs(frame - 50) * 4;
		}
	}

	public String getPercentagePowerText() {
		return power + "%";
	}

	public int getPower() {
		return power;
	}

}
