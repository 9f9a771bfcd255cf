/*
 * Renders laid-out views into ARGB_8888 bitmaps and writes them as PNG files under the external
 * storage directory. Each public shot method makes sure its target folder exists, calls one of the
 * take methods to draw the views through a Canvas, and passes the bitmap to savePic, returning its
 * success flag. The combining variants stack several drawn parts vertically, left-aligned, into
 * one taller bitmap. Every take method reads view sizes, so the views must already have been laid
 * out.
 */
package com.android.happyride.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenShotUtils {

	/**
	 * Draws the layout at its current size into a bitmap, then copies that into a second bitmap of
	 * the same size, which is returned; a width or height of zero, as before layout, makes
	 * Bitmap.createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap takeScreenShot(Activity activity, RelativeLayout relativeLayout) {//截取RelativeLayout的内容
        Bitmap bitmap = null;             
        bitmap = Bitmap.createBitmap(relativeLayout.getWidth(),relativeLayout.getHeight(),Bitmap.Config.ARGB_8888);      
        Canvas canvas=new Canvas(bitmap);             
        relativeLayout.draw(canvas);        
        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, relativeLayout.getWidth(), relativeLayout.getHeight());
        Bitmap endBmp=Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);          
        Canvas temcanvas=new Canvas(endBmp);
        temcanvas.drawBitmap(ret, 0, 0, null);
		return endBmp;    
    }
	public static Bitmap takeWholeScreenShot(Activity activity, ScrollView scrollView){//截取ScrollView的所有内容
		Bitmap bitmap = null;   
	    Rect frame = new Rect();
	    View view = activity.getWindow().getDecorView();
	    view.getWindowVisibleDisplayFrame(frame);
	    int statusBarHeight = frame.top;
	    
	    // Content height is the sum of the children's heights, which can exceed the ScrollView's
	    // own visible height; the two printouts below show both values.
	    int totalHeight = 0;  
	    for (int i = 0; i< scrollView.getChildCount(); i++) {  
	        View child = scrollView.getChildAt(i);  
	        totalHeight += child.getHeight();  
	    }  
	    System.out.println("实际高度："+totalHeight);
	    System.out.println("高度："+scrollView.getHeight());
	    bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);  
	    Canvas canvas=new Canvas(bitmap);             
	    scrollView.draw(canvas);  
	    
	    // The fractions pick a top band and a lower band of the drawn content; for totalHeight
	    // 1000 the top band is rows 0 to 838 (height 839) and the lower band starts at row 897
	    // with height 102, so rows 839 to 896 and row 999 are not in the result.
	    float bmpOneSize = 0.8394161f;
	    float bmpTwoSize = 0.10218978f;
	    
	    Bitmap bmp1 = Bitmap.createBitmap(bitmap, 0, 0, scrollView.getWidth(),
	    		(int)(bmpOneSize*totalHeight)); 
	    Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, (int)(0.8978102f * totalHeight), scrollView.getWidth(),
	    		(int)(bmpTwoSize*totalHeight));
	    
	 // 计算总长宽  
	     int totalwidth = bmp1.getWidth();  
	     // The lower band is drawn right at the top band's height with no gap, so the example
	     // above gives a 941-row image.
	     int totalheight = bmp1.getHeight() + bmp2.getHeight();  
	     // 绘制合成图  
	     Bitmap endBmp = Bitmap.createBitmap(totalwidth, totalheight, Bitmap.Config.ARGB_8888);           
	     Canvas endcanvas = new Canvas(endBmp);          
	     // 将两部分画到终结果上面  
	     endcanvas.drawBitmap(bmp1, 0, 0, null);  
	     endcanvas.drawBitmap(bmp2, 0, bmp1.getHeight(), null);     
		return endBmp;  
	}
	
	
	/**
	 * Stacks three layouts top to bottom: relativeLayout first, then relativeLayoutZh, then
	 * linearLayout, each drawn into its own bitmap and copied before placement.
	 */
	public static Bitmap takeWholeScreenShot(Activity activity, LinearLayout linearLayout, RelativeLayout relativeLayout,
			RelativeLayout relativeLayoutZh) {//截取所有的内容
		Bitmap bitmapb = Bitmap.createBitmap(relativeLayoutZh.getWidth(),relativeLayoutZh.getHeight(),Bitmap.Config.ARGB_8888);
        Bitmap bitmapa = Bitmap.createBitmap(relativeLayout.getWidth(),relativeLayout.getHeight(),Bitmap.Config.ARGB_8888);
        Bitmap bitmapd = Bitmap.createBitmap(linearLayout.getWidth(),linearLayout.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvasa = new Canvas(bitmapa);
        Canvas canvasb = new Canvas(bitmapb);
        Canvas canvasd = new Canvas(bitmapd);
        relativeLayout.draw(canvasa);
        relativeLayoutZh.draw(canvasb);
        linearLayout.draw(canvasd);
        Bitmap ret = Bitmap.createBitmap(bitmapa, 0, 0, relativeLayout.getWidth(), relativeLayout.getHeight());
        Bitmap endBmp1 = Bitmap.createBitmap(bitmapb, 0, 0, relativeLayoutZh.getWidth(), relativeLayoutZh.getHeight());
        Bitmap endBmp2 = Bitmap.createBitmap(bitmapd, 0, 0, linearLayout.getWidth(), linearLayout.getHeight());

        //     计算总长宽    
        int    totalwidth = ret.getWidth();    
        // Width comes from the first part only, so a wider part below is clipped at the right edge
        // and a narrower one leaves transparent space.
        int    totalheight = ret.getHeight() + endBmp1.getHeight() + endBmp2.getHeight();    
        //   绘制合成图    
        Bitmap endBmp = Bitmap.createBitmap(totalwidth, totalheight, Bitmap.Config.ARGB_8888);        
        Canvas end = new Canvas(endBmp);       
        //  将三部分依次画到终结果上面    
        end.drawBitmap(ret, 0, 0, null);    
        end.drawBitmap(endBmp1, 0, ret.getHeight(), null);    
        // Each part's y offset is the sum of the heights above it; heights 200 and 300 put
        // linearLayout at y=500.
        end.drawBitmap(endBmp2, 0, ret.getHeight() + endBmp1.getHeight(), null);  
        
		return endBmp;  
	}
	
	/**
	 * Same drawing as takeScreenShot, but returns the copy directly without the extra redraw.
	 */
	public static Bitmap takeScreenShotUpload(Activity activity, RelativeLayout relativeLayoutZh) {//截取RelativeLayout的内容
 
        Bitmap bitmap = Bitmap.createBitmap(relativeLayoutZh.getWidth(),relativeLayoutZh.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        relativeLayoutZh.draw(canvas);
        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, relativeLayoutZh.getWidth(), relativeLayoutZh.getHeight());
		return ret;
    }
	/**
	 * Returns true only when compress, flush and close all finish without an exception; PNG is
	 * lossless, so the quality value 90 has no effect. A missing parent folder ends in
	 * FileNotFoundException and false, which is why each caller creates the folder first.
	 */
	private static boolean savePic(Bitmap pBitmap, String fileName) 
	{
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fileName);
			if (fos != null)
			{
				pBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The file is saved under /7dai/7dai/ with savaPathString used exactly as passed, with no
	 * extension added.
	 */
	public static boolean shotBitmap(Activity activity, ScrollView scrollView, String savaPathString)//ScrollView的截图
	{
	    SimpleDateFormat formatter   = new SimpleDateFormat("yyyyMMddHHmmss");
	    Date            curDate  = new Date(System.currentTimeMillis());
	    String          str  = formatter.format(curDate);
	    // mkdirs creates the parent directories too.
	    File path = new File(Environment.getExternalStorageDirectory() + "/7dai/7dai/");
	    // If the folder cannot be made, savePic fails to open the file and this returns false.
	    if(!path.exists()){
	    	path.mkdirs();
	    }
	    if (savePic(takeWholeScreenShot(activity, scrollView), Environment.getExternalStorageDirectory().toString()
	    		+ "/7dai/7dai/" + savaPathString)) {
	      return true;
	    }
		return false;
	}
	/**
	 * Same flow as shotBitmap, saving the three-layout stack into the same folder.
	 */
	public static boolean shotDataBitmap(Activity activity, LinearLayout linearLayout, RelativeLayout relativeLayout,
			RelativeLayout relativeLayout2, String savaPathString)//RelativeLayout的截图
	{
	    SimpleDateFormat formatter   = new SimpleDateFormat("yyyyMMddHHmmss");
	    Date            curDate  = new Date(System.currentTimeMillis());
	    String          str  = formatter.format(curDate);
	    File path = new File(Environment.getExternalStorageDirectory() + "/7dai/7dai/");
	    if(!path.exists()){
	    	path.mkdirs();
	    }
	    if (savePic(takeWholeScreenShot(activity, linearLayout, relativeLayout, relativeLayout2), Environment.getExternalStorageDirectory().toString()
	    		+ "/7dai/7dai/" + savaPathString)) {
	      return true;
	    }
		return false;
	}
	
	/**
	 * Saves relativeLayout2 alone into the separate happyride0 folder, keeping the name as given.
	 */
	public static boolean shotDataBitmapUpload(Activity activity, RelativeLayout relativeLayout2, String savaPathString)
	{
	    File path = new File(Environment.getExternalStorageDirectory() + "/7dai/happyride0/");
	    if(!path.exists()){
	    	path.mkdirs();
	    }
	    if (savePic(takeScreenShotUpload(activity, relativeLayout2), Environment.getExternalStorageDirectory().toString()
	    		+ "/7dai/happyride0/" + savaPathString)) {
	      return true;
	    }
		return false;
	}
	/**
	 * Saves into the happyride folder and, unlike the other savers, appends .png to the given
	 * name.
	 */
	public static boolean shotMapBitmap(Activity activity, RelativeLayout relativeLayout, String savaPathString)
	{
	    File path = new File(Environment.getExternalStorageDirectory() + "/7dai/happyride/");
	    if(!path.exists()){
	    	path.mkdirs();
	    }
	    if (savePic(takeScreenShot(activity, relativeLayout), Environment.getExternalStorageDirectory().toString()
	    		+ "/7dai/happyride/" + savaPathString + ".png")) {
	      return true;
	    }
		return false;
	}
	
}
