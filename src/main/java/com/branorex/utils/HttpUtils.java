/*
 * Sends HTTP GETs and POSTs through Apache HttpClient in two ways, and converts byte arrays
 * between plain and compressed forms. MyHttpClient keeps one pooled client for the whole process
 * and can route its GETs through the system proxy. The static executeHttpGet and executeHttpPost
 * instead build a fresh client from getHttpClient on each call and shut it down before returning,
 * so they hand back bodies already copied into memory. The zipContent flag makes executeHttpPost
 * deflate the request and inflate the response; ungzip handles gzip data on its own.
 */
package com.branorex.utils;

import android.content.Context;
import android.net.Proxy;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    /**
     * Built once in the static block and shared by every caller and thread.
     */
    public static class MyHttpClient {
        private static final DefaultHttpClient httpClient;
        static {
            final HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(params, true);
            HttpProtocolParams.setUserAgent(params, "MeneameAndroid/0.1.6");

            // Set max connections per host
            ConnManagerParams.setMaxConnectionsPerRoute(params,
                    new ConnPerRouteBean(12));
            // Set max total connections
            ConnManagerParams.setMaxTotalConnections(params, 20);

            // With stale checking off, a pooled connection is reused without first being tested;
            // connecting and reading each time out after 20 seconds.
            HttpConnectionParams.setStaleCheckingEnabled(params, false);
            HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
            HttpConnectionParams.setSoTimeout(params, 20 * 1000);
            HttpConnectionParams.setSocketBufferSize(params, 8192);

            // Don't handle redirects -- return them to the caller.
            HttpClientParams.setRedirecting(params, false);

            // Only the http scheme on port 80 is registered, so this client serves only http URLs.
            final SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));

            // The ThreadSafeClientConnManager pools up to 12 connections per route and 20 in
            // total.
            httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(
                    params, schemeRegistry), params);
        }

        /**
         * The proxy is applied only when checkProxy is false. If the proxy host is one of the two
         * listed strings, no proxy is set. Otherwise it is written into the shared client's params;
         * the one a previous request set is cleared first.
         */
        public static HttpResponse executeHttpGet(HttpGet httpget,
                boolean checkProxy) throws ClientProtocolException, IOException {
            if (!checkProxy) {
                // DEFAULT_PROXY is stored on the shared client's params, so it applies to every
                // request made through this client until the next call without checkProxy changes
                // it.
                httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
                if (needProxy()) {
                    HttpHost httphost = getProxyHost();
                    if (httphost != null) {
                        String hostName = httphost.getHostName();
                        if (hostName.equals("10.0.0.200")
                                || hostName.equals("010.000.000.200")) {
                        } else {
                            HttpParams params = httpClient.getParams();
                            params.setParameter(ConnRoutePNames.DEFAULT_PROXY,
                                    httphost);
                        }

                    }

                }
            }
            // The response is returned unread; with the pooled manager, its connection goes back
            // to the pool only once the caller consumes or closes the entity.
            return httpClient.execute(httpget);
        }

    }

    /**
     * Builds a host from android.net.Proxy's default host and port, or returns null when no
     * default host is set; needProxy uses the same test.
     */
    public static HttpHost getProxyHost() {
        boolean needProxy = Proxy.getDefaultHost() != null;
        if (needProxy) {
            return new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
        } else {
            return null;
        }
    }

    public static boolean needProxy() {
        boolean needProxy = Proxy.getDefaultHost() != null;
        return needProxy;
    }

    /**
     * Global switch read on every executeHttpPost call; when it is true, both the request body and
     * the response body are in zlib form, so the server must use that format too.
     */
    public static boolean zipContent = false;

    /**
     * Stores nothing; every other member is static.
     */
    public HttpUtils(Context context) {
    }

    /**
     * A new client with 45-second connect and read timeouts and its default connection manager;
     * the caller owns it and, like the two methods below, must shut its manager down when done.
     */
    public static HttpClient getHttpClient() {
        HttpParams httpParams = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(httpParams, 45000);
        HttpConnectionParams.setSoTimeout(httpParams, 45000);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);

        return httpclient;
    }

    /**
     * Returns the entity only for status 200, read into memory, and shuts the client down. Any
     * other status, or an IOException, gives null.
     */
    public static HttpEntity executeHttpGet(String url) {
        HttpClient httpclient = null;
        HttpGet httpget = null;
        HttpResponse httpresponse;
        HttpEntity httpentity = null;
        try {
            httpclient = HttpUtils.getHttpClient();
            httpget = new HttpGet(url);
            httpresponse = httpclient.execute(httpget);
            if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Buffering copies the body into memory before the finally block shuts the manager
                // down, so the entity can still be read after return.
                httpentity = new BufferedHttpEntity(httpresponse.getEntity());
                return httpentity;
            }

        } catch (IOException e) {
            if (httpget != null) {
                httpget.abort();
            }
            e.printStackTrace();
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    /**
     * Issues a full GET. Gives 0 when the request fails, else the length of the body read.
     */
    public static long getContentLength(String url) {
        long result = 0;
        HttpEntity httpentity = executeHttpGet(url);
        if (httpentity != null) {
            // A non-200 status also gives 0, the same as a failed request or an empty body.
            result = httpentity.getContentLength();
        }
        return result;
    }

    /**
     * Posts jsonstring as UTF-8, deflated first when zipContent is true, and returns the body only
     * for status 200; any other status or an IOException gives null. Because finally shuts the
     * client down, the returned entity is either buffered or built from the inflated bytes.
     */
    public static HttpEntity executeHttpPost(String url, String jsonstring) {
        HttpClient httpclient = null;
        HttpPost httppost = null;
        HttpResponse httpresponse;

        HttpEntity httpentity = null;
        try {
            httpclient = HttpUtils.getHttpClient();
            httppost = new HttpPost(url);
            if (zipContent) {
                byte[] output = deflate(jsonstring.getBytes("UTF-8"));
                ByteArrayEntity bae = new ByteArrayEntity(output);
                bae.setContentEncoding("octet-stream");
                httppost.setEntity(bae);
            } else {
                httppost.setEntity(new StringEntity(jsonstring, "UTF-8"));
            }

            httpresponse = httpclient.execute(httppost);

            if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                if (zipContent) {
                    // The caller gets the inflated text, which is also logged.
                    httpentity = httpresponse.getEntity();
                    // The whole compressed body is read first, because inflate works on a complete
                    // byte array.
                    byte[] b = EntityUtils.toByteArray(httpentity);
                    b = inflate(b);
                    String tmp = EncodingUtils.getString(b, "UTF-8");
                    Log.i("wh", tmp);
                    httpentity = new ByteArrayEntity(b);
                } else {
                    httpentity = new BufferedHttpEntity(httpresponse.getEntity());
                }
                return httpentity;
            }

        } catch (IOException e) {
            if (httppost != null) {
                httppost.abort();
            }
            e.printStackTrace();
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return null;

    }

    /**
     * Compresses with a default Deflater, whose zlib output, header and checksum included, is what
     * inflate reverses. Calling finish() before the loop marks all input as given, so deflate
     * keeps producing output in 1 KB chunks until finished() turns true.
     */
    public static byte[] deflate(byte[] source) {
        try {
            Deflater df = new Deflater();
            df.setInput(source);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(
                    source.length);
            df.finish();
            byte[] buff = new byte[1024];
            while (!df.finished()) {
                int count = df.deflate(buff);
                baos.write(buff, 0, count);
            }
            df.end();
            baos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Reverses deflate, reading output in 1 KB chunks until the zlib stream ends; truncated input
     * returns the bytes decoded so far, and malformed data gives null.
     */
    public static byte[] inflate(byte[] source) {

        try {
            Inflater ifl = new Inflater();
            ifl.setInput(source);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(
                    source.length);
            while (!ifl.finished()) {
                byte[] buff = new byte[1024];
                int count = ifl.inflate(buff);
                // input exhausted before the stream ended
                if (count == 0 && (ifl.needsInput() || ifl.needsDictionary())) {
                    // Without this break, finished() would stay false and the loop would never end
                    // on truncated input.
                    break;
                }
                baos.write(buff, 0, count);
            }

            byte[] r = baos.toByteArray();
            baos.close();
            ifl.end();
            return r;

        } catch (IOException e) {
            e.getMessage();
            return null;
        } catch (DataFormatException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Decompresses gzip data, whose header differs from the zlib form used by deflate and inflate,
     * reading 8 KB at a time until the end of the stream. Input that is not gzip makes the
     * GZIPInputStream constructor throw an IOException, and any IOException gives null.
     */
    public static byte[] ungzip(byte[] source){

        ByteArrayInputStream input = new ByteArrayInputStream(source);
        try {
            InputStream ungzippedStream = new GZIPInputStream(input);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = ungzippedStream.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            byte[] r= out.toByteArray().clone();
            out.close();
            input.close();
            ungzippedStream.close();
            return r;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

}
