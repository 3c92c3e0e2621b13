// Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): the link parameters; the
// long link is built locally, the short link request fails because the service is gone.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domain;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            this.iosParameters = parameters;
            return this;
        }

        /** The long dynamic link: https://domain/?link=...&amv=...&ibi=...&isi=...&ius=...&imv=... */
        public DynamicLink buildDynamicLink() {
            // No apn parameter (package name) is added here; the library's
            // AndroidParameters.Builder() takes the calling app's package name and puts it in the
            // long link as apn.
            Uri.Builder b = new Uri.Builder().scheme("https").authority(domain).path("/");
            if (link != null) {
                b.appendQueryParameter("link", link.toString());
            }
            if (androidParameters != null) {
                b.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
            }
            if (iosParameters != null) {
                b.appendQueryParameter("ibi", iosParameters.bundleId);
                if (iosParameters.appStoreId != null) b.appendQueryParameter("isi", iosParameters.appStoreId);
                if (iosParameters.customScheme != null) b.appendQueryParameter("ius", iosParameters.customScheme);
                if (iosParameters.minimumVersion != null) b.appendQueryParameter("imv", iosParameters.minimumVersion);
            }
            return new DynamicLink(b.build());
        }

        /**
         * The Task always fails here, with an IllegalStateException whose message holds the long
         * link; in the library the Task completes with the short link the service returns.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forException(new IllegalStateException(
                    "Dynamic Links service unavailable: " + buildDynamicLink().getUri()));
        }
    }

    public static final class AndroidParameters {
        final int minimumVersion;

        AndroidParameters(int minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private int minimumVersion;

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(minimumVersion);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;
        final String customScheme;
        final String minimumVersion;

        IosParameters(Builder b) {
            this.bundleId = b.bundleId;
            this.appStoreId = b.appStoreId;
            this.customScheme = b.customScheme;
            this.minimumVersion = b.minimumVersion;
        }

        public static final class Builder {
            private final String bundleId;
            private String appStoreId;
            private String customScheme;
            private String minimumVersion;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public Builder setCustomScheme(String customScheme) {
                this.customScheme = customScheme;
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(this);
            }
        }
    }
}
