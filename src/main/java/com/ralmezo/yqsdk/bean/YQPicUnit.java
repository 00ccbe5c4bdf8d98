/*
 * Describes one picture entry: a local path supplied at construction, a second file path left null
 * until set, a numeric file type, and a position number that YQPicture.add overwrites with the
 * list size at insertion time; setters return this for chaining.
 */
package com.ralmezo.yqsdk.bean;

public class YQPicUnit extends YQBasePicUnit {

	private static final long serialVersionUID = 1L;
	private int order = 0;                          //顺序
	private String localPath;                       //本地文件路径
	private String filePath;                   		//节目文件路径
	private int fileType = 0;                       //文件类型
	
	public YQPicUnit(String localPath){
		this.localPath = localPath; 
	}
	
	public int getOrder() {
		return order;
	}

	public YQPicUnit setOrder(int order) {
		this.order = order;
		return this;
	}


	public String getLocalPath() {
		return localPath;
	}

	public YQPicUnit setLocalPath(String localPath) {
		this.localPath = localPath;
		return this;
	}


	public String getFilePath() {
		return filePath;
	}

	public YQPicUnit setFilePath(String filePath) {
		this.filePath = filePath;
		return this;
	}

	public int getFileType() {
		return fileType;
	}

	public YQPicUnit setFileType(int fileType) {
		this.fileType = fileType;
		return this;
	}

}
