/*
 * Empty marker interface; AdCallback extends it and adds all of the callback methods.
 */
package com.evtetia;

public interface AdMarker {
}
