/*
 * Empty final class with no constants, fields or methods.
 */
package app.util;

public final class AppConstants {
}
