/*
 * Loads three sampled sounds once through a lazily built shared instance and plays them on demand:
 * two short effects are rendered into fresh Clips, and a background track is replayed on its own
 * thread. Loading runs in the constructor, so the first getInstance call does that work and later
 * calls return the same object. Play calls for a sound that failed to load return without doing
 * anything, and each close method releases only the most recently opened Clip for its effect.
 */
package zendeRen.content;

import auditory.sampled.BoomBox;
import auditory.sampled.BufferedSound;
import auditory.sampled.BufferedSoundFactory;

import zendeRen.resources.Marker;

import io.ResourceFinder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Created lazily by getInstance. The background BoomBox is built from backgroundSound, which stays
 * null if it or an earlier sound failed to load. A sound that is null is not played.
 */
public class Audio {
	
	private static Audio instance;	

	private BufferedSound hoopSound;
	private BufferedSound shootSound;
	private BufferedSound backgroundSound;
	
	/**
	 * Each holds the Clip from the latest play call for its sound, or null before the first one;
	 * earlier Clips are no longer referenced here.
	 */
	private Clip hoopClip;
	private Clip shootClip;
	private BoomBox background;
	
	private Audio(){
		loadSounds();
		background = new BoomBox(backgroundSound);
	}
	
	// Each sound is only loaded if the ones before it were loaded
	private void loadSounds(){
		ResourceFinder finder;
		BufferedSoundFactory factory;
		InputStream inputStream;
		BufferedInputStream bufferedInputStream;
		AudioInputStream audioInputStream = null;
		BufferedSound bufferedSound = null;
		
		finder = ResourceFinder.createInstance(new Marker());
		factory = new BufferedSoundFactory(finder);
		inputStream = finder.findInputStream("swish.AIF");
		bufferedInputStream = new BufferedInputStream(inputStream);
		// The try-with-resources closes the buffered stream after the sound is created, or after a
		// failure; an unsupported format or read error is printed and leaves bufferedSound null.
		try (InputStream resource = bufferedInputStream) {
			audioInputStream = AudioSystem.getAudioInputStream(bufferedInputStream);
			bufferedSound = factory.createBufferedSound(audioInputStream);
		} catch (UnsupportedAudioFileException | IOException e) {
			e.printStackTrace();
		}
		if (audioInputStream != null && bufferedSound != null) {
			hoopSound = bufferedSound;
		
			inputStream = finder.findInputStream("shoot.AIF");
			bufferedInputStream = new BufferedInputStream(inputStream);
			// Reset so that a failed shoot load leaves null here instead of the hoop sound;
			// audioInputStream still holds the previous stream, so the check below effectively
			// rests on bufferedSound alone.
			bufferedSound = null;
			try (InputStream resource = bufferedInputStream) {
				audioInputStream = AudioSystem.getAudioInputStream(bufferedInputStream);
				bufferedSound = factory.createBufferedSound(audioInputStream);
			} catch (UnsupportedAudioFileException | IOException e) {
				e.printStackTrace();
			}
			if (audioInputStream != null && bufferedSound != null) {
				shootSound = bufferedSound;
		
				inputStream = finder.findInputStream("background.AIF");
				bufferedInputStream = new BufferedInputStream(inputStream);
				bufferedSound = null;
				try (InputStream resource = bufferedInputStream) {
					audioInputStream = AudioSystem.getAudioInputStream(bufferedInputStream);
					bufferedSound = factory.createBufferedSound(audioInputStream);
				} catch (UnsupportedAudioFileException | IOException e) {
					e.printStackTrace();
				}
				// Assigned without a check, so it is null on failure, which startBackground then
				// treats as nothing to play.
				backgroundSound = bufferedSound;
			}
		}
	}
	
	public void hoopSound(){
		if(hoopSound == null){
			return;
		}
		try {
			// A new Clip is obtained on every call and replaces the one held in hoopClip.
			hoopClip = AudioSystem.getClip();
			hoopSound.render(hoopClip);
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}
	}
	
	public void shootSound(){
		if(shootSound == null){
			return;
		}
		try {
			shootClip = AudioSystem.getClip();
			shootSound.render(shootClip);
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}
	}
	
	public void closeHoopClip(){
		if(hoopClip != null){
			hoopClip.close();
		}
	}
	
	public void closeShootClip(){
		if(shootClip != null){
			shootClip.close();
		}
	}

	public void startBackground(){
		if(backgroundSound == null){
			return;
		}
		// Every call starts another thread around the same BoomBox.
		RepeatedSound bg = new RepeatedSound(background);
		bg.start();
	}
	
	public static Audio getInstance() {
		if(instance == null){
			instance = new Audio();
		}
		return instance;
	}
	
	private class RepeatedSound extends Thread{
		private BoomBox box;
		
		public RepeatedSound(BoomBox box) {
			this.box = box;
		}
		
		@Override
		public void run(){
			// Loops with no exit condition, calling start again each time the previous call
			// returns or throws.
			while(true){
				try {
					box.start(true);
				} catch (LineUnavailableException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
