/*
 * Collects request tags, creating the list on first add, so that cancelTaggedRequests can cancel
 * each tagged request through the ApiRequestManager singleton. Tags added twice are kept twice.
 */
package app.request;

import java.util.ArrayList;

public class RequestTagList {
    protected ArrayList<String> tags;

    public void addTag(String tag) {
        if (tags == null) {
            synchronized (RequestTagList.class) {
                if (tags == null) {
                    tags = new ArrayList<>();
                }
            }
        }

        tags.add(tag);
    }

    public void cancelTaggedRequests() {
        if (tags != null) {
            for (String tag : tags) {
                ApiRequestManager.getInstance().cancelRequestsByTag(tag);
            }
        }
    }
}
