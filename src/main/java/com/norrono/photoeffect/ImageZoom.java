/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.norrono.photoeffect;

public class ImageZoom
{
}
