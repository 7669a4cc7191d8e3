/*
 * Static helpers that convert recorder browser settings JSON into typed objects with Gson and
 * write settings text to a file. Both readers create one Gson instance on first use and share it
 * through a static field. The two readers return an empty Optional rather than null when nothing
 * could be parsed. defaultSettingsJson holds a full default settings document; main only parses it
 * and blanks url and scriptPath without keeping the result.
 */
package pac1.Bean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;
import java.util.Optional;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class RecorderSettingsUtility {
	/**
	 * Created by whichever reader method runs first, then reused.
	 */
	private static Gson gsonObj;
	/**
	 * Default recorder settings as one JSON object; within this class, only main reads it.
	 */
	private static String defaultSettingsJson = "{\"recordToExistedScript\":false,\"splitForPost\":true,\"splitForPut\":true,\"splitForHead\":true,\"splitForHeader\":true,\"splitForDelete\":true,\"splitForURLType\":true,\"enableJavaScript\":true,\"imageDownload\":true,\"disablePlugins\":true,\"ignoreHTTPSWarnings\":true,\"verifySSLCertificate\":true,\"isHeavyWeightSelected\":false,\"userAgent\":\"\",\"clearCache\":true,\"clearCookie\":true,\"clearLocalStorage\":true,\"debugMode\":false,\"splitForUserClick\":true,\"enableCheckPoint\":false,\"enableAuth\":false,\"enableDevTool\":false,\"browserUserProfileText\":\"NA\",\"HarLogDir\":\"NA\",\"isSelected\":false,\"VncDisplayId\":\"NA\",\"HarRenameFlag\":1,\"pageLoadwaitTime\":\"30\",\"addTransaction\":false,\"url\":\"http://www.sample.example\",\"scriptPath\":\"workspace/admin/profile/sample/proj/subproj/script/scriptName1629790584703\",\"flowName\":\"flow\",\"protocol\":\"WebClickAndScript\",\"filteredUrls\":[\"*/favicon.icon\"],\"pageSplitLimit\":0,\"preSnapshot\":false,\"snapshot\":false,\"userName\":\"\",\"recordAcceptHeader\":false,\"recordAcceptEncodingHeader\":false,\"recordKeepAliveHeader\":false,\"recordUserAgentHeader\":false,\"recordHostHeader\":false,\"recordConnectionHeader\":false,\"recordRefererHeader\":false,\"bodySize\":0.0,\"NOPROXY\":0,\"SYSTEMPROXY\":1,\"MANUALPROXY\":2,\"proxySetting\":0,\"httpServerIP\":\"NA\",\"httpServerPort\":\"NA\",\"httpServerUserName\":\"NA\",\"httpServerPassword\":\"NA\",\"httpsServerIP\":\"NA\",\"httpsServerPort\":\"NA\",\"httpsServerUserName\":\"NA\",\"httpsServerPassword\":\"NA\",\"exceptions\":\"NA\",\"isForBothHttpAndHttps\":false,\"prxoAutenticationCredential\":true,\"nameValuePair\":false,\"nameValueEscapeChars\":\"\",\"buildVersion\":\"\",\"recordingEngine\":\"Mozilla\",\"headerMap\":{},\"modifiedHeaderMap\":{},\"modifiedCookieMap\":{},\"isScriptOldPackageType\":false,\"isToSaveDump\":true, \"recordMouseHover\":false, \"recordScrollEvent\":false,\"customAttributeSelectors\":[]}";

	public static void main(String[] args) throws IOException {
		JSONParser jsonParser = new JSONParser();
		try {
			JSONObject obj = (JSONObject) jsonParser.parse(defaultSettingsJson);
			obj.put("url", "");
			obj.put("scriptPath", "");
			obj.toJSONString();

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gson returns null for null or empty input, which becomes an empty Optional; malformed JSON
	 * throws to the caller.
	 */
	public static <T> Optional<T> getBrowserSettingsByJson(String params, Class<T> objName) {
		if (gsonObj == null) {
			gsonObj =  new Gson();
		}
		T t = gsonObj.fromJson(params, objName);
		if (Objects.isNull(t)) {
			return Optional.empty();
		}
		return Optional.of(t);
	}

	public static <T> Optional<T> getBrowserSettingsByProfile(final String profilePath, Class<T> objName) {
		if (gsonObj == null) {
			gsonObj =  new Gson();
		}
		T t = null;
		// The reader is closed automatically; a missing file or bad JSON is swallowed, leaving t
		// null and giving an empty Optional.
		try (BufferedReader reader = new BufferedReader(new FileReader(profilePath));){
			t= gsonObj.fromJson(reader, objName);
		}catch (Exception e) {
			
		}
		
		if (Objects.isNull(t)) {
			return Optional.empty();
		}
		return Optional.of(t);
	}

	/**
	 * Creates or overwrites the file with the given text; returns false only when writing throws
	 * an IOException.
	 */
	public static boolean saveSettings(final String settings, final String settingsFilePath) {
		File file = new File(settingsFilePath);

		boolean fileExits = file.exists();

		try (FileWriter fwrite = new FileWriter(settingsFilePath)) {
			fwrite.write(settings);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
