/*
 * Stand-in for the ad service's SDK, which is not to be had here and whose server is not reachable:
 * it reports a blank ad as loaded.
 */
package com.facebook.ads;

public interface Ad {
}
