/*
 * Validates phone numbers and passwords with regular expressions, and turns JSON response strings
 * from the server into codes, lists or ride, user and activity objects for the app. Each parser
 * builds a JSONObject from the string, and the richer ones fill their result only when its "code"
 * field equals "00". Sixteen parsers catch every exception, print the trace and return whatever
 * they had built so far: null, an empty object or list, or a partly filled one.
 * DayRideDataResolveJSON, pasrUserInfoData and getOtherLogin throw to the caller instead. No state
 * is shared, so the methods can be called in any order.
 */
package com.android.happyride.utils;

import com.android.happyride.launch.UserInfoData;
import com.android.happyride.ridedata.DayRideData;
import com.android.happyride.ridedata.FindActiveDetail;
import com.android.happyride.ridedata.FindActivityData;
import com.android.happyride.ridedata.FindBikeActiveData;
import com.android.happyride.ridedata.FindBikeData;
import com.android.happyride.ridedata.FindHomeData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.ridedata.WeekRideData;
import com.android.happyride.userinfo.UserRankings;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyUtil {

	/**
	 * Accepts 11 digits: a leading 1, then either 3 followed by any digit or one of 59, 58, 85,
	 * 88, 89, then eight more digits. For example, "13912345678" passes, but "15012345678" fails
	 * because 50 is not in the list.
	 */
	public static boolean phoneNumberIdentify(String phoneNumber) {
		String regExp = "^[1]([3][0-9]{1}|59|58|85|88|89)[0-9]{8}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phoneNumber);
		// Because the pattern is anchored with ^ and $, find() here only succeeds when the whole
		// string matches.
		return m.find();

	}

	/**
	 * Allows 6 to 12 letters, digits or underscores, so "abc_12" passes and "abc12" (five
	 * characters) fails.
	 */
	public static boolean passWordIdentify(String password) {
		Pattern p = Pattern.compile("^[a-zA-Z0-9_]{6,12}$");
		Matcher m = p.matcher(password);
		return m.matches();
	}

	// 重置密码返回的code
	public static String resetPassword(String responseMSG) {
		// Stays null when the response is null, is not valid JSON, or has no "code" key.
		String code = null;
		if (responseMSG != null) {
			try {
				JSONObject json = new JSONObject(responseMSG);
				code = json.getString("code");
				// Reads "message" only as a check and discards it; if it is missing, the exception
				// comes after code is set, so the code is still returned.
				json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}

	// 上传骑行数据返回的code ridingID link word 图片名
	public static List<Object> uploadRideData(String responseMSG,String[] pictureNames) {
		// Holds, in this order, code, ridingId, link, word and the list of picture names. Callers
		// index into it by position.
		List<Object> objects=new ArrayList<Object>();
		try {
			if (responseMSG != null) {
				JSONObject json = new JSONObject(responseMSG);
				// All four getString calls run before anything is added, so a missing key leaves
				// the returned list empty rather than partly filled.
				String code = json.getString("code");
				String ridingId = json.getString("id");
				String link = json.getString("link");
				String word = json.getString("word");
				List<String> pictureNameNeed =new ArrayList<String>();
				System.out.println("111111111111111111");
				// A null or empty pictureNames still adds an empty inner list, so a successful
				// parse always gives five entries.
				if (pictureNames != null&&pictureNames.length!=0) {
					for (int i = 0; i < pictureNames.length; i++) {
						System.out.println("222222222222222222222");
						pictureNameNeed.add(pictureNames[i]);
					}
				}
				objects.add(code);
				objects.add(ridingId);
				objects.add(link);
				objects.add(word);
				objects.add(pictureNameNeed);
				System.out.println("33333333333333333333333");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objects;
	}

	// 注册返回的code
	public static String registerBackCode(String backMSG) {
		// Same handling as resetPassword: null on a null response, bad JSON or a missing "code",
		// and a missing "message" does not discard a code already read.
		String code = null;
		if (backMSG != null) {
			try {
				JSONObject json = new JSONObject(backMSG);
				code = json.getString("code");
				json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}

	// 登陆的返回
	public static UserInfoData loginBackCode(String backMSG) {
		// Always returns a non-null object and never checks the code value, so callers must
		// inspect loginUser.code themselves.
		UserInfoData loginUser = new UserInfoData();
		if (backMSG != null) {
			try {
				JSONObject json = new JSONObject(backMSG);
				// Fields are read in order, so a missing key stops here and leaves the earlier
				// fields set and the later ones at their defaults.
				loginUser.code = json.getString("code");
				loginUser.message = json.getString("message");
				loginUser.userId = json.getString("userId");
				loginUser.phoneNo = json.getString("phoneNo");
				loginUser.userName = json.getString("userName");
				loginUser.gender = json.getString("gender");
				loginUser.nickName = json.getString("nickName");
				loginUser.foreImg = json.getString("foreImg");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return loginUser;
	}

	/*获取排行榜*/
	public static ArrayList<UserRankings> returnRankings(String backMSG){
		// Returned even on failure; if an entry in the middle of "rankings" is bad, the entries
		// parsed before it stay in the list.
		ArrayList<UserRankings> userRankingsArray = new ArrayList<UserRankings>();
	
		try {	
			if (backMSG != null) {
				JSONObject json = new JSONObject(backMSG);
				JSONArray jsonArray = json.getJSONArray("rankings");
				for (int i = 0; i < jsonArray.length(); i++) {
					UserRankings userRankings = new UserRankings();	
					JSONObject jsonObject =jsonArray.getJSONObject(i);

					userRankings.setUserNub(jsonObject.getInt("index"));
					userRankings.setUserDistance(jsonObject.getDouble("distance"));
					// isNull is true for both a missing key and a JSON null, and either case falls
					// back to "未知" for the nickname and "0" for the head image URL.
					if (!jsonObject.isNull("nickName")) {
						userRankings.setUserNickname(jsonObject.getString("nickName"));
					}else{
						userRankings.setUserNickname("未知");
					}
					if (!jsonObject.isNull("foreImg")) {
						userRankings.setUserHeaderUrl(jsonObject.getString("foreImg"));
					}else{
						userRankings.setUserHeaderUrl("0");
					}
					userRankingsArray.add(userRankings);
				}		
				return userRankingsArray;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userRankingsArray;
	}
	
	/*提交反馈*/
	public static String feedBackCode(String backMSG){
		// Reads only "code" and never checks its value; returns null for a null response, bad JSON
		// or a missing key.
		String code = null;
		
		if (backMSG != null) {
			try {	
				JSONObject json = new JSONObject(backMSG);	
				code = json.getString("code");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	
	/*修改个人信息*/
	public static String modifyUnserInfo(String backMSG){
		// Same as feedBackCode: returns the raw code or null, and the caller decides what counts
		// as success.
		String code = null;
		
		if (backMSG != null) {
			try {	
				JSONObject json = new JSONObject(backMSG);	
				code = json.getString("code");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	
	/*修改密码*/
	public static String modifyPassWord(String backMSG){
		// Same handling as feedBackCode and modifyUnserInfo.
		String code = null;
		
		if (backMSG != null) {
			try {	
				JSONObject json = new JSONObject(backMSG);	
				code = json.getString("code");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
		
	}
	
	/*修改头像*/
	public static String headPhoto(String backMSG){
		// Gives the new image URL only when code is "00". Any other code, a missing key or bad
		// JSON leaves it null.
		String newURL = null;
		
		if (backMSG != null) {
			try {	
				JSONObject json = new JSONObject(backMSG);	
				if ((json.getString("code")).equals("00")) {
					newURL= json.getString("newUrl");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newURL;
	}
	
	/*历史数据,七天日历,解包*/
	public static TotalRideData historyRideDataResolveJSON(String responseMSG){
		// Always returned, never null. When code is not "00" or parsing fails it holds only the
		// totals read before the failure.
		TotalRideData mTotalRideData = new TotalRideData();//总的骑行数据
		DayRideData dayRideData;//每天骑行数据
		
		JSONObject json; //返回的数据对象
		JSONArray mArray;
		JSONObject totalJSONObject;
		JSONArray mDayArray;
		JSONObject mDayJsonObject;
		
		WeekRideData mWeekRideData; // 每周骑行数据
		JSONObject mWeeJsonObject ;
		
		try {
			if(responseMSG!=null){
				json = new JSONObject(responseMSG);
				if((json.getString("code")).equals("00")){
					totalJSONObject = json.getJSONObject("total");
					mTotalRideData.setTotalDistance(totalJSONObject.getDouble("distance"));
					// Points and energy arrive as numbers that may carry fractions and are cut
					// toward zero by the int cast, so 12.9 becomes 12; time is cut to a long the
					// same way.
					mTotalRideData.setTotalPoints((int)totalJSONObject.getDouble("points"));
					mTotalRideData.setTotalEnergy((int)totalJSONObject.getDouble("energy"));
					mTotalRideData.setTotalTime((long)totalJSONObject.getDouble("time"));
					mTotalRideData.setTotalTimes(totalJSONObject.getInt("count"));
					
					
					// The response nests three levels: "total" for overall sums, "weekData" for
					// each week, and "dayData" inside each week.
					mArray = json.getJSONArray("weekData");//周数据
					
					for (int i = 0; i < mArray.length(); i++) {
						mWeekRideData = new WeekRideData();	
						mWeeJsonObject =mArray.getJSONObject(i);
						mWeekRideData.setStartTime(mWeeJsonObject.getString("weekStTime"));
						mWeekRideData.setEndTime(mWeeJsonObject.getString("weekEdTime"));
						mWeekRideData.setTotalPoints((int)mWeeJsonObject.getDouble("points"));
						mWeekRideData.setTotalDistance(mWeeJsonObject.getDouble("distance"));
						mWeekRideData.setTotalEnergy((int)mWeeJsonObject.getDouble("energy"));
						mWeekRideData.setTotalTime((long)mWeeJsonObject.getDouble("time"));
						
						
						mDayArray =  mWeeJsonObject.getJSONArray("dayData");
						
						for (int j = 0; j <mDayArray.length(); j++) {
							dayRideData  = new DayRideData();
							mDayJsonObject =mDayArray.getJSONObject(j);
				
							dayRideData.setDate(mDayJsonObject.getString("datetime"));
							dayRideData.setTotalDistance(mDayJsonObject.getDouble("distance"));
							dayRideData.setTotalPoints((int)mDayJsonObject.getDouble("points"));
							dayRideData.setTotalEnergy((int)mDayJsonObject.getDouble("energy"));
							dayRideData.setTotalTime((long)mDayJsonObject.getDouble("time"));
		
							// Each day is handed to its week's object, and after the inner loop
							// the finished week goes to the total.
							mWeekRideData.setDayRideDatas(dayRideData);
						}
						mTotalRideData.setWeekRideDatas(mWeekRideData);
					}
					
					return mTotalRideData;
				}
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mTotalRideData;	
	}
	
	/*每天的骑行数据*/
	public static DayRideData DayRideDataResolveJSON(String responseMSG,String userId) throws JSONException,ParseException{
		// Unlike most parsers here, it lets JSONException and ParseException reach the caller. A
		// null or empty response, or a code other than "00", returns an empty DayRideData.
		DayRideData mDayRideData = new DayRideData();

		JSONObject json; //每天骑行数据对象
		JSONArray mArray;
		JSONObject mTimeJsonObject;
		
		
		RideData mRideData ;//每次骑行数据,每天骑行数据包含多次数据
		
		String returnCode;
		if(responseMSG!=null&&!responseMSG.equals("")){
			json = new JSONObject(responseMSG);
			returnCode = json.getString("code");
			if(returnCode.equals("00")){
				mDayRideData.setTotalDistance(json.getDouble("distance"));
				mDayRideData.setTotalPoints((int)json.getDouble("points"));
				mDayRideData.setTotalEnergy((int)json.getDouble("energy"));
				mDayRideData.setTotalTime((long)json.getDouble("time"));
				
				mArray = json.getJSONArray("dataList");
				
				for (int i = 0; i < mArray.length(); i++) {
					mRideData = new RideData();	
					mTimeJsonObject =mArray.getJSONObject(i);
					// The start and end strings must follow the "yyyy-MM-dd HH:mm:ss" pattern
					// given here, or DateUtil.stringToLong is handed text in another form.
					mRideData.startTime = DateUtil.stringToLong(mTimeJsonObject.getString("startTime"), "yyyy-MM-dd HH:mm:ss");
					mRideData.averageAlt = mTimeJsonObject.getDouble("averageAlt");
					mRideData.averageSd = mTimeJsonObject.getDouble("averageSd");
					mRideData.distance = mTimeJsonObject.getDouble("distance");
					mRideData.points = (int)mTimeJsonObject.getDouble("points");
					mRideData.downAlt = mTimeJsonObject.getDouble("downAlt");
					mRideData.endTime = DateUtil.stringToLong(mTimeJsonObject.getString("endTime"), "yyyy-MM-dd HH:mm:ss");
					mRideData.energe = (int)mTimeJsonObject.getDouble("energy");
					mRideData.fastestSd = mTimeJsonObject.getDouble("fastestSd");
					mRideData.highestAlt = mTimeJsonObject.getDouble("highestAlt");
					mRideData.ridingName = mTimeJsonObject.getString("ridingName");
					mRideData.time = mTimeJsonObject.getInt("time");
					mRideData.upAlt = mTimeJsonObject.getDouble("upAlt");
					// The user id comes from the caller's argument, not from the JSON, so every
					// ride in the list gets the same id.
					mRideData.userId = userId;
					mRideData.sid = mTimeJsonObject.getString("sid");
					mDayRideData.setTimeRideData(mRideData);
				}
				return mDayRideData;
			}
		}
	
		return mDayRideData;	
	}
	
	//上传图片返回的数据
	public static String uploadFileResult(String responseMSG) {
		// Same handling as resetPassword; it also prints the code read.
		String code = null;
		if (responseMSG != null) {
			try {
				JSONObject json = new JSONObject(responseMSG);
				code = json.getString("code");
				json.getString("message");
				System.out.println("code="+code);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	
	public static UserInfoData pasrUserInfoData(String resp) throws JSONException{
		// Throws JSONException if either the "userInfo" or the "bicycle" object, or any key read
		// from them, is missing. Returns an empty object for a null or empty response or a
		// non-"00" code.
		UserInfoData userInfo = new UserInfoData();
		if (resp!=null&&!resp.equals("")) {
			JSONObject json = new JSONObject(resp);
			if (json.getString("code").equals("00")) {
				JSONObject userInfoObject = json.getJSONObject("userInfo");
				userInfo.setBirthDay(userInfoObject.getString("birthday"));
				userInfo.setEmail(userInfoObject.getString("email"));
				userInfo.setGender(userInfoObject.getString("gender"));
				userInfo.setHeigt(userInfoObject.getString("height"));
				userInfo.setNickName(userInfoObject.getString("nickName"));
				userInfo.setPhoneNo(userInfoObject.getString("phoneNo"));
				userInfo.setWeight(userInfoObject.getString("weight"));
				userInfo.userName = userInfoObject.getString("userName");
				userInfo.foreImg = userInfoObject.getString("foreImg");
				JSONObject bikeInfo = json.getJSONObject("bicycle");
				userInfo.setBicycleImg(bikeInfo.getString("imgUrl"));
				userInfo.setBicyleName(bikeInfo.getString("name"));
				userInfo.setFitting(bikeInfo.getString("fitting"));
			}
		}
			return userInfo;
	}
	
	public static UserInfoData getOtherLogin(String resp) throws JSONException{
		// Used for the third-party login response. It fills only id, names, gender and image, and
		// throws on any missing key once the code is "00".
		UserInfoData userInfo = new UserInfoData();
		if (resp!=null&&!resp.equals("")) {
			JSONObject json = new JSONObject(resp);
			if (json.getString("code").equals("00")) {
				System.out.println("qq返回值成功");
				userInfo.userId = json.getString("userId");
				userInfo.userName= json.getString("userName");
				userInfo.gender = json.getString("gender");
				userInfo.nickName = json.getString("nickName");
				userInfo.foreImg = json.getString("foreImg");
			}
		}
		return userInfo;
	}

	/*发现主页的数据*/
	public static FindHomeData FindHomeDataJson(String responseMSG){

		// Returns null, not an empty object, when the response is null, the code is not "00" or
		// anything fails while parsing, so callers must check for null.
		FindActivityData mFindActivityData ;// 活动数据一个对象
		FindBikeData mFindBikeData ;//车的数据一个对象
		FindHomeData mFindHomeData;
		
		
		JSONArray itemArray;//1：items
		JSONObject mItemJsonObject; 
		
		JSONArray taskArray;//2:tasks
		JSONObject mTaskJsonObject; 
		
		
		ArrayList<FindActivityData> mFindActivityDatas = new ArrayList<FindActivityData>();
		ArrayList<FindBikeData> mFindBikeDatas = new ArrayList<FindBikeData>();
		mFindHomeData = new FindHomeData();
		
		JSONObject json;
	
		try {
			if(responseMSG!=null){
				json = new JSONObject(responseMSG);
				if((json.getString("code")).equals("00")){
				
					// Both arrays are fetched before either loop runs, so a missing "tasks" fails
					// the whole parse even when "items" is present.
					itemArray = json.getJSONArray("items");
					taskArray = json.getJSONArray("tasks");
					
					for (int i = 0; i < itemArray.length(); i++) {
						mFindBikeData = new FindBikeData();
						mItemJsonObject =itemArray.getJSONObject(i);
						
						mFindBikeData.setBikeId(mItemJsonObject.getInt("id"));
						mFindBikeData.setBrand(mItemJsonObject.getString("brand"));
						mFindBikeData.setSeries(mItemJsonObject.getString("series"));
						mFindBikeData.setModel(mItemJsonObject.getString("model"));
					    mFindBikeData.setPrice(mItemJsonObject.getInt("price"));
					    mFindBikeData.setImageBikeUrl(mItemJsonObject.getString("image"));
					    
					    mFindBikeDatas.add(mFindBikeData);
						
					}
					
					for (int j = 0; j < taskArray.length(); j++) {
						mFindActivityData = new FindActivityData();
						// The poster URLs and the joined flag come from the top-level object, not
						// from the task, so every activity gets the same three values.
						mFindActivityData.setPosterSmallUrl(json.getString("posterSmall"));
						mFindActivityData.setPosterBigUrl(json.getString("posterBig"));
						mFindActivityData.setJoined(json.getBoolean("joined"));
						
						mTaskJsonObject =taskArray.getJSONObject(j);
						
						mFindActivityData.setName(mTaskJsonObject.getString("name"));
						mFindActivityData.setInformation(mTaskJsonObject.getString("information"));
						mFindActivityData.setLevel(mTaskJsonObject.getInt("level"));
						mFindActivityData.setTotalDuration(mTaskJsonObject.getInt("totalDuration"));
						mFindActivityData.setValidDuration(mTaskJsonObject.getInt("validDuration"));
						mFindActivityData.setDistancePerDay(mTaskJsonObject.getInt("distancePerDay"));
						mFindActivityData.setBeginTime(mTaskJsonObject.getString("beginTime"));
						mFindActivityData.setEndTime(mTaskJsonObject.getString("endTime"));
						mFindActivityData.setCapacity(mTaskJsonObject.getInt("capacity"));
						mFindActivityData.setImageActiveUrl(mTaskJsonObject.getString("image"));
						
						mFindActivityDatas.add(mFindActivityData);
					}
					
					// The lists are set only when both are non-empty. If either array is empty,
					// the returned object has neither list set.
					if(mFindActivityDatas.size()!=0&&mFindBikeDatas.size()!=0){
						mFindHomeData.setmFindBikeDatas(mFindBikeDatas);
						mFindHomeData.setmActivityDatas(mFindActivityDatas);
					}
					
					return mFindHomeData;
				}
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;	
	}

	
	/*每个单车当前的活动信息*/
	public static ArrayList<FindBikeActiveData >FindBikeActiveDataJson(String responseMSG){

		// Always returned. It is empty when the response is null or the code is not "00", and it
		// keeps the entries parsed before any failure.
		ArrayList<FindBikeActiveData> mFindBikeActiveDataList;
		FindBikeActiveData mFindBikeActiveData;
		
		JSONArray itemArray;//1：taskDetails
		JSONObject mItemJsonObject;

		mFindBikeActiveDataList = new ArrayList<FindBikeActiveData>();
		
		JSONObject json;
	
		try {
			if(responseMSG!=null){
				json = new JSONObject(responseMSG);
				if((json.getString("code")).equals("00")){
				
					itemArray = json.getJSONArray("taskDetails");
					
					for (int i = 0; i < itemArray.length(); i++) {
						mFindBikeActiveData= new FindBikeActiveData();
						mItemJsonObject =itemArray.getJSONObject(i);
						
						// The id is read as a string, while taskId and refund are read as ints.
						mFindBikeActiveData.setId(mItemJsonObject.getString("id"));
						mFindBikeActiveData.setTaskId(mItemJsonObject.getInt("taskId"));
						mFindBikeActiveData.setRefund(mItemJsonObject.getInt("refund"));
				
						mFindBikeActiveDataList.add(mFindBikeActiveData);
					}
				
					
					return mFindBikeActiveDataList;
				}
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mFindBikeActiveDataList;	
	}
	
	//报名返回的数据
	public static String[] uploadActiveResult(String responseMSG){
		// Slot 0 holds the code and slot 1 the message. If "code" is missing, "message" is never
		// read, so both stay null.
		String[] code = new String[2];
		
		if (responseMSG != null) {
			try {
				JSONObject json = new JSONObject(responseMSG);
				code[0] = json.getString("code");
				code[1] = json.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	// 获取用户活动报名数据
	public static FindActiveDetail FindActiveDetailJson(String responseMSG) {
		// Always returned. A failure part way through leaves the fields set before it and the
		// defaults after it.
		FindActiveDetail mFindActiveDetail = new FindActiveDetail();

		ArrayList<Integer> mArrayList = new ArrayList<Integer>();

		JSONObject json;

		JSONArray itemArray;

		try {

			if (responseMSG != null) {
				json = new JSONObject(responseMSG);

				if ((json.getString("code")).equals("00")) {

					mFindActiveDetail.setId(json.getString("id"));

					mFindActiveDetail.setComplete(json.getBoolean("complete"));

					mFindActiveDetail.setPhone(json.getString("phone"));

					mFindActiveDetail.setItemMark(json.getString("itemMark"));

					mFindActiveDetail.setShopCode(json.getString("shopCode"));

					// json.get throws if "yesterday" is missing. A present value of any
					// non-boolean type, such as JSON null, leaves the field at its default.
					if ((json.get("yesterday")) instanceof Boolean) {

						mFindActiveDetail.setYesterday(json.getBoolean("yesterday"));

					}
					
					// Today's and the target distance are read as doubles and narrowed to float.
					mFindActiveDetail.setToday((float) json.getDouble("today"));

					mFindActiveDetail.setTarget((float) json.getDouble("target"));

					mFindActiveDetail.setValidDay(json.getInt("validDay"));

					mFindActiveDetail.setCompleteDay(json.getInt("completeDay"));

					mFindActiveDetail.setRefund(json.getInt("refund"));

					mFindActiveDetail.setStartTime(json.getString("startTime"));

					mFindActiveDetail.setEndTime(json.getString("endTime"));

					mFindActiveDetail.setTotalDay(json.getInt("totalDay"));
					System.out.println(json.getString("startTime"));
					// "calendar" is a JSON array of integers, copied in order into the list.
					itemArray = json.getJSONArray("calendar");

					for (int i = 0; i < itemArray.length(); i++) {
						int mInt=itemArray.getInt(i);
						mArrayList.add(mInt);

					}
					mFindActiveDetail.setCalendar(mArrayList);
					return mFindActiveDetail;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mFindActiveDetail;
	}
	
	/**
	 * Returns two parallel arrays: index 0 holds the area ids and index 1 the names, matched by
	 * position. Returns null when the response is null, the code is not "00" or parsing fails.
	 */
	public static String[][] getCityCodeJson(String responseMSG){
		JSONObject json;
		JSONArray itemArray;
		JSONObject mItemJsonObject;
		String[] cityName;
		String[] cityCode;
		String[][] finalReturn;
		try {
			if(responseMSG!=null){
				json = new JSONObject(responseMSG);

				if ((json.getString("code")).equals("00")) {
				
					itemArray = json.getJSONArray("areas");
					
					cityName = new String[itemArray.length()];
					cityCode = new String[itemArray.length()];
				
					for (int i = 0; i < itemArray.length(); i++) {
						
						mItemJsonObject =itemArray.getJSONObject(i);
						cityName[i] = mItemJsonObject.getString("name");
						cityCode[i] = mItemJsonObject.getString("id");
						System.out.println(cityName[i]);
					}
			
					// Given areas [{"id":"a","name":"x"},{"id":"b","name":"y"}], the result is
					// {{"a","b"},{"x","y"}}, so result[0][1] is "b" and result[1][1] is "y".
					finalReturn = new String[][]{cityCode,cityName};
					return finalReturn;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
		
	}
}
