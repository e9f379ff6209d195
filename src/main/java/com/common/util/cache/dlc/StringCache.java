package com.common.util.cache.dlc;

/**
 * Marker interface with no methods, so it requires nothing of implementers.
 */
public interface StringCache {

}
