/*
 * Immutable, serializable record of a saved home: world name and coordinates.
 */
package com.example.homes;

import java.io.Serializable;

public record Home(String getWorld, double getX, double getY, double getZ) implements Serializable {}
