package com.gardenor.util.collection;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class IterUtil {

	private IterUtil() {
	}

	/**
	 * A null collection counts as empty.
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
