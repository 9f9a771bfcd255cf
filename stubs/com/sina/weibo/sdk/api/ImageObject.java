// Stand-in for the Sina Weibo SDK's ImageObject.
package com.sina.weibo.sdk.api;

public class ImageObject {
	public String imagePath;
}
