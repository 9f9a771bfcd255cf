/*
 * Adapter for a gallery of bikes. Each cell shows a bike image, plus a marker when it is the
 * selected position. The constructor starts a thread that downloads every bike's imageBikeUrl into
 * bitmapBikes, indexed like the data list. When it finishes, it posts notifyDataSetChanged to the
 * main looper so getView picks the images up. Until then, a cell shows no image.
 */
package com.android.happyride.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.happyride.R;
import com.android.happyride.ridedata.FindBikeData;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class MyFindGalleryAdapter extends BaseAdapter {
	
	/**
	 * -1 means no position is selected.
	 */
	private int selectItem = -1;
	private LayoutInflater inflater;
	private Context context;

	private ArrayList<FindBikeData> mfindBikeDatas = new ArrayList<FindBikeData>();
	private Bitmap[] bitmapBikes;

	public MyFindGalleryAdapter(Context context,
			ArrayList<FindBikeData> mfindBikeDatas) {
		this.context = context;
		this.mfindBikeDatas = mfindBikeDatas;
		this.inflater = LayoutInflater.from(context);
		// The downloads run on their own thread, which redraws the gallery when they end.
		Thread mThread = new Thread(mRunnable);
		mThread.start();
	}
	
	public void setSelectItem(int selectItem) {
		// Refreshes only when the selection actually changes.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.mfindBikeDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mfindBikeDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.activity_find_gridview, null);
			holder.bikeImageView = (ImageView) convertView.findViewById(R.id.find_gridView_image);
			holder.bikeChoosed = (ImageView) convertView.findViewById(R.id.find_gridView_choose);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// bitmapBikes stays null until the download thread allocates it, and each slot stays null
		// until its image is decoded.
		if (this.bitmapBikes != null && this.bitmapBikes[position] != null) {
			holder.bikeImageView.setImageBitmap(bitmapBikes[position]);
		}else {
			holder.bikeImageView.setImageDrawable(null);
		}
        if(this.selectItem == position) { 
        	holder.bikeChoosed.setVisibility(View.VISIBLE); 
        }
        else {  
        	holder.bikeChoosed.setVisibility(View.GONE);  
        }
		return convertView;
	}

	private class ViewHolder {
		private ImageView bikeImageView;
		private ImageView bikeChoosed;
	}
	
	Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (mfindBikeDatas==null || mfindBikeDatas.size()==0) {
				return;
			}
			
			// Sized once from the list as it is when the download starts.
			bitmapBikes = new Bitmap[mfindBikeDatas.size()];
			InputStream in ;
			// One try surrounds the whole loop, so the first failed download ends it and later
			// slots stay null.
			try{
				for (int i = 0; i < mfindBikeDatas.size(); i++) {
					URL url = new URL(mfindBikeDatas.get(i).imageBikeUrl);
		            URLConnection conn = url.openConnection();
		            conn.connect();
		            in = conn.getInputStream();
		            bitmapBikes[i] = BitmapFactory.decodeStream(in);
		            in.close();
				}
	        }catch(Exception e){
	        }
			// Posted to the main looper because adapter change notices must run on the UI thread.
			// This happens even after a failed download, so whatever did load is shown.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	};

	
}
