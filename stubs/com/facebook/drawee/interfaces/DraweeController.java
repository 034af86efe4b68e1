// Stand-in for Fresco's DraweeController: what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

/**
 * Declares no methods in this stub, unlike Fresco's DraweeController.
 */
public interface DraweeController {
}
