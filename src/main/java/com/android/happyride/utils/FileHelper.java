/*
 * Creates, appends to and deletes files in one fixed folder on external storage, resolving each
 * name against that folder. The create and append paths make the folder first if it is missing.
 */
package com.android.happyride.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import android.content.Context;
import android.os.Environment;

/**
 * 骑行轨迹文件: the track files in /sdcard/7dai/leqi/, which ZipUtil zips for the upload.
 */
public class FileHelper {

	private final File dir;

	public FileHelper(Context context) {
		dir = new File(Environment.getExternalStorageDirectory() + "/7dai/leqi/");
	}

	// 新建 <name>.txt
	public File createSDFile(String name) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name + ".txt");
		// createNewFile leaves an existing file as it is, so creating the same name again keeps
		// its content.
		file.createNewFile();
		return file;
	}

	// 追加一行
	public void writeSDFile(String content, String fileName) {
		dir.mkdirs();
		try {
			FileWriter writer = new FileWriter(new File(dir, fileName), true);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean deleteSDFile(String fileName) {
		return new File(dir, fileName).delete();
	}
}
