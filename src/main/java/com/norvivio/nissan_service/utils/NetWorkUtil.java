/*
 * Performs blocking HTTP GET and multipart POST requests and wraps each outcome in a
 * NetworkResult. Both first check connectivity through SystemUtil, and when offline they return a
 * result with isNetworkFail set instead of connecting. requestPost streams each parameter through
 * the shared dataStream with writeFormField or writeFileField, writes the closing boundary, then
 * reads the status and body. Exceptions thrown during a request are printed or logged, and the
 * caller gets the default failure result instead.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.norvivio.nissan_service.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NetWorkUtil {
	
	/**
	 * Ten seconds in milliseconds, used by requestGet for both connect and read timeouts.
	 * requestPost sets no timeout.
	 */
	protected static final int DEFAULT_TIEM_OUT = 10 * 1000;
	public static String CRLF = "\r\n";
	public static String twoHyphens = "--";
	/**
	 * Every part opens with twoHyphens + boundary + CRLF, and the body ends with twoHyphens +
	 * boundary + twoHyphens + CRLF. The same value goes into the Content-Type header so the server
	 * can split the parts, so it must not occur inside any field value.
	 */
	public static String boundary = "*****b*o*u*n*d*a*r*y*****";
	private static String TAG = "멀티파트 테스트";
	/**
	 * A single static stream shared by all form writers; requestPost is synchronized so that
	 * concurrent uploads take turns with it.
	 */
	private static DataOutputStream dataStream;

	/**
	 * Any status below 400 counts as success. A 404 with body "x" yields isSuccess false, response
	 * "x" and code 404.
	 */
	public static NetworkResult requestGet(String requestUrl, Context context) {
		// On an I/O exception this empty failure result comes back with code 0 and isNetworkFail
		// false.
		NetworkResult result = new NetworkResult(false, "", 0);

		if (SystemUtil.isConnectNetwork(context)) {
			HttpURLConnection connection = null;
			URL url = null;
			try {
				url = new URL(requestUrl);
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(DEFAULT_TIEM_OUT);
				connection.setReadTimeout(DEFAULT_TIEM_OUT);

				// 4xx and 5xx responses are read from the error stream, so their status and body
				// reach the else branch below.
				int resposneCode = connection.getResponseCode();
				InputStream is = resposneCode < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
				// getErrorStream can return null when the server sent no body, and an empty stream
				// lets the read loop below run unchanged.
				if (is == null) is = new ByteArrayInputStream(new byte[0]);

				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				String readLine = null;

				// readLine drops line terminators, so a multi-line body arrives joined into one
				// line.
				while ((readLine = br.readLine()) != null) {
					sb.append(readLine);
				}
				br.close();
                LogUtil.i("*********** Request Url :" + requestUrl);
                LogUtil.i("*********** Response : " + sb.toString());

				if (resposneCode < HttpURLConnection.HTTP_BAD_REQUEST) {
					result = new NetworkResult(true, sb.toString(), resposneCode);

				} else {
					result = new NetworkResult(false, sb.toString(), resposneCode);

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
		} else {
			// No connection is attempted, and callers tell this case apart from a server failure
			// through isNetworkFail.
			result.isNetworkFail = true;

		}
		return result;
	}

	/**
	 * String and Integer values become text fields, and Bitmaps become JPEG file parts named
	 * image.jpg. An ArrayList adds one part per String or Bitmap element under the same key.
	 * Values and elements of other types are skipped. The method is synchronized because every
	 * writer uses the one static dataStream.
	 */
	public static synchronized NetworkResult requestPost(String requestUrl, Context context, HashMap<String, Object> parameters) {
		// Releases any stream still held in the shared field before this call takes it over.
		if(dataStream != null) {
			try {
				dataStream.close();
			} catch (Exception e) {
			}
			dataStream = null;
		}
		NetworkResult result = new NetworkResult(false, "", 0);

		if (SystemUtil.isConnectNetwork(context)) {
			HttpURLConnection connection = null;
			String serverResponse = null;
			URL url = null;

			try {
				url = new URL(requestUrl);
				connection = (HttpURLConnection) url.openConnection();

				connection.setUseCaches(false);
				connection.setDoOutput(true);

				connection.setRequestMethod("POST");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Cache-Control", "no-cache");
				connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary + ";charset=utf-8");

				connection.connect();

				dataStream = new DataOutputStream(connection.getOutputStream());
				Set<String> keySet = parameters.keySet();
				Iterator<String> iterator = keySet.iterator();

				// HashMap iteration order is unspecified, so parts may not arrive in the order
				// they were put.
				while (iterator.hasNext()) {
					String keyName = iterator.next();
					Object object = parameters.get(keyName);
					if (object instanceof String) {
						writeFormField(keyName, String.valueOf(object));
						continue;
					}

					if (object instanceof Integer) {
						writeFormField(keyName, String.valueOf(object));
						continue;
					}

					if (object instanceof Bitmap) {
						writeFileField(keyName, "image.jpg", "image/jpg", (Bitmap) object);
						continue;
					}

					if (object instanceof ArrayList<?>) {
						ArrayList<?> objectList = (ArrayList<?>) object;
						for (Object temp : objectList) {
							if (temp instanceof String) {
								writeFormField(keyName, String.valueOf(temp));
								continue;
							}
							if (temp instanceof Bitmap) {
								writeFileField(keyName, "image.jpg", "image/jpg", (Bitmap) temp);
							}
						}
					}
				}

				// The closing boundary ends the body; without it the server cannot tell where the
				// last part stops.
				dataStream.writeBytes(twoHyphens + boundary + twoHyphens + CRLF);
				dataStream.flush();

				// For a status of 400 or above, getInputStream throws, so getResponse logs it and
				// returns an empty body.
				int responseCode = connection.getResponseCode();
				serverResponse = getResponse(connection);

				if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
					result = new NetworkResult(true, serverResponse.toString(), responseCode);
				} else {
					result = new NetworkResult(false, serverResponse.toString(), responseCode);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}  finally {
				// Always nulls the shared stream so the next call starts fresh.
				if(dataStream != null) {
					try {
						dataStream.close();
					} catch (Exception e) {
					}
					dataStream = null;
				}
			}
		} else {
			result.isNetworkFail = true;
		}

		return result;
	}

	/**
	 * Writes one text part: boundary line, Content-Disposition header, blank line, value bytes in
	 * the platform default charset, then CRLF. Exceptions are logged and swallowed, so the request
	 * continues with a partly written part.
	 */
	private static void writeFormField(String formName, String value) {
		try {
			dataStream.writeBytes(twoHyphens + boundary + NetWorkUtil.CRLF);
			dataStream.writeBytes("Content-Disposition: form-data; name=\"" + formName + "\"" + NetWorkUtil.CRLF);
			dataStream.writeBytes(NetWorkUtil.CRLF);
			dataStream.write(value.getBytes());
			dataStream.writeBytes(NetWorkUtil.CRLF);
		} catch (Exception e) {
			Log.e(TAG, "AndroidUploader.writeFormField: " + e.getMessage());
		}
	}

	/**
	 * Copies the stream in chunks of at most 1024 bytes, sizing each chunk by available(). When
	 * available() reaches 0, the zero-length read returns 0 and the loop ends.
	 */
	private static void writeFileField(String fieldName, String fieldValue, String type, FileInputStream fis) {
		try {
			dataStream.writeBytes(twoHyphens + boundary + NetWorkUtil.CRLF);
			dataStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\";filename=\""
					+ fieldValue + "\"" + NetWorkUtil.CRLF);
			dataStream.writeBytes("Content-Type: " + type + NetWorkUtil.CRLF);
			dataStream.writeBytes(NetWorkUtil.CRLF);
			int bytesAvailable = fis.available();
			int maxBufferSize = 1024;
			int bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[bufferSize];
			int bytesRead = fis.read(buffer, 0, bufferSize);
			while (bytesRead > 0) {
				dataStream.write(buffer, 0, bufferSize);
				bytesAvailable = fis.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = fis.read(buffer, 0, bufferSize);
			}
			dataStream.writeBytes(NetWorkUtil.CRLF);
		} catch (Exception e) {
			Log.e(TAG, "AndroidUploader.writeFormField: got: " + e.getMessage());
		}

	}

	/**
	 * Compresses the bitmap to JPEG at quality 100 in memory, then copies it in chunks. A
	 * 2500-byte image goes out as 1024, 1024 and 452 bytes, after which available() is 0 and the
	 * zero-length read stops the loop.
	 */
	private static void writeFileField(String fieldName, String fieldValue, String type, Bitmap bitmap) {
		try {
			dataStream.writeBytes(twoHyphens + boundary + NetWorkUtil.CRLF);
			dataStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\";filename=\""
					+ fieldValue + "\"" + NetWorkUtil.CRLF);
			dataStream.writeBytes("Content-Type: " + type + NetWorkUtil.CRLF);
			dataStream.writeBytes(NetWorkUtil.CRLF);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] byteArr = baos.toByteArray();
			InputStream bais = new ByteArrayInputStream(byteArr);

			int bytesAvailable = bais.available();
			int maxBufferSize = 1024;
			int bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[bufferSize];
			int bytesRead = bais.read(buffer, 0, bufferSize);
			while (bytesRead > 0) {
				dataStream.write(buffer, 0, bufferSize);
				bytesAvailable = bais.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = bais.read(buffer, 0, bufferSize);
			}

			dataStream.writeBytes(NetWorkUtil.CRLF);
		} catch (Exception e) {
			Log.e(TAG, "AndroidUploader.writeFormField: got: " + e.getMessage());
		}

	}

	/**
	 * Collects the body in memory and decodes it with the platform default charset. Any exception
	 * is logged and yields an empty string.
	 */
	private static String getResponse(HttpURLConnection conn) {
		String response = "";

		try {
			DataInputStream dataStreamResp = new DataInputStream(conn.getInputStream());

			int b;
			byte b1[] = new byte[1024];
			// Reads 1024 bytes at a time until the body ends.
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while ((b = dataStreamResp.read(b1, 0, 1024)) > 0)
				body.write(b1, 0, b);
			dataStreamResp.close();
			conn.getResponseCode();

			response = new String(body.toByteArray());

		} catch (Exception e) {
			Log.e(TAG, "AndroidUploader: " + e);
		}

		return response;

	}

	/**
	 * Toast.makeText needs a thread with a Looper, so call this from the main thread.
	 */
	public static void showNetworkError(Context context) {
		String msg = context.getString(R.string.toast_network);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

	}

}
