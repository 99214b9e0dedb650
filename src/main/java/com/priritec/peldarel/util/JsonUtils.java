/*
 * Turns server responses, read as UTF-8 streams, into model containers or single values, with
 * Jackson for typed envelopes and org.json for one-off field reads. Each stream is consumed and
 * closed by the method that reads it, so a stream can be parsed only once. The typed parsers share
 * one lazily built ObjectMapper from getObjectMapper. Most typed parsers check the envelope's code
 * and turn "102" into a SessionTimedOutException before returning the data part; on parse or
 * mapping errors they log and return null. The org.json helpers build on getJsonObject and
 * getJsonTag.
 */
package com.priritec.peldarel.util;

import android.text.TextUtils;

import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.model.JsonBaseContainer;
import com.priritec.peldarel.model.JsonCourseBaseContainer;
import com.priritec.peldarel.model.JsonCourseContainer;
import com.priritec.peldarel.model.JsonCourseEquipBaseContainer;
import com.priritec.peldarel.model.JsonCourseEquipContainer;
import com.priritec.peldarel.model.JsonDataBaseContainer;
import com.priritec.peldarel.model.JsonDataContainer;
import com.priritec.peldarel.model.JsonDocumentBaseContainer;
import com.priritec.peldarel.model.JsonDocumentContainer;
import com.priritec.peldarel.model.JsonEmployeeDocumentBaseContainer;
import com.priritec.peldarel.model.JsonEmployeeDocumentContainer;
import com.priritec.peldarel.model.JsonLastServiceReqBaseContainer;
import com.priritec.peldarel.model.JsonLastServiceReqContainer;
import com.priritec.peldarel.model.JsonLastSparePartBaseContainer;
import com.priritec.peldarel.model.JsonLastSparePartContainer;
import com.priritec.peldarel.model.JsonMessageBaseContainer;
import com.priritec.peldarel.model.JsonMessageContainer;
import com.priritec.peldarel.model.JsonPublicDocumentBaseContainer;
import com.priritec.peldarel.model.JsonPublicDocumentContainer;
import com.priritec.peldarel.model.JsonSignInBaseContainer;
import com.priritec.peldarel.model.JsonUpdateBaseContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	private static final String TAG = "JsonUtils";

	/**
	 * Codes are compared as strings because the envelope's "code" field is read as text, not as
	 * the HTTP status line.
	 */
	private static final String HTTP_OK = "200";
	/**
	 * A response code of "102" makes parseMessageJson, parseCourseJson, parseCourseEquipJson,
	 * parseDocumentJson, parsePublicDocumentJson, parseLastServReqJson, parseLastSparePartJson,
	 * parseEmployeeDocumentJson and parseJsonOK throw SessionTimedOutException instead of
	 * returning data.
	 */
	private static final String HTTP_SESSION_TIMEOUT = "102";
	/**
	 * Used only by parseSignInJson; the other readers are built with a char buffer of 8.
	 */
	private static final int BUFFER_SIZE = 2048;
	private static final String CHARSET_UTF8 = "UTF-8";

	public static final String JS_TAG_CODE = "code";
	public static final String JS_TAG_DESC = "description";
	public static final String JS_TAG_DATA = "data";

	/**
	 * Shared by every method that calls getObjectMapper; null until the first such call.
	 */
	private static ObjectMapper mapper = null;

	public JsonUtils() {

	}

	/**
	 * Returns the whole envelope (code and description) rather than its data part, and does no
	 * session timeout check. Any exception during reading or mapping is logged and turned into a
	 * null result. Only an IOException from close escapes.
	 */
	public static JsonBaseContainer parseJson(InputStream is) throws IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;

		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8),
					8);
			// The mapper ignores unknown properties, so extra fields in the response do not fail
			// the mapping.
			JsonBaseContainer jsonBC = mapper.readValue(buffer,
					JsonBaseContainer.class);
			LogU.i(TAG,
					"parseJson> resp:" + jsonBC.getCode() + " desc:"
							+ jsonBC.getDescription());
			return jsonBC;
		} catch (JsonParseException e) {
			LogU.e(TAG, e);
		} catch (JsonMappingException e) {
			LogU.e(TAG, e);
		} catch (Exception e) {
			LogU.e(TAG, e);
		} finally {
			// Closing the reader also closes the caller's stream, so the caller must not read it
			// again.
			if (buffer != null) {
				buffer.close();
			}
		}
		return null;
	}
	
	/***** >>>>>> Start of methods for handling data json *****/
	
	public static JsonDataContainer parseDataJson(InputStream is) throws IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;

		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8),
					8);
			JsonDataBaseContainer jsonBC = mapper.readValue(buffer,
					JsonDataBaseContainer.class);
			LogU.i(TAG,
					"parseDataJson> resp:" + jsonBC.getCode() + " desc:"
							+ jsonBC.getDescription());
			return jsonBC.getData();
		} catch (JsonParseException e) {
			LogU.e(TAG, e);
		} catch (JsonMappingException e) {
			LogU.e(TAG, e);
		} catch (Exception e) {
			LogU.e(TAG, e);
		} finally {
			if (buffer != null) {
				buffer.close();
			}
		}
		return null;
	}
	
	public static JsonMessageContainer parseMessageJson(InputStream is) throws SessionTimedOutException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonMessageBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonMessageBaseContainer.class);
			LogU.i(TAG, "parseMessageJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			
			// The code check comes after logging, so timed-out responses still appear in the log.
			// equalsIgnoreCase is called on the parsed code, so the envelope must carry a code for
			// this check to run.
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}

	public static JsonCourseContainer parseCourseJson(InputStream is) throws SessionTimedOutException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonCourseBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonCourseBaseContainer.class);
			LogU.i(TAG, "parseCourseJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}
	
	public static JsonCourseEquipContainer parseCourseEquipJson(InputStream is) throws SessionTimedOutException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonCourseEquipBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonCourseEquipBaseContainer.class);
			LogU.i(TAG, "parseCourseEquipJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		
		return null;
	}

	/**
	 * No catch blocks: parse, mapping and I/O failures all reach the caller, and no timeout check
	 * is made, so the caller inspects the returned code itself.
	 */
	public static JsonUpdateBaseContainer parseUpdateJson(InputStream is)
			throws JsonParseException, JsonMappingException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = new BufferedReader(new InputStreamReader(is,
				CHARSET_UTF8), 8);
		try {
			JsonUpdateBaseContainer jsonBC = mapper.readValue(buffer,
					JsonUpdateBaseContainer.class);
			LogU.i(TAG,
					"parseUpdateJson> resp:" + jsonBC.getCode() + " desc:"
							+ jsonBC.getDescription());
			return jsonBC;
		} finally {
			buffer.close();
		}
	}
	
	public static JsonDocumentContainer parseDocumentJson(InputStream is) throws IOException, SessionTimedOutException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonDocumentBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonDocumentBaseContainer.class);
			LogU.i(TAG, "parseDocumentJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}
	
	public static JsonPublicDocumentContainer parsePublicDocumentJson(InputStream is) throws SessionTimedOutException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonPublicDocumentBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonPublicDocumentBaseContainer.class);
			LogU.i(TAG, "parsePublicDocumentJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}
	
	public static JsonLastServiceReqContainer parseLastServReqJson(InputStream is) throws SessionTimedOutException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonLastServiceReqBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonLastServiceReqBaseContainer.class);
			LogU.i(TAG, "parseLastServReqJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}
	
	public static JsonLastSparePartContainer parseLastSparePartJson(InputStream is) throws SessionTimedOutException, IOException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonLastSparePartBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonLastSparePartBaseContainer.class);
			LogU.i(TAG, "parseLastSparePartJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}

	public static JsonEmployeeDocumentContainer parseEmployeeDocumentJson(InputStream is) throws IOException, SessionTimedOutException {
		ObjectMapper mapper = getObjectMapper();
		BufferedReader buffer = null;
		JsonEmployeeDocumentBaseContainer jsonBC = null;
		
		try {
			buffer = new BufferedReader(new InputStreamReader(is, CHARSET_UTF8), 8);
			jsonBC = mapper.readValue(buffer, JsonEmployeeDocumentBaseContainer.class);
			// The log prefix reads parseDocumentJson, so log lines from this method look like
			// those from parseDocumentJson.
			LogU.i(TAG, "parseDocumentJson> resp:" + jsonBC.getCode() + " desc:" + jsonBC.getDescription());
			if(jsonBC.getCode().equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
				throw new SessionTimedOutException();
			}
			return jsonBC.getData();
		}
		catch(JsonParseException e) {
			e.printStackTrace();
		}
		catch(JsonMappingException e) {
			e.printStackTrace();
		}
		finally {
			if(buffer != null)
				buffer.close();
		}
		return null;
	}
	
	
	/***** <<<<<< End of methods for handling data json *****/

	public static boolean parseJsonOK(InputStream is) throws JSONException,
			IOException, SessionTimedOutException {
		boolean ret = false;

		String code = getJsonTag(is, JS_TAG_CODE);
		// getJsonTag casts the value to String, so a numeric code such as 200 without quotes fails
		// with ClassCastException before this comparison.
		if (code.equalsIgnoreCase(HTTP_SESSION_TIMEOUT)) {
			throw new SessionTimedOutException();
		}

		LogU.d(TAG, "parseJsonOK response: " + code);

		if (HTTP_OK.equalsIgnoreCase(code)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Consumes and closes the stream, so the caller cannot parse the body afterwards.
	 */
	public static String getJsonTagCode(InputStream is) throws JSONException, IOException {
		return getJsonTag(is, JS_TAG_CODE);
	}

	/**
	 * Logs each line of the body for inspection and leaves the stream at its end. The reader uses
	 * the platform default charset instead of UTF-8, and it is never closed here.
	 */
	public static void printJSONContent(InputStream is) {

		BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
		String line = "";

		try {
			while ((line = buffer.readLine()) != null) {
				LogU.i(TAG, line);
			}
		} catch (IOException e) {
			LogU.e(TAG, e);
		}
	}

	/**
	 * Expects a body shaped like {"data":{"user_id":...}}. org.json's getString throws
	 * JSONException when a key is missing, so a missing key fails with an exception and does not
	 * return an empty id.
	 */
	public static String parseSignUpUserId(InputStream is) throws JSONException, IOException {
		JSONObject json = getJsonObject(is);
		// The description value is logged twice; the code field is not read here.
		LogU.i(TAG, "parseSignUpUserId> resp:" + json.getString(JS_TAG_DESC) + " desc:" + json.getString(JS_TAG_DESC));
		String id = json.getJSONObject(JS_TAG_DATA).getString("user_id");
		if (id == null) {
			id = "";
		}
		return id;
	}
	
	/**
	 * Reports failures as false instead of throwing. An empty tag or target raises a JSONException
	 * that is caught at once, so such input always returns false. For example, tag "code" and
	 * target "200" against {"code":"200"} returns true.
	 */
	public static boolean compareJsonTag(InputStream is, String tag, String target) {

		boolean ret = false;

		try {
			if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(target)) {
				throw new JSONException("invalid input");
			}

			String value = getJsonTag(is, tag);

			if (target.equalsIgnoreCase(value)) {
				ret = true;
			}

			LogU.i(TAG, "compareJson>" + tag + " : " + value);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Reads the whole stream as one JSON object and returns the top-level value for tag.
	 * org.json's get throws JSONException when the key is absent, and the String cast fails for
	 * non-string values.
	 */
	public static String getJsonTag(InputStream is, String tag)
			throws JSONException, IOException {

		if (TextUtils.isEmpty(tag)) {
			throw new JSONException("invalid input");
		}

		JSONObject jObject = getJsonObject(is);

		return (String) jObject.get(tag);

	}

	/**
	 * Buffers the whole body in memory before parsing, so it suits only small responses. The
	 * reader is closed even when reading fails, and the JSONObject is built only after a complete
	 * read.
	 */
	public static JSONObject getJsonObject(InputStream is)
			throws JSONException, IOException {
		BufferedReader buffer = new BufferedReader(new InputStreamReader(is,
				CHARSET_UTF8), 8);
		String line;
		try {
			line = readAll(buffer);
		} finally {
			buffer.close();
		}
		// Invalid or empty text makes the JSONObject constructor throw JSONException to the
		// caller.
		return new JSONObject(line);
	}

	/**
	 * Reads one UTF-16 char at a time until read returns -1. The int-to-char cast is lossless
	 * because Reader.read yields values from 0 to 65535 for data.
	 */
	private static String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}

	/**
	 * Uses the 2048-char buffer, and unlike the data parsers it lets every error reach the caller.
	 * No timeout check is made, since the caller receives the whole envelope.
	 */
	public static JsonSignInBaseContainer parseSignInJson(InputStream is)
			throws JsonParseException, JsonMappingException, IOException {

		BufferedReader buffer = new BufferedReader(new InputStreamReader(is,
				CHARSET_UTF8), BUFFER_SIZE);

		try {
			JsonSignInBaseContainer jsonBC = getObjectMapper().readValue(buffer,
					JsonSignInBaseContainer.class);

			LogU.i(TAG,
					"parseSignInJson> resp:" + jsonBC.getCode() + " desc:"
							+ jsonBC.getDescription());

			return jsonBC;
		} finally {
			buffer.close();
		}
	}

	/**
	 * Returns the string at data.session_id, or "" when reading fails or any of code, description,
	 * data or session_id is missing, because each JSONException is caught. An empty result
	 * therefore means that no session id was obtained.
	 */
	public static String parseSessionId(InputStream is) {
		String ret = "";
		try {
			JSONObject json = getJsonObject(is);
			LogU.i(TAG, "parseSessionId> resp:" + json.getString("code") + " desc:" + json.getString("description"));
			JSONObject data = json.getJSONObject("data");
			ret = data.getString("session_id");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Only checks that payload parses and that jsonTagLocation names an array; in every case it
	 * returns null and clazz is not used.
	 */
	static <T> List<T> parseJsonArray(String payload, String jsonTagLocation,
			Class<T> clazz) {
		JSONObject jObject;
		JSONArray jArray;
		try {
			jObject = new JSONObject(payload);
			jArray = jObject.getJSONArray(jsonTagLocation);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Builds a fresh mapper each call, so the shared settings (ignoring unknown properties,
	 * unquoted field names) do not apply here. The top level of the body must be an object, and
	 * nested values map to Jackson's default Java types. Jackson may close the stream when it
	 * finishes reading.
	 */
	static Map<String, Object> parseJsonArray(InputStream is)
			throws JsonParseException, JsonMappingException, IOException {
		JsonFactory f = new JsonFactory();
		ObjectMapper mapper = new ObjectMapper(f);

		TypeReference<HashMap<String, Object>> typeRef = new TypeReference<HashMap<String, Object>>() {
		};
		HashMap<String, Object> lst = mapper.readValue(is, typeRef);

		return lst;
	}

	/**
	 * Builds the mapper on first use, then returns the same instance on every later call. Unknown
	 * properties are ignored so new server fields do not break the mapping, and unquoted field
	 * names are accepted in the input. The null check has no locking, so calls from several
	 * threads at once may each build their own mapper.
	 */
	private static ObjectMapper getObjectMapper() {

		if (mapper == null) {
			mapper = new ObjectMapper();
			mapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES,
					true);
		}

		return mapper;
	}
}
