/*
 * Declares HomeTopItem, a class with no fields or methods.
 */
package com.ixvovex.best.data

class HomeTopItem
