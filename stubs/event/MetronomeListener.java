package event;

/**
 * Stand-in for the multimedia library, written from this game's calls.
 */
public interface MetronomeListener {

	public void handleTick(int millis);
}
