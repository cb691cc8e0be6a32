package visual.statik.sampled;

/**
 * Stand-in for the multimedia library, written from this game's calls.
 * Content made from a sampled image.
 */
public interface TransformableContent extends visual.statik.TransformableContent {
}
