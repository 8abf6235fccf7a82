/*
 * Declares an empty package-private class with no members.
 */
package com.quick.math.util;

class Holder {
}
