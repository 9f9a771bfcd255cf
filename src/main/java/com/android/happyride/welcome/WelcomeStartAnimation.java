/*
 * Splash screen that, on every resume, first checks that the GPS provider is on, and otherwise
 * shows a dialog offering the location settings or closing. With GPS on, a stored launch counter
 * sends the very first launch to WelcomeNavigationActivity and finishes, while later launches read
 * saved login data from preferences. If a userId is saved, LoginThread logs in on a worker thread,
 * sets flag, then posts startanimation to the UI thread; otherwise the animation starts at once.
 * When the fade ends, flag picks LoginActivity (0) or HappyRideActivity (1), and this activity
 * finishes.
 */
package com.android.happyride.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.launch.LoginActivity;
import com.android.happyride.launch.UserInfoData;
import com.android.happyride.uiframe.HappyRideActivity;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

public class WelcomeStartAnimation extends Activity {
    ImageView startimage;
    AlphaAnimation startAnimation;
    private SharedPreferences preferences ;
    private String userName = null;
    private String phoneNo = null;
    private String password = null;
    private String userId = null;
    
    /**
     * Written by LoginThread before it posts startanimation, and read only when the animation
     * ends, so the chosen screen follows the login result.
     */
    private int flag = 0;  // 判断调到哪个页面，默认未登陆，0未登陆 1已登陆
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {	            	
    	// 去状态标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
        // Both window requests come before setContentView, which requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_startimage);
	}

    @Override
    protected void onResume() {
        super.onResume();
        
        // Checked on every resume, so coming back from the settings screen re-runs the check and
        // shows the dialog again if GPS is still off.
        if(isGpsEnable())
        {
            firststartActivity();	         
            // On the first launch, firststartActivity opens the navigation screen and calls
            // finish(); isFinishing() catches that, so no login or animation follows.
            if (isFinishing()) {
                return; // 第一次进入: 导航页接着去登录页
            }
                      
            // Replaces the launch-counter preferences that firststartActivity left in the shared
            // field.
            preferences = getSharedPreferences("UserLoginInfo", 0);
            userId = preferences.getString("userId", null);
            phoneNo = preferences.getString("phoneNo", null);
            password = preferences.getString("password", null);
            
            // Only the presence of userId decides auto-login; phoneNo and password are passed on
            // as read, even if null.
            if(userId != null)
            {
                new Thread(new LoginThread()).start(); // 登录结束后才开始动画
            }
            else
            {
                startanimation();
            }
        }
        else
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    		dialog.setTitle("请打开“定位服务”来允许“趣骑”确定您的位置");
    		dialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {   			
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				// 跳转至GPS设置界面
    				Intent intent = new Intent();  
    				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  
    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
    				// Opening settings leaves this activity in place, and onResume runs again on
    				// return. If the location settings screen is missing, the general settings
    				// screen is tried, and a second failure is ignored.
    				try {  
    					startActivity(intent); 
    					
    				} catch(ActivityNotFoundException ex) {  
    					// 此部代码为保险起见，防止该设备无法跳转至GPS设置界面
    					intent.setAction(Settings.ACTION_SETTINGS);  
    					try {  
    						startActivity(intent);  
    					} catch (Exception e) {  
    					}
    				}
    			}
    		}); 
    		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				// Cancelling closes the splash without starting any other screen.
    				WelcomeStartAnimation.this.finish();
    			}
    		});
    		dialog.show();
        }
    }
    
    /**  
	 * 判断GPS是否开启 
	 */ 
	private boolean isGpsEnable() { 
		LocationManager lm = (LocationManager) 
				this.getSystemService(Context.LOCATION_SERVICE); 
		// Only the GPS provider counts, so network-based location alone still brings up the
		// dialog.
		return lm. isProviderEnabled(LocationManager. GPS_PROVIDER); 
	}	
	
	//第一次进入时的动作
	public void firststartActivity()
	{	
		//读取启动次数
		 preferences=getSharedPreferences("count", MODE_WORLD_READABLE);
		 // A missing key reads as 0, so a fresh install counts as the first launch.
		 int count = preferences.getInt("count", 0);
		 if (count == 0) {  		
			Intent intent=new Intent();
			intent.setClass(getApplicationContext(),WelcomeNavigationActivity.class);
			startActivity(intent);
			WelcomeStartAnimation.this.finish();
		}	
		  // The counter rises on every call, including the first one that already finished this
		  // activity: 0 is read, navigation opens, and 1 is stored, so the next resume skips it.
		  SharedPreferences.Editor editor = preferences.edit();
		  // 存入数据
		  count++;
		 editor .putInt("count", count);
		// 提交修改
		  editor.commit();
	}
  
    //动画
	public void startanimation()
	{

        startimage=(ImageView)findViewById(R.id.startimage);
        startAnimation=new AlphaAnimation(0.5f, 1.0f);      
        // Fades the image from half to full opacity over 3000 ms; the listener's end callback then
        // drives navigation.
        startAnimation.setDuration(3000);
        startimage.startAnimation(startAnimation);            
        startAnimation.setAnimationListener(new AlphaAnimation.AnimationListener(){ 
        
	        @Override 
	        public void onAnimationStart(Animation animation) { 	
	        }        
	        @Override 
	        public void onAnimationRepeat(Animation animation) { 	
	        }        
	        @Override 
	        public void onAnimationEnd(Animation animation) {        	
	         
	         //判断去哪个页面
	         if(flag == 0){
	        	 
	        	 // flag is 0 here when no user was saved or login did not succeed.
	        	 Intent intent = new Intent(WelcomeStartAnimation.this,LoginActivity.class);
	        	 startActivity(intent);
	         }else{
	        	 
	             Intent intent = new Intent(WelcomeStartAnimation.this,HappyRideActivity.class);
	             startActivity(intent);
	         }
	         
	         // Finishing removes the splash, so Back from the next screen does not return to it.
	         WelcomeStartAnimation.this.finish(); 
	         
	         
	         
	        } 
	        }); 
		
	}
	
	/**
	 * Runs the network login off the UI thread, using the phoneNo and password fields that
	 * onResume loaded.
	 */
	class LoginThread implements Runnable{

        @Override
        public void run() {
            String tel = phoneNo;
            String Md5pass = password; // 已保存为MD5
            
            String responseMSG = null;
    		responseMSG = ServerManager.login(tel, Md5pass);
    		// A null response skips the code check and leaves flag unchanged.
    		if (responseMSG != null) {
    			
    			UserInfoData userInfoData = IdentifyUtil.loginBackCode(responseMSG);
    			
    			// 登录成功 
                if (userInfoData.code.equals("00")) {

                    // Code "00" means success: try_use is reset to 0 and the application is
                    // initialised before flag is set to 1.
                    SharedPreferences preferences = getSharedPreferences("UserLoginInfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit(); 
                    editor.putInt("try_use", 0);
                    editor.commit();
                    
                    HappyRideApplication app = (HappyRideApplication) getApplication();
                    app.Init();
                    
                    flag = 1;
                    
    		}else{
    		    
    		    flag = 0;  // 登录失败
    		}
    		}	
    		// startanimation touches views, so it is posted to the UI thread; it runs whatever the
    		// login outcome, after flag has been written.
    		runOnUiThread(new Runnable() {
    		    public void run() {
    		        startanimation();
    		    }
    		});
        }
	    
	}

	
	
}
