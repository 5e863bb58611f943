/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.cyroto.playsbox;

public final class Placeholder {
}
