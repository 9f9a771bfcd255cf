// Stand-in for the old WeChat SDK's WXImageObject.
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imagePath;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
