// Stand-in for the multimedia library, written from this game's calls.
package event;

public interface MetronomeListener {

	public void handleTick(int millis);
}
