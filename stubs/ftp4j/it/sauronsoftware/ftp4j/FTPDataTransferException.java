/*
 * ftp4j 的替代实现（ftp4j 不在 Maven Central 上），只含 FtpUtils 调用的成员，底层交给 commons-net。
 */
package it.sauronsoftware.ftp4j;

/**
 * 数据连接上的传输出错
 */
public class FTPDataTransferException extends Exception {
	private static final long serialVersionUID = 1L;

	public FTPDataTransferException(Throwable cause) {
		super(cause);
	}
}
