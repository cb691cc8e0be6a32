// Stand-in for the multimedia library, written from this game's calls.
package visual.statik.sampled;

/**
 * Content made from a sampled image.
 */
public interface TransformableContent extends visual.statik.TransformableContent {
}
