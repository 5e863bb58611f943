/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyroto.jubao;

public final class Helpers {
}
