/*
 * Marker type for a request's owner; both callbacks cast it to PageRequest.
 */
package app.product.net;

public interface RequestTarget {
}
