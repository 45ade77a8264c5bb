/*
 * Walks every part and file of a batch and stores each file's MD5 as lowercase hex in its md5Str.
 */
package com.welbera.client.impl;

import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientBatchFileBean;
import com.welbera.client.bean.ClientFileBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 计算批次中本地文件的MD5
 */
public class MD5Util {

	/**
	 * 为批次中每个本地文件设置MD5(十六进制)
	 */
	public static void addBatchMD5Code(ClientBatchBean batch) throws IOException {
		for (ClientBatchFileBean batchFileBean : batch.getDocument_Objects()) {
			for (ClientFileBean fileBean : batchFileBean.getFiles()) {
				// Files without a path, such as ones naming a stored file by FILE_NO, are skipped.
				if (fileBean.getFileName() != null) {
					// A missing file throws and stops the walk; files before it keep the MD5
					// already set.
					try (InputStream in = Files.newInputStream(Paths.get(fileBean.getFileName()))) {
						fileBean.setMd5Str(DigestUtils.md5Hex(in));
					}
				}
			}
		}
	}
}
