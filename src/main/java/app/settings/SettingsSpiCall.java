/*
 * Fixes the base SPI call to POST, passing the kit, host override, URL and request factory
 * straight to the superclass.
 */
package app.settings;

import network.HttpMethod;
import network.HttpRequestFactory;

public class SettingsSpiCall extends BaseSpiCall {
    public SettingsSpiCall(io.fabric.sdk.android.i_2 kit, String protocolAndHostOverride, String url, HttpRequestFactory requestFactory) {
        super(kit, protocolAndHostOverride, url, requestFactory, HttpMethod.POST);
    }
}
