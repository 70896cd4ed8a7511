// Stand-in for androidx.webkit (ProxyController): sets or clears the proxy override of the app's WebViews, where the WebView offers PROXY_OVERRIDE.
package androidx.webkit;

import java.util.concurrent.Executor;

public abstract class ProxyController {
    ProxyController() {
    }

    public static ProxyController getInstance() {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            throw new UnsupportedOperationException("Proxy override not supported");
        }
        return Holder.INSTANCE;
    }

    public abstract void setProxyOverride(ProxyConfig proxyConfig, Executor executor, Runnable listener);

    public abstract void clearProxyOverride(Executor executor, Runnable listener);

    private static final class Holder {
        static final ProxyController INSTANCE = new ProxyController() {
            private ProxyConfig current;

            @Override
            public void setProxyOverride(ProxyConfig proxyConfig, Executor executor, Runnable listener) {
                // This stub only keeps the config and runs the listener; androidx.webkit applies
                // the override to the app's WebViews.
                current = proxyConfig;
                executor.execute(listener);
            }

            @Override
            public void clearProxyOverride(Executor executor, Runnable listener) {
                current = null;
                executor.execute(listener);
            }
        };
    }
}
