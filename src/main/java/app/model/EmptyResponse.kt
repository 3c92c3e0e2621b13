/*
 * Empty class with no fields or members, used only as a type.
 */
package app.model

class EmptyResponse
