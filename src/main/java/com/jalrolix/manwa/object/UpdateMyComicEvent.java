package com.jalrolix.manwa.object;

/**
 * Asks the bookshelf list to reload its comics.
 */
public class UpdateMyComicEvent {
}
