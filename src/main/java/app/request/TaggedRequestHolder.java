/*
 * Supplies the RequestTagList where ApiRequestManager records each queued tag.
 */
package app.request;

public interface TaggedRequestHolder {
    RequestTagList getTagList();
}
