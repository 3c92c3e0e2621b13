// Stand-in for Fabric (io.fabric.sdk.android, not served here): a kit started by Fabric.with.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    private Context context;

    void initialize(Context context) {
        this.context = context;
        onPreExecute();
    }

    public Context getContext() {
        return context;
    }

    protected boolean onPreExecute() {
        return true;
    }

    public abstract String getIdentifier();

    public abstract String getVersion();
}
