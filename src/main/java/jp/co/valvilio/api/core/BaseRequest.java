/*
 * Volley request base whose method, URL, headers and parameters are set through setters after
 * construction; getMethod and getUrl read the fields each time they are called. A subclass
 * supplies parseResponse(String). The body is decoded with the charset it declares, parsed in
 * parseNetworkResponse, and the result is passed to listener on delivery. Setters must run before
 * queue, since Volley reads these values once the request has been queued. The same parameter map
 * becomes the query of a GET or DELETE and the form body of other methods.
 */
package jp.co.valvilio.api.core;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the SDK's API requests: a Volley request whose method, domain, path, headers and form
 * parameters are set after construction, and whose body is parsed by {@link #parseResponse(String)}.
 */
public abstract class BaseRequest<T> extends Request<T> {

    public final Response.Listener listener;
    /**
     * GET unless setMethod changes it; the method also decides whether parameters go into the
     * query.
     */
    public int method = Method.GET;
    public String domain;
    public String urlPath;
    /**
     * getHeaders returns this map itself, so setHeader calls made before sending still take
     * effect.
     */
    public final Map<String, String> headers = new HashMap<>();
    /**
     * LinkedHashMap keeps insertion order, so query and form parameters appear in the order they
     * were set.
     */
    public final Map<String, String> bodyParams = new LinkedHashMap<>();

    public BaseRequest(Response.Listener listener, Response.ErrorListener errorListener) {
        // getMethod and getUrl below return the fields, not these constructor values.
        super(Method.GET, null, errorListener);
        this.listener = listener;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * A null value removes the parameter.
     */
    public void setBodyParam(String name, String value) {
        if (value == null) {
            bodyParams.remove(name);
        } else {
            bodyParams.put(name, value);
        }
    }

    @Override
    public int getMethod() {
        return method;
    }

    /**
     * The domain and the path joined by one slash; a GET or DELETE carries its parameters in the
     * query.
     */
    @Override
    public String getUrl() {
        String base = domain == null ? "" : domain;
        String path = urlPath == null ? "" : urlPath;
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) {
            path = "/" + path;
        }
        String url = base + path;
        // A GET with a=1 then b=2 gives ".../v1?a=1&b=2", with the values encoded by Uri.Builder.
        if ((method == Method.GET || method == Method.DELETE) && !bodyParams.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }
        return url;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley builds the form body from this map for methods that send a body.
        return bodyParams;
    }

    @Override
    public BaseRequest<T> setTag(Object tag) {
        // Returns this request so that setTag can be chained with queue.
        super.setTag(tag);
        return this;
    }

    /**
     * Adds this request to the queue.
     */
    public BaseRequest<T> queue(RequestQueue queue) {
        queue.add(this);
        return this;
    }

    /**
     * The charset that the response declares, or UTF-8.
     */
    public Charset getResponseCharset(NetworkResponse response) {
        // An unknown charset name makes Charset.forName throw; parseNetworkResponse turns that
        // into a ParseError.
        return Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    }

    public T parseResponse(NetworkResponse response) throws Exception {
        return parseResponse(new String(response.data, getResponseCharset(response).name()));
    }

    public abstract T parseResponse(String responseBody) throws Exception;

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // Network errors reach the error listener unchanged.
        return volleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The cache entry is built from the response headers. A VolleyError thrown by a
            // subclass passes through as it is, and any other exception is wrapped in a ParseError
            // for the error listener.
            return Response.success(parseResponse(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(T response) {
        // With no listener, the parsed result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
