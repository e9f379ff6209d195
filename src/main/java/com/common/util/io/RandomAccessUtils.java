package com.common.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessUtils {

	/**
	 * 
	 * Appends the given value to the end of the file.
	 * 
	 * @param object
	 *          value to write
	 * @param filePath
	 *          File Path
	 * @param fileName
	 *          File name
	 * @return false if the value could not be written
	 */
	public boolean writeData(Object object, String filePath, String fileName) {
		try {
			File file = new File(filePath);
			// mkdirs creates missing parents as well.
			if (!file.exists() && !file.isDirectory()) {
				file.mkdirs();
			}
			RandomAccessFile raf = new RandomAccessFile(file + "/" + fileName, "rw");
			try {
				long fileLenght = raf.length();
				// Seeking to the current length makes every call append.
				raf.seek(fileLenght);
				if (object instanceof Short) {
					raf.writeShort((Short) object);
				}
				if (object instanceof Integer) {
					raf.writeInt((Integer) object);
				}
				if (object instanceof Float) {
					raf.writeFloat((Float) object);
				}
				if (object instanceof Double) {
					raf.writeDouble((Double) object);
				}
				if (object instanceof String) {
					// Strings use the platform default charset with no length prefix. Null and
					// unlisted types write nothing.
					raf.write(((String) object).getBytes());
				}
				if (object instanceof Boolean) {
					raf.writeBoolean((Boolean) object);
				}
				if (object instanceof Long) {
					raf.writeLong((Long) object);
				}
			} finally {
				raf.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}
