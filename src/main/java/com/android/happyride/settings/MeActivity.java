/*
 * Shows the signed-in rider's profile and lets the user edit it: nickname, gender, height, weight,
 * birthday, phone, email, password, bike and fitting names, a round head photo and a bike photo.
 * Values are read from the "UserLoginInfo" preferences on every resume. Most edits send one field
 * to ServerManager on a worker thread, which posts a numbered Message to handler1; on success the
 * UI thread writes the sent value back to the preferences and to its TextView. Photos pass through
 * camera or gallery, then a crop activity, then are saved under per-user folders and uploaded;
 * missing local copies are downloaded from stored URLs.
 */
package com.android.happyride.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.launch.UserInfoData;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.RegularManager;
import com.android.happyride.utils.ServerManager;
import com.android.happyride.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MeActivity extends Activity implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private ImageButton settingBtn = null;
    private RelativeLayout nickNameLayout = null;
    private RelativeLayout sexLayout = null;
    private RelativeLayout heightLayout = null;
    private RelativeLayout weightLayout = null;
    private RelativeLayout birthdayLayout = null;
    private RelativeLayout telephoneLayout = null;
    private RelativeLayout emailLayout = null;
    private RelativeLayout passwordLayout = null;
    private RelativeLayout myBikeLayout = null;
    private RelativeLayout myBikeLayout1 = null;
    private RelativeLayout myBikeLayout2 = null;
    private TextView nickName = null;
    private TextView sex = null;
    private TextView height = null;
    private TextView weight = null;
    private TextView birthday = null;
    private TextView telephone = null;
    private TextView email = null;
    private TextView password = null;
    private TextView myBike1 = null;
    private TextView myBike2 = null;
    private Button submitBtn = null;
    /**
     * Folder for the cached head photo, named <userId>.jpg; DownloadThread, InitUserInfo,
     * setPicToView and handler1 case 4 all build the same file name from it.
     */
    private static String path = "/sdcard/7dai/myHead/";
    /**
     * Folder for the cached bike photo, named <userId>.jpg the same way, used by DownloadThread1,
     * InitUserInfo, setPicToView1 and handler1 case 5.
     */
    private static String path1 = "/sdcard/7dai/myBike/";
    /**
     * Holds the most recent bitmap returned by a crop activity, for either request 3 (head) or
     * request 6 (bike).
     */
    private Bitmap head;
    Context context;
    private ScrollView me_title_layout;
    private SharedPreferences preferences;
    /**
     * Year, month and day seed the date picker and later build the birthday text; after a pick,
     * mMonth holds monthOfYear + 1.
     */
    private int mYear = 1990;
    private int mMonth = 2;
    private int mDay = 1;
    /**
     * Passed to showDialog and matched again in onCreateDialog to build the date picker.
     */
    static final int DATE_DIALOG_ID = 0; // 设置ID
    private String userID = null;
    private String phoneNO = null;
    private String email1 = null;
    private String nickName1 = null;
    private String gender1 = null;
    /**
     * Height and weight default to "170" and "65" because the pickers parse them with
     * Integer.parseInt, so they must stay numeric strings.
     */
    private String heigt = "170";
    private String weight1 = "65";
    private String birthDay = null;
    private String userId = null;
    private String password1 = null;
	private String genders = null;
	private String bikename = null;
	private String fittingname = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
    private ImageView headPhoto = null;
    private ImageView myBike = null;
    private ImageView backGround = null;
    /**
     * Copy of the "try_use" preference; when it is 1, onClick shows a login-required toast instead
     * of opening an editor.
     */
    private int flag = 0;
    private ProgressDialog registerDialog;
    /**
     * Pending values. Each is set on the UI thread just before its worker starts and read by
     * handler1 only after the server accepts, so the screen changes only on success.
     */
    private String nickName_1 = null;
    private String gender_1 = null;
    private String height_1 = null;
    private String weight_1 = null;
    private String email_1 = null;
    private String phoneNo_1 = null;
    /**
     * Set only when userId is known; these are the local files that the upload threads send.
     */
    private String headPath = null;
    private String bikePath = null;
    private String bike_1 = null;
    private String bike_2 = null;
    /**
     * Remote photo URLs loaded from the "foreImg" and "bikeImag" preferences; the download threads
     * use them when no local copy exists.
     */
    private String headImageURL = null;
    private String bikeImageURL = null;
	private String birthday_1;
    /**
     * Handles codes 0, 1 and 2: it always dismisses registerDialog, then code 0 writes the core
     * profile fields to "UserLoginInfo", code 1 shows a failure toast and code 2 a network toast.
     */
    Handler handler = new Handler() {

        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                registerDialog.dismiss();
                SharedPreferences sp = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
                sp.edit().putString("userId", userID).commit();
                sp.edit().putString("phoneNo", phoneNO).commit();
                sp.edit().putString("gender", gender1).commit();
                sp.edit().putString("nickName", nickName1).commit();
                sp.edit().putString("height", heigt).commit();
                sp.edit().putString("weight", weight1).commit();
                sp.edit().putString("birthday", birthDay).commit();
                break;
            case 1:
                registerDialog.dismiss();
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                registerDialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    };
    /**
     * Central receiver for every worker thread in this activity. Created on the main thread, so
     * its handleMessage runs there and may touch views. Codes: 0 password changed, 1 server
     * refused, 2 no response, 3 phone, 4 head image ready, 5 bike image ready, 31 to 38 one per
     * profile field.
     */
    Handler handler1 = new Handler() {

        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:

                SharedPreferences sp = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
                // Stores the MD5 of the new password, the same hash that was sent to the server,
                // not the plain text.
                sp.edit().putString("password", MD5Manager.MD5UtilManager(password1)).commit();
                Toast.makeText(MeActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
            	SharedPreferences sp2 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
                sp2.edit().putString("phoneNo", phoneNo_1).commit(); 
                telephone.setText(phoneNo_1);
                Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                break;
            case 4:
            	// Reloads from disk the head photo that DownloadThread or setPicToView has just
            	// written, then rounds it for display.
            	Bitmap bt1 = BitmapFactory.decodeFile(path +userId+ ".jpg");
            	if (bt1 != null) {
                	Bitmap mBitmap = Utility.toRoundBitmap(bt1);
                    headPhoto.setImageBitmap(mBitmap);
                } 
                break;
            case 5:
            	Bitmap bt2 = BitmapFactory.decodeFile(path1 +userId+ ".jpg");
            	if (bt2 != null) {
            	    myBike.setImageBitmap(bt2);
            		// The background shows only the lower part of the bike photo. For a
            		// 270-pixel-high crop it starts at y = (int)(270*0.278) = 75 and is
            		// (int)(270*0.722) = 194 high, ending at 269, inside the bitmap.
            		Bitmap backBt = Bitmap.createBitmap(bt2,0, (int) (bt2.getHeight()*0.278f),bt2.getWidth(),(int)(bt2.getHeight()*0.722f));
            		Drawable drawable = new BitmapDrawable(backBt);
            		backGround.setBackground(drawable);
            	}
            	break;
            case 31:
            	SharedPreferences sp3 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	// nickName_1 was set in modifyNickname before its thread started, so this is the
            	// text the server accepted.
            	sp3.edit().putString("nickName", nickName_1).commit();
            	nickName.setText(nickName_1);
            	Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            	UserInfoData userInfoData = new UserInfoData();
            	break;
            case 32:
            	SharedPreferences sp4 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp4.edit().putString("gender", gender_1).commit();
            	sex.setText(gender_1);
            	Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            	break;
            case 33:
            	SharedPreferences sp5 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp5.edit().putString("height", height_1).commit();
            	// The unit suffix is added only for display; the preference keeps the bare number
            	// so the picker can parse it later.
            	height.setText(height_1 + "CM");
            	Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            	break;
            case 34:
            	SharedPreferences sp6 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp6.edit().putString("weight", weight_1).commit();
            	weight.setText(weight_1 + "KG");
            	Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            	break;
            case 35:
            	SharedPreferences sp7 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp7.edit().putString("email", email_1).commit();
            	email.setText(email_1);
            	Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            	break;
            case 36:
            	SharedPreferences sp8 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp8.edit().putString("bikeName", bike_1).commit();
            	myBike1.setText(bike_1);
            	Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            	break;
            case 37:
            	SharedPreferences sp9 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp9.edit().putString("fitting", bike_2).commit();
            	myBike2.setText(bike_2);
            	break;
            case 38:
            	// Builds the birthday from the shared date fields in the same year/month/day
            	// format that updateDisplay sent to the server.
            	birthday.setText(mYear + "年" + mMonth + "月" + mDay + "日");
            	SharedPreferences sp10 = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
            	sp10.edit().putString("birthday", mYear + "年" + mMonth + "月" + mDay + "日").commit();
            	break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_me);
        WindowManager wm = this.getWindowManager(); 
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // initUI must find the views here, because onResume's InitUserInfo writes into them and
        // runs after onCreate.
        initUI();
    }

    /**
     * Fetches headImageURL into path/<userId>.jpg, replacing any old file, then posts code 4 so
     * the UI thread decodes it. Any exception is printed and no message is sent, so the photo
     * stays as it was.
     */
    private class DownloadThread implements Runnable {
		@Override
		public void run() {
			String remoteFileUrl = headImageURL;
	        String fileName = path + userId + ".jpg";
	    	File file = new File(fileName);
	    	if(file.exists()){
	    		file.delete();
	    	}
	    	// Creates the head folder if needed so that FileOutputStream can open the target file.
	    	file.getParentFile().mkdirs(); // a fresh install has no folder yet
	        try {
				URL url = new URL(remoteFileUrl);
				URLConnection con = url.openConnection();
	        	int contentLength = con.getContentLength();
	        	System.out.println("长度 :" + contentLength);
				InputStream is = con.getInputStream();
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				byte[] bs = new byte[1024];
				int len;
				OutputStream os = new FileOutputStream(fileName);
				while ((len = is.read(bs)) != -1) {
					os.write(bs, 0, len);
				}
				os.close();
				is.close();
				// Only the UI thread may touch views, so the worker reports through handler1
				// instead of setting the image itself.
				Message msg = handler1.obtainMessage();
				msg.what = 4;
				handler1.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Same download flow as DownloadThread, but for bikeImageURL into the bike folder; it posts
	 * code 5.
	 */
	private class DownloadThread1 implements Runnable {
		@Override
		public void run() {
			String remoteFileUrl = bikeImageURL;
	        String fileName = path1 + userId + ".jpg";
	    	File file = new File(fileName);
	    	if(file.exists()){
	    		file.delete();
	    	}
	    	file.getParentFile().mkdirs(); // a fresh install has no folder yet
	        try {
				URL url = new URL(remoteFileUrl);
				URLConnection con = url.openConnection();
	        	int contentLength = con.getContentLength();
	        	System.out.println("长度 :" + contentLength);
				InputStream is = con.getInputStream();
				byte[] bs = new byte[1024];
				int len;
				OutputStream os = new FileOutputStream(fileName);
				while ((len = is.read(bs)) != -1) {
					os.write(bs, 0, len);
				}
				os.close();
				is.close();
				Message msg = handler1.obtainMessage();
				msg.what = 5;
				handler1.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every return to the foreground, so values changed elsewhere and
        // saved to the preferences show up again.
        InitUserInfo();
        context = getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("SCROLL", Context.MODE_PRIVATE);
        int scroll = preferences.getInt("ScrollValue", 0);
        // Restores the scroll offset that onPause saved; the default 0 means the top.
        me_title_layout.scrollTo(0, scroll);
    }

    @Override
    protected void onPause() {
        context = getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("SCROLL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The current offset is saved before super.onPause so onResume can scroll back to it.
        int scroll = me_title_layout.getScrollY();
        editor.putInt("ScrollValue", scroll);
        editor.commit();
        super.onPause();
    }

    @SuppressLint("NewApi")
    private void InitUserInfo() {
        preferences = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
        // A missing "try_use" counts as 0, which loads the profile fields.
        flag = preferences.getInt("try_use", 0);

        // Fields are reloaded only when flag is 0; otherwise they keep earlier values, which are
        // null on first start, and the views below show placeholders.
        if (flag == 0) {
            userId = preferences.getString("userId", null);
            phoneNO = preferences.getString("phoneNo", null);
            email1 = preferences.getString("email", null);
            nickName1 = preferences.getString("nickName", null);
            System.out.println("nickName1=" + nickName1);
            gender1 = preferences.getString("gender", null);
            heigt = preferences.getString("height", "170");
            // A stored literal "null" is treated like a missing value, so Integer.parseInt in
            // modifyHeight never sees it.
            if (heigt.equals("null")){
            	heigt = "170";
            }
            weight1 = preferences.getString("weight", "65");
            if (weight1.equals("null")) {
            	weight1 = "65";
            }
            birthDay = preferences.getString("birthday", null);
            bikename = preferences.getString("bikeName",null);
            fittingname = preferences.getString("fitting",null);
            headImageURL = preferences.getString("foreImg", null);
            bikeImageURL = preferences.getString("bikeImag", null);
            email.setText(email1);
        }

        // Each null field falls back to the same placeholder text; modifyGender also treats that
        // placeholder as a value.
        if (bikename == null) {
        	myBike1.setText("未知");
        } else {
        	myBike1.setText(bikename);
        }

        if (fittingname == null) {
        	myBike2.setText("未知");
        } else {
        	myBike2.setText(fittingname);
        }

        if (nickName1 == null) {
            nickName.setText("未知");
        } else {
            nickName.setText(nickName1);
        }

        if (phoneNO == null) {
            telephone.setText("未知");
        } else {
            telephone.setText(phoneNO);
        }

        if (gender1 == null) {
            sex.setText("未知");
        } else {
        	
            sex.setText(gender1);
        }

        if (email1 == null) {
            email.setText("未知");
        } else {
            email.setText(email1);
        }

        // A stored "0" means not set and clears the view instead of showing "0CM".
        if ("0".equals(heigt)) {
            height.setText("");
        } else {
            height.setText(heigt + "CM");
        }

        if ("0".equals(weight1)) {
            weight.setText("");
        } else {
            weight.setText(weight1 + "KG");
        }

        if ("0".equals(birthDay)) {
            birthday.setText("");
        } else {
            birthday.setText(birthDay);
        }

        // Without a userId no file name can be built, so no photo is loaded or downloaded.
        if (userId != null) {
        	File file = new File(path +userId+ ".jpg");
        	// A local copy is preferred; the download thread starts only when the file is absent
        	// and a URL is known.
        	if (file.exists()) {
           		Bitmap bt1 = BitmapFactory.decodeFile(path +userId+ ".jpg");
            	if (bt1 != null) {
            		Bitmap mBitmap = Utility.toRoundBitmap(bt1);
                    headPhoto.setImageBitmap(mBitmap);
                }
        	} else {
        		if (headImageURL != null) {
        			try {
        				new Thread(new DownloadThread()).start();
        			} catch (Exception e){
        				e.printStackTrace();
        			}
        		}
        	}

        	// Same order for the bike photo: local file first, download only as a fallback.
        	File file1 = new File(path1 +userId+ ".jpg");
        	if (file1.exists()) {
        		Bitmap bt2 = BitmapFactory.decodeFile(path1 +userId+ ".jpg");
            	if (bt2 != null) {
            	    myBike.setImageBitmap(bt2);
            		// Same crop as handler1 case 5: skip the top 27.8% and keep the next 72.2% of
            		// the height.
            		Bitmap backBt = Bitmap.createBitmap(bt2,0, (int) (bt2.getHeight()*0.278f),bt2.getWidth(),(int)(bt2.getHeight()*0.722f));
            		Drawable drawable = new BitmapDrawable(backBt);
            		backGround.setBackground(drawable);
            	}
        	} else {
        		if (bikeImageURL != null) {
        			try {
        				new Thread(new DownloadThread1()).start();
        			} catch (Exception e){
        				e.printStackTrace();
        			}
        		}
        	}
        }
    }

    private void initUI() {
        // Binds every view field, then registers this activity as click listener; onClick tells
        // the rows apart by these ids.
        me_title_layout = (ScrollView) findViewById(R.id.me_scrollview);
        settingBtn = (ImageButton) findViewById(R.id.me_setting);
        nickNameLayout = (RelativeLayout) findViewById(R.id.me_layout2_1);
        sexLayout = (RelativeLayout) findViewById(R.id.me_layout2_2);
        heightLayout = (RelativeLayout) findViewById(R.id.me_layout2_3);
        weightLayout = (RelativeLayout) findViewById(R.id.me_layout2_4);
        birthdayLayout = (RelativeLayout) findViewById(R.id.me_layout2_5);
        telephoneLayout = (RelativeLayout) findViewById(R.id.me_layout5);
        emailLayout = (RelativeLayout) findViewById(R.id.me_layout6);
        passwordLayout = (RelativeLayout) findViewById(R.id.me_layout7);
        headPhoto = (ImageView) findViewById(R.id.me_user_photo);
        myBike = (ImageView) findViewById(R.id.my_bike);
		myBikeLayout = (RelativeLayout) findViewById(R.id.me_layout_3);
        backGround = (ImageView) findViewById(R.id.me_layout1_background);
        backGround.setOnClickListener(this);
        myBikeLayout1 = (RelativeLayout) findViewById(R.id.me_layout5_bikenickchen);
        myBikeLayout2 = (RelativeLayout) findViewById(R.id.me_layout6_bikenickchen);
        nickName = (TextView) findViewById(R.id.me_nickname);
        sex = (TextView) findViewById(R.id.me_nickname2);
        height = (TextView) findViewById(R.id.me_nickname3);
        weight = (TextView) findViewById(R.id.me_nickname4);
        birthday = (TextView) findViewById(R.id.me_nickname5);
        telephone = (TextView) findViewById(R.id.me_nickname5_1);
        email = (TextView) findViewById(R.id.me_nickname6_1);
        password = (TextView) findViewById(R.id.me_nickname7_1);
        myBike1 = (TextView) findViewById(R.id.me_nickname5_1_bikenickchen);
        myBike2 = (TextView) findViewById(R.id.me_nickname6_1_bikenickchen);
        
        myBikeLayout1.setOnClickListener(this);
        myBikeLayout2.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        telephoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        headPhoto.setOnClickListener(this);
        myBikeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every editable row first checks flag == 1 and shows a login toast. The password row
        // checks for a null userId instead, and the settings button has no check.
        switch (v.getId()) {
        case R.id.me_setting:
            Intent intentSetting = new Intent(MeActivity.this, SettingActivity.class);
            MeActivity.this.startActivity(intentSetting);
            break;
            
        case R.id.me_layout1_background:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        	    modifyBike(userId);
        	}
        	break;

        case R.id.me_user_photo:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        	    modifyHeaderphoto(userId);
        	}
        	break;

        case R.id.me_layout2_1:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		modifyNickname(userId);
        	}
        	break;
        	
        case R.id.me_layout2_2:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		modifyGender(userId);
        	}
        	break;

        case R.id.me_layout2_3:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		modifyHeight(userId);
        	}
        	break;

        case R.id.me_layout2_4:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		modifyWeight(userId);
        	}
        	break;

        case R.id.me_layout2_5:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		// showDialog calls onCreateDialog only the first time for this id; later opens
        		// reuse the same dialog.
        		showDialog(DATE_DIALOG_ID);
        	}
        	break;

        case R.id.me_layout5_bikenickchen:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
            	// Bike name editing is handled in MybikeActivity; the new name shows after
            	// returning, because onResume reloads "bikeName".
            	Intent intent = new Intent(this,MybikeActivity.class);
            	startActivity(intent);
        	}
        	break;

        case R.id.me_layout6_bikenickchen:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		modifyBike2(userId);
        	}
        	break;

        case R.id.me_layout5:
            if (flag == 1) {
                Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
            } else {
                modifyPhoneNo(userId);
            }

        	break;

        case R.id.me_layout6:
        	if (flag == 1) {
        		Toast.makeText(MeActivity.this, "请先登录", Toast.LENGTH_LONG).show();
        	} else {
        		modifyEmail(userId);
        	}
        	break;

        case R.id.me_layout7:
            if (userId != null) {
                modifyPassWord(userId);
            } else {
                Toast.makeText(MeActivity.this, "尚未登录,无法修改", Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
  
	/**
	 * Edits the fitting name. The text is sent with updateBicyleNew as the "fitting" field, and
	 * code 37 then updates the preference and the view.
	 */
	private void modifyBike2(final String userId) {
		LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_bike1, null);
        EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_bike1);
        // Pre-fills the field with the current fitting name, which is null when none was loaded.
        input.setText(fittingname);
        // Here the positive button confirms and the negative cancels; in the nickname and email
        // dialogs the roles are swapped.
        final AlertDialog dlg = new AlertDialog.Builder(MeActivity.this).setTitle("输入配件名称").setView(textEntryView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_bike1);
                final String inputFitting = input.getText().toString();
                bike_2 = inputFitting;
                Thread mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String responseMSG = ServerManager.updateBicyleNew("id", userId, "fitting", inputFitting);
                        System.out.println("responseMSG=" + responseMSG);
                        System.out.println("inputFitting=" + inputFitting);
                        Message msg = handler1.obtainMessage();
                        if (responseMSG != null) {
                            // The reply is parsed with IdentifyUtil.modifyPassWord, and only "00"
                            // counts as success; every field update in this class uses this same
                            // check.
                            String result = IdentifyUtil.modifyPassWord(responseMSG);
                            if (result.equals("00")) {
                                msg.what = 37;
                                handler1.sendMessage(msg);
                            } else {
                                msg.what = 1;
                                handler1.sendMessage(msg);
                            }
                        } else {
                            msg.what = 2;
                            handler1.sendMessage(msg);
                        }

                    }
                });
                mThread.start();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).create();
        dlg.show();
	}
	
    /**
     * Offers the camera (request 4, writing bike.jpg to the external storage root) or the gallery
     * (request 5); both go on to cropPhoto1, which returns with request 6.
     */
    private void modifyBike(String userId) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(MeActivity.this);
        builder.setTitle("我的Bike");
        builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
            	// 下面这句指定调用相机拍照后的照片存储的路径
            	intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "bike.jpg")));
            	startActivityForResult(intent2, 4);
            }
        });
        builder.setNegativeButton("相册选择", new DialogInterface.OnClickListener() {

        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		Intent intent1 = new Intent(Intent.ACTION_PICK, null);
        		intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        		startActivityForResult(intent1, 5);
        	}
        });
        builder.show();
    }
    
    /**
     * Same chooser for the head photo: camera is request 2 writing head.jpg, gallery is request 1,
     * and both go on to cropPhoto, which returns with request 3.
     */
    private void modifyHeaderphoto(String userId) {    	
        AlertDialog.Builder builder = new AlertDialog.Builder(MeActivity.this);
        builder.setTitle("头像设置");
        builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
            	// 下面这句指定调用相机拍照后的照片存储的路径
            	intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
            	startActivityForResult(intent2, 2);
            }
        });
        builder.setNegativeButton("相册选择", new DialogInterface.OnClickListener() {

        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		Intent intent1 = new Intent(Intent.ACTION_PICK, null);
        		intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        		startActivityForResult(intent1, 1);
        	}
        });
        builder.show();
    }

    @SuppressLint("NewApi")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      	// Request codes: 1 and 2 for head gallery or camera, 3 for head crop, 4 and 5 for bike
      	// camera or gallery, 6 for bike crop.
      	switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // The gallery returns the picked image as a content Uri in data, which goes
                    // straight to the crop activity.
                    cropPhoto(uri);
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                	// The camera result carries no Uri, so the file named in EXTRA_OUTPUT is
                	// rebuilt here.
                	File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }
                break;
            case 3:
                // Crop results are checked for data, not resultCode; with "return-data" set, the
                // cropped bitmap is in the "data" extra.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        // The file is written and uploaded first, then a rounded copy is shown at
                        // once without waiting for the server.
                        setPicToView(head);// 保存在SD卡中
                    	Bitmap mBitmap = Utility.toRoundBitmap(head);
                        headPhoto.setImageBitmap(mBitmap);// 用ImageView显示出来
                    }
                }
                break;
                
            case 4:
                if (resultCode == RESULT_OK) {
                	File temp = new File(Environment.getExternalStorageDirectory() + "/bike.jpg");
                    cropPhoto1(Uri.fromFile(temp));
                }
            	break;
            case 5:
                if (resultCode == RESULT_OK) {
                	// 得到图片的全路径
                	Uri uri = data.getData();
                	cropPhoto1(uri);
                	getBitmapFromUri(data.getData());
                }
            	break;
            case 6:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        // Saves and uploads the bike crop, then shows it and redraws the
                        // background from its lower 72.2%.
                        setPicToView1(head);// 保存在SD卡中
                        myBike.setImageBitmap(head);// 用ImageView显示出来
                		Bitmap backBt = Bitmap.createBitmap(head,0, (int) (head.getHeight()*0.278f),head.getWidth(),(int)(head.getHeight()*0.722f));
                		Drawable drawable = new BitmapDrawable(backBt);
                		backGround.setBackground(drawable);
                    }
                }
            	break;
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Returns null if the content resolver cannot open or decode the Uri, because the exception is
     * caught and printed.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
    	Bitmap bitmap = null;
    	try {
       	    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return bitmap;
    }
    
    private void modifyGender(String userId) {    	
    	String genders;
    	// Tapping flips the gender with no dialog. If the shown text is "1", the placeholder or
    	// the female label, the male label is sent; anything else sends the female label. Because
    	// the rule compares display text, changing the labels changes the toggle.
    	if (sex.getText().toString().equals("1") || sex.getText().toString().equals("未知") || sex.getText().toString().equals("美女")){
    		genders="帅哥";
    	} else {
    		genders="美女";
    	}
    	gender_1 = genders;
        final String s = genders;
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                
                // Runs off the UI thread because ServerManager does network I/O; the result comes
                // back as code 32, 1 or 2.
                String responseMSG = ServerManager.updateUserInfoNew("id", userId, "gender", s);
                Message msg = handler1.obtainMessage();
                if (responseMSG != null) {
                    String result = IdentifyUtil.modifyPassWord(responseMSG);
                    if (result.equals("00")) {
                        msg.what = 32;
                        handler1.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        handler1.sendMessage(msg);
                    }
                } else {
                    msg.what = 2;
                    handler1.sendMessage(msg);
                }

            }
        });
        mThread.start();
    }

    private void modifyNickname(final String userId) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_nickname, null);
        EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_nickname);
        // Pre-fills the current nickname; when it is null the field starts empty.
        input.setText(nickName1);
        // In this dialog the positive button is the cancel one and the negative button confirms.
        final AlertDialog dlg = new AlertDialog.Builder(MeActivity.this).setTitle("修改昵称").setView(textEntryView).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_nickname);
            	final String inputNickname = input.getText().toString();
		        // Saved before the thread starts so handler1 case 31 can show exactly what was
		        // sent.
		        nickName_1 = inputNickname;
		        Thread mThread = new Thread(new Runnable() {
		            @Override
		            public void run() {

		                String responseMSG = ServerManager.updateUserInfoNew("id", userId, "nickName", inputNickname);
		                Message msg = handler1.obtainMessage();
		                if (responseMSG != null) {
		                    String result = IdentifyUtil.modifyPassWord(responseMSG);
		                    if (result.equals("00")) {
		                        msg.what = 31;
		                        handler1.sendMessage(msg);
		                    } else {
		                        msg.what = 1;
		                        handler1.sendMessage(msg);
		                    }
		                } else {
		                    msg.what = 2;
		                    handler1.sendMessage(msg);
		                }

		            }
		        });
		        mThread.start();
            }
        }).create();
        dlg.show();
    }

    private void modifyEmail(final String userId) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_email, null);
        final EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_email);
        input.setText(email1);
        final AlertDialog dlg = new AlertDialog.Builder(MeActivity.this).setTitle("修改邮箱").setView(textEntryView).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                final String inputEmail = input.getText().toString();
                // Invalid addresses only get a toast; the AlertDialog still closes on the button
                // press, so the user must reopen it to try again.
                if (!RegularManager.isEmail(inputEmail)){
                	Toast.makeText(MeActivity.this,"格式错误，请重新输入",Toast.LENGTH_SHORT).show();
                } else {
                	email_1 = inputEmail;
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            String responseMSG = ServerManager.updateUserInfoNew("id", userId, "email", inputEmail);
                            Message msg = handler1.obtainMessage();
                            if (responseMSG != null) {
                                String result = IdentifyUtil.modifyPassWord(responseMSG);
                                if (result.equals("00")) {
                                    msg.what = 35;
                                    handler1.sendMessage(msg);
                                } else {
                                    msg.what = 1;
                                    handler1.sendMessage(msg);
                                }
                            } else {
                                msg.what = 2;
                                handler1.sendMessage(msg);
                            }

                        }
                    });
                    mThread.start();
                }
            }
        }).create();
        dlg.show();
    }

    private void modifyPhoneNo(final String userId) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_phoneno, null);
        EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_phone);
        input.setText(phoneNO);
        final AlertDialog dlg = new AlertDialog.Builder(MeActivity.this).setTitle("修改手机号").setView(textEntryView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText input = (EditText) textEntryView.findViewById(R.id.modify_password_input_phone);
                final String inputPhoneNo = input.getText().toString();
                // The number must pass RegularManager.isMobileNO before anything is sent; if it
                // fails, the dialog closes after a toast.
                if (!RegularManager.isMobileNO(inputPhoneNo)) {
                	Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                }else {
                    phoneNo_1 = inputPhoneNo;
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            String responseMSG = ServerManager.updateUserInfoNew("id", userId, "phoneNo", inputPhoneNo);
                            Message msg = handler1.obtainMessage();
                            if (responseMSG != null) {
                                String result = IdentifyUtil.modifyPassWord(responseMSG);
                                if (result.equals("00")) {
                                    // Code 3 updates both the "phoneNo" preference and the view
                                    // with phoneNo_1.
                                    msg.what = 3;
                                    handler1.sendMessage(msg);
                                } else {
                                    msg.what = 1;
                                    handler1.sendMessage(msg);
                                }
                            } else {
                                msg.what = 2;
                                handler1.sendMessage(msg);
                            }
                        }
                    });
                    mThread.start();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).create();
        dlg.show();
      }

    private void modifyWeight(final String userId) {
        final Dialog d = new Dialog(MeActivity.this);
        d.setTitle("选择体重");
        d.setContentView(R.layout.dialog_weight1);
        Button b2 = (Button) d.findViewById(R.id.button22);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker12);
        // Weight picker range is 20 to 200. The start value parses weight1, which InitUserInfo
        // keeps numeric by replacing a missing or "null" value with "65".
        np.setMaxValue(200);
        np.setMinValue(20);
        np.setValue(Integer.parseInt(weight1));
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the picker only when the button is pressed, so the empty onValueChange
                // callback is not needed to get the value.
                final String inputWeight = String.valueOf(np.getValue());
                weight_1 = inputWeight;
                Thread mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String responseMSG = ServerManager.updateUserInfoNew("id", userId, "weight", inputWeight);
                        Message msg = handler1.obtainMessage();
                        if (responseMSG != null) {
                            String result = IdentifyUtil.modifyPassWord(responseMSG);
                            if (result.equals("00")) {
                                msg.what = 34;
                                handler1.sendMessage(msg);
                            } else {
                                msg.what = 1;
                                handler1.sendMessage(msg);
                            }
                        } else {
                            msg.what = 2;
                            handler1.sendMessage(msg);
                        }
                    }
                });
                mThread.start();
                // Closes the dialog at once; success or failure arrives later as a toast through
                // handler1.
                d.dismiss();
            }
        });
        d.show();
    }

    private void modifyHeight(final String userId) {
        final Dialog d = new Dialog(MeActivity.this);
        d.setTitle("选择身高");
        d.setContentView(R.layout.dialog_height1);
        Button b2 = (Button) d.findViewById(R.id.button2);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        // Height picker range is 50 to 300, started from heigt, which defaults to "170".
        np.setMaxValue(300);
        np.setMinValue(50);
        np.setValue(Integer.parseInt(heigt));
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String inputHeight = String.valueOf(np.getValue());
                height_1 = inputHeight;
                Thread mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String responseMSG = ServerManager.updateUserInfoNew("id", userId, "height", inputHeight);
                        Message msg = handler1.obtainMessage();
                        if (responseMSG != null) {
                            String result = IdentifyUtil.modifyPassWord(responseMSG);
                            if (result.equals("00")) {
                                msg.what = 33;
                                handler1.sendMessage(msg);
                            } else {
                                msg.what = 1;
                                handler1.sendMessage(msg);
                            }
                        } else {
                            msg.what = 2;
                            handler1.sendMessage(msg);
                        }
                    }
                });
                mThread.start();
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Changes the password. Old and new passwords must pass RegularManager.isPassWord and the new
     * one must match the repeat. The server gets MD5 hashes of all three inputs, and code 0 stores
     * the new hash locally.
     */
    private void modifyPassWord(final String userId) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_modifypassword, null);
        // Negative confirms and positive cancels in this dialog.
        final AlertDialog dlg = new AlertDialog.Builder(MeActivity.this).setTitle("修改密码").setView(textEntryView).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText oldPwd = (EditText) textEntryView.findViewById(R.id.modify_password_input_password);
                EditText newPwd = (EditText) textEntryView.findViewById(R.id.modify_password_input_password_again);
                EditText newPwdAgain = (EditText) textEntryView.findViewById(R.id.modify_password_input_password_again1);

                final String inputOldPwd = oldPwd.getText().toString();
                final String inputNewPwd = newPwd.getText().toString();
                final String inputNewPwdAgain = newPwdAgain.getText().toString();
                boolean flag1 = RegularManager.isPassWord(inputOldPwd);
                boolean flag2 = RegularManager.isPassWord(inputNewPwd);
                if (flag1 && flag2) {
                    if (!inputNewPwd.equals(inputNewPwdAgain)) {
                        Toast.makeText(MeActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
                    } else {
                         // Kept in a field so that handler1 case 0 can hash and store it once the
                         // server agrees.
                         password1 = inputNewPwd;
                        Thread mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // The old password, the new password and the repeat are each
                                // hashed with MD5Manager before they leave the device.
                                String responseMSG = ServerManager.updatePassword(userId, MD5Manager.MD5UtilManager(inputOldPwd), MD5Manager.MD5UtilManager(inputNewPwd),
                                        MD5Manager.MD5UtilManager(inputNewPwdAgain));
                                Message msg = handler1.obtainMessage();
                                if (responseMSG != null) {
                                    String result = IdentifyUtil.modifyPassWord(responseMSG);
                                    if (result.equals("00")) {

                                        msg.what = 0;
                                        handler1.sendMessage(msg);
                                    } else {
                                        msg.what = 1;
                                        handler1.sendMessage(msg);

                                    }
                                } else {
                                    msg.what = 2;
                                    handler1.sendMessage(msg);
                                }
                            }
                        });
                        mThread.start();

                    }
                } else {
                    Toast.makeText(MeActivity.this, "密码格式不正确", Toast.LENGTH_LONG).show();
                }
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        dlg.show();
    }

    /**
     * 选择器监听器
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    
    /**
     * Called through showDialog; it builds only the date picker, and returns null for any other
     * id.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DATE_DIALOG_ID:
            // The picker opens at the current mYear, mMonth and mDay, which start at 1990, 2 and
            // 1.
            dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            // 返回一个DatePickerDialog对象，并且设置初始的时间
            break;
        }
        return dialog;
    }

    /**
     * The picker gives a 0-based month and it is stored 1-based: choosing 15 March 1990 gives
     * monthOfYear 2, mMonth 3 and the text 1990年3月15日.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear + 1;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };

    // 当DatePickerDialog关闭的时候，更新日期显示
    private void updateDisplay() {
        // birthday_1 holds the same text that the thread sends; handler1 case 38 rebuilds it from
        // the date fields.
        birthday_1 = mYear + "年" + mMonth + "月" + mDay +"日";
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // The worker reads mYear, mMonth and mDay when it runs, not when it was created.
                String responseMSG = ServerManager.updateUserInfoNew("id", userId, "birthday", mYear + "年" + mMonth + "月" + mDay +"日");
                Message msg = handler1.obtainMessage();
                if (responseMSG != null) {
                    String result = IdentifyUtil.modifyPassWord(responseMSG);
                    if (result.equals("00")) {
                        
                        msg.what = 38;
                        handler1.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        handler1.sendMessage(msg);

                    }
                } else {
                    msg.what = 2;
                    handler1.sendMessage(msg);
                }
            }
        });
        mThread.start();
    }

    /**
     * Sets one view from free text chosen by the flag parameter (1 nickname to 6 email), which
     * shadows the field of the same name. It calls no server and writes no preference.
     */
    private void inputSomething(String title, final int flag) {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(et).setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (flag == 1) {
                    nickName.setText(et.getText().toString());
                } else if (flag == 2) {
                    sex.setText(et.getText().toString());
                } else if (flag == 3) {
                    height.setText(et.getText().toString() + "CM");
                } else if (flag == 4) {
                    weight.setText(et.getText().toString() + "KG");
                } else if (flag == 5) {
                    telephone.setText(et.getText().toString());
                    
                } else if (flag == 6) {
                    email.setText(et.getText().toString());
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 打开截图界面
     * 
     * @param uri
     */
    public void cropPhoto(Uri uri) {
        // Asks a crop activity for a 1:1, 120 by 120 image returned inline, because "return-data"
        // is true; the answer comes back as request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }
    
    public void cropPhoto1(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Same crop for the bike photo but 270 by 270; the answer comes back as request 6.
        intent.putExtra("outputX", 270);
        intent.putExtra("outputY", 270);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 6);
    }

    /**
     * 保存裁剪的头像
     * 
     * @param mBitmap
     */
    @SuppressLint("NewApi")
    private void setPicToView(Bitmap mBitmap) {
        // Returns without saving or uploading when external storage is not mounted.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream b = null;
        File file = new File(path);
        file.mkdirs();// 创建文件夹

        // Without a userId the file is head.jpg, and headPath keeps its previous value.
        String fileName = path + "head.jpg";// 图片名字
        if (userId != null) {
            fileName = path + userId + ".jpg";// 图片名字
            headPath = fileName;
        }
        
        try {
            b = new FileOutputStream(fileName);
            // Quality 100 keeps the cropped image at full JPEG quality.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (b != null) { // null when the file could not be opened
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                String responseMSG = ServerManager.uploadFile(headPath);
                // IdentifyUtil.headPhoto gives the uploaded file name; the public URL is
                // uploadUrl() plus that name.
                final String uploaded = IdentifyUtil.headPhoto(responseMSG); // null when the upload failed
                final String newUrl = uploaded == null ? null : ServerManager.uploadUrl() + uploaded;
                System.out.println("responseMSG=" + responseMSG);
                System.out.println("newUrl=" + newUrl);
                // If the upload failed, nothing is posted, so the user gets no toast and the
                // stored URL stays as it was.
                if (newUrl != null) {
                    String responseMSG1 = ServerManager.updateUserInfoNew("id", userId, "foreImg", newUrl);
                    Message msg = handler1.obtainMessage();
                    if (responseMSG1 != null) {
                        String result = IdentifyUtil.modifyPassWord(responseMSG1);
                        if (result.equals("00")) {
                        	// The new URL is saved from the worker thread before code 4 is posted,
                        	// so the next InitUserInfo can download it if the local file goes
                        	// missing.
                        	SharedPreferences sp = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
                        	sp.edit().putString("foreImg", newUrl).commit();
                            msg.what = 4;
                            handler1.sendMessage(msg);
                        } else {
                            msg.what = 1;
                            handler1.sendMessage(msg);
                        }
                    } else {
                        msg.what = 2;
                        handler1.sendMessage(msg);
                    }
                }
            }
        });
        
        mThread.start();
    }

    @SuppressLint("NewApi")
    private void setPicToView1(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream b = null;
        File file = new File(path1);
        file.mkdirs();// 创建文件夹

        // Without a userId the file is bike.jpg, and bikePath keeps its previous value.
        String fileName = path1 + "bike.jpg";// 图片名字
        if (userId != null) {
            fileName = path1 + userId + ".jpg";// 图片名字
            bikePath = fileName;
        }
        
        try {
            b = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (b != null) { // null when the file could not be opened
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                String responseMSG = ServerManager.uploadFile(bikePath);
                final String uploaded = IdentifyUtil.headPhoto(responseMSG); // null when the upload failed
                final String newUrl = uploaded == null ? null : ServerManager.uploadUrl() + uploaded;
                if (newUrl != null) {
                    String responseMSG1 = ServerManager.updateBicyleNew("id", userId, "imgUrl", newUrl);
                    Message msg = handler1.obtainMessage();
                    if (responseMSG1 != null) {
                        String result = IdentifyUtil.modifyPassWord(responseMSG1);
                        if (result.equals("00")) {
                        	SharedPreferences sp = getSharedPreferences("UserLoginInfo", Activity.MODE_PRIVATE);
                        	sp.edit().putString("bikeImag", newUrl).commit();
                            msg.what = 5;
                            handler1.sendMessage(msg);
                        } else {
                            msg.what = 1;
                            handler1.sendMessage(msg);
                        }
                    } else {
                        msg.what = 2;
                        handler1.sendMessage(msg);
                    }
                }
            }
        });
        mThread.start();
    }

	/**
	 * Time of the last back press that showed the exit toast; 0 makes the first press always show
	 * it.
	 */
	private long mExitTime = 0;
    //重写返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// A second press within 3000 ms finishes the activity. For example, a press at t shows
    		// the toast; a press at t+2000 finishes; a press at t+4000 shows the toast again and
    		// resets the timer.
    		if ((System.currentTimeMillis() - mExitTime) > 3000) { 
    			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); 
	            mExitTime = System.currentTimeMillis(); 
	        } else { 
	            finish(); 
	        } 
	    	// The back key is consumed either way, so the default back action never runs here.
	    	return true; 
	    } 
	    // All other keys get the default handling.
	    return super.onKeyDown(keyCode, event); 
	}
}
