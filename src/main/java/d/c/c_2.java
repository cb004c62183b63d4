package d.c;

import javax.inject.Provider;

/**
 * Marker type for providers; adds no methods.
 */
public interface c_2<T> extends Provider<T> {}
