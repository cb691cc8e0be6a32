// Stand-in for the multimedia library, written from this game's calls.
package io;

import java.io.InputStream;

/**
 * Finds resources beside the class of a marker object.
 */
public class ResourceFinder {

	private Class<?> markerClass;

	private ResourceFinder(Class<?> markerClass) {
		this.markerClass = markerClass;
	}

	public static ResourceFinder createInstance(Object marker) {
		return new ResourceFinder(marker.getClass());
	}

	public InputStream findInputStream(String name) {
		return markerClass.getResourceAsStream(name);
	}
}
