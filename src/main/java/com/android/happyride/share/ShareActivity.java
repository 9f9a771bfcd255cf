/*
 * Lets the user pick images, merges them into one JPEG saved at a fixed cut.jpg path on external
 * storage, and shares that file with the typed text to Weibo, QQ, Qzone, or a WeChat chat or
 * timeline. The image slots open GridImage for a result. onActivityResult then stores the chosen
 * content URIs, sets shareflag when any were chosen, rebuilds the merged file through linkImages
 * and loads thumbnails. onClick dispatches on view id, and every share branch first checks
 * shareflag. Weibo shares fill the shared weiboMessage and request fields and send them through
 * getAuth; the Weibo client's reply arrives via onNewIntent, or onCreate on recreation, and ends
 * in onResponse.
 */
package com.android.happyride.share;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.photos.PhotoRecordActivity;
import com.android.happyride.pictures.GridImage;
import com.android.happyride.pictures.ImageWorker;
import com.android.happyride.share.sina.AccessTokenKeeper;
import com.android.happyride.utils.BitmapUtilities;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ShareActivity extends Activity implements OnClickListener,
		IWeiboHandler.Response {

	/** 微博微博分享接口实例 */
	private IWeiboShareAPI mWeiboShareAPI;

	public static final String KEY_SHARE_TYPE = "key_share_type";
	public final static int SHARE_CLIENT = 1;
	public final static int SHARE_ALL_IN_ONE = 2;

	/**
	 * Both are created once in onCreate and reused by every Weibo share; sendMultiMessage and
	 * sendMultiMessageNotxt overwrite their fields on each tap.
	 */
	private SendMultiMessageToWeiboRequest request;
	private WeiboMultiMessage weiboMessage;

	private ImageButton weiboShare;
	private ImageButton qqShare;
	private ImageButton wechatShare;
	private ImageButton friendShare;
	private ImageButton qzoneShare;
	private EditText etContent;
	private Button btnSend;
	private ImageButton btnBack;
	public Tencent mTencent;
	/**
	 * Set when a slot opens the picker and cleared only on result code 101; while it is set,
	 * onPause resets all slots.
	 */
	private boolean addPhotoFlag = false;
	/**
	 * True only when the latest picker result held at least one image; every share branch refuses
	 * to send while it is false.
	 */
	private boolean shareflag = false;
	/**
	 * Content URIs of the latest selection, in the iteration order of the returned HashMap;
	 * cleared whenever a 101 result arrives.
	 */
	private ArrayList<Uri> imageMap = new ArrayList<Uri>();
	private ImageWorker imageWorker;
	/**
	 * Index i here matches imageViews[i]; slot 0 is the only one visible at start.
	 */
	private int[] imaViewIds = { R.id.img1, R.id.img2, R.id.img3, R.id.img4,
			R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9 };

	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	private ImageView img6;
	private ImageView img7;
	private ImageView img8;
	private ImageView img9;
	/**
	 * Built while img1..img9 are still null, so its entries stay null until initView fills them
	 * from imaViewIds; the img fields themselves are never assigned.
	 */
	private ImageView[] imageViews = { img1, img2, img3, img4, img5, img6,
			img7, img8, img9 };

	private static final String TAG = "WBShareActivity";
	BitmapDrawable bitmapDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示actionbar上面的标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share);
		imageWorker = new ImageWorker(this);
		initView();

		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ShareActivity.this,
				"YOUR_WEIBO_APP_KEY");

		// 注册第三方应用到微博客户端中
		mWeiboShareAPI.registerApp();

		// 重建时处理微博客户端返回的分享结果
		if (savedInstanceState != null) {
			// After recreation, the intent that started the activity may carry a Weibo share
			// result; this handles it the way onNewIntent does for a running instance, so it must
			// follow registerApp.
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
		mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",
				getApplicationContext());
		weiboMessage = new WeiboMultiMessage();
		request = new SendMultiMessageToWeiboRequest();
	}

	private void initView() {
		weiboShare = (ImageButton) findViewById(R.id.share_weibo);
		weiboShare.setOnClickListener(this);

		qqShare = (ImageButton) findViewById(R.id.share_qq);
		qqShare.setOnClickListener(this);

		wechatShare = (ImageButton) findViewById(R.id.share_wechat);
		wechatShare.setOnClickListener(this);

		friendShare = (ImageButton) findViewById(R.id.share_friend);
		friendShare.setOnClickListener(this);

		qzoneShare = (ImageButton) findViewById(R.id.share_qzone);
		qzoneShare.setOnClickListener(this);

		btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(this);
		findViewById(R.id.photo).setOnClickListener(this);
		btnSend = (Button) findViewById(R.id.send);

		etContent = (EditText) findViewById(R.id.sharecontent);

		// Each slot opens GridImage with request code 0. onActivityResult checks only the result
		// code, not this request code.
		for (int i = 0; i < imaViewIds.length; i++) {
			imageViews[i] = (ImageView) findViewById(imaViewIds[i]);
			if (i > 0) {
				imageViews[i].setVisibility(View.GONE);
			}
			imageViews[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					addPhotoFlag = true;
					Intent intent = new Intent(ShareActivity.this,
							GridImage.class);
					startActivityForResult(intent, 0);
				}
			});
		}
		// Send only rebuilds the merged file; it shares nothing and discards linkImages' null
		// result.
		btnSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				linkImages(imageMap);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves addPhotoFlag set and the previous imageMap and shareflag
		// untouched.
		if (resultCode == 101) {
			addPhotoFlag = false;
			imageMap.clear();
			HashMap<Long, Uri> selectMap = (HashMap<Long, Uri>) data
					.getExtras().getSerializable("result_uris");
			Iterator<Map.Entry<Long, Uri>> iter = selectMap.entrySet().iterator();
			/* 选中图片在数据库中的ids */
			ArrayList<Long> ids = new ArrayList<Long>();
			// ids and imageMap are filled from the same entries in one pass, so ids.get(i) and
			// imageMap.get(i) describe the same image.
			while (iter.hasNext()) {
				Map.Entry<Long, Uri> entry = iter.next();
				ids.add(entry.getKey());
				imageMap.add(entry.getValue());
			}
			if (selectMap.size() > 0) {
				shareflag = true;
			} else {
				shareflag = false;
			}
			// Exceptions from the merge are swallowed, so thumbnails still load and shareflag
			// stays true even if cut.jpg was not rewritten.
			try {
				linkImages(imageMap);
			} catch (Exception e) {

			}

			// Runs one step past the selection count so the next empty slot also becomes visible
			// and stays clickable as the add button. With 3 images, i = 0..2 load thumbnails and
			// become non-clickable, and i = 3 is only shown. With 9 images, i = 9 fails both
			// checks, so no slot past the array is touched.
			for (int i = 0; i <= selectMap.size(); i++) {
				if (i < selectMap.size()) {
					imageWorker.loadImage(ids.get(i), imageViews[i]);
				}
				if (i < 9) {
					imageViews[i].setVisibility(View.VISIBLE);
					bitmapDrawable = (BitmapDrawable) imageViews[i]
							.getDrawable();
					if (i < selectMap.size()) {
						imageViews[i].setClickable(false);
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Opening GridImage pauses this activity with the flag set, so the slots are reset to
		// placeholders before the new selection is drawn.
		if (addPhotoFlag) {
			initPhotosView();
		}
	}

	/**
	 * Restores the add-photo placeholder, hides slots 1..8 and sets fresh listeners. Setting an
	 * OnClickListener makes a view clickable again, which undoes the setClickable(false) applied
	 * to filled slots.
	 */
	private void initPhotosView() {
		for (int i = 0; i < imaViewIds.length; i++) {
			imageViews[i] = (ImageView) findViewById(imaViewIds[i]);
			imageViews[i].setImageResource(R.drawable.btn_add_photo);
			if (i > 0) {
				imageViews[i].setVisibility(View.GONE);
			}
			imageViews[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					addPhotoFlag = true;
					Intent intent = new Intent(ShareActivity.this,
							GridImage.class);
					startActivityForResult(intent, 0);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Resolves each URI to a file path and has BitmapUtilities merge those paths into one bitmap.
	 * It writes the result as JPEG over cut.jpg, the path every share branch reads. It returns
	 * null on every path, so callers depend only on the written file.
	 */
	private Bitmap linkImages(ArrayList<Uri> imageMap) {
		ArrayList<Bitmap> list = new ArrayList<Bitmap>();
		ArrayList<String> paths = new ArrayList<String>();
		// A URI whose lookup throws is skipped, so paths may be shorter than imageMap.
		for (int i = 0; i < imageMap.size(); i++) {
			try {
				String path = getRealPathFromURI(imageMap.get(i));
				paths.add(path);
			} catch (Exception e) {
			}
		}
		Bitmap bitmap = BitmapUtilities.generateOneBitmap(paths);
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/7dai/happyride/cut.jpg");
		FileOutputStream fOut = null;
		// If the file cannot be opened, it returns before compressing, and any earlier cut.jpg
		// stays in place.
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null; // nothing can be written
		}
		// Quality 100 is the highest JPEG setting, so the merged image is compressed as little as
		// possible.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Queries the MediaStore DATA column for the URI and returns the first row's value.
	 * loadInBackground runs synchronously on the calling thread here. A URI with no row or column
	 * makes this throw, which linkImages catches.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader cursorLoader = new CursorLoader(this, contentUri, proj,
				null, null, null);
		Cursor cursor = cursorLoader.loadInBackground();
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Share branches that return keep the screen open. Qzone (once shared) and back break out
		// of the switch and reach finish(), and unknown ids return without finishing.
		switch (id) {
		case R.id.share_weibo:
			// An empty text box sends an image-only message rather than an empty text object.
			if (shareflag) {
				TextObject textObject = new TextObject();
				textObject.text = etContent.getText().toString();
				ImageObject imageObject = new ImageObject();
				imageObject.imagePath = Environment
						.getExternalStorageDirectory()
						+ "/7dai/happyride/cut.jpg";
				if (!"".equals(textObject.text)) {
					sendMultiMessage(textObject, imageObject);
				} else {
					sendMultiMessageNotxt(imageObject);
				}
			} else {
				Toast.makeText(getApplicationContext(), "请选择图片",
						Toast.LENGTH_SHORT).show();
				return;
			}
			return;
		case R.id.share_qq:
			if (shareflag) {
				// The bundle carries the merged JPEG's local path, with the typed text as summary;
				// qqShareListener reports the outcome.
				Bundle bundle = new Bundle();

				bundle.putInt("req_type", 5);
				bundle.putString("title", "趣骑");
				bundle.putString("targetUrl",
						"http://fir.im/53gp/");
				bundle.putString("imageLocalUrl",
						Environment.getExternalStorageDirectory()
								+ "/7dai/happyride/cut.jpg");
				bundle.putString("summary", etContent
						.getText().toString());
				mTencent.shareToQQ(this, bundle, qqShareListener);
			} else {
				Toast.makeText(getApplicationContext(), "请选择图片",
						Toast.LENGTH_SHORT).show();
				return;
			}

			return;
		case R.id.share_wechat:
			if (shareflag) {
				// A new IWXAPI is created and registered on every tap. This branch targets a chat
				// through WXSceneSession, while share_friend is identical except for
				// WXSceneTimeline.
				IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.this,
						"YOUR_WECHAT_APP_ID", true);
				api.registerApp("YOUR_WECHAT_APP_ID");

				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(Environment.getExternalStorageDirectory()
						+ "/7dai/happyride/cut.jpg");

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				msg.description = etContent.getText().toString();

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;

				api.sendReq(req);
			} else {
				Toast.makeText(getApplicationContext(), "请选择图片",
						Toast.LENGTH_SHORT).show();
				return;
			}
			return;
		case R.id.share_friend:
			if (shareflag) {
				IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.this,
						"YOUR_WECHAT_APP_ID", true);
				api.registerApp("YOUR_WECHAT_APP_ID");

				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(Environment.getExternalStorageDirectory()
						+ "/7dai/happyride/cut.jpg");

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				msg.description = etContent.getText().toString();

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.message = msg;
				// Timeline scene, as opposed to the chat scene used by share_wechat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;

				api.sendReq(req);
			} else {
				Toast.makeText(getApplicationContext(), "请选择图片",
						Toast.LENGTH_SHORT).show();
				return;
			}
			return;
		case R.id.share_qzone:
			if (shareflag) {
				Bundle bundle = new Bundle();
				// Qzone takes a list of image paths, which here holds only the merged file.
				bundle.putInt("req_type", 1);
				bundle.putString("title", "趣骑");
				bundle.putString("targetUrl",
						"http://fir.im/53gp/");
				ArrayList<String> list = new ArrayList<String>();
				list.add(Environment.getExternalStorageDirectory()
						+ "/7dai/happyride/cut.jpg");
				bundle.putStringArrayList("imageUrl",
						list);
				bundle.putString("summary", etContent
						.getText().toString());
				bundle.putInt("cflag", 1);
				// This local Tencent instance shadows the mTencent field created in onCreate.
				Tencent mTencent = Tencent.createInstance(
						"YOUR_TENCENT_APP_ID", ShareActivity.this);
				mTencent.shareToQzone(ShareActivity.this, bundle,
						qqShareListener);
			} else {
				Toast.makeText(getApplicationContext(), "请选择图片",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Unlike the other shares, a Qzone share breaks out and finishes the activity right
			// after handing off.
			break;
		case R.id.back:
			break;
		case R.id.photo:
			startActivity(new Intent(this, PhotoRecordActivity.class));
			return;
		default:
			return;
		}
		finish();
	}

	/**
	 * 发送只含图片的微博分享请求。
	 */
	private void sendMultiMessageNotxt(ImageObject imageObject) {
		// 初始化微博的分享消息
		weiboMessage.textObject = null; // no text left from an earlier share
		weiboMessage.imageObject = imageObject;

		// The current time in milliseconds serves as the transaction tag, so each send carries a
		// new one.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		getAuth();
	}

	/**
	 * 发送含文字和图片的微博分享请求。
	 */
	private void sendMultiMessage(TextObject textObject, ImageObject imageObject) {
		// 初始化微博的分享消息
		weiboMessage.textObject = textObject;
		weiboMessage.imageObject = imageObject;

		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		getAuth();
	}

	/**
	 * Builds AuthInfo from the app key, redirect address and permission scope, and reads the saved
	 * token, using an empty string when none is stored. It then sends the prepared request. A
	 * valid token returned to onComplete is saved, so later shares reuse it.
	 */
	private void getAuth() {
		// 读取已保存的 Token
		AuthInfo authInfo = new AuthInfo(ShareActivity.this, "YOUR_WEIBO_APP_KEY",
				"http://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(getApplicationContext());
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}
		// 发送请求
		mWeiboShareAPI.sendRequest(ShareActivity.this, request, authInfo,
				token, new WeiboAuthListener() {

					@Override
					public void onWeiboException(WeiboException e) {
					}

					@Override
					public void onComplete(Bundle bundle) {
						Oauth2AccessToken newToken = Oauth2AccessToken
								.parseAccessToken(bundle);
						// An invalid session only prints a message, and the token is not stored,
						// so the next share authorizes again.
						if (newToken.isSessionValid()) {
							AccessTokenKeeper.writeAccessToken(
									getApplicationContext(), newToken);
							Toast.makeText(getApplicationContext(), "授权成功",
									Toast.LENGTH_SHORT).show();
						} else {
							System.out.println("注册的应用签名不正确。");
						}
					}

					@Override
					public void onCancel() {

					}
				});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A running instance receives the Weibo client's result here and routes it to onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	/**
	 * 处理微博客户端返回的分享结果。
	 * 
	 * @param baseResp
	 *            微博返回的结果对象
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Code 0 shows success, 1 shows cancel and 2 shows the error message. Any other code shows
		// nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(
					this,
					"错误信息：" + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * Passed by both the QQ and the Qzone share branches. Cancel is silent, while completion and
	 * errors show a toast.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(ShareActivity.this,
					"发生错误: " + e.errorMessage,
					Toast.LENGTH_SHORT).show();
		}
	};

	IUiListener qZoneShareListener = new IUiListener() {

		@Override
		public void onCancel() {

		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(ShareActivity.this, "发生错误: " + e.errorMessage,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(ShareActivity.this, "分享成功 ", Toast.LENGTH_SHORT)
					.show();
		}
	};
}
