package com.minenor.EverGreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class CustomHttpClient {

	// Posts the parameters form-encoded to url and returns the answer's body
	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair p : postParameters) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
				.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + con.getResponseCode() + " from " + url);
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
