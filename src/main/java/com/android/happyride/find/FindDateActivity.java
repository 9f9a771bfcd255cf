/*
 * Shows a calendar of day cells for a span of months, with the span chosen by values in the
 * launching intent. onCreate inflates the layout and calls init. init reads startMonth,
 * MonthCount, startNub, dayCount and the dayCounts list from the extras, then shows or hides the
 * month tables and their headers to match the span. It then walks dayCount cells from index
 * startNub, pairing each with the next dayCounts entry to pick a red, green or white background.
 * The back image closes the activity.
 */
package com.android.happyride.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.android.happyride.R;

import java.util.ArrayList;

public class FindDateActivity extends Activity {
	/**
	 * Filled from the intent extras in init, where a key absent from the bundle reads as 0.
	 * startMonth picks the table that starts the span, and only 9 and 10 are handled. MonthCount
	 * is how many further tables follow it, startNub is the first cell index into
	 * find_date_images, and dayCount is how many cells are painted.
	 */
	int startMonth, MonthCount, startNub, dayCount;
	
	private ImageView find_date_back;
	
	/**
	 * Tables 1 to 5 pair with month headers 9 to 13 in order, so table k is always shown or hidden
	 * together with the header numbered 8 + k.
	 */
	private TableLayout find_date_table1, find_date_table2, find_date_table3,
			find_date_table4, find_date_table5;
	private LinearLayout find_date_month9, find_date_month10, 
			find_date_month11, find_date_month12, find_date_month13;
	private ImageView find_date_image03, find_date_image04, find_date_image05,
			find_date_image06, find_date_image07, find_date_image08,
			find_date_image09, find_date_image10, find_date_image11,
			find_date_image12, find_date_image13, find_date_image14,
			find_date_image15, find_date_image16, find_date_image17,
			find_date_image18, find_date_image19, find_date_image20,
			find_date_image21, find_date_image22, find_date_image23,
			find_date_image24, find_date_image25, find_date_image26,
			find_date_image27, find_date_image28, find_date_image29,
			find_date_image30, find_date_image31, find_date_image32,
			find_date_image40, find_date_image41, find_date_image42,
			find_date_image43, find_date_image44, find_date_image45,
			find_date_image46, find_date_image47, find_date_image48,
			find_date_image49, find_date_image50, find_date_image51,
			find_date_image52, find_date_image53, find_date_image54,
			find_date_image55, find_date_image56, find_date_image57,
			find_date_image58, find_date_image59, find_date_image60,
			find_date_image61, find_date_image62, find_date_image63,
			find_date_image64, find_date_image65, find_date_image66,
			find_date_image67, find_date_image68, find_date_image69,
			find_date_image70, find_date_image71, find_date_image72,
			find_date_image73, find_date_image74, find_date_image75,
			find_date_image76, find_date_image77, find_date_image78,
			find_date_image79, find_date_image80, find_date_image81,
			find_date_image82, find_date_image83, find_date_image84,
			find_date_image85, find_date_image86, find_date_image87,
			find_date_image88, find_date_image89, find_date_image90,
			find_date_image91, find_date_image92, find_date_image93,
			find_date_image94, find_date_image95, find_date_image96,
			find_date_image97, find_date_image98, find_date_image99,
			find_date_image100, find_date_image108, find_date_image109,
			find_date_image110, find_date_image111, find_date_image112,
			find_date_image113, find_date_image114, find_date_image115,
			find_date_image116, find_date_image117, find_date_image118,
			find_date_image119, find_date_image120, find_date_image121,
			find_date_image122, find_date_image123, find_date_image124,
			find_date_image125, find_date_image126, find_date_image127,
			find_date_image128, find_date_image129, find_date_image130,
			find_date_image131, find_date_image132, find_date_image133,
			find_date_image134, find_date_image135, find_date_image136,
			find_date_image137, find_date_image138, find_date_image139,
			find_date_image140, find_date_image146, find_date_image147,
			find_date_image148, find_date_image149, find_date_image150,
			find_date_image151, find_date_image152, find_date_image153,
			find_date_image154, find_date_image155, find_date_image156,
			find_date_image157, find_date_image158, find_date_image159,
			find_date_image160, find_date_image161, find_date_image162,
			find_date_image163, find_date_image164, find_date_image165,
			find_date_image166, find_date_image167, find_date_image168,
			find_date_image169, find_date_image170, find_date_image171,
			find_date_image172, find_date_image173, find_date_image174,
			find_date_image175, find_date_image176;
	/**
	 * Built during construction, before any view exists, so every slot starts null. init fills a
	 * slot with findViewById only for the cells it paints. Its order must match find_date_imagesR
	 * exactly, because the same index i is used in both arrays.
	 */
	private ImageView[] find_date_images = { find_date_image03,
			find_date_image04, find_date_image05, find_date_image06,
			find_date_image07, find_date_image08, find_date_image09,
			find_date_image10, find_date_image11, find_date_image12,
			find_date_image13, find_date_image14, find_date_image15,
			find_date_image16, find_date_image17, find_date_image18,
			find_date_image19, find_date_image20, find_date_image21,
			find_date_image22, find_date_image23, find_date_image24,
			find_date_image25, find_date_image26, find_date_image27,
			find_date_image28, find_date_image29, find_date_image30,
			find_date_image31, find_date_image32, find_date_image40,
			find_date_image41, find_date_image42, find_date_image43,
			find_date_image44, find_date_image45, find_date_image46,
			find_date_image47, find_date_image48, find_date_image49,
			find_date_image50, find_date_image51, find_date_image52,
			find_date_image53, find_date_image54, find_date_image55,
			find_date_image56, find_date_image57, find_date_image58,
			find_date_image59, find_date_image60, find_date_image61,
			find_date_image62, find_date_image63, find_date_image64,
			find_date_image65, find_date_image66, find_date_image67,
			find_date_image68, find_date_image69, find_date_image70,
			find_date_image71, find_date_image72, find_date_image73,
			find_date_image74, find_date_image75, find_date_image76,
			find_date_image77, find_date_image78, find_date_image79,
			find_date_image80, find_date_image81, find_date_image82,
			find_date_image83, find_date_image84, find_date_image85,
			find_date_image86, find_date_image87, find_date_image88,
			find_date_image89, find_date_image90, find_date_image91,
			find_date_image92, find_date_image93, find_date_image94,
			find_date_image95, find_date_image96, find_date_image97,
			find_date_image98, find_date_image99, find_date_image100,
			find_date_image108, find_date_image109, find_date_image110,
			find_date_image111, find_date_image112, find_date_image113,
			find_date_image114, find_date_image115, find_date_image116,
			find_date_image117, find_date_image118, find_date_image119,
			find_date_image120, find_date_image121, find_date_image122,
			find_date_image123, find_date_image124, find_date_image125,
			find_date_image126, find_date_image127, find_date_image128,
			find_date_image129, find_date_image130, find_date_image131,
			find_date_image132, find_date_image133, find_date_image134,
			find_date_image135, find_date_image136, find_date_image137,
			find_date_image138, find_date_image139, find_date_image140,
			find_date_image146, find_date_image147, find_date_image148,
			find_date_image149, find_date_image150, find_date_image151,
			find_date_image152, find_date_image153, find_date_image154,
			find_date_image155, find_date_image156, find_date_image157,
			find_date_image158, find_date_image159, find_date_image160,
			find_date_image161, find_date_image162, find_date_image163,
			find_date_image164, find_date_image165, find_date_image166,
			find_date_image167, find_date_image168, find_date_image169,
			find_date_image170, find_date_image171, find_date_image172,
			find_date_image173, find_date_image174, find_date_image175,
			find_date_image176 };
	/**
	 * Resource ids of the day cells, in the same order as find_date_images. The numbering in the
	 * names skips some ranges, so an array index is not the number in the id name: index 30 is
	 * find_date_image40, the entry right after find_date_image32.
	 */
	private int[] find_date_imagesR = { R.id.find_date_image03,
			R.id.find_date_image04, R.id.find_date_image05,
			R.id.find_date_image06, R.id.find_date_image07,
			R.id.find_date_image08, R.id.find_date_image09,
			R.id.find_date_image10, R.id.find_date_image11,
			R.id.find_date_image12, R.id.find_date_image13,
			R.id.find_date_image14, R.id.find_date_image15,
			R.id.find_date_image16, R.id.find_date_image17,
			R.id.find_date_image18, R.id.find_date_image19,
			R.id.find_date_image20, R.id.find_date_image21,
			R.id.find_date_image22, R.id.find_date_image23,
			R.id.find_date_image24, R.id.find_date_image25,
			R.id.find_date_image26, R.id.find_date_image27,
			R.id.find_date_image28, R.id.find_date_image29,
			R.id.find_date_image30, R.id.find_date_image31,
			R.id.find_date_image32, R.id.find_date_image40,
			R.id.find_date_image41, R.id.find_date_image42,
			R.id.find_date_image43, R.id.find_date_image44,
			R.id.find_date_image45, R.id.find_date_image46,
			R.id.find_date_image47, R.id.find_date_image48,
			R.id.find_date_image49, R.id.find_date_image50,
			R.id.find_date_image51, R.id.find_date_image52,
			R.id.find_date_image53, R.id.find_date_image54,
			R.id.find_date_image55, R.id.find_date_image56,
			R.id.find_date_image57, R.id.find_date_image58,
			R.id.find_date_image59, R.id.find_date_image60,
			R.id.find_date_image61, R.id.find_date_image62,
			R.id.find_date_image63, R.id.find_date_image64,
			R.id.find_date_image65, R.id.find_date_image66,
			R.id.find_date_image67, R.id.find_date_image68,
			R.id.find_date_image69, R.id.find_date_image70,
			R.id.find_date_image71, R.id.find_date_image72,
			R.id.find_date_image73, R.id.find_date_image74,
			R.id.find_date_image75, R.id.find_date_image76,
			R.id.find_date_image77, R.id.find_date_image78,
			R.id.find_date_image79, R.id.find_date_image80,
			R.id.find_date_image81, R.id.find_date_image82,
			R.id.find_date_image83, R.id.find_date_image84,
			R.id.find_date_image85, R.id.find_date_image86,
			R.id.find_date_image87, R.id.find_date_image88,
			R.id.find_date_image89, R.id.find_date_image90,
			R.id.find_date_image91, R.id.find_date_image92,
			R.id.find_date_image93, R.id.find_date_image94,
			R.id.find_date_image95, R.id.find_date_image96,
			R.id.find_date_image97, R.id.find_date_image98,
			R.id.find_date_image99, R.id.find_date_image100,
			R.id.find_date_image108, R.id.find_date_image109,
			R.id.find_date_image110, R.id.find_date_image111,
			R.id.find_date_image112, R.id.find_date_image113,
			R.id.find_date_image114, R.id.find_date_image115,
			R.id.find_date_image116, R.id.find_date_image117,
			R.id.find_date_image118, R.id.find_date_image119,
			R.id.find_date_image120, R.id.find_date_image121,
			R.id.find_date_image122, R.id.find_date_image123,
			R.id.find_date_image124, R.id.find_date_image125,
			R.id.find_date_image126, R.id.find_date_image127,
			R.id.find_date_image128, R.id.find_date_image129,
			R.id.find_date_image130, R.id.find_date_image131,
			R.id.find_date_image132, R.id.find_date_image133,
			R.id.find_date_image134, R.id.find_date_image135,
			R.id.find_date_image136, R.id.find_date_image137,
			R.id.find_date_image138, R.id.find_date_image139,
			R.id.find_date_image140, R.id.find_date_image146,
			R.id.find_date_image147, R.id.find_date_image148,
			R.id.find_date_image149, R.id.find_date_image150,
			R.id.find_date_image151, R.id.find_date_image152,
			R.id.find_date_image153, R.id.find_date_image154,
			R.id.find_date_image155, R.id.find_date_image156,
			R.id.find_date_image157, R.id.find_date_image158,
			R.id.find_date_image159, R.id.find_date_image160,
			R.id.find_date_image161, R.id.find_date_image162,
			R.id.find_date_image163, R.id.find_date_image164,
			R.id.find_date_image165, R.id.find_date_image166,
			R.id.find_date_image167, R.id.find_date_image168,
			R.id.find_date_image169, R.id.find_date_image170,
			R.id.find_date_image171, R.id.find_date_image172,
			R.id.find_date_image173, R.id.find_date_image174,
			R.id.find_date_image175, R.id.find_date_image176 };
	/**
	 * Starts empty but is replaced in init by the list from the extras. Entry n colours the nth
	 * painted cell: 0 gives red and any other value gives green.
	 */
	ArrayList<Integer> dayCounts =new ArrayList<Integer>();
	/**
	 * Sets up the window and layout before init, which depends on the inflated views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects a window feature request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_date);
		// init needs the layout in place, since every view it touches is found through
		// findViewById.
		init();

	}

	/**
	 * Binds the month tables and headers, reads the span from the extras, sets visibility for the
	 * span, wires the back button and paints the day cells. The launching intent must carry
	 * extras, because getExtras is dereferenced without a check.
	 */
	private void init() {
		find_date_table1 = (TableLayout) findViewById(R.id.find_date_table1);
		find_date_table2 = (TableLayout) findViewById(R.id.find_date_table2);
		find_date_table3 = (TableLayout) findViewById(R.id.find_date_table3);
		find_date_table4 = (TableLayout) findViewById(R.id.find_date_table4);
		find_date_table5 = (TableLayout) findViewById(R.id.find_date_table5);
		find_date_month9 =(LinearLayout) findViewById(R.id.find_date_month9);
		find_date_month10 =(LinearLayout) findViewById(R.id.find_date_month10);
		find_date_month11 =(LinearLayout) findViewById(R.id.find_date_month11);
		find_date_month12 =(LinearLayout) findViewById(R.id.find_date_month12);
		find_date_month13 =(LinearLayout) findViewById(R.id.find_date_month13);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getInt yields 0 for an absent key. With startMonth 9 or 10, a missing MonthCount
		// therefore shows a single month, and a missing startNub starts painting at cell 0.
		startMonth =bundle.getInt("startMonth");
		MonthCount =bundle.getInt("MonthCount");
		startNub =bundle.getInt("startNub");
		dayCount =bundle.getInt("dayCount");
		// Replaces the field's empty list. The key must be present, because getIntegerArrayList
		// returns null for a missing key and the loop below calls size on the list.
		dayCounts =bundle.getIntegerArrayList("dayCounts");
		
		// The span covers the table of startMonth plus MonthCount more, shown in order with their
		// headers, and everything outside it is set GONE. Only startMonth 9 and 10 with MonthCount
		// 0 to 3 are matched; any other combination leaves each view as the layout inflated it.
		if(startMonth==9){
			if(MonthCount==0){
				find_date_table1.setVisibility(View.VISIBLE);
				find_date_month9.setVisibility(View.VISIBLE);
				find_date_table2.setVisibility(View.GONE);
				find_date_table3.setVisibility(View.GONE);
				find_date_table4.setVisibility(View.GONE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month10.setVisibility(View.GONE);
				find_date_month11.setVisibility(View.GONE);
				find_date_month12.setVisibility(View.GONE);
				find_date_month13.setVisibility(View.GONE);
			}else if(MonthCount==1){
				// Example: MonthCount 1 shows tables 1 and 2 with headers 9 and 10, and hides the
				// other three tables and headers.
				find_date_table1.setVisibility(View.VISIBLE);
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.GONE);
				find_date_table4.setVisibility(View.GONE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month9.setVisibility(View.VISIBLE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.GONE);
				find_date_month12.setVisibility(View.GONE);
				find_date_month13.setVisibility(View.GONE);
			}else if(MonthCount==2){
				find_date_table1.setVisibility(View.VISIBLE);
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.VISIBLE);
				find_date_table4.setVisibility(View.GONE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month9.setVisibility(View.VISIBLE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.VISIBLE);
				find_date_month12.setVisibility(View.GONE);
				find_date_month13.setVisibility(View.GONE);
			}else if(MonthCount==3){
				// With startMonth 9 the span ends at table 4, so table 5 and header 13 stay hidden
				// even at the largest MonthCount.
				find_date_table1.setVisibility(View.VISIBLE);
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.VISIBLE);
				find_date_table4.setVisibility(View.VISIBLE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month9.setVisibility(View.VISIBLE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.VISIBLE);
				find_date_month12.setVisibility(View.VISIBLE);
				find_date_month13.setVisibility(View.GONE);
			}
		}else if(startMonth==10){
			// Starting at 10 always hides table 1 and header 9 first, so each MonthCount case
			// below only needs to set tables 2 to 5 and headers 10 to 13.
			find_date_table1.setVisibility(View.GONE);
			find_date_month9.setVisibility(View.GONE);
			if(MonthCount==0){
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.GONE);
				find_date_table4.setVisibility(View.GONE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.GONE);
				find_date_month12.setVisibility(View.GONE);
				find_date_month13.setVisibility(View.GONE);
			}else if(MonthCount==1){
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.VISIBLE);
				find_date_table4.setVisibility(View.GONE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.VISIBLE);
				find_date_month12.setVisibility(View.GONE);
				find_date_month13.setVisibility(View.GONE);
			}else if(MonthCount==2){
				// Example: startMonth 10 with MonthCount 2 shows tables 2, 3, 4 and headers 10,
				// 11, 12, and hides table 5 and header 13.
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.VISIBLE);
				find_date_table4.setVisibility(View.VISIBLE);
				find_date_table5.setVisibility(View.GONE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.VISIBLE);
				find_date_month12.setVisibility(View.VISIBLE);
				find_date_month13.setVisibility(View.GONE);
			}else if(MonthCount==3){
				// The largest span from 10 fills all of tables 2 to 5 and headers 10 to 13.
				find_date_table2.setVisibility(View.VISIBLE);
				find_date_table3.setVisibility(View.VISIBLE);
				find_date_table4.setVisibility(View.VISIBLE);
				find_date_table5.setVisibility(View.VISIBLE);
				find_date_month10.setVisibility(View.VISIBLE);
				find_date_month11.setVisibility(View.VISIBLE);
				find_date_month12.setVisibility(View.VISIBLE);
				find_date_month13.setVisibility(View.VISIBLE);
			}
		
		}
		
		find_date_back = (ImageView) findViewById(R.id.find_date_back);
		// Finishes this activity without setting a result.
		find_date_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FindDateActivity.this.finish();
			}
		});
		// n counts painted cells from 0 and indexes dayCounts, while i indexes both cell arrays
		// starting from startNub.
		int n=0;
		
		// Paints dayCount cells starting at startNub. startNub + dayCount must not exceed the
		// length of find_date_images, or the array access throws. A dayCount of 0 or less paints
		// nothing.
		for(int i=startNub;i<startNub+dayCount;i++){
			// The view is stored in the array slot, which held null until this point.
			find_date_images[i]=(ImageView) findViewById(find_date_imagesR[i]);
			// Cells with a matching dayCounts entry get red or green, and cells past the end of
			// the list get white. Example: with startNub 5, dayCount 4 and dayCounts [2, 0, 1],
			// cell 5 is green, cell 6 red, cell 7 big green and cell 8 white.
			if(n<dayCounts.size()){
				// The cell for the last entry in the list uses the big red or green drawable,
				// which marks where the listed values end.
				if(n==dayCounts.size()-1){
					// List entries must be non-null, because get(n) is unboxed for the comparison
					// with 0.
					if(dayCounts.get(n)==0){
						find_date_images[i].setBackgroundResource(R.drawable.find_date_red_big);
					}else{
						find_date_images[i].setBackgroundResource(R.drawable.find_date_green_big);
					}
				}else{
					if(dayCounts.get(n)==0){
						find_date_images[i].setBackgroundResource(R.drawable.find_date_red);
					}else{
						find_date_images[i].setBackgroundResource(R.drawable.find_date_green);
					}
				}
			}else{
				// Cells beyond the listed values are painted white whatever dayCount says.
				find_date_images[i].setBackgroundResource(R.drawable.find_date_white);
			}
			n++;
		}
		

	}
}
