package zendeRen.resources;

/**
 * Marker class that anchors ResourceFinder lookups for the game's resources.
 */
public class Marker {

}
