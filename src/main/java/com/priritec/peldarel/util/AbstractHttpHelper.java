/*
 * Sends HTTP GET and POST requests through one HTTP/1.1 DefaultHttpClient per instance and turns
 * each response body into a String, a file in the cache directory or a raw InputStream. Every POST
 * variant fetches an HttpContext from the MainApplication, runs the request with it and hands it
 * back through setHttpContext, so that context is shared by the posts of every helper, while GET
 * runs without it. String results are built by writeString and the file result by writeFile.
 */
package com.priritec.peldarel.util;

import android.content.Context;

import com.priritec.peldarel.MainApplication;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * a helper for general http communication.
 * 
 *  this class can be used to perform two operations, http post and http get.
 */
public class AbstractHttpHelper {
	/**
	 * character set used when communicating with the server.
	 */
	private static final String CHARSET	= "UTF-8";

	/**
	 * Created once in the constructor and reused by every request of this helper.
	 */
	private DefaultHttpClient 	mHttpClient;
	/**
	 * Used to reach the MainApplication that holds the shared HttpContext and, in writeFile, the
	 * cache directory.
	 */
	private Context 			mContext;

	/**
	 * c'tor
	 * @param context
	 */
	protected AbstractHttpHelper(Context context) {
		mContext = context;
		HttpParams params = new BasicHttpParams();
		// Fixes the protocol version to HTTP/1.1 for all requests sent by this client.
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		mHttpClient = new DefaultHttpClient(params);
	}
	/**
	 * creates a new helper.
	 * @param context
	 * @return
	 */
	public static AbstractHttpHelper createInstance(Context context) {
		return new AbstractHttpHelper(context);
	}

	/*--------------------------------------------------------------------*
	 *  Public API
	 *--------------------------------------------------------------------*/

	/**
	 * launch a http get, please check with url encoding.
	 * @param url
	 * @return
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	public String sendHttpGet(String url) throws IOException, URISyntaxException {
		HttpGet httpGet = new HttpGet();
		// A malformed url raises URISyntaxException here, before any network call is made.
		URI uri = new URI(url);
		httpGet.setURI(uri);
		HttpResponse response = mHttpClient.execute(httpGet);
		InputStream is= response.getEntity().getContent();
		return writeString(is);
	}



	public File sendHttpPost(String url, List<NameValuePair> params, String filename) throws ClientProtocolException, IOException {
		HttpPost httpost = new HttpPost(url);

		if (params != null) {
			httpost.setEntity(new UrlEncodedFormEntity(params, CHARSET));
		}

		// The context is read before execute and handed back after it, so whatever execute leaves
		// in it is available to the next post.
		HttpContext httpContext = ((MainApplication) mContext.getApplicationContext()).getHttpContext();
		HttpResponse response = mHttpClient.execute(httpost, httpContext);
		((MainApplication) mContext.getApplicationContext()).setHttpContext(httpContext);

		int responseCode = response.getStatusLine().getStatusCode();
		// Only codes 100 to 199 raise IOException; any other code, such as 404 or 500, still has
		// its body written to the file.
		if (responseCode >= 100 && responseCode < 200) {
			throw new IOException("error code:"+responseCode);
		} 

		// write stream to file
		InputStream is = response.getEntity().getContent();

		return writeFile(is, filename);
	}


	/**
	 * launch a http post.  the input param is encoded by UTF-8.
	 * @param url
	 * @param params
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String sendHttpPost(String url, List<NameValuePair> params) throws ClientProtocolException, IOException {
		return writeString(sendHttpPostStream(url, params));
	}

	public InputStream sendHttpPostStream(String url, List<NameValuePair> params) throws ClientProtocolException, IOException {
		HttpPost httpost = new HttpPost(url);

		if (params != null) {
			httpost.setEntity(new UrlEncodedFormEntity(params, CHARSET));
		}

		HttpContext httpContext = ((MainApplication) mContext.getApplicationContext()).getHttpContext();
		HttpResponse response = mHttpClient.execute(httpost, httpContext);
		((MainApplication) mContext.getApplicationContext()).setHttpContext(httpContext);

		// Reading the body stream is left to the caller, as the String variants do through
		// writeString.
		return response.getEntity().getContent();
	}

	public InputStream sendHttpPostMultiPartStream(String url, MultipartEntity formParams) throws ClientProtocolException, IOException {
		HttpPost httpost = new HttpPost(url);

		httpost.setEntity(formParams);

		HttpContext httpContext = ((MainApplication) mContext.getApplicationContext()).getHttpContext();
		HttpResponse response = mHttpClient.execute(httpost, httpContext);
		((MainApplication) mContext.getApplicationContext()).setHttpContext(httpContext);

		return response.getEntity().getContent();
	}

	public String sendHttPostMultiPart(String url, MultipartEntity formParams) throws ClientProtocolException, IOException {
		return writeString(sendHttpPostMultiPartStream(url, formParams));
	}

	/**
	 * save input stream to file.
	 * @param is
	 * @param filename
	 */
	private File writeFile(InputStream is, String filename) throws IOException {
		BufferedOutputStream os = null;
		File f;
		try {
			// The file is named by filename inside the app cache directory, so a later call with
			// the same name overwrites its contents.
			f = new File(mContext.getCacheDir().getAbsolutePath() + File.separator + filename);
			if (f.exists()) {				
				String errMsg = null;
				if (f.isDirectory()) {
					errMsg = "directory";
				}else if (!f.canWrite()) {
					errMsg = "not writable";
				}
				if (errMsg != null) {
					// This IOException is caught below and rewrapped, so callers see a message
					// starting with " failed, got: " followed by this exception's text.
					throw new IOException(": file '" + filename + "' is " + errMsg);
				}
			} else {
				f.delete();
			}

			os = new BufferedOutputStream(new FileOutputStream(f));
			byte buf[] = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
			do {
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				os.write(buf, 0, numread);
			} while (true);

		}catch(Exception ex) {
			throw new IOException(" failed, got: " + ex.toString());
		} finally {
			try {
				if (os != null) {
					os.flush();
					os.close();
				}
			} finally {
				// The nested finally closes the input stream even when flushing or closing the
				// file throws.
				is.close();
			}
		}

		return f;
	}

	/**
	 * parse input stream to string.
	 * @param is
	 * @return
	 * @throws IOException
	 */
	private String writeString(InputStream is) throws IOException {
		BufferedReader reader	= null;
		StringBuilder strBuf	= null;
		String line				= null;

		reader = new BufferedReader(new InputStreamReader(is, CHARSET));
		strBuf = new StringBuilder();
		// readLine strips line terminators and none are added back, so a body with the lines "a"
		// and "b" comes back as "ab".
		while ((line = reader.readLine()) != null) {
			strBuf.append(line);
		}
		return strBuf.toString();
	}
}
