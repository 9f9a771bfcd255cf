// Stand-in for the app's own HTTP server, which cannot be had here: a small working server on the JDK's HttpServer.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The app's server: users (phone, the MD5 password as sent, profile, bike), SMS codes (printed on
 * the console, as there is no SMS here), uploaded files, rides with their history and rankings,
 * feedback, and the find part from catalogue.json beside this file: cities, bikes, tasks and
 * refunds, joins and prize claims. Every method is base + its name; state lives in memory.
 * Start: RideServer PORT [FILES_DIR]; it serves http://127.0.0.1:PORT/cycling/android/.
 */
public class RideServer {

	/**
	 * Runs an in-memory HTTP backend in which every request, under one lock, either reads a stored
	 * file under /files/ or names a method after BASE_PATH whose JSON reply carries code and
	 * message. handle merges query and form parameters, answer dispatches on the method name, and
	 * each handler reads and changes the shared maps and lists. One counter, nextId, numbers
	 * users, rides, joined tasks and uploaded files alike. The constructor copies the catalogue's
	 * images into the files folder, so the absolute /files/ links that getTask builds from the
	 * Host header resolve. Nothing is saved, so a restart empties users, codes, rides and joins.
	 */
	public static final String BASE_PATH = "/cycling/android/";
	/**
	 * Ten minutes, 600000 ms; checkCode answers "08" for a code sent longer ago than this.
	 */
	private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

	private final HttpServer http;
	private final File files;
	private final JSONObject catalogue;
	/**
	 * Keyed by id; insertion order makes lookups by phone or open id find the earlier user first
	 * and keeps sign-up order among ranking ties, as List.sort is stable.
	 */
	private final Map<String, JSONObject> users = new LinkedHashMap<>();
	/**
	 * The key is phone + "/" + type; the value is the code and its send time in milliseconds as
	 * text. A new send replaces the older code and restarts its clock.
	 */
	private final Map<String, String[]> codes = new HashMap<>(); // phone+type -> code, time
	private final List<JSONObject> rides = new ArrayList<>();
	private final List<JSONObject> feedback = new ArrayList<>();
	private final List<JSONObject> userTasks = new ArrayList<>();
	private final Random random = new Random();
	/**
	 * One counter for user, ride and joined-task ids and for the prefix of uploaded file names, so
	 * no two of these share a number.
	 */
	private int nextId = 1;

	public RideServer(int port, File files) throws IOException, JSONException {
		this.files = files;
		files.mkdirs();
		// catalogue.json and the images it lists are class resources beside this class, read as
		// UTF-8.
		catalogue = new JSONObject(new String(readAll(RideServer.class.getResourceAsStream("catalogue.json")), "UTF-8"));
		JSONArray images = catalogue.getJSONArray("images");
		// Each listed image is written into the files folder under its own name, overwriting an
		// older copy, so /files/<image> can serve it.
		for (int i = 0; i < images.length(); i++) {
			Files.write(new File(files, images.getString(i)).toPath(),
					readAll(RideServer.class.getResourceAsStream(images.getString(i))));
		}
		// Bound to loopback only; a backlog of 0 leaves the queue length to the system default.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// One context for all paths: handle does its own routing.
		http.createContext("/", this::handle);
	}

	public static void main(String[] args) throws Exception {
		// args[0] is the port and is required; without args[1] the files go to a fresh temporary
		// folder. Port 0 lets the system choose, and baseUrl then prints the real port.
		File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("rideserver").toFile();
		RideServer server = new RideServer(Integer.parseInt(args[0]), dir);
		server.start();
		System.out.println("RideServer: " + server.baseUrl() + " (files in " + dir + ")");
	}

	public void start() {
		http.start();
	}

	public String baseUrl() {
		// Reads the bound port, so it is right even when 0 was asked for.
		return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
	}

	/** The folder of the uploaded files. */
	public File files() {
		return files;
	}

	/** The SMS code last sent to this phone for this type ("01" sign-up, "02" reset). */
	public synchronized String sentCode(String phoneNo, String type) {
		// Same key as sendMobileCode; null when no code was sent or after addUser or resetPassword
		// consumed it.
		String[] sent = codes.get(phoneNo + "/" + type);
		return sent == null ? null : sent[0];
	}

	/**
	 * Synchronized on the server, like sentCode, so one request runs at a time and the maps, lists
	 * and nextId need no other locking.
	 */
	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		// The body is read before routing, also for file requests.
		byte[] body = readAll(exchange.getRequestBody());
		try {
			if (path.startsWith("/files/")) {
				File file = new File(files, path.substring("/files/".length()));
				// Directories and names whose canonical path lies outside the files folder, such
				// as "/files/../x", get 404.
				if (!file.isFile() || !file.getCanonicalPath().startsWith(files.getCanonicalPath())) {
					reply(exchange, 404, new byte[0]);
				} else {
					reply(exchange, 200, Files.readAllBytes(file.toPath()));
				}
				return;
			}
			// A path outside BASE_PATH becomes the empty method, which answer maps to null and so
			// to 404.
			String method = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : "";
			Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
			if ("application/x-www-form-urlencoded".equals(contentType(exchange))) {
				// Form fields are added after the query ones, so a key in both takes the body's
				// value: ?name=a with body name=b gives b. Bodies of other types stay raw for the
				// upload methods.
				p.putAll(params(new String(body, "UTF-8")));
			}
			// Used by getTask to build absolute image links that point back at whatever host the
			// app called.
			String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
			JSONObject answer = answer(method, p, body, host);
			if (answer == null) {
				reply(exchange, 404, new byte[0]);
			} else {
				reply(exchange, 200, answer.toString().getBytes("UTF-8"));
			}
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, new byte[0]);
		}
	}

	private JSONObject answer(String method, Map<String, String> p, byte[] body, String host) throws JSONException, IOException {
		// The user id travels in the path, forUpload/<userId>, and the file name in the name
		// parameter.
		if (method.startsWith("forUpload/")) {
			return forUpload(method.substring("forUpload/".length()), p.get("name"), body);
		}
		// Every case returns a reply with code "00" on success; an unknown method gives null and
		// so 404.
		switch (method) {
		case "login": return login(p);
		case "openLogin": return openLogin(p);
		case "sendMobileCode": return sendMobileCode(p);
		case "addUser": return addUser(p);
		case "resetPassword": return resetPassword(p);
		case "updatePassword": return updatePassword(p);
		case "updateUserInfoNew": return update(p, false);
		case "updateBicyleNew": return update(p, true);
		case "uploadFile": return uploadFile(p.get("name"), body);
		case "addFeedback": return addFeedback(p);
		case "getUserInfo": return getUserInfo(p);
		case "getRankingMessage": return getRankingMessage();
		case "addAllRidingRecord": return addAllRidingRecord(p);
		case "getRidingRecord": return getRidingRecord(p);
		case "querryByData": return querryByData(p);
		case "getCityCode": return result("00", "").put("areas", catalogue.getJSONArray("areas"));
		case "getTask": return getTask(p, host);
		case "getBikeActiveData": return getBikeActiveData(p);
		case "uploadJoinTask": return uploadJoinTask(p);
		case "getUserTask": return getUserTask(p);
		case "getActivePrices": return getActivePrices(p);
		default: return null;
		}
	}

	// ---- users ----

	private JSONObject login(Map<String, String> p) throws JSONException {
		// Checks run in order, so a missing phone answers "02" even when the password is missing
		// too.
		if (empty(p.get("phoneNo"))) return result("02", "请输入您的手机号");
		if (empty(p.get("password"))) return result("03", "请输入您的密码");
		JSONObject user = userByPhone(p.get("phoneNo"));
		// Users made by openLogin have no password, and an empty password is refused above, so
		// they cannot sign in here.
		if (user == null || !p.get("password").equals(user.optString("password"))) {
			return result("04", "您输入的用户或密码不正确");
		}
		// Only this sign-in adds phoneNo; openLogin's reply lacks it.
		return loginReply(user).put("phoneNo", user.getString("phoneNo"));
	}

	private JSONObject loginReply(JSONObject user) throws JSONException {
		return result("00", "登录成功").put("userId", user.getString("id")).put("userName", user.getString("userName"))
				.put("gender", user.getString("gender")).put("nickName", user.getString("nickName"))
				.put("foreImg", user.getString("foreImg"));
	}

	private JSONObject openLogin(Map<String, String> p) throws JSONException {
		if (empty(p.get("openId")) || empty(p.get("loginType"))) return result("01", "参数错误");
		JSONObject found = null;
		for (JSONObject user : users.values()) {
			// Both openId and loginType must match, so one open id under two login types makes two
			// users; with no break the last match wins.
			if (p.get("openId").equals(user.optString("openId")) && p.get("loginType").equals(user.optString("loginType"))) {
				found = user;
			}
		}
		if (found == null) {
			// The nickname becomes userName and nickName; phoneNo stays empty.
			String nickName = p.containsKey("nickName") ? p.get("nickName") : "";
			found = newUser("", nickName).put("openId", p.get("openId")).put("loginType", p.get("loginType"))
					.put("foreImg", p.containsKey("foreImg") ? p.get("foreImg") : "");
		}
		return loginReply(found);
	}

	private JSONObject newUser(String phoneNo, String userName) throws JSONException {
		String id = String.valueOf(nextId++);
		JSONObject bicycle = new JSONObject().put("name", "").put("fitting", "").put("imgUrl", "");
		// getUserInfo and loginReply read these fields with getString, which throws on a missing
		// key, so every user needs all of them; newUser is where users are made.
		JSONObject user = new JSONObject().put("id", id).put("phoneNo", phoneNo).put("userName", userName)
				.put("nickName", userName).put("gender", "未知").put("foreImg", "").put("email", "")
				.put("height", "170").put("weight", "65").put("birthday", "0").put("bicycle", bicycle);
		users.put(id, user);
		return user;
	}

	private JSONObject userByPhone(String phoneNo) {
		for (JSONObject user : users.values()) {
			// Linear scan in insertion order; the first user with this phone is returned.
			if (phoneNo.equals(user.optString("phoneNo"))) {
				return user;
			}
		}
		return null;
	}

	private JSONObject sendMobileCode(Map<String, String> p) throws JSONException {
		if (empty(p.get("phoneNo")) || empty(p.get("type"))) return result("02", "手机号码不能为空");
		// Six digits with leading zeros: 4821 becomes "004821".
		String code = String.format("%06d", random.nextInt(1000000));
		// Overwrites any earlier code for this phone and type, restarting its ten minutes.
		codes.put(p.get("phoneNo") + "/" + p.get("type"), new String[] { code, String.valueOf(System.currentTimeMillis()) });
		// The console stands in for SMS; sentCode reads the same code.
		System.out.println("SMS to " + p.get("phoneNo") + " (type " + p.get("type") + "): " + code);
		return result("00", "验证码已发送");
	}

	// null when the code is right, else the reply that refuses it
	private JSONObject checkCode(Map<String, String> p, String type) throws JSONException {
		// Order: no code gives "06", none sent or a mismatch "07", and a right code older than
		// CODE_LIFETIME_MS "08". Sent at t and checked at t + 600001 ms, it is "08".
		if (empty(p.get("code"))) return result("06", "手机验证码不能为空");
		String[] sent = codes.get(p.get("phoneNo") + "/" + type);
		if (sent == null || !sent[0].equals(p.get("code"))) return result("07", "手机验证码不正确");
		if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) return result("08", "手机验证码无效");
		return null;
	}

	private JSONObject addUser(Map<String, String> p) throws JSONException {
		if (empty(p.get("phoneNo"))) return result("02", "手机号码不能为空");
		if (empty(p.get("password"))) return result("03", "密码不能为空");
		if (!p.get("password").equals(p.get("confirmPassword"))) return result("04", "两次密码输入不一致");
		if (userByPhone(p.get("phoneNo")) != null) return result("05", "该手机号码已被注册");
		// The code is checked only after the other fields, so a wrong confirmation does not use it
		// up.
		JSONObject refused = checkCode(p, "01");
		if (refused != null) return refused;
		// Removing the code after success stops its reuse for a second sign-up.
		codes.remove(p.get("phoneNo") + "/01");
		// The phone number serves as userName and nickName until changed.
		newUser(p.get("phoneNo"), p.get("phoneNo")).put("password", p.get("password"));
		return result("00", "注册成功");
	}

	private JSONObject resetPassword(Map<String, String> p) throws JSONException {
		// An empty phone skips the lookup and answers "02" like an unknown one.
		JSONObject user = empty(p.get("phoneNo")) ? null : userByPhone(p.get("phoneNo"));
		if (user == null) return result("02", "该手机号码未注册");
		if (empty(p.get("password")) || !p.get("password").equals(p.get("confirmPassword"))) {
			return result("04", "两次密码输入不一致");
		}
		JSONObject refused = checkCode(p, "02");
		if (refused != null) return refused;
		codes.remove(p.get("phoneNo") + "/02");
		user.put("password", p.get("password"));
		return result("00", "密码重置成功");
	}

	private JSONObject updatePassword(Map<String, String> p) throws JSONException {
		JSONObject user = users.get(p.get("userId"));
		if (user == null) return result("01", "用户不存在");
		// optString gives "" when there is no password, so a user without one passes only with an
		// empty oldPassword.
		if (!user.optString("password").equals(p.get("oldPassword"))) return result("02", "原密码不正确");
		if (empty(p.get("newPassword")) || !p.get("newPassword").equals(p.get("newPasswordAgain"))) {
			return result("03", "两次密码输入不一致");
		}
		user.put("password", p.get("newPassword"));
		return result("00", "修改成功");
	}

	/**
	 * The fields updateUserInfoNew may change; userName and password are not among them.
	 */
	private static final List<String> USER_FIELDS = List.of("nickName", "gender", "height", "weight", "birthday",
			"email", "phoneNo", "foreImg");
	private static final List<String> BIKE_FIELDS = List.of("name", "fitting", "imgUrl");

	// id=<userId>&<field>=<value>
	private JSONObject update(Map<String, String> p, boolean bike) throws JSONException {
		JSONObject user = users.get(p.get("id"));
		if (user == null) return result("01", "用户不存在");
		// For updateBicyleNew the nested bicycle object is edited in place.
		JSONObject record = bike ? user.getJSONObject("bicycle") : user;
		int set = 0;
		// Fields are written in list order, so when phoneNo is refused, nickName through email
		// have already been stored.
		for (String field : bike ? BIKE_FIELDS : USER_FIELDS) {
			if (!p.containsKey(field)) continue;
			if (field.equals("phoneNo")) {
				JSONObject owner = userByPhone(p.get(field));
				// Another user's phone is refused; setting one's own phone again passes.
				if (owner != null && owner != user) return result("01", "该手机号码已被注册");
			}
			record.put(field, p.get(field));
			set++;
		}
		// A request naming none of the fields answers "01".
		return set == 0 ? result("01", "参数错误") : result("00", "修改成功");
	}

	private JSONObject getUserInfo(Map<String, String> p) throws JSONException {
		JSONObject user = users.get(p.get("userId"));
		if (user == null) return result("01", "用户不存在");
		JSONObject info = new JSONObject();
		// A copy of the profile fields; password, openId and loginType stay out.
		for (String field : List.of("birthday", "email", "gender", "height", "nickName", "phoneNo", "weight", "userName", "foreImg")) {
			info.put(field, user.getString(field));
		}
		return result("00", "").put("userInfo", info).put("bicycle", user.getJSONObject("bicycle"));
	}

	// ---- files and feedback ----

	private JSONObject uploadFile(String name, byte[] body) throws JSONException, IOException {
		if (empty(name) || body.length == 0) return result("01", "上传失败");
		// getName drops folders and the counter makes names unique: "a/b.jpg" with nextId 7 is
		// stored as "7_b.jpg" and answered as "/files/7_b.jpg", which handle serves.
		String stored = (nextId++) + "_" + new File(name).getName();
		Files.write(new File(files, stored).toPath(), body);
		return result("00", "上传成功").put("newUrl", "/files/" + stored);
	}

	private JSONObject forUpload(String userId, String name, byte[] body) throws JSONException, IOException {
		// The user must exist; the file lands in a folder named by the user id, without prefix, so
		// an upload with the same name replaces the earlier one.
		if (!users.containsKey(userId) || empty(name) || body.length == 0) return result("01", "上传失败");
		File dir = new File(files, userId);
		dir.mkdirs();
		Files.write(new File(dir, new File(name).getName()).toPath(), body);
		return result("00", "上传成功");
	}

	private JSONObject addFeedback(Map<String, String> p) throws JSONException {
		if (empty(p.get("content"))) return result("01", "内容不能为空");
		// A missing contact leaves the key out, as org.json's put drops null values.
		feedback.add(new JSONObject().put("contact", p.get("contact")).put("content", p.get("content"))
				.put("time", System.currentTimeMillis()));
		return result("00", "提交成功");
	}

	// ---- rides ----

	private static final List<String> RIDE_NUMBERS = List.of("time", "distance", "averageSd", "fastestSd",
			"highestAlt", "averageAlt", "upAlt", "downAlt", "energy", "points");

	private JSONObject addAllRidingRecord(Map<String, String> p) throws JSONException {
		// userId must be a known user and sid, startTime and endTime non-empty; the other fields
		// are optional.
		if (!users.containsKey(p.get("userId")) || empty(p.get("sid")) || empty(p.get("startTime"))
				|| empty(p.get("endTime"))) {
			return result("01", "参数错误");
		}
		String id = String.valueOf(nextId++);
		JSONObject ride = new JSONObject().put("id", id).put("userId", p.get("userId")).put("sid", p.get("sid"))
				.put("ridingName", p.containsKey("ridingName") ? p.get("ridingName") : "")
				.put("startTime", p.get("startTime")).put("endTime", p.get("endTime"))
				.put("pictureNames", new JSONArray(empty(p.get("pictureNames")) ? List.of() : List.of(p.get("pictureNames").split(","))));
		for (String field : RIDE_NUMBERS) {
			// Absent numbers count as 0; text that is no number throws and the request gets 500.
			ride.put(field, Double.parseDouble(p.containsKey(field) ? p.get(field) : "0"));
		}
		rides.add(ride);
		// distance is in metres, shown in kilometres with two decimals: 15250 gives "15.25".
		return result("00", "").put("id", id).put("link", "") // no ride page is served
				.put("word", "我刚骑了" + String.format("%.2f", ride.getDouble("distance") / 1000) + "公里");
	}

	/**
	 * Rides in the order they were added.
	 */
	private List<JSONObject> ridesOf(String userId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject ride : rides) {
			if (ride.optString("userId").equals(userId)) {
				list.add(ride);
			}
		}
		return list;
	}

	/**
	 * Adds distance, points, energy and time over the list; an empty list gives zeros.
	 */
	private static JSONObject sums(List<JSONObject> list) throws JSONException {
		JSONObject sum = new JSONObject();
		for (String field : List.of("distance", "points", "energy", "time")) {
			double total = 0;
			for (JSONObject ride : list) total += ride.getDouble(field);
			sum.put(field, total);
		}
		return sum;
	}

	// The user's rides by day (the date of startTime) and Monday-to-Sunday week, oldest week
	// first, as the app keeps them (days ascending within each week).
	private JSONObject getRidingRecord(Map<String, String> p) throws JSONException {
		if (!users.containsKey(p.get("userId"))) return result("01", "用户不存在");
		List<JSONObject> all = ridesOf(p.get("userId"));
		TreeMap<String, TreeMap<String, List<JSONObject>>> weeks = new TreeMap<>();
		for (JSONObject ride : all) {
			// The first ten characters of startTime must be yyyy-MM-dd, or parsing throws and the
			// request gets 500.
			LocalDate day = LocalDate.parse(ride.getString("startTime").substring(0, 10));
			// getValue is 1 for Monday to 7 for Sunday, so a Thursday minus 3 days gives its
			// Monday.
			String monday = day.minusDays(day.getDayOfWeek().getValue() - 1).toString();
			// TreeMaps keyed by ISO dates sort chronologically, giving oldest weeks and days
			// first.
			weeks.computeIfAbsent(monday, k -> new TreeMap<>()).computeIfAbsent(day.toString(), k -> new ArrayList<>()).add(ride);
		}
		JSONArray weekData = new JSONArray();
		for (String monday : weeks.keySet()) {
			JSONArray dayData = new JSONArray();
			List<JSONObject> weekRides = new ArrayList<>();
			for (Map.Entry<String, List<JSONObject>> day : weeks.get(monday).entrySet()) {
				// Each day carries its sums, its date and its number of rides.
				dayData.put(sums(day.getValue()).put("datetime", day.getKey()).put("count", day.getValue().size()));
				weekRides.addAll(day.getValue());
			}
			// The week runs from its Monday to Monday plus 6, the Sunday.
			weekData.put(sums(weekRides).put("weekStTime", monday)
					.put("weekEdTime", LocalDate.parse(monday).plusDays(6).toString())
					.put("count", weekRides.size()).put("dayData", dayData));
		}
		// total covers every ride of the user, not only one week.
		return result("00", "").put("total", sums(all).put("count", all.size())).put("weekData", weekData);
	}

	// rides with startTime from .. to ("yyyy-MM-dd HH:mm:ss")
	private JSONObject querryByData(Map<String, String> p) throws JSONException {
		if (!users.containsKey(p.get("userId")) || empty(p.get("startTime")) || empty(p.get("endTime"))) {
			return result("01", "参数错误");
		}
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject ride : ridesOf(p.get("userId"))) {
			String start = ride.getString("startTime");
			// Text comparison works because both sides share one fixed-width format; both ends are
			// included. An endTime of only yyyy-MM-dd sorts before every time of that day, so that
			// day's rides fall out.
			if (start.compareTo(p.get("startTime")) >= 0 && start.compareTo(p.get("endTime")) <= 0) {
				found.add(ride);
			}
		}
		// The sums sit at the top level of the reply, with code and message added to them.
		JSONObject reply = sums(found);
		reply.put("code", "00").put("message", "").put("dataList", new JSONArray(found));
		return reply;
	}

	private JSONObject getRankingMessage() throws JSONException {
		List<JSONObject> ranking = new ArrayList<>();
		for (JSONObject user : users.values()) {
			// Every user takes part, those without rides with distance 0.
			ranking.add(new JSONObject().put("distance", sums(ridesOf(user.getString("id"))).getDouble("distance"))
					.put("nickName", user.getString("nickName")).put("foreImg", user.getString("foreImg")));
		}
		// Longest distance first; the stable sort keeps sign-up order among equals.
		ranking.sort((a, b) -> Double.compare(b.optDouble("distance"), a.optDouble("distance")));
		JSONArray rankings = new JSONArray();
		// At most 50 places, numbered from 1.
		for (int i = 0; i < ranking.size() && i < 50; i++) {
			rankings.put(ranking.get(i).put("index", i + 1));
		}
		return result("00", "").put("rankings", rankings);
	}

	// ---- find: the catalogue, joins and prizes ----

	private JSONObject getTask(Map<String, String> p, String host) throws JSONException {
		String city = p.get("city");
		// The catalogue's allCities value selects every bike; a missing city matches none.
		boolean all = catalogue.getString("allCities").equals(city);
		JSONArray items = new JSONArray();
		JSONArray bikes = catalogue.getJSONArray("items");
		for (int i = 0; i < bikes.length(); i++) {
			JSONObject bike = bikes.getJSONObject(i);
			if (all || bike.getString("city").equals(city)) {
				// The copy keeps the catalogue unchanged while image becomes an absolute link.
				items.put(new JSONObject(bike.toString()).put("image", host + "/files/" + bike.getString("image")));
			}
		}
		JSONArray tasks = new JSONArray();
		for (int i = 0; i < catalogue.getJSONArray("tasks").length(); i++) {
			JSONObject task = catalogue.getJSONArray("tasks").getJSONObject(i);
			// Tasks are not filtered by city.
			tasks.put(new JSONObject(task.toString()).put("image", host + "/files/" + task.getString("image")));
		}
		return result("00", "").put("posterSmall", host + "/files/" + catalogue.getString("posterSmall"))
				.put("posterBig", host + "/files/" + catalogue.getString("posterBig"))
				.put("joined", openTask(p.get("userId")) != null).put("items", items).put("tasks", tasks);
	}

	private JSONObject bike(String itemId) throws JSONException {
		JSONArray bikes = catalogue.getJSONArray("items");
		for (int i = 0; i < bikes.length(); i++) {
			// Ids are compared as text of the int, so "07" does not find bike 7.
			if (String.valueOf(bikes.getJSONObject(i).getInt("id")).equals(itemId)) {
				return bikes.getJSONObject(i);
			}
		}
		return null;
	}

	// A bike's refund in each task, in the tasks' order; the task detail id is "<itemId>-<taskId>".
	private JSONObject getBikeActiveData(Map<String, String> p) throws JSONException {
		JSONObject bike = bike(p.get("itemId"));
		if (bike == null) return result("01", "参数错误");
		JSONArray details = new JSONArray();
		JSONArray tasks = catalogue.getJSONArray("tasks");
		for (int i = 0; i < tasks.length(); i++) {
			int taskId = tasks.getJSONObject(i).getInt("id");
			// Bike 3 in task 2 gives "3-2"; the refund is taken by the task's position, so refunds
			// needs an entry for every task or the reply is 500.
			details.put(new JSONObject().put("id", bike.getInt("id") + "-" + taskId).put("taskId", taskId)
					.put("refund", bike.getJSONArray("refunds").getInt(i)));
		}
		return result("00", "").put("taskDetails", details);
	}

	// the task of a detail id, or null
	private JSONObject task(String taskDetailId) throws JSONException {
		// "3-2" splits into "3" and "2"; any other shape or an unknown bike gives null.
		String[] parts = taskDetailId == null ? new String[0] : taskDetailId.split("-");
		if (parts.length != 2 || bike(parts[0]) == null) return null;
		JSONArray tasks = catalogue.getJSONArray("tasks");
		for (int i = 0; i < tasks.length(); i++) {
			if (String.valueOf(tasks.getJSONObject(i).getInt("id")).equals(parts[1])) {
				// A copy with index, the task's position, which getUserTask uses to pick the
				// bike's refund.
				return new JSONObject(tasks.getJSONObject(i).toString()).put("index", i);
			}
		}
		return null;
	}

	// the user's joined task whose prize is not claimed yet
	private JSONObject openTask(String userId) {
		// The first unclaimed join; uploadJoinTask allows only one per user.
		for (JSONObject userTask : userTasks) {
			if (userTask.optString("userId").equals(userId) && !userTask.has("claimName")) {
				return userTask;
			}
		}
		return null;
	}

	private JSONObject uploadJoinTask(Map<String, String> p) throws JSONException {
		JSONObject task = task(p.get("taskDetailId"));
		if (task == null || !users.containsKey(p.get("userId")) || empty(p.get("phone")) || empty(p.get("shopCode"))
				|| empty(p.get("itemMark"))) {
			return result("01", "参数错误");
		}
		// One unclaimed join per user; after a prize is claimed the user may join again.
		if (openTask(p.get("userId")) != null) return result("01", "您已参加活动");
		int joined = 0;
		for (JSONObject userTask : userTasks) {
			// Counts every join of this task id, claimed or not and on any bike, against capacity:
			// with capacity 2 and two joins, a third is refused.
			if (task(userTask.getString("taskDetailId")).getInt("id") == task.getInt("id")) joined++;
		}
		if (joined >= task.getInt("capacity")) return result("01", "活动名额已满");
		userTasks.add(new JSONObject().put("id", String.valueOf(nextId++)).put("userId", p.get("userId"))
				.put("taskDetailId", p.get("taskDetailId")).put("phone", p.get("phone"))
				.put("shopCode", p.get("shopCode")).put("itemMark", p.get("itemMark"))
				.put("joinedAt", LocalDate.now().toString()));
		return result("00", "参加活动成功");
	}

	// The joined task's progress from the user's rides since the day of joining: km a day against
	// the task's distance a day.
	private JSONObject getUserTask(Map<String, String> p) throws JSONException {
		JSONObject userTask = openTask(p.get("userId"));
		if (userTask == null) return result("01", "尚未参加活动");
		JSONObject task = task(userTask.getString("taskDetailId"));
		// The bike's refund at the task's position, as in getBikeActiveData.
		int refund = bike(userTask.getString("taskDetailId").split("-")[0]).getJSONArray("refunds").getInt(task.getInt("index"));
		LocalDate start = LocalDate.parse(userTask.getString("joinedAt"));
		LocalDate today = LocalDate.now();
		int totalDay = task.getInt("totalDuration");
		double target = task.getDouble("distancePerDay");
		Map<String, Double> kmByDay = new HashMap<>();
		for (JSONObject ride : ridesOf(p.get("userId"))) {
			// Kilometres per day from all the user's rides, those before joining too; the loop
			// below reads only days from the join on.
			kmByDay.merge(ride.getString("startTime").substring(0, 10), ride.getDouble("distance") / 1000, Double::sum);
		}
		JSONArray calendar = new JSONArray();
		int completeDay = 0;
		// One entry per day from joining up to today, at most totalDay: joined three days ago with
		// totalDay 30 gives four entries, each 1 when that day reached target.
		for (LocalDate day = start; !day.isAfter(today) && calendar.length() < totalDay; day = day.plusDays(1)) {
			int reached = kmByDay.getOrDefault(day.toString(), 0.0) >= target ? 1 : 0;
			calendar.put(reached);
			completeDay += reached;
		}
		String yesterday = today.minusDays(1).toString();
		// Yesterday counts only if the user had joined by then.
		boolean yesterdayReached = kmByDay.getOrDefault(yesterday, 0.0) >= target && !start.isAfter(today.minusDays(1));
		return result("00", "").put("id", userTask.getString("id"))
				.put("complete", completeDay >= task.getInt("validDuration")).put("phone", userTask.getString("phone"))
				.put("itemMark", userTask.getString("itemMark")).put("shopCode", userTask.getString("shopCode"))
				.put("yesterday", yesterdayReached).put("today", Math.round(kmByDay.getOrDefault(today.toString(), 0.0) * 100) / 100.0)
				.put("target", target).put("validDay", task.getInt("validDuration")).put("completeDay", completeDay)
				.put("refund", refund).put("startTime", start.toString())
				.put("endTime", start.plusDays(totalDay - 1).toString()).put("totalDay", totalDay).put("calendar", calendar);
	}

	private JSONObject getActivePrices(Map<String, String> p) throws JSONException {
		JSONObject found = null;
		for (JSONObject userTask : userTasks) {
			// No break, so the last entry with this id wins; ids come from nextId and are unique.
			if (userTask.getString("id").equals(p.get("userTaskId"))) found = userTask;
		}
		if (found == null || empty(p.get("userName"))) return result("01", "参数错误");
		if (found.has("claimName")) return result("01", "已经兑过奖了");
		// Reuses getUserTask with only the user id; since that user has just this one unclaimed
		// join, it measures this task.
		JSONObject progress = getUserTask(Map.of("userId", found.getString("userId")));
		if (!progress.optBoolean("complete")) return result("01", "尚未完成活动，不能兑奖");
		// claimName marks the join claimed, so openTask skips it from now on.
		found.put("claimName", p.get("userName"));
		return result("00", "兑奖成功");
	}

	// ---- plumbing ----

	private static JSONObject result(String code, String message) throws JSONException {
		// Every reply starts with code and message; "00" means success.
		return new JSONObject().put("code", code).put("message", message);
	}

	private static boolean empty(String value) {
		// Whitespace-only counts as empty.
		return value == null || value.trim().isEmpty();
	}

	private static String contentType(HttpExchange exchange) {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		// Drops parameters such as "; charset=UTF-8" so the form type matches exactly.
		return type == null ? null : type.split(";")[0].trim();
	}

	private static Map<String, String> params(String encoded) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<>();
		if (encoded == null || encoded.isEmpty()) return params;
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			// Pairs without "=" or with an empty name are skipped; a repeated name keeps the last
			// value; URLDecoder turns "+" into a space.
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		// -1 tells HttpServer there is no body; otherwise the length is fixed in advance.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Reads to the end and closes the stream.
		in.transferTo(bytes);
		in.close();
		return bytes.toByteArray();
	}
}
