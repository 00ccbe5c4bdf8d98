/*
 * ftp4j 的替代实现（ftp4j 不在 Maven Central 上），只含 FtpUtils 调用的成员，底层交给 commons-net。
 */
package it.sauronsoftware.ftp4j;

/**
 * 目录列表中的一项
 */
public class FTPFile {
	/**
	 * ftp4j also defines TYPE_FILE (0) and TYPE_LINK.
	 */
	public static final int TYPE_DIRECTORY = 1;

	private String name;
	private long size;
	private int type;

	FTPFile(String name, long size, int type) {
		this.name = name;
		this.size = size;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public long getSize() {
		return size;
	}
}
