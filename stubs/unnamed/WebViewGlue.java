package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Stand-in for the WebView package's glue: the provider factory, with the features it supports,
 * and per WebView a provider that records the listeners and scripts added and delivers a page's
 * messages. Everything crosses the boundary as InvocationHandlers, as with a real WebView package.
 */
public final class WebViewGlue implements WebViewProviderFactoryBoundaryInterface, StaticsBoundaryInterface {
    public final String[] features;
    public final WeakHashMap<WebView, Provider> providers = new WeakHashMap<>();

    public WebViewGlue(String... features) {
        this.features = features;
    }

    @Override
    public InvocationHandler createWebView(WebView webView) {
        Provider provider = new Provider(webView);
        providers.put(webView, provider);
        return new MessageListenerAdapter(provider);
    }

    @Override
    public InvocationHandler getStatics() {
        return new MessageListenerAdapter(this);
    }

    @Override
    public String[] getSupportedFeatures() {
        return features;
    }

    /** A listener (its name) or a script (its text) added for some origins; a listener's reply proxy too. */
    public static final class Added implements ScriptHandlerBoundaryInterface, JsReplyProxyBoundaryInterface {
        public final String text;
        public final List<String> origins;
        final InvocationHandler listener;
        Object peer;

        Added(String text, String[] origins, InvocationHandler listener) {
            this.text = text;
            this.origins = Arrays.asList(origins);
            this.listener = listener;
        }

        @Override
        public Object getOrCreatePeer(Callable<Object> creator) {
            try {
                if (peer == null) {
                    peer = creator.call();
                }
                return peer;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Provider implements WebViewProviderBoundaryInterface {
        final WebView webView;
        public final List<Added> listeners = new ArrayList<>();
        public final List<Added> scripts = new ArrayList<>();

        Provider(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener) {
            listeners.add(new Added(jsObjectName, allowedOriginRules, listener));
        }

        @Override
        public InvocationHandler addDocumentStartJavaScript(String script, String[] allowedOriginRules) {
            Added added = new Added(script, allowedOriginRules, null);
            scripts.add(added);
            return new MessageListenerAdapter(added);
        }

        // A page of origin posts data (a String, or a byte[] ArrayBuffer) from its main frame or a
        // subframe; each listener whose rules name that origin gets it.
        public void postFromPage(String origin, Object data, boolean mainFrame) {
            for (Added added : listeners) {
                // Exact string match only: a real WebView reads each rule as a pattern, where "*"
                // matches every origin and a host may begin with a wildcard.
                if (added.origins.contains(origin)) {
                    ((WebMessageListenerBoundaryInterface) BoundaryCasts.cast(WebMessageListenerBoundaryInterface.class, added.listener))
                            .onPostMessage(webView, new MessageListenerAdapter(new Message(data)), Uri.parse(origin), mainFrame,
                                    new MessageListenerAdapter(added));
                }
            }
        }
    }

    /** A page's message, carrying no ports. */
    static final class Message implements WebMessageBoundaryInterface, WebMessagePayloadBoundaryInterface {
        final Object data;

        Message(Object data) {
            this.data = data;
        }

        @Override
        public String getData() {
            return data instanceof String ? (String) data : null;
        }

        @Override
        public InvocationHandler[] getPorts() {
            return new InvocationHandler[0];
        }

        @Override
        public InvocationHandler getMessagePayload() {
            return new MessageListenerAdapter(this);
        }

        @Override
        public int getType() {
            return data instanceof String ? 0 : 1;
        }

        @Override
        public String getAsString() {
            return (String) data;
        }

        @Override
        public byte[] getAsArrayBuffer() {
            return (byte[]) data;
        }
    }
}
