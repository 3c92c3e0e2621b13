package com.jalrolix.manwa.object;

/**
 * Posted when the first activity starts, that is when the app comes to the foreground.
 */
public class LifecycleEvent {
}
