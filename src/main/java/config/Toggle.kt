package config

/**
 * Marks a value that is switched on or off when it is made (flags.Flag).
 */
interface Toggle
