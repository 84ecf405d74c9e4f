/*
 * Subclass of H5Activity that adds nothing of its own.
 */
package com.ixvovex.model.base

class H5ActivityNative : H5Activity()
