/*
 * Declares an empty final class with no fields or methods.
 */
package com.camera.edit.mtwo.model;

public final class Placeholder {
}
