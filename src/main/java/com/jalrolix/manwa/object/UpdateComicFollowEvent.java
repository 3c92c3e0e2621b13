package com.jalrolix.manwa.object;

/**
 * Asks the followed-comics list to reload.
 */
public class UpdateComicFollowEvent {
}
