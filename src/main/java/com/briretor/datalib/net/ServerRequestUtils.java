/*
 * Sends one HTTP request per call and streams the reply body to a caller-supplied callback.
 * fillResponse builds a fresh client with getHttpClient, sends the request through
 * getHttpResponse, unwraps gzip bodies and hands the stream to the ResponseFiller. It then closes
 * the stream and shuts the client's connection manager down. A status other than 200 surfaces as
 * LocalException with that code, and a timeout as LocalException with 504. Any other failure
 * becomes a RuntimeException whose message carries suid, the API URL and the query string.
 */
package com.briretor.datalib.net;

import com.briretor.datalib.util.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class ServerRequestUtils {

    /**
     * Connect timeout in milliseconds, applied to the parameters built in getHttpClient.
     */
    private static final int CONNECTION_TIMEOUT = 15000;
    /**
     * Read timeout in milliseconds, how long a read waits for data once connected.
     */
    private static final int SET_SOCKET_TIMEOUT = 15000;
    private static final String TAG = ServerRequestUtils.class.getSimpleName();

    /**
     * Callback that consumes the reply body; fillResponse closes the stream as soon as fill
     * returns, so the body must be read fully inside fill and not kept.
     */
    public interface ResponseFiller {
        void fill(InputStream is);
    }

    /**
     * Builds a new client each time with 15-second connect and read timeouts, HTTP/1.1 and UTF-8
     * as the content charset; if any step throws, it falls back to a client with default
     * parameters.
     */
    private static HttpClient getHttpClient(){
        HttpClient client;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sf = new SSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            final BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT); //连接超时时间
            HttpConnectionParams.setSoTimeout(params, SET_SOCKET_TIMEOUT);//数据传输超时时间
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));
            registry.register(new Scheme("https", sf, 443));
            client = new DefaultHttpClient(params);
        }catch(Exception E){
            client = new DefaultHttpClient();
        }
        return client;
    }

    /**
     * Chooses the request form from postString: null sends a GET to actionApi alone, without
     * actionPath; over 20000 characters sends a form-encoded POST body to actionApi plus
     * actionPath; anything else is appended as a query string. For example, 20000 characters still
     * goes as a GET, 20001 as a POST.
     */
    private static HttpResponse getHttpResponse(HttpClient httpClient, String actionApi, String actionPath, String postString,String suid,boolean usingWifiNetWork) throws ClientProtocolException, IOException {
        HttpRequestBase request;
        if (postString == null) {
            request = new HttpGet(actionApi);
        } else if (postString.length() > 20000) {
            request = new HttpPost(actionApi + actionPath);
            StringEntity se = new StringEntity(postString,"utf-8");
            se.setContentType("application/x-www-form-urlencoded;charset=UTF-8");
            ((HttpPost) request).setEntity(se);
        } else {
            request = new HttpGet(actionApi + actionPath + "?" + postString);
        }
        AppLogger.d("TAG", "request url = " + actionApi + actionPath + "?" + postString);

        // Gzip is requested only when the caller reports Wi-Fi; fillResponse decompresses based on
        // the reply header, not on this flag.
        if (usingWifiNetWork) {
            request.setHeader("Accept-Encoding", "gzip");
        }

        HttpResponse response = httpClient.execute(request);

        int code = response.getStatusLine().getStatusCode();
        // Any status but 200, other 2xx codes included, becomes a LocalException; it must be
        // unchecked, since neither this method nor fillResponse declares it.
        if (code != HttpStatus.SC_OK) {
            throw new LocalException(code);
        } else {
            return response;
        }
    }

    /**
     * Blocks until the whole exchange ends; each call creates its own client and releases it in
     * the finally block, so nothing is pooled between calls.
     */
    public static void fillResponse(String actionApi, String actionPath, String postString,String suid,boolean usingWifiNetWork, ResponseFiller filler) {
        HttpEntity hEntity;
        InputStream inStream = null;
        HttpClient httpClient = getHttpClient();
        try {
            HttpResponse response = getHttpResponse(httpClient, actionApi, actionPath, postString,suid,usingWifiNetWork);
            int code = response.getStatusLine().getStatusCode();
            if (code != HttpStatus.SC_OK) {
                throw new LocalException(response.getStatusLine().getStatusCode());
            }else{
                hEntity = response.getEntity();
                inStream = hEntity.getContent();
                Header contentEncoding = hEntity.getContentEncoding();
                if (contentEncoding != null) {
                    String encoding = contentEncoding.getValue();
                    // A substring match, so any Content-Encoding value containing gzip gets the
                    // body wrapped for decompression.
                    if ((encoding != null) && encoding.contains("gzip")) {
                        inStream = new GZIPInputStream(inStream);
                    }
                }
                filler.fill(inStream);
            }
        } catch (Exception e) {
            // LocalException passes through unchanged, and all three timeout types map to 504 so
            // callers see one timeout code.
            if (e instanceof LocalException) {
                throw (LocalException) e;
            } else if (e instanceof SocketTimeoutException) {
                throw new LocalException(HttpStatus.SC_GATEWAY_TIMEOUT);
            } else if (e instanceof ConnectionPoolTimeoutException) {
                throw new LocalException(HttpStatus.SC_GATEWAY_TIMEOUT);
            } else if (e instanceof ConnectTimeoutException) {
                throw new LocalException(HttpStatus.SC_GATEWAY_TIMEOUT);
            }
            e.printStackTrace();
            // The ",1" marker flags a failure during the request or the fill, as opposed to ",2"
            // during cleanup.
            throw new RuntimeException(suid+",1 "+actionApi + "?" + postString, e);
        } finally {
            // An exception thrown here replaces whatever the try or catch was already throwing.
            try {
                if (inStream!=null) {
                    inStream.close();
                }
                httpClient.getConnectionManager().shutdown();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(suid+",2 "+actionApi + "?" + postString, e);
            }
        }
    }

}
